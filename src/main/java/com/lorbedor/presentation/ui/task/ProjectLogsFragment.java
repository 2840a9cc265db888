/*
 * Ties a TaskLogFragment to one folder: initInjector injects the presenter, copies the companyId
 * and folderId arguments into the fields, then passes folderId to the presenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The log tab of a project: who changed what in it, newest first.
 */
@RequireBundler
public class ProjectLogsFragment extends TaskLogFragment {

    @Arg(optional = true)
    String companyId;

    @Arg
    String folderId;

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // This must come after Bundler.inject, or folderId would still be unset here.
        mPresenter.setFolderId(folderId);
    }
}
