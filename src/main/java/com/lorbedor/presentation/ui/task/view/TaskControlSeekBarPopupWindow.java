/*
 * Builds a white popup in code: a CustomSeekBar filling the width and a text view showing its
 * value as a percent. The slider's own listener keeps the text in step and passes each change and
 * each drop on to the listener set by setOnProgressChangeListener, which is read on every event
 * and so can be set or replaced any time after construction. showPop places the popup against an
 * anchor view.
 */
package com.lorbedor.presentation.ui.task.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;

/**
 * A popup under a progress field with a 0-100 slider and the percent it shows. Changes go to the
 * listener as the slider moves and when it is dropped.
 */
public class TaskControlSeekBarPopupWindow extends PopupWindow {

    private final CustomSeekBar mSeekBar;
    private final TextView mTvValue;
    private CustomSeekBar.onProgressChangeListener mOnProgressChangeListener;

    public TaskControlSeekBarPopupWindow(Activity activity, int progress) {
        super(activity);
        // 16 dp in pixels; e.g. at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        mSeekBar = new CustomSeekBar(activity);
        mSeekBar.setProgress(progress);
        mTvValue = new TextView(activity);
        mTvValue.setText(progress + "%");
        // Width 0 with weight 1 lets the slider take all the space the percent text leaves.
        content.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(mTvValue, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
            @Override
            public void onProgressChange(int value) {
                // The text follows the raw value during the drag; the listener may still be null,
                // so it is checked on each call.
                mTvValue.setText(value + "%");
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onProgressChange(value);
                }
            }

            @Override
            public void onDragEnd(int value) {
                // On a drop the slider has already rounded its value to a step of 10, so the text
                // shows the rounded value.
                mTvValue.setText(value + "%");
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onDragEnd(value);
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnProgressChangeListener(CustomSeekBar.onProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * Shows the popup below the anchor, yOffset pixels further down.
     */
    public void showPop(View anchor, int yOffset) {
        // showAsDropDown measures from the anchor's bottom; subtracting the anchor height starts
        // the popup yOffset pixels below the anchor's top edge, e.g. anchor 48 px high and yOffset
        // 60 give a vertical offset of 12.
        showAsDropDown(anchor, 0, yOffset - anchor.getHeight());
    }
}
