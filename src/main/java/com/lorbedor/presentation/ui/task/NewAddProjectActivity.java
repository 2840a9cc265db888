/*
 * Hosts the project template list fragment in a single container and closes when a project edit
 * event arrives. The screen registers on the shared bus in initInjector and unregisters in
 * onDestroy, so onProjectCreated can only fire between those two calls. The fragment gets a
 * heading and ALL_TEMPLATES as its arguments.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * Starts a new project: the blank project or one of the templates. Closes once the project is
 * made.
 */
@RequireBundler
public class NewAddProjectActivity extends BaseActivityV2 {

    /** The template list shows every kind of template. */
    public static final String ALL_TEMPLATES = "-1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_fragment_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_create);
        // The fragment is added only while the container is empty. After the screen is recreated,
        // the restored fragment is kept rather than being replaced by a new one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_task_fragment, Bundler.projectTemplatesListFragment(getString(R.string.task_project_templates), ALL_TEMPLATES).create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Any EventProjectEdit posted while this screen is registered closes it, whatever project the
     * event refers to.
     */
    @Subscribe
    public void onProjectCreated(EventProjectEdit event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the screen once it is destroyed.
        MDEventBus.getBus().unregister(this);
    }
}
