package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.util.NumberFormatUtil;

/**
 * The choices of a notice: in channel mode, how it goes out (e-mail, private message, SMS — SMS
 * costs the company's balance, shown once the account is loaded); in scope mode, who gets it (the
 * whole company, all admins, chosen groups — picked on a group list, request 666).
 */
public class OptionFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	/** Channels: e-mail, private message, SMS. */
	public final boolean[] contentTypeSelected = new boolean[3];
	/** Recipients: all the company's users, all admins, chosen groups. */
	public final boolean[] acceptTypeSelected = new boolean[3];
	public TextView groupText;
	public ImageView groupArrow;

	private View channelPane;
	private View scopePane;
	private final CheckBox[] channelBoxes = new CheckBox[3];
	private final CheckBox[] scopeBoxes = new CheckBox[2];
	private TextView smsBalance;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_notice_option);
		channelPane = view.findViewById(R.id.gen1_option_channel_ll);
		scopePane = view.findViewById(R.id.gen1_option_scope_ll);
		channelBoxes[0] = (CheckBox) view.findViewById(R.id.gen1_option_email_cb);
		channelBoxes[1] = (CheckBox) view.findViewById(R.id.gen1_option_message_cb);
		channelBoxes[2] = (CheckBox) view.findViewById(R.id.gen1_option_sms_cb);
		scopeBoxes[0] = (CheckBox) view.findViewById(R.id.gen1_option_all_cb);
		scopeBoxes[1] = (CheckBox) view.findViewById(R.id.gen1_option_admins_cb);
		smsBalance = (TextView) view.findViewById(R.id.gen1_option_sms_balance);
		groupText = (TextView) view.findViewById(R.id.gen1_option_groups_tv);
		groupArrow = (ImageView) view.findViewById(R.id.gen1_option_groups_iv);
		view.findViewById(R.id.gen1_option_groups_rl).setOnClickListener(this);
		for (CheckBox box : channelBoxes) {
			box.setOnCheckedChangeListener(this);
		}
		for (CheckBox box : scopeBoxes) {
			box.setOnCheckedChangeListener(this);
		}
		updateAccountInfo();
		return view;
	}

	/** Shows the channels (NotificationGroupActivity.TYPE_CHANNEL) or the recipients (TYPE_SCOPE). */
	public void setMode(int mode) {
		if (view == null) {
			return;
		}
		channelPane.setVisibility(mode == NotificationGroupActivity.TYPE_CHANNEL ? View.VISIBLE : View.GONE);
		scopePane.setVisibility(mode == NotificationGroupActivity.TYPE_SCOPE ? View.VISIBLE : View.GONE);
	}

	/** Shows the company's balance by the SMS channel; without money SMS cannot be chosen. */
	public void updateAccountInfo() {
		if (view == null || !(context instanceof NotificationGroupActivity)) {
			return;
		}
		NotificationGroupActivity screen = (NotificationGroupActivity) context;
		if (screen.accountInfo == null) {
			smsBalance.setText("");
			return;
		}
		smsBalance.setText(getString(R.string.gen1_balance, NumberFormatUtil.getFormat().format(screen.accountInfo.balance)));
		boolean canSms = screen.accountInfo.balance > 0;
		channelBoxes[2].setEnabled(canSms);
		if (!canSms) {
			channelBoxes[2].setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		for (int i = 0; i < channelBoxes.length; i++) {
			if (button == channelBoxes[i]) {
				contentTypeSelected[i] = checked;
			}
		}
		for (int i = 0; i < scopeBoxes.length; i++) {
			if (button == scopeBoxes[i]) {
				acceptTypeSelected[i] = checked;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gen1_option_groups_rl) {
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("type", MainActivity.TYPE_PICK_GROUP);
			intent.putExtra("multiple", true);
			context.startActivityForResult(intent, 666);
		}
	}
}
