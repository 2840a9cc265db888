/*
 * A list row that shows one text value with a copy button. A tap anywhere on the row reports the
 * row view and its adapter position to the optional listener. The copy button copies whatever text
 * mTvUrl shows at that moment, so it always uses the value from the last bind.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.Toastor;

import rx.functions.Action1;

public class MessageWorkflowMoreActionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.btn_copy)
    MaterialButton mBtnCopy;

    public MessageWorkflowMoreActionViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_workflow_more_action, parent, false));
        ButterKnife.bind(this, itemView);

        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the tap arrives
                    // while the row is being removed or rebound.
                    onRecyclerItemClickListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        });

        RxViewUtil.clicks(mBtnCopy).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The success toast is shown only if the copy returns without throwing; any
                // exception from either call is printed and no toast appears.
                try {
                    AppUtil.copy(mTvUrl.getText().toString());
                    Toastor.showToast(parent.getContext(), R.string.copy_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void bind(String value) {
        mTvUrl.setText(value);
    }
}
