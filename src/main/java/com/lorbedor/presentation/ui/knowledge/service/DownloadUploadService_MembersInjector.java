/*
 * Fills DownloadUploadService's mKnowledgeViewData field from a KnowledgeViewData provider, either
 * through injectMembers or by calling the static setter with a ready value.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of DownloadUploadService from the given providers.
 */
public final class DownloadUploadService_MembersInjector implements MembersInjector<DownloadUploadService> {
    private final Provider<KnowledgeViewData> mKnowledgeViewDataProvider;

    public DownloadUploadService_MembersInjector(Provider<KnowledgeViewData> mKnowledgeViewDataProvider) {
        this.mKnowledgeViewDataProvider = mKnowledgeViewDataProvider;
    }

    public static MembersInjector<DownloadUploadService> create(Provider<KnowledgeViewData> mKnowledgeViewDataProvider) {
        return new DownloadUploadService_MembersInjector(mKnowledgeViewDataProvider);
    }

    @Override
    public void injectMembers(DownloadUploadService instance) {
        // The provider is asked once per injection, so whether services share one
        // KnowledgeViewData depends on how that provider is scoped.
        injectMKnowledgeViewData(instance, mKnowledgeViewDataProvider.get());
    }

    /**
     * Static so a value can be set directly, bypassing the provider; the field must be visible to
     * this package.
     */
    public static void injectMKnowledgeViewData(DownloadUploadService instance, KnowledgeViewData mKnowledgeViewData) {
        instance.mKnowledgeViewData = mKnowledgeViewData;
    }
}
