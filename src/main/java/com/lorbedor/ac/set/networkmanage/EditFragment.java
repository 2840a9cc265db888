/*
 * Holds the notice form hosted by NotificationGroupActivity: a content box and two text rows for
 * the chosen channel and recipient scope. The fragment is the click listener for both rows, and a
 * tap asks the host activity to show its channel or scope fragment.
 */
package com.lorbedor.ac.set.networkmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.BaseFragment;
import com.lorbedor.R;

/**
 * The notice being written: its text, and the channels (e-mail, private message, SMS) and the
 * recipients chosen, each of which opens its choices when tapped.
 */
public class EditFragment extends BaseFragment {

	public EditText contentEdit;
	public TextView contentTypeText;
	public TextView acceptTypeText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_notice_edit);
		contentEdit = (EditText) view.findViewById(R.id.gen1_notice_content);
		contentTypeText = (TextView) view.findViewById(R.id.gen1_notice_channel);
		acceptTypeText = (TextView) view.findViewById(R.id.gen1_notice_scope);
		contentTypeText.setOnClickListener(this);
		acceptTypeText.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Switching pages needs NotificationGroupActivity's showFragment, so under any other host
		// a tap does nothing.
		if (!(context instanceof NotificationGroupActivity)) {
			return;
		}
		NotificationGroupActivity screen = (NotificationGroupActivity) context;
		if (v.getId() == R.id.gen1_notice_channel) {
			screen.showFragment(NotificationGroupActivity.TYPE_CHANNEL);
		} else if (v.getId() == R.id.gen1_notice_scope) {
			screen.showFragment(NotificationGroupActivity.TYPE_SCOPE);
		}
	}
}
