/*
 * Parses the field's value as a JSON list of uploaded files and shows a blank, the single file's
 * original name, or a count string. parseInfos turns any value it cannot read into an empty list,
 * so bind then shows a blank rather than failing. refreshShow from the base class runs last.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import java.util.ArrayList;

/**
 * A table cell of an attachment field (type 14): the number of files, or the name when there is
 * just one.
 */
public class WorkSheetTableAttachmentViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;

    public WorkSheetTableAttachmentViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
    }

    public void bind(WorksheetTemplateControl control, int outPosition, String workSheetId, String rowId) {
        // control must not be null, as its value is read here.
        ArrayList<AttachmentUploadInfo> infos = parseInfos(control.value);
        if (infos == null || infos.isEmpty()) {
            mTvValue.setText("");
        } else if (infos.size() == 1) {
            mTvValue.setText(infos.get(0).originalFileName);
        } else {
            // Two or more files show the count through ws2_file_count; for example, three
            // attachments format that string with 3.
            mTvValue.setText(itemView.getContext().getString(R.string.ws2_file_count, infos.size()));
        }
        refreshShow(control, outPosition);
    }

    private static ArrayList<AttachmentUploadInfo> parseInfos(String value) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        // A null or empty value skips Gson and gives an empty list.
        if (android.text.TextUtils.isEmpty(value)) {
            return infos;
        }
        try {
            java.util.List<AttachmentUploadInfo> list = new com.google.gson.Gson().fromJson(value,
                    new com.google.gson.reflect.TypeToken<java.util.List<AttachmentUploadInfo>>() {
                    }.getType());
            // Gson returns null for the literal JSON null, and that case is left as an empty list.
            if (list != null) {
                infos.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }
}
