/*
 * Lays its children out top to bottom as one page's list, or swaps them for a single tappable
 * placeholder that passes taps to the controller's new-page listener. setController must run
 * before setNewPage(true), because the placeholder's layout id and its listener both come from the
 * controller.
 */
package com.lorbedor.presentation.ui.task.draggedViewpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorbedor.presentation.ui.task.draggedViewpager.utils.MDA_DraggedViewPagerController;

/**
 * The vertical list of item views of one page. As a "new page" it shows the controller's new-page
 * layout instead, and a tap on it asks to add a page.
 */
public class MDA_PageListLayout extends LinearLayout {

    private MDA_DraggedViewPagerController<?, ?> mController;
    private boolean mIsNewPage;

    public MDA_PageListLayout(Context context) {
        this(context, null);
    }

    public MDA_PageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setController(MDA_DraggedViewPagerController<?, ?> controller) {
        mController = controller;
    }

    public boolean isNewPage() {
        return mIsNewPage;
    }

    /**
     * Only true, with a controller and a non-zero layout id, replaces the children; in every other
     * case only the flag changes.
     */
    public void setNewPage(boolean newPage) {
        mIsNewPage = newPage;
        if (newPage && mController != null && mController.getNewPageLayoutId() != 0) {
            removeAllViews();
            // Passing this with attachToRoot false gives the inflated root layout params from this
            // layout, and the addView below attaches it.
            View view = LayoutInflater.from(getContext()).inflate(mController.getNewPageLayoutId(), this, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set on the controller after
                    // inflation still fires.
                    if (mController.getNewPageListener() != null) {
                        mController.getNewPageListener().OnClick();
                    }
                }
            });
            addView(view);
        }
    }
}
