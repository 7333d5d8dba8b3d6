/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: the argument of RealmMigration, which the in-memory store never calls.
 */
package io.realm;

public class DynamicRealm {
    public Object getSchema() {
        return null;
    }
}
