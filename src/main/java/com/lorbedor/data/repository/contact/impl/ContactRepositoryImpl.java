/*
 * Implements the contact repository by forwarding each call to IUserService, looked up from
 * ApiServiceProxy on every call, and adding the access token read from GlobalEntity. Most methods
 * pass their arguments straight through. A few shape them first: a last id of "0" becomes null,
 * phone numbers are joined into one bracketed string, and the worksheet user query and the status
 * lookup are serialized with Gson into a JSON request body. Each Observable is returned as the
 * service gives it, except in getOtherCollaborators, which maps the result to its contact list.
 */
package com.lorbedor.data.repository.contact.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.GetUserByAppWorkSheetParam;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.user.IUserService;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.dalteza.assist.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class ContactRepositoryImpl implements IContactRepository {

    /**
     * Used only by getProjectContactsWithPage; the other project and friend list calls pass a size
     * of 20.
     */
    public static final int AddressBookPageSize = 1000;
    ApiServiceProxy mApiServiceProxy;
    GlobalEntity mGlobalEntity;

    public ContactRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        this.mApiServiceProxy = apiServiceProxy;
        this.mGlobalEntity = globalEntity;
    }

    /**
     * The service is fetched from the proxy on each call instead of being kept in a field.
     */
    private IUserService getUserService() {
        return mApiServiceProxy.getProxy(IUserService.class);
    }

    @Override
    public Observable<ContactStamp> getMyContacts(String lastId) {
        // A lastId of "0" is sent as null, so "0" and null both reach the service as no cursor.
        // Page index -1 and size 20 are fixed here.
        return getUserService().getMyFriends(getToken(), -1, 20, "0".equals(lastId) ? null : lastId);
    }

    @Override
    public Observable<ContactStamp> getMyContacts(String lastId, int indexPage, int pageSize) {
        return getUserService().getMyFriends(getToken(), indexPage, pageSize, "0".equals(lastId) ? null : lastId);
    }

    @Override
    public Observable<ContactStamp> getProjectContacts(String projectId, String lastId) {
        return getUserService().getProjectUsers(getToken(), projectId, null, -1, 20, "0".equals(lastId) ? null : lastId, null);
    }

    @Override
    public Observable<ContactStamp> getProjectContactsWithPage(String projectId, String lastId, int indexPage) {
        // For example, indexPage 2 with lastId "0" requests page 2 of 1000 members with a null
        // cursor.
        return getUserService().getProjectUsers(getToken(), projectId, null, indexPage, AddressBookPageSize, "0".equals(lastId) ? null : lastId, null);
    }

    @Override
    public Observable<ContactStamp> getProjectContactsByDepartment(String projectId, String lastId, String lastMemberId, String departmentId) {
        return getUserService().getProjectUsers(getToken(), projectId, null, -1, 20, "0".equals(lastId) ? null : lastId, departmentId);
    }

    @Override
    public Observable<List<Contact>> getNewContacts() {
        return getUserService().getNewFriends(getToken(), -1, 20);
    }

    @Override
    public Observable<Boolean> uploadMobiles(List<String> mobiles) {

        // This is only the initial capacity, because StringBuilder grows as needed and the
        // estimate does not limit how long the result can be.
        int capacity = mobiles != null ? 2 + mobiles.size() * 2 : 2;
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("["); // '['加入StringBuilder中
        // For a null or empty list the loop is skipped and the body is "[]". Otherwise each number
        // gets a trailing comma, and the last one is removed after the loop.
        if (mobiles != null && mobiles.size() > 0) {
            for (String mobile : mobiles) {
                // 过滤 - 和空格
                builder.append(mobile.replace("-", "").replace(" ", ""));
                builder.append(",");
            }
            // 排除最后一个','
            builder = builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]"); // ']'加入StringBuilder中

        // For ["12-3", "4 5"] the string sent is "[123,45]", with the numbers written without
        // quotes.
        return getUserService().addMobileAddressWithName(getToken(), builder.toString());
    }

    @Override
    public Observable<List<Contact>> getAddressRecommends() {
        return getUserService().getMobileAddressRecommend(getToken());
    }

    @Override
    public Observable<List<Contact>> getSubordinates(String projectId) {
        return getUserService().getUserSubordinate(getToken(), projectId);
    }

    @Override
    public Observable<List<Contact>> getTaskSubordinate(String taskId) {
        return getUserService().getTaskSubordinate(getToken(), taskId);
    }

    @Override
    public Observable<Void> ignoreCommend(String id) {
        return getUserService().ignoreCommend(getToken(), id);
    }

    @Override
    public Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int pageIndex, int pageSize) {
        return getUserService().getApprovalUsers(getToken(), projectId, pageIndex, pageSize);
    }

    @Override
    public Observable<Void> agreeUserJoin(String accountId, String projectId, String roleId, String remark, String organizeId, String rongToken, String stateswitch) {
        return getUserService().agreeUserJoin(getToken(), accountId, projectId, roleId, remark, organizeId, rongToken, stateswitch);
    }

    @Override
    public Observable<List<Contact>> getCommonContacts(String search) {
        return getUserService().getMetionedUsers(getToken(), search);
    }

    @Override
    public Observable<ContactCard> getContactCard(String accountId, String projectId) {
        return getUserService().getUserCard(getToken(), accountId, projectId);
    }

    @Override
    public Observable<AddFriendResult> addContact(String accountId, String remark) {
        return getUserService().addFriend(getToken(), accountId, remark);
    }

    @Override
    public Observable<Contact> getContactByIdentifier(String identifier) {
        return getUserService().getAccountByphone(getToken(), identifier);
    }

    @Override
    public Observable<Boolean> updateFriendStatus(String accountId, int status) {
        return getUserService().updateFriendStatus(getToken(), accountId, status);
    }

    @Override
    public Observable<Void> removeContact(String accountId) {
        return getUserService().removeFriend(getToken(), accountId);
    }

    @Override
    public Observable<Boolean> shieldContact(String accountId, boolean isShield) {
        return getUserService().shieldFriend(getToken(), accountId, isShield);
    }

    @Override
    public Observable<Boolean> refuseUserJoin(String accountId, String projectId) {
        return getUserService().refuseUserJoin(getToken(), accountId, projectId);
    }

    /**
     * The token is read when each repository method runs, so every request carries whatever token
     * GlobalEntity holds at that moment.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<List<Contact>> getOtherCollaborators(String projectId, String lastAccountId, int indexPage, int pageSize) {
        // The service answers with a ContactStamp, and map keeps only its contacts list to match
        // the interface's return type.
        return getUserService().getOtherCollaborators(getToken(), projectId, lastAccountId, indexPage, pageSize)
                .map(new Func1<ContactStamp, List<Contact>>() {
                    @Override
                    public List<Contact> call(ContactStamp contactStamp) {
                        return contactStamp.contacts;
                    }
                });
    }

    @Override
    public Observable<List<Contact>> getUserByAppWorkSheet(String projectId, int pageIndex, int pageSize,
                String worksheetId, String worksheetControlId, String keywords, List<String> ak, List<String> dk, List<String> ok) {
        // The three id lists are passed as given, including when they are null.
        return getUserService().getUserByAppWorkSheet(getToken(), projectId, pageIndex, pageSize, worksheetId,
                worksheetControlId, keywords, ak, dk, ok);
    }

    @Override
    public Observable<List<Contact>> getUserByAppWorkSheetPost(String project_id, int pageindex, int pagesize, String worksheet_id, String worksheet_control_id, String keywords, List<String> appointed_accountids, List<String> appointed_departmentids, List<String> appointed_organizeids) {
        // A new Gson is created per call. With Gson's default settings, fields that are null are
        // left out of the JSON.
        Gson gson = new Gson();
        GetUserByAppWorkSheetParam param = new GetUserByAppWorkSheetParam();
        param.project_id = project_id;
        param.pageindex = pageindex;
        param.pagesize = pagesize;
        // An empty or null worksheet id or control id, and a null id list, are not copied, so
        // those fields keep the values a new GetUserByAppWorkSheetParam starts with. The keywords
        // are copied even when they are empty or null.
        if (!TextUtils.isEmpty(worksheet_id)) {
            param.worksheet_id = worksheet_id;
        }
        if (!TextUtils.isEmpty(worksheet_control_id)) {
            param.worksheet_control_id = worksheet_control_id;
        }
        param.keywords = keywords;
        if (appointed_accountids != null) {
            param.appointed_accountids = appointed_accountids;
        }
        if (appointed_departmentids != null) {
            param.appointed_departmentids = appointed_departmentids;
        }
        if (appointed_organizeids != null) {
            param.appointed_organizeids = appointed_organizeids;
        }
        String json = gson.toJson(param);
        L.d("getUserByAppWorkSheetPost json:" + json);
        // The whole query travels in the body as UTF-8 JSON, and only the token is passed
        // separately.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return getUserService().getUserByAppWorkSheetPost(getToken(), body);
    }

    @Override
    public Observable<AccountCertInfo> checkAccountSecured(String accountId) {
        return getUserService().checkAccountSecured(getToken(), accountId);
    }

    /*****************************************个人状态*****************************************/

    @Override
    public Observable<List<AccountStatusInfo>> getPersonalStatusByIds(List<String> accountIds) {
        // The body is built by hand, so for ["a","b"] it is {"account_ids":["a","b"]}.
        JsonObject json = new JsonObject();
        json.add("account_ids", new Gson().toJsonTree(accountIds));

        String jsonStr = json.toString();
        L.d("getPersonalStatusByIds json:" + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return getUserService().getPersonalStatusByIds(getToken(), body);
    }

    @Override
    public Observable<MyPersonalStatusData> getMyPersonalStatus() {
        return getUserService().getMyPersonalStatus(getToken());
    }

    @Override
    public Observable<Boolean> cancelPersonalStatus(String statusId) {
        // This endpoint takes its arguments as one map, so the token goes into the map under
        // access_token instead of being passed as its own argument.
        Map<String, String> args = new HashMap<>();
        args.put("status_id", statusId);
        checkToken(args);
        return getUserService().cancelPersonalStatus(args);
    }

    // 参数中没有 access_token 时补上当前 token
    private void checkToken(Map<String, String> args) {
        // A null map is ignored, and an access_token already in the map is kept rather than
        // overwritten.
        if (args != null && !args.containsKey("access_token")) {
            args.put("access_token", getToken());
        }
    }

    @Override
    public Observable<Boolean> setPersonalStatus(AccountStatusInfo statusInfo) {
        // The status is serialized here only for the log line, and the object itself is what gets
        // passed to the service.
        L.d("setPersonalStatus json:" + new Gson().toJson(statusInfo));
        return getUserService().setPersonalStatus(getToken(), statusInfo);
    }
}
