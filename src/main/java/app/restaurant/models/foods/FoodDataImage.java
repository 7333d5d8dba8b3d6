/*
 * Holds a food image's file name together with its size conversions; the plain getters and setters
 * store both fields unchecked, so either may stay null.
 */
package app.restaurant.models.foods;

public class FoodDataImage {

    private FoodDataImageConversions conversions;
    private String file_name;

    public FoodDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(FoodDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
