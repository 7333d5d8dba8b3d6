/*
 * A latitude and longitude pair as doubles; a key missing from the reply leaves 0.0.
 */
package app.restaurant.models.basics;

public class BasicsResponseAbout_appCoordinates {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
