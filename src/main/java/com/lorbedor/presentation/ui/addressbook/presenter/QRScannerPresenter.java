/*
 * Presenter behind the QR scanner screen that turns a scanned string into a follow-up action:
 * resolving an invitation code, loading a company's settings, opening a shared worksheet row,
 * searching a worksheet for a matching record, or starting a workflow process. Each public method
 * runs one Rx chain against an injected data-layer object and reports back through the view. Every
 * chain except the invitation lookup is bound to the destroy event. The worksheet search writes
 * the loaded detail, chosen view, template and worksheet id into fields inside its flatMap step,
 * and its subscriber reads them later, so that step must finish before onNext runs.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAndFilter;
import com.lorbedor.data.model.net.worksheet.WorkSheetFilterItemData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IQRScannerView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Generic over the view type so any IQRScannerView implementation can use it; mView is inherited
 * from BasePresenter.
 */
public class QRScannerPresenter<T extends IQRScannerView> extends BasePresenter<T> implements IQRScannerPresenter {

    private InvitationViewData mInvitationViewData;
    private final CompanyViewData mCompanyViewData;
    private WorksheetViewData mWorkSheetViewData;
    private final WorkflowViewData mWorkFlowViewData;

    /**
     * These four fields are written in the flatMap step of getWorkSheetInfoAndIntoSearchActivity
     * and read by that chain's subscriber; they stay null before the first search and are
     * overwritten by each later one.
     */
    private WorkSheetDetailAndFilter mDetailFilter;
    private WorkSheetView workSheetView;
    private WorksheetTemplateEntity templateEntity;
    private String worksheetId;

    public QRScannerPresenter(InvitationViewData invitationViewData, CompanyViewData companyViewData, WorksheetViewData workSheetViewData, WorkflowViewData workFlowViewData) {
        mInvitationViewData = invitationViewData;
        mCompanyViewData = companyViewData;
        mWorkSheetViewData = workSheetViewData;
        mWorkFlowViewData = workFlowViewData;
    }

    @Override
    public void getQrCodeEntity(String scanResult) {
        // Errors are not reported as failures: the view gets the raw scan string either way,
        // paired with the entity on success or with null on error.
        mInvitationViewData.getQrCodeEntity(scanResult)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new Observer<InvitationQrcodeEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleScanResult(scanResult, null);
                    }

