package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnHeaderClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * Header row of the address book: the search bar and the entries new friends, my friends, my
 * groups and external collaborators. In the member picker (select mode 1 or 2) the new-friend
 * entry is left out, and pickers of one organisation's people (select type 11 invites colleagues,
 * 13 picks a folder owner) show the search bar only.
 */
public class AddressBookHeaderViewHolder extends RecyclerView.ViewHolder {

    private final View mLlSearch;
    private final View mRlNewFriend;
    private final View mIvNewFriendDot;
    private final View mRlMyContact;
    private final View mRlMyGroup;
    private final View mRlOtherCollaborators;

    private OnHeaderClickListener mOnHeaderClickListener;

    public AddressBookHeaderViewHolder(View itemView, int selectMode, int selectType) {
        super(itemView);
        mLlSearch = itemView.findViewById(R.id.ll_search);
        mRlNewFriend = itemView.findViewById(R.id.rl_new_friend);
        mIvNewFriendDot = itemView.findViewById(R.id.iv_new_friend_dot);
        mRlMyContact = itemView.findViewById(R.id.rl_my_contact);
        mRlMyGroup = itemView.findViewById(R.id.rl_my_group);
        mRlOtherCollaborators = itemView.findViewById(R.id.rl_other_collaborators);

        boolean select = selectMode == 1 || selectMode == 2;
        boolean companyOnly = selectType == 11 || selectType == 13;
        mRlNewFriend.setVisibility(select ? View.GONE : View.VISIBLE);
        mRlMyContact.setVisibility(companyOnly ? View.GONE : View.VISIBLE);
        mRlMyGroup.setVisibility(companyOnly ? View.GONE : View.VISIBLE);
        mRlOtherCollaborators.setVisibility(select ? View.GONE : View.VISIBLE);

        // The listener is read at click time, so the adapter may set it on every bind.
        RxViewUtil.clicks(mLlSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnHeaderClickListener != null) mOnHeaderClickListener.onSearchClick();
            }
        });
        RxViewUtil.clicks(mRlNewFriend).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnHeaderClickListener != null) mOnHeaderClickListener.onNewFriendClick();
            }
        });
        RxViewUtil.clicks(mRlMyContact).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnHeaderClickListener != null) mOnHeaderClickListener.onMyContactClick();
            }
        });
        RxViewUtil.clicks(mRlMyGroup).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnHeaderClickListener != null) mOnHeaderClickListener.onMyGroupClick();
            }
        });
        RxViewUtil.clicks(mRlOtherCollaborators).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnHeaderClickListener != null) mOnHeaderClickListener.onOtherCollaboratorsClick();
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        mOnHeaderClickListener = onHeaderClickListener;
    }

    /**
     * hasNewFriend: a friend request waits, shown as a dot on the new-friend entry.
     */
    public void bind(boolean hasNewFriend) {
        mIvNewFriendDot.setVisibility(hasNewFriend ? View.VISIBLE : View.GONE);
    }
}
