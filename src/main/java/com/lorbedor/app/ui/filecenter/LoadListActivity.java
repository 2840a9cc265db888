/*
 * Builds two adapters once. The running list is given LoadTaskStore's upload and download lists,
 * and the finished list is given mLoaded, rebuilt from the uploaded and downloaded lists. The
 * radio group swaps which adapter the single RecyclerView shows. Each LoadService broadcast and
 * each resume rebuild mLoaded and notify both adapters, and the receiver is registered only
 * between onResume and onPause.
 */
package com.lorbedor.app.ui.filecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.lorbedor.R;
import com.lorbedor.app.adapters.LoadListAdapter;
import com.lorbedor.app.adapters.LoadedListAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.manager.LoadTaskStore;
import com.lorbedor.app.service.LoadService;

import java.util.ArrayList;
import java.util.List;

/**
 * The file centre's transfer list (opened from the transfer notification): the running uploads
 * and downloads (start/pause all, per row start, pause, remove) and, on the second tab, the
 * finished ones. It follows the load service's broadcasts while shown.
 */
public class LoadListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RadioGroup mRgTabs;
    private LoadListAdapter mLoadingAdapter;
    private LoadedListAdapter mLoadedAdapter;
    /**
     * Finished uploads followed by finished downloads; refresh() refills it in place, since it is
     * final and was handed to the loaded adapter.
     */
    private final List<LoadInfo> mLoaded = new ArrayList<>();

    /**
     * Any of the registered actions simply triggers a full refresh.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LoadListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen2_activity_load_list);
        initView();
        // initData needs mRecyclerView from initView, and creates both adapters before refresh()
        // notifies them.
        initData();
        setListener();
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.gen2_transfer_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_load_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRgTabs = (RadioGroup) findViewById(R.id.rg_load_list);
    }

    @Override
    public void initData() {
        mLoadingAdapter = new LoadListAdapter(this, LoadTaskStore.getUploadList(), LoadTaskStore.getDownloadList());
        mLoadedAdapter = new LoadedListAdapter(this, mLoaded);
        refresh();
        // The running list is shown first, matching the first tab.
        mRecyclerView.setAdapter(mLoadingAdapter);
    }

    @Override
    public void setListener() {
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the finished tab shows the running list.
                mRecyclerView.setAdapter(checkedId == R.id.rb_load_list_loaded ? mLoadedAdapter : mLoadingAdapter);
            }
        });
    }

    private void refresh() {
        mLoaded.clear();
        mLoaded.addAll(LoadTaskStore.getUploadedList());
        mLoaded.addAll(LoadTaskStore.getDownloadedList());
        mLoadingAdapter.notifyDataSetChanged();
        mLoadedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // The three service actions listened for: download progress, and the finish of a download
        // or an upload.
        filter.addAction(LoadService.ACTION_NOTIFY_DOWNLOAD);
        filter.addAction(LoadService.ACTION_FINISH_DOWNLOAD);
        filter.addAction(LoadService.ACTION_FINISH_UPLOAD);
        registerReceiver(mReceiver, filter);
        // Picks up changes made while the screen was paused and no broadcasts were received.
        refresh();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
}
