/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on: one in-memory store per process, emptied by init. Objects are kept as given, one per
 * @PrimaryKey value; after each transaction the change listeners of the classes it touched are
 * told on their own loopers.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final Set<Class<?>> touched = new HashSet<>();
    private static long version;

    private static class Listener {
        final Class<?> type;
        final RealmResults<?> results;
        final RealmChangeListener<RealmResults<?>> listener;
        final Handler handler = new Handler(Looper.myLooper());

        Listener(Class<?> type, RealmResults<?> results, RealmChangeListener<RealmResults<?>> listener) {
            this.type = type;
            this.results = results;
            this.listener = listener;
        }
    }

    public static synchronized void init(Context context) {
        store.clear();
        listeners.clear();
        touched.clear();
        version++;
    }

    public static void removeDefaultConfiguration() {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * No init or configuration is needed here, whereas Realm throws from getDefaultInstance until
     * one is set.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    /**
     * Writes made before an exception stay in the store here, unlike Realm, which cancels the
     * transaction. Writes outside a transaction are not refused either, whereas Realm throws for
     * them.
     */
    public void executeTransaction(Transaction transaction) {
        List<Listener> toTell = new ArrayList<>();
        synchronized (Realm.class) {
            touched.clear();
            transaction.execute(this);
            for (Listener listener : listeners) {
                if (touched.contains(listener.type)) {
                    toTell.add(listener);
                }
            }
        }
        for (final Listener listener : toTell) {
            listener.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.listener.onChange(listener.results);
                }
            });
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        put(object);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            copied.add(copyToRealmOrUpdate(object));
        }
        return copied;
    }

    public void delete(Class<? extends RealmObject> type) {
        synchronized (Realm.class) {
            store.remove(type);
            changed(type);
        }
    }

    private static void changed(Class<?> type) {
        touched.add(type);
        version++;
    }

    private static synchronized void put(RealmObject object) {
        List<RealmObject> objects = store.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        Field key = primaryKey(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object
                    || key != null && Objects.equals(value(objects.get(i), key), value(object, key))) {
                objects.set(i, object);
                changed(object.getClass());
                return;
            }
        }
        objects.add(object);
        changed(object.getClass());
    }

    static synchronized void remove(RealmObject object) {
        List<RealmObject> objects = store.get(object.getClass());
        if (objects != null && objects.remove(object)) {
            changed(object.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized <E> List<E> all(Class<E> type) {
        List<RealmObject> objects = store.get(type);
        return objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) objects);
    }

    static synchronized long version() {
        return version;
    }

    @SuppressWarnings("unchecked")
    static synchronized void addListener(Class<?> type, RealmResults<?> results, RealmChangeListener<?> listener) {
        listeners.add(new Listener(type, results, (RealmChangeListener<RealmResults<?>>) listener));
    }

    static synchronized void removeListeners(RealmResults<?> results) {
        listeners.removeIf(listener -> listener.results == results);
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object value(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
