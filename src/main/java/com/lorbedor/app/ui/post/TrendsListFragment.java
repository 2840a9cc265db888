/*
 * Fragment listing the posts of one group or one user: newInstance stores the status and id in its
 * arguments, load() reads them back to choose the endpoint, turns each returned Post into a Row
 * for SimpleListFragment, and a row tap opens the post detail screen; a successful return from
 * that screen loads the list again.
 */
package com.lorbedor.app.ui.post;

import android.os.Bundle;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.utils.MDStringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.workarounds.bundler.Bundler;

/**
 * The posts of one group (status FILTER_GROUP, /post/v2/group) or one person (/post/v2/user):
 * the text and the author with the time; a post opens in its detail screen.
 */
public class TrendsListFragment extends SimpleListFragment {

    static final String ARG_STATUS = "status";
    static final String ARG_ID = "id";

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static TrendsListFragment newInstance(int status, String id) {
        TrendsListFragment fragment = new TrendsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void load() {
        // Any status other than FILTER_GROUP, including the default -1 when none was stored,
        // selects the user endpoint.
        int status = getArguments().getInt(ARG_STATUS, -1);
        String id = getArguments().getString(ARG_ID);
        Map<String, String> params = new HashMap<>();
        String path;
        if (status == TrendsActivity.FILTER_GROUP) {
            path = "/post/v2/group";
            // A null id is sent as an empty string rather than leaving the parameter out.
            params.put("g_id", id != null ? id : "");
        } else {
            path = "/post/v2/user";
            params.put("u_id", id != null ? id : "");
        }
        // Only a page size is sent and no offset, so the list shows a single page of up to 20
        // posts.
        params.put("pagesize", "20");
        ApiDataUtil.get(ApiUrls.getUrl(path), params, "posts", new RequestCallback<List<Post>>() {
            @Override
            public void onSuccess(String tag, List<Post> data) {
                List<Row> list = new ArrayList<>();
                if (data != null) {
                    for (Post post : data) {
                        // Each row holds the formatted text, then author and time joined by two
                        // spaces, then the avatar URL or null, then the Post itself for
                        // onRowClick; author A at 10:30 gives "A  10:30", and no user gives "
                        // 10:30".
                        String author = post.user != null ? post.user.getName() : "";
                        list.add(new Row(post.text != null ? new MDStringFormatter(post.text).format() : "",
                                author + "  " + (post.create_time != null ? post.create_time : ""),
                                post.user != null ? post.user.getAvatar() : null, post));
                    }
                }
                showRows(list);
            }

            @Override
            public void onFail(String msg) {
                showFailure(msg);
            }
        });
    }

    @Override
    protected void onRowClick(Row row, int position) {
        // The cast holds because load() stores each Post as its row's item; a post without an id
        // opens nothing.
        Post post = (Post) row.item;
        if (post.id != null) {
            startActivityForResult(Bundler.postDetailActivity(post.id).intent(getActivity()), 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used when opening the detail screen, and only RESULT_OK
        // reloads, so leaving with back, which gives RESULT_CANCELED, keeps the list as it is.
        if (requestCode == 101 && resultCode == android.app.Activity.RESULT_OK) {
            startLoad();
        }
    }
}
