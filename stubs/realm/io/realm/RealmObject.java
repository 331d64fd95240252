/*
 * Stand-in for Realm Java's RealmObject: a stored object that can delete itself (see Realm).
 */
package io.realm;

public abstract class RealmObject {
    /**
     * Needs no write transaction here, unlike Realm, which throws IllegalStateException outside
     * one.
     */
    public void deleteFromRealm() {
        Realm.table(getClass()).remove(this);
    }
}
