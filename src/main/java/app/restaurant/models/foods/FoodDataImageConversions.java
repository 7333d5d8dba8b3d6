/*
 * Groups the small, large and medium variants of a food image, reached from FoodDataImage through
 * its conversions field. Each variant sits in its own field behind a plain getter and setter with
 * no checks, so any of them stays null until set.
 */
package app.restaurant.models.foods;

public class FoodDataImageConversions {

    private FoodDataImageConversionsSmall small;
    private FoodDataImageConversionsLarge large;
    private FoodDataImageConversionsMedium medium;

    public FoodDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(FoodDataImageConversionsSmall small) {
        this.small = small;
    }

    public FoodDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(FoodDataImageConversionsLarge large) {
        this.large = large;
    }

    public FoodDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(FoodDataImageConversionsMedium medium) {
        this.medium = medium;
    }
}
