/*
 * Groups coordinates, socials and a list of contacts in one object, each with a plain getter and
 * setter.
 */
package app.restaurant.models.basics;

import java.util.List;

public class BasicsResponseAbout_app {
   private BasicsResponseAbout_appCoordinates coordinates;
   private BasicsResponseAbout_appSocials     socials;
   private List<BasicsResponseAbout_appContacts> contacts;


   public BasicsResponseAbout_appCoordinates getCoordinates() {
      return coordinates;
   }

   public void setCoordinates(BasicsResponseAbout_appCoordinates coordinates) {
      this.coordinates = coordinates;
   }

   public BasicsResponseAbout_appSocials getSocials() {
      return socials;
   }

   public void setSocials(BasicsResponseAbout_appSocials socials) {
      this.socials = socials;
   }

   /**
    * Returns the stored list itself, so changes made by the caller show up in this object. The
    * list is null until set.
    */
   public List<BasicsResponseAbout_appContacts> getContacts() {
      return contacts;
   }

   public void setContacts(List<BasicsResponseAbout_appContacts> contacts) {
      this.contacts = contacts;
   }

}
