/* Stand-in for the ads library's AdSize: a width and height in dp; SMART_BANNER, the one size the
   app asks for, is a full-width banner (-1 width meaning "match the parent"). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
