/*
 * Implements the discussion repository as a thin layer over the remote discussion service. Every
 * call looks up the service through ApiServiceProxy, puts the session token from GlobalEntity in
 * front of the caller's arguments, and returns the service's Observable unchanged. No state is
 * kept besides the two injected collaborators, and no call depends on another having run first.
 */
package com.lorbedor.data.repository.discussion.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DiscussionRepositoryImpl implements IDiscussionRepository {
    private ApiServiceProxy mApiServiceProxy;
    private GlobalEntity mGlobalEntity;

    @Inject
    public DiscussionRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Asks the proxy for the service on every call rather than storing it, so each request goes
     * through whatever getProxy returns at that moment.
     */
    private IDiscussionService getService() {
        return mApiServiceProxy.getProxy(IDiscussionService.class);
    }

    @Override
    public Observable<DiscussionData> getDiscussions(String key, int sourceType, int pageIndex, int pageSize, boolean drag, String lastId) {
        // The token is read at call time, not at construction, so a token set after this
        // repository is created is still sent.
        return getService().getDiscussions(mGlobalEntity.getToken(), key, sourceType, pageIndex, pageSize, drag, lastId);
    }

    @Override
    public Observable<DiscussionData> getDiscussionsFromWorkFlow(String key, int sourceType, int pageIndex, int pageSize, boolean drag, String lastId, String processId, String workId) {
        return getService().getDiscussionsFromWorkFlow(mGlobalEntity.getToken(), key, sourceType, pageIndex, pageSize, drag, lastId, processId, workId);
    }

    @Override
    public Observable<Discussion> getReplyDiscussions(String discussionId, int pageIndex) {
        return getService().getReplyDiscussions(mGlobalEntity.getToken(), discussionId, pageIndex);
    }

    @Override
    public Observable<Discussion> addDiscussion(String sourceId, int sourceType, String content, String atJson, String attachmentJson, String replyJson, String customJson, String replyId) {
        return getService().addDiscussion(mGlobalEntity.getToken(), sourceId, sourceType, content, atJson, attachmentJson, replyJson, customJson, replyId);
    }

    @Override
    public Observable<Discussion> addDiscussion(String sourceId, int sourceType, String content, String atJson, String attachmentJson, String replyJson, String customJson, String replyId, String inlineImagesJson) {
        // Differs from the other overload only by forwarding inlineImagesJson to the matching
        // service overload.
        return getService().addDiscussion(mGlobalEntity.getToken(), sourceId, sourceType, content, atJson, attachmentJson, replyJson, customJson, replyId, inlineImagesJson);
    }

    @Override
    public Observable<Boolean> removeDiscussion(int sourceType,String discussionId){
        // Argument order follows the service method, with sourceType before discussionId; the
        // Boolean is whatever the service emits.
        return getService().removeDiscussion(mGlobalEntity.getToken(),sourceType,discussionId);
    }

    @Override
    public Observable<List<DiscussionAttachment>> getDiscussionAttachments(int type, String sourceId, int pageIndex, int pageSize, String lastId) {
        return getService().getDiscussionAttachments(mGlobalEntity.getToken(), type, sourceId, pageIndex, pageSize, lastId);
    }
}
