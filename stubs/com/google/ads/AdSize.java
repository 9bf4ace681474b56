// Stand-in for the old ads API's AdSize: a width and height.
package com.google.ads;

public final class AdSize {
    private final int w, h;

    public AdSize(int width, int height) { w = width; h = height; }
    public int a() { return w; }
    public int b() { return h; }
}
