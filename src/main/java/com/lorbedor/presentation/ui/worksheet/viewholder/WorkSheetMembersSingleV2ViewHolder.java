/*
 * Renders a member field as a label-and-value row. bind hands the control to the base class, sets
 * the label to the control name and the value to the text
 * `WorkSheetControlUtils.formatControlTitleValue` builds from the control, and shows the action
 * arrow only with edit permission. Taps on the whole row go to the adapter's item-click listener
 * with the current layout position, so the adapter decides what to do.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

/**
 * A member control that holds one member (type 26, single). The value is the JSON array of
 * members; the row shows the member's name and a tap opens the member picker.
 */
public class WorkSheetMembersSingleV2ViewHolder extends BaseWorkSheetControlViewHolder {
    /**
     * Protected so that subclasses can change the value view, as the multiple-member variant does
     * with its line limit.
     */
    protected final TextView mTvValue;
    protected final ImageView mIvAction;
    protected boolean mHasPermissionEdit;

    public WorkSheetMembersSingleV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                              WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mIvAction = mContentView.findViewById(R.id.iv_control_action);
        // The click subscription is made once per holder, not in bind, so a recycled holder keeps
        // a single listener; the position is read at tap time through getLayoutPosition, so it
        // matches whatever row the holder shows now.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A null listener makes taps do nothing instead of throwing.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control, int position, boolean hasPermissionEdit) {
        // The base class gets the control and the permission flag before the label and value are
        // set here.
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, mContext));
        // Without edit permission the arrow is hidden, so the row shows no sign that it can be
        // changed.
        mIvAction.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
    }
}
