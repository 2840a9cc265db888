/*
 * Shows permission tips as RecyclerView rows. The adapter keeps its own list of tip beans, and
 * each row is inflated from item_permission_tip_snack_bar and filled with one bean's title and
 * message plus the image resource returned by OemTypeEnumBiz.getAppLauncherId().
 */
package com.lorbedor.presentation.util.rx.permission;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;

import java.util.ArrayList;
import java.util.List;

public class PermissionSnackBarAdapter extends RecyclerView.Adapter<PermissionSnackBarAdapter.PermissionSnackBarViewHolder> {

    /**
     * Holds its own copy of the references passed in, so later changes to the caller's list don't
     * reach the rows until setData is called.
     */
    private final List<PermissionSnackBar.PermissionTipBean> mData = new ArrayList<>();

    public PermissionSnackBarAdapter(List<PermissionSnackBar.PermissionTipBean> permissionTipBeans) {
        // A null list leaves the adapter empty, so getItemCount returns 0 and no rows are drawn.
        if (permissionTipBeans != null) mData.addAll(permissionTipBeans);
    }

    /**
     * Replaces every row at once and asks for a full redraw rather than per-item change events.
     */
    public void setData(List<PermissionSnackBar.PermissionTipBean> permissionTipBeans) {
        mData.clear();
        mData.addAll(permissionTipBeans);
        notifyDataSetChanged();
    }

    @Override
    public PermissionSnackBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionSnackBarViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PermissionSnackBarViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class PermissionSnackBarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;

        public PermissionSnackBarViewHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_tip_snack_bar, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(PermissionSnackBar.PermissionTipBean permissionTipBean) {
            mTvTitle.setText(permissionTipBean.getTitle());
            mTvMsg.setText(permissionTipBean.getMsg());
            // An error while setting the icon is caught and printed, so the title and message set
            // above still show.
            try {
                mIvIcon.setImageResource(OemTypeEnumBiz.getAppLauncherId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
