// The view accessors of fragment_plan_detail that the Kotlin Android Extensions plug-in would
// generate; no build here runs that plug-in.
package kotlinx.android.synthetic.main.fragment_plan_detail

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galvedor.challenge.squat.R

/**
 * Runs findViewById on every access and caches nothing. Either !! throws a NullPointerException if
 * the fragment has no view yet or any more, or if the layout lacks the id.
 */
private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById<T>(id)!!

/**
 * Each property read repeats the lookup, so code that reads one in a loop searches the view tree
 * each time.
 */
val Fragment.ivModel: ImageView get() = find(R.id.ivModel)
val Fragment.tvPlanName: TextView get() = find(R.id.tvPlanName)
val Fragment.tvCategory: TextView get() = find(R.id.tvCategory)
val Fragment.tvDay: TextView get() = find(R.id.tvDay)
val Fragment.flProgressWrapper: FrameLayout get() = find(R.id.flProgressWrapper)
/**
 * Typed as plain View, so widget-specific calls need a cast.
 */
val Fragment.viewProgress: View get() = find(R.id.viewProgress)
val Fragment.rcvDays: RecyclerView get() = find(R.id.rcvDays)
val Fragment.ivNavigateUp: ImageView get() = find(R.id.ivNavigateUp)
val Fragment.ivReset: ImageView get() = find(R.id.ivReset)
val Fragment.ivShowDetail: ImageView get() = find(R.id.ivShowDetail)
val Fragment.ivSelectStartDate: ImageView get() = find(R.id.ivSelectStartDate)
