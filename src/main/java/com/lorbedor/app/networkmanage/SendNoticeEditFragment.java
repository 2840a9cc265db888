/*
 * Inflates the notice editor and keeps its content field and its channel and receiver text rows.
 * Both row containers use this fragment as their click listener. onClick asks
 * NotificationGroupActivity to show the option page in channel or receiver mode.
 */
package com.lorbedor.app.networkmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;

/**
 * Writing a group notice: its text, and the rows showing the chosen channels and receivers; a tap
 * on a row opens its choices.
 */
public class SendNoticeEditFragment extends NetworkManageFragment {

    /**
     * Package-private and null until onCreateView runs.
     */
    EditText contentEdit;
    TextView channelText;
    TextView scopeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_send_notice_edit, container);
        contentEdit = (EditText) rootView.findViewById(R.id.et_send_notice_content);
        channelText = (TextView) rootView.findViewById(R.id.tv_send_notice_channel);
        scopeText = (TextView) rootView.findViewById(R.id.tv_send_notice_scope);
        rootView.findViewById(R.id.ll_send_notice_channel).setOnClickListener(this);
        rootView.findViewById(R.id.ll_send_notice_scope).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Casts without a check, so this fragment works only inside NotificationGroupActivity;
        // under any other host a tap throws ClassCastException.
        NotificationGroupActivity activity = (NotificationGroupActivity) getActivity();
        if (view.getId() == R.id.ll_send_notice_channel) {
            activity.showFragment(NotificationGroupActivity.TYPE_CHANNEL);
        } else if (view.getId() == R.id.ll_send_notice_scope) {
            activity.showFragment(NotificationGroupActivity.TYPE_SCOPE);
        }
    }
}
