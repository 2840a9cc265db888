/*
 * Presenter behind a web-view screen that turns links, pushes and H5 bridge requests into data
 * fetches through the injected view-data objects, then updates mView or starts another screen with
 * Bundler. Most methods follow one pattern: build an RxJava 1 Observable, often zipping two or
 * three requests, compose it with RxUtil helpers and bindToDestroyEvent, and in the Subscriber
 * call back into the view. mWorkSheetDetailInfo is shared state: checkShowDraftAndChart,
 * refreshCreateShare and refreshH5DraftShow write it, and the share, chart and draft actions read
 * it and do nothing while it is null. The class also injects JavaScript into the WebView for font
 * scaling, URL change notices and an optional debug console.
 */
package com.lorbedor.presentation.ui.other.presenter.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.FontStyleUtils;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.AppSimpleInfoAndRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.login.Oauth2Url;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAndRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.ui.other.view.IWebView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.ui.worksheet.util.AssetsUtil;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.ProgressWebView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Generic over the view type so a subclass can bind a narrower IWebView; every collaborator
 * arrives through the constructor and mView comes from BasePresenter. Failures are handled per
 * method: some toast and close the screen, some only close it, and several drop the error with an
 * empty onError.
 */
public class WebViewPresenter<T extends IWebView> extends BasePresenter<T> implements IWebViewPresenter {

    /**
     * Source for knowledge-base node lookups used by getNodeDetail and getUserRootExist; unlike
     * the other collaborators it is not final, though nothing in this class reassigns it.
     */
    private KnowledgeViewData mKnowledgeViewData;
    private final TaskViewData mTaskViewData;
    private final WorksheetViewData mWorkSheetViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;
    private final CurUserViewData mCurUserViewData;
    /**
     * Local data source queried only for the offline record count, which is added to the server
     * draft count in getDraft and checkShowDraftAndChart.
     */
    private final IAppDataSource mAppDataSource;

    /**
     * Worksheet detail shared by the draft, chart and share actions. It may hold a full server
     * response or a placeholder built by refreshH5DraftShow that carries only appId and
     * mWorksheetId, so readers must not assume the other fields are filled.
     */
    private WorkSheetDetail mWorkSheetDetailInfo;

    /**
     * Returns the shared detail as stored; it is null until checkShowDraftAndChart,
     * refreshCreateShare or refreshH5DraftShow has set it.
     */
    @Override
    public WorkSheetDetail getmWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    /**
     * Last URL passed to checkNewAddRecord, used to skip repeated notices for the same URL. It
     * starts null, so the first URL other than "/" always triggers a menu refresh.
     */
    private String mLastChangedUrl;

    /**
     * Only stores the dependencies; nothing is fetched here, so the presenter does no work until
     * the view calls one of its methods.
     */
    public WebViewPresenter(KnowledgeViewData knowledgeViewData,
                            TaskViewData taskViewData,
                            WorksheetViewData worksheetViewData,
                            APKViewData apkViewData,
                            CompanyViewData companyViewData,
                            CurUserViewData curUserViewData,
                            PassportViewData passportViewData,
                            IAppDataSource appDataSource) {
        this.mKnowledgeViewData = knowledgeViewData;
        this.mTaskViewData = taskViewData;
        this.mWorkSheetViewData = worksheetViewData;
        this.mApkViewData = apkViewData;
        this.mCompanyViewData = companyViewData;
        this.mPassportViewData = passportViewData;
        this.mCurUserViewData = curUserViewData;
        this.mAppDataSource = appDataSource;
    }

