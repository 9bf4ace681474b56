// Stand-in for the ads SDK's AdSize; f is the 320x50 banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize f = new AdSize(320, 50);
    private final int w, h;

    public AdSize(int width, int height) { w = width; h = height; }
    public int a() { return w; }
    public int b() { return h; }
}
