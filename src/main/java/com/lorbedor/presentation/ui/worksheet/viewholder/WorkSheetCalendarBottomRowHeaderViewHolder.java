/*
 * Reuses the select-row layout as a date header: the title holds the date, the subtitle the lunar
 * date, and the check-mark image becomes the fold arrow. Only the arrow is clickable, and it calls
 * onExpandClick without any position.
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
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCalendarBottomRowAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * The head of the record list under a calendar: the chosen date and its lunar date. In month view
 * the arrow folds or unfolds the calendar (onExpandClick).
 */
public class WorkSheetCalendarBottomRowHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvDate;
    private final TextView mTvLunar;
    private final ImageView mIvExpand;

    public WorkSheetCalendarBottomRowHeaderViewHolder(ViewGroup parent, final WorkSheetCalendarBottomRowAdapter.OnExpandClickListener onExpandClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        // The header never uses the icon, so it is hidden once here and not kept as a field.
        itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        mTvDate = itemView.findViewById(R.id.tv_title);
        mTvLunar = itemView.findViewById(R.id.tv_sub_title);
        mIvExpand = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(mIvExpand).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onExpandClickListener != null) {
                    onExpandClickListener.onExpandClick();
                }
            }
        });
    }

    public void bind(String dateStr, String lunarStr, boolean isMonthView) {
        mTvDate.setText(dateStr);
        mTvLunar.setText(lunarStr);
        // An empty or null lunar string removes that line entirely, leaving the date on its own.
        mTvLunar.setVisibility(TextUtils.isEmpty(lunarStr) ? View.GONE : View.VISIBLE);
        // The arrow is GONE outside month view, so no fold click can happen there.
        mIvExpand.setVisibility(isMonthView ? View.VISIBLE : View.GONE);
    }
}
