/*
 * Stand-alone extension helpers for Android views, fragments and drawables. They find fragments
 * and views, recolor drawables, switch view visibility, hide the soft keyboard, turn off the
 * bottom navigation shift mode, and load asset images with Glide. No helper keeps shared state.
 * The keyboard and navigation helpers log failures with Timber instead of throwing.
 */
package com.galvedor.video.fitness.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Compares exact runtime classes, so a subclass of clazz does not match; gives the first match or
 * null.
 */
fun <T : Fragment> FragmentManager.findFragment(clazz: Class<T>): T? =
    fragments.find { it.javaClass == clazz } as? T

/**
 *  Returns the view with the specified ID, or `null` if the view isn't found.
 */
fun <T : View> android.support.v7.app.AppCompatActivity.findViewOrNull(@IdRes id: Int): T? = findViewById(id)

/**
 *  Set the color of a drawable
 */
fun Drawable.setDrawableColor(@ColorInt colorInt: Int) {
    // Drawables of any other type are left unchanged.
    when (this) {
        is ShapeDrawable -> this.paint.color = colorInt
        is GradientDrawable -> this.setColor(colorInt)
        is ColorDrawable -> this.color = colorInt
    }
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    try {
        val menuView = getChildAt(0) as BottomNavigationMenuView

        // Reflection on the private mShiftingMode field; if the field or the child view types
        // differ, the exception is caught and logged below.
        val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        // Field access is switched back off after the write.
        shiftingMode.isAccessible = false

        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShifting(false)
            // set once again checked value, so view will be updated

            item.setChecked(item.getItemData().isChecked)
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}

fun <T : Fragment> T.hideKeyboard() {
    try {
        val view = this.activity?.currentFocus
        if (view != null) {
            // With no context or service, imm is null and nothing is hidden; flag 0 requests no
            // extra hide options.
            val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)

    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while hide() below uses GONE and frees it.
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun ImageView.loadAssetImage(fileName: String) {
    // fileName is relative to the assets folder and is read through the android_asset file URI.
    Glide
        .with(context)
        .load(Uri.parse("file:///android_asset/$fileName"))
        .into(this)
}
