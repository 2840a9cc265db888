/*
 * Dagger members injector for SaveLinkActivity. It holds a provider of KnowledgeViewData, and on
 * each injectMembers call it takes one instance from the provider and assigns it to the activity's
 * mKnowledgeViewData field. The static injectMKnowledgeViewData does only the assignment, so a
 * caller can set the field from an instance it already has.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SaveLinkActivity from the given providers.
 */
public final class SaveLinkActivity_MembersInjector implements MembersInjector<SaveLinkActivity> {
    private final Provider<KnowledgeViewData> mKnowledgeViewDataProvider;

    public SaveLinkActivity_MembersInjector(Provider<KnowledgeViewData> mKnowledgeViewDataProvider) {
        this.mKnowledgeViewDataProvider = mKnowledgeViewDataProvider;
    }

    public static MembersInjector<SaveLinkActivity> create(Provider<KnowledgeViewData> mKnowledgeViewDataProvider) {
        return new SaveLinkActivity_MembersInjector(mKnowledgeViewDataProvider);
    }

    @Override
    public void injectMembers(SaveLinkActivity instance) {
        // The provider is asked once per injected activity; the binding's scope decides whether
        // this returns a shared instance or a new one.
        injectMKnowledgeViewData(instance, mKnowledgeViewDataProvider.get());
    }

    public static void injectMKnowledgeViewData(SaveLinkActivity instance, KnowledgeViewData mKnowledgeViewData) {
        instance.mKnowledgeViewData = mKnowledgeViewData;
    }
}
