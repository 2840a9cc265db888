/*
 * Lets the user pick a place and posts it back over the event bus. onAfterContentViewInit builds
 * the map view, setView wires the list and the search box, and initData shows the given
 * initialLocation, if any, and asks for location permission, after which locate and onLocated
 * fetch the device position. Every search result replaces the list through showLocations. select
 * records mSelected and updates the label, the marker and the confirm item. confirm posts a
 * LocationSelectEvent carrying mSelected, id and clazz, then closes the screen.
 */
package com.lorbedor.presentation.ui.map;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.map.LocationSelectEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Picks a place: the map around the current (or the given) position, the places near it and a
 * search by name; confirm hands the chosen place back to the screen (clazz + id) as
 * {@link LocationSelectEvent}. The map is AMap's; where its native part cannot load, the map area
 * stays empty and the list, search and choice still work.
 */
public class LocationActivity extends BaseActivityV2 {

    /**
     * Radius handed to PoiSearch.SearchBound for nearby searches; keyword searches use no bound at
     * all.
     */
    private static final int NEARBY_RADIUS = 1000;

    /**
     * id and clazz are read only by confirm, which copies them unchanged into the posted
     * LocationSelectEvent next to the chosen place.
     */
    @Arg
    String id;
    @Arg
    Class clazz;
    /**
     * Optional start place. When it is set it takes priority over the device position, and
     * onLocated then only takes the city from the location fix.
     */
    @Arg(optional = true)
    Location initialLocation;

