/*
 * Empty public type with no declared fields or any methods.
 */
package app.restaurant.models.foods;

public class FoodDataImageConversionsMedium {
}
