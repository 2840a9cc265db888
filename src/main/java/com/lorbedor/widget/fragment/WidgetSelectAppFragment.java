/*
 * A list screen in which the widget configuration activities pick an app, then a worksheet or
 * page, then a chart component, then a button. mSelectType chooses one of four modes, and that
 * mode sets the title, the adapter, where item clicks go and which presenter load runs in
 * initData. The presenter answers through the render callbacks, which fill a master list and
 * refresh the adapter built over it in setView. A local search copies matches into a parallel
 * search list and gives that to the adapter; exiting the search hands the master list back. Clicks
 * are forwarded to whichever container activity was registered through the two setters.
 */
package com.lorbedor.widget.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.widget.activity.NumberChartWidgetConfigActivity;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivity;
import com.lorbedor.widget.adapter.WidgetSelectAppAdapter;
import com.lorbedor.widget.adapter.WidgetSelectBtnAdapter;
import com.lorbedor.widget.adapter.WidgetSelectComponentAdapter;
import com.lorbedor.widget.adapter.WidgetSelectWorkSheetAdapter;
import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;
import com.lorbedor.widget.view.IWidgetSelectAppView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The view callbacks implemented here are how the presenter delivers apps, app details, page
 * components, reports and button lists.
 */
public class WidgetSelectAppFragment extends BaseFragmentV2 implements IWidgetSelectAppView {

    /**
     * Mode selector filled from the arguments: 0 selects apps, 1 worksheets, 2 chart components
     * and 3 buttons, as the titles and adapters in setView show.
     */
    @Arg
    int mSelectType;
    /**
     * Passed to the component and button adapters, and used by renderAppDetail and renderPageData
     * to decide which entries are listed.
     */
    @Arg
    int mWidgetType;
    /**
     * Read only in worksheet mode, as the argument to the presenter's worksheet load.
     */
    @Arg
    String mAppId;
    /**
     * mWorkSheetId and mComponentId are read only in button mode, to load that component's
     * buttons.
     */
    @Arg
    String mWorkSheetId;
    @Arg
    String mComponentId;
    /**
     * Used in component mode both to load the components and to pass along with the chosen
     * component on click.
     */
    @Arg
    AppWorkSheet mAppWorkSheet;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Inject
    IWidgetSelectAppPresenter mPresenter;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Master lists hold everything loaded for a mode and are what the adapters are built over. The
     * matching search lists hold only the current filter result.
     */
    private ArrayList<HomeApp> mAppList = new ArrayList<>();
    private ArrayList<HomeApp> mSearchAppList = new ArrayList<>();
    private ArrayList<AppWorkSheet> mWorkSheetList = new ArrayList<>();
    private ArrayList<AppWorkSheet> mSearchWorkSheetList = new ArrayList<>();
    private ArrayList<CustomPageData.CustomPageComponent> mComponentList = new ArrayList<>();
    private ArrayList<CustomPageData.CustomPageComponent> mSearchComponentList = new ArrayList<>();
    private ArrayList<ComponentButton.ButtonListBean> mBtnList = new ArrayList<>();
    private ArrayList<ComponentButton.ButtonListBean> mBtnSearchList = new ArrayList<>();
    private WidgetSelectAppAdapter mSelectAppAdapter;
    private WidgetSelectWorkSheetAdapter mSelectWorkSheetAdapter;
    private WidgetSelectComponentAdapter mSelectComponentAdapter;
    private WidgetSelectBtnAdapter mSelectBtnAdapter;
    /**
     * Either container may be null. Every click handler checks both, so a fragment registered with
     * both activities reports to both.
     */
    private NumberChartWidgetConfigActivity mContainerView;
    private NumberCustomBtnConfigActivity mCustomBtnContainerView;

    @Override
    protected IPresenter bindPresenter() {
        // The injected presenter is set only after initInjector has run.
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_number_widget_select_item;
    }

