/*
 * Renders a section title row in the group member list. Label is the list item that carries the
 * title, and it reports TYPE_LABEL as its type. setViews finds the title view and hides the expand
 * icon, and bind shows the title of each Label.
 */
package com.lorbedor.presentation.ui.addressbook.adapteritem;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.group.vo.IGroupMember;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;

import java.util.List;

/**
 * A section title in the group member list (e.g. "waiting for approval", "members").
 */
public class LabelAdapterItem extends BaseAdapterItem<IGroupMember> {

    /**
     * The list row of a section title.
     */
    public static class Label implements IGroupMember {
        /**
         * Text shown as the section title; null is passed to setText as it is.
         */
        public final String mTitle;

        public Label(String title) {
            mTitle = title;
        }

        @Override
        public int getType() {
            // The type the member list uses to give this entry a label row.
            return TYPE_LABEL;
        }
    }

    private TextView mTvLabelTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.item_label_new;
    }

    @Override
    public void setViews() {
        mTvLabelTitle = mView.findViewById(R.id.tv_label_title);
        // The layout may or may not contain iv_expand; when it does, the icon is hidden because
        // title rows here never expand.
        View expand = mView.findViewById(R.id.iv_expand);
        if (expand != null) {
            expand.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(List<IGroupMember> dataList, IGroupMember itemData, int position, boolean isSelectMode) {
        // Any item that is not a Label gets an empty title, so a reused row never shows a stale
        // title.
        mTvLabelTitle.setText(itemData instanceof Label ? ((Label) itemData).mTitle : "");
    }
}
