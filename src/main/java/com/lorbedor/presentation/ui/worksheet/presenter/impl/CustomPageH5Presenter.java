/*
 * Presenter for a screen that hosts custom pages and H5 content. It turns view requests into
 * chains of RxJava calls against several view-data sources and passes the results back to an
 * ICustomPageH5View. Most methods share the same pipeline: fetch, apply the RxUtil schedulers or
 * loading transformer, bind to the destroy event so nothing is delivered after the view is gone,
 * then either render or navigate. The record-adding path keeps state between calls. It caches one
 * worksheet detail and a cloned control list, which addRecordByDetail and initTmplateControls then
 * read. The create type set through setCreateType decides whether a navigation also finishes the
 * current view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.AppSimpleInfoAndRowBtn;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageDataAppDetailData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageH5View;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Generic over the view type so that subclasses can bind a richer view interface. It still uses
 * only ICustomPageH5View methods here through mView.
 */
public class CustomPageH5Presenter<T extends ICustomPageH5View> extends BasePresenter<T> implements ICustomPageH5Presenter {

    private final WorksheetViewData mWorkSheetViewData;
    private final WorkflowViewData mWorkFlowViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    /**
     * Defaults to 0 until setCreateType is called, and 0 counts as custom page or out link, so
     * checkNeedFinishView never finishes the view in that state.
     */
    private int mCreateType;
    /**
     * Worksheet detail cached by addRecord and reused while mDetailWorkSheetId matches the
     * requested worksheet. initTmplateControls rewrites its template controls on each use.
     */
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * Copies of the template controls taken on the first fetch, with each control cloned.
     * initTmplateControls restores the cached template from this list so that filtering in one
     * call does not carry into the next.
     */
    private ArrayList<WorksheetTemplateControl> newControls;
    /**
     * Id of the worksheet that mWorkSheetDetail belongs to. It is the key for the cache check in
     * addRecord.
     */
    private String mDetailWorkSheetId;
    private final ActionViewData mActionViewData;

    /**
     * Only stores the injected view-data sources. No request is made until a view method is
     * called.
     */
    public CustomPageH5Presenter(WorksheetViewData mWorkSheetViewData, WorkflowViewData mWorkFlowViewData, KnowledgeViewData mKnowledgeViewData,
                                 APKViewData mApkViewData, CompanyViewData mCompanyViewData, ActionViewData mActionViewData) {
        this.mWorkSheetViewData = mWorkSheetViewData;
        this.mWorkFlowViewData = mWorkFlowViewData;
        this.mKnowledgeViewData = mKnowledgeViewData;
        this.mApkViewData = mApkViewData;
        this.mCompanyViewData = mCompanyViewData;
        this.mActionViewData = mActionViewData;
    }

    @Override
    public void setCreateType(int createType) {
        this.mCreateType = createType;
    }

    /**
     * True only when the create type is 0. Any other value, for example 1, makes
     * checkNeedFinishView close the view after it navigates away.
     */
    public boolean isCustomPageOrOutLink() {
        return mCreateType == 0;
    }

