/*
 * Loads the data behind a worksheet view's navigation-group panel and its main record list, and
 * hands the results to an IWorkSheetViewGroupListView. Navigation entries come either from
 * related-sheet records (getRelevanceRowList, or getRelevanceRowGradeFirstList for hierarchical
 * data, which can fall back to the flat loader) or from per-group record counts
 * (getNavGroupCount). checkNavShowHasValueItem then prunes or rebuilds the visible group names
 * from those counts. getWorkSheetRecordHistory loads the main list and delegates paging to
 * getMoreData. Two separate page counters are kept: mGroupPage for navigation lists and pageIndex
 * for the record list, each reset on a fresh load, advanced on load-more and stepped back on
 * errors.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAndEntities;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetViewAppointItemData;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetViewNavGroup;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewGroupListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Presenter bound to a view type T; mView and the lifecycle helper bindToDestroyEvent come from
 * BasePresenter, and every subscription here is composed with bindToDestroyEvent.
 */
public class WorkSheetViewGroupListPresenter<T extends IWorkSheetViewGroupListView> extends BasePresenter<T> implements IWorkSheetViewGroupListPresenter {
    /**
     * Source of every network call made here; supplied once through the constructor and never
     * replaced.
     */
    private final WorksheetViewData mWorkSheetViewData;

    public WorkSheetViewGroupListPresenter(WorksheetViewData workSheetViewData) {
        mWorkSheetViewData = workSheetViewData;
    }

    /**
     * Page number for the navigation-group lists, shared by getRelevanceRowList and
     * getRelevanceRowGradeFirstList; it starts at 1 and is only meaningful for whichever of them
     * ran last.
     */
    private int mGroupPage = 1;

