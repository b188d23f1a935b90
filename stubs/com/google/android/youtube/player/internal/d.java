/* Stand-in for the video player API's internal connection client (short name d): with no player
   service to reach, it keeps only the fullscreen state it is told. */
package com.google.android.youtube.player.internal;

public final class d {
    private boolean fullscreen;

    public d() {
    }

    /** Notes the fullscreen state. */
    public void a(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /** Would tell the service about a state change; nothing to tell here. */
    public void d() {
    }
}
