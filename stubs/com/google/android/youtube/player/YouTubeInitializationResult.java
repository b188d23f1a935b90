/* Stand-in for the video player API's initialization result (short name b_2). */
package com.google.android.youtube.player;

public enum b_2 {
    SUCCESS,
    INTERNAL_ERROR
}
