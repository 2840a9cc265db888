/*
 * Inflates one row of a list of personal statuses and hands each AccountStatusInfo to a
 * SelectPersonalStatusCustomView that draws it. The constructor binds that view with ButterKnife
 * before subscribing to clicks, because the field is null until then. Clicks on the row go to the
 * listener.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.ui.addressbook.SelectPersonalStatusCustomView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class SelectPersonalStatusListViewHolder extends RecyclerView.ViewHolder {
    SelectPersonalStatusCustomView mStatusView;

    public SelectPersonalStatusListViewHolder(ViewGroup parent, OnRecyclerItemClickListener mOnRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_personal_status, parent, false));
        ButterKnife.bind(this, itemView);

        // The position is read at click time, so a reused holder reports its current row; a null
        // listener makes the click a no-op.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(AccountStatusInfo statusInfo) {
        // All display work goes to the custom view, so this holder keeps no status data of its
        // own.
        mStatusView.setStatusInfo(statusInfo);
    }

}
