/* Stand-in for Realm's RealmQuery: equal-to conditions on fields (read reflectively), an optional
   sort by one field, and find-all, over the in-memory rows of one model class. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    /** Equal-to on an integer field. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    /** Equal-to on a string field. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    /** Sorts the results by that field (nulls first when ascending); the last sort given wins. */
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        Field field = Realm.field(cls, fieldName);
        Class<?> type = field.getType();
        if (!type.isPrimitive() && !Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted: " + type.getName());
        }
        Comparator<E> ascending = (x, y) -> compare(Realm.read(field, x), Realm.read(field, y));
        order = sort == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    /** A snapshot of the rows that meet every condition, in the sort order if one is set. */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : realm.rowsOf(cls)) {
            if (matches(row)) {
                found.add(cls.cast(row));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(realm, cls, found);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        fields.add(Realm.field(cls, fieldName));
        values.add(value);
        return this;
    }

    private boolean matches(RealmObject row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!same(Realm.read(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number
                && !(stored instanceof Float || stored instanceof Double)
                && !(wanted instanceof Float || wanted instanceof Double)) {
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return Objects.equals(stored, wanted);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) x).compareTo(y);
    }
}
