package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A remark (control type 10010): fixed text set in the worksheet's design, shown read-only. The
 * text is the control's value, or its data source when the value is empty. A hidden remark keeps
 * its title bar hidden too.
 */
public class WorkSheetControlRemarksV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;

    public WorkSheetControlRemarksV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(parent, null);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mContentView.findViewById(R.id.iv_control_action).setVisibility(View.GONE);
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

    public void bind(WorksheetTemplateControl control, boolean hideCreateControl, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mTvControlName.setText(control.mControlName);
        mLlControlName.setVisibility(TextUtils.isEmpty(control.mControlName) || hideCreateControl ? View.GONE : View.VISIBLE);
        mTvValue.setText(!TextUtils.isEmpty(control.value) ? control.value : control.mDataSource);
    }
}
