/*
 * Shows one HomeApp in the workbench grid and turns taps and long presses into actions. Listeners
 * are set once in the constructor and read mHomeApp when an event fires, so a recycled holder
 * always reports the app it currently shows. bind must get a non-null app.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One app tile of a workbench group: icon on the app's colour, name, and a dot for a new app. A
 * tap opens the app; a long press starts dragging it when the grid supports sorting.
 */
public class HomeAppV2ViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvIcon;
    private final View mFlIconBg;
    private final TextView mTvName;
    private final View mViewNew;
    /**
     * The app last passed to bind; null before the first bind, when a tap is ignored.
     */
    private HomeApp mHomeApp;

    public HomeAppV2ViewHolder(ViewGroup parent, final ItemTouchHelper itemTouchHelper,
                               final MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_v2, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_app_icon);
        mFlIconBg = itemView.findViewById(R.id.fl_app_icon_bg);
        mTvName = itemView.findViewById(R.id.tv_app_name);
        mViewNew = itemView.findViewById(R.id.view_app_new);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && mHomeApp != null) {
                    listener.onAppClick(mHomeApp);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // true consumes the long press once a drag starts; without a helper false leaves
                // the event unconsumed.
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(HomeAppV2ViewHolder.this);
                    return true;
                }
                return false;
            }
        });
    }

    public void bind(HomeApp homeApp) {
        mHomeApp = homeApp;
        mTvName.setText(homeApp.name);
        mViewNew.setVisibility(homeApp.isNew ? View.VISIBLE : View.GONE);
        // A colour string such as "#1E88E5" becomes the tint; mutate() separates this background
        // from others inflated from the same resource, so tinting one tile leaves the rest alone.
        if (!TextUtils.isEmpty(homeApp.getIconColor())) {
            try {
                DrawableCompat.setTint(DrawableCompat.wrap(mFlIconBg.getBackground().mutate()), Color.parseColor(homeApp.getIconColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Holders are recycled, so the tint is cleared explicitly; otherwise a tile without a
            // colour would keep the tint of the app bound before it.
            DrawableCompat.setTintList(DrawableCompat.wrap(mFlIconBg.getBackground().mutate()), null);
        }
        // An empty URL shows the bundled ic_package drawable instead of loading an image.
        if (!TextUtils.isEmpty(homeApp.iconUrl)) {
            ImageLoader.displayImageWithGlide(itemView.getContext(), homeApp.iconUrl, mIvIcon);
        } else {
            mIvIcon.setImageResource(R.drawable.ic_package);
        }
    }
}
