package com.galvedor.video.fitness.util2;

import a.c.b.i;
import a.j;

final class CallbackRunnable implements Runnable {
    private final a.c.a.a_2<j> callback;

    @Override
    public final void run() {
        // Runs the wrapped function on the executor's thread, not the caller's.
        i.a(this.callback.a(), "invoke(...)");
    }

    CallbackRunnable(a.c.a.a_2<j> f) {
        this.callback = f;
    }
}
