/* Stand-in for the ads library's banner view (short name e_2): a plain TextView that reads "Ad".
   a(AdRequest) loads: after a post to the main thread it tells the listener set by then that the
   ad loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class e_2 extends TextView {
    private d_2 adSize;
    private String adUnitId;
    private a_2 listener;

    public e_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(d_2 size) {
        this.adSize = size;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: succeeds after a post to the main thread. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 current = listener;
            if (current != null) {
                current.a();
            }
        });
    }
}
