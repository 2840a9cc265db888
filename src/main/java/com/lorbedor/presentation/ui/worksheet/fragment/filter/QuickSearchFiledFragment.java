/*
 * Drives a filter drawer for one worksheet view: it shows the view's quick filter items in a
 * RecyclerView and writes each edit straight into the shared WorkSheetFilterItem objects, so the
 * view already holds the new conditions when confirm closes the drawer. setView builds the item
 * list from controls found in WeakDataHolder, initData asks the presenter for the worksheet detail
 * and saved filters, and the presenter answers through the IQucikSearchFiledView callbacks. Inline
 * edits arrive from adapter callbacks by row position, while pickers for members, departments,
 * roles, regions, cascades and QR scans are started with this class as tag and answer through
 * event bus subscribers, which use mUpdateValueItem to know which item to fill. After most value
 * changes, checkNeedReloadRelevanceControls clears and reloads other quick filters whose
 * navigation filter points at the changed control.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.RelevanceRowFilterBean;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventMultipleLevelRelevanceSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventNormalFiltersLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshViewFastFilterPage;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectFilterDepartment;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectProjectRoles;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IQucikSearchFiledView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Acts both as the presenter's view and as an event bus subscriber, so its state can change from
 * adapter clicks, presenter callbacks and posted events; the setters near the end are meant to be
 * called by the host before the view is built.
 */
public class QuickSearchFiledFragment extends BaseFragmentV2 implements IQucikSearchFiledView {

    /**
     * Created by ButterKnife in onCreateView and released in onDestroyView, which ties the bound
     * views to the view lifecycle rather than the fragment lifecycle.
     */
    Unbinder unbinder;

    /**
     * Supplied by the Dagger component in initInjector and handed to the base class by
     * bindPresenter; it loads the detail, saved filters and relation rows, and checks required
     * filters.
     */
    @Inject
    IQucikSearchFiledPresenter mPresenter;

