package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The finished downloads page of the transfer list, under the name Bundler.downloadedFragment
 * builds.
 */
@RequireBundler
public class DownloadedFragment extends com.lorbedor.presentation.ui.knowledge.service.DownloadedFragment {
}
