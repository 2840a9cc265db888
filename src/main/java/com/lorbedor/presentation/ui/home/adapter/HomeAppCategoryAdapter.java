/*
 * Binds AppCategory entries into the same row layout as the app-group list, filling name and icon
 * and blanking the count cell. The given list is kept by reference, so the owner must notify the
 * adapter after changing it.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The categories of the app library; a tap lists the category's apps (AppLibraryListActivity).
 */
public class HomeAppCategoryAdapter extends RecyclerView.Adapter<HomeAppCategoryAdapter.CategoryViewHolder> {

    /**
     * May be null, which getItemCount treats as no rows.
     */
    private final ArrayList<AppCategory> mDataList;

    public HomeAppCategoryAdapter(ArrayList<AppCategory> dataList) {
        mDataList = dataList;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final AppCategory category = mDataList.get(position);
        holder.mTvName.setText(category.name);
        // Categories carry no count, so the count cell is blanked.
        holder.mTvCount.setText("");
        if (!TextUtils.isEmpty(category.iconUrl)) {
            ImageLoader.displayImageWithGlide(holder.itemView.getContext(), category.iconUrl, holder.mIvIcon);
        } else {
            // With no icon URL, glideClear runs on the view, so a reused row drops the icon of the
            // category it showed before.
            ImageLoader.glideClear(holder.itemView.getContext(), holder.mIvIcon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category captured at bind time is passed on; the context comes from the
                // tapped view.
                Bundler.appLibraryListActivity(category).start(v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvName;
        final TextView mTvCount;

        CategoryViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_group_icon);
            mTvName = itemView.findViewById(R.id.tv_group_name);
            mTvCount = itemView.findViewById(R.id.tv_group_app_count);
        }
    }
}
