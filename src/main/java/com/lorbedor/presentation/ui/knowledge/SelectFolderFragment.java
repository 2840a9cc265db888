/*
 * Loads one level of knowledge nodes, lists it, and forwards taps to the hosting activity, which
 * must implement Host. initData picks the source from mNode: the built top level, the my-files
 * list, or the children of mNode's node_id. All three sources go through the same schedulers,
 * lifecycle binding and error handling before render filters the result. showFiles is the single
 * switch between folder picking and file picking: it adds the recently used entry at the top and
 * keeps non-folder nodes in render.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.KCNodeAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * One level of the knowledge folders to pick from. Without mNode it is the top: my files, then the
 * shared folders (personal ones, then those of each organisation); otherwise the folders inside
 * mNode (and, in the file picker, its files). Taps go to the hosting screen (Host).
 */
@RequireBundler
public class SelectFolderFragment extends BaseFragmentV2 {

    /**
     * node_id of the "recently used" entry at the top of the file picker.
     */
    public static final String RECENT_NODE_ID = "kc_recent_files";

    /**
     * Null means the top level. Bundler.inject fills it from the arguments, and the host reads it
     * back through getNode to know which folder a page shows.
     */
    @Arg
    @Required(false)
    Node mNode;

    @Inject
    KnowledgeViewData mKnowledgeViewData;

    @Inject
    CompanyViewData mCompanyViewData;

    protected KCNodeAdapter mAdapter;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_node;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * The file picker shows files as well as folders.
     */
    protected boolean showFiles() {
        return false;
    }

    public Node getNode() {
        return mNode;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        mTvEmpty = (TextView) getRootView().findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new KCNodeAdapter(getActivity(), false);
        mAdapter.setClickListener(new KCNodeAdapter.OnNodeClickListener() {
            @Override
            public void onClick(Node node) {
                // The hosting activity is cast to Host here and in render, so a host that does not
                // implement it fails with a ClassCastException.
                Host host = (Host) getActivity();
                // Folders, including the entries built for the top level, are opened by the host.
                // Any other node type counts as a file pick, and the list is redrawn after the
                // host handles it.
                if (node.type == Node.TYPE_FOLDER) {
                    host.onOpenFolder(node);
                } else {
                    host.onPickFile(node);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAction(Node node) {
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Observable<List<Node>> nodes;
        if (mNode == null) {
            nodes = topLevel();
        } else if (KnowledgeCenterActivity.FILE_NODE_MINE_ID.equals(mNode.node_id)) {
            nodes = mKnowledgeViewData.getMyFiles("", "", 0, 0);
        } else {
            nodes = mKnowledgeViewData.getNodes(mNode.node_id, CommonFileFragment.RootNodeType.ROOT_NODE, null, 0, 0);
        }
        // Applies RxUtil's schedulers, ties the stream to the fragment's destroy event and hands
        // errors to RxUtil.error. render only ever receives a successfully loaded list.
        nodes.compose(RxUtil.<List<Node>>applyAsySchedulers())
                .compose(this.<List<Node>>bindToDestroyEvent())
                .compose(RxUtil.<List<Node>>error(this))
                .subscribe(new SimpleSubscriber<List<Node>>() {
                    @Override
                    public void onNext(List<Node> list) {
                        render(list);
                    }
                });
    }

    private Observable<List<Node>> topLevel() {
        // A failed company refresh becomes an empty company list. The top level then still lists
        // the built entries and the roots for the first, empty project id.
        return mCompanyViewData.refreshCompanies(false)
                .onErrorReturn(new Func1<Throwable, List<Company>>() {
                    @Override
                    public List<Company> call(Throwable throwable) {
                        return new ArrayList<>();
                    }
                })
                .flatMap(new Func1<List<Company>, Observable<ShareFolder>>() {
                    @Override
                    public Observable<ShareFolder> call(List<Company> companies) {
                        // The ids begin with the empty string, followed by each company id except
                        // Company.MY_FRIEND_COMPANY, in list order. For example, companies [A,
                        // MY_FRIEND_COMPANY, B] give ["", A, B].
                        List<String> projectIds = new ArrayList<>();
                        projectIds.add("");
                        for (Company company : companies) {
                            if (!Company.MY_FRIEND_COMPANY.equals(company.companyId)) {
                                projectIds.add(company.companyId);
                            }
                        }
                        // concatMap runs one getRootList call at a time, so the roots stay grouped
                        // and ordered by project id. A failure in any of these calls is not caught
                        // here, so the whole top level goes to RxUtil.error.
                        return Observable.from(projectIds).concatMap(new Func1<String, Observable<ShareFolder>>() {
                            @Override
                            public Observable<ShareFolder> call(String projectId) {
                                return mKnowledgeViewData.getRootList(projectId).flatMap(new Func1<List<ShareFolder>, Observable<ShareFolder>>() {
                                    @Override
                                    public Observable<ShareFolder> call(List<ShareFolder> folders) {
                                        return Observable.from(folders);
                                    }
                                });
                            }
                        });
                    }
                })
                .map(new Func1<ShareFolder, Node>() {
                    @Override
                    public Node call(ShareFolder folder) {
                        // Each shared root becomes a folder Node whose node_id is its root_id, so
                        // opening it later asks getNodes for that root id.
                        Node node = new Node();
                        node.node_id = folder.root_id;
                        node.root_id = folder.root_id;
                        node.node_name = folder.root_name;
                        node.project_id = folder.project_id;
                        node.type = Node.TYPE_FOLDER;
                        return node;
                    }
                })
                .toList()
                .map(new Func1<List<Node>, List<Node>>() {
                    @Override
                    public List<Node> call(List<Node> roots) {
                        // The built entries come first. In the file picker with two roots the
                        // result is [my files, recently used, root 1, root 2]; the folder picker
                        // omits the recent entry.
                        List<Node> top = new ArrayList<>();
                        top.add(topEntry(KnowledgeCenterActivity.FILE_NODE_MINE_ID, getString(R.string.my_file)));
                        if (showFiles()) {
                            top.add(topEntry(RECENT_NODE_ID, getString(R.string.use_recently)));
                        }
                        top.addAll(roots);
                        return top;
                    }
                });
    }

    /**
     * Only the id, name and folder type are set, so root_id and project_id stay unset on these
     * entries.
     */
    private static Node topEntry(String id, String name) {
        Node node = new Node();
        node.node_id = id;
        node.node_name = name;
        node.type = Node.TYPE_FOLDER;
        return node;
    }

    private void render(List<Node> list) {
        List<Node> shown = new ArrayList<>();
        Host host = (Host) getActivity();
        for (Node node : list) {
            // Folders always stay, and other nodes stay only when showFiles is true. A
            // folder-picker list [folder, file] therefore shows just [folder].
            if (node.type == Node.TYPE_FOLDER || showFiles()) {
                // Folders are always unselected. Each kept file's isSelected is recomputed from
                // the host, overwriting any earlier value.
                node.isSelected = node.type != Node.TYPE_FOLDER && host.isPicked(node);
                shown.add(node);
            }
        }
        mAdapter.setData(shown);
        // The empty text shows whenever nothing was kept, even if the loaded list held files that
        // the folder picker dropped.
        mTvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The screen hosting the pages.
     */
    public interface Host {
        void onOpenFolder(Node folder);

        /**
         * Called for a tap on any node that is not a folder. isPicked is asked for each kept
         * non-folder node every time a list is rendered.
         */
        void onPickFile(Node file);

        boolean isPicked(Node file);
    }
}
