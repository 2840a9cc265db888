/*
 * Shows the two check box quick filter chips for one filter item at a time, taking the field,
 * filter item and outer position from setData. The selected chip is worked out from the item's
 * filter type at bind time. A tap hands the outer position, the chip index and whether it is the
 * checked chip to the listener, which owns the change of state.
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
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;


/**
 * The two choices of a check box quick filter: "checked" (filter type 2) and "unchecked" (filter
 * type 6). A tap reports the choice through onCheckBoxControlClick; tapping the chosen one again
 * clears it (the screen switches the filter type back to 0).
 */
public class QuickCheckBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;
    private WorksheetTemplateControl mControl;
    private WorkSheetFilterItem mFilterItem;
    /**
     * Position of this filter in the outer quick search list, passed with every tap.
     */
    private int mOutPos;

    public QuickCheckBoxAdapter(QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        mListener = listener;
    }

    public void setData(WorksheetTemplateControl control, WorkSheetFilterItem filterItem, int outPos) {
        mControl = control;
        mFilterItem = filterItem;
        mOutPos = outPos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChipHolder holder = new ChipHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // Example: a tap on the second chip reports (outPos, 1, false); nothing
                    // changes on screen until setData is called again with the updated item.
                    mListener.onCheckBoxControlClick(mOutPos, position, position == 0);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any type other than 2 or 6, such as 0, leaves both chips unselected.
        int filterType = mFilterItem != null ? mFilterItem.filterType : 0;
        if (position == 0) {
            ((ChipHolder) holder).bind(holder.itemView.getContext().getString(R.string.ws2_checked), filterType == 2);
        } else {
            ((ChipHolder) holder).bind(holder.itemView.getContext().getString(R.string.ws2_unchecked), filterType == 6);
        }
    }

    @Override
    public int getItemCount() {
        // No chips at all until a filter item is set.
        return mFilterItem == null ? 0 : 2;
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
            // Background and text colour are both set on every bind, since a reused chip may still
            // carry the other state.
            mLlBg.setBackground(ResUtil.getDrawableRes(isSelected ? R.drawable.bg_quick_search_option_selected
                    : R.drawable.bg_quick_search_option_normal));
            mTvOption.setTextColor(ResUtil.getColorRes(isSelected ? R.color.white : R.color.text_main));
        }
    }
}
