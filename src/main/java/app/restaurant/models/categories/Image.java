/*
 * Serializable holder for one absolute image URL in a product's image list.
 */
package app.restaurant.models.categories;

import java.io.Serializable;

public class Image implements Serializable {
    private String imageAbsoluteUrl;

    public String getImageAbsoluteUrl() {
        return imageAbsoluteUrl;
    }
}
