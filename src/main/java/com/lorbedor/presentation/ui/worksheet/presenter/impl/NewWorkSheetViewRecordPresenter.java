/*
 * Presenter that turns requests about a worksheet into data-layer calls, then navigates by
 * starting an activity through Bundler or H5StartConfigUtils, or by calling back into the attached
 * view. Every method follows one shape: get an Observable from WorksheetViewData or APKViewData,
 * compose an RxUtil helper and bindToDestroyEvent, and act in onNext. Only the add-record path
 * keeps state: the first WorkSheetDetail fetched is cached in mWorkSheetDetail, with clones of its
 * template controls in newControls, and later addRecord calls reuse both without refetching.
 * Record creation rebuilds a template entity from those clones, filters it by permissions and
 * hands it to the detail screen through WeakDataHolder.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.AppSimpleInfoAndRowBtn;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGunterView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class NewWorkSheetViewRecordPresenter<T extends IWorkSheetGunterView>
        extends BasePresenter<T> implements INewWorkSheetViewRecordPresenter {

    /**
     * Source of worksheet details, page names, buttons and share ids; set once in the constructor.
     */
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Used only to resolve a worksheet id into its AppSimpleInfo.
     */
    private final APKViewData mApkViewData;

    /**
     * Set by the first successful fetch in addRecord and null until then; while null, each
     * addRecord call fetches again. Its template.mControls list is replaced on every record
     * creation by initTmplateControls.
     */
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * Clones of the template controls taken when the detail arrived, kept untouched as the source
     * for each rebuild; empty rather than null if the template had no controls.
     */
    private ArrayList<WorksheetTemplateControl> newControls;

    public NewWorkSheetViewRecordPresenter(WorksheetViewData workSheetViewData, APKViewData apkViewData) {
        mWorkSheetViewData = workSheetViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void addRecord(String appId, String worksheetId, String viewId, ArrayList<WorkSheetControlPermission> notAdds) {
        // With a cached detail the fetch is skipped and the record screen opens at once, so only
        // the first call goes to the network.
        if (mWorkSheetDetail != null) {
            addRecordByDetail(appId, worksheetId, viewId, notAdds, worksheetId, mWorkSheetDetail);
        } else {
            // The flags and app language are passed the same way in every detail fetch in this
            // class; the context comes from the view.
            mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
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
                            // Both fields must be set before addRecordByDetail runs, because
                            // initTmplateControls reads mWorkSheetDetail.template and iterates
                            // newControls.
                            mWorkSheetDetail = workSheetDetail;
                            newControls = new ArrayList<>();
                            // A null control list leaves newControls as an empty list, so the
                            // later loop in initTmplateControls still runs without failing.
                            if (mWorkSheetDetail.template.mControls != null) {
                                for (WorksheetTemplateControl item : mWorkSheetDetail.template.mControls) {
                                    newControls.add(item.clone());
                                }
                            }
                            addRecordByDetail(appId, worksheetId, viewId, notAdds, worksheetId, mWorkSheetDetail);
                        }
                    });
        }
    }

    @Override
    public void getSimpleInfoAndCreateRecord(WorkReportUrlParseResult parseResult) {
        // Without a button id only the app info is needed, and the view receives null as the
        // button.
        if (TextUtils.isEmpty(parseResult.mBtnId)) {
            mApkViewData.getAppSimpleInfo(parseResult.mWorkSheetId)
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
                        public void onNext(AppSimpleInfo simpleInfo) {
                            // App and worksheet ids come from the server response; only the view
                            // id comes from the parsed result.
                            mView.createRowByAppSimpleInfo(simpleInfo.appId, simpleInfo.mWorkSheetId, parseResult.mViewId, null);
                        }
                    });

        } else {
            // zip waits for one item from each source and pairs them; if either source errors the
            // pair is never built and onError runs instead. For example, if the app info arrives
            // first it is held until the button arrives, then both go to the combiner.
            Observable.zip(
                    mApkViewData.getAppSimpleInfo(parseResult.mWorkSheetId),
                    mWorkSheetViewData.getWorksheetBtnByID(parseResult.mWorkSheetId, parseResult.mBtnId),
                    new Func2<AppSimpleInfo, WorkSheetRowBtn, AppSimpleInfoAndRowBtn>() {
                        @Override
                        public AppSimpleInfoAndRowBtn call(AppSimpleInfo simpleInfo, WorkSheetRowBtn authorBtn) {
                            return new AppSimpleInfoAndRowBtn(simpleInfo, authorBtn);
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
                            // Either half of the pair can be null, so the view is called only when
                            // the wrapper, its app info and its button are all present; otherwise
                            // nothing happens.
                            if (appSimpleInfoAndRowBtn != null && appSimpleInfoAndRowBtn.mAppSimpleInfo != null && appSimpleInfoAndRowBtn.mWorkSheetRowBtn != null) {
                                mView.createRowByAppSimpleInfo(appSimpleInfoAndRowBtn.mAppSimpleInfo.appId, appSimpleInfoAndRowBtn.mAppSimpleInfo.mWorkSheetId,
                                        parseResult.mViewId, appSimpleInfoAndRowBtn.mWorkSheetRowBtn);
                            }
                        }
                    });

        }
    }

    @Override
    public void getWorkSheetDetailInfoOrCustomPage(String appId, String worksheetId, String viewId, String currentViewId) {
        // The detail fetch decides the destination: a custom page, an H5 view, or the native tab
        // activity.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An APIException with error code 99999 routes to the custom page just
                        // like result code 4 in onNext; every other error is dropped.
                        if (e instanceof APIException && ((APIException) e).errorCode == 99999) {
                            getPageNameAndIntoCustomPage(worksheetId);
                        }
                    }

                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // A null detail does not take this branch and falls through to the normal
                        // navigation below.
                        if (workSheetDetail != null && workSheetDetail.mResultCode == 4) {
                            getPageNameAndIntoCustomPage(worksheetId);
                        } else {
                            // When started through the H5 start configuration the view opens as a
                            // web URL with currentViewId; otherwise the native tab activity
                            // receives both viewId and currentViewId.
                            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, worksheetId, currentViewId,
                                        null, false, mView.context());
                            } else {
                                Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(worksheetId), viewId)
                                        .mCurrentViewId(currentViewId)
                                        .start(mView.context());
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the page name for worksheetId and opens the custom page activity with it; because
     * only onNext is overridden, SimpleSubscriber must supply onCompleted and onError.
     */
    private void getPageNameAndIntoCustomPage(String worksheetId) {
        mWorkSheetViewData.getPageName(worksheetId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Bundler.customPageActivity(new AppWorkSheet(worksheetId, s))
                                .start(mView.context());
                    }
                });
    }

    @Override
    public void getWorkSheetDetailInfoWithChartId(String worksheetId, String viewId, String chartId) {
        // No app id is passed here; the app id used for navigation is taken from the returned
        // detail instead.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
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
                        // viewId serves as both the view argument and the current view id, and
                        // chartId is forwarded to the tab activity.
                        Bundler.newWorkSheetViewTabActivity(workSheetDetail.appId, new AppWorkSheet(worksheetId), viewId)
                                .mCurrentViewId(viewId)
                                .mChartId(chartId)
                                .start(mView.context());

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
                        // A null result closes the screen, and the return stops before any field
                        // is read.
                        if (workSheetShareIds == null) {
                            mView.finishView();
                            return;
                        }
                        // Without a row id the worksheet list opens for the shared worksheet, app
                        // and view; with one, the row detail receives the whole share object.
                        if (TextUtils.isEmpty(workSheetShareIds.rowId)) {
                            mView.jumpToWorkSheetListActivity(workSheetShareIds.worksheetId, workSheetShareIds.appId, workSheetShareIds.viewId);
                        } else {
                            mView.jumpToRowDetailActivity(workSheetShareIds);
                        }

                    }
                });
    }

    @Override
    public void getWorkSheetDetailInfoAndCreateRow(String worksheetId, String viewId, WorkSheetRowBtn workSheetRowBtn) {
        // Unlike the other fetches this one uses commonWithDialog and passes the detail, button
        // and view id straight back to the view to render.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail, workSheetRowBtn, viewId);
                    }
                });
    }

    /**
     * Precondition: mWorkSheetDetail and newControls are both non-null, which addRecord guarantees
     * by setting them before any call.
     */
    private void addRecordByDetail(String appId, String worksheetId, String viewId, ArrayList<WorkSheetControlPermission> notAdds, String sheetId, WorkSheetDetail workSheetDetail) {
        WorksheetTemplateEntity workSheetDetailEntity = initTmplateControls();

        ArrayList<WorksheetTemplateControl> mControls = workSheetDetailEntity.mControls;
        // A null or empty notAdds list keeps every control.
        if (notAdds != null && notAdds.size() > 0) {
            // Drop controls whose permission forbids adding them
            ArrayList<WorksheetTemplateControl> newControls = new ArrayList<>();
            for (WorksheetTemplateControl item : workSheetDetailEntity.mControls) {
                // Each kept control is cloned again, so the filtered list shares no objects with
                // mWorkSheetDetail.template.mControls.
                WorksheetTemplateControl tmpControl = item.clone();
                boolean needAdd = false;
                // All permissions are scanned, and a control is left out when any entry has notAdd
                // true and the same control id. Example: controls A, B and C with permissions {A
                // notAdd true, B notAdd false} keep B and C.
                for (WorkSheetControlPermission tmpNotAdd : notAdds) {
                    if (tmpNotAdd.notAdd) {
                        // Entries with notAdd true need a non-null controlId, since equals is
                        // called on it.
                        if (tmpNotAdd.controlId.equals(tmpControl.mControlId)) {
                            needAdd = true;
                        }
                    }
                }
                if (!needAdd) {
                    newControls.add(tmpControl);
                }
            }
            // Only the entity gets the filtered list; the detail's template keeps the full clone
            // list, so the two saved objects differ whenever filtering applied.
            workSheetDetailEntity.mControls = newControls;
        }

        // Both objects are stored under keys built from worksheetId, while the bundle itself
        // carries null for the template entity.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + worksheetId, workSheetDetailEntity);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + worksheetId, workSheetDetail);


        // viewId is passed both as the source id and inside the WorkSheetView.
        Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                .mWorksheetTemplateEntity(null)
                .mSourceId(viewId)
                .isFromHistoryList(true)
                .mClass(WorkSheetGunterViewFragment.class)
                .mProjectId(workSheetDetail.mProjectId)
                .mAppId(appId)
                .mWorkSheetView(new WorkSheetView(viewId))
                .start(mView.context());
    }

    /**
     * Builds a WorksheetTemplateEntity that copies the template id, name, source id and version
     * from the cached template and shares its control list by reference.
     */
    private WorksheetTemplateEntity initTmplateControls() {
        // Each call restores the template's controls from the pristine copies in newControls, so
        // filtering done for an earlier record does not carry over. Each item is cloned, so the
        // objects held in newControls are never handed out.
        mWorkSheetDetail.template.mControls = new ArrayList<>();
        for (WorksheetTemplateControl item : newControls) {
            mWorkSheetDetail.template.mControls.add(item.clone());
        }
        WorksheetTemplateEntity workSheetDetailEntity = new WorksheetTemplateEntity();
        workSheetDetailEntity.mControls = mWorkSheetDetail.template.mControls;
        workSheetDetailEntity.mTemplateId = mWorkSheetDetail.template.mTemplateId;
        workSheetDetailEntity.mTemplateName = mWorkSheetDetail.template.mTemplateName;
        workSheetDetailEntity.mSourceId = mWorkSheetDetail.template.mSourceId;
        workSheetDetailEntity.mVersion = mWorkSheetDetail.template.mVersion;
        return workSheetDetailEntity;
    }
}
