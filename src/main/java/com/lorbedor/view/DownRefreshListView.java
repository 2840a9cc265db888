/*
 * Adds a pull-to-refresh header to a ListView. The header layout is inflated and measured, then
 * hidden above the first row by a negative top padding equal to its height. A state value
 * (release, pull, refreshing, done) is turned by updateHeaderState into arrow, spinner and text
 * changes. Touch and scroll handling goes to PullTouchListener and PullScrollListener objects
 * built with this view. Callers end a refresh with onRefreshComplete, which stamps the time and
 * collapses the header; isRefreshMode only switches the wording between refresh and load-more.
 */
package com.lorbedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.Date;

public class DownRefreshListView extends ListView {

    /**
     * STATE_IDLE is 4, one past STATE_DONE, and updateHeaderState has no case for it, so entering
     * it leaves the header as it was.
     */
    private static final int STATE_RELEASE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_IDLE = STATE_DONE + 1;
    // 手指移动距离与头部下拉距离的比例
    private static final int RATIO = 3;

    private Context context;
    /**
     * Package-private, like headerHeight, state, startY, isRecorded, firstVisibleItem, isBack,
     * pullEnabled and refreshListener, so other classes in com.lorbedor.view can read and change
     * the pull state directly.
     */
    LinearLayout headerView;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private RotateAnimation flipUpAnimation, flipDownAnimation;
    /**
     * Measured header height in pixels; a top padding of minus this value hides the header fully,
     * and 0 shows it fully.
     */
    int headerHeight;
    private int headerWidth;
    int state;
    int startY;
    boolean isRecorded;
    int firstVisibleItem;
    /**
     * When updateHeaderState shows STATE_PULL with this true, the arrow plays flipDownAnimation
     * once and the flag is cleared.
     */
    boolean isBack;
    boolean pullEnabled;
    RefreshListener refreshListener;
    // 下拉刷新 or 加载更多
    private boolean isRefreshMode = true;

    public DownRefreshListView(Context context) {
        super(context);
        this.context = context;
        initHeader();
    }

    public DownRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHeader();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void initHeader() {
        setFadingEdgeLength(0);// 去掉滑动背影
        setCacheColorHint(0xFFF4F4F4);
        headerView = (LinearLayout) View.inflate(context, R.layout.downrefresh_head,
                null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        // The header has no parent yet, so it is measured by hand; otherwise getMeasuredHeight
        // would return 0 and the negative padding below would hide nothing.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        // Pushing the top padding up by the full height hides the header above the first row;
        // updateHeaderState restores this in STATE_DONE and sets 0 in STATE_REFRESHING.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
        // Adding a header makes ListView wrap the adapter set later in a HeaderViewListAdapter,
        // which getInnerAdapter depends on; false keeps the header row unselectable.
        addHeaderView(headerView, null, false);

        // Flip-up turns the arrow from 0 to -180 degrees about its centre in 250 ms and, with
        // fillAfter, stays turned; flip-down turns it back in 200 ms.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        // Starting in STATE_DONE matches the hidden header set above.
        state = STATE_DONE;
        pullEnabled = true;
        // scrollListener is the field declared below; field initialisers run before the
        // constructor body, so it is not null when installed here.
        setOnScrollListener(scrollListener);
        setOnTouchListener(new PullTouchListener(this));
    }

    AbsListView.OnScrollListener userScrollListener;

    /**
     * setOnScrollListener already holds scrollListener and calling it would replace that listener;
     * this setter only stores the caller's listener in a separate field.
     */
    public void setUserScrollListener(AbsListView.OnScrollListener userScrollListener) {
        this.userScrollListener = userScrollListener;
    }

    AbsListView.OnScrollListener scrollListener = new PullScrollListener(this);


    /**
     * 按当前状态更新头部的箭头、进度条和提示文字
     */
    final void updateHeaderState() {
        // Only the four states with cases change the header, and top padding is set only for
        // STATE_REFRESHING and STATE_DONE, so during a pull the padding stays at whatever was last
        // set on headerView.
        switch (state) {
            case STATE_RELEASE:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                // Clearing first makes the flip start from 0 degrees even if an earlier rotation
                // is still held by fillAfter.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnimation);
                if (isRefreshMode)
                    tipsText.setText(ResourceUtil.getString(context, R.string.songkaishuaxin));
                else
                    tipsText.setText(ResourceUtil.getString(context, R.string.xlistview_footer_hint_ready));
                break;
            case STATE_PULL:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // isBack marks a return from STATE_RELEASE, where the arrow was left flipped up;
                // only then does it rotate back. Both branches set the same text.
                if (isBack) {
                    isBack = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                    if (isRefreshMode)
                        tipsText.setText(R.string.downrefresh_down);
                    else
                        tipsText.setText(R.string.xialajiazaigengduo);
                } else {
                    if (isRefreshMode)
                        tipsText.setText(R.string.downrefresh_down);
                    else
                        tipsText.setText(R.string.xialajiazaigengduo);
                }
                break;
            case STATE_REFRESHING:
                // Zero padding shows the whole header while the refresh runs.
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                if (isRefreshMode)
                    tipsText.setText(ResourceUtil.getString(context, R.string.zhengzaishuaxin));
                else
                    tipsText.setText(ResourceUtil.getString(context, R.string.zhengzaijiazaigengduo));
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
            case STATE_DONE:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                // Resetting the image and clearing the animation leaves the arrow unrotated for
                // the next pull.
                arrowImage.setImageResource(R.drawable.downrefresh_arrow);
                tipsText.setText(ResourceUtil.getString(context, R.string.wanbi));
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets STATE_DONE, writes the current time in month-day hour:minute form after the updated-at
     * or loaded-at label, and collapses the header through updateHeaderState.
     */
    public void onRefreshComplete() {
        state = STATE_DONE;
        String time = DateUtil.format(new Date(), "MM-dd HH:mm");
        if (isRefreshMode)
            lastUpdatedText.setText(ResourceUtil.getString(context, R.string.gengxinyu)
                    + time);
        else
            lastUpdatedText.setText(ResourceUtil.getString(context, R.string.jiazaiyu)
                    + time);
        updateHeaderState();
    }


    /**
     * Only changes which texts later updateHeaderState calls pick; nothing on screen changes until
     * the state changes.
     */
    public void setRefreshMode(boolean isRefreshMode) {
        this.isRefreshMode = isRefreshMode;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    /**
     * The header added in initHeader makes ListView hold a HeaderViewListAdapter; before
     * setAdapter, getAdapter returns null and this call throws NullPointerException.
     */
    public ListAdapter getInnerAdapter() {
        return ((HeaderViewListAdapter) super.getAdapter()).getWrappedAdapter();
    }

    /**
     * A view inflated with a null parent has no LayoutParams, so MATCH_PARENT width and
     * WRAP_CONTENT height are assumed. A parent spec of 0 is UNSPECIFIED with size 0, so the width
     * is unbounded; WRAP_CONTENT is negative, so the height spec is UNSPECIFIED too and the view
     * reports its natural size. Only a positive fixed height is measured EXACTLY.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, childHeightSpec);
    }



    /**
     * A refresh listener that also has the foot-pull and fling callbacks of the older lists; this
     * list reports only {@link #onRefresh()}.
     */
    public interface OnRefreshListener extends RefreshListener {
        void onFootUp();

        void OnFling();
    }
}
