/*
 * One notification: a numeric id, 0 when absent, and its message text.
 */
package app.restaurant.models.notifications;

public class NotificationsResponseResponse {
    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
