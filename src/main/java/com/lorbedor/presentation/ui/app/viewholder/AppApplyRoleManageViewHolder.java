/*
 * Row in a list of role applications that shows the applicant's avatar and name, plus agree and
 * refuse actions that depend on the approval status. The constructor inflates the row and
 * registers the click handlers once. bind is called for each item and stores the role that those
 * handlers later check. Agree and refuse clicks are forwarded to the two listeners passed in,
 * together with the layout position, only while the role is still Approvaling.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class AppApplyRoleManageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;

    private final Context mContext;
    /**
     * Set by bind and read by the click handlers, so bind must run before clicks are handled.
     */
    private AppApprovalRole mRole;

    public AppApplyRoleManageViewHolder(ViewGroup viewGroup, final OnRecyclerItemClickListener onRecyclerItemClickListener, final OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_apply_role_manager, viewGroup, false));
        ButterKnife.bind(this, itemView);
        mContext = viewGroup.getContext();
        RxViewUtil.clicks(mTvAgree)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Agree is reported as an item click with mTvAgree as the clicked view. It
                        // does nothing once the role is refused or accepted, even while the label
                        // is still showing.
                        if (mRole.status == AppApprovalRole.Status.Approvaling && onRecyclerItemClickListener != null)
                            onRecyclerItemClickListener.onItemClick(mTvAgree, getLayoutPosition());
                    }
                });
        RxViewUtil.clicks(mTvRefuse)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Refuse is reported through the long-click listener with the whole row
                        // view, so the two actions reach the adapter on separate listeners rather
                        // than through a real long press.
                        if (mRole.status == AppApprovalRole.Status.Approvaling && onRecyclerItemLongClickListener != null)
                            onRecyclerItemLongClickListener.onItemLongClick(itemView, getLayoutPosition());
                    }
                });
    }

    public void bind(AppApprovalRole role) {
        mRole = role;
        ImageLoader.displayAvatar(mContext, role.accountInfo.avatar, mIvAvatar);
        mTvName.setText(role.accountInfo.fullName);

        // Holders are recycled, so each handled status sets both action views; a status outside
        // these three cases leaves them as the previous item set them.
        switch (role.status) {
            case AppApprovalRole.Status.Approvaling:
                mTvAgree.setText(R.string.agree);
                mTvAgree.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                mTvAgree.setVisibility(View.VISIBLE);
                mTvRefuse.setVisibility(View.VISIBLE);
                break;
            // A refused role reuses mTvAgree as a gray already-refused label and hides the refuse
            // button. Clicks on that label are ignored because the status is no longer
            // Approvaling.
            case AppApprovalRole.Status.Refuse:
                mTvAgree.setText(R.string.already_refuse);
                mTvAgree.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                mTvAgree.setVisibility(View.VISIBLE);
                mTvRefuse.setVisibility(View.GONE);
                break;
            case AppApprovalRole.Status.Accept:
                mTvAgree.setVisibility(View.GONE);
                mTvRefuse.setVisibility(View.GONE);
        }
    }
}
