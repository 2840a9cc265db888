package com.lorbedor.presentation.ui.task;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The stage settings of a project under its older entry (same page, same arguments).
 */
@RequireBundler
public class ProjectBoardSettingActivity extends NewProjectBoardSettingActivity {
}
