package app.restaurant.models.orders;

public class OrdersResponseResponseProducts {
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
