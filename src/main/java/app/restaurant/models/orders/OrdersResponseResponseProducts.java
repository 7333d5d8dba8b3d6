/*
 * One product line of an order; count is a double, so fractional counts survive, and the class is
 * Serializable.
 */
package app.restaurant.models.orders;

import java.io.Serializable;

public class OrdersResponseResponseProducts implements Serializable {
    private String name;
    private double count;
    private double price;

    public String getName() {
        return name;
    }

    public double getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }
}
