/*
 * Shows the members of a RootDetail as FolderMemberViewHolder rows, reading mRootDetail.member
 * directly on every count and bind, so changes to that list appear after a notify. Each row is
 * bound with a flag telling whether the member equals the current user. The action callback is
 * handed to each holder when it is created, so it should be set before the RecyclerView builds
 * rows.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.presentation.ui.knowledge.viewholder.FolderMemberViewHolder;

public class ShareFolderMemberForCreateAdapter extends RecyclerView.Adapter {

    private RootDetail mRootDetail;
    private Contact mCurrentUser;
    private FolderMemberViewHolder.OnFolderMemberItemAction mOnFolderMemberItemAction;

    public ShareFolderMemberForCreateAdapter(RootDetail rootDetail, Contact currentUser) {
        mRootDetail = rootDetail;
        mCurrentUser = currentUser;
    }

    public void setOnFolderMemberItemAction(FolderMemberViewHolder.OnFolderMemberItemAction onFolderMemberItemAction){
        // Holders keep the callback given at creation, so setting a new one later affects only
        // holders created afterwards.
        mOnFolderMemberItemAction = onFolderMemberItemAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderMemberViewHolder(parent, mOnFolderMemberItemAction);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to FolderMemberViewHolder, which is the only type onCreateViewHolder
        // produces.
        FolderMember folderMember = getItem(position);
        ((FolderMemberViewHolder) holder).bind(folderMember, folderMember.equals(mCurrentUser), false, true);
    }

    @Override
    public int getItemCount() {
        // member must be non-null; there is no null check here, unlike some other adapters.
        return mRootDetail.member.size();
    }

    public FolderMember getItem(int position) {
        return mRootDetail.member.get(position);
    }
}
