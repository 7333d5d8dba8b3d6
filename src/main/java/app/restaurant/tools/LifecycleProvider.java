package app.restaurant.tools;

/**
 * Source of stop events. Listeners are added and removed through these two methods.
 */
public interface LifecycleProvider {

    /**
     * Adds a provider listener.
     * @param listener The provider listener to be added.
     */
    void addLifecycleListener(LifecycleListener listener);

    /**
     * Removes a provider listener.
     * @param listener The provider listener to be removed.
     */
    void removeLifecycleListener(LifecycleListener listener);
}
