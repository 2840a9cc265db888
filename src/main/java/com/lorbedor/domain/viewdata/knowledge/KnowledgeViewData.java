/*
 * Forwards knowledge-center calls to two collaborators without changing arguments or results.
 * IKnowledgeRepository handles nodes, shared folders (roots), their members and account usage.
 * IDownloadUploadDataSource handles four stored transfer lists, each with a get and an update
 * method. Beyond the two references no state is kept, and no call depends on another having run
 * first.
 */
package com.lorbedor.domain.viewdata.knowledge;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.model.net.knowledge.KcAccountUsage;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The knowledge center for the screens: files and folders, shared folders and their members, and
 * the transfer lists kept on the device.
 */
public class KnowledgeViewData {

    /**
     * Serves every node, root, usage and URL call, and none of its results are transformed here.
     */
    private final IKnowledgeRepository mKnowledgeRepository;
    /**
     * Serves only the eight transfer-list methods at the end of the class.
     */
    private final IDownloadUploadDataSource mDownloadUploadDataSource;

    public KnowledgeViewData(IKnowledgeRepository knowledgeRepository, IDownloadUploadDataSource downloadUploadDataSource) {
        mKnowledgeRepository = knowledgeRepository;
        mDownloadUploadDataSource = downloadUploadDataSource;
    }

    public Observable<Node> getNodeDetail(String nodeId) {
        return mKnowledgeRepository.getNodeDetail(nodeId);
    }

    /**
     * type: the tree the folder is in (1 my files, 2 a shared folder, 0 either); offset / size page
     * the folder (size 0: all).
     */
    public Observable<List<Node>> getNodes(String folderId, int type, String searchKey, int offset, int size) {
        return mKnowledgeRepository.getNodes(folderId, type, searchKey, offset, size);
    }

    public Observable<List<Node>> getMyFiles(String parentId, String searchKey, int offset, int size) {
        // Takes the same search and paging arguments as getNodes, but without a tree type.
        return mKnowledgeRepository.getMyFiles(parentId, searchKey, offset, size);
    }

    public Observable<List<Node>> getRecentFiles(String searchKey) {
        return mKnowledgeRepository.getRecentFiles(searchKey);
    }

    public Observable<List<Node>> getStarFiles(String searchKey, int offset, int size) {
        return mKnowledgeRepository.getStarFiles(searchKey, offset, size);
    }

    /**
     * Every node inside the folder at position (what downloading the folder fetches).
     */
    public Observable<List<Node>> getAllNodesByPosition(String nodeId) {
        return mKnowledgeRepository.getAllNodesByPosition(nodeId);
    }

    /**
     * A new folder.
     */
    public Observable<Node> addNode(String folderName, String parentId, String rootId, String uploadFolderType, int color, int tabPosition) {
        // Argument order differs between the overloads: this folder form takes parentId before
        // rootId, and the file form below takes rootId before parentId. Both are Strings, so a
        // swap compiles without error.
        return mKnowledgeRepository.addFolder(folderName, parentId, rootId, uploadFolderType, color, tabPosition);
    }

    /**
     * A file saved from its url (nodeType 2: a file).
     */
    public Observable<Node> addNode(String url, String rootId, String parentId, String fileName, long fileSize, int nodeType) {
        // Overload choice depends on the fifth argument. addNode(url, root, parent, name, 1024, 2)
        // calls the folder form above, because an int argument matches int more specifically than
        // long. A file call needs a long size such as 1024L.
        return mKnowledgeRepository.addFile(url, rootId, parentId, fileName, fileSize, nodeType);
    }

    public Observable<Node> addLinkFile(String url, String fileName, String rootId, String parentId) {
        return mKnowledgeRepository.addLinkFile(url, fileName, rootId, parentId);
    }

    public Observable<Void> deleteNode(String nodeId) {
        return mKnowledgeRepository.deleteNode(nodeId);
    }

    public Observable<Void> updateNodeName(String nodeId, String name) {
        return mKnowledgeRepository.updateNodeName(nodeId, name);
    }

