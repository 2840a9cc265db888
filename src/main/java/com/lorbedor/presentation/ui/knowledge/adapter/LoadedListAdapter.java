/*
 * Shows a list of LoadInfo entries in a RecyclerView, one TransmissionViewHolder row each, with a
 * name, a file-type icon or thumbnail, a finish-time text and selected styling. The list is held
 * by reference: setLoadInfos swaps it and redraws every row, and getItem and getLoadInfos read
 * that same list. Click listeners are handed to each holder when it is created, so they should be
 * set before rows are built. showType is a public field read only at bind time, and changing it
 * does not redraw anything by itself.
 */
package com.lorbedor.presentation.ui.knowledge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.cache.file.LoadInfo;
import com.lorbedor.presentation.ui.knowledge.viewholder.TransmissionViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class LoadedListAdapter extends RecyclerView.Adapter<TransmissionViewHolder> {
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<? extends LoadInfo> mLoadInfos = new ArrayList<>();
    private Context mContext;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;

    /**
     * Selected styling is shown only when this is 1 and the item's checked flag is set; any other
     * value draws every row unselected.
     */
    public int showType = 0;

    public LoadedListAdapter(Context context, List<? extends LoadInfo> loadInfos) {
        this.mContext = context;
        this.mLoadInfos = loadInfos;
    }

    public List<? extends LoadInfo> getLoadInfos() {
        return mLoadInfos;
    }

    public void setLoadInfos(List<? extends LoadInfo> loadInfos) {
        this.mLoadInfos = loadInfos;
        // Rebinds all visible rows at once rather than animating individual changes.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        // Read only in onCreateViewHolder, so a listener set after rows exist reaches only holders
        // created later.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    @Override
    public TransmissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransmissionViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_transmission, parent, false),
                onRecyclerItemClickListener, onRecyclerItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(TransmissionViewHolder holder, int position) {
        LoadInfo loadInfo = mLoadInfos.get(position);

        // The empty-name branch writes a blank explicitly because recycled holders would otherwise
        // keep the previous row's text.
        if (!TextUtils.isEmpty(loadInfo.name)) {
            holder.mTvFile.setText(loadInfo.name);
        }
        else {
            holder.mTvFile.setText("");
        }

        // The icon is chosen in a fixed order: folder icon first, then a thumbnail from the node's
        // file path when serverType is 1, then the thumbnail field, and otherwise a generic icon
        // derived from the name.
        if (loadInfo.isFolder) {
            holder.mImgFileType.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.mImgFileType.setImageResource(R.drawable.wenjianjia_2);
        }
        else if (loadInfo.serverType == 1) {
            holder.mImgFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Any exception here, including one from reading file_path when node is null, falls
            // back to the name-based type icon with FIT_CENTER scaling.
            try {
                ImageLoader.displayThumbnail(mContext, loadInfo.node.file_path, holder.mImgFileType);
            }
            catch (Exception e) {
                holder.mImgFileType.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.mImgFileType.setImageResource(FileUtil.getFileTypeImgRes(loadInfo.name));
            }
        }
        else if (!TextUtils.isEmpty(loadInfo.thumbnail)) {
            ImageLoader.displayImage(mContext, loadInfo.thumbnail, holder.mImgFileType);
        }
        else {
            holder.mImgFileType.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.mImgFileType.setImageResource(FileUtil.getFileTypeImgRes(loadInfo.name));
        }

        // The size text view is reused to show finishTime, and the progress area and on/off button
        // are hidden for every row in this adapter.
        holder.mTvProgressFileSize.setVisibility(View.VISIBLE);
        holder.mTvProgressFileSize.setText(loadInfo.finishTime);

        holder.mProgressLinear.setVisibility(View.INVISIBLE);
        holder.mBtnOnOff.setVisibility(View.INVISIBLE);
        // 选择层
        if (showType == 1 && loadInfo.checked) {
            // Background and check marker are set in both branches so a recycled row never keeps
            // another item's selection look.
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray_e));
            holder.mCheckRect.setVisibility(View.VISIBLE);

        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mCheckRect.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mLoadInfos != null ? mLoadInfos.size() : 0;
    }

    public LoadInfo getItem(int position) {
        // No bounds or null check; position must be valid for the current list.
        return mLoadInfos.get(position);
    }

}
