/*
 * Builds the member list for an at-mention picker in the current group session. Members are loaded
 * for the session given through setSession, an "all" entry is put first and the current user is
 * removed. The list is then converted to view models and joined with per-account status fetched by
 * contact id. The view receives the combined list once through renderMembers; a failed status
 * lookup only leaves statuses empty, while a failed member load renders nothing.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatMemberAtView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class ChatMemberAtPresenter<T extends IChatMemberAtView> extends BasePresenter<T> implements IChatMemberAtPresenter {

    private final GroupViewData mGroupViewData;
    private final ContactViewData mContactViewData;

    public ChatMemberAtPresenter(GroupViewData groupViewData, ContactViewData contactViewData) {
        mGroupViewData = groupViewData;
        mContactViewData = contactViewData;
    }

    /**
     * Must be set through setSession before initData, which reads its id and avatar.
     */
    private Session mSession;

    @Override
    public void setSession(Session session) {
        mSession = session;
    }

    @Override
    public void initData() {
        mGroupViewData.getGroupMembers(mSession.id, null, -1, -1)
                .compose(RxUtil.<List<GroupMember>>applyAsySchedulers())
                .compose(RxUtil.<List<GroupMember>>error(mView))
                .compose(this.<List<GroupMember>>bindToDestroyEvent())
                .doOnNext(new Action1<List<GroupMember>>() {
                    @Override
                    public void call(List<GroupMember> groupMembers) {
                        // A synthetic entry with contactId "all" stands for the whole group; it
                        // takes the session avatar and a localized name and goes to index 0. The
                        // member list is changed in place, so it must be mutable.
                        GroupMember groupMember = new GroupMember();
                        groupMember.contactId = "all";
                        groupMember.fullName = util().res().getString(R.string.all_member);
                        groupMember.avatar = mSession.avatar;
                        groupMembers.add(0, groupMember);

                        // Removes only the first member matching the current user; the break right
                        // after remove stops the for-each before its iterator would detect the
                        // change and throw ConcurrentModificationException.
                        for (GroupMember member : groupMembers)
                            if (TextUtils.equals(getCurUser().contactId, member.contactId)) {
                                groupMembers.remove(member);
                                break;
                            }
                    }
                }).flatMap(new Func1<List<GroupMember>, Observable<List<GroupMemberVM>>>() {
            @Override
            public Observable<List<GroupMemberVM>> call(List<GroupMember> groupMembers) {
                Observable<List<GroupMemberVM>> vmListObservable = Observable.just(groupMembers).compose(VMUtil.toVMList(GroupMemberVM.class));
                // Distinct, non-empty contact ids other than the "all" entry, so each account is
                // queried once: members all, a, b, a give [a, b].
                final List<String> accountIds = new ArrayList<>();
                for (GroupMember member : groupMembers) {
                    if (!TextUtils.isEmpty(member.contactId)
                            && !"all".equals(member.contactId)
                            && !accountIds.contains(member.contactId)) {
                        accountIds.add(member.contactId);
                    }
                }
                Observable<List<AccountStatusInfo>> accountStatusInfoObservable = mContactViewData.getPersonalStatusByIds(accountIds, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0"))
                        .compose(RxUtil.<List<AccountStatusInfo>>commonNoShowError(mView))
                        .compose(RxUtil.<List<AccountStatusInfo>>applyAsySchedulers())
                        .onErrorReturn(new Func1<Throwable, List<AccountStatusInfo>>() {
                            @Override
                            public List<AccountStatusInfo> call(Throwable throwable) {
                                return new ArrayList<>();
                            }
                        });
                return Observable.zip(vmListObservable, accountStatusInfoObservable, new Func2<List<GroupMemberVM>, List<AccountStatusInfo>, List<GroupMemberVM>>() {
                    @Override
                    public List<GroupMemberVM> call(List<GroupMemberVM> groupMemberVMS, List<AccountStatusInfo> accountStatusInfos) {
                        // Statuses are keyed by account id; entries with an empty id are skipped,
                        // and a later duplicate id replaces an earlier one. Members with no
                        // matching status get a null statusInfo.
                        Map<String, AccountStatusInfo> map = new HashMap<>();
                        for (AccountStatusInfo info : accountStatusInfos) {
                            if (!TextUtils.isEmpty(info.getAccount_id()))
                                map.put(info.getAccount_id(), info);
                        }
                        for (GroupMemberVM vm : groupMemberVMS) {
                            vm.getData().statusInfo = map.get(vm.getData().contactId);
                        }
                        return groupMemberVMS;
                    }
                });
            }
        }).subscribe(new Subscriber<List<GroupMemberVM>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A member load failure ends the chain here, and renderMembers is not called.
                L.d("");
            }

            @Override
            public void onNext(List<GroupMemberVM> list) {
                mView.renderMembers(list);
            }
        });
    }
}
