/*
 * Provides each schedule presenter by constructing its implementation over the view data it needs,
 * which the component supplies from ViewDataModule. Every method is PerActivity scoped, so within
 * one component each runs at most once. Its result is then reused by every screen that injects
 * that presenter type.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleMemberPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The schedule screens' presenters, each over the view data it needs.
 */
@Module
public class ScheduleModule {

    /**
     * The create-or-edit presenter needs only schedule view data.
     */
    @Provides
    @PerActivity
    IScheduleCreateOrEditPresenter provideScheduleCreateOrEditPresenter(ScheduleViewData scheduleViewData) {
        return new ScheduleCreateOrEditPresenter(scheduleViewData);
    }

    /**
     * The detail presenter is built over the same schedule view data instance as the other
     * presenters of its component.
     */
    @Provides
    @PerActivity
    IScheduleDetailPresenter provideScheduleDetailPresenter(ScheduleViewData scheduleViewData) {
        return new ScheduleDetailPresenter(scheduleViewData);
    }

    /**
     * The category presenter serves both the edit and the select category screens. It takes
     * schedule view data first and list view data second.
     */
    @Provides
    @PerActivity
    IScheduleCategoryPresenter provideScheduleCategoryPresenter(ScheduleViewData scheduleViewData, ScheduleListViewData scheduleListViewData) {
        return new ScheduleCategoryPresenter(scheduleViewData, scheduleListViewData);
    }

    /**
     * The parameter order is the reverse of the category presenter's, list view data first, and it
     * is passed on to the constructor in that same order.
     */
    @Provides
    @PerActivity
    IScheduleListPresenter provideScheduleListPresenter(ScheduleListViewData scheduleListViewData, ScheduleViewData scheduleViewData) {
        return new ScheduleListPresenter(scheduleListViewData, scheduleViewData);
    }

    @Provides
    @PerActivity
    IScheduleMemberPresenter provideScheduleMemberPresenter(ScheduleViewData scheduleViewData) {
        return new ScheduleMemberPresenter(scheduleViewData);
    }

    /**
     * This is the only presenter over discussion view data, and it is shared by the comments and
     * comment files screens.
     */
    @Provides
    @PerActivity
    IScheduleCommentsPresenter provideScheduleCommentsPresenter(DiscussionViewData discussionViewData) {
        return new ScheduleCommentsPresenter(discussionViewData);
    }

}
