/*
 * Shows an option filter's choices as tappable chips and passes each tap up to the listener,
 * keeping no selection state of its own. setDatalist swaps in a new list and the outer row index,
 * then redraws every chip. onBindViewHolder paints each chip from the option's value and
 * isSelected flag. The click listener is attached once in onCreateViewHolder and reads the
 * holder's position only when the chip is tapped, so it stays correct after the list changes.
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
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;

import java.util.ArrayList;


/**
 * The options of an option quick filter, as chips (the empty-value item first when the filter
 * offers it). A tap reports the option through onOptionRelevanceClick; the option's own isSelected
 * flag marks the chosen chips.
 */
public class QuickOptionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;
    /**
     * Starts empty, so getItemCount is 0 before setDatalist. setDatalist keeps the caller's list
     * reference, so later edits to that list appear at the next redraw.
     */
    private ArrayList<TaskProjectOption> mDataList = new ArrayList<>();
    /**
     * Index of the enclosing filter row, sent back with each tap. setDatalist updates it together
     * with the list.
     */
    private int mOutPos;

    public QuickOptionItemAdapter(int outPos, QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        mOutPos = outPos;
        mListener = listener;
    }

    public void setDatalist(ArrayList<TaskProjectOption> dataList, int outPos) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        mDataList = dataList != null ? dataList : new ArrayList<TaskProjectOption>();
        mOutPos = outPos;
        // Redraws every chip, since selection flags may have changed anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChipHolder holder = new ChipHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because a
                // holder is reused for different positions.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the item was removed or the layout is not yet redone after a
                // data change; the tap is dropped in that case.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // The option goes in the third slot and null in the record slot. For example,
                    // a tap on the third chip of the filter at row 1 reports (1, 2, option, null).
                    mListener.onOptionRelevanceClick(mOutPos, position, mDataList.get(position), null);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskProjectOption option = mDataList.get(position);
        ((ChipHolder) holder).bind(option.value, option.isSelected);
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
            // Inflated with attachToRoot false, because the RecyclerView adds the view itself.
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
