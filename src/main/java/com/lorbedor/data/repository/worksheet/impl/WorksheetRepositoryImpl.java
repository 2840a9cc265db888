/*
 * Implements the worksheet repository on top of remote services. Most methods get an
 * IWorksheetService or IRoleService proxy from the injected ApiServiceProxy, put the session token
 * from GlobalEntity first, and return the service's rx Observable. A group of read methods adds a
 * map step that changes the response in place before subscribers see it: it fills empty
 * title-control names, localizes system control names, derives calendar and color settings for
 * views, resets fast-filter defaults, and links controls to the type 22 control before them.
 * Row-detail reads can also rebuild control values and an owner permission from a JSON string of
 * row data. setWorksheetInfo works on a WorkSheetDetail that is already loaded and sorts its
 * members into lists by role and status, relative to the current user.
 */
package com.lorbedor.data.repository.worksheet.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.AccountsDepartmentData;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.GetCodePrintRequestParam;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.local.worksheet.WorkSheetMember;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.ApiModel;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.worksheet.CheckControlUnique;
import com.lorbedor.data.model.net.worksheet.CopyRowResult;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.EditCustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.IndustryEntity;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.data.model.net.worksheet.WorkSheetCommentDataSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlSystemIdUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetFilterItemData;
import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorkSheetQueryV2Data;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetMember;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.DepartmentAccountIdsParam;
import com.lorbedor.data.model.net.worksheet.appworksheet.GetPrintListV2Param;
import com.lorbedor.data.model.net.worksheet.appworksheet.OcrRequestParamBody;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.net.role.IRoleService;
import com.lorbedor.data.net.worksheet.IWorksheetService;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * The map steps below run when a response arrives and change the response objects themselves.
 * Callers therefore receive the adjusted objects that the service produced, not separate results.
 */
public class WorksheetRepositoryImpl implements IWorksheetRepository {

    /**
     * Supplies the IWorksheetService, IRoleService and IDiscussionService implementations.
     * getService and getRoleService ask it on every call instead of keeping the result in a field.
     */
    private ApiServiceProxy mApiServiceProxy;
    /**
     * Read when each request is made, not at construction. getToken pulls the session token from
     * it for each call, and setWorksheetInfo compares member account ids with its current user id,
     * so a change of user here is seen by the next call.
     */
    private GlobalEntity mGlobalEntity;

    /**
     * Built by the injector with both collaborators. Nothing is checked here, so a null
     * collaborator would only fail when the first request or setWorksheetInfo runs.
     */
    @Inject
    public WorksheetRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Each request gets its worksheet service proxy from mApiServiceProxy at call time. The role
     * calls use getRoleService in the same way.
     */
    private IWorksheetService getService() {
        return mApiServiceProxy.getProxy(IWorksheetService.class);
    }

    public IDiscussionService getDiscussionService() {
        return mApiServiceProxy.getProxy(IDiscussionService.class);
    }

    @Override
    public Observable<ArrayList<WorkSheetData>> getWorkSheets(String appId, boolean getSystem, String projectId, String appSectionId, boolean getRelation) {
        // Passes every argument through unchanged, with the token first. There is no map step, so
        // the list reaches subscribers exactly as the service produced it.
        return getService().getWorkSheets(getToken(), appId, getSystem, projectId, appSectionId, getRelation);
    }

    @Override
    public Observable<ArrayList<WorkSheetData>> getTemplateWorksheets(String appId) {
        // The third service argument is fixed to true. Callers have no way to pass another value
        // through this method.
        return getService().getTemplateWorksheets(getToken(), appId, true);
    }

    @Override
    public Observable<ArrayList<IndustryEntity>> getWorksheetIndustry() {
        return getService().getWorksheetIndustry(getToken());
    }

    @Override
    public Observable<ArrayList<WorkSheet>> getLastUseWorksheet(int count) {
        // count goes to the service unchecked. No clamping of zero or negative values happens
        // here.
        return getService().getLastUseWorksheet(getToken(), count);
    }

    @Override
    public Observable<ArrayList<WorkSheet>> getTopWorkSheets() {
        return getService().getTopWorkSheets(getToken());
    }

