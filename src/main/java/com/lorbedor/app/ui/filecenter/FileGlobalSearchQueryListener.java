/*
 * Submitting a query pops the activity's search stack down to its bottom entry and then calls
 * search with the text, so the new query starts from that bottom folder; typing alone triggers
 * nothing.
 */
package com.lorbedor.app.ui.filecenter;

import android.support.v7.widget.SearchView;

/**
 * A submitted search text searches all files again from the first page.
 */
public class FileGlobalSearchQueryListener implements SearchView.OnQueryTextListener {

    private final FileGlobalSearchActivity activity;

    public FileGlobalSearchQueryListener(FileGlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The bottom entry is kept so the search has a folder to run in.
        while (activity.fileNodeSearchStack.size() > 1) {
            activity.fileNodeSearchStack.pop();
        }
        activity.search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
