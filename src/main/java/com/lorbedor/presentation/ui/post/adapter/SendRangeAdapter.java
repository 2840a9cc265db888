/*
 * Shows the choices of who a post is sent to as an expandable list, where each parent row is a
 * SetRange and its children are PostGroupVM entries drawn by GroupRangeViewHolder. The expand-drag
 * base class drives creation and binding and passes raw parent and child objects, which are cast
 * here. The list given to the constructor must therefore hold SetRange parents whose children are
 * PostGroupVM. Tapping a child flips its selected flag in the view model and reports it through
 * OnGroupRangeItemClickListener, which child holders receive only when they are created.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lighters.library.expanddrag.Adapter.ExpandDragRecyclerAdapter;
import com.lighters.library.expanddrag.Model.ParentListItem;
import com.lighters.library.expanddrag.ViewHolder.ChildViewHolder;
import com.lighters.library.expanddrag.ViewHolder.LoadMoreViewHolder;
import com.lighters.library.expanddrag.ViewHolder.ParentViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.ui.post.listener.OnGroupRangeItemClickListener;
import com.lorbedor.presentation.ui.post.model.SetRange;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SendRangeAdapter extends ExpandDragRecyclerAdapter<SendRangeAdapter.SetRangeViewHolder,
        SendRangeAdapter.GroupRangeViewHolder, LoadMoreViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is copied into each child holder as the holder is created, so it must be set before the
     * list first lays out its children.
     */
    private OnGroupRangeItemClickListener mGroupItemClickListener;

    public SendRangeAdapter(Context context, List<SetRange> list) {
        super(list);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SetRangeViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return new SetRangeViewHolder(mInflater.inflate(R.layout.item_set_range, parentViewGroup, false));
    }

    @Override
    public GroupRangeViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        GroupRangeViewHolder viewHolder = new GroupRangeViewHolder(mInflater.inflate(R.layout.item_group_range, childViewGroup, false));
        viewHolder.setGroupItemClickListener(mGroupItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindParentViewHolder(SetRangeViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        // The library passes the parent as a ParentListItem, and this cast relies on the list
        // supplied to the constructor.
        parentViewHolder.bind((SetRange)parentListItem);
    }

    @Override
    public void onBindChildViewHolder(GroupRangeViewHolder childViewHolder, int position, Object childObject) {
        childViewHolder.bind((PostGroupVM)childObject);
        // Clears the row's long-click listener after binding, so no long-press handling remains on
        // child rows.
        childViewHolder.itemView.setOnLongClickListener(null);
    }

    @Override
    public LoadMoreViewHolder onCreateLoadMoreViewHolder(ViewGroup parentViewGroup) {
        // This adapter creates no load-more row, and binding one does nothing.
        return null;
    }

    @Override
    public void onBindLoadMoreViewHolder(LoadMoreViewHolder loadMoreViewHolder, int parentPosition, int itemCount, Object parentListItem) {

    }

    public void setGroupItemClickListener(OnGroupRangeItemClickListener groupItemClickListener) {
        this.mGroupItemClickListener = groupItemClickListener;
    }

    public static class GroupRangeViewHolder extends ChildViewHolder {
        @BindView(R.id.ivGroupAvatar)
        RoundedImageView mRivGroupAvatar;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvProjectName)
        TextView mTvProjectName;
        @BindView(R.id.ivSelectTick)
        ImageView mIvSelectTick;
        private Context mContext;
        private OnGroupRangeItemClickListener mGroupItemClickListener;

        public GroupRangeViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void setGroupItemClickListener(OnGroupRangeItemClickListener groupItemClickListener) {
            this.mGroupItemClickListener = groupItemClickListener;
        }

        public void bind(final PostGroupVM groupVM) {
            // The project-name line is shown only for common groups of type 1, and the type switch
            // below fills it with the group's name.
            if (groupVM.isCommon && groupVM.getType() == 1) {
                mTvProjectName.setVisibility(View.VISIBLE);
            } else {
                mTvProjectName.setVisibility(View.GONE);
            }
            // Type 0 shows the name with an avatar. Type 1 uses the shared colleague label as the
            // title and moves the group name to the project line. Type 2 shows only the name.
            // Types 1 and 2 keep the avatar's space with INVISIBLE, and any other type leaves a
            // recycled row's previous text and avatar as they were.
            switch (groupVM.getType()) {
                case 0:
                    mTvName.setText(groupVM.getName());
                    mRivGroupAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.displayAvatar(mContext, groupVM.getAvatar(), mRivGroupAvatar);
                    break;

                case 1:
                    mTvName.setText(mContext.getString(R.string.all_colleague));
                    mTvProjectName.setText(groupVM.getName());
                    mRivGroupAvatar.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    mTvName.setText(groupVM.getName());
                    mRivGroupAvatar.setVisibility(View.INVISIBLE);
                    break;
            }
            // The flag is flipped on the view model before the listener is called, so the listener
            // sees the new state; with no listener set, a click changes nothing. The tick and text
            // colour are set only in bind, so a row shows the change once it is rebound.
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mGroupItemClickListener != null) {
                        groupVM.setSelected(!groupVM.isSelected());
                        mGroupItemClickListener.onGroupItemClick(getLayoutPosition(), groupVM);
                    }
                }
            });
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or
            // not a row is selected.
            if (groupVM.isSelected()) {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                mIvSelectTick.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.text_dark));
                mIvSelectTick.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class SetRangeViewHolder extends ParentViewHolder {
        @BindView(R.id.tvSetRangeName)
        TextView mTvSetRangeName;
        @BindView(R.id.tvDueTips)
        TextView mTvDueTips;
        @BindView(R.id.ivExpandFlag)
        ImageView mIvExpandFlag;
        /**
         * Kept from the last bind so that setExpanded can tell whether the range is due.
         */
        private SetRange mSetRange;

        public SetRangeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SetRange setRange) {
            // A due range always shows the closed triangle, even when expanded.
            if (isExpanded() && !setRange.isDue) {
                mIvExpandFlag.setImageResource(R.drawable.group_drop_up);
            } else {
                mIvExpandFlag.setImageResource(R.drawable.contacts_department_triangle);
            }
            mSetRange = setRange;
            if (setRange.isDue) {
                mTvDueTips.setVisibility(View.VISIBLE);
            } else {
                mTvDueTips.setVisibility(View.GONE);
            }
            mTvSetRangeName.setText(setRange.mName);
            mTvSetRangeName.requestLayout();
        }

        /**
         * Runs when the expanded state is set and repeats bind's arrow rule, which keeps the icon
         * in step without a rebind. Before the first bind, mSetRange is null, so the closed
         * triangle is shown.
         */
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            if (expanded && mSetRange != null && !mSetRange.isDue) {
                mIvExpandFlag.setImageResource(R.drawable.group_drop_up);
            } else {
                mIvExpandFlag.setImageResource(R.drawable.contacts_department_triangle);
            }
        }
    }
}
