/*
 * Shows OCR match results for worksheet controls as a list with two kinds of row. getItemViewType
 * marks each control as a related-record row or a normal row, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder gives that holder the control at its position. Both click
 * listeners are stored on the adapter and passed into each holder when it is built, so they must
 * be set before the list first creates rows.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.OCRScanMatchRelevanceResultListViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.OCRScanMatchResultListViewHolder;

import java.util.ArrayList;

public class OCRScanMatchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_RELEVANCE = 10;
    private static final int ITEM_NORMAL = 11;


    /**
     * Holds the caller's list object itself rather than a copy, so changes the caller makes to it
     * appear after a notify call.
     */
    public ArrayList<WorkSheetOcrControl> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public OCRScanMatchResultListAdapter(ArrayList<WorkSheetOcrControl> list) {
        mDataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two known ones falls back to a normal result row.
        switch (viewType) {
            case ITEM_RELEVANCE:
                // Only the related-record row also gets the select-relevance listener. It is read
                // here at construction time, so holders built earlier keep whatever value the
                // field had then.
                return new OCRScanMatchRelevanceResultListViewHolder(parent, mOnRecyclerItemClickListener, mOnSelectRelevanceRowClickListener);
            case ITEM_NORMAL:
                return new OCRScanMatchResultListViewHolder(parent, mOnRecyclerItemClickListener);
            default:
                return new OCRScanMatchResultListViewHolder(parent, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds bind the same control at this position; the instanceof checks only
        // pick the right cast.
        if (holder instanceof OCRScanMatchResultListViewHolder) {
            ((OCRScanMatchResultListViewHolder) holder).bind(mDataList.get(position));
        } else if (holder instanceof OCRScanMatchRelevanceResultListViewHolder) {
            ((OCRScanMatchRelevanceResultListViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // control type 29 is a related-record control
        if (mDataList.get(position).mType == 29) {
            return ITEM_RELEVANCE;
        } else {
            return ITEM_NORMAL;
        }

    }

    /**
     * Null until setOnSelectRelevanceRowClickListener is called. It reaches only related-record
     * holders built after that call.
     */
    private OnSelectRelevanceRowClickListener mOnSelectRelevanceRowClickListener;

    public interface OnSelectRelevanceRowClickListener {
        void onSelectRelevanceClick(WorkSheetOcrControl control);
    }

    public void setOnSelectRelevanceRowClickListener(OnSelectRelevanceRowClickListener listener) {
        mOnSelectRelevanceRowClickListener = listener;
    }
}
