/*
 * Stores a favorite as a Realm row keyed by an image string and stamped with an update Date. Every
 * public getter and setter goes through the realmGet$/realmSet$ accessors. A Realm proxy subclass
 * can override these to read and write the database, while a plain unmanaged instance just uses
 * the two fields. Constructors and setters reject null for both values.
 */
package com.galvedor.video.fitness.data.realm.object;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.com_galvedor_video_fitness_data_realm_object_FavoriteRealmObjectRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.util.Date;

public class FavoriteRealmObject extends RealmObject implements com_galvedor_video_fitness_data_realm_object_FavoriteRealmObjectRealmProxyInterface {

    /**
     * The primary key, so two favorites with the same image string are the same row.
     */
    @PrimaryKey
    private String image;
    private Date updatedAt;

    public FavoriteRealmObject(String image, Date updatedAt) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(updatedAt, "updatedAt");
        // Only a Realm proxy subclass passes this test, and it gets its object context before the
        // fields are set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$image(image);
        realmSet$updatedAt(updatedAt);
    }

    public FavoriteRealmObject(String str, Date date, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask swaps str for an empty string and bit 2 swaps date for the current time,
        // so mask 3 gives ("", now).
        this((mask & 1) != 0 ? "" : str, (mask & 2) != 0 ? new Date() : date);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public FavoriteRealmObject() {
        // Mask 3 replaces both null arguments before the first constructor null-checks them.
        this(null, null, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getImage() {
        return realmGet$image();
    }

    public final void setImage(String str) {
        // Null is rejected here, so a managed or unmanaged object never gets a null image through
        // this setter.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        realmSet$image(str);
    }

    public final Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final void setUpdatedAt(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        realmSet$updatedAt(date);
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public Date realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$image(String str) {
        this.image = str;
    }

    @Override
    public void realmSet$updatedAt(Date date) {
        this.updatedAt = date;
    }
}
