// The view accessors of fragment_exercises that the Kotlin Android Extensions plug-in would
// generate; no build here runs that plug-in.
package kotlinx.android.synthetic.main.fragment_exercises

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.galvedor.challenge.squat.R

private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById<T>(id)!!

val Fragment.edtSearch: EditText get() = find(R.id.edtSearch)
val Fragment.rcvGenres: RecyclerView get() = find(R.id.rcvGenres)
val Fragment.llNoMatchesFound: LinearLayout get() = find(R.id.llNoMatchesFound)
