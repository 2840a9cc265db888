/*
 * Binds finished uploads or finished downloads, each as a plain row, reusing a layout that also
 * holds progress, speed and button views, which are all hidden here. The same class serves two
 * pages, each with its own mode field, and whether a check box shows depends on a check listener
 * being set or on checkMode. Clicks and long presses go through the view holder to the listeners
 * set before the holders are created, while check box changes are reported by position through
 * OnCheckChangeListener.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;
import com.lorbedor.app.viewholders.BaseViewHolder;
import com.lorbedor.data.cache.file.LoadInfo;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of finished transfers (finished uploads or finished downloads): name, size and finish time.
 * In selection mode (mode 1 on the uploaded page, checkMode 1 on the downloaded page) each row
 * shows its check box; the uploaded page shows it always, since checking one starts selection.
 */
public class UploadedAdapter extends RecyclerView.Adapter<UploadedAdapter.LoadedViewHolder> {

    /**
     * Selection mode of the finished-uploads page (0 none, 1 selecting).
     */
    public int mode = 0;
    /**
     * Selection mode of the finished-downloads page (0 none, 1 selecting).
     */
    public int checkMode = 0;

    private final Context mContext;
    /**
     * Read-only wildcard list; a null list is replaced by an empty one so size() and get() work.
     */
    private List<? extends LoadInfo> mData;
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    private OnCheckChangeListener mCheckChangeListener;

    public UploadedAdapter(Context context, List<? extends LoadInfo> data) {
        mContext = context;
        mData = data != null ? data : new ArrayList<LoadInfo>();
    }

    /**
     * Unlike the constructor, this notifies the view at once.
     */
    public void setData(List<? extends LoadInfo> data) {
        mData = data != null ? data : new ArrayList<LoadInfo>();
        notifyDataSetChanged();
    }

    /**
     * No bounds check: a position outside the list throws.
     */
    public LoadInfo getItem(int position) {
        return mData.get(position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Sets the same field as setItemClickListener, so whichever is called last wins; holders
     * created earlier keep the listener they were given.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setCheckChangeListener(OnCheckChangeListener listener) {
        mCheckChangeListener = listener;
    }

    @Override
    public LoadedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_loadlist, parent, false);
        return new LoadedViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(final LoadedViewHolder holder, int position) {
        LoadInfo info = mData.get(position);
        // A null or empty name shows as an empty text.
        holder.mTvFile.setText(TextUtils.isEmpty(info.name) ? "" : info.name);
        // Folders always get the folder icon; other rows get an icon chosen from the name.
        holder.mImgFileType.setImageResource(info.isFolder ? R.drawable.wenjianjia_2 : FileUtil.getFileTypeImgRes(info.name));
        holder.mTvFileSize.setText(info.size != null ? info.size : FileUtil.getFormatSize(info.fileLength));
        holder.mTvFinishTime.setText(info.finishTime);
        // Progress, percent, speed and the pause and delete buttons only apply to running
        // transfers, so finished rows hide them.
        holder.mProgress.setVisibility(View.GONE);
        holder.mTvPercent.setVisibility(View.GONE);
        holder.mTvSpeed.setVisibility(View.GONE);
        holder.mBtnOnOff.setVisibility(View.GONE);
        holder.mBtnDel.setVisibility(View.GONE);
        boolean selectable = mCheckChangeListener != null || checkMode == 1;
        // Detaching the old listener before setChecked stops a recycled view's previous handler
        // from firing with this row's value while it binds.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.mCheckBox.setChecked(info.checked);
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCheckChangeListener != null) {
                    // The layout position is read when the box changes, not when it was bound, so
                    // moved rows report their current position.
                    mCheckChangeListener.onCheckChanged(holder.getLayoutPosition(), isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A row's check box was checked or cleared by the user.
     */
    public interface OnCheckChangeListener {
        /**
         * Called with the adapter position of the row and the new checked value.
         */
        void onCheckChanged(int position, boolean checked);
    }

    /**
     * Looks up every row view once; the check box uses the id radioBtn.
     */
    static class LoadedViewHolder extends BaseViewHolder {
        final ImageView mImgFileType;
        final TextView mTvFile;
        final View mProgress;
        final TextView mTvPercent;
        final ImageView mBtnOnOff;
        final ImageView mBtnDel;
        final TextView mTvFileSize;
        final TextView mTvFinishTime;
        final TextView mTvSpeed;
        final CheckBox mCheckBox;

        LoadedViewHolder(View itemView, ItemClickListener clickListener, ItemLongClickListener longClickListener) {
            super(itemView, clickListener, longClickListener);
            mImgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
            mTvFile = (TextView) itemView.findViewById(R.id.tv_file);
            mProgress = itemView.findViewById(R.id.progress_linear);
            mTvPercent = (TextView) itemView.findViewById(R.id.tv_progress_percent);
            mBtnOnOff = (ImageView) itemView.findViewById(R.id.btn_on_off);
            mBtnDel = (ImageView) itemView.findViewById(R.id.btn_del);
            mTvFileSize = (TextView) itemView.findViewById(R.id.tv_progress_file_size);
            mTvFinishTime = (TextView) itemView.findViewById(R.id.tv_finish_time);
            mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.radioBtn);
        }
    }
}
