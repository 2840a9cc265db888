package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.Node;

import java.util.ArrayList;

/**
 * Local files picked for upload (paths) and the folder they go to. uploadLocation.node_id may be
 * KnowledgeCenterActivity.FILE_NODE_MINE_ID (my files) and root_id SHARE_FOLDER_ID_FLAG (the top of
 * a shared folder).
 */
public class KcFileSelectEvent {
    public ArrayList<String> fileList;
    public Node uploadLocation;

    public KcFileSelectEvent(ArrayList<String> fileList, Node uploadLocation) {
        this.fileList = fileList;
        this.uploadLocation = uploadLocation;
    }
}
