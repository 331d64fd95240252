/*
 * Stand-in for Realm Java's RealmResults: the objects a query found, at the time it ran (see Realm).
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(List<E> found) {
        super(found);
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) object.deleteFromRealm();
        // Deleted objects stay in this list, unlike Realm's live results, which become empty.
        return !isEmpty();
    }
}
