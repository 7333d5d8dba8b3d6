/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: a plain list, which Gson fills through its no-argument constructor.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
