/*
 * Declares the knowledge center calls over a tree of nodes. They cover reading a node, its
 * children, and the user's own, recent and starred files; creating folders, files and links; and
 * renaming, starring, moving and deleting nodes. They also manage shared roots, their members and
 * their owner. Each returns an RxJava 1 Observable.
 */
package com.lorbedor.data.repository.knowledge;

import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The knowledge center on the server. The implementation adds the current token.
 */
public interface IKnowledgeRepository {

    Observable<Node> getNodeDetail(String nodeId);

    Observable<Node> getNodeByUrl(String url);

    /**
     * Pages use skip and limit rather than pageIndex and pageSize.
     */
    Observable<List<Node>> getNodes(String parentId, int type, String keywords, int skip, int limit);

    Observable<List<Node>> getMyFiles(String parentId, String keywords, int skip, int limit);

    Observable<List<Node>> getRecentFiles(String keywords);

    Observable<List<Node>> getStarFiles(String keywords, int skip, int limit);

    Observable<List<Node>> getAllNodesByPosition(String nodeId);

    /**
     * The implementation turns both addFolder and addFile into one addNode request, sending the
     * fields that do not apply as null or zero.
     */
    Observable<Node> addFolder(String name, String parentId, String rootId, String uploadFolderType, int color, int tabPosition);

    Observable<Node> addFile(String url, String rootId, String parentId, String fileName, long fileSize, int nodeType);

    Observable<Node> addLinkFile(String url, String name, String rootId, String parentId);

    Observable<Void> deleteNode(String nodeId);

    Observable<Void> updateNodeName(String nodeId, String name);

    Observable<Void> starNode(String nodeId, boolean isStar);

    Observable<Void> moveNode(String nodeId, String toNodeId, int moveType);

    Observable<RootDetail> getRootDetail(String rootId);

    /**
     * members is a single string, and its format is left to the caller.
     */
    Observable<Void> addRootMember(String rootId, String members);

    Observable<Void> removeRootMember(String rootId, String memberId);

    Observable<Void> updateRootMemberAuth(String rootId, String memberId, int permission);

    Observable<Void> updateRootMemberStatus(String rootId, String memberId, int status);

    Observable<Void> updateRootOwner(String rootId, String memberId);

    Observable<KcAccountUsage> getAccountUsage(String projectId, int type);

    /**
     * Fetches an arbitrary url and emits the raw body; the implementation sends no token with it.
     */
    Observable<ResponseBody> getUrl(String url);

    Observable<List<ShareFolder>> getRoots(String projectId);

    Observable<ShareFolder> addRoot(String rootName, String projectId, String members);
}
