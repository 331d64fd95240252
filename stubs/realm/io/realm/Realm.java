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

    public static void init(Context context) {
        // A new application (a new install) starts with an empty database.
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            store.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    static List<RealmObject> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    @Override
    public void close() {
    }
}
