package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One picture of a record's cover banner. The worksheet's cover setting decides how the picture
 * fills the banner ("1" fits it whole, anything else crops it to fill).
 */
public class RowCoverBannerViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mIvCover;

    public RowCoverBannerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_cover_banner, parent, false));
        mIvCover = itemView.findViewById(R.id.iv_cover);
    }

    public void bind(AttachmentUploadInfo data, WorkSheetDetailAdvanceSetting setting) {
        mIvCover.setScaleType(setting != null && "1".equals(setting.covertype) ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        ImageLoader.displayImage(itemView.getContext(), data.getPreview_url() != null ? data.getPreview_url() : data.getOriginUrl(), mIvCover);
    }
}
