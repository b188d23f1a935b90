/*
 * Adapts a Kotlin no-argument function to Runnable so AsyncRunner can submit it to its executor.
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class CallbackRunnable implements Runnable {
    private final Function0<Unit> callback;

    @Override
    public final void run() {
        // Runs the callback, then checks that it did not return null instead of Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(), "invoke(...)");
    }

    CallbackRunnable(Function0<Unit> f) {
        this.callback = f;
    }
}
