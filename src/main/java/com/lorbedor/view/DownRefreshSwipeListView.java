/*
 * Adds the same hidden pull-to-refresh header to a SwipeListView and handles touches itself.
 * onScroll keeps firstVisibleItem. onTouchEvent records a start y only when the first row is
 * visible, then turns the finger's distance divided by RATIO into header padding and moves between
 * STATE_DONE, STATE_PULL and STATE_RELEASE. Lifting in STATE_RELEASE enters STATE_REFRESHING and
 * calls refreshListener.onRefresh, and the header stays open until onRefreshComplete returns it to
 * STATE_DONE. updateHeaderState turns each state into arrow, spinner and text changes, and
 * isRefreshMode only picks between refresh and load-more wording.
 */
package com.lorbedor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lorbedor.R;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.Date;

public class DownRefreshSwipeListView extends SwipeListView implements AbsListView.OnScrollListener {

    /**
     * onTouchEvent treats STATE_IDLE like STATE_REFRESHING and runs no pull logic in either;
     * updateHeaderState has no case for it.
     */
    private static final int STATE_RELEASE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_IDLE = STATE_DONE + 1;
    // 手指移动距离与头部下拉距离的比例
    private static final int RATIO = 3;

    private Context context;
    private LinearLayout headerView;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private RotateAnimation flipUpAnimation, flipDownAnimation;
    private int headerHeight;
    private int headerWidth;
    private int state;
    private int startY;
    /**
     * True once startY holds the starting point of the current gesture; cleared on ACTION_UP and
     * ACTION_CANCEL so the next gesture records afresh.
     */
    private boolean isRecorded;
    /**
     * Copied from onScroll; 0 means the header row is the first visible one, the only case in
     * which a gesture start is recorded.
     */
    private int firstVisibleItem;
    /**
     * Set when a drag crosses into STATE_RELEASE, where the arrow is flipped up; the next
     * STATE_PULL display flips it back and clears it.
     */
    private boolean isBack;
    private boolean pullEnabled;
    private RefreshListener refreshListener;
    // 下拉刷新 or 加载更多
    private boolean isRefreshMode = true;

    public DownRefreshSwipeListView(Context context, int mRightViewWidth, int mScaledTouchSlop) {
        super(context, mRightViewWidth, mScaledTouchSlop);
        this.context = context;
        initHeader();
    }

