package app.restaurant.models.offers;

/**
 * Empty public type; nothing is declared inside its body at all.
 */
public class OffersDataImageConversionsMedium {
}
