/*
 * Stores a plan entry as a Realm row keyed by an int id, with category, level, day, lesson and a
 * nullable start date. Companion.generateId builds an id by joining the decimal digits of two
 * ints. Every public accessor goes through the realmGet$/realmSet$ methods, which a Realm proxy
 * subclass can redirect to the database. An unmanaged instance just uses the fields. Unlike
 * FavoriteRealmObject, nothing here checks the date for null.
 */
package com.galvedor.video.fitness.data.realm.object;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.com_galvedor_video_fitness_data_realm_object_PlanRealmObjectRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.Date;

public class PlanRealmObject extends RealmObject implements com_galvedor_video_fitness_data_realm_object_PlanRealmObjectRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private int category;
    private int day;
    /**
     * The primary key, so two plans with equal ids map to the same row.
     */
    @PrimaryKey
    private int id;
    private int lesson;
    private int level;
    /**
     * May be null, both from the mask constructor and from setStartDate.
     */
    private Date startDate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Joins the two numbers as text and parses the result. generateId(12, 3) gives "123",
         * which becomes 123, and generateId(1, 23) gives the same 123. A negative second argument,
         * as in (1, -2) giving "1-2", makes Integer.parseInt throw NumberFormatException. So does
         * a joined string beyond the int range.
         */
        public final int generateId(int first, int second) {
            return Integer.parseInt(new StringBuilder().append("").append(first).append(second).toString());
        }
    }

    /**
     * The values are stored as given, with no range or null checks.
     */
    public PlanRealmObject(int id, int category, int level, int day, int lesson, Date date) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$category(category);
        realmSet$level(level);
        realmSet$day(day);
        realmSet$lesson(lesson);
        realmSet$startDate(date);
    }

    public PlanRealmObject(int id, int category, int level, int day, int lesson, Date date, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 set id, category, level and day to 0. Bit 16 sets lesson to -1,
        // not 0, and bit 32 sets the date to null. Mask 63 therefore yields (0, 0, 0, 0, -1,
        // null).
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : category, (mask & 4) != 0 ? 0 : level, (mask & 8) != 0 ? 0 : day, (mask & 16) != 0 ? -1 : lesson, (mask & 32) != 0 ? (Date) null : date);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PlanRealmObject() {
        // The 0 passed for lesson is discarded because mask 63 includes bit 16, so a default plan
        // has lesson -1.
        this(0, 0, 0, 0, 0, null, 63, null);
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

    public final int getCategory() {
        return realmGet$category();
    }

    public final void setCategory(int category) {
        realmSet$category(category);
    }

    public final int getLevel() {
        return realmGet$level();
    }

    public final void setLevel(int level) {
        realmSet$level(level);
    }

    public final int getDay() {
        return realmGet$day();
    }

    public final void setDay(int day) {
        realmSet$day(day);
    }

    public final int getLesson() {
        return realmGet$lesson();
    }

    public final void setLesson(int lesson) {
        realmSet$lesson(lesson);
    }

    public final Date getStartDate() {
        return realmGet$startDate();
    }

    public final void setStartDate(Date date) {
        realmSet$startDate(date);
    }

    @Override
    public int realmGet$category() {
        return this.category;
    }

    @Override
    public int realmGet$day() {
        return this.day;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$lesson() {
        return this.lesson;
    }

    @Override
    public int realmGet$level() {
        return this.level;
    }

    @Override
    public Date realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public void realmSet$category(int category) {
        this.category = category;
    }

    @Override
    public void realmSet$day(int day) {
        this.day = day;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lesson(int lesson) {
        this.lesson = lesson;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$startDate(Date date) {
        this.startDate = date;
    }
}
