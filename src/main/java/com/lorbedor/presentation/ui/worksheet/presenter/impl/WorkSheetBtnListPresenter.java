/*
 * Acts as the presenter for a worksheet row's action screen. It loads the row, its buttons, the
 * worksheet detail and the app detail in parallel and hands them to the view. It also deletes and
 * copies rows, starts a workflow process for a button, reads and toggles the row's favourite
 * state, and switches the row's lock. Before asking the view to recreate a row, it reloads the
 * relation rows that some controls need. The four view-data objects are injected once and, with
 * mView, are the only state shared between methods. Each subscription is composed with an RxUtil
 * transformer that takes mView, and then with bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaeger.library.L;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.worksheet.ApiUpdateRowParams;
import com.lorbedor.data.model.net.worksheet.CopyRowResult;
import com.lorbedor.data.model.net.worksheet.RowDetailBtns;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetBtnListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.FuncN;

/**
 * The generic view type lets a subclass bind a narrower view interface while reusing every request
 * here.
 */
public class WorkSheetBtnListPresenter<T extends IWorkSheetBtnListView> extends BasePresenter<T> implements IWorkSheetBtnListPresenter {

    /**
     * These data sources are set once by the constructor and never reassigned, so every method
     * works against the same instances.
     */
    private final WorksheetViewData mWorkSheetViewData;
    private final APKViewData mApkViewData;
    private final WorkflowViewData mWorkFlowViewData;
    private final CompanyViewData mCompanyViewData;

    public WorkSheetBtnListPresenter(WorksheetViewData mWorkSheetViewData, APKViewData mApkViewData, WorkflowViewData mWorkFlowViewData, CompanyViewData mCompanyViewData) {
        this.mWorkSheetViewData = mWorkSheetViewData;
        this.mApkViewData = mApkViewData;
        this.mWorkFlowViewData = mWorkFlowViewData;
        this.mCompanyViewData=mCompanyViewData;
    }

