package app.restaurant.tools;

/**
 * Allows for methods and classes that are only visible for testing.
 */
public @interface VisibleForTesting {
}
