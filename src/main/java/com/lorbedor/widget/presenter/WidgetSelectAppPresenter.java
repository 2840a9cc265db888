/*
 * Backs a widget setup screen by loading a user's home apps, one app's detail, its custom pages, a
 * worksheet's reports and a page's button component, and passing each result to a matching render
 * method on the attached view. Every request is an Rx chain that starts from one of the two
 * view-data sources and runs through an RxUtil transformer built from the view, then through
 * bindToDestroyEvent. Where a call has several source methods, the OemTypeEnumBiz checks pick one
 * of them. initComponent chooses between the report path and the page path, and
 * getPageComponentBtnList narrows page data down to a single component.
 */
package com.lorbedor.widget.presenter;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.widget.view.IWidgetSelectAppView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class WidgetSelectAppPresenter<T extends IWidgetSelectAppView> extends BasePresenter<T> implements IWidgetSelectAppPresenter {
    /**
     * Source for custom pages and worksheet reports; never reassigned after construction.
     */
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Source for the home app list and app detail.
     */
    private final APKViewData mApkViewData;

    public WidgetSelectAppPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        mWorkSheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void getApps() {
        // Emits home apps with the plain common transformer, so unlike the other requests it
        // passes no dialog variant; each emitted value goes straight to renderData.
        mApkViewData.getHomeApps()
                .compose(RxUtil.<HomeAppsData>common(mView))
                .compose(this.<HomeAppsData>bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeAppsData homeAppsData) {
                        mView.renderData(homeAppsData);
                    }
                });
    }

    @Override
    public void getWorkSheets(String appId) {
        // The second argument is computed from the view's context and the fixed string "5.1.1" on
        // every call, together with the app and web language codes, and the chain uses the
        // delayed-dialog transformer.
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"),
                LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .compose(RxUtil.<AppDetailData>commonWithDialogDelay(mView))
                .compose(this.<AppDetailData>bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AppDetailData appDetailData) {
                        mView.renderAppDetail(appDetailData);
                    }
                });
    }

    @Override
    public void getPageList(String appId) {
        // Starts as null, but each branch of the if/else chain assigns it, so ob is never null at
        // the compose below.
        Observable<CustomPageData> ob = null;
        // The checks run in order and the first true one wins; when neither holds, the plain
        // getCustomPageList is used.
        if (OemTypeEnumBiz.isGYJM()){
            ob = mWorkSheetViewData.getCustomPageListSGHL(appId, LanguageUtil.getAppLang());
        }else if (OemTypeEnumBiz.isLcp()) {
            ob = mWorkSheetViewData.getCustomPageListByLCP(appId, LanguageUtil.getAppLang());
        }else {
            ob = mWorkSheetViewData.getCustomPageList(appId, LanguageUtil.getAppLang());
        }
        ob.compose(RxUtil.<CustomPageData>commonWithDialog(mView))
                .compose(this.<CustomPageData>bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomPageData pageData) {
                        mView.renderPageData(pageData);
                    }
                });
    }

    @Override
    public void initComponent(AppWorkSheet appWorkSheet) {
        // Only page types 0 and 1 start a request; for any other value the call returns without
        // touching the view. For both handled types, workSheetId is passed on as the id to load.
        if (appWorkSheet.mPageType == 0) {
            getWorkSheetReportList(appWorkSheet.workSheetId);
        } else if (appWorkSheet.mPageType == 1) {
            getPageList(appWorkSheet.workSheetId);
        }
    }

    private void getWorkSheetReportList(String workSheetId) {
        // Two report lists are fetched for the same worksheet, differing only in the boolean
        // argument (false for ob1, true for ob2), and both share the same -1 and Integer.MAX_VALUE
        // arguments.
        Observable<WorkSheetReportListData> ob1 = null;
        Observable<WorkSheetReportListData> ob2 = null;
        if (OemTypeEnumBiz.isGYJM()){
            ob1 = mWorkSheetViewData.getWorkSheetReportListSGHL(workSheetId, false, -1, Integer.MAX_VALUE);
            ob2 = mWorkSheetViewData.getWorkSheetReportListSGHL(workSheetId, true, -1, Integer.MAX_VALUE);
        }else if (OemTypeEnumBiz.isLcp()){
            ob1 = mWorkSheetViewData.getWorkSheetReportListLCP(workSheetId, false, -1, Integer.MAX_VALUE);
            ob2 = mWorkSheetViewData.getWorkSheetReportListLCP(workSheetId, true, -1, Integer.MAX_VALUE);
        }else {
            ob1 = mWorkSheetViewData.getWorkSheetReportList(workSheetId, false, -1, Integer.MAX_VALUE);
            ob2 = mWorkSheetViewData.getWorkSheetReportList(workSheetId, true, -1, Integer.MAX_VALUE);
        }
        // zip waits for one value from each source and merges them into a single list, with ob1's
        // reports before ob2's; a null mReports list is skipped instead of added. For example, 3
        // reports from ob1 and null from ob2 give a list of 3. If either source fails, the zipped
        // stream fails as well.
        Observable.zip(ob1, ob2, new Func2<WorkSheetReportListData, WorkSheetReportListData, ArrayList<WorkSheetReport>>() {
            @Override
            public ArrayList<WorkSheetReport> call(WorkSheetReportListData listData1, WorkSheetReportListData listData2) {
                ArrayList<WorkSheetReport> reports = new ArrayList<>();
                if (listData1.mReports != null) {
                    reports.addAll(listData1.mReports);
                }
                if (listData2.mReports != null) {
                    reports.addAll(listData2.mReports);
                }
                return reports;
            }
        })
                .flatMapIterable(new Func1<ArrayList<WorkSheetReport>, Iterable<WorkSheetReport>>() {
                    @Override
                    public Iterable<WorkSheetReport> call(ArrayList<WorkSheetReport> workSheetReports) {
                        return workSheetReports;
                    }
                })
                .filter(new Func1<WorkSheetReport, Boolean>() {
                    @Override
                    public Boolean call(WorkSheetReport workSheetReport) {

                        //只保留 reportType 为 4 或 10 的组件
                        return workSheetReport.reportType == 4 ||
                                workSheetReport.reportType == 10;
                    }
                })
                .toList()
                .compose(RxUtil.<List<WorkSheetReport>>commonWithDialog(mView))
                .compose(this.<List<WorkSheetReport>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<WorkSheetReport>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<WorkSheetReport> reports) {
                        mView.renderWorksheetReports(reports);
                    }
                });
    }

    @Override
    public void getPageComponentBtnList(final String appId, final String componentId) {
        Observable<CustomPageData> ob = null;
        if (OemTypeEnumBiz.isGYJM()){
            ob = mWorkSheetViewData.getCustomPageListSGHL(appId, LanguageUtil.getAppLang());
        }else if (OemTypeEnumBiz.isLcp()){
            ob = mWorkSheetViewData.getCustomPageListByLCP(appId, LanguageUtil.getAppLang());
        }else{
            ob = mWorkSheetViewData.getCustomPageList(appId, LanguageUtil.getAppLang());
        }
        ob.compose(RxUtil.<CustomPageData>commonWithDialog(mView))
                .compose(this.<CustomPageData>bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomPageData pageData) {
                        // Null page data, null components and an empty component list all end the
                        // method without calling the view.
                        if (pageData != null && pageData.components != null && pageData.components.size() > 0) {
                            for (CustomPageData.CustomPageComponent component : pageData.components) {
                                // componentId must not be null, since equals is called on it; a
                                // component whose id is null simply fails the match. The component
                                // must also have type 4 to count.
                                if (componentId.equals(component.id)
                                        && component.type == 4) {
                                    mView.renderBtnListComponent(component);
                                    // Only the first match is rendered. If nothing matches,
                                    // renderBtnListComponent is never called.
                                    return;
                                }
                            }
                        }
                    }
                });
    }
}
