/* Stand-in for Realm's RealmResults: the rows a query found, as a read-only list (a snapshot, not
   live); deleteAllFromRealm() deletes them from the in-memory store inside a write transaction. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> cls, List<E> rows) {
        this.realm = realm;
        this.cls = cls;
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these rows from the store; the list is empty afterwards. True when it held any. */
    public boolean deleteAllFromRealm() {
        realm.delete(cls, rows);
        boolean any = !rows.isEmpty();
        rows.clear();
        return any;
    }
}
