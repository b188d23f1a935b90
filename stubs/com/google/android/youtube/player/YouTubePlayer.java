/* Stand-in for the video player API's player interface (short name c): a(boolean) the flag t.java
   passes as autoplay, a(String) load a video, a() play; with the provider interface c.b_2 and the
   initialized listener c.a_2. */
package com.google.android.youtube.player;

public interface c {
    /** Plays the loaded video. */
    void a();

    /** Loads a video by id. */
    void a(String videoId);

    /** Whether a loaded video starts playing by itself. */
    void a(boolean autoPlay);

    /**
     * Something that hands out a player (the fragment). Inside a.t, which implements c, the simple
     * name b_2 means this member type, not a.b_2; so the null check a.t calls as b_2.a(obj, msg)
     * is reachable here too and hands over to a.b_2.
     */
    interface b_2 {
        static <T> T a(T object, String message) {
            return com.google.android.youtube.player.a.b_2.a(object, message);
        }
    }

    /** Hears how starting a player went. */
    interface a_2 {
        void a(b_2 provider, c player, boolean wasRestored);

        void a(b_2 provider, com.google.android.youtube.player.b_2 result);
    }
}
