/* Stand-in for the ads library's ad listener (short name a_2): every callback does nothing unless
   overridden. a() loaded, a(int) failed, b() opened, c() closed, d() and e() other events. */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load with that error code. */
    public void a(int errorCode) {
    }

    /** The ad opened (is showing). */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
