/*
 * Realm-persisted line item with a numeric quantity, a price held as text, a derived total, an
 * image and two localized names. setTotal multiplies quantity by the parsed price and stores the
 * result as text. getTotal hands that text back, dropping a trailing ".0".
 */
package app.restaurant.entities;

import java.math.BigDecimal;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HelloWordEntity extends RealmObject{
    /**
     * Realm primary key, so each stored row needs a distinct id.
     */
    @PrimaryKey
    private int id;
    private String name;
    private double quantity;
    /**
     * Kept as text; setTotal parses it with Double.valueOf.
     */
    private String price;
    private String total;
    private String image;

    private String ar_name;
    private String en_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Realm needs this public no-argument constructor; quantity starts at 0.
     */
    public HelloWordEntity(){
        setQuantity(0);
    }

    public String getTotal() {
        // total is only set by setTotal, so that call must come first. For example, "7.0" is
        // returned as "7", while "7.5" is returned unchanged.
        if (total.endsWith(".0")){
            return total.replace(".0","");
        }
        return total;
    }

    public void setTotal() {
        // price must be numeric text, otherwise Double.valueOf throws. Example: quantity 3 and
        // price "2.5" give "7.5", and price "1.1" gives "3.3"; decimal arithmetic keeps binary
        // rounding digits out of the amount.
        total = BigDecimal.valueOf(quantity).multiply(BigDecimal.valueOf(Double.valueOf(getPrice()))).doubleValue() +"";
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
}
