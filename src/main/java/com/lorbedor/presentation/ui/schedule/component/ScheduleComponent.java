/*
 * Declares the per-activity component of the schedule screens, from which Dagger generates
 * DaggerScheduleComponent. Repositories and helpers come from ApplicationComponent, view data from
 * ViewDataModule, and presenters from ScheduleModule built over that view data. Each inject method
 * fills the presenter field of one screen. The PerActivity scope makes every provided presenter
 * and view data a single instance per built component, so screens injected from one component
 * share them.
 */
package com.lorbedor.presentation.ui.schedule.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragment;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule;

import dagger.Component;

/**
 * Per-activity Dagger component of the schedule screens. It gets bindings from
 * ApplicationComponent plus ScheduleModule and ViewDataModule.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ScheduleModule.class, ViewDataModule.class})
public interface ScheduleComponent {

    // Injection is chosen by the argument's static type. The screen should be injected before it
    // first uses its presenter, because the field stays unset until then.
    void inject(ScheduleCreateOrEditActivity scheduleCreateOrEditActivity);

    void inject(ScheduleDetailActivity scheduleDetailActivity);

    // Both category screens receive the same category presenter.
    void inject(ScheduleCategoryEditActivity scheduleCategoryEditActivity);

    void inject(ScheduleCategorySelectActivity scheduleCategorySelectActivity);

    // This fragment and the five fragments after it, through ScheduleUnconfirmedFragment, all
    // receive the list presenter.
    void inject(ScheduleCalendarFragment scheduleCalendarFragment);

    void inject(ScheduleListFragment scheduleListFragment);

    void inject(ScheduleDateListFragment scheduleDateListFragment);

    void inject(ScheduleDateSelectListFragment scheduleDateSelectListFragment);

    void inject(SearchScheduleDataListFragment searchScheduleDataListFragment);

    void inject(ScheduleUnconfirmedFragment scheduleUnconfirmedFragment);

    // The member fragment gets its own presenter type, built over schedule view data.
    void inject(ScheduleMemberFragment scheduleMemberFragment);

    // Both comment screens receive the comments presenter, which is built over discussion view
    // data.
    void inject(ScheduleCommentsFragment scheduleCommentsFragment);

    void inject(ScheduleCommentFilesFragment scheduleCommentFilesFragment);

}
