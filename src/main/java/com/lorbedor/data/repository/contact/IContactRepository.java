/*
 * Declares the contact operations the app can request, each returning an RxJava Observable that
 * callers subscribe to for the result. It covers friend and project member lists paged by a
 * last-id cursor, phone address book upload and recommendations, friend and join-request handling,
 * user lookups for worksheet controls, and reading and setting personal status.
 * ContactRepositoryImpl below implements every method by forwarding it to IUserService with the
 * current token.
 */
package com.lorbedor.data.repository.contact;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.model.net.user.GetApprovalUser;

import java.util.List;

import rx.Observable;

public interface IContactRepository {

    // 联系人=>我的 ->联系人列表
    Observable<ContactStamp> getMyContacts(String lastId);

    /**
     * Same friend list with a caller-chosen page index and size, where the single-argument
     * overload fixes them at -1 and 20 in ContactRepositoryImpl.
     */
    Observable<ContactStamp> getMyContacts(String lastId, int indexPage, int pageSize);

    // 根据项目id获取联系人列表（用户选择）
    Observable<ContactStamp> getProjectContacts(String projectId, String lastId);

    /**
     * The page index is passed through, but ContactRepositoryImpl fixes the page size at
     * AddressBookPageSize (1000) instead of the 20 used by getProjectContacts.
     */
    Observable<ContactStamp> getProjectContactsWithPage(String projectId, String lastId, int page);

    /**
     * ContactRepositoryImpl forwards lastId and departmentId with page -1 and size 20.
     */
    Observable<ContactStamp> getProjectContactsByDepartment(String projectId, String lastId, String lastMemberId, String departmentId);

    Observable<List<Contact>> getNewContacts();

    /**
     * The numbers are stripped of '-' and spaces and then sent as one bracketed, comma-separated
     * string; see ContactRepositoryImpl.uploadMobiles.
     */
    Observable<Boolean> uploadMobiles(List<String> mobiles);

    Observable<List<Contact>> getAddressRecommends();

    Observable<List<Contact>> getSubordinates(String projectId);

    Observable<List<Contact>> getTaskSubordinate(String taskId);

    Observable<Void> ignoreCommend(String id);

    Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int pageIndex, int pageSize);

    Observable<Void> agreeUserJoin(String accountId, String projectId, String roleId, String remark, String img, String rongToken, String stateswitch);

    // 输入框@联系人
    Observable<List<Contact>> getCommonContacts(String search);

    // 获得用户信息和项目相关信息
    Observable<ContactCard> getContactCard(String accountId, String projectId);

    // 添加朋友
    Observable<AddFriendResult> addContact(String accountId, String remark);

    Observable<Contact> getContactByIdentifier(String identifier);

    Observable<Boolean> updateFriendStatus(String accountId, int status);

    Observable<Void> removeContact(String accountId);

    Observable<Boolean> shieldContact(String accountId, boolean isShield);

    Observable<Boolean> refuseUserJoin(String inviteId, String projectId);

    Observable<List<Contact>> getOtherCollaborators(String projectId, String lastId, int pageIndex, int pageSize);

    /**
     * This variant and getUserByAppWorkSheetPost take the same parameters. This one hands them to
     * the service as separate arguments, and the Post variant serializes them into one JSON body.
     */
    Observable<List<Contact>> getUserByAppWorkSheet(String projectId, int pageIndex, int pageSize, String worksheetId,
                String worksheetControlId, String keywords, List<String> appointedAccountId, List<String> appointedDepartmentIds, List<String> appointedOrganizeId);

    Observable<List<Contact>> getUserByAppWorkSheetPost(String projectId, int pageIndex, int pageSize, String worksheetId,
                String worksheetControlId, String keywords, List<String> appointedAccountId, List<String> appointedDepartmentIds, List<String> appointedOrganizeId);

    Observable<AccountCertInfo> checkAccountSecured(String accountId);

    /********************************* 个人状态 *************************************/
    Observable<List<AccountStatusInfo>> getPersonalStatusByIds(List<String> accountIds);

    Observable<MyPersonalStatusData> getMyPersonalStatus();

    Observable<Boolean> cancelPersonalStatus(String statusId);

    Observable<Boolean> setPersonalStatus(AccountStatusInfo statusInfo);
}
