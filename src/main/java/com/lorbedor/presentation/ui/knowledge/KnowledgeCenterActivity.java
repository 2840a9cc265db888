/*
 * Shows the knowledge-center home: a header with My files, Recent and Starred entries above an
 * expandable list that groups each company's share folders, plus a floating menu to create a root
 * folder or upload files or pictures. The presenter owns the shared data: the company list, a map
 * from company id to share-folder lists, and an array of per-group loaded flags. This activity
 * reads and changes those structures in place and then calls notifyDataSetChanged on the adapter
 * built over them. Share folders load the first time their group expands. Event-bus subscriptions,
 * registered in setView and removed in onDestroy, keep the folder lists, the badge and the uploads
 * in step with other screens.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cocosw.bottomsheet.BottomSheet;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.NestedExpandableListView;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.ShareFolderAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.DeleteFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.event.NotifyBadgeEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateFileListEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateShareFolderNameEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.IKcHomeView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.LoadUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class KnowledgeCenterActivity extends BaseActivityV2 implements IKcHomeView {

    /**
     * Node id given to the My files node opened from the header. An upload whose target node
     * carries this id is sent with null parent and root ids.
     */
    public static final String FILE_NODE_MINE_ID = "file_node_mine_id";
    /**
     * Marker value for an upload location's root_id. It means the target node is itself a
     * share-folder root, so its node id is used as the root id too.
     */
    public static final String SHARE_FOLDER_ID_FLAG = "share_folder_id_flag";
    @BindView(R.id.list_view)
    NestedExpandableListView mListView;

    @Inject
    IKcActivityPresenter mPresenter;

    /**
     * Created only in loadCompanies when at least one company exists, so it stays null for an
     * empty list; refresh and onRefresh check for that.
     */
    private ShareFolderAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.v_cover)
    View mVCover;
    @BindView(R.id.list_container)
    RelativeLayout mListContainer;
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab_0)
    FloatingActionButton mFab0;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;

    /**
     * Set in onCreateOptionsMenu. updateBadge drops any badge counts that arrive before the menu
     * exists.
     */
    private TextView mBadgeTv;
    /**
     * Holds the three shortcut entries and the empty hint. loadCompanies attaches it to the
     * container directly when there are no companies, or as the list header otherwise.
     */
    private View header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_center;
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
        // Paired with unregister in onDestroy, so the Subscribe methods below stop receiving
        // events once the activity is destroyed.
        MDEventBus.getBus().register(this);
        setTitle(R.string.knowledge_center);
        initFab();
        initHeader();
        // Removes the default expand arrow from the group rows.
        mListView.setGroupIndicator(null);

        // Tapping the cover collapses the menu, and the menu listener set in initFab then hides
        // the cover.
        RxViewUtil.clicks(mVCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mFabMenu.collapse();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only groups that are already loaded are fetched again; unloaded groups still
                // load on their first expand. The loop is bounded by the map's size but uses the
                // same i to index the company list and the flag array, so these must line up one
                // entry per company.
                for (int i = 0; i < mPresenter.getExpandableData().size(); i++) {
                    if (mPresenter.getChildLoaded()[i]) {
                        //加载分享文件夹
                        Company company = mPresenter.getLocalCompaniesData().get(i);
                        String companyId = company.companyId;
                        mPresenter.getRootList(companyId, i);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The spinner is cleared as soon as the loop has requested the reloads.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the label and icon of the three menu buttons. Each click records an event key, opens
     * its screen and collapses the menu.
     */
    private void initFab() {
        mFab0.setTitle(getString(R.string.create_root_folder));
        mFab0.setIcon(R.drawable.wenjianjia_3);
        mFab1.setTitle(getString(R.string.upload_file));
        mFab1.setIcon(R.drawable.document);
        mFab2.setTitle(getString(R.string.upload_picture));
        mFab2.setIcon(R.drawable.pic);
        RxViewUtil.clicks(mFab0).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UmengBuryUtil.bury("knowledge_plus_create_share_folder");
                Bundler.createShareFolderActivity()
                        .start(KnowledgeCenterActivity.this);
                mFabMenu.collapse();
            }
        });
        RxViewUtil.clicks(mFab1).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UmengBuryUtil.bury("knowledge_plus_upload_file");
                Bundler.kcSelectLocalFileActivity()
                        .isFromHome(false)
                        .start(KnowledgeCenterActivity.this);
                mFabMenu.collapse();
            }
        });
        RxViewUtil.clicks(mFab2).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UmengBuryUtil.bury("knowledge_plus_upload_picture");
                // The picture picker opens with a limit of 9 images and the camera shown;
                // isFromHome is false, as for the file picker.
                Bundler.kcSelectPicActivity()
                        .isFromHome(false)
                        .mImageCount(9)
                        .mIsShowCamera(true)
                        .selectMode(1)
                        .start(KnowledgeCenterActivity.this);
                mFabMenu.collapse();
            }
        });
        // Fades the cover in when the menu expands and out when it collapses, so the cover's
        // visibility follows the menu state.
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

    @SuppressLint("InflateParams")
    private void initHeader() {
        // Inflated without a parent because it is later attached either to the container or as a
        // list header.
        header = LayoutInflater.from(this)
                .inflate(R.layout.layout_file_root_header, null);
        RelativeLayout myFile = (RelativeLayout) header.findViewById(R.id.item_my_file);
        RelativeLayout lastUse = (RelativeLayout) header.findViewById(R.id.item_last_use);
        RelativeLayout starFile = (RelativeLayout) header.findViewById(R.id.item_star_file);
        RxViewUtil.clicks(myFile).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The My files page gets a node whose id is FILE_NODE_MINE_ID, the id that
                // onReadyToUpload maps to null parent and root ids.
                Node node = new Node();
                node.node_id = FILE_NODE_MINE_ID;
                node.node_name = getString(R.string.my_file);
                UmengBuryUtil.bury("knowledge_my_file");
                Bundler.commonFileActivity()
                        .pageType(CommonFileFragment.PageType.MY_FILE)
                        .node(node)
                        .start(KnowledgeCenterActivity.this);
            }
        });

        RxViewUtil.clicks(lastUse).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The Recent and Starred pages get only a page type and no node.
                UmengBuryUtil.bury("knowledge_recent_use");
                Bundler.commonFileActivity()
                        .pageType(CommonFileFragment.PageType.RECENT_FILE)
                        .start(KnowledgeCenterActivity.this);
            }
        });

        RxViewUtil.clicks(starFile).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UmengBuryUtil.bury("knowledge_star_file");
                Bundler.commonFileActivity()
                        .pageType(CommonFileFragment.PageType.STAR_FILE)
                        .start(KnowledgeCenterActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts loading companies through the presenter; loadCompanies builds the list.
        mPresenter.getCompaniesFromNet(true, null);
    }

    @Override
    public void showShareFolderOptionDialog(final int groupPosition,
                                            final int childPosition) {
        // Resolves the folder from its positions: the group position picks the company, the
        // company id keys the map, and the child position indexes that company's list.
        Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
        String companyId = company.companyId;
        final ShareFolder shareFolder = mPresenter.getExpandableData().get(companyId).get(childPosition);
        BottomSheet.Builder fileBuilder = new BottomSheet.Builder(this)
                .sheet(R.menu.menu_kc_action_share_folder)
                .title(shareFolder.root_name)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_kc_share_folder_star:
                                // Asks for the opposite of the current star state; the local flag
                                // changes only in handleStarActionSuccess.
                                mPresenter.starShareFolder(shareFolder.root_id, !shareFolder.star,
                                        groupPosition, childPosition);
                                break;
                            case R.id.menu_kc_share_folder_edit:
                                Bundler.editShareFolderActivity(shareFolder.root_id, mPresenter.getLocalCompaniesData().get(groupPosition)).start(KnowledgeCenterActivity.this);
                                break;
                        }
                        return false;
                    }
                });

        // The menu resource has a single star item. For a folder that is already starred, its
        // title is swapped to the unstar text, and the menu is reached through the sheet returned
        // by show.
        if (shareFolder.star) {
            MenuItem item = fileBuilder.show().getMenu().findItem(R.id.menu_kc_share_folder_star);
            item.setTitle(getString(R.string.file_node_unstar));
        } else {
            fileBuilder.show();
        }
    }

    @Override
    public void handleStarActionSuccess(int groupPosition, int childPosition, boolean star) {
        if (star) {
            util().toastor().showToast(getString(R.string.file_node_star_success));
        } else {
            util().toastor().showToast(getString(R.string.file_node_unstar_success));
        }
        Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
        String companyId = company.companyId;
        ShareFolder shareFolder = mPresenter.getExpandableData().get(companyId).get(childPosition);
        // Writing the flag into the shared model makes the next options sheet show the correct
        // star or unstar label.
        shareFolder.star = star;
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onReadyToUpload(KcFileSelectEvent event) {
        //将 event.fileList，event.uploadLocation 转化为 UploadInfo，并交给上传服务
        boolean onlyWifi = util().preferenceManager().get("knowledge_center_only_wifi", false);
        boolean currentWifi = NetworkUtil.isActiveWifiConnected(this);
        boolean pauseOfWifi = false;
        if (onlyWifi && !currentWifi) {
            Snackbar.make(mRefreshLayout, getString(R.string.transform_only_on_wifi), Snackbar.LENGTH_LONG).show();
            pauseOfWifi = true;
        }
        ArrayList<UploadInfo> uploadInfoList = new ArrayList<>();
        for (String path : event.fileList) {
            // Pictures are tagged type 1 and every other file type 2.
            int fileType = FileUtil.isPicture(path) ? 1 : 2;
            UploadInfo uploadInfo = new UploadInfo(FileUtil.getFileName(path), path, fileType);
            // Files whose length is zero or less are dropped without any message.
            if (uploadInfo.fileLength > 0) {
                uploadInfo.size = LoadUtil.formatSize(uploadInfo.fileLength);
                // Default mapping: the parent is the target node and the root is its root_id. For
                // example, node "n1" with root_id "r1" gives parent n1 and root r1.
                uploadInfo.parentId = event.uploadLocation.node_id;
                uploadInfo.rootId = event.uploadLocation.root_id;
                // A target whose root_id is the share-folder marker is a root itself, so node "s1"
                // gives both parent s1 and root s1.
                if (event.uploadLocation.node_id != null
                        && TextUtils.equals(event.uploadLocation.root_id, SHARE_FOLDER_ID_FLAG)) {
                    //如果上传节点为分享文件夹时，转换参数
                    uploadInfo.parentId = event.uploadLocation.node_id;
                    uploadInfo.rootId = event.uploadLocation.node_id;
                }
                // Checked last, so it overrides both mappings above.
                if (event.uploadLocation.node_id != null && TextUtils.equals(event.uploadLocation.node_id, FILE_NODE_MINE_ID)) {
                    //上传路径为我的文件时，rootId 置为null, parentId置为null
                    uploadInfo.parentId = null;
                    uploadInfo.rootId = null;
                }
                if (pauseOfWifi)
                    uploadInfo.loadStatus = DownloadUploadService.STATE_WAIT_WIFI;
                uploadInfoList.add(uploadInfo);
            }
        }
        // The service starts only when at least one file passed the length check; an empty
        // selection shows no toast.
        if (uploadInfoList.size() != 0) {
            util().toastor().showToast(getString(R.string.added_upload_list));
            Bundler.downloadUploadService()
                    .toUploadInfos(uploadInfoList)
                    .start(this);
        }

    }

    @Subscribe
    public void notifyBadge(NotifyBadgeEvent event) {
        updateBadge(event.count);
    }

    private void updateBadge(int count) {
        // A missing badge view means the options menu is not created yet, so the count is ignored.
        if (mBadgeTv == null) return;
        // A count of 3 shows "3"; a count of zero or less hides the badge.
        if (count > 0) {
            mBadgeTv.setVisibility(View.VISIBLE);
            mBadgeTv.setText(String.valueOf(count));
        } else {
            mBadgeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddNodeSuccess(Node node) {
        // Posts UpdateFileListEvent so that subscribers reload their file lists; this activity has
        // no subscriber for that event.
        MDEventBus.getBus().post(new UpdateFileListEvent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_root, menu);
        MenuItem loadItem = menu.findItem(R.id.menu_loadlist);
        // The load-list item gets a custom action view that carries the badge. Clicks on that view
        // go to their own listener, which opens the transmission center just as the menu case
        // below does.
        loadItem.setActionView(R.layout.menulayout_loadlist);
        FrameLayout badgeLayout = (FrameLayout) loadItem.getActionView();
        RxViewUtil.clicks(badgeLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.transmissionCenterActivity().start(KnowledgeCenterActivity.this);
            }
        });
        mBadgeTv = (TextView) badgeLayout.findViewById(R.id.tv_badge);
        // Seeds the badge from the service's static in-progress count, because counts posted
        // before the menu existed were dropped.
        updateBadge(DownloadUploadService.sOnProgressCount);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_loadlist:
                UmengBuryUtil.bury("knowledge_send_list");
                Bundler.transmissionCenterActivity().start(this);
                break;
            case R.id.menu_set:
                UmengBuryUtil.bury("knowledge_setting");
                Bundler.knowledgeSettingActivity().start(this);
                break;
            case R.id.menu_search:
                Bundler.searchActivity(5).start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadCompanies() {
        //本地网络都无数据
        if (mPresenter.getLocalCompaniesData().size() == 0) {
            mListView.setVisibility(View.GONE);
            mListContainer.addView(header);
            header.findViewById(R.id.empty_hint_container).setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            header.findViewById(R.id.empty_hint_container).setVisibility(View.GONE);
            // The adapter holds the presenter's list, map and flag array, so in-place changes made
            // here appear after notifyDataSetChanged.
            mAdapter = new ShareFolderAdapter(mPresenter.getLocalCompaniesData(), this,
                    mPresenter.getExpandableData(),
                    mPresenter.getChildLoaded());
            mAdapter.setChildClickListener(new ShareFolderAdapter.ChildItemClickListener() {
                @Override
                public void onOptionClick(int groupPosition, int childPosition) {
                    showShareFolderOptionDialog(groupPosition, childPosition);
                }

                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
                    String companyId = company.companyId;
                    ShareFolder shareFolder = mPresenter.getExpandableData()
                            .get(companyId)
                            .get(childPosition);
                    // "empty_flag" marks the placeholder row of a company that has no folders;
                    // tapping it does nothing.
                    if (!shareFolder.root_id.equals("empty_flag")) {
                        // Builds a folder node from the share folder, using its root id as the
                        // node id and passing on the company's enabled state.
                        Node node = new Node();
                        node.node_id = shareFolder.root_id;
                        node.node_name = shareFolder.root_name;
                        node.project_id = shareFolder.project_id;
                        node.type = Node.TYPE_FOLDER;
                        boolean isEnable = mPresenter.getLocalCompaniesData().get(groupPosition).isEnabled();
                        Bundler.commonFileActivity()
                                .pageType(CommonFileFragment.PageType.ROOT_NODE)
                                .node(node)
                                .title(shareFolder.root_name)
                                .isEnable(isEnable).start(KnowledgeCenterActivity.this);
                    }
                }
            });
            mAdapter.setListView(mListView);

            mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Loads a group's folders only while its loaded flag is false, so repeated
                    // expands do not fetch again.
                    if (!mPresenter.getChildLoaded()[groupPosition]) {
                        //加载分享文件夹
                        Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
                        String companyId = company.companyId;
                        // The "project_mine" group is requested with an empty company id.
                        if (companyId.equals("project_mine")) {
                            companyId = "";
                        }
                        mPresenter.getRootList(companyId, groupPosition);
                    }
                }
            });
            // The header is added before setAdapter.
            mListView.addHeaderView(header);
            mListView.setAdapter(mAdapter);
            //展开只有一个公司的详细
            if (mPresenter.getHasOneCompany()) {
                mListView.expandGroup(1);
            }
            //本地无网络数据都只有我的文件时
            if (mPresenter.getOnlyMine()) {
                mAdapter.handleOnlyOne();
            }
        }

    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void refresh() {

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only a press with the menu closed leaves the screen.
        if (mFabMenu.isExpanded()) {
            mFabMenu.collapse();
        } else {
            super.onBackPressed();
        }
    }

    private void showCover() {
        // The visibility check keeps the show animation from restarting while the cover is already
        // shown; hideCover mirrors it.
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
    @Subscribe
    public void onFolderNameChanged(UpdateShareFolderNameEvent event) {
        // Scans every company's list, renames only the first folder whose root id matches and then
        // stops; an unknown id changes nothing.
        for (String id : mPresenter.getExpandableData().keySet()) {
            for (ShareFolder folder : mPresenter.getExpandableData().get(id)) {
                if (folder.root_id.equals(event.folderId)) {
                    folder.root_name = event.folderName;
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onNewFolder(CreateFolderEvent event) {
        for (String id : mPresenter.getExpandableData().keySet()) {
            // Adds the new folder to the list keyed by its project id; if no key matches, the
            // event is ignored.
            if (TextUtils.equals(id, event.mShareFolder.project_id)) {
                //只有空占位项时先清除
                List<ShareFolder> folders = mPresenter.getExpandableData().get(id);
                // A list that holds only the placeholder is emptied first, so the new folder does
                // not appear next to it.
                if (folders.size() == 1 && TextUtils.equals(folders.get(0).root_id, "empty_flag")) {
                    mPresenter.getExpandableData().get(id).clear();
                }
                mPresenter.getExpandableData().get(id).add(event.mShareFolder);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe
    public void onDeleteFolder(DeleteFolderEvent event) {
        for (String id : mPresenter.getExpandableData().keySet()) {
            if (TextUtils.equals(id, event.mShareFolder.project_id)) {
                // Removes the folder whose root id matches, within the list keyed by the event
                // folder's project id.
                Iterator<ShareFolder> uploadIterator = mPresenter.getExpandableData().get(id).iterator();
                while (uploadIterator.hasNext()) {
                    ShareFolder sf = uploadIterator.next();
                    if (TextUtils.equals(sf.root_id, event.mShareFolder.root_id)) {
                        uploadIterator.remove();
                        // When the removal empties the list, a placeholder is added so the group
                        // still shows a row. The break stops the iteration right after the list
                        // was changed outside the iterator.
                        if (mPresenter.getExpandableData().get(id).size() == 0) {
                            ShareFolder folder = new ShareFolder();
                            folder.root_id = "empty_flag";
                            mPresenter.getExpandableData().get(id).add(folder);
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