    public DownRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHeader();
    }

    public DownRefreshSwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initHeader();
    }

    /**
     * onTouchEvent calls this listener without a null check when a pull is released, so it must be
     * set before pulling is possible.
     */
    public void setRefreshListener(final RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void initHeader() {
        //去掉滑动背影
        setFadingEdgeLength(0);
        setCacheColorHint(0xFFF4F4F4);
        headerView = (LinearLayout) View.inflate(context, R.layout.downrefresh_head,
                null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
        addHeaderView(headerView, null, false);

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
        state = STATE_DONE;
        pullEnabled = true;
        // The view is its own scroll listener; replacing it with setOnScrollListener would freeze
        // firstVisibleItem at its last value.
        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With pulling off the state machine is skipped, but the return value below still follows
        // isRecorded and state.
        if (pullEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start only when the list is at the top; startY is in this view's
                    // coordinates.
                    if (firstVisibleItem == 0) {
                        if (!isRecorded) {
                            isRecorded = true;
                            startY = (int) ev.getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release in STATE_PULL did not go far enough and collapses the header. One
                    // in STATE_RELEASE starts the refresh, showing the spinner with padding 0 and
                    // calling onRefresh. Each branch moves to a state the later checks ignore, so
                    // at most one runs.
                    if (state != STATE_REFRESHING && state != STATE_IDLE) {
                        if (state == STATE_DONE) {
                        }
                        if (state == STATE_PULL) {
                            state = STATE_DONE;
                            updateHeaderState();
                        }
                        if (state == STATE_RELEASE) {
                            state = STATE_REFRESHING;
                            updateHeaderState();
                            refreshListener.onRefresh();
                        }
                    }
                    isRecorded = false;
                    isBack = false;
                    break;
                // A cancelled gesture drops a pull without refreshing, but leaves a running
                // refresh alone.
                case MotionEvent.ACTION_CANCEL:
                    if (state == STATE_PULL || state == STATE_RELEASE) {
                        state = STATE_DONE;
                        updateHeaderState();
                    }
                    isRecorded = false;
                    isBack = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Records here too, for gestures that began with the list scrolled down and
                    // reached the top while moving.
                    int tempY = (int) ev.getY();
                    if (!isRecorded && firstVisibleItem == 0) {
                        isRecorded = true;
                        startY = tempY;
                    }
                    // Worked example with headerHeight 60 and RATIO 3: a 90 px drag gives 30,
                    // below 60, so STATE_PULL with top padding -30. A 180 px drag gives 60, so
                    // STATE_RELEASE with padding 0. A 240 px drag gives padding 20, stretching the
                    // header below its content. Integer division drops remainders, so 100 px
                    // counts as 33.
                    if ((state != STATE_REFRESHING) && isRecorded && state != STATE_IDLE) {
                        // From STATE_RELEASE, falling back under the threshold returns to
                        // STATE_PULL, where isBack, still true, flips the arrow back; moving to or
                        // above the start collapses the header.
                        if (state == STATE_RELEASE) {
                            // Keeps the list pinned at the first row while the header is being
                            // dragged.
                            setSelection(0);
                            if (((tempY - startY) / RATIO < headerHeight)
                                    && (tempY - startY) > 0) {
                                state = STATE_PULL;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {
                                state = STATE_DONE;
                                updateHeaderState();
                            }
                        }
                        if (state == STATE_PULL) {
                            setSelection(0);
                            if ((tempY - startY) / RATIO >= headerHeight) {
                                state = STATE_RELEASE;
                                isBack = true;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {
                                state = STATE_DONE;
                                updateHeaderState();
                            }
                        }
                        // Starts a new pull from STATE_DONE on any downward movement. This check
                        // comes after the others, and collapsing earlier in this event needed a
                        // non-positive distance, so a header collapsed above is not reopened here.
                        if (state == STATE_DONE && (tempY - startY) > 0) {
                            state = STATE_PULL;
                            updateHeaderState();
                        }
                        // Both branches give the same top padding, minus headerHeight plus a third
                        // of the finger travel, so the header follows the finger at one third
                        // speed.
                        if (state == STATE_PULL) {
                            headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / RATIO, 0, 0);
                        }
                        if (state == STATE_RELEASE) {
                            headerView.setPadding(0, (tempY - startY) / RATIO - headerHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        LogUtil.log("下拉： isrecored: " + isRecorded + " state: " + state + " isBack: " + isBack);
        boolean onTouchEventStatus;
        // While a recorded pull is in any state other than STATE_DONE, the event is consumed
        // without reaching SwipeListView, so the list neither scrolls nor swipes under the finger.
        // With pulling enabled, ACTION_UP and ACTION_CANCEL have already cleared isRecorded above,
        // so they reach the superclass.
        if (isRecorded && state != STATE_DONE) {
            LogUtil.log("拦截上级触摸事件");
            onTouchEventStatus = true;
        } else {
            LogUtil.log("放行上级触摸事件");
            onTouchEventStatus = super.onTouchEvent(ev);
        }
        return onTouchEventStatus;
    }

    /**
     * 按当前状态更新头部的箭头、进度条和提示文字
     */
    private void updateHeaderState() {
        // STATE_REFRESHING shows the whole header with a spinner and STATE_DONE hides it again;
        // during a pull, onTouchEvent sets the padding itself.
        switch (state) {
            case STATE_RELEASE:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                // Clearing first restarts the flip from 0 degrees; fillAfter keeps the arrow
                // turned until STATE_PULL or STATE_DONE clears it.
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
                // Only a return from STATE_RELEASE animates the arrow back; the text is the same
                // either way.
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
                arrowImage.setImageResource(R.drawable.downrefresh_arrow);
                tipsText.setText(ResourceUtil.getString(context, R.string.wanbi));
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must be called after onRefresh: until the state leaves STATE_REFRESHING, onTouchEvent
     * ignores pulls and the header stays open. Stamps the time in month-day hour:minute form after
     * the label for the current mode.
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
     * Affects only the text picked by later updateHeaderState calls.
     */
    public void setRefreshMode(boolean isRefreshMode) {
        this.isRefreshMode = isRefreshMode;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    /**
     * Measures the unattached header with an unbounded width and, unless a positive fixed height
     * is set, an unbounded height, so getMeasuredHeight gives its natural height.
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Saved for onTouchEvent, which starts a pull only when this is 0.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The view's context must be an Activity, or this cast throws ClassCastException; any
        // scroll state change takes focus away from the focused view in that window.
        View focusedChild = ((Activity) getContext()).getCurrentFocus();
        if (focusedChild != null) {
            focusedChild.clearFocus();
        }
    }

    /**
     * Unwraps the HeaderViewListAdapter that ListView creates because of the header; throws
     * NullPointerException if no adapter has been set.
     */
    public ListAdapter getInnerAdapter() {
        return ((HeaderViewListAdapter) super.getAdapter()).getWrappedAdapter();
    }

}
