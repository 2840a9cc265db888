/*
 * Uses the same weekday row as the multi-day picker, but the mark needs the whole text to equal
 * one digit, so at most one day shows it. A tap reports only the layout position, and the listener
 * has to store the new day and rebind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * One day of the week (position 0 = Monday) as the first day of a calendar view's week; the
 * chosen day is the digit in the week text.
 */
public class SelectCalendarWeekFirstDayViewHolder extends RecyclerView.ViewHolder {
    final ImageView mIvIcon;
    final TextView mTvTitle;
    final TextView mTvSubTitle;
    final ImageView mIvSelected;

    public SelectCalendarWeekFirstDayViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        // Only the title and the check mark are used, so the icon and subtitle are hidden once at
        // creation.
        mIvIcon.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.GONE);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(int position, String selectWeekStr) {
        // Indexes the week array directly, so position must be below its length.
        String[] week = itemView.getResources().getStringArray(R.array.week);
        mTvTitle.setText(week[position]);
        // This is whole-string equality. "1" marks position 0 and "7" marks position 6, while "13"
        // or null marks no row, unlike the substring test of the shown-days picker.
        mIvSelected.setVisibility(String.valueOf(position + 1).equals(selectWeekStr) ? View.VISIBLE : View.INVISIBLE);
    }
}
