/* Stand-in for the video player API's YouTubePlayerSupportFragment: its view is a TextView in which
   the embedded player (internal.f) shows the loaded video id. initialize(key, listener) starts the
   player: it wraps a connection client (internal.d) and the embedded player in the first commit's
   internal.t and hands it to the listener, or reports INTERNAL_ERROR when the fragment has no context yet. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.internal.b;
import com.google.android.youtube.player.internal.d;
import com.google.android.youtube.player.internal.f;
import com.google.android.youtube.player.internal.t;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private f player;

    public YouTubePlayerSupportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = screen(inflater.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /** Starts the player and tells the listener how it went. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        b.a(listener, "listener cannot be null");
        Context context = getContext();
        if (context == null || getActivity() == null) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INTERNAL_ERROR);
            return;
        }
        player = new f(screen(context));
        listener.onInitializationSuccess(this, new t(new d(), player), false);
    }

    private TextView screen(Context context) {
        if (screen == null) {
            screen = new TextView(context);
            screen.setGravity(Gravity.CENTER);
        }
        return screen;
    }
}
