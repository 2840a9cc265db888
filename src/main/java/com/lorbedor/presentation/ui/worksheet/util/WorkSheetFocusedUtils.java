package com.lorbedor.presentation.ui.worksheet.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per control id, when a record field last gained focus (key true) and when focus was
 * last handed on (key false). The field view holders subtract these times from now to tell a real
 * focus change from the quick focus/unfocus pairs that RecyclerView rebinding produces.
 */
public class WorkSheetFocusedUtils {

    private static volatile WorkSheetFocusedUtils sInstance;

    private final Map<String, Long> mFocusedTimes = new HashMap<>();
    private final Map<String, Long> mUnfocusedTimes = new HashMap<>();

    private WorkSheetFocusedUtils() {
    }

    public static WorkSheetFocusedUtils getInstance() {
        if (sInstance == null) {
            synchronized (WorkSheetFocusedUtils.class) {
                if (sInstance == null) {
                    sInstance = new WorkSheetFocusedUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Records now under the given state for the control.
     */
    public synchronized void putTime(boolean focused, String controlId) {
        (focused ? mFocusedTimes : mUnfocusedTimes).put(controlId, System.currentTimeMillis());
    }

    /**
     * The time last recorded under the given state for the control, or 0 when none was recorded
     * (so "now minus it" is large and counts as a real change).
     */
    public synchronized long getLastFocusedTime(String controlId, boolean focused) {
        Long time = (focused ? mFocusedTimes : mUnfocusedTimes).get(controlId);
        return time == null ? 0 : time;
    }
}
