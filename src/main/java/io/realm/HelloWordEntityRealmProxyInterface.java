/*
 * Getter and setter pairs for each field of a priced item with a name in two languages.
 */
package io.realm;

public interface HelloWordEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$en_name();
    public void realmSet$en_name(String value);
    public String realmGet$ar_name();
    public void realmSet$ar_name(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Quantity is a double, while price and total are kept as strings.
     */
    public double realmGet$quantity();
    public void realmSet$quantity(double value);
    public String realmGet$total();
    public void realmSet$total(String value);
}
