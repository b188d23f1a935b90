/* Stand-in for the video player API's YouTubePlayerSupportFragment: its view is a TextView in which
   the embedded player (a.f) shows the loaded video id. a(apiKey, listener) starts the player: it
   wraps a connection client (a.d) and the embedded player in the first commit's a.t and hands it to
   the listener, or reports INTERNAL_ERROR when the fragment has no context yet. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.a.d;
import com.google.android.youtube.player.a.f;
import com.google.android.youtube.player.a.t;

public class YouTubePlayerSupportFragment extends Fragment implements c.b_2 {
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
    public void a(String apiKey, c.a_2 listener) {
        com.google.android.youtube.player.a.b_2.a(listener, "listener cannot be null");
        Context context = getContext();
        if (context == null || getActivity() == null) {
            listener.a(this, b_2.INTERNAL_ERROR);
            return;
        }
        player = new f(screen(context));
        listener.a(this, new t(new d(), player), false);
    }

    private TextView screen(Context context) {
        if (screen == null) {
            screen = new TextView(context);
            screen.setGravity(Gravity.CENTER);
        }
        return screen;
    }
}
