package com.galvedor.video.fitness.util2;

import a.c.b.i;
import a.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRunner {
    /**
     * One worker thread runs submitted functions one at a time, in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final void runAsync(a.c.a.a_2<j> function0) {
        i.b(function0, "f");
        executor.execute(new CallbackRunnable(function0));
    }
}
