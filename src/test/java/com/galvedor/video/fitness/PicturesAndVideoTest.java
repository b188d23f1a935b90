/*
 * Covers the exercise pictures screen and the video screen. A lesson is opened from DayFragment,
 * its picture pages are paged with "next", the favourite toggle is flipped twice, and "watch
 * video" must start YoutubeActivity with the lesson's id. Further tests start YoutubeActivity
 * directly with a valid id and an empty id, and open the pictures screen with no picture data.
 * Pictures load through Glide on its own threads, so assertPicturesShown alternates real sleeps
 * with main-looper time until every page has a drawable.
 */
package com.galvedor.video.fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository;
import com.galvedor.video.fitness.ui.DayFragment;
import com.galvedor.video.fitness.ui.ExerciseDetailFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.MainFragment;
import com.galvedor.video.fitness.ui.YoutubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicturesAndVideoTest {
    /** A lesson's pictures page on with "next", the favourite toggle is stored and undone, "watch video" sends the lesson's id. */
    @Test
    public void lessonPicturesPageFavouriteAndVideo() {
        MainActivity activity = Screens.startHome();
        // The level and day index are set before DayFragment is built, so it lists the lessons of
        // level 0, day 0.
        WorkoutManager.INSTANCE.setLevel(0);
        WorkoutManager.INSTANCE.setDayIndex(0);
        // The factory takes a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        activity.addFragment(DayFragment.Factory.create(() -> Unit.INSTANCE));
        Screens.settle();
        RecyclerView lessons = Screens.top(activity).getView().findViewById(R.id.rcvLessons);
        lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivViewDetail).performClick();
        Screens.settle();

        ExerciseDetailFragment pictures = (ExerciseDetailFragment) Screens.top(activity);
        View root = pictures.getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        assertEquals("Squat", ((TextView) root.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // This lesson has two picture pages, so page index 1 is the last one.
        assertEquals(2, pager.getAdapter().getCount());
        assertPicturesShown(pager);

        root.findViewById(R.id.ivRightOfToolbar).performClick();
        // The toast is checked before settle, so it appears at once on click, while the stored
        // state is checked only after settle.
        assertEquals(activity.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertTrue(WorkoutManager.INSTANCE.isFavorite("squat/1.png"));
        assertEquals(List.of("squat/1.png"), images(FavoriteRepository.INSTANCE.getFavorites()));
        root.findViewById(R.id.ivRightOfToolbar).performClick();
        assertEquals(activity.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertFalse(WorkoutManager.INSTANCE.isFavorite("squat/1.png"));
        assertTrue(FavoriteRepository.INSTANCE.getFavorites().isEmpty());

        // "Watch video" is hidden on the first page. After "next" moves to page 1 of 2, "next"
        // itself is gone and "watch video" can be clicked.
        assertEquals(View.GONE, root.findViewById(R.id.llWatchVideo).getVisibility());
        root.findViewById(R.id.llNext).performClick();
        Screens.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, root.findViewById(R.id.llNext).getVisibility());
        root.findViewById(R.id.llWatchVideo).performClick();
        // Robolectric records the started intent instead of launching it, so the intent's
        // component and extra can be read back here.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("sqtBasic001", video.getStringExtra("youtubeVideoId"));
    }

    /** An exercise screen without picture data shows the error toast and goes back. */
    @Test
    public void missingPictureDataShowsErrorAndGoesBack() {
        MainActivity activity = Screens.startHome();
        // The null third argument supplies no picture data, which leads to the error path.
        activity.addFragment(ExerciseDetailFragment.FACTORY.newInstance(true, "Legs", null));
        Screens.settle();
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast());
        // Going back pops the exercise screen, so the home fragment is on top again.
        assertTrue(Screens.top(activity) instanceof MainFragment);
    }

    /** The video screen hands the lesson's id to the player, which shows it. */
    @Test
    public void videoPlaysTheGivenId() {
        // setup() runs the activity through create, start and resume, so the player is already
        // handed the id.
        Activity video = Robolectric.buildActivity(YoutubeActivity.class,
                new Intent().putExtra("youtubeVideoId", "sqtBasic001")).setup().get();
        View player = video.findViewById(R.id.youtubePlayerSupportFragment);
        // The view at the player's id is cast to a TextView and must show the id it was given.
        assertEquals("sqtBasic001", ((TextView) player).getText().toString());
        assertFalse(video.isFinishing());
    }

    /** An empty video id shows the error toast and closes the screen. */
    @Test
    public void emptyVideoIdShowsErrorAndCloses() {
        Activity video = Robolectric.buildActivity(YoutubeActivity.class,
                new Intent().putExtra("youtubeVideoId", "")).setup().get();
        assertEquals(video.getString(R.string.can_not_play_this_video), ShadowToast.getTextOfLatestToast());
        // isFinishing is true only if the activity called finish() during setup.
        assertTrue(video.isFinishing());
    }

    /** Lets Glide's threads run and the main looper's clock move on until every page shows its picture (bounded). */
    private static void assertPicturesShown(ViewPager pager) {
        // This allows at most 100 rounds. Each round sleeps 50 ms so Glide's threads can decode,
        // then moves the main looper's clock 50 ms so posted callbacks run. That is about 5
        // seconds in all before the final assert fails.
        for (int i = 0; i < 100 && !picturesShown(pager); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the picture pages stay blank", picturesShown(pager));
    }

    /**
     * Every pager child is cast to ImageView, so a child of another type would throw here and not
     * return false.
     */
    private static boolean picturesShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        // A pager with no children yet counts as not shown, so an empty pager cannot pass.
        return pager.getChildCount() > 0;
    }

    /**
     * Maps favourites to their image paths in list order, so the result can be compared with
     * List.of.
     */
    private static List<String> images(List<FavoriteRealmObject> favorites) {
        List<String> images = new ArrayList<>();
        for (FavoriteRealmObject favorite : favorites) {
            images.add(favorite.getImage());
        }
        return images;
    }
}
