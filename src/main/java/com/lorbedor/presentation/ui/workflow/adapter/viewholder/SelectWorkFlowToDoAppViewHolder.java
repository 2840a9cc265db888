/*
 * Shows one app in the to-do filter's app list: its name, its icon, and an icon background tinted
 * from the app's colour string. The check mark appears when the app's id equals the currently
 * selected app's id. A tap reports only the adapter position, so the adapter maps it back to its
 * data.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

/**
 * An app that has to-dos, in the to-do filter; the app chosen so far has the check mark.
 */
public class SelectWorkFlowToDoAppViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvAppIcon;
    private final RelativeLayout mRlAppIcon;
    private final TextView mTvApkName;
    private final ImageView mIvSelected;

    /**
     * The click listener is set once here and reads the position at click time, so it stays
     * correct after items move or are inserted.
     */
    public SelectWorkFlowToDoAppViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_workflow_app, parent, false));
        mIvAppIcon = itemView.findViewById(R.id.iv_app_icon);
        mRlAppIcon = itemView.findViewById(R.id.rl_app_icon);
        mTvApkName = itemView.findViewById(R.id.tv_apk_name);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is NO_POSITION while the item is being removed or the adapter
                // update has not been laid out. The guard stops a stale or negative index from
                // reaching the listener.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * A null app returns early, so a recycled holder keeps whatever name, icon and mark it showed
     * before.
     */
    public void bind(HomeApp app, HomeApp selectApp) {
        if (app == null) {
            return;
        }
        mTvApkName.setText(app.name);
        ImageLoader.displayImageWithGlide(itemView.getContext(), app.iconUrl, mIvAppIcon);
        // A colour string Color.parseColor rejects throws; it is caught so the row still binds
        // with its untinted background.
        try {
            ImageUtil.changeDrawableColor(mRlAppIcon.getBackground(), Color.parseColor(app.getIconColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null selectApp checks nothing. Otherwise two apps match only by appId, not by
        // identity.
        mIvSelected.setVisibility(selectApp != null && TextUtils.equals(selectApp.appId, app.appId) ? View.VISIBLE : View.GONE);
    }
}
