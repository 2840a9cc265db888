/*
 * Parses the signature field's value as a JSON list of uploaded files and shows the first entry's
 * image through ImageLoader, or hides the image when there is none. The text view is never used.
 * parseInfos matches the one in the attachment cell line for line, so a change to how values are
 * read has to be made in both.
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
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import java.util.ArrayList;

/**
 * A table cell of a signature field (type 42): the signature image.
 */
public class WorkSheetTableSignatureViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;

    public WorkSheetTableSignatureViewHolder(View itemView) {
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

    public void bind(WorksheetTemplateControl control, int outPosition) {
        // Hidden on every bind, as this cell shows only an image.
        mTvValue.setVisibility(View.GONE);
        ArrayList<AttachmentUploadInfo> infos = parseInfos(control.value);
        // Only the first entry is shown; any further entries are ignored.
        if (infos != null && !infos.isEmpty()) {
            mIvImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(itemView.getContext(), infos.get(0).getOriginUrl(), mIvImage);
        } else {
            // Without this, a recycled holder that last showed a signature would keep the image
            // visible.
            mIvImage.setVisibility(View.GONE);
        }
        refreshShow(control, outPosition);
    }

    private static ArrayList<AttachmentUploadInfo> parseInfos(String value) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        // A null or empty value yields an empty list, and unreadable JSON is logged and also
        // yields an empty list, so bind hides the image.
        if (android.text.TextUtils.isEmpty(value)) {
            return infos;
        }
        try {
            java.util.List<AttachmentUploadInfo> list = new com.google.gson.Gson().fromJson(value,
                    new com.google.gson.reflect.TypeToken<java.util.List<AttachmentUploadInfo>>() {
                    }.getType());
            if (list != null) {
                infos.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }
}
