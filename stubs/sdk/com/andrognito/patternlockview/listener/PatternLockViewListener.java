// Stand-in for PatternLockView's PatternLockViewListener (not served by any registry): the drawing of
// a pattern as it starts, grows, completes or is cleared.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
