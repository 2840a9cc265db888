// Stand-in for PatternLockView's PatternLockUtils (not served by any registry): turns a drawn pattern
// into text.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** The dots' ids in drawing order, e.g. "0124" for top-left, top-middle, top-right, centre. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                text.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
            }
        }
        return text.toString();
    }
}
