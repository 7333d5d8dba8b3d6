package app.restaurant.events;

/**
 * Carries one connectivity flag, true when online. It is set at construction and can be changed
 * through setOnLine.
 */
public class NetworkStateEvent {

    private boolean isOnLine;

    public NetworkStateEvent(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }
}
