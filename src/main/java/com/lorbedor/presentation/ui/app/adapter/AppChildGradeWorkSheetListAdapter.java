/*
 * Shows a filtered copy of one group's worksheets as tiles. setDataList rebuilds mShown from the
 * incoming list and keyword and stores the group status and outer position. onBindViewHolder then
 * draws each tile from mShown using those stored values. Clicks and long clicks go to the shared
 * worksheet listener with the outer position, the tile's index in the filtered list and the
 * worksheet.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Worksheet tiles of one group in grid style. With a keyword only the worksheets whose name
 * contains it are shown.
 */
public class AppChildGradeWorkSheetListAdapter extends RecyclerView.Adapter<AppChildGradeWorkSheetListAdapter.TileViewHolder> {

    private final AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener;
    private final int mColumns;
    private final ArrayList<AppWorkSheet> mShown = new ArrayList<>();
    /**
     * Status of the whole group, replaced on each setDataList call; AllHide here dims every tile
     * whatever the worksheet's own status is.
     */
    private int mGroupStatus;
    /**
     * Position of this group in the outer list, handed back as the first argument of both click
     * callbacks.
     */
    private int mOutpos;

    public AppChildGradeWorkSheetListAdapter(AppSectionsAdapter.OnWorkSheetClickListener onWorkSheetClickListener, int columns) {
        mOnWorkSheetClickListener = onWorkSheetClickListener;
        mColumns = columns;
    }

    /**
     * Replaces the shown list, and a null dataList leaves it empty. The keyword test is
     * String.contains, so it is case-sensitive, and a sheet with a null name is dropped whenever a
     * keyword is set: keyword "Or" over "Order", "order list" and a null name keeps only "Order".
     */
    public void setDataList(ArrayList<AppWorkSheet> dataList, int groupStatus, String keyword, int outpos) {
        mGroupStatus = groupStatus;
        mOutpos = outpos;
        mShown.clear();
        if (dataList != null) {
            for (AppWorkSheet sheet : dataList) {
                if (TextUtils.isEmpty(keyword) || (sheet.workSheetName != null && sheet.workSheetName.contains(keyword))) {
                    mShown.add(sheet);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        final AppWorkSheet sheet = mShown.get(position);
        holder.mTvName.setText(sheet.workSheetName);
        // A hidden group dims all of its worksheets, a hidden worksheet only itself.
        boolean hidden = mGroupStatus == AppWorkSheet.WorkSheetShowStatus.AllHide
                || sheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide
                || sheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide;
        holder.itemView.setAlpha(hidden ? 0.5f : 1f);
        if (!TextUtils.isEmpty(sheet.iconUrl)) {
            ImageLoader.displayImageWithGlide(holder.itemView.getContext(), sheet.iconUrl, holder.mIvIcon);
        } else {
            // Clears the icon so a recycled holder does not keep the previous tile's image when
            // this sheet has no icon URL.
            holder.mIvIcon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWorkSheetClickListener != null) {
                    // getAdapterPosition gives the tile's current index in mShown, which can be
                    // RecyclerView.NO_POSITION if the tile was removed before the click was
                    // handled.
                    mOnWorkSheetClickListener.onWorkSheetClick(mOutpos, holder.getAdapterPosition(), sheet);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnWorkSheetClickListener != null) {
                    mOnWorkSheetClickListener.onWorkSheetLongClick(mOutpos, holder.getAdapterPosition(), sheet, null);
                    // Returning true consumes the long press, so no ordinary click follows it;
                    // this adapter always passes null as the section argument.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    static class TileViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvName;

        TileViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_app_icon);
            mTvName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
