package com.lorbedor.presentation.ui.task.view.customView;

/**
 * Random numbers for the snow flakes: an int below an upper bound, or a float in a range.
 */
public class Random {

    private static final java.util.Random RANDOM = new java.util.Random();

    /**
     * 0 (included) to upper (excluded).
     */
    public int getRandom(int upper) {
        return upper <= 0 ? 0 : RANDOM.nextInt(upper);
    }

    /**
     * 0 to upper.
     */
    public float getRandom(float upper) {
        return RANDOM.nextFloat() * upper;
    }

    /**
     * lower to upper.
     */
    public float getRandom(float lower, float upper) {
        float min = Math.min(lower, upper);
        float max = Math.max(lower, upper);
        return RANDOM.nextFloat() * (max - min) + min;
    }
}
