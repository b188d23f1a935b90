/*
 * Stateless zero-argument callback that calls FavoriteRepository.deleteAll and returns Unit;
 * FavoritesFragment passes the shared INSTANCE to AsyncRunner.runAsync after clearing the
 * in-memory favorites.
 */
package com.galvedor.video.fitness.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;

final class ClearFavoritesAction extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final ClearFavoritesAction INSTANCE = new ClearFavoritesAction();

    ClearFavoritesAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        clearFavorites();
        return Unit.INSTANCE;
    }

    public final void clearFavorites() {
        FavoriteRepository.INSTANCE.deleteAll();
    }
}
