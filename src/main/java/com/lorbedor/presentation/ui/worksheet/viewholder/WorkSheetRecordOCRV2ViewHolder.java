package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * An OCR field (type 43): a button that scans a picture and fills other fields from it. It takes
 * a tap only while the form can be edited.
 */
public class WorkSheetRecordOCRV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;
    private boolean mHasPermissionEdit;

    public WorkSheetRecordOCRV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(parent, null);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mHasPermissionEdit && onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        mTvValue.setText(R.string.ws2_ocr_scan);
        mTvValue.setEnabled(hasPermissionEdit);
        mContentView.findViewById(R.id.iv_control_action).setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
    }
}