    /**
     * The backing list shared with mAdapter. showLocations replaces its contents in place, so the
     * adapter and the row click handler keep reading the same list object.
     */
    private final List<Location> mLocations = new ArrayList<>();
    private LocationAdapter mAdapter;
    private TextView mTvSelected;
    private EditText mEtSearch;
    private MapView mMapView;
    private AMapLocationClient mLocationClient;
    /**
     * The place that confirm returns. It is null until the first select, and the confirm menu item
     * stays disabled while it is null.
     */
    private Location mSelected;
    /**
     * It stays empty until a successful fix reaches onLocated, so if permission is refused, every
     * keyword search runs with an empty city.
     */
    private String mCity = "";

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_pick;
    }

    @Override
    protected void onAfterContentViewInit(Bundle savedInstanceState) {
        FrameLayout mapContainer = findViewById(R.id.location_map_container);
        try {
            // The AMap privacy flags are set before the MapView is created. Both calls sit inside
            // the try, so a failure here also leaves the map area empty.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            mMapView = new MapView(this);
            mapContainer.addView(mMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The MapView gets the activity's lifecycle calls passed on by hand: onCreate here,
            // then onResume, onPause and onDestroy below.
            mMapView.onCreate(savedInstanceState);
        } catch (Throwable e) {
            // The map's native part is not available: the map stays empty.
            e.printStackTrace();
            // Catching Throwable also covers Errors such as a native library failing to load,
            // which are not Exceptions. With mMapView null, every later map call is skipped.
            mMapView = null;
        }
    }

    @Override
    protected void setView() {
        setTitle(R.string.location_pick_title);
        mTvSelected = findViewById(R.id.location_selected);
        mEtSearch = findViewById(R.id.location_search);
        RecyclerView list = findViewById(R.id.location_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationAdapter(this, mLocations);
        // A row click selects the item at that position in mLocations, the same list the adapter
        // shows.
        mAdapter.setOnItemClickListener((view, position) -> select(mLocations.get(position)));
        list.setAdapter(mAdapter);
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // The search and done keys both start a keyword search with no center, so it is scoped
            // by mCity instead of by a radius. Returning true consumes the key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(v.getText().toString().trim(), null);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        // With a start place, the list, the selection and the nearby search are set up at once,
        // before any location fix arrives.
        if (initialLocation != null) {
            showLocations(java.util.Collections.singletonList(initialLocation));
            select(initialLocation);
            searchNearby(initialLocation);
        }
        // The callback gets true only if every requested permission was granted. When any is
        // refused, nothing more happens here and the screen relies on initialLocation or on manual
        // search.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .all(permission -> permission.granted)
                .subscribe(granted -> {
                    if (granted) {
                        locate();
                    }
                });
    }

    private void locate() {
        mLocationClient = MapUtils.createLocationClient(this);
        // MapUtils.createLocationClient can return null; then no location is requested and
        // mLocationClient stays null, which onDestroy checks.
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.setLocationListener(this::onLocated);
        mLocationClient.startLocation();
    }

    private void onLocated(AMapLocation aMapLocation) {
        // A null result or any non-zero error code is ignored, and the list and selection stay as
        // they were.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // The city is kept even when initialLocation is set, so later keyword searches are scoped
        // to the device's city.
        mCity = aMapLocation.getCity();
        Location current = new Location(getString(R.string.location_current), aMapLocation.getAddress(),
                aMapLocation.getLongitude(), aMapLocation.getLatitude(), "GCJ02");
        current.setCity(aMapLocation.getCity());
        current.setCityCode(aMapLocation.getCityCode());
        current.setDistrict(aMapLocation.getDistrict());
        current.setCurrentCity(true);
        // The device position replaces the list and the selection only when no start place was
        // given; otherwise it is not shown at all.
        if (initialLocation == null) {
            showLocations(java.util.Collections.singletonList(current));
            select(current);
            searchNearby(current);
        }
    }

    private void searchNearby(Location center) {
        search("", new LatLonPoint(center.getLatitude(), center.getLongitude()));
    }

    /**
     * Places matching keyword (in the current city), or any place near center.
     */
    private void search(String keyword, LatLonPoint center) {
        // A null keyword becomes an empty one. Nearby searches pass an empty keyword and rely on
        // the bound set below. At most 30 results are asked for.
        PoiSearch.Query query = new PoiSearch.Query(keyword == null ? "" : keyword, "", mCity);
        query.setPageSize(30);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            if (center != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(center, NEARBY_RADIUS));
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    // With no results the list is left as it is. The no-result message appears
                    // only for keyword searches, so a nearby search that finds nothing stays
                    // silent.
                    if (poiResult == null || poiResult.getPois() == null) {
                        if (!TextUtils.isEmpty(keyword)) {
                            showMsg(R.string.location_no_result);
                        }
                        return;
                    }
                    List<Location> found = new ArrayList<>();
                    // For a nearby search the selected place goes first in the list, so it stays
                    // visible. For example, the current position plus 10 nearby results gives 11
                    // rows. Keyword results replace the list without it.
                    if (center != null && mSelected != null) {
                        found.add(mSelected);
                    }
                    for (PoiItem poiItem : poiResult.getPois()) {
                        // Results without coordinates are dropped, so every row in the list can be
                        // placed on the map.
                        if (poiItem.getLatLonPoint() != null) {
                            found.add(Location.getLocationFromPoi(poiItem));
                        }
                    }
                    showLocations(found);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {
                }
            });
            // The search runs asynchronously and the listener above fills the list. Any exception
            // while building the search is only logged, and the list stays unchanged.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocations(List<Location> locations) {
        mLocations.clear();
        mLocations.addAll(locations);
        mAdapter.notifyDataSetChanged();
    }

    private void select(Location location) {
        mSelected = location;
        String text = location.getTitle();
        // The address is added on a second line only when it is non-empty and differs from the
        // title. The current position with an address gives two lines; a place whose address
        // equals its title gives one.
        if (!TextUtils.isEmpty(location.getPosition()) && !TextUtils.equals(location.getPosition(), text)) {
            text = text + "\n" + location.getPosition();
        }
        mTvSelected.setText(text);
        // This makes onPrepareOptionsMenu run again, so the confirm item turns enabled once
        // something is selected.
        invalidateOptionsMenu();
        if (mMapView != null) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The map is cleared first, so only the selected place carries a marker.
                mMapView.getMap().clear();
                mMapView.getMap().addMarker(new MarkerOptions().position(latLng));
                mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem confirm = menu.findItem(R.id.action_confirm);
        if (confirm != null) {
            // The item may not exist before the menu is inflated, hence the null check. Confirm
            // stays disabled while nothing is selected.
            confirm.setEnabled(mSelected != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirm() {
        // Nothing is posted and the screen stays open when no place is selected.
        if (mSelected == null) {
            return;
        }
        LocationSelectEvent event = new LocationSelectEvent();
        event.mLocation = mSelected;
        event.id = id;
        event.mClass = clazz;
        // The event is posted before finishView, so it goes out while this screen is closing.
        MDEventBus.getBus().post(event);
        finishView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            // The map is paused before super.onPause, mirroring onResume, where it resumes after
            // super.onResume.
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the client is destroyed. The client is null when
        // permission was refused or its creation failed, and the map is null when it could not be
        // created.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
