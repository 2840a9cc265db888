/*
 * Reads the session and group from the host activity's intent, fills the views and wires the
 * profile and history taps to onClick and the push switch to setPush. setPush sends a request
 * built from the shared pushParams. onSuccess and onFailure match the answer by that request's
 * tag. Success writes the new flag into the session and sets the activity result. Failure shows
 * the message and resets the switch to the session's value without sending again.
 */
package com.lorbedor.app.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;
import com.lorbedor.app.ui.setting.params.PushSettingParams;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Details of a chat, opened from the chat's menu through DetailActivity (the session, and for a
 * group the group, come as the activity's extras): the picture and name, the person's profile
 * (private chat), the group's push switch (group chat) and the chat history. A changed push
 * setting goes back to the chat as the result ("data": the session, "group").
 */
public class ChatUserInfoFragment extends BaseFragment {

    /**
     * The session's push flag holds the confirmed value; it changes only after the server accepts
     * a request.
     */
    Session session;
    Group group;
    private Switch mSwPush;
    /**
     * Kept to match answers by tag; each switch change replaces it, so only the newest request's
     * answer is matched.
     */
    NetworkRequest pushRequest;
    /**
     * Reused for every request; onSuccess reads isPush from it, so it always holds the value of
     * the latest request.
     */
    private final PushSettingParams pushParams = new PushSettingParams();

    public ChatUserInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_chat_user_info, container);
        Intent intent = getActivity().getIntent();
        session = (Session) intent.getSerializableExtra("session");
        group = (Group) intent.getSerializableExtra("group");
        // Without a session the host activity closes and the bare view is returned, so none of the
        // listeners below are set.
        if (session == null) {
            getActivity().finish();
            return rootView;
        }
        ImageView avatar = (ImageView) rootView.findViewById(R.id.iv_chat_info_avatar);
        TextView name = (TextView) rootView.findViewById(R.id.tv_chat_info_name);
        View profile = rootView.findViewById(R.id.tv_chat_info_profile);
        mSwPush = (Switch) rootView.findViewById(R.id.sw_chat_info_push);
        View history = rootView.findViewById(R.id.tv_chat_info_history);

        name.setText(session.getName());
        if (session.getLogo() != null) {
            ImageLoader.getInstance().displayImage(session.getLogo(), avatar);
        }
        // Group chats show the push switch and hide the profile entry; every other session type
        // gets the reverse.
        boolean isGroup = session.getType() == Session.Type.GROUP;
        profile.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        mSwPush.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        // The starting state is set before the listener is attached, so it sends no request.
        mSwPush.setChecked(session.isPush());
        profile.setOnClickListener(this);
        history.setOnClickListener(this);
        mSwPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPush(isChecked);
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chat_info_profile:
                // The profile opens with a User built from the session's id, name and logo;
                // UserInfoActivity then loads the rest from the server.
                User user = new User();
                user.setId(session.getId());
                user.setName(session.getName());
                user.setAvatar(session.getLogo());
                UserInfoActivity.actionStartContacts(getActivity(), user);
                break;
            case R.id.tv_chat_info_history:
                Intent intent = new Intent(getActivity(), ChatHistoryActivity.class);
                intent.putExtra("session", session);
                startActivity(intent);
                break;
        }
    }

    void setPush(boolean isPush) {
        pushParams.id = session.getId();
        pushParams.isPush = isPush;
        pushRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/webchat/setgrouppush"))
                .params(pushParams)
                .build();
        executeRequest(pushRequest);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        super.onSuccess(tag, obj, headerCode);
        // Answers to other requests only go through super.
        if (pushRequest != null && tag.equals(pushRequest.getTag())) {
            // The result is set again on each success, so the last accepted change is the one the
            // chat receives.
            session.setIsPush(pushParams.isPush);
            Intent data = new Intent();
            data.putExtra("data", session);
            if (group != null) {
                data.putExtra("group", group);
            }
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onFailure(String tag, String errMessage) {
        super.onFailure(tag, errMessage);
        if (pushRequest != null && tag.equals(pushRequest.getTag())) {
            Toastor.showSingletonToast(App.getContext(), errMessage);
            // The listener is detached while the switch is reset, so restoring the old value sends
            // no request. A listener with the same behaviour is then attached again.
            mSwPush.setOnCheckedChangeListener(null);
            mSwPush.setChecked(session.isPush());
            mSwPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setPush(isChecked);
                }
            });
        }
    }
}
