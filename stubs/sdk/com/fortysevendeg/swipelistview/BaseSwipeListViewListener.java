// Stand-in for BaseSwipeListViewListener (com.fortysevendeg.swipelistview, not served by any registry):
// the do-nothing listener of a SwipeListView that callers extend, overriding only the events they need.
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

    /** A tap on the front view of the row at the position (list position, headers counted). */
    public void onClickFrontView(int position) {
    }
}
