/*
 * Wraps the notifications reply; unlike the other replies it has no code field, only the list.
 */
package app.restaurant.models.notifications;

import java.util.List;

public class NotificationsResponse {
    private List<NotificationsResponseResponse> response;

    public List<NotificationsResponseResponse> getResponse() {
        return response;
    }
}
