/*
 * Holds an offer image's file name together with its size conversions, mirroring the food image
 * model; the plain getters and setters store both fields unchecked, so either may stay null.
 */
package app.restaurant.models.offers;

public class OffersDataImage {

    private OffersDataImageConversions conversions;
    private String file_name;

    public OffersDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(OffersDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
