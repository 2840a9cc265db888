/*
 * bindViews looks up the views once and hides the delete and type icons of the shared relevance
 * layout. bind stores the view model, installs the tap handler and fills name, owner and avatar
 * from the RelevanceControl the model wraps.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

/**
 * One record that can be linked: its name and the person it belongs to. A tap goes to the
 * listener.
 */
public class AssociatedControlsAdapterItem extends BaseAdapterItem<AssociatedControlsVM> {

    private final OnAssociatedControlClickListener mListener;
    private TextView mTvName;
    private TextView mTvOwner;
    private ImageView mIvAvatar;
    /**
     * The item last bound to this row. The tap handler reads it when tapped, so it reports
     * whatever record the row shows now.
     */
    private AssociatedControlsVM mItem;

    public AssociatedControlsAdapterItem(OnAssociatedControlClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_relevance;
    }

    @Override
    public void bindViews(View itemView) {
        super.bindViews(itemView);
        mTvName = (TextView) itemView.findViewById(R.id.tv_relevance_name);
        mTvOwner = (TextView) itemView.findViewById(R.id.tv_relevance_owner);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_relevance_avatar);
        itemView.findViewById(R.id.iv_relevance_delete).setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_relevance_type).setVisibility(View.GONE);
    }

    @Override
    public void bind(List<AssociatedControlsVM> dataList, AssociatedControlsVM itemData, int position, boolean isSelectMode) {
        mItem = itemData;
        // Set here: the list's adapter gives the row its own click listener on every bind, before this.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mItem != null) {
                    mListener.onAssociatedControlClick(mItem);
                }
            }
        });
        // itemData and the control it wraps must be non-null.
        RelevanceControl control = itemData.getData();
        mTvName.setText(control.name);
        mTvOwner.setText(control.fullname);
        // The owner line is hidden when fullname is null or empty, while the name line always
        // shows.
        mTvOwner.setVisibility(TextUtils.isEmpty(control.fullname) ? View.GONE : View.VISIBLE);
        ImageLoader.displayAvatar(mItemView.getContext(), control.avatar, mIvAvatar);
    }

    public interface OnAssociatedControlClickListener {
        void onAssociatedControlClick(AssociatedControlsVM vm);
    }
}
