/*
 * Drives the favourites screen end to end under Robolectric. Two favourites are added through
 * WorkoutManager, then the screen is pushed onto MainActivity. One favourite is deleted from its
 * row, and the rest are cleared through the toolbar button and a confirmation dialog. After each
 * step the test checks both WorkoutManager's list and FavoriteRepository, so the screen has to
 * keep them in step. Screens.settle() runs between steps so that AsyncRunner work and main-looper
 * callbacks finish before anything is asserted.
 */
package com.galvedor.video.fitness;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;
import com.galvedor.video.fitness.ui.FavoritesFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /** The grid lists the favourites; one is removed from its row; the rest are cleared after confirmation, leaving the empty state. */
    @Test
    public void favouritesRemoveOneThenClearAll() {
        MainActivity activity = Screens.startHome();
        // The favourites are added before the fragment is created, so the screen's first list
        // already holds both of them.
        WorkoutManager.INSTANCE.addFavorite(new FavoriteRealmObject("squat/1.png", new Date(1000)));
        WorkoutManager.INSTANCE.addFavorite(new FavoriteRealmObject("legs/2.png", new Date(2000)));
        activity.addFragment(new FavoritesFragment());
        Screens.settle();
        // Screens.top reads the fragment in R.id.container; the cast holds only if addFragment put
        // the new screen on top.
        FavoritesFragment screen = (FavoritesFragment) Screens.top(activity);
        RecyclerView grid = screen.getView().findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());

        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, FavoriteRepository.INSTANCE.getFavorites().size());
        // Deleting position 0 leaves "squat/1.png" (dated 1000), so position 0 held "legs/2.png"
        // (dated 2000). In this case the newer favourite comes first.
        assertEquals("squat/1.png", FavoriteRepository.INSTANCE.getFavorites().get(0).getImage());

        screen.getView().findViewById(R.id.ivRightOfToolbar).performClick();
        Screens.settle();
        // The confirmation dialog is looked up by its class name as the tag, in the screen's child
        // fragment manager and not the activity's.
        DialogFragment confirm = (DialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag(ConfirmationDialog.class.getName());
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        Screens.settle();
        assertTrue(WorkoutManager.INSTANCE.getFavorites().isEmpty());
        assertTrue(FavoriteRepository.INSTANCE.getFavorites().isEmpty());
        // The empty state is checked three ways: the "no matches" layout shows, the grid is gone,
        // and the clear-all button is hidden.
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.llNoMatchesFound).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.INVISIBLE, screen.getView().findViewById(R.id.ivRightOfToolbar).getVisibility());
    }
}
