/*
 * Feeds a RecyclerView with a header row followed by every pending upload and then every pending
 * download, drawing name, icon, size, progress and status for each. The header is a
 * start-all/pause-all switch whose state comes from updateSwitchType, which scans both lists;
 * refresh recomputes it and redraws. Clicks on the header or on a row's on/off and delete buttons
 * go to ItemClickListener, which changes the items' LoadStatus in place, redraws, and then hands
 * the items to LoadService. Both lists are held by reference and read on each bind, so callers
 * that change them must call refresh or a notify method.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.listeners.FileListener;
import com.lorbedor.app.listeners.FolderListener;
import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.service.LoadService;
import com.lorbedor.app.viewholders.BaseLoadViewHolder;
import com.dalteza.log.L;
import com.dalteza.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the single header row at position 0; every other position uses TYPE_ITEM.
     */
    private final int TYPE_SWITCH = 0;
    private final int TYPE_ITEM = 1;
    private FileListener onItemListener;
    private List<UploadInfo> uploadInfos;
    private List<DownloadInfo> downloadInfos;
    private Context context;

    private FolderListener onItemClickListener;

    /**
     * Public so callers can switch to PICK; the change shows only after the next bind, which then
     * shows each row's checkbox bound to isChecked.
     */
    public SHOW_TYPE showType = SHOW_TYPE.NORMAL;
    private SWITCH_TYPE switchType = SWITCH_TYPE.SWITCH_START;// 全部暂停按钮状态

    /**
     * updateSwitchType iterates both lists right away, so neither may be null here; the header
     * state starts out matching the items' current statuses.
     */
    public LoadListAdapter(Context context, List<UploadInfo> uploadInfos, List<DownloadInfo> downloadInfos) {
        this.context = context;
        this.uploadInfos = uploadInfos;
        this.downloadInfos = downloadInfos;
        updateSwitchType();
    }

    /**
     * SWITCH_START means the header offers start-all because nothing is Ready or Loading;
     * SWITCH_PAUSE means it offers pause-all.
     */
    enum SWITCH_TYPE {
        SWITCH_START,
        SWITCH_PAUSE,
    }

    public enum SHOW_TYPE {
        NORMAL,
        PICK
    }

    /**
     * Inflates the row layout for TYPE_ITEM and the switch layout for anything else, giving both
     * kinds of holder the listeners current at creation time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return new LoadItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loadlist, parent, false), onItemListener, onItemClickListener);
        return new SwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loadlist_switch, parent, false), onItemListener, onItemClickListener);
    }

    /**
     * Position 0 binds the header; any other position maps to an upload or download item by
     * stepping past the header and then past the uploads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                LoadItemViewHolder itemViewHolder = (LoadItemViewHolder) holder;
                LoadInfo currentInfo;
                // Uploads occupy positions 1..uploads.size() and downloads follow. Example with 2
                // uploads and 3 downloads: position 2 gives upload index 1; position 3 fails the
                // bound (3 - 1 >= 2) and gives download index 3 - 2 - 1 = 0; position 5 gives
                // download index 2.
                if (uploadInfos.size() <= 0 || position - 1 >= uploadInfos.size()) {
                    currentInfo = downloadInfos.get(position - uploadInfos.size() - 1);
                    itemViewHolder.upOrDownImage.setImageResource(R.drawable.download_knowledge);
                } else {
                    currentInfo = uploadInfos.get(position - 1);
                    itemViewHolder.upOrDownImage.setImageResource(R.drawable.up_knowledge);
                }
                if (!TextUtils.isEmpty(currentInfo.getName()))
                    itemViewHolder.fileName.setText(currentInfo.getName());

                if (currentInfo.isFolder()) {
                    itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    itemViewHolder.fileTypeImage.setImageResource(R.drawable.wenjianjia_2);
                } else if (currentInfo.getServerType() == LoadInfo.ServerType.Pic) {
                    itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // If displayImage throws, the row falls back to the name-based type icon with
                    // FIT_CENTER instead of staying cropped.
                    try {
                        ImageLoader.getInstance().displayImage("file://" + currentInfo.getFilePath(), itemViewHolder.fileTypeImage);
                    } catch (Exception e) {
                        itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        itemViewHolder.fileTypeImage.setImageResource(FileUtil.getFileTypeImg(currentInfo.getName()));
                    }
                } else {
                    if (!TextUtils.isEmpty(currentInfo.getThumbnail())) {
                        itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.getInstance().displayImage(currentInfo.getThumbnail(), itemViewHolder.fileTypeImage);
                    } else {
                        itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        itemViewHolder.fileTypeImage.setImageResource(FileUtil.getFileTypeImg(currentInfo.getName()));
                    }
                }

                if (!TextUtils.isEmpty(currentInfo.getSize()))
                    itemViewHolder.fileSize.setText(currentInfo.getSize());

                // The bar takes the progress cast to int, while the percent text prints the raw
                // value; the speed view is always hidden in this list.
                int progress = (int) currentInfo.getProgress();
                itemViewHolder.progressBar.setProgress(progress);
                itemViewHolder.progressPercent.setText(currentInfo.getProgress() + "%");
                itemViewHolder.speed.setVisibility(View.INVISIBLE);
                L.d("LoadStatus_____" + currentInfo.getLoadStatus().toString());
                // Ready and Loading show the stop icon because a tap will pause; Pause and Fail
                // show the start icon; other statuses leave the icon the view already had.
                switch (currentInfo.getLoadStatus()) {
                    case Ready:
                    case Loading: {
                        itemViewHolder.onOffButton.setImageResource(R.drawable.stop);
                        break;
                    }
                    case Pause:
                    case Fail: {
                        itemViewHolder.onOffButton.setImageResource(R.drawable.action_knowledge);
                        break;
                    }
                    default:
                        break;
                }
                if (showType == SHOW_TYPE.PICK) {
                    itemViewHolder.checkBox.setVisibility(View.VISIBLE);
                    itemViewHolder.checkBox.setChecked(currentInfo.isChecked());
                } else {
                    itemViewHolder.checkBox.setVisibility(View.GONE);
                }
                // A new listener per bind captures this position; both buttons share the same
                // class, which tells them apart by view id.
                itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
                itemViewHolder.onOffButton.setOnClickListener(new ItemClickListener(position));
                itemViewHolder.deleteButton.setOnClickListener(new ItemClickListener(position));
                break;
            case TYPE_SWITCH:
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                // SWITCH_START shows the start icon with the all-start label; otherwise the stop
                // icon with the all-pause label.
                if (switchType == SWITCH_TYPE.SWITCH_START) {
                    switchViewHolder.switchIcon.setImageResource(R.drawable.action_knowledge);
                    switchViewHolder.switchText.setText(R.string.all_start);
                } else {
                    switchViewHolder.switchIcon.setImageResource(R.drawable.stop);
                    switchViewHolder.switchText.setText(R.string.all_pause);
                }
                switchViewHolder.switchLayout.setOnClickListener(new ItemClickListener(position));
                break;
        }
    }

    /**
     * Holders copy this listener when they are created, so holders made before this call keep the
     * earlier value.
     */
    public void setOnItemListener(FileListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * One extra row for the header whenever any item exists; with both lists empty or null the
     * count is 0 and no header is shown. Example: 2 uploads and 3 downloads give 6.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (uploadInfos != null) {
            count += uploadInfos.size();
        }
        if (downloadInfos != null) {
            count += downloadInfos.size();
        }
        return count > 0 ? count + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SWITCH : TYPE_ITEM;
    }

    /**
     * Caches the row's child views, looked up once by id when the holder is created.
     */
    private class LoadItemViewHolder extends BaseLoadViewHolder {
        private ImageView fileTypeImage;
        private ImageView upOrDownImage;
        private TextView fileName;
        private TextView fileSize;
        private TextView speed;
        private ProgressBar progressBar;
        private TextView progressPercent;
        private ImageView onOffButton;
        private ImageView deleteButton;
        private CheckBox checkBox;

        public LoadItemViewHolder(View itemView, FileListener fileListener, FolderListener folderListener) {
            super(itemView, fileListener, folderListener);
            fileTypeImage = (ImageView) itemView.findViewById(R.id.img_file_type);
            upOrDownImage = (ImageView) itemView.findViewById(R.id.img_up_or_down);
            fileName = (TextView) itemView.findViewById(R.id.tv_file);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_linear);
            progressPercent = (TextView) itemView.findViewById(R.id.tv_progress_percent);
            onOffButton = (ImageView) itemView.findViewById(R.id.btn_on_off);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_del);
            fileSize = (TextView) itemView.findViewById(R.id.tv_progress_file_size);
            speed = (TextView) itemView.findViewById(R.id.tv_speed);
            checkBox = (CheckBox) itemView.findViewById(R.id.radioBtn);
        }
    }

    /**
     * Caches the header's icon, its label and the layout that receives the switch click.
     */
    private class SwitchViewHolder extends BaseLoadViewHolder {
        private ImageView switchIcon;
        private TextView switchText;
        private View switchLayout;

        public SwitchViewHolder(View itemView, FileListener fileListener, FolderListener folderListener) {
            super(itemView, fileListener, folderListener);
            switchIcon = (ImageView) itemView.findViewById(R.id.btn_switch);
            switchText = (TextView) itemView.findViewById(R.id.tv_switch);
            switchLayout = itemView.findViewById(R.id.layout_switch);
        }
    }

    /**
     * Handles a click for the position captured when the row was bound; the upload and download
     * fields are filled on each click and used only within it.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private UploadInfo uploadInfo;
        private DownloadInfo downloadInfo;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when both lists are empty; as in binding, position 0 is the header,
            // 1..uploads.size() are uploads and the rest are downloads.
            if (uploadInfos.size() > 0 || downloadInfos.size() > 0) {
                if (position == 0) {
                    // Flips the header state first, then sets every item to Ready or Pause and
                    // redraws before handing the full lists to LoadService, so the rows show the
                    // new state without waiting for the service.
                    switch (switchType) {
                        case SWITCH_START: {
                            switchType = SWITCH_TYPE.SWITCH_PAUSE;
                            for (UploadInfo startUpInfo : uploadInfos)
                                startUpInfo.setLoadStatus(LoadStatus.Ready);
                            for (DownloadInfo startDownInfo : downloadInfos)
                                startDownInfo.setLoadStatus(LoadStatus.Ready);
                            notifyDataSetChanged();
                            LoadService.startUpload(context, uploadInfos);
                            LoadService.startDownload(context, downloadInfos);
                            break;
                        }
                        case SWITCH_PAUSE: {
                            switchType = SWITCH_TYPE.SWITCH_START;
                            for (UploadInfo pauseUpInfo : uploadInfos)
                                pauseUpInfo.setLoadStatus(LoadStatus.Pause);
                            for (DownloadInfo pauseDownInfo : downloadInfos)
                                pauseDownInfo.setLoadStatus(LoadStatus.Pause);
                            notifyDataSetChanged();
                            LoadService.pauseUpload(context, uploadInfos);
                            LoadService.pauseDownload(context, downloadInfos);
                            break;
                        }
                    }
                    return;
                }
                // Example with 2 uploads: position 2 is below 3 and gives upload index 1, while
                // position 3 falls to the download branch.
                if (position < uploadInfos.size() + 1) {
                    uploadInfo = uploadInfos.get(position - 1);
                    if (uploadInfo == null)
                        return;
                    switch (v.getId()) {
                        // Only asks LoadService to remove the item; the list and the rows are not
                        // changed here.
                        case R.id.btn_del:
                            /*
                             * 删除
                             */
                            LoadService.removeUpload(context, uploadInfo);
                            break;
                        // A paused item is set to Ready and started, any other status is set to
                        // Pause and paused; refresh runs before the service call so the header and
                        // row are recomputed from the new status.
                        case R.id.btn_on_off:
                            /**
                             * 开始或暂停
                             */
                            if (uploadInfo.isPause()) {
                                uploadInfo.setLoadStatus(LoadStatus.Ready);
                                refresh();
                                LoadService.startUpload(context, uploadInfo);
                            } else {
                                uploadInfo.setLoadStatus(LoadStatus.Pause);
                                refresh();
                                LoadService.pauseUpload(context, uploadInfo);
                            }
                            break;
                    }
                } else {
                    // The index skips the header and all uploads, e.g. position 4 with 2 uploads
                    // gives download index 1.
                    downloadInfo = downloadInfos.get(position - uploadInfos.size() - 1);
                    if (downloadInfo == null)
                        return;
                    switch (v.getId()) {
                        case R.id.btn_del:
                            /*
                             * 删除
                             */
                            LoadService.removeDownload(context, downloadInfo);
                            break;
                        // Same start/pause toggle as for uploads, using the download calls of
                        // LoadService.
                        case R.id.btn_on_off:
                            /**
                             * 开始或暂停
                             */
                            if (downloadInfo.isPause()) {
                                downloadInfo.setLoadStatus(LoadStatus.Ready);
                                refresh();
                                LoadService.startDownload(context, downloadInfo);
                            } else {
                                downloadInfo.setLoadStatus(LoadStatus.Pause);
                                refresh();
                                LoadService.pauseDownload(context, downloadInfo);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sets SWITCH_PAUSE as soon as any upload or download is Ready or Loading, checking uploads
     * first; only when none is active does it fall back to SWITCH_START. Example: every item
     * paused except one Loading download gives SWITCH_PAUSE.
     */
    public void updateSwitchType() {
        for (UploadInfo uploadInfo : uploadInfos) {
            if (uploadInfo.getLoadStatus() == LoadStatus.Ready || uploadInfo.getLoadStatus() == LoadStatus.Loading) {
                switchType = SWITCH_TYPE.SWITCH_PAUSE;
                return;
            }
        }
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo.getLoadStatus() == LoadStatus.Ready || downloadInfo.getLoadStatus() == LoadStatus.Loading) {
                switchType = SWITCH_TYPE.SWITCH_PAUSE;
                return;
            }
        }
        switchType = SWITCH_TYPE.SWITCH_START;
    }

    /**
     * Recomputes the header state before redrawing so the header row binds with the new value.
     */
    public void refresh() {
        updateSwitchType();
        notifyDataSetChanged();
    }
}
