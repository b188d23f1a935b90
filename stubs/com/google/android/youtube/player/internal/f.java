/* Stand-in for the video player API's internal embedded player (short name f): keeps the loaded
   video id, whether it plays (a load plays when autoplay is on; a() plays) and whether it is
   fullscreen, and shows the video id as the text of its TextView. Methods with nothing to keep do
   nothing. The methods declare RemoteException as the remote player's do. */
package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.TextView;

public final class f {
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_PLAYING = "playing";
    private static final String KEY_FULLSCREEN = "fullscreen";
    private static final String KEY_AUTO_PLAY = "autoPlay";
    private static final String KEY_START = "startMillis";

    private final TextView screen;
    private String videoId;
    private int startMillis;
    private boolean playing;
    private boolean fullscreen;
    private boolean autoPlay;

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

    /** Loads a video from that time; it plays when autoplay is on. */
    public void b(String videoId, int timeMillis) throws RemoteException {
        this.videoId = videoId;
        this.startMillis = timeMillis;
        this.playing = autoPlay && videoId != null;
        show();
    }

    /** Sets autoplay. */
    public void b(boolean autoPlay) throws RemoteException {
        this.autoPlay = autoPlay;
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
        autoPlay = state.getBoolean(KEY_AUTO_PLAY);
        show();
        return true;
    }

    /** The player's view, wrapped. */
    public Object s() throws RemoteException {
        return w.b(screen);
    }

    /** Sets fullscreen. */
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

    /** The state to save: video id, start time, playing, fullscreen and autoplay. */
    public Bundle r() throws RemoteException {
        Bundle state = new Bundle();
        state.putString(KEY_VIDEO_ID, videoId);
        state.putInt(KEY_START, startMillis);
        state.putBoolean(KEY_PLAYING, playing);
        state.putBoolean(KEY_FULLSCREEN, fullscreen);
        state.putBoolean(KEY_AUTO_PLAY, autoPlay);
        return state;
    }

    private void show() {
        screen.setText(videoId == null ? "" : videoId);
    }
}
