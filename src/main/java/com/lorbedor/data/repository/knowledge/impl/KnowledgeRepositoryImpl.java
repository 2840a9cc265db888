/*
 * Implements IKnowledgeRepository by forwarding each call to the IKnowledgeService proxy with the
 * session token first. The proxy and the token are looked up on every call, and the constructor is
 * marked for injection. Folder and file creation share the service's addNode and differ in which
 * arguments are filled and which are left null or zero. getUrl is the only call that sends no
 * token.
 */
package com.lorbedor.data.repository.knowledge.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.knowledge.IKnowledgeService;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * A thin layer over IKnowledgeService that adds the current token.
 */
public class KnowledgeRepositoryImpl implements IKnowledgeRepository {

    /**
     * IKnowledgeService.addNode node_type of a folder and of a file.
     */
    private static final int NODE_TYPE_FOLDER = 1;

    /**
     * getService asks this for IKnowledgeService on each call.
     */
    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    @Inject
    public KnowledgeRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IKnowledgeService getService() {
        return mApiServiceProxy.getProxy(IKnowledgeService.class);
    }

    /**
     * Read when each method runs; the value in GlobalEntity at that moment is what the returned
     * Observable sends.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<Node> getNodeDetail(String nodeId) {
        return getService().getNodeDetail(getToken(), nodeId);
    }

    @Override
    public Observable<Node> getNodeByUrl(String url) {
        return getService().getNodeByUrl(getToken(), url);
    }

    @Override
    public Observable<List<Node>> getNodes(String parentId, int type, String keywords, int skip, int limit) {
        return getService().getNodes(getToken(), parentId, type, keywords, skip, limit);
    }

    @Override
    public Observable<List<Node>> getMyFiles(String parentId, String keywords, int skip, int limit) {
        return getService().getMyFiles(getToken(), parentId, keywords, skip, limit);
    }

    @Override
    public Observable<List<Node>> getRecentFiles(String keywords) {
        return getService().getRecentFiles(getToken(), keywords);
    }

    @Override
    public Observable<List<Node>> getStarFiles(String keywords, int skip, int limit) {
        return getService().getStarFiles(getToken(), keywords, skip, limit);
    }

    @Override
    public Observable<List<Node>> getAllNodesByPosition(String nodeId) {
        return getService().getAllNodesByPosition(getToken(), nodeId);
    }

    @Override
    public Observable<Node> addFolder(String name, String parentId, String rootId, String uploadFolderType, int color, int tabPosition) {
        // For a folder, the node type is NODE_TYPE_FOLDER, the url is null and the file size is 0,
        // while uploadFolderType, color and tabPosition are passed through.
        return getService().addNode(getToken(), NODE_TYPE_FOLDER, name, parentId, rootId, null, 0, uploadFolderType, color, tabPosition);
    }

    @Override
    public Observable<Node> addFile(String url, String rootId, String parentId, String fileName, long fileSize, int nodeType) {
        // For a file, the caller's nodeType is used unchanged, uploadFolderType is null, and color
        // and tabPosition are 0. For example, addFile(u, r, p, "a.pdf", 2048, t) sends type t,
        // name a.pdf, url u and size 2048.
        return getService().addNode(getToken(), nodeType, fileName, parentId, rootId, url, fileSize, null, 0, 0);
    }

    @Override
    public Observable<Node> addLinkFile(String url, String name, String rootId, String parentId) {
        // Links use a separate service call, not addNode.
        return getService().addLinkFile(getToken(), url, name, rootId, parentId);
    }

    @Override
    public Observable<Void> deleteNode(String nodeId) {
        return getService().deleteNode(getToken(), nodeId);
    }

    @Override
    public Observable<Void> updateNodeName(String nodeId, String name) {
        return getService().updateNodeName(getToken(), nodeId, name);
    }

    @Override
    public Observable<Void> starNode(String nodeId, boolean isStar) {
        return getService().starNode(getToken(), nodeId, isStar);
    }

    @Override
    public Observable<Void> moveNode(String nodeId, String toNodeId, int moveType) {
        // moveType is forwarded unchanged, with no check here.
        return getService().moveNode(getToken(), nodeId, toNodeId, moveType);
    }

    @Override
    public Observable<RootDetail> getRootDetail(String rootId) {
        return getService().getRootDetail(getToken(), rootId);
    }

    @Override
    public Observable<Void> addRootMember(String rootId, String members) {
        // members is passed as one string, unchanged; no joining happens here, unlike in the group
        // and invitation repositories.
        return getService().addRootMember(getToken(), rootId, members);
    }

    @Override
    public Observable<Void> removeRootMember(String rootId, String memberId) {
        return getService().removeRootMember(getToken(), rootId, memberId);
    }

    @Override
    public Observable<Void> updateRootMemberAuth(String rootId, String memberId, int permission) {
        // permission, and status in the next call, are plain ints forwarded without range checks.
        return getService().updateRootMemberAuth(getToken(), rootId, memberId, permission);
    }

    @Override
    public Observable<Void> updateRootMemberStatus(String rootId, String memberId, int status) {
        return getService().updateRootMemberStatus(getToken(), rootId, memberId, status);
    }

    @Override
    public Observable<Void> updateRootOwner(String rootId, String memberId) {
        return getService().updateRootOwner(getToken(), rootId, memberId);
    }

    @Override
    public Observable<KcAccountUsage> getAccountUsage(String projectId, int type) {
        return getService().getAccountUsage(getToken(), projectId, type);
    }

    @Override
    public Observable<ResponseBody> getUrl(String url) {
        // No token is sent: url goes to the service as is, and the reply comes back as a raw
        // ResponseBody that the caller must read and close.
        return getService().getUrl(url);
    }

    @Override
    public Observable<List<ShareFolder>> getRoots(String projectId) {
        return getService().getRoots(getToken(), projectId);
    }

    @Override
    public Observable<ShareFolder> addRoot(String rootName, String projectId, String members) {
        // As in addRootMember, members goes as one string.
        return getService().addRoot(getToken(), rootName, projectId, members);
    }
}
