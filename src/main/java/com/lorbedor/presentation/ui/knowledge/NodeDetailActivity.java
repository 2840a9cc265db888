/*
 * Shows the details of one knowledge node, found by the nodeId the activity was started with.
 * initInjector gets the presenter from the knowledge Dagger component and then copies nodeId from
 * the launch extras through Bundler. initData passes that id to the presenter, which answers
 * through renderNode and renderLocation. Both callbacks write into the views looked up in setView,
 * so setView must have run before either of them is called.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.presenter.INodeDetailPresenter;
import com.lorbedor.presentation.ui.knowledge.view.INodeDetailView;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The details of a knowledge file or folder: name, size, creator, creation time and where it is
 * (the folder it is in).
 */
@RequireBundler
public class NodeDetailActivity extends BaseActivityV2 implements INodeDetailView {

    /**
     * Filled by Bundler.inject from the "node_id" extra and passed to the presenter unchanged; it
     * stays null when the launcher never set it, because the Builder leaves a null id out of the
     * extras.
     */
    @Arg
    String nodeId;

    @Inject
    INodeDetailPresenter mPresenter;

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvSize;
    private TextView mTvCreator;
    private TextView mTvCreateTime;
    private TextView mTvLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_detail;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Reads the launch extras into nodeId, which must be set before initData sends it to the
        // presenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.kc_node_detail);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvSize = (TextView) findViewById(R.id.tv_size);
        mTvCreator = (TextView) findViewById(R.id.tv_creator);
        mTvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
    }

    @Override
    protected void initData() {
        mPresenter.getNodeDetail(nodeId);
    }

    @Override
    public void renderNode(Node node) {
        mTvName.setText(node.node_name);
        // A folder gets the fixed folder icon and no size. A file gets an icon that FileUtil picks
        // from its name, and its size formatted by FileUtil.
        if (node.type == Node.TYPE_FOLDER) {
            mIvIcon.setImageResource(R.drawable.wenjianjia_2);
            // The size text is cleared rather than left alone, so a view reused for a folder shows
            // no stale size.
            mTvSize.setText("");
        } else {
            mIvIcon.setImageResource(FileUtil.getFileTypeImgRes(node.node_name));
            mTvSize.setText(FileUtil.getFormatSize(node.size));
        }
        // A node without a creator shows an empty creator line instead of throwing on the null
        // createUser.
        mTvCreator.setText(node.createUser != null ? node.createUser.fullName : "");
        mTvCreateTime.setText(node.create_time);
    }

    @Override
    public void renderLocation(Node parent) {
        // A null parent is shown as the "my file" label, so a node with no parent folder still
        // gets a location.
        mTvLocation.setText(parent != null ? parent.node_name : getString(R.string.my_file));
    }
}
