/*
 * Drives a quick-search picker that lists records from a worksheet related to a filter control,
 * and also loads worksheet detail, filter lists and checks on required quick-search filters for
 * the view. An initial load turns the filter item's stored navigation filter value into a JSON
 * filter string. It then requests page one of the related sheet together with its template, and
 * builds display rows through the shared WorksheetViewData. The load-more methods share pageIndex
 * with the initial load, so they should run only after getRelevanceControls has reset it. All
 * results go back to the bound view, and each request is tied to the view's destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.IQucikSearchFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Generic over the view interface so that subclasses of the view can reuse the same request and
 * paging logic through mView.
 */
public class QucikSearchFiledPresenter<T extends IQucikSearchFiledView> extends BasePresenter<T>
        implements IQucikSearchFiledPresenter {

    private final WorksheetViewData mWorkSheetViewData;

    /**
     * One-based page number of the last related-records request: getRelevanceControls resets it to
     * 1, and each load-more call raises it before it builds its request, so the first load-more
     * asks for page 2.
     */
    private int pageIndex = 1;

    public QucikSearchFiledPresenter(WorksheetViewData workSheetViewData) {
        this.mWorkSheetViewData = workSheetViewData;
    }

    @Override
    public void getWorkSheetDetail(String worksheetId) {
        // Detail is requested with a progress dialog, and the result is rendered only when it is
        // non-null, so a null response leaves the view unchanged.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        if (workSheetDetail != null) {
                            mView.renderWorkSheetDetail(workSheetDetail);
                        }
                    }
                });
    }

    /**
     * Builds the list for one quick-search filter item, either locally from stored members or by
     * querying the related sheet with a filter derived from other fast-filter values. The
     * searchKey parameter does not feed into the request built here.
     */
    @Override
    public void getRelevanceControls(WorkSheetFilterItem filterItem, WorksheetTemplateControl mControl, final String searchKey, String appId, ArrayList<WorkSheetFilterItem> filterItems, ArrayList<WorksheetTemplateControl> controls) {
        // Navigation mode "2" needs no request: the value is a JSON array of JSON strings, and
        // each string decodes to a member whose name becomes the row title and whose contactId
        // becomes the row id.
        if ("2".equals(filterItem.getNavShow())) {
            ArrayList<WorksheetRecordListEntity> recordListEntities = new ArrayList<>();
            String navFilterValue = filterItem.getNavFilterValue();
            Gson gson = new Gson();
            ArrayList<String> filterMemberStrings = null;
            try {
                // A malformed array is logged and leaves the list null, so the view receives an
                // empty list rather than an error.
                filterMemberStrings = gson.fromJson(navFilterValue, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (filterMemberStrings != null && filterMemberStrings.size() > 0) {
                for (String filterMemberString : filterMemberStrings) {
                    WorkSheetFilterMember workSheetFilterMember = gson.fromJson(filterMemberString, WorkSheetFilterMember.class);
                    WorksheetRecordListEntity recordListEntity = new WorksheetRecordListEntity();
                    recordListEntity.mTitle = workSheetFilterMember.name;
                    recordListEntity.setRowId(workSheetFilterMember.contactId);
                    recordListEntities.add(recordListEntity);
                }
            }
            mView.setList(recordListEntities, filterItem);
            return;
        }
        // API-driven quick search items are handled elsewhere, so nothing is loaded and the view
        // is not updated.
        if (filterItem.isAPIQuickSearch()) return;
        // Holds the raw value as a fallback: if any parsing below throws, the assignment at the
        // end of the try block is skipped and the unprocessed value is sent as the request filter.
        String controlValue = filterItem.getNavFilterValue();
        try {
            Gson gson = new Gson();
            List<WorkSheetFilterItem> filterItemArray = gson.fromJson(filterItem.getNavFilterValue(), new TypeToken<List<WorkSheetFilterItem>>() {
            }.getType());
            List<WorkSheetFilterItem> handleFilterItems = new ArrayList<>();
            // Set when a required (spliceType 1) linked fast filter has no value, which empties
            // the whole filter string at the end.
            boolean isQuickSearchFilterValueEmpty = false;
            if (filterItemArray != null) {
                for (WorkSheetFilterItem item : filterItemArray) {
                    if (item.mDefSources != null && item.mDefSources.size() > 0) {
                        // Once a required source came up empty, the next item that has default
                        // sources stops the outer loop, and items without sources before that
                        // point are still processed but the final result is discarded anyway.
                        if (isQuickSearchFilterValueEmpty) break;
                        for (DefSource defSource : item.mDefSources) {
                            // Only sources that point at another fast filter by control id take
                            // part, and their value replaces this item's value.
                            if ("fastFilter".equals(defSource.rcid) && !TextUtils.isEmpty(defSource.cid)) {
                                WorkSheetFilterItem targetFilterItem = getWorkFilterItemByControlId(filterItems, defSource.cid);
                                if (targetFilterItem != null) {
                                    // The target's current input is converted into a filter item,
                                    // with the last argument set to true for this call.
                                    WorkSheetFilterItem calcWorkFilterItem = WorkSheetCustomFilterUtil.getWorkSheetFilterItem(gson, controls, targetFilterItem, true);
                                    if (calcWorkFilterItem != null) {
                                        // Example: if the linked filter is blank and spliceType is
                                        // 1, the flag is set and this item's remaining sources are
                                        // skipped. If it is 2, only this source is skipped, and
                                        // any other spliceType copies the empty values through.
                                        if (WorkSheetControlUtils.isAllValueIsEmpty(calcWorkFilterItem)) {
                                            if (item.spliceType == 1) {
                                                isQuickSearchFilterValueEmpty = true;
                                                break;
                                            } else if (item.spliceType == 2) {
                                                continue;
                                            }
                                        }
                                        // Copies every value field so that list, single, range and
                                        // date filters all carry over from the linked control.
                                        item.values = calcWorkFilterItem.values;
                                        item.value = calcWorkFilterItem.value;
                                        item.minValue = calcWorkFilterItem.minValue;
                                        item.maxValue = calcWorkFilterItem.maxValue;
                                        item.dateRange = calcWorkFilterItem.dateRange;
                                        handleFilterItems.add(item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Items without default sources keep their own values, but entries stored
                        // as member JSON are reduced to their contactId so the server receives
                        // plain ids.
                        if (item.values != null) {
                            for (int i = 0; i < item.values.size(); i++) {
                                String value = item.values.get(i);
                                // json不合法不许异常 做兼容性处理
                                try {
                                    WorkSheetFilterMember workSheetFilterMember = gson.fromJson(value, WorkSheetFilterMember.class);
                                    if (workSheetFilterMember != null) {
                                        item.values.set(i, workSheetFilterMember.contactId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        handleFilterItems.add(item);
                    }
                }
            }
            // An empty string instead of JSON marks a required linked filter as blank, and it is
            // also stored on the item for later use.
            controlValue = isQuickSearchFilterValueEmpty ? "" : gson.toJson(handleFilterItems);
            filterItem.setHandledNavFilterValues(controlValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh search always starts from the first page, so later load-more calls continue from
        // page 2.
        pageIndex = 1;
        // Zips the related sheet's detail with page 1 of 20 records filtered by controlValue, so
        // the template is available before the rows are built from the raw record data.
        Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(mControl.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context()), mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(mControl.mDataSource, "", 1, "", controlValue, null, 1, 1, 20, false, 7, null, false, "", "", mControl.mControlId, TextUtils.isEmpty(mControl.appId) ? appId : mControl.appId, mControl.viewId, null, null, null), new Func2<WorkSheetDetail, WorkSheetRecordHistoryEntity, List<WorksheetRecordListEntity>>() {
            @Override
            public List<WorksheetRecordListEntity> call(WorkSheetDetail workSheetDetail, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                if (workSheetDetail != null) {
                    workSheetRecordHistoryEntity.mTemplates = workSheetDetail.template;
                }
                // Returns an empty list when no records came back, which skips row generation.
                if (workSheetRecordHistoryEntity.mDatas == null || workSheetRecordHistoryEntity.mDatas.length == 0) return new ArrayList<>();
                generateRecordTemplate(workSheetRecordHistoryEntity, workSheetRecordHistoryEntity.mTemplates, 1, null, null, mControl);
                return workSheetRecordHistoryEntity.mRecordListEntities;
            }
        }).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<List<WorksheetRecordListEntity>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed here, so a failed request leaves the previous list on screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<WorksheetRecordListEntity> recordListEntityList) {
                mView.setList(recordListEntityList, filterItem);
            }
        });
    }

    /**
     * Returns the first non-null item whose controlId equals cid, or null for a null list or no
     * match. cid must be non-null, which the caller guarantees with its non-empty check.
     */
    private WorkSheetFilterItem getWorkFilterItemByControlId(ArrayList<WorkSheetFilterItem> workSheetFilterItems, String cid) {
        if (workSheetFilterItems != null) {
            for (WorkSheetFilterItem workSheetFilterItem : workSheetFilterItems) {
                if (workSheetFilterItem == null || !cid.equals(workSheetFilterItem.controlId)) continue;
                return workSheetFilterItem;
            }
        }
        return null;
    }

    /**
     * Loads the next page for a keyword search, refetching the sheet detail along with the
     * records. Unlike the initial load, it sends an empty filter value.
     */
    @Override
    public void getMoreRelevanceControlsWithDetail(final WorkSheetFilterItem filterItem, WorksheetTemplateControl mControl, final String searchKey, String appId) {
        this.pageIndex++;
        // Same request as the initial load except for the page number and searchKey in the keyword
        // position.
        Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(mControl.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context()), mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(mControl.mDataSource, "", 1, "", "", null, 1, pageIndex, 20, false, 7, null, false, searchKey, "", mControl.mControlId, TextUtils.isEmpty(mControl.appId) ? appId : mControl.appId, mControl.viewId, null, null, null), new Func2<WorkSheetDetail, WorkSheetRecordHistoryEntity, List<WorksheetRecordListEntity>>() {
            @Override
            public List<WorksheetRecordListEntity> call(WorkSheetDetail workSheetDetail, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                if (workSheetDetail != null) {
                    // The view is refreshed with the detail inside the zip combiner, before the
                    // rows are built.
                    mView.renderWorkSheetDetail(workSheetDetail);
                    workSheetRecordHistoryEntity.mTemplates = workSheetDetail.template;
                }
                if (workSheetRecordHistoryEntity.mDatas == null || workSheetRecordHistoryEntity.mDatas.length == 0)
                    return new ArrayList<>();
                generateRecordTemplate(workSheetRecordHistoryEntity, workSheetRecordHistoryEntity.mTemplates, 1, null, null, mControl);
                return workSheetRecordHistoryEntity.mRecordListEntities;
            }
        }).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<List<WorksheetRecordListEntity>>() {
            // Both completion and error clear the loading state, so a failed page does not leave
            // the list stuck in loading.
            @Override
            public void onCompleted() {
                mView.setLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                mView.setLoading(false);
            }

            @Override
            public void onNext(List<WorksheetRecordListEntity> recordListEntityList) {
                mView.setList(recordListEntityList, filterItem);
            }
        });
    }


    /**
     * Loads the next page using a detail the caller already has, so only the records are
     * requested.
     */
    @Override
    public void getMoreRelevanceControls(final WorkSheetFilterItem filterItem, WorksheetTemplateControl mControl, String keyword, String appId, final WorkSheetDetail workSheetDetail) {
        this.pageIndex++;
        mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(mControl.mDataSource, "", 1, "", "", null, 1, pageIndex, 20, false, 7, null, false, keyword, "", mControl.mControlId, TextUtils.isEmpty(mControl.appId) ? appId : mControl.appId, mControl.viewId, null, null, null)
                .compose(RxUtil.commonWithDialog(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<WorkSheetRecordHistoryEntity>() {
            @Override
            public void onCompleted() {
                mView.setLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                mView.setLoading(false);
            }

            @Override
            public void onNext(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                // With a null detail the template the server returned in the record response is
                // kept. Unlike the zipped variants, rows are built even when the data array is
                // empty.
                if (workSheetDetail != null) {
                    mView.renderWorkSheetDetail(workSheetDetail);
                    workSheetRecordHistoryEntity.mTemplates = workSheetDetail.template;
                }
                generateRecordTemplate(workSheetRecordHistoryEntity, workSheetRecordHistoryEntity.mTemplates, 1, null, null, mControl);
                ArrayList<WorksheetRecordListEntity> recordListEntityList = workSheetRecordHistoryEntity.mRecordListEntities;
                mView.setList(recordListEntityList, filterItem);
            }
        });
    }

    @Override
    public void getWorkSheetFilters(String sheetId) {
       // Passes the filter lists to the view only when the response is non-null.
       mWorkSheetViewData.getWorkSheetFilters(sheetId)
               .compose(RxUtil.commonWithDialog(mView)).compose(bindToDestroyEvent())
               .subscribe(new SimpleSubscriber<ArrayList<WorkSheetFilterList>>() {
           @Override
           public void onNext(ArrayList<WorkSheetFilterList> workSheetFilterLists) {
               if (workSheetFilterLists != null) {
                   mView.renderWorkSheetFilters(workSheetFilterLists);
               }
           }
       });
    }

    /**
     * Builds display rows from raw record data into a new list using the given template and stores
     * them in mRecordListEntities, which the callers then read and return.
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, WorksheetTemplateEntity subMitInfo, int insertRowId, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView workSheetView, WorksheetTemplateControl mControl) {
        workSheetRecordHistoryEntity.mTemplates = subMitInfo;
        ArrayList<WorksheetRecordListEntity> entityList = new ArrayList<>();
        // The localized "unnamed" string is passed in for use by row generation, together with the
        // insert row id and the selecting control.
        mWorkSheetViewData.generatedMoreRelevanceRowEntity(entityList, workSheetRecordHistoryEntity, insertRowId, getString(R.string.unnamed), false, controlPermissions, mControl, false);
        workSheetRecordHistoryEntity.mRecordListEntities = entityList;
    }

    /**
     * Marks each fast filter that needs a required check with whether its value is empty, and
     * returns false if any fails. A null or empty filter list returns true without touching the
     * view.
     */
    @Override
    public boolean checkFilterItemRequiredPass(WorkSheetView filterView, ArrayList<WorksheetTemplateControl> controlList) {
        boolean isAllFilterOk = true;
        if (filterView.mFastFilterItems != null && !filterView.mFastFilterItems.isEmpty()) {
            boolean isFirst = true;
            for (WorkSheetFilterItem item : filterView.mFastFilterItems) {
                // Items not flagged for the check keep their previous failure state.
                if (item.isNeedCheckQuickSearchRequired) {
                    item.isQuickSearchRequiredNotPass = WorkSheetCustomFilterUtil.isFilterValuesEmpty(item, controlList);
                    if (item.isQuickSearchRequiredNotPass) {
                        isAllFilterOk = false;
                        // Only the first failing item produces a message. Example: if the second
                        // and third of three items are empty, the tip names the second and the
                        // method returns false.
                        if (isFirst) {
                            isFirst = false;
                            mView.showMsg(getString(R.string.quick_search_required_tips, item.mControlName));
                        }
                    }
                }
            }
            // The adapter is refreshed after the loop even when all items pass, so markers cleared
            // from an earlier failure disappear too.
            mView.refreshAdapter();
        }
        return isAllFilterOk;
    }

    /**
     * Re-evaluates one item after its value changes, and refreshes only that item's row, and only
     * when its pass or fail state actually changes.
     */
    @Override
    public void checkOneFilterMustRequired(WorkSheetFilterItem item, ArrayList<WorksheetTemplateControl> controlList) {
        if (item.isNeedCheckQuickSearchRequired) {
            boolean isQuickSearchRequiredNotPass = WorkSheetCustomFilterUtil.isFilterValuesEmpty(item, controlList);
            if (item.isQuickSearchRequiredNotPass != isQuickSearchRequiredNotPass) {
                item.isQuickSearchRequiredNotPass = isQuickSearchRequiredNotPass;
                mView.refreshByItem(item);
            }
        }
    }
}
