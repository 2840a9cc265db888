/*
 * Keeps a worksheet record form's controls in step with one another and with a scan-to-fill flow.
 * When one control changes, excuteControlValueMoveDefault recomputes each control whose default
 * source names it, then hands off to the formula pass, so changes cascade across fields.
 * handleCurrentControlDefSourceValue builds a control's default by recursing through the controls
 * it draws from, using lastControlId, the lastControl argument and the shared mHandleDefaultIds
 * history to stop cycles. Scan input walks mAutoScanIds one control at a time, and event-bus
 * handlers filtered by mEventBusId push scanned values or a created row back into mControls before
 * the adapter is refreshed.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.event.EventScanCreateRowSuccess;
import com.lorbedor.presentation.ui.camera2.event.EventScanCreateRowUpdateValues;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelCreateExitSelectRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelScanInput;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Supplies the computed value of a control's default source in excuteControlValueMoveDefault.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * Every value change ends with a full notifyDataSetChanged on this adapter rather than a
     * single-item update.
     */
    private WorkSheetRecordDetailControlAdapter mAdapter;
    RecyclerView mRecyclerViewCreate;
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * A value above zero makes cancelling scan input also post EventCancelCreateExitSelectRow
     * before the view closes.
     */
    public int mAutoCount;

    /**
     * One shared instance is used for all relevance-row and date-range JSON in this class, across
     * every fragment instance.
     */
    private static Gson mGson = new Gson();
    /**
     * Control ids in the order scan input visits them; startNextScanInput rechecks for null inside
     * its delayed task because the list is read only when the task runs.
     */
    private ArrayList<String> mAutoScanIds;

    /**
     * When non-null, static default values are not applied and a type-29 target copies the
     * source's non-editable state.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    private boolean mIsAddRecord;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsFirstScan;
    Class mClass;
    private boolean mIsFromWorkFlow;
    int mSheetRecordType;
    String mSourceId;

    /**
     * -1 means no sub-row position is set; any other value stops startNextScanInput.
     */
    int mUpdateSunRowPosition = -1;
    /**
     * An empty string is the only state in which the next scan input can start.
     */
    private String mSectionId = "";
    /**
     * Controls whose values changed. excuteControlValueMoveDefault only adds to it when it already
     * holds at least one entry.
     */
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();

    /**
     * Random per instance, so event handlers accept only events tagged with this fragment's own
     * id.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Zero marks the first scan of a run, which sets mIsFirstScan.
     */
    private int mScanInputIndex;

    /**
     * Running history of ids visited by handleCurrentControlDefSourceValue. It is cleared only
     * when a repeating cycle is detected, so it spans calls.
     */
    private ArrayList<String> mHandleDefaultIds = new ArrayList<>();


    /**
     * Recomputes controlName when its default source refers to the changed control, writes the
     * result into controlName and the upload bean, and passes the change on to the formula pass.
     * lastName is the control the chain came from. When it is null or empty, the changed control's
     * own id is passed on as the new origin.
     */
    private void excuteControlValueMoveDefault(WorksheetTemplateControl control,
                                               ArrayList<String> ids,
                                               ArrayList<String> temps,
                                               String lastName,
                                               WorksheetTemplateControl controlName,
                                               WorkSheetControlUploadBean bean,
                                               ArrayList<WorksheetTemplateControl> allControls,
                                               boolean updateWorkSheet1,
                                               boolean updataName) {

        ArrayList<WorksheetTemplateControl> worksheetTemplateControls = allControls;
        // Position of the target in the full list; -1 when absent, in which case it is never added
        // to mUpdateControls.
        int index = worksheetTemplateControls.indexOf(controlName);
        L.d("lastName:" + (TextUtils.isEmpty(lastName) ? "null" : getControlById(lastName).mControlName) + "--- controlName:" + controlName.mControlName);

        // 回到上一个控件时跳出, 避免循环
        if (lastName != null && controlName.mControlId.equals(lastName)) {
            L.d("跳出循环");
            return;
        }

        // The raw defSource string is first checked for the id as a substring, a cheap filter
        // before parsing. A partial match is weeded out by the exact comparison of parsed entries
        // below.
        if (controlName.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(controlName.mWorkSheetRowAdvanceSetting.defSource)
                && controlName.mWorkSheetRowAdvanceSetting.defSource.contains(control.mControlId)) {
            StringBuilder dataBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(controlName.mWorkSheetRowAdvanceSetting.defSource)) {
                boolean hasThisControlDefSource = false;
                // parse() fills defSourceList from defSource. The loop below relies on it, so it
                // must run first.
                controlName.mWorkSheetRowAdvanceSetting.parse();
                for (DefSource defSource : controlName.mWorkSheetRowAdvanceSetting.defSourceList) {
                    // && binds tighter than ||, so an entry matches either as a direct field
                    // reference (cid equals the id and rcid is empty) or through a relation (rcid
                    // equals the id, whatever cid holds).
                    if (!TextUtils.isEmpty(defSource.cid) && defSource.cid.equals(control.mControlId) && TextUtils.isEmpty(defSource.rcid)
                            || (!TextUtils.isEmpty(defSource.rcid) && defSource.rcid.equals(control.mControlId))) {
                        hasThisControlDefSource = true;
                    }
                }

                if (hasThisControlDefSource) {
                    // 按钮编辑记录时, 栏位没有查看权限则不处理
                    if (!mIsBtnEditRow || controlName.filedPermissionView) {
                        // 反向关联字段不处理
                        if (!controlName.isReverseRelevanceFiled) {
                            // The builder holds only this one value, so controlName.value becomes
                            // exactly the presenter's result.
                            dataBuilder.append(mPresenter.getFormaluteCurrentControlValue(controlName, getControlsAndRuleHideControls(), false, updateWorkSheet1));
                            // Clearing the cached relevance list forces it to be rebuilt from the
                            // new value.
                            controlName.relevanceList = null;
                            controlName.value = dataBuilder.toString();

                            // Type-28 values are capped here, before they reach the bean and
                            // listeners.
                            handleGradleMaxValue(controlName);

                            if (updateWorkSheet1) {
                                checkRelevanceRowControlIds(controlName, true);
                            }
                            if (bean != null) {
                                bean.value = controlName.value;
                            }
                            boolean containsRelate = false;
                            // Adding happens only when the list is non-empty and the target was
                            // found. A new target is recorded once, because contains() is checked
                            // first.
                            if (index >= 0 && mUpdateControls != null && !mUpdateControls.isEmpty()) {
                                containsRelate = mUpdateControls.contains(allControls.get(index));
                                if (!containsRelate) {
                                    if (!mIsBtnEditRow || controlName.filedPermissionView) {
                                        mUpdateControls.add(allControls.get(index));
                                    } else {
                                        return;
                                    }
                                }
                            }

                            // Listeners are told of the change before the editability,
                            // capital-money and relation-default steps below adjust the control
                            // further.
                            onControlValueUpdatedNotMove(controlName, updateWorkSheet1);
                            // 源关联控件不可编辑时, 目标关联控件也设为不可编辑
                            if (mWorkSheetRowBtn != null) {
                                // Applies only when both controls are type 29 and a row button is
                                // present. The target is made non-editable but never made editable
                                // here.
                                if (controlName.mType == control.mType && controlName.mType == 29 && !control.mCanEditable) {
                                    controlName.mCanEditable = false;
                                }
                            }
                            // Uses the builder's string, the value before any type-28 cap was
                            // applied.
                            handleCapMoney(dataBuilder.toString(), controlName);

                            //处理关联记录控件默认值
                            try {
                                //对关联的控件做处理
                                if (controlName.mType == 29 && controlName.mEnumDefault == 1 && !TextUtils.isEmpty(controlName.value)) {
                                    // The value is a JSON array of relevance rows. Only the first
                                    // row's sourcevalue feeds the related fields, and bad JSON is
                                    // caught and printed.
                                    ArrayList<WorkSheetRelevanceRowData> relevanceRowDatas = mGson.fromJson(controlName.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                    }.getType());
                                    if (relevanceRowDatas != null && relevanceRowDatas.size() > 0) {
                                        handleRelevanceRowFiledValue(relevanceRowDatas.get(0).sourcevalue, controlName, updateWorkSheet1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            //处理公式
                            checkControlFormulaDate(controlName, false);
                            // Continues the cascade from controlName, keeping the original origin
                            // id so the lastName check can stop the chain when it comes back.
                            formaluteControlValueWhenEdited(controlName, ids, temps, !TextUtils.isEmpty(lastName) ? lastName : control.mControlId, updateWorkSheet1, null);
                        }
                    }
                }
            }


        }
    }

    /**
     * For type 28 with mEnumDefault 1 or 2, the value is parsed as a double, truncated toward zero
     * and capped at 10. For example "12.7" becomes "10" and "3.9" becomes "3". An unparsable or
     * null value throws, the exception is printed, and the value stays as it was.
     */
    private void handleGradleMaxValue(WorksheetTemplateControl control) {
        if (control.mType == 28) {
            if (control.mEnumDefault == 1) {
                try {
                    control.value = String.valueOf(Math.min(10, (int) Double.parseDouble(control.value)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (control.mEnumDefault == 2) {
                try {
                    control.value = String.valueOf(Math.min(10, (int) Double.parseDouble(control.value)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns the ids from the earliest occurrence of lastName at index 1 through size-2 up to the
     * second-to-last entry, joined with no separator. For ids [a,b,c,b,d] and lastName b, the scan
     * sets position to 3 and then to 1, giving "bcb". With no match it starts at 0, and a null or
     * empty list gives "".
     */
    private String getRepeatIdRadom(ArrayList<String> ids, String lastName) {
        if (ids != null && ids.size() > 0) {
            int position = 0;//已访问的字符串的位数
            // Index 0 and the last index are never tested. Because the loop runs downward and
            // keeps overwriting, the smallest matching index wins.
            for (int i = ids.size() - 2; i >= 1; i--) {
                //从后向前遍历
                if (ids.get(i).equals(lastName)) {
                    position = i;//字符串数组中相应的位数
                }

            }
            StringBuilder evalableforId = new StringBuilder();
            // The final id is always left out of the joined string.
            for (int j = position; j < ids.size() - 1; j++) {
                evalableforId.append(ids.get(j));
            }
            return evalableforId.toString();
        }
        return "";
    }

    /**
     * Builds control's value by concatenating, in defSourceList order, the formatted value of each
     * source. A source is a field of this record, a field read from a related record, or a static
     * value. Sources that have defaults of their own are resolved first by recursion.
     * defSourceList must already be parsed, and lastControl must be non-null.
     */
    private void handleCurrentControlDefSourceValue(WorksheetTemplateControl control, WorksheetTemplateControl lastControl, boolean updateWorkSheet) {
        L.d("当前执行id:" + control.mControlId);
        // The id is recorded before the cycle check, so a call that exits early still leaves its
        // id in the history.
        mHandleDefaultIds.add(control.mControlId);
        // When the history length is a multiple of 3, it is split into three equal parts. Matching
        // parts mean the same id sequence has repeated three times. For example [A,B,A,B,A,B]
        // gives "AB" three times, so the history is cleared and this control is left unchanged,
        // with no adapter refresh. [A,B,C] does not match.
        if (mHandleDefaultIds.size() % 3 == 0) {
            int setCount = mHandleDefaultIds.size() / 3;
            StringBuilder sbOne = new StringBuilder();
            StringBuilder sbTwo = new StringBuilder();
            StringBuilder sbThree = new StringBuilder();
            for (int i = 0; i < mHandleDefaultIds.size(); i++) {
                if (i < setCount) {
                    sbOne.append(mHandleDefaultIds.get(i));
                } else if (i < setCount * 2) {
                    sbTwo.append(mHandleDefaultIds.get(i));
                } else {
                    sbThree.append(mHandleDefaultIds.get(i));
                }
            }
            // Equal strings stand in for equal sequences. Ids are joined without a separator, so
            // different splits of the same characters would also count as a match.
            if (sbOne.toString().equals(sbTwo.toString()) && sbTwo.toString().equals(sbThree.toString())) {
                mHandleDefaultIds.clear();
                return;
            }
        }

        StringBuilder dataBuilder = new StringBuilder();
        // Every entry appends to the same builder, so a default such as a field followed by static
        // text comes out in order.
        for (DefSource defSource : control.mWorkSheetRowAdvanceSetting.defSourceList) {
            if (!TextUtils.isEmpty(defSource.cid)) {
                if (TextUtils.isEmpty(defSource.rcid)) {
                    WorksheetTemplateControl defSourceControl = getControlById(defSource.cid);
                    if (defSourceControl != null) {
                        // The caller is not recursed into again. Its current value is used as is,
                        // which keeps two controls that refer to each other from ping-ponging.
                        if (defSourceControl.mControlId.equals(lastControl.mControlId)) {
                            dataBuilder.append(WorkSheetControlUtils.formateNormControlValue(defSourceControl, getActivity(), false));
                        } else {
                            if (defSourceControl.mWorkSheetRowAdvanceSetting != null
                                    && !TextUtils.isEmpty(defSourceControl.mWorkSheetRowAdvanceSetting.defSource)) {
                                defSourceControl.mWorkSheetRowAdvanceSetting.parse();
                                //id两个相同 可能造成死循环 结束当前循环
                                defSourceControl.lastControlId = control.mControlId;
                                // The source's own default is resolved first, with this control as
                                // its lastControl, so the value formatted just below is already up
                                // to date.
                                handleCurrentControlDefSourceValue(defSourceControl, control, updateWorkSheet);
                            }

                            dataBuilder.append(WorkSheetControlUtils.formateNormControlValue(defSourceControl, getActivity(), false));
                        }
                    }
                } else {
                    // rcid 关联记录
                    WorksheetTemplateControl defRelationSourceControl = getControlById(defSource.rcid);
                    // A relation that is missing or is the caller is skipped entirely, and adds
                    // nothing to the builder.
                    if (defRelationSourceControl != null && !defRelationSourceControl.mControlId.equals(lastControl.mControlId)) {

                        if (defRelationSourceControl.mWorkSheetRowAdvanceSetting != null
                                && !TextUtils.isEmpty(defRelationSourceControl.mWorkSheetRowAdvanceSetting.defSource)) {
                            defRelationSourceControl.mWorkSheetRowAdvanceSetting.parse();
                            //id两个相同 可能造成死循环 结束当前循环
                            defRelationSourceControl.lastControlId = control.mControlId;
                            handleCurrentControlDefSourceValue(defRelationSourceControl, control, updateWorkSheet);
                        }

                        ArrayList<WorkSheetRelevanceRowData> dataList = new ArrayList<>();
                        try {
                            // The relation value is a JSON list of rows. Only the first row's
                            // sourcevalue, a JSON object of field values, is read. Any parse
                            // failure is logged and adds nothing.
                            dataList = new Gson().fromJson(defRelationSourceControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                            if (dataList != null && dataList.size() > 0) {
                                WorksheetRecordListEntity sourceEntity = new Gson().fromJson(dataList.get(0).sourcevalue, WorksheetRecordListEntity.class);
                                WorksheetTemplateEntity entityStartDate = new WorksheetTemplateEntity();
                                entityStartDate.mControls = defRelationSourceControl.relationControls;
                                sourceEntity.mTitle = dataList.get(0).name;
                                JsonObject valueObject = new JsonParser().parse(dataList.get(0).sourcevalue).getAsJsonObject();

                                // cid here is the field id inside the related record, looked up in
                                // that record's JSON object.
                                String value = getJsonString(defSource.cid, valueObject);
                                WorksheetTemplateControl tempRelationControl = null;
                                for (WorksheetTemplateControl tempControl : defRelationSourceControl.relationControls) {
                                    if (tempControl.mControlId.equals(defSource.cid)) {
                                        // A clone carries the value, so the relation's template
                                        // control is never changed by formatting.
                                        tempRelationControl = tempControl.clone();
                                        tempRelationControl.value = value;
                                        break;
                                    }
                                }

                                if (tempRelationControl != null) {
                                    dataBuilder.append(WorkSheetControlUtils.formateNormControlValue(tempRelationControl, getActivity(), false));
                                }
                            }
                        } catch (Exception e) {
                            L.e(e);
                        }

                    }
                }

            } else {
                //使用静态默认值
                if (updateWorkSheet) {
                    // Static values are applied only when updateWorkSheet is true. Otherwise the
                    // control's current value is appended as it is.
                    control.mDefault = defSource.staticValue;
                    // The static value is written into mDefault, but value is filled from it only
                    // when no row button is present.
                    if (mWorkSheetRowBtn == null) {
                        //                    设置默认值
                        if (control.mType != 26) {

                            switch (control.mType) {
                                //查找引用单
                                case 29:
                                    try {
                                        ArrayList<WorkSheetRelevanceRowData> rowDatas = new ArrayList<>();
                                        WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();

                                        // mDefault is parsed as a record entity and wrapped as a
                                        // one-row relevance list, named from relateControl when
                                        // set and from the title otherwise. Bad JSON is printed,
                                        // and value keeps its old content.
                                        final WorksheetRecordListEntity recordEntity = mGson.fromJson(control.mDefault, WorksheetRecordListEntity.class);
                                        relevanceRowData.sourcevalue = control.mDefault;
                                        relevanceRowData.sid = recordEntity.getRowId();
                                        relevanceRowData.name = recordEntity.relateControl != null ? recordEntity.relateControl.name : recordEntity.getTitle();

                                        rowDatas.add(relevanceRowData);
                                        control.value = mGson.toJson(rowDatas);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 9:
                                case 10:
                                case 11:
                                    // An empty default or "0" leaves the current value untouched.
                                    if (!TextUtils.isEmpty(control.mDefault) && !control.mDefault.equals("0")) {
                                        control.value = control.mDefault;
                                    }
                                    break;

                                case 15:
                                case 16: {
                                    Calendar calendar = Calendar.getInstance();
                                    String valueResultString = "";
                                    // Any mEnumDefault other than 2, 3 or 4, or an empty default
                                    // under 4, clears value to "".
                                    if (control.mEnumDefault == 2) {
                                        //当前时间
                                        valueResultString = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm");
                                    } else if (control.mEnumDefault == 3) {
                                        // The time of day is kept, so the result is this moment
                                        // one day later.
                                        calendar.add(Calendar.DAY_OF_MONTH, +1);
                                        valueResultString = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm");
                                    } else if (control.mEnumDefault == 4) {
                                        if (!TextUtils.isEmpty(control.mDefault)) {
                                            valueResultString = DateUtil.getDateStrFromAPI(control.mDefault, "yyyy-MM-dd HH:mm");
                                        }
                                    }
                                    control.value = valueResultString;
                                }
                                break;

                                case 17:
                                case 18: {
//                    初始时间范围
                                    Calendar nowCalendar = Calendar.getInstance();
                                    Calendar endTime = Calendar.getInstance();
                                    String resultString = "";
                                    ArrayList<String> values = new ArrayList<>();
                                    // The base range runs from today 00:00:00 to today 23:59:00.
                                    // Each branch below shifts it, and the result is a JSON array
                                    // of two "yyyy-MM-dd HH:mm:ss" strings.
                                    nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                    nowCalendar.set(Calendar.MINUTE, 0);
                                    nowCalendar.set(Calendar.SECOND, 0);
                                    nowCalendar.set(Calendar.MILLISECOND, 0);

                                    endTime.set(Calendar.HOUR_OF_DAY, 23);
                                    endTime.set(Calendar.MINUTE, 59);
                                    endTime.set(Calendar.SECOND, 0);
                                    endTime.set(Calendar.MILLISECOND, 0);
                                    if (control.mEnumDefault == 6) {
//                    今日
                                        nowCalendar.set(Calendar.HOUR_OF_DAY, 9);
                                        nowCalendar.set(Calendar.MINUTE, 0);
                                        endTime.set(Calendar.HOUR_OF_DAY, 18);
                                        endTime.set(Calendar.MINUTE, 0);
                                        String startTimeStr = DateUtil.getStr(nowCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        String endTimeStr = DateUtil.getStr(endTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        values.add(startTimeStr);
                                        values.add(endTimeStr);
                                        resultString = mGson.toJson(values);
                                    } else if (control.mEnumDefault == 2) {
//                    本周
                                        int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                                        // Calendar counts Sunday as 1, so subtracting 1 and
                                        // mapping 0 to 7 numbers Monday 1 through Sunday 7. On a
                                        // Wednesday (4 becomes 3) the start moves back 2 days to
                                        // Monday, and the end moves forward 4 days to Sunday.
                                        if (dayOfWeek == 0) dayOfWeek = 7;
                                        nowCalendar.add(Calendar.DATE, -dayOfWeek + 1);
                                        int dayOfWeekE = endTime.get(Calendar.DAY_OF_WEEK) - 1;
                                        if (dayOfWeekE == 0) dayOfWeekE = 7;
                                        endTime.add(Calendar.DATE, -dayOfWeekE + 7);

                                        String startTimeStr = DateUtil.getStr(nowCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        String endTimeStr = DateUtil.getStr(endTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        values.add(startTimeStr);
                                        values.add(endTimeStr);
                                        resultString = mGson.toJson(values);
                                    } else if (control.mEnumDefault == 3) {
//                    过去七天
                                        nowCalendar.add(Calendar.DATE, -7);
                                        endTime.add(Calendar.DATE, -1);
                                        String startTimeStr = DateUtil.getStr(nowCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        String endTimeStr = DateUtil.getStr(endTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        values.add(startTimeStr);
                                        values.add(endTimeStr);
                                        resultString = mGson.toJson(values);
                                    } else if (control.mEnumDefault == 4) {
//                    本月
                                        nowCalendar.set(Calendar.DAY_OF_MONTH, 1);
                                        // getActualMaximum gives the month's real length, such as
                                        // 28 or 29 for February. Only the day is changed.
                                        endTime.set(Calendar.DAY_OF_MONTH, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
                                        String startTimeStr = DateUtil.getStr(nowCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        String endTimeStr = DateUtil.getStr(endTime.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        values.add(startTimeStr);
                                        values.add(endTimeStr);
                                        resultString = mGson.toJson(values);
                                    } else if (control.mEnumDefault == 5) {
//                    自定义
                                        resultString = control.mDefault;
                                    }

                                    control.value = resultString;
                                }
                                break;
                                default: {
                                    // With a percent display, the default is formatted with two
                                    // more decimal places than mDot. For example mDot 1 becomes 3.
                                    if (control.mDot != 0) {
                                        if (control.isPercentShow()) {
                                            control.value = getResultStringByDot(control.mDefault, control.mDot + 2);
                                        } else {
                                            control.value = getResultStringByDot(control.mDefault, control.mDot);
                                        }
                                    } else {
                                        control.value = control.mDefault;
                                    }
                                }
                                break;

                            }

                        } else {
                            // Type 26 gets no default here. The result of isAddRecord() is not
                            // used.
                            isAddRecord();
                        }
                    }
                }
                // Appended whether or not the static branch ran, so the control's current value
                // becomes part of the result.
                dataBuilder.append(control.value);
            }
        }
        // An empty result never overwrites an existing non-empty value. Otherwise the built string
        // replaces it.
        control.value = TextUtils.isEmpty(dataBuilder.toString()) && !TextUtils.isEmpty(control.value) ? control.value : dataBuilder.toString();
        mAdapter.notifyDataSetChanged();
    }

    private void startNextScanInput() {
        // Scan input runs only while adding a record, outside a section and with no sub-row
        // position set.
        if (!TextUtils.isEmpty(mSectionId) || !isAddRecord() || mUpdateSunRowPosition != -1) {
            return;
        }

        // The search runs 500 ms later on the list's own view. At most one control is started per
        // call, and the next call moves on to the next one.
        mRecyclerViewCreate.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAutoScanIds == null) return;
                for (int i = 0; i < mAutoScanIds.size(); i++) {
                    WorksheetTemplateControl worksheetTemplateControl = WorkSheetControlUtils.getControlById(mControls, mAutoScanIds.get(i));
                    if (worksheetTemplateControl == null) continue;
                    // The first control in mAutoScanIds order is chosen that is present, passes
                    // both permission checks, is not hidden on create, and needs scan input. When
                    // adding a record or using an add-row button, it must also have both add and
                    // view permission.
                    if (!checkHasEditPermission(mControls.indexOf(worksheetTemplateControl), false)
                            && !checkControlNoEditPermission(worksheetTemplateControl, false)
                            && !WorkSheetControlUtils.isHideCreateControl(worksheetTemplateControl, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, mSectionId, false)
                            && worksheetTemplateControl.needAddScanInput() && (!(mIsAddRecord || mIsBtnAddRow) || (worksheetTemplateControl.filedPermissionAdd && worksheetTemplateControl.filedPermissionView))) {
                        // i is the position in mAutoScanIds, not in mControls.
                        mIsFirstScan = mScanInputIndex == 0;
                        startAddScanByType(worksheetTemplateControl, i);
                        return;
                    }
                }
            }
        }, 500);

    }

    @Subscribe
    public void onEventScanCreateRowSuccess(EventScanCreateRowSuccess event) {
        // check() matches this fragment's own bus id and class, so events meant for other
        // instances are ignored.
        if (event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {
            if (event.mWorkSheetRecordHistoryEntity != null) {
                renderCreateSuccess(event.mWorkSheetRecordHistoryEntity, false, false, null, false, false);
            }
        }
    }

    @Subscribe
    public void onEventScanCreateRowUpdateValues(EventScanCreateRowUpdateValues event) {
        if (event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {

            try {
                // Nothing happens unless both lists are non-empty. Controls with no matching id
                // keep their values.
                if (mControls != null && mControls.size() > 0 && event.mControls != null && event.mControls.size() > 0) {
                    for (WorksheetTemplateControl templateControl : mControls) {
                        for (WorksheetTemplateControl templateControl1 : event.mControls) {
                            if (templateControl.mControlId.equals(templateControl1.mControlId)) {
                                // Every match is applied, so if the event holds the same id twice,
                                // the later entry wins.
                                templateControl.value = templateControl1.value;
                            }
                        }
                    }
                    // Called once after all values are copied. No default or formula cascade runs
                    // for these values.
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<WorksheetTemplateControl> getAllNeedAutoScanInputControls() {
        ArrayList<WorksheetTemplateControl> tempList = new ArrayList<>();
        // Returns an empty list, never null, when there are no controls.
        if (mControls == null || mControls.isEmpty()) return tempList;
        for (WorksheetTemplateControl worksheetTemplateControl : mControls) {
            // Uses the same two permission tests and scan-input test as startNextScanInput, but
            // not the hidden-on-create or add/view permission tests.
            if (checkHasEditPermission(mControls.indexOf(worksheetTemplateControl), false)
                    || checkControlNoEditPermission(worksheetTemplateControl, false)
                    || !worksheetTemplateControl.needAddScanInput()) continue;
            tempList.add(worksheetTemplateControl);
            // Each collected control is also marked as updated, by its first index in mControls.
            addUpdateControl(mControls.indexOf(worksheetTemplateControl));
        }

        return tempList;
    }

    @Subscribe
    public void onEventCancelScanInput(EventCancelScanInput event) {
        // Here check() takes the class first and the id second, the reverse of the other two
        // handlers.
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            if (mAutoCount > 0) {
                MDEventBus.getBus().post(new EventCancelCreateExitSelectRow(mSourceId, mClass));
            }
            // The view is finished whether or not the exit event was posted.
            finishView();
        }
    }


}
