/* Stand-in for the video player API's YouTubePlayer: the members that internal.t implements, with
   the Provider that hands out a player (the fragment) and the OnInitializedListener that hears how
   starting one went. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void play();

    /** Loads a video by id and plays it. */
    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
