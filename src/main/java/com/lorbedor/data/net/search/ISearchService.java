/*
 * Declares the Retrofit endpoints for keyword search and for listing a chat group's files, each
 * returning an RxJava 1 Observable that sends the request only when subscribed. It also holds two
 * int-constant annotations that mark which values the search parameters take. Every call passes
 * the access token as a query parameter. The paths have no leading slash, so Retrofit resolves
 * them against the base URL's path.
 */
package com.lorbedor.data.net.search;

import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRowOutData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ISearchService {

    /**
     * Both search scopes travel as plain ints. The SearchType and SearchRange marks are discarded
     * at compile time, so any int reaches the server unchecked.
     */
    @GET("v1/search/smart_search")
    Observable<GlobalSearch> smartSearch(@Query("access_token") String token,
                                         @Query("keywords") String keywords,
                                         @Query("search_type") @SearchType int searchType,
                                         @Query("search_range") @SearchRange int searchRange,
            @Query("project_id") String projectId,
                                         @Query("pageindex") int pageIndex,
                                         @Query("pagesize") int pageSize);

    /**
     * This endpoint's path and query keys are capitalised differently from smartSearch
     * ("Keywords", "PageIndex"), and they must be sent exactly as written. Sort is a bare int with
     * no constant set, and onlyTitle is serialised as "true" or "false".
     */
    @GET("v1/Search/SearchRow")
    Observable<SearchRowOutData> getSearchRows(@Query("access_token") String token,
                                               @Query("Keywords") String keywords,
                                               @Query("SearchRange") @SearchRange int searchRange,
                                               @Query("PageIndex") int pageIndex,
                                               @Query("PageSize") int pageSize,
                                               @Query("AppId") String appId,
                                               @Query("ProjectId") String projectId,
                                               @Query("Sort") int sort,
                                               @Query("OnlyTitle") boolean onlyTitle);

    /**
     * The time bounds are passed as raw strings with no format applied here. The caller must
     * already have formatted them the way the server expects.
     */
    @GET("v1/webchat/get_group_files")
    Observable<List<ChatFileEntity>> getGroupFiles(@Query("access_token") String token,
                                                   @Query("group_id") String group_id,
                                                   @Query("since_time") String since_time,
                                                   @Query("end_time") String end_time,
                                                   @Query("attachment_type") int attachment_type,
                                                   @Query("pageindex") int pageindex,
                                                   @Query("pagesize") int pagesize);

    /**
     * Source-only marker for smart_search's search_type values. The numbers are not contiguous:
     * ALL is 0, ONLY_CONTACT is negative, and the app-related values jump to 9000 and above. New
     * values must not collide with the existing ones.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType{
        int POST = 3;
        int CONTACT = 1;
        int GROUP = 2;
        int TASK = 4;
        int KNOWLEDGE = 5;
        int CHAT = 6;
        int APPS = 7;
        int ROWS = 8;
        int APP_ITEM_ROWS = 10000;
        int APP_ITEMS = 9000;
        int ALL = 0;
        int ONLY_CONTACT = -2;
        int ChatSessionAndHistory = 11000;
        int Session = 12000;
    }

    /**
     * Source-only marker for the range argument, shared by both search endpoints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchRange{
        int ALL = 0;
        int MINE = 1;
        int COMPANY = 2;
    }

}
