/*
 * Lists the device's files one folder at a time and hands the chosen path back through the event
 * bus. initData opens rootDir(), and open() fills the adapter with the folder's visible entries,
 * folders first. A tap on a folder opens it. A tap on a file either reports it at once (single
 * selection) or toggles its path in mChecked, which the confirm button reads later. onFilesPicked
 * posts the result and closes the screen, and back walks up the folders until it reaches the root.
 */
package com.lorbedor.presentation.ui.file;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.file.adapter.LocalFileAdapter;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.functions.Action1;

/**
 * Picks a file of the device, folder by folder from the storage root (hidden entries left out;
 * with mExtensionList only files of those extensions). The picked file goes to the screen (mClass,
 * mId) that opened the picker (FileSelectResultEvent). Subclasses pick several files
 * (isMultiSelect) and take them in onFilesPicked.
 */
@RequireBundler
public class FileSelectActivity extends BaseActivityV2 {

    /**
     * Accepted extensions, each with or without a leading dot and in any case. Null or empty
     * accepts every file.
     */
    @Arg
    @Required(false)
    ArrayList<String> mExtensionList;

    /**
     * Passed unchanged, with mId, into the FileSelectResultEvent together with the picked path.
     */
    @Arg
    @Required(false)
    Class mClass;

    @Arg
    @Required(false)
    String mId;

    /**
     * The OCR field the file is picked for (null: an attachment).
     */
    @Arg
    @Required(false)
    WorksheetTemplateControl mOcrControl;

    /**
     * Where the walk starts and where onBackPressed stops going up.
     */
    private File mRoot;
    /**
     * The folder now on screen. open() sets it and onBackPressed moves to its parent.
     */
    private File mCurrentDir;
    private TextView mTvPath;
    private TextView mTvConfirm;
    private LocalFileAdapter mAdapter;
    /**
     * Absolute paths of the checked files, kept in the order they were checked. A LinkedHashSet
     * keeps that order and ignores duplicates. The set is handed to the adapter in every open(),
     * so checks survive moving between folders.
     */
    protected final Set<String> mChecked = new LinkedHashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_select;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    protected boolean isMultiSelect() {
        return false;
    }

    /**
     * The folder the picker starts in.
     */
    protected File rootDir() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    protected void setView() {
        setTitle(R.string.kc_select_local_file);
        mTvPath = (TextView) findViewById(R.id.tv_path);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // The confirm button only appears when several files can be picked.
        mTvConfirm.setVisibility(isMultiSelect() ? View.VISIBLE : View.GONE);
        RxViewUtil.clicks(mTvConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Confirming with nothing checked shows the prompt instead of passing an empty
                // list, since onFilesPicked reads the first element.
                if (mChecked.isEmpty()) {
                    showMsg(R.string.kc_select_local_file);
                } else {
                    // A copy of the set, so later toggles do not change the list already handed
                    // over.
                    onFilesPicked(new ArrayList<>(mChecked));
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocalFileAdapter(this, isMultiSelect());
        mAdapter.setListener(new LocalFileAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(File file) {
                if (file.isDirectory()) {
                    open(file);
                } else if (isMultiSelect()) {
                    String path = file.getAbsolutePath();
                    // remove() returns false when the path was not checked, so this one call
                    // toggles: a checked path is removed and an unchecked one is added.
                    if (!mChecked.remove(path)) {
                        mChecked.add(path);
                    }
                    renderConfirm();
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<String> picked = new ArrayList<>();
                    picked.add(file.getAbsolutePath());
                    onFilesPicked(picked);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Shows the count once before any click, which starts at 0.
        renderConfirm();
    }

    @Override
    protected void initData() {
        // rootDir() is read once here. A subclass can override it to start in another folder.
        mRoot = rootDir();
        open(mRoot);
    }

    private void renderConfirm() {
        mTvConfirm.setText(getString(R.string.kc_select_file_done, mChecked.size()));
    }

    void open(File dir) {
        mCurrentDir = dir;
        mTvPath.setText(dir.getAbsolutePath());
        // listFiles() returns null when the folder can't be read, and that leaves the list empty.
        File[] entries = dir.listFiles();
        List<File> files = new ArrayList<>();
        if (entries != null) {
            for (File entry : Arrays.asList(entries)) {
                // Names starting with a dot are hidden entries and are skipped, folders included.
                if (entry.getName().startsWith(".")) {
                    continue;
                }
                // Folders are always kept so the user can go down into them. The extension filter
                // applies only to files.
                if (entry.isDirectory() || accepts(entry.getName())) {
                    files.add(entry);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders sort before files. Within each group names compare ignoring case, so
                // "A.pdf" comes before "b.txt".
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        mAdapter.setData(files, mChecked);
    }

    private boolean accepts(String name) {
        if (mExtensionList == null || mExtensionList.isEmpty()) {
            return true;
        }
        String ext = FileUtil.getFileExtension(name).toLowerCase(Locale.ROOT);
        for (String wanted : mExtensionList) {
            // One leading dot is dropped and the comparison ignores case, so ".PDF" and "pdf" name
            // the same wanted extension.
            String w = wanted.startsWith(".") ? wanted.substring(1) : wanted;
            if (w.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The picked file goes to the screen that opened the picker.
     */
    protected void onFilesPicked(List<String> paths) {
        // Only the first path goes into the event. A multi-select subclass must override this
        // method to use the rest.
        FileSelectResultEvent event = new FileSelectResultEvent(paths.get(0), mClass, mId);
        // The event carries only whether an OCR field was given, not the field itself.
        event.mIsOcrControl = mOcrControl != null;
        MDEventBus.getBus().post(event);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes up one folder unless the screen is at the root or the folder has no parent. In
        // either of those cases back closes the screen.
        if (mCurrentDir != null && mRoot != null && !mCurrentDir.equals(mRoot) && mCurrentDir.getParentFile() != null) {
            open(mCurrentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
