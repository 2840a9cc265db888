/*
 * Inflates one row of a list of PDA button bindings and shows a button's id, title and custom
 * name. The constructor binds the views with ButterKnife first, because the click subscriptions
 * below read fields that are null before that call. Tapping the id copies it and shows a toast. A
 * long press on the row goes to the listener with the row's current position.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.Toastor;

import rx.functions.Action1;

public class PDABindBtnListViewHolder extends RecyclerView.ViewHolder {
    TextView mTvBtnIdTitle;
    DrawableBoundsTextView mTvBtnId;
    ConstraintLayout mLayoutBtnId;
    TextView mTvBtnTitle;
    TextView mTvBtnTitleValue;
    ConstraintLayout mLayoutBtnTitle;
    TextView mTvCustomBtnTitle;
    TextView mTvCustomBtnValue;
    ConstraintLayout mLayoutCustomBtn;

    public PDABindBtnListViewHolder(ViewGroup parent, OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pda_btn_list, parent, false));
        ButterKnife.bind(this, itemView);

        // Only the id text view copies on a tap; the rest of the row has no plain click handler
        // here.
        RxViewUtil.clicks(mTvBtnId).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // It copies the text shown at the time of the tap, so after the holder is reused
                // it copies the id of the row it now shows.
                AppUtil.copy(mTvBtnId.getText().toString());
                Toastor.showToast(parent.getContext(), R.string.copy_result);
            }
        });

        // A null listener turns long presses into no-ops; the position is read at press time.
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemLongClickListener != null) {
                    onRecyclerItemLongClickListener.onItemLongClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * Only the three value texts are set; the three title texts keep the content the layout gives
     * them.
     */
    public void bind(PDABindBtn pdaBindBtn) {
        mTvBtnId.setText(pdaBindBtn.getId());
        mTvBtnTitleValue.setText(pdaBindBtn.getTitle());
        mTvCustomBtnValue.setText(pdaBindBtn.getBtnName());
    }
}
