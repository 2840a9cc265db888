/*
 * Marks a weekday row from a text of day digits. The row's check mark shows when the text contains
 * the digit for its position. A tap only reports the layout position, so the listener has to
 * update the text and rebind the rows.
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
 * One day of the week (position 0 = Monday) in the choice of days a calendar view shows. The
 * chosen days are the digits 1..7 in the week text.
 */
public class SelectCalendarOnlyShowWorkViewHolder extends RecyclerView.ViewHolder {
    final ImageView mIvIcon;
    final TextView mTvTitle;
    final TextView mTvSubTitle;
    final ImageView mIvSelected;

    public SelectCalendarOnlyShowWorkViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        // The icon and subtitle stay hidden, and only the title and the mark are used.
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
        // The array is loaded on every bind, and position must be below its length or the index
        // throws.
        String[] week = itemView.getResources().getStringArray(R.array.week);
        mTvTitle.setText(week[position]);
        // This is a substring test on the digit. With "135", positions 0, 2 and 4 (digits 1, 3, 5)
        // show the mark and position 1 (digit 2) does not. Separators or order in the text do not
        // matter, and a null text marks no day.
        boolean selected = selectWeekStr != null && selectWeekStr.contains(String.valueOf(position + 1));
        mIvSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
