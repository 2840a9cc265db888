/*
 * Reuses the related-rows card layout as a list of saved filters. The constructor hides the card's
 * add and more buttons and sets its heading. bind rebuilds one inflated line per filter on every
 * call, and each line's click reports three things to the listener: the position given to bind,
 * the filter's index in the list and the filter itself.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;

import java.util.ArrayList;

/**
 * The saved filters of the worksheet, one line each, under the quick filters. A tap reports the
 * filter (onNormalFilerClick); the one in use is marked.
 */
public class QuickSearchNormalFiltersViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout mLlFilters;
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;

    public QuickSearchNormalFiltersViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_relevance_rows_v2, parent, false));
        mListener = listener;
        mLlFilters = itemView.findViewById(R.id.ll_relevance_rows);
        itemView.findViewById(R.id.tv_add_relevance).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_relevance_more).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.tv_empty_value)).setText(R.string.ws2_saved_filters);
    }

    public void bind(ArrayList<WorkSheetFilterList> filters, final int position) {
        // Clearing first matters because holders are recycled; otherwise lines from an earlier
        // bind would pile up. With a null list the card is left empty.
        mLlFilters.removeAllViews();
        if (filters == null) {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            final WorkSheetFilterList filter = filters.get(i);
            // Copied into a final local so each click listener keeps its own index: the third line
            // reports 2.
            final int index = i;
            // Inflated with attachToRoot false so it takes the container's layout params; it is
            // added explicitly at the end of the loop.
            View row = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_control_relevance_row_item, mLlFilters, false);
            TextView title = row.findViewById(R.id.tv_row_title);
            title.setText(filter.name);
            title.setTextColor(itemView.getResources().getColor(filter.isSelected ? R.color.blue_lorbedor : R.color.text_main));
            // The filter in use is marked by both colour and this icon. INVISIBLE keeps the icon's
            // space on the other lines, so their titles line up.
            row.findViewById(R.id.iv_delete_row).setVisibility(filter.isSelected ? View.VISIBLE : View.INVISIBLE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is the value captured when bind ran, not one read when the tap
                        // happens.
                        mListener.onNormalFilerClick(position, index, filter);
                    }
                }
            });
            mLlFilters.addView(row);
        }
    }
}
