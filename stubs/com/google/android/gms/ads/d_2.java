/* Stand-in for the ads library's ad size (short name d_2): a width and height in dp; g is the one
   size the app asks for (a full-width banner, -1 width meaning "match the parent"). */
package com.google.android.gms.ads;

public final class d_2 {
    public static final d_2 g = new d_2(-1, 50);

    private final int width;
    private final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
