/*
 * Builds a two-level expandable list in which each genre header expands to show its exercises, on
 * top of the thoughtbot ExpandableRecyclerViewAdapter. The library calls the create methods to
 * inflate header and exercise rows. It then calls the bind methods with a group and, for children,
 * a child index. Only groups that are Genre instances get their child rows bound. Tapping an
 * exercise row passes the genre title and the exercise to the callback given at construction.
 */
package com.galvedor.video.fitness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.data.model.Exercise
import com.galvedor.video.fitness.data.model.Genre
import com.galvedor.video.fitness.util.ResourceUtils
import com.galvedor.video.fitness.util.loadAssetImage
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class ExpandableExerciseAdapter(
    groups: List<ExpandableGroup<*>>,
    private val itemClickListener: (genre: String, exercise: Exercise) -> Unit
) : ExpandableRecyclerViewAdapter<ExpandableExerciseAdapter.GenreViewHolder, ExpandableExerciseAdapter.ExerciseViewHolder>(groups) {

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): GenreViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.list_item_genre, parent, false)

        return GenreViewHolder(itemView)
    }

    override fun onBindGroupViewHolder(holder: GenreViewHolder?, groupPosition: Int, group: ExpandableGroup<*>?) {
        holder?.titleView?.let {
            // The group title is put into the exercise_name format string and the result is
            // upper-cased.
            it.text = ResourceUtils.getString(R.string.exercise_name).format(group?.title).toUpperCase()
        }
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ExerciseViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.list_item_exercise, parent, false)

        return ExerciseViewHolder(itemView)
    }

    override fun onBindChildViewHolder(
        holder: ExerciseViewHolder?,
        groupPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        group?.let { g ->
            if (g is Genre) {
                holder?.let {
                    // childIndex indexes the genre's items list; an item that is not an Exercise
                    // fails this cast with ClassCastException.
                    val exercise = g.items[childIndex] as Exercise
                    it.bind(g.title, exercise,
                        View.OnClickListener {
                            // The item is read again when the row is tapped, not taken from the
                            // exercise bound above.
                            itemClickListener(g.title, g.items[childIndex])
                        })
                }
            }
        }
    }

    class GenreViewHolder(itemView: View) : GroupViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tvGenre)
    }

    class ExerciseViewHolder(itemView: View) : ChildViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.tvExerciseName)
        private val iconView = itemView.findViewById<ImageView>(R.id.ivDescription)

        fun bind(groupName: String, exercise: Exercise, clickListener: View.OnClickListener) {
            // The lower-cased genre title is the asset folder and the icon name gets a .png
            // suffix, so genre "Legs" with icon "squat" loads legs/squat.png.
            iconView.loadAssetImage("${groupName.toLowerCase()}/${exercise.icon}.png")
            nameView.text = exercise.name
            itemView.setOnClickListener(clickListener)
        }
    }
}
