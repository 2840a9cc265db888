/*
 * Runs the folder picker as a stack of SelectFolderFragment pages in one container. initData shows
 * the top page, each opened folder pushes a new page titled with the folder's name, and back pops
 * to the previous page. The page on top of mStack decides which folder confirm reports, so mStack
 * must match what the container shows. Confirm answers with an event on MDEventBus and finishes,
 * not with an activity result.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectFolderForMoveEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.Stack;

import rx.functions.Action1;

/**
 * Picks a knowledge folder, one level per page: my files and the shared folders at the top, then
 * the folders inside. "Select" takes the folder on show. mFor 1 (move a file or folder) answers
 * with KcSelectFolderForMoveEvent; mFor 2 (save a file into the knowledge center, with the name
 * the user may change) and 3 (upload local files) with KcSelectUploadFolderEvent.
 */
@RequireBundler
public class SelectFolderActivity extends BaseActivityV2 implements SelectFolderFragment.Host {

    public static final int FOR_MOVE = 1;
    public static final int FOR_SAVE = 2;
    public static final int FOR_UPLOAD = 3;

    @Arg
    @Required(false)
    int mFor;

    @Arg
    @Required(false)
    boolean mShowChangeFileName;

    @Arg
    @Required(false)
    String mSaveFileName;

    /**
     * Holds the pages in the order they were opened. The top element is the page on show, and its
     * mNode is the current folder.
     */
    private final Stack<SelectFolderFragment> mStack = new Stack<>();
    private EditText mEtFileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.kc_select_folder);
        mEtFileName = (EditText) findViewById(R.id.et_file_name);
        // The name box shows only when mShowChangeFileName is set, and confirm reads it only then.
        mEtFileName.setVisibility(mShowChangeFileName ? View.VISIBLE : View.GONE);
        mEtFileName.setText(mSaveFileName);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        RxViewUtil.clicks(tvConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                confirm();
            }
        });
    }

    @Override
    protected void initData() {
        show(Bundler.selectFolderFragment().create());
    }

    private void show(SelectFolderFragment fragment) {
        // Pushing before the replace keeps the top of mStack equal to the fragment just put into
        // R.id.fl_container.
        mStack.push(fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onOpenFolder(Node folder) {
        setTitle(folder.node_name);
        show(Bundler.selectFolderFragment().mNode(folder).create());
    }

    @Override
    public void onPickFile(Node file) {
    }

    @Override
    public boolean isPicked(Node file) {
        return false;
    }

    /**
     * The folder on show; the top page is no folder.
     */
    Node currentFolder() {
        return mStack.isEmpty() ? null : mStack.peek().getNode();
    }

    void confirm() {
        Node folder = currentFolder();
        // The top page has no folder, so confirm only shows a prompt there and the screen stays
        // open.
        if (folder == null) {
            showMsg(R.string.kc_select_folder);
            return;
        }
        if (mFor == FOR_MOVE) {
            MDEventBus.getBus().post(new KcSelectFolderForMoveEvent(folder, 1));
        } else {
            String name = mShowChangeFileName ? mEtFileName.getText().toString().trim() : null;
            MDEventBus.getBus().post(new KcSelectUploadFolderEvent(folder, name, mFor));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // With two or more pages, back drops the top page and puts the previous one back. The
        // title is restored to that page's node name, or to the picker title on the top page where
        // the node is null. With a single page, the default back handling leaves the screen.
        if (mStack.size() > 1) {
            mStack.pop();
            Fragment top = mStack.peek();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, top).commit();
            Node node = mStack.peek().getNode();
            setTitle(node != null ? node.node_name : getString(R.string.kc_select_folder));
        } else {
            super.onBackPressed();
        }
    }
}
