/*
 * Holds what a watermark draws: the text lines, their colour and where they go, defaulting to
 * white text at the bottom left.
 */
package com.lorbedor.presentation.ui.camera2;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * What WaterMaskUtils draws on a photo: the lines of text, their colour and where they go.
 */
public class WaterMaskParam {

    public List<String> txt = new ArrayList<>();
    public int txtColor = Color.WHITE;
    public int location = DefWaterMaskParam.Location.left_bottom;

    public WaterMaskParam() {
    }

    /**
     * A null list keeps the empty default; a non-null list is stored as given, not copied, so the
     * caller's later changes show here.
     */
    public WaterMaskParam(List<String> txt) {
        if (txt != null) {
            this.txt = txt;
        }
    }

    public static class DefWaterMaskParam {
        /**
         * Plain int codes 0 to 4; nothing limits the location field to these values.
         */
        public static class Location {
            public static final int left_top = 0;
            public static final int left_bottom = 1;
            public static final int right_top = 2;
            public static final int right_bottom = 3;
            public static final int center = 4;
        }
    }
}
