/* Stand-in for the video player API's internal embedded player (short name f): keeps the loaded
   video id, whether it plays (a load plays it; a() plays) and whether it is fullscreen, and shows
   the video id as the text of its TextView. Methods with nothing to keep do nothing. The methods
   declare RemoteException as the remote player's do. */
package com.google.android.youtube.player.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.TextView;

public final class f {
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_PLAYING = "playing";
    private static final String KEY_FULLSCREEN = "fullscreen";
    private static final String KEY_START = "startMillis";

    private final TextView screen;
    private String videoId;
    private int startMillis;
    private boolean playing;
    private boolean fullscreen;

    public f(TextView screen) {
        this.screen = screen;
    }

    /** Plays the loaded video (nothing to play without one). */
    public void a() throws RemoteException {
        if (videoId != null) {
            playing = true;
        }
    }

    public void a(Configuration newConfig) throws RemoteException {
    }

    /** Loads a video from that time and plays it. */
    public void b(String videoId, int timeMillis) throws RemoteException {
        this.videoId = videoId;
        this.startMillis = timeMillis;
        this.playing = videoId != null;
        show();
    }

    /** Sets fullscreen (the player's own setting). */
    public void b(boolean fullscreen) throws RemoteException {
        this.fullscreen = fullscreen;
    }

    public boolean a(int keyCode, KeyEvent event) throws RemoteException {
        return false;
    }

    /** Restores the state saved by r(); false when there is none. */
    public boolean a(Bundle state) throws RemoteException {
        if (state == null || !state.containsKey(KEY_VIDEO_ID)) {
            return false;
        }
        videoId = state.getString(KEY_VIDEO_ID);
        startMillis = state.getInt(KEY_START);
        playing = state.getBoolean(KEY_PLAYING);
        fullscreen = state.getBoolean(KEY_FULLSCREEN);
        show();
        return true;
    }

    /** The player's view, wrapped. */
    public Object s() throws RemoteException {
        return w.b(screen);
    }

    /** Sets fullscreen (as the connection client reports it). */
    public void a(boolean fullscreen) throws RemoteException {
        this.fullscreen = fullscreen;
    }

    public boolean b(int keyCode, KeyEvent event) throws RemoteException {
        return false;
    }

    public void m() throws RemoteException {
    }

    public void e(boolean loop) throws RemoteException {
    }

    public void n() throws RemoteException {
    }

    public void o() throws RemoteException {
    }

    public void p() throws RemoteException {
    }

    public void q() throws RemoteException {
    }

    public void l() throws RemoteException {
    }

    /** The state to save: video id, start time, playing and fullscreen. */
    public Bundle r() throws RemoteException {
        Bundle state = new Bundle();
        state.putString(KEY_VIDEO_ID, videoId);
        state.putInt(KEY_START, startMillis);
        state.putBoolean(KEY_PLAYING, playing);
        state.putBoolean(KEY_FULLSCREEN, fullscreen);
        return state;
    }

    private void show() {
        screen.setText(videoId == null ? "" : videoId);
    }
}
