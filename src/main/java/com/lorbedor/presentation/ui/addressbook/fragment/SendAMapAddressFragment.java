/*
 * Hosts a map-based address picker: a ViewPager2 shows a list-selector page and, when custom
 * addresses are allowed, a custom-address page with a tab strip. initData checks GPS and location
 * permission. Once permission is granted, the AMap is configured with this fragment as its
 * LocationSource, so the map calls activate, which starts an AMapLocationClient whose fixes arrive
 * in onLocationChanged and feed the list page and camera. Each finished camera move writes the map
 * centre into the shared mLatAndLng, which the custom page reads, and asks the list page for
 * nearby places unless a search, a list click or a fixed location control suppresses it. The menu
 * either posts the chosen location on the event bus and closes, or serializes the selected
 * addresses to JSON for the presenter to upload.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCustomAddressListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.model.AddressModel;
import com.lorbedor.presentation.ui.addressbook.view.ISendAddressView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.LatAndLng;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 维护 地址/地点 双工界面
 */
@RequireBundler
public class SendAMapAddressFragment extends BaseAddressBookFragment implements ISendAddressView, GeocodeSearch.OnGeocodeSearchListener,
    AMapLocationListener,LocationSource, PoiSearch.OnPoiSearchListener {

    private static final int PERMISSION_REQUEST_CODE = 1000;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.textveiw_open_location)
    TextView mTextveiwOpenLocation;
    @BindView(R.id.tv_waring)
    TextView mTvWaring;
    @BindView(R.id.linearlayout_location_null)
    LinearLayout mLinearlayoutLocationNull;
    @BindView(R.id.activity_send_address)
    LinearLayout mActivitySendAddress;
    @BindView(R.id.ll_location_selector_container)
    LinearLayout mLlLocationSelectorContainer;
    @BindView(R.id.vp_container)
    ViewPager2 mViewPager;
    @BindView(R.id.tl_location)
    TabLayout mTablayout;

    /**
     * Page 0, always built in setView. Several callbacks use it without a null check, so they
     * depend on setView having run first.
     */
    private LocationListSelectorFragment mListSelectorFragment;
    /**
     * Built only when mAllowCustom is true and null otherwise. Code that touches it either checks
     * for null or runs only when page 1 is showing, which exists only in that case.
     */
    private CustomAddressFragment mCustomAddressFragment;

    /**
     * Request code passed to the GPS settings screen and dialog. onActivityResult matches it and
     * re-runs initData after the user returns.
     */
    private final int RESULT_LOCATION = 0;

    @Inject
    ISendAddressPresenter mPresenter;


    /**
     * Decides whether the second page exists. When it is false, the tab strip is hidden.
     */
    @Arg(required = false)
    public boolean mAllowCustom;
    private Location mCurrentLocation;
    /**
     * A positive value locks map panning when there is no location control. In fixed-control mode
     * it is overwritten from the control's distance setting.
     */
    @Arg(required = false)
    int mLocationLimit = 0;

    /**
     * Selects the options menu, and decides whether the current position is put at the head of the
     * list.
     */
    @Arg
    int mType;
    @Arg
    String uniqueId;
    @Arg
    String mId;
    @Arg
    Class mClass;
    /**
     * Initial camera target once the map has loaded. When it is null, the map only zooms in.
     */
    @Arg
    Location addressModel;
    @Arg
    WorkSheetLocation mSelectedLocation;
    /**
     * When mEnumDefault2 is 1 the map position is fixed: panning is disabled, camera moves do not
     * refresh the list, and list clicks do not move the camera.
     */
    @Arg
    WorksheetTemplateControl mLocationControl;

    private MyLocationStyle myLocationStyle;
    private OnLocationChangedListener onLocationChangedListener;
    private AMapLocationClient locationClient;
    private AMap aMap;
    private UiSettings uiSettings;


    private MaterialDialog mCreatingDialog;
    /**
     * Reusable buffer, cleared before each upload so earlier selections are not sent again.
     */
    private List<AddressModel> uploadAddress = new ArrayList<>();
    /**
     * Set by locationListSelectListener so that the next finished camera move skips the
     * nearby-place lookup once.
     */
    private boolean mIsClickItem = false;

    /**
     * Page order matters: index 0 is the list and index 1 is the custom page. The adapter, the tab
     * titles and onOptionsItemSelected all rely on that order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * One shared instance. The camera callback mutates it, and the custom page receives this same
     * object both through getCurrentLatLng and through setLatLng.
     */
    private LatAndLng mLatAndLng = new LatAndLng();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_amap_address;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
            .applicationComponent(getAppComponent())
            .build()
            .inject(this);

        // Fills the @Arg fields after Dagger has injected the presenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        mapView.setVisibility(View.VISIBLE);

        // The list page gets the same ids, control and limit this fragment received.
        // setContainerView gives it a reference back to this fragment.
        mListSelectorFragment = Bundler.locationListSelectorFragment(uniqueId, mType)
            .mLocationControl(mLocationControl)
            .mId(mId)
            .mClass(mClass)
            .mLocationControl(mLocationControl)
            .mLocationLimit(mLocationLimit)
            .create();
        mListSelectorFragment.setContainerView(this);
        mFragments.add(mListSelectorFragment);
        if (mAllowCustom) {
            mCustomAddressFragment = Bundler.customAddressFragment(mSelectedLocation).create();
            // Returns the live mLatAndLng object rather than a snapshot, so the custom page sees
            // every later camera update.
            mCustomAddressFragment.setOnCustomAddressListener(new OnCustomAddressListener() {
                @Override
                public LatAndLng getCurrentLatLng() {
                    return mLatAndLng;
                }
            });
            mFragments.add(mCustomAddressFragment);

        } else {
            // With a single page the tab strip would have nothing to switch between.
            mTablayout.setVisibility(View.GONE);
        }


        // The adapter returns the pre-built instances from mFragments, so each page shown is the
        // same object this fragment later calls into.
        mViewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(),getLifecycle()) {
            @Override
            public int getItemCount() {
                return mFragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }
        });


        // Titles are assigned by position; any position beyond 1 gets no text.
        new TabLayoutMediator(mTablayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText(R.string.map_address);
                        break;
                    case 1:
                        tab.setText(R.string.custom_address);
                        break;

                    default:
                        break;
                }


            }
        }).attach();

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setListener();

    }

    /**
     * If GPS is already on, the missing piece must be permission, so this opens the app's
     * permission settings and shows a toast if that intent fails. Otherwise it opens the GPS
     * settings with RESULT_LOCATION, so returning from them re-runs initData.
     */
    private void setListener() {
        RxViewUtil.clicks(mTextveiwOpenLocation).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (GPSUtil.isOPen(context())) {
                    try {
                        Intent intent = DeviceUtil.getPermissionIntent(context());
                        startActivity(intent);
                    }catch (Exception e) {
                        L.e(e);
                        Toastor.showToast(context(), R.string.open_setting_fail);
                    }
                } else {
                    GPSUtil.openGPSSetting(null, mActivity, RESULT_LOCATION);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map SDK's privacy consent is recorded before mapView.onCreate creates the map.
        ServiceSettings.updatePrivacyShow(context(), true, true);
        ServiceSettings.updatePrivacyAgree(context(), true);
        // The MapView receives the fragment lifecycle calls here and in onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initData() {
        ServiceSettings.updatePrivacyShow(context(), true, true);
        ServiceSettings.updatePrivacyAgree(context(), true);

        // Three outcomes: GPS on with permission configures the map; GPS on without permission
        // asks for it; GPS off shows a warning and the GPS dialog, whose result brings control
        // back here.
        if (GPSUtil.isOPen(context())) {
            if (LocationUtils.getInstance(context()).checkLocationPermission()) {
                onLocationPermissionGeted();
            } else {
                requestPermissions();
            }
        } else {
            mTvWaring.setText(com.lorbedor.R.string.need_open_gps);
            GPSUtil.showRequestGPSDialog(mActivity, RESULT_LOCATION);
        }
    }

    private void requestPermissions() {
        // Each emitted Permission is handled on its own: a grant configures the map, a denial
        // shows the empty state. Repeated grants are harmless because map setup runs only while
        // aMap is null.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(new SimpleSubscriber<Permission>() {
                @Override
                public void onNext(Permission permission) {
                    if (permission.granted) {
                        onLocationPermissionGeted();
                    } else {
                        onLocationPermissionNotGeted();
                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GPS request code triggers a re-check; other results are passed to super and
        // otherwise ignored.
        if (requestCode == RESULT_LOCATION) {
            initData();
        }
    }

    private void onLocationPermissionNotGeted() {
        mTvWaring.setText(com.lorbedor.R.string.location_warning);
        showLocationNull();
        DeviceUtil.showNoPermissionDialog(context(), getString(R.string.need_location_permission));

    }


    /**
     * The aMap null check makes map setup one-time. locationClient is created only in activate,
     * which the map calls through the LocationSource once setMap enables the location layer, so
     * the start here applies only if that has already happened.
     */
    private void onLocationPermissionGeted() {
        hideLocationNull();
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setMap();
            if (null != locationClient) {
                locationClient.startLocation();
            }
        }
    }


    private void setMap() {
        // Transparent stroke and fill with zero width hide the accuracy circle around the location
        // dot.
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 圆形填充颜色
        myLocationStyle.strokeWidth(0);// 圆形边框宽度
        aMap.setMyLocationStyle(myLocationStyle);

        // The map now calls activate and deactivate on this fragment and receives fixes through
        // the listener passed to activate.
        aMap.setLocationSource(this);// 设置定位监听

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        uiSettings.setMyLocationButtonEnabled(true);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                // Centres on the passed address, keeping the current zoom. Otherwise it zooms to
                // one level below the maximum, for example 19 when the maximum is 20.
                if (addressModel != null) {
                    LatLng latLng = new LatLng(addressModel.getLatitude(), addressModel.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 1));
                }

            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The centre is recorded before any early return, so the custom page always gets
                // the latest position even when the list lookup is skipped.
                mLatAndLng.setLongitude(cameraPosition.target.longitude);
                mLatAndLng.setLatitude(cameraPosition.target.latitude);

                if (mListSelectorFragment != null && mListSelectorFragment.getSelectedLocation() != null) {
                    mLatAndLng.setAddress(mListSelectorFragment.getSelectedLocation().getPosition());
                }
                if (mCustomAddressFragment != null) {
                    mCustomAddressFragment.setLatLng(mLatAndLng);
                }
                // The guards run in order: active search, then the click flag, then fixed-control
                // mode. While a search is active the click flag is left set, so it still skips the
                // next move after the search ends.
                if (mListSelectorFragment.getSearchState()) {
                    return;
                }
                //每次点击地址列表 列表定位到选择的地址 所以现在不需要滑动地图再去定位
                if (mIsClickItem) {
                    mIsClickItem = false;
                    return;
                }

                if (mLocationControl != null && mLocationControl.mEnumDefault2 == 1) {
                    return;
                }
                // LatLonPoint takes latitude first; this point is what the list page uses to look
                // up places around the new centre.
                LatLonPoint latLonPoint = new LatLonPoint(mLatAndLng.getLatitude(), mLatAndLng.getLongitude());
                mListSelectorFragment.setMoveLatLongAndUpdateLocationInfo(latLonPoint);
            }
        });
        if (mLocationControl != null) {
            // Fixed mode disables panning. A blank distance defaults to "100", written back into
            // the control itself. The parsed value becomes mLocationLimit and is shown as a tip; a
            // non-numeric distance is caught, which leaves mLocationLimit unchanged and shows no
            // tip.
            if (mLocationControl.mEnumDefault2 == 1) {
                uiSettings.setScrollGesturesEnabled(false);
                if (mLocationControl.mWorkSheetRowAdvanceSetting != null) {
                    if (TextUtils.isEmpty(mLocationControl.mWorkSheetRowAdvanceSetting.distance)) {
                        mLocationControl.mWorkSheetRowAdvanceSetting.distance = "100";
                    }
                    try {
                        mLocationLimit = Integer.parseInt(mLocationControl.mWorkSheetRowAdvanceSetting.distance);
                        mListSelectorFragment.showLimitTips(mLocationLimit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            // Without a control, a positive limit alone disables panning.
            if (mLocationLimit > 0) {
                uiSettings.setScrollGesturesEnabled(false);
            }
        }
    }

    /**
     * The dialog cannot be closed by touching outside it; only its positive button, which finishes
     * the view, dismisses it.
     */
    @Override
    public void showSuccess() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context());
        builder.title(getResources().getString(com.lorbedor.R.string.upload_success));
        builder.content(getResources().getString(R.string.attance_config_upload_success));
        builder.canceledOnTouchOutside(false);
        builder.positiveText(getResources().getString(R.string.complete));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finishView();
            }
        });
        builder.show();
    }


    @Override
    public void ShowFailed(String error) {
        Toastor.showToast(context(), error);
    }

    @Override
    public void showLocationNull() {
        mLinearlayoutLocationNull.setVisibility(View.VISIBLE);
        mLlLocationSelectorContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideLocationNull() {
        mLinearlayoutLocationNull.setVisibility(View.GONE);
        mLlLocationSelectorContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the map's listener and creates the client only once per activation. Privacy consent
     * is set before creation. If MapUtils returns null, no fixes arrive. After deactivate has
     * nulled the client, the next activate builds a fresh one.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        onLocationChangedListener = listener;
        if (locationClient == null) {
            AMapLocationClient.updatePrivacyAgree(context(),true);
            AMapLocationClient.updatePrivacyShow(context(),true,true);
            locationClient = MapUtils.createLocationClient(context());
            if (null != locationClient) {
                locationClient.setLocationListener(this);
                locationClient.startLocation();
            }
        }

    }

    /**
     * Also called from onPause. The client is stopped, destroyed and nulled so that activate can
     * recreate it, and clearing the listener makes onLocationChanged drop any late fixes.
     */
    @Override
    public void deactivate() {
        if (onLocationChangedListener != null) {
            onLocationChangedListener = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The dialog is built once and then reused, so later calls only show it again and keep the
     * text from the first call.
     */
    public void showLoading(int strRes) {
        if (mCreatingDialog == null) {
            mCreatingDialog = new MaterialDialog.Builder(context())
                .content(strRes)
                .contentGravity(GravityEnum.CENTER)
                .progress(true, 0)
                .autoDismiss(false)
                .build();
            mCreatingDialog.setCanceledOnTouchOutside(false);//设置不可以取消
            mCreatingDialog.show();
        } else {
            mCreatingDialog.show();
        }
    }


    /**
     * Fixes are ignored while the list page is searching or after deactivate. Error code 0 means
     * success. A successful fix becomes a Location tagged GCJ02, the coordinate system AMap
     * reports, which is passed to the list page before the camera is centred and zoomed to one
     * below the maximum.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListSelectorFragment.getSearchState()) {
            return;
        }
        if (onLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                onLocationChangedListener.onLocationChanged(aMapLocation);
                mCurrentLocation = new Location();
                mCurrentLocation.setTitle(res().getString(R.string.current_location));
                mCurrentLocation.setLongitude(aMapLocation.getLongitude());
                mCurrentLocation.setLatitude(aMapLocation.getLatitude());
                mCurrentLocation.setCity(aMapLocation.getCity());
                mCurrentLocation.setCityCode(aMapLocation.getCityCode());
                mCurrentLocation.setDistrict(aMapLocation.getDistrict());
                mCurrentLocation.setPosition(aMapLocation.getAddress());
                mCurrentLocation.setCoordinate("GCJ02");

                // 添加当前位置为列表头部
                if (mType == SendAddressActivity.Type.Upload_Address || mType == SendAddressActivity.Type.Text_input_address) {
                    mListSelectorFragment.getLocationList().add(0, mCurrentLocation);
                }
                mListSelectorFragment.setCurrentLocation(mCurrentLocation);
                mListSelectorFragment.updateLocationInfo(aMapLocation);
                Log.e("AmapErr", " 定位成功");
                LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 1));
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                // Failures are always logged; the code and message are also shown to the user
                // except when the OEM check is true.
                if (!OemTypeEnumBiz.isCQJG()) {
                    showMsg(aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt on every prepare: the upload type gets the Wi-Fi upload
        // menu, and every other type gets the send-only menu.
        menu.clear();
        if (mType == SendAddressActivity.Type.Upload_Address) {
            getActivity().getMenuInflater().inflate(R.menu.menu_wifi_upload, menu);
        } else {
            getActivity().getMenuInflater().inflate(R.menu.menu_only_send, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_send) {
            Location location = null;
            // Page 0 sends the first selected entry; with nothing selected it shows a toast and
            // stays open. Page 1 converts the custom page's location.
            if (mViewPager.getCurrentItem() == 0) {
                List<Location> selectedList = mListSelectorFragment.getSelectedList();
                if (selectedList.size() == 0) {
                    Toastor.showToast(context(), R.string.no_selected_address);
                    return super.onOptionsItemSelected(item);
                }
                location = selectedList.get(0);
            } else {
                location = WorkSheetLocation.workSheetLcoationToLocation(mCustomAddressFragment.getCustomLocation());
            }

            // mClass and mId travel with the location so that the subscriber can tell which screen
            // the address is for.
            MDEventBus.getBus().post(new EventSendChatAddress(location, mClass, mId));

            finishView();
        } else if (id == R.id.action_upload_wifi) {
            // Every selected entry becomes an AddressModel. The list is sent to the presenter as a
            // JSON array together with uniqueId; an empty selection shows an error instead.
            List<Location> selectedList = mListSelectorFragment.getSelectedList();
            Gson gson = new Gson();
            uploadAddress.clear();
            if (selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    AddressModel addressModel = new AddressModel();
                    addressModel.setAddressDetail(selectedList.get(i).getPosition());
                    addressModel.setAddressName(selectedList.get(i).getTitle());
                    addressModel.setLatitude(selectedList.get(i).getLatitude());
                    addressModel.setLongitude(selectedList.get(i).getLongitude());
                    // Matches the title that onLocationChanged gives mCurrentLocation, so the
                    // current-position entry is uploaded under the detailed name.
                    if (selectedList.get(i).getTitle().equals(res().getString(R.string.current_location))) {
                        addressModel.setAddressName(res().getString(R.string.current_location_detail));
                    }
                    uploadAddress.add(addressModel);
                }
                String adList = gson.toJson(uploadAddress);
                mPresenter.uploadAddress(adList, uniqueId);
            } else {
                CustomException customException = new CustomException(getString(R.string.select_address_notnull));
                showError(customException);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recentres on the given location without changing the zoom.
     */
    @Override
    public void updataLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(),
            location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void showLoading() {
        showLoading(R.string.uploading_attance_config);
    }

    @Override
    public void hideLoading() {
        if (mCreatingDialog != null && mCreatingDialog.isShowing()) {
            mCreatingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping the location client on pause means no fixes are received while the fragment is
        // not visible.
        deactivate();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Lets the owner release the MapView before this fragment's own onDestroy runs.
     */
    public void destoryMapView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * In fixed-control mode the camera stays put. Otherwise the flag is set before the move, so
     * the camera-finish callback that follows consumes it.
     */
    public void locationListSelectListener(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (mLocationControl != null && mLocationControl.mEnumDefault2 == 1) {
            return;
        }
        mIsClickItem = true;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}
