/*
 * Hosts a worksheet view's quick-search filter panel inside the fl_container frame and routes the
 * panel's follow-up screens. Fields marked @Arg are injected in initInjector, which also registers
 * the fragment on the event bus; onDestroy unregisters it. setView creates a
 * QuickSearchFiledFragment once, pushes cached settings onto it, and adds it as a child.
 * onLoadMoreClick opens either a date/time list as a back-stacked child or a row-picker activity.
 * That picker's result comes back as an EventSelectRelevanceRow, and onEventSelectRelevanceRow
 * writes the picked row ids into the remembered filter item and then refreshes the panel.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class QuickSearchContainerFragment extends BaseFragmentV2 {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @Arg
    String mWorkSheetId;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    String mAppId;
    @Arg
    int mPermissionType;
    @Arg
    boolean userLocalFilters;
    /**
     * The child panel is created lazily in setView. The setters below forward to it only when it
     * exists; otherwise their values wait in fields until setView applies them.
     */
    private QuickSearchFiledFragment mFragment;

    private boolean hideAdvancedFilter;

    private ArrayList<WorkSheetFilterItem> mRelevanceSearchItems;
    private Activity mContainerView;
    private DateTimeMoreListFragment mSelectDateTimeMoreFragment;
    /**
     * Together with mSelectControl, this holds the item and control from the latest
     * onLoadMoreClick. The event handler uses them to decide whether an incoming selection belongs
     * here and which item to update.
     */
    private WorkSheetFilterItem mSelectRelevanceFilterItem;
    private WorksheetTemplateControl mSelectControl;
    Unbinder unbinder;

    private ArrayList<WorksheetTemplateControl> mControls;
    private AppDetailData mAppDetailData;
    @Arg
    String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the arguments. Registering here pairs with the unregister
        // call in onDestroy, which keeps the subscriber from receiving events after it is
        // destroyed.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected void setView() {
        try {
            // The controls list is looked up under the activity's key joined with the worksheet
            // id. A missing entry leaves mControls unchanged, and any exception from the lookup is
            // caught and printed.
            Object o = WeakDataHolder.getInstance().getData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mWorkSheetId);
            if (o != null) {
                mControls = (ArrayList<WorksheetTemplateControl>) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creating the panel only when it is null keeps repeated setView calls from building a
        // second panel. The isAdded check below likewise avoids adding the same instance twice.
        if (mFragment == null) {
            mFragment = Bundler.quickSearchFiledFragment(mWorkSheetView, mWorkSheetId, mAppId, mProjectId,
                    mPermissionType, userLocalFilters
            ).create();
            mFragment.setHideAdvancedFilter(hideAdvancedFilter);
        }
        // These values are reapplied on every setView call, so the latest cached relevance items,
        // app detail and container activity reach the panel even if they were set before it
        // existed.
        mFragment.setRelevanceSearchItems(mRelevanceSearchItems);
        mFragment.setAppDetail(mAppDetailData);
        if (mContainerView != null && mFragment != null) {
            mFragment.setContainerView(mContainerView);
        }
        mFragment.setParentFragment(this);
        if (!mFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setHideAdvancedFilter(boolean hideAdvancedFilter) {
        this.hideAdvancedFilter = hideAdvancedFilter;
        if (mFragment != null) mFragment.setHideAdvancedFilter(hideAdvancedFilter);
    }

    public void setContainerView(Activity activity) {
        mContainerView = activity;
        if(mContainerView != null && mFragment != null) {
            mFragment.setContainerView(mContainerView);
        }
    }


    /**
     * For date, date-time and time controls, a DateTimeMoreListFragment is placed over the panel
     * in the same container and pushed on the back stack so that goBack or onBackPressed can pop
     * it. commitAllowingStateLoss lets the transaction commit even after the state has been saved.
     */
    public void onLoadMoreClick(WorkSheetFilterItem item, WorksheetTemplateControl control, ArrayList<Integer> dateValues) {
        mSelectControl = control;
        if (control.isDateControl() || control.isDateTimeControl() || control.isTimeControl()) {
            mSelectDateTimeMoreFragment = Bundler.dateTimeMoreListFragment(dateValues, item).create();
            mSelectDateTimeMoreFragment.setContainerView(this);
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, mSelectDateTimeMoreFragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            mSelectRelevanceFilterItem = item;
            // For other controls, the control is stored in WeakDataHolder under "control" plus its
            // id, and "SelectedRowJson" is reset to empty. The picker then starts in single-select
            // mode when the item is not multiple-select, tagged with this class and the control id
            // that the event check later matches.
            WeakDataHolder.getInstance().saveData("control" + control.mControlId, control);
            WeakDataHolder.getInstance().saveData("SelectedRowJson", "");
            Bundler.selectRelevanceRowActivity(
                    control.mDataSource, null, !item.isMulitipleSelect(), control.sourceEntityName, control.mControlId, QuickSearchContainerFragment.class, null, null, control.mSourceContrilId,
                    null, control.viewId, null, control.appId, null
            ).mFastFilterItem(item).start(getActivity());
        }

    }


    public void goBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {

        // Events from other screens or controls are ignored. The check must match this class and
        // the id of the control last opened through onLoadMoreClick.
        if (mSelectControl != null && event.check(QuickSearchContainerFragment.class, mSelectControl.mControlId)) {

            if (mSelectRelevanceFilterItem != null) {

                try {
                    if (mSelectRelevanceFilterItem.relevanceList != null && event.mAllList != null) {
                        // The relevance list is replaced by the event's full list only when the
                        // event carries more entries. For example, with 3 held and 5 received the
                        // list is replaced; with 5 held and 3 received it is kept.
                        if (event.mAllList.size() > mSelectRelevanceFilterItem.relevanceList.size()) {
                            mSelectRelevanceFilterItem.relevanceList.clear();
                            mSelectRelevanceFilterItem.relevanceList.addAll(event.mAllList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In multiple-select mode, row ids are appended while empty and duplicate ids are
                // skipped, so values build up across picks: values [a] plus picks a and b gives
                // [a, b]. This happens only when the control type is 29; other types change no
                // values but still refresh the panel.
                if (mSelectRelevanceFilterItem.isMulitipleSelect()) {
                    if (mSelectControl != null && mSelectControl.mType == 29) {
                        mSelectRelevanceFilterItem.filterType = 24;
                        mSelectRelevanceFilterItem.spliceType = 1;
                        if (mSelectRelevanceFilterItem.values == null) {
                            mSelectRelevanceFilterItem.values = new ArrayList<>();
                        }
                        if (event.selectedList != null && event.selectedList.size() > 0) {
                            for (WorksheetRecordListEntity item : event.selectedList) {
                                if (!TextUtils.isEmpty(item.getRowId()) && !mSelectRelevanceFilterItem.values.contains(item.getRowId())) {
                                    mSelectRelevanceFilterItem.values.add(item.getRowId());
                                }
                            }
                        }

                    }
                } else {
                    // In single-select mode, with control type 29, values are replaced by the
                    // first picked row id. An empty or null selection leaves the existing values
                    // untouched.
                    if (mSelectControl != null && mSelectControl.mType == 29) {
                        mSelectRelevanceFilterItem.filterType = 24;
                        mSelectRelevanceFilterItem.spliceType = 1;
                        if (mSelectRelevanceFilterItem.values == null) {
                            mSelectRelevanceFilterItem.values = new ArrayList<>();
                        }
                        if (event.selectedList != null && event.selectedList.size() > 0) {
                            mSelectRelevanceFilterItem.values.clear();
                            mSelectRelevanceFilterItem.values.add(event.selectedList.get(0).getRowId());
                        }
                    }
                }
                refreshAdapter();
            }
        }
    }

    /**
     * Pops the top child entry, such as the date/time list, and then refreshes the panel so that
     * the item's changed values are shown.
     */
    public void onBackPressed(WorkSheetFilterItem filterItem) {
        getChildFragmentManager().popBackStack();
        if (mFragment != null) {
            mFragment.refreshAdapter();
        }
    }

    /**
     * Reads viewId from the injected view argument, so mWorkSheetView must have been supplied when
     * the fragment was built.
     */
    public String getViewid(){
        return mWorkSheetView.viewId;
    }

    public void refreshAdapter() {
        if (mFragment != null) {
            mFragment.refreshAdapter();
        }

    }


    public void resetSet() {
        if (mFragment != null)
            mFragment.resetSet();
    }

    /**
     * The list is cached so that a later setView reapplies it. Any exception from forwarding it to
     * the panel is caught and printed, and the cached value is kept.
     */
    public void setRelevanceSearchItems(ArrayList<WorkSheetFilterItem> relevanceSearchItems) {
        try {
            mRelevanceSearchItems = relevanceSearchItems;
            mFragment.setRelevanceSearchItems(relevanceSearchItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is only cached here and reaches the panel on the next setView call.
     */
    public void setAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
    }

    /**
     * Refreshes the panel whatever pos holds; the position itself is not used.
     */
    public void onDateChanged(Integer pos) {
        mFragment.refreshAdapter();

    }
}
