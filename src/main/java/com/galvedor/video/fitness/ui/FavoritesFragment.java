/*
 * Lists the favorites held by WorkoutManager in a two-column grid, switching between the grid and
 * an empty-state panel, and offers a toolbar trash action that clears them after confirmation.
 * onViewCreated installs a FavoriteAdapter whose RemoveListener re-runs updateEmptyState whenever
 * the adapter invokes it, then submits the current favorites. The trash action opens a
 * ConfirmationDialog; its confirm callback clears WorkoutManager's list, redraws the adapter and
 * empty state, and then runs ClearFavoritesAction on the background runner. Views come from
 * findViewCached, whose map is emptied in onDestroyView.
 */
package com.galvedor.video.fitness.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.adapter.FavoriteAdapter;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;
import com.galvedor.video.fitness.util.AsyncRunner;

import java.util.HashMap;

public final class FavoritesFragment extends BaseFragment {

    /**
     * Kept so the clear-all callback can redraw the list; it is null until onViewCreated runs.
     */
    private FavoriteAdapter adapter;

    private HashMap<Integer, View> viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(com.galvedor.challenge.squat.R.string.favorites));

        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        FavoriteAdapter localAdapter = new FavoriteAdapter(new RemoveListener());
        adapter = localAdapter;
        recyclerView.setAdapter(localAdapter);
        localAdapter.submitList(WorkoutManager.INSTANCE.getFavorites());
        // Sets the initial visibility from the list just submitted.
        updateEmptyState();
    }

    /**
     * Reads WorkoutManager's list on every call, so it reflects removals made through the adapter
     * or the clear-all path; when empty, the trash icon is made invisible and the empty panel
     * replaces the grid.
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
    protected Function0<Unit> getRightAction() {
        return new DeleteAction();
    }

    /**
     * Called from onDestroyView so cached views from a destroyed hierarchy are not reused.
     */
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

    /**
     * Lazily creates the map, and on a miss looks the id up under the root view and stores it;
     * before the view exists it returns null without caching.
     */
    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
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
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Toolbar trash action that asks for confirmation before clearing all favorites.
     */
    private final class DeleteAction extends kotlin.jvm.internal.Lambda implements Function0 {
        DeleteAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            confirm();
            return Unit.INSTANCE;
        }

        public final void confirm() {
            ConfirmationDialog.Companion companion = ConfirmationDialog.Companion;
            android.support.v4.app.FragmentManager childFragmentManager = FavoritesFragment.this.getChildFragmentManager();
            String title = FavoritesFragment.this.getString(com.galvedor.challenge.squat.R.string.confirmation);
            String message = FavoritesFragment.this.getString(com.galvedor.challenge.squat.R.string.msg_delete_confirmation);

            // Runs only when the dialog is confirmed.
            final class ClearAllAction extends kotlin.jvm.internal.Lambda implements Function0 {
                ClearAllAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    clearAll();
                    return Unit.INSTANCE;
                }

                public final void clearAll() {
                    // The in-memory list is cleared first so the redraw and empty-state check
                    // below already see it empty; the stored favorites are deleted afterwards in
                    // the background.
                    WorkoutManager.INSTANCE.clearFavorites();

                    FavoriteAdapter adapter = FavoritesFragment.this.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // With the list now empty this hides the grid and the trash icon and shows the
                    // empty panel.
                    FavoritesFragment.this.updateEmptyState();

                    AsyncRunner.runAsync(ClearFavoritesAction.INSTANCE);

                    String message = FavoritesFragment.this.getString(com.galvedor.challenge.squat.R.string.deleted_successfully);
                    ResourceUtils.showLongToast(message);
                }
            }

            // The mask tells show$default which parameters take their defaults, in the same way as
            // the factory method in ExerciseDetailFragment.
            ConfirmationDialog.Companion.show$default(companion, childFragmentManager, title, false, message,
                    new ClearAllAction(), null, 36, null);
        }

    }

    /**
     * Handed to FavoriteAdapter; each invocation recomputes the empty state.
     */
    private final class RemoveListener extends kotlin.jvm.internal.Lambda implements Function0 {
        RemoveListener() {
            super(0);
        }

        @Override
        public Object invoke() {
            refresh();
            return Unit.INSTANCE;
        }

        public final void refresh() {
            FavoritesFragment.this.updateEmptyState();
        }

    }
}
