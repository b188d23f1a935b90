/*
 * Binds one favourite to a removal callback, so a click on the view passes that favourite to it.
 */
package com.galvedor.video.fitness.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;

final class RemoveClickListener implements View.OnClickListener {
    final Function1 onRemoveClickListener;
    final FavoriteRealmObject favorite;

    RemoveClickListener(Function1 onRemoveClickListener, FavoriteRealmObject favorite) {
        this.onRemoveClickListener = onRemoveClickListener;
        this.favorite = favorite;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The favourite is the one captured when the row was bound, not read from the view at
        // click time.
        this.onRemoveClickListener.invoke(this.favorite);
    }
}
