/*
 * Turns a group's members and join requests from IGroupRepository into GroupMemberVM rows.
 * getMembers and getPendingMembers each map one repository list through toVMs and differ only in
 * the pending flag, which sets each row's type. getMembersAndPending zips the two into a
 * two-element list, with pending rows at index 0 and members at index 1. A failed pending request
 * becomes an empty list, but a failed member request fails the whole zipped result.
 */
package com.lorbedor.domain.viewdata.group;

import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The member list of a group (GroupMemberPresenter's second source): the members and, for its
 * administrators, the users asking to join, as list rows.
 */
public class GroupMemberViewData {

    private final IGroupRepository mGroupRepository;

    @Inject
    public GroupMemberViewData(IGroupRepository groupRepository) {
        mGroupRepository = groupRepository;
    }

    /**
     * The members matching keywords (null: all) as member rows.
     */
    public Observable<List<GroupMemberVM>> getMembers(String groupId, String keywords) {
        // Both paging arguments are -1, so no page is chosen here, and the keywords go through
        // unchanged, null included.
        return mGroupRepository.getGroupMembers(groupId, keywords, -1, -1)
                .map(new Func1<List<GroupMember>, List<GroupMemberVM>>() {
                    @Override
                    public List<GroupMemberVM> call(List<GroupMember> members) {
                        return toVMs(members, false);
                    }
                });
    }

    /**
     * The users asking to join as pending rows (only administrators get them; none otherwise).
     */
    public Observable<List<GroupMemberVM>> getPendingMembers(String groupId) {
        return mGroupRepository.getGroupUnauditedMembers(groupId)
                .map(new Func1<List<GroupMember>, List<GroupMemberVM>>() {
                    @Override
                    public List<GroupMemberVM> call(List<GroupMember> members) {
                        return toVMs(members, true);
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<GroupMemberVM>>() {
                    @Override
                    public List<GroupMemberVM> call(Throwable throwable) {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Both lists, pending requests first.
     */
    public Observable<List<List<GroupMemberVM>>> getMembersAndPending(String groupId, String keywords, boolean withPending) {
        // Without pending rows, an observable of one empty list is used, because zip emits only
        // after both sources have emitted.
        Observable<List<GroupMemberVM>> pending = withPending ? getPendingMembers(groupId)
                : Observable.just((List<GroupMemberVM>) new ArrayList<GroupMemberVM>());
        return Observable.zip(pending, getMembers(groupId, keywords), new Func2<List<GroupMemberVM>, List<GroupMemberVM>, List<List<GroupMemberVM>>>() {
            @Override
            public List<List<GroupMemberVM>> call(List<GroupMemberVM> p, List<GroupMemberVM> m) {
                // Example: 2 requests and 5 members give [[r1, r2], [m1..m5]], and callers read
                // index 0 as pending and index 1 as members.
                List<List<GroupMemberVM>> result = new ArrayList<>();
                result.add(p);
                result.add(m);
                return result;
            }
        });
    }

    /**
     * A null input gives an empty list, never null. Each member gets a new row, and its pending
     * flag makes getType return TYPE_PENDING_MEMBER rather than TYPE_MEMBER.
     */
    private static List<GroupMemberVM> toVMs(List<GroupMember> members, boolean pending) {
        List<GroupMemberVM> list = new ArrayList<>();
        if (members != null) {
            for (GroupMember member : members) {
                GroupMemberVM vm = new GroupMemberVM();
                vm.setData(member);
                vm.setPending(pending);
                list.add(vm);
            }
        }
        return list;
    }
}
