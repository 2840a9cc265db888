/*
 * Hosts a navigable file browser in which each folder level is a CommonFileFragment shown in
 * rl_main_container. A floating menu offers creating a folder, uploading files or uploading
 * pictures into the current node. The fields pageType, node, title and isEnable are filled by
 * Bundler.inject, and they decide the first title, whether the menu shows and the first fragment.
 * A FileStackEvent pushes a new fragment and title, and a back press pops them. An
 * UpdateFileListEvent or a newly created folder reloads the current fragment.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.FileStackEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateFileListEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFileActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.view.ICommonFileActivityView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.util.Stack;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class CommonFileActivity extends BaseActivityV2 implements ICommonFileActivityView {

    /**
     * Injected by the Dagger component in initInjector; the folder dialog asks it to create
     * folders.
     */
    @Inject
    ICommonFileActivityPresenter mPresenter;

    @BindView(R.id.v_cover)
    View mVCover;
    @BindView(R.id.fab_file_node_upload_pic)
    FloatingActionButton mFabPic;
    @BindView(R.id.fab_file_node_upload_file)
    FloatingActionButton mFabFile;
    @BindView(R.id.fab_file_node_create_folder)
    FloatingActionButton mFabFolder;
    @BindView(R.id.fam_file_node)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.rl_main_container)
    RelativeLayout mRlMainContainer;

    /**
     * Optional launch arguments that are also kept in saved instance state.
     */
    @Arg
    @Required(false)
    @State
    int pageType;

    @Arg
    @Required(false)
    @State
    Node node;

    @Arg
    @Required(false)
    @State
    String title;

    /**
     * Defaults to true; when it is false, every menu action only shows the invalid_net toast.
     */
    @Arg
    @Required(false)
    @State
    boolean isEnable = true;

    /**
     * Fragments in navigation order. The top is the one on screen, and the bottom is the first
     * page, added in initData.
     */
    private Stack<CommonFileFragment> mFragmentStack = new Stack<CommonFileFragment>();
    private CommonFileFragment currentFragment;
    private FragmentManager manager;
    /**
     * Titles kept in step with mFragmentStack, one per fragment. setView pushes the first one for
     * each known page type, and onStackChangedEvent pushes the rest.
     */
    private Stack<String> mTitleStack = new Stack<>();
    /**
     * Folder that new uploads and folders go into. It is set from node in initData and updated on
     * every navigation.
     */
    private Node currentNode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_file;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below fire
        // only between the two calls.
        MDEventBus.getBus().register(this);

        // Each known page type pushes exactly one starting title. Recent and star pages also hide
        // the floating menu, so nothing can be added from them.
        if (pageType == CommonFileFragment.PageType.MY_FILE) {
            setTitle(getString(R.string.my_file));
            mTitleStack.add(getString(R.string.my_file));
        }
        if (pageType == CommonFileFragment.PageType.RECENT_FILE) {
            setTitle(getString(R.string.use_recently));
            mTitleStack.add(getString(R.string.use_recently));
            mFabMenu.setVisibility(View.GONE);
        }
        if (pageType == CommonFileFragment.PageType.STAR_FILE) {
            setTitle(getString(R.string.star_file));
            mTitleStack.add(getString(R.string.star_file));
            mFabMenu.setVisibility(View.GONE);
        }
        if (pageType == CommonFileFragment.PageType.CHILD_NODE) {
            // A missing title becomes an empty string, so setTitle and the title stack get that
            // instead of null.
            if (title == null) {
                title = "";
            }
            setTitle(title);
            mTitleStack.add(title);
        }
        if (pageType == CommonFileFragment.PageType.ROOT_NODE) {
            if (title == null) {
                title = "";
            }
            setTitle(title);
            mTitleStack.add(title);
        }
        if (pageType == CommonFileFragment.PageType.MY_FILE_FOLDER) {
            // This type keeps whatever title the activity already has, or an empty string if it
            // has none.
            mTitleStack.add(getTitle() == null ? "" : getTitle().toString());
        }
        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {

            }

            @Override
            public void onMenuCollapsed() {

            }
        });
        RxViewUtil.clicks(mFabFolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each menu action checks isEnable first and collapses the menu in either case.
                if (!isEnable) {
                    util().toastor().showToast(getString(R.string.invalid_net));
                    mFabMenu.collapse();
                } else {
                    showCreateFolderDialog();
                    mFabMenu.collapse();
                }
            }
        });
        RxViewUtil.clicks(mFabFile).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isEnable) {
                    util().toastor().showToast(getString(R.string.invalid_net));
                    mFabMenu.collapse();
                } else {
                    // Before the picker opens, the current node gets a fixed root_id on ROOT_NODE
                    // pages or a fixed node_id on MY_FILE pages. The picker then receives that
                    // node as its target folder.
                    if (currentFragment.pageType == CommonFileFragment.PageType.ROOT_NODE) {
                        currentNode.root_id = "share_folder_id_flag";
                    }
                    if (currentFragment.pageType == CommonFileFragment.PageType.MY_FILE) {
                        currentNode.node_id = "file_node_mine_id";
                    }
                    Bundler.kcSelectLocalFileActivity()
                            .isFromHome(true)
                            .mFolder(currentNode)
                            .start(CommonFileActivity.this);
                    mFabMenu.collapse();
                }
            }
        });
        RxViewUtil.clicks(mFabPic).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isEnable) {
                    util().toastor().showToast(getString(R.string.invalid_net));
                    mFabMenu.collapse();
                } else {
                    if (currentFragment.pageType == CommonFileFragment.PageType.ROOT_NODE) {
                        currentNode.root_id = "share_folder_id_flag";
                    }
                    if (currentFragment.pageType == CommonFileFragment.PageType.MY_FILE) {
                        currentNode.node_id = "file_node_mine_id";
                    }
                    // Same marking as the file picker, then a picture picker that allows up to
                    // nine images and offers the camera.
                    Bundler.kcSelectPicActivity()
                            .isFromHome(true)
                            .mImageCount(9)
                            .mIsShowCamera(true)
                            .mFolder(currentNode)
                            .selectMode(1)
                            .start(CommonFileActivity.this);
                    mFabMenu.collapse();
                }
            }
        });
        RxViewUtil.clicks(mVCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping the cover only collapses the menu; the collapse listener then hides the
                // cover.
                mFabMenu.collapse();
            }
        });
        // Expanding the menu shows the cover and collapsing it hides the cover, so every action
        // above that collapses the menu also removes the cover.
        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                showCover();
            }

            @Override
            public void onMenuCollapsed() {
                hideCover();
            }
        });
    }

    @Override
    public void showCreateFolderDialog() {
        DialogUtil.showInputDialog(this, null,
                getString(R.string.file_folder_name),
                null,
                getString(R.string.file_folder_name_cant_be_null),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Marks the node the same way as the upload clicks before the folder is
                        // created.
                        if (currentFragment.pageType == CommonFileFragment.PageType.ROOT_NODE) {
                            currentNode.root_id = "share_folder_id_flag";
                        }
                        if (currentFragment.pageType == CommonFileFragment.PageType.MY_FILE) {
                            currentNode.node_id = "file_node_mine_id";
                        }
                        String folderName = input.toString().trim();
                        // Rejects a backslash, asterisk, angle bracket, colon or pipe anywhere in
                        // the trimmed name. For example, "a:b" shows the invalid-character
                        // message, while "Reports" goes to the presenter under currentNode. The
                        // dialog is dismissed in both cases.
                        Pattern pattern = Pattern.compile("[\\\\*<>:|]+");
                        if (pattern.matcher(folderName).find()) {
                            showMsg(R.string.file_name_with_invalid_character);
                            dialog.dismiss();
                        } else {
                            mPresenter.createNormalFolder(folderName, currentNode, null, 0, 1);
                            dialog.dismiss();
                        }
                    }
                },
                null);
    }

    @Override
    public void onCreateNormalFolderSuccess(Node node) {
        util().toastor().showToast(getString(R.string.execute_success));
        // currentFragment stays null until initData runs, hence the check.
        if (currentFragment != null) {
            currentFragment.initData();
        }
    }

    @Subscribe
    public void onNotifyEvent(UpdateFileListEvent event) {
        if (currentFragment != null) {
            currentFragment.initData();
        }
    }

    @Override
    protected void initData() {
        // currentNode stays unset when no node argument was given.
        if (node != null) {
            currentNode = node;
        }
        CommonFileFragment fragment;
        // these page types open inside a given node
        if (pageType == CommonFileFragment.PageType.CHILD_NODE || pageType == CommonFileFragment.PageType.MY_FILE_FOLDER || pageType == CommonFileFragment.PageType.ROOT_NODE || pageType == CommonFileFragment.PageType.MY_FILE) {
            fragment = Bundler.commonFileFragment().pageType(pageType).node(node).create();
        } else {
            fragment = Bundler.commonFileFragment().pageType(pageType).create();
        }
        // The first fragment is added rather than replaced, and it sits at the bottom of the
        // stack, which back navigation never pops.
        mFragmentStack.add(fragment);
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.rl_main_container, fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onStackChangedEvent(FileStackEvent event) {
        setTitle(event.title);
        // Opening a folder pushes a fragment and its title together and replaces the visible
        // fragment under event.tag. The handler uses manager, which initData sets, so the event
        // must not arrive before initData has run.
        currentFragment = Bundler.commonFileFragment().node(event.node).pageType(event.mPageType).create();
        mFragmentStack.add(currentFragment);
        mTitleStack.add(event.title);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.rl_main_container, currentFragment, event.tag);
        transaction.commit();
        currentNode = event.node;
    }

    @Override
    public void onBackPressed() {
        // Back first steps up one folder, then collapses an open menu, then falls through to the
        // default handling. For example, with two fragments stacked, back returns to the first
        // even if the menu is open; with one fragment and the menu open, back collapses the menu.
        if (mFragmentStack.size() > 1) {
            handleBackPress();
        } else if (mFabMenu.isExpanded()) {
            mFabMenu.collapse();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pops both stacks, then shows the new top fragment tagged with its title and restores the
     * title and current node from that fragment. Callers must ensure there are at least two
     * fragments, and the title stack must be at least as deep.
     */
    private void handleBackPress() {
        mFragmentStack.pop();
        mTitleStack.pop();
        currentFragment = mFragmentStack.peek();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.rl_main_container, currentFragment, mTitleStack.peek());
        transaction.commit();
        setTitle(mTitleStack.peek());
        currentNode = currentFragment.getNode();
    }

    private void showCover() {
        // Only a hidden cover is animated in and only a visible one is animated out, so repeated
        // callbacks do not restart the animation. An INVISIBLE cover is left alone by both
        // methods.
        if (mVCover.getVisibility() == View.GONE) {
            ObjectAnimator animator = AnimUtil.getCoverShowAnimator(mVCover);
            animator.start();
        }
    }

    private void hideCover() {
        if (mVCover.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = AnimUtil.getCoverHideAnimator(mVCover);
            animator.start();
        }
    }
}
