/*
 * Builds the knowledge home list: initInjector fills the presenter through the Dagger knowledge
 * component, setView adds a header whose three rows open the common file page as my files, recent
 * or starred, and initData asks the presenter for the companies. The presenter calls back through
 * the IKcHomeView methods: loadCompanies puts an adapter on the list, refresh redraws,
 * handleStarActionSuccess records a changed star. The fragment, its adapter and the expand
 * listener read the presenter's company list, its folder lists keyed by companyId and its loaded
 * flags by the same group position, so these three must stay aligned.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.ShareFolderAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKcHomeView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The knowledge home inside another screen: my files, recently used and starred files, then the
 * shared folders of each company (loaded when a company opens). A folder's button stars or
 * unstars it.
 */
@RequireBundler
public class KnowledgeCenterFragment extends BaseFragmentV2 implements IKcHomeView {

    @Inject
    IKcActivityPresenter mPresenter;

    private ExpandableListView mListView;
    private ShareFolderAdapter mAdapter;
    private View mHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knowledge_center;
    }

    @Override
    protected void initInjector() {
        // bindPresenter hands back mPresenter, which is only non-null once this component
        // injection has run.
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
        mListView = (ExpandableListView) getRootView().findViewById(R.id.list_view);
        mListView.setGroupIndicator(null);
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_file_root_header, mListView, false);
        RxViewUtil.clicks(mHeader.findViewById(R.id.item_my_file)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // My files opens on a Node built here rather than loaded: only the fixed
                // FILE_NODE_MINE_ID and the localized name are set. The recent and starred pages
                // get no node at all.
                Node node = new Node();
                node.node_id = KnowledgeCenterActivity.FILE_NODE_MINE_ID;
                node.node_name = getString(R.string.my_file);
                Bundler.commonFileActivity().pageType(CommonFileFragment.PageType.MY_FILE).node(node).start(getActivity());
            }
        });
        RxViewUtil.clicks(mHeader.findViewById(R.id.item_last_use)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.commonFileActivity().pageType(CommonFileFragment.PageType.RECENT_FILE).start(getActivity());
            }
        });
        RxViewUtil.clicks(mHeader.findViewById(R.id.item_star_file)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.commonFileActivity().pageType(CommonFileFragment.PageType.STAR_FILE).start(getActivity());
            }
        });
        mHeader.findViewById(R.id.empty_hint_container).setVisibility(View.GONE);
        // The header must be added before setAdapter runs in loadCompanies; before API 19 ListView
        // rejects headers added after an adapter is set.
        mListView.addHeaderView(mHeader);
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Folder lists load lazily: expanding a group whose loaded flag is false asks the
                // presenter for that company's root list, passing the group position along; a true
                // flag skips the request.
                if (!mPresenter.getChildLoaded()[groupPosition]) {
                    mPresenter.getRootList(mPresenter.getLocalCompaniesData().get(groupPosition).companyId, groupPosition);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCompaniesFromNet(true, null);
    }

    @Override
    public void loadCompanies() {
        // A new adapter over the presenter's company list, folder map and loaded flags is built
        // each time companies are reported, replacing any earlier adapter on the list.
        mAdapter = new ShareFolderAdapter(mPresenter.getLocalCompaniesData(), getActivity(),
                mPresenter.getExpandableData(), mPresenter.getChildLoaded());
        mAdapter.setChildClickListener(new ShareFolderAdapter.ChildItemClickListener() {
            @Override
            public void onOptionClick(int groupPosition, int childPosition) {
                showShareFolderOptionDialog(groupPosition, childPosition);
            }

            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
                ShareFolder folder = mPresenter.getExpandableData().get(company.companyId).get(childPosition);
                // A folder whose root_id is the "empty_flag" marker opens nothing; any other
                // becomes a folder Node with its root id, name and project id, and the common file
                // page opens on it as ROOT_NODE, titled with the folder name and enabled only when
                // the company is.
                if (!"empty_flag".equals(folder.root_id)) {
                    Node node = new Node();
                    node.node_id = folder.root_id;
                    node.node_name = folder.root_name;
                    node.project_id = folder.project_id;
                    node.type = Node.TYPE_FOLDER;
                    Bundler.commonFileActivity().pageType(CommonFileFragment.PageType.ROOT_NODE).node(node).title(folder.root_name)
                            .isEnable(company.isEnabled()).start(getActivity());
                }
            }
        });
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refresh() {
        // Before loadCompanies has run there is no adapter, so a refresh then does nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showShareFolderOptionDialog(int groupPosition, int childPosition) {
        // Toggles the star at once: the folder found by group and child position is sent to the
        // presenter with the opposite of its current star flag, along with both positions.
        Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
        ShareFolder folder = mPresenter.getExpandableData().get(company.companyId).get(childPosition);
        mPresenter.starShareFolder(folder.root_id, !folder.star, groupPosition, childPosition);
    }

    @Override
    public void handleStarActionSuccess(int groupPosition, int childPosition, boolean star) {
        Company company = mPresenter.getLocalCompaniesData().get(groupPosition);
        // The folder's star flag is set to the new value before refresh() redraws, so the list
        // shows it and the next toggle starts from it.
        mPresenter.getExpandableData().get(company.companyId).get(childPosition).star = star;
        util().toastor().showToast(getString(star ? R.string.file_node_star_success : R.string.file_node_unstar_success));
        refresh();
    }

    @Override
    public void onAddNodeSuccess(Node node) {
        // A new node leaves the company list as it is here; only the adapter is notified.
        refresh();
    }
}
