/*
 * Turns category screen actions into ScheduleViewData requests and reports the results to
 * IScheduleCategoryView, while category visibility is read and written synchronously through
 * ScheduleListViewData instead. Each request is composed with RxUtil, using common for the list
 * load and commonWithDialog for the three changes, and then with bindToDestroyEvent. Only onNext
 * is overridden in every subscriber, so failures go to SimpleSubscriber's default handling and the
 * view receives no callback for them.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCategoryView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;
import java.util.Set;

/**
 * The user's event categories: list, add, rename / recolour, delete; and which of them the
 * calendar shows.
 */
public class ScheduleCategoryPresenter extends BasePresenter<IScheduleCategoryView> implements IScheduleCategoryPresenter {

    private final ScheduleViewData mScheduleViewData;
    /**
     * Holds the hidden-category state; it is separate from the category requests, which all go
     * through mScheduleViewData.
     */
    private final ScheduleListViewData mScheduleListViewData;

    public ScheduleCategoryPresenter(ScheduleViewData scheduleViewData, ScheduleListViewData scheduleListViewData) {
        mScheduleViewData = scheduleViewData;
        mScheduleListViewData = scheduleListViewData;
    }

    @Override
    public void getCategories() {
        mScheduleViewData.getCategories()
                .compose(RxUtil.<List<ScheduleCategoryVM>>common(mView))
                .compose(this.<List<ScheduleCategoryVM>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ScheduleCategoryVM>>() {
                    @Override
                    public void onNext(List<ScheduleCategoryVM> categories) {
                        // The list arrives in a single onNext and is handed to the view as is.
                        mView.showCategories(categories);
                    }
                });
    }

    @Override
    public void addCategory(String name, int color) {
        mScheduleViewData.addCategory(name, color)
                .compose(RxUtil.<ScheduleCategoryVM>commonWithDialog(mView))
                .compose(this.<ScheduleCategoryVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleCategoryVM>() {
                    @Override
                    public void onNext(ScheduleCategoryVM category) {
                        // The view receives the category emitted by the request, not the name and
                        // color passed in.
                        mView.onCategoryAdded(category);
                    }
                });
    }

    @Override
    public void editCategory(final ScheduleCategoryVM category, String name, int color) {
        // The category parameter is final because onNext passes this same instance to the view
        // rather than anything from the request.
        mScheduleViewData.editCategory(category, name, color)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // The Boolean value is not checked; any emitted value, true or false,
                        // leads to onCategoryEdited.
                        mView.onCategoryEdited(category);
                    }
                });
    }

    @Override
    public void deleteCategory(final ScheduleCategoryVM category) {
        mScheduleViewData.deleteCategory(category)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // As with editing, any emitted value triggers the callback, which receives
                        // the instance the caller passed in.
                        mView.onCategoryDeleted(category);
                    }
                });
    }

    @Override
    public Set<String> getHiddenCategoryIds() {
        // This is a synchronous read from ScheduleListViewData and does not depend on
        // getCategories having returned.
        return mScheduleListViewData.getHiddenCategoryIds();
    }

    @Override
    public void setCategoryShown(ScheduleCategoryVM category, boolean shown) {
        // Only the category id is stored, taken from the view model's data; a null category or
        // null data throws a NullPointerException here.
        mScheduleListViewData.setCategoryShown(category.getData().categoryId, shown);
    }
}
