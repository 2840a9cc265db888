/*
 * Shows a section label row with a title, a divider and an expand arrow, and finds these views by
 * id in the constructor. A click on the row is passed on as onLabelExpandClick with the current
 * layout position, but only while the arrow is visible. showExpand therefore both shows or hides
 * the arrow and enables or disables the row. setExpandStatus only swaps the arrow image; the
 * caller keeps the expanded state.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnLabelItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvLabelTitle;
    private final View mDivider;
    private final ImageView mIvExpand;

    public LabelViewHolder(View view, final OnLabelItemClickListener onLabelItemClickListener) {
        super(view);
        mTvLabelTitle = (TextView) view.findViewById(R.id.tv_label_title);
        mDivider = view.findViewById(R.id.view_divider);
        mIvExpand = (ImageView) view.findViewById(R.id.iv_expand);
        RxViewUtil.clicks(view).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Visibility is read at click time, so rows whose arrow was hidden by
                // showExpand(false) ignore clicks even if RxViewUtil still delivers them.
                if (mIvExpand.getVisibility() == View.VISIBLE && onLabelItemClickListener != null) {
                    onLabelItemClickListener.onLabelExpandClick(getLayoutPosition());
                }
            }
        });
    }

    public void setLabel(String name) {
        mTvLabelTitle.setText(name);
    }

    public void setLabelHide(boolean hide) {
        mTvLabelTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideline(boolean hide) {
        mDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void showExpand(boolean show) {
        mIvExpand.setVisibility(show ? View.VISIBLE : View.GONE);
        // The row is enabled only while the arrow is shown.
        itemView.setEnabled(show);

    }

    public void setExpandStatus(boolean expand) {
        mIvExpand.setImageResource(expand ? R.drawable.ic_drop_up_75 : R.drawable.ic_drop_down_75);
    }


}
