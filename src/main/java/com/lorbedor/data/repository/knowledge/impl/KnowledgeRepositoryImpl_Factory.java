/*
 * Dagger factory for KnowledgeRepositoryImpl. The constructor only stores the two providers; the
 * asserts reject null only when assertions are enabled. Each get() call reads both providers,
 * service proxy then global entity, and passes them to a new instance. Nothing is cached between
 * calls, so any reuse comes from how the providers themselves are scoped.
 */
package com.lorbedor.data.repository.knowledge.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeRepositoryImpl_Factory implements Factory<KnowledgeRepositoryImpl> {

    private final Provider<ApiServiceProxy> serviceProxyProvider;
    private final Provider<GlobalEntity> globalEntityProvider;

    public KnowledgeRepositoryImpl_Factory(Provider<ApiServiceProxy> serviceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
        assert serviceProxyProvider != null;
        this.serviceProxyProvider = serviceProxyProvider;
        assert globalEntityProvider != null;
        this.globalEntityProvider = globalEntityProvider;
    }

    @Override
    public KnowledgeRepositoryImpl get() {
        return new KnowledgeRepositoryImpl(serviceProxyProvider.get(), globalEntityProvider.get());
    }

    public static Factory<KnowledgeRepositoryImpl> create(Provider<ApiServiceProxy> serviceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
        return new KnowledgeRepositoryImpl_Factory(serviceProxyProvider, globalEntityProvider);
    }
}
