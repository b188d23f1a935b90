/*
 * Shows a swipeable pager of images for either an exercise passed in the arguments or the lesson
 * currently held by WorkoutManager, with a toolbar favorite toggle and buttons to step to the next
 * image or open the video. onViewCreated picks the title, video id and image names, builds image
 * paths from them, installs the pager adapter and its listeners, and then calls checkFavorite to
 * load the favorite state of the shown image. The toolbar action ToggleAction flips that state at
 * once, recolors the icon, and hands the stored change to FavoriteToggleAction on a background
 * runner. Views are looked up through findViewCached, whose map is emptied in onDestroyView.
 */
package com.galvedor.video.fitness.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.adapter.ImagePagerAdapter;
import com.galvedor.video.fitness.data.model.Exercise;
import com.galvedor.video.fitness.data.model.Lesson;
import com.galvedor.video.fitness.data.realm.object.FavoriteRealmObject;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;
import com.galvedor.video.fitness.util.AsyncRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ExerciseDetailFragment extends BaseFragment {
    /**
     * Shared entry point for creating the fragment with its argument bundle.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * Stays null until onViewCreated gets past its error check; checkFavorite and ToggleAction do
     * nothing while it is null.
     */
    private ImagePagerAdapter adapter;

    /**
     * Favorite state of the page currently shown; only checkFavorite reloads it, and ToggleAction
     * flips it before the background store change finishes.
     */
    private boolean favorite;

    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Asks WorkoutManager whether the current page's image key is a favorite; with no adapter or a
     * null key the field and icon keep their previous state.
     */
    private void checkFavorite() {
        ImagePagerAdapter adapter = this.adapter;

        if (adapter != null) {
            ViewPager viewPager = (ViewPager) findViewCached(R.id.viewPager);
            String key = adapter.getImage(viewPager.getCurrentItem());

            if (key != null) {
                favorite = WorkoutManager.INSTANCE.isFavorite(key);
                updateFavoriteIcon();
            }
        }
    }

    /**
     * SRC_IN replaces the icon's color with the tint while keeping its shape: accent when
     * favorite, nobel otherwise.
     */
    private void updateFavoriteIcon() {
        ImageView ivRightOfToolbar;

        if (favorite) {
            ivRightOfToolbar = (ImageView) findViewCached(R.id.ivRightOfToolbar);
            ivRightOfToolbar.setColorFilter(ResourceUtils
                    .getColor(com.galvedor.challenge.squat.R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else {
            ivRightOfToolbar = (ImageView) findViewCached(R.id.ivRightOfToolbar);
            ivRightOfToolbar.setColorFilter(ResourceUtils
                    .getColor(com.galvedor.challenge.squat.R.color.nobel), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // With no arguments this is false, so the lesson path below is taken.
        boolean isExercise = args != null && args.getBoolean("isExercise", false);

        String title = null;
        if (isExercise) {
            args = getArguments();
            if (args != null) {
                title = args.getString("title");
            }
        } else {
            // Expects WorkoutManager to hold a current category whenever the fragment is opened
            // without the exercise flag.
            title = WorkoutManager.INSTANCE.getCurrentCategory().getName();
        }

        // Holds the video id read by the "watch video" click listener
        kotlin.jvm.internal.Ref.ObjectRef<String> urlRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // Starts empty so the listener never reads null when no exercise or lesson url is assigned
        // below.
        urlRef.element = "";
        List<String> images = null;

        if (isExercise) {
            args = getArguments();
            if (args != null) {
                // A missing exercise leaves images null, which sends control to the error path
                // below.
                Exercise exercise = args.getParcelable("exercise");
                if(exercise != null){
                    urlRef.element = exercise.getUrl();
                    images = exercise.getImages();
                }
            }
        } else {
            Lesson lesson = WorkoutManager.INSTANCE.getCurrentLesson();
            urlRef.element = lesson.getUrl();
            images = lesson.getImages();
        }

        // The Runnable is posted to the view's message queue, so the toast and back navigation run
        // after onViewCreated returns; returning here leaves adapter null.
        if (title == null || images == null) {
            ((TextView) findViewCached(R.id.tvToolbarTitle)).post(new Runnable() {
                @Override
                public final void run() {
                    String message = getString(com.galvedor.challenge.squat.R.string.common_error_message);
                    ResourceUtils.showShortToast(message);
                    onToolbarBackClicked();
                }
            });
            return;
        }

        setTitle(title);

        // With one image the first page is also the last, and onPageSelected does not fire for the
        // initial page, so the last-page buttons are set here.
        if (images.size() == 1) {
            LinearLayout llNext = (LinearLayout) findViewCached(R.id.llNext);
            ViewUtilsKt.hide(llNext);

            LinearLayout llWatchVideo = (LinearLayout) findViewCached(R.id.llWatchVideo);
            ViewUtilsKt.show(llWatchVideo);
        }

        Iterable<String> imageNames = images;
        // Presized to the list's size when it is a Collection, otherwise to 10.
        Collection destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(imageNames, 10));

        for (String image : imageNames) {
            // For example, title "Squats" and image "step1" give "squats/step1.png"; lowercasing
            // uses the default locale.
            String lowerTitle = title.toLowerCase();
            destination.add(lowerTitle + '/' + image + ".png");
        }

        List<String> imageUrls = (List) destination;

        final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(imageUrls);
        adapter = pagerAdapter;

        ViewPager viewPager = (ViewPager) findViewCached(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive instead of rebuilding neighbors; with 4 images the limit is 4.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // Removes any listener already attached so only the one added next reacts to page changes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LinearLayout llWatchVideo;

                // With 3 pages, positions 0 and 1 show Next and position 2 shows Watch video.
                if (position < pagerAdapter.getCount() - 1) {
                    llWatchVideo = (LinearLayout) findViewCached(R.id.llWatchVideo);
                    ViewUtilsKt.hide(llWatchVideo);
                    llWatchVideo = (LinearLayout) findViewCached(R.id.llNext);
                    ViewUtilsKt.show(llWatchVideo);
                } else {
                    LinearLayout llNext = (LinearLayout) findViewCached(R.id.llNext);
                    ViewUtilsKt.hide(llNext);
                    LinearLayout llWatchVideo1 = (LinearLayout) findViewCached(R.id.llWatchVideo);
                    ViewUtilsKt.show(llWatchVideo1);
                }

                // Each page has its own image key, so the favorite state is reloaded for the newly
                // selected page.
                checkFavorite();
            }
        });

        LinearLayout llNext = (LinearLayout) findViewCached(R.id.llNext);
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ViewPager pager = (ViewPager) findViewCached(R.id.viewPager);
                // Stops Next from moving past the last page.
                if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });

        LinearLayout llWatchVideo = (LinearLayout) findViewCached(R.id.llWatchVideo);
        llWatchVideo
                .setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Intent intent = new Intent(getContext(), YoutubeActivity.class);
                        // The element is read when clicked, so it holds whichever url the branches
                        // above assigned.
                        intent.putExtra("youtubeVideoId", urlRef.element);
                        startActivity(intent);
                    }
                });

        // Loads the state for the first page, since onPageSelected is not called for it.
        checkFavorite();
    }

    @Override
    protected Integer getRightIconRes() {
        return com.galvedor.challenge.squat.R.drawable.ic_favorite;
    }

    @Override
    protected Function0<Unit> getRightAction() {
        return new ToggleAction();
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
        return com.galvedor.challenge.squat.R.layout.fragment_exercise_detail;
    }

    /**
     * On a miss, looks the id up under the fragment's root view and stores the result; before the
     * view exists it returns null without caching.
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
        // Dropping the cached views here keeps lookups on a recreated view from returning views of
        // the destroyed hierarchy.
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Replaces each argument whose bit is set in mask with its default value
        public static ExerciseDetailFragment newInstance$default(Factory factory, boolean isExercise,
                                                                 String title, Exercise exercise, int
                                                                         mask, Object unused) {
            // For example, mask 6 sets title and exercise to null and keeps isExercise as passed.
            if ((mask & 1) != 0) {
                isExercise = false;
            }

            if ((mask & 2) != 0) {
                title = null;
            }

            if ((mask & 4) != 0) {
                exercise = null;
            }

            return factory.newInstance(isExercise, title, exercise);
        }

        /**
         * Stores the values under the keys onViewCreated reads; a null title or exercise with
         * isExercise true leads to the error toast and back navigation there.
         */
        public final ExerciseDetailFragment newInstance(boolean isExercise, String title, Exercise
                exercise) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExercise", isExercise);
            bundle.putString("title", title);
            bundle.putParcelable("exercise", exercise);

            ExerciseDetailFragment fragment = new ExerciseDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Toolbar action that toggles the favorite state of the image on the current page.
     */
    private final class ToggleAction extends kotlin.jvm.internal.Lambda implements Function0 {
        ToggleAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            toggle();
            return Unit.INSTANCE;
        }

        public final void toggle() {
            ImagePagerAdapter adapter = ExerciseDetailFragment.this.adapter;

            if (adapter != null) {
                ViewPager viewPager = (ViewPager) ExerciseDetailFragment.this.findViewCached(R.id.viewPager);
                // Key of the shown image, the same value checkFavorite looks up; it is passed on
                // even when null.
                String imageResId = adapter.getImage(viewPager.getCurrentItem());
                Date date = new Date();
                FavoriteRealmObject favorite = new FavoriteRealmObject(imageResId, date);
                // Captured before the flip below, so the background action and the toast both use
                // the state from before the tap.
                boolean exists = ExerciseDetailFragment.this.favorite;

                // The stored change runs on the background runner; the icon and toast below do not
                // wait for it.
                AsyncRunner.runAsync(new FavoriteToggleAction(exists, favorite));

                ExerciseDetailFragment.this.favorite = !ExerciseDetailFragment.this.favorite;
                updateFavoriteIcon();

                // For example, exists true shows removed_from_favorites and false shows
                // added_to_favorites.
                String message = ExerciseDetailFragment.this.getString(exists ? com.galvedor.challenge.squat.R.string.removed_from_favorites : com.galvedor.challenge.squat.R
                        .string.added_to_favorites);
                ResourceUtils.showLongToast(message);
            }
        }
    }
}
