/*
 * Shows one date-range option as a chip in a quick-search list and reports taps on it. The
 * constructor inflates the option layout, binds its views and subscribes once to item clicks. bind
 * stores the range and outer position in fields, sets the label and picks selected or normal
 * styling. The click handler reads those fields, not the constructor arguments, so each tap
 * reports the values from the most recent bind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class QuickDateItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_option)
    TextView mTvOption;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;

    private int mOutPos;
    private Integer mDateRange;

    public QuickDateItemViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_search_option, parent, false));

        ButterKnife.bind(this, itemView);

        RxViewUtil.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onFilterValuesUpdateListener != null) {
                            // Passes the outer position and range from the last bind, with empty
                            // strings for the two trailing arguments. When the listener is null,
                            // taps do nothing.
                            onFilterValuesUpdateListener.onDateChaged(mOutPos, mDateRange, "", "");
                        }
                    }
                });

    }

    public void bind(Integer dateRange, int outPos, WorkSheetFilterItem currentData) {
        mDateRange = dateRange;
        mOutPos = outPos;
        // Selected only when a current filter exists whose filterType is neither 31 nor 0 and
        // whose dateRange equals this option's. For example, filterType 2 with dateRange 3
        // highlights the option bound with 3, while filterType 0 highlights no option.
        boolean isSelected = currentData != null
                && currentData.filterType != 31
                && currentData.filterType != 0
                && currentData.dateRange == dateRange;

        mTvOption.setText(WorkSheetCustomFilterUtil.getRangeTypeFilterStr(dateRange));
        mLlBg.setBackground(isSelected ? ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_selected)
                : ResUtil.getDrawableRes(R.drawable.bg_quick_search_option_normal));
        mTvOption.setTextColor(isSelected ? ResUtil.getColorRes(R.color.white)
                : ResUtil.getColorRes(R.color.text_main));
    }
}
