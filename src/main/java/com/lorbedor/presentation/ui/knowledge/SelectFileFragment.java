package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * One level of the knowledge file picker: folders to open and files to pick (the host marks the
 * picked ones). The top adds the recently used files.
 */
@RequireBundler
public class SelectFileFragment extends SelectFolderFragment {

    @Override
    protected boolean showFiles() {
        return true;
    }
}
