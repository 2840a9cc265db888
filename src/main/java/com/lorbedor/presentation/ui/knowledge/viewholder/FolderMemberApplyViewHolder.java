/*
 * A RecyclerView row for a pending folder membership request, showing avatar, name, inviter and
 * description alongside agree and reject buttons. The constructor inflates item_task_member_apply,
 * binds the views with ButterKnife, and forwards clicks on the row, the inviter text and the agree
 * and reject buttons to OnFolderMemberApplyItemAction as positions. bind fills the views from one
 * FolderMember each time the row is reused.
 */
package com.lorbedor.presentation.ui.knowledge.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class FolderMemberApplyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_inviter)
    TextView mTvInviter;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    private final Context mContext;
    /**
     * May be null; every click handler checks it first, so a row built without a listener ignores
     * clicks.
     */
    private final OnFolderMemberApplyItemAction mOnFolderMemberApplyItemAction;


    public FolderMemberApplyViewHolder(ViewGroup parent,
                                       OnFolderMemberApplyItemAction onFolderMemberApplyItemAction) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_member_apply, parent, false));
        mContext = parent.getContext();
        mOnFolderMemberApplyItemAction = onFolderMemberApplyItemAction;
        // Must run before the click subscriptions below, because mTvInviter, mTvAgree and
        // mTvReject are null until bound.
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mOnFolderMemberApplyItemAction != null){
                    // getLayoutPosition is read at click time, not at construction, so once the
                    // row is rebound to another item the reported index follows the new item.
                    mOnFolderMemberApplyItemAction.onClickItem(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mTvInviter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mOnFolderMemberApplyItemAction != null){
                    mOnFolderMemberApplyItemAction.onClickInviter(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mTvAgree).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mOnFolderMemberApplyItemAction != null){
                    mOnFolderMemberApplyItemAction.onClickAgree(getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mTvReject).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mOnFolderMemberApplyItemAction != null){
                    mOnFolderMemberApplyItemAction.onClickReject(getLayoutPosition());
                }
            }
        });
    }

    public void bind(FolderMember folderMember) {
        ImageLoader.displayAvatar(mContext, folderMember.avatar, mIvAvatar);
        mTvName.setText(folderMember.fullName);
        // Puts the localized lbl_tv_inviter label and one space in front of the inviter's name.
        mTvInviter.setText(mContext.getString(R.string.lbl_tv_inviter) + " " + folderMember.inviterName);
        // A null profession becomes empty, so the description shows the name alone; otherwise the
        // two are joined with no separator, e.g. name A and profession B show AB.
        String profession = folderMember.profession != null ? folderMember.profession : "";
        mTvDes.setText(folderMember.fullName + profession);
    }

    /**
     * Each method receives the row's layout position for one of the four clickable targets.
     */
    public interface OnFolderMemberApplyItemAction {
        void onClickItem(int position);
        void onClickInviter(int position);
        void onClickAgree(int position);
        void onClickReject(int position);
    }
}
