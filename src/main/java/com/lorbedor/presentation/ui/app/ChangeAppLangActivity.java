/*
 * Lists the languages available to an app and lets the user pick one. The launch arguments
 * apiLangInfos and originLang go to the presenter's initLangs, and its result fills langInfoCodes,
 * the list the adapter shows. A tap passes the chosen entry to the presenter's changeAppLang. The
 * presenter then calls back either updateAppLangSuccess, which broadcasts an EventUpdateAppLang
 * and closes the screen, or restartApp, which relaunches the home screen as a fresh task.
 */
package com.lorbedor.presentation.ui.app;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppLangInfoCode;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppLangListAdapter;
import com.lorbedor.presentation.ui.app.event.EventUpdateAppLang;
import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;
import com.lorbedor.presentation.ui.app.view.IChangeAppLangView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

@RequireBundler
public class ChangeAppLangActivity extends BaseActivityV2 implements IChangeAppLangView {
    @Inject
    IChangeAppLangPresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared with mAdapter, which is built on this same list, so any change here needs a notify
     * call before the list shows it.
     */
    ArrayList<AppLangInfoCode> langInfoCodes = new ArrayList<>();

    private AppLangListAdapter mAdapter;

    @Arg
    ArrayList<LangInfo> apiLangInfos;
    @Arg
    String originLang;

    @Override
    protected void initInjector() {
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_lang);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppLangListAdapter(langInfoCodes);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position is used directly as an index into langInfoCodes, which
                // works because the adapter displays exactly this list in this order.
                mPresenter.changeAppLang(langInfoCodes.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after setView has created mAdapter; addAll appends to whatever the list already
        // holds, and the notify call refreshes the view.
        langInfoCodes.addAll(mPresenter.initLangs(apiLangInfos,originLang));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAppLangSuccess() {
        MDEventBus.getBus().post(new EventUpdateAppLang());
        finishView();
    }

    @Override
    public void restartApp() {
        // Sets the language cookie before the home screen is launched, so the new task starts
        // after the cookie has been updated.
        LorbedorApp.getInstance().setLangCookie();
        //重启主页
        startActivity(Bundler.newHomeActivity().intent(ChangeAppLangActivity.this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
    }
}
