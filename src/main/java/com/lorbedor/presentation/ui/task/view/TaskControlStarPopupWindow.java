/*
 * Builds a white popup in code holding a title line above a StarBar preset to the given mark. Each
 * change the bar reports goes to the listener set through setOnStarChangeListener and then closes
 * the popup, so one pick ends it. showPop places it against an anchor view the same way as the
 * slider popup.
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

import com.lorbedor.presentation.ui.task.view.customView.StarBar;

/**
 * A popup under a rating field with its name and a row of stars; the picked mark goes to the
 * listener and closes the popup.
 */
public class TaskControlStarPopupWindow extends PopupWindow {

    private final StarBar mStarBar;
    private StarBar.OnStarChangeListener mOnStarChangeListener;

    public TaskControlStarPopupWindow(Activity activity, float mark, String title) {
        super(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        content.addView(tvTitle);
        mStarBar = new StarBar(activity);
        // StarBar clamps the mark to 0 up to its star count, so an out-of-range mark shows as all
        // empty or all full.
        mStarBar.setStarMark(mark);
        content.addView(mStarBar);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float value) {
                if (mOnStarChangeListener != null) {
                    mOnStarChangeListener.onStarChange(value);
                }
                // Dismissed after the listener runs, even when no listener is set, so the popup
                // closes on the first mark change.
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnStarChangeListener(StarBar.OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    /**
     * Shows the popup below the anchor, yOffset pixels further down.
     */
    public void showPop(View anchor, int yOffset) {
        // The anchor height is subtracted because showAsDropDown measures from the anchor's
        // bottom; the popup starts yOffset pixels below the anchor's top.
        showAsDropDown(anchor, 0, yOffset - anchor.getHeight());
    }
}