    @Override
    public void getPageList(String appId, boolean needLoadUrl) {
        // The page-list source is chosen once, up front, by OEM type: the GYJM check wins over
        // LCP, and otherwise the plain list call is used. Each variant is given the current app
        // language. It is built here but only subscribed inside the flatMap below, after the
        // simple info arrives.
        final Observable<CustomPageData> finalObservable = OemTypeEnumBiz.isGYJM() ?
                mWorkSheetViewData.getCustomPageListSGHL(appId, LanguageUtil.getAppLang()) :
                OemTypeEnumBiz.isLcp() ?
                        mWorkSheetViewData.getCustomPageListByLCP(appId, LanguageUtil.getAppLang()) :
                        mWorkSheetViewData.getCustomPageList(appId, LanguageUtil.getAppLang());
        // Simple info is fetched first because its createType decides whether page data is loaded
        // at all.
        mApkViewData.getAppSimpleInfo(appId)
                .flatMap(new Func1<AppSimpleInfo, Observable<CustomPageDataAppDetailData>>() {
                    @Override
                    public Observable<CustomPageDataAppDetailData> call(AppSimpleInfo appSimpleInfo) {
                        // When the create type is anything other than 1, the simple info is
                        // rendered first and then the page list is loaded and paired with the app
                        // detail. When it is exactly 1, only the simple info is rendered.
                        if (appSimpleInfo.createType != 1) {
                            mView.renderSimpleInfo(appSimpleInfo);
                            return finalObservable
                                    .flatMap(new Func1<CustomPageData, Observable<CustomPageDataAppDetailData>>() {
                                        @Override
                                        public Observable<CustomPageDataAppDetailData> call(CustomPageData customPageData) {
                                            // The app detail request uses the list's apkId, so it
                                            // can only start after the page list arrives. The zip
                                            // pairs the single detail with the same page-data
                                            // object in one CustomPageDataAppDetailData.
                                            return Observable.zip(mApkViewData.getAppDetail(customPageData.apkId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang()).flatMap(new Func1<AppDetailData, Observable<? extends AppDetailData>>() {
                                                        @Override
                                                        public Observable<? extends AppDetailData> call(AppDetailData appDetailData) {
                                                            // The language list is loaded after the app detail.
                                                            // getCustomPageListInternal is handed the page data
                                                            // and those languages before the detail is passed
                                                            // on, so any work it does on the page data comes
                                                            // before the zip sees that object.
                                                            return mWorkSheetViewData.getLngByLocal(LanguageUtil.getAppLang()).flatMap(new Func1<List<LangInfoDetail>, Observable<? extends AppDetailData>>() {
                                                                @Override
                                                                public Observable<? extends AppDetailData> call(List<LangInfoDetail> langInfoDetails) {
                                                                    //获取Page页面的信息
                                                                    mWorkSheetViewData.getCustomPageListInternal(customPageData, langInfoDetails);
                                                                    return Observable.just(appDetailData);
                                                                }
                                                            });
                                                        }
                                                    }),
                                                    Observable.just(customPageData),
                                                    new Func2<AppDetailData, CustomPageData, CustomPageDataAppDetailData>() {//获取其AppDetail和pagelist
                                                        @Override
                                                        public CustomPageDataAppDetailData call(AppDetailData appDetailData, CustomPageData customPageData) {
                                                            return new CustomPageDataAppDetailData(customPageData, appDetailData);
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            mView.renderSimpleInfo(appSimpleInfo);
                        }
                        // Reached on both branches. The non-1 branch has already returned the
                        // chained observable above, so only the create type 1 branch gets here.
                        return null;
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageDataAppDetailData>() {
                    @Override
                    public void onCompleted() {
                        // A reload of the URL is asked for on completion and on error alike, so
                        // the page refreshes whether or not the list loaded, but only when the
                        // caller passed needLoadUrl.
                        if (needLoadUrl) {
                            mView.refreshLoadUrl();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("dialog报错" + e.getMessage());
                        if (needLoadUrl) {
                            mView.refreshLoadUrl();
                        }
                    }

                    @Override
                    public void onNext(CustomPageDataAppDetailData customPageDataAppDetailData) {
                        // The order matters to the view: app detail first, then page data, then
                        // the watermark check. A null combined value skips all three.
                        if (customPageDataAppDetailData != null) {
                            mView.renderAppDetail(customPageDataAppDetailData.mAppDetailData);
                            mView.renderPageData(customPageDataAppDetailData.mCustomPageData);
                            mView.checkNeedAddWaterMark();
                        }
                    }
                });
    }

    @Override
    public void getCurrentPageName(String pageId) {
        // Looks the name up by page id and shows it as the title. Failures go to
        // SimpleSubscriber's default handling.
        mWorkSheetViewData.getPageName(pageId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.setTitle(s);
                    }
                });
    }

    @Override
    public void checkProjectEanbledWaterMark(String projectId) {
        // Reads the company from local storage. Errors are silently dropped, and a null company
        // leaves the watermark untouched.
        mCompanyViewData.getLocalCompanyById(projectId)
                .compose(RxUtil.common(mView))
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
                        if (company != null) {
                            mView.renderCompanyWaterMartShow(company);
                        }
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // Returns an empty string when there is no current user. Otherwise the watermark text
        // comes from the company data source for that user.
        if (getCurUser() != null) {
            return mCompanyViewData.getUserWaterMark(getCurUser());
        }
        return "";
    }

    @Override
    public void getSimpleInfoAndCreateRecord(final WorkReportUrlParseResult result) {
        // An empty button id means a plain create. Only the simple info is needed, and the row is
        // created with a null button.
        if (TextUtils.isEmpty(result.mBtnId)) {//simple显示
            // The worksheet id is passed where getAppSimpleInfo takes an app id elsewhere. The
            // returned info supplies the appId and worksheet id handed to the view.
            mApkViewData.getAppSimpleInfo(result.mWorkSheetId)
                    .compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AppSimpleInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AppSimpleInfo appSimpleInfo) {
                            mView.createRowByAppSimpleInfo(appSimpleInfo.appId, appSimpleInfo.mWorkSheetId, result.mViewId, null);
                        }
                    });
        } else {//rowDetail 显示
            // With a button id, the simple info and the button definition are fetched in parallel
            // and zipped. The row is created only if the zip emits, that is, only if both requests
            // succeed.
            Observable.zip(mApkViewData.getAppSimpleInfo(result.mWorkSheetId), mWorkSheetViewData.getWorksheetBtnByID(result.mWorkSheetId, result.mBtnId),
                    new Func2<AppSimpleInfo, WorkSheetRowBtn, AppSimpleInfoAndRowBtn>() {
                        @Override
                        public AppSimpleInfoAndRowBtn call(AppSimpleInfo appSimpleInfo, WorkSheetRowBtn workSheetRowBtn) {
                            return new AppSimpleInfoAndRowBtn(appSimpleInfo, workSheetRowBtn);
                        }
                    })
                    .compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AppSimpleInfoAndRowBtn>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AppSimpleInfoAndRowBtn appSimpleInfoAndRowBtn) {
                            // All three parts must be present. A missing simple info or button
                            // means no row is created, and the user gets no other signal here.
                            if (appSimpleInfoAndRowBtn != null && appSimpleInfoAndRowBtn.mAppSimpleInfo != null
                                    && appSimpleInfoAndRowBtn.mWorkSheetRowBtn != null) {
                                mView.createRowByAppSimpleInfo(appSimpleInfoAndRowBtn.mAppSimpleInfo.appId, appSimpleInfoAndRowBtn.mAppSimpleInfo.mWorkSheetId, result.mViewId, appSimpleInfoAndRowBtn.mWorkSheetRowBtn);
                            }
                        }
                    });
        }
    }

    @Override
    public void getWorkSheetDetailInfoAndCreateRow(String workSheetId, String viewId, WorkSheetRowBtn workSheetRowBtn) {
        // Loads the full worksheet detail, with a dialog shown during the request. The view then
        // renders it along with the button and view id it was given.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail, workSheetRowBtn, viewId);
                    }
                });
    }

    @Override
    public void getWorkSheetDetailInfoWithChartId(String workSheetId, String viewId, String chartId) {
        // Same detail request as above without the dialog. Only the detail's appId is used, to
        // build the navigation.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.common(mView))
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
                        // When the app was started in H5 mode, navigation goes to the H5
                        // worksheet-view URL with the chart id. Otherwise the native tab activity
                        // opens on the given view and chart.
                        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(workSheetDetail.appId, null, workSheetId, viewId, chartId, false, mView.context());
                        }else {
                            Bundler.newWorkSheetViewTabActivity(workSheetDetail.appId, new AppWorkSheet(workSheetId), viewId)
                                    .mCurrentViewId(viewId)
                                    .mChartId(chartId)
                                    .start(mView.context());
                        }
                    }
                });
    }

    @Override
    public void addRecord(final String appId, final String workSheetId, final String viewId, final ArrayList<WorkSheetControlPermission> controlPermissions) {
        // The worksheet detail is fetched once per worksheet and cached. Later calls for the same
        // worksheet reuse it together with the controls cloned on that first fetch, even if the
        // worksheet has changed since.
        if (mWorkSheetDetail != null && TextUtils.equals(mDetailWorkSheetId, workSheetId)) {
            // The cache hit passes the stored detail straight on. initTmplateControls then
            // restores its controls from the copies saved on the first fetch.
            addRecordByDetail(appId, workSheetId, viewId, controlPermissions, workSheetId, mWorkSheetDetail);
        } else {
            mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                    .compose(RxUtil.common(mView))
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
                            // The detail and its worksheet id are stored before the controls are
                            // copied, so the cache check in addRecord matches on the next call
                            // even if copying fails.
                            mWorkSheetDetail = workSheetDetail;
                            mDetailWorkSheetId = workSheetId;
                            if (mWorkSheetDetail.template.mControls != null) {
                                newControls = new ArrayList<>();
                                for (WorksheetTemplateControl control : mWorkSheetDetail.template.mControls) {
                                    // Each control is cloned so that later edits to the record
                                    // entity's controls do not reach the objects held by the
                                    // fetched detail.
                                    newControls.add(control.clone());
                                }
                            } else {
                                newControls = new ArrayList<>();
                            }
                            // This call is made whether or not the template had controls. When it
                            // had none, newControls is an empty list.
                            addRecordByDetail(appId, workSheetId, viewId, controlPermissions, workSheetId, mWorkSheetDetail);
                        }
                    });
        }
    }

    @Override
    public void getSimpleInfoInitLinkUrl(String appId) {
        // Only renders the simple info on success. A failure still asks the view to reload its
        // URL, so the page is not left blank.
        mApkViewData.getAppSimpleInfo(appId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppSimpleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshLoadUrl();
                    }

                    @Override
                    public void onNext(AppSimpleInfo appSimpleInfo) {
                        mView.renderSimpleInfo(appSimpleInfo);
                    }
                });
    }

    @Override
    public void getWorkSheetDetailInfoOrCustomPage(final String appId, final String workSheetId, final String viewId, String currentViewId) {
        // The detail request doubles as a type check. It decides whether the id belongs to a
        // worksheet list or to a custom page.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //这边如果是服务器抛出了异常者进入customPage页面
                        if (e instanceof APIException && ((APIException)e).errorCode == 99999) {
                            getPageNameAndIntoCustomPage(workSheetId);
                        }
                    }

                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // A result code of 4 means a custom page, so its name is fetched and the
                        // custom page opened. Any other result, or a null detail, opens the
                        // worksheet list.
                        if (workSheetDetail != null && workSheetDetail.mResultCode == 4) {//当前为自定义页面跳转到自定义页面
                            getPageNameAndIntoCustomPage(workSheetId);
                        } else {//进入到列表页面
                            // In H5 start mode only currentViewId reaches the URL. The native path
                            // passes viewId as the starting view and currentViewId as the current
                            // one.
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, workSheetId, currentViewId, null, false, mView.context());
                            }else {
                                Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(workSheetId), viewId)
                                        .mCurrentViewId(currentViewId)
                                        .start(mView.context());
                            }
                            // Runs only after the list screen is launched. The custom page branch
                            // finishes through getPageNameAndIntoCustomPage instead.
                            checkNeedFinishView();
                        }

                    }
                });

    }

    @Override
    public void checkNeedFinishView() {
        // With the default create type of 0 this does nothing. Any other value closes the current
        // view once a new screen has been started.
        if (!isCustomPageOrOutLink()) {
            mView.finishView();
        }
    }

    /**
     * The worksheet id is used as the page id for the name lookup. The name then becomes the title
     * of the custom page that is opened.
     */
    private void getPageNameAndIntoCustomPage(final String workSheetId) {
        mWorkSheetViewData.getPageName(workSheetId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Bundler.customPageActivity(new AppWorkSheet(workSheetId, s))
                                .start(mView.context());
                        // Called after starting the new activity, so that in the non-zero create
                        // type case the new screen is launched before this one closes.
                        checkNeedFinishView();
                    }
                });
    }

    @Override
    public void getPageShareStatus(String workSheetPageId) {

        // Unlike the other requests, this one sets its schedulers and loading view separately
        // rather than through RxUtil.common. Errors are swallowed, so a failed lookup renders
        // nothing.
        mWorkSheetViewData.getCustomPageShareEntity(workSheetPageId, 21)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageShareEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomPageShareEntity shareEntity) {
                        mView.renderShareEntity(shareEntity);
                    }
                });
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        mWorkSheetViewData.getShareInfoByShareId(shareId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetShareIds>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetShareIds workSheetShareIds) {
                        // A null share result closes the view, as there is nothing to open.
                        if (workSheetShareIds == null) {
                            mView.finishView();
                            return;
                        }
                        // An empty rowId means the share points at a whole worksheet, which opens
                        // the list with its app and view. Otherwise it points at a single record,
                        // and the row detail screen gets the full id set.
                        if (TextUtils.isEmpty(workSheetShareIds.rowId)) {
                            mView.jumpToWorkSheetListActivity(workSheetShareIds.worksheetId, workSheetShareIds.appId, workSheetShareIds.viewId);
                        } else {
                            mView.jumpToRowDetailActivity(workSheetShareIds);
                        }
                    }
                });
    }

    @Override
    public void getSimpleInfoCheckIntoWebView(final AppWorkSheet appWorkSheet) {
        // The simple info is looked up by worksheet id. Its appId is then used for the app detail,
        // which supplies the projectId that the simple info does not carry.
        mApkViewData.getAppSimpleInfo(appWorkSheet.workSheetId)//并获取其appId
                .flatMap(new Func1<AppSimpleInfo, Observable<AppSimpleInfo>>() {
                    @Override
                    public Observable<AppSimpleInfo> call(final AppSimpleInfo appSimpleInfo) {
                        return Observable.zip(mApkViewData.getAppDetail(appSimpleInfo.appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang()),
                                Observable.just(appSimpleInfo),
                                new Func2<AppDetailData, AppSimpleInfo, AppSimpleInfo>() {
                                    @Override
                                    public AppSimpleInfo call(AppDetailData appDetailData, AppSimpleInfo appSimpleInfo) {
                                        // The projectId is written onto the same simple-info
                                        // object that was emitted, and that object is passed on,
                                        // so the view gets the simple info with the project filled
                                        // in.
                                        appSimpleInfo.projectId = appDetailData.projectId;
                                        return appSimpleInfo;
                                    }
                                });
                    }
                })
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppSimpleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment is still set up after a failure so the screen is not left
                        // empty. In that case the simple info is never rendered.
                        mView.initFragment();
                    }

                    @Override
                    public void onNext(AppSimpleInfo appSimpleInfo) {
                        mView.renderSimpleInfo(appSimpleInfo);
                        // Rendering comes before fragment setup, so the fragment can rely on the
                        // simple info and projectId already being set on the view.
                        mView.initFragment();
                    }
                });
    }

    /**
     * Builds the entity for a new record from the cached worksheet detail. It needs addRecord to
     * have filled mWorkSheetDetail and newControls first, which both calls in this file do.
     */
    private void addRecordByDetail(String appId, String workSheetId, String viewId, ArrayList<WorkSheetControlPermission> controlPermissions, String sourceId, WorkSheetDetail workSheetDetail) {
        WorksheetTemplateEntity newEntity = initTmplateControls();
        ArrayList<WorksheetTemplateControl> mControls = newEntity.mControls;
        // A null or empty permission list keeps every control unfiltered. In that case the entity
        // holds the control objects from newControls itself, not fresh clones.
        if (controlPermissions != null && controlPermissions.size() > 0) {
            ArrayList<WorksheetTemplateControl> sControls = new ArrayList<>();
            for (WorksheetTemplateControl mControl : newEntity.mControls) {
                WorksheetTemplateControl control = mControl.clone();
                boolean ifAdd = false;
                for (WorkSheetControlPermission rTemp : controlPermissions) {
                    // Despite its name, ifAdd marks a control for removal: it is true when any
                    // permission with notAdd set has the same control id. For example, with
                    // controls a, b, c and permissions a with notAdd true and b with notAdd false,
                    // the result is b then c.
                    if (rTemp.notAdd && rTemp.controlId.equals(control.mControlId)) {
                        ifAdd = true;
                    }

                }
                if (!ifAdd) {
                    sControls.add(control);
                }
            }
            // Only the entity's list is replaced by the filtered copy. The cached template still
            // holds the full list set in initTmplateControls.
            newEntity.mControls = sControls;
        }

        // The entity and detail go through WeakDataHolder under keys built from a fixed prefix
        // plus the worksheet id, so each worksheet gets its own entries. The launch below passes a
        // null template entity in its extras.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + workSheetId, newEntity);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + workSheetId, workSheetDetail);
        // Opens the record detail screen for the worksheet. It passes the view id as source and as
        // the worksheet view, along with the detail's project id and the app id.
        Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1, 1)
                .mWorksheetTemplateEntity(null)
                .mSourceId(viewId)
                .isFromHistoryList(true)
                .mClass(WorkSheetGunterViewFragment.class)
                .mProjectId(workSheetDetail.mProjectId).mAppId(appId)
                .mWorkSheetView(new WorkSheetView(viewId))
                .start(mView.context());
    }

    /**
     * Resets the cached template's controls to a shallow copy of newControls. Each call therefore
     * starts from the controls saved on the first fetch, whatever an earlier call filtered. Both
     * cached fields must already be set.
     */
    private WorksheetTemplateEntity initTmplateControls() {
        // ArrayList.clone copies only the list, not its elements, so the entity and newControls
        // share the same control objects.
        mWorkSheetDetail.template.mControls = (ArrayList<WorksheetTemplateControl>) newControls.clone();
        WorksheetTemplateEntity newEntity = new WorksheetTemplateEntity();
        // The entity points at the same list as the cached template until addRecordByDetail swaps
        // in a filtered one. The other fields are copied from the cached template.
        newEntity.mControls = mWorkSheetDetail.template.mControls;
        newEntity.mTemplateId = mWorkSheetDetail.template.mTemplateId;
        newEntity.mTemplateName = mWorkSheetDetail.template.mTemplateName;
        newEntity.mSourceId = mWorkSheetDetail.template.mSourceId;
        newEntity.mVersion = mWorkSheetDetail.template.mVersion;
        return newEntity;
    }

    @Override
    public void addLog(String resourceId) {
        // The view is logged with action type 3 and the given resource id. The OEM version check
        // is passed as the last argument. Errors are not shown to the user, and the result is
        // ignored in every callback.
        mActionViewData.addLog(3, resourceId, null, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0"))
                .compose(RxUtil.commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });

    }
}
