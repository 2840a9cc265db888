/*
 * Sends member changes for an event to ScheduleViewData and passes the view model it emits to
 * IScheduleMemberView.onMembersChanged. Adding and removing follow the same steps:
 * commonWithDialog from RxUtil, then bindToDestroyEvent, then a single view callback, so the view
 * handles both results in one place. Failures get SimpleSubscriber's default handling and trigger
 * no callback.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * Adds colleagues and e-mail guests to a saved event, or removes one.
 */
public class ScheduleMemberPresenter extends BasePresenter<IScheduleMemberView> implements IScheduleMemberPresenter {

    private final ScheduleViewData mScheduleViewData;

    public ScheduleMemberPresenter(ScheduleViewData scheduleViewData) {
        mScheduleViewData = scheduleViewData;
    }

    @Override
    public void addMembers(ScheduleDetailVM scheduleDetailVM, List<Contact> contacts, List<String> emails) {
        // Contacts and e-mail addresses go out in a single request; both lists are forwarded
        // unchanged.
        mScheduleViewData.addMembers(scheduleDetailVM, contacts, emails)
                .compose(RxUtil.<ScheduleDetailVM>commonWithDialog(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM vm) {
                        // The view receives the view model emitted by the request, not the one
                        // that was passed in.
                        mView.onMembersChanged(vm);
                    }
                });
    }

    @Override
    public void removeMember(ScheduleDetailVM scheduleDetailVM, ScheduleUser user, ScheduleEmailUser emailUser) {
        // user and emailUser are forwarded together, and ScheduleViewData decides which one to act
        // on.
        mScheduleViewData.removeMember(scheduleDetailVM, user, emailUser)
                .compose(RxUtil.<ScheduleDetailVM>commonWithDialog(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM vm) {
                        mView.onMembersChanged(vm);
                    }
                });
    }
}
