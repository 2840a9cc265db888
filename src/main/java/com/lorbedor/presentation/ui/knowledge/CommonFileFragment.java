/*
 * Shows knowledge-center nodes for one page type in a list and acts on them, as the view half of
 * ICommonFilePresenter. initData picks a presenter query from pageType, and the presenter's list
 * reaches the adapter through renderList. Tapping a row previews a file or posts a FileStackEvent
 * to open a folder. The action buttons open bottom sheets for share, download, rename, star, move
 * and delete, and the On...Success callbacks then update the rows. A search field filters that
 * same list locally, and the mode field tells refresh and taps whether search hits are shown.
 * setView registers on the event bus and onDestroy unregisters.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.CommonFileAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.FileStackEvent;
import com.lorbedor.presentation.ui.knowledge.event.FinishUploadEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcPreviewChangedEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectFolderForMoveEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFilePresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.ICommonFileView;
import com.lorbedor.presentation.ui.knowledge.viewholder.FileViewHolder;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.share.ShareDialog;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@RequireBundler
public class CommonFileFragment extends BaseFragmentV2 implements ICommonFileView {

    /**
     * Upper size bound for a single-file download: 2^31, one more than Integer.MAX_VALUE. Nodes
     * whose size exceeds it are refused with a toast.
     */
    private static final long MAX_LENGTH = 2147483648L;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_main_container)
    RelativeLayout mRlMainContainer;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.search_empty_view)
    LinearLayout mLayoutNull;

    @Inject
    ICommonFilePresenter mPresenter;

    /**
     * Selects the data source in initData and the child page type in handleItemClick. It stays 0
     * when no argument is given, and 0 matches no PageType constant, so initData then issues no
     * query.
     */
    @Arg
    @State
    @Required(false)
    int pageType;

    private CommonFileAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Node picked by a move action, remembered between the menu action and the
     * KcSelectFolderForMoveEvent that the folder picker posts back.
     */
    private Node movedNode;
    /**
     * Set in onCreateOptionsMenu and null until the menu is built, which the item click handler
     * checks.
     */
    private SearchView mSearchView;

    /**
     * SEARCH while the adapter shows mSearchNodes instead of the presenter list. Refresh and item
     * clicks check it.
     */
    private @Mode int mode = Mode.NORMAL;
    /**
     * Search hits taken from the presenter list. They are rebuilt on each submit and cleared when
     * search closes.
     */
    private ArrayList<Node> mSearchNodes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_file;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter through the knowledge component, then lets Bundler restore pageType
        // and node from the arguments or the saved state.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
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
        // Paired with the unregister in onDestroy. The @Subscribe methods below receive events
        // only between the two calls.
        MDEventBus.getBus().register(this);
        setHasOptionsMenu(true);

        // The adapter starts on the presenter's current list. renderList and search later swap its
        // data with setData.
        mAdapter = new CommonFileAdapter(getActivity(), mPresenter.getLocalFile(), false);
        mAdapter.setOnFileItemClickAction(new FileViewHolder.OnFileItemClickAction() {
            @Override
            public void onClickItem(int position) {
                // The position is resolved against the list on screen, which may be search
                // results, so this call must run before the adapter is reset to the full list
                // below.
                handleItemClick(position);
                if (mSearchView == null) {
                    return;
                }
                // A tap during an open search collapses the field, restores the full list and
                // hides the no-results view, the same steps the close listener takes.
                if (!mSearchView.isIconified() && mode == Mode.SEARCH) {
                    mSearchView.setIconified(true);
                    mAdapter.setData(mPresenter.getLocalFile());
                    mSearchNodes.clear();
                    mLayoutNull.setVisibility(View.GONE);
                    mode = Mode.NORMAL;
                }
            }

            @Override
            public void onClickAction(int position) {
                handleActionClick(position);
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In search mode a pull only stops the spinner, so a reload cannot replace the
                // results on screen.
                if (mode == Mode.SEARCH) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    initData();
                }
            }
        });
    }

    private void handleActionClick(int position) {
        // Node types other than TYPE_FILE and TYPE_FOLDER open no dialog.
        int nodeType = mAdapter.getItem(position).type;
        if (nodeType == Node.TYPE_FILE) {
            showFileActionDialog(position);
        }
        if (nodeType == Node.TYPE_FOLDER) {
            showFolderActionDialog(position);
        }
    }

    private void handleItemClick(final int position) {
        final Node selectedNode = mAdapter.getItem(position);
        if (selectedNode.type == Node.TYPE_FILE) {
            // A picture opens in a gallery of every picture file in the presenter list, starting
            // at the tapped one. Other files get a single-file preview.
            if (FileUtil.isPicture(selectedNode.node_name)) {
                // Observable.just emits the whole list once. RxUtil.filter is given a predicate
                // that keeps picture files, and subscribe receives the resulting list.
                Observable.just(mPresenter.getLocalFile())
                        .compose(RxUtil.< Node > filter(new Func1<Node, Boolean>() {
                            @Override
                            public Boolean call(Node node) {
                                return node.type == Node.TYPE_FILE &&
                                        FileUtil.isPicture(node.node_name);
                            }
                        }))
                        .subscribe(new Action1<List<Node>>() {
                            @Override
                            public void call(List<Node> nodes) {
                                // Search results are the same Node objects as the presenter list,
                                // so the tapped node is found here even while a search is shown.
                                PreviewUtil.previewImagesForKC(getActivity(), nodes, nodes.indexOf(selectedNode));
                            }
                        });
            } else {
                PreviewUtil.previewFileForKC(getActivity(), selectedNode);
            }
        } else if (selectedNode.type == Node.TYPE_FOLDER) {
            // Opening a folder is delegated: the event carries the folder name as title, the next
            // page type, the node itself and its id as tag.
            FileStackEvent event = new FileStackEvent();
            event.title = selectedNode.node_name;
            // Folders on CHILD_NODE or ROOT_NODE pages open as CHILD_NODE. From any other page,
            // for example STAR_FILE (4) or MY_FILE (1), they open as MY_FILE_FOLDER.
            int nextLevelPageType = PageType.CHILD_NODE;
            if (pageType != PageType.CHILD_NODE && pageType != PageType.ROOT_NODE) {
                nextLevelPageType = PageType.MY_FILE_FOLDER;
            }
            event.mPageType = nextLevelPageType;
            event.node = selectedNode;
            event.tag = selectedNode.node_id;
            MDEventBus.getBus().post(event);
        }
    }

    @Override
    protected void initData() {
        // At most one branch matches, since the constants are distinct. The folder types pass this
        // fragment's node id and differ only in the RootNodeType they send, and ROOT_NODE and
        // CHILD_NODE pages send the same request.
        if (pageType == PageType.MY_FILE) {
            mPresenter.getMyFile("", "", 0, 0);
        }
        if (pageType == PageType.RECENT_FILE) {
            mPresenter.getRecentFile("");
        }
        if (pageType == PageType.STAR_FILE) {
            mPresenter.getStarFile("", 0, 0);
        }
        if (pageType == PageType.MY_FILE_FOLDER) {
            mPresenter.getFilesByFolderId(node.node_id, RootNodeType.MY_FILE, null, 0, 0);
        }
        if (pageType == PageType.CHILD_NODE) {
            mPresenter.getFilesByFolderId(node.node_id, RootNodeType.ROOT_NODE, null, 0, 0);
        }
        if (pageType == PageType.ROOT_NODE) {
            mPresenter.getFilesByFolderId(node.node_id, RootNodeType.ROOT_NODE, null, 0, 0);
        }
    }

    @Override
    public void renderList() {
        // Fresh data ends search mode.
        if (mode != Mode.NORMAL) {
            mode = Mode.NORMAL;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty view and hides the recycler, and the adapter keeps
        // its old data.
        if (mPresenter.getLocalFile() == null || mPresenter.getLocalFile().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(mPresenter.getLocalFile());
        }
    }

    @Subscribe
    public void onSelectedMoveToFolderEvent(KcSelectFolderForMoveEvent event) {
        // Ignored when no move is pending or when the chosen folder is the moved node itself.
        if (movedNode != null && !TextUtils.equals(movedNode.node_id, event.mNode.node_id)) {
            String moveToId = event.mNode.node_id;
            // The id "file_node_mine_id" is sent to the presenter as an empty target id.
            if (TextUtils.equals(event.mNode.node_id, "file_node_mine_id")) {
                moveToId = "";
            }
            mPresenter.moveNode(movedNode.node_id, moveToId, event.locationType);
        }
    }

    @Override
    public void showFileActionDialog(final int position) {
        // The listener reads the node again by position when an item is picked, so it acts on
        // whatever row sits at that position at that moment.
        BottomSheet.Builder fileBuilder = new BottomSheet.Builder(getActivity())
                .sheet(R.menu.menu_kc_action_file)
                .title(mAdapter.getItem(position).node_name)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    @Instrumented
                    public boolean onMenuItemClick(MenuItem item) {
                        VdsAgent.onMenuItemClick(this, item);
                        final Node tempNode = mAdapter.getItem(position);
                        switch (item.getItemId()) {
                            case R.id.menu_kc_file_share:
                                showShareDialog(tempNode);
                                break;
                            case R.id.menu_kc_file_download:
                                // When checkNet fails the user is warned, but the download still
                                // goes ahead: it is queued in STATE_WAIT_WIFI instead of being
                                // refused.
                                boolean useNet = checkNet();
                                if (!useNet) {
                                    showMsg(getString(R.string.transform_only_on_wifi));
                                }
                                // Size is checked before permission. For example, a node of size
                                // 2^31 + 1 is refused even if can_download is true.
                                if (tempNode.size > MAX_LENGTH) {
                                    util().toastor().showToast(getString(R.string.file_too_large));
                                } else if (!tempNode.can_download) {
                                    util().toastor().showToast(R.string.no_permission);
                                } else {
                                    ArrayList<DownloadInfo> tmp = new ArrayList<>();
                                    DownloadInfo downloadInfo = DownloadInfo.getDownloadInfo(tempNode);
                                    if (!useNet) {
                                        downloadInfo.loadStatus = DownloadUploadService.STATE_WAIT_WIFI;
                                    }
                                    tmp.add(downloadInfo);
                                    util().toastor().showToast(getString(R.string.added_download_list));
                                    // The service is started with a one-element list, through the
                                    // same entry point that loadDataForDownload uses for folders.
                                    Bundler.downloadUploadService()
                                            .toDownloadInfos(tmp).start(getActivity());
                                }
                                break;
                            case R.id.menu_kc_file_detail:
                                Bundler.nodeDetailActivity(tempNode.node_id).start(getActivity());
                                break;
                            case R.id.menu_kc_file_rename:
                                showFileRenameDialog(tempNode, position);
                                break;
                            case R.id.menu_kc_file_star:
                                // Requests the opposite of the current star flag.
                                // OnStarOptionSuccess writes the result back into the node.
                                mPresenter.starFile(position, tempNode.node_id, !tempNode.star);
                                break;
                            case R.id.menu_kc_file_move:
                                // The move finishes later: the picker started with mFor(1) answers
                                // with a KcSelectFolderForMoveEvent, which
                                // onSelectedMoveToFolderEvent handles.
                                movedNode = tempNode;
                                Bundler.selectFolderActivity().mFor(1).start(getActivity());
                                break;
                            case R.id.menu_kc_file_delete:
                                showDeleteDialog(tempNode, position);
                                break;
                        }
                        // Returning false leaves any further handling of the click to the bottom
                        // sheet.
                        return false;
                    }
                });
        // show() must come first because the menu exists only on the shown sheet. For starred
        // nodes the star item is then retitled to unstar.
        if (mAdapter.getItem(position).star) {
            fileBuilder.show().getMenu().findItem(R.id.menu_kc_file_star).setTitle(getString(R.string.file_node_unstar));
        } else {
            fileBuilder.show();
        }
    }

    @Override
    public void showFolderActionDialog(final int position) {
        BottomSheet.Builder folderBuilder = new BottomSheet.Builder(getActivity())
                .sheet(R.menu.menu_kc_action_folder)
                .title(mAdapter.getItem(position).node_name)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    @Instrumented
                    public boolean onMenuItemClick(MenuItem item) {
                        VdsAgent.onMenuItemClick(this, item);
                        final Node tempNode = mAdapter.getItem(position);
                        switch (item.getItemId()) {
                            case R.id.menu_kc_folder_download:
                                // Unlike a single file, a folder download is refused outright when
                                // checkNet fails.
                                boolean isNetAvailable = checkNet();
                                if (!isNetAvailable) {
                                    util().toastor().showToast(getString(R.string.transform_only_on_wifi));
                                } else if (!tempNode.can_download) {
                                    util().toastor().showToast(R.string.no_permission);
                                } else {
                                    // The presenter fetches the folder's contents by this position
                                    // string. An empty string is reported as an empty folder and
                                    // nothing is requested.
                                    String pos = tempNode.position;
                                    if (TextUtils.isEmpty(pos)) {
                                        util().toastor().showToast(R.string.file_center_folder_empty);
                                    } else {
                                        mPresenter.getFilesByPosition(pos);
                                    }
                                }
                                break;
                            case R.id.menu_kc_folder_detail:
                                Bundler.nodeDetailActivity(tempNode.node_id).start(getActivity());
                                break;
                            case R.id.menu_kc_folder_rename:
                                showFolderRenameDialog(tempNode, position);
                                break;
                            case R.id.menu_kc_folder_move:
                                movedNode = tempNode;
                                Bundler.selectFolderActivity().mFor(1).start(getActivity());
                                break;
                            case R.id.menu_kc_folder_delete:
                                showDeleteDialog(tempNode, position);
                                break;
                        }
                        return false;
                    }
                });
        folderBuilder.show();
    }

    /**
     * Returns false only when the "knowledge_center_only_wifi" preference is on and no active
     * Wi-Fi is connected. With the preference off (default false) it returns true with any
     * connection or with none.
     */
    public boolean checkNet() {
        boolean onlyWifi = util()
                .preferenceManager()
                .get("knowledge_center_only_wifi", false);
        boolean wifiConnected = NetworkUtil.isActiveWifiConnected(getActivity());
        return !onlyWifi || wifiConnected;
    }

    @Override
    public void showShareDialog(Node node) {
        ShareUtil.Builder b = new ShareUtil.Builder(getActivity())
                .mText(node.node_name)
                .mImageId(R.drawable.icon_share_knowledge)
                .mUrl(node.share_url);
        new ShareDialog(getActivity(), b.build()).show();
    }

    @Override
    public void OnMoveNodeSuccess() {
        initData();
    }

    @Override
    public void loadDataForDownload(List<Node> nodes) {
        // An empty list stops here. Further down only file nodes are queued and subfolders are
        // skipped, so a list that holds only folders is also reported as empty.
        if (nodes.size() == 0) {
            showMsg(getString(R.string.folder_is_empty));
            return;
        }

        // useWifi becomes true when checkNet fails, and then every queued entry waits for Wi-Fi
        // instead of starting.
        boolean useWifi = false;
        boolean isWifiConnected = checkNet();
        if (!isWifiConnected) {
            showMsg(getString(R.string.transform_only_on_wifi));
            useWifi = true;
        }

        ArrayList<DownloadInfo> downloadInfos = new ArrayList<>();
        for (Node node : nodes) {
            if (node.type == Node.TYPE_FILE) {
                DownloadInfo downloadInfo = DownloadInfo.getDownloadInfo(node);
                if (useWifi) {
                    downloadInfo.loadStatus = DownloadUploadService.STATE_WAIT_WIFI;
                }
                downloadInfos.add(downloadInfo);
            }
        }

        if (downloadInfos.size() == 0) {
            util().toastor().showToast(getString(R.string.folder_is_empty));
            return;
        }

        util().toastor().showToast(getString(R.string.added_download_list));
        Bundler.downloadUploadService()
                .toDownloadInfos(downloadInfos)
                .start(getActivity());

    }

    @Override
    public void showDownloadFolderFailed() {
        util().toastor().showToast(R.string.folder_download_fail);
    }

    @Override
    public void OnDeleteFileSuccess(int position) {
        // The node shown at the position leaves the presenter list and the search results. The
        // empty view then follows the adapter count.
        Node node = mAdapter.getItem(position);
        mPresenter.getLocalFile().remove(node);
        mSearchNodes.remove(node);
        mAdapter.notifyItemRemoved(position);

        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnStarOptionSuccess(int position, boolean isStar) {
        if (isStar) {
            util().toastor().showToast(getString(R.string.file_node_star_success));
        } else {
            util().toastor().showToast(getString(R.string.file_node_unstar_success));
        }
        // Only the node's flag changes, with no adapter refresh. showFileActionDialog reads the
        // flag to title the star item.
        mAdapter.getItem(position).star = isStar;
    }

    @Override
    public void onRenameFileSuccess(int position, String name) {
        // The new name is written into the adapter's node in place, and only that row is redrawn.
        mAdapter.getItem(position).node_name = name;
        mAdapter.notifyItemChanged(position);
        util().toastor().showToast(getString(R.string.modify_success));
    }

    @Override
    public void showFolderRenameDialog(final Node node, final int position) {
        DialogUtil.showInputDialog(getActivity(), getString(R.string.rename_folder_name), "",
                node.node_name, "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        dialog.dismiss();
                        // Folder names are sent trimmed, with no extension handling.
                        mPresenter.renameFile(position, node.node_id, input.toString().trim());
                    }
                }, null);
    }

    @Override
    public void showFileRenameDialog(final Node node, final int position) {
        // The dialog is prefilled with the name minus its extension, and the extension is added
        // back on submit.
        final String hint = FileUtil.getFileNameWithoutExtension(node.node_name);
        DialogUtil.showInputDialog(getActivity(), getString(R.string.rename_file_name), "",
                hint, "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        dialog.dismiss();
                        // For example, input " q3 " for a node whose extension FileUtil reads as
                        // pdf is sent as "q3.pdf".
                        mPresenter.renameFile(position, node.node_id,
                                input.toString().trim() + "." + FileUtil.getFileExtension(node.node_name));
                    }
                }, null);
    }

    @Override
    public void showDeleteDialog(final Node node, final int position) {
        // The prompt is the confirm text, then the word for file or folder, then the quoted name
        // and a full-width question mark.
        String type = getString(R.string.file);
        if (node.type == Node.TYPE_FOLDER) {
            type = getString(R.string.folder);
        }
        DialogUtil.showSimpleDialog(getActivity(), null,
                getString(R.string.file_node_delete_confirm) + type + " \"" + node.node_name + "\"？",
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The position is passed along so that OnDeleteFileSuccess removes the
                        // same row.
                        mPresenter.deleteFile(node.node_id, position);
                    }
                });
    }

    @Subscribe
    public void onUploadFinish(FinishUploadEvent event) {
        // A finished upload reloads the page so that the new files appear.
        initData();
    }

    @Override
    public void onDestroy() {
        // Ends the registration made in setView, so events no longer reach a destroyed fragment.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            mSearchView = (SearchView) searchItem.getActionView();
            if (mSearchView != null) {
                // Integer.MAX_VALUE lets the expanded field take the full toolbar width.
                mSearchView.setMaxWidth(Integer.MAX_VALUE);

                // Keep the keyboard from switching to fullscreen extract mode
                mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                final AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchView.findViewById(R.id.search_src_text);
                try {
                    //辅助光标
                    searchTextView.setHint(R.string.node_list_search_hint);
                    // Reflection sets a private TextView field to the custom cursor drawable. It
                    // sits inside try because the field may be absent on some platform versions,
                    // and any failure is only logged.
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }

                mSearchView.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Only reports the click to VdsAgent. Expanding the field is left to
                        // SearchView.
                        VdsAgent.onClick(this, v);
                    }
                });
                mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        // Closing search restores the full presenter list, drops the old hits and
                        // hides the no-results view.
                        mAdapter.setData(mPresenter.getLocalFile());
                        mSearchNodes.clear();
                        mLayoutNull.setVisibility(View.GONE);
                        mode = Mode.NORMAL;
                        // Returning false keeps SearchView's default collapse behaviour.
                        return false;
                    }
                });
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Filtering runs only on submit. Typing alone changes nothing.
                        handleSearchResult(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Case-sensitive substring match over the presenter list that skips nodes without a name. For
     * example, the query "Plan" matches "Q3 Plan.doc" but not "plan.doc", and an empty query
     * matches every named node. An empty result shows mLayoutNull.
     */
    private void handleSearchResult(String query) {
        mSearchNodes.clear();
        for (Node node : mPresenter.getLocalFile()) {
            if (node.node_name != null && node.node_name.contains(query)) {
                mSearchNodes.add(node);
            }
        }
        mAdapter.setData(mSearchNodes);
        if (mSearchNodes.size() == 0) {
            mLayoutNull.setVisibility(View.VISIBLE);
        } else {
            mLayoutNull.setVisibility(View.GONE);
        }
        // Set last, so that from now on refresh and item clicks treat the adapter as showing
        // search results.
        mode = Mode.SEARCH;
    }

    @Override
    public void finishParentActivity() {
        finishView();
    }

    @Subscribe
    public void onBackFromPreviewEvent(KcPreviewChangedEvent event) {
        // Returning from a preview reloads the page and picks up any change made there.
        initData();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Folder whose contents the folder page types load. initData reads its node_id.
     */
    @State
    @Required(false)
    @Arg
    Node node;

    public Node getNode() {
        return node;
    }

    /**
     * Source-only int constants for the root kind passed to getFilesByFolderId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RootNodeType {
        //我的文件
        int MY_FILE = 1;
        //基层根目录
        int ROOT_NODE = 2;
    }

    /**
     * Source-only int constants for pageType. 0 is not among them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
        //我的文件
        int MY_FILE = 1;
        //子文件夹
        int CHILD_NODE = 2;
        //我的文件的某一个文件夹
        int MY_FILE_FOLDER = 3;
        //星标文件
        int STAR_FILE = 4;
        //最近文件
        int RECENT_FILE = 5;
        //根目录
        int ROOT_NODE = 6;
    }

    /**
     * Values for the mode field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int NORMAL = 0;
        int SEARCH = 1;
    }

}
