/*
 * Lets the user walk a tree of downloads that is stored flat in the top DownloadInfo's list, where
 * each entry points to its parent by id. The top item arrives as an intent extra, and currentInfo
 * marks the folder on screen. initData rebuilds currentList from the entries whose parent id
 * equals currentInfo's id, sorts them, then refreshes the title and the empty view. Back moves
 * currentInfo up one level at a time and closes the screen once the top is reached. Item clicks go
 * to a separate listener class.
 */
package com.lorbedor.app.ui.filecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.adapters.DownloadedFolderAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.imagebrowser.models.Pic;
import com.dalteza.io.FilenameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadedFolderBrowserActivity extends BaseActivity {
    public static final String PARA_DOWNLOAD_INFO = "downloadInfo";
    /**
     * The folder whose children are listed. It starts as the top item and changes as the user
     * navigates.
     */
    DownloadInfo currentInfo;
    private RecyclerView recyclerView;
    private View vEmpty;
    private DownloadedFolderAdapter adapter;
    private DownloadInfo topDownloadInfo;
    /**
     * initData clears and refills this same list object, then notifies the adapter that was built
     * with it.
     */
    List<DownloadInfo> currentList = new ArrayList<>();
    private List<Pic> picList = new ArrayList<>();

    public static void actionStart(Context context, DownloadInfo downloadInfo) {
        Intent intent = new Intent(context, DownloadedFolderBrowserActivity.class);
        intent.putExtra(PARA_DOWNLOAD_INFO, downloadInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_folder_browser);
        topDownloadInfo = (DownloadInfo) getIntent().getSerializableExtra(PARA_DOWNLOAD_INFO);
        // Without the extra there is nothing to browse, so the screen closes before any view
        // setup.
        if (topDownloadInfo == null) {
            finish();
            return;
        }
        currentInfo = topDownloadInfo;
        // Order matters here. initView needs the views bound, and the adapter must exist before
        // initData reaches refreshView and before setListener.
        bindView();
        initView();
        initData();
        setListener();
    }

    private void bindView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_downloaded_folder_browser);
        vEmpty = findViewById(R.id.layout_no_data);
    }

    @Override
    public void initView() {
        initToolBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadedFolderAdapter(this, currentList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        currentList.clear();
        for (DownloadInfo downloadInfo : topDownloadInfo.getDownloadInfoList()) {
            // Matching by parent id lists only direct children. An entry with a null parent id
            // would throw here.
            if (downloadInfo.getParentId().equals(currentInfo.getId())) {
                currentList.add(downloadInfo);
            }
        }
        // Uses DownloadInfo's natural ordering.
        Collections.sort(currentList);
        refreshView();
    }

    private void refreshView() {
        mToolbar.setTitle(currentInfo.getName());
        adapter.notifyDataSetChanged();
        // An empty folder hides the list and shows the no-data layout instead.
        if (currentList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new DownloadedFolderItemListener(this));
    }

    private int generatePicList(int position) {
        DownloadInfo downloadInfo = currentList.get(position);
        picList.clear();
        int selectedPosition = 0;
        for (DownloadInfo downloadInfo2 : currentList) {
            if (FilenameUtils.isPicture(downloadInfo2.getName())) {
                Pic pic = new Pic();
                pic.localPath = downloadInfo2.getFilePath();
                pic.middlePic = downloadInfo2.getUrl();
                picList.add(pic);
                if (downloadInfo.equals(downloadInfo2)) {
                    selectedPosition = picList.size() - 1;
                }
            }
        }
        return selectedPosition;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed, so it moves up one folder just
            // like the back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // At the top folder, back closes the screen.
        if (currentInfo.getId().equals(topDownloadInfo.getId())) {
            finish();
        } else if (topDownloadInfo.getId().equals(currentInfo.getParentId())) {
            currentInfo = topDownloadInfo;
            initData();
        } else {
            // Otherwise the parent is looked up by id in the flat list. If no entry matches,
            // nothing changes and the screen stays open.
            for (DownloadInfo downloadInfo : topDownloadInfo.getDownloadInfoList()) {
                if (downloadInfo.getId().equals(currentInfo.getParentId())) {
                    currentInfo = downloadInfo;
                    initData();
                    return;
                }
            }
        }
    }
}
