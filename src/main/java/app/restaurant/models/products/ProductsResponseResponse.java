/*
 * A product as Gson reads it, with a general name plus ar_name and en_name, and price kept as the
 * server's text rather than a number. It is Serializable, so the Image type in its image list must
 * stay Serializable or writing a product out throws NotSerializableException.
 */
package app.restaurant.models.products;

import app.restaurant.models.categories.Image;

import java.io.Serializable;
import java.util.List;

public class ProductsResponseResponse implements Serializable {
    private int id;
    private String name;
    private String ar_name;
    private String en_name;
    private String description;
    private String price;
    private String main_image;
    private List<Image> image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAr_name() {
        return ar_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getMain_image() {
        return main_image;
    }

    public List<Image> getImage() {
        return image;
    }
}
