// Stand-in for MultiItem's OnLoadMoreListener (com.freelib.multiitem, not served by any registry):
// asked for the next page when the list's end comes into view.
package com.freelib.multiitem.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
