/*
 * Shows a related record's attachment field as a read-only text row. bind sets the control's type
 * to 14 only for the call to `formatControlTitleValue`, restores it afterwards, and puts each
 * "、"-separated item of the result on its own line. The action arrow is hidden in the constructor
 * and bind never shows it, so the row offers no editing.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * The attachments of another record shown through a relation (type 30 over an attachment field),
 * read-only: the file names, one per line.
 */
public class WorkSheetRelationFieldAttachmentlV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;
    private final AttachmentCheckListActivityAdapter.OnUploadAction mOnUploadAction;

    public WorkSheetRelationFieldAttachmentlV2ViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool viewPool,
                                                         AttachmentCheckListActivityAdapter.OnUploadAction onUploadAction,
                                                         WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mOnUploadAction = onUploadAction;
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mContentView.findViewById(R.id.iv_control_action).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        // Permission is always passed to the base as false, whatever hasPermissionEdit holds,
        // keeping the row read-only.
        super.bind(control, false, false);
        mTvControlName.setText(control.mControlName);
        int type = control.mType;
        // The control object is shared with the caller, so its type is changed only around the
        // format call and restored in finally, even if formatting throws.
        control.mType = 14;
        try {
            // Each "、" separator becomes a line break; e.g. "a.pdf、b.png" shows as two lines.
            mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, mContext).replace("、", "\n"));
        } finally {
            control.mType = type;
        }
    }
}
