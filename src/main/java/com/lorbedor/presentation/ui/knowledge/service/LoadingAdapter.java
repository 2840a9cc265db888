/*
 * Shows running uploads and downloads as one list behind a header row at position 0. Adapter
 * positions map onto the two lists through getItem, which the header, the bind code and the click
 * listener all use. The header's label depends on whether any transfer is still running or
 * waiting, and selection mode hides the header and each row's pause button while tinting checked
 * rows.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.LoadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The running transfers: a first row that pauses or starts them all, then the uploads, then the
 * downloads. In selection mode (mode 1) rows show as checked or not and a tap toggles them.
 */
public class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the header row is always position 0; every other position is a transfer row.
     */
    static final int TYPE_SWITCH = 0;
    static final int TYPE_ITEM = 1;

    /**
     * 0 normal, 1 selecting.
     */
    public int mode = 0;

    private final Context mContext;
    private List<UploadInfo> mUploadList;
    private List<DownloadInfo> mDownloadList;
    private LoadingItemClickListener mItemClickListener;
    private LoadingCheckChangeListener mCheckChangeListener;

    public LoadingAdapter(Context context, List<UploadInfo> uploadList, List<DownloadInfo> downloadList) {
        mContext = context;
        setLists(uploadList, downloadList);
    }

    private void setLists(List<UploadInfo> uploadList, List<DownloadInfo> downloadList) {
        // Null lists become empty lists so size() and get() never see null; non-null lists are
        // kept by reference, so the caller's later changes show after a refresh.
        mUploadList = uploadList != null ? uploadList : new ArrayList<UploadInfo>();
        mDownloadList = downloadList != null ? downloadList : new ArrayList<DownloadInfo>();
    }

    /**
     * Does not notify the view; call refreshList() after it.
     */
    public void setData(List<UploadInfo> uploadList, List<DownloadInfo> downloadList) {
        setLists(uploadList, downloadList);
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    public void setItemClickListener(LoadingItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setCheckChangeListener(LoadingCheckChangeListener listener) {
        mCheckChangeListener = listener;
    }

    LoadingCheckChangeListener getCheckChangeListener() {
        return mCheckChangeListener;
    }

    /**
     * The transfer at an adapter position (null for the first row).
     */
    public LoadInfo getItem(int position) {
        // Example with 2 uploads and 3 downloads: position 0 gives null, 1 and 2 give uploads 0
        // and 1, 3 gives download 0 (index 2 minus 2), and 6 gives null (index 3 is past the
        // downloads).
        int index = position - 1;
        if (index < 0) {
            return null;
        }
        if (index < mUploadList.size()) {
            return mUploadList.get(index);
        }
        index -= mUploadList.size();
        return index < mDownloadList.size() ? mDownloadList.get(index) : null;
    }

    /**
     * True when every transfer is paused (the first row then offers to start them all).
     */
    public boolean isAllPaused() {
        // Starts at 1 to skip the header; with no transfers the loop does not run and the answer
        // is true.
        for (int i = 1; i < getItemCount(); i++) {
            LoadInfo info = getItem(i);
            // Only running and waiting count as active; paused, failed and waiting-for-wifi
            // transfers all count as paused.
            if (info.state == DownloadUploadService.STATE_RUNNING || info.state == DownloadUploadService.STATE_WAITING) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SWITCH : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SWITCH) {
            // The same LoadingItemClickListener is passed as both the click and the long-click
            // handler.
            return new SwitchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_loadlist_switch, parent, false),
                    mItemClickListener, mItemClickListener);
        }
        return new TransmissionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_transmission, parent, false),
                mItemClickListener, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchHolder = (SwitchViewHolder) holder;
            boolean allPaused = isAllPaused();
            switchHolder.mSwitchTv.setText(allPaused ? R.string.kc_start_all : R.string.kc_pause_all);
            // The start-or-pause-all control is hidden while selecting, and the click listener
            // ignores the header in that mode as well.
            switchHolder.mSwitchLayout.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
            return;
        }
        TransmissionViewHolder h = (TransmissionViewHolder) holder;
        LoadInfo info = getItem(position);
        h.mTvFile.setText(info.name);
        h.mImgFileType.setImageResource(FileUtil.getFileTypeImgRes(info.name));
        h.typeSignal.setImageResource(info instanceof UploadInfo ? R.drawable.kc_transfer_upload : R.drawable.download_knowledge);
        // A zero fileLength shows 0 rather than dividing by zero; otherwise progress 512 of 2048
        // gives 51200 / 2048 = 25 percent.
        int percent = info.fileLength > 0 ? (int) (info.progress * 100 / info.fileLength) : 0;
        h.mProgressLinear.setProgress(percent);
        // A stored size text is preferred over formatting fileLength for the total part of
        // "done/total".
        h.mTvProgressFileSize.setText(FileUtil.getFormatSize(info.progress) + "/" + (info.size != null ? info.size : FileUtil.getFormatSize(info.fileLength)));
        h.mTvTaskStatus.setText(statusText(info.state));
        h.mBtnOnOff.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        h.itemView.setActivated(mode == 1 && info.checked);
        // Checked rows turn gray only in selection mode; all others are set back to white, which
        // also clears the tint on recycled views.
        h.itemView.setBackgroundColor(mContext.getResources().getColor(mode == 1 && info.checked ? R.color.bg_gray_e : R.color.white));
    }

    private int statusText(int state) {
        switch (state) {
            case DownloadUploadService.STATE_RUNNING:
                return R.string.kc_transfer_running;
            case DownloadUploadService.STATE_PAUSED:
                return R.string.kc_transfer_paused;
            case DownloadUploadService.STATE_FAILED:
                return R.string.kc_transfer_failed;
            case DownloadUploadService.STATE_WAIT_WIFI:
                return R.string.transform_only_on_wifi;
            default:
                // Any state not listed, waiting included, shows the waiting text.
                return R.string.kc_transfer_waiting;
        }
    }

    @Override
    public int getItemCount() {
        int count = mUploadList.size() + mDownloadList.size();
        // The header is counted only when there is at least one transfer, so an empty list shows
        // no rows at all, not a lone header.
        return count == 0 ? 0 : count + 1;
    }
}