    @Override
    protected void initInjector() {
        // Dagger injects the presenter first. Bundler then fills the @Arg fields from the fragment
        // arguments, and mSelectType and the ids read later depend on it.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each mode builds its adapter over its master list. A render callback that later fills
        // that list only needs notifyDataSetChanged, with no new adapter. App mode leaves the back
        // icon as the layout has it; every other mode shows it.
        switch (mSelectType) {
            case 0:
                mTvTitle.setText(R.string.application);
                mSelectAppAdapter = new WidgetSelectAppAdapter(mAppList);
                mRecyclerView.setAdapter(mSelectAppAdapter);
                break;
            case 1:
                mTvTitle.setText(R.string.work_sheet);
                mIvBack.setVisibility(View.VISIBLE);
                mSelectWorkSheetAdapter = new WidgetSelectWorkSheetAdapter(mWorkSheetList);
                mRecyclerView.setAdapter(mSelectWorkSheetAdapter);
                break;
            case 2:
                mTvTitle.setText(R.string.chart);
                mIvBack.setVisibility(View.VISIBLE);
                mSelectComponentAdapter = new WidgetSelectComponentAdapter(mComponentList, mWidgetType);
                mRecyclerView.setAdapter(mSelectComponentAdapter);
                break;
            case 3:
                mTvTitle.setText(R.string.custom_btn);
                mIvBack.setVisibility(View.VISIBLE);
                mSelectBtnAdapter = new WidgetSelectBtnAdapter(mBtnList, mWidgetType);
                mRecyclerView.setAdapter(mSelectBtnAdapter);
                break;
        }
        // Must run after the switch above, because initClick attaches item listeners to the
        // adapter created there for the same mode.
        initClick();
    }

