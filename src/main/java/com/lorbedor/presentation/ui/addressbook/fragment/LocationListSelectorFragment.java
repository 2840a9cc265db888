/*
 * Shows a paged list of nearby AMap points of interest around a given point and keeps one of them
 * selected. When the container is a SendAMapAddressFragment, the selection is reported to it. A
 * caller starts a search through one of the two updateLocationInfo overloads, which reset paging,
 * build the query and call startSearch. Results arrive asynchronously in onPoiSearched, which
 * rebuilds or extends locationList, and scrolling near the end calls loadMoreData for the next
 * page. While a moved point is set, a reverse geocode runs alongside and onRegeocodeSearched
 * writes the resolved address into matching rows; results from the search screen arrive on the
 * event bus in onSearchClick.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.adapter.AddressLocationAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.EventSearchLocationClick;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnAddressItemClickListener;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class LocationListSelectorFragment extends BaseAddressBookFragment implements PoiSearch.OnPoiSearchListener,GeocodeSearch.OnGeocodeSearchListener {

    private AddressLocationAdapter addressLocationAdapter;
    private LinearLayoutManager layoutManager;
    @Arg
    String uniqueId;
    @Arg
    int mType;
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    WorksheetTemplateControl mLocationControl;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.linearlayout_search_address)
    RelativeLayout mLinearlayoutSearchAddress;
    @BindView(R.id.tv_search_key)
    TextView mTvSearchKey;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.linearlayout_location_list)
    LinearLayout mLinearlayoutLocationList;
    @BindView(R.id.tv_area_info)
    TextView mTvAreaInfo;
    @BindView(R.id.ll_location_limit)
    LinearLayout mLlLocationLimit;
    @BindView(R.id.tv_location_limit)
    DrawableBoundsTextView mTvLocationLimit;
    @BindView(R.id.recyclerview_send_address)
    RecyclerView mRecyclerviewSendAddress;
    /**
     * Set by setContainerView; each use checks instanceof SendAMapAddressFragment first, so a null
     * or other container simply gets no loading or selection callbacks.
     */
    private BaseAddressBookFragment mContainerView;

    private GeocodeSearch geocodeSearch;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    private String mKeyWords;
    /**
     * Search radius in meters for the POI search bound; it stays 0 until showLimitTips sets it,
     * and getLimitLocationMeter returns it only when mLocationControl is null.
     */
    int mLocationLimit = 0;
    /**
     * Every path here clears this list before adding to it, so it holds zero or one entry, which
     * getSelectedLocation returns or null.
     */
    private List<Location> selectedList = new ArrayList<>();
    private List<Location> locationList = new ArrayList<>();
    private boolean mIsSeared;
    /**
     * Set by setMoveLatLongAndUpdateLocationInfo; while non-null, first-page results for mType 1
     * or 3 get a current-location row built from it, and reverse geocoding runs for it.
     */
    private LatLonPoint mMoveLatLong;
    private Location mCurrentLocation;
    private String mMoveLatLongAddress;


    @Override
    protected void initInjector() {
        // Registration here is paired with the unregister in onDestroy, so onSearchClick receives
        // EventSearchLocationClick only while the fragment lives.
        DaggerAddressBookComponent.
                builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    public List<Location> getSelectedList(){
        return this.selectedList;
    }

    public List<Location> getLocationList() {
        return this.locationList;
    }

    public boolean getSearchState(){
        return mIsSeared;
    }
    public void setMoveLatLongAndUpdateLocationInfo(LatLonPoint latLongPoint) {
        this.mMoveLatLong = latLongPoint;
        updateLocationInfo(latLongPoint);
    }

    public Location getSelectedLocation(){
        return !selectedList.isEmpty()?selectedList.get(0):null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location_list_selector;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // mType 1 shows the area info line, while 2 and 3 hide it; any other value leaves the
        // layout's own visibility.
        if (mType == 1) {
            mTvAreaInfo.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            mTvAreaInfo.setVisibility(View.GONE);
        }

        if ( mType == 3) {
            mTvAreaInfo.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(context());
        // The adapter is given the fragment's two lists; the code below changes those lists in
        // place and then calls notifyDataSetChanged, never handing the adapter new lists.
        addressLocationAdapter = new AddressLocationAdapter(locationList, selectedList, context());
        mRecyclerviewSendAddress.setLayoutManager(layoutManager);
        mRecyclerviewSendAddress.setAdapter(addressLocationAdapter);
        setListener();
    }


    private void setListener() {
        try {
            // The privacy flags are set before GeocodeSearch is constructed, as before every AMap
            // search object in this class; if construction throws, geocodeSearch stays null.
            ServiceSettings.updatePrivacyShow(context(),true,true);
            ServiceSettings.updatePrivacyAgree(context(),true);
            geocodeSearch = new GeocodeSearch(context());
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        addressLocationAdapter.setOnAddressItemClickListener(new OnAddressItemClickListener() {
            @Override
            public void onAddressItemClick(int pos, Location location) {
                // Single selection: the clicked row replaces whatever was selected.
                selectedList.clear();
                selectedList.add(location);
                addressLocationAdapter.notifyDataSetChanged();
                if (mContainerView instanceof  SendAMapAddressFragment){
                    ((SendAMapAddressFragment)mContainerView).locationListSelectListener(location);
                }
            }
        });

        mRecyclerviewSendAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (locationList.size() > 0) {
                    int currentFirstVisiblePo = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Loads the next page once the rows past the first visible one fit on screen;
                    // with 30 rows, 8 on screen and row 22 first visible, 30 - 8 = 22 <= 22 calls
                    // loadMoreData. mIsLoading blocks repeat calls until onPoiSearched clears it,
                    // and mHasNextPage stops paging after a short page.
                    if (!mIsLoading && mHasNextPage && (totalItemCount - visibleItemCount) <= (currentFirstVisiblePo)) {
                        loadMoreData();
                    }
                }
            }
        });

        RxViewUtil.clicks(mLinearlayoutSearchAddress)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the search screen with the current keyword and the radius from
                        // getLimitLocationMeter.
                        int limitLocationMeter = getLimitLocationMeter();
                        Bundler.searAddressActivity(mKeyWords).uniqueId(uniqueId).mClass(mClass).mId(mId).mLocationLimit(limitLocationMeter).start(context());
                    }
                });

        RxTextView.textChanges(mTvSearchKey)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Keeps mKeyWords in step with the text view, so the next query built in
                        // updateLocationInfo uses it; empty text shows mLlSearch, any other text
                        // hides it.
                        mKeyWords = mTvSearchKey.getText().toString();
                        if (TextUtils.isEmpty(charSequence)) {
                            mLlSearch.setVisibility(View.VISIBLE);
                        } else {
                            mLlSearch.setVisibility(View.GONE);
                        }
                    }
                });

    }

    public void setContainerView(BaseAddressBookFragment containerView) {
        mContainerView = containerView;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Paging state shared by updateLocationInfo, loadMoreData and onPoiSearched: a new search
     * resets mCurrentPage to mDefaultPage, loadMoreData increments it, and page 1 results replace
     * the list.
     */
    final public int mDefaultPage = 1;
    private int mCurrentPage = mDefaultPage;
    private int mPageSize = 30;
    private LatLonPoint mLoadMoreLatLonPoint;
    private boolean mIsLoading;
    private boolean mHasNextPage;

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (mContainerView instanceof SendAMapAddressFragment) {
            ((SendAMapAddressFragment)mContainerView).hideLoading();
        }
        // Cleared on every callback, including empty or failed ones, so scrolling can request
        // again wherever mHasNextPage allows.
        mIsLoading = false;
        if (mCurrentPage == mDefaultPage) {
            locationList.clear();
            selectedList.clear();
            layoutManager.scrollToPosition(0);
        }
        if(poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            locationList.addAll(Location.transformPoiItemList2LocationList(poiResult.getPois()));
            // A full page of mPageSize (30) results means more may follow; 29 or fewer, or none,
            // ends paging.
            mHasNextPage = poiResult.getPois().size() == mPageSize;
        } else {
            mHasNextPage = false;
        }
        if(mCurrentPage == mDefaultPage){
            // On the first page for mType 1 or 3, the moved point becomes row 0, labelled as the
            // current location and carrying the last reverse-geocoded address; its coordinates go
            // through getResultStringByDot with 6 places, falling back to the raw values if that
            // string does not parse. With no moved point, mCurrentLocation is appended after the
            // POI rows.
            if (mType == 1 || mType == 3) {
                if(mMoveLatLong != null) {
                    try {
                        locationList.add(0, new Location(res().getString(R.string.current_location), mMoveLatLongAddress, Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(mMoveLatLong.getLongitude()),6)), Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(mMoveLatLong.getLatitude()),6)), "GCJ02"));
                    }catch (Exception e){
                        locationList.add(0, new Location(res().getString(R.string.current_location), mMoveLatLongAddress, mMoveLatLong.getLongitude(), mMoveLatLong.getLatitude(), "GCJ02"));
                    }
                } else {
                    if(mCurrentLocation != null) {
                        locationList.add(mCurrentLocation);
                    }
                }
            }
        }

        // Runs after that extra row is placed, so on the first page row 0 is selected, which is
        // the current-location row when one was inserted at index 0.
        if (mCurrentPage == mDefaultPage) {
            if(locationList!=null&&locationList.size()>0){
                selectedList.add(locationList.get(0));
            }
        }
        addressLocationAdapter.notifyDataSetChanged();
        // Runs after every page, so later pages report the selection kept from the first page
        // again.
        if (mContainerView instanceof SendAMapAddressFragment && !selectedList.isEmpty()) {
            ((SendAMapAddressFragment)mContainerView).locationListSelectListener(selectedList.get(0));
        }
    }

    /**
     * mIsLoading is set first so further scroll events don't re-enter; the existing query's page
     * number advances and the search reruns around the point stored by the last
     * updateLocationInfo.
     */
    private void loadMoreData() {
        mIsLoading = true;
        if (query != null) {
            query.setPageNum(++mCurrentPage);
            if (mLoadMoreLatLonPoint != null) {
                startSearch(mLoadMoreLatLonPoint);
            }
        }
    }

    /**
     * Builds a new PoiSearch for the current query on every call, bounded to a circle of
     * mLocationLimit meters around the point, with results delivered to onPoiSearched. If
     * construction throws AMapException, the error is printed and mIsLoading is still set true.
     */
    private void startSearch(LatLonPoint latLonPoint) {
        if (mContainerView instanceof SendAMapAddressFragment) {
            ((SendAMapAddressFragment)mContainerView).showLoading(R.string.loading_dot);
        }
        try {
            ServiceSettings.updatePrivacyShow(context(),true,true);
            ServiceSettings.updatePrivacyAgree(context(),true);
            poiSearch = new PoiSearch(context(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, mLocationLimit, false));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();

        } catch (AMapException e) {
            e.printStackTrace();
        }
        mIsLoading = true;
    }

    /**
     * With no mLocationControl this returns mLocationLimit. A control whose mEnumDefault2 is 1 and
     * that has advance settings has an empty distance written back as "100" before parsing, so it
     * yields 100; a non-numeric distance, or any other control, yields 0.
     */
    public int getLimitLocationMeter() {
        if(mLocationControl!=null){
            if((mLocationControl.mEnumDefault2 == 1) && (mLocationControl.mWorkSheetRowAdvanceSetting!=null)){
                if(TextUtils.isEmpty(mLocationControl.mWorkSheetRowAdvanceSetting.distance)){
                    mLocationControl.mWorkSheetRowAdvanceSetting.distance = "100";
                }
                try {
                    return Integer.parseInt(mLocationControl.mWorkSheetRowAdvanceSetting.distance);
                }catch (Exception e){
                    e.printStackTrace();
                    return 0;
                }
            }else{
                return 0;
            }
        }
        return mLocationLimit;
    }


    /**
     * The chosen location is passed to the container, the list is replaced by the event's
     * locations with the chosen one selected, and the keyword goes into the search field, whose
     * text listener also updates mKeyWords.
     */
    @Subscribe
    public void onSearchClick(EventSearchLocationClick event) {
        mIsSeared = true;
        Location location = event.mLocation;
        if(mContainerView instanceof SendAMapAddressFragment) {
            ((SendAMapAddressFragment) mContainerView).updataLocation(location);
        }
        locationList.clear();
        locationList.addAll(event.mLocations);
        selectedList.clear();
        selectedList.add(location);
        addressLocationAdapter.notifyDataSetChanged();
        mKeyWords = event.mKeyWords;
        mTvSearchKey.setText(mKeyWords);

        // Keeps getSearchState true for 1000 ms after the event, timed by a runnable posted on the
        // search text view.
        mTvSearchKey.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsSeared = false;
            }
        },1000);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The address is applied only while a moved point exists. It patches the selected entry
        // and the first row when their coordinates equal the point, as given or rounded to six
        // decimals.
        if(mMoveLatLong != null && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            // Kept so the current-location row built for the next first-page result carries this
            // address.
            mMoveLatLongAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if(selectedList != null && !selectedList.isEmpty()) {
                for (Location location : selectedList) {
                    handleRegeocodeSearched(location);
                }
            }
            if(locationList != null && !locationList.isEmpty()) {
                handleRegeocodeSearched(locationList.get(0));
            }
        }

    }

    /**
     * geocodeSearch is created in setView, so that must run first. Reverse geocoding starts only
     * while a moved point is set, within 200 meters, and answers in onRegeocodeSearched; the POI
     * search then restarts at page 1 with the current keyword and no city.
     */
    public void updateLocationInfo(LatLonPoint latLonPoint) {
        if (mMoveLatLong != null) {
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
        mCurrentPage = mDefaultPage;
        LatLonPoint latLongPoint = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());

        ServiceSettings.updatePrivacyShow(context(),true,true);
        ServiceSettings.updatePrivacyAgree(context(),true);
        // POI categories to search in
        query = new PoiSearch.Query(TextUtils.isEmpty(mKeyWords)?"" : mKeyWords, "\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee|\u6469\u6258\u8f66\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f4f\u5bbf\u670d\u52a1|\u98ce\u666f\u540d\u80dc|\u5546\u52a1\u4f4f\u5b85|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u91d1\u878d\u4fdd\u9669\u670d\u52a1|\u516c\u53f8\u4f01\u4e1a|\u9053\u8def\u9644\u5c5e\u8bbe\u65bd|\u5730\u540d\u5730\u5740\u4fe1\u606f|\u516c\u5171\u8bbe\u65bd", "");
        query.setPageSize(mPageSize);
        query.setPageNum(mCurrentPage);
        query.setCityLimit(true);
        startSearch(latLongPoint);
        // Stored for loadMoreData so later pages search around the same point; the search is
        // asynchronous, so setting it after startSearch still precedes any scroll-triggered load.
        mLoadMoreLatLonPoint = latLongPoint;
    }


    /**
     * Patches a row only on exact equality with the moved point, raw or after roundToSix, matching
     * the two ways onPoiSearched builds the current-location row.
     */
    private void handleRegeocodeSearched(Location location){
        if((location.getLatitude() == mMoveLatLong.getLatitude()
                && location.getLongitude() == mMoveLatLong.getLongitude())
                || (location.getLatitude() == roundToSix(mMoveLatLong.getLatitude())
                && location.getLongitude() == roundToSix(mMoveLatLong.getLongitude()))){
            location.setPosition(mMoveLatLongAddress);
        }
    }

    private double roundToSix(double value) {
        try {
            return Double.parseDouble(WorkSheetControlUtils.getResultStringByDot(String.valueOf(value), 6));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Clearing the search field first also empties mKeyWords through the text listener, so this
     * query has no keyword and is limited to the fix's city; unlike the other overload it starts
     * no reverse geocode.
     */
    public void updateLocationInfo(AMapLocation aMapLocation) {
        mTvSearchKey.setText("");
        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        ServiceSettings.updatePrivacyShow(context(),true,true);
        ServiceSettings.updatePrivacyAgree(context(),true);
        mCurrentPage = mDefaultPage;
        query = new PoiSearch.Query(!TextUtils.isEmpty(mKeyWords)?mKeyWords:"", "\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee|\u6469\u6258\u8f66\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f4f\u5bbf\u670d\u52a1|\u98ce\u666f\u540d\u80dc|\u5546\u52a1\u4f4f\u5b85|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u91d1\u878d\u4fdd\u9669\u670d\u52a1|\u516c\u53f8\u4f01\u4e1a|\u9053\u8def\u9644\u5c5e\u8bbe\u65bd|\u5730\u540d\u5730\u5740\u4fe1\u606f|\u516c\u5171\u8bbe\u65bd", aMapLocation.getCity());
        query.setPageSize(mPageSize);
        query.setPageNum(mCurrentPage);
        query.setCityLimit(true);
        startSearch(latLonPoint);
        mLoadMoreLatLonPoint = latLonPoint;


    }

    public void setCurrentLocation(Location location) {
        mCurrentLocation = location;
    }

    /**
     * The radius set here is used by later searches and by getLimitLocationMeter when there is no
     * control; the notice shows the meter count.
     */
    public void showLimitTips(int limitLocationMeter) {
        mLocationLimit = limitLocationMeter;
        mLlLocationLimit.setVisibility(View.VISIBLE);
        mTvLocationLimit.setText(res().getString(R.string.location_limit_tips, limitLocationMeter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
