/*
 * A file picker that spans several levels of folders. Each level is a fragment in fl_container,
 * and mStack records them in order: initData shows the first page, onOpenFolder pushes a page for
 * the opened folder, and onBackPressed returns to the page below until only the first is left. The
 * page fragments call onPickFile and isPicked through SelectFolderFragment.Host, and all pages
 * share the one selection list, matched by node_id. confirm() posts NodeSelectResultEvent with a
 * copy of the picks plus mClass and mId, then closes the picker.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Stack;

import rx.functions.Action1;

/**
 * Picks up to limit knowledge files (my files, recently used, shared folders; one level per page).
 * "Done" hands them to the screen (mClass, mId) that opened the picker (NodeSelectResultEvent).
 */
@RequireBundler
public class SelectFileActivity extends BaseActivityV2 implements SelectFolderFragment.Host {

    /**
     * Any value of 0 or less means no cap, because onPickFile enforces the limit only when it is
     * above 0; when the extra is absent it stays 0.
     */
    @Arg
    @Required(false)
    int limit;

    /**
     * Copied unchanged into the result event together with mId.
     */
    @Arg
    @Required(false)
    Class mClass;

    @Arg
    @Required(false)
    String mId;

    /**
     * The OCR field the files are picked for (null: an attachment).
     */
    @Arg
    @Required(false)
    WorksheetTemplateControl mOcrControl;

    /**
     * Where the files will be attached (e.g. 1: a worksheet record of source_id).
     */
    @Arg
    @Required(false)
    int source_type;

    @Arg
    @Required(false)
    String source_id;

    /**
     * The pages in the order they were shown, with the current page on top. The fragment
     * transactions are not added to the fragment back stack, so this stack is what onBackPressed
     * walks.
     */
    private final Stack<Fragment> mStack = new Stack<>();
    /**
     * The picks from all pages together, in the order they were picked; they are compared by
     * node_id, never by reference.
     */
    private final ArrayList<Node> mPicked = new ArrayList<>();
    private TextView mTvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_file;
    }

    @Override
    protected void initInjector() {
        // Only the launch arguments are filled in; this activity has no Dagger injection and no
        // presenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.kc_select_file);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        RxViewUtil.clicks(mTvConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                confirm();
            }
        });
        // Shows the starting count of 0 on the done button.
        renderCount();
    }

    @Override
    protected void initData() {
        show(Bundler.selectFileFragment().create());
    }

    private void show(Fragment fragment) {
        mStack.push(fragment);
        // replace() swaps the page without adding it to the back stack; the popped fragments stay
        // in mStack so going back reuses them instead of recreating them.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onOpenFolder(Node folder) {
        setTitle(folder.node_name);
        // The recently-used entry is a pseudo-folder recognised by RECENT_NODE_ID, and it opens
        // its own fragment type instead of a folder listing.
        if (SelectFolderFragment.RECENT_NODE_ID.equals(folder.node_id)) {
            show(Bundler.kCRecentUsedFileFragment().create());
        } else {
            show(Bundler.selectFileFragment().mNode(folder).create());
        }
    }

    @Override
    public void onPickFile(Node file) {
        // Picking a file that is already picked (same node_id) deselects it. Removing it inside
        // the for-each loop is safe only because the method returns right away, before the
        // iterator advances again.
        for (Node node : mPicked) {
            if (node.node_id.equals(file.node_id)) {
                mPicked.remove(node);
                // Only the instance passed in is marked unselected; the Node removed from mPicked
                // may be a different object with the same id.
                file.isSelected = false;
                renderCount();
                return;
            }
        }
        // For example, with limit 3 and 3 files picked, a fourth is refused with the limit
        // message. Deselecting still works, because the toggle check above runs first.
        if (limit > 0 && mPicked.size() >= limit) {
            showMsg(getString(R.string.kc_select_file_limit, limit));
            return;
        }
        file.isSelected = true;
        mPicked.add(file);
        renderCount();
    }

    @Override
    public boolean isPicked(Node file) {
        // Matches by node_id, so a file listed on another page still shows as picked.
        for (Node node : mPicked) {
            if (node.node_id.equals(file.node_id)) {
                return true;
            }
        }
        return false;
    }

    private void renderCount() {
        // Called after every change to mPicked so the done button always shows the current count.
        mTvConfirm.setText(getString(R.string.kc_select_file_done, mPicked.size()));
    }

    void confirm() {
        // With nothing picked, a prompt is shown, no event is sent and the picker stays open.
        if (mPicked.isEmpty()) {
            showMsg(R.string.kc_select_file);
            return;
        }
        NodeSelectResultEvent event = new NodeSelectResultEvent();
        // A copy is sent, so the event's list does not change with mPicked.
        event.mSelectedNodeList = new ArrayList<>(mPicked);
        event.mClass = mClass;
        event.mId = mId;
        MDEventBus.getBus().post(event);
        finish();
    }

    @Override
    public void onBackPressed() {
        // For example, first page, then folder A, then folder B gives a stack of 3: back shows A,
        // back again shows the first page, and a third back closes the picker. The title always
        // goes back to the picker title, even when the page shown is a folder.
        if (mStack.size() > 1) {
            mStack.pop();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mStack.peek()).commit();
            setTitle(R.string.kc_select_file);
        } else {
            super.onBackPressed();
        }
    }
}
