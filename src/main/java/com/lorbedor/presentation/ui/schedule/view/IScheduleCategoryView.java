/*
 * Callbacks that ScheduleCategoryPresenter makes: the full list after a load, and the affected
 * category after each add, edit or delete, sent only once the request emits a value.
 */
package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The category screens (manage, choose) as their presenter drives them.
 */
public interface IScheduleCategoryView extends IBaseView {

    void showCategories(List<ScheduleCategoryVM> categories);

    void onCategoryAdded(ScheduleCategoryVM category);

    void onCategoryEdited(ScheduleCategoryVM category);

    void onCategoryDeleted(ScheduleCategoryVM category);
}
