/* Stand-in for the video player API's internal unchecked wrapper (short name r) of a
   RemoteException from the player service. */
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

public final class r extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public r(RemoteException cause) {
        super(cause);
    }
}
