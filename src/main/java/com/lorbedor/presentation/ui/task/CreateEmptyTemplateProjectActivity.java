package com.lorbedor.presentation.ui.task;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Makes a blank project (one stage), in an organisation picked on the form.
 */
@RequireBundler
public class CreateEmptyTemplateProjectActivity extends CreateProjectActivity {

    @Override
    protected void injectArguments() {
        Bundler.inject(this);
    }
}
