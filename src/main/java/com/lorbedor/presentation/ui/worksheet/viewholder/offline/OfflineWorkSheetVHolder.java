/*
 * Displays one offline sheet inside an app's nested list, with its icon, name and record count,
 * and reports taps on the whole row to the shared action listener. The click subscription is made
 * once in the constructor, while bind swaps in the sheet it reports.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.offline;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineWorkSheetOutAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class OfflineWorkSheetVHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_left)
    ConstraintLayout mLayoutLeft;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sheet_name)
    TextView mTvSheetName;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    private final Context mContext;
    /**
     * Updated on each bind so a tap reports the sheet currently shown, not the one present when
     * the subscription was made.
     */
    private OfflineWorkSheet mWorkSheet;

    public OfflineWorkSheetVHolder(ViewGroup parent, OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener mOnOfflineSheetActionListener, int mOutPos) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_sheet, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if( mOnOfflineSheetActionListener != null){
                    // The outer index is the value captured at construction, while the inner index
                    // is read at tap time.
                    mOnOfflineSheetActionListener.onInnerDetailClick(mOutPos,getLayoutPosition(),mWorkSheet);
                }
            }
        });
    }

    public void bind(OfflineWorkSheet data) {
        mWorkSheet = data;

        ImageLoader.displayImage(mContext, data.getIconUrl(), mIvIcon);
        mTvSheetName.setText(data.getWorksheetName());
        // An empty or "0" count shows nothing, so "12" is displayed while "0" leaves the label
        // blank.
        mTvCount.setText( !TextUtils.isEmpty(data.getDataCount()) && !("0".equalsIgnoreCase(data.getDataCount())) ?data.getDataCount():"");
    }

}
