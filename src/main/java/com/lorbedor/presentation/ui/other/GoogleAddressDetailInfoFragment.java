/*
 * Shows one location on an embedded Google Maps MapView, with a title, an address line and an icon
 * that passes the location to MapUtils to choose an outside map app. Bundler fills mTitle,
 * mAddress, mCoordinate, mLat and mLng. setView fills the texts with fallbacks, and onMapReady
 * places a marker at mLat/mLng and zooms to it. MapView needs its lifecycle forwarded by hand:
 * onViewCreated, onStart, onResume, onPause and onStop pass the calls on, while MapView.onDestroy
 * runs only through destoryMapView.
 */
package com.lorbedor.presentation.ui.other;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorbedor.R;
import com.lorbedor.app.common.GlideApp;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;
import com.lorbedor.presentation.ui.other.view.IAddressDetailInfoView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

public class GoogleAddressDetailInfoFragment extends BaseFragmentV2 implements IAddressDetailInfoView,OnMapReadyCallback{

    MapView mMapView;
    TextView mTvTitle;
    TextView mTvTvAddress;
    ImageView mIvOpenOutMap;
    String mTitle;
    String mAddress;
    String mCoordinate;
    /**
     * Latitude and longitude in degrees. If no values were injected, both stay 0.0 and the marker
     * is placed at 0,0.
     */
    double mLat, mLng;

    @Inject
    IAddressDetailInfoPresenter mPresenter;

    private GoogleMap mMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_detail_info;
    }

    @Override
    protected void initInjector() {
        DaggerOtherComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView.onCreate receives the saved state before getMapAsync; onMapReady is called back
        // later with the map.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        mMapView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(R.string.location_filed);
        } else {
            mTvTitle.setText(mTitle);
        }
        if (TextUtils.isEmpty(mAddress)) {
            // Without an address, the coordinates are formatted into the location_lat_lng string
            // instead; for example, 31.2 and 121.5 are passed as the texts "31.2" and "121.5".
            mTvTvAddress.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(mLat), String.valueOf(mLng)));
        } else {
            mTvTvAddress.setText(mAddress);
        }
        // An empty coordinate falls back to MapUtils' default before the open-map handler reads
        // it.
        if (TextUtils.isEmpty(mCoordinate)) {
            mCoordinate = MapUtils.getDefaultCoordinate();
        }

        RxViewUtil.clicks(mIvOpenOutMap).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                WorkSheetLocation location = new WorkSheetLocation();
                location.title = mTitle;
                location.address = mAddress;
                // Latitude goes into y and longitude into x.
                location.y = mLat;
                location.x = mLng;
                location.coordinate = TextUtils.isEmpty(mCoordinate) ? MapUtils.getDefaultCoordinate() : mCoordinate;
                MapUtils.selectOpenMapTypeSheet(context(), location);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    public void destoryMapView(){
        // Guarded because the unbinder sets the bound map view to null.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void setGoogleImg(String url) {
        GlideApp.with(context())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }
                });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(mLat,mLng);
        // The marker and camera use the injected coordinates; mMap is kept so the map can be
        // reached after this callback.
        googleMap.addMarker(new MarkerOptions().position(latLng));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Zoom level 15 is fixed, and moveCamera jumps there without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15f));

    }
}
