/*
 * Lists a shared folder's members in a RecyclerView, reading every row directly from the
 * RootDetail it holds. A viewer who is neither owner nor admin sees only current members. An owner
 * or admin with pending applicants sees four blocks in order: an applicant label row, the
 * applicants, a member label row, then the members. getItemCount, getItemViewType and getItem each
 * work out this layout again from the same two flags and list sizes, so a change to one of them
 * must be matched in the others. setData swaps in new data and redraws everything.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.viewholders.TextViewHolder;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberApplyViewHolder;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberViewHolder;

public class ShareFolderMemberAdapter extends RecyclerView.Adapter {

    /**
     * View type ids, switched on by both onCreateViewHolder and onBindViewHolder, so each of the
     * four must stay distinct.
     */
    private static final int TYPE_MEMBER_APPLY_LABEL = 3;
    private static final int TYPE_MEMBER_APPLY = 1;
    private static final int TYPE_MEMBER_LABEL = 2;
    private static final int TYPE_MEMBER = 0;
    private RootDetail mRootDetail;
    /**
     * Either this flag or mMeIsAdmin being true is enough to show applicants and the two label
     * rows.
     */
    private boolean mMeIsOwner = false;
    private boolean mMeIsAdmin = false;

    public ShareFolderMemberAdapter(RootDetail rootDetail, boolean isMeOwner, boolean meIsAdmin) {
        mRootDetail = rootDetail;
        mMeIsOwner = isMeOwner;
        mMeIsAdmin = meIsAdmin;
    }

    /**
     * Set listeners before rows are created, because onCreateViewHolder hands each new holder the
     * listener that is current at that moment. A listener set later does not reach holders that
     * already exist.
     */
    public void setOnFolderMemberItemAction(FolderMemberViewHolder.OnFolderMemberItemAction OnFolderMemberItemAction) {
        this.mOnFolderMemberItemAction = OnFolderMemberItemAction;
    }

    public void setOnFolderMemberApplyItemAction(FolderMemberApplyViewHolder.OnFolderMemberApplyItemAction onFolderMemberApplyItemAction) {
        mOnFolderMemberApplyItemAction = onFolderMemberApplyItemAction;
    }

    private FolderMemberApplyViewHolder.OnFolderMemberApplyItemAction mOnFolderMemberApplyItemAction;

    private FolderMemberViewHolder.OnFolderMemberItemAction mOnFolderMemberItemAction;

    @SuppressLint("RtlHardcoded")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_MEMBER:
                viewHolder = new FolderMemberViewHolder(parent, mOnFolderMemberItemAction);
                break;
            case TYPE_MEMBER_APPLY:
                viewHolder = new FolderMemberApplyViewHolder(parent, mOnFolderMemberApplyItemAction);
                break;
            case TYPE_MEMBER_LABEL:
                // Both label types share the same plain text holder; their text and background are
                // set in onBindViewHolder.
                viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_view, parent, false), Gravity.LEFT, null, null);
                break;
            case TYPE_MEMBER_APPLY_LABEL:
                viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_view, parent, false), Gravity.LEFT, null, null);
                break;
        }
        // Stays null only for a view type outside the four constants, which getItemViewType does
        // not return.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MEMBER:
                FolderMemberViewHolder folderMemberViewHolder = (FolderMemberViewHolder) holder;
                // getItem maps the adapter position to the right list, so the raw position is
                // passed unchanged.
                FolderMember folderMember = getItem(position);
                folderMemberViewHolder.bind(folderMember, mMeIsOwner, mMeIsAdmin, false);
                break;
            case TYPE_MEMBER_APPLY:
                FolderMemberApplyViewHolder folderMemberApplyViewHolder = (FolderMemberApplyViewHolder) holder;
                folderMember = getItem(position);
                folderMemberApplyViewHolder.bind(folderMember);
                break;
            case TYPE_MEMBER_LABEL:
                ((TextViewHolder) holder).tv.setText(R.string.members_folder);
                ((TextViewHolder) holder).itemView.setBackgroundColor(Color.parseColor("#eceff1"));
                break;
            case TYPE_MEMBER_APPLY_LABEL:
                ((TextViewHolder) holder).tv.setText(R.string.unapproved);
                ((TextViewHolder) holder).itemView.setBackgroundColor(Color.parseColor("#eceff1"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 applicants and 5 members give 5 + 3 + 2 = 10 rows for an owner or admin,
        // but only 5 rows for anyone else. With no applicants, owners and admins also get just the
        // 5 member rows and no labels.
        int itemCount = 0;
        if (!mMeIsOwner && !mMeIsAdmin) {
            itemCount = mRootDetail.getAlreadyInMember().size();
        } else {
            int count = mRootDetail.getApplyingMember().size();
            if (count <= 0) {
                itemCount = mRootDetail.getAlreadyInMember().size();
            } else {
                // two extra rows for the "applying" and "members" labels
                itemCount = +mRootDetail.getAlreadyInMember().size() + count + 2;
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_MEMBER;
        if (mMeIsOwner || mMeIsAdmin) {
            // With 3 applicants, position 0 is the applicant label, 1 to 3 are applicants, 4 is
            // the member label, and 5 onward keep the default member type.
            int count = mRootDetail.getApplyingMember().size();
            if (count > 0) {
                if (position == 0) {
                    itemType = TYPE_MEMBER_APPLY_LABEL;
                } else if (position > 0 && position < count + 1) {
                    itemType = TYPE_MEMBER_APPLY;
                } else if (position == count + 1) {
                    itemType = TYPE_MEMBER_LABEL;
                }
            }
        }
        return itemType;
    }

    /**
     * Uses the same layout as getItemViewType. With 3 applicants, position 2 gives applicant index
     * 1, and position 7 gives member index 7 - 3 - 2 = 2.
     */
    public FolderMember getItem(int position) {
        if (!mMeIsOwner && !mMeIsAdmin) {
            return mRootDetail.getAlreadyInMember().get(position);
        } else {
            int count = mRootDetail.getApplyingMember().size();
            if (count <= 0) {
                return mRootDetail.getAlreadyInMember().get(position);
            } else if (position > 0 && position < count + 1) {
                return mRootDetail.getApplyingMember().get(position - 1);
            } else if (position >= count + 1) {
                // Subtracting count + 2 skips the applicant rows and both labels. The member label
                // at count + 1 would give index -1, and onBindViewHolder calls getItem only for
                // member and applicant rows.
                return mRootDetail.getAlreadyInMember().get(position - count - 2);
            }
            // Reached only for position 0 or below while applicants exist, which is the applicant
            // label row.
            return null;
        }
    }

    /**
     * Replaces the data and both flags together and redraws every row, since a flag change alters
     * the whole layout.
     */
    public void setData(RootDetail rootDetail, boolean isMeOwner, boolean meIsAdmin) {
        mRootDetail = rootDetail;
        mMeIsOwner = isMeOwner;
        mMeIsAdmin = meIsAdmin;
        notifyDataSetChanged();
    }
}
