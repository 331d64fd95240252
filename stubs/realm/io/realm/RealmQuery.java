/*
 * Stand-in for Realm Java's RealmQuery: filters the stored objects of one class by field values
 * (see Realm).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> found = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Class<E> clazz) {
        // Snapshots the class's objects once and filters that copy, so results never update,
        // unlike Realm, whose queries and results stay live.
        for (RealmObject object : Realm.table(clazz)) found.add((E) object);
    }

    private static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field not found: " + fieldName, e);
        }
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        found.removeIf(object -> !Objects.equals(value(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(found);
    }

    public E findFirst() {
        return found.isEmpty() ? null : found.get(0);
    }

    public Number sum(String fieldName) {
        double total = 0;
        for (E object : found) total += ((Number) value(object, fieldName)).doubleValue();
        return total;
    }
}
