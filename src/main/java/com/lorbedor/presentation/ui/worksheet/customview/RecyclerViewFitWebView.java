/*
 * Keeps vertical drags inside a WebView that sits in a scrolling list under a SwipeRefreshLayout.
 * On every intercepted event it asks the nearest SwipeRefreshLayout ancestor and the grandparent
 * view not to intercept, and it records pointer positions. In onTouchEvent it stores the raw down
 * Y. On each move it checks whether the page can still scroll up or down and, through isMoveUp,
 * where the finger is relative to that down point. It lets the ancestors intercept again only when
 * the page is at an edge and the drag continues past it, and always when the gesture ends with up
 * or cancel.
 */
package com.lorbedor.presentation.ui.worksheet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalteza.assist.L;

public class RecyclerViewFitWebView extends WebView {

    /**
     * 触摸y坐标
     */
    private int downY;
    /**
     * Latest pointer position seen in onInterceptTouchEvent; oldX and oldY below hold the position
     * from the event before it.
     */
    public float newX, newY;
    public float oldX, oldY;

    public RecyclerViewFitWebView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks up the parent chain and applies the flag only to the first SwipeRefreshLayout found;
     * if there is none, nothing happens.
     */
    private void disallowSwipeRefreshIntercept(boolean disallowIntercept) {
        ViewParent parent = getParent();
        while (null != parent) {
            if (parent instanceof SwipeRefreshLayout) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                break;
            }
            parent = parent.getParent();
        }
    }

    /**
     * 防止手势和swiperefresh 控件的冲突
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Blocks interception before the action is even inspected, so the refresh layout and the
        // grandparent cannot take the gesture before the WebView has handled it.
        disallowSwipeRefreshIntercept(true);
        ViewParent parent = getParent() != null ? getParent().getParent() : null;
        if (null != parent) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down resets the tracked position to the touch start, so the first move is
                // measured from there.
                newX = ev.getX();
                newY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                disallowSwipeRefreshIntercept(true);
                if (getParent() != null && getParent().getParent() != null) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Shifts the current position into old before reading the new one, so the delta
                // covers consecutive events, e.g. old Y 100 and new Y 112 give currentY 12.
                oldX = newX;
                oldY = newY;
                newX = ev.getX();
                newY = ev.getY();
                float currentX = Math.abs(oldX - newX);
                float currentY = Math.abs(oldY - newY);

            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Compares the raw screen Y with downY from the last down in onTouchEvent; screen Y grows
     * downward, so true means the finger is below its start, e.g. downY 400 and rawY 430 give
     * true, and an equal Y gives false.
     */
    public boolean isMoveUp(MotionEvent ev) {
        int moveY = (int) ev.getRawY();//移动的y坐标
        return (moveY > downY) ? true : false;
    }

    /**
     * 将向上还是向下的move事件交给外部recyclerview处理，如果交给外部处理了，下次还想自己处理需要重新调用requestDisallowInterceptTouchEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are used so the comparison in isMoveUp is not shifted by the view's
            // own scrolling.
            downY = (int) ev.getRawY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // When the gesture ends, interception is handed back to the ancestors so they can
            // react to the next touch.
            disallowSwipeRefreshIntercept(false);
            if (getParentForAccessibility() != null) {
                getParentForAccessibility().requestDisallowInterceptTouchEvent(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // canScrollVertically(-1) is false when the page is at its top, and
            // canScrollVertically(1) is false when it is at its bottom.
            boolean canScrollUp = canScrollVertically(-1);
            boolean canScrollDown = canScrollVertically(1);
            L.d("到达顶部：" + canScrollUp + "     到达底部：" + canScrollDown);
            // If the page cannot scroll either way, the WebView still keeps the drag.
            if (!canScrollUp && !canScrollDown) {
                disallowSwipeRefreshIntercept(true);
                if (getParentForAccessibility() != null) {
                    getParentForAccessibility().requestDisallowInterceptTouchEvent(true);
                }
            } else if (!canScrollUp) {//说明达到顶部
                // At the top, the ancestors get the gesture only while the finger is below its
                // down point; otherwise the WebView keeps it.
                if (isMoveUp(ev)) {
                    L.d("到达顶部，继续往上滑，交给recyclerview");
                    disallowSwipeRefreshIntercept(false);
                    if (getParentForAccessibility() != null) {
                        getParentForAccessibility().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    L.d("到达顶部，往下滑，没有交给recyclerview");
                    disallowSwipeRefreshIntercept(true);
                    if (getParentForAccessibility() != null) {
                        getParentForAccessibility().requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else if (!canScrollDown) {
                // At the bottom, the ancestors get the gesture only while the finger is at or
                // above its down point.
                if (!isMoveUp(ev)) {
                    L.d("到达底部，继续往下滑，交给recyclerview");
                    disallowSwipeRefreshIntercept(false);
                    if (getParentForAccessibility() != null) {
                        getParentForAccessibility().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    L.d("到达底部，往上滑，没有交给recyclerview");
                    disallowSwipeRefreshIntercept(true);
                    if (getParentForAccessibility() != null) {
                        getParentForAccessibility().requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                // In mid-page, the WebView keeps the drag in both directions.
                disallowSwipeRefreshIntercept(true);
                if (getParentForAccessibility() != null) {
                    getParentForAccessibility().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        // Only the ancestors' interception flags change above; the WebView's own scrolling always
        // runs.
        return super.onTouchEvent(ev);
    }
}
