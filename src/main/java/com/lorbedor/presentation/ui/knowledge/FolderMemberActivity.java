package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The members of a shared folder as Bundler.folderMemberActivity(rootId) opens them (from the
 * shared folder's settings).
 */
@RequireBundler
public class FolderMemberActivity extends ShareFolderMemberActivity {

    @Override
    protected void initInjector() {
        super.initInjector();
        in.workarounds.bundler.Bundler.inject(this);
    }
}
