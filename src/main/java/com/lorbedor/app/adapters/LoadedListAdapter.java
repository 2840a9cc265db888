/*
 * Shows a flat list of finished transfer items, one row per entry in infos, reusing the transfer
 * row layout but hiding its progress, speed and buttons and showing a finish time instead. Each
 * bind reads the item straight from the list, and in PICK mode each row shows a checkbox mirroring
 * the item's checked flag. The listeners set through the two setters reach holders only when those
 * holders are created.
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
import com.lorbedor.app.service.LoadService;
import com.lorbedor.app.viewholders.BaseLoadViewHolder;
import com.dalteza.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoadedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and count call and held by reference, so changes by the caller need a
     * notify call to show.
     */
    private List<? extends LoadInfo> infos;
    /**
     * Overwritten by every bind, so it holds only the most recently bound item.
     */
    private LoadInfo currentInfo;

    private FileListener fileListener;

    private FolderListener folderListener;

    /**
     * Public so callers can switch to PICK; it takes effect on the next bind.
     */
    public SHOW_TYPE showType = SHOW_TYPE.NORMAL;

    public LoadedListAdapter(Context context, List<? extends LoadInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    public enum SHOW_TYPE {
        NORMAL,
        PICK
    }

    /**
     * Every position uses the same layout and holder type, with the listeners current at creation
     * time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_loadlist, parent, false);
        return new LoadedItemViewHolder(itemView, fileListener, folderListener);
    }

    /**
     * Each text field is set to its value or cleared, so a recycled row never keeps the previous
     * item's name, size or finish time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LoadedItemViewHolder itemViewHolder = (LoadedItemViewHolder) holder;
        currentInfo = infos.get(position);
        if (!TextUtils.isEmpty(currentInfo.getName()))
            itemViewHolder.fileName.setText(currentInfo.getName());
        else
            itemViewHolder.fileName.setText("");
        if (currentInfo.isFolder()) {
            itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemViewHolder.fileTypeImage.setImageResource(R.drawable.wenjianjia_2);
        } else if (currentInfo.getServerType() == LoadInfo.ServerType.Pic) {
            itemViewHolder.fileTypeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
        else
            itemViewHolder.fileSize.setText("");
        if (!TextUtils.isEmpty(currentInfo.getTimeFinish()))
            itemViewHolder.finishTime.setText(currentInfo.getTimeFinish());
        else
            itemViewHolder.finishTime.setText("");

        // Finished rows show the finish time and hide progress, percent, speed and both buttons;
        // INVISIBLE keeps their space so the row keeps its layout.
        itemViewHolder.finishTime.setVisibility(View.VISIBLE);
        itemViewHolder.progressBar.setVisibility(View.INVISIBLE);
        itemViewHolder.progressPercent.setVisibility(View.INVISIBLE);
        itemViewHolder.speed.setVisibility(View.INVISIBLE);
        itemViewHolder.onOffButton.setVisibility(View.INVISIBLE);
        itemViewHolder.deleteButton.setVisibility(View.INVISIBLE);
        // Outside PICK mode the checkbox is GONE, so it takes no space.
        if (showType == SHOW_TYPE.PICK) {
            itemViewHolder.checkBox.setVisibility(View.VISIBLE);
            itemViewHolder.checkBox.setChecked(currentInfo.isChecked());
        } else
            itemViewHolder.checkBox.setVisibility(View.GONE);
    }

    /**
     * Holders copy this when created, so set it before the list is first laid out.
     */
    public void setOnItemListener(FileListener onItemListener) {
        fileListener = onItemListener;
    }

    public void setOnItemClickListener(FolderListener onItemClickListener) {
        folderListener = onItemClickListener;
    }

    /**
     * No header row here: the count equals the list size, and the list must be non-null.
     */
    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Caches the row's views once; unlike the holder in LoadListAdapter it also looks up the
     * finish time view.
     */
    private class LoadedItemViewHolder extends BaseLoadViewHolder {
        private ImageView fileTypeImage;
        private ImageView upOrDownImage;
        private TextView fileName;
        private TextView fileSize;
        private TextView speed;
        private ProgressBar progressBar;
        private TextView progressPercent;
        private ImageView onOffButton;
        private ImageView deleteButton;
        private TextView finishTime;
        private CheckBox checkBox;

        public LoadedItemViewHolder(View itemView, FileListener fileListener, FolderListener folderListener) {
            super(itemView, fileListener, folderListener);
            fileTypeImage = (ImageView) itemView.findViewById(R.id.img_file_type);
            upOrDownImage = (ImageView) itemView.findViewById(R.id.img_up_or_down);
            fileName = (TextView) itemView.findViewById(R.id.tv_file);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_linear);
            progressPercent = (TextView) itemView.findViewById(R.id.tv_progress_percent);
            onOffButton = (ImageView) itemView.findViewById(R.id.btn_on_off);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_del);
            fileSize = (TextView) itemView.findViewById(R.id.tv_progress_file_size);
            finishTime = (TextView) itemView.findViewById(R.id.tv_finish_time);
            speed = (TextView) itemView.findViewById(R.id.tv_speed);
            checkBox = (CheckBox) itemView.findViewById(R.id.radioBtn);
        }
    }

    /**
     * Dispatches by view id: delete removes downloadInfo through LoadService when it is set;
     * on/off starts the download only when downloadInfo is set and paused, and calls pauseDownload
     * in every other case.
     */
    private class DownloadedItemClickListener implements View.OnClickListener {
        private DownloadInfo downloadInfo;
        private int position;

        public DownloadedItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_del:
                    if (downloadInfo != null)
                        LoadService.removeDownload(context, downloadInfo);
                    break;
                case R.id.btn_on_off:
                    /**
                     * 开始或暂停
                     */
                    if (downloadInfo != null && downloadInfo.isPause())
                        LoadService.startDownload(context, downloadInfo);
                    else
                        LoadService.pauseDownload(context, downloadInfo);
                    break;
            }
        }
    }
}
