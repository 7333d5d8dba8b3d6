/*
 * An empty public class with no fields and no methods.
 */
package app.restaurant.models.offers;

public class Offers {
}
