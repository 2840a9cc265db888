/*
 * Shows one field on the shared select-row layout, with a check mark driven only by the control's
 * own mIsSelected flag. The caller therefore marks the chosen summary field by setting that flag
 * before binding. The constructor hides the icon and subtitle for good, and taps go to the
 * listener with the position at tap time.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A text field that can be the summary line of a card; the chosen one shows the check mark.
 */
public class SelectWorkSheetAbstractViewHolder extends RecyclerView.ViewHolder {
    final ImageView mIvIcon;
    final TextView mTvTitle;
    final TextView mTvSubTitle;
    final ImageView mIvSelected;

    public SelectWorkSheetAbstractViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        mIvIcon.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.GONE);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mTvTitle.setText(control.mControlName);
        // Both states are set on every bind, so a recycled row never keeps the previous field's
        // check mark. INVISIBLE keeps the mark's space so the title width stays fixed.
        mIvSelected.setVisibility(control.mIsSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
