/*
 * Fills a worksheet record's form of controls and keeps the derived values in it current, for
 * viewing, editing or adding a row. renderWorkSheetDetail takes a template and cleans each
 * control's value. In add mode it applies defaults, then copies the list into the adapter, hiding
 * the view's hidden controls when editing, and reruns the capital-amount and formula calculations.
 * The presenter's query callbacks write fetched text, related rows or sub-rows into a control,
 * mark it updated and refresh the adapter. Mode flags, the view, the calendar time and the sub-row
 * position are fields read during rendering.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSunRowFullHandled;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    /**
     * One Gson instance shared by every fragment; here it only turns string lists into JSON
     * arrays.
     */
    private static Gson mGson = new Gson();
    /**
     * Injected; rendering and every query callback call into it, so it must be set before
     * renderWorkSheetDetail runs.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Shallow copy of the template's control list that feeds the adapter; it holds the same
     * control objects as the template, so edits to a control show in both lists.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Must be non-null before rendering, since renderWorkSheetDetail calls setDataList and notify
     * methods on it.
     */
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private AppDetailData mAppDetailData;
    private RowDetailData mRowDetailData;
    /**
     * Null when the record is not opened from a row button; it then also enables collecting
     * self-relating controls and re-parsing permissions in add mode.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;

    /**
     * Either this or mIsBtnAddRow lets renderWorkSheetDetail fill default values, unless
     * mUseLastContent is set or a sub-row update is in progress.
     */
    private boolean mIsAddRecord;
    /**
     * When true, a control's value is cleaned and rounded even if it is empty.
     */
    private boolean mIsFromWorkFlow;
    private boolean mIsBtnAddRow;
    /**
     * Supplies the hidden-control ids used in edit mode and the begin and end date control ids
     * used to seed date defaults.
     */
    WorkSheetView mWorkSheetView;
    /**
     * Cloned once from the first control with mAttribute 1 and kept across renders; later matches
     * only overwrite its type fields.
     */
    private WorksheetTemplateControl mTitleControl;
    /**
     * Zero means no day was picked; otherwise the matching begin or end date control defaults to
     * midnight of this day.
     */
    long mCalendarTimeInMillis;
    /**
     * When its id matches a template control and it has a default, that default and its
     * relationControls replace the control's own.
     */
    WorksheetTemplateControl mStageViewGroupControl;
    /**
     * Worksheet id that a control's mDataSource must equal to be added to mReverseControls.
     */
    String mRelevanceWorkSheetId;
    /**
     * When true, existing controlBeans are kept and add-mode defaults are not applied.
     */
    boolean mUseLastContent;

    /**当某个控件的值通过子表更新了的时候，会将那个子表的position设置给这个值 */
    int mUpdateSunRowPosition = -1;
    /**
     * An empty section id makes renderWorkSheetDetail clear controls' controlBeans; it is also
     * compared with a location control's section before locating.
     */
    private String mSectionId = "";
    /**
     * Index of the control last updated by addQuerySunRowsSuccess, or -1 when that control is not
     * in mControls.
     */
    private int mUpdateControlPos = -1;
    /**
     * Starts false; finishDefaultLocationV2Session sets it back to false.
     */
    private final AtomicBoolean mDefaultLocationV2InFlight = new AtomicBoolean(false);

    /**
     * Random per instance, so an EventSunRowFullHandled event can be traced to the fragment that
     * posted it.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Collects controls whose data source is mRelevanceWorkSheetId; it is never cleared in the
     * code shown, only appended to.
     */
    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>();

    /**
     * Runs in two passes over the template's controls: the first cleans values and applies
     * defaults, the second recomputes dependents. A null template or null control list does
     * nothing.
     */
    public void renderWorkSheetDetail(WorksheetTemplateEntity worksheetTemplateEntity) {
        if (worksheetTemplateEntity != null) {
            if (worksheetTemplateEntity.mControls != null) {
                for (WorksheetTemplateControl item : worksheetTemplateEntity.mControls) {
                    if (item != null) {
                        // Bean lists are cleared only for a form without a section and when last
                        // content is not reused.
                        if (TextUtils.isEmpty(mSectionId) && item.controlBeans != null && item.controlBeans.size() > 0 && !mUseLastContent) {
                            item.controlBeans.clear();
                        }

                        // Permissions are parsed from the isUpdateRow() result before any value
                        // handling, because later steps read the parsed state.
                        item.parseFiledPermission(isUpdateRow());
                        if (item.mWorkSheetRowAdvanceSetting != null) {
                            item.mWorkSheetRowAdvanceSetting.parse();
                        }
                        // The clone takes type 103 while mOrginType keeps the source control's
                        // type, and needRemove is forced false on every matching control.
                        if (item.mAttribute == 1) {
                            if (mTitleControl == null) {
                                mTitleControl = item.clone();
                            }
                            mTitleControl.mType = 103;
                            mTitleControl.mOrginType = item.mType;
                            mTitleControl.needRemove = false;
                        }
                        //阶段控件
                        if (mStageViewGroupControl != null && mStageViewGroupControl.mControlId.equals(item.mControlId) && !TextUtils.isEmpty(mStageViewGroupControl.mDefault)) {
                            item.mDefault = mStageViewGroupControl.mDefault;
                            item.value = item.mDefault;
                            if (mStageViewGroupControl.relationControls != null) {
                                item.relationControls = mStageViewGroupControl.relationControls;
                            }
                        }
                        // The two literals are treated as no value, so "[]" or an array of two
                        // empty strings becomes "" before rounding.
                        if (!TextUtils.isEmpty(item.value) || mIsFromWorkFlow) {
                            // 兼容高级api 内部子表值返回[\"\",\"\"]
                            if (TextUtils.equals(item.value, "[\"\",\"\"]") || TextUtils.equals(item.value, "[]")) {
                                item.value = "";
                            }
                            try {
                                //按设置的小数位数处理
                                if (item.mDot != 0) {
                                    if (item.isPercentShow()) {
                                        item.value = getResultStringByDot(item.value, item.mDot + 2);
                                    } else {
                                        item.value = getResultStringByDot(item.value, item.mDot);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A single default source with a static value becomes mDefault here,
                        // before the switch below, so the option and date cases use it.
                        if (item.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(item.mWorkSheetRowAdvanceSetting.defSource)) {
                            item.mWorkSheetRowAdvanceSetting.parse();
                            if (item.mWorkSheetRowAdvanceSetting.defSourceList != null &&
                                    item.mWorkSheetRowAdvanceSetting.defSourceList.size() == 1 &&
                                    !TextUtils.isEmpty(item.mWorkSheetRowAdvanceSetting.defSourceList.get(0).staticValue)) {
                                item.mDefault = item.mWorkSheetRowAdvanceSetting.defSourceList.get(0).staticValue;
                            }
                        }
                        // Type 45 always gets its default step; other types only in add mode,
                        // outside a sub-row update and without reused content.
                        if (item.getType() == 45 || (mUpdateSunRowPosition < 0 && (mIsAddRecord || mIsBtnAddRow) && !mUseLastContent)) {
                            switch (item.mType) {
                                //单选框、下拉框、等级也要有默认值 单选默认值只有一个 多选要可以多个
                                case 9:
                                case 10:
                                case 11:
                                    // A default of "0" counts as no default.
                                    if (!TextUtils.isEmpty(item.mDefault) && !item.mDefault.equals("0")) {
                                        try {
                                            // A plain default is wrapped as a one-item JSON array:
                                            // "a" becomes ["a"], while a value already containing
                                            // "[" is kept as it is.
                                            if (!item.mDefault.contains("[")) {
                                                ArrayList<String> tmpList = new ArrayList<>();
                                                tmpList.add(item.mDefault);
                                                item.mDefault = mGson.toJson(tmpList);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Only an empty value takes the default, so a value
                                        // carried in from the template wins.
                                        if (TextUtils.isEmpty(item.value)) {
                                            item.value = item.mDefault;
                                        }
                                    }
                                    break;
                                case 15:
                                case 16:
                                    Calendar calendar = Calendar.getInstance();
                                    String defaultStr = "";
                                    // mEnumDefault 2 gives the current moment and 3 the same time
                                    // tomorrow. 4 uses mDefault, raw for type 15 and reformatted
                                    // through getDateStrFromAPI for the other type.
                                    if (item.mEnumDefault == 2) {
                                        defaultStr = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    } else if (item.mEnumDefault == 3) {
                                        calendar.add(Calendar.DATE, 1);
                                        defaultStr = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    } else if (item.mEnumDefault == 4) {
                                        if (item.mType == 15) {
                                            defaultStr = item.mDefault;
                                        } else if (!TextUtils.isEmpty(item.mDefault)) {
                                            defaultStr = DateUtil.getDateStrFromAPI(item.mDefault, "yyyy-MM-dd HH:mm:ss");
                                        }
                                    }

                                    //如果是班级视图，且该控件是作为日历视图的开始日期或结束日期，则取所在时间轴点击的日期
                                    if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting()) {
                                        String beginControlId;
                                        String endControlId;
                                        // The view's create ids take priority; the advance-setting
                                        // begindate and enddate are the fallback.
                                        if (!TextUtils.isEmpty(mWorkSheetView.createBeginId)) {
                                            beginControlId = mWorkSheetView.createBeginId;
                                        } else
                                            beginControlId = mWorkSheetView.mWorkSheetViewAdvanceSetting.begindate;
                                        if (!TextUtils.isEmpty(mWorkSheetView.createEndId)) {
                                            endControlId = mWorkSheetView.createEndId;
                                        } else
                                            endControlId = mWorkSheetView.mWorkSheetViewAdvanceSetting.enddate;
                                        // With the && operators binding first, this matches either
                                        // a begin-date control or an end-date control, each only
                                        // when its id is set.
                                        if (!TextUtils.isEmpty(beginControlId) && item.mControlId.equals(beginControlId)
                                                || !TextUtils.isEmpty(endControlId) && item.mControlId.equals(endControlId)) {
                                            // The picked day overrides the enum default, truncated
                                            // to 00:00:00.000.
                                            if (mCalendarTimeInMillis != 0) {
                                                calendar.setTimeInMillis(mCalendarTimeInMillis);
                                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                                calendar.set(Calendar.MINUTE, 0);
                                                calendar.set(Calendar.SECOND, 0);
                                                calendar.set(Calendar.MILLISECOND, 0);
                                                defaultStr = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                            }
                                        }
                                    }
                                    // The computed default is kept only for an empty value.
                                    if (TextUtils.isEmpty(item.value)) {
                                        item.value = defaultStr;
                                    }
                                    break;
                                case 17:
                                case 18:
                                    Calendar startCalendar = Calendar.getInstance();
                                    Calendar endCalendar = Calendar.getInstance();
                                    String startDateStr;
                                    String endDateStr;
                                    String defaultJson = "";
                                    ArrayList<String> dateRangeList = new ArrayList<>();
                                    // Every range starts at 00:00:00 and ends at 23:59:00 on the
                                    // same day unless a branch below moves them.
                                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                    startCalendar.set(Calendar.MINUTE, 0);
                                    startCalendar.set(Calendar.SECOND, 0);
                                    startCalendar.set(Calendar.MILLISECOND, 0);
                                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                    endCalendar.set(Calendar.MINUTE, 59);
                                    endCalendar.set(Calendar.SECOND, 0);
                                    endCalendar.set(Calendar.MILLISECOND, 0);
                                    //正常工作时间
                                    if (item.mEnumDefault == 6) {
                                        // Working-hours range: today 09:00:00 to today 18:00:00.
                                        startCalendar.set(Calendar.HOUR_OF_DAY, 9);
                                        startCalendar.set(Calendar.MINUTE, 0);
                                        endCalendar.set(Calendar.HOUR_OF_DAY, 18);
                                        endCalendar.set(Calendar.MINUTE, 0);
                                        startDateStr = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        endDateStr = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        dateRangeList.add(startDateStr);
                                        dateRangeList.add(endDateStr);
                                        defaultJson = mGson.toJson(dateRangeList);
                                    }
                                    //本周
                                    else if (item.mEnumDefault == 2) {
                                        // Monday becomes 1 and Sunday 7, so weeks run Monday to
                                        // Sunday. On a Wednesday, DAY_OF_WEEK 4 gives w 3, the
                                        // start moves back 2 days to Monday and the end forward 4
                                        // days to Sunday. On a Sunday, w is 7 and the start moves
                                        // back 6 days.
                                        int w = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                                        if (w == 0) {
                                            w = 7;
                                        }
                                        startCalendar.add(Calendar.DATE, -w + 1);

                                        w = endCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                                        if (w == 0) {
                                            w = 7;
                                        }
                                        endCalendar.add(Calendar.DATE, -w + 7);

                                        startDateStr = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        endDateStr = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        dateRangeList.add(startDateStr);
                                        dateRangeList.add(endDateStr);
                                        defaultJson = mGson.toJson(dateRangeList);
                                    } //最近7天
                                    else if (item.mEnumDefault == 3) {
                                        // Today excluded: on day 10 of a month this gives day 3
                                        // 00:00:00 to day 9 23:59:00.
                                        startCalendar.add(Calendar.DATE, -7);
                                        endCalendar.add(Calendar.DATE, -1);
                                        startDateStr = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        endDateStr = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        dateRangeList.add(startDateStr);
                                        dateRangeList.add(endDateStr);
                                        defaultJson = mGson.toJson(dateRangeList);
                                    } //本月
                                    else if (item.mEnumDefault == 4) {
                                        // Whole current month: day 1 00:00:00 to the last day, 30
                                        // in a 30-day month, at 23:59:00.
                                        startCalendar.set(Calendar.DATE, 1);
                                        endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE));
                                        startDateStr = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        endDateStr = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        dateRangeList.add(startDateStr);
                                        dateRangeList.add(endDateStr);
                                        defaultJson = mGson.toJson(dateRangeList);
                                    }//自定义
                                    else if (item.mEnumDefault == 5) {
                                        defaultJson = item.mDefault;
                                    }

                                    // Unlike the other cases, this assigns the value without
                                    // checking it is empty; an mEnumDefault outside 2 to 6 yields
                                    // "".
                                    item.value = defaultJson;
                                    break;
                                case 26:
                                    isAddRecord();
                                    break;
                                //默认定位
                                case 40:
                                    // Locating starts only when the control enables a default
                                    // location and belongs to the section this fragment shows.
                                    if (item.isOpenLocationDefault() && getSectionId().equals(item.getSectionId())) {
                                        startDefaultLocation(item);
                                    }
                                    break;
                                case 45:
                                    // Only an embed with no URL yet whose data source contains "$"
                                    // or "reportid" is computed by the presenter, which is given
                                    // all controls and the app and row data.
                                    if (TextUtils.isEmpty(item.divEmbledUrl) && (item.mDataSource.contains("$") || item.mDataSource.contains("reportid"))) {
                                        mPresenter.calculateDetailDivEmbedValue(item, worksheetTemplateEntity.mControls, mAppDetailData, mRowDetailData);
                                    }
                                    break;
                            }
                        }
                    }
                }
                //添加自关联控件
                if (!TextUtils.isEmpty(mRelevanceWorkSheetId) && mWorkSheetRowBtn == null) {
                    for (WorksheetTemplateControl control : worksheetTemplateEntity.mControls) {
                        if (!TextUtils.isEmpty(control.mDataSource) && control.mDataSource.equals(mRelevanceWorkSheetId)) {
                            mReverseControls.add(control);
                        }
                    }
                }
                // ArrayList.clone is shallow, so removing hidden controls from mControls leaves
                // the template list whole, and the second pass below still visits them.
                mControls = (ArrayList<WorksheetTemplateControl>) worksheetTemplateEntity.mControls.clone();
                //如果是编辑界面，隐藏表中配置要隐藏的控件
                if (!isAddRecord()) {
                    if (mWorkSheetView != null && mWorkSheetView.mHideControlIds != null && mWorkSheetView.mHideControlIds.size() > 0) {

                        // The iterator's own remove is needed; removing from mControls inside a
                        // for-each would throw ConcurrentModificationException.
                        for (Iterator<WorksheetTemplateControl> iterator = mControls.iterator(); iterator.hasNext(); ) {
                            WorksheetTemplateControl next = iterator.next();
                            // The cloned title control with type 103 is never hidden.
                            if (next.mType != 103 && mWorkSheetView.mHideControlIds.contains(next.mControlId)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                //如果是添加记录，且是非预加载行调过来的  设置进这个集合 的权限
                else if (mWorkSheetRowBtn == null || (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 2)) {
                    // Permissions are parsed again for an add opened without a row button or with
                    // writeType 2.
                    for (WorksheetTemplateControl mControl : mControls) {
                        mControl.parseFiledPermission(isUpdateRow());
                    }
                }
                // Runs before the adapter gets the list, so rows render with their final
                // permissions.
                parseControlPermission();
                mAdapter.setDataList(mControls);
            }
            //刷新控件联动后 再触发一次公式计算
            if (worksheetTemplateEntity.mControls != null) {
                for (WorksheetTemplateControl item : worksheetTemplateEntity.mControls) {
                    //金额控件 更新引用它的大写金额控件
                    if (item.mType == 8) {
                        try {
                            // An empty amount clears every type 25 control whose data source names
                            // this control, without notifying the adapter.
                            if (TextUtils.isEmpty(item.value)) {
                                for (int i = 0; i < worksheetTemplateEntity.mControls.size(); i++) {
                                    WorksheetTemplateControl control = worksheetTemplateEntity.mControls.get(i);
                                    if (!TextUtils.isEmpty(control.mDataSource)) {
                                        if (control.mType == 25 && control.mDataSource.contains(item.mControlId)) {
                                            control.value = "";
                                        }
                                    }
                                }
                            } else {
                                // A non-numeric amount throws here, is caught below, and leaves
                                // its dependent type 25 controls unchanged.
                                double value = Double.parseDouble(item.value);
                                for (int i = 0; i < worksheetTemplateEntity.mControls.size(); i++) {
                                    WorksheetTemplateControl control = worksheetTemplateEntity.mControls.get(i);
                                    if (!TextUtils.isEmpty(control.mDataSource)) {
                                        if (control.mType == 25 && control.mDataSource.contains(item.mControlId)) {
                                            // Each dependent gets its value from
                                            // calculateCapMoney, is redrawn at index i of the
                                            // template list and is recorded through
                                            // addUpdateControl.
                                            control.value = mPresenter.calculateCapMoney(value, item, control);
                                            mAdapter.notifyItemChanged(i);
                                            addUpdateControl(i);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mUpdateSunRowPosition < 0) {
                        try {
                            checkControlFormulate(item, worksheetTemplateEntity.mControls, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查是否有API类型或者关联查询类型的控件，有则去获取值
     */
    private void checkControlQueryValue() {
        // Does nothing before the first render has set mControls.
        if (mControls != null) {
            for (WorksheetTemplateControl control :
                    mControls) {
                getQueryByControl(control, null, false, false);
            }
        }
    }

    /**
     * 检查是否有关联类型的控件 且用到了本条记录内的文本 数值 语音转的文字 或 数值时
     */
    private void checkControlRelationSearchValue() {
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                // Only relation-search controls are refreshed, each with a null second argument.
                if (control.isRelationSearch()) {
                    refreshControlRelationSearch(control, null);
                }
            }
        }
    }

    @Override
    public void renderQueryValue(WorkSheetQuery workSheetQuery, String relationControlValue, WorksheetTemplateControl control, boolean needRefresh) {
        // The presenter always handles the fetched text; the steps below run only when needRefresh
        // is false.
        mPresenter.handleQueryTextValue(workSheetQuery, relationControlValue, control, needRefresh);
        // The fragment then propagates the change itself: dependents first, then the update
        // record, then a refresh of every tab, whose failure is only logged.
        if (!needRefresh) {
            onControlValueUpdated(control, true, null, false);
            addUpdateControls(control);

            try {
                notifyAllTabRefreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void renderQueryRelevanceRow(WorkSheetQuery workSheetQuery, WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> data, ArrayList<String> rowIds) {
        // The presenter stores the rows first, so the summary step below reads the new value.
        mPresenter.handleQueryRelevanceRowValue(control, data, rowIds);
        addUpdateControls(control);
        new JsonParser();
        // Each returned row id is passed to the summary handler with true; a null rowIds throws
        // here.
        for (String relatedValue : rowIds) {
            handleAddRelevanceRowFiledAndSummry(relatedValue, control, true);
        }
        // Dependents are updated once after all rows are handled, not once per row.
        onControlValueUpdated(control, true, null, false);

        try {
            notifyAllTabRefreshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void renderQuerySunRows(ArrayList<WorkSheetRecordHistoryEntity> data, WorksheetTemplateControl control, WorkSheetQuery lastWorkSheetQuery) {
        // A null result is ignored and nothing is refreshed.
        if (data != null) {
            mPresenter.addQuerySunRows(data, control, lastWorkSheetQuery, true, true);
        }
    }

    @Override
    public void addQuerySunRowsSuccess(ArrayList<WorksheetRecordListEntity> listEntities, WorkSheetRecordHistoryEntity historyRecordDetailEntity, WorksheetTemplateControl control, boolean isDefaultSunRow, boolean needNotifyAll) {
        try {
            // Taken from mControls, so a control hidden in edit mode gives -1 and skips
            // checkShowUpdate.
            mUpdateControlPos = mControls.indexOf(control);
            // Only type 34 controls get their sub-rows rebuilt; other types go straight to the
            // refresh and flag reset below.
            if (control.mType == 34) {
                ArrayList<SunRowData> rowDataList = new ArrayList<>();
                for (WorksheetRecordListEntity entity : listEntities) {
                    SunRowData sunRowData = new SunRowData();
                    sunRowData.workSheetId = entity.mWsid;
                    sunRowData.mRowId = entity.mRowId;
                    sunRowData.isNewAdd = true;
                    sunRowData.isEdit = false;
                    sunRowData.mControls = entity.mAllControls;
                    sunRowData.isDefaultSunRow = isDefaultSunRow;
                    rowDataList.add(sunRowData);
                }
                // Default rows replace the list; other rows are appended, which needs mSunRows to
                // be non-null.
                if (isDefaultSunRow)
                    control.mSunRows = rowDataList;
                else
                    control.mSunRows.addAll(rowDataList);

                // The value JSON is built only from the rows in this call, even when they were
                // appended to earlier rows.
                ArrayList<WorkSheetRelevanceRowData> dataList = new ArrayList<>();
                for (SunRowData sunRowData : rowDataList) {
                    WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                    data.sid = sunRowData.mRowId;
                    data.isNewAdd = sunRowData.isNewAdd;
                    data.isDelete = sunRowData.isDelete;
                    data.isEdit = sunRowData.isEdit;
                    data.isDefaultSunRow = sunRowData.isDefaultSunRow;
                    dataList.add(data);
                }
                // Called before control.value is overwritten, so it sees the old value on the
                // control and the new JSON as its argument.
                if (mUpdateControlPos != -1) {
                    checkShowUpdate(mUpdateControlPos, mGson.toJson(dataList));
                }
                control.value = mGson.toJson(dataList);
                // Carries mEventBusId so receivers can match the event to this fragment instance.
                MDEventBus.getBus().post(new EventSunRowFullHandled(control.mControlId, mEventBusId));
                addUpdateControls(control);

                try {
                    // Uses the first entity's sourceValue; an empty list throws here, which is
                    // caught so the rest still runs.
                    handleAddRelevanceRowFiledAndSummry(listEntities.get(0).sourceValue, control, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These two checks run again after the refresh below, so a type 34 control is
                // processed twice.
                checkControlMoveDefault(control, false, true);
                checkControlsTextStitching(control);
                mAdapter.notifyDataSetChanged();
            }
            // needNotifyAll selects a refresh of every tab instead of this adapter alone.
            if (!needNotifyAll) {
                mAdapter.notifyDataSetChanged();
            } else {
                notifyAllTabRefreshAdapter();
            }
            checkControlMoveDefault(control, false, true);
            checkControlsTextStitching(control);
            // Cleared on every exit path, including the outer catch, so the control is not left
            // marked as loading.
            control.setSunRowDatasGetting(false);

            try {
                // Logging only; a null controlBeans or mSunRows is caught here.
                L.d("子表数量：" + control.controlBeans.size() + "   -    " + control.mSunRows.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any earlier failure, such as a null listEntities, still refreshes, reruns the checks
            // and clears the loading flag.
            if (!needNotifyAll)
                mAdapter.notifyDataSetChanged();
            else
                notifyAllTabRefreshAdapter();
            checkControlMoveDefault(control, false, true);
            checkControlsTextStitching(control);
            control.setSunRowDatasGetting(false);
            e.printStackTrace();
        }
    }

    @Override
    public void startDefaultLocation(WorksheetTemplateControl control) {
        // Map mode 1 uses the app's GPS locator with a null argument; any other mode uses the V2
        // locator.
        if (MapUtils.getMapMode() == 1) {
            startAppGpsLocation(null);
        } else {
            startDefaultLocationV2();
        }
    }

    private void finishDefaultLocationV2Session() {
        // Resets the flag so another V2 default-location request can start.
        mDefaultLocationV2InFlight.set(false);
    }

}
