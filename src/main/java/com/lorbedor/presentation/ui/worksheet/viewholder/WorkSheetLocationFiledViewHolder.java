/*
 * Shows one location field of a worksheet record as a list row. The row displays either a "not
 * set" placeholder or a card with the place's name, address, an optional map image and optional
 * coordinates. The constructor inflates the row, binds its views and wires clicks on the
 * description icon, the whole row and the delete icon to the adapter's listeners, passing the
 * row's layout position at click time. bind must run for each control shown. It stores the control
 * in mControl, which the description click reads later, refreshes the title through
 * updateRequired, and parses the control's JSON value into a WorkSheetLocation to fill the card.
 * If anything in that parsing and filling throws, the row keeps a generic location title and hides
 * the map and coordinate views.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.customview.CustomLayout;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.GaodeCoordinateConverterUtils;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class WorkSheetLocationFiledViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;
    @BindView(R.id.ll_control_name)
    LinearLayout mLlControlName;
    @BindView(R.id.et_control_value)
    TextView mEtControlValue;
    @BindView(R.id.iv_start_location)
    ImageView mIvStartLocation;
    @BindView(R.id.ll_not_set_address)
    LinearLayout mLlNotSetAddress;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.iv_map)
    ImageView mIvMap;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.layout_address_result)
    CardView mLayoutAddressResult;
    @BindView(R.id.ll_lat_longt)
    LinearLayout mLlLatLongt;
    @BindView(R.id.iv_no_permission_edit)
    ImageView mIvNoPermissionEdit;
    @BindView(R.id.tv_required_input)
    TextView mTvRequiredInput;
    @BindView(R.id.custom_layout)
    CustomLayout mCustomLayout;
    @BindView(R.id.tv_lng_lat)
    TextView mTvLngLat;
    /**
     * This is null until the first bind. A description click before then passes null to
     * onDescClick.
     */
    private WorksheetTemplateControl mControl;

    public WorkSheetLocationFiledViewHolder(ViewGroup parent,
                                            final WorkSheetRecordDetailControlAdapter.OnLocationClickListener onLocationClickListener,
                                            final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so that its layout params apply.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_row_location_filed, parent, false));
        ButterKnife.bind(this, itemView);
        // The parent's context is kept for the coordinate converter, the map image load and
        // starting the address detail screen in bind.
        mContext = parent.getContext();

        // These subscriptions are made once per holder. Each one reads getLayoutPosition when the
        // click happens, so after recycling it reports the row's current position, not the
        // position at construction.
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });

        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onLocationClickListener != null) {
                    onLocationClickListener.onStartLocation(getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onLocationClickListener != null) {
                    onLocationClickListener.onDeleteLocation(getLayoutPosition());
                }
            }
        });
    }

    /**
     * canEdit chooses the hint, the hint color and whether the start-location and delete icons
     * show. control.value decides between the placeholder and the address card.
     */
    public void bind(WorksheetTemplateControl control, boolean canEdit) {
        mControl = control;
        boolean isAppLocation = mControl.isAppLocationOrPoi();
        updateRequired(control);
        mIvDesc.setVisibility(TextUtils.isEmpty(control.mDesc) ? View.GONE : View.VISIBLE);
        // The hint is chosen as follows. Editable app-location or POI gives location_current,
        // editable otherwise gives select_location, and read-only gives not_location.
        mEtControlValue.setHint(canEdit ? (isAppLocation ? R.string.location_current : R.string.select_location) : R.string.not_location);
        mIvStartLocation.setImageResource(isAppLocation ? R.drawable.ic_my_location_blue : R.drawable.ic_location_blue);
        mIvDelete.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mIvStartLocation.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mEtControlValue.setHintTextColor(ResUtil.getColorRes(canEdit ? R.color.blue_lorbedor : R.color.text_hint));
        // An empty value means no location has been chosen, so only the placeholder is shown.
        if (TextUtils.isEmpty(control.value)) {
            mLlNotSetAddress.setVisibility(View.VISIBLE);
            mLayoutAddressResult.setVisibility(View.GONE);
        } else {
            mLlNotSetAddress.setVisibility(View.GONE);
            mLayoutAddressResult.setVisibility(View.VISIBLE);
            // The map image shows only when mEnumDefault equals 1. The same check decides below
            // whether the image is loaded.
            mIvMap.setVisibility(control.mEnumDefault == 1 ? View.VISIBLE : View.GONE);
            // This records whether the name and address texts were already set before an
            // exception, so that the catch block does not overwrite them with the generic title.
            boolean addressShown = false;
            try {
                final WorkSheetLocation workSheetLocation = new Gson().fromJson(control.value, WorkSheetLocation.class);
                mTvAddressName.setText(TextUtils.isEmpty(workSheetLocation.title) ? ResUtil.getStringRes(R.string.location) : workSheetLocation.title);
                mTvAddressDetail.setText(workSheetLocation.address);
                mTvAddressDetail.setVisibility(TextUtils.isEmpty(workSheetLocation.address) ? View.GONE : View.VISIBLE);
                addressShown = true;
                if (control.mEnumDefault == 1) {
                    // The image spans the screen minus 16dp on each side at a height of 94dp, and
                    // half of each is requested. For example, with a 1080px screen and dp2Px(16)
                    // returning 48, width is 984 and the loader gets 492 by half of dp2Px(94).
                    int screenWidth = DisplayUtil.getScreenWidthPixel();
                    int width = screenWidth - DisplayUtil.dp2Px(16) * 2;
                    int height = DisplayUtil.dp2Px(94);
                    // y is used as latitude and x as longitude throughout this method, including
                    // the detail screen and the coordinate text.
                    String Lat = String.valueOf(workSheetLocation.y);
                    String Lng = String.valueOf(workSheetLocation.x);
                    // For app-location or POI controls the stored point is treated as GPS and
                    // converted before loading the map. When conversion returns null, the raw y
                    // and x are used.
                    if (control.isAppLocationOrPoi()) {
                        DPoint dPoint = GaodeCoordinateConverterUtils.getInstance(mContext).convertLatLng(workSheetLocation.y, workSheetLocation.x, CoordinateConverter.CoordType.GPS);
                        if (dPoint != null) {
                            Lat = String.valueOf(dPoint.getLatitude());
                            Lng = String.valueOf(dPoint.getLongitude());
                        }
                    }
                    ImageLoader.displayChatMapView(mContext, Lat, Lng, workSheetLocation.title, mIvMap, width / 2, height / 2);
                }
                // The click opens the address detail screen with the unconverted y and x, the
                // title, the address and the coordinate field of the location parsed in this bind.
                RxViewUtil.clicks(mLayoutAddressResult).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.addressDetailinfoActivity(workSheetLocation.y, workSheetLocation.x,
                                workSheetLocation.title, workSheetLocation.address, workSheetLocation.coordinate).start(mContext);
                    }
                });
                // Because && binds tighter than ||, the coordinates row shows either when the
                // title and address are both empty, or when the advance setting's mShowXy equals
                // "1". For example, a location with title "Office" and mShowXy "0" hides the row.
                if (TextUtils.isEmpty(workSheetLocation.title) && TextUtils.isEmpty(workSheetLocation.address) ||
                        (control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.mShowXy) &&
                                "1".equals(control.mWorkSheetRowAdvanceSetting.mShowXy))) {
                    mLlLatLongt.setVisibility(View.VISIBLE);
                    // The text shows the raw stored values in latitude then longitude order, not
                    // the converted map coordinates.
                    mTvLngLat.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(workSheetLocation.y), String.valueOf(workSheetLocation.x)));
                } else {
                    mLlLatLongt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the exception came before the texts were set, the card falls back to the
                // generic location title with no detail line. The coordinates row and the map are
                // hidden in every case.
                if (!addressShown) {
                    mTvAddressName.setText(R.string.location);
                    mTvAddressDetail.setVisibility(View.GONE);
                }
                mLlLatLongt.setVisibility(View.GONE);
                mIvMap.setVisibility(View.GONE);
                // Clears the card's OnClickListener after a failed bind.
                mLayoutAddressResult.setOnClickListener(null);
            }
        }
    }

    /**
     * This method mutates the control. A value that is non-empty and not "0" clears
     * mShowMustInputError, so a chosen location removes a pending "required" error.
     */
    private void updateRequired(WorksheetTemplateControl control) {
        if (!TextUtils.isEmpty(control.value) && !"0".equals(control.value)) {
            control.mShowMustInputError = false;
        }
        // With an empty control name the title text is left as it was, but the required/permission
        // handling below still runs.
        if (!TextUtils.isEmpty(control.mControlName)) {
            if (control.isRequiredResult()) {
                // The error state shows the name followed by the not_empty string, all in red. A
                // pending must-input error takes precedence over a rule error message.
                if (control.mShowMustInputError) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(control.mControlName + " " + ResUtil.getStringRes(R.string.not_empty));
                    builder.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(builder);
                } else if (!TextUtils.isEmpty(control.ruleErrMsg)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(control.ruleErrMsg);
                    builder.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(builder);
                } else {
                    // A zero mTitleColor leaves the current text color unchanged.
                    if (control.mTitleColor != 0) {
                        mTvControlName.setTextColor(control.mTitleColor);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(control.mControlName);
                    builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(builder);
                }
            } else {
                // For optional fields, a rule error message replaces the name entirely and is
                // shown in red.
                if (!TextUtils.isEmpty(control.ruleErrMsg)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(control.ruleErrMsg);
                    builder.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(builder);
                } else {
                    mTvControlName.setText(control.mControlName);
                }
            }
        }
        // This call runs on every bind with the final argument false, after the title text is
        // settled.
        WorkSheetControlUtils.handleRequiredNoPermissionAndDescShow(control, mIvNoPermissionEdit, mTvRequiredInput, mCustomLayout, mTvControlName, false);
    }
}
