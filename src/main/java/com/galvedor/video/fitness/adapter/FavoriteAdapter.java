/*
 * Shows a list of favourites, each with an image whose height is set from the screen width and a
 * remove button. ListAdapter holds the items and diffs them with DiffCallback, so two items match
 * only when they are equal. Each bind gives the row a RemoveHandler, and a tap on that row's
 * RemoveClickListener passes the row's favourite to it. The handler updates WorkoutManager,
 * refreshes the list, tells the listener given at construction, and queues a RemoveFavoriteAction
 * that deletes the favourite from the Realm store through FavoriteRepository.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.databinding.ListItemFavoriteBinding;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.AsyncRunner;
import com.galvedor.video.fitness.util.ScreenMetrics;

public final class FavoriteAdapter extends ListAdapter {
    /**
     * Invoked with no arguments once a favourite has been removed; the adapter does not say which
     * item was removed.
     */
    private final Function0<Unit> onRemoveItemListener;

    public FavoriteAdapter(Function0<Unit> onRemoveItemListener) {
        super(new DiffCallback<>());
        Intrinsics.checkParameterIsNotNull(onRemoveItemListener, "onRemoveItemListener");
        this.onRemoveItemListener = onRemoveItemListener;
    }

    public FavoriteViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated through the generated binding so the row's click listener, image and height can
        // be set as binding variables.
        ListItemFavoriteBinding binding = ListItemFavoriteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ListItemFavoriteBinding.\u2026.context), parent, false)");
        return new FavoriteViewHolder(binding);
    }

    /**
     * As a non-static inner class, the handler can call the adapter's notifyDataSetChanged and
     * read its listener. The value 1 passed to Lambda is the number of arguments invoke takes.
     */
    final class RemoveHandler extends Lambda implements Function1 {
        RemoveHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The argument is cast to FavoriteRealmObject; bindFavorite only ever passes the row's
            // favourite.
            removeFavorite((FavoriteRealmObject) o);
            return Unit.INSTANCE;
        }

        /**
         * The order is: remove from WorkoutManager, call notifyDataSetChanged(), notify the
         * listener, hand the Realm delete to AsyncRunner, then show the toast. The toast is shown
         * without checking how that delete turned out.
         */
        public final void removeFavorite(FavoriteRealmObject favorite) {
            Intrinsics.checkParameterIsNotNull(favorite, "favorite");
            WorkoutManager.INSTANCE.removeFavorite(favorite);
            // Nothing here calls submitList, so the items that getItem returns stay as they were.
            // This call only redraws every row from that list.
            notifyDataSetChanged();
            FavoriteAdapter.getOnRemoveItemListener(FavoriteAdapter.this).invoke();
            AsyncRunner.runAsync((Function0) new RemoveFavoriteAction(favorite));
            ResourceUtils.showLongToast((CharSequence) ResourceUtils.getString(com.galvedor.challenge.squat.R.string.deleted_successfully));
        }
    }

    public void bind(FavoriteViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        // A new handler is made on each bind; it keeps no per-row state, so one per row is enough.
        holder.bindFavorite((FavoriteRealmObject) item, new RemoveHandler());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bind((FavoriteViewHolder) viewHolder, position);
    }

    /**
     * Static accessor the inner handler uses to reach the listener field.
     */
    public static final Function0 getOnRemoveItemListener(FavoriteAdapter receiver) {
        return receiver.onRemoveItemListener;
    }

    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final ListItemFavoriteBinding binding;

        public FavoriteViewHolder(ListItemFavoriteBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final void bindFavorite(FavoriteRealmObject favorite, Function1<? super FavoriteRealmObject, Unit> onRemoveClickListener) {
            Intrinsics.checkParameterIsNotNull(favorite, "favorite");
            Intrinsics.checkParameterIsNotNull(onRemoveClickListener, "onRemoveClickListener");
            ListItemFavoriteBinding binding = this.binding;
            binding.setClickListener((android.view.View.OnClickListener) new RemoveClickListener(onRemoveClickListener, favorite));
            binding.setImage(favorite.getImage());
            // The height is two thirds of the screen width minus 36 dp, in whole pixels. The
            // subtraction and the multiplication by 2 happen before the division, so the result is
            // truncated only once. For example, with a width of 1080 and dpToPx(36) giving 108, it
            // is (1080 − 108) × 2 / 3 = 648.
            binding.setHeight((ScreenMetrics.instance.getScreenWidth() - ScreenMetrics.instance.dpToPx(36)) * 2 / 3);
            // Applies the new values now rather than on the next frame, so the row is measured
            // with this favourite's image and height, not with those of the item it showed before.
            binding.executePendingBindings();
        }
    }
}
