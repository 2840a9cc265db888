/*
 * Picks a toolbar colour from a bitmap. The bitmap is shrunk to a 32×32 sample, its clearly
 * coloured pixels are grouped into 4-bit-per-channel buckets, the fullest bucket is averaged, and
 * the average is darkened step by step.
 */
package com.lorbedor.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Colours taken from pictures.
 */
public class PaletteUtil {

    /** Fallback when the picture has no usable colour (mid blue). */
    private static final int DEFAULT_COLOR = 0xFF2196F3;
    private static final int SAMPLE_SIZE = 32;

    private PaletteUtil() {
    }

    /**
     * A toolbar colour that matches the picture: its most frequent clearly coloured shade
     * (greys, near-black and near-white ignored; shades grouped 16 steps per channel),
     * darkened until white title text stays readable. Opaque.
     */
    public static int getActionBarRecommendColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return DEFAULT_COLOR;
        }
        // Sampling keeps the work at 1024 pixels whatever the picture's size. createScaledBitmap
        // may return the input itself, so the sample is recycled only when it is a new bitmap.
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, SAMPLE_SIZE, SAMPLE_SIZE, true);
        int[] pixels = new int[SAMPLE_SIZE * SAMPLE_SIZE];
        sample.getPixels(pixels, 0, SAMPLE_SIZE, 0, 0, SAMPLE_SIZE, SAMPLE_SIZE);
        if (sample != bitmap) {
            sample.recycle();
        }

        Map<Integer, int[]> buckets = new HashMap<>();
        // A bucket takes the lead only when its count strictly passes the best so far, so on a tie
        // the bucket that reached the count first wins.
        int bestKey = -1;
        int bestCount = 0;
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            Color.colorToHSV(pixel, hsv);
            // Since && binds tighter than ||, the last test drops only pixels that are both bright
            // (value above 0.95) and pale (saturation under 0.35).
            if (hsv[1] < 0.25f || hsv[2] < 0.15f || hsv[2] > 0.95f && hsv[1] < 0.35f) {
                continue;
            }
            // The top 4 bits of each channel form the key. For example, red 0x21, green 0x96 and
            // blue 0xF3 give 2<<8 | 9<<4 | 15 = 0x29F.
            int key = (Color.red(pixel) >> 4) << 8 | (Color.green(pixel) >> 4) << 4 | (Color.blue(pixel) >> 4);
            int[] sum = buckets.get(key);
            if (sum == null) {
                sum = new int[4];
                buckets.put(key, sum);
            }
            sum[0] += Color.red(pixel);
            sum[1] += Color.green(pixel);
            sum[2] += Color.blue(pixel);
            sum[3]++;
            if (sum[3] > bestCount) {
                bestCount = sum[3];
                bestKey = key;
            }
        }
        if (bestKey < 0) {
            return DEFAULT_COLOR;
        }
        int[] sum = buckets.get(bestKey);
        int color = Color.rgb(sum[0] / sum[3], sum[1] / sum[3], sum[2] / sum[3]);

        Color.colorToHSV(color, hsv);
        // Each step lowers the HSV value by 0.05. The loop stops once luminance is at most 0.45 or
        // the value is no longer above 0.2, so a bright hue can stay above 0.45.
        while (luminance(color) > 0.45 && hsv[2] > 0.2f) {
            hsv[2] -= 0.05f;
            color = Color.HSVToColor(hsv);
        }
        return color | 0xFF000000;
    }

    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255d;
    }
}
