/*
 * Singleton store for reminders. save upserts a reminder, and getReminders returns detached copies
 * sorted by id from highest to lowest. deleteReminder removes rows by id through the base class's
 * default-argument bridge.
 */
package com.galvedor.video.fitness.data.realm.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReminderRepository extends BaseRealmRepository {
    public static final ReminderRepository INSTANCE = new ReminderRepository();

    private ReminderRepository() {
    }

    public final boolean save(ReminderRealmObject reminder) {
        Intrinsics.checkParameterIsNotNull(reminder, "reminder");
        return copyToRealmOrUpdate(reminder);
    }

    public final List<ReminderRealmObject> getReminders() {
        List<ReminderRealmObject> result = new ArrayList<>();
        Realm realm = getRealm();
        try {
            // Results come back in descending id order; for example, ids 3, 7, 5 are returned as
            // 7, 5, 3.
            RealmResults<ReminderRealmObject> realmObjects = realm.where(ReminderRealmObject.class).sort("id", Sort.DESCENDING).findAll();
            Intrinsics.checkExpressionValueIsNotNull((Object) realmObjects, "realmResults");
            Iterable<ReminderRealmObject> reminders = realmObjects;
            Collection copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(reminders, 10));
            for (ReminderRealmObject reminderRealmObject : reminders) {
                // copyFromRealm detaches each reminder, so the list outlives the instance closed
                // in finally, and any failure returns an empty list.
                copies.add(realm.copyFromRealm(reminderRealmObject));
            }
            result.addAll((List) copies);
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        } finally {
            closeRealm(realm);
        }
        return result;
    }

    public final void deleteReminder(ReminderRealmObject reminder) {
        Intrinsics.checkParameterIsNotNull(reminder, "reminder");
        // Mask 4 with a null field name makes the bridge query the "id" field, deleting every
        // reminder whose id equals this one's.
        removeById$default(this, ReminderRealmObject.class, reminder.getId(), null, 4, null);
    }
}
