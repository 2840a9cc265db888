/*
 * Renders one organisation in the app picker of the workflow filter: the organisation's name on
 * top, then one inflated row per app, all added to a single LinearLayout rather than a nested
 * list. bind rebuilds every row on each call. A row shows its check mark only when its app id
 * equals the selectId passed in. Tapping a row hands that row's HomeApp to the listener given to
 * the constructor, and the adapter decides what the pick means.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.presentation.ui.workflow.adapter.SelectWorkFlowFilterOutCompanyAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

/**
 * One organisation of the workflow filter's app picker: its name, then a row per app; the app
 * whose id is the selected id has the check mark, and a tap on an app picks it.
 */
public class SelectWorkFlowFilterOutCompanyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvCompanyName;
    private final LinearLayout mLlApps;
    /**
     * Can be null. Taps are then ignored, but the check mark still follows selectId.
     */
    private final SelectWorkFlowFilterOutCompanyAdapter.OnAppSelectClickListener mListener;

    /**
     * The item layout is inflated with attachToRoot false, because RecyclerView attaches item
     * views itself.
     */
    public SelectWorkFlowFilterOutCompanyViewHolder(ViewGroup parent, SelectWorkFlowFilterOutCompanyAdapter.OnAppSelectClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_filter_company, parent, false));
        mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
        mLlApps = itemView.findViewById(R.id.ll_apps);
        mListener = listener;
    }

    public void bind(HomeProjectApps projectApps, String selectId) {
        mTvCompanyName.setText(projectApps.projectName);
        // Holders are reused, so the old rows must go first; without this, each rebind would
        // append this organisation's apps under the previous ones.
        mLlApps.removeAllViews();
        // A null app list leaves only the organisation name, with no rows.
        if (projectApps.projectApps == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (final HomeApp app : projectApps.projectApps) {
            View row = inflater.inflate(R.layout.item_select_workflow_app, mLlApps, false);
            ((TextView) row.findViewById(R.id.tv_apk_name)).setText(app.name);
            ImageLoader.displayImageWithGlide(itemView.getContext(), app.iconUrl, (ImageView) row.findViewById(R.id.iv_app_icon));
            // If Color.parseColor cannot read the app's colour string it throws; the catch keeps
            // the row, with the icon background left as inflated.
            try {
                ImageUtil.changeDrawableColor(((RelativeLayout) row.findViewById(R.id.rl_app_icon)).getBackground(), Color.parseColor(app.getIconColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TextUtils.equals treats two nulls as equal, so the isEmpty guard is needed. A null
            // or empty selectId checks no row, not even an app whose id is also null.
            row.findViewById(R.id.iv_selected).setVisibility(!TextUtils.isEmpty(selectId) && TextUtils.equals(selectId, app.appId) ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click listener captures its own final app, so a tap reports the row's
                    // app whatever position the holder has moved to.
                    if (mListener != null) {
                        mListener.onAppClick(app);
                    }
                }
            });
            mLlApps.addView(row);
        }
    }
}
