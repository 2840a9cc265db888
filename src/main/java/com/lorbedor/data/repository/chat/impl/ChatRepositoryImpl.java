/*
 * Forwards each IChatRepository call to IChatService with the current token from GlobalEntity in
 * front, except getGroupFiles, which goes to ISearchService from the same ApiServiceProxy. Results
 * come back as the services' Observables without mapping, so errors and empty lists reach the
 * caller exactly as the services emit them. The token is read when a method is called, not on
 * subscribe.
 */
package com.lorbedor.data.repository.chat.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.chat.SessionMsgCount;
import com.lorbedor.data.net.chat.IChatService;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.search.ISearchService;
import com.lorbedor.data.repository.chat.IChatRepository;

import java.util.List;

import rx.Observable;

/**
 * Over IChatService, and ISearchService for a group's files; adds the current token.
 */
public class ChatRepositoryImpl implements IChatRepository {

    /**
     * Source of both service types used here; asked again on each call.
     */
    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    /**
     * Stores both collaborators without checks, so a null one fails at the first call.
     */
    public ChatRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IChatService getService() {
        return mApiServiceProxy.getProxy(IChatService.class);
    }

    /**
     * Shared by every method, so how the token is obtained is decided in one place for this class.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<List<Session>> getChatList(int pageIndex, int pageSize) {
        return getService().getChatList(getToken(), pageIndex, pageSize);
    }

    @Override
    public Observable<DebugInfoData> getDebugInfo() {
        return getService().getDebugInfo(getToken());
    }

    @Override
    public Observable<List<ChatFileEntity>> getGroupFiles(String groupId, String sinceTime, String endTime, int attachmentType, int pageIndex, int pageSize) {
        // The one call not on IChatService: the search service is fetched directly here instead of
        // through getService, so changing getService does not affect it.
        return mApiServiceProxy.getProxy(ISearchService.class).getGroupFiles(getToken(), groupId, sinceTime, endTime, attachmentType, pageIndex, pageSize);
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessage(int sessionType, String sessionId, String sinceTime, boolean isAfter, String keywords, int size) {
        return getService().getUserOrGroupMessage(getToken(), sessionType, sessionId, sinceTime, isAfter, keywords, size);
    }

    @Override
    public Observable<List<SessionMsgEntity>> getUserOrGroupMessageByPage(int sessionType, String sessionId, String sinceTime, boolean isAfter, String keywords,
                                                                          int pageIndex, int pageSize) {
        // Paging replaces the size argument; the other values go through in the interface's order.
        return getService().getUserOrGroupMessageByPage(getToken(), sessionType, sessionId, sinceTime, isAfter, keywords, pageIndex, pageSize);
    }

    @Override
    public Observable<List<SessionMsgEntity>> getMessageHistory(int sessionType, String sessionId, String msgId, boolean isAfter, String keywords, int size) {
        // msgId takes the place that sinceTime has in getUserOrGroupMessage; isAfter and keywords
        // go through unchanged.
        return getService().getMessageHistory(getToken(), sessionType, sessionId, msgId, isAfter, keywords, size);
    }

    @Override
    public Observable<List<SessionMsgEntity>> getMessageById(int sessionType, String sessionId, String msgId, int size) {
        return getService().getMessageById(getToken(), sessionType, sessionId, msgId, size);
    }

    @Override
    public Observable<List<SessionMsgEntity>> getMessageInRange(int sessionType, String sessionId, String startId, String endId) {
        // startId and endId are both Strings and go through in that order, so swapping them still
        // compiles.
        return getService().getMessageInRange(getToken(), sessionType, sessionId, startId, endId);
    }

    @Override
    public Observable<SessionMsgCount> getMessageCount(int sessionType, String sessionId) {
        return getService().getMessageCount(getToken(), sessionType, sessionId);
    }
}
