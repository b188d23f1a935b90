/* Stand-in for Realm's Realm (the database handle): rows live in memory for the life of the process,
   one list per model class; Realm.init(Context) starts the store empty. Reads see the last committed
   rows; a write transaction (one at a time, process-wide) works on its own copy of the lists and
   publishes it on commit, or drops it when the handle is closed without a commit. Objects go in and
   out as copies (a new instance via the no-arg constructor, the declared fields copied). */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm implements Closeable {
    /** The committed rows: an unmodifiable map of unmodifiable lists, replaced whole on commit. */
    private static volatile Map<Class<?>, List<RealmObject>> committed = Collections.emptyMap();
    /** Serialises write transactions across all handles and threads. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static volatile boolean initialized;
    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed;
    /** The rows being written while a transaction is open on this handle, else null. */
    private Map<Class<?>, List<RealmObject>> working;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Makes the store ready and empty, with a default configuration. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        committed = Collections.emptyMap();
        defaultConfiguration = new RealmConfiguration.Builder().build();
        initialized = true;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** A new handle on the shared store. */
    public static Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (!initialized || config == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(config);
    }

    /** A query over the rows of one model class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        checkOpen();
        if (cls == null) {
            throw new IllegalArgumentException("Non-null class required.");
        }
        return new RealmQuery<>(this, cls);
    }

    /** Begins a write transaction; waits while another one is open. */
    public void beginTransaction() {
        checkOpen();
        if (working != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : committed.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        working = copy;
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        Map<Class<?>, List<RealmObject>> published = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : working.entrySet()) {
            published.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
        }
        committed = Collections.unmodifiableMap(published);
        working = null;
        WRITE_LOCK.unlock();
    }

    /**
     * Stores a copy of the object, replacing the row whose @PrimaryKey field
     * equals the object's, else adding it. Needs an open transaction. Returns the stored row.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkOpen();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<?> cls = object.getClass();
        Field key = primaryKey(cls);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + cls.getName());
        }
        E row = copy(object);
        Object keyValue = read(key, row);
        List<RealmObject> rows = working.computeIfAbsent(cls, c -> new ArrayList<>());
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(read(key, rows.get(i)), keyValue)) {
                rows.set(i, row);
                return row;
            }
        }
        rows.add(row);
        return row;
    }

    /** A detached copy of the object. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return copy(object);
    }

    /** Closes the handle; a transaction still open is cancelled (its writes are dropped). */
    @Override
    public void close() {
        if (working != null) {
            working = null;
            WRITE_LOCK.unlock();
        }
        closed = true;
    }

    // ---- used by RealmQuery and RealmResults ----

    /** The rows of a class this handle sees: its own transaction's, else the committed ones. */
    List<RealmObject> rowsOf(Class<?> cls) {
        checkOpen();
        Map<Class<?>, List<RealmObject>> view = working != null ? working : committed;
        List<RealmObject> rows = view.get(cls);
        return rows == null ? Collections.emptyList() : new ArrayList<>(rows);
    }

    /** Deletes these rows (matched by identity); needs an open transaction. */
    int delete(Class<?> cls, List<? extends RealmObject> rows) {
        checkOpen();
        checkInTransaction();
        List<RealmObject> stored = working.get(cls);
        if (stored == null) {
            return 0;
        }
        int removed = 0;
        for (RealmObject row : rows) {
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i) == row) {
                    stored.remove(i);
                    removed++;
                    break;
                }
            }
        }
        return removed;
    }

    /** The field of that name in the class or a superclass below RealmObject. */
    static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + cls.getName());
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E source) {
        Class<?> cls = source.getClass();
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            E target = (E) constructor.newInstance();
            for (Class<?> c = cls; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object value = f.get(source);
                    if (value instanceof Date) {
                        value = ((Date) value).clone();
                    }
                    f.set(target, value);
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + cls.getName() + ": it needs a no-argument constructor", e);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        if (working == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
