/*
 * Inflates one choice in a list of status durations, shows its name and marks it as selected. The
 * constructor binds the views with ButterKnife before it subscribes to clicks, since the click
 * code uses a bound field. A click marks the row selected at once and tells the listener. The
 * lasting selected state comes from the bean passed to bind.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.contact.AccountStatusDurationBean;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class PersonalStatusDurationItemViewHolder extends RecyclerView.ViewHolder {

    TextView mTvTime;
    ConstraintLayout mRoot;

    public PersonalStatusDurationItemViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_status_time, parent, false));
        ButterKnife.bind(this, itemView);

        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    // The row is marked before the listener runs, and only when a listener exists,
                    // so with no listener a click changes nothing.
                    mRoot.setSelected(true);
                    // Unlike the sibling holders this reports the adapter position, which
                    // RecyclerView gives as NO_POSITION, which is -1, while the adapter has
                    // changes not yet laid out.
                    onRecyclerItemClickListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        });
    }

    public void bind(AccountStatusDurationBean durationBean) {
        mTvTime.setText(durationBean.getName());
        // This overwrites the selection made by a click, so a click only lasts if the listener's
        // code updates the bean and the row is bound again.
        mRoot.setSelected(durationBean.isSelected());
    }
}
