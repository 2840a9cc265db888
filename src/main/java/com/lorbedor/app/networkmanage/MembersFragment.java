/*
 * Lists the names of one department's members in a plain ListView, backed by an ArrayAdapter over
 * the names list. refresh sends the department id to the members endpoint, and onSuccess replaces
 * names with the names in the reply. clearData resets both the department and the list. The host
 * sets the public department field before calling refresh.
 */
package com.lorbedor.app.networkmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.entity.Common_User;
import com.lorbedor.app.models.Department;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of one department (department, set before refresh).
 */
public class MembersFragment extends NetworkManageFragment {

    /**
     * Starts as an empty Department rather than null. refresh skips while its departmentID is
     * null.
     */
    public Department department = new Department();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private NetworkRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list itself is the root view, so no layout file is inflated.
        ListView listView = new ListView(getActivity());
        rootView = listView;
        // The adapter wraps names directly. Rows update by changing that list and then calling
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void refresh() {
        // Returns when the fragment is detached or has no department id, since there is nothing to
        // ask for.
        if (!isAdded() || department == null || department.departmentID == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id is sent as setValue with type "1". The reply's "members" key is parsed as a list
        // of Common_User.
        params.put("setValue", department.departmentID);
        params.put("type", "1");
        request = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/group/getDeartmentWorkSiteMembers"))
                .params(params)
                .key("members")
                .resultType(List.class)
                .model(Common_User.class)
                .build();
        // The request is kept so that onSuccess can match replies by its tag. A newer refresh
        // replaces it, so replies to older requests are dropped.
        executeRequest(request);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        if (request != null && tag.equals(request.getTag())) {
            // Clearing before filling makes a new reply replace the rows rather than append to
            // them. A null reply leaves the list empty.
            names.clear();
            if (obj != null) {
                for (Common_User user : (List<Common_User>) obj) {
                    names.add(user.getName());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forgets the department and its members (back to the department list).
     */
    public void clearData() {
        // Resets to a new Department rather than null, so the field stays non-null for callers.
        department = new Department();
        names.clear();
        // adapter is null before onCreateView, so this check allows clearing before the view
        // exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
