/*
 * Builds one parameter map for every search, holding keywords, search_type, pageindex and a fixed
 * pagesize of 20, and sends it with ApiDataUtil.get; the reply always arrives as a GlobalSearch.
 * The paged searches share page, which hands the reply to a Pick that takes one list out of it.
 * Documents, pictures and questions therefore reuse search_type 3 and differ only in the list they
 * pick. Every success path turns a null reply or list into an empty one. The suggestions are kept
 * in SPUtil under one key as a JSON array of strings.
 */
package com.lorbedor.app.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.GlobalSearch;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.PostDoc;
import com.lorbedor.app.models.PostFaq;
import com.lorbedor.app.models.PostImg;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The global search (/search/smart_search): everything found for the keywords, a few of each
 * kind, or one kind page by page (search_type 1 users, 2 groups, 3 posts with their documents,
 * pictures and questions, 4 tasks). The keywords searched last are kept as suggestions.
 */
public class SearchApi {

    static final String KEY_KEYWORDS = "gen2_search_keywords";
    static final int MAX_KEYWORDS = 10;
    static final int PAGE_SIZE = 20;

    private SearchApi() {
    }

    /**
     * The keywords searched, the latest first.
     */
    public static List<String> getKeywords() {
        // Nothing stored yet, or an empty value, gives an empty list without parsing.
        String stored = SPUtil.getString(KEY_KEYWORDS, "");
        if (TextUtils.isEmpty(stored)) {
            return new ArrayList<>();
        }
        try {
            List<String> keywords = JSON.parseArray(stored, String.class);
            return keywords != null ? keywords : new ArrayList<String>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps the keywords first among the suggestions (once; at most ten are kept).
     */
    public static void saveKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = getKeywords();
        // Removing first keeps each keyword once, so searching a word already stored moves it to
        // the front.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // Keeps the newest ten. With ten stored, a new word makes eleven, and the last, oldest one
        // is dropped.
        while (keywords.size() > MAX_KEYWORDS) {
            keywords.remove(keywords.size() - 1);
        }
        SPUtil.putString(KEY_KEYWORDS, JSON.toJSONString(keywords));
    }

    /**
     * Everything found for the keywords.
     */
    public static void search(String keywords, final RequestCallback<GlobalSearch> callback) {
        // search_type 0 and page 1 ask for the mixed result; a null reply becomes an empty
        // GlobalSearch.
        ApiDataUtil.get(ApiUrls.getUrl("/search/smart_search"), params(keywords, 0, 1), new RequestCallback<GlobalSearch>() {
            @Override
            public void onSuccess(String tag, GlobalSearch data) {
                callback.onSuccess(tag, data != null ? data : new GlobalSearch());
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    public static void searchUsers(final RequestCallback<List<User>> callback, String keywords, int pageIndex) {
        page(keywords, 1, pageIndex, callback, new Pick<User>() {
            @Override
            List<User> from(GlobalSearch result) {
                return result.getUsers() != null ? result.getUsers().getUsers() : null;
            }
        });
    }

    public static void searchGroups(final RequestCallback<List<Group>> callback, String keywords, int pageIndex) {
        page(keywords, 2, pageIndex, callback, new Pick<Group>() {
            @Override
            List<Group> from(GlobalSearch result) {
                return result.getGroups() != null ? result.getGroups().getGroups() : null;
            }
        });
    }

    public static void searchPosts(final RequestCallback<List<Post>> callback, String keywords, int pageIndex) {
        page(keywords, 3, pageIndex, callback, new Pick<Post>() {
            @Override
            List<Post> from(GlobalSearch result) {
                return result.getPosts() != null ? result.getPosts().getPosts() : null;
            }
        });
    }

    public static void searchTasks(final RequestCallback<List<Task>> callback, String keywords, int pageIndex) {
        page(keywords, 4, pageIndex, callback, new Pick<Task>() {
            @Override
            List<Task> from(GlobalSearch result) {
                return result.getTasks() != null ? result.getTasks().getTasks() : null;
            }
        });
    }

    public static void searchDocs(final RequestCallback<List<PostDoc>> callback, String keywords, int pageIndex) {
        // Documents come from a posts search (search_type 3); only the document list is taken from
        // the reply.
        page(keywords, 3, pageIndex, callback, new Pick<PostDoc>() {
            @Override
            List<PostDoc> from(GlobalSearch result) {
                return result.getPostDocs() != null ? result.getPostDocs().getPostDocs() : null;
            }
        });
    }

    public static void searchPics(final RequestCallback<List<PostImg>> callback, String keywords, int pageIndex) {
        // Same posts search as searchDocs; only the picture list is taken.
        page(keywords, 3, pageIndex, callback, new Pick<PostImg>() {
            @Override
            List<PostImg> from(GlobalSearch result) {
                return result.getPostImgs() != null ? result.getPostImgs().getPostImgs() : null;
            }
        });
    }

    public static void searchFaqs(final RequestCallback<List<PostFaq>> callback, String keywords, int pageIndex) {
        // Same posts search again; only the question list is taken.
        page(keywords, 3, pageIndex, callback, new Pick<PostFaq>() {
            @Override
            List<PostFaq> from(GlobalSearch result) {
                return result.getPostFaqs() != null ? result.getPostFaqs().getPostFaqs() : null;
            }
        });
    }

    /**
     * Takes one kind's list out of a GlobalSearch. It may return null, which page turns into an
     * empty list.
     */
    abstract static class Pick<T> {
        abstract List<T> from(GlobalSearch result);
    }

    private static <T> void page(String keywords, int searchType, int pageIndex,
                                 final RequestCallback<List<T>> callback, final Pick<T> pick) {
        ApiDataUtil.get(ApiUrls.getUrl("/search/smart_search"), params(keywords, searchType, pageIndex),
                new RequestCallback<GlobalSearch>() {
                    @Override
                    public void onSuccess(String tag, GlobalSearch data) {
                        // pick runs only on a non-null reply; a null reply and a null list both
                        // reach the callback as an empty list.
                        List<T> items = data != null ? pick.from(data) : null;
                        callback.onSuccess(tag, items != null ? items : new ArrayList<T>());
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    private static Map<String, String> params(String keywords, int searchType, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        // A null keyword is sent as an empty string. Every page asks for PAGE_SIZE items, so page
        // 2 with 20 per page asks for the items after the first 20.
        params.put("keywords", keywords != null ? keywords : "");
        params.put("search_type", String.valueOf(searchType));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        return params;
    }
}
