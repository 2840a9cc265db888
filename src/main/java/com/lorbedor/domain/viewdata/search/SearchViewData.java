/*
 * Passes the two search requests straight to the search repository and hands back its observables
 * unchanged, with no mapping, caching or checks; the only state is the repository given to the
 * constructor.
 */
package com.lorbedor.domain.viewdata.search;

import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRowOutData;
import com.lorbedor.data.repository.search.ISearchRepository;

import rx.Observable;

/**
 * The global search: contacts, groups, chat messages and more in one answer, and worksheet
 * records.
 */
public class SearchViewData {

    private final ISearchRepository mSearchRepository;

    public SearchViewData(ISearchRepository searchRepository) {
        mSearchRepository = searchRepository;
    }

    public Observable<GlobalSearch> smartSearch(String keywords, int searchType, int searchRange, String projectId, int pageIndex, int pageSize) {
        return mSearchRepository.smartSearch(keywords, searchType, searchRange, projectId, pageIndex, pageSize);
    }

    /**
     * Unlike smartSearch this takes no search type but adds an app id, a sort and an only-title
     * flag, all forwarded in the same order.
     */
    public Observable<SearchRowOutData> getSearchRows(String keywords, int searchRange, int pageIndex, int pageSize, String appId, String projectId,
                                                      int sort, boolean onlyTitle) {
        return mSearchRepository.getSearchRows(keywords, searchRange, pageIndex, pageSize, appId, projectId, sort, onlyTitle);
    }
}
