/*
 * Wraps the deletion of one favourite from the Realm store as a no-argument function, so it can be
 * handed to AsyncRunner and run later.
 */
package com.galvedor.video.fitness.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;

/**
 * The value 0 passed to Lambda is the number of arguments invoke takes; the favourite to delete is
 * captured at construction instead.
 */
final class RemoveFavoriteAction extends Lambda implements Function0 {
    final FavoriteRealmObject favorite;

    RemoveFavoriteAction(FavoriteRealmObject favoriteRealmObject) {
        super(0);
        this.favorite = favoriteRealmObject;
    }

    public final void deleteFromRealm() {
        // Deletes only the favourite captured at construction, through the shared
        // FavoriteRepository instance.
        FavoriteRepository.INSTANCE.deleteFavorite(this.favorite);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        deleteFromRealm();
        return Unit.INSTANCE;
    }
}