    private void initClick() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters. An empty key restores the full list
                // instead. Every path returns false, so the action is not marked as consumed and
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEtSearch.getText().toString();
                    if (searchKey.length() < 1) {
                        exitSearch();
                        return false;
                    }
                    searchLocal(mEtSearch.getText().toString());
                }
                return false;
            }
        });

        // Typing alone never filters; filtering waits for the search action. This watcher only
        // toggles the clear icon, and it restores the full list once the text becomes empty,
        // whether erased by hand or by the clear button.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = s.toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                } else {
                    mIvClearSearch.setVisibility(View.GONE);
                    exitSearch();
                }
            }
        });
        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Setting empty text also fires the watcher above, which hides the clear icon and
                // exits the search. The focus and keyboard calls then close the input.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(mEtSearch);
                exitSearch();
            }
        });
        // Back and cancel are not handled here. They are forwarded to whichever container activity
        // was registered.
        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContainerView != null) {
                    mContainerView.goBack();
                }
                if (mCustomBtnContainerView != null) {
                    mCustomBtnContainerView.goBack();
                }
            }
        });
        RxViewUtil.clicks(mTvCancel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContainerView != null) {
                    mContainerView.cancelConfigure();
                }
                if (mCustomBtnContainerView != null) {
                    mCustomBtnContainerView.cancelConfigure();
                }
            }
        });
        // Item listeners follow the same mode mapping as setView. Each one looks the clicked item
        // up through the adapter rather than through the master list.
        switch (mSelectType) {
            case 0:
                mSelectAppAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mContainerView != null) {
                            mContainerView.onAppClick(mSelectAppAdapter.getItem(position));
                        }
                        if (mCustomBtnContainerView != null) {
                            mCustomBtnContainerView.onAppClick(mSelectAppAdapter.getItem(position));
                        }
                    }
                });
                break;
            case 1:
                mTvTitle.setText(R.string.work_sheet);
                mSelectWorkSheetAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mContainerView != null) {
                            mContainerView.onWorkSheetClick(mSelectWorkSheetAdapter.getItem(position));
                        }
                        if (mCustomBtnContainerView != null) {
                            mCustomBtnContainerView.onWorkSheetClick(mSelectWorkSheetAdapter.getItem(position));
                        }
                    }
                });
                break;
            case 2:
                mTvTitle.setText(R.string.chart);
                mSelectComponentAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mContainerView != null) {
                            // In component mode the worksheet argument travels with the chosen
                            // component, so the container knows which worksheet or page it came
                            // from.
                            mContainerView.onComponentClick(mSelectComponentAdapter.getItem(position), mAppWorkSheet);
                        }
                        if (mCustomBtnContainerView != null) {
                            mCustomBtnContainerView.onComponentClick(mSelectComponentAdapter.getItem(position), mAppWorkSheet);
                        }
                    }
                });
                break;
            case 3:
                mTvTitle.setText(R.string.custom_btn);
                mSelectBtnAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mContainerView != null) {
                            mContainerView.onBtnClick(mSelectBtnAdapter.getItem(position));
                        }
                        if (mCustomBtnContainerView != null) {
                            mCustomBtnContainerView.onBtnClick(mSelectBtnAdapter.getItem(position));
                        }
                    }
                });
                break;
        }
    }

    /**
     * Filters the current mode's master list by name with AppUtil.compareTextVague and shows the
     * result. Entries with an empty name never match. The search list is cleared before each pass,
     * so repeated searches replace rather than accumulate. When the master list is empty, the
     * method returns without touching the adapter.
     */
    private void searchLocal(String searchKey) {
        if (isSelectApp()) {
            if (mAppList != null && mAppList.size() > 0) {
                mSearchAppList.clear();
                for (HomeApp appInfo : mAppList) {
                    if (!TextUtils.isEmpty(appInfo.name)) {
                        if (AppUtil.compareTextVague(appInfo.name, searchKey)) {
                            mSearchAppList.add(appInfo);
                        }
                    }
                }
                mSelectAppAdapter.setDataList(mSearchAppList);
            }
        } else if (isSelectWorkSheet()) {
            if (mWorkSheetList != null && mWorkSheetList.size() > 0) {
                mSearchWorkSheetList.clear();
                for (AppWorkSheet workSheet : mWorkSheetList) {
                    if (!TextUtils.isEmpty(workSheet.workSheetName)) {
                        if (AppUtil.compareTextVague(workSheet.workSheetName, searchKey)) {
                            mSearchWorkSheetList.add(workSheet);
                        }
                    }
                }
                mSelectWorkSheetAdapter.setDataList(mSearchWorkSheetList);
            }
        } else if (isSelectComponent()) {
            if (mComponentList != null && mComponentList.size() > 0) {
                mSearchComponentList.clear();
                for (CustomPageData.CustomPageComponent pageComponent : mComponentList) {
                    if (!TextUtils.isEmpty(pageComponent.name)) {
                        if (AppUtil.compareTextVague(pageComponent.name, searchKey)) {
                            mSearchComponentList.add(pageComponent);
                        }
                    }
                }
                mSelectComponentAdapter.setDataList(mSearchComponentList);
            }
        } else if (isSelectBtn()) {
            if (mBtnList != null && mBtnList.size() > 0) {
                mBtnSearchList.clear();
                for (ComponentButton.ButtonListBean buttonListBean : mBtnList) {
                    if (!TextUtils.isEmpty(buttonListBean.name)) {
                        if (AppUtil.compareTextVague(buttonListBean.name, searchKey)) {
                            mBtnSearchList.add(buttonListBean);
                        }
                    }
                }
                mSelectBtnAdapter.setDataList(mBtnSearchList);
            }
        }
    }

    /**
     * Clears the search result and gives the adapter the master list again, so the complete data
     * reappears whatever filter was active.
     */
    private void exitSearch() {
        switch (mSelectType) {
            case 0:
                mSearchAppList.clear();
                mSelectAppAdapter.setDataList(mAppList);
                break;
            case 1:
                mSearchWorkSheetList.clear();
                mSelectWorkSheetAdapter.setDataList(mWorkSheetList);
                break;
            case 2:
                mSearchComponentList.clear();
                mSelectComponentAdapter.setDataList(mComponentList);
                break;
            case 3:
                mBtnSearchList.clear();
                mSelectBtnAdapter.setDataList(mBtnList);
                break;
        }
    }

    @Override
    protected void initData() {
        // One presenter request per mode. Results come back asynchronously through the matching
        // render callback: renderData for apps, renderAppDetail for worksheets, renderPageData or
        // renderWorksheetReports for components, and renderBtnListComponent for buttons.
        switch (mSelectType) {
            case 0:
                mPresenter.getApps();
                break;
            case 1:
                mPresenter.getWorkSheets(mAppId);
                break;
            case 2:
                mPresenter.initComponent(mAppWorkSheet);
                break;
            case 3:
                mPresenter.getPageComponentBtnList(mWorkSheetId, mComponentId);
                break;
        }
    }

    /**
     * These four checks use the same 0–3 mapping that exitSearch and setView switch on directly.
     * searchLocal uses them to choose its branch.
     */
    public boolean isSelectApp() {
        if (mSelectType == 0) {
            return true;
        }
        return false;
    }

    public boolean isSelectWorkSheet() {
        if (mSelectType == 1) {
            return true;
        }
        return false;
    }

    public boolean isSelectComponent() {
        if (mSelectType == 2) {
            return true;
        }
        return false;
    }

    public boolean isSelectBtn() {
        if (mSelectType == 3) {
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. The @BindView fields stay null until this bind, and
        // onDestroyView releases it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Flattens the groups into one list in a fixed order and tags each app with its group: pinned
     * 1, valid projects 2, personal 3, external 4, expired projects 5. Project apps also get their
     * project's name copied in. For example, 2 pinned apps plus a project "A" with 3 apps give 5
     * entries: two tagged 1, then three tagged 2 with projectName "A". The objects inside data are
     * modified in place. Clearing first makes a repeated delivery replace the list.
     */
    @Override
    public void renderData(HomeAppsData data) {
        mAppList.clear();
        if (data != null) {
            //置顶
            if (data.markedApps != null) {
                for (HomeApp app : data.markedApps) {
                    app.mHomeAppType = 1;
                }
                mAppList.addAll(data.markedApps);
            }
            //网络组织
            if (data.validProject != null && data.validProject.size() > 0) {
                for (HomeProjectApps apps : data.validProject) {
                    if (apps.projectApps != null) {
                        for (HomeApp app : apps.projectApps) {
                            app.projectName = apps.projectName;
                            app.mHomeAppType = 2;
                        }
                        mAppList.addAll(apps.projectApps);
                    }
                }
            }
            //个人
            if (data.aloneApps != null) {
                for (HomeApp app : data.aloneApps) {
                    app.mHomeAppType = 3;
                }
                mAppList.addAll(data.aloneApps);
            }
            //外部协作
            if (data.externalApps != null) {
                for (HomeApp app : data.externalApps) {
                    app.mHomeAppType = 4;
                }
                mAppList.addAll(data.externalApps);
            }
            //过期的网络
            if (data.expireProject != null && data.expireProject.size() > 0) {
                for (HomeProjectApps apps : data.expireProject) {
                    if (apps.projectApps != null) {
                        for (HomeApp app : apps.projectApps) {
                            app.projectName = apps.projectName;
                            app.mHomeAppType = 5;
                        }
                        mAppList.addAll(apps.projectApps);
                    }
                }
            }
            mSelectAppAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderAppDetail(AppDetailData data) {
        // Builds the worksheet list by page type. Type 1 is always added, type 0 only when
        // hasShare is true, and type 3 only when mWidgetType is 5. A type 2 entry is not listed
        // itself but can expand its section's child sections. With mWidgetType 2, a section
        // holding A(type 1), B(type 0) and G(type 2, status 1) with children C(type 1) and D(type
        // 3) yields A, C. With mWidgetType 5 it yields A, B, C, D.
        if (data != null) {
            mWorkSheetList.clear();
            if (data.appSections != null && data.appSections.size() > 0) {
                boolean hasShare;
                // hasShare is true exactly for widget types 1, 4 and 5, and it decides whether
                // type 0 entries are listed.
                if (mWidgetType == 1 || mWidgetType == 4 || mWidgetType == 5) {
                    hasShare = true;
                } else {
                    hasShare = false;
                }
                for (AppSection section : data.appSections) {
                    // Reset for each section. The children come from the section, not from the
                    // type 2 entry, so only the first qualifying type 2 entry expands them and a
                    // second one cannot list them twice.
                    boolean childAdded = false;
                    if (section.mAppWorkSheets != null && section.mAppWorkSheets.size() > 0) {
                        for (AppWorkSheet workSheet : section.mAppWorkSheets) {
                            if (workSheet.mPageType == 1) {
                                mWorkSheetList.add(workSheet);
                            } else if (hasShare && workSheet.mPageType == 0) {
                                mWorkSheetList.add(workSheet);
                            } else if (workSheet.mPageType == 2) {
                                // Expansion needs status 1 or 3 and a non-null child list. Child
                                // sections with no worksheets are skipped. Children apply the same
                                // type rules, except that a type 2 child is not expanded further.
                                if ((workSheet.status == 1 || workSheet.status == 3) && !childAdded
                                        && section.childAppSections != null) {
                                    childAdded = true;
                                    for (AppSection childSection : section.childAppSections) {
                                        if (childSection.mAppWorkSheets == null) {
                                            continue;
                                        }
                                        for (AppWorkSheet appWorkSheet : childSection.mAppWorkSheets) {
                                            if (appWorkSheet.mPageType == 1) {
                                                mWorkSheetList.add(appWorkSheet);
                                            } else if (hasShare && appWorkSheet.mPageType == 0) {
                                                mWorkSheetList.add(appWorkSheet);
                                            } else if (appWorkSheet.mPageType == 3 && mWidgetType == 5) {
                                                mWorkSheetList.add(appWorkSheet);
                                            }
                                        }
                                    }
                                }

                            } else if (workSheet.mPageType == 3 && mWidgetType == 5) {
                                mWorkSheetList.add(workSheet);
                            }
                        }
                    }
                }
            }
            // Runs even when no sections were present, so the list is shown cleared. Null data
            // leaves the list untouched.
            mSelectWorkSheetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderPageData(CustomPageData data) {
        if (data != null) {
            // Widget type 1 keeps only components with type 1 and reportType 4. Types 2 and 3 keep
            // components with type 4. Any other widget type adds nothing. Matches are appended to
            // whatever the list already holds.
            if (mWidgetType == 1) {
                if (data.components != null && data.components.size() > 0) {
                    for (CustomPageData.CustomPageComponent component : data.components) {
                        if (component.type == 1 && component.reportType == 4) {
                            mComponentList.add(component);
                        }
                    }
                }
            } else if (mWidgetType == 2 || mWidgetType == 3) {
                if (data.components != null && data.components.size() > 0) {
                    for (CustomPageData.CustomPageComponent component : data.components) {
                        if (component.type == 4) {
                            mComponentList.add(component);
                        }
                    }
                }
            }
            mSelectComponentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderWorksheetReports(List<WorkSheetReport> data) {
        if (data != null) {
            // Each report is wrapped as a page component, with its id stored in value, so the
            // component adapter and onComponentClick treat reports and page components the same
            // way. These are appended without clearing.
            for (WorkSheetReport report : data) {
                CustomPageData.CustomPageComponent component = new CustomPageData.CustomPageComponent();
                component.value = report.id;
                component.reportType = report.reportType;
                component.name = report.name;
                mComponentList.add(component);
            }
        }
        // The adapter is notified even when data is null.
        mSelectComponentAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderBtnListComponent(CustomPageData.CustomPageComponent component) {
        // Appends the component's button list. The component, its mComponentButton and the
        // buttonList are all used without null checks.
        mBtnList.addAll(component.mComponentButton.buttonList);
        mSelectBtnAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields must not be used.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The chart widget configuration activity registers itself here to receive item, back and
     * cancel events.
     */
    public void setContainerView(NumberChartWidgetConfigActivity containerView) {
        this.mContainerView = containerView;
    }

    /**
     * The custom button configuration activity registers itself here. It can be set alongside the
     * other container, and then both receive each event.
     */
    public void setCustomBtnContainerView(NumberCustomBtnConfigActivity containerView) {
        this.mCustomBtnContainerView = containerView;
    }
}
