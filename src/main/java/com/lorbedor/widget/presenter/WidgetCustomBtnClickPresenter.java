/*
 * Carries out a custom-button widget click by querying worksheet and workflow data sources and
 * passing the results to the view. Each public method starts one Rx request, adds RxUtil
 * scheduling or dialog handling, and sends each result to a view method. Most error paths close
 * the view. startProcessByPbc loads the user's departments first, but only when the button's
 * inputs need them, and then calls the private startProcessByPbcApi. The two page-data methods
 * pick their data source by OEM build in the same way; they differ in lifecycle binding and in
 * which view method they call.
 */
package com.lorbedor.widget.presenter;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.widget.view.IWidgetCustomBtnClickView;
import com.dalteza.assist.L;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class WidgetCustomBtnClickPresenter<T extends IWidgetCustomBtnClickView> extends BasePresenter<T> implements IWidgetCustomBtnClickPresenter {

    /**
     * Used for worksheet, page and button lookups; process starts go through mWorkFlowViewData.
     */
    private final WorksheetViewData mWorkSheetViewData;
    private final WorkflowViewData mWorkFlowViewData;

    public WidgetCustomBtnClickPresenter(WorksheetViewData workSheetViewData, WorkflowViewData workFlowViewData) {
        this.mWorkSheetViewData = workSheetViewData;
        this.mWorkFlowViewData = workFlowViewData;
    }


    /**
     * Loads the worksheet detail behind a dialog and passes openOrCreate and viewId on to the
     * view. Rx calls onCompleted after onNext, so finishView runs after renderWorkSheetDetail; on
     * error the view closes without rendering.
     */
    @Override
    public void openWorkSheetView(final String worksheetId, final String viewId, final boolean openOrCreate) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    @Override
                    public void onCompleted() {
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("e");
                        mView.finishView();
                    }
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail,openOrCreate,viewId);
                    }
                });
    }

    /**
     * Fetches the page title with the delayed-dialog variant, then opens the custom page with
     * appPageId and that title; the view closes on completion or on error.
     */
    @Override
    public void getPageName(final String appPageId) {
        mWorkSheetViewData.getPageName(appPageId)
                .compose(RxUtil.<String>commonWithDialogDelay(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.intoCustomPage(appPageId, s);
                    }
                });
    }

    /**
     * Departments are fetched only when btn, its config and its inputs are all non-null and the
     * inputs contain a department control. For example, a button with no department input goes
     * straight to the process start with null departments. appPageId is passed on as the appId
     * argument of startProcessByPbcApi.
     */
    @Override
    public void startProcessByPbc(final ComponentButton.ButtonListBean btn, final String appPageId, final HomeApp appInfo, final String relationId) {
        if (btn != null && btn.config != null && btn.config.inputs != null && WorkSheetControlUtils.checkInputsHasDepartment(btn.config.inputs)) {
            // A null appInfo sends an empty project id to the department lookup.
            mWorkSheetViewData.getAccountDepartment(appInfo !=null ? appInfo.projectId : "", getCurUserAccountId()).compose(RxUtil.<ArrayList<SelectDepartment>>common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<ArrayList<SelectDepartment>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed department lookup still starts the process, with null
                            // departments.
                            startProcessByPbcApi(btn, "", appPageId, null, relationId);
                        }

                        @Override
                        public void onNext(ArrayList<SelectDepartment> selectDepartments) {
                            startProcessByPbcApi(btn, "", appPageId, selectDepartments, relationId);
                        }
                    });
        } else {
            startProcessByPbcApi(btn, "", appPageId, null, relationId);
        }
    }

    @Override
    public void getPageDataInto(final int action, String appId) {
        // The page-list source depends on the OEM build, and the GYJM check comes before the LCP
        // check. There is no dialog, and on failure the view closes. Not bound to destroy: the scan
        // closes the view before the data arrives and is started from this callback.
        Observable<CustomPageData> data;
        if (OemTypeEnumBiz.isGYJM()) {
            data = mWorkSheetViewData.getCustomPageListSGHL(appId, LanguageUtil.getAppLang());
        } else if (OemTypeEnumBiz.isLcp()) {
            data = mWorkSheetViewData.getCustomPageListByLCP(appId, LanguageUtil.getAppLang());
        } else {
            data = mWorkSheetViewData.getCustomPageList(appId, LanguageUtil.getAppLang());
        }
        data.compose(RxUtil.<CustomPageData>applyAsySchedulers())
                .subscribe(new Subscriber<CustomPageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(CustomPageData data) {
                        mView.renderPageDataAndAction(data, action);
                    }
                });
    }

    /**
     * Picks its data source the same way as getPageDataInto, but it is also composed with
     * bindToDestroyEvent and hands data to renderPageDataAndDoAction. It closes the view only on
     * error.
     */
    @Override
    public void newGetPageDataInto(final int action, String appId) {
        Observable<CustomPageData> data;
        if (OemTypeEnumBiz.isGYJM()) {
            data = mWorkSheetViewData.getCustomPageListSGHL(appId, LanguageUtil.getAppLang());
        } else if (OemTypeEnumBiz.isLcp()) {
            data = mWorkSheetViewData.getCustomPageListByLCP(appId, LanguageUtil.getAppLang());
        } else {
            data = mWorkSheetViewData.getCustomPageList(appId, LanguageUtil.getAppLang());
        }
        data.compose(RxUtil.<CustomPageData>applyAsySchedulers())
                .compose(this.<CustomPageData>bindToDestroyEvent())
                .subscribe(new Subscriber<CustomPageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(CustomPageData data) {
                        mView.renderPageDataAndDoAction(data, action);
                    }
                });
    }

    /**
     * selectProcessName is not passed on; the workflow call receives an empty string in its place.
     * The current user and the optional department list go with the request.
     */
    private void startProcessByPbcApi(final ComponentButton.ButtonListBean btn, String selectProcessName, String appId, ArrayList<SelectDepartment> inputs, String relationId) {
        // pushIds is derived from relationId and sent with the request.
        final String pushIds = WorkSheetBtnWorkFlowUniqueIdUtils.generatePushIds(relationId);
        mWorkFlowViewData.startProcessByPbc(btn, "", appId, getCurUser(), inputs, pushIds)
                .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The view closes on completion and on error. After an error no toast
                        // is shown.
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        L.d("执行成功");
                        util().toastor().showToast("执行成功");
                    }
                });
    }

    @Override
    public void getBtnByBtnIdAndOpenRow(final ComponentButton.ButtonListBean buttonListBean, final WorkSheetDetail workSheetDetail, final String viewId) {
        // workSheetDetail and buttonListBean are dereferenced at once, so both must be non-null.
        // createRow runs only after a successful lookup; on error the view closes.
        mWorkSheetViewData.getWorksheetBtnByID(workSheetDetail.mWorksheetId, buttonListBean.mCustomBtnId)
                .compose(RxUtil.<WorkSheetRowBtn>common(mView))
                .compose(this.<WorkSheetRowBtn>bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetRowBtn>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishView();
                    }

                    @Override
                    public void onNext(WorkSheetRowBtn btnList) {
                        // The looked-up button goes to createRow together with the original detail
                        // and viewId. Unlike openWorkSheetView, a successful completion does not
                        // close the view.
                        mView.createRow(workSheetDetail, viewId, btnList);
                    }
                });
    }
}
