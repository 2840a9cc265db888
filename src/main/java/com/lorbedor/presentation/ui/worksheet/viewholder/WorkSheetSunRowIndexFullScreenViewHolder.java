/*
 * Shows a sub-table row's 1-based number with an optional selection box and delete icon, and
 * reports delete taps to the listener. bind stores the row data and outer position, and the click
 * handler set up in the constructor reads them at tap time. A tap therefore refers to the row most
 * recently bound to this holder.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * The number cell of a sub-table row in the full-screen table. It shows the 1-based row number, a
 * check box while rows are chosen, and a delete button when the table can be edited.
 */
public class WorkSheetSunRowIndexFullScreenViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox mCbSelect;
    private final TextView mTvIndex;
    private final ImageView mIvDelete;
    /**
     * Set in bind and read on each delete tap; null until the first bind.
     */
    private SunRowData mSunRowData;
    private int mOutPosition;

    public WorkSheetSunRowIndexFullScreenViewHolder(ViewGroup parent, final WorkSheetTableViewAdapter.OnRowDeleteClickListener onRowDeleteClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_sunrow_index_full, parent, false));
        mCbSelect = itemView.findViewById(R.id.cb_row_select);
        mTvIndex = itemView.findViewById(R.id.tv_row_index);
        mIvDelete = itemView.findViewById(R.id.iv_row_delete);
        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Before any bind this would report position 0 with null data.
                if (onRowDeleteClickListener != null) {
                    onRowDeleteClickListener.onDeleteClick(mOutPosition, mSunRowData);
                }
            }
        });
    }

    public void bind(SunRowData sunRowData, int outPosition, int position, boolean isSelectMode, WorksheetTemplateControl sunRowControl,
                     boolean hasPermissionEdit) {
        mSunRowData = sunRowData;
        mOutPosition = outPosition;
        // outPosition is zero-based, so the first row, 0, shows "1".
        mTvIndex.setText(String.valueOf(outPosition + 1));
        mCbSelect.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        // A null row shows the box unchecked.
        mCbSelect.setChecked(sunRowData != null && sunRowData.isSelected);
        // The delete icon needs edit permission and is hidden in select mode, so the box and the
        // icon never show together.
        mIvDelete.setVisibility(hasPermissionEdit && !isSelectMode ? View.VISIBLE : View.GONE);
    }
}
