/*
 * Implements the message inbox repository by forwarding each query to the message service from the
 * API proxy, with the token read from the shared GlobalEntity as the first argument. The service
 * and the token are looked up again on every call, so a token change takes effect on the next
 * request. Two methods do more than forward: the worksheet query reorders its string arguments,
 * and the workflow query converts its type and fixes the favorite flag.
 */
package com.lorbedor.data.repository.message.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.message.IMessageService;
import com.lorbedor.data.repository.message.IMessageRepository;

import java.util.List;

import rx.Observable;

public class MessageRepositoryImpl implements IMessageRepository {
    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public MessageRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Looked up on each call; nothing here caches the service instance.
     */
    private IMessageService getMessageService() {
        return mApiServiceProxy.getProxy(IMessageService.class);
    }

    @Override
    public Observable<List<MessageSystem>> getInboxSystemMessage(int pageIndex, boolean isFavorite, boolean isAll, String keyWords, int skipRows, int pageSize) {
        return getMessageService().getInboxSystemMessage(getToken(), pageIndex, isFavorite, isAll, keyWords, skipRows, pageSize);
    }

    @Override
    public Observable<List<MessagePost>> getInboxPostMessage(int pageIndex, boolean isFavorite, boolean isAll, String keyWords, int skipRows, int pageSize) {
        return getMessageService().getInboxPostMessage(getToken(), pageIndex, isFavorite, isAll, keyWords, skipRows, pageSize);
    }

    @Override
    public Observable<List<MessageTask>> getInboxTaskMessage(int pageIndex, boolean isFavorite, boolean isAll, String keyWords, int skipRows, int pageSize, String projectId) {
        return getMessageService().getInboxTaskMessage(getToken(), pageIndex, isFavorite, isAll, keyWords, skipRows, pageSize, projectId);
    }

    @Override
    public Observable<Void> updateInboxMessageFavorite(String recordId, boolean isfavorite) {
        return getMessageService().updateInboxMessageFavorite(getToken(), recordId, isfavorite);
    }

    @Override
    public Observable<List<MessageExamine>> getInboxExamineMessage(int pageIndex, boolean isFavorite, boolean isAll, String keyWords, int skipRows, int pageSize) {
        return getMessageService().getInboxExamineMessage(getToken(), pageIndex, isFavorite, isAll, keyWords, skipRows, pageSize);
    }

    @Override
    public Observable<List<MessageSchedule>> getInboxScheduleMessage(int pageIndex, int year, int month, boolean isFavorite, boolean isAll, String filter) {
        return getMessageService().getInboxScheduleMessage(getToken(), pageIndex, year, month, isFavorite, isAll, filter);
    }

    /**
     * The service expects searchKey, then this method's seventh argument, then ids. The strings
     * therefore arrive in a different order than this method's parameters, so keep that mapping
     * when editing either side.
     */
    @Override
    public Observable<List<MessageWorksheet>> getInboxWorksheet(boolean isFavorite, boolean isAll, int pageIndex, int skipRows, int pageSize, String title, String filter, String ids, String searchKey) {
        return getMessageService().getInboxWorksheet(getToken(), isFavorite, isAll, pageIndex, skipRows, pageSize, searchKey, filter, ids);
    }

    /**
     * Evaluated when the repository method runs. Each request carries whatever token GlobalEntity
     * holds at that moment, not the token held when the Observable is later subscribed.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    /**
     * A non-empty type must be a decimal integer. Integer.parseInt runs before any Observable
     * exists, so a value like "abc" throws NumberFormatException straight to the caller instead of
     * reaching onError. For example, "12" becomes 12, while null or "" takes the fallback.
     */
    @Override
    public Observable<List<MessageWorkflow>> getInboxWorkflow(int pageIndex, int pageSize, boolean isAll, String type, String searchKey, String filter) {
        // falls back to type 44 when no type is given
        int intType = !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 44;
        // The favorite flag is fixed to false whatever the caller wants, and the parsed type goes
        // after isAll and before the paging values.
        return getMessageService().getInboxWorkflow(getToken(), false, isAll, intType, pageIndex, pageSize, searchKey, filter);
    }
}
