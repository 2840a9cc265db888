/*
 * Plain public fields for a multi-click setup: both constructors set the count and callback,
 * period defaults to 1000 unless given, and lastClickTime is left for callers to update.
 */
package com.lorbedor.app.utils.model;

import com.lorbedor.app.common.ResultCallback2;

public class MultipleClick {
    public int clickTimes = 1;
    public int period = 1000;
    public long lastClickTime;
    public int clickCount;
    public ResultCallback2<Void> callback;

    public MultipleClick(int count, int period, ResultCallback2<Void> callback) {
        this.clickCount = count;
        this.period = period;
        this.callback = callback;
    }

    /**
     * Leaves period at its 1000 default.
     */
    public MultipleClick(int count, ResultCallback2<Void> callback) {
        this.clickCount = count;
        this.callback = callback;
    }
}
