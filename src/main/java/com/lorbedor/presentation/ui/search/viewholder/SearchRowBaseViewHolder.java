/*
 * Inflates the common search row once per holder, finds its four views, and wires a click that
 * reports the holder's layout position to the listener. Subclasses fill the row by calling show()
 * from their own bind methods or constructors. show() sets the visibility of the picture, the
 * second line and the divider each time, so a recycled holder carries nothing over from its
 * previous item.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.StringUtil;

/**
 * Shared layout of the plain search results: an optional picture, a title with the keyword
 * marked, a second line and a divider. A tap is reported by position.
 */
abstract class SearchRowBaseViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView mIvAvatar;
    protected final TextView mTvTitle;
    protected final TextView mTvSubTitle;
    protected final View mDivider;

    SearchRowBaseViewHolder(ViewGroup parent, final ActionListener actionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_common_row, parent, false));
        mIvAvatar = itemView.findViewById(R.id.iv_search_row_avatar);
        mTvTitle = itemView.findViewById(R.id.tv_search_row_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_search_row_subtitle);
        mDivider = itemView.findViewById(R.id.view_search_row_divider);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the row inert. The position is read at tap time, so it
                // reflects where the row sits in the list now.
                if (actionListener != null) {
                    actionListener.onItemClick(getLayoutPosition());
                }
            }
        });
    }

    protected void show(String avatar, String title, String subTitle, String keyword, boolean isLast) {
        if (!TextUtils.isEmpty(avatar)) {
            mIvAvatar.setVisibility(View.VISIBLE);
            ImageLoader.displayAvatar(itemView.getContext(), avatar, mIvAvatar);
        } else {
            mIvAvatar.setVisibility(View.GONE);
        }
        // The keyword is marked only when both it and the title are present; for example, a null
        // keyword leaves the title plain, and a null title is set as null.
        mTvTitle.setText(TextUtils.isEmpty(keyword) || title == null ? title : StringUtil.formatSmartSearchResult(title, keyword));
        mTvSubTitle.setText(subTitle);
        mTvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        mDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
