/*
 * An empty type with no fields or methods of its own.
 */
package app.restaurant.models;

public class RegisterResponseData {
}
