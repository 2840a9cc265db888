package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import rx.functions.Action1;

/**
 * The column after the last stage of a board grouped by a relation field: adds a record to the
 * related worksheet, which then becomes a new column. A board holds at most 50 columns, so at
 * that count the column is disabled.
 */
public class WorkSheetStageViewAddRelevanceViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvAdd;
    private boolean mIsFull;

    public WorkSheetStageViewAddRelevanceViewHolder(ViewGroup parent, final WorkSheetRowStagePageAdapter.OnRecordClickListener onRecordClickListener,
                                                    boolean isLandSpace) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false));
        mTvAdd = (TextView) itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = DisplayUtil.dp2Px(isLandSpace ? 200 : 280);
        itemView.setLayoutParams(params);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!mIsFull && onRecordClickListener != null) {
                    onRecordClickListener.onAddRelevanceClick();
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl viewGroupControl, boolean isFull) {
        mIsFull = isFull;
        mTvAdd.setText(itemView.getContext().getString(R.string.ws2_add_stage, viewGroupControl != null ? viewGroupControl.mControlName : ""));
        mTvAdd.setEnabled(!isFull);
    }
}
