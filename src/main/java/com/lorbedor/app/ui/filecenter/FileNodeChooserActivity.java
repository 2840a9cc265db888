/*
 * A chooser built on FileNodesActivity's browsing. It swaps in a FileNodeChooserAdapter and hides
 * fam. It shows a label plus cancel and confirm buttons, and confirm shows how many nodes are
 * selected against maxCount. The start node comes from the "fileNode" extra, or a root node if
 * that extra is absent. Confirm returns the adapter's selected nodes under the same "fileNode" key
 * with RESULT_OK. Cancel just finishes.
 */
package com.lorbedor.app.ui.filecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.adapters.FileNodeChooserAdapter;
import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.utils.ResUtil;

import java.util.ArrayList;

public class FileNodeChooserActivity extends FileNodesActivity {
    public static final String MAX_FILE_NODE_COUNT = "max_file_node_count";
    int maxCount;

    public static void actionStart(Activity activity, FileNode fileNode, int requestCode, int maxCount) {
        Intent intent = new Intent(activity, FileNodeChooserActivity.class);
        intent.putExtra("fileNode", fileNode);
        intent.putExtra(MAX_FILE_NODE_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the caller passed no count.
        maxCount = getIntent().getIntExtra(MAX_FILE_NODE_COUNT, 1);
    }

    @Override
    public void initView() {
        super.initView();
        fam.setVisibility(View.GONE);
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText(R.string.select_a_file);
        vEmptyCreateText.setVisibility(View.GONE);
        llButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rvNode.setLayoutManager(layoutManager);
        // Replaces the parent's adapter with one that tracks the selection read by refreshView and
        // onClick.
        adapter = new FileNodeChooserAdapter(this, new ArrayList<FileNode>(), false, true);
        rvNode.setAdapter(adapter);
    }

    @Override
    protected void initTopNode() {
        FileNode fileNode = (FileNode) getIntent().getSerializableExtra("fileNode");
        if (fileNode == null) {
            fileNode = ConnectionPolicy.createRootFileNode();
        } else {
            // A node supplied by the caller is set to type 1 before it becomes the stack's top.
            fileNode.setType(1);
        }
        fileNodeStack.push(fileNode);
    }

    @Override
    protected void refreshView(boolean isRefresh) {
        super.refreshView(isRefresh);
        // With two nodes selected and maxCount 3, the label reads the confirm text followed by
        // (2/3).
        tvConfirm.setText(ResUtil.getStringRes(R.string.confirm) + "(" + adapter.getSelectedNodes().size() + "/" + maxCount + ")");
    }

    @Override
    public void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(new FileNodeChooserItemListener(this));
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first, so its own click targets keep working alongside cancel
        // and confirm.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_file_node_cancel:
                finish();
                break;
            case R.id.tv_file_node_confirm:
                Intent data = new Intent();
                // The result uses the same "fileNode" key as the input extra.
                data.putExtra("fileNode", adapter.getSelectedNodes());
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything or calling super, so this screen's options menu
        // stays empty.
        return true;
    }
}
