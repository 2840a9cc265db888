package com.lorbedor.app.api;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.utils.ApiDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups the signed-in user has joined (/group/my_joined, the reply's "groups"): asked for
 * anew, or, for loadGroups, the list already received while the app runs.
 */
public class GroupApi {

    private static final List<Group> sGroups = new ArrayList<>();

    private GroupApi() {
    }

    /**
     * Asks the server for the joined groups; the answer is kept for loadGroups.
     */
    public static void getGroups(final RequestCallback<List<Group>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", App.getInstance().getCurrentUser().getId());
        ApiDataUtil.get(ApiUrls.getUrl("/group/my_joined"), params, "groups", new RequestCallback<List<Group>>() {
            @Override
            public void onSuccess(String tag, List<Group> data) {
                List<Group> groups = data != null ? data : new ArrayList<Group>();
                synchronized (sGroups) {
                    sGroups.clear();
                    sGroups.addAll(groups);
                }
                callback.onSuccess(tag, groups);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    /**
     * The joined groups already received (a copy), or, when there are none yet, those from the
     * server.
     */
    public static void loadGroups(RequestCallback<List<Group>> callback) {
        List<Group> groups;
        synchronized (sGroups) {
            groups = new ArrayList<>(sGroups);
        }
        if (groups.isEmpty()) {
            getGroups(callback);
        } else {
            callback.onSuccess(null, groups);
        }
    }
}
