/*
 * Lets the user type a place keyword, pick one result and post it on the event bus before the
 * screen closes. A 600 ms pause in typing starts a search. By default this is an AMap POI search
 * that uses the city of the last AMap fix as its region and loads 30 results a page as the list
 * scrolls. When isNocoly is set, it is a Google Places text search near the device's last known
 * location instead. Results go into locationList and selectedList, the same list objects the
 * adapter displays, so each update changes them in place and then notifies the adapter.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.CircularBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.adapter.AddressLocationAdapter;
import com.lorbedor.presentation.ui.addressbook.component.AddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.EventSearchLocationClick;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnAddressItemClickListener;
import com.lorbedor.presentation.ui.addressbook.view.ISearchAddressView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;
import rx.functions.Func1;

public class SearAddressActivity extends BaseActivityV2 implements ISearchAddressView, PoiSearch.OnPoiSearchListener {

    private static final String TAG = "SearAddressActivity";

    @Arg
    int mLocationLimit;

    /**
     * Holds the starting search text. Every debounced text change overwrites it, and it is sent
     * along with the picked location.
     */
    @Arg
    String mKeyWords;

    @Arg
    String uniqueId;

    @Arg
    Class mClass;

    @Arg
    String mId;
    @Arg
    boolean isFromGoogle = false;

    /**
     * Set by the view binder and set back to null when it unbinds.
     */
    Toolbar mToolbarBase;
    SearchView mSearchView;
    RecyclerView mRvFilter;
    TextView textview_no_data;

    private AddressLocationAdapter addressLocationAdapter;
    private LinearLayoutManager layoutManager;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    private PoiResult poiResult; // poi返回的结果
    /**
     * Both lists are passed to AddressLocationAdapter by reference, so they are cleared and
     * refilled, never replaced. Reassigning either one would leave the adapter showing the old
     * list.
     */
    private List<com.lorbedor.presentation.ui.map.Location> locationList = new ArrayList<>();
    private List<com.lorbedor.presentation.ui.map.Location> selectedList = new ArrayList<>();

    /**
     * Page numbers start at 1. When mCurrentPage equals this value, the reply is a first page,
     * which clears the lists and may show the no-data text.
     */
    public final int mDefaultPage = 1;
    private int mCurrentPage = mDefaultPage;
    /**
     * Serves as the request page size and as the test for more pages: a reply of exactly 30 items
     * means another page may exist.
     */
    private int mPageSize = 30;
    private boolean mHasNextPage;
    /**
     * Stays set while a page request is out, so the scroll listener does not request the next page
     * twice. onPoiSearched clears it.
     */
    private boolean mIsLoading;

    /**
     * Last successful AMap fix. While it is null, searches use a fixed default city and no radius
     * bound.
     */
    private AMapLocation mLocation;
    private String currentCity = "";
    private AutoCompleteTextView searchTextView;
    private MaterialDialog mCreatingDialog;
    private Subscription mTextSubscription;


    private boolean isNocoly = false;
    private PlacesClient placesClient;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Last known device location for the Google path. searchGoogleByKeyWord reads it without a
     * null check, so its callers call it only once this is set.
     */
    private Location mDeviceLatLng;

    @Override
    protected void initInjector() {
        AddressBookComponent build = DaggerAddressBookComponent.builder().applicationComponent(getApplicationComponent()).build();
        build.inject(this);

        // Fills the @Arg fields from the launch extras, so mKeyWords and mLocationLimit hold their
        // passed values only after this call.
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // search_plate is the SearchView's inner query strip. Setting the toolbar colour on it
        // replaces its default background.
        mSearchView.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.toolbar_default));
        searchTextView = initSearchView();
        searchTextView.setText(mKeyWords);
        // Moves the cursor to the end of the preset text so that typing adds to it.
        searchTextView.setSelection(searchTextView.getText().length());

        // Reset here before setListener below reads it, so the AMap paging listener gets attached.
        isNocoly = false;

        //监听输入框
        mTextSubscription = RxTextView.textChanges(searchTextView)
                .debounce(600, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, String>() {
                    // debounce delivers on a background scheduler. The observeOn below moves the
                    // callback to the main thread, where the searches and view updates run.
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String text) {
                        // RxTextView also emits the current text on subscribe, so the preset
                        // keywords start a search once 600 ms pass with no edits. Typing a, b and
                        // c inside that window gives one call with "abc".
                        mKeyWords = text;
                        // Google path: when no device location is known yet, it fetches one first.
                        // getDeviceLocation then runs the search itself, using the mKeyWords
                        // stored just above.
                        if (isNocoly) {
                            if (!TextUtils.isEmpty(text)) {
                                if (mDeviceLatLng == null) {
                                    getDeviceLocation();
                                } else {
                                    searchGoogleByKeyWord(text);
                                }
                            }
                        } else {
                            // Empty text, as after clearing the field, starts no search and leaves
                            // the current results on screen.
                            if (!TextUtils.isEmpty(text)) {
                                startSearch(text);
                            }
                        }
                    }
                });

        // Closing the search view closes the whole screen. Returning true stops SearchView's own
        // close handling.
        mSearchView.setOnCloseListener(() -> {
            finish();
            return true;
        });
        setListener();
    }


    /**
     * 开始搜索poi兴趣点
     */
    private void startSearch(String string) {
        // Each new keyword restarts paging at page 1, so onPoiSearched clears the old results.
        mCurrentPage = 1;
        // The region is the city of the last fix, or a fixed default city when there is none. The
        // second argument is a fixed '|'-separated list of types.
        query = new PoiSearch.Query(string, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", mLocation == null ? "上海市" : mLocation.getCity());//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域

        query.setPageSize(mPageSize);
        query.setPageNum(mCurrentPage);
        // With the city limit off, results may come from outside that city.
        query.setCityLimit(false);

        // If construction throws on the first search, poiSearch stays null and the null checks
        // below skip the request.
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // With a nonzero radius and a known fix, results are bounded to a circle of radius
        // mLocationLimit around the fix.
        if (mLocationLimit != 0 && mLocation != null) {
            LatLonPoint lpTemp = new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude());
            if (poiSearch != null)
                poiSearch.setBound(new PoiSearch.SearchBound(lpTemp, mLocationLimit, false));
        }

        if (poiSearch != null) {
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
        // Marked as loading before any reply arrives, so scrolling cannot trigger loadMoreData
        // until onPoiSearched clears the flag.
        mIsLoading = true;
    }

    /**
     * Sends the current query object again, after loadMoreData has advanced its page number. The
     * same listener receives the reply.
     */
    private void startSearchNext() {
        if (poiSearch != null) {
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();
            mIsLoading = true;
        }


    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Every reply, including ones that are dropped below, dismisses the dialog and clears the
        // loading flag.
        hideLoading();
        mIsLoading = false;
        // A missing result ends paging. The no-data text appears only for the first page, so a
        // failed later page keeps the rows already loaded.
        if (result == null || result.getQuery() == null) {
            mHasNextPage = false;
            if (mCurrentPage == mDefaultPage) {
                showNodata();
            }
            return;
        } else if (!result.getQuery().equals(query)) {
            return;
        }
        List<PoiItem> poiItems = result.getPois();
        // The first page replaces the list and the selection. Later pages add to the end.
        if (mCurrentPage == mDefaultPage) {
            locationList.clear();
            selectedList.clear();
        }
        if (poiItems == null || poiItems.size() <= 0) {
            mHasNextPage = false;
            if (mCurrentPage == mDefaultPage) {
                showNodata();
            }
        } else {
            // A full page suggests more results: 30 items sets mHasNextPage, while 12 clears it.
            // When the total is an exact multiple of 30, one extra request comes back empty and
            // ends paging without showing the no-data text.
            mHasNextPage = poiItems.size() == mPageSize;
            hideNodata();
            locationList.addAll(com.lorbedor.presentation.ui.map.Location.transformPoiItemList2LocationList(poiItems));
        }
        addressLocationAdapter.notifyDataSetChanged();
    }

    /**
     * No single-item lookup is started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    private void setListener() {
        layoutManager = new LinearLayoutManager(this);
        mRvFilter.setLayoutManager(layoutManager);
        addressLocationAdapter = new AddressLocationAdapter(locationList, selectedList, this);
        mRvFilter.setAdapter(addressLocationAdapter);
        addressLocationAdapter.setOnAddressItemClickListener(new OnAddressItemClickListener() {
            @Override
            public void onAddressItemClick(int position, com.lorbedor.presentation.ui.map.Location location) {
                // Allows one selection: the list holds only the clicked location. The event then
                // carries it, the current keywords and the full result list before the screen
                // closes.
                selectedList.clear();
                selectedList.add(location);
                addressLocationAdapter.notifyDataSetChanged();
                EventSearchLocationClick eventSearchLocationClick = new EventSearchLocationClick(location, mKeyWords, locationList);
                MDEventBus.getBus().post(eventSearchLocationClick);
                finish();
            }
        });
        // The Google text search returns one batch of at most 20 places, so no paging listener is
        // added for it.
        if (!isNocoly) {
            mRvFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    //处理上拉加载更多
                    if (locationList.size() > 0) {
                        // Despite its name, this is the first visible position. Example: with 30
                        // rows, 8 on screen and the first visible at 22, 30 - 8 = 22 <= 22, so the
                        // last row is showing and the next page loads.
                        int lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        int visibleItemCount = recyclerView.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        if (!mIsLoading && mHasNextPage && (totalItemCount - visibleItemCount) <= lastVisiblePosition) {
                            loadMoreData();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Any drag or fling hides the keyboard and clears focus, so the keyboard does
                    // not cover the list.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        KeyBoardUtils.hideKeyboard(mSearchView);
                        mSearchView.clearFocus();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    private void loadMoreData() {
        mIsLoading = true;
        if (query != null) {
            // Advances the page on the same query object, for example from 1 to 2. The reply
            // therefore still equals query and passes the check in onPoiSearched.
            mCurrentPage++;
            query.setPageNum(mCurrentPage);
            startSearchNext();
            // The dialog appears after the request is sent, and onPoiSearched dismisses it.
            showLoading();
        }
    }

    private AutoCompleteTextView initSearchView() {
        // Removes the default width cap so that the field can span the toolbar.
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen editor in
        // landscape.
        mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Starts expanded instead of showing only the search icon.
        mSearchView.setIconified(false);

        searchTextView = (AutoCompleteTextView) mSearchView.
                findViewById(R.id.search_src_text);

        // Replaces the cursor drawable through TextView's private field. If the field cannot be
        // found or set, the exception is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);  //这里设置光标的图片

        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchTextView;
    }

    @Override
    protected void initData() {
        // Without location permission, no fix is requested and the no-data text shows. Typed
        // searches still run, using the default city.
        if (LocationUtils.getInstance(this).checkLocationPermission()) {
            initLocation();
        } else {
            showNodata();
        }
    }

    private void initLocation() {
        try {
            if (isNocoly) {
                // Google path: initializes Places with the app key and creates the fused location
                // client, then asks for the last location.
                Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), ThirdPartyConstant.GOOGLE_MAP_KEY);
                placesClient = Places.createClient(this);
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                getDeviceLocation();
            } else {
                // Privacy display and consent are recorded before the client is built. A failure
                // at either step is caught below and leaves mLocation null.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClient = new AMapLocationClient(getApplicationContext());
                //设置定位监听
                locationClient.setLocationListener(locationListener);
                // Fixes arrive in locationListener, and startSearch uses the latest one for the
                // next keyword.
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final boolean hasToolbar() {
        // The toolbar comes from this layout and is handed over in initToolbar.
        return false;
    }

    @Override
    protected final void initToolbar() {
        // Points the base class's mToolbar at this layout's toolbar before the base setup works on
        // it.
        mToolbar = mToolbarBase;
        super.initToolbar();
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter, because this screen runs its own searches.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sear_address;
    }

    @Override
    public void showNodata() {
        textview_no_data.setVisibility(View.VISIBLE);
        // The message depends on whether a radius was given. When one was, its value is formatted
        // into the text.
        if (mLocationLimit == 0) {
            textview_no_data.setText(R.string.no_poi_search_no_limit);
        } else {
            textview_no_data.setText(getString(R.string.no_poi_search_limit, mLocationLimit));
        }

    }

    @Override
    public void hideNodata() {
        // Uses INVISIBLE rather than GONE, so the text keeps its space in the layout.
        textview_no_data.setVisibility(View.INVISIBLE);
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a successful fix replaces mLocation. The next startSearch
            // reads its city and coordinates.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mLocation = amapLocation;
                    //可在其中解析amapLocation获取相应内容。
                    StringBuilder temp = new StringBuilder();
                    temp.append("定位类型: ").append(amapLocation.getLocationType()).append("\n");
                    temp.append("经    度    : ").append(amapLocation.getLongitude()).append("\n");
                    temp.append("纬    度    : ").append(amapLocation.getLatitude()).append("\n");
                    temp.append("精    度    : ").append(amapLocation.getAccuracy()).append("米\n");
                    temp.append("提供者    : ").append(amapLocation.getProvider()).append("\n");
                    temp.append("速    度    : ").append(amapLocation.getSpeed()).append("米/秒\n");
                    temp.append("角    度    : ").append(amapLocation.getBearing()).append("\n");
                    temp.append("星    数    : ").append(amapLocation.getSatellites()).append("\n");
                    temp.append("国    家    : ").append(amapLocation.getCountry()).append("\n");
                    temp.append("省            : ").append(amapLocation.getProvince()).append("\n");
                    temp.append("市            : ").append(amapLocation.getCity()).append("\n");
                    temp.append("城市编码 : ").append(amapLocation.getCityCode()).append("\n");
                    temp.append("区            : ").append(amapLocation.getDistrict()).append("\n");
                    temp.append("区域 码   : ").append(amapLocation.getAdCode()).append("\n");
                    temp.append("地    址    : ").append(amapLocation.getAddress()).append("\n");
                    temp.append("兴趣点    : ").append(amapLocation.getPoiName()).append("\n");
                    // currentCity takes the city code, while startSearch reads the city name from
                    // mLocation itself.
                    currentCity = amapLocation.getCityCode();

                } else {
                    //定位失败
                    StringBuilder temp = new StringBuilder();
                    temp.append("错误码:").append(amapLocation.getErrorCode()).append("\n");
                    temp.append("错误信息:").append(amapLocation.getErrorInfo()).append("\n");
                    temp.append("错误描述:").append(amapLocation.getLocationDetail()).append("\n");
                }

            }
        }
    };

    private void stopLocation() {
        // onDestroy calls this before destroyLocation releases the client.
        if (null != locationClient) {
            //停止定位
            locationClient.stopLocation();

        }
    }

    private void destroyLocation() {
        // Setting the client to null after releasing it makes a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;

        }
        if (placesClient != null) {
            placesClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        destroyLocation();
        // Unsubscribing stops a pending debounced search from reaching this destroyed screen.
        if (mTextSubscription != null) {
            mTextSubscription.unsubscribe();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused. It shows an indeterminate spinner and does not
        // close on touches outside it or on its own buttons.
        if (mCreatingDialog == null) {
            mCreatingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.loading_dot)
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

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mCreatingDialog != null && mCreatingDialog.isShowing())
            mCreatingDialog.dismiss();
    }

    private void getDeviceLocation() {
        /*
         * Get the last known location of the device, which may be null when no location is available.
         */
        try {
            // getLastLocation can throw SecurityException when permission is missing. That
            // exception is caught and logged below, and no search runs.
            Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
            locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        Location location = task.getResult();
                        // A successful task with no location leaves mDeviceLatLng null and shows
                        // no message. The next non-empty text change asks again.
                        if (location != null) {
                            mDeviceLatLng = location;
                            // Runs the search that the text subscription put off while no location
                            // was known.
                            if (!TextUtils.isEmpty(mKeyWords)) {
                                searchGoogleByKeyWord(mKeyWords);
                            }
                            L.d("谷歌定位", "定位成功");
                        }
                    } else {
                        Toastor.showToast(SearAddressActivity.this, R.string.location_fail);
                    }
                }
            });
        } catch (SecurityException e) {
            L.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Builds a text search for at most 20 places, ranked by distance and returning only the listed
     * fields.
     */
    private void searchGoogleByKeyWord(String keyWord) {
// Define a request.
        final SearchByTextRequest.Builder searchByTextRequest = SearchByTextRequest
                .builder(keyWord, Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.ADDRESS_COMPONENTS, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION, Place.Field.PLUS_CODE, Place.Field.TYPES, Place.Field.VIEWPORT))
                .setMaxResultCount(20)
                .setRankPreference(SearchByTextRequest.RankPreference.DISTANCE);
        // A nonzero mLocationLimit only switches the bias on. The radius is a fixed 50000 m around
        // the device location, not mLocationLimit.
        if (mLocationLimit != 0) {
            searchByTextRequest.setLocationBias(CircularBounds.newInstance(new LatLng(mDeviceLatLng.getLatitude(), mDeviceLatLng.getLongitude()), 50000));
        }
// Call placesClient.searchByText() to perform the search.
// Implement a listener to handle the response.
        placesClient.searchByText(searchByTextRequest.build()).addOnSuccessListener((response) -> {
            // Results replace the list in place, with no paging on this path.
            List<Place> places = response.getPlaces();
            if (!places.isEmpty()) {
                hideNodata();
                locationList.clear();
                locationList.addAll(com.lorbedor.presentation.ui.map.Location.transfromPlace2LocationList(places));
                addressLocationAdapter.notifyDataSetChanged();
            } else {
                showNodata();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failure shows the no-data text and also a toast.
                showNodata();
                Toastor.showToast(SearAddressActivity.this, R.string.get_address_fail);
            }
        });
    }

}
