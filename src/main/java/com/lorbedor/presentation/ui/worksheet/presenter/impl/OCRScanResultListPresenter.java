/*
 * Loads a worksheet's detail and searches its records with keywords taken from OCR, then passes
 * the results to the view. getWorkSheetDetail stores the fetched detail in mWorksheetDetail, which
 * setWorkSheetDetail can also set directly. getWorkSheetRowEntities normalizes the keywords with
 * PatternUtils, requests the matching records, builds list entities through generateRecordTemplate
 * and renders them against the given control entity. Both requests are composed with
 * bindToDestroyEvent and an RxUtil transformer built from the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOCRScanResultListView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class OCRScanResultListPresenter<T extends IOCRScanResultListView> extends BasePresenter<T> implements IOCRScanResultListPresenter {

    /**
     * Data source for both requests; set once in the constructor.
     */
    private final WorksheetViewData mWorkSheetViewData;
    //表单信息
    private WorkSheetDetail mWorksheetDetail;

    public OCRScanResultListPresenter(WorksheetViewData workSheetViewData) {
        mWorkSheetViewData = workSheetViewData;
    }


    @Override
    public void getWorkSheetDetail(String worksheetId) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // A null result leaves both the stored detail and the view unchanged.
                        if (workSheetDetail != null) {
                            mWorksheetDetail = workSheetDetail;
                            mView.renderWorkSheetDetail(workSheetDetail);
                        }
                    }
                });
    }

    @Override
    public void getWorkSheetRowEntities(String worksheetId, String keywords, int pageIndex, String sortId, String sortType, String searchControlId, int pageSize, int relateSheetSearchType, int searchType, boolean isScanQR, int relationCount, String filters, boolean fromOcr, String zoneId, String projectId, String viewId, String objectId, String objectWorksheetId, WorksheetTemplateControl mControlEntity) {
        // Only the formatted text is sent to the search, never the raw keywords.
        String text = PatternUtils.formatOcrSearchValue(keywords);
        mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(worksheetId, text, pageIndex, sortId, sortType, searchControlId, pageSize, relateSheetSearchType, searchType, isScanQR, relationCount, filters, true, zoneId, projectId, viewId, objectId, objectWorksheetId, true, null, null, null)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        // For resultCode 7 the view first gets an empty list and an empty array,
                        // and then the normal render below still runs, so the view is called
                        // twice.
                        if (workSheetRecordHistoryEntity.resultCode == 7) {
                            mView.renderControlRelevanceEntities(mControlEntity, new ArrayList<>(), new String[0]);
                        }
                        // Uses dropdown level 1 with no permissions and no view. This must run
                        // before the next line because it fills mRecordListEntities, which that
                        // line reads.
                        generateRecordTemplate(workSheetRecordHistoryEntity, workSheetRecordHistoryEntity.getTemplates(), 1, null, null, mControlEntity);
                        mView.renderControlRelevanceEntities(mControlEntity, workSheetRecordHistoryEntity.mRecordListEntities, workSheetRecordHistoryEntity.mDatas);
                    }
                });
    }

    @Override
    public void setWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorksheetDetail = workSheetDetail;
    }

    /**
     * 根据模板生成关联记录列表
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity historyEntity, WorksheetTemplateEntity templateEntity, int tableViewDropdownLevel, ArrayList<WorkSheetControlPermission> permissions, WorkSheetView worksheetView, WorksheetTemplateControl mControlEntity) {
        // Set on the entity before the generation call, which receives this same entity.
        historyEntity.mTemplates = templateEntity;

        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        // Fills the new list in place and passes the localized unnamed string along with the
        // control entity.
        mWorkSheetViewData.generatedMoreRelevanceRowEntity(list, historyEntity, tableViewDropdownLevel, getString(com.lorbedor.R.string.unnamed), false, permissions, mControlEntity, false);
        // Replaces any list the entity held before with the freshly generated one.
        historyEntity.mRecordListEntities = list;
    }
}
