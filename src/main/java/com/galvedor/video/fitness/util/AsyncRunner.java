/*
 * Runs Kotlin callbacks on one shared background thread, so submitted tasks run one at a time in
 * the order they are submitted.
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the callback runs later on the executor thread.
     */
    public static final void runAsync(Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "f");
        executor.execute(new CallbackRunnable(function0));
    }
}
