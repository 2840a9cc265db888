/*
 * Row holder for a worksheet found by search. The constructor inflates item_search_app_items,
 * binds its views and forwards row clicks to the listener with the row's position. bind writes the
 * keyword-formatted worksheet name at once and starts an asynchronous icon load. Only when that
 * load succeeds is the bitmap set, and it is tinted only for a non-custom icon that has a colour.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.StringUtil;

import rx.functions.Action1;

public class SearchAppItemssViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_name)
    TextView mTvName;

    public SearchAppItemssViewHolder(ViewGroup parent, final ActionListener actionListenerImpl) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_app_items, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (actionListenerImpl != null) {
                            // getLayoutPosition is read when the click happens, not at
                            // construction, so a recycled holder reports its current row. With a
                            // null listener, clicks do nothing.
                            actionListenerImpl.onItemClick(getLayoutPosition());
                        }
                    }
                });
    }

    public void bind(final AppWorkSheet appWorkSheet, String keyword) {
        mTvName.setText(StringUtil.formatSmartSearchResult(appWorkSheet.workSheetName, keyword));
        // ic_default is passed as the placeholder. onFailed is empty, so a failed load sets no
        // bitmap and applies no tint here.
        ImageLoader.displayImageWithGlide(mContext, appWorkSheet.iconUrl, R.drawable.ic_default, new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mIvIcon.setImageBitmap(bitmap);
                // Tints only when an icon colour is present and the URL is not a custom icon.
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12345".
                if (!TextUtils.isEmpty(appWorkSheet.getIconColor()) && !HomeAppUtils.isCustomIcon(appWorkSheet.iconUrl)) {
                    ImageUtil.changeImageColor(mIvIcon, Color.parseColor(appWorkSheet.getIconColor()));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
