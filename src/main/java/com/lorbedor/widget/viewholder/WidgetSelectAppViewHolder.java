package com.lorbedor.widget.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * One app of the widget's app list. The list is grouped (mHomeAppType: 1 starred, 2 an
 * organization's apps, 3 personal, 4 external collaboration, 5 an expired organization's apps);
 * the first app of a group shows the group's name above it.
 */
public class WidgetSelectAppViewHolder extends RecyclerView.ViewHolder {
    TextView mTvGroupName;
    TextView mTvName;

    public WidgetSelectAppViewHolder(ViewGroup viewGroup, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_select_app_group, viewGroup, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * previous is the app of the row above, or null for the first row.
     */
    public void bind(HomeApp app, HomeApp previous) {
        mTvName.setText(app.name);
        if (previous == null || previous.mHomeAppType != app.mHomeAppType
                || (isProjectGroup(app) && !TextUtils.equals(previous.projectName, app.projectName))) {
            mTvGroupName.setText(groupName(app));
            mTvGroupName.setVisibility(View.VISIBLE);
        } else {
            mTvGroupName.setVisibility(View.GONE);
        }
    }

    private static boolean isProjectGroup(HomeApp app) {
        return app.mHomeAppType == 2 || app.mHomeAppType == 5;
    }

    private String groupName(HomeApp app) {
        switch (app.mHomeAppType) {
            case 1:
                return itemView.getContext().getString(R.string.star_app);
            case 3:
                return itemView.getContext().getString(R.string.personal);
            case 4:
                return itemView.getContext().getString(R.string.cooperation_outside);
            default:
                return app.projectName;
        }
    }
}
