/*
 * Picker that lets the user choose a schedule category for an event. It loads categories through
 * IScheduleCategoryPresenter and shows them in the same layout as the category manager. Tapping a
 * row posts ScheduleSelectCategoryEvent with that category and closes the screen. The add button
 * opens ScheduleCategoryEditActivity. Changes made there come back as ScheduleCategoryChangeEvent
 * through MDEventBus, and each one reloads the list. The screen stays registered on the bus from
 * initInjector until onDestroy.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleCategoryChangeEvent;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleSelectCategoryEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleCategoryAdapter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCategoryView;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Chooses the category of an event: a tap posts it (ScheduleSelectCategoryEvent) and closes. The
 * button below opens the category manager; the list reloads when categories change.
 */
@RequireBundler
public class ScheduleCategorySelectActivity extends BaseActivityV2 implements IScheduleCategoryView {

    @Inject
    IScheduleCategoryPresenter mPresenter;

    /**
     * Used only for picking, so no hidden-category state is passed to it.
     */
    final ScheduleCategoryAdapter mAdapter = new ScheduleCategoryAdapter();

    @Override
    protected int getLayoutId() {
        // Reuses the manager's layout because it has the same list and add-button ids.
        return R.layout.activity_schedule_category_edit;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registers on the bus so this screen can hear category changes made in the manager.
        // Without this, the list would go stale after an add or rename.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.schedule_category_select);
        ListView listView = findViewById(R.id.lv_schedule_categories);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen category travels to whichever screen listens for
                // ScheduleSelectCategoryEvent; this screen keeps no result.
                ScheduleSelectCategoryEvent event = new ScheduleSelectCategoryEvent();
                event.mScheduleCategoryVM = mAdapter.getItem(position);
                MDEventBus.getBus().post(event);
                // Closes immediately after posting, so only one category can be chosen per visit.
                finish();
            }
        });
        findViewById(R.id.btn_schedule_category_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manager on top of the picker; its broadcasts trigger onCategoryChanged
                // here.
                Bundler.scheduleCategoryEditActivity().start(ScheduleCategorySelectActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getCategories();
    }

    @Override
    public void showCategories(List<ScheduleCategoryVM> categories) {
        // null stands for no hidden ids, since this screen picks categories rather than filtering
        // them.
        mAdapter.setItems(categories, null);
    }

    /**
     * Left empty, because this screen never adds, edits or deletes; those changes arrive through
     * onCategoryChanged instead.
     */
    @Override
    public void onCategoryAdded(ScheduleCategoryVM category) {
    }

    @Override
    public void onCategoryEdited(ScheduleCategoryVM category) {
    }

    @Override
    public void onCategoryDeleted(ScheduleCategoryVM category) {
    }

    @Subscribe
    public void onCategoryChanged(ScheduleCategoryChangeEvent event) {
        // Reloads on every category change, whatever its handle type.
        mPresenter.getCategories();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so the bus does not deliver events to a destroyed
        // activity.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
