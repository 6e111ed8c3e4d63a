// Stand-in for the ad network's display SDK (not served here): an ad's size.
package com.soltebex.sdk.perf.util;

public class MNGAdSize {
    private final int width;
    private final int height;

    public MNGAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
