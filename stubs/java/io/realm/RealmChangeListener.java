/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: told after each committed transaction.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
