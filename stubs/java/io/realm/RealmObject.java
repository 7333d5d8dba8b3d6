/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: base class of the objects kept in the in-memory store of Realm.
 */
package io.realm;

public abstract class RealmObject {

    /** Removes this object from the store; the change is reported when the transaction ends. */
    public void deleteFromRealm() {
        Realm.remove(this);
    }
}
