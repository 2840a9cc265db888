/*
 * Operations a category screen calls on its presenter: listing, adding, editing and deleting
 * categories, and reading or changing which category ids the calendar hides.
 */
package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.Set;

public interface IScheduleCategoryPresenter extends IPresenter {

    void getCategories();

    void addCategory(String name, int color);

    void editCategory(ScheduleCategoryVM category, String name, int color);

    void deleteCategory(ScheduleCategoryVM category);

    /** The categories the calendar hides. */
    Set<String> getHiddenCategoryIds();

    void setCategoryShown(ScheduleCategoryVM category, boolean shown);
}
