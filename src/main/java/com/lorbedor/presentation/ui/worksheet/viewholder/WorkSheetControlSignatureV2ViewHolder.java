/*
 * Shows a signature field. bind parses the stored value into at most one AttachmentUploadInfo kept
 * in mInfo, then draws the image or a hint from it. The click subscription reads mInfo at tap
 * time, so the last bind decides whether a tap re-uploads or goes to the row click listener. Both
 * listeners get the row's current layout position.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

/**
 * A signature field (type 42). The value is a one-item JSON list of the signature's attachment
 * info. While that info is in error (status 3) a tap uploads it again; otherwise a tap goes to the
 * row click, which offers to sign.
 */
public class WorkSheetControlSignatureV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private static final int STATUS_ERROR = 3;
    private final ImageView mIvSignature;
    private final TextView mTvHint;
    /**
     * Attachment info from the last bind, or null when the value was empty, "[]", unparsable or an
     * empty list.
     */
    private AttachmentUploadInfo mInfo;
    private boolean mHasPermissionEdit;

    public WorkSheetControlSignatureV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                 final WorkSheetRecordDetailControlAdapter.SignatureReUploadListener reUploadListener,
                                                 WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mIvSignature = mContentView.findViewById(R.id.iv_signature);
        mTvHint = mContentView.findViewById(R.id.tv_control_value);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A failed upload takes precedence: the row click listener is skipped even when
                // the re-upload listener is null.
                if (mInfo != null && mInfo.status == STATUS_ERROR) {
                    if (reUploadListener != null) {
                        reUploadListener.onReUpload(getLayoutPosition(), mInfo);
                    }
                    return;
                }
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_signature_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit, int recordType) {
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        // Cleared first so a recycled row does not keep the previous record's signature, which the
        // tap handler would otherwise act on.
        mInfo = null;
        // Skipping empty text and "[]" avoids a parse that can only yield no item.
        if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value)) {
            try {
                List<AttachmentUploadInfo> infos = new Gson().fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType());
                if (infos != null && !infos.isEmpty()) {
                    // Only the first entry is shown; any others are ignored.
                    mInfo = infos.get(0);
                }
            } catch (Exception e) {
                // A malformed value is logged and treated as no signature, so the row falls back
                // to the sign prompt.
                e.printStackTrace();
            }
        }
        if (mInfo != null) {
            mIvSignature.setVisibility(View.VISIBLE);
            // A local file is used only when its path is set and the file exists on the device;
            // otherwise the image loads from the info's origin URL.
            if (!TextUtils.isEmpty(mInfo.originalFileFullPath) && new File(mInfo.originalFileFullPath).exists()) {
                ImageLoader.displayImage(mContext, new File(mInfo.originalFileFullPath), mIvSignature);
            } else {
                ImageLoader.displayImage(mContext, mInfo.getOriginUrl(), mIvSignature);
            }
            // For a signed field the hint appears only in the error state, and then it offers a
            // retry.
            mTvHint.setVisibility(mInfo.status == STATUS_ERROR ? View.VISIBLE : View.GONE);
            mTvHint.setText(R.string.ws2_signature_upload_retry);
        } else {
            mIvSignature.setVisibility(View.GONE);
            // An unsigned, read-only field shows nothing in the value area.
            mTvHint.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
            mTvHint.setText(R.string.ws2_click_to_sign);
        }
    }
}