    /**
     * Resolves a shared knowledge node and routes by its type: type 2 opens the node detail, type
     * 1 asks the view to check the folder with true. A node of any other type is ignored, while a
     * request error, a null node or one with an empty node_id shows a message and marks the view
     * as lacking permission.
     */
    @Override
    public void getNodeDetail(String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Node>common(mView))
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toastor.showToast(mView.context(), e.getMessage());
                        mView.noPermission();
                    }

                    @Override
                    public void onNext(Node node) {

                        if (node != null && !TextUtils.isEmpty(node.node_id)) {

                            if (node.type == 2) {
                                mView.jumpToNodeDetail(node);
                            } else if (node.type == 1) {
                                //查看文件夹
                                mView.getUserRootExist(true, node);
                            }
                        } else {
                            // Reached for a null node or an empty node_id; the folder-closed
                            // message is shown before noPermission so the user sees why the page
                            // is blocked.
                            Toastor.showToast(mView.context(), R.string.folder_closed_share);
                            mView.noPermission();
                        }
                    }
                });
    }

    /**
     * Fetches the node again and opens the folder only when visible_type is 4; any other value
     * toasts the no-permission text and closes the screen, and a request error toasts its message
     * and marks the view as lacking permission.
     */
    @Override
    public void getUserRootExist(String node) {
        mKnowledgeViewData.getNodeDetail(node).compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toastor.showToast(mView.context(), e.getMessage());
                        mView.noPermission();
                    }

                    @Override
                    public void onNext(Node item) {
                        if (item.visible_type == 4) {
                            mView.openNodeFolder(item);
                        } else {
                            Toastor.showToast(mView.context(), getString(R.string.no_permission));
                            mView.finishView();
                        }
                    }
                });
    }

    /**
     * Looks up a node from a task URL and hands it to the view's getDetailBuUrl; a null result
     * does nothing and keeps the screen open, while an error toasts its message and closes it.
     */
    @Override
    public void getDetailByUrl(String url) {
        mTaskViewData.getDetailByUrl(url).compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(bindToDestroyEvent()).subscribe(new Subscriber<Node>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toastor.showToast(mView.context(), e.getMessage());
                mView.finishView();
            }

            @Override
            public void onNext(Node item) {
                if (item != null) {
                    mView.getDetailBuUrl(item);
                }
            }
        });
    }

    /**
     * Resolves a worksheet share id into target ids. An error or a null result closes the screen
     * without a message; a result with an empty rowId opens the worksheet list for its worksheet,
     * app and view, and a result with a rowId opens that row's detail instead.
     */
    @Override
    public void getShareInfoByShareId(String id) {
        mWorkSheetViewData.getShareInfoByShareId(id).compose(RxUtil.<WorkSheetShareIds>commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetShareIds>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(WorkSheetShareIds workSheetShareIds) {

                        if (workSheetShareIds == null) {
                            mView.finishView();
                            return;
                        }

                        if (TextUtils.isEmpty(workSheetShareIds.rowId)) {
                            mView.jumpToWorkSheetListActivity(workSheetShareIds.worksheetId, workSheetShareIds.appId, workSheetShareIds.viewId);
                        } else {
                            mView.jumpToRowDetailActivity(workSheetShareIds);
                        }
                    }
                });

    }

    /**
     * Loads an app library entry and hands it to the view's library dialog; on error the message
     * is toasted and the screen closes.
     */
    @Override
    public void getAppLibraryDetail(String libraryId) {
        mApkViewData.getAppLibraryDetail(libraryId).compose(RxUtil.<AppLibrary>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppLibrary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toastor.showToast(mView.context(), e.getMessage());
                        mView.finishView();
                    }

                    @Override
                    public void onNext(AppLibrary appLibrary) {
                        mView.showLibraryDialog(appLibrary);

                    }
                });
    }

    /**
     * Loads the user's companies so the install dialog can offer a target; the appLibrary argument
     * is passed through unchanged so the dialog gets both. An error closes the screen without a
     * message.
     */
    @Override
    public void getCompanies(AppLibrary appLibrary) {
        mCompanyViewData.getCompanies().compose(RxUtil.<List<Company>>commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent()).subscribe(new Subscriber<List<Company>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.finishView();
            }

            @Override
            public void onNext(List<Company> companies) {
                mView.showInstallAppDialog(companies, appLibrary);
            }
        });
    }

    @Override
    public void installApp(String appId, String projectId) {

        // The placeholder id "project_mine" is sent to the server as an empty project id;
        // projectId must be non-null because equals is called on it.
        if (projectId.equals("project_mine")) {
            projectId = "";
        }

        // The reassigned parameter is copied to a final local because the anonymous Subscriber can
        // only capture effectively final variables; the view therefore receives the mapped id,
        // e.g. "" rather than "project_mine".
        final String finalProjectId = projectId;
        mApkViewData.installApp(appId, projectId)
                .compose(RxUtil.<HomeApp>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<HomeApp>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error reports failure together with the throwable, while a null HomeApp
                    // reports failure with no throwable, so the view can tell a failed request
                    // from an empty result.
                    @Override
                    public void onError(Throwable e) {
                        mView.installAppResult(false, null, e, finalProjectId);
                    }

                    @Override
                    public void onNext(HomeApp homeApp) {
                        if (homeApp != null) {
                            mView.installAppResult(true, homeApp, null, finalProjectId);
                        } else {
                            mView.installAppResult(false, null, null, finalProjectId);
                        }

                    }
                });
    }

    //合并接口:  getAppDetail getViewFieldPermission  getAppWorkSheetDetailInfo
    @Override
    public void getWorkSheetDetailInfo(String appId, String workSheetId, String viewId) {

        // Zip waits for one item from each of the three requests and combines them, so the
        // worksheet is built only once permissions, app detail and worksheet detail have all
        // arrived; an error from any one of them goes to onError, which logs, toasts and closes
        // the screen.
        Observable.zip(
                mWorkSheetViewData.getViewFieldPermission(workSheetId, appId, ""),
                mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang()),
                mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context()),
                new Func3<ArrayList<WorkSheetControlPermission>, AppDetailData, WorkSheetDetail, AppDetailDataWorksheetData>() {
                    @Override
                    public AppDetailDataWorksheetData call(ArrayList<WorkSheetControlPermission> workSheetControlPermissions,
                                                           AppDetailData appDetailData,
                                                           WorkSheetDetail workSheetDetail) {
                        return new AppDetailDataWorksheetData(workSheetDetail, workSheetControlPermissions, appDetailData);
                    }
                })
                .compose(RxUtil.<AppDetailDataWorksheetData>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailDataWorksheetData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d(e.getMessage());
                        Toastor.showToast(mView.context(), e.getMessage());
                        mView.finishView();
                    }

                    @Override
                    public void onNext(AppDetailDataWorksheetData workSheetDetail) {
                        // A worksheet result code other than 1 opens the row error screen with
                        // that code and the worksheet id, then closes this screen and returns
                        // before createWorkSheet can run.
                        if (workSheetDetail.mWorkSheetDetail.mResultCode != 1) {
                            Bundler.workSheetRowErrorActivity(workSheetDetail.mWorkSheetDetail.mResultCode)
                                    .mWorksheetId(workSheetId)
                                    .start(mView.context());
                            mView.finishView();
                            return;
                        }
                        mView.createWorkSheet(workSheetDetail, appId, workSheetId, viewId);
                    }
                });
    }

    /**
     * 打开工作表视图，若为自定义页面则打开自定义页面
     */
    @Override
    public void getWorkSheetDetailInfoOrCustomPage(String appId, String workSheetId, String viewId, String currentViewId) {
        // Tries the worksheet first and falls back to a custom page. The fallback fires in two
        // cases: an APIException whose errorCode is 99999, or a successful detail whose
        // mResultCode is 4; both call getPageName, which opens the custom page asynchronously.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    // onCompleted closes this screen once the stream finishes; RxJava does not
                    // call it after an error, which is why onError closes the screen itself for
                    // every error other than 99999.
                    @Override
                    public void onCompleted() {
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof APIException && ((APIException) e).errorCode == 99999) {
                            getPageName(workSheetId);
                        } else {
                            mView.finishView();
                        }
                    }

                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // Prefers the appId reported by the server and falls back to the argument
                        // only when the detail is null; e.g. argument "a1" with a detail appId of
                        // "a2" opens app "a2".
                        String appId2 = appId;
                        if (workSheetDetail != null) {
                            appId2 = workSheetDetail.appId;
                        }
                        // When the app was started from H5 the view opens as an H5 worksheet URL
                        // with currentViewId; otherwise the native tab screen is started with both
                        // view ids and the view's current share URL.
                        if (workSheetDetail != null && workSheetDetail.mResultCode == 4) {
                            getPageName(workSheetId);
                        } else if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            //from h5 start app
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId2, null, workSheetId, currentViewId, null, false, mView.context());
                        } else {
                            Bundler.newWorkSheetViewTabActivity(appId2, new AppWorkSheet(workSheetId), viewId)
                                    .mCurrentViewId(currentViewId)
                                    .mShareUrl(mView.getShareUrl())
                                    .start(mView.context());
                        }
                    }
                });
    }

    /**
     * Opens a worksheet as a custom page under the name fetched for its id, then closes this
     * screen. Only onNext is overridden here, so completion and error handling are left to
     * SimpleSubscriber.
     */
    private void getPageName(String workSheetId) {
        mWorkSheetViewData.getPageName(workSheetId)
                .compose(RxUtil.<String>commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String pageName) {
                AppWorkSheet appWorkSheet = new AppWorkSheet(workSheetId, pageName);
                Bundler.customPageActivity(appWorkSheet)
                        .start(mView.context());
                mView.finishView();
            }
        });
    }

    /**
     * Fetches all companies and shows the worksheet-count dialog for each company whose companyId
     * equals projectId. No match shows nothing, two matching entries would show two dialogs, and a
     * request error is dropped.
     */
    @Override
    public void getCompanyByIdAndShowDialog(String projectId) {
        mCompanyViewData.getCompanies().compose(RxUtil.<List<Company>>commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent()).subscribe(new Subscriber<List<Company>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Company> companies) {
                for (Company company : companies) {
                    if (company.companyId.equals(projectId)) {
                        mView.showWorkSheetNumDialog(company);

                    }
                }
            }
        });
    }

    /**
     * Requests the app detail with the same language and version arguments as
     * getWorkSheetDetailInfo; the subscriber leaves both the response and any error unhandled.
     */
    @Override
    public void getAppDetail(String appId) {
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .compose(RxUtil.<AppDetailData>commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AppDetailData data) {

                    }
                });
    }

    /**
     * Opens record creation from a parsed report URL. Without a button id only the app summary is
     * fetched; with one, the summary and the worksheet button are zipped so the view gets both at
     * once. When needClose is set the screen closes on completion, which RxJava does not signal
     * after an error, so a failed request leaves the screen open.
     */
    @Override
    public void getSimpleInfoAndCreateRecord(WorkReportUrlParseResult result, final boolean needClose) {

        if (TextUtils.isEmpty(result.mBtnId)) {
            mApkViewData.getAppSimpleInfo(result.mWorkSheetId).compose(RxUtil.<AppSimpleInfo>commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent()).subscribe(new Subscriber<AppSimpleInfo>() {
                @Override
                public void onCompleted() {
                    if (needClose) {
                        mView.finishView();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(AppSimpleInfo data) {
                    // The view id is kept from the parsed URL while the app and worksheet ids come
                    // from the server summary; no button is attached in this branch.
                    mView.createRowByAppSimpleInfo(data.appId, data.mWorkSheetId, result.mViewId, null);
                }
            });

        } else {
            Observable.zip(mApkViewData.getAppSimpleInfo(result.mWorkSheetId),
                    mWorkSheetViewData.getWorksheetBtnByID(result.mWorkSheetId, result.mBtnId),
                    new Func2<AppSimpleInfo, WorkSheetRowBtn, AppSimpleInfoAndRowBtn>() {
                        @Override
                        public AppSimpleInfoAndRowBtn call(AppSimpleInfo appSimpleInfo, WorkSheetRowBtn workSheetRowBtn) {
                            return new AppSimpleInfoAndRowBtn(appSimpleInfo, workSheetRowBtn);
                        }
                    })
                    .compose(RxUtil.<AppSimpleInfoAndRowBtn>commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent()).subscribe(new Subscriber<AppSimpleInfoAndRowBtn>() {
                @Override
                public void onCompleted() {
                    if (needClose) {
                        mView.finishView();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(AppSimpleInfoAndRowBtn btn) {
                    // A null pair or a missing half skips record creation; completion still
                    // follows, so needClose can close the screen even though no record form was
                    // opened.
                    if (btn == null || btn.mAppSimpleInfo == null || btn.mWorkSheetRowBtn == null) {
                        return;
                    }
                    mView.createRowByAppSimpleInfo(btn.mAppSimpleInfo.appId, btn.mAppSimpleInfo.mWorkSheetId, result.mViewId, btn.mWorkSheetRowBtn);

                }
            });
        }

    }

    /**
     * Fetches the worksheet with a null app id and hands it, with the given button and view id, to
     * renderWorkSheetDetail; only onNext is overridden.
     */
    @Override
    public void getWorkSheetDetailInfoAndCreateRow(String workSheetId, String viewId, WorkSheetRowBtn mWorkSheetRowBtn) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail, mWorkSheetRowBtn, viewId);
                    }
                });
    }

    /**
     * Opens a worksheet view focused on a chart. The app id is taken from the fetched detail, so
     * only the worksheet id must be known in advance; H5-started apps get the H5 view URL with the
     * chart id, others the native tab screen with the chart id set.
     */
    @Override
    public void getWorkSheetDetailInfoWithChartId(String workSheetId, String currentViewId, String chartId) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                            //from h5 start app
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(workSheetDetail.appId, null, workSheetId, currentViewId, chartId, false, mView.context());
                        } else {
                            Bundler.newWorkSheetViewTabActivity(workSheetDetail.appId, new AppWorkSheet(workSheetId), currentViewId)
                                    .mCurrentViewId(currentViewId)
                                    .mChartId(chartId)
                                    .start(mView.context());
                        }
                    }
                });
    }

    /**
     * Loads the user's latest signature image and renders it; errors are dropped, so the view
     * keeps its current state.
     */
    @Override
    public void getSignLast() {
        mPassportViewData.getSignImage().compose(RxUtil.<SignImage>commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<SignImage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SignImage signImage) {
                        mView.renderLastUploadResult(signImage);
                    }
                });
    }

    /**
     * 处理工作流推送，打开对应的H5页面
     */
    @Override
    public void intoH5PushView(EventWorkFlowPushSocketV2 event) {
        // Picks the first non-null payload in the order create row, open row, open worksheet view,
        // open custom page; e.g. an event carrying both mCreateRow and mOpenRow is treated as a
        // create-row push. With none of them set the event is ignored.
        WorkFlowPushEntity.PushContent mPushContent = null;
        if (event.mPushData.mCreateRow != null) {
            mPushContent = event.mPushData.mCreateRow;
        } else if (event.mPushData.mOpenRow != null) {
            mPushContent = event.mPushData.mOpenRow;
        } else if (event.mPushData.mOpenWorkSheetView != null) {
            mPushContent = event.mPushData.mOpenWorkSheetView;
        } else if (event.mPushData.mOpenCustomPage != null) {
            mPushContent = event.mPushData.mOpenCustomPage;
        }

        if (mPushContent != null) {
            final String workSheetId = mPushContent.mWorkSheetId;
            //先根据workSheetId 获取app信息，再进入h5 app
            if (event.mPushData.mOpenCustomPage != null) {
                // Custom pages open natively from the worksheet id alone, skipping the detail
                // request that the other push types need to learn their app id.
                intoH5CustomPage(event);
            } else {
                // The detail is fetched with both boolean flags false only to obtain the app id;
                // errors are dropped, so a failed lookup opens nothing.
                mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId,
                        false,
                        null,
                        false, LanguageUtil.getAppLang(), mView.context())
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
                                String appId = workSheetDetail.appId;

                                // Branches follow the same priority as the payload selection. A
                                // create-row push with a row id reopens that draft row; without
                                // one it opens a new record form for the pushed view.
                                if (event.mPushData.mCreateRow != null) {
                                    if (!TextUtils.isEmpty(event.mPushData.mCreateRow.mRowId)) {
                                        H5StartConfigUtils.getInstance().intoH5DraftRow(appId, event.mPushData.mCreateRow.mWorkSheetId,
                                                event.mPushData.mCreateRow.mRowId, mView.context());
                                    } else {
                                        H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, event.mPushData.mCreateRow.mWorkSheetId, event.mPushData.mCreateRow.mViewId,
                                                mView.context(), null);
                                    }
                                } else if (event.mPushData.mOpenRow != null) {
                                    //打开记录详情
                                    H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, event.mPushData.mOpenRow.mWorkSheetId, event.mPushData.mOpenRow.mViewId, event.mPushData.mOpenRow.mRowId
                                            , false, mView.context());
                                } else if (event.mPushData.mOpenWorkSheetView != null) {
                                    //打开工作表视图
                                    H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, event.mPushData.mOpenWorkSheetView.mWorkSheetId,
                                            event.mPushData.mOpenWorkSheetView.mViewId, null, false, mView.context());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Starts the native custom page screen for the pushed worksheet id; unlike getPageName, no
     * page name is supplied.
     */
    private void intoH5CustomPage(EventWorkFlowPushSocketV2 event) {
        AppWorkSheet appWorkSheet = new AppWorkSheet(event.mPushData.mOpenCustomPage.mWorkSheetId);
        Bundler.customPageActivity(appWorkSheet)
                .start(mView.context());
    }

    /**
     * Asks for an OAuth2 URL for the app and worksheet and reloads the web view with it; a null
     * response or an error leaves the current page loaded.
     */
    @Override
    public void getAppOauth2Url(String appId, String destUrl, String workSheetId) {
        mCurUserViewData.getAppOauth2Url(null, appId, workSheetId)
                .compose(RxUtil.<Oauth2Url>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Oauth2Url>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Oauth2Url oauth2Url) {
                        if (oauth2Url != null) {
                            mView.reloadUrl(oauth2Url.url);
                        }
                    }
                });
    }

    /**
     * Opens the comment screen for one row or, without a record id, for the whole worksheet. With
     * a record id the worksheet detail and the row detail are zipped, so the screen starts only
     * once both have loaded; every error here is dropped.
     */
    @Override
    public void intoRowComment(final WorkSheetModularIds modularIds) {
        if (!TextUtils.isEmpty(modularIds.recordId)) {
            Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(modularIds.sheetId, true, modularIds.appId, true, LanguageUtil.getAppLang(), mView.context()),
                    mWorkSheetViewData.newGetRowDetail(modularIds.sheetId, modularIds.recordId, 1, modularIds.appId, modularIds.viewId, false, false, null,
                            getString(R.string.title), LanguageUtil.getAppLang(), null),
                    new Func2<WorkSheetDetail, RowDetailData, WorkSheetDetailAndRowData>() {
                        @Override
                        public WorkSheetDetailAndRowData call(WorkSheetDetail workSheetDetail, RowDetailData rowDetailData) {
                            return new WorkSheetDetailAndRowData(workSheetDetail, rowDetailData);
                        }
                    })
                    .compose(RxUtil.<WorkSheetDetailAndRowData>common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<WorkSheetDetailAndRowData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WorkSheetDetailAndRowData workSheetDetailAndRowData) {
                            WorkSheetDetail workSheetDetail = workSheetDetailAndRowData.workSheetDetail;
                            RowDetailData mRowDetailData = workSheetDetailAndRowData.mRowDetailData;
                            // The row title fills both title arguments, the modular ids travel as
                            // Gson JSON, and the comment and log switches are evaluated for the
                            // requested view; the member list comes from the row's receiveControls
                            // and uploads target the worksheet's app, sheet and project ids.
                            Bundler.workSheetCommentFileActivity(workSheetDetail.mWorksheetId, mRowDetailData.rowId, "", WebViewActivity.class, mRowDetailData.titleName,
                                    false, mRowDetailData.titleName, new Gson().toJson(modularIds), WorkSheetControlUtils.isRowCommentOpen(workSheetDetail, modularIds.viewId),
                                    WorkSheetControlUtils.isRowLogOpen(workSheetDetail, modularIds.viewId), true)
                                    .mMemberJson(WorkSheetControlUtils.getAllMemberJson(mRowDetailData.receiveControls))
                                    .mViewId(modularIds.viewId)
                                    .mProjectId(workSheetDetail.mProjectId)
                                    .mFileUploadGroupParam(new FileUploadGroupParam(workSheetDetail.appId, workSheetDetail.mWorksheetId, workSheetDetail.mProjectId))
                                    .mAppId(workSheetDetail.appId)
                                    .start(mView.context());
                        }
                    });
        } else {
            mWorkSheetViewData.getAppWorkSheetDetailInfo(modularIds.sheetId, true, modularIds.appId, true, LanguageUtil.getAppLang(), mView.context())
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
                            // Clears template on the fetched object before serializing it, so both
                            // the detail passed along and its JSON copy lack the template.
                            workSheetDetail.template = null;
                            Bundler.workSheetCommentActivity(workSheetDetail, new Gson().toJson(workSheetDetail))
                                    .start(mView.context());
                        }
                    });
        }
    }

    /**
     * Opens the native previewer for attachments picked in the H5 page. File ids are joined with
     * commas and fetched in one request; then, depending on type, either every image and video
     * goes to the image previewer or the single file at the request index goes to the file
     * previewer. Delete, download and online-editing options come from requestData.
     */
    @Override
    public void getFileAattahcmentDetail(List<H5AttachmentInfo> list, final String appId,
                                         final String workSheetId, final String viewId, final NewH5JsSdkRequest requestData,
                                         final String mEventBusId, boolean type) {
        // Builds the id list with a trailing comma and then trims it: ids "a" and "b" give "a,b,"
        // and then "a,b". An empty list gives "", which is sent unchanged because the trim is
        // skipped.
        StringBuilder attachments = new StringBuilder();
        for (H5AttachmentInfo data : list) {
            attachments.append(data.getFileID() + ",");
        }
        String ids = attachments.toString();
        if (!ids.isEmpty()) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // Copied into a final local so the anonymous subscriber can read it; true selects the
        // image and video path.
        final boolean isImageOrFile = type;
        mWorkSheetViewData.getAttachmentDetailList(ids, appId, workSheetId, viewId)
                .compose(RxUtil.<List<WorkFlowItemFileEntity>>applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<WorkFlowItemFileEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<WorkFlowItemFileEntity> workFlowItemFileEntities) {
                        // The flags and the starting index are read from the H5 request before
                        // branching; hasDelete, canDownload and startIndex feed the previewers.
                        WeakDataHolder weakDataHolder = WeakDataHolder.getInstance();
                        boolean canEditName = requestData.getDatas().isNameEditing();
                        boolean hasDelete = requestData.getDatas().isDeletion();
                        boolean canShare = requestData.getDatas().isSharing();
                        boolean canDownload = requestData.getDatas().isDownload();
                        int startIndex = requestData.getDatas().getIndex();
                        if (isImageOrFile) {
                            List<H5AttachmentInfo> datas = requestData.getDatas().getFiles();
                            List<PreviewImage> previewImages = new ArrayList<>();
                            // Response entries are matched to the request's file list by position,
                            // so both lists must be in the same order and datas must be at least
                            // as long as the response; each entry's watermark info is written back
                            // onto the matching request file.
                            for (WorkFlowItemFileEntity item : workFlowItemFileEntities) {
                                int position = workFlowItemFileEntities.indexOf(item);
                                datas.get(position).WaterMarkInfo = item.waterMarkInfo;
                                // Only entries that pass PreviewUtil.MODEL_ORIGIN_FILTER and whose
                                // original name is a picture or a video become previews.
                                if (PreviewUtil.MODEL_ORIGIN_FILTER.call(item) && (FileUtil.isPicture(item.getOriginalFileNameWithExt())
                                        || FileUtil.isVideo(item.getOriginalFileNameWithExt()))) {
                                    int previewType = 8;
                                    PreviewImage.from(item, previewType);
                                    PreviewImage previewImage = PreviewImage.from(item, previewType);
                                    previewImages.add(previewImage);
                                    // Maps the requested index from the full list into the
                                    // filtered preview list: with a document at 0 and images at 1
                                    // and 2, a start index of 2 becomes 1, because the image at
                                    // position 2 is the second preview.
                                    if (position == startIndex) {
                                        startIndex = previewImages.size() - 1;
                                    }
                                }
                            }

                            EditFileNameParam editFileNameParam = new EditFileNameParam();

                            // The preview screen receives only an index, so the lists and the
                            // request are handed over through WeakDataHolder under these keys, and
                            // the saves must happen before start.
                            weakDataHolder.saveData("preview_image", previewImages);
                            weakDataHolder.saveData("preview_all_files", datas);
                            weakDataHolder.saveData("PREVIEW_ATTACHMENT_IMAGE_ID", datas);
                            weakDataHolder.saveData(WeakDataKey.NewH5JsSdkRequest, requestData);
                            Bundler.imagePreviewActivity(null, startIndex, 1).mTypeFrom(9)
                                    .mEventBusId(mEventBusId)
                                    .mHasDeleteWorkSheetPermission(hasDelete)
                                    .editFileNameParam(editFileNameParam)
                                    .start(mView.context());

                        } else {
                            // The file path previews exactly one entry, picked by the request
                            // index, which must lie within the response list.
                            WorkFlowItemFileEntity fileEntity = workFlowItemFileEntities.get(startIndex);
                            FileUtil.getFileExt(fileEntity.getFileName());
                            PreviewFile previewFile = PreviewFile.from(fileEntity);
                            // The full response list and the chosen file are stored before the
                            // file preview starts; mDeletePosition carries the same index, and
                            // download is blocked when the request does not allow it.
                            weakDataHolder.saveData("OriginFilesKey", workFlowItemFileEntities);
                            weakDataHolder.saveData("preview_file", previewFile);
                            weakDataHolder.saveData(WeakDataKey.NewH5JsSdkRequest, requestData);
                            EditFileNameParam editFileNameParam = new EditFileNameParam();
                            boolean onlineEditing = requestData.getDatas().isOnlineEditing();
                            Bundler.filePreviewActivity(null, 1).mEventBusId(mEventBusId)
                                    .mDeletePosition(startIndex)
                                    .mHasDeleteWorkSheetPermission(hasDelete)
                                    .mCanNotDownload(!canDownload)
                                    .mOnlineEditing(onlineEditing)
                                    .editFileNameParam(editFileNameParam)
                                    .start(mView.context());
                        }
                    }
                });
    }

    /**
     * Decides whether the draft entry should show: the first page of server drafts is zipped with
     * the local offline record count, and the result is true when their sum is positive. E.g. no
     * server entity and 2 offline records gives 0 + 2 > 0, true; an empty page and 0 offline gives
     * false.
     */
    @Override
    public void getDraft(String appId, String workSheetId) {//查草稿
        Observable.zip(
                mWorkSheetViewData.getNewWorkSheetRecordHistory(workSheetId, "", 1, "", "",
                        getString(R.string.title), 1, 1, 20, false, 21, getString(R.string.unnamed), appId, ""),
                mAppDataSource.getOfflineRecordCount(workSheetId),
                new Func2<WorkSheetRecordHistoryEntity, Long, Boolean>() {
                    @Override
                    public Boolean call(WorkSheetRecordHistoryEntity workSheetRecordDraftEntity, Long aLong) {
                        // A null entity or null mDatas counts as 0 server drafts; aLong is
                        // unboxed, so the offline count source must emit a non-null Long.
                        return (workSheetRecordDraftEntity != null && workSheetRecordDraftEntity.mDatas != null ? workSheetRecordDraftEntity.mDatas.length : 0) + aLong > 0;
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean hasDraft) {
                        mView.renderDraftCount(hasDraft);
                    }
                });
    }

    /**
     * Injects a debug console only when the VCONSOLE_OPEN preference is true, defaulting to false.
     * The bundled vconsole.min.js is evaluated first so the VConsole constructor exists before the
     * second script creates an instance; an empty asset skips both, and any exception is printed
     * rather than thrown.
     */
    @Override
    public void injectVConsoleJs(ProgressWebView mWebView) {
        boolean isopened = util().preferenceManager().get("VCONSOLE_OPEN", false);
        if (!isopened) {
            return;
        }

        if (mWebView != null) {
            try {
                // evaluateJavascript must be called on the UI thread.
                if (mWebView.getContext() != null) {
                    String js = AssetsUtil.getMdjsBundleContent("vconsole.min.js", mWebView.getContext());
                    if (!TextUtils.isEmpty(js)) {
                        mWebView.evaluateJavascript(js, null);
                        mWebView.evaluateJavascript("window.VConsole = new VConsole();", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores item at once so the chart and draft actions have a worksheet before the network
     * answers, then zips a fresh worksheet detail, the first page of server drafts and the offline
     * count into a pair of (show chart, has draft).
     */
    @Override
    public void checkShowDraftAndChart(WorkSheetDetail item) {//查统计
        this.mWorkSheetDetailInfo = item;
        final String workSheetId = mWorkSheetDetailInfo.mWorksheetId;
        //查询是否有图表,返回信息
        final String appId = mWorkSheetDetailInfo.appId;
        Observable.zip(
                mWorkSheetViewData.getAppWorkSheetDetailInfo(item.mWorksheetId, false, item.appId, false, LanguageUtil.getAppLang(), mView.context()),
                mWorkSheetViewData.getNewWorkSheetRecordHistory(workSheetId, "", 1, "", "",
                        getString(R.string.title), 1, 1, 20, false, 21, getString(R.string.unnamed), appId, ""),
                mAppDataSource.getOfflineRecordCount(workSheetId),
                new Func3<WorkSheetDetail, WorkSheetRecordHistoryEntity, Long, Pair<Boolean, Boolean>>() {
                    @Override
                    public Pair<Boolean, Boolean> call(WorkSheetDetail workSheetDetail,
                                                       WorkSheetRecordHistoryEntity workSheetRecordDraftEntity,
                                                       Long aLong) {
                        // The fresh detail replaces the shared one inside the zip function, and
                        // parseSwitch must run before the report switch flags are read; the chart
                        // shows when either the public or the personal report switch is on.
                        mWorkSheetDetailInfo = workSheetDetail;
                        mWorkSheetDetailInfo.parseSwitch();
                        boolean hasChart = mWorkSheetDetailInfo != null
                                && ((mWorkSheetDetailInfo.mSwitchReportPublicOpen) || mWorkSheetDetailInfo.mSwitchReportPersonalOpen);
                        // Same draft rule as getDraft: server draft count plus offline count
                        // greater than zero.
                        boolean hasDraft = (workSheetRecordDraftEntity != null && workSheetRecordDraftEntity.mDatas != null ? workSheetRecordDraftEntity.mDatas.length : 0) + aLong > 0;
                        return new Pair<>(hasChart, hasDraft);
                    }
                })
                .compose(RxUtil.<Pair<Boolean, Boolean>>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Pair<Boolean, Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Pair<Boolean, Boolean> pair) {
                        // On an add-record page only the draft count updates; elsewhere the chart
                        // menu is refreshed too. Both sides are lowercased so the match ignores
                        // case, e.g. a share URL containing "Mobile/ADDRECORD" still matches.
                        if (mView.getShareUrl().toLowerCase().contains("mobile/addRecord".toLowerCase())) {
                            mView.renderDraftCount(pair.second);
                        } else {
                            mView.refreshChartShow(pair.first);
                            mView.renderDraftCount(pair.second);
                        }
                    }
                });
    }

    /**
     * Refetches the worksheet detail and reduces it to whether either report switch is on after
     * parseSwitch, then refreshes the chart menu; unlike checkShowDraftAndChart it leaves the
     * shared detail unchanged.
     */
    private void refreshChart(WorkSheetDetail workSheetDetail) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetDetail.mWorksheetId, false, workSheetDetail.appId, false, LanguageUtil.getAppLang(), mView.context())
                .map(new Func1<WorkSheetDetail, Boolean>() {
                    @Override
                    public Boolean call(WorkSheetDetail workSheetDetail) {
                        workSheetDetail.parseSwitch();
                        return workSheetDetail.mSwitchReportPublicOpen || workSheetDetail.mSwitchReportPersonalOpen;
                    }
                })
                .compose(RxUtil.<Boolean>common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean showChart) {
                        mView.refreshChartShow(showChart);
                    }
                });
    }

    /**
     * Opens statistics for the shared worksheet, passing the negated public and personal report
     * switches as the two booleans; does nothing while no detail is stored.
     */
    @Override
    public void onChartMenuClick() {
        if (mWorkSheetDetailInfo != null) {
            Bundler.workSheetStatisticActivity(mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo.appId,
                    null, !mWorkSheetDetailInfo.mSwitchReportPublicOpen, !mWorkSheetDetailInfo.mSwitchReportPersonalOpen)
                    .mProjectId(mWorkSheetDetailInfo.mProjectId)
                    .start(mView.context());
        }
    }

    /**
     * Opens the draft box for the shared worksheet, naming WebViewActivity for both activity-class
     * arguments; a placeholder from refreshH5DraftShow suffices because only appId and
     * mWorksheetId are read.
     */
    @Override
    public void onDraftClick() {//草稿箱
        if (mWorkSheetDetailInfo != null) {

            Bundler.workSheetDraftActivity(mWorkSheetDetailInfo.appId, mWorkSheetDetailInfo.mWorksheetId,
                    WebViewActivity.class, null, WebViewActivity.class, null)
                    .start(mView.context());
        }
    }

    /**
     * Adjusts the toolbar only for H5-started apps. A record-list URL shows the H5 item info; an
     * add-record URL refreshes draft and share state only when setResuleOK is false; any other URL
     * hides the item info, runs refreshCreateShare and rebuilds the menu.
     */
    @Override
    public void checkShowDraft(String mUrl, boolean setResuleOK) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            if (mUrl.toLowerCase().contains("mobile/recordList".toLowerCase())) {
                mView.setShowH5ItemInfo(true);
            } else if (mUrl.toLowerCase().contains("mobile/addRecord".toLowerCase())) {
                if (!setResuleOK) {
                    refreshH5DraftShow(mUrl);
                    refreshCreateShare(mUrl);
                    mView.setShowH5ItemInfo(true);
                }
            } else {
                mView.setShowH5ItemInfo(false);
                refreshCreateShare(mUrl);
                mView.refreshMenu();
            }
        }
    }

    /**
     * Shows the create-share entry only for URLs with an addRecord path segment. The app id is the
     * segment after addRecord and the worksheet id is the last segment; e.g. segments mobile,
     * addRecord, a1, w1 give app a1 and worksheet w1. The entry turns on only after the detail
     * arrives and is stored, so showCreateShare has the fields it reads.
     */
    private void refreshCreateShare(String mUrl) {
        // getPathSegments splits the decoded path and drops the query, so the contains check
        // matches whole segments only and is case-sensitive.
        List<String> paths = Uri.parse(mUrl).getPathSegments();
        if (paths.contains("addRecord")) {
            int index = paths.indexOf("addRecord");
            if (index != -1) {
                String appId = paths.get(index + 1);
                String workSeetId = paths.get(paths.size() - 1);
                mWorkSheetViewData.getAppWorkSheetDetailInfo(workSeetId, false, appId, false, LanguageUtil.getAppLang(), mView.context())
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
                                mWorkSheetDetailInfo = workSheetDetail;
                                mView.refreshCreateShareShow(true);
                            }
                        });
            }
        } else {
            mView.refreshCreateShareShow(false);
        }
    }

    /**
     * Derives ids from the URL path and starts the draft check. For recordList the worksheet is
     * the last segment; for addRecord it is the second segment after addRecord, and a placeholder
     * detail holding only the two ids is stored so the draft click works before a full detail
     * loads. The draft request is skipped if either id is empty.
     */
    private void refreshH5DraftShow(String mUrl) {
        List<String> paths = Uri.parse(mUrl).getPathSegments();
        if (paths.contains("recordList")) {
            int index = paths.indexOf("recordList");
            if (index != -1) {
                String appId = paths.get(index + 1);
                String worksheetId = paths.get(paths.size() - 1);
                getDraft(appId, worksheetId);
            }
        } else if (paths.contains("addRecord")) {
            int index = paths.indexOf("addRecord");
            if (index != -1) {
                String appId = paths.get(index + 1);
                String workSeetId = paths.get(index + 2);
                mWorkSheetDetailInfo = new WorkSheetDetail();
                mWorkSheetDetailInfo.appId = appId;
                mWorkSheetDetailInfo.mWorksheetId = workSeetId;
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(workSeetId)) {
                    getDraft(appId, workSeetId);
                }
            }
        }
    }

    /**
     * Offers the invite-to-input sheet for the shared worksheet. The member entry is always added,
     * and the public entry only when row sharing out is open for view "1". With both entries a
     * bottom sheet lets the user choose; otherwise the sheet is skipped and, public sharing being
     * off, the member share opens directly.
     */
    @Override
    public void showCreateShare() {
        String shareUrl = mView.getShareUrl();
        if (mWorkSheetDetailInfo != null) {
            int visibleType = mWorkSheetDetailInfo.visibleType;

            // The view's context must be an Activity, because it is cast before being handed to
            // the bottom sheet builder.
            BottomSheet.Builder builder = new BottomSheet.Builder((Activity) mView.context());
            builder.title(R.string.invite_to_input_form);
            // Each entry uses its string resource id as both title and item id, which is what the
            // click listener compares against.
            builder.sheet(R.string.member_visite, R.string.member_visite);
            boolean support = false;

            boolean  isPublicShare = WorkSheetControlUtils.isRowShareOutOpen(mWorkSheetDetailInfo, "1");
            if (isPublicShare) {
                support = true;
                builder.sheet(R.string.public_share, R.string.public_share);
            }
            if (support) {
                builder.listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.string.member_visite) {
                            innerShare(true);
                        } else if (itemId == R.string.public_share) {
                            outShare(true);
                        }
                        return false;
                    }
                }).show();

            } else {
                if (isPublicShare) {
                    outShare(true);
                } else {
                    innerShare(true);
                }
            }
        }
    }

    /**
     * 公开分享
     */
    private void outShare(boolean isInnerShare) {
        // Opens the public share screen with the worksheet's public name, description and URL;
        // sharing shows as open when visibleType is 2, and the admin-or-owner result is passed
        // along. Nothing happens when the flag is false; showCreateShare, its only caller here,
        // passes true.
        if (isInnerShare) {
            Bundler.workSheetPublicShareActivity(true, mWorkSheetDetailInfo.publicWorksheetName, mWorkSheetDetailInfo.publicDesc, isInnerShare)
                    .mPublicShareUrl(mWorkSheetDetailInfo.publicShareUrl)
                    .mShareOpened(mWorkSheetDetailInfo.visibleType == 2)
                    .mAppId(mWorkSheetDetailInfo.appId)
                    .mWorkSheetId(mWorkSheetDetailInfo.mWorksheetId)
                    .mViewId("1")
                    .mWorkSheetName(mWorkSheetDetailInfo.mName)
                    .mIsAdmindOwner(isAdminOrOnwer())
                    .start(mView.context());
        }
    }

    /**
     * True only when mRoleType is 1 or 2.
     */
    private boolean isAdminOrOnwer() {
        return mWorkSheetDetailInfo.mRoleType == 2 || mWorkSheetDetailInfo.mRoleType == 1;
    }

    /**
     * 内部分享
     */
    private void innerShare(boolean isInnerShare) {
        // Opens the same share screen in member mode, titled with create_s formatted with the
        // entity name, for view "1" and an empty row id; skipped when the flag is false.
        if (isInnerShare) {
            Bundler.workSheetPublicShareActivity(false, getString(R.string.create_s, mWorkSheetDetailInfo.mEntityname),
                    mWorkSheetDetailInfo.publicDesc, isInnerShare)
                    .mAppId(mWorkSheetDetailInfo.appId)
                    .mWorkSheetId(mWorkSheetDetailInfo.mWorksheetId)
                    .mViewId("1")
                    .mWorkSheetName(mWorkSheetDetailInfo.mName)
                    .mRowId("")
                    .start(mView.context());
        }
    }

    /**
     * True when the web view's current URL contains page=newRecord or has an addRecord path
     * segment; a null or empty URL gives false.
     */
    @Override
    public boolean isCreateRecord() {

        String currentUrl = mView.getWebView().getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            List<String> paths = Uri.parse(currentUrl).getPathSegments();
            if (currentUrl.contains("page=newRecord")) {
                return true;
            }

            if (paths.contains("addRecord")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 监听url变化，根据是否为新建记录页刷新菜单栏
     */
    @Override
    public void checkNewAddRecord(String url) {
        // Ignores "/" and a URL equal to the previous one, so repeated history notices do not
        // rebuild the menu twice. A page=newRecord URL enables the share entry only when a detail
        // is stored; any other URL disables it and shows the H5 item info. The URL is recorded
        // even when skipped, so after "/" a repeat of the earlier URL is handled again.
        if (!url.equals("/") && !(TextUtils.equals(mLastChangedUrl, url))) {
            List<String> paths = Uri.parse(url).getPathSegments();
            if (url.contains("page=newRecord")) {
                if (mWorkSheetDetailInfo != null) {
                    mView.refreshCreateShareShow(true);
                    mView.setShowH5ItemInfo(false);
                    mView.refreshMenu();
                }
            } else {
                mView.refreshCreateShareShow(false);
                mView.setShowH5ItemInfo(true);
                mView.refreshMenu();
            }
        }
        mLastChangedUrl = url;
    }

    /**
     * Wraps history.pushState and history.replaceState so that, after the original call runs, the
     * new URL goes to window.AndroidBridge.onUrlChanged, and adds a popstate listener for back and
     * forward moves. When the call passes no url, location.href is sent; nothing is sent while the
     * bridge object is absent.
     */
    @Override
    public void injectPopstateListener(ProgressWebView mWebView) {
        String js = "(function(history){" +
                "function notifyNative(url){" +
                "  if(window.AndroidBridge){" +
                "    window.AndroidBridge.onUrlChanged(url);" +
                "  }" +
                "}" +

                // pushState
                "var pushState = history.pushState;" +
                "history.pushState = function(state,title,url){" +
                "  pushState.apply(this, arguments);" +
                "  notifyNative(url || location.href);" +
                "};" +

                // replaceState
                "var replaceState = history.replaceState;" +
                "history.replaceState = function(state,title,url){" +
                "  replaceState.apply(this, arguments);" +
                "  notifyNative(url || location.href);" +
                "};" +

                // popstate
                "window.addEventListener('popstate', function(){" +
                "  notifyNative(location.href);" +
                "});" +

                "})(window.history);";
        // The wrappers live in the current page's JavaScript context, so a full page load discards
        // them.
        mWebView.evaluateJavascript(js, null);
    }

    @Override
    public boolean openDrafts() {
        return mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.isOpenDrafts();
    }

    /**
     * Returns only the decoded path, without scheme, host, query or fragment; e.g. a URL whose
     * path is /mobile/recordList followed by a query returns /mobile/recordList. A string
     * java.net.URI rejects, such as one with an unescaped space, gives null.
     */
    public String getPathFromUrl(String url) {
        try {
            URI uri = new URI(url);
            return uri.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to the view's injectPassIdAndLoadUrl with true.
     */
    @Override
    public void injectPassidAndLoad() {
        mView.injectPassIdAndLoadUrl(true);
    }

    /**
     * Zooms the whole document by the user's font scale, then patches elements that should not
     * scale that way: right-side popups get their width divided by the scale so they still fit the
     * screen, and the captcha element and any element marked data-md-keep-scale get zoom 1/scale
     * to cancel the page zoom, e.g. 1.2 × 1/1.2 = 1.
     */
    @Override
    public void injectFontScaleJs() {
        float scale = FontStyleUtils.getFontSize(mView.context());
        // Exact comparison with 1.0f; any other value, including a scale below 1, injects the
        // script.
        if (scale == 1.0f) {
            L.d("字体默认大小 无需处理");
            return;
        }
        // Locale.US keeps a decimal point in %f, so 1.2 becomes 1.200000, and %% yields a literal
        // percent for translate. A popup's first measured width is cached on the element, so
        // reruns divide the original rather than an already narrowed width: 300 at scale 1.2 gives
        // 250, and with a 280 viewport 250 × 1.2 = 300 exceeds it, so the width becomes 280 / 1.2
        // ≈ 233.3. Patchers rerun whenever nodes are added under body, or every 800 ms without
        // MutationObserver.
        String js = String.format(
                Locale.US,
                "(function() {" +
                        "  var scale = %f;" +
                        "  console.log('MD_DEBUG: script start, scale=' + scale);" +
                        "  try {" +
                        "    var docEl = document.documentElement;" +
                        "    if (docEl) {" +
                        "      docEl.style.zoom = scale;" +
                        "      console.log('MD_DEBUG: zoom set, docEl.style.zoom=' + docEl.style.zoom);" +
                        "    }" +
                        "    function fixPopups() {" +
                        "      var vw = window.innerWidth" +
                        "        || (document.documentElement && document.documentElement.clientWidth)" +
                        "        || (document.body && document.body.clientWidth);" +
                        "      if (!vw) vw = 0;" +
                        "      console.log('MD_DEBUG: vw=' + vw);" +
                        "      var popups = document.querySelectorAll('.adm-popup-body.adm-popup-body-position-right');" +
                        "      console.log('MD_DEBUG: popups length=' + (popups ? popups.length : -1));" +
                        "      if (!popups || !popups.length) return;" +
                        "      for (var i = 0; i < popups.length; i++) {" +
                        "        var popup = popups[i];" +
                        "        if (!popup) continue;" +
                        "        var content = popup.firstElementChild || popup.querySelector('div');" +
                        "        if (!content) continue;" +
                        "        var origWidth = content.__md_origWidth;" +
                        "        if (!origWidth) {" +
                        "          origWidth = content.offsetWidth" +
                        "            || parseFloat(getComputedStyle(content).width)" +
                        "            || 0;" +
                        "          content.__md_origWidth = origWidth;" +
                        "          console.log('MD_DEBUG: popup[' + i + '] origWidth=' + origWidth);" +
                        "        }" +
                        "        if (!origWidth) continue;" +
                        "        var logicalWidth = origWidth / scale;" +
                        "        if (vw && logicalWidth * scale > vw) {" +
                        "          logicalWidth = vw / scale;" +
                        "        }" +
                        "        console.log('MD_DEBUG: popup[' + i + '] new logicalWidth=' + logicalWidth);" +
                        "        content.style.boxSizing = 'border-box';" +
                        "        content.style.setProperty('width', logicalWidth + 'px', 'important');" +
                        "        popup.style.right = '0';" +
                        "        popup.style.left = 'auto';" +
                        "      }" +
                        "    }" +
                        "    function patchCaptcha() {" +
                        "      var el = document.getElementById('tcaptcha_transform_dy');" +
                        "      if (!el) return;" +
                        "      el.style.transformOrigin = 'center center';" +
                        "      el.style.transform = 'translate(-50%%, -50%%)';" +
                        "      el.style.zoom = (1 / scale);" +
                        "      console.log('MD_DEBUG: patchCaptcha applied, zoom=' + el.style.zoom);" +
                        "    }" +
                        "    function patchKeepScaleElements() {" +
                        "      var keepEls = document.querySelectorAll('[data-md-keep-scale]');" +
                        "      if (!keepEls || !keepEls.length) return;" +
                        "      console.log('MD_DEBUG: patchKeepScaleElements length=' + keepEls.length);" +
                        "      for (var i = 0; i < keepEls.length; i++) {" +
                        "        var el = keepEls[i];" +
                        "        if (!el) continue;" +
                        "        if (el.__md_keepScalePatched) continue;" +
                        "        el.__md_keepScalePatched = true;" +
                        "        el.style.zoom = (1 / scale);" +
                        "        console.log('MD_DEBUG: keepScale element patched index=' + i + ', zoom=' + el.style.zoom);" +
                        "      }" +
                        "    }" +
                        "    function runAllPatchers() {" +
                        "      try { fixPopups(); } catch (e) { console.log('MD_DEBUG: fixPopups error=' + e); }" +
                        "      try { patchCaptcha(); } catch (e) { console.log('MD_DEBUG: patchCaptcha error=' + e); }" +
                        "      try { patchKeepScaleElements(); } catch (e) { console.log('MD_DEBUG: patchKeepScaleElements error=' + e); }" +
                        "    }" +
                        "    runAllPatchers();" +
                        "    if (typeof MutationObserver !== 'undefined') {" +
                        "      var observer = new MutationObserver(function(mutations) {" +
                        "        var needFix = false;" +
                        "        for (var i = 0; i < mutations.length; i++) {" +
                        "          var m = mutations[i];" +
                        "          if (m.addedNodes && m.addedNodes.length) {" +
                        "            needFix = true;" +
                        "            break;" +
                        "          }" +
                        "        }" +
                        "        if (needFix) {" +
                        "          console.log('MD_DEBUG: MutationObserver trigger runAllPatchers');" +
                        "          runAllPatchers();" +
                        "        }" +
                        "      });" +
                        "      observer.observe(document.body, { childList: true, subtree: true });" +
                        "      console.log('MD_DEBUG: MutationObserver installed');" +
                        "    } else {" +
                        "      console.log('MD_DEBUG: no MutationObserver, use setInterval');" +
                        "      setInterval(runAllPatchers, 800);" +
                        "    }" +
                        "  } catch (e) {" +
                        "    console.log('MD_DEBUG: error=' + e);" +
                        "  }" +
                        "})();",
                scale
        );

        ((IWebView) mView).getWebView().evaluateJavascript(js, null);
    }

}
