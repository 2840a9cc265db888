/*
 * Shows the presenter's list of recently used knowledge nodes in a RecyclerView, with a text shown
 * when the list is empty. When the hosting activity implements SelectFolderFragment.Host, a tap
 * passes the node to the host's onPickFile and each node's selected flag mirrors the host's
 * isPicked. Otherwise a tap opens the node's preview. renderList relies on setView having run,
 * since it uses mAdapter and mTvEmpty.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.adapter.KCNodeAdapter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKCRecentUsedFileView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The recently used knowledge files. In the file picker a tap picks the file (SelectFolderFragment
 * .Host); elsewhere it opens the preview.
 */
@RequireBundler
public class KCRecentUsedFileFragment extends BaseFragmentV2 implements IKCRecentUsedFileView {

    @Inject
    IKCRecentUsedFilePresenter mPresenter;

    private KCNodeAdapter mAdapter;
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
        return mPresenter;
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
                if (getActivity() instanceof SelectFolderFragment.Host) {
                    ((SelectFolderFragment.Host) getActivity()).onPickFile(node);
                    // The flag is read back from the host after onPickFile rather than flipped
                    // locally, so the row shows whatever the host decided; notifyDataSetChanged
                    // then redraws every row.
                    node.isSelected = ((SelectFolderFragment.Host) getActivity()).isPicked(node);
                    mAdapter.notifyDataSetChanged();
                } else {
                    PreviewUtil.previewNode(getActivity(), node);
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
        mPresenter.getRecentFiles();
    }

    @Override
    public void renderList(List<Node> list) {
        // A null list is treated as empty, which also makes the empty text visible.
        List<Node> shown = list != null ? list : new ArrayList<Node>();
        // Selection is recomputed from the host on every render, so a reloaded list keeps the
        // marks for nodes the host already holds.
        if (getActivity() instanceof SelectFolderFragment.Host) {
            for (Node node : shown) {
                node.isSelected = ((SelectFolderFragment.Host) getActivity()).isPicked(node);
            }
        }
        mAdapter.setData(shown);
        // For example, an empty or null list shows the text and a list of three nodes hides it.
        mTvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
