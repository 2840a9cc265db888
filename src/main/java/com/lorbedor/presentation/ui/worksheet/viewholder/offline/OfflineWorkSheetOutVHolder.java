/*
 * Displays one offline app as a row: a header with a tinted icon, a colored icon background and
 * the app name, followed by a nested list of that app's offline sheets. The constructor creates
 * the nested adapter once and routes its clicks through a wrapper listener. Each time the row is
 * reused, bind refills that adapter and restyles the header from the item.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.OfflineAppDetailWithSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineWorkSheetAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineWorkSheetOutAdapter;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

public class OfflineWorkSheetOutVHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycler_view)
    RecyclerView innerRecyclerView;
    @BindView(R.id.layout_app)
    ConstraintLayout layoutExpand;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.view_app_icon_bg)
    View mViewAppIconBg;
    @BindView(R.id.iv_app_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    private final Context mContext;


    /**
     * Created once per holder and refilled by bind, so the nested list is reused across the outer
     * items this holder shows.
     */
    private final OfflineWorkSheetAdapter innerAdapter;

    public OfflineWorkSheetOutVHolder(ViewGroup parent, OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_sheet_outapp, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);

        // Installs a vertical layout manager only when the inflated layout did not already provide
        // one.
        if (innerRecyclerView.getLayoutManager() == null) {
            innerRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        // This holder has no position while it is built, so the inner rows' clicks are reported
        // with the outer row index read at click time.
        innerAdapter = new OfflineWorkSheetAdapter(listener == null ? null : new OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener() {
            @Override
            public void onExpandClick(int outPos) {
                // Expand clicks pass on the index they were given; only the add and detail
                // callbacks below swap in the outer position.
                listener.onExpandClick(outPos);
            }

            @Override
            public void onAddRecordClick(int out, int pos, OfflineWorkSheet data) {
                listener.onAddRecordClick(getLayoutPosition(), pos, data);
            }

            @Override
            public void onInnerDetailClick(int out, int pos, OfflineWorkSheet data) {
                listener.onInnerDetailClick(getLayoutPosition(), pos, data);
            }
        }, RecyclerView.NO_POSITION);
        innerRecyclerView.setAdapter(innerAdapter);

    }


    public void bind(OfflineAppDetailWithSheet item) {
        //外面是list ，里面是list
        if (innerAdapter != null) {
            innerAdapter.setDataList(item.getSheets());
        }

        int iconColor;
        // The icon is tinted with its own color only when both colors are set and differ ignoring
        // case; for example, equal values "#2196F3" and "#2196f3" fall back to white.
        if (!TextUtils.isEmpty(item.getAppNavColorShow()) && !TextUtils.isEmpty(item.getIconColorShow())
                && !item.getAppNavColorShow().equalsIgnoreCase(item.getIconColorShow())) {
            iconColor = Color.parseColor(item.getIconColorShow());
        } else {
            iconColor = ResUtil.getColorRes(R.color.white);
        }

        if (!TextUtils.isEmpty(item.getAppNavColorShow())) {
            String colorStr = item.getAppNavColorShow();

            // For the two listed background values the light color is used instead, and if that is
            // empty the nav color is restored; Color.parseColor throws IllegalArgumentException on
            // a malformed string.
            if (colorStr.equals("#ffffff") || colorStr.equals("#f5f6f7")) {
                colorStr = item.getAppLightColorShow();
            }

            if (TextUtils.isEmpty(colorStr)) {
                colorStr = item.getAppNavColorShow();
            }
            ImageUtil.changeDrawableColor(mViewAppIconBg.getBackground(), Color.parseColor(colorStr));
        } else {
            ImageUtil.changeDrawableColor(mViewAppIconBg.getBackground(), Color.parseColor("#f5f5f5"));
        }

        final String iconUrl = item.getAppIcon();
        // Copied into finals so the asynchronous load callback sees this bind's values.
        final int color = iconColor;
        ImageLoader.displayImageWithGlide(mContext, iconUrl, new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap resource) {
                mIvAppIcon.setImageBitmap(resource);
                // Custom icons keep their own colors; other icons are tinted with the chosen
                // color.
                if (!HomeAppUtils.isCustomIcon(iconUrl)) {
                    ImageUtil.changeImageColor(mIvAppIcon, color);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        mTvAppName.setText(item.getAppName());
        // The arrow's rotation still tracks the expand state even though the arrow is hidden, and
        // the nested list's visibility follows the same flag.
        mIvArrow.setRotation(item.isExpand() ? 0 : 180);
        mIvArrow.setVisibility(View.GONE);//隐藏掉功能
        innerRecyclerView.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);

    }

}
