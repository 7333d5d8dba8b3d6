package app.restaurant.events;

/**
 * Holds no fields; only its type tells it apart from other objects.
 */
public class UpdateEvent {
    public UpdateEvent() {

    }
}
