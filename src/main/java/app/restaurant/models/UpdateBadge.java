/*
 * Has no fields or methods; an instance carries only its type.
 */
package app.restaurant.models;

public class UpdateBadge {

   public UpdateBadge() {
   }

}
