package app.restaurant.interfaces;

/**
 * Callback pair announcing a switch to logged-in or logged-out mode.
 */
public interface AppMode {
    void onLoginMode();
    void onLogoutMode();
}
