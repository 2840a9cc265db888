/*
 * Shows one place on an AMap map: a title, an address line and a custom marker, plus a button that
 * passes the place to MapUtils so it can be opened in another map app. The five arguments are
 * copied in by Bundler in initInjector. setView fills the text and wires the button. initData asks
 * for location permission and calls setMap if either permission is granted. setMap turns on the
 * my-location layer with this fragment as its LocationSource, so the map drives activate and
 * deactivate, which start and stop an AMapLocationClient, while the fragment's lifecycle callbacks
 * are forwarded to the MapView.
 */
package com.lorbedor.presentation.ui.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.tbruyelle.rxpermissions.Permission;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.List;

import rx.functions.Action1;

@RequireBundler
@SuppressLint("ValidFragment")
public class AMapAddressDetailInfoFragment extends BaseFragmentV2 implements LocationSource, AMapLocationListener {

  @BindView(R.id.map_view)
  MapView mMapView;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_tv_address)
  TextView mTvTvAddress;
  @BindView(R.id.iv_open_out_map)
  ImageView mIvOpenOutMap;

  @Arg
  double mLat;
  @Arg
  double mLng;
  @Arg
  String mTitle;
  @Arg
  String mAddress;
  @Arg
  String mCoordinate;

  /**
   * Stays null until permission is granted in initData. It is reused if that callback runs again.
   */
  AMap mAMap;
  private UiSettings mUiSettings;
  private MyLocationStyle myLocationStyle;

  private boolean mIsFirst = true;
  /**
   * Holds the listener the map passes to activate. deactivate sets it back to null.
   */
  private LocationSource.OnLocationChangedListener onLocationChangedListener;
  private AMapLocationClient locationClient;

  @Override
  protected IPresenter bindPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_address_detail_info;
  }

  @Override
  protected void initInjector() {
    Bundler.inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The AMap SDK expects these privacy-consent calls before its map and location objects are
    // used. initData makes them again before it reaches the map.
    AMapLocationClient.updatePrivacyShow(context(),true,true);
    AMapLocationClient.updatePrivacyAgree(context(),true);
    // Forwarding the saved state lets the MapView restore itself. It must run before getMap is
    // used in initData.
    mMapView.onCreate(savedInstanceState);
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  protected void initData() {
    AMapLocationClient.updatePrivacyShow(context(),true,true);
    AMapLocationClient.updatePrivacyAgree(context(),true);
    // toList gathers one Permission per requested permission, so a single onNext sees both results
    // together.
    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .toList()
            .subscribe(new SimpleSubscriber<List<Permission>>() {
              @Override
              public void onNext(List<Permission> permissions) {
                // One granted permission is enough. For example, coarse granted with fine denied
                // still sets grant to true.
                boolean grant = false;
                if (permissions != null) {
                  for (Permission permission : permissions) {
                    if (permission.granted) {
                      grant = true;
                    }
                  }
                }
                if (grant) {
                  if (mAMap == null) {
                    mAMap = mMapView.getMap();
                  }
                  mUiSettings = mAMap.getUiSettings();
                  setMap();
                } else {
                  showMsg(R.string.please_grant_permission);
                }
              }
            });
  }

  @Override
  protected void setView() {
    // A null or empty title falls back to a fixed string resource.
    if (TextUtils.isEmpty(mTitle)) {
      mTvTitle.setText(R.string.location_filed);
    } else {
      mTvTitle.setText(mTitle);
    }

    if (TextUtils.isEmpty(mAddress)) {
      // With no address, the raw coordinates are formatted into a string resource instead. For
      // example, 31.2 and 121.5 are passed as "31.2" and "121.5".
      mTvTvAddress.setText(ResUtil.getStringRes(R.string.location_lat_lng,
              String.valueOf(mLat), String.valueOf(mLng)));
    } else {
      mTvTvAddress.setText(mAddress);
    }

    mMapView.setVisibility(View.VISIBLE);

    // This fills in a coordinate system when none was passed, so the later "WGS84" check and the
    // click handler always have a value.
    if (TextUtils.isEmpty(mCoordinate)) {
      mCoordinate = MapUtils.getDefaultCoordinate();
    }

    RxViewUtil.clicks(mIvOpenOutMap)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void v) {
                // Each click builds a new WorkSheetLocation. Longitude goes into x and latitude
                // into y.
                WorkSheetLocation workSheetLocation = new WorkSheetLocation();
                workSheetLocation.title = mTitle;
                workSheetLocation.address = mAddress;
                workSheetLocation.y = mLat;
                workSheetLocation.x = mLng;
                workSheetLocation.coordinate = TextUtils.isEmpty(mCoordinate) ? MapUtils.getDefaultCoordinate() : mCoordinate;
                MapUtils.selectOpenMapTypeSheet(context(), workSheetLocation);
              }
            });

  }

  /**
   * The stroke and the fill are set to zero and transparent, which hides the accuracy circle. The
   * built-in location button is also turned off while the location layer stays on.
   */
  private void setMap() {
    myLocationStyle = new MyLocationStyle();
    myLocationStyle.strokeColor(0);
    myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
    myLocationStyle.strokeWidth(0);
    mAMap.setMyLocationStyle(myLocationStyle);

    mUiSettings.setMyLocationButtonEnabled(false);
    mAMap.setLocationSource(this);
    mAMap.setMyLocationEnabled(true);

    double showLat = mLat;
    double showLng = mLng;
    // Only the exact, case-sensitive value "WGS84" is converted. The result array holds latitude
    // at index 0 and longitude at index 1. Any other value is plotted as given.
    if ("WGS84".equals(mCoordinate)) {
      double[] latLng = MapUtils.gps84_To_Gcj02(mLat, mLng, getActivity());
      showLat = latLng[0];
      showLng = latLng[1];
    }
    // These final copies exist because the anonymous load listener below captures them.
    final double finalShowLat = showLat;
    final double finalShowLng = showLng;
    LatLng latLng = new LatLng(finalShowLat, finalShowLng);
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.position(latLng);
    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_message_location_marker)));

    mAMap.addMarker(markerOption);
    // The camera is centred now and again after the map loads. At load time it also zooms to one
    // below the maximum, for example 19 when the maximum is 20.
    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
      @Override
      public void onMapLoaded() {
        final LatLng target = new LatLng(finalShowLat, finalShowLng);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(mAMap.getMaxZoomLevel() - 1));
      }
    });
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {

  }

  /**
   * The map calls this when the location layer is enabled. The client is created only on the first
   * call, and later calls just replace the listener.
   */
  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    this.onLocationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      locationClient = MapUtils.createLocationClient(context());

      //设置定位监听
      locationClient.setLocationListener(this);
      //启动定位
      locationClient.startLocation();
    }
  }

  @Override
  public void deactivate() {
    // Stopping, destroying and nulling the client means the next activate starts a new one.
    onLocationChangedListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  /**
   * Lets the host activity release the MapView from its own onDestroy.
   */
  public void destoryMapView() {
    if (mMapView != null) {
      mMapView.onDestroy();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The MapView has to get resume, pause and save calls from its host to manage its rendering
    // and state.
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

}