    /**
     * Three paths choose the request: an appointed list that fetches only chosen row ids, a "has
     * value" mode that returns an empty list with no request, and a general related-sheet query
     * with optional nav and search filters. The chosen request is zipped with the sheet detail, so
     * both must succeed before anything reaches the view.
     */
    @Override
    public void getRelevanceRowList(final WorksheetTemplateControl navGroupControl, final String worksheetId, final String appId, boolean loadMore, final String keywords, final WorkSheetView workSheetView) {
        // The page is moved before the request is built; onError undoes a load-more increment so a
        // retry asks for the same page.
        if (loadMore) {
            mGroupPage++;
        } else {
            mGroupPage = 1;
        }
        Observable<WorkSheetRecordHistoryEntity> relevanceObservable = null;
        if (workSheetView != null && workSheetView.isNavShowAppoint()) {
            // Appointed mode always uses page 1, even on load-more, because every chosen id is
            // fetched in one request.
            mGroupPage = 1;
            String json = workSheetView.getNavFilters();
            // With null or empty navFilters nothing is assigned, relevanceObservable stays null
            // and no request or view update happens.
            if (json != null && !TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // Here navFilters is a JSON array of strings, each of which is itself a JSON
                // object decoded into WorkSheetViewAppointItemData; only its mId is kept.
                List<String> strings = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
                ArrayList<String> ids = new ArrayList<>();
                for (String json1: strings) {
                    WorkSheetViewAppointItemData data = gson.fromJson(json1, WorkSheetViewAppointItemData.class);
                    ids.add(data.mId);
                }
                // Turns the id list into a comma-separated string: toString gives "[a, b]", and
                // stripping brackets and spaces yields "a,b"; an empty list becomes "".
                String idsString = ids.toString().replace("[", "").replace("]", "").replace(" ", "");
                if (!TextUtils.isEmpty(idsString)) {
                    relevanceObservable = mWorkSheetViewData.getRowsByIds(navGroupControl.mDataSource, idsString, navGroupControl.viewId, LanguageUtil.getAppLang());
                } else {
                    // No ids were listed, so the whole related sheet is queried instead with a
                    // page size of 10000, passing the worksheet and control ids and the view's
                    // navsorts when an advanced setting exists.
                    relevanceObservable = mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(navGroupControl.mDataSource, keywords, 1, workSheetView != null && workSheetView.mWorkSheetViewAdvanceSetting != null ? workSheetView.mWorkSheetViewAdvanceSetting.navsorts : "", "", null, 1, mGroupPage, 10000, false, 7, null, false, worksheetId, "", navGroupControl.mControlId, appId, navGroupControl.viewId, null, null, null);
                }
            }
        } else {
            // When the view shows only groups with values and isPrivateAndVersionLowVersion(...,
            // "4.2.0") is false, the view gets an empty list with the current page and no request
            // is made.
            if (workSheetView != null && workSheetView.isNavShowHasValue() && !OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.2.0")) {
                mView.setRelevanceDatas(new ArrayList<>(), mGroupPage);
            } else {
                String filterString = "";
                Gson gson1 = new Gson();
                // For navShow "3" the view's navFilters is a JSON list of WorkSheetFilterItem;
                // dynamic ids inside item values are resolved by handleItemValuesDynamicIds and
                // the list is re-serialized.
                if (workSheetView != null && workSheetView.getNavShow().equals("3")) {
                    ArrayList<WorkSheetFilterItem> needFilterArray = new ArrayList<>();
                    String navFilters = workSheetView.getNavFilters();
                    if (!TextUtils.isEmpty(navFilters)) {
                        // navFilters is reassigned only after a successful parse and conversion,
                        // so on any exception the original string is sent unchanged.
                        try {
                            needFilterArray = gson1.fromJson(navFilters, new TypeToken<List<WorkSheetFilterItem>>() {
                            }.getType());
                            WorkSheetControlUtils.handleItemValuesDynamicIds(needFilterArray);
                            navFilters = gson1.toJson(needFilterArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For any other navShow value filterString stays "" and no nav filter is sent.
                    filterString = navFilters;
                }
                String searchFilters = "";
                // A search filter is built only when keywords are present and the advanced setting
                // names a navsearchcontrol that exists among navGroupControl.relationControls.
                if (!TextUtils.isEmpty(keywords) && workSheetView != null && workSheetView.mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(workSheetView.mWorkSheetViewAdvanceSetting.navsearchcontrol)) {
                    WorksheetTemplateControl controlBySearch = WorkSheetControlUtils.getControlById(navGroupControl.relationControls, workSheetView.mWorkSheetViewAdvanceSetting.navsearchcontrol);
                    if (controlBySearch != null) {
                        List<WorkSheetFilterItem> altFilterArray = new ArrayList<>();
                        WorkSheetFilterItem altFilterItem = new WorkSheetFilterItem();
                        altFilterItem.controlId = controlBySearch.mControlId;
                        altFilterItem.dataType = controlBySearch.mType;
                        // One filter item on the search control with the keywords as its only
                        // value; filterType starts at 1 and becomes 2 when navsearchtype is "1",
                        // and it is serialized as a one-element JSON array.
                        altFilterItem.filterType = 1;
                        altFilterItem.spliceType = 1;
                        if ("1".equals(workSheetView.mWorkSheetViewAdvanceSetting.navsearchtype)) {
                            altFilterItem.filterType = 2;
                        }
                        altFilterItem.values = new ArrayList<>();
                        altFilterItem.values.add(keywords);
                        altFilterArray.add(altFilterItem);
                        searchFilters = gson1.toJson(altFilterArray);
                    }
                }
                // The worksheet id and nav control id are passed only when keywords are non-empty;
                // without keywords both go as "".
                relevanceObservable = mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(navGroupControl.mDataSource, keywords, 1, workSheetView != null && workSheetView.mWorkSheetViewAdvanceSetting != null ? workSheetView.mWorkSheetViewAdvanceSetting.navsorts : "", filterString, null, 1, mGroupPage, 10000, false, 7, null, false, !TextUtils.isEmpty(keywords) ? worksheetId: "", "", !TextUtils.isEmpty(keywords) ? navGroupControl.mControlId: "", appId, navGroupControl.viewId, null, searchFilters, null);
            }
        }
        // Null only in appointed mode with empty navFilters, or after the "has value" branch
        // already answered the view.
        if (relevanceObservable != null) {
            // zip emits once both the sheet detail and the rows have arrived; an error from either
            // one goes to onError and nothing is delivered.
            Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(navGroupControl.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context())
                    , relevanceObservable, new Func2<WorkSheetDetail, WorkSheetRecordHistoryEntity, WorkSheetDetailAndEntities>() {
                        @Override
                        public WorkSheetDetailAndEntities call(WorkSheetDetail detail, WorkSheetRecordHistoryEntity entity) {
                            return new WorkSheetDetailAndEntities(detail, entity);
                        }
                    }).compose(RxUtil.common(mView))
                    .compose(this.bindToDestroyEvent())
                    .subscribe(new Subscriber<WorkSheetDetailAndEntities>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Rolls back a load-more increment; the greater-than-1 check keeps the
                            // page from falling below 1, which also covers appointed mode where
                            // the page was forced to 1.
                            if (loadMore && mGroupPage > 1) {
                                mGroupPage--;
                            }
                        }

                        @Override
                        public void onNext(WorkSheetDetailAndEntities entities) {
                            // The detail's template is needed to turn raw rows into display
                            // entities before the view receives them together with mGroupPage.
                            if (entities != null && entities.mWorkSheetDetail != null) {
                                generateRecordTemplate(entities.mWorkSheetRecordHistoryEntity, entities.mWorkSheetDetail.template, 1, null, null, navGroupControl);
                                mView.setRelevanceDatas(entities.mWorkSheetRecordHistoryEntity.mRecordListEntities, mGroupPage);
                            }
                        }
                    });
        }
    }

