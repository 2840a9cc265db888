/*
 * Shows the approval users of one workflow step in item_ws_select_row rows. Each row shows the
 * user's contact avatar and name, and a check mark when the user's operation type is above zero; a
 * count of further users appears under the last row. setDataList replaces the list and that count
 * together and redraws every row. Taps go through RowHolder to the listener, and each holder keeps
 * the listener it was built with, so the listener must be set before rows are first created.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;

import com.lorbedor.data.model.net.workflow.RowApprovalUser;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The people a workflow step waits for; only the first ones are listed and the rest are counted
 * on the last line. Those who have acted show the check mark.
 */
public class RowWorkFlowApprovalUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RowApprovalUser> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Number of users not held in mDataList; when it is above zero it is shown under the last row
     * and nowhere else.
     */
    private int mMoreCount;

    public void setDataList(ArrayList<RowApprovalUser> dataList, int moreCount) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null
        // through this path.
        mDataList = dataList != null ? dataList : new ArrayList<RowApprovalUser>();
        mMoreCount = moreCount;
        notifyDataSetChanged();
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        RowApprovalUser item = mDataList.get(position);
        // Holders are reused, so an icon hidden for a user without a contact on an earlier bind is
        // shown again before this row is filled.
        holder.mIvIcon.setVisibility(View.VISIBLE);
        if (item.mContact != null) {
            holder.mTvTitle.setText(item.mContact.fullName);
            ImageLoader.displayAvatar(holder.itemView.getContext(), item.mContact.avatar, holder.mIvIcon);
        } else {
            holder.mTvTitle.setText("");
            holder.mIvIcon.setVisibility(View.GONE);
        }
        // Example: three users with mMoreCount 4 put the "more people" text, formatted with 4,
        // under position 2 only; with mMoreCount 0 no row gets it.
        boolean last = position == getItemCount() - 1 && mMoreCount > 0;
        holder.mTvSubTitle.setVisibility(last ? View.VISIBLE : View.GONE);
        holder.mTvSubTitle.setText(last ? holder.itemView.getContext().getString(R.string.ws2_more_people, mMoreCount) : "");
        // INVISIBLE rather than GONE keeps the check mark's space, so rows with and without the
        // mark line up.
        holder.mIvSelected.setVisibility(item.mOperationType > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * A row of item_ws_select_row: icon, title, sub title and the check mark on the right.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvTitle;
        final TextView mTvSubTitle;
        final ImageView mIvSelected;

        RowHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mIvSelected = itemView.findViewById(R.id.iv_selected);
            // Icon and sub title start hidden, and onBindViewHolder shows them only where the data
            // calls for it.
            mIvIcon.setVisibility(View.GONE);
            mTvSubTitle.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION while the row is being removed or the
                    // adapter is waiting for a layout, and such taps are dropped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
