/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: equality conditions on fields, checked against the in-memory store.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    final Class<E> type;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    /**
     * An unknown field name fails here only when rows are read, whereas Realm rejects it as soon
     * as equalTo is called.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (E object : Realm.all(type)) {
            if (matches(object)) {
                rows.add(object);
            }
        }
        return rows;
    }

    private boolean matches(E object) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            try {
                Field field = type.getDeclaredField(condition.getKey());
                if (!Objects.equals(Realm.value(object, field), condition.getValue())) {
                    return false;
                }
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException("No field " + condition.getKey() + " in " + type.getName(), e);
            }
        }
        return true;
    }
}
