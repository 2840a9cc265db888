package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * An OCR field (type 43): two buttons that fill other fields from a picture, one taking a photo
 * (ll_oct_btn), one picking a picture or file (ll_photo); the form tells them apart by the view
 * it is handed. They take a tap only while the form can be edited.
 */
public class WorkSheetRecordOCRV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final View mLlOctBtn;
    private final View mLlPhoto;
    private boolean mHasPermissionEdit;

    public WorkSheetRecordOCRV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(parent, null);
        mLlOctBtn = mContentView.findViewById(R.id.ll_oct_btn);
        mLlPhoto = mContentView.findViewById(R.id.ll_photo);
        for (final View button : new View[]{mLlOctBtn, mLlPhoto}) {
            RxViewUtil.clicks(button).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mHasPermissionEdit && onRecyclerItemClickListener != null) {
                        onRecyclerItemClickListener.onItemClick(button, getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_ocr_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        mLlOctBtn.setEnabled(hasPermissionEdit);
        mLlPhoto.setEnabled(hasPermissionEdit);
    }
}
