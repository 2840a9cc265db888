/*
 * Fills one row of a delegation list: company title, trustee name and avatar, a deadline or time
 * range, a finish button and the set of apps delegated. The constructor inflates
 * item_delegate_list and binds its views. bind then writes them from a DelegationListEntity each
 * time the row is reused, using getDateTime to cut server timestamps to minutes. mBoundEntity
 * remembers the entity last bound, so an avatar load that finishes after a rebind is ignored.
 * Finish clicks go to the adapter's listener.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.workflow.adapter.DelegateListAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DelegateListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_title)
    TextView tvTitle;
    @BindView(R.id.item_head_img)
    RoundedImageView cvHeadImage;
    @BindView(R.id.item_name)
    TextView tvName;
    @BindView(R.id.item_deletagiontime)
    TextView tvDelegationTime;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_delegate_range)
    TextView mTvDelegateRange;

    private Context context;
    private DelegateListAdapter.OnItemClickListener mListener;
    /**
     * Compared by identity, not equals, in the image callbacks, so two equal but distinct entities
     * still count as different.
     */
    private DelegationListEntity mBoundEntity;

    public DelegateListViewHolder(ViewGroup parent, DelegateListAdapter.OnItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delegate_list, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = parent.getContext();
        this.mListener = listener;
    }

    public void bind(final DelegationListEntity entity) {
        tvTitle.setText(entity.getCompanyName());
        tvName.setText(entity.getTrustee().getFullName());

        //是否展示截至时间
        if (TextUtils.isEmpty(entity.getStartDate())
                || DateUtil.compareTime(entity.getStartDate(), DateUtil.getAPIDateStr24Hours(new Date()), "yyyy-MM-dd HH:mm") <= 0) {
            // An empty start date, or a start that compareTime ranks at or before the current
            // minute, shows only the end date under the deadline label. A later start shows "start
            // ~ end" under the delegation-time label.
            tvDeadLine.setText(R.string.delegate_deadline);
            tvDelegationTime.setText(getDateTime(entity.getEndDate()));
        } else {
            tvDeadLine.setText(R.string.add_delegate_time);
            tvDelegationTime.setText(getDateTime(entity.getStartDate()) + " ~ " + getDateTime(entity.getEndDate()));
        }

        // Recorded before the load starts, so the callbacks below see the entity of the newest
        // bind.
        mBoundEntity = entity;
        // Cleared first so a recycled row shows no earlier trustee's avatar while the new one
        // loads.
        cvHeadImage.setImageDrawable(null);
        ImageLoader.displayImageWithGlide(context, entity.getTrustee().getAvatar(), new ImageLoadGlideCallBack() {
            @Override
            public void onSuccess(Bitmap resource) {
                // If the holder was rebound before the load finished, mBoundEntity is another
                // entity and the late bitmap is dropped.
                if (mBoundEntity == entity) {
                    cvHeadImage.setImageBitmap(resource);
                }
            }

            @Override
            public void onFailed() {
                if (mBoundEntity == entity) {
                    cvHeadImage.setImageDrawable(null);
                }
            }
        });

        // The handler sends the entity captured by this bind call; with a null listener, clicks do
        // nothing.
        RxViewUtil.clicks(btnFinish).subscribe(unit -> {
            if (mListener != null){
                mListener.onFinishBtnListener(entity);
            }
        });

        //显示委托范围
        if (entity.getAppointedApps() == null || entity.getAppointedApps().isEmpty()){
            // A null or empty app list means every workflow is delegated. Otherwise the list size
            // goes into the format string; for example, three apps pass 3.
            mTvDelegateRange.setText(ResUtil.getStringRes(R.string.all_workflow));
        } else {
            mTvDelegateRange.setText(ResUtil.getStringRes(R.string.card_selected_delegate_apps, entity.getAppointedApps().size()));
        }
    }

    /**
     * Cuts an "yyyy-MM-dd HH:mm:ss" server time down to minutes, in phone time. A value that fails to parse is returned
     * unchanged, and so is an empty or null one.
     */
    private String getDateTime(String date) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(DateUtil.API_TIME_ZONE);
            try {
                Date oldDate = format.parse(date);
                // This formatter has no time zone set, so it prints in the device's default zone.
                // Seconds are dropped, not rounded, so 10:05:59 shows as 10:05.
                SimpleDateFormat newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                return newDate.format(oldDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return date;
            }
        } else {
            return date;
        }
    }
}
