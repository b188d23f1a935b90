/*
 * Shows one day of the workout plan, either a rest notice or a list of lessons, and moves the
 * current plan in WorkoutManager forward as lessons are completed. A completed lesson, tapped
 * directly or finished through a CountDownFragment, calls advanceProgress, which updates lesson
 * and day, may show a congratulation dialog, and hands the plan to AsyncRunner.runAsync as a
 * CompleteDayAction. The toolbar's restart icon, offered for the plan's current day and the day
 * before it, undoes progress after confirmation and passes the plan on as a ResetDayAction. The
 * factory's onFinishListener is called once the day moves on or is reset.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.PlanAdapter;
import com.galvedor.video.fitness.util.AsyncRunner;
import com.galvedor.video.fitness.customviews.DividerItemDecoration;
import com.galvedor.video.fitness.data.model.Lesson;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.ui.dialog.CommonAlertDialog;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DayFragment extends BaseFragment {
   public static final DayFragmentFactory Factory = new DayFragmentFactory((DefaultConstructorMarker)null);
   /**
    * Stays null on rest days, where no list is built; every use checks for that.
    */
   private PlanAdapter lessonAdapter;
   /**
    * Set by the factory; called once the day moves on or is reset.
    */
   private Function0 onFinishListener;
   // Views already looked up, keyed by id
   private HashMap viewCache;

   protected int getLayoutId() {
      return R.layout.fragment_day;
   }

   protected boolean showBackButton() {
      return true;
   }

   /**
    * Records one completed lesson, or the rest day, on the current plan, where lesson -1 means
    * none done. With four lessons (lastIndex 3) on day 5, lesson 2 becomes 3, equals lastIndex, so
    * lesson resets to -1 and day becomes 6 before the dialog shows. On day 30 the last lesson
    * stays recorded and no dialog appears, since the day can't pass 30. The early return saves
    * nothing.
    */
   private final void advanceProgress() {
      PlanRealmObject currentPlan = WorkoutManager.INSTANCE.getCurrentPlan();
      // Only the plan's current day may move the progress forward
      if(WorkoutManager.INSTANCE.getDayIndex() != currentPlan.getDay()) {
         return;
      }

      if(WorkoutManager.INSTANCE.isRestDay()) {
         // A rest day has no lessons, so it finishes at once: day 12 becomes 13, capped at 30.
         currentPlan.setLesson(-1);
         currentPlan.setDay(Math.min(currentPlan.getDay() + 1, 30));
         if(this.onFinishListener != null) {
            this.onFinishListener.invoke();
         }
      } else {
         // An empty lesson list gives lastIndex -1, so min keeps lesson at -1, which then equals
         // lastIndex and moves the day on.
         int lastIndex = WorkoutManager.INSTANCE.getLessons().size() - 1;
         // min stops repeated completions from going past the last lesson.
         currentPlan.setLesson(Math.min(currentPlan.getLesson() + 1, lastIndex));
         if(this.lessonAdapter != null) {
            // The adapter was built with this same plan object, so a full redraw lets it show the
            // change.
            this.lessonAdapter.notifyDataSetChanged();
         }

         // Day and lesson change before the dialog opens, so the save below stores the new day
         // whether or not the dialog is ever closed.
         if(currentPlan.getLesson() == lastIndex && currentPlan.getDay() < 30) {
            currentPlan.setLesson(-1);
            currentPlan.setDay(Math.min(currentPlan.getDay() + 1, 30));
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            String title = this.getString(R.string.congratulations);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.congratulations)");
            String message = this.getString(R.string.msg_completed_workout);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.msg_completed_workout)");
            // Leaving the screen and calling the listener wait until this dialog is closed.
            CommonAlertDialog.Companion.show(childFragmentManager, title, message, false, new Function0() {
               public Object invoke() {
                  this.onClosed();
                  return Unit.INSTANCE;
               }

               public final void onClosed() {
                  DayFragment.this.onToolbarBackClicked();
                  if(DayFragment.this.onFinishListener != null) {
                     DayFragment.this.onFinishListener.invoke();
                  }

               }
            });
         }
      }

      // Reached on every path that changed the plan, both rest and lesson days.
      AsyncRunner.runAsync(new CompleteDayAction(currentPlan));
   }

   /**
    * With plan day 6, day indexes 6 and 5 qualify and any other index doesn't.
    */
   private final boolean isTodayOrYesterday() {
      PlanRealmObject currentPlan = WorkoutManager.INSTANCE.getCurrentPlan();
      int dayIndex = WorkoutManager.INSTANCE.getDayIndex();
      return dayIndex == currentPlan.getDay() || dayIndex == currentPlan.getDay() - 1;
   }

   /**
    * Nothing changes unless the user confirms in the dialog.
    */
   private final void confirmReset() {
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
      String title = this.getString(R.string.reset);
      String message = this.getString(R.string.msg_reset_confirmation);
      Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.msg_reset_confirmation)");
      // Mask 36 leaves the third and the sixth argument at their defaults
      ConfirmationDialog.Companion.show$default(ConfirmationDialog.Companion, childFragmentManager, title, false, message, new Function0() {
         public Object invoke() {
            this.onConfirmed();
            return Unit.INSTANCE;
         }

         public final void onConfirmed() {
            PlanRealmObject currentPlan = WorkoutManager.INSTANCE.getCurrentPlan();
            // Viewing the day before the plan's day moves the plan back to it: plan day 6 viewed
            // at index 5 becomes day 5. On the plan's current day only the lessons are cleared.
            if(WorkoutManager.INSTANCE.getDayIndex() == currentPlan.getDay() - 1) {
               currentPlan.setDay(currentPlan.getDay() - 1);
            }

            // -1 marks no lesson done, so the day starts over.
            currentPlan.setLesson(-1);
            if(DayFragment.this.lessonAdapter != null) {
               DayFragment.this.lessonAdapter.notifyDataSetChanged();
            }

            AsyncRunner.runAsync(new ResetDayAction(currentPlan));
            // The save is handed off before leaving, and the listener runs after leaving.
            DayFragment.this.onToolbarBackClicked();
            if(DayFragment.this.onFinishListener != null) {
               DayFragment.this.onFinishListener.invoke();
            }

         }
      }, null, 36, null);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      String title = this.getString(R.string.day_title, WorkoutManager.INSTANCE.getDayLabel());
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.day_t…, Global.getCurrentDay())");
      this.setTitle(title);
      // A rest day shows only the notice and counts as done as soon as its view is created.
      if(WorkoutManager.INSTANCE.isRestDay()) {
         RecyclerView rcvLessons = (RecyclerView)this.findViewCached(ViewIds.Ids.rcvLessons);
         Intrinsics.checkExpressionValueIsNotNull(rcvLessons, "rcvLessons");
         ViewUtilsKt.hide((View)rcvLessons);
         TextView tvRest = (TextView)this.findViewCached(ViewIds.Ids.tvRest);
         Intrinsics.checkExpressionValueIsNotNull(tvRest, "tvRest");
         ViewUtilsKt.show((View)tvRest);
         // advanceProgress returns early unless this is the plan's current day, so reopening a
         // past rest day changes nothing.
         this.advanceProgress();
      } else {
         TextView tvRest = (TextView)this.findViewCached(ViewIds.Ids.tvRest);
         Intrinsics.checkExpressionValueIsNotNull(tvRest, "tvRest");
         ViewUtilsKt.hide((View)tvRest);
         RecyclerView rcvLessons = (RecyclerView)this.findViewCached(ViewIds.Ids.rcvLessons);
         Intrinsics.checkExpressionValueIsNotNull(rcvLessons, "rcvLessons");
         ViewUtilsKt.show((View)rcvLessons);
         // The first callback receives a row position, the second the Lesson of a completed row.
         this.lessonAdapter = new PlanAdapter(WorkoutManager.INSTANCE.getCurrentPlan(), (Function1)(new Function1() {
            public Object invoke(Object position) {
               this.invoke(((Number)position).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(int lessonIndex) {
               // The chosen index is stored in WorkoutManager before the detail screen is added.
               WorkoutManager.INSTANCE.setLessonIndex(lessonIndex);
               // Mask 7 leaves the first three arguments at their defaults, so the false and nulls
               // passed here are not used.
               DayFragment.this.addFragment((BaseFragment)ExerciseDetailFragment.Factory.newInstance$default(ExerciseDetailFragment.FACTORY, false, (String)null, null, 7, (Object)null));
            }
         }), (Function1)(new Function1() {
            public Object invoke(Object lesson) {
               this.invoke((Lesson)lesson);
               return Unit.INSTANCE;
            }

            public final void invoke(Lesson lesson) {
               Intrinsics.checkParameterIsNotNull(lesson, "lesson");
               switch(lesson.getType()) {
               // A countdown lesson only counts once its CountDownFragment runs out or is skipped;
               // its value gives the seconds, and cancel leaves progress unchanged.
               case COUNTDOWN:
                  DayFragment.this.addFragment((BaseFragment)CountDownFragment.Factory.create(lesson.getValue(), (Function0)(new Function0() {
                     public Object invoke() {
                        this.onComplete();
                        return Unit.INSTANCE;
                     }

                     public final void onComplete() {
                        DayFragment.this.advanceProgress();
                     }
                  })));
                  break;
               // Any other lesson type counts as done on the tap itself.
               default:
                  DayFragment.this.advanceProgress();
                  break;
               }
            }
         }));
         ((RecyclerView)this.findViewCached(ViewIds.Ids.rcvLessons)).addItemDecoration((RecyclerView.ItemDecoration)(new DividerItemDecoration(this.getContext(), ResourceUtils.getColor(R.color.athens_gray))));
         rcvLessons = (RecyclerView)this.findViewCached(ViewIds.Ids.rcvLessons);
         Intrinsics.checkExpressionValueIsNotNull(rcvLessons, "rcvLessons");
         rcvLessons.setAdapter((RecyclerView.Adapter)this.lessonAdapter);
         if(this.lessonAdapter != null) {
            // The adapter reads the day's lessons from WorkoutManager, the same list whose size
            // advanceProgress uses for lastIndex.
            this.lessonAdapter.submitList(WorkoutManager.INSTANCE.getLessons());
         }
      }

   }

   public void onResume() {
      super.onResume();
      MainActivity mainActivity = this.getMainActivity();
      if(mainActivity != null) {
         FragmentManager it = mainActivity.getSupportFragmentManager();
         if(it != null) {
            // CountDownFragment doesn't save its listener, so a recreated one found in the
            // activity's manager is pointed back at this fragment's advanceProgress.
            CountDownFragment countDownFragment = (CountDownFragment)ViewUtilsKt.findFragment(it, CountDownFragment.class);
            if(countDownFragment != null) {
               countDownFragment.setOnCompleteListener((Function0)(new Function0() {
                  public Object invoke() {
                     this.onComplete();
                     return Unit.INSTANCE;
                  }

                  public final void onComplete() {
                     DayFragment.this.advanceProgress();
                  }
               }));
            }
         }
      }

   }

   protected Integer getRightIconRes() {
      // Null means no icon; the check is repeated each time the icon is requested.
      return this.isTodayOrYesterday()?Integer.valueOf(R.drawable.ic_restart):null;
   }

   protected Function0 getRightAction() {
      return (Function0)(new Function0() {
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         public final void onClick() {
            // advanceProgress can move the plan's day after the icon is shown, so the same check
            // is repeated at click time.
            if(DayFragment.this.isTodayOrYesterday()) {
               DayFragment.this.confirmReset();
            }

         }
      });
   }

   public void onDestroyView() {
      super.onDestroyView();
      // Drops views of the destroyed hierarchy so a rebuilt view doesn't reuse stale ones.
      this.clearViewCache();
   }

   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Serves the cached view, else searches the root view and caches the result; with no root view
    * yet it returns null and caches nothing.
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

   public static final class DayFragmentFactory {
      public final DayFragment create(Function0 onFinishListener) {
         // A non-null listener is required; this is where onFinishListener gets set.
         Intrinsics.checkParameterIsNotNull(onFinishListener, "onFinishListener");
         DayFragment f = new DayFragment();
         f.onFinishListener = onFinishListener;
         return f;
      }

      private DayFragmentFactory() {
      }

      public DayFragmentFactory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