    /**
     * Attaches the template to the response, lets generatedMoreRelevanceRowEntity fill a fresh
     * list, then replaces each non-null row's mTitle with the formatted value of its title
     * control. The list replaces mRecordListEntities, so the response object is changed in place.
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, WorksheetTemplateEntity templates, int filterType, ArrayList<WorkSheetControlPermission> dataPermissions, WorkSheetView worksheetView, WorksheetTemplateControl currentControl) {
        worksheetRecordHistoryEntity.mTemplates = templates;
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorkSheetViewData.generatedMoreRelevanceRowEntity(list, worksheetRecordHistoryEntity, filterType, getString(R.string.unnamed),  false, dataPermissions, currentControl, false);
        for (WorksheetRecordListEntity entity :list) {
            if (entity != null) {
                entity.mTitle = WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mView.context());
            }
        }
        worksheetRecordHistoryEntity.mRecordListEntities = list;
    }

    /**
     * Hierarchical variant: the first level comes from getGradeWorkSheetRecordHistoryByKanban
     * zipped with the sheet detail. The view id sent is the control's own viewId for type 35, else
     * navGroup's viewId, else "". The fast-search filter is sent only when keywords are empty, so
     * a keyword search ignores it.
     */
    @Override
    public void getRelevanceRowGradeFirstList(final WorksheetTemplateControl navGroupControl, final String worksheetId, final String appId, final WorkSheetViewNavGroup navGroup
            , boolean pullOrLoadMore, final String worksheetFilterFastSearch, final String keywords, final WorkSheetView workSheetView) {
        // pullOrLoadMore true advances the shared mGroupPage and false resets it to 1.
        if (pullOrLoadMore) {
            mGroupPage++;
        } else {
            mGroupPage = 1;
        }
        Observable<WorkSheetDetailAndEntities> workSheetDetailAndEntitiesObservable = Observable.zip(mWorkSheetViewData.getAppWorkSheetDetailInfo(navGroupControl.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context()),
                mWorkSheetViewData.getGradeWorkSheetRecordHistoryByKanban(navGroupControl.mDataSource, keywords, 1, workSheetView != null && workSheetView.mWorkSheetViewAdvanceSetting != null ? workSheetView.mWorkSheetViewAdvanceSetting.navsorts : "", "", getString(R.string.title),
                        1, mGroupPage, 10000, false, 10, getString(R.string.unnamed), appId, navGroupControl.getType() == 35 ? navGroupControl.viewId : navGroup != null ? navGroup.viewId : "", null, null, 1, TextUtils.isEmpty(keywords) ? worksheetFilterFastSearch : "", "", "", true, null), new Func2<WorkSheetDetail, WorkSheetRecordHistoryEntity, WorkSheetDetailAndEntities>() {
                    @Override
                    public WorkSheetDetailAndEntities call(WorkSheetDetail workSheetDetail, WorkSheetRecordHistoryEntity entity) {
                        return new WorkSheetDetailAndEntities(workSheetDetail, entity);
                    }
                });
        workSheetDetailAndEntitiesObservable
                .compose(RxUtil.common(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetailAndEntities>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment for a load-more; unlike getRelevanceRowList there
                        // is no lower-bound check here.
                        if (pullOrLoadMore) {
                            mGroupPage--;
                        }
                    }

                    @Override
                    public void onNext(WorkSheetDetailAndEntities entities) {
                        if (entities != null && entities.mWorkSheetDetail != null) {
                            // Finds the view named by navGroup.viewId among the sheet's views; its
                            // viewControl names the control whose mSourceContrilId links child
                            // rows to parent rows when the tree is built.
                            WorkSheetView workSheetViewById = getWorkSheetViewById(entities.mWorkSheetDetail.mWorkSheetViews, navGroup != null ? navGroup.viewId : null);
                            if (workSheetViewById != null) {
                                WorksheetTemplateControl controlById = WorkSheetControlUtils.getControlById(entities.mWorkSheetDetail.template.mControls, workSheetViewById.viewControl);
                                generateEntityMoreRecordTemplate(entities.mWorkSheetRecordHistoryEntity, entities.mWorkSheetDetail.template, 1, null, null, controlById.mSourceContrilId, null, null, "");
                                mView.setRelevanceDatas(entities.mWorkSheetRecordHistoryEntity.mRecordListEntities, mGroupPage);
                            } else {
                                // The group names a view the sheet does not have, so the control's
                                // viewId is cleared and the flat loader runs instead. Clearing
                                // viewId changes the shared control object, so later calls see it
                                // empty too. The page is decremented first because
                                // getRelevanceRowList increments again on load-more, leaving the
                                // net page unchanged. A null view is passed, so none of its
                                // view-specific branches apply.
                                if (navGroup != null && !TextUtils.isEmpty(navGroup.viewId)) {
                                    navGroupControl.viewId = "";
                                    if (pullOrLoadMore) {
                                        mGroupPage--;
                                    }
                                    getRelevanceRowList(navGroupControl, worksheetId, appId, pullOrLoadMore, keywords, null);
                                } else {
                                    // No view id at all: rows are built through the public
                                    // overload with empty title and source control ids.
                                    generateRecordTemplate(entities.mWorkSheetRecordHistoryEntity, entities.mWorkSheetDetail.template, 1, null, null, "", "");
                                    mView.setRelevanceDatas(entities.mWorkSheetRecordHistoryEntity.mRecordListEntities, mGroupPage);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Grade-view builder with no parent or existing record list; it attaches the template and
     * replaces mRecordListEntities with the list that generatedGradeViewEntity fills.
     */
    public void generateRecordTemplate(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, WorksheetTemplateEntity templates, int filterType, ArrayList<WorkSheetControlPermission> dataPermissions, WorkSheetView worksheetView, String titleControlId, String sourceControlId) {
        worksheetRecordHistoryEntity.mTemplates = templates;
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorkSheetViewData.generatedGradeViewEntity(list, worksheetRecordHistoryEntity, filterType, getString(R.string.unnamed), false, dataPermissions, worksheetView, titleControlId, null, false, null, sourceControlId);
        worksheetRecordHistoryEntity.mRecordListEntities = list;
    }

    /**
     * Same as the public overload but passes parent and recordList through to
     * generatedGradeViewEntity, so rows can be built under a given parent.
     */
    private void generateEntityMoreRecordTemplate(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, WorksheetTemplateEntity templates, int filterType, ArrayList<WorkSheetControlPermission> dataPermissions, WorkSheetView worksheetView, String titleControlId, WorksheetRecordListEntity parent, ArrayList<WorksheetRecordListEntity> recordList, String sourceControlId) {
        worksheetRecordHistoryEntity.mTemplates = templates;
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorkSheetViewData.generatedGradeViewEntity(list, worksheetRecordHistoryEntity, filterType, getString(R.string.unnamed), false, dataPermissions, worksheetView, titleControlId, parent, false, recordList, sourceControlId);
        worksheetRecordHistoryEntity.mRecordListEntities = list;
    }

    /**
     * Linear search by viewId returning the first match; a null list or no match gives null.
     */
    private WorkSheetView getWorkSheetViewById(ArrayList<WorkSheetView> origin, String id) {
        if (origin == null) {
            return null;
        }
        for (WorkSheetView item: origin) {
            if (item.viewId.equals(id)) {
                return item;
            }
        }
        return  null;
    }

    /**
     * Loads per-group record counts; null or empty keywords, filter and sorts are normalized to ""
     * before the request.
     */
    @Override
    public void getNavGroupCount(String worksheetId, String appId, String keywords, String filter, String sorts, WorkSheetView workSheetView, final WorksheetTemplateControl navGroupControl) {
        keywords = TextUtils.isEmpty(keywords) ?  "": keywords;
        filter = TextUtils.isEmpty(filter) ? "" : filter;
        sorts = TextUtils.isEmpty(sorts) ? "" : sorts;

        mWorkSheetViewData.getNavGroup(worksheetId, appId, keywords, filter, sorts)
        .compose(RxUtil.common(mView))
        .compose(bindToDestroyEvent())
        .doOnNext(new Action1<ArrayList<WorkSheetNavGroupCount>>() {
            @Override
            public void call(ArrayList<WorkSheetNavGroupCount> workSheetNavGroupCounts) {
                // Runs before onNext, so the view renders names already decoded. For control types
                // 27, 48 and 26 each name is a JSON object, and its departmentName, mOrganizeName
                // or fullName becomes the display name.
                if (workSheetNavGroupCounts != null && navGroupControl != null) {
                    if (navGroupControl.getType() == 27) {
                        // The iterator's remove lets type-27 entries with an empty name be dropped
                        // while iterating without a ConcurrentModificationException.
                        for (Iterator<WorkSheetNavGroupCount> iterator = workSheetNavGroupCounts.iterator(); iterator.hasNext(); ) {
                            WorkSheetNavGroupCount item = iterator.next();
                            String namevalue = item.name;
                            if (TextUtils.isEmpty(namevalue)) {
                                iterator.remove();
                            }
                            // If parsing fails, or Gson returns null for an empty string so
                            // reading the field throws, the exception is logged and the raw name
                            // is kept, because namevalue is reassigned only after a successful
                            // read.
                            try {
                                Gson gson = new Gson();
                                SelectDepartment data = gson.fromJson(namevalue, SelectDepartment.class);
                                namevalue = data.departmentName;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            item.name = namevalue;
                        }
                    } else if (navGroupControl.getType() == 48) {
                        for (WorkSheetNavGroupCount item: workSheetNavGroupCounts) {
                            String namevalue = item.name;
                            try {
                                Gson gson = new Gson();
                                ProjectRole data = gson.fromJson(namevalue, ProjectRole.class);
                                namevalue = data.mOrganizeName;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            item.name = namevalue;
                        }
                    } else if (navGroupControl.getType() == 26) {
                        for (WorkSheetNavGroupCount item: workSheetNavGroupCounts) {
                            String namevalue = item.name;
                            try {
                                Gson gson = new Gson();
                                Contact data = gson.fromJson(namevalue, Contact.class);
                                namevalue = data.fullName;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            item.name = namevalue;
                        }
                    }
                }
            }
        }).subscribe(new Subscriber<ArrayList<WorkSheetNavGroupCount>>() {
            // performClick runs both on completion and on error, so the view's follow-up step
            // happens whether or not counts loaded.
            @Override
            public void onCompleted() {
                mView.performClick();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the adapter is refreshed first, so it redraws with the data it
                // already holds.
                mView.refreshAdapter();
                mView.performClick();
            }

            @Override
            public void onNext(ArrayList<WorkSheetNavGroupCount> workSheetNavGroupCounts) {
                mView.renderNavGroupCount(workSheetNavGroupCounts);
            }
        });

    }

    /**
     * Only for navShow "1". Private deployments below 4.2.0, option controls and type-28 controls
     * filter the existing names by their counts. Other controls keep only the first entry and
     * rebuild the rest from the counts. After that a null-value item may be appended, and the
     * adapter is refreshed only when hasRefresh was passed in true or an entry was removed.
     */
    @Override
    public void checkNavShowHasValueItem(ArrayList<WorkSheetNavGroupShowName> navGroupShowNames, WorkSheetView workSheetView, ArrayList<WorkSheetNavGroupCount> workSheetNavGroupCounts, boolean hasRefresh, WorksheetTemplateControl currentControl) {
        if ("1".equals(workSheetView.getNavShow())) {
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.2.0") || mView.getNavControl().isOptionControl() || mView.getNavControl().getType() == 28) {
                if (navGroupShowNames != null) {
                    for (Iterator<WorkSheetNavGroupShowName> iterator = navGroupShowNames.iterator(); iterator.hasNext(); ) {
                        WorkSheetNavGroupShowName item = iterator.next();
                        // "all" is never removed by this filter.
                        if (item.mKey.equals("all")) {
                            continue;
                        }

                        // With null or empty counts, every entry other than "all" is removed.
                        if (workSheetNavGroupCounts != null && workSheetNavGroupCounts.size() != 0) {
                            WorkSheetNavGroupCount countItem = getNavGroupCountByKey(workSheetNavGroupCounts, item.mKey);
                            // An entry is kept only when its count is non-empty and not "0"; a
                            // count of "5" keeps it, while "0" or a missing count entry removes
                            // it.
                            if (countItem != null && !TextUtils.isEmpty(countItem.mCount) && !"0".equals(countItem.mCount)) {
                                continue;
                            }
                        }
                        iterator.remove();
                        hasRefresh = true;
                    }
                }
            } else {
                if (navGroupShowNames != null && navGroupShowNames.size() > 1) {
                    // Removes indices 1 to the end in place; a list of 4 entries shrinks to just
                    // its first.
                    navGroupShowNames.subList(1, navGroupShowNames.size()).clear();
                }
                // Null counts are treated as an empty list; counts keyed "all" or "" are skipped,
                // since they are not rebuilt as group entries.
                for (WorkSheetNavGroupCount item : workSheetNavGroupCounts != null ? workSheetNavGroupCounts : new ArrayList<WorkSheetNavGroupCount>()) {
                    if ("all".equals(item.mKey) || "".equals(item.mKey)) {
                        continue;
                    }
                    WorkSheetNavGroupShowName data = new WorkSheetNavGroupShowName();
                    data.mKey = item.mKey;
                    // The key serves as both the entry's key and its filter value.
                    data.value = item.mKey;
                    if (!TextUtils.isEmpty(item.name)) {
                        data.name = item.name;
                    } else {
                        // A type-28 count without a name gets one from the relation_grade_seek_bar
                        // string formatted with the key as an int; a non-numeric key throws
                        // NumberFormatException, which is logged and leaves the name unset.
                        if (currentControl.getType() == 28 && !TextUtils.isEmpty(item.mKey)) {
                            try {
                                data.name = mView.context().getResources().getString(R.string.relation_grade_seek_bar, Integer.parseInt(item.mKey));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    data.count = item.mCount;
                    navGroupShowNames.add(data);
                }
            }
        }

        // Gives the null-item step below a list to work on; the new list is local to this method.
        if (navGroupShowNames == null) {
            navGroupShowNames = new ArrayList<>();
        }
        // The null-value item is added only when the view enables it and the view holds no search
        // keywords. Its count comes from the matching entry found by
        // WorkSheetControlUtils.getNavGroupCountByKey.
        if (workSheetView != null && workSheetView.showNullItem() && TextUtils.isEmpty(mView.getKeyWords())) {
            WorkSheetNavGroupShowName nullItem = WorkSheetControlUtils.generateNullItem(workSheetView, mView.context());
            WorkSheetNavGroupCount countByKey = WorkSheetControlUtils.getNavGroupCountByKey(workSheetNavGroupCounts, nullItem.mKey);
            if (countByKey != null) {
                nullItem.count = countByKey.mCount;
            }
            // contains relies on WorkSheetNavGroupShowName's equals, so repeated calls do not
            // append a second null item.
            if (!navGroupShowNames.contains(nullItem)) {
                navGroupShowNames.add(nullItem);
            }
        }

        if (hasRefresh) {
            mView.refreshAdapter();
        }
    }

    /**
     * Returns the first count whose key equals the given key, or null; any exception during the
     * scan, such as a null mKey, is logged and also gives null.
     */
    private WorkSheetNavGroupCount getNavGroupCountByKey(ArrayList<WorkSheetNavGroupCount> list, String key) {
        try {
            if (list != null && list.size() > 0) {
                for (WorkSheetNavGroupCount item : list) {
                    if (item.mKey.equals(key)) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the main record list with a page size of 20. Load-more is delegated to getMoreData,
     * while a fresh load resets pageIndex to 1 and shows the loading view. With onGetCount the
     * request still runs, but the view gets an empty list and only the total count.
     */
    @Override
    public void getWorkSheetRecordHistory(final String worksheetId, String filterString, int sortControlId, final int status
            , String keywords, String searchFilter, boolean isGroup, final boolean isLoadMore, int filterType
            , final String appId, final String viewId, final ArrayList<WorkSheetControlPermission> mControlPermissions
            , final WorkSheetView workSheetView, final WorksheetTemplateEntity template
            , String navFilters, String navName, final boolean onGetCount, final boolean isGroupSearch, String filterFastSearch) {
        if (isLoadMore) {
            getMoreData(worksheetId, filterString, sortControlId, status
                    , keywords, searchFilter, isGroup, filterType, appId, viewId, mControlPermissions
                    , workSheetView, template, navFilters, navName, isGroupSearch, filterFastSearch);
        } else {
            pageIndex = 1;
            mWorkSheetViewData.getNewWorkSheetRecordHistoryFasterNavFilter(worksheetId, filterString, sortControlId, keywords, searchFilter
                    , getString(R.string.title), status, pageIndex, 20, isGroup, filterType, getString(R.string.unnamed), false, appId, viewId, workSheetView, navFilters, navName, filterFastSearch, false, null)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.loadingView(mView))
                    .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                        @Override
                        public void onNext(WorkSheetRecordHistoryEntity data) {
                            // The status value is passed to the builder as its filterType.
                            generateRecordTemplate(data, template, status, mControlPermissions, workSheetView);
                            // A resultCode other than 1 sends the user to the error screen, with
                            // the entity name when the detail is present; group searches skip this
                            // check.
                            if (!isGroupSearch && (data.resultCode != 1)) {
                                L.d("worksheetId:" + worksheetId + " appId:" + appId + "  viewid:" + viewId);
                                if (data.mWorkSheetDetail != null) {
                                    mView.intoErrorActivity(data.resultCode, data.mWorkSheetDetail.mEntityname);
                                } else {
                                    mView.intoErrorActivity(data.resultCode, null);
                                }
                                return;
                            }
                            if (data.mWorkSheetDetail != null) {
                                mView.setWorksheetInfo(data.mWorkSheetDetail);
                                mView.updateEntityName(data.mWorkSheetDetail.mEntityname);
                            }
                            // Outside a group search an empty result hides item 2, shows the empty
                            // state and stops here.
                            if (!isGroupSearch) {
                                if (data.mRecordListEntities == null
                                        || data.mRecordListEntities.isEmpty()) {
                                    mView.setMoreItemVisible(2, false);
                                    mView.showError(null);
                                    return;
                                }
                            }
                            mView.setMoreItemVisible(2, true);
                            // More pages are assumed only when exactly 20 rows arrived; 20 rows
                            // means more, 13 means none. The refresh flag !isLoadMore is always
                            // true in this branch.
                            mView.loadData(onGetCount ? new ArrayList<>() : data.mRecordListEntities, data.mCount, !onGetCount && data.mRecordListEntities.size() == 20, !isLoadMore, isGroupSearch);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.setMoreItemVisible(2, false);
                            mView.showError(e);
                        }
                    });
        }
    }

    /**
     * Page number for the main record list, independent of mGroupPage; set to 1 on a fresh load
     * and advanced only by getMoreData.
     */
    private int pageIndex;
    private void getMoreData(String worksheetId, String filterString, int sortControlId, final int status
            , String keywords, String searchFilter, boolean isGroup, int filterType, String appId, String viewId
            , final ArrayList<WorkSheetControlPermission> dataPermissions
            , final WorkSheetView worksheetView, final WorksheetTemplateEntity templates
            , String navFilters, String navName, final boolean isGroupSearch, String filterFastSearch) {
        // Advanced before the request and rolled back in onError, so a failed page is requested
        // again. Unlike the first page, no loading view is attached here.
        pageIndex = pageIndex + 1;
        mWorkSheetViewData.getNewWorkSheetRecordHistoryFasterNavFilter(worksheetId, filterString, sortControlId, keywords, searchFilter
                , getString(R.string.title), status, pageIndex, 20, isGroup, filterType, getString(R.string.unnamed), false, appId, viewId, worksheetView, navFilters, navName, filterFastSearch, false, null)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity data) {
                        generateRecordTemplate(data, templates, status, dataPermissions, worksheetView);
                        // Outside a group search an empty page tells the view there is nothing
                        // more via showLoadMoreError(false); pageIndex keeps its advanced value in
                        // that case.
                        if (!isGroupSearch && (data.mRecordListEntities == null
                                || data.mRecordListEntities.isEmpty())) {
                            mView.showLoadMoreError(false);
                        } else {
                            // The refresh flag is false, so the view appends this page; as before,
                            // exactly 20 rows signals that more may follow.
                            mView.loadData(data.mRecordListEntities, data.mCount, data.mRecordListEntities.size() == 20, false, isGroupSearch);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pageIndex--;
                        mView.showLoadMoreError(true);
                    }
                });
    }

    /**
     * Main-list builder: attaches the template and replaces mRecordListEntities with the list that
     * generatedEntity fills using the permissions and view.
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity worksheetRecordHistoryEntity, WorksheetTemplateEntity templates, int filterType, ArrayList<WorkSheetControlPermission> dataPermissions, WorkSheetView worksheetView) {
        worksheetRecordHistoryEntity.mTemplates = templates;
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorkSheetViewData.generatedEntity(list, worksheetRecordHistoryEntity, filterType, getString(R.string.unnamed), false, dataPermissions, worksheetView, false);
        worksheetRecordHistoryEntity.mRecordListEntities = list;
    }
}
