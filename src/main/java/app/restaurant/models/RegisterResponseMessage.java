/*
 * Declares an empty public class holding no fields or methods.
 */
package app.restaurant.models;

public class RegisterResponseMessage {
}
