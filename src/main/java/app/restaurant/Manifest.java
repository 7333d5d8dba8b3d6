/*
 * Exposes one permission name as a constant, so code can refer to it without retyping the string.
 */
package app.restaurant;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.restaurant.permission.C2D_MESSAGE";
    }
}
