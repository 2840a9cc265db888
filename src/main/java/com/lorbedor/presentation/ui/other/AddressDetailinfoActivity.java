/*
 * Hosts the address detail screen and switches between an AMap fragment and a Google map fragment
 * inside R.id.container. On first setup it picks one from the coordinate system and
 * MapUtils.getMapMode. After recreation it finds the existing fragments by tag instead of adding
 * new ones. currentType records which fragment is visible, 0 for AMap and 1 for Google. Selecting
 * a menu item flips it by hiding one fragment and adding or showing the other. A fragment created
 * once is kept and only hidden or shown after that.
 */
package com.lorbedor.presentation.ui.other;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.MapUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

@RequireBundler
public class AddressDetailinfoActivity extends BaseActivityV2 {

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

  float scaleLevel;

  /**
   * 0 means the AMap fragment is current and 1 means the Google fragment is current.
   * onOptionsItemSelected reads it to decide which way to switch.
   */
  private int currentType = 0;

  private static final String TAG_AMAP = "amap_address_detail";
  private static final String TAG_GOOGLE = "google_address_detail";

  private AMapAddressDetailInfoFragment aMapAddressDetailInfoFragment;
  private GoogleAddressDetailInfoFragment googleAddressDetailInfoFragment;

  @Override
  protected IPresenter bindPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address_detail;
  }

  @Override
  protected void initInjector() {
    Bundler.inject(this);
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void setView() {
    setTitle(R.string.address_info);
    aMapAddressDetailInfoFragment = (AMapAddressDetailInfoFragment) getSupportFragmentManager().findFragmentByTag(TAG_AMAP);
    googleAddressDetailInfoFragment = (GoogleAddressDetailInfoFragment) getSupportFragmentManager().findFragmentByTag(TAG_GOOGLE);
    // The fragment manager restores tagged fragments after recreation, so adding again here would
    // stack duplicates. The current type is 0 only when the AMap fragment exists and is visible,
    // and 1 otherwise.
    if (aMapAddressDetailInfoFragment != null || googleAddressDetailInfoFragment != null) {
      currentType = aMapAddressDetailInfoFragment != null && !aMapAddressDetailInfoFragment.isHidden() ? 0 : 1;
      return;
    }
    // Only a WGS84 coordinate system, in any letter case, with map mode other than 0 opens Google.
    // Every other case opens AMap.
    if ("WGS84".equalsIgnoreCase(mCoordinate)) {
      if (MapUtils.getMapMode().intValue() == 0) {
        goToAMapAddress();
      } else {
        goToGoogleAddress();
      }
    } else {
      goToAMapAddress();
    }
  }

  private void goToGoogleAddress() {
    currentType = 1;
    // There are three cases: nothing exists yet, so add Google alone; only AMap exists, so hide it
    // and add Google; or Google already exists, so swap visibility.
    if (googleAddressDetailInfoFragment == null) {
      if (aMapAddressDetailInfoFragment == null) {
        googleAddressDetailInfoFragment = Bundler.googleAddressDetailInfoFragment(mLat, mLng, mTitle, mAddress, mCoordinate).create();
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved. The cost is that it can be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, googleAddressDetailInfoFragment, TAG_GOOGLE).commitAllowingStateLoss();
      } else {
        googleAddressDetailInfoFragment = Bundler.googleAddressDetailInfoFragment(mLat, mLng, mTitle, mAddress, mCoordinate).create();
        getSupportFragmentManager().beginTransaction().hide(aMapAddressDetailInfoFragment).add(R.id.container, googleAddressDetailInfoFragment, TAG_GOOGLE).commitAllowingStateLoss();
      }
    } else {
      // Hiding rather than removing keeps both fragments and their maps alive, so switching back
      // does not rebuild them.
      getSupportFragmentManager().beginTransaction().hide(aMapAddressDetailInfoFragment).show(googleAddressDetailInfoFragment).commitAllowingStateLoss();
    }
  }

  private void goToAMapAddress() {
    currentType = 0;
    if (aMapAddressDetailInfoFragment == null) {
      if (googleAddressDetailInfoFragment == null) {
        aMapAddressDetailInfoFragment = Bundler.aMapAddressDetailInfoFragment(mLat, mLng, mTitle, mAddress, mCoordinate).create();
        getSupportFragmentManager().beginTransaction().add(R.id.container, aMapAddressDetailInfoFragment, TAG_AMAP).commitAllowingStateLoss();
      } else {
        aMapAddressDetailInfoFragment = Bundler.aMapAddressDetailInfoFragment(mLat, mLng, mTitle, mAddress, mCoordinate).create();
        getSupportFragmentManager().beginTransaction().hide(googleAddressDetailInfoFragment).add(R.id.container, aMapAddressDetailInfoFragment, TAG_AMAP).commitAllowingStateLoss();
      }
    } else {
      getSupportFragmentManager().beginTransaction().hide(googleAddressDetailInfoFragment).show(aMapAddressDetailInfoFragment).commitAllowingStateLoss();
    }
  }

  @Override
  protected void onDestroy() {
    // Both map views are released before super.onDestroy runs.
    if (aMapAddressDetailInfoFragment != null) {
      aMapAddressDetailInfoFragment.destoryMapView();
    }
    if (googleAddressDetailInfoFragment != null) {
      googleAddressDetailInfoFragment.destoryMapView();
    }
    super.onDestroy();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // onPrepareOptionsMenu runs each time the menu is shown, so this check keeps the menu from
    // being inflated twice.
    if (menu.findItem(R.id.action_select_all) == null) {
      getMenuInflater().inflate(R.menu.menu_address_info_switch, menu);
    }
    MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
    selectAllItem.setVisible(false);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The item id is not checked, so every selection toggles between the two fragments.
    if (currentType == 0) {
      goToGoogleAddress();
    } else {
      goToAMapAddress();
    }
    return super.onOptionsItemSelected(item);
  }

}
