/* Stand-in for the video player API's internal preconditions helper (short name b_2): a(obj, msg)
   returns obj, or throws NullPointerException(msg) when it is null. */
package com.google.android.youtube.player.a;

public final class b_2 {
    private b_2() {
    }

    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
