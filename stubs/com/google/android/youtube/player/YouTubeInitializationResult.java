/* Stand-in for the video player API's YouTubeInitializationResult. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
