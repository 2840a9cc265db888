package com.lorbedor.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of {@link DownRefreshListView} that drives its header. A pull that starts with
 * the first row in view opens the header by a third of the finger's travel; past the header's
 * height the header says "release", and letting go there starts the refresh. It never consumes
 * the touch, so the list still scrolls and clicks.
 */
class PullTouchListener implements View.OnTouchListener {

    /** The list's header states (same values as in DownRefreshListView). */
    private static final int STATE_RELEASE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    /** Finger travel per pixel of header opening. */
    private static final int RATIO = 3;

    private final DownRefreshListView list;

    PullTouchListener(DownRefreshListView list) {
        this.list = list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!list.pullEnabled) {
            return false;
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (list.firstVisibleItem == 0 && !list.isRecorded) {
                    list.isRecorded = true;
                    list.startY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!list.isRecorded && list.firstVisibleItem == 0) {
                    list.isRecorded = true;
                    list.startY = y;
                }
                if (list.state == STATE_REFRESHING || !list.isRecorded) {
                    break;
                }
                int distance = y - list.startY;
                if (list.state == STATE_RELEASE) {
                    list.setSelection(0);
                    if (distance > 0 && distance / RATIO < list.headerHeight) {
                        list.state = STATE_PULL;
                        list.isBack = true;
                        list.updateHeaderState();
                    } else if (distance <= 0) {
                        list.state = STATE_DONE;
                        list.updateHeaderState();
                    }
                } else if (list.state == STATE_PULL) {
                    list.setSelection(0);
                    if (distance / RATIO >= list.headerHeight) {
                        list.state = STATE_RELEASE;
                        list.updateHeaderState();
                    } else if (distance <= 0) {
                        list.state = STATE_DONE;
                        list.updateHeaderState();
                    }
                } else if (list.state == STATE_DONE) {
                    if (distance > 0) {
                        list.state = STATE_PULL;
                        list.updateHeaderState();
                    }
                }
                if (list.state == STATE_PULL || list.state == STATE_RELEASE) {
                    list.headerView.setPadding(0, distance / RATIO - list.headerHeight, 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (list.state == STATE_PULL) {
                    list.state = STATE_DONE;
                    list.updateHeaderState();
                } else if (list.state == STATE_RELEASE) {
                    list.state = STATE_REFRESHING;
                    list.updateHeaderState();
                    if (list.refreshListener != null) {
                        list.refreshListener.onRefresh();
                    }
                }
                list.isRecorded = false;
                list.isBack = false;
                break;
        }
        return false;
    }
}
