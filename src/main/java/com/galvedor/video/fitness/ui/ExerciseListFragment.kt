/*
 * Shows the workout genres as an expandable list that narrows as the user types in the search box,
 * and opens an exercise's detail on tap. Every text change rebuilds the list from
 * WorkoutManager.genres. Each genre keeps only exercises whose name contains the trimmed term, and
 * genres left empty are dropped. A new adapter is then made with every group expanded. When
 * nothing matches, the list is hidden and the no-matches view is shown instead.
 */
package com.galvedor.video.fitness.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.App
import com.galvedor.video.fitness.adapter.ExpandableExerciseAdapter
import com.galvedor.video.fitness.customviews.DividerItemDecoration
import com.galvedor.video.fitness.data.model.Exercise
import com.galvedor.video.fitness.data.model.Genre
import com.galvedor.video.fitness.data.WorkoutManager
import com.galvedor.video.fitness.util.ResourceUtils
import com.galvedor.video.fitness.util.hide
import com.galvedor.video.fitness.util.show
import kotlinx.android.synthetic.main.fragment_exercises.*

class ExerciseListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_exercises

    private var adapter: ExpandableExerciseAdapter? = null

    // Builds a new Genre with the same title, keeping only items whose name contains the term,
    // ignoring case. The source genre is not changed.
    private class GenreFilter(private val term: CharSequence) :
        (Genre) -> Genre {
        override fun invoke(genre: Genre) =
            Genre(
                genre.title,
                genre.items.filter { it.name.contains(term, true) })
    }

    // Drops genres that GenreFilter emptied, so a genre with no matching exercise gets no header
    // row.
    private object NonEmptyGenreFilter : (Genre) -> Boolean {
        override fun invoke(genre: Genre) = genre.items.isNotEmpty()
    }

    // Given to every new adapter. It opens the detail fragment for the tapped exercise with the
    // given title and tells the ad manager an action happened.
    private val onExerciseSelected: (String, Exercise) -> Unit = { title, exercise ->
        addFragment(ExerciseDetailFragment.FACTORY.newInstance(true, title, exercise))
        App.adManager.onAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.exercise))
        rcvGenres.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                ResourceUtils.getColor(R.color.athens_gray)
            )
        )
        // Fills the list once before any typing. The watcher repeats this on every text change.
        filterExercises()
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterExercises()
            }
        })
    }

    // Flat row position of the group at toIndex: one row per group plus the items of listed groups before it.
    private fun countRows(genres: List<ExpandableGroup<*>>, toIndex: Int, expandedGroups: List<Int>): Int {
        var count = 0
        for (i in 0 until toIndex) {
            // Example: with two expanded groups of 3 and 4 items and toIndex 2, the count is
            // (1+3)+(1+4) = 9.
            count += if (expandedGroups.indexOf(i) < 0) 1 else 1 + genres[i].itemCount
        }
        return count
    }

    private fun filterExercises() {
        val expandedGroups = mutableListOf<Int>()
        val term = edtSearch.text.trim()
        // A blank term, including one made only of spaces, shows every genre unfiltered.
        val genres = if (term.isBlank()) {
            WorkoutManager.genres
        } else {
            WorkoutManager.genres.asSequence().map(GenreFilter(term))
                .filter(NonEmptyGenreFilter)
                .toList()
        }
        if (genres.isEmpty()) {
            rcvGenres.hide()
            llNoMatchesFound.show()
            return
        }
        llNoMatchesFound.hide()
        rcvGenres.show()

        // Every index is marked as expanded up front, so countRows adds each earlier group's items
        // when it computes a position.
        genres.forEachIndexed { index, _ ->
            expandedGroups.add(index)
        }
        // A fresh adapter is made on each search, so groups the user collapsed all start open
        // again.
        val newAdapter = ExpandableExerciseAdapter(genres, onExerciseSelected)

        // toggleGroup takes a flat row position. Each position is therefore computed as if the
        // earlier groups are already open, and toggling in index order makes that true as the loop
        // runs. Example: groups of 3 and 2 items are toggled at rows 0 and 4.
        newAdapter.groups.forEachIndexed { index, _ ->
            newAdapter.toggleGroup(countRows(newAdapter.groups, index, expandedGroups))
        }

        rcvGenres.adapter = newAdapter
        adapter = newAdapter
    }
}
