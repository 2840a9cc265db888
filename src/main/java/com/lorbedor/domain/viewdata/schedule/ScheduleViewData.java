package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.domain.viewdata.util.VMUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A calendar event for the screens: reading it (as a ScheduleDetailVM that keeps the occurrence
 * it was opened at), creating and saving it, deleting or leaving it, answering its invitation,
 * its members; and the user's event categories.
 */
public class ScheduleViewData {

    private final IScheduleRepository mScheduleRepository;
    private final GlobalEntity mGlobalEntity;

    public ScheduleViewData(IScheduleRepository scheduleRepository, GlobalEntity globalEntity) {
        mScheduleRepository = scheduleRepository;
        mGlobalEntity = globalEntity;
    }

    /**
     * The event as its view model. An event the user has not answered yet (getType() 4) is marked
     * unconfirmed and needing an answer.
     */
    public Observable<ScheduleDetailVM> getScheduleDetail(String scheduleId, final String recurTime) {
        return mScheduleRepository.getScheduleDetail(scheduleId, recurTime)
                .map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
                    @Override
                    public ScheduleDetailVM call(ScheduleDetail detail) {
                        ScheduleDetailVM vm = toVM(detail);
                        if (recurTime != null && !recurTime.isEmpty()) {
                            vm.setRecurTime(recurTime);
                        }
                        return vm;
                    }
                });
    }

    public Observable<ScheduleDetailVM> createSchedule(ScheduleDetailVM vm) {
        return mScheduleRepository.createSchedule(vm.getData(), vm.getEmailUsers())
                .map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
                    @Override
                    public ScheduleDetailVM call(ScheduleDetail detail) {
                        return toVM(detail);
                    }
                });
    }

    /**
     * Saves the event. A change of one occurrence of a repeating event (the user chose "only this
     * one") makes that occurrence an event of its own.
     */
    public Observable<ScheduleDetailVM> editSchedule(final ScheduleDetailVM vm) {
        final String recurTime = vm.isRecur() ? vm.getRecurTime() : "";
        return mScheduleRepository.editSchedule(vm.getData(), vm.getEmailUsers(), recurTime, vm.isAllCalendar())
                .map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
                    @Override
                    public ScheduleDetailVM call(ScheduleDetail detail) {
                        ScheduleDetailVM result = toVM(detail);
                        if (!result.isRecur()) {
                            result.setRecurTime("");
                        }
                        return result;
                    }
                });
    }

    public Observable<Boolean> deleteSchedule(ScheduleDetailVM vm) {
        return mScheduleRepository.deleteSchedule(vm.getId(), vm.isRecur() ? vm.getRecurTime() : "", vm.isAllCalendar());
    }

    public Observable<Boolean> exitSchedule(ScheduleDetailVM vm) {
        return mScheduleRepository.exitSchedule(vm.getId());
    }

    /**
     * Accepts or refuses the invitation; the view model is marked with the answer.
     */
    public Observable<Boolean> confirmSchedule(final ScheduleDetailVM vm, final boolean isConfirm, String reason) {
        return mScheduleRepository.confirmSchedule(vm.getId(), isConfirm, reason)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean ok) {
                        vm.setNeedConfirm(false);
                        vm.setUnconfirmed(false);
                        vm.setAccepted(isConfirm);
                        vm.setRefused(!isConfirm);
                        return ok;
                    }
                });
    }

    /**
     * Adds colleagues and e-mail guests to a saved event; the answer is the event as it now is.
     */
    public Observable<ScheduleDetailVM> addMembers(final ScheduleDetailVM vm, List<Contact> contacts, List<String> emails) {
        List<String> ids = new ArrayList<>();
        if (contacts != null) {
            for (Contact contact : contacts) {
                ids.add(contact.contactId);
            }
        }
        return mScheduleRepository.addMembers(vm.getId(), ids, emails)
                .map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
                    @Override
                    public ScheduleDetailVM call(ScheduleDetail detail) {
                        return keepState(vm, detail);
                    }
                });
    }

    /** Removes a member or (user null) the e-mail guest from a saved event. */
    public Observable<ScheduleDetailVM> removeMember(final ScheduleDetailVM vm, ScheduleUser user, ScheduleEmailUser emailUser) {
        return mScheduleRepository.removeMember(vm.getId(), user == null ? "" : user.contactId,
                emailUser == null ? "" : emailUser.email)
                .map(new Func1<ScheduleDetail, ScheduleDetailVM>() {
                    @Override
                    public ScheduleDetailVM call(ScheduleDetail detail) {
                        return keepState(vm, detail);
                    }
                });
    }

    public Observable<List<ScheduleCategoryVM>> getCategories() {
        return mScheduleRepository.getCategories()
                .map(new Func1<List<ScheduleCategory>, List<ScheduleCategoryVM>>() {
                    @Override
                    public List<ScheduleCategoryVM> call(List<ScheduleCategory> categories) {
                        return VMUtil.toVMList(categories, ScheduleCategoryVM.class);
                    }
                });
    }

    public Observable<ScheduleCategoryVM> addCategory(String name, int color) {
        return mScheduleRepository.addCategory(name, color)
                .map(new Func1<ScheduleCategory, ScheduleCategoryVM>() {
                    @Override
                    public ScheduleCategoryVM call(ScheduleCategory category) {
                        return VMUtil.toVM(category, ScheduleCategoryVM.class);
                    }
                });
    }

    /** Renames / recolours the category; the view model takes the new values once saved. */
    public Observable<Boolean> editCategory(final ScheduleCategoryVM vm, final String name, final int color) {
        return mScheduleRepository.editCategory(vm.getData().categoryId, name, color)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean ok) {
                        vm.getData().categoryName = name;
                        vm.getData().color = color;
                        return ok;
                    }
                });
    }

    public Observable<Boolean> deleteCategory(ScheduleCategoryVM vm) {
        return mScheduleRepository.deleteCategory(vm.getData().categoryId);
    }

    private static ScheduleDetailVM toVM(ScheduleDetail detail) {
        ScheduleDetailVM vm = new ScheduleDetailVM();
        vm.setData(detail);
        boolean waiting = vm.getType() == 4;
        vm.setUnconfirmed(waiting);
        vm.setNeedConfirm(waiting);
        return vm;
    }

    /** The new data under the view model that was shown, keeping its occurrence and choice. */
    private static ScheduleDetailVM keepState(ScheduleDetailVM vm, ScheduleDetail detail) {
        String recurTime = vm.getRecurTime();
        vm.setData(detail);
        vm.setRecurTime(recurTime);
        vm.setEmailUsers(null);
        return vm;
    }
}
