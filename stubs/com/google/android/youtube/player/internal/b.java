/* Stand-in for the video player API's internal preconditions helper (short name b): a(obj, msg)
   returns obj, or throws NullPointerException(msg) when it is null. */
package com.google.android.youtube.player.internal;

public final class b {
    private b() {
    }

    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
