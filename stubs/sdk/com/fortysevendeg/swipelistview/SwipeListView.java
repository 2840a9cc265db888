// Stand-in for SwipeListView (com.fortysevendeg.swipelistview, not served by any registry), with the
// short method names its callers use. It lists its items like a ListView and keeps the swipe settings;
// swiping rows open is not implemented, so no row is ever open.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private int swipeMode;
    private int swipeActionLeft;
    private float offsetLeft;
    private long animationTime;
    private boolean openOnLongPress;
    private BaseSwipeListViewListener swipeListViewListener;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeListView(Context context, int swipeBackView, int swipeFrontView) {
        super(context);
    }

    /** Sets the swipe mode. */
    public void h(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** Sets the action of a left swipe. */
    public void i(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    /** Sets the space left when a row is swiped open to the left. */
    public void b(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** Sets the open/close animation time. */
    public void a(long animationTime) {
        this.animationTime = animationTime;
    }

    /** Sets whether a long press opens a row. */
    public void b(boolean openOnLongPress) {
        this.openOnLongPress = openOnLongPress;
    }

    /** Sets the listener told of taps on the rows' front views. */
    public void a(BaseSwipeListViewListener swipeListViewListener) {
        this.swipeListViewListener = swipeListViewListener;
    }

    /** A row tap is a tap on its front view (no row is ever swiped open to show its back). */
    @Override
    public boolean performItemClick(android.view.View view, int position, long id) {
        boolean handled = super.performItemClick(view, position, id);
        if (swipeListViewListener != null) {
            swipeListViewListener.onClickFrontView(position);
            return true;
        }
        return handled;
    }

    /** Closes the open rows; none is ever open. */
    public void m() {
    }
}
