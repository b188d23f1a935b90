/* Stand-in for the video player API's internal object wrapper (short name w): the embedded player
   hands its view out wrapped (b(view)); a(wrapped) unwraps it. */
package com.google.android.youtube.player.internal;

public final class w {
    private final Object wrapped;

    private w(Object wrapped) {
        this.wrapped = wrapped;
    }

    /** Wraps an object. */
    public static w b(Object object) {
        return new w(object);
    }

    /** Unwraps an object wrapped by b(); anything else comes back as it is. */
    public static Object a(Object object) {
        return object instanceof w ? ((w) object).wrapped : object;
    }
}
