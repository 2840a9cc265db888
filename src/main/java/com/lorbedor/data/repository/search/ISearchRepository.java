package com.lorbedor.data.repository.search;

import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRowOutData;

import rx.Observable;

/**
 * Search on the server. The implementation adds the current token.
 */
public interface ISearchRepository {

    /**
     * searchType: ISearchService.SearchType, searchRange: ISearchService.SearchRange.
     */
    Observable<GlobalSearch> smartSearch(String keywords, int searchType, int searchRange, String projectId, int pageIndex, int pageSize);

    Observable<SearchRowOutData> getSearchRows(String keywords, int searchRange, int pageIndex, int pageSize, String appId, String projectId,
                                               int sort, boolean onlyTitle);
}
