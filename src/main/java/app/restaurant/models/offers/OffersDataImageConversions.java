/*
 * Groups the small, large and medium variants of an offer image, reached from OffersDataImage
 * through its conversions field. Each variant sits in its own field behind a plain getter and
 * setter with no checks, so any of them stays null until set.
 */
package app.restaurant.models.offers;

public class OffersDataImageConversions {

    private OffersDataImageConversionsSmall small;
    private OffersDataImageConversionsLarge large;
    private OffersDataImageConversionsMedium medium;

    public OffersDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(OffersDataImageConversionsSmall small) {
        this.small = small;
    }

    public OffersDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(OffersDataImageConversionsLarge large) {
        this.large = large;
    }

    public OffersDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(OffersDataImageConversionsMedium medium) {
        this.medium = medium;
    }
}
