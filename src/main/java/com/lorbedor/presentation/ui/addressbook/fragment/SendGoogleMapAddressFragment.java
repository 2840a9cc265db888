/*
 * Shows a Google map on an address screen, where the user picks a location to send as a chat
 * address or to upload as an address list. Once location is on and permission is granted, startMap
 * requests the map. onMapReady then wires the camera listeners and enters
 * onLocationPermissionGeted, which fetches the device fix and attaches CustomAddressFragment. Each
 * camera stop writes the map centre into the shared mLatAndLng read by that child, and refreshes
 * selectedList through searchNearby. When a radius applies, gestures are locked and a camera that
 * strays beyond mLocationLimit from the device is moved back. The send action posts the chosen
 * Location on the event bus, and upload hands selectedList to the presenter as JSON.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.EventSearchLocationClick;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCustomAddressListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.model.AddressModel;
import com.lorbedor.presentation.ui.addressbook.view.ISendAddressView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.LatAndLng;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class SendGoogleMapAddressFragment extends BaseAddressBookFragment implements ISendAddressView,
    OnMapReadyCallback,
    LocationSource,
    OnLocationChangedListener {
  @Arg
  WorkSheetLocation mSelectedLocation;
  /**
   * When true, hideLocationNull shows the custom-address container instead of the list, which in
   * turn makes the send action read the custom fragment's location.
   */
  @Arg
  public boolean mAllowCustom;
  @Arg
  String mId;
  @Arg
  String uniqueId;
  @Arg
  Class mClass;
  /**
   * Compared with SendAddressActivity.Type values to decide whether the area info is shown and
   * which options menu is inflated.
   */
  @Arg
  int mType;
  /**
   * When its mEnumDefault2 is 1, the map is restricted to a radius parsed from the advance
   * setting's distance string. Null means no restriction from a control.
   */
  @Arg
  WorksheetTemplateControl mLocationControl;
  @Arg
  Location addressModel;
  @BindView(R.id.tv_location)
  TextView mTvLocation;
  @BindView(R.id.google_map)
  MapView mGoogleMap;
  @BindView(R.id.tv_search_key)
  TextView mTvSearchKey;
  @BindView(R.id.ll_search)
  LinearLayout mLlSearch;
  @BindView(R.id.linearlayout_search_address)
  RelativeLayout mLinearlayoutSearchAddress;
  @BindView(R.id.textveiw_open_location)
  TextView mTextveiwOpenLocation;
  @BindView(R.id.tv_waring)
  TextView mTvWaring;
  @BindView(R.id.linearlayout_location_null)
  LinearLayout mLinearlayoutLocationNull;
  @BindView(R.id.tv_area_info)
  TextView mTvAreaInfo;
  @BindView(R.id.linearlayout_location_list)
  LinearLayout mLinearlayoutLocationList;
  @BindView(R.id.activity_send_address)
  LinearLayout mActivitySendAddress;
  @BindView(R.id.rl_search)
  RelativeLayout mRlSearch;
  @BindView(R.id.tv_location_limit)
  DrawableBoundsTextView mTvLocationLimit;
  @BindView(R.id.ll_location_limit)
  LinearLayout mLlLocationLimit;
  @BindView(R.id.fl_container)
  FrameLayout mFlContainer;

  /**
   * Built in setView but attached to fl_container only in onLocationPermissionGeted. Its listener
   * returns mLatAndLng, so it sees the centre as of the last camera stop.
   */
  private CustomAddressFragment mCustomAddressFragment;

  @Inject ISendAddressPresenter mPresenter;

  private final int RESULT_LOCATION = 0;
  /**
   * Set by setMap when a radius applies. It disables scroll and zoom gestures and turns on the
   * distance check on camera idle.
   */
  private boolean mHasLimited = false;
  /**
   * The allowed distance from mDeviceLatLng, compared with GPSUtil.GetDistance on camera idle. It
   * stays 0 unless a control sets it.
   */
  int mLocationLimit = 0;

  /**
   * The MapView state is nested under this key in the fragment's saved bundle. onSaveInstanceState
   * writes it and onCreateView reads it back.
   */
  private String GOOGLE_MAP_BUNDLE_KEY = "google_map_bundle_key";
  private String mKeyWords;
  /**
   * Every path that fills this list clears it first and adds a single entry, so it holds zero or
   * one location when send or upload reads it.
   */
  private List<Location> selectedList = new ArrayList<>();
  /**
   * searchNearby inserts a current-location entry at the front on each call without clearing. The
   * list grows with every camera stop until a search result replaces its contents.
   */
  private List<Location> locationList = new ArrayList<>();
  private List<AddressModel> uploadAddress = new ArrayList<>();

  private GoogleMap mMap;
  private MaterialDialog mCreatingDialog;
  /**
   * The point the camera is moved back to. It is set by a device fix, a search result or
   * updataLocation.
   */
  private LatLng mCurrentLocation;
  /**
   * Set only from a device fix. The radius is measured from it, and once it is known
   * getLastLocation is no longer called.
   */
  private LatLng mDeviceLatLng;
  /**
   * True after a search result moves the camera, so that stop neither adds a current-location
   * entry nor applies the radius. The next user gesture resets it.
   */
  private boolean mIsSeared;
  /**
   * True while resumed, and also set by onMapReady. activate asks for a fresh fix only when this
   * is false.
   */
  private boolean isUpdatingLocation = false;
  /**
   * Set when a move starts from a built-in control animation and cleared on a gesture. While it is
   * true, the idle handler does nothing beyond updating mLatAndLng.
   */
  private boolean isZoomChange = false;
  private float lastZoomLevel = -1;
  private OnLocationChangedListener onLocationChangedListener;
  private FusedLocationProviderClient fusedLocationProviderClient;
  private PlacesClient  placesClient;
  private int defaultZoom = 15; // 默认缩放级别

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_send_google_address;
  }

  /**
   * Shared with the custom fragment through its listener and updated in place on every camera
   * stop.
   */
  private LatAndLng mLatAndLng = new LatAndLng();

  /**
   * The presenter is injected first, then the arguments, then the fragment registers on the event
   * bus. onDestroy undoes the registration.
   */
  @Override
  protected void initInjector() {
    DaggerAddressBookComponent.builder()
        .applicationComponent(getAppComponent())
        .build()
        .inject(this);
    Bundler.inject(this);
    MDEventBus.getBus().register(this);
  }

  @Override
  protected IPresenter bindPresenter() {
    return mPresenter;
  }


  @Override
  protected void initData() {

  }


  /**
   * Runs with views bound and arguments injected. Text_input_address hides the area info too, and
   * other types leave the layout's visibility. The custom fragment is only created here.
   */
  @Override
  protected void setView() {
    setHasOptionsMenu(true);
    mRlSearch.setVisibility(View.GONE);
    mGoogleMap.setVisibility(View.VISIBLE);
    if (mType == SendAddressActivity.Type.Upload_Address) {
      mTvAreaInfo.setVisibility(View.VISIBLE);
    } else if (mType == SendAddressActivity.Type.Select_Chat_Address) {
      mTvAreaInfo.setVisibility(View.GONE);
    }
    if (mType == SendAddressActivity.Type.Text_input_address) {
      mTvAreaInfo.setVisibility(View.GONE);
    }
    mCustomAddressFragment = Bundler.customAddressFragment(mSelectedLocation)
        .create();
     mCustomAddressFragment.setOnCustomAddressListener(new OnCustomAddressListener() {
       @Override
       public LatAndLng getCurrentLatLng() {
         return mLatAndLng;
       }
     });
    setListener();
  }

  private void setListener() {
    RxViewUtil.clicks(mTextveiwOpenLocation).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        // If GPSUtil.isOPen reports true, the app permission settings are opened, and a failure to
        // open them is toasted. Otherwise the GPS settings are requested.
        if (GPSUtil.isOPen(context())) {
          try {
            Intent intent = DeviceUtil.getPermissionIntent(context());
            startActivity(intent);
          } catch (Exception e) {
            L.e(e);
            Toastor.showToast(context(), R.string.open_setting_fail);
          }
        } else {
          GPSUtil.openGPSSetting(null, mActivity, 0);
        }
      }
    });
    RxViewUtil.clicks(mLinearlayoutSearchAddress).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        // The search screen receives the current keywords and the radius from
        // getLimitLocationMeter, which is 0 when unrestricted.
        int limitLocationMeter = getLimitLocationMeter();
        Bundler.searAddressActivity(mKeyWords)
            .uniqueId(uniqueId)
            .mClass(mClass)
            .mId(mId)
            .mLocationLimit(limitLocationMeter)
            .start(context());
      }
    });
    RxTextView.textChanges(mTvSearchKey).subscribe(new Action1<CharSequence>() {
      @Override
      public void call(CharSequence charSequence) {
        // mKeyWords follows every change, so the next search opens with it. The placeholder row
        // shows only while the text is empty.
        mKeyWords = mTvSearchKey.getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
          mLlSearch.setVisibility(View.VISIBLE);
        } else {
          mLlSearch.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * 获取限定定位范围
   */
  public int getLimitLocationMeter() {
    // Returns a radius only when the control exists, mEnumDefault2 is 1 and the advance setting is
    // present. A blank distance is replaced with "100" inside the control itself, so it yields
    // 100. A value such as "1.5" fails parseInt and yields 0.
    if (mLocationControl != null && mLocationControl.mEnumDefault2 == 1
        && mLocationControl.mWorkSheetRowAdvanceSetting != null) {
      if (TextUtils.isEmpty(mLocationControl.mWorkSheetRowAdvanceSetting.distance)) {
        mLocationControl.mWorkSheetRowAdvanceSetting.distance = "100";
      }
      try {
        return  Integer.parseInt(mLocationControl.mWorkSheetRowAdvanceSetting.distance);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  /**
   * super inflates and binds the layout, so mGoogleMap already exists here. The MapView must
   * receive onCreate before the other lifecycle calls forwarded below.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View parent = super.onCreateView(inflater, container, savedInstanceState);
    // Only the nested sub-bundle saved by onSaveInstanceState is handed to the MapView, or null on
    // first creation.
    mGoogleMap.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(GOOGLE_MAP_BUNDLE_KEY) : null);
    // This path requests the map and creates the Places and fused location clients; without the
    // permission, onLocationPermissionGeted does so once it is granted. The GPS-off path leaves
    // mMap and fusedLocationProviderClient unset.
    if (GPSUtil.isOPen(context())) {
      if (LocationUtils.getInstance(context()).checkLocationPermission()) {
        startMap();
      } else {
        requestPermissions();
      }
    } else {
      mTvWaring.setText(R.string.need_open_gps);
      GPSUtil.showRequestGPSDialog(getActivity(), 0);
    }
    return parent;
  }

  /**
   * Called by startMap before the map exists and again from onMapReady, so the gesture lock takes
   * effect once mMap is set. The tip row appears only if parsing succeeds. With no control, a
   * positive mLocationLimit still enables the limit. Nothing here resets mHasLimited to false.
   */
  private void setMap() {
    if (mLocationControl != null) {
      if (mLocationControl.mEnumDefault2 == 1) {
        mHasLimited = true;
        if (mLocationControl.mWorkSheetRowAdvanceSetting != null) {
          if (TextUtils.isEmpty(mLocationControl.mWorkSheetRowAdvanceSetting.distance)) {
            mLocationControl.mWorkSheetRowAdvanceSetting.distance = "100";
          }
          try {
            mLocationLimit = Integer.parseInt(mLocationControl.mWorkSheetRowAdvanceSetting.distance);
            mLlLocationLimit.setVisibility(View.VISIBLE);
            mTvLocationLimit.setText(res().getString(R.string.location_limit_tips, mLocationLimit));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      if (mLocationLimit > 0) {
        mHasLimited = true;
      }
    }
    if (mMap != null) {
      mMap.getUiSettings().setScrollGesturesEnabled(!mHasLimited);
      mMap.getUiSettings().setZoomGesturesEnabled(!mHasLimited);
    }
  }

  /**
   * Shows and hides the loading dialog within one call. It prepends a current-location entry whose
   * coordinates pass through getResultStringByDot with 6, with longitude passed before latitude,
   * and selects the front entry of the list.
   */
  private void searchNearby(LatLng location) {
    showLoading(R.string.loading_dot);
    selectedList.clear();
    if (location != null) {
      locationList.add(
          0,
          new Location(res().getString(R.string.current_location), "",
              Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(location.longitude), 6)),
              Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(location.latitude), 6)),
              "WGS84")
      );
    }
    // With a null location and an empty list, selectedList stays empty, so send and upload report
    // that nothing is selected.
    if (!locationList.isEmpty()) {
      selectedList.add(locationList.get(0));
    }
      hideLoading();
  }
  /**
   * Tries the cached fix first and falls back to getCurrentLocation when the task fails or yields
   * null. fusedLocationProviderClient must already be created by startMap.
   */
  private void getLastLocation() {
    try {
      fusedLocationProviderClient.getLastLocation()
          .addOnCompleteListener(new OnCompleteListener<android.location.Location>() {
            @Override
            public void onComplete(@NonNull Task<android.location.Location> task) {
              if (task.isSuccessful()) {
                android.location.Location location = task.getResult();
                if (location != null) {
                  handleCurrentLocation(location);
                } else {
                  getCurrentLocation();
                }
              } else {
                getCurrentLocation();
              }
            }
          });
    } catch (SecurityException e) {
      L.e("Exception: %s", e.getMessage(), e);
    }
  }

  /**
   * Builds the dialog once and reuses it, so stringRes takes effect only on the first call. Later
   * calls show the text from that first call.
   */
  public void showLoading(int stringRes) {
    if (mCreatingDialog == null) {
      mCreatingDialog = new MaterialDialog.Builder(context())
          .content(stringRes)
          .contentGravity(GravityEnum.CENTER)
          .progress(true, 0)
          .autoDismiss(false)
          .build();
      mCreatingDialog.setCanceledOnTouchOutside(false);
      mCreatingDialog.show();
    } else {
      mCreatingDialog.show();
    }
  }
  /**
   * Asks for a high-accuracy fix, accepting a cached one up to 5000 ms old and waiting at most
   * 5000 ms. With neither fine nor coarse permission, nothing happens and no toast is shown. A
   * failure or null result shows location_fail.
   */
  private void getCurrentLocation() {
    CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest.Builder()
        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
        .setMaxUpdateAgeMillis(5000L)
        .setDurationMillis(5000L)
        .build();

    // 检查权限
    if (ActivityCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ActivityCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

      fusedLocationProviderClient.getCurrentLocation(currentLocationRequest, null)
          .addOnCompleteListener(new OnCompleteListener<android.location.Location>() {
            @Override
            public void onComplete(@NonNull Task<android.location.Location> task) {
              if (task.isSuccessful() && task.getResult() != null) {
                handleCurrentLocation(task.getResult());
              } else {
                Toastor.showToast(context(), R.string.location_fail);
              }
            }
          });
    }
  }

  /**
   * Sets both the return point and the radius centre to this fix, shows the raw coordinates,
   * centres at defaultZoom 15 and prepends a current-location entry. It needs mMap to be set.
   */
  private void handleCurrentLocation(android.location.Location location) {
    mCurrentLocation = mDeviceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    mTvLocation.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDeviceLatLng, defaultZoom));

    searchNearby(new LatLng(location.getLatitude(), location.getLongitude()));
  }

  private void requestPermissions() {
    // Below API 23 nothing is requested, because permissions are granted at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
          .subscribe(new SimpleSubscriber<Permission>() {
            @Override
            public void onNext(Permission perms) {
              if (perms.granted) {
                onLocationPermissionGeted();
              } else {
                onLocationPermissionNotGeted();
              }
            }
          });
    }
  }

  /** Requests the map and creates the Places and fused location clients. */
  private void startMap() {
    mGoogleMap.getMapAsync(this);
    Places.initializeWithNewPlacesApiEnabled(context(), ThirdPartyConstant.GOOGLE_MAP_KEY);
    placesClient = Places.createClient(context());
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context());
    setMap();
  }

  /**
   * Entered both on a permission grant and from onMapReady. Without permission it asks again.
   */
  private void onLocationPermissionGeted() {
    hideLocationNull();
    if (LocationUtils.getInstance(context()).checkLocationPermission()){
      if (mMap == null) {
        // onMapReady calls this method again once the map exists.
        startMap();
        return;
      }
      // The permission was checked just above. Because onMapReady installed this fragment as
      // LocationSource, enabling the layer makes the map call activate.
      mMap.setMyLocationEnabled(true);
      mMap.getUiSettings().setMyLocationButtonEnabled(true);
      // Once a device fix exists, later entries skip the fetch.
      if (mDeviceLatLng == null) {
        getLastLocation();
      }
      // commitAllowingStateLoss lets the attach run even after state is saved, for example when a
      // permission result arrives late. The attach may then be lost on restore.
      getChildFragmentManager()
          .beginTransaction()
          .add(R.id.fl_container,mCustomAddressFragment)
          .commitAllowingStateLoss();
    }else {
      requestPermissions();
    }
  }

  private void onLocationPermissionNotGeted() {
    // Shows the empty state and a no-permission dialog. The map is left as it was.
    mTvWaring.setText(R.string.location_warning);
    showLocationNull();
    DeviceUtil.showNoPermissionDialog(context(), getString(R.string.need_location_permission));
  }

  @Override
  public void showSuccess() {
    // Touching outside does not dismiss this dialog. Its positive button closes the screen.
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context());
    builder.title(getResources().getString(R.string.upload_success));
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
  public void ShowFailed(String message) {
    Toastor.showToast(context(), message);
  }

  @Override
  public void showLocationNull(){
    // Hides both the list and the custom container, so the send action falls back to the list
    // branch and finds nothing selected.
    mLinearlayoutLocationNull.setVisibility(View.VISIBLE);
    mLinearlayoutLocationList.setVisibility(View.GONE);
    mFlContainer.setVisibility(View.GONE);
  }

  /**
   * Shows one of the custom container or the list, chosen by mAllowCustom; the other keeps its
   * visibility. Since the send action tests mFlContainer's visibility, this choice decides which
   * source is sent.
   */
  @Override
  public void hideLocationNull(){
    mLinearlayoutLocationNull.setVisibility(View.GONE);
    if (mAllowCustom){
      mFlContainer.setVisibility(View.VISIBLE);
    }else {
      mLinearlayoutLocationList.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The MapView needs each host lifecycle call forwarded. isUpdatingLocation tracks the resumed
   * state for activate.
   */
  @Override
  public void onResume() {
    super.onResume();
    mGoogleMap.onResume();
    isUpdatingLocation = true;
  }

  @Override
  public void onStart() {
    super.onStart();
    mGoogleMap.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    mGoogleMap.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    mGoogleMap.onPause();
    isUpdatingLocation = false;
  }

  @Override
  public void onDestroy() {
    // Unregisters from the bus that initInjector registered on, so no search or location events
    // reach a destroyed fragment.
    super.onDestroy();
    isUpdatingLocation = false;
    if (mGoogleMap != null){
      mGoogleMap.onDestroy();
    }
    MDEventBus.getBus().unregister(this);
  }

  /**
   * Lets the host destroy the map view before the fragment's own onDestroy.
   */
  public void destoryMapView(){
    if (mGoogleMap != null){
      mGoogleMap.onDestroy();
    }
  }

  @Override
  public void onLowMemory() {
    mGoogleMap.onLowMemory();
    super.onLowMemory();
  }

  /**
   * Reuses the sub-bundle under the key, or creates one, then lets the MapView write its state
   * into it for onCreateView to restore.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Bundle mapViewBundle = outState.getBundle(GOOGLE_MAP_BUNDLE_KEY);
    if (mapViewBundle == null) {
      mapViewBundle = new Bundle();
      outState.putBundle(GOOGLE_MAP_BUNDLE_KEY, mapViewBundle);
    }
    mGoogleMap.onSaveInstanceState(mapViewBundle);
  }


  /**
   * The location source is installed and setMap reapplied before any listener, so the gesture lock
   * holds from the first frame.
   */
  @Override
  public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    mMap.getUiSettings().setZoomControlsEnabled(true);
    // 设置 LocationSource
    mMap.setLocationSource(this);

    setMap();

    mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
      @Override
      public void onCameraMoveStarted(int i) {
        // A gesture clears the search flag, so the next stop is treated as a user choice.
        // REASON_API_ANIMATION covers moves from the built-in zoom and my-location controls.
        // moveCamera calls hit neither branch and keep both flags.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
          mIsSeared = false;
          isZoomChange = false;
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION){
          isZoomChange = true;
        }
      }
    });

    mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
      @Override
      public void onCameraMove() {
        float currentZoom = mMap.getCameraPosition().zoom;
        if (isZoomChange) {
          // 如果缩放级别发生变化，可以在这里处理相关逻辑
          if (lastZoomLevel != currentZoom) {
            // 更新缩放级别
            lastZoomLevel = currentZoom;
          }
        }
      }
    });

    // Always pushes the camera target into mLatAndLng and the custom fragment, even after a search
    // or a control animation. Further work runs only for gesture or program moves.
    mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
      @Override
      public void onCameraIdle() {
        mLatAndLng.setLatitude(mMap.getCameraPosition().target.latitude);
        mLatAndLng.setLongitude(mMap.getCameraPosition().target.longitude);
        if (mCustomAddressFragment != null) {
          mCustomAddressFragment.setLatLng(mLatAndLng);
        }
        if (!mIsSeared && !isZoomChange ) {
          if (mCurrentLocation != null && mHasLimited) {// 根据距离判断是否移动地图
            // Example with a radius of 100: a drag ending 250 from the device fix moves the camera
            // back to mCurrentLocation at zoom 15. Both flags stay false, so the resulting stop
            // runs again, and if mCurrentLocation is the device fix the distance is about 0 and
            // the nearby entry is added.
            if (Math.abs(GPSUtil.GetDistance(mDeviceLatLng.longitude, mDeviceLatLng.latitude, mMap.getCameraPosition().target.longitude, mMap.getCameraPosition().target.latitude)) > mLocationLimit) {
              mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, defaultZoom));
            } else {
              searchNearby(mMap.getCameraPosition().target);
              mTvLocation.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(mLatAndLng.getLatitude()), String.valueOf(mLatAndLng.getLongitude())));
            }
          } else {
            mTvLocation.setText(ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(mLatAndLng.getLatitude()), String.valueOf(mLatAndLng.getLongitude())));
            searchNearby(mMap.getCameraPosition().target);
          }
        }
      }
    });
    // Returning false lets the map also do its own centring. getCurrentLocation then recentres at
    // zoom 15 and adds another current-location entry.
    mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
      @Override
      public boolean onMyLocationButtonClick() {
        getCurrentLocation();
        // 返回 false，不消费这个事件
        return false;
      }
    });
    // 设置用户开始收听位置变化
    isUpdatingLocation = true;
    // 请求定位权限
    onLocationPermissionGeted();
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Clearing first keeps repeated prepares from duplicating items. Upload_Address gets
    // menu_app_detail, and every other type gets menu_only_send.
    menu.clear();
    if (mType == SendAddressActivity.Type.Upload_Address) {
      getActivity().getMenuInflater().inflate(R.menu.menu_app_detail, menu);
    } else {
      getActivity().getMenuInflater().inflate(R.menu.menu_only_send, menu);
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_send:
        // The source follows fl_container's visibility: the custom fragment's location, converted,
        // or else the first selected entry. An empty source shows a toast and returns before
        // anything is posted.
        Location location = null;
        if (mFlContainer.getVisibility() == View.VISIBLE){
          // 自定义定位
          WorkSheetLocation customLocation = mCustomAddressFragment.getCustomLocation();
          if (customLocation == null) {
            Toastor.showToast(context(), R.string.no_selected_address);
            return super.onOptionsItemSelected(item);
          }
          location = WorkSheetLocation.workSheetLcoationToLocation(customLocation);
        }else {
          // 定位列表
          if (selectedList.size() == 0) {
            Toastor.showToast(context(), R.string.no_selected_address);
            return super.onOptionsItemSelected(item);
          }
          location = selectedList.get(0);
        }
        // Both sources are labelled WGS84 before being posted with mClass and mId. The screen then
        // closes.
        location.setCoordinate("WGS84");
        MDEventBus.getBus().post(new EventSendChatAddress(location, mClass, mId));
        finishView();
        break;
      case R.id.action_upload_wifi:
        // Each selected entry is converted into an AddressModel, and the list is sent as JSON with
        // uniqueId. An empty selection raises select_address_notnull through showError.
        Gson gson = new Gson();
        if (selectedList.size() > 0) {
          uploadAddress.clear();
          for (int i = 0; i < selectedList.size(); i++) {
            AddressModel locationModel = new AddressModel();
            locationModel.setAddressDetail(selectedList.get(i).getPosition());
            locationModel.setAddressName(selectedList.get(i).getTitle());
            locationModel.setLatitude(selectedList.get(i).getLatitude());
            locationModel.setLongitude(selectedList.get(i).getLongitude());
            // Comparing with the current_location string renames entries added by searchNearby to
            // the detail text. Search results keep their own titles unless one has that exact
            // title.
            if (selectedList.get(i).getTitle()
                .equals(res().getString(R.string.current_location))) {
              locationModel.setAddressName(res().getString(R.string.current_location_detail));
            }
            uploadAddress.add(locationModel);
          }

          String locationModelStr = gson.toJson(uploadAddress);
          mPresenter.uploadAddress(locationModelStr, uniqueId);
        } else {
          showError(new CustomException(getString(R.string.select_address_notnull)));
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Runs a blocking geocoder lookup for one result. It returns fixed English text instead of null
   * when no address is found or the service fails.
   */
  private String getLocationAddress(LatLng latLng) {
    Geocoder geocoder = new Geocoder(context(), Locale.getDefault());
    try {
      List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
      if (addresses != null && !addresses.isEmpty()) {
        // 获取第一个地址
        Address address = addresses.get(0);
        return address.getAddressLine(0); // 获取完整地址
      } else {
        return "No address found";
      }
    } catch (IOException e) {
      e.printStackTrace();
      return "Geocoder service not available";
    }
  }

  /**
   * Counts activate calls for the debug log.
   */
  private int activate = 0;
  /**
   * Stores the map's listener. A fix is fetched here only when isUpdatingLocation is false.
   * onMapReady sets it to true before enabling the layer, so the first activate does not fetch.
   */
  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    L.d("谷歌地图activate", " " + activate ++);
    this.onLocationChangedListener = onLocationChangedListener;
    if (!isUpdatingLocation) {
      getCurrentLocation();
    }
  }

  /**
   * Only clears the flag. The stored listener stays.
   */
  @Override
  public void deactivate() {
    if (isUpdatingLocation) {
      // 停止地图监听位置变化
      isUpdatingLocation = false;
    }
  }

  @Override
  public void onLocationChanged(android.location.Location location) {
    L.d("asdasd", location.toString());
  }

  @Override
  @Subscribe
  public void updataLocation(final Location location) {
    mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, defaultZoom));
  }

  @Subscribe
  public void onSearchClick(EventSearchLocationClick location) {
    mIsSeared = true;
    Location mLocation = location.mLocation;
    mCurrentLocation = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    mMap.moveCamera(CameraUpdateFactory.newLatLng(mCurrentLocation));
    locationList.clear();
    locationList.addAll(location.mLocations);
    selectedList.clear();
    selectedList.add(mLocation);
    mKeyWords = location.mKeyWords;
    mTvSearchKey.setText(mKeyWords);
  }

  @Override
  public void hideLoading() {
    if (mCreatingDialog != null && mCreatingDialog.isShowing()){
      mCreatingDialog.dismiss();
    }
  }


}
