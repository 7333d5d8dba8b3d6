/*
 * A category node that Gson fills: sub_categories holds children of the same type, so categories
 * nest as deep as the reply does, and products lists the category's products. Being Serializable,
 * it needs ProductsResponseResponse and its Image list to stay Serializable too.
 */
package app.restaurant.models.categories;

import app.restaurant.models.products.ProductsResponseResponse;

import java.io.Serializable;
import java.util.List;

public class CategoriesResponseResponse implements Serializable {
    private int id;
    private String name;
    private String image;
    private List<CategoriesResponseResponse> sub_categories;
    private List<ProductsResponseResponse> products;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoriesResponseResponse> getSub_categories() {
        return sub_categories;
    }

    public List<ProductsResponseResponse> getProducts() {
        return products;
    }
}
