/*
 * A city stored in Realm; id is the primary key, so each stored city needs a distinct id.
 */
package app.restaurant.models.cities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CitiesResponseResponse extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
