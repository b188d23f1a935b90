/*
 * Gives Realm-backed repositories shared delete and upsert helpers that follow one pattern. Each
 * opens the default Realm instance, does its work, logs any Throwable through Timber instead of
 * rethrowing it, and closes the instance in a finally block. The removal helpers find the matching
 * rows and hand them to deleteResults, which deletes them inside its own write transaction.
 * copyToRealmOrUpdate reports success as a boolean, so callers never see the exception.
 */
package com.galvedor.video.fitness.data.realm.repository;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class BaseRealmRepository {
    // Default-argument bridge: when bit 4 of the mask is set, the field name falls back to "id".
    public static void removeById$default(BaseRealmRepository repository, Class cls, int id, String fieldName, int mask, Object marker) {
        // A non-null marker is refused. ReminderRepository, for example, passes mask 4 and a null
        // field name, which resolves to a query on "id".
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeById");
        }
        repository.removeById(cls, id, (mask & 4) != 0 ? "id" : fieldName);
    }

    /**
     * Failures on close are only logged, so a close error in a finally block cannot replace an
     * earlier result or exception.
     */
    protected final void closeRealm(Realm realm) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        try {
            realm.close();
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable, "#closeRealm() Exception occurred on closeRealm().");
        }
    }

    /**
     * Null results are skipped without opening a transaction. Otherwise every row in the results
     * is deleted and committed in one transaction.
     */
    protected final void deleteResults(Realm realm, RealmResults<?> realmResults) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        if (realmResults != null) {
            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Each call opens an instance that must be closed, and every helper here pairs it with
     * closeRealm in a finally block.
     */
    protected final Realm getRealm() {
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkExpressionValueIsNotNull(realm, "Realm.getDefaultInstance()");
        return realm;
    }

    protected final <T extends RealmObject> void removeAll(Class<T> cls) {
        Realm realm = getRealm();
        try {
            // A null class becomes an exception that the catch below logs with the name "NULL", so
            // nothing reaches the caller.
            if (cls == null) {
                Intrinsics.throwNpe();
            }
            deleteResults(realm, realm.where(cls).findAll());
        } catch (Throwable throwable) {
            Object[] args = new Object[1];
            args[0] = cls != null ? cls.getName() : "NULL";
            timber.log.Timber.e(throwable, "#removeAll() Exception occurred on saving %s", args);
        } finally {
            closeRealm(realm);
        }
    }

    protected final <T extends RealmObject> void removeById(Class<T> cls, int id, String fieldName) {
        Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
        Realm realm = getRealm();
        try {
            if (cls == null) {
                Intrinsics.throwNpe();
            }
            // Deletes every row whose field equals the boxed id, so all duplicate values are
            // removed, and a missing match deletes nothing.
            deleteResults(realm, realm.where(cls).equalTo(fieldName, Integer.valueOf(id)).findAll());
        } catch (Throwable throwable) {
            Object[] args = new Object[1];
            args[0] = cls != null ? cls.getName() : "NULL";
            timber.log.Timber.e(throwable, "#removeById() Exception occurred on saving %s", args);
        } finally {
            closeRealm(realm);
        }
    }

    protected final <T extends RealmObject> void removeById(Class<T> cls, String id, String fieldName) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fieldName, "fieldName");
        Realm realm = getRealm();
        try {
            if (cls == null) {
                Intrinsics.throwNpe();
            }
            // Works like the int overload but matches a string field value.
            deleteResults(realm, realm.where(cls).equalTo(fieldName, id).findAll());
        } catch (Throwable throwable) {
            Object[] args = new Object[1];
            args[0] = cls != null ? cls.getName() : "NULL";
            timber.log.Timber.e(throwable, "#removeById() Exception occurred on saving %s", args);
        } finally {
            closeRealm(realm);
        }
    }

    /**
     * Returns true only when the transaction commits and Realm hands back the managed copy. A null
     * object or any exception is logged and yields false.
     */
    protected final boolean copyToRealmOrUpdate(RealmObject realmObject) {
        Realm realm = getRealm();
        boolean success = false;
        try {
            realm.beginTransaction();
            if (realmObject == null) {
                Intrinsics.throwNpe();
            }
            // Upserts by primary key: an existing row with the same key is overwritten, otherwise
            // a new row is inserted.
            RealmObject copyTo = realm.copyToRealmOrUpdate(realmObject);
            realm.commitTransaction();
            if (copyTo == null) {
                timber.log.Timber.e("#copyToRealmOrUpdate() FAILED!!! %s", realmObject != null ? realmObject.toString() : null);
            } else {
                success = true;
            }
        } catch (Throwable throwable) {
            Object[] args = new Object[1];
            String description = realmObject != null ? realmObject.toString() : null;
            args[0] = description != null ? description : "NULL";
            timber.log.Timber.e(throwable, "#copyToRealmOrUpdate() Exception occurred on saving %s", args);
        } finally {
            closeRealm(realm);
        }
        return success;
    }
}
