/*
 * Builds both option sets in one layout and shows one of them through showType. Each channel and
 * receiver checkbox writes its state into one slot of channelChecked or scopeChecked. The groups
 * row opens the address book in group-only tick mode. The balance line is filled from the
 * activity's accountInfo, either when the view is created or when onAccountInfoLoaded is called
 * again later.
 */
package com.lorbedor.app.networkmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

/**
 * The choices of a group notice: how it is sent (e-mail, private letter, text message; the
 * account's text-message balance is shown once loaded) or, in the receivers mode, to whom (the
 * whole company, all admins, chosen groups). channelChecked and scopeChecked hold the ticks.
 */
public class SendNoticeOptionFragment extends NetworkManageFragment {

    /**
     * Channel slots are 0 e-mail, 1 private letter and 2 text message. Receiver slots 0 and 1 are
     * the company and admins boxes. All slots start false.
     */
    final boolean[] channelChecked = new boolean[3];
    final boolean[] scopeChecked = new boolean[3];
    /**
     * Package-private views for the chosen group's tick and name; this class only looks them up.
     */
    ImageView groupCheckImage;
    TextView groupNameText;
    private View channelLayout;
    private View scopeLayout;
    private TextView balanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_send_notice_option, container);
        channelLayout = rootView.findViewById(R.id.ll_send_notice_channels);
        scopeLayout = rootView.findViewById(R.id.ll_send_notice_scopes);
        balanceText = (TextView) rootView.findViewById(R.id.tv_send_notice_balance);
        groupCheckImage = (ImageView) rootView.findViewById(R.id.iv_send_notice_group_check);
        groupNameText = (TextView) rootView.findViewById(R.id.tv_send_notice_group_name);
        bind(R.id.cb_send_notice_email, channelChecked, 0);
        bind(R.id.cb_send_notice_letter, channelChecked, 1);
        bind(R.id.cb_send_notice_sms, channelChecked, 2);
        bind(R.id.cb_send_notice_company, scopeChecked, 0);
        bind(R.id.cb_send_notice_admins, scopeChecked, 1);
        rootView.findViewById(R.id.ll_send_notice_groups).setOnClickListener(this);
        onAccountInfoLoaded();
        return rootView;
    }

    /**
     * Hooks one checkbox to one array slot. The array and index are captured, so every later
     * change of that box overwrites checked[index].
     */
    private void bind(int id, final boolean[] checked, final int index) {
        ((CheckBox) rootView.findViewById(id)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked[index] = isChecked;
            }
        });
    }

    /**
     * Shows the channels (TYPE_CHANNEL) or the receivers (TYPE_SCOPE).
     */
    void showType(int type) {
        // channelLayout is null before onCreateView, so an earlier call has no effect.
        if (channelLayout == null) {
            return;
        }
        // Any type other than these two hides both sections.
        channelLayout.setVisibility(type == NotificationGroupActivity.TYPE_CHANNEL ? View.VISIBLE : View.GONE);
        scopeLayout.setVisibility(type == NotificationGroupActivity.TYPE_SCOPE ? View.VISIBLE : View.GONE);
    }

    /**
     * The account's text-message balance, once the screen has loaded it.
     */
    void onAccountInfoLoaded() {
        // Called from onCreateView and again when the screen's account data arrives. Whichever
        // call comes last finds both the view and accountInfo and sets the text.
        NotificationGroupActivity activity = (NotificationGroupActivity) getActivity();
        // Returns with nothing changed if the view is not built, the fragment is detached, or the
        // info has not loaded.
        if (balanceText == null || activity == null || activity.accountInfo == null) {
            return;
        }
        // The balance is converted to a string and placed into the gen2_balance format.
        balanceText.setText(getString(R.string.gen2_balance, String.valueOf(activity.accountInfo.balance)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_send_notice_groups) {
            // Opens the address book limited to groups, in tick mode, with null for the other two
            // arguments.
            AddressBookActivity.actionStartOnlyGroup(getActivity(), null, AddressBookTickMode.Tick, null);
        }
    }
}
