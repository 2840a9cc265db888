/*
 * Backs the record screen: each view request becomes an Rx call on one of the view-data objects,
 * and each answer comes back through a view method, mostly via run, which applies the shared
 * transformer (with or without a progress dialog) and ties the subscription to the presenter's
 * destroy event. A row write first goes through fillSunRowBeans, then handleCreateJsons and
 * receiveControls to become JSON, and its answer is checked by readEnvelope before the view or the
 * event bus hears of it. Formulas, summaries, date spans and money text are worked out locally:
 * the result is written into a control's value and the view is asked to redraw that control. Two
 * pieces of state live here: a QuickJS runtime opened and closed on request, and a counter of
 * query-field requests still in flight.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrBackData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.event.EventOCRControlBackData;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.quickjs.QuickJS;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.knowledge.Node;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.worksheet.CheckControlUnique;
import com.lorbedor.data.model.net.worksheet.CopyRowResult;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import android.text.TextUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * The record screen (add, edit, view, bin, workflow, button and draft modes). It loads the row
 * and its worksheet, writes the row (add through row/add, change through row/update with only the
 * changed cells), checks unique fields, reads formulas, rules, queries and relation rows, and
 * runs the row actions (delete, restore, owner, buttons).
 * <p>
 * Rows are written as receiveControls: a JSON array of {controlId, type, value}.
 */
