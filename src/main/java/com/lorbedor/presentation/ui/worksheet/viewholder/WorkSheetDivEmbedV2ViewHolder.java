/*
 * Shows an embedded page field's name and address, and asks the listener to open that address on
 * tap. bind sets mUrl, which the tap handler reads, so a tap opens whatever the latest bind chose.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * An embedded page (type 45): the address is the control's data source (or its value). The row
 * shows the address and a tap opens it through onDivEmbedOpen.
 */
public class WorkSheetDivEmbedV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;
    private final Window mWindow;
    /**
     * Address from the last bind; it may be empty or null when neither the value nor the data
     * source is set.
     */
    private String mUrl;

    public WorkSheetDivEmbedV2ViewHolder(ViewGroup parent, final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                         Window window) {
        super(parent, onNormalOtherClickListener);
        mWindow = window;
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps on a row with no address, or with no listener, do nothing.
                if (!TextUtils.isEmpty(mUrl) && onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDivEmbedOpen(mUrl);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mTvControlName.setText(control.mControlName);
        // The control's value wins when it is not empty; for example, an empty value with a data
        // source set shows and opens the data source.
        mUrl = !TextUtils.isEmpty(control.value) ? control.value : control.mDataSource;
        mTvValue.setText(mUrl);
    }
}