    public Observable<Void> starNode(String nodeId, boolean isStar) {
        return mKnowledgeRepository.starNode(nodeId, isStar);
    }

    public Observable<Void> moveNode(String nodeId, String moveToNodeId, int moveType) {
        return mKnowledgeRepository.moveNode(nodeId, moveToNodeId, moveType);
    }

    /**
     * The shared folders of an organisation; an empty id gives the personal ones.
     */
    public Observable<List<ShareFolder>> getRootList(String projectId) {
        return mKnowledgeRepository.getRoots(projectId);
    }

    /**
     * A new shared folder; members is the JSON list of MemberJsonEntity (may be null).
     */
    public Observable<ShareFolder> addRoot(String rootName, String projectId, String members) {
        return mKnowledgeRepository.addRoot(rootName, projectId, members);
    }

    public Observable<RootDetail> getRootDetail(String rootId) {
        return mKnowledgeRepository.getRootDetail(rootId);
    }

    public Observable<Void> addRootMember(String rootId, String memberJson) {
        return mKnowledgeRepository.addRootMember(rootId, memberJson);
    }

    public Observable<Void> removeRootMember(String rootId, String memberId) {
        return mKnowledgeRepository.removeRootMember(rootId, memberId);
    }

    /**
     * permission 2 makes the member an admin, 3 an ordinary member.
     */
    public Observable<Void> updateRootMemberAuth(String rootId, String memberId, int permission) {
        return mKnowledgeRepository.updateRootMemberAuth(rootId, memberId, permission);
    }

    public Observable<Void> updateRootMemberStatus(String rootId, String memberId, int status) {
        return mKnowledgeRepository.updateRootMemberStatus(rootId, memberId, status);
    }

    public Observable<Void> updateRootOwner(String rootId, String memberId) {
        return mKnowledgeRepository.updateRootOwner(rootId, memberId);
    }

    public Observable<KcAccountUsage> getAccountUsage(String projectId, int type) {
        return mKnowledgeRepository.getAccountUsage(projectId, type);
    }

    /**
     * The raw answer of a reverse geocoding URL.
     */
    public Observable<ResponseBody> getAddressByLatlong(String url) {
        // Passes any URL to the knowledge repository's generic fetch. The ResponseBody is raw, and
        // under OkHttp's rules whoever reads it must close it.
        return mKnowledgeRepository.getUrl(url);
    }

    /**
     * Pairs with updateDownloadInfoList; the Downloaded variants below read and write a second,
     * separate list.
     */
    public Observable<List<DownloadInfo>> getDownloadInfoList() {
        return mDownloadUploadDataSource.getDownloadInfoList();
    }

    /**
     * Returns the Boolean the data source reports for the write; nothing here checks it.
     */
    public Observable<Boolean> updateDownloadInfoList(List<DownloadInfo> downloadInfos) {
        return mDownloadUploadDataSource.updateDownloadInfoList(downloadInfos);
    }

    public Observable<List<DownloadInfo>> getDownloadedInfoList() {
        return mDownloadUploadDataSource.getDownloadedInfoList();
    }

    public Observable<Boolean> updateDownloadedInfoList(List<DownloadInfo> downloadedInfos) {
        return mDownloadUploadDataSource.updateDownloadedInfoList(downloadedInfos);
    }

    /**
     * Uploads mirror downloads: this pair and the Uploaded pair below work on two separate stored
     * lists.
     */
    public Observable<List<UploadInfo>> getUploadInfoList() {
        return mDownloadUploadDataSource.getUploadInfoList();
    }

    public Observable<Boolean> updateUploadInfoList(List<UploadInfo> uploadInfos) {
        return mDownloadUploadDataSource.updateUploadInfoList(uploadInfos);
    }

    public Observable<List<UploadInfo>> getUploadedInfoList() {
        return mDownloadUploadDataSource.getUploadedInfoList();
    }

    public Observable<Boolean> updateUploadedInfoList(List<UploadInfo> uploadedInfos) {
        return mDownloadUploadDataSource.updateUploadedInfoList(uploadedInfos);
    }
}
