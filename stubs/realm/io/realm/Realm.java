/*
 * Stand-in for Realm Java (io.realm), which is an Android-only native library with a Gradle bytecode
 * transformer and can't load on the JVM. It keeps the objects in memory, one store per installed
 * app, with just the members that the app calls.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static Context app;
    // As in Realm, a thread shares one instance, which counts its opens and is closed once each
    // open has been closed; the app works on one thread.
    private static Realm instance;
    private int opened;
    // The tables as they were when the write transaction began; null outside a transaction.
    private Map<Class<?>, List<RealmObject>> before;

    public static void init(Context context) {
        // A new application (a new install) starts with an empty database.
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            store.clear();
            instance = null;
        }
    }

    public static Realm getDefaultInstance() {
        if (instance == null || instance.opened == 0) instance = new Realm();
        instance.opened++;
        return instance;
    }

    private void checkOpen() {
        if (opened == 0) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    static List<RealmObject> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (before != null) throw new IllegalStateException("The Realm is already in a write transaction.");
        before = new HashMap<>();
        store.forEach((clazz, rows) -> before.put(clazz, new ArrayList<>(rows)));
    }

    public void commitTransaction() {
        before = null;
    }

    public void cancelTransaction() {
        store.clear();
        store.putAll(before);
        before = null;
    }

    public boolean isInTransaction() {
        return before != null;
    }

    /**
     * Works outside a write transaction too, unlike Realm, which throws IllegalStateException
     * there.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
    }

    /**
     * Returns the object itself and needs no write transaction, unlike Realm, which returns a
     * managed copy and throws IllegalStateException outside a transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    @Override
    public void close() {
        if (opened > 0) opened--;
    }
}
