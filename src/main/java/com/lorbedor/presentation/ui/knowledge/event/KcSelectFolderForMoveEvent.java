package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * The folder picked as the target of a move. locationType is the move type sent with it (1 move).
 */
public class KcSelectFolderForMoveEvent {
    public Node mNode;
    public int locationType;

    public KcSelectFolderForMoveEvent(Node node, int locationType) {
        mNode = node;
        this.locationType = locationType;
    }
}
