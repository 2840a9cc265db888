/*
 * Lists RelevanceControl entries. Deleted entries get a RelevanceDeletedViewHolder, and all other
 * entries get a RelevanceListViewHolder that is also told which kind of entry it shows.
 * getItemViewType turns an entry's numeric type into one of the TYPE_ constants, and
 * onBindViewHolder passes that constant on. The permission flag and click listener are given to
 * holders at creation, and setDataList supplies the entries along with a flag passed to each list
 * row.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.task.viewholder.RelevanceListViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.relevance.RelevanceDeletedViewHolder;

import java.util.ArrayList;

public class RelevanceListAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Adapter view types. These are not the type codes stored in RelevanceControl.type;
     * getItemViewType converts one into the other.
     */
    public static final int TYPE_SCHEDULE = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_NODE = 3;
    public static final int TYPE_PROJECT = 4;
    public static final int TYPE_APPLY = 5;
    public static final int TYPE_DELETED = 0;

    /**
     * Starts empty so the adapter can be attached before data arrives. setDataList may later
     * replace it with null, which getItemCount treats as zero rows.
     */
    private ArrayList<RelevanceControl> mDataList = new ArrayList<>();

    /**
     * Set once in the constructor and passed to every holder when it is created.
     */
    private boolean mHasPermission;

    private RelevanceClickListener mRelevanceClickListener;

    private boolean mIsOtherRowFiled;

    public RelevanceListAdapter(boolean hasPermiss, RelevanceClickListener relevanceClickListener) {
        this.mHasPermission = hasPermiss;
        this.mRelevanceClickListener = relevanceClickListener;
    }

    /**
     * Replaces the entries and the flag together, then redraws every row so each holder binds
     * again with both.
     */
    public void setDataList(ArrayList<RelevanceControl> dataList,boolean isOtherRowFiled){
        this.mDataList = dataList;
        this.mIsOtherRowFiled = isOtherRowFiled;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Deleted entries are sorted out here, before the other types, so every non-deleted type
        // shares RelevanceListViewHolder.
        if(viewType == TYPE_DELETED){
            return new RelevanceDeletedViewHolder(parent,mHasPermission,mRelevanceClickListener);
        }else{
            return new RelevanceListViewHolder(parent,mHasPermission,mRelevanceClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelevanceControl relevanceControl = mDataList.get(position);
        if(holder instanceof RelevanceListViewHolder){
            ((RelevanceListViewHolder)holder).bind(relevanceControl,getItemViewType(position),mIsOtherRowFiled);
        }else if(holder instanceof  RelevanceDeletedViewHolder){
            ((RelevanceDeletedViewHolder)holder).bind(relevanceControl);
        }
    }

    /**
     * Holders already created keep the listener they received at construction. Only holders built
     * afterwards get this one.
     */
    public void setRelevanceClickListener(RelevanceClickListener relevanceClickListener) {
        mRelevanceClickListener = relevanceClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        RelevanceControl relevanceControl = mDataList.get(position);
        // Deleted is checked first, so a deleted entry of any type becomes TYPE_DELETED.
        if (relevanceControl.isDeleted()) {
            return TYPE_DELETED;
        }
        // Example: a stored type of 2 becomes TYPE_PROJECT (4). Both 3 and 7 become TYPE_SCHEDULE.
        // Any code not listed, such as 5, falls to TYPE_APPLY.
        switch (relevanceControl.type) {
            case 1:
                return TYPE_TASK;
            case 2:
                return TYPE_PROJECT;
            case 3:
                return TYPE_SCHEDULE;
            case 7:
                return TYPE_SCHEDULE;
            case 4:
                return TYPE_NODE;
            default: return TYPE_APPLY;
        }
    }

    /**
     * Callbacks take the adapter position of the row acted on.
     */
    public interface RelevanceClickListener {
        void deleteClick(int position);
        void itemClick(int position);
    }
}