    @Override
    public Observable<WorkSheet> addWorkSheet(String sectionId, String name, int height, String projectId) {
        return getService().addWorkSheet(getToken(), sectionId, name, height, projectId);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(final String worksheetId,
                                                                              String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts) {

        // The map step walks the template controls in order and gives titleDefaultName to the
        // first control whose mAttribute is 1 and whose name is empty, then stops. A control with
        // mAttribute 1 that already has a name is skipped and the search goes on. Example:
        // controls [X attr 0, Y attr 1 named "Name", Z attr 1 named ""] leave Y alone and rename
        // Z. A null template or control list leaves the entity as sent, and a null
        // titleDefaultName is written as the name.
        return getService().getWorkSheetRecordHistory(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(final String worksheetId, String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter) {

        // Same first-unnamed-title-control naming pass as the overload above. The only addition is
        // the filter string appended to the service call; a null template or control list skips
        // the loop.
        return getService().getWorkSheetRecordHistory(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,filter)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryChartId(final String worksheetId,
                                                                              String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String chartId) {

        // chartId is forwarded to the dedicated chart service method. The map step that names the
        // first empty title control after titleDefaultName is the same as in the plain
        // getWorkSheetRecordHistory.
        return getService().getWorkSheetRecordHistoryChartId(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,chartId)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getFilterRowsByQueryDefault(final String worksheetId,
                                                                              String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String chartId) {

        // Calls getFilterRowsByQueryDefault with the same arguments as the chart-id variant, plus
        // a trailing constant true that callers cannot override. The response gets the same
        // title-naming pass.
        return getService().getFilterRowsByQueryDefault(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,chartId,true)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilter(final String worksheetId,
                                                                                            String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                                            int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                                            String fastFilterValue, String sorts, String colors) {
        // colors is the extra argument here. The first title control with an empty name still gets
        // titleDefaultName, and later title controls keep whatever name the server sent.
        return getService().getWorkSheetRecordHistoryWithFastFilter(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,colors).
                map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryWithFastFilterNavFilter(final String worksheetId,
                                                                                                     String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                                                     int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                                                     String fastFilterValue, String sorts, String filter, String navFilter, String colors,
                                                                                                     boolean navGroupEnumOpen, String whereType) {

        // Forwards filter, navFilter, colors, navGroupEnumOpen and whereType in that order after
        // sorts. All of them except navGroupEnumOpen are Strings, so swapping neighbours at a call
        // site would compile without complaint.
        return getService().getWorkSheetRecordHistoryWithFastFilterNavFilter(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld,
                fastFilterValue, sorts, filter, navFilter, colors, navGroupEnumOpen,whereType).map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
            @Override
            public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                    for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                        if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                            control.mControlName = titleDefaultName;
                            break;
                        }
                    }
                }
                return workSheetRecordHistoryEntity;
            }
        });
    }

    @Override
    public Observable<String> getFilterRowsTotalNum(String worksheetId, String controlId, int pageIndex, String appId, String appSectionId,
                                                    int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue,
                                                    String sorts, String filter,String navFilter, String navGroup, String whereType) {
        // Unlike its siblings, this call has no map step and takes no titleDefaultName. The String
        // result reaches subscribers untouched.
        return getService().getFilterRowsTotalNum(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,filter,navFilter,navGroup,whereType);
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getCalendarWorkSheetRecordHistory(final String worksheetId, String controlId, int pageIndex, String appId, String sectionId, final String titleDefaultName, int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld, String fastFilterValue, String sorts, String filter, String navFilter, String navGroup, String whereType) {
        // sectionId goes in the position that the other reads use for appSectionId. The map step
        // is the shared title-naming pass.
        return getService().getCalendarWorkSheetRecordHistory(getToken(),worksheetId, controlId, pageIndex, appId, sectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts,filter,navFilter,navGroup,whereType).
                map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(final String worksheetId,
                                                                              String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                              int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                              String fastFilterValue, String sorts, String filter, String colors) {
        // This overload has sixteen parameters ending in filter and colors. Java picks among the
        // getWorkSheetRecordHistory overloads by arity and parameter types, so adding or dropping
        // an argument at a call site routes the request to a different service method.
        return getService().getWorkSheetRecordHistory(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld, fastFilterValue, sorts, filter, colors).
                map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistory(final String worksheetId,
                                                                              String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                              int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                              String fastFilterValue, String sorts, int layerId,
                                                                              String navFilters, String ids, String navGroup, String navGroupEnumOpen) {


        // This getWorkSheetRecordHistory overload calls getWorkSheetRecordLayerHistory and is told
        // apart from the others by its int layerId after sorts. navGroupEnumOpen is a String here,
        // while the nav-filter variant takes a boolean.
        return getService().getWorkSheetRecordLayerHistory(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld,
                fastFilterValue, sorts, layerId, navFilters, ids, navGroup, navGroupEnumOpen)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetStageRecordHistory(final String worksheetId,
                                                                                   String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                                   int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                                   String fastFilterValue, String sorts, String colors, String navfilters, String ids,
                                                                                   String getType, String sortType) {


        // Calls the stage endpoint with colors, navfilters, ids, getType and sortType after sorts.
        // The response gets the shared naming pass, which fills only the first title control that
        // has an empty name.
        return getService().getWorkSheetStageRecordHistory(getToken(),worksheetId, controlId, pageIndex, appId, appSectionId, pageSize, dateRangeId, id, newControl, item, fastFilterKeyWorld,
                fastFilterValue, sorts, colors, navfilters, ids, getType, sortType)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getWorkSheetRecordHistoryFilters(final String worksheetId,
                                                                                     String controlId, int pageIndex, String appId, String appSectionId, final String titleDefaultName,
                                                                                     int pageSize, int dateRangeId, int id, boolean newControl, int item, boolean fastFilterKeyWorld,
                                                                                     String fastFilterValue, String sorts, String filter, String navFilter,
                                                                                     String ids, boolean navGroupEnumOpen, String whereType, String colors, String chartId) {
        // This has the longest argument list of the record reads. colors and chartId come last,
        // after whereType, which is not the position they take in the colors and chart-id variants
        // above. The map step is the shared title-naming pass.
        return getService().getWorkSheetRecordHistoryFilters(getToken(), worksheetId, controlId, pageIndex, appId,
                appSectionId, pageSize, dateRangeId, id, newControl, item,
                fastFilterKeyWorld, fastFilterValue, sorts, filter,
                navFilter, ids, navGroupEnumOpen, whereType,colors,chartId)
                .map(new Func1<WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        if (workSheetRecordHistoryEntity.mTemplates != null && workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                            for (WorksheetTemplateControl control : workSheetRecordHistoryEntity.mTemplates.mControls) {
                                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                                    control.mControlName = titleDefaultName;
                                    break;
                                }
                            }
                        }
                        return workSheetRecordHistoryEntity;
                    }
                });
    }

    @Override
    public Observable<Boolean> editWorksheetTop(String worksheetId, boolean isTop) {
        return getService().editWorksheetTop(getToken(), worksheetId, isTop);
    }

    /**
     * Relabels the system controls of a template in place for display. Null entries are skipped.
     * Each control whose id WorkSheetControlSystemIdUtils reports as system gets the localized
     * name for that id, and the "wfstatus" control also has its option labels replaced from string
     * resources. Non-system controls are untouched. The Context must give access to resources,
     * since the names and labels come from it.
     */
    private void updateSystemControlName(WorksheetTemplateEntity template, Context context) {
        if (template.mControls != null) {
            for (WorksheetTemplateControl control : template.mControls) {
                if (control == null) continue;
                if (checkIsSystemFiled(control.mControlId)) {
                    // An empty lookup result keeps the name the server sent, so a system id with
                    // no localized entry still shows a name.
                    String systemNameById = WorkSheetControlSystemIdUtils.getSystemNameById(context, control.mControlId);
                    if (!TextUtils.isEmpty(systemNameById)) {
                        control.mControlName = systemNameById;
                    }
                    if ("wfstatus".equals(control.mControlId)) {
                        if (control.mOptions != null) {
                            // Option values are matched by key: pass, refuse, abort and other each
                            // get their own string resource, and any other key keeps its server
                            // value. A null option list skips this relabel.
                            for (TaskProjectOption taskProjectOption : control.mOptions) {
                                if ("pass".equals(taskProjectOption.key)) {
                                    taskProjectOption.value = context.getResources().getString(com.lorbedor.data.R.string.workflow_status_pass);
                                } else if ("refuse".equals(taskProjectOption.key)) {
                                    taskProjectOption.value = context.getResources().getString(com.lorbedor.data.R.string.workflow_status_refuse);
                                } else if ("abort".equals(taskProjectOption.key)) {
                                    taskProjectOption.value = context.getResources().getString(com.lorbedor.data.R.string.workflow_status_abort);
                                } else if ("other".equals(taskProjectOption.key)) {
                                    taskProjectOption.value = context.getResources().getString(com.lorbedor.data.R.string.workflow_status_other);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The request always sends true as its last argument. The map step then runs a fixed sequence
     * of in-place fix-ups on the returned detail: system control names, parseSwitch, view flags
     * and fast-filter control types, calendar time configs, section grouping of template controls,
     * the item-color flag and color lists, and finally fast-filter defaults and required flags.
     */
    @Override
    public Observable<WorkSheetDetail> getWorkSheetDetailInfo(final String worksheetId, boolean onlyListRow, String sectionId, String appId, boolean getTemplate, final Context context) {
        return getService().getWorkSheetDetailInfo(getToken(), worksheetId, onlyListRow, appId, getTemplate, true)
                .map(new Func1<WorkSheetDetail, WorkSheetDetail>() {
                    @Override
                    public WorkSheetDetail call(WorkSheetDetail workSheetDetail) {
                        if (workSheetDetail.template != null && workSheetDetail.template.mControls != null) {
                            // Runs before the view loops, so the later steps see the localized
                            // names.
                            updateSystemControlName(workSheetDetail.template, context);
                        }
                        workSheetDetail.parseSwitch();

                        if (workSheetDetail.mWorkSheetViews != null) {
                            for (WorkSheetView view : workSheetDetail.mWorkSheetViews) {
                                // Any view type other than 0 is marked customDisplay; type 0 views
                                // keep whatever the server set. The fast-filter pass then copies
                                // each dataType 30 item's control type from the template.
                                if (view.viewType != 0) {
                                    view.customDisplay = true;
                                }
                                if (null != view && null != view.mFastFilterItems) {
                                    handleItemsOrginType(workSheetDetail,view.mFastFilterItems);
                                }
                            }
                        }

                        if (workSheetDetail.mWorkSheetViews != null) {
                            for (WorkSheetView workSheetView : workSheetDetail.mWorkSheetViews) {
                                if (workSheetView != null) {
                                    // 日历视图
                                    if (workSheetView.viewType == 4) {
                                        // A calendar view gets a time config only when
                                        // calendarcids is missing, empty or the literal "[]". The
                                        // inner hasWorkSheetAdvanceSetting check means a view
                                        // without advance settings is left as it is, even though
                                        // it passed the outer test.
                                        if (!workSheetView.hasWorkSheetAdvanceSetting()
                                                || workSheetView.mWorkSheetViewAdvanceSetting.calendarcids == null
                                                || TextUtils.isEmpty(workSheetView.mWorkSheetViewAdvanceSetting.calendarcids)
                                                || "[]".equals(workSheetView.mWorkSheetViewAdvanceSetting.calendarcids)) {
                                            if (workSheetView.hasWorkSheetAdvanceSetting()) {
                                                // Builds a one-element list from the begindate and
                                                // enddate settings. An empty setting leaves that
                                                // side of the config at its
                                                // WorkSheetCalendarViewTimeConfig default, so a view
                                                // with neither date still gets one config object.
                                                List<WorkSheetCalendarViewTimeConfig> timeConfigEntities = new ArrayList<>();
                                                WorkSheetCalendarViewTimeConfig timeConfigEntity = new WorkSheetCalendarViewTimeConfig();
                                                if (!TextUtils.isEmpty(workSheetView.mWorkSheetViewAdvanceSetting.begindate)) {
                                                    timeConfigEntity.begin = workSheetView.mWorkSheetViewAdvanceSetting.begindate;
                                                }
                                                if (!TextUtils.isEmpty(workSheetView.mWorkSheetViewAdvanceSetting.enddate)) {
                                                    timeConfigEntity.end = workSheetView.mWorkSheetViewAdvanceSetting.enddate;
                                                }
                                                timeConfigEntities.add(timeConfigEntity);
                                                // Serialized with a fresh Gson, so calendarcids
                                                // becomes a JSON array holding exactly one object.
                                                // Example: begindate "d1" with an empty enddate
                                                // gives an array whose single object has begin "d1"
                                                // and end left at its default.
                                                workSheetView.mWorkSheetViewAdvanceSetting.calendarcids = new Gson().toJson(timeConfigEntities);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (workSheetDetail != null) {
                            if (workSheetDetail.template != null) {
                                // Sorts the template controls in place and links each control to
                                // the type 22 control before it. This runs after
                                // handleItemsOrginType, which looks controls up by id and so does
                                // not depend on order, and before the color check below.
                                handleLineSectionControls(workSheetDetail.template.mControls);
                            }
                        }

                        if (workSheetDetail.mWorkSheetViews != null) {
                            // One flag for the whole worksheet. It becomes true as soon as any
                            // template control has type 9 or 11, mEnumDefault2 equal to 1 and an
                            // id other than "wfstatus", and the loop stops at that first hit. With
                            // no template or no controls it stays false.
                            boolean isShowItemColor = false;
                            if (workSheetDetail.template != null && workSheetDetail.template.mControls != null) {
                                for (WorksheetTemplateControl control : workSheetDetail.template.mControls) {
                                    if ((control.mType == 9 || control.mType == 11)
                                            && control.mEnumDefault2 == 1
                                            && !control.mControlId.equals("wfstatus")) {
                                        isShowItemColor = true;
                                        break;
                                    }
                                }
                            }
                            for (WorkSheetView workSheetView : workSheetDetail.mWorkSheetViews) {
                                // Every view gets the same isShowItemColor value, whatever its own
                                // settings.
                                workSheetView.mIsShowItemColor = isShowItemColor;
                            if (workSheetView.mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(workSheetView.mWorkSheetViewAdvanceSetting.mColorItems)) {
                                // mColorItems is a JSON array of strings; it is parsed with a
                                // fresh Gson and replaces the contents of mColorItemsList.
                                // Clearing first keeps the list from growing when the same detail
                                // object is processed twice. Example: ["a","b"] leaves
                                // mColorItemsList as [a, b].
                                List<String> itemColors = new Gson().fromJson(workSheetView.mWorkSheetViewAdvanceSetting.mColorItems,
                                        new TypeToken<ArrayList<String>>() {
                                        }.getType());
                                workSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.clear();
                                workSheetView.mWorkSheetViewAdvanceSetting.mColorItemsList.addAll(itemColors);
                            }
                        }
                    }
                    // Fast-filter defaults are set last, after the template work above. A failure
                    // in cloneDefaultValue is caught and printed for each item, so the remaining
                    // items are still processed, and initRequired runs for the failing item too.
                    if (workSheetDetail.mWorkSheetViews != null){
                        for (WorkSheetView view:workSheetDetail.mWorkSheetViews){
                            if (null != view.mFastFilterItems && !view.mFastFilterItems.isEmpty()){
                                for (WorkSheetFilterItem item:view.mFastFilterItems){
                                    try{
                                        cloneDefaultValue(item,view);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    initRequired(item,view);
                                }
                            }
                            }
                        }
                        return workSheetDetail;
                    }
                });
    }

    /**
     * True only when the view requires fast filters, has a non-null required-id list and that list
     * contains the item's controlId. Otherwise the flag is reset to false, so running this twice
     * cannot leave a stale true.
     */
    private void initRequired(WorkSheetFilterItem item, WorkSheetView view){
        item.isNeedCheckQuickSearchRequired = view.isFastRequired() && null != view.getFastRequiredIds()
                && view.getFastRequiredIds().contains(item.controlId);
    }



    /**
     * Normalizes a fast-filter item and keeps a copy of its defaults. By getDateType it rewrites
     * filterType: 29 becomes 24 with spliceType 1 and a relevance list, 9, 10 and 11 become 2, and
     * 36 with a non-zero filterType gets value "1". It then copies values into values and
     * cloneValues and stores value, minValue, maxValue and filterType as defaults. When the view
     * needs a click to search, the live fields are cleared afterwards.
     */
    private static void cloneDefaultValue(WorkSheetFilterItem item, WorkSheetView view) {
        List<String> values = new ArrayList<>();
        // When item.values is non-null, values refers to that same list. Appends in the type 29
        // branch therefore also land in item.values until it is replaced by a copy further down.
        if (null != item.values){
            values = item.values;
        }
        if (item.getDateType() == 29) {
            item.filterType = 24;
            item.spliceType = 1;
            // Each value is read as a JSON WorkSheetFilterMember and yields one selected
            // WorksheetRecordListEntity, titled with the member name and keyed by its contactId.
            // relevanceList is replaced, not appended to.
            Gson gson = new Gson();
            item.relevanceList = new ArrayList<>();
            // Iterating a copy lets the loop append contactIds to values without a
            // ConcurrentModificationException. Example: values holding one member JSON string for
            // A ends as [that string, A's contactId], and relevanceList holds one entity for A.
            for (String value : new ArrayList<>(values)) {
                try {
                    WorkSheetFilterMember member = gson.fromJson(value, WorkSheetFilterMember.class);
                    WorksheetRecordListEntity entity = new WorksheetRecordListEntity();
                    entity.isSelected = true;
                    entity.mTitle = member.name;
                    entity.setRowId(member.contactId);
                    item.relevanceList.add(entity);
                    values.add(member.contactId);
                } catch (Exception e) {
                    gson = null;
                    e.printStackTrace();
                }
            }
        }else if (item.getDateType() == 9 || item.getDateType() == 11 || item.getDateType() == 10){
            item.filterType = 2;
        }else if (item.getDateType() == 36 && item.filterType!=0) {
            item.value = "1";
        }
        // ArrayList.clone gives a shallow copy, so values and cloneValues become two separate
        // lists holding the same strings. Clearing item.values later leaves cloneValues intact.
        item.values = (List<String>) ((ArrayList<String>)values).clone();
        item.cloneValues = (ArrayList<String>) ((ArrayList<String>)values).clone();
        // Defaults are captured before the click-to-search reset below. They keep the filter state
        // that the reset then clears from the live fields.
        item.defaultValue = item.value;
        item.defaultMin = item.minValue;
        item.defaultMax = item.maxValue;
        item.defaultFilterType = item.filterType;
        // When the view has fast filters that wait for a search click, the item starts empty:
        // value, values, minValue and maxValue are cleared. A type 10 item also gets filterType 0,
        // while defaultFilterType keeps the 2 set above.
        if (view.hasFastFiltersAndNeedClickSearch()){
            item.value = "";
            item.values = new ArrayList<>();
            item.minValue = "";
            item.maxValue = "";
            if (item.getDateType() == 10){
                item.filterType = 0;
            }
        }

    }

    /**
     * Sorts the list in place using WorksheetTemplateControl's own ordering. It copies mDataSource
     * into the advance setting of type 53 controls, and for every type 22 control it tags the run
     * of controls after it with that control's id and fold state. A null list is ignored. Any
     * exception is printed and ends the pass, and controls already handled keep their new state.
     */
    private static void handleLineSectionControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls != null) {
            // The grouping below depends on list order, so sorting must come first. Callers see
            // the reordered list because the sort changes the list they passed.
            Collections.sort(controls);
            try {
                for (WorksheetTemplateControl control : controls) {
                    if (control.getType() == 53) {
                        handleFormulateFunSourceToSetting(control);
                    }

                    // indexOf returns the first element equal to control, so the run starts right
                    // after that element.
                    int position = controls.indexOf(control);
                    // 分段控件：其后的控件直到下一个分段或分隔控件都归属于它
                    if (control.getType() == 22) {
                        // The run stops at the next control of type 52 or 22, which is not tagged.
                        // Example: sorted [A type 22 with mEnumDefault2 2, B, C type 52, D] gives
                        // B mBelongLineControlId A and sets A and B folded; C and D are untouched.
                        if (position + 1 < controls.size()) {
                            for (int i = position + 1; i < controls.size(); i++) {
                                WorksheetTemplateControl nextControl = controls.get(i);
                                if (nextControl.getType() != 52 && nextControl.getType() != 22) {
                                    nextControl.mBelongLineControlId = control.mControlId;
                                    // mEnumDefault2 1 unfolds, and 2 folds, both the type 22
                                    // control and each control in its run. Any other value leaves
                                    // the fold state as sent. A type 22 control with an empty run
                                    // also keeps its own state, since the state is set only inside
                                    // the loop.
                                    if (control.mEnumDefault2 == 1) {
                                        control.setLineFold(false);
                                        nextControl.setLineFold(false);
                                    } else if (control.mEnumDefault2 == 2) {
                                        control.setLineFold(true);
                                        nextControl.setLineFold(true);
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a control with a non-empty mDataSource, copies it into defaultfunc of the row advance
     * setting, creating that setting when it is absent. An empty data source leaves the control
     * unchanged, and no setting is created.
     */
    private static void handleFormulateFunSourceToSetting(WorksheetTemplateControl control) {
        if (TextUtils.isEmpty(control.mDataSource)) {
            return;
        }
        if (control.mWorkSheetRowAdvanceSetting == null) {
            control.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
        }
        control.mWorkSheetRowAdvanceSetting.defaultfunc = control.mDataSource;
    }

    @Override
    public Observable<WorkSheetDetail> getWorkSheetDetailInfoByWorkItem(final String worksheetId, boolean onlyListRow, String sectionId, String appId, String workItem) {
        // No map step: the detail arrives without the localized system names, view flags, section
        // grouping and fast-filter defaults that getWorkSheetDetailInfo adds.
        return getService().getWorkSheetDetailInfoByWorkItem(getToken(), worksheetId, onlyListRow, sectionId, appId, workItem);
    }

    /**
     * For each fast-filter item with dataType 30, stores the type of the template control with the
     * same controlId in oriControlType. Items of other types, items without a matching control,
     * and details lacking a template or controls are left as they are.
     */
    private void handleItemsOrginType(WorkSheetDetail workSheetDetail,ArrayList<WorkSheetFilterItem> mFastFilterItems) {
        if (null == mFastFilterItems) return;
        for (WorkSheetFilterItem item:mFastFilterItems){
            if (item.dataType == 30
                    && null != workSheetDetail
                    && null != workSheetDetail.template
                    && null != workSheetDetail.template.mControls) {
                WorksheetTemplateControl worksheetTemplateControl = getControlById(workSheetDetail.template.mControls, item.controlId);
                if(null != worksheetTemplateControl){
                    item.oriControlType = worksheetTemplateControl.getType();
                }
            }
        }
    }

    /**
     * Linear search that returns the first control whose mControlId equals controlId. It returns
     * null when the list is null or has no match. equals is called on each control's id, so each
     * control needs a non-null id.
     */
    private WorksheetTemplateControl getControlById(ArrayList<WorksheetTemplateControl> controls, String controlId) {
        if (null == controls) return null;
        for (WorksheetTemplateControl control:controls){
            if (control.mControlId.equals(controlId)){
                return control;
            }
        }
        return null;
    }

    /**
     * Public wrapper, so that every system-id check in this class goes through
     * WorkSheetControlSystemIdUtils.isSystemControl.
     */
    public boolean checkIsSystemFiled(String controlId) {
        return WorkSheetControlSystemIdUtils.isSystemControl(controlId);
    }

    /**
     * Keeps the admin lists apart: for each admin in mAdminMembersFromApk, the first entry in
     * mAdminMembers with the same contactId is removed. Example: mAdminMembersFromApk [u1] and
     * mAdminMembers [u1, u2] leave mAdminMembers as [u2]. At most one matching entry per contact
     * is removed on each call.
     */
    private void clearSameAdmins(WorkSheetDetail workSheetDetail) {
        for (Contact contact : workSheetDetail.mAdminMembersFromApk) {
            Iterator<Contact> iterator = workSheetDetail.mAdminMembers.iterator();
            while (iterator.hasNext()) {
                if (contact.contactId.equals(iterator.next().contactId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Same rule for ordinary members. Each contactId in mApkMembers removes its first match from
     * mNormalMembers, so a contact listed both ways ends up in mApkMembers and not in
     * mNormalMembers.
     */
    private void clearSameMembers(WorkSheetDetail workSheetDetail) {
        for (Contact contact : workSheetDetail.mApkMembers) {
            Iterator<Contact> iterator = workSheetDetail.mNormalMembers.iterator();
            while (iterator.hasNext()) {
                if (contact.contactId.equals(iterator.next().contactId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Fills the derived membership fields of a detail that has already been fetched. Null input
     * returns at once; otherwise mChargeAccount must be non-null, because its contactId is read
     * without a check. It sets mInWorksheet, names the first unnamed title control, fills the all,
     * admin, member, notice and applicant lists, and sets mPermissionType for the current user.
     * The lists are appended to, so a second call on the same detail adds every member again.
     */
    @Override
    public void setWorksheetInfo(WorkSheetDetail detail, String titleName) {
        if (detail == null) {
            return;
        }

        if (detail.mResultCode == 4) {  // 如果返回是没有app权限，直接返回，不用处理其他权限信息
            return;
        }

        // mInWorksheet becomes true when the current user is the charge account or appears as the
        // account of any member entry, whatever that entry's status or role.
        if (TextUtils.equals(detail.mChargeAccount.contactId, mGlobalEntity.getCurUserId())) {
            detail.mInWorksheet = true;
        } else if (detail.member != null && detail.member.size() > 0) {
            for (WorksheetMember worksheetMember : detail.member) {
                if (TextUtils.equals(worksheetMember.account.contactId, mGlobalEntity.getCurUserId())) {
                    detail.mInWorksheet = true;
                    break;
                }
            }
        }

        // Same naming rule as the record reads: the first control with mAttribute 1 and an empty
        // name takes titleName. An empty titleName skips this step, so no name is set to empty
        // here.
        if (!TextUtils.isEmpty(titleName) && detail.template != null && detail.template.mControls != null) {
            for (WorksheetTemplateControl control : detail.template.mControls) {
                if (control.mAttribute == 1 && TextUtils.isEmpty(control.mControlName)) {
                    control.mControlName = titleName;
                    break;
                }
            }
        }

        // The charge account comes first in mAllMembers, and every member entry's account follows
        // whatever its status. A charge account that is also listed as a member therefore appears
        // twice.
        detail.mAllMembers.add(detail.mChargeAccount); // 所有人员
        // isInMember stops later entries from overriding the current user's permission. Example:
        // if the current user is the charge account, mPermissionType is 1 and stays 1 even when
        // the same user is also listed with roleType 3.
        boolean isInMember = false;
        if (TextUtils.equals(mGlobalEntity.getCurUserId(), detail.mChargeAccount.contactId)) { // 是否负责人
            detail.mPermissionType = 1;
            isInMember = true;
        }

        if (detail.member != null) {
            for (WorksheetMember worksheetMember : detail.member) {
                detail.mAllMembers.add(worksheetMember.account);

                if (worksheetMember.status == 1) {  // 是否正常状态
                    switch (worksheetMember.roleType) {
                        // roleType 2 flags the account as admin and files it by originType: 0 goes
                        // to mAdminMembers, 2 to mAdminMembersFromApk, and other origins to
                        // neither list. clearSameAdmins runs after every such entry, so the two
                        // lists share no contact at any point.
                        case 2:
                            worksheetMember.account.isAdmin = true;
                            if (worksheetMember.originType == 0) {
                                detail.mAdminMembers.add(worksheetMember.account);
                            } else if (worksheetMember.originType == 2) {
                                detail.mAdminMembersFromApk.add(worksheetMember.account);
                            }
                            clearSameAdmins(detail);
                            break;

                        // roleType 3 mirrors the admin case for ordinary members. isMember is set,
                        // originType 0 and 2 select mNormalMembers or mApkMembers, and
                        // clearSameMembers removes overlaps after each entry.
                        case 3:
                            worksheetMember.account.isMember = true;
                            if (worksheetMember.originType == 0) {
                                detail.mNormalMembers.add(worksheetMember.account);
                            } else if (worksheetMember.originType == 2) {
                                detail.mApkMembers.add(worksheetMember.account);
                            }

                            clearSameMembers(detail);
                            break;
                        case 5:
                            // roleType 5 only adds the account to the notice list and sets no flag
                            // on it. Other role types leave the switch without changing any list.
                            detail.mNoticeMembers.add(worksheetMember.account);
                            break;
                    }

                    // Only the first normal-status entry for the current user decides the
                    // permission, and only roleType 2, 3 or 5 is copied. Any other role marks the
                    // user as matched but leaves mPermissionType as it was.
                    if (!isInMember && TextUtils.equals(worksheetMember.account.contactId, mGlobalEntity.getCurUserId())) {
                        isInMember = true;
                        if (worksheetMember.roleType == 2 || worksheetMember.roleType == 3 || worksheetMember.roleType == 5) {
                            detail.mPermissionType = worksheetMember.roleType;
                        }
                    }
                } else {
                    // An entry whose status is not 1 sets mPermissionType to 100 while the current
                    // user has not yet been matched, whichever account the entry belongs to. A
                    // later normal entry for the current user can still overwrite it. Example:
                    // entries [other user, status 0] then [current user, status 1, role 3] end
                    // with mPermissionType 3.
                    if (!isInMember) {
                        detail.mPermissionType = 100;
                    }

                    // Entries that are not in normal status and have roleType 3 go to
                    // mApplyMembers. Other roles in that state appear only in mAllMembers.
                    if (worksheetMember.roleType == 3) {
                        detail.mApplyMembers.add(worksheetMember.account);
                    }
                }
            }
        }
    }

    @Override
    public Observable<Boolean> editWorkSheetBtnName(String mWorksheetId, String btnName) {
        return getService().editWorkSheetBtnName(getToken(), mWorksheetId, btnName);
    }

    @Override
    public Observable<Boolean> editWorkSheetNoticeAccount(String mWorksheetId, String accountId, boolean noticeAccount) {
        return getService().editWorkSheetNoticeAccount(getToken(), mWorksheetId, accountId, noticeAccount);
    }

    @Override
    public Observable<Boolean> editWorkSheetDec(String mWorksheetId, String desc) {
        return getService().editWorkSheetDec(getToken(), mWorksheetId, desc);
    }

    @Override
    public Observable<Boolean> editWorkSheetName(String mWorksheetId, String worksheetName) {
        return getService().editWorkSheetName(getToken(), mWorksheetId, worksheetName);
    }

    @Override
    public Observable<Boolean> editWorksheetChargeAccount(String mWorksheetId, String accountId) {
        return getService().editWorksheetChargeAccount(getToken(), mWorksheetId, accountId);
    }

    @Override
    public Observable<Boolean> copyWorkSheet(String srcWorksheetId,
                                             String newName,
                                             String ds_WorkSheetsId,
                                             String projectId,
                                             boolean includeView,
                                             boolean copyAuth,
                                             boolean createFromTemplate,
                                             String filter,
                                             String viewRange,
                                             String groupIds) {

        // Forwards all ten arguments in signature order. includeView, copyAuth and
        // createFromTemplate are booleans and filter, viewRange and groupIds are Strings, so the
        // order within each group matters at call sites.
        return getService().copyWorkSheet(getToken(), srcWorksheetId, newName, ds_WorkSheetsId,
                projectId, includeView, copyAuth, createFromTemplate, filter, viewRange, groupIds);
    }

    @Override
    public Observable<ResponseBody> addWorksheetRow(String mWorksheetId, String appId, String appSectionId, String projectId,
                                                 String viewId, String title, String istodo, String ispass, String isheader,
                                                 String receiveControls, String rowId, String triggerId) {
        // Returns the raw ResponseBody, leaving the caller to parse the created row. No map step
        // runs here.
        return getService().addWorksheetRow(getToken(), mWorksheetId, appId, appSectionId, projectId, viewId, title, istodo, ispass, isheader, receiveControls, rowId, triggerId);
    }

    @Override
    public Observable<ResponseBody> addWorksheetRow(String mWorksheetId, String appId, String appSectionId, String projectId,
                                                    String viewId, String title, String istodo, String ispass,
                                                    String isheader, String receiveControls, String rowId,
                                                    String triggerId, String entityId,int draftId,String oldRowId, String addType) {
        // Extended form of addWorksheetRow that also forwards entityId, draftId, oldRowId and
        // addType after triggerId.
        return getService().addWorksheetRow(getToken(), mWorksheetId, appId, appSectionId, projectId, viewId, title, istodo, ispass,
                isheader, receiveControls, rowId, triggerId, entityId,draftId,oldRowId,addType);
    }

    @Override
    public Observable<WorkSheetCommentDataSource> getWorkSheetComment(String mWorksheetId,
                                                                      int pageIndex,
                                                                      int pageSize,
                                                                      int appType,
                                                                      int viewType) {
        return getService().getWorkSheetComment(getToken(), mWorksheetId, pageIndex, pageSize, appType, viewType);
    }

    @Override
    public Observable<ResultCountEntity> restoreWorksheetRows(String mWorksheetId,
                                                              String appId,
                                                              String viewId,
                                                              String keyWords,
                                                              String projectId,
                                                              boolean isAll) {
        return getService().restoreWorksheetRows(getToken(), mWorksheetId, appId, viewId, keyWords, projectId, isAll);
    }

    @Override
    public Observable<ResultCountEntity> removeWorksheetRowComplete(String mWorksheetId,
                                                                    String appId,
                                                                    String viewId,
                                                                    String keyWords) {
        return getService().removeWorksheetRowComplete(getToken(), mWorksheetId, appId, viewId, keyWords);
    }

    @Override
    public Observable<Boolean> batchReadRows(String worksheetId, String ids) {
        return getService().batchReadRows(getToken(),worksheetId,ids);
    }

    @Override
    public Observable<ResultCountEntity> deleteWorksheetRows(String mWorksheetId,
                                                             String appId,
                                                             String viewId,
                                                             String keyWords,
                                                             String projectId) {
        return getService().deleteWorksheetRows(getToken(), mWorksheetId, appId, viewId, keyWords, projectId);
    }

    @Override
    public Observable<ResultCountEntity> deleteDraftRows(String mWorksheetId,
                                                               String appId,
                                                               String keyWords) {
        // Sends the constant 21 as the last service argument. Callers cannot choose another value
        // through this method.
        return getService().deleteDraftRows(getToken(), mWorksheetId, appId, keyWords, 21);
    }


    @Override
    public Observable<CopyRowResult> copyWorkSheetRow(String mWorksheetId, String rowId) {
        return getService().copyWorkSheetRow(getToken(), mWorksheetId, rowId);
    }

    /**
     * Read from mGlobalEntity on every call, so each request carries the token that is current
     * when the request is made.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<Boolean> removeWorkSheetComment(String mWorksheetId, int id) {
        return getService().removeWorkSheetComment(getToken(), mWorksheetId, id);
    }

    @Override
    public Observable<WorksheetTemplateEntity> getWorksheetTemplateFiled(String worksheetId) {
        // The returned template has every control recognized as a system field removed. A null
        // entity or null control list passes through unchanged.
        return getService().getWorksheetTemplateFiled(getToken(), worksheetId).map(new Func1<WorksheetTemplateEntity, WorksheetTemplateEntity>() {
            @Override
            public WorksheetTemplateEntity call(WorksheetTemplateEntity worksheetTemplateEntity) {
                if (worksheetTemplateEntity != null && worksheetTemplateEntity.mControls != null) {
                    removeSystemControls(worksheetTemplateEntity);
                }
                return worksheetTemplateEntity;
            }
        });
    }


    /**
     * Removal goes through the iterator, so the list can shrink while it is walked without a
     * ConcurrentModificationException. Null entries stay in the list because the null check comes
     * first.
     */
    private void removeSystemControls(WorksheetTemplateEntity templateEntity) {
        if (templateEntity.mControls != null) {
            Iterator<WorksheetTemplateControl> iterator = templateEntity.mControls.iterator();
            while (iterator.hasNext()) {
                WorksheetTemplateControl control = iterator.next();
                if (control != null && checkIsSystemFiled(control.mControlId)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public Observable<ArrayList<SummaryRole>> getEntitySummaryRole(int entityType, String entityId) {
        // Role and permission calls go to IRoleService instead of the worksheet service. The token
        // is handled the same way.
        return getRoleService().getEntitySummaryRole(getToken(), entityType, entityId);
    }

    @Override
    public Observable<ArrayList<Integer>> getRolePermissions(String entityId, String roleId, int entityType) {
        return getRoleService().getRolePermissions(getToken(), entityId, roleId, entityType);
    }


    @Override
    public Observable<WorkSheetMember> getPageUserIds(String entityId, int entityType, String roleId, int pageSize, int pageIndex) {
        return getRoleService().getPageUserIds(getToken(), entityId, entityType, roleId, pageSize, pageIndex);
    }


    @Override
    public Observable<ArrayList<Contact>> getPageUserDetail(int entityType,
                                                            String entityId,
                                                            String roleId,
                                                            int pageSize,
                                                            int pageIndex,
                                                            int appStart,
                                                            int isSearch,
                                                            String accountName) {
        return getRoleService().getPageUserDetail(getToken(), entityType, entityId, roleId, pageSize, pageIndex, appStart, isSearch, accountName);
    }

    @Override
    public Observable<Boolean> addUserToEntityRoleBatch(String accountId, String entityId, int entityType, int roleType, String roleId, int autoCreate) {
        return getRoleService().addUserToEntityRoleBatch(getToken(), accountId, entityId, entityType, roleType, roleId, autoCreate);
    }

    @Override
    public Observable<Boolean> removeUserRoleFromEntity(String entityId, String roleId, String accountId) {
        return getRoleService().removeUserRoleFromEntity(getToken(), entityId, roleId, accountId);
    }

    @Override
    public Observable<ArrayList<Integer>> getUserEntityPermission(String accountId, String worksheetId) {
        return getRoleService().getUserEntityPermission(getToken(), accountId, worksheetId);
    }

    @Override
    public Observable<Boolean> saveTemplateFiled(String worksheetId, String appId, String appSectionId, int height, int width, String controlId, String receiveControls, String rowId) {
        // The service takes height before appSectionId, so the arguments are reordered here. It
        // also fixes the arguments between receiveControls and controlId to "[]", false and "".
        return getService().saveTemplate(getToken(), worksheetId, appId, height, appSectionId, width, receiveControls, "[]", false, "", controlId, rowId);
    }

    @Override
    public Observable<RowDetailData> getRowById(String worksheetId, String rowId, int show, final String titleDefaultName,
                                                String viewId, String appId) {
        // A show value of 3 is sent as 1, and every other value goes through unchanged.
        // getRowByIdCheck and getWorkFlowRowById do the same rewrite.
        if (show == 3) {
            show = 1;
        }
        return getService().getRowById(getToken(), worksheetId, rowId, show, viewId, appId).map(new Func1<RowDetailData, RowDetailData>() {
            @Override
            public RowDetailData call(RowDetailData rowDetailData) {
                // Walks receiveControls in server order and stops at the first control with
                // mAttribute 1, so isNewConfig and isPermission are copied onto the controls up to
                // and including that one. That control's value becomes titleName, and its empty
                // name is filled from titleDefaultName when titleDefaultName is non-empty. With no
                // title control, every control gets both flags and titleName stays as sent.
                if (rowDetailData.receiveControls != null) {
                    for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                        control.isNewConfig = rowDetailData.isNewConfig;
                        control.isPermission = rowDetailData.isPermission;
                        if (control.mAttribute == 1) {
                            if (TextUtils.isEmpty(control.mControlName) && !TextUtils.isEmpty(titleDefaultName)) {
                                control.mControlName = titleDefaultName;
                            }
                            rowDetailData.titleName = control.value;
                            break;
                        }
                    }
                    // Sorting and section grouping happen after the title search. The title is
                    // therefore chosen by server order, not by the sorted order the caller finally
                    // sees.
                    handleLineSectionControls(rowDetailData.receiveControls);
                }
                return rowDetailData;
            }
        });
    }

    @Override
    public Observable<RowDetailData> getRowByIdCheck(String worksheetId, String rowId, int show, final String titleDefaultName,
                                                     String viewId, String appId, boolean checkView) {
        if (show == 3) {
            show = 1;
        }
        // Same as getRowById, but calls getRowByIdCheckView with checkView. The map step is
        // identical, including the stop at the first title control.
        return getService().getRowByIdCheckView(getToken(), worksheetId, rowId, show, viewId, appId, checkView).map(new Func1<RowDetailData, RowDetailData>() {
            @Override
            public RowDetailData call(RowDetailData rowDetailData) {
                if (rowDetailData.receiveControls != null) {
                    for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                        control.isNewConfig = rowDetailData.isNewConfig;
                        control.isPermission = rowDetailData.isPermission;
                        if (control.mAttribute == 1) {
                            if (TextUtils.isEmpty(control.mControlName) && !TextUtils.isEmpty(titleDefaultName)) {
                                control.mControlName = titleDefaultName;
                            }
                            rowDetailData.titleName = control.value;
                            break;
                        }
                    }
                    handleLineSectionControls(rowDetailData.receiveControls);
                }
                return rowDetailData;
            }
        });
    }


    @Override
    public Observable<RowDetailData> getWorkFlowRowById(int show, String worksheetId, String rowId) {
        if (show == 3) {
            show = 1;
        }
        return getService().getWorkFlowRowById(getToken(), show, worksheetId, rowId).map(new Func1<RowDetailData, RowDetailData>() {
            @Override
            public RowDetailData call(RowDetailData rowDetailData) {
                // Here both flags go onto every control, with no title lookup and no default title
                // name. Section grouping then sorts the list.
                if (rowDetailData.receiveControls != null) {
                    for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                        control.isNewConfig = rowDetailData.isNewConfig;
                        control.isPermission = rowDetailData.isPermission;
                    }
                    handleLineSectionControls(rowDetailData.receiveControls);
                }
                return rowDetailData;
            }
        });
    }


    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRowsByIds(String worksheetId, String viewId, String filterRowIds) {
        // Returns rows as the service sends them, with no title naming or section grouping.
        return getService().getRowsByIds(getToken(), worksheetId, viewId, filterRowIds);
    }


    @Override
    public Observable<ArrayList<WorkSheetComment>> getAttachmentDiscussion(String viewId, int pageIndex, int pageSize, int appType) {
        return getService().getAttachmentDiscussion(getToken(), viewId, pageIndex, pageSize, appType);
    }

    @Override
    public Observable<Boolean> editWorksheetShareRange(String worksheetId, int shareRange, String projectId) {
        return getService().editWorksheetShareRange(getToken(), worksheetId, shareRange, projectId);
    }

    @Override
    public Observable<Boolean> deleteWorksheet(String worksheetId, String projectId) {
        return getService().deleteWorksheet(getToken(), worksheetId, projectId);
    }

    @Override
    public Observable<String> getWorksheetShareUrl(String worksheetId, String viewId, int shareType, String appId, String appSectionId) {
        // The share URL comes back as the service's String. shareType and the ids are not checked
        // here.
        return getService().getWorksheetShareUrl(getToken(), worksheetId, viewId, shareType, appId, appSectionId);
    }

    @Override
    public Observable<Map<String, String>> getRowsShortUrl(String worksheetId, String viewId, int rowCount, String appId, String appSectionId) {
        return getService().getRowsShortUrl(getToken(), worksheetId, viewId, rowCount, appId, appSectionId);
    }

    @Override
    public Observable<Boolean> editRolePermission(String entityId, String roleId, String accountId, String permission) {
        return getRoleService().editRolePermission(getToken(), entityId, roleId, accountId, permission);
    }

    @Override
    public Observable<ArrayList<WorkSheetLog>> getWorkSheetLogs(String worksheetId, int entityType, int viewTyep, String newOldControl) {
        return getService().getWorkSheetLogs(getToken(), worksheetId, entityType, viewTyep, newOldControl);
    }

    @Override
    public Observable<ResponseBody> updateWorksheetRow(String worksheetId, String appSectionId, String entityId, String appId, String receiveControls, String rowId, String projectId, String remark, String recordRemarkInputStatus, String recordRemarkInput, String isDraft) {
        // Both updateWorksheetRow overloads return the raw ResponseBody. The longer one adds
        // oldRowId, updateType and a boxed draftId that may be null.
        return getService().updateWorksheetRow(getToken(), worksheetId, appSectionId, entityId, appId, receiveControls, rowId, projectId, remark, recordRemarkInputStatus, recordRemarkInput,isDraft);
    }

    @Override
    public Observable<ResponseBody> updateWorksheetRow(String worksheetId, String appSectionId, String entityId, String appId, String receiveControls, String rowId, String projectId, String remark, String recordRemarkInputStatus, String recordRemarkInput, String isDraft,String oldRowId, String updateType, Integer draftId) {
        return getService().updateWorksheetRow(getToken(), worksheetId, appSectionId, entityId, appId, receiveControls, rowId, projectId, remark, recordRemarkInputStatus, recordRemarkInput,isDraft,oldRowId,updateType,draftId);
    }

    @Override
    public Observable<Boolean> updateWorkSheetAllRowOwner(String worksheetId, String appId, String accountId) {
        return getService().updateWorkSheetAllRowOwner(getToken(), worksheetId, appId, accountId);
    }

    @Override
    public Observable<Integer> getOwnRowCount(String worksheetId, String accountId) {
        // Returns the service's Integer as it is, with no default for a missing count.
        return getService().getOwnRowCount(getToken(), worksheetId, accountId);
    }

    @Override
    public Observable<Boolean> updateRowTitle(String worksheetId, String entityId, String projectId) {
        return getService().updateRowTitle(getToken(), worksheetId, entityId, projectId);
    }

    @Override
    public Observable<Boolean> updateWorksheetRowsOwner(String worksheetId, String appId, String viewId, String filterId, String projectId) {
        return getService().updateWorksheetRowsOwner(getToken(), worksheetId, appId, viewId, filterId, projectId);
    }


    private IRoleService getRoleService() {
        return mApiServiceProxy.getProxy(IRoleService.class);
    }

    @Override
    public Observable<Boolean> updateEntityName(String roleId, String entityId, String projectId) {
        return getService().updateEntityName(getToken(), roleId, entityId, projectId);
    }

    @Override
    public Observable<Boolean> updateWorkSheetName(String worksheetId, String worksheetName) {
        return getService().updateWorkSheetName(getToken(), worksheetId, worksheetName);
    }

    @Override
    public Observable<WorkSheetShareIds> getShareInfoByShareId(String shareId) {
        return getService().getShareInfoByShareId(getToken(), shareId);
    }

    @Override
    public Observable<Boolean> editUserRoleStatus(String entityId, String roleId, String accountId) {
        return getRoleService().editUserRoleStatus(getToken(), entityId, roleId, accountId);
    }

    @Override
    public Observable<Boolean> refuseJoinWorksheet(String entityId, String accountId) {
        return getRoleService().refuseJoinWorksheet(getToken(), entityId, accountId);
    }

    @Override
    public Observable<Boolean> editWorksheetRowShareRange(String worksheetId, String appId, int shareRange) {
        return getService().editWorksheetRowShareRange(getToken(), worksheetId, appId, shareRange);
    }

    @Override
    public Observable<Boolean> applyJoinWorksheet(String entityId) {
        return getService().applyJoinWorksheet(getToken(), entityId);
    }

    @Override
    public Observable<ArrayList<FormulaIdValue>> getFormulaControlValue(String worksheetId, String rowId) {
        return getService().getFormulaControlValue(getToken(), worksheetId, rowId);
    }


    @Override
    public Observable<WorkSheetReportListData> getWorkSheetReportList(String projectId, boolean downField, int pageIndex, int pageSize) {
        // The constant 1 after projectId is fixed here and in the SGHL and LCP variants below,
        // which differ only in the service method they call.
        return getService().getWorkSheetReportList(getToken(), projectId, 1, downField, pageIndex, pageSize);
    }

    @Override
    public Observable<WorkSheetReportListData> getWorkSheetReportListSGHL(String projectId, boolean downField, int pageIndex, int pageSize) {
        return getService().getWorkSheetReportListNoFrontLine(getToken(), projectId, 1, downField, pageIndex, pageSize);
    }

    @Override
    public Observable<WorkSheetReportListData> getWorkSheetReportListLCP(String projectId, boolean downField, int pageIndex, int pageSize) {
        return getService().getWorkSheetReportListLCP(getToken(), projectId, 1, downField, pageIndex, pageSize);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilter(String worksheetId, String controlId, int filter, String newControl, int dateRangeId) {
        return getService().getWorkSheetReportDetailFilter(getToken(), worksheetId, controlId, filter, newControl, dateRangeId);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterSGHL(String worksheetId, String controlId, int filter, String newControl, int dateRangeId) {
        return getService().getWorkSheetReportDetailFilterNoFrontLine(getToken(), worksheetId, controlId, filter, newControl, dateRangeId);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailFilterLCP(String worksheetId, String controlId, int filter, String newControl, int dateRangeId) {
        return getService().getWorkSheetReportDetailFilterLCP(getToken(), worksheetId, controlId, filter, newControl, dateRangeId);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetail(RequestBody body) {
        // The report detail variants take a ready RequestBody from the caller and add only the
        // token.
        return getService().getWorkSheetReportDetail(getToken(), body);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailLCP(RequestBody body) {
        return getService().getWorkSheetReportDetailLCP(getToken(), body);
    }

    @Override
    public Observable<WorkSheetReportDetail> getWorkSheetReportDetailSGHL(RequestBody body) {
        return getService().getWorkSheetReportDetailNoFrontLine(getToken(), body);
    }

    @Override
    public Observable<ArrayList<WorkSheetFilterList>> getWorkSheetFilters(String entityId) {
        return getService().getWorkSheetFilters(getToken(), entityId);
    }

    @Override
    public Observable<Boolean> deleteWorkSheetFilter(String filterId) {
        return getService().deleteWorkSheetFilter(getToken(), filterId);
    }

    @Override
    public Observable<WorkSheetFilterList> saveWorksheetFilter(String name, String editAttrs, int isPublic, String editAdKeys, String projectId,
                                                               String receiveControls) {
        return getService().saveWorksheetFilter(getToken(), name, editAttrs, isPublic, editAdKeys, projectId, receiveControls);
    }


    @Override
    public Observable<ArrayList<WorkSheetView>> getWorkSheetViews(String projectId, String entityId) {
        return getService().getWorkSheetViews(getToken(), projectId, entityId);
    }


    @Override
    public Observable<Boolean> editWorkSheetInfoForApp(String worksheetId, String worksheetName, String appId, String icon,
                                                       String iconColor, String projectId) {
        return getService().editWorkSheetInfoForApp(getToken(), worksheetId, worksheetName, appId, icon, iconColor, projectId);
    }

    @Override
    public Observable<Boolean> sortWorksheetView(String entityId, String viewId, String sortControl) {
        return getService().sortWorksheetView(getToken(), entityId, viewId, sortControl);
    }


    @Override
    public Observable<Boolean> deleteWorksheetView(String worksheetId, String worksheetViewId) {
        return getService().deleteWorksheetView(getToken(), worksheetId, worksheetViewId);
    }

    @Override
    public Observable<WorkSheetView> saveWorksheetView(String worksheetId, String worksheetViewId, int viewType,
                                                       String worksheetViewName, String viewId, String appId, String coverAttr, String timeAttr,
                                                       boolean timeAsc, String isDel, boolean singleControlRange, String controlId, int calendarType,
                                                       String navGroup, int showControlName, boolean enableKv, String rowHeight, String beginForm) {
        // All eighteen view fields go to the service in the order of this signature, after the
        // token. Many are Strings, so swapping neighbours at a call site compiles without error.
        return getService().saveWorksheetView(getToken(), worksheetId, worksheetViewId, viewType, worksheetViewName, viewId, appId, coverAttr, timeAttr, timeAsc,
                isDel, singleControlRange, controlId, calendarType, navGroup, showControlName, enableKv, rowHeight, beginForm);
    }


    @Override
    public Observable<WorkSheetView> copyWorksheetView(String viewId, String worksheetViewId) {
        return getService().copyWorksheetView(getToken(), viewId, worksheetViewId);
    }


    @Override
    public Observable<Boolean> removeWorkSheetForApp(String worksheetId, String appId, String projectId) {
        return getService().removeWorkSheetForApp(getToken(), worksheetId, appId, projectId);
    }


    @Override
    public Observable<ArrayList<WorkSheetControlPermission>> getViewFieldPermission(String viewId, String newControl, String appId) {
        return getService().getViewFieldPermission(getToken(), viewId, newControl, appId);
    }


    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRowRelationRows(String worksheetId, String rowId,
                                                                       String controlId, int pageIndex, int pageSize, boolean isDesc, String ignoreControls,
                                                                       int item, String sorts) {
        // getRowRelationRows and getRowRelationRowsPost take the same arguments and differ only in
        // the service method they call. Neither has a map step.
        return getService().getRowRelationRows(getToken(), worksheetId, rowId, controlId, pageIndex, pageSize, isDesc, ignoreControls, item , sorts);

    }

    @Override
    public Observable<WorkSheetRecordHistoryEntity> getRowRelationRowsPost(String worksheetId, String rowId,
                                                                       String controlId, int pageIndex, int pageSize, boolean isDesc, String ignoreControls,
                                                                       int item, String sorts) {
        return getService().getRowRelationRowsPost(getToken(), worksheetId, rowId, controlId, pageIndex, pageSize, isDesc, ignoreControls, item , sorts);

    }


    @Override
    public Observable<Boolean> updateRowRelationRows(String worksheetId, String rowId, String controlId,
                                                     boolean isRemove, String entityId, String relationsIds, String relationIds2, String link,
                                                     String worksheetIds2, Integer operType) {

        // operType is a boxed Integer, so a null can be forwarded as it is.
        return getService().updateRowRelationRows(getToken(), worksheetId, rowId, controlId, isRemove, entityId, relationsIds, relationIds2, link, worksheetIds2, operType);
    }

    @Override
    public Observable<CheckControlUnique> checkFieldUnique(String worksheetId, String appId, int id, String receiveControls) {
        return getService().checkFieldUnique(getToken(), worksheetId, appId, id, receiveControls);
    }


    @Override
    public Observable<Boolean> updateWorksheetRows(String worksheetId, String appId, String receiveControls,
                                                   String rowIds, String viewId, String projectId,
                                                   String appSectionId, String filterRowsSearchType,
                                                   String filterRowsFastFilters) {

        // updateWorksheetRows and newUpdateWorksheetRows forward the same nine arguments in the
        // same order to different service methods.
        return getService().updateWorksheetRows(getToken(), worksheetId, appId, receiveControls, rowIds, viewId, projectId,
                appSectionId, filterRowsSearchType, filterRowsFastFilters);
    }


    @Override
    public Observable<Boolean> newUpdateWorksheetRows(String worksheetId, String appId, String receiveControls,
                                                      String rowIds, String viewId, String projectId,
                                                      String appSectionId, String filterRowsSearchType,
                                                      String filterRowsFastFilters) {
        return getService().newUpdateWorksheetRows(getToken(), worksheetId, appId, receiveControls, rowIds, viewId,
                projectId, appSectionId, filterRowsSearchType, filterRowsFastFilters);
    }

    @Override
    public Observable<ResponseBody>
    getBaiduToken(String url, String clientId, String clientSecret) {
        // Unlike most calls here, this one sends no session token. It sends the fixed OAuth 2.0
        // grant type client_credentials with the caller's client id and secret to the given URL,
        // and returns the raw body.
        return getService().getBaiduToken(url, "client_credentials", clientId, clientSecret);
    }

    @Override
    public Observable<WorkSheetAndRowIdData> getWorkItem(String appId, String workitemInfo) {
        return getService().getWorkItem(getToken(), appId, workitemInfo);
    }

    @Override
    public Observable<ArrayList<WorkSheetRowBtn>> getWorksheetBtns(String appId, String appSectionId, String viewId, String hiddenOldBtns) {
        return getService().getWorksheetBtns(getToken(), appId, appSectionId, viewId, hiddenOldBtns);
    }

    @Override
    public Observable<Boolean> updatePublicWorksheetState(String id, int charType) {
        return getService().updatePublicWorksheetState(getToken(), id, charType);
    }


    @Override
    public Observable<List<WorkSheetControlRule>> getControlRules(String appId, int needRule) {
        // Stamps every rule item with the id of the rule that owns it, so an item carries its rule
        // id without needing the rule object. A null list or a rule without items is passed over.
        return getService().getControlRules(getToken(), appId, needRule).map(new Func1<List<WorkSheetControlRule>, List<WorkSheetControlRule>>() {
            @Override
            public List<WorkSheetControlRule> call(List<WorkSheetControlRule> rules) {
                if (rules != null) {
                    for (WorkSheetControlRule rule : rules) {
                        if (rule.mRuleItems != null) {
                            Iterator<WorkSheetRuleItem> iterator = rule.mRuleItems.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().ruleItemId = rule.mRuleId;
                            }
                        }
                    }
                }
                return rules;
            }
        });
    }

    @Override
    public Observable<CustomPageData> getCustomPageList(String appId) {
        // getCustomPageList, its SGHL form and its ByLCP form each call their own service method
        // with the same appId and token.
        return getService().getCustomPageList(getToken(), appId);
    }

    @Override
    public Observable<CustomPageData> getCustomPageListSGHL(String appId) {
        return getService().getCustomPageListNoFrontLine(getToken(), appId);
    }

    @Override
    public Observable<CustomPageData> getCustomPageListByLCP(String appId) {
        return getService().getCustomPageListByLCP(getToken(), appId);
    }

    @Override
    public Observable<Boolean> updatePage(RequestBody body) {
        return getService().updatePage(getToken(), body);
    }

    @Override
    public Observable<Boolean> updatePageSGHL(RequestBody body) {
        return getService().updatePageNoFrontLine(getToken(), body);
    }

    @Override
    public Observable<Boolean> updatePageLCP(RequestBody body) {
        return getService().updatePageLCP(getToken(), body);
    }

    @Override
    public Observable<String> getPageName(String pageId) {
        return getService().getPageName(getToken(), pageId);
    }

    @Override
    public Observable<WorkSheetViewPermissionData> getWorkSheetViewPermission(String worksheetId, String viewId, String appId) {
        return getService().getWorkSheetViewPermission(getToken(), worksheetId, viewId, appId);
    }

    @Override
    public Observable<ArrayList<WorkSheetPrintModel>> getPrintList(String worksheetId, String viewId, Integer type) {
        // The parameters go into a JSON request body built with Gson, with content type
        // application/json; charset=utf-8. A null type is left out of the JSON, because Gson omits
        // null fields by default.
        GetPrintListV2Param params = new GetPrintListV2Param(worksheetId, viewId, type);
        String params_json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params_json);
        return getService().getPrintListV2WithQRCode(getToken(), body);
    }

    @Override
    public Observable<WorkSheetPrintModel> getCodePrint(WorkSheetPrintModel model) {
        // Only the model's mId and mProjectId are sent; no other field of the model is part of the
        // request.
        GetCodePrintRequestParam params = new GetCodePrintRequestParam(model.mId, model.mProjectId);
        String params_json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params_json);
        return getService().getCodePrint(getToken(), body);
    }

    @Override
    public Observable<String> getPrintWordPath(String id, String accountId, String appId, String worksheetId, String rowId, String projectId, String viewId) {
        // This body is built with org.json instead of Gson. It repeats the token as access_token
        // inside the JSON, besides passing it as the usual first argument.
        JSONObject pParam = new JSONObject();
        try {
            pParam.put("access_token", getToken());
            pParam.put("id", id);
            pParam.put("accountId", accountId);
            pParam.put("appId", appId);
            pParam.put("worksheetId", worksheetId);
            pParam.put("rowId", rowId);
            pParam.put("projectId", projectId);
            pParam.put("viewId", viewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pParam.toString());
        return getService().getPrintWordPath(getToken(), body);
    }


    @Override
    public Observable<Boolean> saveOptionCollection(String worksheetId, String viewId, String keyWords, String controlId,
                                                    String rowId, String resultText, boolean sure, boolean single) {
        return getService().saveOptionCollection(getToken(), worksheetId, viewId, keyWords, controlId, rowId, resultText, sure, single);
    }

    @Override
    public Observable<WorkSheetOcrOutData> getOcrControl(String worksheetId, String viewId, String rowId) {
        return getService().getOcrControl(getToken(), worksheetId, viewId, rowId);
    }

    @Override
    public Observable<ResponseBody> getOcrControlV2(String worksheetId, String viewId, List<String> rowId) {
        // rowId is a list here and is serialized as a JSON array inside the body.
        OcrRequestParamBody params = new OcrRequestParamBody(worksheetId, viewId, rowId);
        String jsonString = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        L.d("getOcrControlV2 请求参数：" + jsonString);
        return getService().getOcrControlV2(getToken(), body);
    }

    @Override
    public Observable<String> refreshSummary(String worksheetId, String rowId, String controlId) {
        return getService().refreshSummary(getToken(), worksheetId, rowId, controlId);
    }

    @Override
    public Observable<ArrayList<SelectDepartment>> getAccountDepartment(String accountId, String projectId) {
        return getService().getAccountDepartment(getToken(), accountId, projectId);
    }

    @Override
    public Observable<AccountsDepartmentData> getAccountsDepartment(String projectId, ArrayList<Contact> accounts) {
        // Only contact ids are sent. A null or empty accounts list yields an empty id list, not an
        // error.
        ArrayList<String> contactIds = new ArrayList<>();
        if (accounts != null && accounts.size() > 0) {
            for (Contact contact : accounts) {
                contactIds.add(contact.contactId);
            }
        }
        DepartmentAccountIdsParam params = new DepartmentAccountIdsParam(contactIds, projectId);
        String params_json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params_json);
        L.d("json：" + params_json);
        return getService().getAccountsDepartment(getToken(), body);
    }

    @Override
    public Observable<ArrayList<WorkSheetNavGroupCount>> getNavGroup(String entityId, String appId, String ids,
                                                                     String type, String whereType) {
        return getService().getNavGroup(getToken(), entityId, appId, ids, type, whereType);
    }

    @Override
    public Observable<ArrayList<WorkSheetQuery>> getQueryByWorkSheetId(String worksheetId) {
        return getService().getQueryByWorkSheetId(getToken(), worksheetId);
    }

    @Override
    public Observable<WorkSheetQueryV2Data> getQueryByWorkSheetIdV2WithEvent(String worksheetId) {
        return getService().getQueryByWorkSheetIdV2WithEvent(getToken(), worksheetId);
    }

    @Override
    public Observable<CustomPageShareEntity> getCustomPageShareEntity(String pageId, int sourceType) {
        return getService().getCustomPageShareEntity(getToken(), pageId, sourceType);
    }

    @Override
    public Observable<EditCustomPageShareEntity> editPageShareEntityToken(String pageId, int status, int sourceType) {
        return getService().editPageShareEntityToken(getToken(), pageId, status, sourceType);
    }

    @Override
    public Observable<ArrayList<Contact>> getExternalPortalUser(String projectId, int pageSize, int pageIndex, String appId, int workStart, String accountName) {
        return getService().getExternalPortalUser(getToken(), projectId, pageSize, pageIndex, appId, workStart, accountName);
    }

    @Override
    public Observable<WorkSheetFilterItemData> getFilterById(String entityId) {
        return getService().getFilterById(getToken(), entityId);
    }

    @Override
    public Observable<WorkSheetRowBtn> getWorksheetBtnByID(String btnId, String btnType) {
        return getService().getWorksheetBtnByID(getToken(), btnId, btnType);
    }

    @Override
    public Observable<WorkSheetDetailAdvanceSetting> getWorkSheetAdvanceSetting(RequestBody body) {
        // No token is added: the caller's body goes to the service as it is. openApiGetRowById
        // below works the same way.
        return getService().getWorkSheetAdvanceSetting(body);
    }

    @Override
    public Observable<HashMap<String, Object>> executeApiQuery(RequestBody body) {
        return getService().executeApiQuery(getToken(),body);
    }

    @Override
    public Observable<String> getWorkSheetPrintUrl(String forNode, String projectId , String appSectionId ,String entityId , String appsId,int showType,String btnName) {
        return getService().getWorkSheetPrintUrl(getToken(), forNode, projectId , appSectionId ,entityId , appsId,showType,btnName);
    }

    @Override
    public Observable<Boolean> editAttachmentName(String entityId, String appId, int index, String receiveControls, String appSectionId, String width, String newName, String accountId) {
        return getService().editAttachmentName(getToken(), entityId, appId, index, receiveControls, appSectionId, width, newName, accountId);
    }

    @Override
    public Observable<Boolean> sortAttachment(String worksheetId, String receiveControls, String rowId, String filedId, List<String> fileId) {
        // fileId is a List of Strings, forwarded as given together with filedId and
        // receiveControls.
        return getService().sortAttachment(getToken(), worksheetId, receiveControls, rowId, filedId, fileId);
    }


    @Override
    public Observable<RowDetailData> newGetRowDetail(final String worksheetId, String appId, int show, String appSectionId,String projectId,boolean isDemand,final boolean getTemplate,final ArrayList<WorksheetTemplateControl> controlsList,final String titleDefaultName ,String entityId) {
         // The controls come from one of two sources. With getTemplate, the response's
         // templateControls are sorted and grouped; otherwise a new list of each caller control's
         // clone() result is used, and the value writes below go to those results. Either list
         // becomes receiveControls. Then each control's value is read from the rowDataValues JSON,
         // the owner permission is derived, and the title name is taken.
         return getService().newGetRowDetail(getToken(),worksheetId, appId, show, appSectionId,projectId,isDemand,getTemplate,entityId).map(new Func1<RowDetailData, RowDetailData>() {
            @Override
            public RowDetailData call(RowDetailData rowDetailData) {
                ArrayList<WorksheetTemplateControl> templateControls;
                if (getTemplate){
                    templateControls = rowDetailData.templateControls;
                    // Without getTemplate there is no sorting or section grouping, so the clones
                    // keep the order of controlsList.
                    if (null != rowDetailData.templateControls)handleLineSectionControls(rowDetailData.templateControls);
                }else{
                    templateControls = cloneControlsList(controlsList);
                }

                rowDetailData.receiveControls = templateControls;
                ArrayList<WorkSheetControlPermission> permissions = null;
                // controlpermissions must come back as text that holds a JSON object for ownerid
                // to be found. getRowDataValuesById reads it with getAsString, which fails on a
                // nested object and yields "", and looking up ownerid in "" yields "" again.
                String controlpermissions = getRowDataValuesById(rowDetailData.rowDataValues, "controlpermissions");
                String ownerid= getRowDataValuesById(controlpermissions, "ownerid");
                // 拥有者权限：三位分别表示可读、可编辑、可新增
                if (!TextUtils.isEmpty(ownerid) && ownerid.length()>=3) {
                    permissions = new ArrayList<>();
                    WorkSheetControlPermission permission = new WorkSheetControlPermission();
                    permission.controlId = "ownerid";
                    // Example: ownerid "101" gives notRead false, notEdit true and notAdd false. A
                    // string shorter than three characters produces no permission list, and any
                    // characters after the third are ignored.
                    char c = ownerid.charAt(0);
                    permission.notRead = c=='0';
                    c = ownerid.charAt(1);
                    permission.notEdit = c=='0';
                    c = ownerid.charAt(2);
                    permission.notAdd = c=='0';
                    permissions.add(permission);
                }

                // controlPermissions is replaced only when the owner entry was built, so a list
                // sent by the server is kept otherwise. When replaced, the new list holds just the
                // ownerid entry.
                if (null != permissions)rowDetailData.controlPermissions = permissions;

                if (rowDetailData.receiveControls != null) {
                    // Each control's value is looked up by mControlId, giving "" when
                    // rowDataValues is empty, cannot be parsed or lacks that key. The whole JSON
                    // string is parsed again for every control.
                    for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                        String value = getRowDataValuesById(rowDetailData.rowDataValues, control.mControlId);
                        control.value = value;
                        control.isNewConfig = rowDetailData.isNewConfig;
                        control.isPermission = rowDetailData.isPermission;
                        if (control.mAttribute == 1) {
                            if (TextUtils.isEmpty(control.mControlName) && !TextUtils.isEmpty(titleDefaultName)) {
                                control.mControlName = titleDefaultName;
                            }
                            // There is no break here, unlike in getRowById. Every control with
                            // mAttribute 1 is visited, so titleName ends as the value of the last
                            // one.
                            rowDetailData.titleName = control.value;
                        }
                    }
                }
                return rowDetailData;
            }
        });
    }

    @Override
    public Observable<Boolean> AddFavorite(String token, String worksheetId, String rowId) {
        // Sends both the session token and the caller's token argument. RemoveFavorite and
        // CheckFavoriteByRowId do the same, while GetAllFavorites and GetFavoritesDetail take only
        // the session token.
        return getService().AddFavorite(getToken(), token, worksheetId, rowId);
    }

    @Override
    public Observable<Boolean> RemoveFavorite(String token, String projectId, String worksheetId, String rowId) {
        return getService().RemoveFavorite(getToken(), token, projectId, worksheetId, rowId);
    }

    @Override
    public Observable<Boolean> CheckFavoriteByRowId(String token, String projectId,String worksheetId, String rowId) {
        return getService().CheckFavoriteByRowId(getToken(), token, projectId,worksheetId, rowId);
    }

    @Override
    public Observable<List<RecordCollectionBean>> GetAllFavorites(String projectId, int pageSize) {
        // Two GetAllFavorites overloads: this one sends projectId and pageSize, and the one below
        // adds pageIndex between them.
        return getService().GetAllFavorites(getToken(), projectId, pageSize);
    }

    @Override
    public Observable<List<RecordCollectionBean>> GetFavoritesDetail(String favoriteId) {
        return getService().GetFavoritesDetail(getToken(), favoriteId);
    }

    @Override
    public Observable<List<RecordCollectionBean>> GetAllFavorites(String projectId, int pageIndex, int pageSize) {
        return getService().GetAllFavorites(getToken(), projectId, pageIndex, pageSize);
    }

    /**
     * Parses rowDataValues as a JSON object and returns the string under controlId. Null, empty,
     * unparsable or non-object input, a missing key, and a non-primitive value all give "", so
     * callers never receive null.
     */
    private String getRowDataValuesById(String rowDataValues, String controlId) {
        if (rowDataValues == null || TextUtils.isEmpty(rowDataValues)) {
            return "";
        }
        try {
            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws when the text is a JSON array or primitive, and the catch
            // turns that into "".
            JsonObject jsonObject = jsonParser.parse(rowDataValues).getAsJsonObject();
            return getJsonString(controlId, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Observable<List<WorkFlowItemFileEntity>> getAttachmentDetailList(String worksheetId, String fileId, String controlId, String projectId) {
        return getService().getAttachmentDetailList(getToken(),worksheetId,fileId,controlId,projectId);
    }

    @Override
    public Observable<ResponseBody> openApiGetRowById(RequestBody body) {
        return getService().openApiGetRowById(body);
    }

    @Override
    public Observable<ArrayList<ProvinceCity>> newGetCity(String viewId, String entityId, int show, boolean checkLinkage) {
        // checkLinkage is passed straight through, and the city list gets no further processing.
        return getService().newGetCity(getToken(),viewId,entityId,show,checkLinkage);
    }

    /**
     * get returns null for a missing key, and getAsString throws on that null, on a JSON null, on
     * an object or on an array; each case maps to "". A JSON number comes back as its text; for
     * example, 12 gives "12".
     */
    private String getJsonString(String key, JsonObject element) {
        try {
            return element.get(key).getAsString();
        } catch (Exception e) {
            return "";
        }
    }



    /**
     * 逐个克隆控件，返回新的控件列表
     *
     * @return ArrayList<WorksheetTemplateControl>
     */
    public static ArrayList<WorksheetTemplateControl> cloneControlsList(ArrayList<WorksheetTemplateControl> controls) {
        // A null input gives an empty list. Each element must be non-null, since clone() is called
        // on it, and the result keeps the input order.
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                result.add(control.clone());
            }
        }
        return result;
    }

    @Override
    public Observable<Boolean> getCurrentFollowStatus(String entityId, String appId) {
        // The raw body is parsed into ApiModel. The result is the data field only when data is a
        // boolean; any other shape, a read error or a parse failure gives false.
        return getService().getCurrentFollowStatus(getToken(), entityId, appId).map(new Func1<ResponseBody, Boolean>() {
            @Override
            public Boolean call(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() consumes the body, so it is read once here and the
                    // string is reused.
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    ApiModel rows = gson.fromJson(string, ApiModel.class);
                    if (rows.data instanceof Boolean) {
                        return (boolean) rows.data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    public Observable<Boolean> setFollow(String entityId, String uid, String url, boolean flag, boolean doNotificaions) {
        // flag and doNotificaions go to the service as given. Unlike getCurrentFollowStatus, the
        // Boolean comes straight from the service without parsing a raw body.
        return getService().setFollow(getToken(), entityId, uid, url, flag, doNotificaions);
    }

}
