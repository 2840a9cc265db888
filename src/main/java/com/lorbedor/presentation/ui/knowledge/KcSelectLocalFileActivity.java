package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.file.FileSelectActivity;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks files of the device to upload into the knowledge center (KcFileSelectEvent): into mFolder
 * when the page it was opened from gave one, otherwise into a folder picked next
 * (SelectFolderActivity, mFor 3).
 */
@RequireBundler
public class KcSelectLocalFileActivity extends FileSelectActivity {

    @Arg
    @Required(false)
    Class fromClass;

    @Arg
    @Required(false)
    String fromId;

    /**
     * Opened from a file page (mFolder is that page's folder) rather than from the home.
     */
    @Arg
    @Required(false)
    boolean isFromHome;

    @Arg
    @Required(false)
    Node mFolder;

    private ArrayList<String> mPicked;

    @Override
    protected void initInjector() {
        super.initInjector();
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        super.setView();
        MDEventBus.getBus().register(this);
    }

    @Override
    protected boolean isMultiSelect() {
        return true;
    }

    @Override
    protected void onFilesPicked(List<String> paths) {
        mPicked = new ArrayList<>(paths);
        if (mFolder != null) {
            MDEventBus.getBus().post(new KcFileSelectEvent(mPicked, mFolder));
            finish();
        } else {
            Bundler.selectFolderActivity().mFor(SelectFolderActivity.FOR_UPLOAD).start(this);
        }
    }

    @Subscribe
    public void onUploadFolderSelected(KcSelectUploadFolderEvent event) {
        if (event.mFor == SelectFolderActivity.FOR_UPLOAD && mPicked != null) {
            MDEventBus.getBus().post(new KcFileSelectEvent(mPicked, event.mSelectFolder));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