    /**
     * Both branches request the buttons, the worksheet detail and the app detail with the app
     * language. A null or empty appId is sent to the detail call as "", and the app-detail flag
     * comes from a version check against "5.1.1".
     */
    @Override
    public void getButtonInfo(String appId, String worksheetId, String viewId, String rowId, boolean isNewRow) {
        // A new row has no saved data, so the row fetch is skipped and only three sources are
        // zipped. zip emits once every source has emitted. If any source fails, nothing is
        // rendered.
        if(isNewRow){
            Observable.zip(
                    mWorkSheetViewData.getWorkSheetBtns(appId, worksheetId, viewId, rowId,  LanguageUtil.getAppLang()),
                    mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, TextUtils.isEmpty(appId)? "" : appId , false, LanguageUtil.getAppLang(), mView.context()),
                    mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"),  LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang()),
                    new Func3<ArrayList<WorkSheetRowBtn>, WorkSheetDetail, AppDetailData, RowDetailBtns>() {
                        // Disabled buttons are dropped through the iterator's own remove, which
                        // avoids the ConcurrentModificationException a for-each removal would
                        // throw; for example [a(disabled), b] becomes [b]. A null list is passed
                        // through unchanged.
                        @Override public RowDetailBtns call(ArrayList<WorkSheetRowBtn> workSheetRowBtns, WorkSheetDetail workSheetDetail, AppDetailData appDetailData) {
                            if(null != workSheetRowBtns)
                                for(Iterator<WorkSheetRowBtn> iterator = workSheetRowBtns.iterator(); iterator.hasNext();) {
                                    WorkSheetRowBtn btn = iterator.next();
                                    if (btn.disable) iterator.remove();
                                }
                            // The row slot is null because a new row has nothing saved, and this
                            // branch's onNext never reads it.
                            return new RowDetailBtns(null, workSheetDetail, workSheetRowBtns, appDetailData);
                        }
                    })
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<RowDetailBtns>() {
                        // Completion and error both clear the refresh indicator and refresh the
                        // bottom bar, so the screen leaves its loading state even when one of the
                        // zipped requests fails.
                        @Override public void onCompleted() {
                            mView.hideRefresh();
                            mView.refreshBottomShow();
                        }
                        @Override public void onError(Throwable e) {
                            mView.hideRefresh();
                            mView.refreshBottomShow();
                        }
                        @Override public void onNext(RowDetailBtns tuple) {
                            mView.renderWorkSheetDetail(tuple.mWorkSheetDetail , tuple.mAppDetailData);
                            mView.renderRowBtns(tuple.mWorkSheetRowBtns);
                        }
                    });

        }else {
            // An existing row adds the saved-row fetch as the first zipped source. Unlike the
            // new-row branch, this combiner keeps disabled buttons in the list.
            Observable.zip(
                    mWorkSheetViewData.getRowById(worksheetId, rowId, 1, getString(com.lorbedor.R.string.title), null, null, LanguageUtil.getAppLang()),
                    mWorkSheetViewData.getWorkSheetBtns(appId, worksheetId, viewId, rowId, LanguageUtil.getAppLang()),
                    mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, TextUtils.isEmpty(appId)? "" : appId, false, LanguageUtil.getAppLang(), mView.context()),
                    mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang()),

                    new Func4<RowDetailData, ArrayList<WorkSheetRowBtn>, WorkSheetDetail, AppDetailData, RowDetailBtns>() {
                        @Override public RowDetailBtns call(RowDetailData rowDetailData, ArrayList<WorkSheetRowBtn> workSheetRowBtns, WorkSheetDetail workSheetDetail, AppDetailData appDetailData) {
                            return new RowDetailBtns(rowDetailData, workSheetDetail, workSheetRowBtns, appDetailData);
                        }
                    })
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<RowDetailBtns>() {
                        @Override public void onCompleted() {
                            mView.hideRefresh();
                            mView.refreshBottomShow();
                        }
                        @Override public void onError(Throwable e) {
                            mView.hideRefresh();
                            mView.refreshBottomShow();
                        }

                        // The row data is rendered before the worksheet detail and the buttons.
                        @Override public void onNext(RowDetailBtns tuple) {
                            mView.renderRowDetailData(tuple.mRowDetailData);
                            mView.renderWorkSheetDetail(tuple.mWorkSheetDetail , tuple.mAppDetailData);
                            mView.renderRowBtns(tuple.mWorkSheetRowBtns);
                        }
                    });
        }

    }

    @Override
    public void deleteRow(String worksheetId, String rowId, String viewId, String appId) {
        // The current socket id from the socket manager is sent along with the delete request.
        mWorkSheetViewData.deleteWorksheetRows(worksheetId, rowId, (util().socketManager().getSocketId()), viewId, appId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer res) {
                        // Only a result of exactly 1 counts as success; any other value leaves the
                        // view unchanged.
                        if (res == 1) {
                            mView.deletesSuccess(rowId);
                        }
                    }
                });
    }

    @Override
    public void copyRow(String worksheetId, String rowId) {
        mWorkSheetViewData.copyWorkSheetRow(worksheetId, rowId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CopyRowResult>() {
                    @Override public void onCompleted() {

                    }
                    @Override public void onError(Throwable e) {

                    }
                    @Override public void onNext(CopyRowResult copyRowResult) {
                        // A null result, a null history entity, a null data array or an empty
                        // array each end here without calling the view.
                        if (null != copyRowResult && null != copyRowResult.mWorkSheetRecordHistoryEntity && null != copyRowResult.mWorkSheetRecordHistoryEntity.mDatas && copyRowResult.mWorkSheetRecordHistoryEntity.mDatas.length != 0) {
                            JsonParser parser = new JsonParser();
                            Gson gson = new Gson();
                            ArrayList<WorksheetRecordListEntity> myList = new ArrayList<>();
                            String [] mDatas = copyRowResult.mWorkSheetRecordHistoryEntity.mDatas;
                            // Each string in the array is parsed as a JSON object and mapped by
                            // Gson onto a WorksheetRecordListEntity, so one entity is built per
                            // string and in the same order.
                            for(String data : mDatas){
                                myList.add(gson.fromJson(parser.parse(data).getAsJsonObject(), WorksheetRecordListEntity.class));
                            }
                            if(myList.size() > 0){
                                mView.copyRowSuccess(myList , copyRowResult.mWorkSheetRecordHistoryEntity);
                            }
                        }
                    }
                });
    }

    @Override
    public void startProcess(String appId, ArrayList<String> rowIds, WorkSheetRowBtn btn) {
        // The JSON body is built before the request so the button id and row ids travel with it.
        RequestBody body = generateStartProcessBody(appId, rowIds, btn);
        mWorkFlowViewData.startProcess(body)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("e");
                    }

                    @Override
                    public void onNext(Boolean rs) {
                        // The button is passed back with the result so the view knows which button
                        // started the process.
                        mView.startProcessResult(rs,btn);
                    }
                });
    }

    @Override
    public void getCurrentCompany(String projectId) {
        // The company list is reduced to the first company whose companyId equals projectId. A
        // null list, an empty list or no match emits null, and renderCompany then receives null.
        mCompanyViewData.getCompanies()
                        .map(new Func1<List<Company>, Company>() {
                            @Override
                            public Company call(List<Company> companies) {
                                if(null!=companies&&companies.size()>0){
                                    for(Company company:companies){
                                        if(company.companyId.equals(projectId)){
                                            return company;
                                        }
                                    }

                                }
                                return null;
                            }
                        })
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Company company) {
                        mView.renderCompany(company);
                    }
                });
    }

    /**
     * Builds the JSON request body for starting a process. appId is always set. rowIds and btnId
     * are set only when their inputs are non-null; otherwise they keep the body's defaults. The
     * object is serialised with Gson and sent as UTF-8 JSON.
     */
    public RequestBody generateStartProcessBody(String appId, ArrayList<String> rowIds, WorkSheetRowBtn btn) {
        StartWorkFlowProcessBody body = new StartWorkFlowProcessBody();
        body.appId = appId;
        if (null != rowIds)
            body.rowIds = rowIds;
        if (null != btn) {
            body.btnId = btn.btnId;
        }
        String json = new Gson().toJson(body);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override public void checkHasSunRowNeedLoaded(final RowDetailData rowDetailData, final String workSheetId) {
        List<Observable<WorkSheetRecordHistoryEntity>> observables = new ArrayList<>();
        // controls of type 34 need their relation rows loaded before the row is recreated
        for (final WorksheetTemplateControl control : rowDetailData.receiveControls) {
            if (control.mType == 34) {
                // Each relation request first loads the related worksheet's template. doOnNext
                // then writes the returned rows into the worksheet view data for that control,
                // before the combined result reaches the view.
                Observable<WorkSheetRecordHistoryEntity> rowRelationRows = getRowRelationRows(workSheetId, rowDetailData.rowId, control.mControlId, true, control, false, null,false)
                        .doOnNext(new Action1<WorkSheetRecordHistoryEntity>() {
                            @Override public void call(WorkSheetRecordHistoryEntity relation) {
                                mWorkSheetViewData.renderRowEntity(relation, control);
                            }
                        });

                observables.add(rowRelationRows);
            }
        }
        // combineLatest waits until every relation request has emitted at least once, then
        // discards the values and recreates the row. Any later emission from any source triggers
        // reCreateRowTrue again.
        if(observables.size() > 0){
            Observable.combineLatest(observables, new FuncN<Object>() {
                @Override
                public Object call(Object... args) {
                    return new Object();
                }
            })
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Object>() {
                    @Override public void call(Object tuple5) {
                        mView.reCreateRowTrue(rowDetailData);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // On error the failure is only logged, and reCreateRowTrue is not called.
                        com.dalteza.assist.L.d("");
                    }
                });
        } else {
            // With no controls of that type there is nothing to wait for, so the row is recreated
            // at once on the calling thread.
            mView.reCreateRowTrue(rowDetailData);
        }
    }

    @Override
    public void checkShowFavourite(String projectId, String worksheetId, String viewId, String rowId) {
        // Nothing is requested when projectId is null or empty, and the favourite state is left as
        // it is.
        if(!TextUtils.isEmpty(projectId)){
            // The company list is flattened and filtered to companies whose id matches projectId.
            // zipWith then pairs the first match with the favourite check. If no company matches,
            // the zip emits nothing and refreshFavouriteShow is not called.
            mCompanyViewData.getCompanies()
                    .flatMap(new Func1<List<Company>, Observable<Company>>() {
                        @Override
                        public Observable<Company> call(List<Company> companies) {
                            return Observable.from(companies);
                        }
                    })
                    .filter(new Func1<Company, Boolean>() {
                        @Override
                        public Boolean call(Company company) {
                            return null!=company&&company.companyId.equals(projectId);
                        }
                    })
                    .zipWith(mWorkSheetViewData.CheckFavoriteByRowId(worksheetId, rowId, viewId, projectId),
                            new Func2<Company, Boolean, Boolean>() {
                                @Override
                                public Boolean call(Company company, Boolean aBoolean) {
                                    return aBoolean;
                                }
                            })
                    .compose(RxUtil.commonNoShowError(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An APIException with errorCode 10007 is shown as not favourite.
                            // Every other error leaves the view untouched.
                            if(e instanceof APIException && ((APIException) e).errorCode == 10007){
                                mView.refreshFavouriteShow(false);
                            }
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            mView.refreshFavouriteShow(aBoolean);
                        }
                    });
        }

    }

    /**
     * Loads the related worksheet's detail from the control's mDataSource. flatMap then uses that
     * detail's template to request the relation rows for controlId, with arguments 1 and 1000.
     * isFromDraft switches one argument between 21 and 1, and a version check against "5.2.0"
     * supplies the last flag. The returned observable is composed and subscribed by the caller.
     */
    public Observable<WorkSheetRecordHistoryEntity> getRowRelationRows(final String workSheetId , final String rowId, final String controlId, final boolean withDetail, final WorksheetTemplateControl relevanceFiledControls,
            final boolean withChildren, final WorksheetTemplateEntity entity,final boolean isFromDraft) {
        return mWorkSheetViewData.getAppWorkSheetDetailInfo(relevanceFiledControls.mDataSource,true,"", true, LanguageUtil.getAppLang(), mView.context())
                .flatMap(new Func1<WorkSheetDetail, Observable<WorkSheetRecordHistoryEntity>>() {
                    @Override
                    public Observable<WorkSheetRecordHistoryEntity> call(WorkSheetDetail workSheetDetail) {
                        return mWorkSheetViewData.getRowRelationRows(workSheetId, rowId, controlId, 1, 1000, true, relevanceFiledControls, workSheetDetail.template , null, true, isFromDraft ? 21 : 1, null, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.2.0"));
                    }
                });
    }

    @Override
    public void addOrCancelFavorite(final Boolean isRowFavourite, String worksheetId, String viewId, String rowId, String projectId) {
        // A row already marked favourite is removed, which also needs projectId. Otherwise it is
        // added.
        Observable<Boolean> observable=isRowFavourite?
                                        mWorkSheetViewData.RemoveFavorite(worksheetId, rowId, viewId, projectId):

                                        mWorkSheetViewData.AddFavorite(worksheetId, rowId, viewId);

        observable.compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshFavouriteShow(isRowFavourite);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A true result shows the toggled state. A false result, like an error,
                        // restores the previous state so the icon still matches what was there
                        // before.
                        if(aBoolean){
                            mView.refreshFavouriteShow(!isRowFavourite);
                        }else {
                            mView.refreshFavouriteShow(isRowFavourite);
                        }
                    }
                });
    }

    @Override
    public void updateRowLockStatus(RowDetailData rowDetailData) {
        // The update type is 42 when the row is currently locked and 41 otherwise. newCell is
        // empty because only the lock state is sent.
        final ApiUpdateRowParams params = new ApiUpdateRowParams();
        params.worksheetId = rowDetailData.worksheetId;
        params.rowId = rowDetailData.rowId;
        params.newCell = "";
        params.socketId = util().socketManager().getSocketId();
        params.UpdateType = rowDetailData.isLock ? 42 : 41;
        mWorkSheetViewData.updateWorksheetBtnPushRow(params)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as a string and parsed with fastjson, and success
                            // is reported only when "success" is true. A body that cannot be read
                            // or parsed, or that lacks "success", ends in the catch block and is
                            // only printed.
                            if(JSONObject.parseObject(responseBody.string()).getBoolean("success")){
                                mView.updateRowLockStatusSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
