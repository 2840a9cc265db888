/*
 * Builds a role list that can start with up to two header rows, an approval-request row and an
 * admin-tips row, followed by one row per role. getHeadCount, getItemViewType and onBindViewHolder
 * must agree on this layout, because a role row is found by subtracting the head count from its
 * adapter position. The data setters and status setters replace state and redraw the whole list.
 * The listener setters reach only holders created afterwards.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.app.viewholder.AppRoleAdminTipsViewHolder;
import com.lorbedor.presentation.ui.app.viewholder.AppRoleApplyViewHolder;
import com.lorbedor.presentation.ui.app.viewholder.AppRoleViewHolder;

import java.util.ArrayList;

public class AppRoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AppRole> mDataList = new ArrayList<>();
    public ArrayList<AppApprovalRole> mApprovalDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    private OnRoleActionListener mOnRoleActionListener;
    /**
     * Compared with AppDetailData.MemberStatus.Closed in getItemCount; it stays 0 until
     * setMemberStatus is called.
     */
    private int mMemberStatus;

    public interface OnRoleActionListener{

        void onApplyClick();
    }

    public void setOnRoleActionListener(OnRoleActionListener listener) {
        mOnRoleActionListener = listener;
    }

    private String mCurUserId;
    //是否显示管理员tips
    private boolean mShowAdminTips;
    private String mRoleTip;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private int ITEM_ADMIN_TIPS = 1;
    private int ITEM_ROLE = 2;
    private int ITEM_APPLY = 3;

    public AppRoleAdapter(String curUserId, boolean showAdminTips, String roleTip) {
        mCurUserId = curUserId;
        mShowAdminTips = showAdminTips;
        mRoleTip = roleTip;
    }

    public void setApprovalDataList(ArrayList<AppApprovalRole> list){
        mApprovalDataList = list;
        notifyDataSetChanged();
    }

    public void setShowAdminTips(boolean show, String roleTip) {
        mShowAdminTips = show;
        mRoleTip = roleTip;
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<AppRole> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_ADMIN_TIPS) {
            return new AppRoleAdminTipsViewHolder(parent);
        }else if(viewType == ITEM_ROLE) {
            return new AppRoleViewHolder(parent, mOnRecyclerItemClickListener);
        }else if(viewType == ITEM_APPLY) {
            return new AppRoleApplyViewHolder(parent, mOnRoleActionListener);
        }

        // Not reached for the types getItemViewType produces, which are only the three ids above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AppRoleViewHolder) {
            AppRoleViewHolder appRoleViewHolder = (AppRoleViewHolder) holder;
            // With both headers shown, position 2 maps to role index 0.
            appRoleViewHolder.bind(mDataList.get(position - getHeadCount()),mCurUserId, getHeadCount());
        }else if(holder instanceof AppRoleAdminTipsViewHolder) {
            AppRoleAdminTipsViewHolder appRoleAdminTipsViewHolder = (AppRoleAdminTipsViewHolder) holder;
            appRoleAdminTipsViewHolder.bind(mRoleTip);
        }else if(holder instanceof AppRoleApplyViewHolder) {
            AppRoleApplyViewHolder appRoleApplyViewHolder = (AppRoleApplyViewHolder) holder;
            appRoleApplyViewHolder.bind(mApprovalDataList);
        }
    }

    /**
     * Gives 0 when tips are hidden, even if approvals exist. Gives 1 when tips are shown with no
     * approvals, and 2 when tips are shown with a non-empty approval list.
     */
    private int getHeadCount() {
        int count = 0;
        if(mApprovalDataList != null && !mApprovalDataList.isEmpty()) {
            count += 1;
        }
        // Header rows only appear together with the admin tips
        if(mShowAdminTips) {
            count += 1;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        int headCount = getHeadCount();
        // When the status is Closed and tips are hidden, at most one role row is counted: 5 roles
        // give 1 and no roles give 0. Otherwise every role counts, so tips shown with 3 approvals
        // and 5 roles gives 2 + 5 = 7 rows. A null role list counts headers only.
        return mDataList == null ? headCount : headCount + (mMemberStatus == AppDetailData.MemberStatus.Closed && !mShowAdminTips ? (mDataList.size() > 0 ? 1 : 0) : mDataList.size());
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if(mShowAdminTips) {
            if(mApprovalDataList != null && !mApprovalDataList.isEmpty()) {
                if(position == 0) {
                    return ITEM_APPLY;
                }else if(position == 1) {
                    return ITEM_ADMIN_TIPS;
                }else{
                    return ITEM_ROLE;
                }
            }else  {
                if(position == 0) {
                    return ITEM_ADMIN_TIPS;
                }else{
                    return ITEM_ROLE;
                }
            }

        }else{
            return ITEM_ROLE;
        }
    }

    public void setMemberStatus(Integer memberStatus) {
        // Unboxes into an int field, so a null argument throws a NullPointerException.
        mMemberStatus = memberStatus;
        notifyDataSetChanged();
    }
}
