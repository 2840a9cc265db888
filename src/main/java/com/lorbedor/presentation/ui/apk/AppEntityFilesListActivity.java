/*
 * Lists the AppEntityData of the application held in mAppsBean. Dagger supplies the presenter.
 * setView builds the RecyclerView with an adapter over mEntities. initData asks the presenter for
 * the files of mAppsBean.appId, and renderEntities refills mEntities and redraws the list.
 */
package com.lorbedor.presentation.ui.apk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.apk.adapter.AppEntitiesWorkSheetAdapter;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import com.lorbedor.presentation.ui.apk.view.IAppEntityListView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The files of an application's folder.
 */
public class AppEntityFilesListActivity extends BaseActivityV2 implements IAppEntityListView {

    ApkApplication mAppsBean;
    String mApkName;
    String mProjectid;

    @Inject
    IAppEntityFilesListPresenter mPresenter;

    private final ArrayList<AppEntityData> mEntities = new ArrayList<>();
    private AppEntitiesWorkSheetAdapter mAdapter;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // The APK component sets mPresenter; bindPresenter hands that same instance to the base
        // class.
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        // mApkName wins when non-null; otherwise the application's name is used. For example, a
        // null mApkName and a name "Docs" give the title "Docs", and with neither present the
        // title is empty.
        setTitle(mApkName != null ? mApkName : (mAppsBean != null ? mAppsBean.name : ""));
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mEntities itself, and renderEntities later changes that same list.
        mAdapter = new AppEntitiesWorkSheetAdapter(mEntities);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppEntityData entity = mEntities.get(position);
                // Files are only listed here.
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Without an application no request is made, so the list stays empty.
        if (mAppsBean != null) {
            mPresenter.getFiles(mAppsBean.appId);
        }
    }

    @Override
    public void renderEntities(ArrayList<AppEntityData> entities) {
        // Requires mAdapter from setView. The list is cleared and refilled in place rather than
        // replaced, then the whole adapter is redrawn.
        mEntities.clear();
        mEntities.addAll(entities);
        mAdapter.notifyDataSetChanged();
    }
}
