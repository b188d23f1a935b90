/*
 * Runs a countdown of a set number of seconds, showing whole seconds left once per second, and on
 * running out or on skip closes the screen and calls a completion callback. The factory sets the
 * seconds and the total milliseconds. startTimer builds a CountDownTimer from remainMillis, and
 * its ticks keep remainMillis current, so pause/resume, onPause/onResume and saved state all
 * continue from what is left. cancelTimer always nulls countDownTimer, and onResume treats a null
 * timer with a "pause" label as a countdown to restart.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.data.WorkoutManager;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CountDownFragment extends BaseFragment {
   /**
    * Entry point for building an instance with its seconds and callback already set.
    */
   public static final CountDownFragmentFactory Factory = new CountDownFragmentFactory((DefaultConstructorMarker)null);
   /**
    * Milliseconds still to count: starts as secs * 1000 and is overwritten on every tick.
    */
   private long remainMillis;
   private short secs;
   private CountDownTimer countDownTimer;
   /**
    * onSaveInstanceState doesn't store this, so after recreation it stays null until
    * setOnCompleteListener is called again, which DayFragment.onResume does.
    */
   private Function0 completeListener;
   // Views already looked up, keyed by id
   private HashMap viewCache;

   protected int getLayoutId() {
      return R.layout.fragment_count_down;
   }

   protected boolean showBackButton() {
      return true;
   }

   private final void startTimer() {
      // Cancelling first keeps at most one timer running, so a second resume can't start a
      // parallel countdown.
      this.cancelTimer();
      // Each run starts from what is left, not from secs: pausing at 6400 ms later starts a 6400
      // ms timer.
      this.countDownTimer = new CountDownTimer(this.remainMillis, 1000L) {
         public void onFinish() {
            CountDownFragment.this.finish();
         }

         public void onTick(long millisUntilFinished) {
            // Kept current so a later restart or onSaveInstanceState picks up from this point.
            CountDownFragment.this.remainMillis = millisUntilFinished;
            TextView tvTime = (TextView)CountDownFragment.this.findViewCached(ViewIds.Ids.tvTime);
            Intrinsics.checkExpressionValueIsNotNull(tvTime, "tvTime");
            // Integer division drops the fraction, so 6400 ms shows 6.
            tvTime.setText((CharSequence)String.valueOf(millisUntilFinished / (long)1000));
         }
      }.start();
   }

   private final void cancelTimer() {
      if(this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }

      // Nulled even when no timer existed; onResume relies on a null timer to spot a stopped
      // countdown.
      this.countDownTimer = (CountDownTimer)null;
   }

   /**
    * Reached from both the timer's end and the skip button; the screen is closed before the
    * callback runs, while the cancel button closes without calling it.
    */
   private final void finish() {
      this.cancelTimer();
      this.onToolbarBackClicked();
      if(this.completeListener != null) {
         this.completeListener.invoke();
      }

   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      String title = this.getString(R.string.day_title, WorkoutManager.INSTANCE.getDayLabel());
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.day_t…, Global.getCurrentDay())");
      this.setTitle(title);
      // On recreation the saved seconds and remaining time replace the defaults, so the timer
      // started below continues instead of starting over.
      if(savedInstanceState != null) {
         this.secs = savedInstanceState.getShort("secs");
         this.remainMillis = savedInstanceState.getLong("remain");
      }

      TextView tvSubject = (TextView)this.findViewCached(ViewIds.Ids.tvSubject);
      Intrinsics.checkExpressionValueIsNotNull(tvSubject, "tvSubject");
      tvSubject.setText((CharSequence)this.getString(R.string.secs_forearm_plank, new Object[]{Short.valueOf(this.secs)}));
      // Because the timer exists from here, the onResume that follows finds it non-null and
      // doesn't start a second one.
      this.startTimer();
      ((TextView)this.findViewCached(ViewIds.Ids.tvSkipAndFinish)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            CountDownFragment.this.finish();
         }
      }));
      ((TextView)this.findViewCached(ViewIds.Ids.tvCancel)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            CountDownFragment.this.cancelTimer();
            CountDownFragment.this.onToolbarBackClicked();
         }
      }));
      ((TextView)this.findViewCached(ViewIds.Ids.tvPauseOrResume)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            TextView tvPauseOrResume = (TextView)CountDownFragment.this.findViewCached(ViewIds.Ids.tvPauseOrResume);
            Intrinsics.checkExpressionValueIsNotNull(tvPauseOrResume, "tvPauseOrResume");
            int label;
            // The button's own text holds the state: the pause label means running, anything else
            // means paused.
            if(Intrinsics.areEqual(tvPauseOrResume.getText(), CountDownFragment.this.getString(R.string.pause))) {
               CountDownFragment.this.cancelTimer();
               label = R.string.resume;
            } else {
               CountDownFragment.this.startTimer();
               label = R.string.pause;
            }

            tvPauseOrResume.setText(CountDownFragment.this.getString(label));
         }
      }));
   }

   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkParameterIsNotNull(outState, "outState");
      super.onSaveInstanceState(outState);
      // Keys must match the ones read back in onViewCreated.
      outState.putShort("secs", this.secs);
      outState.putLong("remain", this.remainMillis);
   }

   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public void onPause() {
      super.onPause();
      // Stops ticking while not in the foreground; remainMillis keeps the value of the last tick.
      this.cancelTimer();
   }

   /**
    * Goes on with a countdown that onPause stopped; one paused by the user (the button shows
    * "resume") stays paused.
    */
   public void onResume() {
      super.onResume();
      TextView tvPauseOrResume = (TextView)this.findViewCached(ViewIds.Ids.tvPauseOrResume);
      if(this.countDownTimer == null && Intrinsics.areEqual(tvPauseOrResume.getText(), this.getString(R.string.pause))) {
         this.startTimer();
      }
   }

   /**
    * Called from onDestroyView so views of a destroyed hierarchy are not handed out after the view
    * is rebuilt.
    */
   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Serves the cached view, else searches the root view and caches the result; before a root view
    * exists it returns null and caches nothing. A cached null reads back as a miss, so it is
    * searched again next time.
    */
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Defaults to 10 seconds, i.e. 10000 ms, which applies when the fragment is built without the
    * factory.
    */
   public CountDownFragment() {
      this.secs = (short)10;
      this.remainMillis = (long)this.secs * 1000L;
   }

   /**
    * Replaces any earlier listener; used to reattach one after recreation.
    */
   public final void setOnCompleteListener(Function0 onCompleteListener) {
      Intrinsics.checkParameterIsNotNull(onCompleteListener, "onCompleteListener");
      this.completeListener = onCompleteListener;
   }

   public static final class CountDownFragmentFactory {
      /**
       * remainMillis follows from secs: create(30, ...) gives 30000 ms, with the short widened to
       * long before multiplying.
       */
      public final CountDownFragment create(short secs, Function0 onCompleteListener) {
         Intrinsics.checkParameterIsNotNull(onCompleteListener, "onCompleteListener");
         CountDownFragment f = new CountDownFragment();
         f.secs = secs;
         f.remainMillis = (long)secs * 1000L;
         f.completeListener = onCompleteListener;
         return f;
      }

      private CountDownFragmentFactory() {
      }

      public CountDownFragmentFactory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
