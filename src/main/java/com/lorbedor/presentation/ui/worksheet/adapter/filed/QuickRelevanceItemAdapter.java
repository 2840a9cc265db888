/*
 * Lists the records a relation filter can match as chips and passes each tap up to the listener;
 * the chips' look comes from each record's own isSelected flag. setDatalist replaces the list and
 * the outer row index, then redraws everything. onBindViewHolder picks a display title per record.
 * The click listener reads the holder's current position at tap time, so it keeps working after
 * the data is swapped.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.filed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;

import java.util.ArrayList;
import java.util.List;


/**
 * The records a relation quick filter offers, as chips with the record's title. A tap reports the
 * record through onOptionRelevanceClick; the record's isSelected flag marks the chosen chips.
 */
public class QuickRelevanceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;
    /**
     * Starts empty, so getItemCount is 0 until setDatalist runs. setDatalist keeps the caller's
     * list reference, so later edits to that list appear at the next redraw.
     */
    private List<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    /**
     * Index of the enclosing filter row, returned with each tap so the listener can find the
     * filter. It is updated together with the list.
     */
    private int mOutPos;

    public QuickRelevanceItemAdapter(int outPos, QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        mOutPos = outPos;
        mListener = listener;
    }

    public void setDatalist(List<WorksheetRecordListEntity> dataList, int outPos) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        mDataList = dataList != null ? dataList : new ArrayList<WorksheetRecordListEntity>();
        mOutPos = outPos;
        // Redraws every chip, since any record's selection flag may have changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChipHolder holder = new ChipHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the chip is tapped, not when the holder is created,
                // because holders are reused for other positions.
                int position = holder.getAdapterPosition();
                // A tap on an item that is being removed, or before the layout catches up with a
                // change, gives NO_POSITION and is ignored.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // This is the mirror image of the option adapter: null goes in the option slot
                    // and the record in the fourth. A tap on the first chip at outer row 3 gives
                    // (3, 0, null, record).
                    mListener.onOptionRelevanceClick(mOutPos, position, null, mDataList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorksheetRecordListEntity entity = mDataList.get(position);
        // A non-empty formatTitle wins; a null or empty one falls back to mTitle. For example,
        // formatTitle "" with mTitle "A" shows "A".
        String title = !TextUtils.isEmpty(entity.formatTitle) ? entity.formatTitle : entity.mTitle;
        ((ChipHolder) holder).bind(title, entity.isSelected);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A chip: the text, white on the selected background or dark on the normal one.
     */
    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView mTvOption;
        final LinearLayout mLlBg;

        ChipHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_option, parent, false));
            mTvOption = itemView.findViewById(R.id.tv_option);
            mLlBg = itemView.findViewById(R.id.ll_bg);
        }

        void bind(String text, boolean isSelected) {
            mTvOption.setText(text);
            mLlBg.setBackground(ResUtil.getDrawableRes(isSelected ? R.drawable.bg_quick_search_option_selected
                    : R.drawable.bg_quick_search_option_normal));
            mTvOption.setTextColor(ResUtil.getColorRes(isSelected ? R.color.white : R.color.text_main));
        }
    }
}
