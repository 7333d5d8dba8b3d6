/*
 * The search reply's price range; min_price and max_price are doubles, 0.0 when absent.
 */
package app.restaurant.models.search;

public class SearchResponseResponse {
    private double min_price;
    private double max_price;

    public double getMin_price() {
        return min_price;
    }

    public double getMax_price() {
        return max_price;
    }
}
