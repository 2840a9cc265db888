/*
 * Lists the network's groups in a ListView and opens a group's members when a row is tapped.
 * loadData builds a request from the shared params, adds the screen's status and the chosen kind,
 * and runs it. onSuccess puts the result into groups only when its tag matches the latest request.
 * The adapter and the click handler both read that one list. The kind is remembered, so a load
 * asked for before the view exists runs once onCreateView is called.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The network's groups, open (type 1) or closed (type 0), filtered by the kind the screen picks
 * and the search words in params; a tap opens the group's members.
 */
public class GroupListFragment extends NetworkManageFragment {

    /** Filters sent with every load ("keywords" while searching). */
    public final Map<String, String> params = new HashMap<>();
    /**
     * Shared by the adapter and the row click, so a position in the list is an index here.
     */
    private final List<Group> groups = new ArrayList<>();
    private GroupAdapter adapter;
    /**
     * The latest request; onSuccess compares its tag to decide whether a response applies.
     */
    private NetworkRequest request;
    /**
     * The last kind asked for; it stays 0 until loadData is called.
     */
    private int kind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // rootView is set before loadData, so the fragment's view exists by the time the request
        // runs.
        rootView = listView;
        adapter = new GroupAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GroupUserListActivity.class);
                intent.putExtra("group", groups.get(position));
                // The screen's type goes to the member list as "status", the same value sent with
                // the load.
                intent.putExtra("status", getType());
                startActivity(intent);
            }
        });
        // Loads the remembered kind, which catches up on any loadData call made before the
        // fragment was attached.
        loadData(kind);
        return rootView;
    }

    /**
     * Loads the groups of this kind (0 all, 1 public, 2 private…) with the current filters.
     */
    public void loadData(int kind) {
        // The kind is saved before the isAdded check, so a call made while detached is not lost.
        this.kind = kind;
        if (!isAdded()) {
            return;
        }
        // Works on a copy, so "status" and "type" never get into params and the search words stay
        // the only shared filter. For example, with getType() 1, kind 2 and a search, it sends
        // keywords, status=1 and type=2.
        Map<String, String> sent = new HashMap<>(params);
        sent.put("status", String.valueOf(getType()));
        sent.put("type", String.valueOf(kind));
        request = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/group/getGroups"))
                .params(sent)
                .key("groups")
                .resultType(List.class)
                .model(Group.class)
                .build();
        // Each call replaces request, so a later load makes responses to earlier loads stop
        // matching.
        executeRequest(request);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        // A response whose tag differs from the latest request's is ignored, which also keeps
        // other requests of the fragment out of this list.
        if (request != null && tag.equals(request.getTag())) {
            // Clearing first makes each response replace the list rather than add to it; a null
            // result leaves the list empty.
            groups.clear();
            if (obj != null) {
                // The request asked for a List of Group under the "groups" key, which is why this
                // cast holds.
                groups.addAll((List<Group>) obj);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Group getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; only a new row is inflated.
            View row = convertView != null ? convertView : View.inflate(getActivity(), R.layout.gen2_item_text, null);
            // A missing user or post count is shown as "0", so the subtitle format always gets two
            // values.
            Group group = getItem(position);
            ((TextView) row.findViewById(R.id.gen2_item_title)).setText(group.getName());
            ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(
                    getString(R.string.gen2_group_counts, group.getUser_count() != null ? group.getUser_count() : "0",
                            group.getPost_count() != null ? group.getPost_count() : "0"));
            return row;
        }
    }
}
