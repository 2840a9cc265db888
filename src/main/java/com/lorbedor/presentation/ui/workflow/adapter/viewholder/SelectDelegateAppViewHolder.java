/*
 * A list row for picking an app. It inflates the row layout, binds its views, and reports taps to
 * the adapter's listener along with the bound app and the row's layout position. bind stores the
 * app, shows the check mark only when the app is selected, sets the name, and starts an
 * asynchronous Glide load for the icon. It also tints the icon background with the app's colour.
 * mApp is read by the click handler and by the image callback, so both always act on the most
 * recently bound app.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.workflow.adapter.SelectDelegateAppAdapter;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class SelectDelegateAppViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_app_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.rl_app_icon)
    RelativeLayout mRlAppIcon;
    @BindView(R.id.tv_apk_name)
    TextView mTvApkName;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;

    /**
     * Set by bind; it stays null until the first bind, so a tap before then reports a null app.
     */
    private HomeApp mApp;
    private final Context mContext;

    public SelectDelegateAppViewHolder(
            ViewGroup parent,
            SelectDelegateAppAdapter.OnAppSelectClickListener onAppSelectClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_delegate_app,
                parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        // Subscribed once per holder. mApp and getLayoutPosition() are read when the tap happens,
        // not when the subscription is made, so a recycled row reports its current app and
        // position.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onAppSelectClickListener != null) {
                    onAppSelectClickListener.onAppClick(mApp, getLayoutPosition());
                }
            }
        });
    }

    public void bind(final HomeApp app) {
        mApp = app;
        mIvSelected.setVisibility(app.isSelected ? View.VISIBLE : View.GONE);
        mTvApkName.setText(app.name);
        ImageLoader.displayImageWithGlide(mContext, app.iconUrl, new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap bmp) {
                // Reference check against the app bound now. If the holder was rebound before this
                // load finished, the bitmap belongs to the old app and is dropped, so it can't
                // overwrite the new icon.
                if (mApp != app) {
                    return;
                }
                mIvAppIcon.setImageBitmap(bmp);
                // Only non-custom icons are tinted white; custom icons keep their own colours.
                if (!HomeAppUtils.isCustomIcon(app.iconUrl)) {
                    ImageUtil.changeImageColor(mIvAppIcon, Color.WHITE);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        // Color.parseColor throws on a malformed or null colour string. The catch keeps bind from
        // failing, and the background keeps whatever tint it had before.
        try {
            ImageUtil.changeDrawableColor(mRlAppIcon.getBackground(), Color.parseColor(app.getIconColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