    @BindView(R.id.recycler_view_quick_filters)
    RecyclerView mRecyclerViewQuickFilters;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_reset)
    TextView mTvReset;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * Used as a suffix for WeakDataHolder keys and as the worksheet id in every presenter request,
     * so it must hold a value before setView runs.
     */
    String mWorkSheetId;
    String mProjectId;
    String mAppId;
    /**
     * The view whose filter state this page edits in place: its fast filter items, normal filters,
     * custom filter items and custom-selected flag are all read and written here.
     */
    WorkSheetView mWorkSheetView;
    /**
     * Province, city and area ids and names collected from the region picker events; addCityValue
     * turns them into one value and clearCityData wipes them again.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;

    /**
     * Id of the deepest region level picked so far; addCityValue does nothing while it is empty,
     * which is how a finished or cancelled pick is told apart from a pending one.
     */
    private String mLastCityId;
    // 多级选择控件的Path
    private String mCityValue;

    private String mProvince;
    private String mCity;
    private String mArea;

    /**
     * Template controls used to look up the control behind each filter item by controlId; items
     * whose control is not in this list are not shown.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Only the values 1 and 2 let canEditPublicFilter return true; the default 0 opens the custom
     * filter screen without that right.
     */
    int mPermissionType = 0;
    /**
     * Host activity whose drawer is closed on confirm and reset; only four activity types are
     * recognised, any other host leaves the drawer as it is.
     */
    private Activity mContainerView;
    /**
     * Passed by value to the adapter constructor in setView, so changing it after that only
     * affects initData, not the adapter.
     */
    private boolean hideAdvancedFilter;

    private AppDetailData mAppDetailData;
    /**
     * Replaces the view's fast filters as the shown items when userLocalFilters is set; initData
     * iterates it in that mode, so it must not be null then.
     */
    private ArrayList<WorkSheetFilterItem> mRelevanceSearchItems;

    /**
     * Raised by reset so that text and number callbacks fired while rows rebind with cleared
     * values do not write those values back; only resetSet lowers it again.
     */
    private boolean mIsRestClick;
    private NewSelectAreaDialogFragment mSelectAreaDialog;
    /**
     * The rows shown by the adapter; every outPosition from an adapter callback is an index into
     * this list, and its items are the same objects held by the worksheet view.
     */
    private ArrayList<WorkSheetFilterItem> mCanSelectFilterImtems;
    /**
     * Random per fragment instance and sent with the QR scanner request, so only the instance that
     * started a scan handles the returned result.
     */
    private String mEventBudId = UUID.randomUUID().toString();
    /**
     * Set by renderWorkSheetDetail; until then getTemplateControls yields null.
     */
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * Control of the item last opened through onAddValueClick; the region dialog and the province,
     * city and area handlers read its type and settings.
     */
    private WorksheetTemplateControl mCurrentControl;
    /**
     * Target item for results that come back later through events (members, departments, roles,
     * regions, cascades, QR text); it is replaced each time a picker is opened.
     */
    private WorkSheetFilterItem mUpdateValueItem;
    /**
     * Saved filters offered as normal filters, shared with mWorkSheetView.mNormalFilters once
     * loaded; selection state lives in each entry's isSelected flag.
     */
    private ArrayList<WorkSheetFilterList> mNormalFilterLists;
    private QuickSearchFiledAdapter mAdapter;

    //用户可控制筛选项
    boolean userLocalFilters;
    /**
     * Receives look-more clicks from the adapter; when unset those clicks are ignored.
     */
    private QuickSearchContainerFragment mParentFragment;
    /**
     * Read from WeakDataHolder in setView and written back under the same key before the custom
     * filter screen opens, so that screen can find it.
     */
    private WorksheetTemplateEntity mWorksheetTemplateEntity;

    /**
     * True only for permission types 1 and 2; passed to the custom filter screen to allow editing
     * public filters.
     */
    private boolean canEditPublicFilter() {
        return mPermissionType == 2 ||
                mPermissionType == 1;
    }

    @Override
    protected void initInjector() {
        // Argument injection runs before Dagger injection and registration, so fields are filled
        // before any event can be delivered.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        // Paired with the unregister in onDestroy, so picker results are delivered for the whole
        // fragment lifetime, even while the view is torn down.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further picker events reaching this dead
        // instance.
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventRefreshViewFastFilterPage(EventRefreshViewFastFilterPage event) {
        //刷新当前筛选页面
        try {
            // Only the page for the same view id refreshes; a null mWorkSheetView or event viewId
            // throws here and the catch swallows it.
            if (event.viewId.equals(mWorkSheetView.viewId)) {
                // View.post queues the full refresh on the UI thread after the current work,
                // instead of changing adapter data from inside the event call.
                mRecyclerViewQuickFilters.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Without an item animator, notifyItemChanged rebinds a row in place instead of
        // cross-fading old and new row contents.
        mRecyclerViewQuickFilters.setItemAnimator(null);
        //从 WeakDataHolder 中获取工作表控件列表
        try {
            // The key is the tab activity's constant plus the worksheet id; the unchecked cast
            // fails with ClassCastException on a wrong type, which is caught and leaves mControls
            // unchanged.
            Object data = WeakDataHolder.getInstance().getData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mWorkSheetId);
            if (data != null) {
                mControls = (ArrayList<WorksheetTemplateControl>) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same key that onCustomFilterClick writes back before opening the custom filter
            // screen.
            mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData("report_fragment" + mWorkSheetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // System controls are added to the list so that filters on system fields can also find a
        // control by id.
        WorkSheetControlUtils.addSystemControls(mControls);

        mRecyclerViewQuickFilters.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCanSelectFilterImtems = new ArrayList<>();
        //移除无效的fastFilter
        if (mWorkSheetView != null && mWorkSheetView.mFastFilterItems != null) {
            // Keeps only fast filter items whose controlId matches a control; for example five
            // items with one deleted control give the adapter four rows, and the kept items are
            // the same objects as in the view.
            for (WorkSheetFilterItem filterItem : mWorkSheetView.mFastFilterItems) {
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, filterItem.controlId);
                if (control != null) {
                    mCanSelectFilterImtems.add(filterItem);
                }
            }
        }

        // The booleans are copied into the adapter at this point, so later changes to
        // hideAdvancedFilter or userLocalFilters do not reach it through this call.
        mAdapter = new QuickSearchFiledAdapter(mCanSelectFilterImtems, mControls, userLocalFilters, hideAdvancedFilter, mAppDetailData);
        mRecyclerViewQuickFilters.setAdapter(mAdapter);
        // initClick registers listeners on mAdapter, so it has to run after the adapter is
        // created.
        initClick();

        mLlBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClick() {
        // Confirm applies nothing itself, because every edit was already written into the filter
        // items; it only validates required items and closes the drawer.
        RxViewUtil.clicks(mTvConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //必填项检查
                if (mWorkSheetView != null && mWorkSheetView.isFastRequired() && mWorkSheetView.getFastRequiredIds() != null && !mWorkSheetView.getFastRequiredIds().isEmpty()) {
                    // When required fast filters are configured, the presenter decides whether all
                    // of them have values; if not, confirm stops here and the drawer stays open.
                    if (mPresenter.checkFilterItemRequiredPass(mWorkSheetView,getTemplateControls())) {
                        onTvConfirmClick();
                    }
                } else {
                    onTvConfirmClick();
                }
            }
        });
        // Reset goes through onTvResetClick, which also closes the drawer.
        RxViewUtil.clicks(mTvReset).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onTvResetClick();
            }
        });
        mAdapter.setOnFilterValuesUpdateListener(new QuickSearchFiledAdapter.OnFilterValuesUpdateListener() {
            @Override
            public void onOptionRelevanceClick(int outPosition, int subPosition, TaskProjectOption item, WorksheetRecordListEntity recordListEntity) {
                // The row position indexes mCanSelectFilterImtems; the control lookup decides
                // whether this is an option control or a relation control of type 29.
                WorkSheetFilterItem workSheetFilterItem = mCanSelectFilterImtems.get(outPosition);
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, workSheetFilterItem.controlId);
                // An option with an empty key or a relation row with an empty mRowId is the empty
                // entry: its values are cleared and filterType toggles, so tapping it again undoes
                // it.
                if (control != null) {
                    //选择了空值项
                    if ((control.isOptionControl() && TextUtils.isEmpty(item.key)) || (control.getType() == 29 && recordListEntity != null && TextUtils.isEmpty(recordListEntity.mRowId))) {
                        if (workSheetFilterItem.values != null) {
                            workSheetFilterItem.values.clear();
                        }
                        // Option controls go from 0 or 2 to 7 and from anything else back to 2;
                        // relation controls go from 7 to 24 and from anything else to 7, for
                        // example 2, then 7, then 2 on three taps of an option's empty entry.
                        if (control.isOptionControl()) {
                            if (workSheetFilterItem.filterType == 0 || workSheetFilterItem.filterType == 2) {
                                workSheetFilterItem.filterType = 7;
                            } else {
                                workSheetFilterItem.filterType = 2;
                            }
                        } else if (control.getType() == 29) {
                            if (workSheetFilterItem.filterType == 7) {
                                workSheetFilterItem.filterType = 24;
                            } else {
                                workSheetFilterItem.filterType = 7;
                            }
                        }
                    } else {
                        // Multi-select toggles membership: values [a] plus a tap on b give [a, b],
                        // and a further tap on a gives [b]; filterType is forced to 2 for options
                        // and 24 for relations, which also leaves the empty-entry state.
                        if (workSheetFilterItem.isMulitipleSelect()) {
                            //多选赋值
                            if (control != null) {
                                if (control.isOptionControl()) {
                                    workSheetFilterItem.filterType = 2;
                                    workSheetFilterItem.spliceType = 1;
                                    if (workSheetFilterItem.values == null) {
                                        workSheetFilterItem.values = new ArrayList<>();
                                    }
                                    if (item != null) {
                                        if (workSheetFilterItem.values.contains(item.key)) {
                                            workSheetFilterItem.values.remove(item.key);
                                        } else {
                                            workSheetFilterItem.values.add(item.key);
                                        }
                                    }
                                } else if (control.mType == 29) {
                                    workSheetFilterItem.filterType = 24;
                                    workSheetFilterItem.spliceType = 1;
                                    if (workSheetFilterItem.values == null) {
                                        workSheetFilterItem.values = new ArrayList<>();
                                    }
                                    if (recordListEntity != null) {
                                        if (workSheetFilterItem.values.contains(recordListEntity.mRowId)) {
                                            workSheetFilterItem.values.remove(recordListEntity.mRowId);
                                        } else {
                                            workSheetFilterItem.values.add(recordListEntity.mRowId);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Single-select replaces the value: [a] with a tap on b becomes [b],
                            // and a tap on the already chosen a clears the list, so a second tap
                            // deselects.
                            if (control != null) {
                                if (control.isOptionControl()) {
                                    workSheetFilterItem.filterType = 2;
                                    workSheetFilterItem.spliceType = 1;
                                    if (workSheetFilterItem.values == null) {
                                        workSheetFilterItem.values = new ArrayList<>();
                                    }
                                    if (item != null) {
                                        if (workSheetFilterItem.values.contains(item.key)) {
                                            workSheetFilterItem.values.clear();
                                        } else {
                                            workSheetFilterItem.values.clear();
                                            workSheetFilterItem.values.add(item.key);
                                        }
                                    }
                                } else if (control.mType == 29) {
                                    workSheetFilterItem.filterType = 24;
                                    workSheetFilterItem.spliceType = 1;
                                    if (workSheetFilterItem.values == null) {
                                        workSheetFilterItem.values = new ArrayList<>();
                                    }
                                    if (recordListEntity != null) {
                                        if (workSheetFilterItem.values.contains(recordListEntity.mRowId)) {
                                            workSheetFilterItem.values.clear();
                                        } else {
                                            workSheetFilterItem.values.clear();
                                            workSheetFilterItem.values.add(recordListEntity.mRowId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(workSheetFilterItem);
                // Refreshed after the reload check so the row shows both the new value and any
                // state the check changed.
                mAdapter.notifyItemChanged(outPosition);
            }

            @Override
            public void onCheckBoxControlClick(int outPosition, int position, boolean isChecked) {
                // Tapping the checked state toggles filterType between 2 and 0, tapping the
                // unchecked state toggles between 6 and 0, so a second tap on the same state
                // clears the condition.
                WorkSheetFilterItem workSheetFilterItem = mCanSelectFilterImtems.get(outPosition);
                WorkSheetControlUtils.getControlById(mControls, workSheetFilterItem.controlId);
                // 是否选中
                if (isChecked) {
                    if (workSheetFilterItem.filterType == 2) {
                        workSheetFilterItem.filterType = 0;
                    } else {
                        workSheetFilterItem.filterType = 2;
                    }
                } else {
                    if (workSheetFilterItem.filterType == 6) {
                        workSheetFilterItem.filterType = 0;
                    } else {
                        workSheetFilterItem.filterType = 6;
                    }
                }
                //布尔类型有值为1
                workSheetFilterItem.value = "1";
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(workSheetFilterItem);
                mAdapter.notifyItemChanged(outPosition);
            }

            @Override
            public void onNumberDataChanged(int outPosition, String number, String minNumber, String maxNumber) {
                // Number fields report changes while being cleared by reset; this guard keeps
                // those changes out of the item.
                if (mIsRestClick) {
                    return;
                }
                //数字改变的情况
                WorkSheetFilterItem filterItem = mCanSelectFilterImtems.get(outPosition);
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, filterItem.controlId);
                // A type 38 control in the unset state 0 is switched to 2 so the single-number
                // branch below takes the value.
                if (control.getType() == 38 && filterItem.filterType == 0) {
                    filterItem.filterType = 2;
                }
                // With filterType 2 only value is kept, with 11 only the min and max pair; any
                // other filterType leaves the item untouched but still runs the reload check, and
                // the row is not rebound because the change came from its own input.
                if (filterItem.filterType == 2) {
                    filterItem.value = number;
                    filterItem.minValue = "";
                    filterItem.maxValue = "";
                } else if (filterItem.filterType == 11) {
                    filterItem.value = "";
                    filterItem.minValue = minNumber;
                    filterItem.maxValue = maxNumber;
                }
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(filterItem);
            }

            @Override
            public void onDateChaged(int outPosition, int dateRange, String startTime, String endTime) {
                WorkSheetFilterItem workSheetFilterItem = mCanSelectFilterImtems.get(outPosition);
                WorkSheetControlUtils.getControlById(mControls, workSheetFilterItem.controlId);
                // The first range picked from state 0 or 31 switches the item to 17 and records 31
                // as originFastFilterType; for example range 3 on a new item gives filterType 17
                // and dateRange 3.
                if (workSheetFilterItem.filterType == 31 || workSheetFilterItem.filterType == 0) {
                    workSheetFilterItem.filterType = 17;
                    workSheetFilterItem.originFastFilterType = 31;
                    workSheetFilterItem.dateRange = dateRange;
                } else if (workSheetFilterItem.filterType == 17 ||
                        workSheetFilterItem.filterType == 35 ||
                        workSheetFilterItem.filterType == 33 ||
                        workSheetFilterItem.filterType == 36 ||
                        workSheetFilterItem.filterType == 34) {
                    //再次点击同一日期范围时取消选择
                    if (workSheetFilterItem.dateRange == dateRange) {
                        // Tapping the range already chosen sets dateRange to 0, which deselects
                        // it; filterTypes outside the listed ones keep their range unchanged.
                        workSheetFilterItem.dateRange = 0;
                    } else {
                        workSheetFilterItem.dateRange = dateRange;
                    }
                }
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(workSheetFilterItem);
                mAdapter.notifyItemChanged(outPosition);
            }

            @Override
            public void onDateStartOrEndClick(int outPos, boolean isStart) {
                WorkSheetFilterItem filterItem = mCanSelectFilterImtems.get(outPos);
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, filterItem.controlId);
                // The picker starts at the current time; time-only controls use hour-minute-second
                // for system fields or when seconds are enabled and hour-minute otherwise, while
                // other controls get their formatter from the item and control.
                final Calendar mCustomCalendar = Calendar.getInstance(Locale.CHINA);
                //是否只选择日期
                final boolean[] timeFormatter = control.isTimeControl()
                        ? (WorkSheetControlUtils.checkIsSystemFiled(control.mControlId) ? DatePicker2Util.HMS : (control.isTimeControlHourMinSecEnabled() ? DatePicker2Util.HMS : DatePicker2Util.HM))
                        : WorkSheetControlUtils.getTimeFormatter(filterItem, control);

                // An untouched item is switched to 31 so the start and end values are read as a
                // custom range.
                if (filterItem.filterType == 0) {
                    filterItem.filterType = 31;
                }
                Calendar minCalendar = null;
                Calendar maxCalendar = null;
                // Picking a start limits the picker to the current end, and picking an end limits
                // it to the current start, so the chosen range cannot turn around.
                if (!TextUtils.isEmpty(filterItem.minValue) || !TextUtils.isEmpty(filterItem.maxValue)) {
                    String sdf = DatePicker2Util.getSDFbyTimeFormatter(timeFormatter);
                    if (isStart) {
                        if (!TextUtils.isEmpty(filterItem.maxValue)) {
                            Date maxdate = DateUtil.getDate(filterItem.maxValue, sdf);
                            maxCalendar = Calendar.getInstance();
                            maxCalendar.setTime(maxdate);
                        }
                    } else {
                        if (!TextUtils.isEmpty(filterItem.minValue)) {
                            Date mindate = DateUtil.getDate(filterItem.minValue, sdf);
                            minCalendar = Calendar.getInstance();
                            minCalendar.setTime(mindate);
                        }
                    }
                }
                // The same pattern is used to parse the bounds above and to format the picked
                // value, keeping stored strings in one format.
                final String finalSdf = DatePicker2Util.getSDFbyTimeFormatter(timeFormatter);
                DatePicker2Util.datePicker(getActivity(), mCustomCalendar, timeFormatter, minCalendar, maxCalendar, true, null, null, null, true, null, new DatePicker2Util.DateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, int hour, int minute, int second) {
                        // All six fields are copied so the stored string matches the precision of
                        // the chosen formatter.
                        mCustomCalendar.set(Calendar.YEAR, year);
                        mCustomCalendar.set(Calendar.MONTH, month);
                        mCustomCalendar.set(Calendar.DAY_OF_MONTH, day);
                        mCustomCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        mCustomCalendar.set(Calendar.MINUTE, minute);
                        mCustomCalendar.set(Calendar.SECOND, second);

                        // A picked start or end always marks the item as filterType 31 with
                        // dateRange 18.
                        filterItem.filterType = 31;
                        filterItem.dateRange = 18;

                        if (isStart) {
                            filterItem.minValue = DateUtil.getStr(mCustomCalendar.getTime(), finalSdf);
                            try {
                                // For the YMDh formatter the value is cut to its first 13
                                // characters and :00:00 is appended, so a start covers the whole
                                // hour; a shorter string throws and is caught, keeping the
                                // untrimmed value.
                                if (timeFormatter == DatePicker2Util.YMDh) {
                                    filterItem.minValue = filterItem.minValue.substring(0, 13) + ":00:00";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Picking only a start copies it into the end, so one pick gives a
                            // one-point range; with YMDh the copy ends in :59:59, giving a range
                            // that covers that whole hour.
                            if (TextUtils.isEmpty(filterItem.maxValue)) {
                                filterItem.maxValue = filterItem.minValue;
                                if (timeFormatter == DatePicker2Util.YMDh) {
                                    filterItem.maxValue = filterItem.maxValue.substring(0, 13) + ":59:59";
                                }
                            }
                        } else {
                            // The end is formatted the same way and, for YMDh, padded to :59:59 so
                            // the range includes every second of the last hour.
                            filterItem.maxValue = DateUtil.getStr(mCustomCalendar.getTime(), finalSdf);

                            try {
                                if (timeFormatter == DatePicker2Util.YMDh) {
                                    filterItem.maxValue = filterItem.maxValue.substring(0, 13) + ":59:59";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Picking only an end mirrors it into the start, padded to :00:00 for
                            // YMDh, for the same one-hour range.
                            if (TextUtils.isEmpty(filterItem.minValue)) {
                                filterItem.minValue = filterItem.maxValue;
                                if (timeFormatter == DatePicker2Util.YMDh) {
                                    filterItem.minValue = filterItem.minValue.substring(0, 13) + ":00:00";
                                }
                            }
                        }
                        //检查是否是错误筛选 or 没有值
                        checkNeedReloadRelevanceControls(filterItem);
                        mAdapter.notifyItemChanged(outPos);
                    }

                    @Override
                    public void onClear() {
                        //清除选中时间
                        filterItem.filterType = 31;
                        // Clearing keeps filterType 31 but empties dateRange and both bounds,
                        // leaving the item without a condition.
                        filterItem.dateRange = 0;
                        filterItem.maxValue = filterItem.minValue = "";
                        mAdapter.notifyItemChanged(outPos);
                        //检查是否是错误筛选 or 没有值
                        checkNeedReloadRelevanceControls(filterItem);
                    }
                });
            }

            @Override
            public void onDateCustomValueClick(int outPos) {
                WorkSheetFilterItem filterItem = mCanSelectFilterImtems.get(outPos);
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, filterItem.controlId);
                final Calendar mCustomCalendar = Calendar.getInstance(Locale.CHINA);
                //是否只选择日期
                boolean[] timeFormatter = WorkSheetControlUtils.getTimeFormatter(filterItem, control);
                // Only year, month and day from the picker are copied below, so hour, minute and
                // second keep the values the calendar had when it was created.
                DatePicker2Util.datePicker(getActivity(), mCustomCalendar, timeFormatter, null, null, true, null, null, null, true, null, new DatePicker2Util.DateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, int hour, int minute, int second) {
                        mCustomCalendar.set(Calendar.YEAR, year);
                        mCustomCalendar.set(Calendar.MONTH, month);
                        mCustomCalendar.set(Calendar.DAY_OF_MONTH, day);
                        // For YMDh the single value is cut to 13 characters and given :59:59, so
                        // it points at the end of that hour.
                        final String finalSdf = DatePicker2Util.getSDFbyTimeFormatter(timeFormatter);
                        String potValue = DateUtil.getStr(mCustomCalendar.getTime(), finalSdf);
                        try {
                            if (timeFormatter == DatePicker2Util.YMDh) {
                                potValue = potValue.substring(0, 13) + ":59:59";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filterItem.value = potValue;
                        // dateRange 18 is set here without touching filterType, unlike the start
                        // and end picker.
                        filterItem.dateRange = 18;

                        //检查是否是错误筛选 or 没有值
                        checkNeedReloadRelevanceControls(filterItem);
                        mAdapter.notifyItemChanged(outPos);
                    }

                    @Override
                    public void onClear() {
                        //清除选中时间
                        filterItem.dateRange = 0;
                        // Clearing empties the single value and both bounds, so no stale range
                        // remains from an earlier mode.
                        filterItem.maxValue = filterItem.minValue = filterItem.value = "";
                        mAdapter.notifyItemChanged(outPos);
                        //检查是否是错误筛选 or 没有值
                        checkNeedReloadRelevanceControls(filterItem);
                    }
                });
            }

            @Override
            public void onNormalFilerClick(int outPosition, int position, WorkSheetFilterList item) {
                // Picking a normal filter turns off the custom filter selection, since only one of
                // the two is active.
                mWorkSheetView.mIsCustomFilterSelected = false;
                mAdapter.setCustomSelected(mWorkSheetView.mIsCustomFilterSelected);
                // Works like radio buttons: tapping the selected entry deselects it, tapping
                // another first clears every entry and then selects it; without loaded lists
                // nothing is selected.
                if (item.isSelected) {
                    item.isSelected = false;
                } else {
                    if (mNormalFilterLists != null) {
                        //取消全部
                        for (WorkSheetFilterList sheetFilterList : mNormalFilterLists) {
                            sheetFilterList.isSelected = false;
                        }
                        item.isSelected = true;
                    }
                }
                mAdapter.notifyItemChanged(outPosition);
            }

            @Override
            public void onLookMoreClick(int outPosition, WorkSheetFilterItem workSheetFilterItem, WorksheetTemplateControl control, ArrayList<Integer> selectIds) {
                // Expanding the list of options is left to the parent container fragment.
                if (mParentFragment != null) {
                    mParentFragment.onLoadMoreClick(workSheetFilterItem, control, selectIds);
                }
            }

            @Override
            public void onCustomFilterClick() {
                // The template is stored again so the custom filter screen can read it; the
                // selected filters come back through onEventSaveCustomFilterItems.
                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetId, mWorksheetTemplateEntity);
                // An empty time zone is passed when no app detail was set.
                Bundler.workSheetCustomFilterActivity(null, 1, canEditPublicFilter(), mWorkSheetId).mTimeZone(mAppDetailData != null ? mAppDetailData.getTimeZone() : "").mProjectId(mProjectId).mAppId(mAppId)
                        .mItems(mWorkSheetView.mCustomFilterItems).start(getActivity());
            }

            @Override
            public void onDeleteClick(WorkSheetFilterItem workSheetFilterItem, int valuePos) {
                try {
                    // The item is looked up by object; if it is not in the list, indexOf gives -1,
                    // get throws, and the catch still refreshes the list.
                    int outPostion = mCanSelectFilterImtems.indexOf(workSheetFilterItem);
                    WorkSheetFilterItem sheetFilterItem = mCanSelectFilterImtems.get(outPostion);
                    // remove(int) drops the value at that index, not a value equal to it.
                    sheetFilterItem.values.remove(valuePos);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    mAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(workSheetFilterItem);
            }

            @Override
            public void onAddValueClick(WorkSheetFilterItem workSheetFilterItem) {
                // Remembered before any picker opens, because the result arrives later in an event
                // handler that only knows this field.
                mUpdateValueItem = workSheetFilterItem;
                // Added values are combined with spliceType 1, set here for every data type.
                workSheetFilterItem.spliceType = 1;
                final WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, workSheetFilterItem.controlId);

                mCurrentControl = control;

                // Each data type opens its own picker; the pickers are told this class, so their
                // result events are matched to this fragment.
                if (workSheetFilterItem.dataType == 26) {
                    //选择成员，可选空值项
                    if (workSheetFilterItem.isShowNullItem()) {
                        // With a null entry allowed, a bottom sheet offers either that entry or
                        // the member picker.
                        new BottomSheet.Builder(getActivity())
                                .sheet(R.string.filter_null_item, workSheetFilterItem.getNullItemName(getActivity()))
                                .sheet(R.string.select_user, R.string.select_user)
                                .listener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.string.filter_null_item:
                                                // The null entry replaces all values with one JSON
                                                // member made by the item and sets filterType 7.
                                                workSheetFilterItem.filterType = 7;
                                                workSheetFilterItem.values = new ArrayList<>();
                                                WorkSheetFilterMember sheetFilterMember = workSheetFilterItem.createNullMemberItem(getActivity());
                                                workSheetFilterItem.values.add(new Gson().toJson(sheetFilterMember));
                                                if (mUpdateValueItem != null) {
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                                //检查是否是错误筛选 or 没有值
                                                checkNeedReloadRelevanceControls(workSheetFilterItem);
                                                break;
                                            case R.string.select_user:
                                                intoSelectMember(workSheetFilterItem, control);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Returning false leaves further handling of the menu item
                                        // to the bottom sheet.
                                        return false;
                                    }
                                }).show();
                    } else {
                        intoSelectMember(workSheetFilterItem, control);
                    }

                } else if (workSheetFilterItem.dataType == 27) {
                    //进入到选择部门controller
                    if (workSheetFilterItem.filterType == 0) {
                        // An untouched department item is switched to 2 before the picker opens.
                        workSheetFilterItem.filterType = 2;
                    }
                    // Stored values are JSON members; their name and contactId preselect the
                    // departments in the picker, and the result arrives in
                    // onEventSelectFilterDepartment.
                    ArrayList<SelectDepartment> selectdepartment = new ArrayList<>();
                    if (workSheetFilterItem != null && workSheetFilterItem.values != null) {
                        for (String value : workSheetFilterItem.values) {
                            WorkSheetFilterMember m = new Gson().fromJson(value, WorkSheetFilterMember.class);
                            SelectDepartment s = new SelectDepartment();
                            s.departmentName = m.name;
                            s.departmentId = m.contactId;
                            selectdepartment.add(s);
                        }
                    }
                    boolean isMutiple = workSheetFilterItem.isMulitipleSelect();
                    Bundler.newSelectDepartmentActivity(mProjectId, QuickSearchFiledFragment.class, "", isMutiple, selectdepartment, false).mHideSelectCurrentDepartment(false).start(getActivity());
                } else if (workSheetFilterItem.dataType == 48) {
                    //进入到选择角色controller
                    if (workSheetFilterItem.filterType == 0) {
                        // Roles follow the department flow: state 0 becomes 2, stored members
                        // preselect roles, and the result arrives in onEventSelectProjectRoles.
                        workSheetFilterItem.filterType = 2;
                    }
                    ArrayList<ProjectRole> selectProjectRole = new ArrayList<>();
                    if (workSheetFilterItem != null && workSheetFilterItem.values != null) {
                        for (String value : workSheetFilterItem.values) {
                            WorkSheetFilterMember m = new Gson().fromJson(value, WorkSheetFilterMember.class);
                            ProjectRole s = new ProjectRole();
                            s.mOrganizeName = m.name;
                            s.mOrganizeId = m.contactId;
                            selectProjectRole.add(s);
                        }
                    }
                    boolean isMutiple = workSheetFilterItem.isMulitipleSelect();
                    Bundler.selectProjectRoleActivity(mProjectId, isMutiple, QuickSearchFiledFragment.class, "", selectProjectRole)
                            .isShowCurrentRoleSelect(true)
                            .start(getActivity());
                } else if (workSheetFilterItem.dataType == 19 ||
                        workSheetFilterItem.dataType == 23 ||
                        workSheetFilterItem.dataType == 24) {
                    //进入区域选择控件
                    if (workSheetFilterItem.filterType == 0) {
                        // The data type is passed as the dialog's area level; the same three
                        // numbers are compared with mCurrentControl.mType in the province, city
                        // and area handlers to decide when a pick is final.
                        workSheetFilterItem.filterType = 2;
                    }
                    mUpdateValueItem = workSheetFilterItem;
                    showSelectAreaWindow(workSheetFilterItem.dataType);
                } else if (workSheetFilterItem.dataType == 35) {
                    // Cascade items start in state 24; filterTypes 24 and 25 open the picker with
                    // the original control, 11 and 12 with a copy, and any other filterType opens
                    // nothing.
                    if (workSheetFilterItem.filterType == 0) {
                        workSheetFilterItem.filterType = 24;
                    }
                    //进入级联选择
                    int filterType = workSheetFilterItem.filterType;
                    if (filterType != 11 && filterType != 12) {
                        if (filterType == 24 || filterType == 25) {
                            // The picker reads the control from WeakDataHolder under this key, and
                            // the detail entry is set to null; the result comes back through
                            // onEventMultipleLevelRelevanceSelected.
                            WeakDataHolder.getInstance().saveData("WorkSheetControl" + workSheetFilterItem.controlId, control);
                            WeakDataHolder.getInstance().saveData("WorkSheetDetail" + (control != null ? control.mDataSource : ""), null);
                            Bundler.multipleLevelControlSelectDialogFragment(mAppId, mWorkSheetId, workSheetFilterItem.controlId, "", QuickSearchFiledFragment.class).create().show(getActivity().getSupportFragmentManager(), "");
                        }
                    } else if (control != null) {
                        //使用控件副本进行选择，不修改原控件的设置
                        WorksheetTemplateControl tempTemplateControl = control.clone();
                        // The copy gets a fresh setting object, so the assignments below never
                        // reach the original control's setting.
                        tempTemplateControl.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
                        if (control.mWorkSheetRowAdvanceSetting != null) {
                            tempTemplateControl.mWorkSheetRowAdvanceSetting.mAnyLevel = control.mWorkSheetRowAdvanceSetting.mAnyLevel;
                            tempTemplateControl.mWorkSheetRowAdvanceSetting.mAllPath = control.mWorkSheetRowAdvanceSetting.mAllPath;
                        }
                        // mAnyLevel was copied just above but is overwritten with "0" here, so
                        // only mAllPath carries over from the original setting.
                        tempTemplateControl.mWorkSheetRowAdvanceSetting.mAnyLevel = "0";
                        WeakDataHolder.getInstance().saveData("WorkSheetControl" + control.mControlId, tempTemplateControl);
                        WeakDataHolder.getInstance().saveData("WorkSheetDetail" + control.mDataSource, null);
                        Bundler.multipleLevelControlSelectDialogFragment(mAppId, mWorkSheetId, control.mControlId, "", QuickSearchFiledFragment.class).create().show(getActivity().getSupportFragmentManager(), "");
                    }
                }

            }

            @Override
            public void onTextDataChanged(int outPosition, String value) {
                //重置不执行文本监听改变
                if (mIsRestClick) {
                    return;
                }
                // Text changes are written into values without rebinding the row, since the change
                // came from the row's own input.
                WorkSheetFilterItem item = mCanSelectFilterImtems.get(outPosition);
                onTvValueChanged(item, value);
            }

            @Override
            public void onQrScanClick(int outPosition) {
                // The QR scanner is tagged with mEventBudId and this class; its text comes back
                // through onEventQrScanInputResult into the item saved here.
                WorkSheetFilterItem item = mCanSelectFilterImtems.get(outPosition);
                mUpdateValueItem = item;
                Bundler.qRCodeScannerActivity().mId(mEventBudId).mClass(QuickSearchFiledFragment.class).mSearchType(2).start(getActivity());
            }

            @Override
            public void onCheckReloadRelevanceControls(int outPosition) {
                //根据条件改变刷新关联表控件
                if (mIsRestClick) {
                    // Same reset guard as for text and number input.
                    return;
                }
                WorkSheetFilterItem item = mCanSelectFilterImtems.get(outPosition);
                checkNeedReloadRelevanceControls(item);
                try {
                    mAdapter.notifyItemChanged(outPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Restores the view's filters and the shown items to their initial values, turns off custom
     * selection and raises mIsRestClick so the rebinding rows cannot write cleared values back.
     */
    private void onTvResetClick() {
        if (mWorkSheetView != null) {
            //恢复初始值和筛选状态
            WorkSheetCustomFilterUtil.resetWorkSheetViewFilters(mWorkSheetView, getTemplateControls());
        }
        //重置操作
        if (mCanSelectFilterImtems != null) {
            WorkSheetCustomFilterUtil.resetFastFilterItems(mCanSelectFilterImtems, getTemplateControls(), false);
        }

        mAdapter.setCustomSelected(false);

        // The flag is set before the full refresh so that callbacks triggered by rebinding already
        // see it.
        mIsRestClick = true;
        mAdapter.notifyDataSetChanged();

        // The drawer is closed for the four recognised host types; any other host is left open.
        if (mContainerView != null) {
            if (mContainerView instanceof NewWorkSheetViewTabActivity) {
                ((NewWorkSheetViewTabActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof AppDetailActivity) {
                ((AppDetailActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof WorkSheetGroupFilterRowListActivity) {
                ((WorkSheetGroupFilterRowListActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof SelectRelevanceRowActivity) {
                ((SelectRelevanceRowActivity) mContainerView).closeDrawer();
            }
        }
        // Runs even without a host; getCurrentFocus may be null and any exception here is caught
        // and printed.
        try {
            //如果输入框在焦点，收起
            getActivity().getCurrentFocus();
            KeyBoardUtils.hideKeyboard(getActivity().getCurrentFocus());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only closes the host drawer and hides the keyboard; nothing happens at all without a host.
     */
    private void onTvConfirmClick() {
        if (mContainerView != null) {
            if (mContainerView instanceof NewWorkSheetViewTabActivity) {
                ((NewWorkSheetViewTabActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof AppDetailActivity) {
                ((AppDetailActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof WorkSheetGroupFilterRowListActivity) {
                ((WorkSheetGroupFilterRowListActivity) mContainerView).closeDrawer();
            } else if (mContainerView instanceof SelectRelevanceRowActivity) {
                ((SelectRelevanceRowActivity) mContainerView).closeDrawer();
            }
            try {
                //如果输入框在焦点，收起
                getActivity().getCurrentFocus();
                KeyBoardUtils.hideKeyboard(getActivity().getCurrentFocus());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the item's values with the new text; empty text leaves values empty.
     */
    private void onTvValueChanged(WorkSheetFilterItem filterItem, String value) {
        if (filterItem.values == null) {
            filterItem.values = new ArrayList<>();
        }
        if (!filterItem.values.isEmpty()) {
            //清除旧数据
            filterItem.values.clear();
        }
        if (!TextUtils.isEmpty(value)) {
            // With filterType 29 the text is split on single spaces and empty pieces are dropped,
            // so "foo  bar" gives [foo, bar].
            if (filterItem.filterType == 29) {
                String[] textFilters = value.split(" ");
                if (textFilters.length > 0) {
                    for (String s : textFilters) {
                        if (!TextUtils.isEmpty(s)) {
                            filterItem.values.add(s);
                        }
                    }
                } else {
                    // Text made only of spaces splits into an empty array, so the raw text is
                    // stored as one value.
                    filterItem.values.add(value);
                }
            } else {
                // Other filter types keep the whole text as a single value.
                filterItem.values.add(value);
            }
        }
    }

    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Only the result for this class and this instance's mEventBudId is handled.
        if (event.check(QuickSearchFiledFragment.class, mEventBudId)) {
            // Moved onto the UI thread before the item and adapter are touched.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUpdateValueItem != null && !TextUtils.isEmpty(event.content)) {
                        //更新值和adapter ui
                        onTvValueChanged(mUpdateValueItem, event.content);
                        // The row is refreshed only if the target item is still among the shown
                        // rows.
                        int outPos = mCanSelectFilterImtems.indexOf(mUpdateValueItem);
                        if (outPos != -1) {
                            mAdapter.notifyItemChanged(outPos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds quick filters that depend on the changed item, clears their values, asks the presenter
     * to reload their rows, and then asks it to check the changed item's required state.
     */
    private void checkNeedReloadRelevanceControls(WorkSheetFilterItem currentUpdateItem) {
        //检查是否有相匹配的筛选项,并更新
        String controlId = currentUpdateItem.controlId;
        // Dependents are searched in the view's fast filter items, not only in the shown rows, and
        // every match is reloaded, so one change can reload several filters.
        if (mWorkSheetView != null) {
            for (WorkSheetFilterItem workSheetFilterItem : mWorkSheetView.mFastFilterItems) {
                //找到是否有fast和当前条件对应的筛选
                if (workSheetFilterItem.mAdvanceSetting != null && !WorkSheetControlUtils.listStrIsEmpty(workSheetFilterItem.getNavFilterValue())) {
                    //查询对应的defsource里面的控件id
                    Gson gson = new Gson();

                    // The navigation filter value is JSON for a list of filter items; a parse
                    // failure leaves the list null and no reload happens.
                    List<WorkSheetFilterItem> defsourcefilterList = null;
                    try {
                        defsourcefilterList = gson.fromJson(workSheetFilterItem.getNavFilterValue(), new TypeToken<List<WorkSheetFilterItem>>() {
                        }.getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    boolean haveDefSource = false;
                    if (defsourcefilterList != null) {
                        // Stops at the first source item that refers to the changed control; items
                        // without sources are skipped.
                        for (WorkSheetFilterItem sourceItem : defsourcefilterList) {
                            if (sourceItem.mDefSources != null && sourceItem.mDefSources.size() > 0) {
                                haveDefSource = checkDefHasFastFilter(controlId, haveDefSource, sourceItem);
                                //匹配了一个source相匹配，就跳出循环
                                if (haveDefSource) {
                                    break;
                                }
                            }
                        }
                    }
                    //重载联动
                    if (haveDefSource) {
                        // Example: if filter B's navigation filter contains a source with rcid
                        // fastFilter and cid A, changing A clears B's values here and reloads B's
                        // rows.
                        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, workSheetFilterItem.controlId);
                        //清空该筛选项的值
                        WorkSheetCustomFilterUtil.clearFilterItemValues(workSheetFilterItem, mControls, false);

                        // Values are cleared even when the control is missing; only the reload
                        // needs the control.
                        if (control != null) {
                            mPresenter.getRelevanceControls(workSheetFilterItem, control, mWorkSheetId, mAppId, mWorkSheetView.mFastFilterItems, mControls);
                        }
                    }
                }
            }
        }
        //检查当前筛选项的必填状态
        mPresenter.checkOneFilterMustRequired(currentUpdateItem,getTemplateControls());
    }

    /**
     * Returns true on the first DefSource with rcid fastFilter and cid equal to controlId;
     * otherwise it returns the flag passed in unchanged.
     */
    private static boolean checkDefHasFastFilter(String controlId, boolean haveDefSource, WorkSheetFilterItem sourceItem) {
        for (DefSource def : sourceItem.mDefSources) {
            if ("fastFilter".equals(def.rcid) && controlId.equals(def.cid)) {
                haveDefSource = true;
                break;
            }
        }
        return haveDefSource;
    }

    /**
     * Opens the member picker with the current picks preselected; the result arrives in
     * onMemberSelected.
     */
    private void intoSelectMember(WorkSheetFilterItem item, WorksheetTemplateControl control) {
        // An untouched member item is switched to 2 before the picker opens.
        if (item.filterType == 0) {
            item.filterType = 2;
        }
        ArrayList<Contact> selectList = new ArrayList<>();
        // Only multi-select items preselect members; single-select opens empty.
        if (item != null && item.values != null && item.isMulitipleSelect()) {
            for (String v : item.values) {
                WorkSheetFilterMember m = new Gson().fromJson(v, WorkSheetFilterMember.class);
                //检查是否是空项选择，移除
                if (TextUtils.isEmpty(m.contactId)) {
                    // The null entry has an empty contactId and is not passed as a preselected
                    // contact.
                    continue;
                }
                Contact c = new Contact();
                c.contactId = m.contactId;
                c.fullName = m.name;
                c.avatar = m.avatar;
                selectList.add(c);
            }

        }
        //根据成员范围设置进入不同的选择页
        if ("2".equals(item.getNavShow())) {
            // A navigation show value of "2" restricts the picker to the users in the navigation
            // filter value; otherwise system fields, external users and other controls each get
            // their own picker mode number.
            Bundler.addressBookSelectActivity(35, QuickSearchFiledFragment.class, "").mSelectedContactList(selectList).mAppId(mAppId).mSelectMode(!item.isMulitipleSelect() ? 1 : 2)
                    .mAppointFilterUsers(item.getNavFilterValue()).start(getActivity());
        } else {
            if (control.checkIsSystemFiled()) {
                // Select mode 1 is used for single-select items and 2 for multi-select.
                Bundler.addressBookSelectActivity(28, QuickSearchFiledFragment.class, "").mSelectedContactList(selectList).mAppId(mAppId).mSelectMode(!item.isMulitipleSelect() ? 1 : 2).start(getActivity());
            } else {
                if (control.isExternalUserSelect()) {
                    Bundler.addressBookSelectActivity(27, QuickSearchFiledFragment.class, "").mSelectedContactList(selectList).mAppId(mAppId).mSelectMode(!item.isMulitipleSelect() ? 1
                            : 2).start(getActivity());
                } else {
                    Bundler.addressBookSelectActivity(24, QuickSearchFiledFragment.class, "").mSelectedContactList(selectList).mAppId(mAppId).mSelectMode(!item.isMulitipleSelect() ? 1
                            : 2).start(getActivity());
                }
            }
        }
    }

    /**
     * Opens a time picker and writes the time into the single value or into one bound of a range.
     */
    private void showTimePicker(final Calendar mCustomCalendar, boolean isSecondEnabled, final boolean isStart, final WorkSheetFilterItem filterItem, final WorksheetTemplateControl control, final boolean onlyOneValue) {
        DatePickerUtil.timePicker(getActivity().getSupportFragmentManager(), mCustomCalendar, true, isSecondEnabled, new DatePickerUtil.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hour, int minute, int second) {
                mCustomCalendar.set(Calendar.HOUR_OF_DAY, hour);
                mCustomCalendar.set(Calendar.MINUTE, minute);
                // Without seconds, the second field is set to 0 so the stored string matches the
                // hour-minute pattern.
                if (isSecondEnabled) {
                    mCustomCalendar.set(Calendar.SECOND, second);
                } else {
                    mCustomCalendar.set(Calendar.SECOND, 0);
                }
                // Time-only controls store only the time; other controls store the date too, with
                // or without seconds.
                String sdf = isSecondEnabled ? (control.isTimeControl() ? "HH:mm:ss" : "yyyy-MM-dd HH:mm:ss") :
                        (control.isTimeControl() ? "HH:mm" : "yyyy-MM-dd HH:mm");
                // A single pick into a range is mirrored into the empty bound, as in the date
                // picker.
                if (onlyOneValue) {
                    filterItem.value = DateUtil.getStr(mCustomCalendar.getTime(), sdf);
                } else {
                    if (isStart) {
                        filterItem.minValue = DateUtil.getStr(mCustomCalendar.getTime(), sdf);
                        if (TextUtils.isEmpty(filterItem.maxValue)) {
                            filterItem.maxValue = filterItem.minValue;
                        }
                    } else {
                        filterItem.maxValue = DateUtil.getStr(mCustomCalendar.getTime(), sdf);
                        if (TextUtils.isEmpty(filterItem.minValue)) {
                            filterItem.minValue = filterItem.maxValue;
                        }
                    }
                }

                // The item is marked as filterType 31 with dateRange 18, then the whole list is
                // refreshed and dependents are checked.
                filterItem.filterType = 31;
                filterItem.dateRange = 18;
                mAdapter.notifyDataSetChanged();
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(filterItem);
            }

            public void onClear() {
            }
        });
    }

    @Subscribe
    public void onEventMultipleLevelRelevanceSelected(EventMultipleLevelRelevanceSelected event) {
        // Only results addressed to this class are handled; results without a target item are
        // ignored.
        if (event.check("", getClass())) {
            if (mUpdateValueItem != null) {
                ArrayList<String> selectRows = new ArrayList<>();
                if (!TextUtils.isEmpty(event.newValue)) {
                    try {
                        // The returned JSON rows become JSON RelevanceRowFilterBean values with
                        // sid as id and a localized name when the row has none; a parse error
                        // leaves the list empty.
                        ArrayList<WorkSheetRelevanceRowData> newRelevanceRowLists = new Gson().fromJson(event.newValue, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());

                        if (newRelevanceRowLists != null) {
                            for (WorkSheetRelevanceRowData data : newRelevanceRowLists) {
                                RelevanceRowFilterBean r = new RelevanceRowFilterBean();
                                r.mRowName = TextUtils.isEmpty(data.name) ? getString(R.string.unnamed) : data.name;
                                r.mRowId = data.sid;
                                selectRows.add(new Gson().toJson(r));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (mUpdateValueItem.values == null) {
                    mUpdateValueItem.values = new ArrayList<>();
                }
                // Single-select items lose their earlier values, so a failed parse clears them;
                // multi-select items get the new rows appended without removing existing ones.
                if (mUpdateValueItem != null && !mUpdateValueItem.isMulitipleSelect() && mUpdateValueItem.values != null) {
                    mUpdateValueItem.values.clear();
                }
                mUpdateValueItem.values.addAll(selectRows);
                mAdapter.notifyDataSetChanged();
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(mUpdateValueItem);
            }
        }
    }

    /**
     * Relies on mCurrentControl, set by onAddValueClick just before, for the new-area flag, choice
     * range and maximum layer.
     */
    private void showSelectAreaWindow(int areaLevel) {
        mSelectAreaDialog = Bundler.newSelectAreaDialogFragment(areaLevel, "", QuickSearchFiledFragment.class, false)
                .isNewAreaControl(!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0") && mCurrentControl.isNewAreaControl())
                .projectId(mProjectId).chooseRange(mCurrentControl.getAreaChooseRange()).maxLayer(mCurrentControl.mEnumDefault2).hideRemove(true).create();
        // The dismiss listener is set after show; the region events may already have built the
        // value before the dialog closes.
        mSelectAreaDialog.show(getActivity().getSupportFragmentManager(), "");
        mSelectAreaDialog.setOnDismissListener(new SelectAreaDialogFragment.OnDismissListener() {
            @Override
            public void onDialogDismiss(ProvinceCity city) {
                // A region passed on dismiss becomes the final value; otherwise a pending pick
                // from the events is used, and with neither nothing is added.
                if (!TextUtils.isEmpty(mLastCityId) || city != null) {
                    if (city != null) {
                        mLastCityId = city.id;
                        mCityValue = city.path;
                    }
                    // addCityValue clears the region state after adding, so a later dismiss
                    // without a region cannot add the same value twice.
                    addCityValue();
                }
            }
        });
    }

    @Subscribe
    public void onEventSelectProvince(EventSelectedProvince event) {
        // Region events from pickers opened by other classes are ignored.
        if (!event.check(getClass(), "")) {
            return;
        }
        if (event.mProvinceCity != null) {
            mProvince = event.mProvinceCity.name;
            mProvinceId = event.mProvinceCity.id;
            // The province alone is the path so far; it becomes final only when the current
            // control's type is 19.
            mCityValue = mProvince;
            mLastCityId = event.mProvinceCity.id;
            if (mCurrentControl != null) {
                if (mCurrentControl.mType == 19) {
                    addCityValue();
                }
            }
        }
    }

    /**
     * Empties all region state so the next pick starts from nothing.
     */
    private void clearCityData() {
        mProvince = "";
        mCity = "";
        mArea = "";
        mProvinceId = "";
        mCityId = "";
        mAreaId = "";
        mLastCityId = "";
        mCityValue = "";
    }

    @Subscribe
    public void onEventSelectCity(EventSelectedCity event) {
        if (!event.check(getClass(), "")) {
            return;
        }
        if (event.mProvinceCity != null) {
            mCity = event.mProvinceCity.name;
            mCityId = event.mProvinceCity.id;
            // Example: province P and city C give the path "P/C" with C's id; it is final only for
            // control type 23.
            mCityValue = mProvince + "/" + mCity;
            mLastCityId = event.mProvinceCity.id;
            if (mCurrentControl != null) {
                if (mCurrentControl.mType == 23) {
                    addCityValue();
                }
            }
        } else {
            // Without a city, the pending value falls back to the province, so a dismiss still
            // stores the province.
            if (!TextUtils.isEmpty(mProvince)) {
                //未选择城市时，最后值回退到省份
                mCityValue = mProvince;
                mLastCityId = mProvinceId;
            }
        }
    }

    @Subscribe
    public void onEventSelectArea(EventSelectedArea event) {
        if (!event.check(getClass(), "")) {
            return;
        }
        if (event.mProvinceCity != null) {
            mArea = event.mProvinceCity.name;
            mAreaId = event.mProvinceCity.id;
            // Province, city and area names joined give the path "P/C/A", final for control type
            // 24.
            mCityValue = mProvince + "/" + mCity + "/" + mArea;
            mLastCityId = event.mProvinceCity.id;
            if (mCurrentControl != null && mCurrentControl.mType == 24) {
                addCityValue();
            }
        } else {
            // Without an area, the pending value falls back to the city, or to the province if no
            // city was picked.
            if (!TextUtils.isEmpty(mProvince)) {
                if (TextUtils.isEmpty(mCity)) {
                    mCityValue = mProvince;
                    mLastCityId = mProvinceId;
                } else {
                    mCityValue = mProvince + "/" + mCity;
                    mLastCityId = mCityId;
                }
            }
        }
    }

    /**
     * Adds the pending region as a JSON member whose contactId is the region id and whose name is
     * the path, then clears the region state; an empty id does nothing.
     */
    private void addCityValue() {
        if (!TextUtils.isEmpty(mLastCityId)) {
            WorkSheetFilterMember m = new WorkSheetFilterMember();
            m.contactId = mLastCityId;
            m.name = mCityValue;
            String memberJson = new Gson().toJson(m);
            // Single-select replaces the earlier region; multi-select appends.
            if (mUpdateValueItem != null && !mUpdateValueItem.isMulitipleSelect()) {
                if (mUpdateValueItem != null && mUpdateValueItem.values != null) {
                    mUpdateValueItem.values.clear();
                }
            }
            if (mUpdateValueItem != null) {
                if (mUpdateValueItem.values == null) {
                    mUpdateValueItem.values = new ArrayList<>();
                }
                mUpdateValueItem.values.add(memberJson);
                mAdapter.notifyDataSetChanged();
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(mUpdateValueItem);
            }

            //重置省市区数据
            clearCityData();
        }
    }

    /**
     * The picked departments become JSON members and replace the item's values as a whole, so the
     * list ends up exactly as picked.
     */
    @Subscribe
    public void onEventSelectFilterDepartment(EventSelectFilterDepartment event) {
        if (event.checkClass(QuickSearchFiledFragment.class)) {
            ArrayList<WorkSheetFilterMember> selectRows = new ArrayList<>();
            ArrayList<String> selectId = new ArrayList<>();
            if (mUpdateValueItem != null && !mUpdateValueItem.isMulitipleSelect() && mUpdateValueItem.values != null) {
                mUpdateValueItem.values.clear();
            }
            // An empty result list leaves the item with no values.
            for (SelectDepartment c : event.mDataList) {
                WorkSheetFilterMember m = new WorkSheetFilterMember();
                m.name = c.departmentName;
                m.contactId = c.departmentId;
                selectRows.add(m);
                selectId.add(new Gson().toJson(m));
            }
            mUpdateValueItem.values = selectId;
            mAdapter.notifyDataSetChanged();
            //检查是否是错误筛选 or 没有值
            checkNeedReloadRelevanceControls(mUpdateValueItem);
        }

    }

    /**
     * Roles are stored the same way as departments: one JSON member per role, replacing the item's
     * values.
     */
    @Subscribe
    public void onEventSelectProjectRoles(EventSelectProjectRoles event) {
        if (event.check(QuickSearchFiledFragment.class, "")) {
            ArrayList<WorkSheetFilterMember> selectRows = new ArrayList<>();
            ArrayList<String> selectId = new ArrayList<>();
            if (mUpdateValueItem != null && !mUpdateValueItem.isMulitipleSelect() && mUpdateValueItem.values != null) {
                mUpdateValueItem.values.clear();
            }
            for (ProjectRole c : event.mDataList) {
                WorkSheetFilterMember m = new WorkSheetFilterMember();
                m.name = c.mOrganizeName;
                m.contactId = c.mOrganizeId;
                selectRows.add(m);
                selectId.add(new Gson().toJson(m));
            }
            mUpdateValueItem.values = selectId;
            mAdapter.notifyDataSetChanged();
            //检查是否是错误筛选 or 没有值
            checkNeedReloadRelevanceControls(mUpdateValueItem);
        }
    }

    /**
     * Members are stored as JSON with name, contactId and avatar and replace the item's values, so
     * the null entry from the bottom sheet is dropped.
     */
    @Subscribe
    public void onMemberSelected(ContactSelectResultEvent event) {
        if (event.check(getClass(), "")) {
            //重置了筛选项，选完放入
            ArrayList<WorkSheetFilterMember> selectRows = new ArrayList<>();
            ArrayList<String> selectId = new ArrayList<>();
            // Earlier values are also cleared when the item was on the null entry (filterType 7),
            // before the new list is assigned.
            if (mUpdateValueItem != null && (!mUpdateValueItem.isMulitipleSelect()||mUpdateValueItem.filterType == 7) && mUpdateValueItem.values != null) {
                mUpdateValueItem.values.clear();
            }
            for (Contact c : event.mSelectedContactList) {
                WorkSheetFilterMember m = new WorkSheetFilterMember();
                m.name = c.fullName;
                m.contactId = c.contactId;
                m.avatar = c.avatar;
                selectRows.add(m);
                selectId.add(new Gson().toJson(m));
            }
            if (mUpdateValueItem != null) {
                mUpdateValueItem.values = selectId;
                mAdapter.notifyDataSetChanged();
                //检查是否是错误筛选 or 没有值
                checkNeedReloadRelevanceControls(mUpdateValueItem);
            }
        }

    }

    /**
     * Returns a shallow copy of the loaded detail's control list, or null before
     * renderWorkSheetDetail or on any exception.
     */
    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        ArrayList<WorksheetTemplateControl> controls = null;
        try {
            controls = (ArrayList<WorksheetTemplateControl>) mWorkSheetDetail.template.mControls.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return controls;
    }

    /**
     * Called with the items saved on the custom filter screen; a non-empty list selects the custom
     * filter and clears all normal filter selections.
     */
    @Subscribe
    public void onEventSaveCustomFilterItems(EventSaveCustomFilterItems event) {
        mWorkSheetView.mCustomFilterItems = event.mItems;
        //判断是否选择筛选，选择筛选需要清空普通筛选的选择
        if (mWorkSheetView.mCustomFilterItems != null && mWorkSheetView.mCustomFilterItems.size() > 0) {
            mWorkSheetView.mIsCustomFilterSelected = true;
            clearNormalItemsSelected();
        }
        // An empty list leaves mIsCustomFilterSelected as it was, and the adapter is told the
        // current flag either way.
        mAdapter.setCustomSelected(mWorkSheetView.mIsCustomFilterSelected);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the flags in the view's normal filters, the same list as mNormalFilterLists once
     * loaded.
     */
    private void clearNormalItemsSelected() {
        //取消普通筛选的选中状态
        if (mWorkSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList sheetFilterList : mWorkSheetView.mNormalFilters) {
                sheetFilterList.isSelected = false;
            }
        }
    }

    /**
     * Must be called before setView for the adapter to receive the value.
     */
    public void setHideAdvancedFilter(boolean hideAdvancedFilter) {
        this.hideAdvancedFilter = hideAdvancedFilter;
    }

    /**
     * Uses mCanSelectFilterImtems and mAdapter built in setView; the detail request runs in every
     * mode.
     */
    @Override
    protected void initData() {
        mPresenter.getWorkSheetDetail(mWorkSheetId);

        // In this mode the shown rows are rebuilt from mRelevanceSearchItems, again keeping only
        // items with a known control.
        if (userLocalFilters) {
            mCanSelectFilterImtems.clear();
            for (WorkSheetFilterItem filterItem : mRelevanceSearchItems) {
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, filterItem.controlId);
                if (control != null) {
                    mCanSelectFilterImtems.add(filterItem);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (!hideAdvancedFilter) {
                // Normal filters cached on the view are reused; otherwise they are fetched and
                // arrive in renderWorkSheetFilters.
                if ((mWorkSheetView.mNormalFilters != null && !mWorkSheetView.mNormalFilters.isEmpty())) {
                    mNormalFilterLists = mWorkSheetView.mNormalFilters;
                    mAdapter.setNormalFilters(mWorkSheetView.mNormalFilters);
                } else {
                    mPresenter.getWorkSheetFilters(mWorkSheetId);
                }
            }
        }
    }

    /**
     * Stores the detail, which getTemplateControls needs, and starts loading the rows of every
     * relation filter (dataType 29) among the fast filters.
     */
    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail) {
        this.mWorkSheetDetail = detail;
        //加载关联表数据
        if (mWorkSheetView != null && mWorkSheetView.mFastFilterItems != null) {
            for (WorkSheetFilterItem item : mWorkSheetView.mFastFilterItems) {
                if (item.dataType == 29) {
                    WorksheetTemplateControl parentControl = WorkSheetControlUtils.getControlById(mControls, item.controlId);
                    if (parentControl != null) {
                        // The rows come back through setList for the same item.
                        mPresenter.getRelevanceControls(item, parentControl, mWorkSheetId, mAppId, mWorkSheetView.mFastFilterItems, mControls);
                    }
                }
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * The presenter delivers loaded relation rows for an item; the row is rebound only if the item
     * is among the shown rows.
     */
    @Override
    public void setList(List<WorksheetRecordListEntity> list, WorkSheetFilterItem item) {
        item.relevanceList = list;
        int pos = mCanSelectFilterImtems.indexOf(item);
        if (pos >= 0) {
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_search_first;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has inflated the view makes the annotated fields usable in
        // setView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view references.
        unbinder.unbind();
    }

    @Override
    public void refreshByItem(WorkSheetFilterItem item) {
    }

    /**
     * Prepends a synthetic "own" entry with type 2 to the loaded saved filters, so three loaded
     * filters show as four with "own" first.
     */
    @Override
    public void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> filterLists) {
        WorkSheetFilterList own = new WorkSheetFilterList();
        own.name = getString(R.string.own);
        own.filterId = "own";
        own.type = 2;
        // The passed list itself is changed and then shared with the view, so every holder sees
        // the extra entry.
        filterLists.add(0, own);
        mNormalFilterLists = filterLists;
        mWorkSheetView.mNormalFilters = filterLists;
        // Other listeners get the loaded list tagged with the worksheet id, so they can reuse it.
        MDEventBus.getBus().post(new EventNormalFiltersLoaded(filterLists, mWorkSheetId));
        mAdapter.setNormalFilters(filterLists);
    }

    /**
     * Needed for confirm and reset to close the host's drawer.
     */
    public void setContainerView(Activity containerView) {
        this.mContainerView = containerView;
    }

    public void setParentFragment(QuickSearchContainerFragment containerFragment) {
        this.mParentFragment = containerFragment;
    }

    /**
     * Full refresh requested by the presenter; a missing adapter throws and the exception is
     * caught.
     */
    @Override
    public void refreshAdapter() {
        try {
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lowers the reset guard; until it is called after a reset, text, number and reload callbacks
     * from the adapter are ignored.
     */
    public void resetSet() {
        mIsRestClick = false;
    }

    /**
     * Stores the list reference used by initData when userLocalFilters is set.
     */
    public void setRelevanceSearchItems(ArrayList<WorkSheetFilterItem> mRelevanceSearchItems) {
        try {
            this.mRelevanceSearchItems = mRelevanceSearchItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to the adapter in setView and used for the custom filter screen's time zone, so it
     * should be set before the view is built.
     */
    public void setAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
    }
}