                    @Override
                    public void onNext(InvitationQrcodeEntity invitationQrcodeEntity) {
                        mView.handleScanResult(scanResult, invitationQrcodeEntity);
                    }
                });
    }

    @Override
    public void getCompanySetting(Company company) {
        // The lookup is by company code. On success the view gets both the fetched setting and the
        // original Company, and errors are swallowed, so a failure shows nothing.
        mCompanyViewData.getCompanyByCode(company.companyCode)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CompanySetting>() {
                    @Override
                    public void onNext(CompanySetting companySetting) {
                        mView.renderCompanySetting(companySetting, company);
                    }

                    @Override
                    public void onError(Throwable e) {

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
                    public void onNext(WorkSheetShareIds ids) {
                        // A null result closes the scanner. A result with an empty rowId does
                        // nothing, and errors are ignored, so in those cases the scanner stays
                        // open.
                        if (ids == null) {
                            mView.finishView();
                            return;
                        }

                        if (!TextUtils.isEmpty(ids.rowId)) {
                            mView.jumpToRowDetailActivity(ids);
                        }
                    }
                });
    }

    @Override
    public void getWorkSheetInfoAndIntoSearchActivity(ComponentButton.ButtonListBean mComponentBtnListBean, String scanResult) {
        // With no worksheet id on the button there is nothing to search, so the generic scan
        // result screen opens instead.
        if (TextUtils.isEmpty(mComponentBtnListBean.value)) {
            mView.intoBtnScanResultActivity();
            return;
        }
        // zip waits for both the worksheet detail and the button's saved filter and pairs them so
        // the next step sees both. If either request fails the whole chain errors, and the empty
        // onError leaves the screen as it is.
        Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(mComponentBtnListBean.value,
                true, "", true, LanguageUtil.getAppLang(), mView.context()), mWorkSheetViewData.getFilterById(mComponentBtnListBean.filterId),
                new Func2<WorkSheetDetail, WorkSheetFilterItemData, WorkSheetDetailAndFilter>() {
                    @Override
                    public WorkSheetDetailAndFilter call(WorkSheetDetail workSheetDetail, WorkSheetFilterItemData filterItemData) {
                        return new WorkSheetDetailAndFilter(workSheetDetail, filterItemData);
                    }
                })
                .flatMap(new Func1<WorkSheetDetailAndFilter, Observable<WorkSheetRecordHistoryEntity>>() {
                    @Override
                    public Observable<WorkSheetRecordHistoryEntity> call(WorkSheetDetailAndFilter mDetailFilter) {

                        // Picks the view whose id matches the button's viewId. If several match,
                        // the last one wins, and a view with a null viewId is skipped through the
                        // caught exception.
                        WorkSheetView workSheetView = null;
                        if (mDetailFilter.workSheetDetail != null && mDetailFilter.workSheetDetail.mWorkSheetViews != null) {
                            for (WorkSheetView view : mDetailFilter.workSheetDetail.mWorkSheetViews) {
                                try {
                                    if (view.viewId.equals(mComponentBtnListBean.viewId)) {
                                        workSheetView = view;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // Stored on the presenter here so the subscriber can use them after the
                        // record request returns.
                        QRScannerPresenter.this.workSheetView = workSheetView;
                        QRScannerPresenter.this.mDetailFilter = mDetailFilter;
                        worksheetId = mDetailFilter.workSheetDetail.mWorksheetId;
                        templateEntity = mDetailFilter.workSheetDetail.template;
                        List<WorkSheetFilterItem> items = new ArrayList<>();
                        // When the button names a search control, one filter item is built that
                        // matches that control against the scanned text. A control id that is not
                        // found in the template adds no item.
                        if (mComponentBtnListBean != null && !TextUtils.isEmpty(mComponentBtnListBean.searchId)) {
                            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(QRScannerPresenter.this.mDetailFilter.workSheetDetail.template.mControls, mComponentBtnListBean.searchId);
                            if (control != null) {
                                WorkSheetFilterItem item = new WorkSheetFilterItem();
                                item.spliceType = 1;
                                item.controlId = mComponentBtnListBean.searchId;
                                item.dataType = control.getType();
                                item.values = new ArrayList<>();
                                int ruleType = control.getFilterRuleTypeByType();
                                // The switch only picks the filterType and whether the scan goes
                                // into the single value or the values list. For example, rule type
                                // 6 gives filterType 24 with values holding the scan, while an
                                // unlisted rule type falls to the default of filterType 2 with the
                                // scan in values.
                                switch (ruleType) {
                                    case 2:
                                    case 4:
                                        item.filterType = 2;
                                        item.value = scanResult;
                                        break;

                                    case 5:
                                        item.filterType = 17;
                                        item.dateRange = 18;
                                        item.value = scanResult;
                                        break;

                                    case 6:
                                    case 7:
                                        item.filterType = 24;
                                        item.values.add(scanResult);
                                        break;
                                    default:
                                        item.filterType = 2;
                                        item.values.add(scanResult);
                                        break;
                                }
                                // The scan item goes first, ahead of the button's saved filter
                                // items appended next.
                                items.add(item);
                            }
                        }
                        if (mDetailFilter.filterItemData.items != null) {
                            items.addAll(mDetailFilter.filterItemData.items);
                        }
                        // Every item, saved ones included, is normalised against the worksheet's
                        // controls, and any item left with no value is removed. An exception stops
                        // the loop part-way but is only logged. Items processed so far keep their
                        // changes, and the request is still sent.
                        try {
                            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                                WorkSheetFilterItem item = (WorkSheetFilterItem) iterator.next();
                                WorkSheetControlUtils.handleItemValues(item, mDetailFilter.workSheetDetail, null, WorkSheetControlUtils.getControlsByDetail(mDetailFilter.workSheetDetail));
                                if (WorkSheetControlUtils.isAllValueIsEmpty(item))
                                    iterator.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The raw scan is sent as the keyword only when no search control was
                        // chosen. Otherwise the keyword is empty, and the scan travels inside the
                        // JSON filter list.
                        return mWorkSheetViewData.getNewWorkSheetRecordHistory(mDetailFilter.workSheetDetail.mWorksheetId, TextUtils.isEmpty(mComponentBtnListBean.searchId) ? scanResult : "", 1, "", new Gson().toJson(items), getString(R.string.title), 1, 1, 20, false, 1, getString(R.string.unnamed), mDetailFilter.workSheetDetail.appId, mComponentBtnListBean.viewId, null, workSheetView, "");
                    }
                })
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onCompleted() {
                        // Closes the scanner after onNext has already launched the next screen.
                        // Because onError does nothing, a failed request leaves the scanner open.
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Unless the response holds exactly one data row, the user is sent to the
                        // search screen instead; zero rows, several rows or a null entity all take
                        // this branch. The cleaned template and the full detail are first stored
                        // in WeakDataHolder under keys built from the worksheet id, for example
                        // "report_fragment" followed by the id.
                        if (entity == null || entity.mDatas == null || entity.mDatas.length != 1) {
                            WeakDataHolder.getInstance().saveData("report_fragment" + mDetailFilter.workSheetDetail.mWorksheetId, initTmplateControls(mDetailFilter.workSheetDetail));
                            WeakDataHolder.getInstance().saveData("WORKSHEET_DETAIL_ID" + mDetailFilter.workSheetDetail.mWorksheetId, mDetailFilter.workSheetDetail);
                            // The view is looked up again with the same match rule as in the
                            // flatMap step.
                            WorkSheetView workSheetView = null;
                            if (mDetailFilter.workSheetDetail != null && mDetailFilter.workSheetDetail.mWorkSheetViews != null) {
                                for (WorkSheetView view : mDetailFilter.workSheetDetail.mWorkSheetViews) {
                                    try {
                                        if (view.viewId.equals(mComponentBtnListBean.viewId)) {
                                            workSheetView = view;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            Bundler.worksheetRecordSearchActivity(mDetailFilter.workSheetDetail.mWorksheetId, NewWorkSheetViewTabFragment.class, mDetailFilter.workSheetDetail.appId, null, 1, workSheetView, mDetailFilter.workSheetDetail.appId, false)
                                    .mKeyWords(scanResult)
                                    .mButtonBtn(mComponentBtnListBean)
                                    .start(mView.context());
                            return;
                        }
                        // A view of type 2 builds its records through the overload that uses
                        // generatedGradeViewEntity, passing the worksheet id as the extra
                        // argument. Every other type, and a missing view, uses the plain
                        // generatedEntity overload.
                        if (workSheetView != null && workSheetView.viewType != 0 && workSheetView.viewType != 3) {
                            if (workSheetView.viewType == 2) {
                                generateRecordTemplate(entity, templateEntity, 1, null, workSheetView, "", worksheetId);
                            } else {
                                generateRecordTemplate(entity, templateEntity, 1, null, workSheetView);
                            }
                        } else {
                            generateRecordTemplate(entity, templateEntity, 1, null, workSheetView);
                        }

                        // The detail screen opens only if building produced exactly one record
                        // entity. Otherwise onCompleted still closes the scanner and nothing else
                        // opens.
                        if (entity.mRecordListEntities != null && entity.mRecordListEntities.size() == 1) {
                            Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 2)
                                    .mRowId(entity.mRecordListEntities.get(0).mRowId)
                                    .mSourceId(worksheetId)
                                    .mClass(QRCodeScannerActivity.class)
                                    .mAppId(mDetailFilter.workSheetDetail.appId)
                                    .mWorkSheetView(workSheetView)
                                    .start(mView.context());
                        }
                    }
                });
    }

    /**
     * Attaches the template and replaces entity.mRecordListEntities with a freshly built list.
     * Callers read the result from the entity, not from a return value.
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity entity, WorksheetTemplateEntity templateEntity, int isGetWorksheet, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView workSheetView) {
        entity.mTemplates = templateEntity;

        ArrayList<WorksheetRecordListEntity> recordListEntities = new ArrayList<>();
        mWorkSheetViewData.generatedEntity(recordListEntities, entity, isGetWorksheet, getString(R.string.unnamed), false, controlPermissions, workSheetView, false);

        entity.mRecordListEntities = recordListEntities;
    }

    /**
     * Same contract as the private overload, but it builds through generatedGradeViewEntity and
     * passes the keywords, a true flag and the extra argument.
     */
    public void generateRecordTemplate(WorkSheetRecordHistoryEntity entity, WorksheetTemplateEntity templateEntity, int isGetWorksheet, ArrayList<WorkSheetControlPermission> controlPermissions
            , WorkSheetView workSheetView, String keyWords, String extendsArgument) {
        entity.mTemplates = templateEntity;

        ArrayList<WorksheetRecordListEntity> recordListEntities = new ArrayList<>();
        mWorkSheetViewData.generatedGradeViewEntity(recordListEntities, entity, isGetWorksheet, getString(R.string.unnamed), false, controlPermissions, workSheetView, keyWords, null, true, null, extendsArgument);

        entity.mRecordListEntities = recordListEntities;
    }

    /**
     * 复制模板控件（清空子表行数据）并排序，生成新的模板
     */
    private WorksheetTemplateEntity initTmplateControls(final WorkSheetDetail detail) {
        // Each control is cloned, and the copy gets a new empty mSunRows list in place of the
        // original's. Null or empty source controls yield an empty control list.
        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
        templateEntity.mControls = new ArrayList<>();
        if (detail.template.mControls != null && !detail.template.mControls.isEmpty()) {
            for (WorksheetTemplateControl control : detail.template.mControls) {
                WorksheetTemplateControl control1 = control.clone();
                control1.mSunRows = new ArrayList<>();
                templateEntity.mControls.add(control1);
            }
        }
        // Ordering comes from WorksheetTemplateControl's own compareTo.
        Collections.sort(templateEntity.mControls);
        templateEntity.mTemplateId = detail.template.mTemplateId;
        templateEntity.mTemplateName = detail.template.mTemplateName;
        templateEntity.mSourceId = detail.template.mSourceId;
        templateEntity.mVersion = detail.template.mVersion;
        return templateEntity;
    }

    @Override
    public void startProcessByPbc(ComponentButton.ButtonListBean mComponentBtnListBean, String scanResult, String mAppId, String projectId, String mPushId) {
        // Departments are fetched first only when the button's config inputs contain a department
        // input. Every other case, including a null button, config or input list, starts the
        // process straight away with no departments.
        if (mComponentBtnListBean != null && mComponentBtnListBean.config != null
                && mComponentBtnListBean.config.inputs != null && WorkSheetControlUtils.checkInputsHasDepartment(mComponentBtnListBean.config.inputs)) {
            // The lookup covers the current user's departments within projectId.
            mWorkSheetViewData.getAccountDepartment(projectId, getCurUserAccountId())
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<ArrayList<SelectDepartment>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the department fetch fails, the process still starts with the
                            // scan result but no departments.
                            startProcessByPbcApi(mComponentBtnListBean, scanResult, mAppId, null, mPushId);
                        }

                        @Override
                        public void onNext(ArrayList<SelectDepartment> selectDepartments) {
                            startProcessByPbcApi(mComponentBtnListBean, scanResult, mAppId, selectDepartments, mPushId);
                        }
                    });
        } else {
            startProcessByPbcApi(mComponentBtnListBean, scanResult, mAppId, null, mPushId);
        }
    }

    private void startProcessByPbcApi(ComponentButton.ButtonListBean mComponentBtnListBean, String scanResult, String mAppId, ArrayList<SelectDepartment> departments, String mPushId) {
        // The caller's push id is replaced by the value generatePushIds returns before the request
        // is made.
        mPushId = WorkSheetBtnWorkFlowUniqueIdUtils.generatePushIds(mPushId);
        mWorkFlowViewData.startProcessByPbc(mComponentBtnListBean, scanResult, mAppId, getCurUser(), departments, mPushId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The scanner closes only on completion. An error leaves it open with
                        // nothing shown, and onNext only logs.
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        L.d("执行成功");
                    }
                });
    }

}
