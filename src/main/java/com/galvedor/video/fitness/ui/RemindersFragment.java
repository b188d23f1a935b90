/*
 * Lists daily reminders held by WorkoutManager and turns them into repeating alarms sent to
 * AlarmReceiver. The toolbar's add icon opens a 24-hour TimePickerDialog. A time confirmed with
 * the positive button becomes a new reminder at the top of the list and the screen refreshes. The
 * reminder is then saved through AsyncRunner and scheduled only if that save succeeds. The
 * adapter's callback refreshes the empty state and cancels an alarm. The calendar field is both
 * the picker's start time and scratch space for trigger times.
 */
package com.galvedor.video.fitness.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.ReminderAdapter;
import com.galvedor.video.fitness.customviews.DividerItemDecoration;
import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.receivers.AlarmReceiver;
import com.galvedor.video.fitness.util.AsyncRunner;
import com.galvedor.video.fitness.util.AppUtilsKt;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class RemindersFragment extends BaseFragment
{
  /**
   * Kept so the time-set callback can notify it, and null until onViewCreated runs.
   */
  private ReminderAdapter adapter;
  private final Calendar calendar;
  /**
   * True only between a positive-button click and the onTimeSet call it leads to. It is reset
   * there, so any other onTimeSet call creates nothing.
   */
  private boolean positiveClicked;
  /**
   * Created in onViewCreated. The toolbar action does nothing while it is null.
   */
  private TimePickerDialog timePickerDialog;
  private HashMap viewCache;

  public RemindersFragment()
  {
    // Seconds and milliseconds are zeroed so alarms fire on the chosen minute. scheduleAlarm moves
    // the date to today, then changes the hour and minute.
    Calendar localCalendar = Calendar.getInstance();
    AppUtilsKt.clearSecondAndMillis(localCalendar);
    this.calendar = localCalendar;
  }

  private final void cancelAlarm(ReminderRealmObject paramReminderRealmObject)
  {
    Intent intent = new Intent(getContext(),AlarmReceiver.class);
    // The target class and request code (the reminder id) are the same as in scheduleAlarm, so
    // this PendingIntent matches the one the alarm was set with, which cancel needs.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(),paramReminderRealmObject.getId(),intent,0);

    Context localContext = getContext();
    if (localContext == null)
      return;

    AlarmManager alarmManager = AppUtilsKt.getAlarmManager(localContext);
    if (alarmManager == null)
      return;

    alarmManager.cancel(pendingIntent);
  }

  private final void refreshEmptyState()
  {
    Object view;
    String idString;

    // Exactly one of the list and the no-alarm text ends up visible. Each branch hides one, and
    // the shared tail shows the other.
    if (WorkoutManager.INSTANCE.getReminders().isEmpty())
    {
      View rcvReminders = (RecyclerView)findViewCached(ViewIds.Ids.rcvReminders);
      Intrinsics.checkExpressionValueIsNotNull(rcvReminders,"rcvReminders");
      ViewUtilsKt.hide(rcvReminders);

      view = (TextView)findViewCached(ViewIds.Ids.tvNoAlarm);
      idString = "tvNoAlarm";
    }
    else
    {
      TextView tvNoAlarm = (TextView)findViewCached(ViewIds.Ids.tvNoAlarm);
      Intrinsics.checkExpressionValueIsNotNull(tvNoAlarm,"tvNoAlarm");
      ViewUtilsKt.hide((View)tvNoAlarm);

      view = (RecyclerView)findViewCached(ViewIds.Ids.rcvReminders);
      idString = "rcvReminders";
    }

    Intrinsics.checkExpressionValueIsNotNull(view,idString);
    ViewUtilsKt.show((View)view);
  }

  private final void scheduleAlarm(final ReminderRealmObject reminder)
  {
    // Example: at 20:30, a reminder for 07:15 gives today 07:15, which has passed, so it triggers
    // tomorrow at 07:15. A reminder for 21:00 triggers today.
    calendar.setTimeInMillis(System.currentTimeMillis());
    AppUtilsKt.clearSecondAndMillis(calendar);
    // These writes change the shared field, so the picker built at the next view creation starts
    // at the last scheduled time.
    calendar.set(Calendar.HOUR_OF_DAY,reminder.getHour());
    calendar.set(Calendar.MINUTE,reminder.getMinute());
    // A time already past today is first due tomorrow.
    long triggerAt = calendar.getTimeInMillis();
    if (triggerAt < System.currentTimeMillis())
      triggerAt += AlarmManager.INTERVAL_DAY;

    Intent intent = new Intent(getContext(),AlarmReceiver.class);
    // An existing intent for this id is updated rather than duplicated.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(),reminder.getId(),intent,PendingIntent.FLAG_UPDATE_CURRENT);

    Context localContext = getContext();
    if (localContext == null)
      return;

    AlarmManager alarmManager = AppUtilsKt.getAlarmManager(localContext);
    if (alarmManager == null)
      return;

    // It repeats once a day, and inexact, so the system may shift it.
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,triggerAt,AlarmManager.INTERVAL_DAY,pendingIntent);
  }

  public void clearViewCache()
  {
    if (viewCache != null)
      viewCache.clear();
  }

  public View findViewCached(int id)
  {
    if (viewCache == null)
      viewCache = new HashMap();
    View view = (View)viewCache.get(id);
    if (view == null)
    {
      View root = getView();
      if (root == null)
        return null;
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  protected int getLayoutId()
  {
    return R.layout.fragment_reminders;
  }

  protected Function0<Unit> getRightAction()
  {
    // The action shows the picker built in onViewCreated, and does nothing if called before that.
    return (Function0<Unit>)new Function0<Unit>() {
      @Override
      public Unit invoke() {
        showDialog();
        return Unit.INSTANCE;
      }

      private void showDialog()
      {
        TimePickerDialog localTimePickerDialog = timePickerDialog;
        if (localTimePickerDialog != null)
          localTimePickerDialog.show();
      }
    };
  }

  protected Integer getRightIconRes() {
    return R.drawable.ic_add;
  }

  protected boolean showBackButton() {
    return true;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    clearViewCache();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);

    String remind = getString(R.string.remind);
    Intrinsics.checkExpressionValueIsNotNull(remind,"getString(R.string.remind)");
    setTitle(remind);

    ImageView ivRightOfToolbar = (ImageView)findViewCached(ViewIds.Ids.ivRightOfToolbar);
    ivRightOfToolbar.setScaleX(1.2F);
    ivRightOfToolbar.setScaleY(1.2F);

    // The picker starts at the calendar's hour and minute, and the final true selects 24-hour
    // mode.
    timePickerDialog = new TimePickerDialog(getContext(), (TimePickerDialog.OnTimeSetListener)new TimePickerDialog.OnTimeSetListener() {
      public final void onTimeSet(TimePicker tp, int hour, int minute) {
        if (!positiveClicked)
          return;
        positiveClicked = false;
        // The id from nextId is also the PendingIntent request code, which ties the reminder to
        // its alarm for later cancellation.
        final ReminderRealmObject reminder = new ReminderRealmObject(ReminderRealmObject.Companion.nextId(), hour, minute);

        List<ReminderRealmObject> reminders = WorkoutManager.INSTANCE.getReminders();
        // Index 0 puts the newest reminder first. The list changes and the adapter is notified
        // before saving starts.
        reminders.add(0,reminder);

        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }

        refreshEmptyState();
        // If ReminderRepository.save returns false, the reminder stays in the list without an
        // alarm.
        AsyncRunner.runAsync((Function0)(new Function0<Unit>() {
          public Unit invoke()
          {
          saveReminder();
          return Unit.INSTANCE;
          }

          public final void saveReminder()
          {
          if (ReminderRepository.INSTANCE.save(reminder))
          scheduleAlarm(reminder);
          }
        }));
      }
    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
    {
      public void onClick(DialogInterface dialogInterface, int which)
      {
        // Set before super.onClick, because the superclass's positive-button handling is what
        // calls onTimeSet, which reads this flag.
        positiveClicked = (which == DialogInterface.BUTTON_POSITIVE);
        super.onClick(dialogInterface, which);
      }
    };

    ReminderRemovedHandler handler = new ReminderRemovedHandler();
    ReminderAdapter adapter2 = new ReminderAdapter((Function1)handler);
    adapter = adapter2;

    RecyclerView rcvReminders = (RecyclerView)findViewCached(ViewIds.Ids.rcvReminders);
    rcvReminders.addItemDecoration((RecyclerView.ItemDecoration)new DividerItemDecoration(getContext(),ResourceUtils.getColor(R.color.athens_gray)));

    rcvReminders = (RecyclerView)findViewCached(ViewIds.Ids.rcvReminders);
    Intrinsics.checkExpressionValueIsNotNull(rcvReminders,"rcvReminders");
    rcvReminders.setAdapter((RecyclerView.Adapter)adapter2);
    // Filled from WorkoutManager's reminders, the same list the time-set callback inserts into,
    // and the empty state is set right away.
    adapter2.submitList(WorkoutManager.INSTANCE.getReminders());
    refreshEmptyState();
  }

  private final class ReminderRemovedHandler extends Lambda
          implements Function1 {
    ReminderRemovedHandler() {
      super(1);
    }

    /**
     * ReminderAdapter calls this with a reminder. The empty state is rechecked against
     * WorkoutManager's list and the alarm for that reminder's id is cancelled.
     */
    public final void remove(ReminderRealmObject reminder) {
      Intrinsics.checkParameterIsNotNull(reminder, "reminder");
      refreshEmptyState();
      cancelAlarm(reminder);
    }

    public Object invoke(Object obj) {
      remove((ReminderRealmObject)obj);
      return Unit.INSTANCE;
    }
  }
}
