/*
 * Row holder for an app, worksheet or custom page found by search. The constructor inflates
 * item_search_app and forwards clicks with the current layout position. bind sets the highlighted
 * name, colours the rounded background at once, and tints the icon after its asynchronous load.
 * The secondary line takes one of two forms, chosen by the private-deployment check against
 * "7.0.0": either the project name, or a type label joined to the app name.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.StringUtil;

import rx.functions.Action1;

public class SearchAppsViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;

    public SearchAppsViewHolder(ViewGroup parent, final ActionListener actionListenerImpl) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_app, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (actionListenerImpl != null) {
                            actionListenerImpl.onItemClick(getLayoutPosition());
                        }
                    }
                });
    }

    public void bind(final HomeApp homeApp, String keyword) {
        // Evaluated on every bind. It decides which branch below fills mTvProjectName.
        final boolean forPrivate = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "7.0.0");
        // item types 0 and 1 are worksheets and custom pages, shown with the default background
        final boolean bgDefault = homeApp.getItemType() == 0 || homeApp.getItemType() == 1;
        mTvName.setText(StringUtil.formatSmartSearchResult(homeApp.name, keyword));
        ImageLoader.displayImageWithGlide(mContext, homeApp.iconUrl, R.drawable.ic_default, new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mIvIcon.setImageBitmap(bitmap);
                // Runs after the load completes and uses the bgDefault captured when bind ran.
                // Types 0 and 1 get grey #757575; other non-custom icons get white; custom icons
                // keep their own colours.
                if (bgDefault) {
                    ImageUtil.changeImageColor(mIvIcon, Color.parseColor("#757575"));
                } else if (!HomeAppUtils.isCustomIcon(homeApp.iconUrl)) {
                    ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        // The background is set synchronously. Types 0 and 1 always get #f5f5f5; other types use
        // iconColor when it is non-empty, and otherwise fall back to the same #f5f5f5.
        if (bgDefault) {
            ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor("#f5f5f5"));
        } else if (!TextUtils.isEmpty(homeApp.getIconColor())) {
            ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor(homeApp.getIconColor()));
        } else {
            ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor("#f5f5f5"));
        }
        if (forPrivate) {
            // A non-empty projectId or the isExternal flag shows projectName. An empty projectId
            // on a non-external app shows the personal label instead.
            if (!TextUtils.isEmpty(homeApp.projectId) || homeApp.isExternal) {
                mTvProjectName.setText(homeApp.projectName);
            } else {
                mTvProjectName.setText(ResUtil.getStringRes(R.string.personal));
            }
        } else {
            // Type 3 hides the line. Visibility is set explicitly in the other branch because a
            // recycled holder may still be GONE from an earlier type-3 row.
            if (homeApp.getItemType() == 3) {
                mTvProjectName.setVisibility(View.GONE);
            } else {
                mTvProjectName.setVisibility(View.VISIBLE);
                String projectName = homeApp.getAppNmae();
                String pageName = "";
                // Only types 0 and 1 get a label. Any other type leaves pageName empty, so for
                // example type 2 with app name "Sales" yields " · Sales".
                if (homeApp.getItemType() == 0) {
                    pageName = ResUtil.getStringRes(R.string.work_sheet);
                } else if (homeApp.getItemType() == 1) {
                    pageName = ResUtil.getStringRes(R.string.custom_page);
                }
                mTvProjectName.setText(pageName + " · " + projectName);
            }
        }
    }
}
