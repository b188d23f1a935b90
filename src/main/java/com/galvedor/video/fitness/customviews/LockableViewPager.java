/*
 * A ViewPager whose user swiping can be switched off. While swipeLocked is true, touch
 * interception, touch handling and horizontal-scroll queries all report false, so drags never move
 * pages. Only these touch and scroll paths are gated, so the flag does not block page changes made
 * from code.
 */
package com.galvedor.video.fitness.customviews;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class LockableViewPager extends ViewPager {
    private boolean swipeLocked;

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !this.swipeLocked && super.canScrollHorizontally(direction);
    }

    public final boolean getSwipeLocked() {
        return this.swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return !this.swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return !this.swipeLocked && super.onTouchEvent(event);
    }

    public final void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // The pager starts locked, so one inflated from layout ignores swipes until
        // setSwipeLocked(false) is called.
        this.swipeLocked = true;
    }
}
