/*
 * Shows the app's name, a show-hidden switch and its sections in one list. renderAppDetailData
 * refills the shared mSections list that the adapter reads. Long presses and switch changes go to
 * the presenter, whose success callbacks redraw the list and post events so other pages update.
 * setView must run before renderAppDetailData, since rendering writes to views that setView looks
 * up.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.ui.app.event.EventAppWorksheetShowHide;
import com.lorbedor.presentation.ui.app.event.EventUpdateWorkSheetShowhideStatus;
import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppBottomGuideStyleMoreSettingView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The "more" tab of an app in bottom-navigation style: every section with all of its entries,
 * including those that are no tab. Admins can show or hide the hidden entries, and hide or show an
 * entry with a long press; the tabs hear of it through the show/hide events.
 */
public class AppBottomGuideStyleMoreSettingFragment extends BaseFragmentV2 implements IAppBottomGuideStyleMoreSettingView {

    /**
     * Current app; while it is null, setView skips rendering and the switch, long press and
     * refreshData make no presenter call.
     */
    AppDetailData mAppDetailData;

    @Inject
    IAppBottomGuideStyleMoreSettingPresenter mPresenter;

    private TextView mTvName;
    private SwitchCompat mSwShowHided;
    private AppSectionsAdapter mAdapter;
    /**
     * The one list the adapter holds; it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing it.
     */
    private final ArrayList<AppSection> mSections = new ArrayList<>();
    /**
     * True while the switch is set from code, so its listener does not send that change to the
     * presenter.
     */
    private boolean mSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_bottom_guide_more_setting;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    private boolean isAdminOrOwner() {
        // False when no data is loaded yet; otherwise true only for permissionType 100 or 200.
        return mAppDetailData != null && (mAppDetailData.permissionType == 100 || mAppDetailData.permissionType == 200);
    }

    @Override
    protected void setView() {
        mTvName = mView.findViewById(R.id.tv_more_setting_app_name);
        mSwShowHided = mView.findViewById(R.id.sw_more_setting_show_hided);
        RecyclerView recyclerView = mView.findViewById(R.id.rv_more_setting_sections);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AppSectionsAdapter(mSections);
        mAdapter.setOnWorkSheetClickListener(new AppSectionsAdapter.OnWorkSheetClickListener() {
            @Override
            public void onExpendClick(int pos) {
                AppSection section = mSections.get(pos);
                // Flips the section's collapsed flag and redraws the whole list.
                section.isListShrink = !section.isListShrink;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWorkSheetClick(int parentPosition, int pos, AppWorkSheet sheet) {
                // Only custom pages and worksheets open anything; other page types do nothing on a
                // plain click.
                if (sheet.mPageType == AppWorkSheet.PageType.CustomPage) {
                    Bundler.customPageActivity(sheet).start(getActivity());
                } else if (sheet.mPageType == AppWorkSheet.PageType.WorkSheet) {
                    Bundler.newWorkSheetViewTabActivity(mAppDetailData.appId, sheet, mSections.get(parentPosition).appSectionId).start(getActivity());
                }
            }

            @Override
            public void onWorkSheetLongClick(int parentPosition, int pos, AppWorkSheet sheet, AppSection section) {
                // Only admins or owners change an entry's status, and never for a second-level
                // group entry.
                if (isAdminOrOwner() && sheet.mPageType != AppWorkSheet.PageType.SecondGroup) {
                    mPresenter.updateWorkSheetStatus(mAppDetailData.appId, sheet);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Decided once when the view is built, so it follows the permission in the data present at
        // that moment.
        mSwShowHided.setVisibility(isAdminOrOwner() ? View.VISIBLE : View.GONE);
        mSwShowHided.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mSetting filters out the change made by renderAppDetailData, and with no app
                // loaded the switch has no effect.
                if (!mSetting && mAppDetailData != null) {
                    mPresenter.updateHideState(mAppDetailData, isChecked);
                }
            }
        });
        if (mAppDetailData != null) {
            renderAppDetailData(mAppDetailData);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloads the app, called by the bottom-navigation page after the app changed.
     */
    public void refreshData() {
        // Does nothing until both the app and the presenter exist.
        if (mAppDetailData != null && mPresenter != null) {
            mPresenter.getAppInfo(mAppDetailData.appId);
        }
    }

    @Override
    public void renderAppDetailData(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
        mTvName.setText(appDetailData.name);
        mSetting = true;
        // Reads the stored switch state for this app under the key "Show_worksheet_hided" plus the
        // app id, and falls back to checked when nothing was stored.
        mSwShowHided.setChecked(util().preferenceManager().get("Show_worksheet_hided" + appDetailData.appId, true));
        mSetting = false;
        // Sections are replaced in full, not merged; a null section list leaves the list empty.
        mSections.clear();
        if (appDetailData.appSections != null) {
            mSections.addAll(appDetailData.appSections);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet) {
        mAdapter.notifyDataSetChanged();
        // Posts a copy of the section list so receivers get their own list, though the AppSection
        // objects inside are still shared.
        MDEventBus.getBus().post(new EventUpdateWorkSheetShowhideStatus(mAppDetailData.appId, new ArrayList<>(mSections)));
    }

    @Override
    public void changeHideState(boolean isShow) {
        // Tags the event with this class, so this fragment can be told apart as the sender.
        MDEventBus.getBus().post(new EventAppWorksheetShowHide(AppBottomGuideStyleMoreSettingFragment.class, mAppDetailData.appId));
    }

    @Override
    public void hideRefresh() {
    }
}