public class WorkSheetRecordDetailFragmentPresenter<T extends IWorkSheetRecordDetailFragmentView> extends BasePresenter<T>
        implements IWorkSheetRecordDetailFragmentPresenter {

    /**
     * Page size used by getWorkSheetRowEntities when the caller passes zero or less.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One large page, used wherever all rows are wanted at once: related rows of a field, query
     * results for a sub-table, and the rows a relation field may still link.
     */
    private static final int RELATION_PAGE_SIZE = 1000;

    /**
     * Main source for worksheets and rows. Most requests below go through it or its repository.
     */
    private final WorksheetViewData mWorksheetViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final DiscussionViewData mDiscussionViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final PassportViewData mPassportViewData;
    private final ContactViewData mContactViewData;
    private final GlobalEntity mGlobalEntity;
    private final OrganzieViewData mOrganzieViewData;
    private final DispatchViewData mDispatchViewData;

    /**
     * Held between initQuickJs and closeQuickJs. It is null before the first init, after a close,
     * or when the runtime could not be created.
     */
    private QuickJS mQuickJS;
    /**
     * Query-field requests sent but not yet answered. getQueryRowsAndSetValue raises it when it
     * sends and lowers it on the answer or on an error. hasQueryLoading reads it.
     */
    private int mQueryLoading;

    /**
     * All collaborators are supplied by the caller and kept for the presenter's life. None is
     * checked for null here.
     */
    public WorkSheetRecordDetailFragmentPresenter(WorksheetViewData worksheetViewData, KnowledgeViewData knowledgeViewData,
                                                  DiscussionViewData discussionViewData, APKViewData apkViewData, CompanyViewData companyViewData,
                                                  WorkflowViewData workflowViewData, PassportViewData passportViewData, ContactViewData contactViewData,
                                                  GlobalEntity globalEntity, OrganzieViewData organzieViewData, DispatchViewData dispatchViewData) {
        mWorksheetViewData = worksheetViewData;
        mKnowledgeViewData = knowledgeViewData;
        mDiscussionViewData = discussionViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mWorkflowViewData = workflowViewData;
        mPassportViewData = passportViewData;
        mContactViewData = contactViewData;
        mGlobalEntity = globalEntity;
        mOrganzieViewData = organzieViewData;
        mDispatchViewData = dispatchViewData;
    }

    // region helpers

    private <R> void run(Observable<R> obs, boolean dialog, final Action1<R> onNext) {
        // Shared pipeline for single-result calls. The dialog flag picks commonWithDialog or
        // common, bindToDestroyEvent ties the subscription to the presenter, and only onNext is
        // forwarded to the action, so errors fall to SimpleSubscriber's own onError.
        obs.compose(dialog ? RxUtil.<R>commonWithDialog(mView) : RxUtil.<R>common(mView))
                .compose(this.<R>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<R>() {
                    @Override
                    public void onNext(R r) {
                        onNext.call(r);
                    }
                });
    }

    /**
     * App language from LanguageUtil, passed to every detail, row and button read below that takes
     * one.
     */
    private String lang() {
        return LanguageUtil.getAppLang();
    }

    private String worksheetIdOr(String worksheetId) {
        // A null or empty id falls back to the screen's own worksheet, so callers may pass null
        // when they mean the current sheet.
        return !TextUtils.isEmpty(worksheetId) ? worksheetId : mView.getWorkSheetId();
    }

    /**
     * Serialises the controls as the receiveControls JSON of a write, with layout fields left out.
     * Sub-table fields take their cells from controlBeans, so fillSunRowBeans has to run first for
     * those rows to be current.
     */
    private String receiveControls(ArrayList<WorksheetTemplateControl> controls) {
        return new Gson().toJson(handleCreateJsons(controls, false, true));
    }

    /**
     * Reads the envelope of a write: its data (the row) on success; an error message otherwise.
     */
    private JSONObject readEnvelope(ResponseBody body) throws Exception {
        // body.string() reads the whole response body, so each response can be turned into an
        // envelope only once.
        JSONObject json = new JSONObject(body.string());
        // A missing success flag reads as false, so such a body counts as a failure. Its message
        // is error_msg, or an empty string when that is absent too.
        if (!json.optBoolean("success")) {
            throw new IllegalStateException(json.optString("error_msg"));
        }
        // The whole envelope is returned, and callers pick data from it themselves.
        return json;
    }

    /**
     * Wraps one written row as a one-row page so renderCreateSuccess can treat it like a list
     * read: resultCode 1, mCount 1, and the row's text as the only datum. A null row gives an
     * empty page with mCount 0.
     */
    private static WorkSheetRecordHistoryEntity historyOfRow(Object row, WorksheetTemplateEntity template) {
        WorkSheetRecordHistoryEntity entity = new WorkSheetRecordHistoryEntity();
        entity.mTemplates = template;
        entity.mDatas = row == null ? new String[0] : new String[]{row.toString()};
        entity.mCount = entity.mDatas.length;
        entity.resultCode = 1;
        return entity;
    }

    /**
     * Template of the worksheet the screen has loaded. It is null while the screen holds no detail
     * yet.
     */
    private WorksheetTemplateEntity currentTemplate() {
        WorkSheetDetail detail = mView.getWorkSheetDetail();
        return detail != null ? detail.template : null;
    }

    // endregion

    // region values, checks and formulas

    @Override
    public ArrayList<WorkSheetControlUploadBean> handleCreateJsons(ArrayList<WorksheetTemplateControl> controls, boolean isSublist, boolean isRowCreate) {
        // Builds one upload bean per value-carrying control, in the given order. A null control
        // list gives an empty list, and a null value is sent as an empty string.
        ArrayList<WorkSheetControlUploadBean> beans = new ArrayList<>();
        if (controls == null) {
            return beans;
        }
        for (WorksheetTemplateControl control : controls) {
            // layout-only fields (section lines, remarks) carry no value
            if (control.mType == 22 || control.mType == 10010 || WorkSheetControlUtils.checkIsSystemFiled(control.mControlId)) {
                continue;
            }
            WorkSheetControlUploadBean bean = new WorkSheetControlUploadBean();
            bean.controlid = control.mControlId;
            bean.controlname = control.mControlName;
            bean.type = control.mType;
            bean.value = control.value == null ? "" : control.value;
            // Only a sub-table with prepared rows has its value replaced by the rows' JSON. A
            // sub-table with null or empty controlBeans keeps the control's own value.
            if (control.mType == 34 && control.controlBeans != null && !control.controlBeans.isEmpty()) {
                // a sub-table carries its rows, each a list of cells
                bean.value = new Gson().toJson(control.controlBeans);
            }
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void checkControlValueUnique(final String controlId, final WorksheetTemplateControl control, int position) {
        // Only the edited control is sent, so the server checks this one field's value against the
        // sheet. The app id is null when the screen has no app detail.
        ArrayList<WorksheetTemplateControl> one = new ArrayList<>();
        one.add(control);
        run(mWorksheetViewData.checkFieldUnique(mView.getWorkSheetId(), mView.getAppDetailData() != null ? mView.getAppDetailData().appId : null,
                control.mType, receiveControls(one)), false, new Action1<CheckControlUnique>() {
            @Override
            public void call(CheckControlUnique result) {
                // A match with the row being edited is not a clash, because the answer names the
                // row that holds the value. The value counts as taken only when that row differs
                // from the current one. A null answer counts as free.
                boolean taken = result != null && !result.isSuccess && !TextUtils.equals(result.rowId, mView.getCurrentRowId());
                ArrayList<String> names = new ArrayList<>();
                if (taken) {
                    names.add(control.mControlName);
                }
                // The view always gets a list, empty when the value is free, together with whether
                // the screen is adding a record.
                mView.updateUniqueValueToast(names, mView.isAddRecord());
            }
        });
    }

    @Override
    public boolean checkRegexPass(WorksheetTemplateControl control, String uniqValue, ArrayList<WorksheetTemplateControl> items) {
        // Delegates to WorkSheetControlUtils, passing along the screen's add mode, its current
        // company and its subordinate users.
        return WorkSheetControlUtils.checkRegexPass(control, uniqValue, items, mView.isAddRecord(), mView.getCurrentCompany(), mView.getSubUsers());
    }

    /**
     * No two rows of the sub-table being edited may share a value of a field marked unique.
     */
    @Override
    public boolean checkSunRowCurrentRowUnique() {
        // Walks every sub-table field of the screen and stops at the first one holding a
        // duplicate. A screen without controls, or sub-tables without a row list, pass.
        ArrayList<WorksheetTemplateControl> controls = mView.getControls();
        if (controls == null) {
            return true;
        }
        for (WorksheetTemplateControl control : controls) {
            if (control.mType == 34 && control.mSunRows != null && !checkSunUniqueValueSame(control, null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkSunUniqueValueSame(WorksheetTemplateControl control, String value) {
        // Values seen so far, kept per column id. The same value in two different unique columns
        // is therefore not a clash.
        java.util.HashMap<String, java.util.HashSet<String>> seen = new java.util.HashMap<>();
        // control.mSunRows must be non-null. Deleted rows and rows without cells are skipped.
        for (SunRowData row : control.mSunRows) {
            if (row.isDelete || row.mControls == null) {
                continue;
            }
            for (WorksheetTemplateControl cell : row.mControls) {
                // Columns not marked unique, and empty cells, never take part, so any number of
                // rows may leave a unique column blank.
                if (!cell.isUnique || TextUtils.isEmpty(cell.value)) {
                    continue;
                }
                java.util.HashSet<String> values = seen.get(cell.mControlId);
                if (values == null) {
                    values = new java.util.HashSet<>();
                    seen.put(cell.mControlId, values);
                }
                // HashSet.add returns false for a value already present. With two live rows both
                // holding A in unique column X, the second add fails and the check returns false
                // at once. Comparison is exact string equality.
                if (!values.add(cell.value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A required sub-table needs at least one row that is not deleted.
     */
    @Override
    public boolean checkSunRowMustInput(WorksheetTemplateControl control, int position) {
        // true (the save stops) when a live row of the sub-table leaves a required field empty
        if (control.mSunRows == null) {
            // A sub-table without a row list passes this check.
            return false;
        }
        for (SunRowData row : control.mSunRows) {
            if (row.isDelete || row.mControls == null) {
                continue;
            }
            for (WorksheetTemplateControl cell : row.mControls) {
                // An empty JSON array counts as empty as well. Only the first empty required cell
                // is reported, as the please-enter text followed by the sub-table name, a dash and
                // the field name.
                if (cell.mRequired && (TextUtils.isEmpty(cell.value) || "[]".equals(cell.value))) {
                    mView.showMsg(getString(R.string.please_enter) + control.mControlName + " - " + cell.mControlName);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getFormaluteCurrentControlValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items, boolean isSunRow,
                                                  boolean isFromRow) {
        // Worked out by FormulaUtil from the current values of the other controls in items.
        return FormulaUtil.calculate(control, items);
    }

    @Override
    public void getFormulaControlValueNoMove(ArrayList<WorksheetTemplateControl> items, WorksheetTemplateControl control, AppDetailData appDetail) {
        // control is the changed field: the formulas (type 31) that name it are worked out again.
        for (WorksheetTemplateControl item : items) {
            // One pass over items, matched by a plain substring test on the data source
            // (formaluteControlValueWhenEdited looks for the id between dollar signs instead).
            // Only formulas naming the changed field are recalculated, and the changed control
            // itself never is. items must be non-null.
            if (item.mType == 31 && item != control && !TextUtils.isEmpty(item.mDataSource)
                    && item.mDataSource.contains(control.mControlId)) {
                item.value = FormulaUtil.calculate(item, items);
                mView.onControlValueUpdatedNotMove(item, false);
            }
        }
    }

    /**
     * The price in Chinese capital money characters (yuan, jiao, fen).
     */
    @Override
    public String calculateCapMoney(double price, WorksheetTemplateControl floatControl, WorksheetTemplateControl targetControl) {
        // Digit characters, the four in-group units and the group names. They are indexed by the
        // digit, by the position within a four-digit group, and by the group counted from the
        // right.
        String[] digits = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] units = {"", "拾", "佰", "仟"};
        String[] sections = {"", "万", "亿", "兆"};
        // Works on whole fen: the absolute price times 100, rounded, so 12.345 becomes 1235 fen.
        // The sign is restored only as a prefix at the end.
        long fen = Math.round(Math.abs(price) * 100);
        // Zero, and any amount that rounds below half a fen, gives the fixed zero-yuan text.
        if (fen == 0) {
            return "零元整";
        }
        long yuan = fen / 100;
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean zero = false;
        // Whole yuan are cut into groups of four digits from the right. Each group is written with
        // its digit units and followed by its group name, and the text is built right to left by
        // inserting at the front.
        while (yuan > 0) {
            int part = (int) (yuan % 10000);
            StringBuilder ps = new StringBuilder();
            boolean partZero = false;
            // Inside a group, a zero digit sets partZero only once a lower non-zero digit has been
            // written. Trailing zeros therefore add nothing, and a run of inner zeros adds one
            // zero mark: 1005 gives one thousand, zero, five.
            for (int i = 0; i < 4 && part > 0; i++) {
                int d = part % 10;
                if (d == 0) {
                    partZero = ps.length() > 0;
                } else {
                    ps.insert(0, digits[d] + units[i] + (partZero ? "零" : ""));
                    partZero = false;
                }
                part /= 10;
            }
            if (ps.length() > 0) {
                // zero, set while writing the lower group, adds a zero mark between this group and
                // the text already built. 10005 yuan gives one plus the ten-thousand name, then
                // zero, then five. A group of all zeros writes nothing, not even its group name.
                sb.insert(0, ps + sections[section] + (zero && sb.length() > 0 ? "零" : ""));
            }
            // Set for the next, higher group: true when the group just written is below 1000 and a
            // higher group exists.
            zero = yuan % 10000 < 1000 && yuan >= 10000;
            yuan /= 10000;
            section++;
        }
        // The yuan mark is written only when there are whole yuan, so 0.05 starts straight with
        // five fen.
        if (sb.length() > 0) {
            sb.append("元");
        }
        // jiao and fen are the last two digits of the fen total: 100520 fen gives jiao 2 and fen
        // 0, so 1005.20 ends with two jiao.
        int jiao = (int) (fen / 10 % 10);
        int f = (int) (fen % 10);
        // With neither jiao nor fen, the text ends with the whole-amount mark after the yuan mark.
        if (jiao == 0 && f == 0) {
            sb.append("整");
        } else {
            if (jiao > 0) {
                sb.append(digits[jiao]).append("角");
            } else if (sb.length() > 0) {
                sb.append("零");
            }
            if (f > 0) {
                sb.append(digits[f]).append("分");
            }
        }
        return (price < 0 ? "负" : "") + sb;
    }

    @Override
    public void calculateDetailDivEmbedValue(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items, AppDetailData appDetail,
                                             RowDetailData rowDetailData) {
        // Nothing is computed here. The view only redraws the control.
        mView.refreshItemByControl(control);
    }

    @Override
    public void refreshSummary(String value, String code, String worksheetId, View normalItemView, final WorksheetTemplateControl control,
                               final WorksheetTemplateControl summaryControl) {
        // The server works out the summary for the saved row, using the given sheet or the
        // screen's own. The answer is written into summaryControl before the view redraws it. The
        // triggering control may be null, and the view then gets a null id.
        run(mWorksheetViewData.getRepository().refreshSummary(worksheetIdOr(worksheetId), mView.getCurrentRowId(), summaryControl.mControlId), false,
                new Action1<String>() {
                    @Override
                    public void call(String s) {
                        summaryControl.value = s;
                        mView.refreshSummary(control != null ? control.mControlId : null, control, summaryControl);
                    }
                });
    }

    /**
     * A summary of a sub-table or relation field: the count of its rows, or the sum of one of
     * their number fields (the summary's data source names the field).
     */
    @Override
    public void formulateSummary(WorksheetTemplateControl control, WorksheetTemplateControl summaryControl, boolean isSublist) {
        // Works locally on the sub-table rows in memory, so unsaved rows count. Deleted rows are
        // skipped, but live rows without cells still count.
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        int count = 0;
        if (control.mSunRows != null) {
            for (SunRowData row : control.mSunRows) {
                if (row.isDelete) {
                    continue;
                }
                count++;
                if (row.mControls != null && !TextUtils.isEmpty(summaryControl.mSourceContrilId)) {
                    for (WorksheetTemplateControl cell : row.mControls) {
                        if (summaryControl.mSourceContrilId.equals(cell.mControlId) && !TextUtils.isEmpty(cell.value)) {
                            try {
                                // Non-numeric cells are skipped: cells 2.5, x and 3 give a sum of
                                // 5.5 and a row count of 3.
                                sum = sum.add(new java.math.BigDecimal(cell.value));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }
        }
        // With no source field the value is the row count; otherwise it is the sum. toPlainString
        // keeps very large or very small sums out of exponent form.
        summaryControl.value = TextUtils.isEmpty(summaryControl.mSourceContrilId) ? String.valueOf(count) : sum.toPlainString();
        mView.refreshSummary(control.mControlId, control, summaryControl);
    }

    /**
     * Days between the date value and today.
     */
    @Override
    public String formulateStaticDateBetweenToday(WorksheetTemplateControl control, String value, WorksheetTemplateControl targetControl,
                                                  boolean isSublist) {
        // Whole days from the date to now, truncated toward zero: a date two and a half days back
        // gives 2, and a future date gives zero or a negative count. parse ignores any text after
        // the date. A null or unparsable value gives an empty string.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
            long days = (new Date().getTime() - date.getTime()) / (24L * 3600 * 1000);
            return String.valueOf(days);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void getCurrentSheetAppId(String worksheetId) {
        // Loads the sheet's detail without a progress dialog. The view reads the app id from it.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, false, lang(), mView.context()), false,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.renderCurrentSheetAppId(detail);
                    }
                });
    }

    /**
     * Date formula fields (type 38) whose data sources name two date fields: the days between.
     */
    @Override
    public void formulaOneDate(ArrayList<WorksheetTemplateControl> allControls, WorksheetTemplateControl control, boolean isEditMode, boolean isRowCreate) {
        // Both ends are looked up by id in allControls: the start from mSourceContrilId and the
        // end from mDataSource. If either is missing, the result is cleared.
        WorksheetTemplateControl start = WorkSheetControlUtils.getControlById(allControls, control.mSourceContrilId);
        WorksheetTemplateControl end = WorkSheetControlUtils.getControlById(allControls, control.mDataSource);
        formateTwoDateDurationValue(control, start, end, "1", "1", false);
    }

    @Override
    public void formateTwoDateDurationValue(WorksheetTemplateControl control, WorksheetTemplateControl leftControl, WorksheetTemplateControl rightControl,
                                            String type, String dateDivType, boolean isDetailTableRow) {
        // A missing control or an empty value on either side clears the result.
        String left = leftControl != null ? leftControl.value : null;
        String right = rightControl != null ? rightControl.value : null;
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            control.value = "";
        } else {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // End minus start, in whole days truncated toward zero: three days apart gives 3,
                // and the same dates reversed give -3. Parse errors clear the result.
                long days = (format.parse(right).getTime() - format.parse(left).getTime()) / (24L * 3600 * 1000);
                control.value = String.valueOf(days);
            } catch (Exception e) {
                control.value = "";
            }
        }
        // The view redraws the control in every case, whether filled or cleared.
        mView.refreshItemByControl(control);
    }

    @Override
    public void makeControlShowOrHideMap(WorksheetTemplateControl control, String ruleItemId, boolean show) {
        // the record screen hands a show/hide rule item's decision for the control, kept under the
        // item's id: getShowOrHide() joins them
        if (control.mShowOrHideHasMap == null) {
            // The map is created on first use and keeps insertion order. A second decision for the
            // same rule item replaces the first.
            control.mShowOrHideHasMap = new LinkedHashMap<>();
        }
        control.mShowOrHideHasMap.put(ruleItemId, show);
        mView.refreshItemByControl(control);
    }

    @Override
    public void formaluteControlValueWhenEdited(WorksheetTemplateControl value, ArrayList<String> addControlIdList, ArrayList<String> removeControlIdList,
                                                String controlId, ArrayList<WorksheetTemplateControl> items, boolean isSublist) {
        if (items == null) {
            return;
        }
        for (WorksheetTemplateControl item : items) {
            // Only formulas whose data source holds the id wrapped in dollar signs are
            // recalculated, so a changed id ab does not match a source naming abc.
            if (item.mType == 31 && item.mDataSource != null && item.mDataSource.contains("$" + controlId + "$")) {
                item.value = FormulaUtil.calculate(item, items);
                // Each recalculated formula is handed to the view as soon as it is done, in list
                // order.
                mView.formaluteCurrentControlValue(item, items, false, false);
            }
        }
    }

    @Override
    public void controlValueUpdatedHandle(WorksheetTemplateControl value, ArrayList<String> addControlIdList, ArrayList<String> removeControlIdList,
                                          String controlId, ArrayList<WorksheetTemplateControl> items, boolean isSublist) {
        // Formulas are recalculated before the view hears of the change, so what it redraws
        // already carries the new formula values.
        formaluteControlValueWhenEdited(value, addControlIdList, removeControlIdList, controlId, items, isSublist);
        mView.onControlValueUpdated(value, false, null, false);
    }

    @Override
    public void getControlBarCodeDateSource(WorksheetTemplateControl control, WorksheetTemplateControl downItem, AppDetailData appDetail, boolean isEditMode) {
        // The field takes the value of the item it reads from, or an empty string when there is
        // none.
        control.value = downItem != null ? downItem.value : "";
        mView.refreshItemByControl(control);
    }

    /**
     * The server's values of the formula fields of the saved row.
     */
    @Override
    public void getFormulaControlValue(ArrayList<WorksheetTemplateControl> items, WorksheetTemplateControl currentDateItem, AppDetailData appDetail,
                                       boolean isSublist) {
        // A row not yet saved has no server values. Formulas are then worked out locally in list
        // order, and the view redraws them all together.
        String rowId = mView.getCurrentRowId();
        if (TextUtils.isEmpty(rowId)) {
            for (WorksheetTemplateControl item : items) {
                if (item.mType == 31) {
                    item.value = FormulaUtil.calculate(item, items);
                }
            }
            mView.refreshCalculateValue();
            return;
        }
        // A saved row asks the server for its formula values, without a dialog. On failure,
        // formulaError runs after SimpleSubscriber's own error handling.
        mWorksheetViewData.getFormulaControlValue(mView.getWorkSheetId(), rowId)
                .compose(RxUtil.<ArrayList<FormulaIdValue>>common(mView))
                .compose(this.<ArrayList<FormulaIdValue>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<FormulaIdValue>>() {
                    @Override
                    public void onNext(ArrayList<FormulaIdValue> values) {
                        mView.updateFormulaValue(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.formulaError();
                    }
                });
    }

    @Override
    public void handleCreateSunRelevanceData(ArrayList<WorksheetTemplateControl> controls, boolean next, boolean isCreateNext, View createNextView,
                                             boolean isAutoSubmit) {
        // a sub-table row made in its editor is kept with the parent record: the editor hands it back
        fillSunRowBeans(controls);
        // The sub-table cells are filled first so the handed-back beans carry current rows. No
        // worksheet id is passed, since nothing is written at this point.
        mView.createSunRowLocalSuccess(handleCreateJsons(controls, true, true), null, next, isCreateNext, createNextView, isAutoSubmit);
    }

    /** Each sub-table field of the controls carries its live rows as cells (controlBeans) for saving. */
    private void fillSunRowBeans(ArrayList<WorksheetTemplateControl> controls) {
        // Replaces controlBeans on each sub-table field with one bean list per live row, rebuilt
        // from scratch on every call. Deleted rows and rows without cells are left out. Only
        // fields of the given list are visited.
        for (WorksheetTemplateControl control : controls) {
            if (control.mType == 34 && control.mSunRows != null) {
                ArrayList<ArrayList<WorkSheetControlUploadBean>> rows = new ArrayList<>();
                for (SunRowData row : control.mSunRows) {
                    if (!row.isDelete && row.mControls != null) {
                        rows.add(handleCreateJsons(row.mControls, true, true));
                    }
                }
                control.controlBeans = rows;
            }
        }
    }

    /**
     * A field's default from its function: the current user, today, or the default value.
     */
    @Override
    public void getControlFuncDefault(WorksheetTemplateControl control, boolean isSublist, boolean isRowCreate) {
        // A field that already has a value keeps it, and the view is not asked to redraw it.
        if (!TextUtils.isEmpty(control.value)) {
            return;
        }
        // A set default wins. Without one, type 15 gets today's date and type 16 gets now to the
        // minute, both formatted with the US locale. Any other field stays empty but is still
        // redrawn.
        if (!TextUtils.isEmpty(control.mDefault)) {
            control.value = control.mDefault;
        } else if (control.mType == 15 || control.mType == 16) {
            control.value = new SimpleDateFormat(control.mType == 15 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        }
        mView.refreshItemByControl(control);
    }

    @Override
    public void checkDivReporNeedRefresh(WorksheetTemplateControl items, String errorMsg) {
        // Only redraws the given control.
        mView.refreshItemByControl(items);
    }

    @Override
    public void checkValidateRegx(WorksheetTemplateControl control, ArrayList<ImageFile> imagePahts, ImageSelectResultEvent imageEvent,
                                  FileSelectResultEvent fileEvent, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd event, LinkFileEvent linkFileEvent,
                                  List<AttachmentUploadInfo> resultList) {
        // Hands every kind of selection straight to the attachment upload screen.
        mView.intoAttachmentUploadActivity(imagePahts, imageEvent, fileEvent, nodeEvent, event, linkFileEvent, resultList);
    }

    /**
     * Files over the company's size limit are refused; others go on to the upload screen.
     */
    @Override
    public void checkSelectFileOver(long defaultMaxSize, String errorMsg, ArrayList<ImageFile> imagePaths, ImageSelectResultEvent imageEvent,
                                    FileSelectResultEvent event, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd videoEvent, LinkFileEvent linkFileEvent,
                                    List<AttachmentUploadInfo> qiNiuUploadInfos) {
        // Only local images count toward the total, by file length on disk. A file that cannot be
        // found adds 0, as File.length returns for it.
        long total = 0;
        if (imagePaths != null) {
            for (ImageFile file : imagePaths) {
                total += new java.io.File(file.getPath()).length();
            }
        }
        // A limit of zero or less means no limit. With a limit of 5 MB, two 3 MB images total 6 MB
        // and open the over-limit dialog instead of the upload screen.
        if (defaultMaxSize > 0 && total > defaultMaxSize) {
            mView.showAttachmentOverDialog(errorMsg);
        } else {
            mView.trueIntoAttachmentUploadActivity(imagePaths, imageEvent, event, nodeEvent, videoEvent, linkFileEvent, qiNiuUploadInfos, "");
        }
    }

    @Override
    public void checkOcrShowErrorNum(EventOCRControlBackData event) {
        // Only resets the view's OCR position and list.
        mView.resetOcrIndexAndList();
    }

    /**
     * Filters for a multi-level field: mode 1 the filter on the top level (the field's own
     * filters), mode 2 the filter on its data source (the rows the field may show).
     */
    @Override
    public String getMultipleTopFilters(WorksheetTemplateControl controlChange, WorkSheetDetail appDetail, int position) {
        // A field without advanced settings has no filters.
        if (controlChange.mWorkSheetRowAdvanceSetting == null) {
            return null;
        }
        // Position 1 reads the top-level filters, and any other position reads the data-source
        // filters.
        String filters = position == 1 ? controlChange.mWorkSheetRowAdvanceSetting.topfilters : controlChange.mWorkSheetRowAdvanceSetting.filters;
        // An empty string or an empty JSON array means no filter and gives null.
        return TextUtils.isEmpty(filters) || "[]".equals(filters) ? null : filters;
    }

    @Override
    public String getUserWaterMark() {
        // Built by WorkSheetControlUtils from the current user.
        return WorkSheetControlUtils.getUserWaterMark(getCurUser());
    }

    @Override
    public QuickJS initQuickJs() {
        // A runtime failure while creating the runtime leaves the field null and returns null, so
        // callers must check before use.
        try {
            mQuickJS = QuickJS.createRuntime();
        } catch (RuntimeException e) {
            mQuickJS = null;
        }
        return mQuickJS;
    }

    @Override
    public void closeQuickJs() {
        // Closing twice is harmless, because the field is cleared after the first close.
        if (mQuickJS != null) {
            mQuickJS.close();
            mQuickJS = null;
        }
    }

    // endregion

    // region rules, queries, settings

    @Override
    public void getControlRules(String worksheetId, final boolean isSublist, final boolean isEditMode) {
        // The rules are read for the given sheet or the screen's own, with 1 as the second
        // argument and no dialog.
        run(mWorksheetViewData.getRepository().getControlRules(worksheetIdOr(worksheetId), 1), false, new Action1<List<WorkSheetControlRule>>() {
            @Override
            public void call(List<WorkSheetControlRule> rules) {
                // the add-record callers ask with true: the rules then also build the new record's form
                mView.renderControlRules(rules, isSublist, true, isEditMode);
            }
        });
    }

    @Override
    public void getQueryBySheetId(String controlId) {
        // Reads the queries of the screen's worksheet, and the view receives the whole list.
        run(mWorksheetViewData.getRepository().getQueryByWorkSheetId(mView.getWorkSheetId()), false, new Action1<ArrayList<WorkSheetQuery>>() {
            @Override
            public void call(ArrayList<WorkSheetQuery> queries) {
                mView.renderWorkSheetQuery(queries);
            }
        });
    }

    /**
     * A query field: rows of the query's worksheet; the first row's value fills the field (a
     * sub-table gets all rows).
     */
    @Override
    public void getQueryRowsAndSetValue(String worksheetId, final WorkSheetQuery data, final WorksheetTemplateControl control, final boolean isSublist,
                                        ArrayList<WorksheetTemplateControl> items, boolean isFightFilter) {
        // Counted before sending, so hasQueryLoading is true from here until the answer or an
        // error arrives.
        mQueryLoading++;
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(data.sourceId);
        // The query's conditions go as JSON of its items, or as null when it has none.
        q.filterControls = data.items != null ? new Gson().toJson(data.items) : null;
        // A sub-table takes up to 1000 rows. Any other field needs only the first row.
        q.pageSize = control.mType == 34 ? RELATION_PAGE_SIZE : 1;
        q.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(q)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Lowered as soon as the answer arrives, whichever branch follows.
                        mQueryLoading--;
                        if (control.mType == 34) {
                            ArrayList<WorkSheetRecordHistoryEntity> list = new ArrayList<>();
                            list.add(entity);
                            mView.renderQuerySunRows(list, control, data);
                            return;
                        }
                        String value = "";
                        if (entity.mDatas != null && entity.mDatas.length > 0) {
                            try {
                                // The first row's value comes from the field named by
                                // mSourceContrilId, or from the control's own id when that is
                                // null. A row that does not parse leaves the value empty.
                                JsonObject row = JsonParser.parseString(entity.mDatas[0]).getAsJsonObject();
                                String source = control.mSourceContrilId != null ? control.mSourceContrilId : control.mControlId;
                                value = WorksheetViewData.valueOf(row, source);
                            } catch (Exception ignored) {
                            }
                        }
                        // The view always gets a value, possibly empty, with the last flag true.
                        mView.renderQueryValue(data, value, control, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Lowered on error as well, so a failed query does not leave
                        // hasQueryLoading stuck at true.
                        mQueryLoading--;
                    }
                });
    }

    @Override
    public boolean hasQueryLoading() {
        // True while any query-field request is still outstanding.
        return mQueryLoading > 0;
    }

    @Override
    public void addQuerySunRows(ArrayList<WorkSheetRecordHistoryEntity> items, WorksheetTemplateControl control, WorkSheetQuery response,
                                boolean querySelected, boolean isSublist) {
        // Each entity's rows are appended as list entities, with the unnamed text as the title
        // fallback.
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        // The first entity, or an empty one when there are none, goes to the view as the page the
        // rows came from.
        WorkSheetRecordHistoryEntity first = items.isEmpty() ? new WorkSheetRecordHistoryEntity() : items.get(0);
        for (WorkSheetRecordHistoryEntity item : items) {
            mWorksheetViewData.generatedEntity(rows, item, 1, getString(R.string.unnamed), true, null, null, false);
        }
        mView.addQuerySunRowsSuccess(rows, first, control, true, querySelected);
    }

    @Override
    public void handleQueryRelevanceRowValue(WorksheetTemplateControl it, ArrayList<WorksheetRecordListEntity> records2Find, ArrayList<String> ids2find) {
        // A null id list keeps every record. Otherwise only records whose row id is in the list
        // are kept.
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        for (WorksheetRecordListEntity entity : records2Find) {
            if (ids2find == null || ids2find.contains(entity.mRowId)) {
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                // Each kept record becomes relation data of type 8 with its row id, title and
                // source value. The field's value becomes the JSON array of these.
                data.type = 8;
                data.sid = entity.mRowId;
                data.name = entity.mTitle;
                data.sourcevalue = entity.sourceValue;
                rows.add(data);
            }
        }
        it.value = new Gson().toJson(rows);
        mView.refreshItemByControl(it);
    }

    @Override
    public void handleQueryTextValue(WorkSheetQuery items, String newValue, WorksheetTemplateControl control, boolean b) {
        // The value is set before rendering so the view reads the new text.
        control.value = newValue;
        mView.renderQueryValue(items, newValue, control, b);
    }

    @Override
    public void getAdvancedSetting(String source, String controlId) {
        // The request body is JSON with the worksheet and control ids. A failure while building it
        // is shown on the view and nothing is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("worksheetId", source);
            json.put("controlId", controlId);
            run(mWorksheetViewData.getRepository().getWorkSheetAdvanceSetting(okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString())), false, new Action1<WorkSheetDetailAdvanceSetting>() {
                @Override
                public void call(WorkSheetDetailAdvanceSetting setting) {
                    mView.renderDetailAdvancedSetting(setting);
                }
            });
        } catch (Exception e) {
            mView.showError(e);
        }
    }

    @Override
    public void getMemberPermission(String viewId) {
        // Two independent reads run side by side, so the summary role and the permissions may
        // arrive in either order.
        run(mWorksheetViewData.getRepository().getEntitySummaryRole(2, mView.getWorkSheetId()), false, new Action1<ArrayList<SummaryRole>>() {
            @Override
            public void call(ArrayList<SummaryRole> roles) {
                // Only the first summary role is used, and an empty or null list loads nothing.
                if (roles != null && !roles.isEmpty()) {
                    mView.loadSummaryRole(roles.get(0));
                }
            }
        });
        run(mWorksheetViewData.getRepository().getUserEntityPermission(getCurUserAccountId(), mView.getWorkSheetId()), false,
                new Action1<ArrayList<Integer>>() {
                    @Override
                    public void call(ArrayList<Integer> permissions) {
                        // The current user's permission codes on the screen's worksheet go to the
                        // view as received.
                        mView.loadRolePermissions(permissions);
                    }
                });
    }

    // endregion

    // region the row

    @Override
    public void getWorkSheetInfo(String id, String rowId, final boolean isSunRow, RowDetailData rowDetailEntityData, boolean silent,
                                 WorkSheetDetail worksheetDetails) {
        // The app id is sent when the screen has app detail, and null otherwise. silent turns off
        // the progress dialog.
        String appId = mView.getAppDetailData() != null ? mView.getAppDetailData().appId : null;
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetIdOr(id), true, appId, true, lang(), mView.context()), !silent,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        // Result codes 1 and 0 both count as loaded. Any other code sends the user
                        // to the error screen with that code, and nothing is rendered.
                        if (detail.mResultCode != 1 && detail.mResultCode != 0) {
                            mView.intoErrorActivity(detail.mResultCode);
                            return;
                        }
                        // the third flag is true where the fragment then needs the row itself (startInitData)
                        mView.renderWorkSheetDetail(detail, isSunRow);
                        // a new record (or a button's add/edit) builds its form once the detail is in; a workflow's row follows
                        if (mView.isAddRecord()) {
                            // Add mode takes precedence over workflow mode, so at most one of the
                            // two follow-ups runs.
                            mView.handleInitAddRecordData();
                        } else if (mView.isFromWorkFlow()) {
                            mView.initAddData();
                        }
                    }
                });
    }

    @Override
    public void getRowById(String worksheetId, String rowId, int position, String appId, String viewId, boolean isSunRow, WorkSheetView currentView,
                           boolean silent, final boolean needLoad, WorkSheetDetail worksheetDetails, String tagName) {
        // silent turns off the progress dialog, and needLoad is passed through to the view.
        run(mWorksheetViewData.getRowById(worksheetIdOr(worksheetId), rowId, 1, getString(R.string.title), viewId, appId, lang()), !silent,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        // Same result-code gate as getWorkSheetInfo: codes other than 1 and 0 lead
                        // to the error screen.
                        if (rowDetailData.resultCode != 1 && rowDetailData.resultCode != 0) {
                            mView.intoErrorActivity(rowDetailData.resultCode);
                            return;
                        }
                        mView.renderDetail(rowDetailData, needLoad);
                    }
                });
    }

    @Override
    public void refreshBtnEditRowValue(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView,
                                       boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails, String tagName) {
        // Unlike getRowById, no result-code check runs before the view refreshes the button-edit
        // row.
        run(mWorksheetViewData.getRowById(worksheetIdOr(worksheetId), rowId, 1, getString(R.string.title), viewId, appId, lang()), !silent,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.refreshBtnEditRow(rowDetailData);
                    }
                });
    }

    @Override
    public void getBtnEditRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView,
                                  boolean isViewUpdate) {
        // Always runs with the dialog (silent false) and needLoad true, with no detail and no tag.
        refreshBtnEditRowValue(worksheetId, rowId, position, viewId, appId, isSunRow, currentView, false, true, null, null);
    }

    @Override
    public void getBtnRelevanceEditCurrentRowDetail(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow,
                                                    WorkSheetView currentView, final WorkSheetRowBtn currentBtn, boolean isViewUpdate) {
        // Uses worksheetId as given, without falling back to the screen's sheet, and always shows
        // the dialog.
        run(mWorksheetViewData.getRowById(worksheetId, rowId, 1, getString(R.string.title), viewId, appId, lang()), true, new Action1<RowDetailData>() {
            @Override
            public void call(RowDetailData rowDetailData) {
                mView.startHnaldeCurrentRelevanceBtnEdit(currentBtn, null, rowDetailData);
            }
        });
    }

    @Override
    public void getSunRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView) {
        // Loads a sub-table row with the dialog and hands it to the view whole.
        run(mWorksheetViewData.getRowById(worksheetId, rowId, 1, getString(R.string.title), viewId, appId, lang()), true, new Action1<RowDetailData>() {
            @Override
            public void call(RowDetailData rowDetailData) {
                mView.renderSunRowDetail(rowDetailData);
            }
        });
    }

    @Override
    public boolean getSunRowIdsValue(WorksheetTemplateControl control) {
        // True when the sub-table holds any row, deleted ones included.
        return control.mSunRows != null && !control.mSunRows.isEmpty();
    }

    @Override
    public void getRowDetailAndSendH5Response(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow,
                                              WorkSheetView currentView, boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails,
                                              ArrayList<WorksheetTemplateControl> formulaControlList, ArrayList<WorksheetTemplateControl> saveNewControlValueList,
                                              String callbackId) {
        // Reads the row and hands it to the view so it can answer the H5 page.
        run(mWorksheetViewData.getRowById(worksheetIdOr(worksheetId), rowId, 1, getString(R.string.title), viewId, appId, lang()), !silent,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.sendUpdateRowToH5Response(rowDetailData);
                    }
                });
    }

    @Override
    public void getRelevanceRowByIdCheck(String worksheetId, String rowId, int position, String viewId, String appId) {
        // Reads the row through the check variant, which takes appId before viewId. The view gets
        // both the relation form of the row and its controls.
        run(mWorksheetViewData.getRowByIdCheck(worksheetId, rowId, 1, getString(R.string.title), appId, viewId, true), true,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.addRelevanceRowData(mWorksheetViewData.changeToWorkSheetRelevanceRowData(rowDetailData), rowDetailData.receiveControls);
                    }
                });
    }

    /**
     * Adds the row, or updates the resumed draft. The answer's data is the row, handed to the screen as a one-row page.
     */
    @Override
    public void createWorkSheetRow(String worksheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String workflowId, String rowId,
                                   WorkSheetRowBtn currentBtn, String workSheetId, boolean isSunRow, AddRowMasterRecord masterRecord, final View addView,
                                   final boolean isContinueCreate, String training, final boolean createByFloatBall, boolean isFromScan) {
        // Sub-table cells must be filled before receiveControls runs. Otherwise sub-table fields
        // go out with whatever controlBeans or value they held before.
        fillSunRowBeans(controls);
        String socketId = util().socketManager().getSocketId();
        // Taken now, before the async write, so the answer is paired with the template the screen
        // had at save time. isContinueCreate then picks between updating the resumed draft, whose
        // row id arrives in workSheetId, and adding a new row.
        final WorksheetTemplateEntity template = currentTemplate();
        // the screen's save-draft button keeps the row as a draft (the draft list's getType 21); a resumed draft
        // (isContinueCreate, its row id in workSheetId) is updated in place
        boolean saveDraft = addView != null && addView.getId() == R.id.tv_save_draft;
        (isContinueCreate ? mWorksheetViewData.updateWorksheetRow(worksheetIdOr(worksheetId), mView.getWorkSheetViewId(), receiveControls(controls),
                socketId, appId, workSheetId, training, saveDraft, null, null, null)
                : mWorksheetViewData.addWorksheetRow(worksheetIdOr(worksheetId), receiveControls(controls), appId, socketId, null, mView.getWorkSheetViewId(),
                currentBtn != null ? currentBtn.btnId : null, masterRecord != null ? masterRecord.worksheetId : null,
                masterRecord != null ? masterRecord.rowId : null, 0, saveDraft ? "draft" : null))
                .compose(RxUtil.<ResponseBody>commonWithDialog(mView))
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // An envelope with success false shows its error_msg. On success the
                            // returned row is wrapped as a one-row page. The second flag to
                            // renderCreateSuccess is true for a new row and false for an updated
                            // draft.
                            JSONObject json = readEnvelope(body);
                            mView.renderCreateSuccess(historyOfRow(json.opt("data"), template), !isContinueCreate, false, addView, createByFloatBall,
                                    false);
                        } catch (Exception e) {
                            mView.showError(e, e.getMessage());
                        }
                    }
                });
    }

    /**
     * A sub-table row is not written on its own: it is kept with the parent row until the parent
     * is saved.
     */
    @Override
    public void createWorkSheetSunRow(String worksheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String workflowId, String rowId,
                                      WorkSheetRowBtn currentBtn, String workId, String workSheetId, String parentControlId, String parentRowId,
                                      boolean isSunRow, boolean isContinueCreate, String training) {
        // Nothing is sent to the server. The cells go back to the view with the worksheet id, and
        // next is passed as the opposite of isContinueCreate.
        mView.createSunRowLocalSuccess(handleCreateJsons(controls, true, true), worksheetId, !isContinueCreate, false, null, false);
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity data, int i, String viewId, String appId) {
        // Converts the added record's page into list entities, with the unnamed text as title
        // fallback, before the view adds them.
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorksheetViewData.generatedEntity(list, data, 1, getString(R.string.unnamed), false, null, null, false);
        mView.renderAddSuccess(list, data, i, viewId);
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity data) {
        // Same conversion as addRecord. getWorkSheetRowEntities sends its pages through here.
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorksheetViewData.generatedEntity(list, data, 1, getString(R.string.unnamed), false, null, null, false);
        mView.handleRecordSuccess(list, data);
    }

    /**
     * Writes the changed cells (values); trueValues are handed back as they were. The workflow
     * listener hears the result; a workflow's instanceId and workId go with the update.
     */
    @Override
    public void updateRow(final String id, final String rowId, final ArrayList<WorksheetTemplateControl> values,
                          final ArrayList<WorksheetTemplateControl> trueValues, String sourceId, String workflowId, String instanceId, String workId,
                          final WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener, WorkSheetRowBtn currentBtn, String worksheetId,
                          ArrayList<String> ids, String saveRowReason) {
        // Sub-table cells are filled first, for the same reason as in createWorkSheetRow.
        fillSunRowBeans(values);
        String appId = mView.getAppDetailData() != null ? mView.getAppDetailData().appId : null;
        // The write goes to the worksheetId argument, or the screen's sheet, rather than to id. A
        // button edit is marked with btn, and the workflow instance and work ids go along.
        mWorksheetViewData.updateWorksheetRow(worksheetIdOr(worksheetId), mView.getWorkSheetViewId(), receiveControls(values),
                util().socketManager().getSocketId(), appId, rowId, saveRowReason, false, currentBtn != null ? "btn" : null, instanceId, workId)
                .compose(RxUtil.<ResponseBody>commonWithDialog(mView))
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Order on success: the envelope is checked, then other screens hear
                            // EventUpdateRow, then this view, then the listener with true. An
                            // answer with success false stops before the event and reports false
                            // instead.
                            readEnvelope(body);
                            MDEventBus.getBus().post(new EventUpdateRow(rowId, values));
                            mView.updateRowSuccess(values, rowId, trueValues);
                            if (listener != null) {
                                listener.updateSuccess(true, getCurUserAccountId());
                            }
                        } catch (Exception e) {
                            mView.showError(e, e.getMessage());
                            if (listener != null) {
                                listener.updateSuccess(false, getCurUserAccountId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports false to the listener as well.
                        super.onError(e);
                        if (listener != null) {
                            listener.updateSuccess(false, getCurUserAccountId());
                        }
                    }
                });
    }

    @Override
    public void updateRowTitle(String worksheetId, String rowId, final WorksheetTemplateControl control, String oldVal, String appId, final String title) {
        // The title goes into the control first, since receiveControls serialises control.value.
        // Only that one control is written.
        control.value = title;
        ArrayList<WorksheetTemplateControl> one = new ArrayList<>();
        one.add(control);
        mWorksheetViewData.updateWorksheetRow(worksheetId, mView.getWorkSheetViewId(), receiveControls(one), util().socketManager().getSocketId(), appId,
                rowId)
                .compose(RxUtil.<ResponseBody>commonWithDialog(mView))
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The view hears the new title only when the envelope reports success.
                            readEnvelope(body);
                            mView.updateTitleSuccess(title);
                        } catch (Exception e) {
                            mView.showError(e, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleteRow(String id, final String rowId, String reason, String id2) {
        // The view id is captured so the delete event names the view the row was removed from.
        final String viewId = mView.getWorkSheetViewId();
        String appId = mView.getAppDetailData() != null ? mView.getAppDetailData().appId : null;
        run(mWorksheetViewData.deleteWorksheetRows(worksheetIdOr(id), rowId, util().socketManager().getSocketId(), viewId, appId), true,
                new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        // Other screens hear of the delete through the event bus before this view
                        // does.
                        MDEventBus.getBus().post(new EventDeleteRow(rowId, viewId));
                        mView.deletesSuccess(rowId);
                    }
                });
    }

    @Override
    public void restoreRow(String id, final String rowId, String reason, String id2, boolean isContinue) {
        // Restores the single row in the screen's view. The event bus tells other screens before
        // this view updates.
        run(mWorksheetViewData.restoreWorksheetRows(worksheetIdOr(id), null, mView.getWorkSheetViewId(), rowId, false), true,
                new Action1<ResultCountEntity>() {
                    @Override
                    public void call(ResultCountEntity resultCountEntity) {
                        MDEventBus.getBus().post(new EventRestoreRowSuccess(rowId));
                        mView.restoreRowSuccess(rowId);
                    }
                });
    }

    @Override
    public void removeRowCompletely(final String rowId, String id, String rowId1, String viewId) {
        // Removes the row for good, using the viewId argument rather than the screen's view. Other
        // screens hear of it first.
        run(mWorksheetViewData.removeWorksheetRowComplete(worksheetIdOr(id), null, viewId, rowId), true, new Action1<ResultCountEntity>() {
            @Override
            public void call(ResultCountEntity resultCountEntity) {
                MDEventBus.getBus().post(new EventRemoveRowCompletelySuccess(rowId));
                mView.removeRowCompletelySucess(rowId);
            }
        });
    }

    @Override
    public void updateNewRowOwner(String appId, String worksheetId, final Contact contact, String viewId, String appId2) {
        // The current row's owner becomes the chosen contact. Only a TRUE answer updates the view,
        // so false or null leaves the shown owner unchanged.
        run(mWorksheetViewData.updateWorksheetRowsOwner(worksheetId, mView.getCurrentRowId(), contact.contactId, viewId, appId), true,
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            mView.updateOwnerAccount(contact);
                        }
                    }
                });
    }

    @Override
    public void getWorkItem(String id, String rowId) {
        // Resolves the workflow's worksheet and row ids, which the view then uses to load the row.
        run(mWorksheetViewData.getRepository().getWorkItem(id, rowId), true, new Action1<WorkSheetAndRowIdData>() {
            @Override
            public void call(WorkSheetAndRowIdData data) {
                mView.getWorkflowRowDetail(data);
            }
        });
    }

    @Override
    public void getWorkFlowDetail(String id, String rowId, ArrayList<WorkflowFormProperties> formProperties, WorkSheetDetail worksheetDetail) {
        // Loads the row as seen inside a workflow and renders it like a normal row read, with
        // needLoad true.
        run(mWorksheetViewData.getWorkFlowRowById(9, id, rowId, lang()), true, new Action1<RowDetailData>() {
            @Override
            public void call(RowDetailData rowDetailData) {
                mView.renderDetail(rowDetailData, true);
            }
        });
    }

    @Override
    public void checkRowIsViewData(String worksheetId, String viewId, String title, int pageSize, String appId) {
        // Checks, without a dialog, whether the current row is still part of the given view.
        run(mWorksheetViewData.getRowByIdCheck(worksheetId, mView.getCurrentRowId(), 1, title, appId, viewId, true), false,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        if (!rowDetailData.isViewData) {
                            // A row outside the view sends the user to the error screen. Result
                            // code 0 becomes 4, and any other code is passed on as is.
                            mView.intoErrorActivity(rowDetailData.resultCode == 0 ? 4 : rowDetailData.resultCode);
                        }
                    }
                });
    }

    @Override
    public void getDraftRowsCount(String appId, String worksheetId) {
        // the record screen asks with (its app id, its worksheet id)
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(worksheetIdOr(worksheetId));
        // Only the total matters, so one row per page is requested and mCount is read from the
        // answer.
        q.appId = appId;
        q.pageSize = 1;
        q.getType = WorksheetViewData.GET_TYPE_DRAFT;
        run(mWorksheetViewData.queryRows(q), false, new Action1<WorkSheetRecordHistoryEntity>() {
            @Override
            public void call(WorkSheetRecordHistoryEntity entity) {
                mView.renderDraftCount(entity.mCount);
            }
        });
    }

    @Override
    public void getWorkSheetRowEntities(String worksheetId, String id, int pageIndex, String keywords, String sortId, String rowId, int pageSize, int offset,
                                        int position, boolean pageIndex2, int sortType, String pageSize2, boolean offset2, String position2,
                                        String notShowCount, String counttype, String appId, String viewId, WorksheetTemplateControl counttype2) {
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(worksheetId);
        q.pageIndex = pageIndex;
        // A page size of zero or less falls back to 20.
        q.pageSize = pageSize > 0 ? pageSize : PAGE_SIZE;
        q.keyWords = keywords;
        q.appId = appId;
        q.viewId = viewId;
        // The flag passed to sortJson is false only when sortType is 1.
        q.sortControls = WorksheetViewData.sortJson(sortId, sortType != 1);
        run(mWorksheetViewData.queryRows(q), false, new Action1<WorkSheetRecordHistoryEntity>() {
            @Override
            public void call(WorkSheetRecordHistoryEntity entity) {
                // Results go through handleRecord, which converts them before the view sees them.
                handleRecord(entity);
            }
        });
    }

    @Override
    public void getEntityRowId(final WorksheetRecordListEntity entity, String rowId) {
        // Reads the row from the entity's own worksheet and hands back the row id the server
        // returned.
        run(mWorksheetViewData.getRowById(entity.mWsid, rowId, 1, getString(R.string.title), null, null, lang()), false, new Action1<RowDetailData>() {
            @Override
            public void call(RowDetailData rowDetailData) {
                mView.updateEntityRelevanceRow(entity, rowDetailData, rowDetailData.rowId);
            }
        });
    }

    @Override
    public void getOrginDetailAndEditFiled(RowDetailData rowDetailEntityData, WorkSheetRowBtn worksheetRowBtn,
                                           ArrayList<WorksheetTemplateControl> saveControlValueList, WorkSheetDetail worksheetDetail, String worksheetId, String id,
                                           String rowId, int position, WorkSheetView currentView, Class targetActivity, FragmentActivity activity, String appId,
                                           boolean isSunRow, String viewName, ArrayList<WorksheetRecordListEntity> items) {
        // The given values are written as both the changed and the handed-back values, with no
        // workflow ids and no listener.
        updateRow(worksheetId, rowId, saveControlValueList, saveControlValueList, null, null, null, null, null, worksheetRowBtn, worksheetId, null, null);
    }

    @Override
    public void getRowByInnerUrl(String url) {
        // The share id is the text after the last slash. A url without a slash is used whole, and
        // a null url gives a null share id.
        String shareId = url == null ? null : url.substring(url.lastIndexOf('/') + 1);
        getShareInfoByShareId(shareId);
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        // Resolves the share into its ids and hands them to the view.
        run(mWorksheetViewData.getShareInfoByShareId(shareId), true, new Action1<WorkSheetShareIds>() {
            @Override
            public void call(WorkSheetShareIds ids) {
                mView.renderShareInfo(ids);
            }
        });
    }

    @Override
    public void getButtonInfo(String appId, String id, String viewId, String rowId) {
        // Reads the buttons of the row in the given view, using the screen's sheet when no id is
        // given.
        run(mWorksheetViewData.getWorkSheetBtns(appId, worksheetIdOr(id), viewId, rowId, lang()), false, new Action1<ArrayList<WorkSheetRowBtn>>() {
            @Override
            public void call(ArrayList<WorkSheetRowBtn> btns) {
                mView.renderRowBtns(btns);
            }
        });
    }

    /**
     * A custom button's workflow over the given rows.
     */
    @Override
    public void startProcess(String id, ArrayList<String> rowId, final WorkSheetRowBtn currentBtn) {
        try {
            // the body the button list sends too: appId is the worksheet, with the rows and the button
            StartWorkFlowProcessBody body = new StartWorkFlowProcessBody();
            body.appId = worksheetIdOr(id);
            body.rowIds = rowId;
            body.btnId = currentBtn != null ? currentBtn.btnId : null;
            // The process body is sent as JSON with a progress dialog.
            mWorkflowViewData.startProcess(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)))
                    .compose(RxUtil.<Boolean>commonWithDialog(mView))
                    .compose(this.<Boolean>bindToDestroyEvent())
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            // The answer is passed on as received, null included.
                            mView.startProcessResult(success, currentBtn);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request reports false, after SimpleSubscriber's own error
                            // handling.
                            mView.startProcessResult(false, currentBtn);
                        }
                    });
        } catch (Exception e) {
            // A failure while building or sending the body reports false as well, so the view gets
            // a result on every path.
            mView.startProcessResult(false, currentBtn);
        }
    }

    @Override
    public void startProcessWithRemark(String worksheetId, String rowId, WorkSheetRowBtn currentBtn, RowDetailData currentRow, String id) {
        // Wraps the one row in a list and starts the button's workflow over it.
        ArrayList<String> rows = new ArrayList<>();
        rows.add(rowId);
        startProcess(worksheetId, rows, currentBtn);
    }

    @Override
    public void startOcr(String id, String rowId, ArrayList<String> urlTokens, final ArrayList<AttachmentUploadInfo> qiNiuUploadInfos,
                         final WorksheetTemplateControl control) {
        // Runs OCR over the uploaded files for the control's data source within the screen's
        // project. The view gets the result with the upload infos and the control.
        run(mWorksheetViewData.getOcrControlV2(mView.getProjectId(), control.mDataSource, urlTokens, control), true, new Action1<WorkSheetOcrOutData>() {
            @Override
            public void call(WorkSheetOcrOutData data) {
                mView.getOcrControlBack(data, qiNiuUploadInfos, control);
            }
        });
    }

    @Override
    public void startExecuteQuery(ArrayList<WorksheetTemplateControl> allControls, String worksheetId, String rowId, final WorksheetTemplateControl currentControl,
                                  AppDetailData appDetail, WorkSheetDetail worksheetDetails, final QiNiuUploadInfo qiNiuUploadInfo,
                                  WorksheetTemplateControl appCtlId, ControlEvent.EventActions.Actions code) {
        try {
            // The API query is sent as JSON with the worksheet, row and control ids and the
            // control's data source. A failure while building the body is shown instead.
            JSONObject json = new JSONObject();
            json.put("worksheetId", worksheetId);
            json.put("rowId", rowId);
            json.put("controlId", currentControl.mControlId);
            json.put("dataSource", currentControl.mDataSource);
            run(mWorksheetViewData.executeApiQuery(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString())),
                    true, new Action1<HashMap<String, Object>>() {
                        @Override
                        public void call(HashMap<String, Object> result) {
                            // The result map goes to the view with null as the second argument.
                            mView.renderBtnQueryControlValue(result, null, qiNiuUploadInfo, currentControl);
                        }
                    });
        } catch (Exception e) {
            mView.showError(e);
        }
    }

    @Override
    public void getCommentNum(String worksheetId) {
        // Reads the current row's discussions. The count shown is the size of the returned list,
        // or 0 when the answer or its list is null.
        run(mDiscussionViewData.getDiscussions(mView.getCurrentRowId(), 1, 1, 8, false, null), false,
                new Action1<com.lorbedor.data.model.net.discussion.DiscussionData>() {
                    @Override
                    public void call(com.lorbedor.data.model.net.discussion.DiscussionData data) {
                        mView.renderCommentCount(data != null && data.discussions != null ? data.discussions.size() : 0);
                    }
                });
    }

    // endregion

    // region relation and sub-table rows

    @Override
    public WorkSheetRelevanceRowData changeToWorkSheetRelevanceRowData(RowDetailData resp) {
        // Delegates the conversion to the view data.
        return mWorksheetViewData.changeToWorkSheetRelevanceRowData(resp);
    }

    private void loadRelationRows(String worksheetId, final String rowId, final WorksheetTemplateControl control, WorksheetTemplateEntity template) {
        // Reads up to 1000 related rows of the field from page 1. The field's template shapes the
        // rows.
        run(mWorksheetViewData.getRowRelationRows(worksheetIdOr(worksheetId), rowId, control.mControlId, 1, RELATION_PAGE_SIZE, true, control, template, null,
                true, WorksheetViewData.GET_TYPE_NORMAL, null, false), false, new Action1<WorkSheetRecordHistoryEntity>() {
            @Override
            public void call(WorkSheetRecordHistoryEntity entity) {
                // The view data fills the entity for the control before the view renders it.
                mWorksheetViewData.renderRowEntity(entity, control);
                mView.renderRowEntity(entity, control, rowId);
            }
        });
    }

    /**
     * The related worksheet's template is read first when not given, since the rows are built
     * from it.
     */
    @Override
    public void getRowRelationRows(final String worksheetId, final String rowId, String viewId, boolean isSublist, final WorksheetTemplateControl control,
                                   boolean isRefresh, WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate) {
        // With a template already in hand, the rows load at once.
        if (worksheetTemplateEntity != null) {
            loadRelationRows(worksheetId, rowId, control, worksheetTemplateEntity);
            return;
        }
        // Otherwise the related sheet's detail, named by control.mDataSource, is read first and
        // its template used.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), false,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        loadRelationRows(worksheetId, rowId, control, detail.template);
                    }
                });
    }

    @Override
    public void getSunRowRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, WorksheetTemplateControl control, boolean isRefresh,
                                      WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate) {
        // Same path as getRowRelationRows.
        getRowRelationRows(worksheetId, rowId, viewId, isSublist, control, isRefresh, worksheetTemplateEntity, isViewUpdate);
    }

    @Override
    public void getRelationSearchRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, WorksheetTemplateControl control,
                                              boolean isRefresh, WorksheetTemplateEntity worksheetTemplateEntity, boolean isViewUpdate) {
        // Same path as getRowRelationRows.
        getRowRelationRows(worksheetId, rowId, viewId, isSublist, control, isRefresh, worksheetTemplateEntity, isViewUpdate);
    }

    @Override
    public void getRowsByIds(String worksheetId, final String rowIds, final WorksheetTemplateControl control, boolean isSublist) {
        // rowIds is a comma-separated list. The view gets the entities together with the same ids
        // split on commas.
        run(mWorksheetViewData.getRowsByIds(worksheetId, rowIds, control.viewId, lang()), false, new Action1<WorkSheetRecordHistoryEntity>() {
            @Override
            public void call(WorkSheetRecordHistoryEntity entity) {
                ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                mWorksheetViewData.generatedMoreRelevanceRowEntity(list, entity, 1, getString(R.string.unnamed), false, null, control, false);
                mView.renderControlRelevanceEntities(control, list, rowIds.split(","));
            }
        });
    }

    @Override
    public void getStageRelevanceRowById(final WorksheetTemplateControl control) {
        // The field's value is used as the row id in its data-source sheet.
        run(mWorksheetViewData.getRowById(control.mDataSource, control.value, 1, getString(R.string.title), null, null, lang()), false,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.renderStageRelevanceRowDetail(rowDetailData.rowId, rowDetailData.receiveControls);
                    }
                });
    }

    /**
     * The rows a relation field may still link (those not linked yet), as ids for the scan
     * search.
     */
    @Override
    public void getCanRelevanceRowList(String id, String rowid, String id1, String hintText, String keywords, String rowId, String sourceControlId,
                                       final WorksheetTemplateControl control, RowDetailData response) {
        // Reads up to 1000 rows of the related sheet matching the keywords, in relation mode for
        // this row and field.
        run(mWorksheetViewData.getWorkSheetRecordHistoryNoGenerate(control.mDataSource, keywords, 1, "", "", null, 1, 1, RELATION_PAGE_SIZE, true,
                WorksheetViewData.GET_TYPE_RELATION, null, false, id, rowid, control.mControlId, null, control.viewId, null, null, null), false,
                new Action1<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void call(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<String> ids = new ArrayList<>();
                        if (entity.mDatas != null) {
                            for (String row : entity.mDatas) {
                                try {
                                    // The rowid of each raw row is collected. Rows that do not
                                    // parse or lack rowid are skipped.
                                    ids.add(JsonParser.parseString(row).getAsJsonObject().get("rowid").getAsString());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        mView.renderCanRelevanceList(ids.toArray(new String[0]), control.mControlId);
                    }
                });
    }

    @Override
    public void getRelevanceControlCanAdd(final WorksheetTemplateControl control) {
        // Reads the related sheet's detail. Adding is allowed only when its allowAdd flag is set;
        // otherwise the no-permission message shows.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        if (detail.allowAdd) {
                            mView.allowAddRelevance(control, detail);
                        } else {
                            mView.showMsg(R.string.no_permission);
                        }
                    }
                });
    }

    @Override
    public void getSunRelevanceControlCanAdd(final WorksheetTemplateControl control) {
        // Reads the sub-table's sheet detail before the add form opens.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        // a new row: position -1
                        mView.allowAddSunRelevance(control, detail, -1, true, null, null);
                    }
                });
    }

    @Override
    public void getSunRelevanceControlTemplateAndInto(final WorksheetTemplateControl control, final int position, final SunRowData data) {
        // Opens an existing sub-table row: its position and its row id (null when no row data is
        // given) go with the detail.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.allowAddSunRelevance(control, detail, position, true, data != null ? data.mRowId : null, data);
                    }
                });
    }

    @Override
    public void getControlSunRowWorksheetDetailIntoSelect(final WorksheetTemplateControl control) {
        // Reads the sub-table's sheet detail and hands it to the view under the field's id.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.setSunRowControlDetail(detail, control.mControlId);
                    }
                });
    }

    @Override
    public void addSunRowBySelectParentRow(final WorksheetTemplateControl item, EventSelectRelevanceRow event) {
        // With no event or no selection, nothing is added.
        if (event == null || event.selectedList == null || event.selectedList.isEmpty()) {
            return;
        }
        WorkSheetRecordHistoryEntity entity = new WorkSheetRecordHistoryEntity();
        String[] datas = new String[event.selectedList.size()];
        for (int i = 0; i < datas.length; i++) {
            // Each selected record's source value becomes one raw row, so the picked records
            // follow the same path as query results.
            datas[i] = event.selectedList.get(i).sourceValue;
        }
        entity.mDatas = datas;
        ArrayList<WorkSheetRecordHistoryEntity> list = new ArrayList<>();
        list.add(entity);
        // querySelected is true, and no query goes along.
        addQuerySunRows(list, item, null, true, true);
    }

    @Override
    public void getSunRelevanceDetailAndAddOcr(final WorksheetTemplateControl control, final ArrayList<WorkSheetOcrBackData> response,
                                               final ArrayList<AttachmentUploadInfo> resultList) {
        // Reads the sub-table's sheet detail, after which the view adds the OCR results as rows.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.addSunRowOcr(control, detail, response, resultList);
                    }
                });
    }

    @Override
    public void addSunRowByOcr(WorksheetTemplateControl control, ArrayList<WorkSheetOcrBackData> responses, ArrayList<AttachmentUploadInfo> qiNiuUploadInfos) {
        // Always reads the detail first, through getSunRelevanceDetailAndAddOcr.
        getSunRelevanceDetailAndAddOcr(control, responses, qiNiuUploadInfos);
    }

    @Override
    public void getSunRelevanceDetailAndAddAPIQuery(final WorksheetTemplateControl control, final HashMap<String, Object> reqParam,
                                                    final ApiSearchResult response) {
        // Reads the detail, after which the view adds the API query result as rows.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.addSunRowAPIQuery(control, detail, reqParam, response);
                    }
                });
    }

    @Override
    public void addSunRowByApiExe(WorksheetTemplateControl control, HashMap<String, Object> reqParam, WorkSheetDetail worksheetDetail) {
        // The detail is already given, so no read happens, and the API result is null.
        mView.addSunRowAPIQuery(control, worksheetDetail, reqParam, null);
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(final String rowId, final WorksheetTemplateControl control, final WorkSheetRowBtn currentBtn,
                                                        final WorkSheetRelevanceRowData relevanceData) {
        // Reads the linked row from the related sheet in the field's view, and hands it over with
        // the button and relation data.
        run(mWorksheetViewData.getRowById(control.mDataSource, rowId, 1, getString(R.string.title), control.viewId, null, lang()), true,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.renderMultipleRelevanceWorkSheetDetail(rowDetailData, control, currentBtn, relevanceData);
                    }
                });
    }

    @Override
    public void getRelevanceRowAndEdit(final WorksheetTemplateControl control, final WorkSheetRelevanceRowData data, final WorkSheetRowBtn currentBtn,
                                       int position) {
        // Reads the linked row by its sid so it can be edited.
        run(mWorksheetViewData.getRowById(control.mDataSource, data.sid, 1, getString(R.string.title), control.viewId, null, lang()), true,
                new Action1<RowDetailData>() {
                    @Override
                    public void call(RowDetailData rowDetailData) {
                        mView.renderRelevanceRowAndEdit(rowDetailData, control, data, currentBtn);
                    }
                });
    }

    @Override
    public void getRelevanceWorkSheetDetailInfo(String rowId, final WorksheetTemplateControl control, final WorkSheetRowBtn currentBtn,
                                                final boolean parentView, final RowDetailData entityRowDetailEntityData) {
        // Reads the related sheet's detail for the button or parent view.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.renderRelevanceWorkSheetDetail(detail, control, currentBtn, parentView, entityRowDetailEntityData);
                    }
                });
    }

    @Override
    public void getRelevanceWorkSheetDetailInfoLongClick(final String rowId, final WorksheetTemplateControl control, String id, final String id1) {
        // Reads the related sheet's detail for a long press on a linked row.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.renderLongClickRelevanceDetail(detail, control, rowId, id1);
                    }
                });
    }

    @Override
    public void getMultipleLevelRelWorkSheetInfoShowDialog(final WorksheetTemplateControl control) {
        // Reads the related sheet's detail before the multi-level dialog opens.
        run(mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, lang(), mView.context()), true,
                new Action1<WorkSheetDetail>() {
                    @Override
                    public void call(WorkSheetDetail detail) {
                        mView.showMultipleLevelDialog(detail, control);
                    }
                });
    }

    /**
     * Links the rows of a relation field of another row (the "relation of a relation").
     */
    @Override
    public void updateRelRelRow(String id, String rowid, WorksheetTemplateControl control, String id1, String appId, String parentControlId,
                                String parentRowId) {
        // Only a TRUE answer reports success to the view.
        run(mWorksheetViewData.updateRowRelationRows(id, rowid, control.mControlId, false, control.mDataSource, id1), true, new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    mView.updateRelRelRowSuccess();
                }
            }
        });
    }

    @Override
    public void updateCurentMoreRowRelevance(String id, String rowid, String id1, boolean isSublist, ArrayList<WorkSheetRelevanceRowData> items, String appId,
                                             String parentControlId, String parentRowId, String hintText) {
        // Live links are joined by commas: sids a, b (deleted) and c give a,c.
        StringBuilder ids = new StringBuilder();
        for (WorkSheetRelevanceRowData item : items) {
            if (!item.isDelete) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(item.sid);
            }
        }
        // The joined ids are written for field id1 of row rowid in sheet id, and only a TRUE
        // answer is reported.
        run(mWorksheetViewData.updateRowRelationRows(id, rowid, id1, false, null, ids.toString()), true, new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    mView.updateCurentMoreRowRelevanceSuccess();
                }
            }
        });
    }

    @Override
    public void updateCurrentRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, String appId, String parentControlId,
                                          String parentRowId, String pageSize, String pageIndex) {
        // The arguments map onto the write as follows: parentRowId is the row, parentControlId the
        // field, and rowId the linked ids.
        run(mWorksheetViewData.updateRowRelationRows(worksheetId, parentRowId, parentControlId, false, null, rowId), true, new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    mView.updateCurrentRelRowSuccess();
                }
            }
        });
    }

    @Override
    public void updateRowRelationRows(String worksheetId, String rowId, String viewId, boolean isSublist, String appId, String parentControlId,
                                      String parentRowId, String pageSize, String pageIndex) {
        // Same write as updateCurrentRelationRows.
        updateCurrentRelationRows(worksheetId, rowId, viewId, isSublist, appId, parentControlId, parentRowId, pageSize, pageIndex);
    }

    @Override
    public void onSunRowValueUpdated(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> items) {
        // After a sub-table change, each summary field (type 37) whose data source names the
        // sub-table is recounted from the rows in memory.
        if (items != null) {
            for (WorksheetTemplateControl item : items) {
                if (item.mType == 37 && item.mDataSource != null && item.mDataSource.contains(control.mControlId)) {
                    formulateSummary(control, item, true);
                }
            }
        }
    }

    @Override
    public void onRowUpdatedRelevanceControls(EventRelevanceRowChanged event, String rowId) {
        // With no event or no changed list, nothing changes.
        if (event == null || event.changedControls == null) {
            return;
        }
        for (WorksheetTemplateControl changed : event.changedControls) {
            // Each changed value is copied onto this screen's control with the same id. Ids this
            // screen lacks are ignored.
            WorksheetTemplateControl mine = mView.getControlById(changed.mControlId);
            if (mine != null) {
                mine.value = changed.value;
                mView.refreshItemByControl(mine);
            }
        }
    }

    @Override
    public void triggerCheckControlNeedExeEvent(WorksheetTemplateControl control, int position, WorksheetTemplateControl val) {
        // Reports the control as updated, with val passed along.
        mView.onControlValueUpdated(control, false, val, false);
    }

    // endregion

    // region company, people, signature

    @Override
    public void getCompanySubUser(String id) {
        // Reads the subordinates of the given user for the view.
        run(mContactViewData.getSubordinate(id), false, new Action1<List<Contact>>() {
            @Override
            public void call(List<Contact> contacts) {
                mView.renderSubUsers(contacts);
            }
        });
    }

    @Override
    public void getCompanyById(String customCompanyId) {
        // Reads the company through getLocalCompanyById, and the view keeps it as the current
        // company.
        run(mCompanyViewData.getLocalCompanyById(customCompanyId), false, new Action1<Company>() {
            @Override
            public void call(Company company) {
                mView.loadCurrentCompany(company);
            }
        });
    }

    @Override
    public void getCompanyByIdAndShowDialog(String value) {
        // Reads the same company, then opens the number dialog with it.
        run(mCompanyViewData.getLocalCompanyById(value), false, new Action1<Company>() {
            @Override
            public void call(Company company) {
                mView.showWorkSheetNumDialog(company);
            }
        });
    }

    @Override
    public void getCompayAndShowAttachmentDialog(String id) {
        // Reads the company, then opens the attachment-limit dialog with it.
        run(mCompanyViewData.getLocalCompanyById(id), false, new Action1<Company>() {
            @Override
            public void call(Company company) {
                mView.showAttachmentOverDialogByCompany(company);
            }
        });
    }

    @Override
    public void checkProjectEanbledWaterMark(String worksheetId) {
        // The watermark setting comes from the company of the screen's project.
        run(mCompanyViewData.getLocalCompanyById(mView.getProjectId()), false, new Action1<Company>() {
            @Override
            public void call(Company company) {
                mView.renderCompanyWaterMartShow(company);
            }
        });
    }

    @Override
    public void getCurrentUserDepartment(String id, final WorksheetTemplateControl control, String value, ArrayList<Contact> contacts) {
        // Reads the current user's departments under the given id, for the control.
        run(mWorksheetViewData.getAccountDepartment(id, getCurUserAccountId()), false, new Action1<ArrayList<SelectDepartment>>() {
            @Override
            public void call(ArrayList<SelectDepartment> departments) {
                mView.renderCurrentControlDepartment(departments, control);
            }
        });
    }

    @Override
    public void getSignLast(final WorksheetTemplateControl control) {
        // Reads the user's last saved signature for the control.
        run(mPassportViewData.getSignImage(), false, new Action1<SignImage>() {
            @Override
            public void call(SignImage signImage) {
                mView.renderLastSign(signImage, control);
            }
        });
    }

    /**
     * The uploaded signature (its key) becomes the user's last signature.
     */
    @Override
    public void uploadSign(String localPath) {
        // Fire and forget: commonNoShowError with a bare subscriber, so the screen hears nothing
        // of the result.
        mPassportViewData.editSignImage(4, localPath)
                .compose(RxUtil.<Boolean>commonNoShowError(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>());
    }

    /**
     * A linked knowledge file opens in the preview.
     */
    @Override
    public void getNodeDetail(String source) {
        // Opens the node with the dialog showing while it loads.
        run(mKnowledgeViewData.getNodeDetail(source), true, new Action1<Node>() {
            @Override
            public void call(Node node) {
                mView.previewNode(node);
            }
        });
    }

    // endregion
}
