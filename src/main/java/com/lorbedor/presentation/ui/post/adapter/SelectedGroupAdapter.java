/*
 * Lists PostGroupVM entries as rows in a RecyclerView, each showing a name chosen by the group's
 * type code and a tick when the group is selected. onCreateViewHolder passes the adapter's click
 * listener into each new GroupViewHolder, and a click reports the row's layout position together
 * with its group. The list is held by reference, and setPostGroupVMList does not notify the
 * RecyclerView, so the caller triggers the refresh.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lighters.library.expanddrag.ViewHolder.ChildViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.ui.post.listener.OnGroupRangeItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SelectedGroupAdapter extends RecyclerView.Adapter<SelectedGroupAdapter.GroupViewHolder> {

    private List<PostGroupVM> mPostGroupVMList;
    private LayoutInflater mInflater;
    private OnGroupRangeItemClickListener mGroupItemClickListener;

    public SelectedGroupAdapter(Context context, List<PostGroupVM> list) {
        this.mPostGroupVMList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setPostGroupVMList(List<PostGroupVM> postGroupVMList) {
        this.mPostGroupVMList = postGroupVMList;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied in here, so setGroupItemClickListener has to be called before
        // rows are created for them to report clicks.
        GroupViewHolder holder = new GroupViewHolder(mInflater.inflate(R.layout.item_group_range, parent, false));
        holder.setGroupItemClickListener(mGroupItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bind(mPostGroupVMList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPostGroupVMList.size();
    }

    public void setGroupItemClickListener(OnGroupRangeItemClickListener groupItemClickListener) {
        mGroupItemClickListener = groupItemClickListener;
    }

    /**
     * Extends ChildViewHolder from the expand-drag library but is used here as an ordinary
     * RecyclerView row.
     */
    public static class GroupViewHolder extends ChildViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout mllRoot;
        @BindView(R.id.riv_group_avatar)
        RoundedImageView mRivGroupAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.iv_select_tick)
        ImageView mIvSelectTick;

        private Context mContext;
        private OnGroupRangeItemClickListener mGroupItemClickListener;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
            // Background and avatar visibility are fixed once at creation and never changed by
            // bind, so every row from this adapter is white with no avatar.
            mllRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mRivGroupAvatar.setVisibility(View.GONE);
        }

        public void setGroupItemClickListener(OnGroupRangeItemClickListener groupItemClickListener) {
            mGroupItemClickListener = groupItemClickListener;
        }

        public void bind(PostGroupVM group) {
            // Only type 1 shows the project name line; it is hidden for all other types so a
            // recycled row does not keep it.
            if (group.getType() == 1) {
                mTvProjectName.setVisibility(View.VISIBLE);
            } else {
                mTvProjectName.setVisibility(View.GONE);
            }
            switch (group.getType()) {
                case 0:
                    mTvName.setText(group.getName());
                    break;

                case 1:
                    // For type 1 the main line shows a fixed all-colleague string and the group's
                    // own name moves to the project line; types 0 and 2 show the group name
                    // directly, and any other type leaves the name text as it was.
                    mTvName.setText(mContext.getString(R.string.all_colleague));
                    mTvProjectName.setText(group.getName());
                    break;

                case 2:
                    mTvName.setText(group.getName());
                    break;

                default:
                    break;
            }

            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mGroupItemClickListener != null) {
                        // getLayoutPosition is read at click time, so the reported index reflects
                        // where the row currently sits rather than the position it was bound at.
                        mGroupItemClickListener.onGroupItemClick(getLayoutPosition(), group);
                    }
                }
            });

            if (group.isSelected()) {
                mIvSelectTick.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tick's space in the layout, so the row
                // width stays the same whether or not the group is selected.
                mIvSelectTick.setVisibility(View.INVISIBLE);
            }
        }

    }
}
