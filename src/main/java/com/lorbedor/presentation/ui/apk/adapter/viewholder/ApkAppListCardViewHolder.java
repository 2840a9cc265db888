/*
 * Card row built from item_home_app_v2 that shows an application's name and icon and reports taps
 * with the holder's adapter position. The click listener is attached once per holder, not per
 * bind(), so bind() only replaces the text and image and can run again whenever the holder is
 * recycled.
 */
package com.lorbedor.presentation.ui.apk.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * An application of an APK as a large tile (used when there are fewer than three).
 */
public class ApkAppListCardViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvIcon;
    private final TextView mTvName;

    public ApkAppListCardViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_v2, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_app_icon);
        mTvName = itemView.findViewById(R.id.tv_app_name);
        // The position is read at tap time, so it follows inserts and moves. getAdapterPosition()
        // returns RecyclerView.NO_POSITION (-1) when the holder is no longer bound to an item, and
        // that value reaches the listener unchecked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(ApkApplication application) {
        mTvName.setText(application.name);
        // TextUtils.isEmpty is true for both null and "", so either kind of missing URL goes to
        // the else branch.
        if (!TextUtils.isEmpty(application.iconUrl)) {
            ImageLoader.displayImageWithGlide(itemView.getContext(), application.iconUrl, mIvIcon);
        } else {
            // Holders are reused, so the old drawable must be cleared. Otherwise an application
            // with no icon URL would show the icon of whichever application used this holder
            // before.
            mIvIcon.setImageDrawable(null);
        }
    }
}
