package com.lorbedor.data.model.net.apk;

/**
 * A colour as alpha, red, green and blue.
 */
public class ColorRgb {

    public int a;
    public int r;
    public int g;
    public int b;

    public ColorRgb() {
    }

    public ColorRgb(int a, int r, int g, int b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
