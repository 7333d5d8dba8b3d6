package app.restaurant.interfaces;

/**
 * Callback pair receiving the positive or negative answer to a confirmation.
 */
public interface ConfirmListener {

    void onPositive();
    void onNegative();
}
