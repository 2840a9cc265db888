/*
 * Backs a paged list of worksheet rows for one view together with the extra requests that screen
 * makes. Row loading keeps a page counter in mPage, builds a RowQuery through query, and chooses a
 * sort order from either the caller or the view. It reports hard failures, empty first pages and
 * load-more failures to the view separately. The total count reuses the same filter query without
 * paging or sorting. Field and view permissions, app settings, and view-level and row-level
 * buttons are separate fetches that only forward their results to the view. Deleting a row
 * notifies the event bus first and then updates the local list.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Loads a view's rows page by page (twenty a page). A page that is not allowed (resultCode other
 * than 1) opens the error screen; an empty first page shows the empty state.
 */
public class NewWorkSheetViewRecordListPresenter<T extends INewWorkSheetViewRecordListView> extends BasePresenter<T> implements INewWorkSheetViewRecordListPresenter {

    /**
     * Sent as the page size, and used as the threshold for the hasMore flag passed to loadData.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final CompanyViewData mCompanyViewData;
    /**
     * Holds the page of the latest row request. A load-more advances it by one and a failed
     * load-more rolls it back.
     */
    private int mPage = 1;

    public NewWorkSheetViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, CompanyViewData companyViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
        mCompanyViewData = companyViewData;
    }

    /**
     * Builds the filter part of a request that getWorkSheetRecordHistory and getTotalCount share.
     * Paging and sorting are left for the caller to add, so the count request carries neither.
     */
    private WorksheetViewData.RowQuery query(String worksheetId, String appId, String viewId, boolean isMy, String filterControls, String keywords,
                                            String fastFilters, String navGroupFilters) {
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(worksheetId);
        q.appId = appId;
        q.viewId = viewId;
        // isMy picks search type 2; otherwise the search type is 1.
        q.searchType = isMy ? 2 : 1;
        q.filterControls = filterControls;
        q.keyWords = keywords;
        q.fastFilters = fastFilters;
        q.navGroupFilters = navGroupFilters;
        q.titleDefaultName = getString(R.string.title);
        return q;
    }

    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template,
                                          final ArrayList<WorkSheetControlPermission> permissions, boolean isMy, String filterControls,
                                          String sortControlId, Boolean isAsc, String keywords, String fastFilters, String navGroupFilters,
                                          final boolean isLoadMore) {
        // Unlike the level picker, a refresh here always restarts at page 1 and does not take a
        // page from the caller.
        mPage = isLoadMore ? mPage + 1 : 1;
        final int page = mPage;
        WorksheetViewData.RowQuery q = query(worksheetId, appId, view != null ? view.viewId : null, isMy, filterControls, keywords, fastFilters,
                navGroupFilters);
        q.pageIndex = page;
        q.pageSize = PAGE_SIZE;
        // An explicit sortControlId overrides the view's own sort. A null isAsc is passed to
        // sortJson as true, the same as isAsc being true.
        if (sortControlId != null) {
            q.sortControls = WorksheetViewData.sortJson(sortControlId, isAsc == null || isAsc);
        } else if (view != null && view.sortCid != null) {
            // Falls back to the view's saved sort field. The boolean passed is false only when
            // sortType is 1; for example, sortType 0 or 2 both pass true. With neither an explicit
            // field nor a view sort field, sortControls is left unset.
            q.sortControls = WorksheetViewData.sortJson(view.sortCid, view.sortType != 1);
        }
        mWorksheetViewData.queryRows(q)
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>applyAsySchedulers())
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>loadingView(mView))
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // Any resultCode other than 1 sends the view to the error screen and
                        // returns at once. No rows are built or delivered, and loadData is not
                        // called for that response.
                        if (entity.resultCode != 1) {
                            mView.intoErrorActivity(entity.resultCode, entity.mWorkSheetDetail != null ? entity.mWorkSheetDetail.mEntityname : null);
                            return;
                        }
                        // The caller's template replaces the one in the response when it is given,
                        // so generatedEntity builds rows from it.
                        if (template != null) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, permissions, view, false);
                        // Worksheet details are forwarded on every successful page that carries
                        // them, load-mores included.
                        if (entity.mWorkSheetDetail != null) {
                            mView.setWorksheetInfo(entity.mWorkSheetDetail);
                        }
                        // Only a refresh with no rows triggers this call. An empty load-more page
                        // just returns hasMore false through loadData.
                        if (!isLoadMore && list.isEmpty()) {
                            mView.setMoreItemVisible(2, false);
                        }
                        // Example: 20 rows report hasMore true and 7 rows report false. The fourth
                        // argument tells the view whether to replace its list (a refresh) or
                        // append to it.
                        mView.loadData(list, entity.mCount, list.size() >= PAGE_SIZE, !isLoadMore, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Takes mPage back to the page that last loaded and shows the inline
                        // load-more error. A failed refresh shows the full error instead and
                        // leaves mPage at 1.
                        if (isLoadMore) {
                            mPage--;
                            mView.showLoadMoreError(true);
                        } else {
                            mView.showError(e);
                        }
                    }
                });
    }

    @Override
    public void getTotalCount(String worksheetId, String appId, String viewId, boolean isMy, String filterControls, String keywords,
                              String fastFilters, String navGroupFilters) {
        // The count arrives as a String and is passed straight to the view.
        mWorksheetViewData.getFilterRowsTotalNum(query(worksheetId, appId, viewId, isMy, filterControls, keywords, fastFilters, navGroupFilters))
                .compose(RxUtil.<String>commonNoShowError(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String count) {
                        mView.refreshTotalCount(count);
                    }
                });
    }

    @Override
    public void getFieldPermission(String worksheetId, String appId, String viewId) {
        mWorksheetViewData.getViewFieldPermission(worksheetId, appId, viewId)
                .compose(RxUtil.<ArrayList<WorkSheetControlPermission>>common(mView))
                .compose(this.<ArrayList<WorkSheetControlPermission>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetControlPermission>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetControlPermission> permissions) {
                        mView.renderWorksheetFiledPermission(permissions);
                    }
                });
    }

    @Override
    public void getViewPermission(String appId, String worksheetId, String viewId) {
        mWorksheetViewData.getWorkSheetViewPermission(appId, worksheetId, viewId)
                .compose(RxUtil.<WorkSheetViewPermissionData>commonWithDialog(mView))
                .compose(this.<WorkSheetViewPermissionData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData data) {
                        // A null permission result is dropped and the view is not called.
                        if (data != null) {
                            mView.renderViewPermissionIntoBatch(data);
                        }
                    }
                });
    }

    @Override
    public void getAppSetting() {
        mCompanyViewData.getAppSetting()
                .compose(RxUtil.<AppSetting>commonNoShowError(mView))
                .compose(this.<AppSetting>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        mView.renderAppSetting(appSetting);
                    }
                });
    }

    @Override
    public void getViewBtns(String appId, String worksheetId, String viewId) {
        // A null row id asks for the buttons of the view itself rather than of one row.
        mWorksheetViewData.getWorkSheetBtns(appId, worksheetId, viewId, null, LanguageUtil.getAppLang())
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>commonNoShowError(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> btns) {
                        mView.renderWorkSheetViewBtns(btns);
                    }
                });
    }

    @Override
    public void getRowBtns(String appId, String worksheetId, String viewId, final View anchor, final WorksheetRecordListEntity entity) {
        // entity must be non-null because its row id is read before the request is made. The
        // anchor and entity are handed back so the view can tie the buttons to the row that asked
        // for them.
        mWorksheetViewData.getWorkSheetBtns(appId, worksheetId, viewId, entity.mRowId, LanguageUtil.getAppLang())
                .compose(RxUtil.<ArrayList<WorkSheetRowBtn>>commonWithDialog(mView))
                .compose(this.<ArrayList<WorkSheetRowBtn>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> btns) {
                        mView.renderRowBtns(btns, anchor, entity);
                    }
                });
    }

    @Override
    public void deleteRow(String worksheetId, String appId, final String viewId, final int position, final WorksheetRecordListEntity entity) {
        // The socket id of the current connection is sent with the delete request.
        mWorksheetViewData.deleteWorksheetRows(worksheetId, entity.mRowId, util().socketManager().getSocketId(), viewId, appId)
                .compose(RxUtil.<Integer>commonWithDialog(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // The count in the result is not read. The bus event is posted before the
                        // local row is removed, and removeRow depends on position still matching
                        // the entity in the view's list.
                        MDEventBus.getBus().post(new EventDeleteRow(entity.mRowId, viewId));
                        mView.removeRow(position, entity);
                        mView.deleteRowsSuccess();
                    }
                });
    }
}
