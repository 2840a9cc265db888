/*
 * Shows apps grouped by project and lets the user pick one app or the "all" row, reporting the
 * choice to a host listener. The starting choice arrives as the mSelectApp argument; null stands
 * for "all". initData asks the presenter for apps, and renderData rebuilds the grouped list and
 * marks the chosen app. A row click or the "all" row updates mSelectApp, the check mark and the
 * adapter's selected id, then calls onAppChanged followed by onBack on the listener if one was
 * set.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.SelectWorkFlowFilterOutCompanyAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowFilterAppView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

public class SelectWorkFlowFilterAppFragment extends BaseFragmentV2 implements ISelectWorkFlowFilterAppView {

  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.fl_top)
  LinearLayout mFlTop;
  @BindView(R.id.iv_all_selected)
  ImageView mIvAllSelected;
  @BindView(R.id.rl_all_selectd)
  RelativeLayout mRlAllSelectd;
  @BindView(R.id.tabShadow)
  View mTabShadow;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  /**
   * Filled from the fragment arguments by Bundler.inject; null means the "all" row is the
   * selection.
   */
  @Arg
  HomeApp mSelectApp;
  @Inject
  ISelectWorkFlowFilterAppPresenter mPresenter;
  Unbinder unbinder;

  private SelectWorkFlowFilterOutCompanyAdapter mAdapter;
  /**
   * This same list object is handed to the adapter, so renderData clears and refills it in place
   * and then notifies the adapter.
   */
  private ArrayList<HomeProjectApps> mDataList = new ArrayList<>();
  private AppChageListener mAppChageListener;

  @Override
  protected void initInjector() {
    // Arguments are copied into @Arg fields before Dagger supplies mPresenter.
    Bundler.inject(this);
    DaggerWorkflowModuleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
  }

  @Override
  protected IPresenter bindPresenter() {
    return mPresenter;
  }

  @Override
  protected void setView() {
    // Any exception here is printed and swallowed, so steps after the failing one, such as
    // registering click handlers, are skipped.
    try {
      // The "all" check mark is shown only while no app is selected.
      if (mSelectApp == null) {
        mIvAllSelected.setVisibility(View.VISIBLE);
      } else {
        mIvAllSelected.setVisibility(View.GONE);
      }
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      // No selection maps to the empty id, the same value the "all" row passes to setSelectId.
      mAdapter = new SelectWorkFlowFilterOutCompanyAdapter(mDataList, mSelectApp == null ? "" : mSelectApp.appId);
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.setOnAppSelectClickListener(new SelectWorkFlowFilterOutCompanyAdapter.OnAppSelectClickListener() {
        @Override
        public void onAppClick(HomeApp app) {
          mSelectApp = app;
          mIvAllSelected.setVisibility(View.GONE);
          mAdapter.setSelectId(SelectWorkFlowFilterAppFragment.this.mSelectApp.appId);
          mAdapter.notifyDataSetChanged();

          // Without a listener the selection changes only inside this fragment and nothing closes
          // it.
          if (mAppChageListener != null) {
            mAppChageListener.onAppChanged(SelectWorkFlowFilterAppFragment.this.mSelectApp);
            mAppChageListener.onBack();
          }
        }
      });
      initClickListener();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void initClickListener() {
    RxViewUtil.clicks(mRlAllSelectd).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        // Choosing "all" clears the selection and reports null to the listener.
        mSelectApp = null;
        mIvAllSelected.setVisibility(View.VISIBLE);
        mAdapter.setSelectId("");
        mAdapter.notifyDataSetChanged();

        if (mAppChageListener != null) {
          mAppChageListener.onAppChanged(mSelectApp);
          mAppChageListener.onBack();
        }
      }
    });

    RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        // Back only closes through the listener; it reports no selection change.
        if (mAppChageListener != null) {
          mAppChageListener.onBack();
        }
      }
    });
  }

  public void setAppChageListener(AppChageListener appChageListener) {
    this.mAppChageListener = appChageListener;
  }

  @Override
  protected void initData() {
    mPresenter.getApps();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_select_workflow_filter_app;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this,view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super; the bound views are unusable once unbound.
    unbinder.unbind();
  }

  @Override
  public void renderData(HomeAppsData homeAppsData) {
    // Cleared first so repeated calls replace the list instead of appending duplicates.
    mDataList.clear();
    if (homeAppsData.hasValid()) {
      for (HomeProjectApps homeProjectApps : homeAppsData.validProject) {
        // Projects whose app list is null or empty are dropped and never shown.
        if (homeProjectApps.projectApps != null && !homeProjectApps.projectApps.isEmpty()) {
          mDataList.add(homeProjectApps);
        }
      }
    }
    if (homeAppsData.hasAlone()) {
      // Apps outside any project are wrapped into one extra group, always placed last, titled from
      // a string resource.
      HomeProjectApps aloneProjectApps = new HomeProjectApps();
        aloneProjectApps.projectName = getString(R.string.personal_project_with_friend);
      aloneProjectApps.projectApps = new ArrayList<>();
      aloneProjectApps.projectApps.addAll(homeAppsData.aloneApps);
      mDataList.add(aloneProjectApps);
    }
    // With no selection the isSelected flags are left as received from the data.
    if (mSelectApp != null) {
      //校正当前的选中状态
      for (HomeProjectApps apps : mDataList) {
        for (HomeApp app : apps.projectApps) {
          if (app.appId.equals(mSelectApp.appId)) {
            app.isSelected = true;
          } else {
            app.isSelected = false;
          }
        }
      }
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void setSelectApp(HomeApp app) {
    // Rerunning setView updates the check mark, builds a new adapter keyed to the new app id and
    // registers the click handlers again.
    mSelectApp = app;
    setView();
  }

  /**
   * Implemented by the host to receive the chosen app (null for "all") and to close this screen.
   */
  public interface AppChageListener {
    void onAppChanged(HomeApp selectApp);

    void onBack();
  }
}
