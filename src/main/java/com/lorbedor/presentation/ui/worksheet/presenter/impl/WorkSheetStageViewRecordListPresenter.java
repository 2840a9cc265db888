/*
 * Loads and edits worksheet records shown grouped into stages. mWorkSheetViewData issues every
 * request, and each result goes to mView. Each subscription is bound to the presenter's destroy
 * event. Field permissions are loaded before worksheet detail. The first page of every stage is
 * fetched together, and later pages are fetched one stage at a time. For one control
 * configuration, stage names are rewritten from progress-item labels. A card dragged to another
 * stage is written back as a single-control row update, with its value encoded according to the
 * control's type.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.CustomProgressItemKeyValue;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRowMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class WorkSheetStageViewRecordListPresenter<T extends IWorkSheetStageViewRecordListView>  extends BasePresenter<T> implements IWorkSheetStageViewRecordListPresenter {

    /**
     * The one data source behind every request here; it is set once in the constructor and never
     * replaced.
     */
    private final WorksheetViewData mWorkSheetViewData;


    public WorkSheetStageViewRecordListPresenter(WorksheetViewData viewData){
        mWorkSheetViewData = viewData;
    }


    @Override
    public void getAppWorkSheetDetailInfo(String appId, String worksheetId, String viewId) {
        // The detail request is only started from this subscriber's onCompleted, so permissions
        // are rendered before detail. If the permission request fails, its empty onError means
        // detail is never requested and nothing is shown.
        mWorkSheetViewData.getViewFieldPermission(worksheetId, appId, viewId).compose(RxUtil.<ArrayList<WorkSheetControlPermission>>common(mView))
                .compose(this.<ArrayList<WorkSheetControlPermission>>bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<WorkSheetControlPermission>>() {
                    @Override
                    public void onCompleted() {
                        // Both appId and the app language are passed, so detail is fetched in the
                        // app's context. Errors from this inner request are dropped silently.
                        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(),mView.context())
                                .compose(RxUtil.<WorkSheetDetail>common(mView))
                                .compose(bindToDestroyEvent())
                                .subscribe(new Subscriber<WorkSheetDetail>() {
                                               @Override
                                               public void onCompleted() {

                                               }

                                               @Override
                                               public void onError(Throwable e) {

                                               }

                                               @Override
                                               public void onNext(WorkSheetDetail workSheetDetail) {
                                                   mView.renderWorkSheetDetail(workSheetDetail);
                                               }
                                           }
                                );
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<WorkSheetControlPermission> arrayList) {
                        mView.renderWorksheetFiledPermission(arrayList);
                    }
                });

    }

    @Override
    public void getAllStageData(final String worksheetId, String keywords, int tempId,
                                int filterType, String sortId, String sortType, boolean hasFilter, boolean isNeedRefresh, int appType, String appId,
                                String viewId, ArrayList<WorkSheetControlPermission> arrayList, WorkSheetView view,
                                WorksheetTemplateEntity templateEntity, String filterConditionStr, WorksheetTemplateControl control,
                                String moduleId, String reportId, String worksheetViewId) {
        // Fetches page 1 with 20 rows per stage and a null stage key, so the response covers all
        // stages at once. tempId fills the slot where getStageMoreData passes its num argument.
        mWorkSheetViewData.getWorkSheetStageRecordHistory(worksheetId,keywords, tempId, sortId, sortType, getString(R.string.title),
                filterType, 1,20, hasFilter, appType, getString(R.string.unnamed),
                appId, viewId, arrayList, view, filterConditionStr, null, moduleId, reportId, worksheetViewId)
                .compose(WorkSheetStageViewRecordListPresenter.this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>applyAsySchedulers())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>loadingView(mView))
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity recordHistoryEntity) {
                        // Any resultCode other than 1 opens the error screen instead of rendering.
                        // It passes the worksheet's entity name when detail came back, otherwise
                        // null.
                        if (recordHistoryEntity.resultCode != 1) {
                            L.d("worksheetId:" + worksheetId + " appId:" + appId + "  viewid:" + viewId);
                            if (recordHistoryEntity.mWorkSheetDetail != null) {
                                mView.intoErrorActivity(recordHistoryEntity.resultCode, recordHistoryEntity.mWorkSheetDetail.mEntityname);
                            } else {
                                mView.intoErrorActivity(recordHistoryEntity.resultCode, null);
                            }
                        } else {
                            // Runs before stage names are rewritten and before rendering, so the
                            // view only ever receives processed data.
                            mWorkSheetViewData.generaRecordStageViewData(recordHistoryEntity, templateEntity, filterType, arrayList, view, WorkSheetStageViewRecordListPresenter.this.getString(R.string.unnamed));
                            // Names are rewritten only when the control's type is 28 and
                            // mEnumDefault is 1. parseSeekBarSetting is called before the loop
                            // reads the control's advance setting and progress items.
                            if(control.getType() == 28 && control.mEnumDefault == 1) {//进度秒条
                                control.parseSeekBarSetting();
                                if(recordHistoryEntity.mStages!=null){
                                    for(WorkSheetRowStage stage : recordHistoryEntity.mStages){
                                        // A stage whose key is "-1" is skipped and keeps its
                                        // server-provided name.
                                        if(stage.kanBanKey.equals("-1")){
                                            continue;
                                        }
                                        String name = stage.stageName;
                                        // If any of these guards fails, name stays the original
                                        // stageName. Example: key "3" with items [{key "3", value
                                        // "Half"}] gives "Half". A matching item with an empty
                                        // value, or no match at all, gives relation_grade_seek_bar
                                        // formatted with 3. A key that is not an integer makes
                                        // parseInt throw inside onNext.
                                        if(control != null && control.mWorkSheetRowAdvanceSetting!=null && control.mProgressItemValues!=null && !TextUtils.isEmpty(stage.kanBanKey)){
                                            boolean success = false;
                                            for(CustomProgressItemKeyValue progressItem : control.mProgressItemValues){
                                                // the first item with a matching key decides the result
                                                if(progressItem.key.equals(stage.kanBanKey)){
                                                    if(!TextUtils.isEmpty(progressItem.value)){
                                                        name = progressItem.value;
                                                        success = true;
                                                    }
                                                    // The loop stops at the first matching key even when
                                                    // that item's value is empty, so a later item with
                                                    // the same key is never used.
                                                    break;
                                                }
                                            }
                                            //找不到对应形象化描述的话，显示进度Txt
                                            if(!success){
                                                name = ResUtil.getStringRes(R.string.relation_grade_seek_bar, Integer.parseInt(stage.kanBanKey));
                                            }
                                        }
                                        // The name is written back to the stage object itself, so
                                        // the view and any later use of this stage see the
                                        // rewritten name.
                                        stage.stageName = name;
                                    }
                                }
                            }
                            // Only reached on resultCode 1, and always after the optional
                            // relabeling.
                            mView.renderAllStageData(recordHistoryEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base subscriber handles the error first; the view then shows it.
                        // Nothing is rendered for this load.
                        mView.showError(e);
                    }
                });
    }

    @Override
    public void getStageMoreData(final String worksheetId, String str, int num, int filterType, String sortId,
                                 String sortType, boolean hasFilter, boolean isNeedRefresh, int appType, String appId,
                                 String viewId, ArrayList<WorkSheetControlPermission> arrayList, WorkSheetView view, WorksheetTemplateEntity templateEntity, String filterConditionStr,
                                 final WorkSheetRowStage stage, String moduleId, String reportId, String worksheetViewId) {
        // Uses the stage's own pageIndex with 20 rows and passes stage.kanBanKey, so only that
        // stage's next page is fetched. This method never changes pageIndex, so the caller must
        // advance it between calls.
        mWorkSheetViewData.getWorkSheetStageRecordHistory(worksheetId, str, num, sortId, sortType, getString(R.string.title),
                filterType, stage.pageIndex, 20, hasFilter, appType, getString(R.string.unnamed),
                appId, viewId, arrayList, view, filterConditionStr, stage.kanBanKey, moduleId, reportId, worksheetViewId)
                .compose(WorkSheetStageViewRecordListPresenter.this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>applyAsySchedulers())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>loadingView(mView))
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity recordHistoryEntity) {
                        if (recordHistoryEntity.resultCode != 1) {
                            L.d("worksheetId:" + worksheetId + " appId:" + appId + "  viewid:" + viewId);
                            if (recordHistoryEntity.mWorkSheetDetail != null) {
                                mView.intoErrorActivity(recordHistoryEntity.resultCode, recordHistoryEntity.mWorkSheetDetail.mEntityname);
                            } else {
                                mView.intoErrorActivity(recordHistoryEntity.resultCode, null);
                            }
                        } else {
                            mWorkSheetViewData.generaRecordStageViewData(recordHistoryEntity, templateEntity, filterType, arrayList, view, WorkSheetStageViewRecordListPresenter.this.getString(R.string.unnamed));
                            // The same stage object is handed back so the view can append rows to
                            // it. Unlike the first load, no progress-item relabeling is applied
                            // here.
                            mView.renderMoreData(stage, recordHistoryEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }
                });
    }

    @Override
    public void updateRowStage(String worksheetId, String viewId, WorkSheetRowStage stage, String rowId,
                               String partyName, WorksheetTemplateControl control) {
        // The update body is a JSON array holding exactly one bean, for the control the card was
        // dragged on.
        ArrayList<WorkSheetControlUploadBean> beans = new ArrayList<>();
        Gson gson = new Gson();
        WorkSheetControlUploadBean bean = new WorkSheetControlUploadBean();
        bean.controlid = control.mControlId;
        bean.controlname = control.mControlName;
        bean.type = control.mType;
        // The raw stage key is the default value and is kept for every control type not matched
        // below.
        bean.value = stage.kanBanKey;
        // For type 29 the value becomes a JSON array of one row object whose sid is the stage key.
        if(control.mType == 29){ //关联表
            ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
            WorkSheetRelevanceRowData relevanceRowData = new WorkSheetRelevanceRowData();
            relevanceRowData.sid = stage.kanBanKey;
            list.add(relevanceRowData);
            bean.value = gson.toJson(list);
        }else if(control.mType == 26){ //成员
            ArrayList<WorksheetRowMember> list = new ArrayList<>();
            WorksheetRowMember member = new WorksheetRowMember();
            member.accountId = stage.kanBanKey;
            list.add(member);
            // An owner control sends the bare account id; other member controls send a JSON array
            // holding one member.
            if(WorkSheetControlUtils.isOwnerId(control.mControlId)){
                bean.value = stage.kanBanKey;
            }else{
                bean.value = gson.toJson(list);
            }
        }else if(control.isOptionControl()){ //选项
            ArrayList<String> list = new ArrayList<>();
            list.add(stage.kanBanKey);
            bean.value = gson.toJson(list);
        }else if(control.getType() == 27){ //部门
            ArrayList<SelectDepartment> list = new ArrayList<>();
            SelectDepartment department = new SelectDepartment();
            department.departmentId = stage.kanBanKey;
            department.departmentName = stage.stageName;
            list.add(department);
            bean.value = gson.toJson(list);
        }else if(control.getType() == 48){ //角色
            ArrayList<ProjectRole> list = new ArrayList<>();
            ProjectRole role = new ProjectRole();
            role.mOrganizeId = stage.kanBanKey;
            role.mOrganizeName = stage.stageName;
            list.add(role);
            bean.value = gson.toJson(list);
        }
        // Checked after every type branch, so for any control a "-1" key overrides the encoding
        // with an empty string.
        if("-1".equals(stage.kanBanKey)){//当意外项是-1时
            bean.value = "";
        }
        beans.add(bean);
        // The list is serialized before it is cleared, so clearing it does not change json.
        String json = gson.toJson(beans);
        beans.clear();

        // The current socket id travels with the update alongside partyName and rowId. The dialog
        // variant of the common transformer is used while it runs.
        mWorkSheetViewData.updateWorksheetRow(worksheetId, viewId, json, util().socketManager().getSocketId(), partyName, rowId)
                .compose(RxUtil.<ResponseBody>commonWithDialog(mView))
                .compose(this.<ResponseBody>bindToDestroyEvent())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A transport error is sent to the crash reporter and reports the drag as
                    // failed.
                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                        mView.dragSuccess(false);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is parsed with fastjson. If "success" is absent, getBoolean
                            // yields null and unboxing it throws. That exception, like an
                            // unreadable body, lands in the catch and reports failure.
                            JSONObject object = JSONObject.parseObject(responseBody.string());
                            final boolean success = object.getBoolean("success");
                            object.get("data");
                            object.getIntValue("error_code");
                            String errMsg = object.getString("error_msg");
                            // On failure the server's error_msg is shown after the drag is marked
                            // failed; errMsg may be null if the field is absent.
                            if(success){
                                mView.dragSuccess(true);
                            }else {
                                mView.dragSuccess(false);
                                mView.showMsg(errMsg);
                            }
                        } catch (Exception e) {
                            // Parsing failures mark the drag failed without showing any message to
                            // the user.
                            mView.dragSuccess(false);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setSpecialControlValue(WorksheetTemplateControl control) {
        // Delegates to the static helper with null as its first argument; the control is passed
        // through unchanged.
        WorksheetViewData.setSpecialValue(null, control);
    }

    @Override
    public void getRelevanceWorkSheetDetail(String worksheetId) {
        // Unlike getAppWorkSheetDetailInfo, appId is null here and the dialog transformer is used.
        // A null detail is ignored rather than rendered.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(),mView.context())
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        if(workSheetDetail != null){
                            mView.renderRelevanceWorkSheetDetail(workSheetDetail);
                        }
                    }
                });
    }
}
