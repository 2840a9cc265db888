/*
 * Offers two tap targets. A tap on the row reports its layout position to the item listener, while
 * a tap on the subtitle hands the bound WorkSheetOcrControl to the relevance listener. bind stores
 * the control before filling the views, so in a recycled row the subtitle tap acts on the record
 * that row currently shows.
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
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.presentation.ui.worksheet.adapter.OCRScanMatchResultListAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A relation field (type 29) an OCR scan could fill: the text read is only a search word, so the
 * row offers to pick the matching record (onSelectRelevanceClick). Tapping the row switches the
 * field on or off like the other result rows; the check mark shows when it is on.
 */
public class OCRScanMatchRelevanceResultListViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final TextView mTvSubTitle;
    private final ImageView mIvSelected;
    /**
     * Null until the first bind, and the subtitle handler skips its call while it is null.
     */
    private WorkSheetOcrControl mControl;

    public OCRScanMatchRelevanceResultListViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                     final OCRScanMatchResultListAdapter.OnSelectRelevanceRowClickListener onSelectRelevanceRowClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        // The icon slot stays hidden for the holder's lifetime, because bind never shows it.
        itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mTvSubTitle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The control object itself is passed, not a position, so the receiver gets the
                // field the row was last bound to.
                if (onSelectRelevanceRowClickListener != null && mControl != null) {
                    onSelectRelevanceRowClickListener.onSelectRelevanceClick(mControl);
                }
            }
        });
    }

    public void bind(WorkSheetOcrControl control) {
        mControl = control;
        mTvTitle.setText(control.mControlName);
        // A null or empty read value is replaced by the select-record prompt, so the subtitle that
        // acts as the pick target shows a prompt instead of being blank.
        mTvSubTitle.setText(TextUtils.isEmpty(control.mValue) ? itemView.getContext().getString(R.string.ws2_select_record) : control.mValue);
        // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when
        // selection toggles.
        mIvSelected.setVisibility(control.mIsSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
