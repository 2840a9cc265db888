/*
 * Bundler copies the launch extras into the @Arg fields in initInjector, and no presenter is used.
 * setView checks the radio button that matches the node's current visible_type. Each later change
 * writes the new value into mNode and sets the node as a RESULT_OK result, so backing out after
 * any change still returns it.
 */
package com.lorbedor.presentation.ui.dispatch;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Who may open a knowledge file's share link: only the folder's members, or anyone with the link
 * (Node.visible_type 4). The choice is handed back as the result (the node, extra "node").
 */
public class FileDispatchAuthorityEditActivity extends BaseActivityV2 {

    public static final String RESULT_NODE = "node";
    private static final int VISIBLE_ANYONE = 4;
    private static final int VISIBLE_MEMBERS = 1;

    @Arg
    Node mNode;
    @Arg
    Class mClass;
    @Arg
    String mId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_dispatch_authority;
    }

    @Override
    protected void setView() {
        setTitle(R.string.dispatch_authority_title);
        RadioGroup group = findViewById(R.id.dispatch_authority_group);
        RadioButton anyone = findViewById(R.id.dispatch_authority_anyone);
        RadioButton members = findViewById(R.id.dispatch_authority_members);
        // A null node, or any visible_type other than 4, starts with "members" checked; a choice
        // of members then writes 1.
        if (mNode != null && mNode.visible_type == VISIBLE_ANYONE) {
            anyone.setChecked(true);
        } else {
            members.setChecked(true);
        }
        // The listener is attached after the initial check, so selecting the starting button
        // neither changes the node nor sets a result.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // With no node nothing is set, and the result stays the activity's default,
            // RESULT_CANCELED.
            if (mNode == null) {
                return;
            }
            // The node is changed in place and the result is reset on each change, so the last
            // choice before finishing is the one returned.
            mNode.visible_type = checkedId == R.id.dispatch_authority_anyone ? VISIBLE_ANYONE : VISIBLE_MEMBERS;
            setResult(RESULT_OK, new Intent().putExtra(RESULT_NODE, mNode));
        });
    }

    @Override
    protected void initData() {
    }
}
