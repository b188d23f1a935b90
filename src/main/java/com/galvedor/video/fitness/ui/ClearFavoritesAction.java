package com.galvedor.video.fitness.ui;

import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;

/**
 * Deletes every stored favorite from the repository. It keeps no state, so one shared instance
 * serves every call.
 */
final class ClearFavoritesAction extends a.c.b.j implements a.c.a.a_2 {
    public static final ClearFavoritesAction INSTANCE = new ClearFavoritesAction();

    ClearFavoritesAction() {
        super(0);
    }

    @Override
    public Object a() {
        clearFavorites();
        return a.j.a;
    }

    public final void clearFavorites() {
        FavoriteRepository.INSTANCE.deleteAll();
    }
}
