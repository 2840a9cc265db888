// Stand-in for XListView (me.maxwin.view, not served by any registry), with the short method names its
// callers use: a ListView that asks its listener for more items when scrolled to the end while loading
// more is enabled. Pull-to-refresh is not drawn, so onRefresh is never called.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView {

    /** Refresh and load-more requests. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullRefreshEnabled;
    private boolean pullLoadEnabled;
    private boolean loadingMore;
    private String refreshTime;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (pullLoadEnabled && !loadingMore && listener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /** Sets the listener. */
    public void a(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Enables pull-to-refresh. */
    public void a(boolean enable) {
        pullRefreshEnabled = enable;
    }

    /** Enables loading more at the end of the list. */
    public void b(boolean enable) {
        pullLoadEnabled = enable;
    }

    /** Ends a refresh. */
    public void a() {
    }

    /** Ends a load-more, so the end of the list may ask again. */
    public void b() {
        loadingMore = false;
    }

    /** Sets the "last refreshed" text. */
    public void a(String time) {
        refreshTime = time;
    }
}
