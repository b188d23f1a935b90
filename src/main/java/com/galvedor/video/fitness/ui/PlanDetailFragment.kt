/*
 * Shows the current plan's progress and day grid, with actions to open a day, pick the start date
 * or restart the plan. The plan object is taken from WorkoutManager when the fragment is created
 * and is edited in place. Tapping a reached day opens DayFragment, the date picker sets startDate,
 * and the restart dialog clears day, lesson and startDate. After each edit the progress bar and
 * grid are refreshed, and date and restart edits are also saved through PlanRepository on a
 * background task.
 */
package com.galvedor.video.fitness.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.adapter.DayAdapter
import com.galvedor.video.fitness.data.realm.repository.PlanRepository
import com.galvedor.video.fitness.data.WorkoutManager
import com.galvedor.video.fitness.ui.dialog.CommonAlertDialog
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog
import com.galvedor.video.fitness.util.ResourceUtils
import com.galvedor.video.fitness.util.AppUtilsKt
import com.galvedor.video.fitness.util.loadAssetImage
import com.galvedor.video.fitness.util.AsyncRunner
import java.util.Calendar
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_plan_detail.*

class PlanDetailFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_plan_detail

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    // Read once when the fragment is created. Every edit below changes this same object.
    private val plan = WorkoutManager.currentPlan
    private var adapter: DayAdapter? = null
    // Holds the chosen start date between dialog openings, so the picker opens at the last
    // confirmed choice.
    private val calendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivModel.loadAssetImage("${WorkoutManager.currentCategory.name.toLowerCase()}.png")
        tvPlanName.text = WorkoutManager.levelName
        tvCategory.text = WorkoutManager.currentCategory.name
        refreshProgress()
        // The callback receives the tapped day index. Only days up to plan.day can be opened; any
        // later day shows an error dialog instead.
        adapter = DayAdapter(WorkoutManager.days, plan) {
            if (it <= plan.day) {
                WorkoutManager.dayIndex = it
                addFragment(DayFragment.Factory.create {
                    // A rest day calls back while this view is gone; onViewCreated refreshes it.
                    if (this@PlanDetailFragment.view != null) {
                        refreshProgress()
                        adapter?.notifyDataSetChanged()
                    }
                })
            } else {
                (CommonAlertDialog.Companion).show(
                    childFragmentManager,
                    getString(R.string.error),
                    getString(R.string.msg_lessons_not_ready),
                    false,
                    null
                )
            }
        }
        // The day grid has five columns per row.
        rcvDays.layoutManager = GridLayoutManager(requireContext(), 5)
        rcvDays.adapter = adapter
        ivNavigateUp.setOnClickListener {
            onToolbarBackClicked()
        }

        ivReset.setOnClickListener {
            showRestartDialog()
        }

        ivShowDetail.setOnClickListener {
            addFragment(PlanSummaryFragment())
        }

        // With no saved start date, the calendar keeps the time it was created with.
        val startDate = plan.startDate
        if (startDate != null) {
            calendar.timeInMillis = startDate.time
        }
        AppUtilsKt.clearHourAndMinute(calendar)
        // The picker has no date listener. onClick is overridden so that only the positive button
        // copies the picked date into the calendar and the plan, before the dialog's own handling
        // runs.
        val startDateDialog = object : DatePickerDialog(
            requireContext(), null, calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ) {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    calendar[Calendar.YEAR] = datePicker.year
                    calendar[Calendar.MONTH] = datePicker.month
                    calendar[Calendar.DAY_OF_MONTH] = datePicker.dayOfMonth
                    plan.startDate = calendar.time
                    adapter?.notifyDataSetChanged()
                    // The save runs off the main thread, while the grid redraws at once from the
                    // in-memory plan.
                    AsyncRunner.runAsync {
                        PlanRepository.INSTANCE.save(plan)
                    }
                }
                super.onClick(dialog, which)
            }
        }
        ivSelectStartDate.setOnClickListener {
            // The dialog is built once, so it is reset to the calendar's date before each showing.
            // A date picked and then cancelled is therefore discarded.
            startDateDialog.updateDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            startDateDialog.setTitle("")
            startDateDialog.show()
        }
    }

    private fun refreshProgress() {
        // The label shows plan.day + 1, capped at 30. For example, day 29 and day 35 both show 30.
        tvDay.text = getString(R.string.day, min(plan.day + 1, 30))
        // Posted so the wrapper has been laid out and its width is known.
        flProgressWrapper.post {
            val day =
                if (plan.day == 1)
                    2
                else
                    plan.day
            viewProgress.layoutParams =
                viewProgress.layoutParams.apply {
                    // The width is the wrapper's width minus padding on both sides, scaled by day
                    // / 30. Example: an inner width of 600 px on day 10 gives 200 px, and day 0
                    // gives 0.
                    width =
                        ((flProgressWrapper.width - ResourceUtils.getDimensionPx(R.dimen.padding_super_tiny) * 2) * day / 30.0).toInt()
                }
        }
    }

    private fun showRestartDialog() {
        (ConfirmationDialog.Companion).show(
            childFragmentManager,
            getString(R.string.restart),
            true,
            getString(R.string.msg_restart_confirmation),
            {
                // Day, lesson and startDate are reset together before the save, so the stored plan
                // matches the refreshed view.
                plan.day = 0
                plan.lesson = -1
                plan.startDate = null
                AsyncRunner.runAsync {
                    PlanRepository.INSTANCE.save(plan)
                }
                refreshProgress()
                adapter?.notifyDataSetChanged()
            },
            null
        )
    }
}
