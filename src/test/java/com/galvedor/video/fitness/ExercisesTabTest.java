/*
 * Robolectric tests of the home screen's exercises tab: the genre list with its search filter and
 * folding headers, the no-match view, and the rating prompt on the tab's first visit. Each test
 * starts from Screens.startHome. It switches tabs through select, which sets the bottom bar item
 * and takes the tab from the pager's adapter. After each action it settles the main looper. The
 * list tests set WorkoutManager's rated flag to true. The prompt tests clear it and the stored
 * "rated" preference through firstVisitPrompt.
 */
package com.galvedor.video.fitness;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.adapter.FragmentsPagerAdapter;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.ui.ExerciseDetailFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.MainFragment;
import com.galvedor.video.fitness.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTabTest {
    /** All genres unfolded with their exercises; search filters ignoring case; a header tap folds; an exercise opens its pictures as an ad action. */
    @Test
    public void exercisesListFilterFoldAndOpen() throws Exception {
        MainActivity activity = Screens.startHome();
        // With the flag set, the tab opens without the rating prompt over the list.
        WorkoutManager.INSTANCE.setRated(true);
        View tab = select(activity, R.id.action_exercise).getView();
        RecyclerView genres = tab.findViewById(R.id.rcvGenres);
        // Every genre is unfolded: 3 genre headers plus 7 exercise rows.
        assertEquals(3 + 7, genres.getAdapter().getItemCount());
        assertEquals("LEGS", text(genres, 0, R.id.tvGenre));
        assertEquals("Squat", text(genres, 1, R.id.tvExerciseName));

        EditText search = tab.findViewById(R.id.edtSearch);
        // An upper-case query still finds "Tricep Dip", and the ARMS header stays above its single
        // match.
        search.setText("DIP");
        Screens.settle();
        assertEquals(2, genres.getAdapter().getItemCount());
        assertEquals("ARMS", text(genres, 0, R.id.tvGenre));
        assertEquals("Tricep Dip", text(genres, 1, R.id.tvExerciseName));
        // Tapping the header folds that genre and hides its exercise, so the 2 rows drop to 1.
        genres.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        assertEquals(1, genres.getAdapter().getItemCount());

        // With the query cleared, row 1 is again the first exercise under LEGS, which is why the
        // pictures screen is titled "Legs".
        search.setText("");
        Screens.settle();
        // The counter is read before the tap. A changed value afterwards is the only sign that
        // opening the exercise counted as an ad action.
        int actions = adActions();
        genres.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        assertNotEquals(actions, adActions());
        ExerciseDetailFragment pictures = (ExerciseDetailFragment) Screens.top(activity);
        assertEquals("Legs", ((TextView) pictures.getView().findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(2, ((ViewPager) pictures.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** A search that matches no exercise hides the list and shows the "no matches" view. */
    @Test
    public void searchWithoutMatchShowsNoMatches() {
        MainActivity activity = Screens.startHome();
        WorkoutManager.INSTANCE.setRated(true);
        View tab = select(activity, R.id.action_exercise).getView();
        ((EditText) tab.findViewById(R.id.edtSearch)).setText("zzz");
        Screens.settle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llNoMatchesFound).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rcvGenres).getVisibility());
    }

    /** The first visit of the exercises tab asks for a rating; "rate" opens the store page and stores the flag. */
    @Test
    public void ratePromptRateOpensStore() {
        MainActivity activity = Screens.startHome();
        AlertDialog prompt = firstVisitPrompt(activity);
        // Positive is "rate". It must start the store intent, set the "rated" preference and close
        // the dialog.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.galvedor.challenge.squat", store.getDataString());
        assertTrue(PrefsHelper.INSTANCE.getBoolean("rated", false));
        assertFalse(prompt.isShowing());
    }

    /** "never" stores the flag, "later" does not; neither opens anything, and no prompt shows again in the session. */
    @Test
    public void ratePromptNeverStoresFlagLaterDoesNot() {
        MainActivity activity = Screens.startHome();
        // Negative is "never". It stores the flag as true.
        firstVisitPrompt(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertTrue(PrefsHelper.INSTANCE.getBoolean("rated", false));

        // Leaving the tab lets firstVisitPrompt clear both flags and open it again as a first
        // visit.
        select(activity, R.id.action_home);
        AlertDialog later = firstVisitPrompt(activity);
        // Neutral is "later". The preference stays false and no activity starts.
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.settle();
        assertFalse(PrefsHelper.INSTANCE.getBoolean("rated", false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A further visit shows no new dialog, because the latest dialog is still the one just
        // dismissed.
        select(activity, R.id.action_home);
        select(activity, R.id.action_exercise);
        assertSame(later, ShadowDialog.getLatestDialog());
    }

    /** Resets the rating flags, opens the exercises tab and returns the prompt it shows. */
    private static AlertDialog firstVisitPrompt(MainActivity activity) {
        // Both the in-memory flag and the stored preference are cleared, so neither one keeps the
        // prompt from showing.
        WorkoutManager.INSTANCE.setRated(false);
        PrefsHelper.INSTANCE.saveBoolean("rated", false);
        select(activity, R.id.action_exercise);
        // The latest dialog Robolectric recorded. The cast throws if the tab showed some other
        // kind of dialog.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    /** Selects a bottom bar item of the home screen on top and returns the tab it shows. */
    static android.support.v4.app.Fragment select(MainActivity activity, int item) {
        // The cast throws if a screen other than the home screen is on top.
        MainFragment home = (MainFragment) Screens.top(activity);
        ((BottomNavigationView) home.getView().findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        Screens.settle();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        return ((FragmentsPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static String text(RecyclerView list, int row, int id) {
        // Throws a NullPointerException if that row has no view holder, that is, if it is not laid
        // out.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** AdManager's count of actions since the last interstitial (private; no other trace of an action). */
    private static int adActions() throws Exception {
        // Reflection on the private field, so renaming shownCount makes this fail at run time with
        // NoSuchFieldException.
        Field count = AdManager.class.getDeclaredField("shownCount");
        count.setAccessible(true);
        return count.getInt(App.getAdManager());
    }
}
