/*
 * Lists reminders as rows that show a fixed icon, the time built from hour and minute, and a
 * remove button. Tapping remove runs a handler made on each bind. It removes the reminder through
 * WorkoutManager, rebinds every row, calls the owner's callback, hands the ReminderRepository
 * delete to AsyncRunner and shows a short confirmation toast. The row layout is the plan row
 * layout, with its name view used for the time and its detail view used for remove.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository;
import com.galvedor.video.fitness.util.AppUtilsKt;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.AsyncRunner;

public final class ReminderAdapter extends ListAdapter<ReminderRealmObject, ReminderAdapter.ReminderViewHolder> {
    /**
     * Called with the removed reminder after WorkoutManager has dropped it and before the
     * repository delete is handed off.
     */
    private final Function1<? super ReminderRealmObject, Unit> onRemoveItemListener;

    public ReminderAdapter(final Function1<? super ReminderRealmObject, Unit> onRemoveItemListener) {
        super(new DiffCallback<>());
        this.onRemoveItemListener = onRemoveItemListener;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_plan,
            parent, false);
        return new ReminderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ReminderViewHolder viewHolder, final int position) {
        final ReminderRealmObject item = getItem(position);
        // Declared inside this method so it can reach the adapter's notifyDataSetChanged and
        // listener, and a new handler is created for each bind.
        final class RemoveReminderHandler extends Lambda<Unit> implements Function1<ReminderRealmObject, Unit> {
            RemoveReminderHandler() {
                // Arity 1 tells Kotlin's Lambda base that this function takes one argument.
                super(1);
            }

            void onReminderRemoved(final ReminderRealmObject reminder) {
                WorkoutManager.INSTANCE.removeReminder(reminder);
                // Rebinds all rows instead of reporting a single removal.
                notifyDataSetChanged();
                onRemoveItemListener.invoke(reminder);

                final class DeleteReminderAction extends Lambda<Unit> implements Function0<Unit> {
                    DeleteReminderAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        ReminderRepository.INSTANCE.deleteReminder(reminder);
                        return Unit.INSTANCE;
                    }
                }
                // The repository delete is wrapped as a no-argument function for
                // AsyncRunner.runAsync, and the toast follows that call.
                AsyncRunner.runAsync(new DeleteReminderAction());
                ResourceUtils.showShortToast(ResourceUtils.getString(R.string.deleted_successfully));
            }

            @Override
            public Unit invoke(final ReminderRealmObject reminder) {
                onReminderRemoved(reminder);
                return Unit.INSTANCE;
            }
        }
        viewHolder.bind(item, new RemoveReminderHandler());
    }

    public static final class ReminderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconImage;
        private final TextView timeText;
        private final ImageView removeImage;

        public ReminderViewHolder(final View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.ivDescription);
            timeText = itemView.findViewById(R.id.tvPlanName);
            removeImage = itemView.findViewById(R.id.ivViewDetail);
        }

        public void bind(final ReminderRealmObject reminder, final Function1<? super ReminderRealmObject, Unit> onRemoveClickListener) {
            iconImage.setImageResource(R.drawable.ic_lesson_count_down);
            // The hour passed through formatTwoDigits, a colon, and the minute passed through
            // formatTwoDigits make up the time text. The colon char is appended to a String, so it
            // joins as text.
            timeText.setText(AppUtilsKt.formatTwoDigits(reminder.getHour()) + ':'
                + AppUtilsKt.formatTwoDigits(reminder.getMinute()));
            removeImage.setImageResource(R.drawable.ic_remove);
            removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Passes the reminder captured at bind, not one looked up by position when the
                    // tap happens.
                    onRemoveClickListener.invoke(reminder);
                }
            });
        }
    }
}
