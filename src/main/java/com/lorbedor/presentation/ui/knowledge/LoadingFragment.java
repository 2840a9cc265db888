package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The running transfers page of the transfer list, under the name Bundler.loadingFragment builds.
 */
@RequireBundler
public class LoadingFragment extends com.lorbedor.presentation.ui.knowledge.service.LoadingFragment {
}
