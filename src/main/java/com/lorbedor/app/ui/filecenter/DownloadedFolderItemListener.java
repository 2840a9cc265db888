package com.lorbedor.app.ui.filecenter;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.adapters.DownloadedFolderAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.utils.AppOpenUtil;
import com.dalteza.assist.Toastor;

/**
 * A tap in a downloaded folder: a folder opens (its entries are shown); a file opens with the app
 * the system offers for it.
 */
public class DownloadedFolderItemListener implements DownloadedFolderAdapter.OnItemClickListener {

    private final DownloadedFolderBrowserActivity activity;

    public DownloadedFolderItemListener(DownloadedFolderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= activity.currentList.size()) {
            return;
        }
        DownloadInfo info = activity.currentList.get(position);
        if (info.isFolder()) {
            activity.currentInfo = info;
            activity.initData();
            return;
        }
        try {
            AppOpenUtil.openFile(activity, info.getFilePath());
        } catch (Exception e) {
            Toastor.showSingletonToast(App.getContext(), R.string.gen2_cannot_open_file);
        }
    }
}
