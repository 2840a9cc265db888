package com.lorbedor.presentation.ui.schedule.adapter;

import android.graphics.Color;

/**
 * The colours of event categories. A category keeps its colour as an index into this palette
 * (99, the default category's, and any other unknown index give the first colour).
 */
public final class ScheduleColors {

    public static final int[] PALETTE = {
            Color.parseColor("#2196F3"), Color.parseColor("#F44336"), Color.parseColor("#4CAF50"),
            Color.parseColor("#FF9800"), Color.parseColor("#9C27B0"), Color.parseColor("#00BCD4"),
            Color.parseColor("#795548"), Color.parseColor("#607D8B")};

    private ScheduleColors() {
    }

    public static int color(int index) {
        return index >= 0 && index < PALETTE.length ? PALETTE[index] : PALETTE[0];
    }
}
