/*
 * Dagger members injector for NodeDetailActivity. It holds a provider of the presenter, and on
 * each injectMembers call it takes one instance from the provider and assigns it to the activity's
 * mPresenter field. The static injectMPresenter does only the assignment, so a caller can set the
 * field from an instance it already has.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.INodeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of NodeDetailActivity from the given providers.
 */
public final class NodeDetailActivity_MembersInjector implements MembersInjector<NodeDetailActivity> {
    private final Provider<INodeDetailPresenter> mPresenterProvider;

    public NodeDetailActivity_MembersInjector(Provider<INodeDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NodeDetailActivity> create(Provider<INodeDetailPresenter> mPresenterProvider) {
        return new NodeDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NodeDetailActivity instance) {
        // The provider is asked once per injected activity; whether this returns a shared
        // presenter or a new one depends on how the provider's binding is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(NodeDetailActivity instance, INodeDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
