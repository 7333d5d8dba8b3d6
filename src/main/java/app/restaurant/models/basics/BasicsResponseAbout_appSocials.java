/*
 * Social link texts; Gson maps each field by its exact name, youtupe included, so renaming any
 * field stops it filling.
 */
package app.restaurant.models.basics;

public class BasicsResponseAbout_appSocials {
    private String facebook;
    private String instagram;
    private String youtupe;

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getYoutupe() {
        return youtupe;
    }
}
