/*
 * Implements YouTubePlayer by forwarding each call to the object held in field b. A
 * RemoteException from any forwarded call is wrapped in r and rethrown, so none of these methods
 * declares it. Field a is used only by the constructor and by b(boolean), which calls b.a and then
 * a.a with the same flag, followed by a.d().
 */
package com.google.android.youtube.player.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

public final class t implements com.google.android.youtube.player.YouTubePlayer {
    private d a;
    private f b;

    /**
     * Both arguments pass through the static a of class b, each with its own message, before being
     * stored; neither field is reassigned later.
     */
    public t(d connectionClient, f embeddedPlayer) {
        this.a = com.google.android.youtube.player.internal.b.a(connectionClient, "connectionClient cannot be null");
        this.b = com.google.android.youtube.player.internal.b.a(embeddedPlayer, "embeddedPlayer cannot be null");
    }

    @Override
    public final void play() {
        try {
            this.b.a();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void a(Configuration newConfig) {
        try {
            this.b.a(newConfig);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    @Override
    public final void loadVideo(String videoId) {
        // Passes 0 as the second argument, so both overloads end in the same call on b.
        this.loadVideo(videoId, 0);
    }

    public final void loadVideo(String videoId, int timeMillis) {
        try {
            this.b.b(videoId, timeMillis);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        try {
            // Unlike b(boolean), this calls b.b and leaves field a alone.
            this.b.b(fullscreen);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final boolean a(int keyCode, KeyEvent event) {
        try {
            return this.b.a(keyCode, event);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final boolean a(Bundle state) {
        try {
            return this.b.a(state);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final View b() {
        try {
            // Whatever w.a returns is cast to View, so a non-View result fails here with
            // ClassCastException.
            return (View) w.a(this.b.s());
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void b(boolean fullscreen) {
        try {
            this.b.a(fullscreen);
            // a.a runs only after b.a has returned, and a.d() below runs only if neither call
            // threw, because a RemoteException leaves through r.
            this.a.a(fullscreen);
        } catch (RemoteException e) {
            throw new r(e);
        }

        this.a.d();
    }

    public final boolean b(int keyCode, KeyEvent event) {
        try {
            return this.b.b(keyCode, event);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void c() {
        try {
            this.b.m();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void c(boolean loop) {
        try {
            this.b.e(loop);
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void d() {
        try {
            this.b.n();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void e() {
        try {
            this.b.o();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void f() {
        try {
            this.b.p();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void g() {
        try {
            this.b.q();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final void h() {
        try {
            this.b.l();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }

    public final Bundle i() {
        try {
            return this.b.r();
        } catch (RemoteException e) {
            throw new r(e);
        }
    }
}
