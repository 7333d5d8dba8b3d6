/*
 * Pairs an int code with a RealmList of CitiesResponseResponse entries. The code holds 0 and the
 * list null until set.
 */
package app.restaurant.models.cities;

import io.realm.RealmList;

public class CitiesResponse {
   private int                            code;
   private RealmList<CitiesResponseResponse> response;

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public RealmList<CitiesResponseResponse> getResponse() {
      return response;
   }

   public void setResponse(RealmList<CitiesResponseResponse> response) {
      this.response = response;
   }
}
