package app.restaurant.models.categories;

public class Image {
    private String imageAbsoluteUrl;

    public String getImageAbsoluteUrl() {
        return imageAbsoluteUrl;
    }
}
