/*
 * Forwards both search calls to the ISearchService proxy. It puts the GlobalEntity token first and
 * passes every other argument in order, unchecked and unchanged.
 */
package com.lorbedor.data.repository.search.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRowOutData;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.search.ISearchService;
import com.lorbedor.data.repository.search.ISearchRepository;

import rx.Observable;

/**
 * A thin layer over ISearchService that adds the current token.
 */
public class SearchRepositoryImpl implements ISearchRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public SearchRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private ISearchService getService() {
        return mApiServiceProxy.getProxy(ISearchService.class);
    }

    /**
     * Read per call, so the token current when smartSearch or getSearchRows is called is the one
     * sent.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<GlobalSearch> smartSearch(String keywords, int searchType, int searchRange, String projectId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded as given; nothing here bounds them, so zero or
        // negative values reach the service.
        return getService().smartSearch(getToken(), keywords, searchType, searchRange, projectId, pageIndex, pageSize);
    }

    @Override
    public Observable<SearchRowOutData> getSearchRows(String keywords, int searchRange, int pageIndex, int pageSize, String appId, String projectId,
                                                      int sort, boolean onlyTitle) {
        // sort and onlyTitle go straight through; appId and projectId may be null, since nothing
        // here replaces them.
        return getService().getSearchRows(getToken(), keywords, searchRange, pageIndex, pageSize, appId, projectId, sort, onlyTitle);
    }
}
