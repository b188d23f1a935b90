/*
 * Background work for one favorite toggle: if the item was a favorite before the tap, it is
 * removed from WorkoutManager and deleted through FavoriteRepository; otherwise it is added to
 * WorkoutManager.
 */
package com.galvedor.video.fitness.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;
import com.galvedor.video.fitness.data.WorkoutManager;

final class FavoriteToggleAction extends kotlin.jvm.internal.Lambda implements Function0 {
    /**
     * State before the tap; true selects the remove path.
     */
    final boolean exists;
    final FavoriteRealmObject favorite;

    FavoriteToggleAction(boolean exists, FavoriteRealmObject favorite) {
        super(0);
        this.exists = exists;
        this.favorite = favorite;
    }

    @Override
    public Object invoke() {
        toggle();
        return Unit.INSTANCE;
    }

    public final void toggle() {
        if (exists) {
            WorkoutManager.INSTANCE.removeFavorite(favorite);
            FavoriteRepository.INSTANCE.deleteFavorite(favorite);
        } else {
            WorkoutManager.INSTANCE.addFavorite(favorite);
        }
    }
}
