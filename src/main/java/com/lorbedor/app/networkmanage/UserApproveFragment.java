/*
 * Lists pending users by name, fetched from the examine-users endpoint with the page type as the
 * request type. loadData runs on every onResume, so the list reloads each time the page returns to
 * the front. onSuccess stores the whole reply on the host UserApproveListActivity, then rebuilds
 * the parallel users and names lists. A tap starts UserApproveActivity with that position's user
 * and the page type.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.entity.ExamineUser;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users waiting for approval: join requests (type JOIN_APPROVE) or log-off requests
 * (DEL_APPROVE). The answer also says whether joining needs approval (isAudit), which the screen
 * keeps for its settings; a tap opens the request.
 */
public class UserApproveFragment extends NetworkManageFragment {

    /**
     * users and names stay in step: names[i] labels users[i], and the click handler relies on that
     * to pick the right user.
     */
    private final List<ExamineUser> users = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private NetworkRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        rootView = listView;
        // The adapter shows only names; the tapped position indexes into users.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UserApproveActivity.class);
                intent.putExtra("user", users.get(position));
                // The type tells the request screen whether it handles a join request or a log-off
                // request.
                intent.putExtra("type", getType());
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from a request screen opened
        // from here.
        loadData();
    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // The page type is sent as "type" and selects which pending users come back.
        params.put("type", String.valueOf(getType()));
        request = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/user/getExamineUsers"))
                .params(params)
                .resultClass(ExamineUser.class)
                .build();
        // request is kept so that onSuccess can match replies by its tag.
        executeRequest(request);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        // Ignores replies to other or older requests and any reply that is not an ExamineUser.
        if (request == null || !tag.equals(request.getTag()) || !(obj instanceof ExamineUser)) {
            return;
        }
        ExamineUser result = (ExamineUser) obj;
        // Only a UserApproveListActivity host receives the reply. Under another host the reply is
        // not stored, but the list still fills.
        if (getActivity() instanceof UserApproveListActivity) {
            ((UserApproveListActivity) getActivity()).user = result;
        }
        // Both lists are cleared together so they stay aligned. A reply whose users list is null
        // leaves the page empty.
        users.clear();
        names.clear();
        if (result.users != null) {
            users.addAll(result.users);
        }
        for (ExamineUser user : users) {
            names.add(user.name);
        }
        adapter.notifyDataSetChanged();
    }
}
