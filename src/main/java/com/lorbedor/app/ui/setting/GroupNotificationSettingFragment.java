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

import butterknife.Bind;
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
import java.util.List;

/**
 * Lists the joined groups with a push switch for each. Loading starts once the view exists, and
 * tapping the failure layout retries.
 */
public class GroupNotificationSettingFragment extends BaseFragment {

    private Unbinder mUnbinder;

    @Bind(R.id.rv_groups)
    RecyclerView mRvGroups;
    @Bind(R.id.layout_null)
    RelativeLayout mLayoutNull;
    @Bind(R.id.layout_no_data)
    RelativeLayout mLayoutNoData;

    private GroupNotificationSettingAdapter adapter;
    private NetworkRequest groupsRequest;
    private PushSettingParams pushParams = new PushSettingParams();
    NetworkRequest pushRequest;

    List<SessionGroupNotification> groups = new ArrayList<>();

    public static GroupNotificationSettingFragment newInstance() {
        return new GroupNotificationSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_notification_setting, container, false);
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
        // The adapter holds the groups field itself. onSuccess refills that list in place instead
        // of replacing it, so the adapter keeps seeing it.
        adapter = new GroupNotificationSettingAdapter(getActivity(), groups);
        mRvGroups.setLayoutManager(linearLayoutManager);
        mRvGroups.setAdapter(adapter);
    }

    /**
     * Rebuilds groupsRequest before executing it, so the tag compared in onSuccess and onFailure
     * is that of the latest request.
     */
    @Override
    public void refreshData() {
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


    public void requestGroups() {
        groupsRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/webchat/joinedgroups"))
                .itemClass(SessionGroupNotification.class)
                .containerClass(List.class)
                .build();
    }

    /**
     * Only builds the request and does not send it. onSuccess reads pushParams back instead of the
     * response, so these fields must still hold the values of the request that succeeded.
     */
    public void setGroupPush(String sessionId, boolean isPush) {
        pushParams.id = sessionId;
        pushParams.isPush = isPush;
        pushRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/webchat/setgrouppush"))
                .params(pushParams)
                .build();
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        super.onSuccess(tag, obj, headerCode);
        // Responses are told apart by tag. The null checks cover a reply arriving when only one of
        // the two requests has been built.
        if (groupsRequest != null && tag.equals(groupsRequest.getTag())) {
            mRvGroups.setVisibility(View.VISIBLE);
            mLayoutNull.setVisibility(View.GONE);

            // The request was built with a List container of SessionGroupNotification items, so
            // obj arrives as that list.
            List<SessionGroupNotification> groupsList = (List<SessionGroupNotification>) obj;
            groups.clear();
            groups.addAll(groupsList);
            adapter.notifyDataSetChanged();
        } else if (pushRequest != null && tag.equals(pushRequest.getTag())) {
            // Announces the changed session id and push flag to other receivers through an
            // app-wide broadcast.
            Intent intent = new Intent("broadcast_group_notification_changed");
            Session session = new Session();
            session.setId(pushParams.id);
            session.setIsPush(pushParams.isPush);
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
        } else if (pushRequest != null && tag.equals(pushRequest.getTag())) {
            Toastor.showToast(App.getContext(), R.string.set_failed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment doesn't keep the destroyed view tree.
        mUnbinder.unbind();
    }
}
