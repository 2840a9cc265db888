/*
 * Lists contacts under a single header row. Position 0 is always the header, which shows a tip
 * string followed by mPermissionStr. Contact rows are shifted down by one, so the row count is the
 * list size plus one and the header still shows when the list is empty. The two listeners are read
 * when a contact holder is created.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetNormalViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTextviewViewHolder;

import java.util.ArrayList;

public class WorkSheetNoticeMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String currentContactId;
    /**
     * View type codes for the header row and the contact rows, chosen in getItemViewType.
     */
    private int TYPE_HEAD = 100;
    private int TYPE_ITEM = 101;
    /**
     * This must be non-null because getItemCount calls size() on it without a null check.
     */
    private final ArrayList<Contact> mDataList;
    private int mPermissionType;
    private String mPermissionStr;

    public WorkSheetNoticeMembersAdapter(String currentContactId, ArrayList<Contact> dataList, int permissionType, String permissionStr) {
        this.currentContactId = currentContactId;
        mDataList = dataList;
        mPermissionType = permissionType;
        mPermissionStr = permissionStr;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD)
            return new WorkSheetTextviewViewHolder(parent);
        else if (viewType == TYPE_ITEM)
            return new WorkSheetNormalViewHolder(parent, mOnRecyclerItemClickListener, mOnWorkSheetMemberMoreAction);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetTextviewViewHolder) {
            WorkSheetTextviewViewHolder viewHolder = (WorkSheetTextviewViewHolder) holder;
            // The header text is the resource string with the permission text appended by plain
            // string concatenation.
            viewHolder.mTv.setText(ResUtil.getStringRes(R.string.push_member_tips) + mPermissionStr);
        } else if (holder instanceof WorkSheetNormalViewHolder) {
            WorkSheetNormalViewHolder viewHolder = (WorkSheetNormalViewHolder) holder;
            // Contact rows are offset by the header. For example, position 1 binds contact 0 and
            // position 3 binds contact 2.
            viewHolder.bind(currentContactId, mDataList.get(position - 1), mPermissionType, false);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so 4 contacts give 5 rows.
        return mDataList.size() + 1;
    }

    private WorkSheetNormalViewHolder.OnWorkSheetMemberMoreAction mOnWorkSheetMemberMoreAction;

    public void setOnWorkSheetMemberMoreAction(WorkSheetNormalViewHolder.OnWorkSheetMemberMoreAction listener) {
        mOnWorkSheetMemberMoreAction = listener;
    }


    private WorkSheetNormalViewHolder.OnMemberItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(WorkSheetNormalViewHolder.OnMemberItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    /**
     * Changing the permission text rebinds every row, including the header that displays it.
     */
    public void setPermissionStr(String permissionStr) {
        mPermissionStr = permissionStr;
        notifyDataSetChanged();
    }
}
