/*
 * Stores a reminder time as a Realm row of hour and minute, keyed by an int id. Companion.nextId
 * picks the id for a new reminder from the list that WorkoutManager returns. Every public accessor
 * goes through the realmGet$/realmSet$ methods, which a Realm proxy subclass can redirect to the
 * database.
 */
package com.galvedor.video.fitness.data.realm.object;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galvedor.video.fitness.data.WorkoutManager;

import io.realm.com_galvedor_video_fitness_data_realm_object_ReminderRealmObjectRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ReminderRealmObject extends RealmObject implements com_galvedor_video_fitness_data_realm_object_ReminderRealmObjectRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    /**
     * DeviceBootReceiver reads this as Calendar.HOUR_OF_DAY, on a 24-hour clock.
     */
    private int hour;
    @PrimaryKey
    private int id;
    private int minute;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns 1 for an empty list. Otherwise it returns the id at index 0 plus 1, so a list
         * whose first reminder has id 4 yields 5. The result is above every existing id only if
         * the list puts the largest id first.
         */
        public final int nextId() {
            return WorkoutManager.INSTANCE.getReminders().isEmpty() ? 1 : ((ReminderRealmObject) WorkoutManager.INSTANCE.getReminders().get(0)).getId() + 1;
        }
    }

    public ReminderRealmObject(int id, int hour, int minute) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // DeviceBootReceiver also uses this id as the PendingIntent request code, so each distinct
        // id gets its own alarm.
        realmSet$id(id);
        realmSet$hour(hour);
        realmSet$minute(minute);
    }

    public ReminderRealmObject(int id, int hour, int minute, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 set id, hour and minute to 0. The no-arg constructor passes 7 to
        // zero all three.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : hour, (mask & 4) != 0 ? 0 : minute);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ReminderRealmObject() {
        this(0, 0, 0, 7, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int getId() {
        return realmGet$id();
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final int getHour() {
        return realmGet$hour();
    }

    public final void setHour(int hour) {
        realmSet$hour(hour);
    }

    public final int getMinute() {
        return realmGet$minute();
    }

    public final void setMinute(int minute) {
        realmSet$minute(minute);
    }

    @Override
    public int realmGet$hour() {
        return this.hour;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$minute() {
        return this.minute;
    }

    @Override
    public void realmSet$hour(int hour) {
        this.hour = hour;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$minute(int minute) {
        this.minute = minute;
    }
}
