/*
 * Reads the system Resources' display metrics, which describe the whole screen rather than one
 * activity's configuration.
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public final class ScreenMetrics {
    public static final ScreenMetrics instance = new ScreenMetrics();

    private ScreenMetrics() {
    }

    public final int getScreenWidth() {
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull((Object) system, "Resources.getSystem()");
        return system.getDisplayMetrics().widthPixels;
    }

    public final int dpToPx(int dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull((Object) system, "Resources.getSystem()");
        // The cast truncates: 10 dp at density 1.5 gives 15 px, while 3 dp gives 4.5 and then 4
        // px.
        return (int) (((float) dp) * system.getDisplayMetrics().density);
    }
}
