package app.restaurant.tools;

/**
 * Callback registered with a LifecycleProvider to learn when that provider stops.
 */
public interface LifecycleListener {

    /**
     * Called when the provider is stopped.
     */
    void onProviderStopped();
}
