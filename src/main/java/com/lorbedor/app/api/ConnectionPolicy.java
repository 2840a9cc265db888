package com.lorbedor.app.api;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file centre's requests: the nodes of a folder, of the virtual "all files" (root) and "my
 * files" nodes, searching, and starring a folder. Lists come back as FileNodes, page by page
 * (pageIndex from 0).
 */
public class ConnectionPolicy {

    public static final String ROOT_NODE_ID = "file_node_root_id";
    public static final String MINE_NODE_ID = "file_node_mine_id";

    /**
     * The virtual top node "all files" (type -1).
     */
    public static FileNode createRootFileNode() {
        return new FileNode(ROOT_NODE_ID, ResUtil.getStringRes(R.string.gen2_all_files), -1);
    }

    /**
     * The virtual top node "my files" (type -1).
     */
    public static FileNode createMineFileNode() {
        return new FileNode(MINE_NODE_ID, ResUtil.getStringRes(R.string.gen2_my_files), -1);
    }

    /**
     * The user's own files (under parentId, or at the top when null), matching keywords when given.
     */
    public static NetworkRequest getMineFiles(String parentId, String keywords, int pageIndex, int pageSize,
                                              RequestCallback<List<FileNode>> callback) {
        Map<String, String> params = pageParams(pageIndex, pageSize);
        put(params, "parentId", parentId);
        put(params, "keywords", keywords);
        return list("/kc/get_my_nodes", params, callback);
    }

    /**
     * The children of a folder (the root's when it is the virtual root), matching keywords when
     * given.
     */
    public static NetworkRequest getFolderFiles(String folderId, String keywords, int pageIndex, int pageSize,
                                                RequestCallback<List<FileNode>> callback) {
        Map<String, String> params = pageParams(pageIndex, pageSize);
        if (!ROOT_NODE_ID.equals(folderId)) {
            put(params, "parentId", folderId);
        }
        put(params, "keywords", keywords);
        return list("/kc/get_nodes", params, callback);
    }

    /**
     * Every file the user may see whose name matches keywords.
     */
    public static NetworkRequest searchAllFiles(String keywords, int pageIndex, int pageSize,
                                                RequestCallback<List<FileNode>> callback) {
        Map<String, String> params = pageParams(pageIndex, pageSize);
        put(params, "keywords", keywords);
        return list("/kc/search_nodes", params, callback);
    }

    /**
     * Stars (1) or unstars (0) a folder; the answer is the count of changed folders.
     */
    public static NetworkRequest setFolderStar(String nodeId, int star, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("nodeId", nodeId);
        params.put("star", String.valueOf(star));
        return new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/kc/star_node"))
                .params(params)
                .key("count")
                .resultType(String.class)
                .setCallback(callback)
                .build()
                .asPost();
    }

    private static NetworkRequest list(String path, Map<String, String> params, RequestCallback<List<FileNode>> callback) {
        return new NetworkRequest.Builder()
                .url(ApiUrls.getUrl(path))
                .params(params)
                .key("nodes")
                .resultType(List.class)
                .model(FileNode.class)
                .setCallback(callback)
                .build()
                .asGet();
    }

    private static Map<String, String> pageParams(int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && value.length() > 0) {
            params.put(key, value);
        }
    }
}
