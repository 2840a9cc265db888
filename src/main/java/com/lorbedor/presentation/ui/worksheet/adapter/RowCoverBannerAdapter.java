/*
 * Feeds cover attachments into a banner carousel, building one cover holder per page and binding
 * each attachment together with the shared advanced setting.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetailAdvanceSetting;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.viewholder.RowCoverBannerViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RowCoverBannerAdapter extends BannerAdapter<AttachmentUploadInfo, RecyclerView.ViewHolder> {

    /**
     * Applied to every page at bind time; it is null until setSetting is called.
     */
    private WorkSheetDetailAdvanceSetting mSetting;

    public RowCoverBannerAdapter(List<AttachmentUploadInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RowCoverBannerViewHolder(parent);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, AttachmentUploadInfo data, int position, int size) {
        if (holder instanceof RowCoverBannerViewHolder) {
            ((RowCoverBannerViewHolder) holder).bind(data, mSetting);
        }
    }

    /**
     * Does not refresh pages that already exist. The new value shows when pages are next bound.
     */
    public void setSetting(WorkSheetDetailAdvanceSetting setting) {
        mSetting = setting;
    }

    /**
     * Returns the banner's own data list typed as preview models. This compiles because
     * AttachmentUploadInfo is an IPreviewModel.
     */
    public List<? extends IPreviewModel> getDatas() {
        return mDatas;
    }
}
