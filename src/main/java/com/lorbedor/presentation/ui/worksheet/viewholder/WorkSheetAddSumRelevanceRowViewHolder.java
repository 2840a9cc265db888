/*
 * Shows a relation field as one text line, with its value formatted by
 * WorkSheetControlUtils.formatControlTitleValue. bind hides the bottom divider when isShowSum is
 * true. The whole row can be tapped and reports its position at tap time to the item listener.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

/**
 * A relation field whose records are summed up below it (the next row is a type 34 control). The
 * row shows the linked records' names; the sum is shown only when the adapter asks for it.
 */
public class WorkSheetAddSumRelevanceRowViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;

    public WorkSheetAddSumRelevanceRowViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                 WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        // The listener is on the whole itemView rather than just the value, so a tap anywhere on
        // the row reaches the item listener.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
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

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit, boolean isOcrBlackMode, boolean isShowSum) {
        super.bind(control, isOcrBlackMode, hasPermissionEdit);
        mTvControlName.setText(control.mControlName);
        // The value text is rebuilt from the control on each bind, so nothing from a previous
        // control stays on a recycled holder.
        mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, mContext));
        // The divider is set both ways on every bind, so a recycled holder never keeps the
        // previous row's divider state.
        mBottomDivider.setVisibility(isShowSum ? View.GONE : View.VISIBLE);
    }
}
