/*
 * Shows one row per SessionGroupNotification with its name and a push switch. Each bind resets the
 * switch from the model and attaches fresh switch and row click listeners that receive this
 * adapter and the holder. getItemCount is the list size, so positions map straight to list
 * indices.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.models.SessionGroupNotification;

import java.util.List;

public class GroupNotificationSettingAdapter extends SettingBaseAdapter {

    SettingListener settingListener;
    private List<SessionGroupNotification> notifications;

    public GroupNotificationSettingAdapter(Context context, List<SessionGroupNotification> notifications) {
        super(context);
        this.notifications = notifications;
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public void onListenerChanged(SettingListener settingListener) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SessionGroupNotification notification = notifications.get(position);

            // The divider is hidden only for the row at position 0 and shown on every later row.
            viewHolder.mVDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            viewHolder.mTvName.setText(notification.getName());

            // The listener is detached first so that setting the checked state from the model does
            // not trigger the switch listener; it is re-attached once the switch matches the
            // model.
            viewHolder.mSwNotification.setOnCheckedChangeListener(null);

            // Only an isPush value of exactly "yes" turns the switch on; any other string leaves
            // it off.
            viewHolder.mSwNotification.setCheckedImmediately(notification.getIsPush().equals("yes") ? true : false);

            viewHolder.mSwNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this, viewHolder));

            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class ViewHolder extends SettingViewHolder {

        @Bind(R.id.sw_notification)
        SwitchButton mSwNotification;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.v_divider)
        View mVDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
