/*
 * Horizontal RecyclerView that shows a control's value as a row of mMaxProgress tappable cells.
 * setControl reads the max and color settings and passes the control to the adapter. refreshWidth,
 * once the view is measured, sizes the gaps between cells. A tap, when editing is allowed, reports
 * a new value to the listener without changing the control.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.adapter.CustomControlProgressBarItemAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;

public class CustomControlProgressBar extends RecyclerView {
    private WorksheetTemplateControl mControl;
    private final Context mContext;
    /**
     * Number of cells. The control's value replaces it, and it is the divisor in refreshWidth, so
     * it must be positive.
     */
    private int mMaxProgress = 10;
    private int mMaxMarginRight = 6;
    private CustomControlProgressBarItemAdapter mAdapter;
    private OnProgressChangeListener mOnProgressChangeListener;
    private ItemDecorationAlbumColumns mDivider;
    /**
     * True once mDivider has been added. This lets the old divider be removed before a replacement
     * is added, so decorations never stack.
     */
    private boolean addSpace;
    private int mColorType;
    private boolean mHasPermissionEdit;

    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
        parseFiled();
        if (mAdapter != null) {
            mAdapter.setControl(control);
        }
    }


    public CustomControlProgressBar(Context context) {
        this(context, null);
    }

    private void parseFiled() {
        if (mControl != null) {
            // parseSeekBarSetting must run before mMaxProgress and the color item are read from
            // the control.
            mControl.parseSeekBarSetting();
            mMaxProgress = mControl.mMaxProgress;
            mColorType = mControl.mProgressColorItemData.type;
            // 最长的间隙为6
            if (addSpace) {
                removeItemDecoration(mDivider);
            }
            mDivider = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(mMaxMarginRight), mMaxProgress);
            addItemDecoration(mDivider);
            addSpace = true;
        }
    }

    public CustomControlProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomControlProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // mContext is assigned before initView, which needs it for the layout manager.
        mContext = context;
        initView();
    }

    private void initView() {
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // mControl is still null at this point; setControl later passes the control to the
        // adapter.
        mAdapter = new CustomControlProgressBarItemAdapter(mControl);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mHasPermissionEdit) {
                    return;
                }
                // Cell indexes start at 0 and values start at 1, and tapping the cell for the
                // current value clears it to 0. For example, with value "3", tapping index 2
                // reports 0 and tapping index 4 reports 5. An unparsable value counts as 0.
                float clickPosition = position + 1;
                float currentValue = 0;
                try {
                    currentValue = Float.parseFloat(mControl.value);
                }catch (Exception e){
                }
                if (clickPosition == currentValue) {
                    clickPosition = 0;
                }
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onProgressChange(clickPosition);
                }
            }
        });
    }


    public void refreshWidth() {
        if (mAdapter != null) {
            if (addSpace) {
                removeItemDecoration(mDivider);
            }
            // Each cell gets an equal share of the measured width, and the gap (at most 6dp) comes
            // from whatever exceeds a 24dp cell. At 2px per dp with 5 cells, 300px gives 60px per
            // cell, 12px spare, so a 6dp gap. 280px gives 56px per cell, 8px spare, so a 4dp gap.
            int perItemContainerWidth = getMeasuredWidth() / mMaxProgress;
            int space = 0;
            if (perItemContainerWidth < DisplayUtil.dp2Px(24)) {
                // 保证大小最小24
                space = 0;
            } else if (perItemContainerWidth - DisplayUtil.dp2Px(24) >= DisplayUtil.dp2Px(mMaxMarginRight)) {
                space = 6;
            } else {
                space = DisplayUtil.px2Dp(perItemContainerWidth - DisplayUtil.dp2Px(24));
            }
            mDivider = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(space), mMaxProgress);
            addItemDecoration(mDivider);
            addSpace = true;

        }

    }

    public void setCanEdit(boolean canEdit) {
        // The flag gates the tap handler, while setEnabled updates the view's enabled state.
        mHasPermissionEdit = canEdit;
        setEnabled(canEdit);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(float currentValue);
    }

}
