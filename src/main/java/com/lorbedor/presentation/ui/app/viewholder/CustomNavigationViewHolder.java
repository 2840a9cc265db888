/*
 * Row in an editable list of navigation entries. It shows a name and icon derived from the entry's
 * type, plus a drag handle, add button and delete button whose visibility depends on edit mode.
 * Built-in types use fixed drawables and string resources. APP and APP_ITEM entries load a remote
 * icon through Glide and tint it gray. Add and delete taps are reported to the adapter's listener
 * with the row's position.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.ui.app.adapter.CustomNavigationAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class CustomNavigationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_drag)
    ImageView mIvDrag;
    @BindView(R.id.iv_nav)
    ImageView mIvNav;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Context of the parent list, used for image loading.
     */
    private final Context mContext;

    public CustomNavigationViewHolder(ViewGroup parent, final CustomNavigationAdapter.OnNavigationClickActionListener mOnNavigationClickActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_navigation, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);

        // Both tap handlers read the layout position at tap time, so they report the row's current
        // index even after the row has moved in the list.
        RxViewUtil.clicks(mTvAdd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnNavigationClickActionListener != null) {
                    mOnNavigationClickActionListener.onAddClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnNavigationClickActionListener != null) {
                    mOnNavigationClickActionListener.onDeleteClick(getLayoutPosition());
                }
            }
        });
    }

    public void bind(MyNavigation navigation, boolean isEditMode, boolean isLast) {
        mTvName.setText(getTitleByNavigation(navigation));
        if ("APP".equals(navigation.getType()) ||
                "APP_ITEM".equals(navigation.getType())) {
            final String icon = navigation.getIconUrl();
            // The URL stored as a tag marks which icon this row currently wants. A late result for
            // an older URL, requested before the holder was recycled, is dropped by the check in
            // onSuccess.
            mIvNav.setTag(R.id.iv_nav, icon);
            // The image is cleared first so a recycled row does not show the previous entry's icon
            // while the new one loads.
            mIvNav.setImageDrawable(null);
            // With no icon URL, the image view is left empty.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.displayImageWithGlide(mContext, icon, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (!icon.equals(mIvNav.getTag(R.id.iv_nav))) {
                            return;
                        }
                        mIvNav.setImageBitmap(bitmap);
                        // Loaded icons are tinted to a single gray.
                        ImageUtil.changeImageColor(mIvNav, Color.parseColor("#9e9e9e"));
                    }

                    // On failure the view keeps the empty drawable set before loading began.
                    @Override
                    public void onFailed() {

                    }
                });
            }
        } else {
            // Clearing the tag makes any pending remote load for this row fail the equals check in
            // onSuccess, so its result is ignored.
            mIvNav.setTag(R.id.iv_nav, null);
            mIvNav.setImageResource(getIconByNavigation(navigation));
        }

        // Trace for edit mode true and isLast false: the drag handle is gone, add is visible and
        // delete is gone. Outside edit mode the drag handle shows, add stays hidden, and delete
        // appears only when canDelete() is true. The last row never shows add.
        mIvDrag.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mTvAdd.setVisibility(isEditMode && !isLast ? View.VISIBLE : View.GONE);
        mIvDelete.setVisibility(!isEditMode && navigation.canDelete() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the four built-in types to drawables, and any other type gets ic_default. bind only
     * calls this for types other than APP and APP_ITEM.
     */
    private int getIconByNavigation(MyNavigation navigation) {
        switch (navigation.getType()) {
            case "WORK_SITE":
                return R.drawable.ic_application;
            case "MY":
                return R.drawable.ic_my;
            case "CHAT":
                return R.drawable.ic_message;
            case "COOPERATION":
                return R.drawable.ic_cooperation;
            default:
                return R.drawable.ic_default;
        }
    }

    /**
     * Built-in types take localized strings from resources. APP uses the home app's name and
     * APP_ITEM the worksheet's name, each falling back to an empty string when that object is
     * null. An unknown type also gets an empty string.
     */
    private String getTitleByNavigation(MyNavigation navigation) {
        switch (navigation.getType()) {
            case "WORK_SITE":
                return ResUtil.getStringRes(R.string.home_page);
            case "MY":
                return ResUtil.getStringRes(R.string.me);
            case "CHAT":
                return ResUtil.getStringRes(R.string.message);
            case "COOPERATION":
                return ResUtil.getStringRes(R.string.cooperation);
            case "APP":
                return navigation.getHomeApp() == null ? "" : navigation.getHomeApp().name;
            case "APP_ITEM":
                return navigation.getAppWorkSheet() == null ? "" : navigation.getAppWorkSheet().workSheetName;
            default:
                return "";
        }
    }

}
