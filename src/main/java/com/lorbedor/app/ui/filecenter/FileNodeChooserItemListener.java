/*
 * Reads the tapped node from the activity's adapter and passes it back to the activity: folders go
 * to openFolder, and files change the adapter's selection before refreshView(false) redraws the
 * list.
 */
package com.lorbedor.app.ui.filecenter;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.adapters.FileNodeChooserAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.FileNode;
import com.dalteza.assist.Toastor;

/**
 * A tap in the file chooser: a folder opens; a file is checked or unchecked, up to the most the
 * caller allows.
 */
public class FileNodeChooserItemListener implements FileNodeChooserAdapter.OnItemClickListener {

    private final FileNodeChooserActivity activity;

    public FileNodeChooserItemListener(FileNodeChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position with no node behind it is ignored.
        FileNode node = activity.adapter.getItem(position);
        if (node == null) {
            return;
        }
        if (node.isFolder()) {
            activity.openFolder(node);
            return;
        }
        // An already checked file can always be unchecked. An unchecked one is refused at the
        // limit: with maxCount 3 and three files checked, a fourth tap shows the toast and changes
        // nothing.
        if (!activity.adapter.isSelected(node) && activity.adapter.getSelectedNodes().size() >= activity.maxCount) {
            Toastor.showSingletonToast(App.getContext(), App.getContext().getString(R.string.gen2_select_at_most, activity.maxCount));
            return;
        }
        activity.adapter.toggleSelected(node);
        activity.refreshView(false);
    }
}
