/*
 * Shows one row-action button as a list item: its name, an icon, a background tinted with the
 * button's colour, and a grey look when the button is disabled. bind sets the text and picks an
 * icon, either loaded through Glide by callback or a built-in fallback. It then tints the icon and
 * background and ends with handleBtnDisableShow. The Glide callback calls handleBtnDisableShow
 * again, because its own tint would otherwise replace the disabled grey. mBtn holds the last bound
 * button for the click handler and for discarding icon loads that belong to an earlier button.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

public class WorkSheetBtnListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_btn_name)
    TextView mBtnName;

    /**
     * Last bound button; the click handler reads its disable flag and the icon callback compares
     * against it.
     */
    private WorkSheetRowBtn mBtn;
    private final Context mContext;

    public WorkSheetBtnListViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_btn_list, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (onRecyclerClickListener != null) {
                    // Clicks on disabled buttons are swallowed, so the listener only hears about
                    // enabled ones, by layout position.
                    if(!mBtn.disable){
                        onRecyclerClickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            }
        });
    }

    public void bind(final WorkSheetRowBtn btn) {
        mBtn = btn;
        mBtnName.setText(btn.name);
        // The test is on btn.icon, but the image is loaded from btn.iconUrl.
        if (!TextUtils.isEmpty(btn.icon)) {
            ImageLoader.displayImageWithGlide(mContext, btn.iconUrl, R.drawable.ic_default, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The holder may have been rebound while the icon loaded; a result for the old
                    // button is ignored so it cannot overwrite the new one.
                    if (mBtn != btn) {
                        return;
                    }
                    mIvIcon.setImageBitmap(bitmap);
                    if(!TextUtils.isEmpty(btn.getColor())){
                        // The icon gets the same text colour that is derived from the background
                        // colour for the name, so icon and label match.
                        ImageUtil.changeImageColor(mIvIcon, WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
                    }else {
                        ImageUtil.changeImageColor(mIvIcon, ResUtil.getColorRes(R.color.text_main));
                    }
                    // Runs again here because the tint just applied replaces the grey that bind
                    // already set for a disabled button.
                    handleBtnDisableShow(btn);
                }

                @Override
                public void onFailed() {
                }
            });
        }else {
            // Without an icon a built-in image is used, tinted with the derived colour, or with
            // the disabled grey when the button has no colour.
            mIvIcon.setImageResource(R.drawable.ic_custom_actions_blue);
            if(!TextUtils.isEmpty(btn.getColor())){
                ImageUtil.changeImageColor(mIvIcon, WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
            }else {
                ImageUtil.changeImageColor(mIvIcon, ResUtil.getColorRes(R.color.worksheet_btn_text_disable));
            }
        }
        if(!TextUtils.isEmpty(btn.getColor())){
            mLlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_worksheet_btn_bg));
            // getColor() must be a string that Color.parseColor accepts, such as "#2196F3"; any
            // other string makes it throw IllegalArgumentException.
            ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(btn.getColor()));
            mBtnName.setTextColor(WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
        }else {
            // With no colour the button gets an outlined background and the main text colour
            // instead of a filled tint.
            mLlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_worksheet_btn_bg_with_stroke));
            mBtnName.setTextColor(ResUtil.getColorRes(R.color.text_main));
        }
        // Applied last, so the disabled styling overrides the colours chosen above.
        handleBtnDisableShow(btn);
    }

    /**
     * Alpha is set to 1 in both branches, so a recycled holder never keeps a faded look. Disabled
     * buttons get grey text, an icon tinted grey, and a #f5f5f5 background tint applied to the
     * drawable that bind just set.
     */
    private void handleBtnDisableShow(WorkSheetRowBtn btn){
        if(btn.disable){
            mIvIcon.setAlpha(1F);
            mBtnName.setAlpha(1F);
            mBtnName.setTextColor(ResUtil.getColorRes(R.color.worksheet_btn_text_disable));
            ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(WorkSheetControlUtils.addAlphaByColor("#f5f5f5", 1F)));
            try {
                ImageUtil.changeImageColor(mIvIcon, ResUtil.getColorRes(R.color.worksheet_btn_text_disable));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            mIvIcon.setAlpha(1F);
            mBtnName.setAlpha(1F);
        }
    }
}
