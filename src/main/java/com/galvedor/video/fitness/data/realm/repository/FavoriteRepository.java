/*
 * Singleton store for favorites built on the shared Realm helpers. Saving upserts a favorite,
 * reading returns detached copies with the newest updatedAt first, and deletion matches on the
 * image field rather than an id.
 */
package com.galvedor.video.fitness.data.realm.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FavoriteRepository extends BaseRealmRepository {
    public static final FavoriteRepository INSTANCE = new FavoriteRepository();

    private FavoriteRepository() {
    }

    public final boolean save(FavoriteRealmObject favorite) {
        Intrinsics.checkParameterIsNotNull(favorite, "favorite");
        return copyToRealmOrUpdate(favorite);
    }

    public final List<FavoriteRealmObject> getFavorites() {
        List<FavoriteRealmObject> result = new ArrayList<>();
        Realm realm = getRealm();
        try {
            RealmResults<FavoriteRealmObject> realmObjects = realm.where(FavoriteRealmObject.class).sort("updatedAt", Sort.DESCENDING).findAll();
            Intrinsics.checkExpressionValueIsNotNull((Object) realmObjects, "realmResults");
            Iterable<FavoriteRealmObject> favorites = realmObjects;
            Collection copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
            // copyFromRealm detaches each object, so the list stays usable after the instance is
            // closed in finally.
            for (FavoriteRealmObject favoriteRealmObject : favorites) {
                copies.add(realm.copyFromRealm(favoriteRealmObject));
            }
            // Copies join the result only after the loop finishes, so any failure leaves the
            // returned list empty instead of partly filled.
            result.addAll((List) copies);
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        } finally {
            closeRealm(realm);
        }
        return result;
    }

    public final void deleteFavorite(FavoriteRealmObject favorite) {
        Intrinsics.checkParameterIsNotNull(favorite, "favorite");
        // Removes every stored favorite with the same image value, not just this object.
        removeById(FavoriteRealmObject.class, favorite.getImage(), "image");
    }

    public final void deleteAll() {
        removeAll(FavoriteRealmObject.class);
    }
}
