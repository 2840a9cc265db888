/*
 * Lists the chat groups the user has joined and lets each group's push notifications be switched,
 * reporting each accepted change app-wide. onCreateView binds the views, creates the adapter over
 * the shared groups list and attaches its switch listener, and onViewCreated then loads the groups
 * from /webchat/joinedgroups. setGroupPush builds a /webchat/setgrouppush request with a unique
 * tag and records its params in pendingPushes. onSuccess and onFailure tell replies apart by tag:
 * for the group load they refill groups or show the retry layout, and for a push change they send
 * a broadcast or show a toast.
 */
package com.lorbedor.app.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.lorbedor.R;
import com.lorbedor.app.adapters.GroupNotificationSettingAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.setting.params.PushSettingParams;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.SessionGroupNotification;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupNotificationSettingFragment extends BaseFragment {

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound view fields.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.rv_groups)
    RecyclerView mRvGroups;
    @BindView(R.id.layout_null)
    RelativeLayout mLayoutNull;
    @BindView(R.id.layout_no_data)
    RelativeLayout mLayoutNoData;

    private GroupNotificationSettingAdapter adapter;
    private NetworkRequest groupsRequest;
    /**
     * Numbers the push tags: the first setGroupPush call is tagged "setgrouppush1" and the second
     * "setgrouppush2", so concurrent changes don't share a tag.
     */
    private int pushCount;
    NetworkRequest pushRequest;
    /**
     * Maps each unanswered push request's tag to its params; entries go in at setGroupPush and
     * come out in onSuccess or onFailure.
     */
    private Map<String, PushSettingParams> pendingPushes = new HashMap<>();

    /**
     * The same list object the adapter receives, so onSuccess refills it in place instead of
     * replacing it.
     */
    List<SessionGroupNotification> groups = new ArrayList<>();

    public static GroupNotificationSettingFragment newInstance() {
        return new GroupNotificationSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_notification_setting, container, false);
        // Binding has to precede initRecyclerView, since mRvGroups is null until then;
        // initListener in turn needs the adapter that initRecyclerView creates.
        mUnbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    @Override
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new GroupNotificationSettingAdapter(getActivity(), groups);
        mRvGroups.setLayoutManager(linearLayoutManager);
        mRvGroups.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // Hides the retry layout before each attempt; onFailure shows it again if the load fails.
        mLayoutNull.setVisibility(View.GONE);
        requestGroups();
        executeRequest(groupsRequest);
    }

    @Override
    public void initListener() {
        adapter.setSettingListener(new GroupPushSwitchListener(this));
    }

    @OnClick(R.id.layout_null)
    public void onLayoutFailClick() {
        refreshData();
    }


    /**
     * Only builds a new request each time; refreshData then passes it to executeRequest. onSuccess
     * casts the result to a List of SessionGroupNotification.
     */
    public void requestGroups() {
        groupsRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/webchat/joinedgroups"))
                .itemClass(SessionGroupNotification.class)
                .containerClass(List.class)
                .build();
    }

    /**
     * Only builds the request and does not send it. Each request gets its own params and tag, kept
     * so onSuccess can read back the values of the request that succeeded.
     */
    public void setGroupPush(String sessionId, boolean isPush) {
        PushSettingParams params = new PushSettingParams();
        params.id = sessionId;
        params.isPush = isPush;
        pushRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/webchat/setgrouppush"))
                .params(params)
                .setTag("setgrouppush" + (++pushCount))
                .build();
        pendingPushes.put(pushRequest.getTag(), params);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        super.onSuccess(tag, obj, headerCode);
        // Responses are told apart by tag. The null check covers a reply arriving before
        // groupsRequest has been built.
        if (groupsRequest != null && tag.equals(groupsRequest.getTag())) {
            mRvGroups.setVisibility(View.VISIBLE);
            mLayoutNull.setVisibility(View.GONE);

            List<SessionGroupNotification> groupsList = (List<SessionGroupNotification>) obj;
            groups.clear();
            groups.addAll(groupsList);
            adapter.notifyDataSetChanged();
        } else if (pendingPushes.containsKey(tag)) {
            // Removing the entry handles each tag once and keeps the map from growing. The
            // broadcast carries the values of that exact request: setGroupPush("g7", false) yields
            // a Session with id "g7" and isPush false.
            PushSettingParams params = pendingPushes.remove(tag);
            Intent intent = new Intent("broadcast_group_notification_changed");
            Session session = new Session();
            session.setId(params.id);
            session.setIsPush(params.isPush);
            intent.putExtra("session", session);
            App.getInstance().sendBroadcast(intent);
        }

    }

    @Override
    public void onFailure(String tag, String errMessage) {
        super.onFailure(tag, errMessage);
        if (groupsRequest != null && tag.equals(groupsRequest.getTag())) {
            mRvGroups.setVisibility(View.GONE);
            mLayoutNull.setVisibility(View.VISIBLE);
        } else if (pendingPushes.remove(tag) != null) {
            Toastor.showToast(App.getContext(), R.string.set_failed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvGroups, mLayoutNull and mLayoutNoData through the binder's unbind.
        mUnbinder.unbind();
    }
}
