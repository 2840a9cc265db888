/*
 * Binds a flow-title control into its own row and forwards taps and long presses to the listeners
 * the adapter passes in, each with the holder's current layout position. Either listener may be
 * null, in which case that gesture does nothing. bind only copies the control's name and value
 * into the two text views.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * The workflow title row of a record (control type 101): the flow's name and, as value, its
 * current state. A tap opens the flow through the adapter's click listener.
 */
public class WorkflowTitleHolder extends RecyclerView.ViewHolder {
    private final TextView mTvFlowName;
    private final TextView mTvFlowStatus;

    public WorkflowTitleHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                               final OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_title, parent, false));
        mTvFlowName = itemView.findViewById(R.id.tv_flow_name);
        mTvFlowStatus = itemView.findViewById(R.id.tv_flow_status);
        // Subscribed once, in the constructor. getLayoutPosition is read when the tap happens, so
        // the reported position follows the holder after it is recycled.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemLongClickListener != null) {
                    onRecyclerItemLongClickListener.onItemLongClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mTvFlowName.setText(control.mControlName);
        // A null value shows as empty text.
        mTvFlowStatus.setText(control.value);
    }
}
