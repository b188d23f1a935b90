/*
 * Draws a horizontal divider drawable beneath each visible RecyclerView child, spanning the list's
 * width inside its horizontal padding. The second constructor recolors the divider once when it is
 * created.
 */
package com.galvedor.video.fitness.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.util.setDrawableColor

class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * Needs a non-null context and the line_divider drawable; each !! throws if either is missing.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context!!, R.drawable.line_divider)!!

    constructor(context: Context?, color: Int) : this(context) {
        divider.setDrawableColor(color)
    }

    // Draws the divider below every child view
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEach {
                    val lp = it.layoutParams as RecyclerView.LayoutParams
                    // The divider starts just past the child's bottom margin. For example, a child
                    // ending at 200 with a 4px margin and a 2px-tall drawable gets bounds from 204
                    // to 206.
                    val top = it.bottom + lp.bottomMargin
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
    }
}
