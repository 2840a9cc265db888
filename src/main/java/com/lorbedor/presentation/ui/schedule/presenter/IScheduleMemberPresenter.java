/*
 * Presenter for the member list of an event: a single call adds both contacts and e-mail
 * addresses, and each removal call names one member or one e-mail guest.
 */
package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface IScheduleMemberPresenter extends IPresenter {

    void addMembers(ScheduleDetailVM scheduleDetailVM, List<Contact> contacts, List<String> emails);

    /** Removes the member, or (user null) the e-mail guest. */
    void removeMember(ScheduleDetailVM scheduleDetailVM, ScheduleUser user, ScheduleEmailUser emailUser);
}
