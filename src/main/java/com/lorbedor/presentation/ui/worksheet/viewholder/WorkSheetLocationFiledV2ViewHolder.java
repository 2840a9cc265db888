/*
 * Shows a worksheet location field as a list row: a placeholder when no location is stored, or an
 * address card with an optional map preview and coordinates, plus edit icons for locating and
 * deleting. bind parses the control's JSON value into a WorkSheetLocation, keeps it in mLocation
 * and picks the preview. WGS84 points get a live Google MapView when map mode is 1, and every
 * other case gets a static image from showGaodeStaticMap. The MapView is created once in the
 * constructor and follows the given Lifecycle. It hands its GoogleMap to onMapReady, which marks
 * mLocation; later binds reuse that map.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.GaodeCoordinateConverterUtils;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

/**
 * Extends the shared control holder, which supplies mControl, mIvDesc and mIvRefreshLocation, and
 * serves as its own map-ready callback.
 */
public class WorkSheetLocationFiledV2ViewHolder extends BaseWorkSheetControlViewHolder implements OnMapReadyCallback {

    @BindView(R.id.iv_start_location)
    ImageView mIvStartLocation;
    @BindView(R.id.et_control_value)
    TextView mEtControlValue;
    @BindView(R.id.ll_not_set_address)
    LinearLayout mLlNotSetAddress;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.tv_lng_lat)
    TextView mTvLngLat;
    @BindView(R.id.ll_lat_longt)
    LinearLayout mLlLatLongt;
    @BindView(R.id.iv_map)
    ImageView mIvMap;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.layout_address_result)
    CardView mLayoutAddressResult;
    @BindView(R.id.mv_google_map)
    MapView mMapView;
    @BindView(R.id.fl_mapview_container)
    FrameLayout mFlMapViewContainer;
    @BindView(R.id.mapview_cover)
    View mMapViewCover;
    @BindView(R.id.tv_offline_tips)
    TextView mTvOfflineTips;

    /**
     * Location from the latest successful parse in bind; onMapReady reads it, so it must be set
     * before getMapAsync is called.
     */
    private WorkSheetLocation mLocation;
    /**
     * Null until the first onMapReady; after that, bind redraws on this map directly instead of
     * requesting it again.
     */
    private GoogleMap mMap;

    /**
     * When true, bind uses the current-location hint and icon and shows the offline tips line.
     */
    private final boolean mIsOffline;

    private final Context mContext;

    public WorkSheetLocationFiledV2ViewHolder(ViewGroup parent,
                                              final WorkSheetRecordDetailControlAdapter.OnLocationClickListener onLocationClickListener,
                                              WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener listener,
                                              Lifecycle lifecycle, boolean mIsOffline) {
        super(parent, listener);
        mContext = parent.getContext();
        this.mIsOffline = mIsOffline;
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });
        // A tap anywhere on the row asks the listener to start locating, with the position read at
        // tap time.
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

        // MapView needs onCreate before any other lifecycle call or getMapAsync; null means no
        // saved state is restored.
        mMapView.onCreate(null);
        // Forwards start, resume, pause, stop and destroy of the given lifecycle to the MapView,
        // as the Maps SDK requires of MapView users.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                mMapView.onStart();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                mMapView.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                mMapView.onPause();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
                mMapView.onStop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                mMapView.onDestroy();
            }
        });
    }

    public void bind(WorksheetTemplateControl control, boolean isEdit) {
        super.bind(control, false, isEdit);
        mControl = control;
        boolean isAppLocationAccess = mControl.isAppLocationOrPoi();

        mIvDesc.setVisibility(TextUtils.isEmpty(control.mDesc) ? View.GONE : View.VISIBLE);

        // While editing, app location or POI access, or offline mode, shows the current-location
        // prompt, and other cases show the pick-location prompt. When not editing, the no-location
        // text is shown.
        mEtControlValue.setHint(isEdit ? (isAppLocationAccess || mIsOffline ? R.string.location_current: R.string.select_location) : R.string.not_location);
        mIvStartLocation.setImageResource(isAppLocationAccess || mIsOffline ? R.drawable.ic_my_location_blue : R.drawable.ic_location_blue);

        mIvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mIvStartLocation.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        mEtControlValue.setHintTextColor(ResUtil.getColorRes(isEdit ? R.color.blue_lorbedor : R.color.text_hint));

        // An empty value always shows the placeholder and hides the refresh icon, even while
        // editing.
        if (TextUtils.isEmpty(control.value)) {
            mLlNotSetAddress.setVisibility(View.VISIBLE);
            mLayoutAddressResult.setVisibility(View.GONE);
            mIvRefreshLocation.setVisibility(View.GONE);
        } else {
            // Refresh is offered only while editing an existing value.
            mIvRefreshLocation.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            mLlNotSetAddress.setVisibility(View.GONE);
            mLayoutAddressResult.setVisibility(View.VISIBLE);
            // Any parse or null error is printed and skips the rest of this block. The address
            // card is then hidden and the "not set" placeholder shows instead, unless the address
            // was already shown.
            boolean addressShown = false;
            try {
                Gson mGson = new Gson();
                WorkSheetLocation location = mGson.fromJson(control.value, WorkSheetLocation.class);
                // Stored before the map is requested, so onMapReady marks this location rather
                // than an older one.
                mLocation = location;
                mTvAddressName.setText(!TextUtils.isEmpty(location.title) ? location.title : ResUtil.getStringRes(R.string.location));
                mTvAddressDetail.setText(location.address);
                mTvAddressDetail.setVisibility(TextUtils.isEmpty(location.address) ? View.GONE : View.VISIBLE);
                addressShown = true;

                // mEnumDefault 1 turns the map preview on; any other value hides both the image
                // and the live map.
                if (mControl.mEnumDefault == 1) {
                    if ("WGS84".equals(location.coordinate)) {
                        // Map mode 1 shows a live Google map instead of the static image
                        if (MapUtils.getMapMode() == 1) {
                            // When the map already exists, old markers are cleared and the camera
                            // is moved to the new point at zoom 15. y is passed as latitude and x
                            // as longitude, so y 31.2 and x 121.5 give LatLng(31.2, 121.5).
                            if (mMap == null) {
                                mMapView.getMapAsync(this);
                            } else {
                                mMap.clear();
                                mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(mLocation.y, mLocation.x)));
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.y, mLocation.x), 15f));
                            }

                            mIvMap.setVisibility(View.GONE);
                            mFlMapViewContainer.setVisibility(View.VISIBLE);
                        } else {
                            showGaodeStaticMap(control, location);
                        }

                    } else {
                        showGaodeStaticMap(control, location);
                    }
                } else {
                    mIvMap.setVisibility(View.GONE);
                    mFlMapViewContainer.setVisibility(View.GONE);
                }

                // The map cover and the address card both open the detail screen with the location
                // captured in this bind, passing y before x.
                RxViewUtil.clicks(mMapViewCover).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.addressDetailinfoActivity(location.y, location.x, location.title, location.address, location.coordinate).start(mContext);
                    }
                });

                RxViewUtil.clicks(mLayoutAddressResult).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        Bundler.addressDetailinfoActivity(location.y, location.x, location.title, location.address, location.coordinate).start(mContext);
                    }
                });

                // Coordinates are shown when there is neither a title nor an address, or when the
                // advance setting mShowXy is "1"; the text gets latitude, then longitude.
                if ((TextUtils.isEmpty(location.title) && TextUtils.isEmpty(location.address)) || (mControl.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mControl.mWorkSheetRowAdvanceSetting.mShowXy) && "1".equals(mControl.mWorkSheetRowAdvanceSetting.mShowXy))) {
                    mLlLatLongt.setVisibility(View.VISIBLE);
                    mTvLngLat.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(location.y), String.valueOf(location.x)));
                } else {
                    mLlLatLongt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!addressShown) {
                    mLlNotSetAddress.setVisibility(View.VISIBLE);
                    mLayoutAddressResult.setVisibility(View.GONE);
                }
            }

        }

        // The offline note does not depend on whether a value is set.
        mTvOfflineTips.setVisibility(mIsOffline ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the static preview image and hides the live map; bind calls it only when mEnumDefault
     * is 1, so the image ends up visible.
     */
    private void showGaodeStaticMap(WorksheetTemplateControl control, WorkSheetLocation location) {

        mIvMap.setVisibility(control.mEnumDefault == 1 ? View.VISIBLE : View.GONE);
        mFlMapViewContainer.setVisibility(View.GONE);

        // The image spans the screen width minus 16 dp on each side, and it is 94 dp tall; both
        // sizes are halved in the request. For example, if 16 dp is 48 px on a 1080 px wide
        // screen, the width is 984 and 492 is passed.
        int imageWidth = DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(16) * 2;
        int imageHeight = DisplayUtil.dp2Px(94);

        // locationX carries the latitude (y) and locationY the longitude (x), and they are passed
        // on in that order.
        String locationX = String.valueOf(location.y);
        String locationY = String.valueOf(location.x);

        // WGS84 points are converted as GPS coordinates before the image is requested; if the
        // converter returns null, the unconverted values are used.
        if ("WGS84".equals(location.coordinate)) {
            DPoint dPoint = GaodeCoordinateConverterUtils.getInstance(mContext).convertLatLng(location.y, location.x, CoordinateConverter.CoordType.GPS);
            if (dPoint != null) {
                locationX = String.valueOf(dPoint.getLatitude());
                locationY = String.valueOf(dPoint.getLongitude());
            }
        }


        ImageLoader.displayChatMapView(mContext, locationX, locationY, location.title, mIvMap, imageWidth / 2, imageHeight / 2);
    }

    /**
     * Runs once the MapView's map is ready. Gestures and the map toolbar are turned off so the map
     * stays a fixed preview, then mLocation is marked at zoom 15.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(mLocation.y, mLocation.x)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.y, mLocation.x), 15f));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_worksheet_row_location_filed_v2;
    }
}
