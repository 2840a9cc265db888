package com.lorbedor.presentation.ui.knowledge;

import android.text.TextUtils;
import android.view.View;

import com.lorbedor.data.model.net.knowledge.Node;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * The files of a knowledge folder opened from elsewhere (a chat card, a search result, a shared
 * folder link): the file pages of CommonFileActivity started at rootNode. The create and upload
 * menu shows only when the folder is editable (the user may add to it).
 */
@RequireBundler
public class NodeListActivity extends CommonFileActivity {

    /**
     * 0: browse the folder.
     */
    @Arg
    @Required(false)
    int type;

    @Arg
    @Required(false)
    Node rootNode;

    @Arg
    @Required(false)
    boolean editable;

    /**
     * Opened from a shared card (chat) rather than from the knowledge center itself.
     */
    @Arg
    @Required(false)
    boolean isSharedClick;

    /**
     * Opened from the address of a shared knowledge folder.
     */
    @Arg
    @Required(false)
    boolean isFromShareKCFolderUrl;

    @Override
    protected void initInjector() {
        super.initInjector();
        Bundler.inject(this);
        if (rootNode != null) {
            node = rootNode;
            title = rootNode.node_name;
            // The top of a shared folder opens as a root page, any other folder as a folder page.
            pageType = !TextUtils.isEmpty(rootNode.root_id) && TextUtils.equals(rootNode.node_id, rootNode.root_id)
                    ? CommonFileFragment.PageType.ROOT_NODE : CommonFileFragment.PageType.CHILD_NODE;
        }
    }

    @Override
    protected void setView() {
        super.setView();
        if (!editable) {
            mFabMenu.setVisibility(View.GONE);
        }
    }
}
