package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The finished uploads page of the transfer list, under the name Bundler.uploadedFragment builds.
 */
@RequireBundler
public class UploadedFragment extends com.lorbedor.presentation.ui.knowledge.service.UploadedFragment {
}
