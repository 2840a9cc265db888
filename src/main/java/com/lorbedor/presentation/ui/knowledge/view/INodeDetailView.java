package com.lorbedor.presentation.ui.knowledge.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The details of a file or folder: the node and the folder it is in.
 */
public interface INodeDetailView extends IBaseView {

    void renderNode(Node node);

    /**
     * The folder the node is in (null: the top of my files).
     */
    void renderLocation(Node parent);
}
