/*
 * Wraps a RealmList of HelloWordEntity rows in the field abuse_types. The getter returns the same
 * list object the setter stored.
 */
package app.restaurant.entities;

import io.realm.RealmList;

public class HelloWordEntityResponse {
    private RealmList<HelloWordEntity> abuse_types;

    public RealmList<HelloWordEntity> getAbuse_types() {
        return abuse_types;
    }

    public void setAbuse_types(RealmList<HelloWordEntity> abuse_types) {
        this.abuse_types = abuse_types;
    }
}
