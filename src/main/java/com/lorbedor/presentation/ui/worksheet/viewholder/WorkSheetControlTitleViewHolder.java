/*
 * Builds the head row of a record detail from a control, the worksheet detail and the row detail,
 * and wires three separate click targets to an OnHeadTitleClickListener. Each subscription reports
 * getLayoutPosition at tap time, so the listener receives the row's current place in the adapter.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * Head of a record (control type 103): the worksheet's name, the record's title and its owner.
 * Tapping the worksheet name, the title or the owner reports the row position to the listener.
 */
public class WorkSheetControlTitleViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvWorksheetName;
    private final TextView mTvRowTitle;
    private final View mLlRowOwner;
    private final ImageView mIvOwnerAvatar;
    private final TextView mTvOwnerName;
    private final TextView mTvUpdateTime;
    private final boolean mAllEdit;

    public WorkSheetControlTitleViewHolder(ViewGroup parent, boolean allEdit,
                                           final WorkSheetRecordDetailControlAdapter.OnHeadTitleClickListener onHeadTitleClickListener) {
        // The layout is inflated without attaching it to the parent, as RecyclerView requires; the
        // parent only supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_control_title, parent, false));
        mAllEdit = allEdit;
        mTvWorksheetName = itemView.findViewById(R.id.tv_worksheet_name);
        mTvRowTitle = itemView.findViewById(R.id.tv_row_title);
        mLlRowOwner = itemView.findViewById(R.id.ll_row_owner);
        mIvOwnerAvatar = itemView.findViewById(R.id.iv_owner_avatar);
        mTvOwnerName = itemView.findViewById(R.id.tv_owner_name);
        mTvUpdateTime = itemView.findViewById(R.id.tv_update_time);
        // The worksheet name, row title and owner block each get their own subscription, so a tap
        // reports which part was hit through a distinct callback.
        RxViewUtil.clicks(mTvWorksheetName).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onHeadTitleClickListener != null) {
                    onHeadTitleClickListener.onWorkSheetTitleClick(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mTvRowTitle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onHeadTitleClickListener != null) {
                    onHeadTitleClickListener.onTiitleClick(getLayoutPosition());
                }
            }
        });
        // The owner block can only be tapped while it is visible, and bind shows it only when
        // owner data exists.
        RxViewUtil.clicks(mLlRowOwner).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onHeadTitleClickListener != null) {
                    onHeadTitleClickListener.onRowOwnerClick(getLayoutPosition());
                }
            }
        });
    }

    /**
     * The title is the control's value; a record without a title shows the control's name (the
     * "unnamed" text the view data gives it).
     */
    public void bind(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail, RowDetailData rowDetailData) {
        // A null worksheet detail shows an empty name rather than leaving the previous row's text
        // on a recycled holder.
        mTvWorksheetName.setText(workSheetDetail != null ? workSheetDetail.mName : "");
        // control must not be null here; for example, a value of "Order 12" shows that text, while
        // an empty value falls back to the control name.
        mTvRowTitle.setText(!TextUtils.isEmpty(control.value) ? control.value : control.mControlName);
        // The owner block, with its avatar, name and update time, is shown only when both the row
        // detail and its owner account are present.
        if (rowDetailData != null && rowDetailData.ownerAccount != null) {
            mLlRowOwner.setVisibility(View.VISIBLE);
            mTvOwnerName.setText(rowDetailData.ownerAccount.fullName);
            ImageLoader.displayAvatar(itemView.getContext(), rowDetailData.ownerAccount.avatar, mIvOwnerAvatar);
            // The update time is shown exactly as the row detail gives it, with no formatting
            // here.
            mTvUpdateTime.setText(rowDetailData.updateTime);
        } else {
            // With no owner the whole block is hidden, so its inner views are not reset.
            mLlRowOwner.setVisibility(View.GONE);
        }
    }
}
