/*
 * Declares an empty class that has no fields or methods.
 */
package app.restaurant.models.foods;

public class Food {
}
