/*
 * Holds a register reply: a data part, a message part and an unread notifications count. Each is
 * exposed by a plain getter and setter with no checks.
 */
package app.restaurant.models;

public class RegisterResponse {

   private RegisterResponseData data;
   private RegisterResponseMessage message;


   public RegisterResponseData getData() {
      return data;
   }

   public void setData(RegisterResponseData data) {
      this.data = data;
   }

   public int getUnread_notifications_count() {
      return unread_notifications_count;
   }

   public void setUnread_notifications_count(int unread_notifications_count) {
      this.unread_notifications_count = unread_notifications_count;
   }

   /**
    * Holds 0 until set.
    */
   private int unread_notifications_count;

   public RegisterResponseMessage getMessage() {
      return message;
   }

   public void setMessage(RegisterResponseMessage message) {
      this.message = message;
   }
}
