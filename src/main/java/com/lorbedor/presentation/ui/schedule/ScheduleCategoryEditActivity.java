/*
 * Screen for managing schedule categories through IScheduleCategoryPresenter. The list adapter
 * shows the categories and whether each one is shown, and reports ticks and delete requests.
 * Tapping a row or the add button opens a name dialog that leads to saveCategory. The presenter
 * reports results through the IScheduleCategoryView callbacks. Each add, edit, delete or
 * visibility toggle is broadcast as a ScheduleCategoryChangeEvent with a HandleType, so other
 * screens registered on MDEventBus can reload.
 */
package com.lorbedor.presentation.ui.schedule;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.HandleType;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleCategoryChangeEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleCategoryAdapter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleColors;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCategoryView;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Manages the user's event categories: add one (a name; the next colour of the palette), rename
 * one (tap), delete one (not the default), and tick which of them the calendar shows. Every
 * change is posted (ScheduleCategoryChangeEvent) so open calendars and pickers reload.
 */
@RequireBundler
public class ScheduleCategoryEditActivity extends BaseActivityV2 implements IScheduleCategoryView {

    /**
     * Stays null until initInjector runs, and bindPresenter returns whatever is here.
     */
    @Inject
    IScheduleCategoryPresenter mPresenter;

    /**
     * Its item count also sets the colour index of a new category in saveCategory.
     */
    final ScheduleCategoryAdapter mAdapter = new ScheduleCategoryAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_category_edit;
    }

    @Override
    protected void initInjector() {
        // Must run before bindPresenter and initData read mPresenter.
        DaggerScheduleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.schedule_category_edit);
        ListView listView = findViewById(R.id.lv_schedule_categories);
        listView.setAdapter(mAdapter);
        mAdapter.setListener(new ScheduleCategoryAdapter.Listener() {
            @Override
            public void onShownChanged(ScheduleCategoryVM category, boolean shown) {
                // The toggle is posted as an Edit right away; the code does not wait for a
                // presenter callback first.
                mPresenter.setCategoryShown(category, shown);
                post(category, HandleType.Edit);
            }

            @Override
            public void onDelete(final ScheduleCategoryVM category) {
                // No event is posted here; onCategoryDeleted posts it once the presenter reports
                // the deletion.
                mPresenter.deleteCategory(category);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rename(mAdapter.getItem(position));
            }
        });
        findViewById(R.id.btn_schedule_category_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null category tells askName and saveCategory that this is a new category.
                askName(null);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getCategories();
    }

    private void rename(ScheduleCategoryVM category) {
        askName(category);
    }

    private void askName(final ScheduleCategoryVM category) {
        // One dialog serves both add and rename. The title and the pre-filled text depend on
        // whether category is null.
        new MaterialDialog.Builder(this)
                .title(category == null ? R.string.schedule_category_edit_add : R.string.edit)
                .input(getString(R.string.sch_category_name), category == null ? "" : category.getData().categoryName, false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // A null input becomes an empty string, so saveCategory never
                                // receives null.
                                saveCategory(category, input == null ? "" : input.toString());
                            }
                        })
                .show();
    }

    /** A blank name is refused; a new category takes the next colour of the palette. */
    void saveCategory(ScheduleCategoryVM category, String name) {
        // Trimming makes "  Work " become "Work", while "   " becomes empty, shows the message and
        // saves nothing.
        String trimmed = name.trim();
        if (TextUtils.isEmpty(trimmed)) {
            showMsg(R.string.sch_category_name_empty);
            return;
        }
        if (category == null) {
            // The palette index is the current count modulo the palette length, so colours cycle.
            // For example, with an 8-entry palette, 5 existing categories give index 5 and 8 give
            // index 0.
            mPresenter.addCategory(trimmed, mAdapter.getCount() % ScheduleColors.PALETTE.length);
        } else {
            // Renaming keeps the category's existing colour.
            mPresenter.editCategory(category, trimmed, category.getData().color);
        }
    }

    @Override
    public void showCategories(List<ScheduleCategoryVM> categories) {
        // The hidden ids from the presenter decide which rows the adapter shows as unticked.
        mAdapter.setItems(categories, mPresenter.getHiddenCategoryIds());
    }

    @Override
    public void onCategoryAdded(ScheduleCategoryVM category) {
        post(category, HandleType.New);
        // After an add, the whole list is fetched again.
        mPresenter.getCategories();
    }

    @Override
    public void onCategoryEdited(ScheduleCategoryVM category) {
        post(category, HandleType.Edit);
        // Only redraws the list; the list is not fetched again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryDeleted(ScheduleCategoryVM category) {
        post(category, HandleType.Delete);
        // The list is fetched again so that the deleted row disappears.
        mPresenter.getCategories();
    }

    /**
     * The single place that builds and posts category-change events for this screen.
     */
    private void post(ScheduleCategoryVM category, int handleType) {
        ScheduleCategoryChangeEvent event = new ScheduleCategoryChangeEvent();
        event.scheduleCategoryVm = category;
        event.handleType = handleType;
        MDEventBus.getBus().post(event);
    }
}
