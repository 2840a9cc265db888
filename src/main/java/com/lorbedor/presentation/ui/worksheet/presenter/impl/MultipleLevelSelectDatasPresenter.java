/*
 * Drives a two-mode picker over hierarchical worksheet rows. getWorkSheetRecordHistory pages
 * through one level and keeps the current page in mPage across calls. searchWorkSheetRecordHistory
 * sends a one-off relation-type query and does not touch that counter. Both share load, which
 * builds the request and applies the view's top filters, and build, which turns the response into
 * list rows. A load-more call depends on an earlier call having set mPage, since each load-more
 * moves one page past the last page requested.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IMultipleLevelSelectDatasView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Pages the hierarchy rows of one level twenty at a time; a load-more asks for the next page
 * of the same level. Search results come as one list.
 */
public class MultipleLevelSelectDatasPresenter<T extends IMultipleLevelSelectDatasView> extends BasePresenter<T> implements IMultipleLevelSelectDatasPresenter {

    /**
     * Used twice: sent as the request page size, and as the threshold for telling the view that
     * more rows may follow.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    /**
     * The last page requested. It is shared between successive getWorkSheetRecordHistory calls, so
     * a load-more continues from whatever page the previous call set.
     */
    private int mPage = 1;

    public MultipleLevelSelectDatasPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, int pageIndex, String sortControls, String filterControls,
                                          boolean notGetTotal, final boolean isLoadMore, int getType, String appId, String viewId, String fastFilters,
                                          String navGroupFilters, final WorksheetTemplateEntity template, final String parentControlId, int layer,
                                          final WorksheetRecordListEntity parent, String requestParams, String controlId, String sourceWorksheetId,
                                          final WorksheetTemplateControl control) {
        // A refresh takes the caller's pageIndex as it is; a load-more ignores pageIndex and steps
        // one page on. Example: after a refresh with pageIndex 1, two load-mores request pages 2
        // and 3.
        mPage = isLoadMore ? mPage + 1 : pageIndex;
        final int page = mPage;
        load(worksheetId, keywords, searchType, page, sortControls, filterControls, getType, appId, viewId, fastFilters, navGroupFilters, layer, parent)
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<WorksheetRecordListEntity> list = build(entity, template, parentControlId, parent);
                        // hasMore is true only when the built list has at least 20 rows, so
                        // exactly 20 rows allows another load-more and 19 does not. The last
                        // argument is true for a refresh and false for an appended page.
                        mView.loadData(list, entity.mCount, list.size() >= PAGE_SIZE, !isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from the failed load-more so that a retry asks for
                        // the same page again. Example: mPage goes from 3 to 4, the request fails,
                        // and mPage returns to 3. A failed refresh leaves mPage as the caller set
                        // it.
                        if (isLoadMore) {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    public void searchWorkSheetRecordHistory(String worksheetId, String keywords, int searchType, int pageIndex, String sortControls, String filterControls,
                                             boolean notGetTotal, boolean isLoadMore, int getType, String appId, String viewId, String fastFilters,
                                             String navGroupFilters, final WorksheetTemplateEntity template, final String parentControlId, int layer,
                                             WorksheetRecordListEntity parent, String requestParams, String controlId, String sourceWorksheetId) {
        // Always sends GET_TYPE_RELATION and a null parent whatever the caller passes, and ignores
        // isLoadMore. The results go to loadSearchData as one list with no paging flags.
        load(worksheetId, keywords, searchType, pageIndex, sortControls, filterControls, WorksheetViewData.GET_TYPE_RELATION, appId, viewId, fastFilters,
                navGroupFilters, layer, null)
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        mView.loadSearchData(build(entity, template, parentControlId, null));
                    }
                });
    }

    private rx.Observable<WorkSheetRecordHistoryEntity> load(String worksheetId, String keywords, int searchType, int page, String sortControls,
                                                             String filterControls, int getType, String appId, String viewId, String fastFilters,
                                                             String navGroupFilters, int layer, WorksheetRecordListEntity parent) {
        // When the view supplies top filters, they replace the filterControls argument completely
        // rather than being merged with it.
        String topFilters = mView.getTopFilters();
        // A non-null parent sends its row id, and the flag after it is true only when there is no
        // parent. Passing a null parent therefore asks for the root level.
        return mWorksheetViewData.getGradeWorkSheetRecordHistoryByKanban(worksheetId, keywords, searchType, sortControls,
                topFilters != null ? topFilters : filterControls, getString(R.string.title), 1, page, PAGE_SIZE, false, getType,
                getString(R.string.unnamed), appId, viewId, null, null, layer, fastFilters, navGroupFilters,
                parent != null ? parent.mRowId : null, parent == null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent());
    }

    private ArrayList<WorksheetRecordListEntity> build(WorkSheetRecordHistoryEntity entity, WorksheetTemplateEntity template, String parentControlId,
                                                       WorksheetRecordListEntity parent) {
        // Writes the caller's template into the response entity before the rows are generated.
        // When the template is null, the entity keeps whatever template it already carried.
        if (template != null) {
            entity.mTemplates = template;
        }
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorksheetViewData.generatedGradeViewEntity(list, entity, 1, getString(R.string.unnamed), false, null, null, null, parent, false, null,
                parentControlId);
        return list;
    }
}
