package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvedor.video.fitness.R;
import com.galvedor.video.fitness.adapter.FavoriteAdapter;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;
import com.galvedor.video.fitness.util2.AsyncRunner;

import java.util.HashMap;

/**
 * Lists the favorites in a two-column grid. The trash icon in the toolbar clears all of them after
 * a confirmation.
 */
public final class FavoritesFragment extends BaseFragment {

    private FavoriteAdapter adapter;

    private HashMap<Integer, View> viewCache;

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setTitle(a(com.galvedor.challenge.squat.R.string.favorites));

        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(l(), 2));
        // The adapter gets RemoveListener, which rechecks the empty state whenever it is invoked.
        FavoriteAdapter localAdapter = new FavoriteAdapter(new RemoveListener());
        adapter = localAdapter;
        recyclerView.setAdapter(localAdapter);
        localAdapter.setItems(WorkoutManager.INSTANCE.getFavorites());
        updateEmptyState();
    }

    /**
     * Shows either the list or the "no matches" message, based on WorkoutManager's favorites. The
     * trash icon is visible only while there is something to delete.
     */
    private void updateEmptyState() {
        if (WorkoutManager.INSTANCE.getFavorites().isEmpty()) {
            ImageView ivCross = (ImageView) findViewCached(R.id.ivRightOfToolbar);
            ViewUtilsKt.invisible(ivCross);

            RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
            ViewUtilsKt.hide(recyclerView);

            LinearLayout llNoMatchesFound = (LinearLayout) findViewCached(R.id.llNoMatchesFound);
            ViewUtilsKt.show(llNoMatchesFound);
        } else {
            LinearLayout llNoMatchesFound = (LinearLayout) findViewCached(R.id.llNoMatchesFound);
            ViewUtilsKt.hide(llNoMatchesFound);

            RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
            ViewUtilsKt.show(recyclerView);

            ImageView ivCross = (ImageView) findViewCached(R.id.ivRightOfToolbar);
            ViewUtilsKt.show(ivCross);
        }
    }

    @Override
    protected Integer getRightIconRes() {
        return com.galvedor.challenge.squat.R.drawable.ic_trash;
    }

    @Override
    protected a.c.a.a_2<a.j> getRightAction() {
        return new DeleteAction();
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galvedor.challenge.squat.R.layout.fragment_favorites;
    }

    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = v();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void h() {
        super.h();
        clearViewCache();
    }

    private final class DeleteAction extends a.c.b.j implements a.c.a.a_2 {
        DeleteAction() {
            super(0);
        }

        @Override
        public Object a() {
            confirm();
            return a.j.a;
        }

        /**
         * Only opens the confirmation dialog. Nothing is deleted unless the dialog runs
         * ClearAllAction.
         */
        public final void confirm() {
            ConfirmationDialog.Companion companion = ConfirmationDialog.Companion;
            android.support.v4.app.n childFragmentManager = FavoritesFragment.this.q();
            String title = FavoritesFragment.this.a(com.galvedor.challenge.squat.R.string.confirmation);
            String message = FavoritesFragment.this.a(com.galvedor.challenge.squat.R.string.msg_delete_confirmation);

            final class ClearAllAction extends a.c.b.j implements a.c.a.a_2 {
                ClearAllAction() {
                    super(0);
                }

                @Override
                public Object a() {
                    clearAll();
                    return a.j.a;
                }

                public final void clearAll() {
                    // The in-memory list is cleared before updateEmptyState reads it, so the empty
                    // message appears at once. The repository delete is handed to AsyncRunner
                    // after that.
                    WorkoutManager.INSTANCE.clearFavorites();

                    FavoriteAdapter adapter = FavoritesFragment.this.adapter;
                    if (adapter != null) {
                        adapter.c();
                    }
                    FavoritesFragment.this.updateEmptyState();

                    AsyncRunner.runAsync(ClearFavoritesAction.INSTANCE);

                    String message = FavoritesFragment.this.a(com.galvedor.challenge.squat.R.string.deleted_successfully);
                    ResourceUtils.showLongToast(message);
                }
            }

            ConfirmationDialog.Companion.show$default(companion, childFragmentManager, title, false, message,
                    new ClearAllAction(), null, 36, null);
        }

    }

    /**
     * Refreshes the empty state when the adapter invokes it.
     */
    private final class RemoveListener extends a.c.b.j implements a.c.a.a_2 {
        RemoveListener() {
            super(0);
        }

        @Override
        public Object a() {
            refresh();
            return a.j.a;
        }

        public final void refresh() {
            FavoritesFragment.this.updateEmptyState();
        }

    }
}
