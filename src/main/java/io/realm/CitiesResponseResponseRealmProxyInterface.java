/*
 * One getter and one setter for each of a city's id and name.
 */
package io.realm;

public interface CitiesResponseResponseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
