package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * A folder was opened inside a file page: the host pushes a page of mPageType for node, titled
 * title, under the fragment tag tag.
 */
public class FileStackEvent {
    public String title;
    public int mPageType;
    public Node node;
    public String tag;
}
