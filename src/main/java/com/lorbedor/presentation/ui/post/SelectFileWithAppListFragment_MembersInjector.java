/*
 * Dagger members injector for SelectFileWithAppListFragment. create wraps a provider of
 * APKViewData, and injectMembers asks it for a value on each call and writes that value into the
 * fragment's mApkViewData field through the static injectMApkViewData.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.domain.viewdata.apk.APKViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mApkViewData on a SelectFileWithAppListFragment from the given provider.
 */
public final class SelectFileWithAppListFragment_MembersInjector implements MembersInjector<SelectFileWithAppListFragment> {

    private final Provider<APKViewData> mApkViewDataProvider;

    public SelectFileWithAppListFragment_MembersInjector(Provider<APKViewData> mApkViewDataProvider) {
        this.mApkViewDataProvider = mApkViewDataProvider;
    }

    public static MembersInjector<SelectFileWithAppListFragment> create(Provider<APKViewData> mApkViewDataProvider) {
        return new SelectFileWithAppListFragment_MembersInjector(mApkViewDataProvider);
    }

    @Override
    public void injectMembers(SelectFileWithAppListFragment instance) {
        // The provider is asked again on every injection; the fragment gets whatever it returns at
        // that moment.
        injectMApkViewData(instance, mApkViewDataProvider.get());
    }

    /**
     * This is a plain field assignment, so mApkViewData must stay non-private and visible from
     * this package.
     */
    public static void injectMApkViewData(SelectFileWithAppListFragment instance, APKViewData mApkViewData) {
        instance.mApkViewData = mApkViewData;
    }
}
