/*
 * A two-row header where the user picks the work and/or task schedule category, each row showing a
 * tick when selected. A click never changes a tick itself: it reads whether the tick is visible
 * and reports onSelect or onUnSelect to that row's callback. The ticks change only through
 * selectWorkSchedule, unSelectWorkSchedule and their task counterparts. mEnabled, set through
 * setEnabled, gates those setters and the work row's click, and disabling greys both rows and
 * clears both ticks.
 */
package com.lorbedor.presentation.ui.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.lorbedor.R;

public class ScheduleCategoryHeaderView extends LinearLayout {

    RelativeLayout mRlScheduleWorkLayout;
    RelativeLayout mRlScheduleTaskLayout;
    TextView mTvItemScheduleCategoryWork;
    TextView mTvItemScheduleCategoryTask;
    ImageView mImgItemScheduleCategoryWork;
    ImageView mImgItemScheduleCategoryTask;
    ImageView mIvSelectTickWork;
    ImageView mIvSelectTickTask;

    private Context mContext;
    /**
     * Starts true so ticks can be set before setEnabled is ever called; read by the tick setters
     * and the work row's click listener.
     */
    private boolean mEnabled = true;
    private SelectWorkCallback mWorkCallback;
    private SelectTaskCallback mTaskCallback;

    public ScheduleCategoryHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every instance is inflated and wired with click listeners
     * before any public method can run.
     */
    public ScheduleCategoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the layout as children of this view; it must run before bind so the row and
        // tick views exist in the hierarchy to be found.
        View.inflate(mContext, R.layout.item_schedule_category_header, this);
        ButterKnife.bind(this);
    }

    private void setView() {
        mRlScheduleTaskLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick's visibility is the selection state: visible means selected, so a click
                // asks to unselect, otherwise to select.
                if (mIvSelectTickTask.getVisibility() == VISIBLE) {
                    if (mTaskCallback != null)
                        mTaskCallback.onUnSelect();
                } else {
                    if (mTaskCallback != null)
                        mTaskCallback.onSelect();
                }

            }
        });

        mRlScheduleWorkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // While disabled the click is dropped and no callback fires; the task row has no
                // such check and relies only on its own enabled flag set in setEnabled.
                if (mEnabled) {
                    if (mIvSelectTickWork.getVisibility() == VISIBLE) {
                        if (mWorkCallback != null)
                            mWorkCallback.onUnSelect();
                    } else {
                        if (mWorkCallback != null)
                            mWorkCallback.onSelect();
                    }
                }
            }

        });
    }

    /**
     * No-op while disabled; since setEnabled(false) hides both ticks, no tick can reappear until
     * the view is enabled again.
     */
    public void selectWorkSchedule() {
        if (mEnabled)
            mIvSelectTickWork.setVisibility(VISIBLE);
    }

    public void unSelectWorkSchedule() {
        if (mEnabled)
            mIvSelectTickWork.setVisibility(GONE);
    }

    public void selectTaskSchedule() {
        if (mEnabled)
            mIvSelectTickTask.setVisibility(VISIBLE);
    }

    public void unSelectTaskSchedule() {
        if (mEnabled)
            mIvSelectTickTask.setVisibility(GONE);
    }

    /**
     * Hides the whole row, not just its tick; nothing in this class shows it again.
     */
    public void hideWorkSchedule() {
        mRlScheduleWorkLayout.setVisibility(GONE);
    }

    public void hideTaskSchedule() {
        mRlScheduleTaskLayout.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored before anything else so later select calls see the new state; enabling leaves the
        // ticks alone, so ticks cleared by an earlier disable stay hidden until reselected.
        mEnabled = enabled;
        if (enabled) {

            mRlScheduleWorkLayout.setEnabled(true);
            mRlScheduleTaskLayout.setEnabled(true);

            mTvItemScheduleCategoryTask.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
            mTvItemScheduleCategoryWork.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));

            mImgItemScheduleCategoryTask.setImageResource(R.drawable.selector_circle_green);
            mImgItemScheduleCategoryWork.setImageResource(R.drawable.selector_circle_blue);
        } else {

            mRlScheduleWorkLayout.setEnabled(false);
            mRlScheduleTaskLayout.setEnabled(false);

            mTvItemScheduleCategoryTask.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselected_gray));
            mTvItemScheduleCategoryWork.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselected_gray));

            mImgItemScheduleCategoryTask.setImageResource(R.drawable.selector_circle_gray);
            mImgItemScheduleCategoryWork.setImageResource(R.drawable.selector_circle_gray);

            mIvSelectTickWork.setVisibility(GONE);
            mIvSelectTickTask.setVisibility(GONE);

        }
    }

    /**
     * Either callback may stay null, in which case clicks on that row do nothing.
     */
    public void setTaskCallback(SelectTaskCallback mTaskCallback) {
        this.mTaskCallback = mTaskCallback;
    }

    public void setWorkCallback(SelectWorkCallback mWorkCallback) {
        this.mWorkCallback = mWorkCallback;
    }

    public interface SelectWorkCallback {
        void onSelect();

        void onUnSelect();
    }

    public interface SelectTaskCallback {
        void onSelect();

        void onUnSelect();
    }
}
