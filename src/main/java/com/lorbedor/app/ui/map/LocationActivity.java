/*
 * Shows an AMap 2D map with the device position, a list of nearby places and the address of a
 * chosen point. onCreate reads an optional serialized starting Location. It then sets up views,
 * the toolbar, the map and the search services, and last forwards onCreate to the MapView. The
 * other lifecycle methods also forward to the MapView. The activity is the map's location source:
 * activate creates and starts a location client whose fixes go to the map's listener, and
 * deactivate stops and destroys it. updateLocationInfo starts a reverse address lookup and a
 * nearby-place search around a point, and both answer asynchronously.
 */
package com.lorbedor.app.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Location;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Key of the Location extra that the second actionStart sets and onCreate reads back.
     */
    public static final String EXTRA_INITIAL_LOCATION = "extra_location";
    /**
     * Both launchers start this activity for a result with this code (0x66, which is 102).
     */
    public static final int REQUEST_CODE_LOCATION = 0x66;
    public static final String EXTRA_LOCATION_INFO = "extra_location_info";

    private RecyclerView rvLocation;
    /**
     * The same list object is handed to LocationAdapter in setListener, so the adapter shows its
     * contents.
     */
    List<Location> locationList = new ArrayList<>();
    private MapView mapView;
    LinearLayoutManager layoutManager;
    AMap aMap;
    private UiSettings uiSettings;

    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged drops fixes while it
     * is null.
     */
    private OnLocationChangedListener onLocationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption aMapLocationClientOption;
    private PoiSearch poiSearch;

    private GeocodeSearch geocodeSearch;
    private TextView tvLocationAddress;
    LocationAdapter locationAdapter;
    /**
     * Stays null unless the activity was started through the actionStart overload that takes a
     * Location.
     */
    Location initialLocation;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LocationActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    public static void actionStart(Activity activity, Location location) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(EXTRA_INITIAL_LOCATION, location);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so the field is already set while the base
        // class runs.
        if (getIntent().getSerializableExtra(EXTRA_INITIAL_LOCATION) != null) {
            initialLocation = (Location) getIntent().getSerializableExtra(EXTRA_INITIAL_LOCATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initView();
        initToolBar();
        initData();
        setListener();

        // Hands the saved state to the MapView; onResume, onPause, onSaveInstanceState and
        // onDestroy forward the rest of its lifecycle.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mapView = (MapView) findViewById(R.id.map_view);
        rvLocation = (RecyclerView) findViewById(R.id.rv_location);
        tvLocationAddress = (TextView) findViewById(R.id.tv_location_address);
    }

    @Override
    protected void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setTitle(ResUtil.getStringRes(R.string.select_address));
    }

    @Override
    public void initData() {
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setMap();
        }
    }

    private void setMap() {
        // 自定义系统定位蓝点
        MyLocationStyle style = new MyLocationStyle();
        // A null icon, zero stroke colour and width, and a fully transparent fill (alpha 0) leave
        // the accuracy circle with nothing visible.
        style.myLocationIcon(null);
        style.strokeColor(0);
        style.radiusFillColor(Color.argb(0, 0, 0, 0));
        style.strokeWidth(0.0F);
        aMap.setMyLocationStyle(style);

        // With this activity as source, enabling my-location on the next line makes the map call
        // activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);

        //设置地图移动监听
        aMap.setOnCameraChangeListener(new MapCameraListener(this));

        //地图点击事件
        aMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * Needs setListener to have run first, because geocodeSearch and poiSearch are created there
     * and are null before. The address comes back in onRegeocodeSearched and the place results go
     * to PoiSearchListener. The address lookup uses a 200 m radius and the place search a 1000 m
     * bound.
     */
    final void updateLocationInfo(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F,
                "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        //设置检索半径
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000));
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client on pause; a later activate call builds a new one.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    @Override
    public void setListener() {
        layoutManager = new LinearLayoutManager(this);
        rvLocation.setLayoutManager(layoutManager);
        locationAdapter = new LocationAdapter(this, locationList);
        rvLocation.setAdapter(locationAdapter);
        // Row clicks go to a separate listener object that holds this activity.
        locationAdapter.setLocationItemListener(new LocationItemListener(this));
        //初始化接口
        poiSearch = MapServiceFactory.createPoiSearch(this, null);
        //设置监听事件
        poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
        //初始化地址信息获取接口
        geocodeSearch = MapServiceFactory.createGeocodeSearch(this);
        //设置回调接口
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Both null checks matter: fixes that arrive after deactivate, or null fixes, are ignored.
        // Error code 0 means success; any other code is logged and its message shown in a toast.
        if (onLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                onLocationChangedListener.onLocationChanged(aMapLocation);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                Toastor.showToast(this, aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        // A client is created only when none exists. A repeated activate keeps the running client
        // but still replaces the listener.
        if (locationClient == null) {
            locationClient = MapServiceFactory.createLocationClient(this);//初始化定位
            locationClient.setLocationListener(this);//设置定位回调监听
            //启动定位
            locationClient.startLocation();
            Log.d(TAG, "activate: 开始定位");
        }
    }

    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing the reference lets the next activate create a fresh client, because the old one
        // has been destroyed.
        locationClient = null;
    }

    /**
     * Only reverse lookups are issued here, so this forward-geocode callback has nothing to
     * handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode is not checked. A missing result or address leaves the previous text in place.
        if (result != null && result.getRegeocodeAddress() != null) {
            tvLocationAddress.setText(result.getRegeocodeAddress().getFormatAddress());
        }
    }


}
