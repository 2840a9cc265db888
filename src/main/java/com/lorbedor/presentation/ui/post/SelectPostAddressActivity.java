/*
 * Lets the user pick the place attached to a post. Once both location permissions are granted, the
 * AMap location client takes one good fix, which becomes mCurrent and sets mCity. That fix is
 * shown on its own at first, then replaced by the current place followed by POIs within
 * NEARBY_RADIUS of it. Typing a query and pressing search or done runs a keyword POI search
 * instead, limited to mCity when it is known. A tap on a row, or on the "none" view, posts
 * EventSelectPostAddress and finishes; EventCloseNewSend from the event bus also closes the page.
 */
package com.lorbedor.presentation.ui.post;

import android.Manifest;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.LocationAdapter;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;
import com.lorbedor.presentation.ui.post.event.EventSelectPostAddress;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;
import rx.functions.Func1;

import com.tbruyelle.rxpermissions.Permission;

/**
 * Picks the place shown with a post: the current position and the places near it, or places
 * found by name; the first row shows no place. A tap hands the choice to the composer
 * (EventSelectPostAddress) and closes.
 */
public class SelectPostAddressActivity extends BaseActivityV2 {

    /**
     * Radius given to the search bound around the located point when listing nearby places.
     */
    private static final int NEARBY_RADIUS = 1000;

    /**
     * The adapter holds this same list, so showLocations changes its contents in place and never
     * swaps the instance.
     */
    private final List<Location> mLocations = new ArrayList<>();
    private LocationAdapter mAdapter;
    private EditText mEtSearch;
    private AMapLocationClient mLocationClient;
    /**
     * Holds the first fix without an error; once it is set, onLocated ignores every later fix.
     */
    private Location mCurrent;
    /**
     * Empty until a fix arrives, so keyword searches before then are not limited to a city, and
     * every result counts as in the current city.
     */
    private String mCity = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_post_address;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // The registration is needed for onCloseNewSend and is undone in onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter; this activity does its own location and search work.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.location);
        mEtSearch = (EditText) findViewById(R.id.et_post_address_search);
        findViewById(R.id.tv_post_address_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null location tells the composer that the post shows no place.
                select(null);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_post_address);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationAdapter(this, mLocations);
        mAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mLocations, the same list the adapter draws.
                select(mLocations.get(position));
            }
        });
        list.setAdapter(mAdapter);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search key and the done key start a keyword search with no center;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString().trim(), null);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // all() emits true only if every requested permission is granted; otherwise nothing is
        // located and the list stays empty until the user searches by name.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .all(new Func1<Permission, Boolean>() {
                    @Override
                    public Boolean call(Permission permission) {
                        return permission.granted;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            locate();
                        }
                    }
                });
    }

    private void locate() {
        try {
            // The privacy consent is declared before the client is created; a failure here is only
            // logged and locating is still attempted.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mLocationClient = MapUtils.createLocationClient(this);
        // If no client can be created, no location is taken and the list stays empty.
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                onLocated(aMapLocation);
            }
        });
        mLocationClient.startLocation();
    }

    private void onLocated(AMapLocation aMapLocation) {
        // The guard skips null fixes, fixes with an error code, and any fix after the first one
        // accepted, so repeated callbacks do not rebuild the list.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || mCurrent != null) {
            return;
        }
        mCity = aMapLocation.getCity();
        // The POI name is used as the title when there is one, otherwise the address; the
        // coordinates are tagged GCJ02.
        mCurrent = new Location(aMapLocation.getPoiName() != null ? aMapLocation.getPoiName() : aMapLocation.getAddress(),
                aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), "GCJ02");
        mCurrent.setCity(aMapLocation.getCity());
        mCurrent.setCityCode(aMapLocation.getCityCode());
        mCurrent.setDistrict(aMapLocation.getDistrict());
        mCurrent.setCurrentCity(true);
        // If the user has already typed a query, the fix is kept but their search results are left
        // on screen.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            return;
        }
        List<Location> first = new ArrayList<>();
        first.add(mCurrent);
        showLocations(first);
        // An empty keyword with a center lists any places near the current position; when they
        // arrive they replace the single row shown just before.
        search("", new LatLonPoint(mCurrent.getLatitude(), mCurrent.getLongitude()));
    }

    /**
     * Places matching keyword (in the current city), or any place near center.
     */
    private void search(final String keyword, final LatLonPoint center) {
        // A null keyword becomes empty. mCity limits the search to the located city once it is
        // known. Only one page of up to 30 results is requested.
        PoiSearch.Query query = new PoiSearch.Query(keyword == null ? "" : keyword, "", mCity);
        query.setPageSize(30);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            // A bound is set only for the nearby case; keyword searches pass a null center.
            if (center != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(center, NEARBY_RADIUS));
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    if (poiResult == null || poiResult.getPois() == null) {
                        // A missing result shows a message only for keyword searches; a failed
                        // nearby search quietly leaves the current place shown alone.
                        if (!TextUtils.isEmpty(keyword)) {
                            showMsg(R.string.location_no_result);
                        }
                        return;
                    }
                    List<Location> found = new ArrayList<>();
                    // In the nearby case the current place is put at the top; keyword results
                    // leave it out.
                    if (center != null && mCurrent != null) {
                        found.add(mCurrent);
                    }
                    for (PoiItem poiItem : poiResult.getPois()) {
                        // POIs without coordinates are skipped.
                        if (poiItem.getLatLonPoint() != null) {
                            Location location = Location.getLocationFromPoi(poiItem);
                            // A place counts as in the current city when no city is known yet or
                            // when its city equals mCity.
                            location.setCurrentCity(TextUtils.isEmpty(mCity) || mCity.equals(location.getCity()));
                            found.add(location);
                        }
                    }
                    showLocations(found);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            // If building the search throws, the error is only logged and the list stays as it
            // was.
            e.printStackTrace();
        }
    }

    private void showLocations(List<Location> locations) {
        mLocations.clear();
        mLocations.addAll(locations);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * null: the post shows no place.
     */
    void select(Location location) {
        // The event is posted before finishing so the composer has the choice when this page
        // closes.
        MDEventBus.getBus().post(new EventSelectPostAddress(location));
        finish();
    }

    @Subscribe
    public void onCloseNewSend(EventCloseNewSend event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        // The client is null when permission was refused or creation failed, so it is checked
        // before being stopped and released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
