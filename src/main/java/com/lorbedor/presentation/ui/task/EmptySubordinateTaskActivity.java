/*
 * Shows a fixed message screen: a title and a message text, both taken from string resources. It
 * takes no launch arguments and binds no presenter, and initData loads nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Said when the current user has no subordinates whose tasks could be shown.
 */
@RequireBundler
public class EmptySubordinateTaskActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_message;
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
        // Nothing shown here depends on launch arguments or loaded data, so the screen looks the
        // same every time it opens.
        setTitle(R.string.task_subordinate_list);
        ((TextView) findViewById(R.id.tv_task_message)).setText(R.string.task_subordinate_empty);
    }

    @Override
    protected void initData() {
    }
}
