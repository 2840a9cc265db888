/*
 * Shows one offline record as a card: its title, up to two of its card controls with names and
 * values, its update time, and an action area. setViews subscribes the click streams, while bind
 * runs for each position and stores that position in mPos. The click handlers read mPos when the
 * click happens, so they report the position of the latest bind. Each listener is optional, and a
 * click with no listener set does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.adapteritem;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.worksheet.vm.OfflineRecordVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class OfflineRecordAdapterItem extends BaseAdapterItem<OfflineRecordVM> {
    // Views are bound by OfflineRecordAdapterItem$$ViewBinder
    TextView mTvTitle;
    TextView mTvControl1Title;
    RecordListItemView mRvControl1;
    ConstraintLayout mLayoutControl1;
    TextView mTvControl1Title2;
    RecordListItemView mRvControl2;
    ConstraintLayout mLayoutControl2;
    TextView mTvUpdateTimeTitle;
    TextView mTvUpdateTimeValue;
    ConstraintLayout mLayoutUpdateTime;
    CardView mCard;
    ConstraintLayout mLayoutRecordContent;
    ConstraintLayout mLayoutEdit;
    View mViewVerDivider;
    ConstraintLayout mLayoutSubmit;
    ConstraintLayout mLayoutAction;

    private OfflineRecord record;

    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnOfflineRecordClickListener mOnOfflineRecordClickListener;

    /**
     * Position from the most recent bind; read by all four click handlers at click time.
     */
    private int mPos;

    @Override
    public void setViews() {
        RxViewUtil.clicks(mCard).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != mOnRecyclerItemClickListener) {
                    mOnRecyclerItemClickListener.onItemClick(mCard, mPos);
                }
            }
        });

        // The edit area reports through the same item-click listener as the card and passes mCard
        // as the view, so the receiver cannot tell the two clicks apart by their arguments.
        RxViewUtil.clicks(mLayoutEdit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != mOnRecyclerItemClickListener) {
                    mOnRecyclerItemClickListener.onItemClick(mCard, mPos);
                }
            }
        });

        RxViewUtil.clicks(mLayoutSubmit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != mOnOfflineRecordClickListener) {
                    mOnOfflineRecordClickListener.onSubmitClick(mPos);
                }
            }
        });

        RxViewUtil.longClicks(mCard).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != mOnRecyclerItemLongClickListener) {
                    mOnRecyclerItemLongClickListener.onItemLongClick(mCard, mPos);
                }
            }
        });
    }

    @Override
    public void bind(List<OfflineRecordVM> dataList, OfflineRecordVM itemData, int position, boolean isSelect) {
        mPos = position;

        record = itemData.getData();
        mTvTitle.setText(record.getTitle());

        List<WorksheetTemplateControl> controls = record.getCardShowControls();
        // Visibility follows the list size: null or empty hides both rows, one control shows only
        // the first row, and two or more show both, with any control past index 1 left unshown.
        mLayoutControl1.setVisibility(controls != null && controls.size() > 0 ? View.VISIBLE : View.GONE);
        mLayoutControl2.setVisibility(controls != null && controls.size() > 1 ? View.VISIBLE : View.GONE);
        if (controls != null && !controls.isEmpty()) {
            if (controls.size() > 0) {
                WorksheetTemplateControl control = controls.get(0);
                mTvControl1Title.setText(control.mControlName);
                mRvControl1.setValue(control, null);
            }
            if (controls.size() > 1) {
                WorksheetTemplateControl control = controls.get(1);
                mTvControl1Title2.setText(control.mControlName);
                mRvControl2.setValue(control, null);
            }
        }
        mTvUpdateTimeValue.setText(record.getUpdateTimeFormat());

        // The action area shows only for a record whose isServerRow is false and only while the
        // network manager reports a connection at bind time; a later change in connection shows up
        // only on the next bind.
        mLayoutAction.setVisibility(!itemData.getData().isServerRow() && LorbedorApp.getInstance().getApplicationComponent().netWorkManager().isAvailable() ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListenter(OnRecyclerItemClickListener onItemClickListenter) {
        this.mOnRecyclerItemClickListener = onItemClickListenter;
    }

    public void setOnLongClickListener(OnRecyclerItemLongClickListener onLongClickListener) {
        this.mOnRecyclerItemLongClickListener = onLongClickListener;
    }

    public void setOnOfflineRecordClickListener(OnOfflineRecordClickListener listener){
        this.mOnOfflineRecordClickListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_offline_record;
    }

    public interface OnOfflineRecordClickListener{
        void onSubmitClick(int pos);
    }
}
