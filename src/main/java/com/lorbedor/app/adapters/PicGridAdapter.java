/*
 * Shows each attached picture from its local file and overlays its upload state. getView reuses a
 * recycled row when the grid offers one. It loads the picture through the shared ImageLoader only
 * when the row's file URI has changed, and then sets the status text from the UploadInfo's
 * LoadStatus. The list is held by reference, so changes to it appear once the grid redraws.
 */
package com.lorbedor.app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures attached to a post or a report, in a grid: each picture with how far its upload
 * has gone ("n%" while loading, "Upload failed" when it failed, nothing when done).
 */
public class PicGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<UploadInfo> pics;

    public PicGridAdapter(Activity activity, List<UploadInfo> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public UploadInfo getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.gen2_item_pic_grid, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_pic_grid);
        TextView status = (TextView) view.findViewById(R.id.tv_pic_grid_status);
        UploadInfo pic = pics.get(position);
        // The local path becomes a file URI for the image loader, and the same string is kept as
        // the image view's tag.
        String uri = "file://" + pic.getFilePath();
        // A recycled row that already shows this URI keeps its picture, so redrawing for progress
        // does not restart loading the image.
        if (!uri.equals(image.getTag())) {
            image.setTag(uri);
            ImageLoader.getInstance().displayImage(uri, image);
        }
        LoadStatus loadStatus = pic.getLoadStatus();
        if (loadStatus == LoadStatus.Fail) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.gen2_upload_failed);
        } else if (loadStatus == LoadStatus.Done) {
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
            status.setText((int) pic.getProgress() + "%");
        }
        return view;
    }
}
