package com.lorbedor.app.ui.filecenter;

import android.support.v7.widget.SearchView;

/**
 * The global file search has nothing to show without a search: closing the search field closes
 * the screen.
 */
public class FileGlobalSearchCloseListener implements SearchView.OnCloseListener {

    private final FileGlobalSearchActivity activity;

    public FileGlobalSearchCloseListener(FileGlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.finish();
        return false;
    }
}
