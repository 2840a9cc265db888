/*
 * Fills in default and related-record values for the controls of a worksheet record detail screen,
 * and keeps the list that shows them up to date. For a location default, startDefaultLocationV2
 * checks GPS and location permission and gets a WGS84 fix. startDefaultLocationReGeoCode converts
 * the fix to GCJ-02 and reverse-geocodes it with AMap. applyDefaultLocationValuesFromWgs84AndRegeo
 * then writes a WorkSheetLocation JSON into each control that has the location default turned on.
 * For related records, handleRelevanceControls asks the injected presenter for rows, and the
 * presenter answers through renderRowEntity and renderRelationSearchRows. Those methods look up
 * the fragment's own control copy by id, overwrite it and refresh mAdapter, whose positions follow
 * mControls. EventBus deletion events remove rows from both the relevance list and mControls, then
 * refresh on the UI thread.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.content.DialogInterface;
import android.location.Address;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the detail view interface so the presenter can push loaded rows back through the
 * render methods below.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Backs the adapter: an index in this list is the adapter position used by notifyItemChanged
     * and checkShowUpdate.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    private WorksheetTemplateControl mControl;

    /**
     * Set to true whenever a related row is deleted through an EventBus event.
     */
    private boolean mChangeRelvanceRow;

    /**
     * Empty means the fragment is not showing a section; relation requests and control stripping
     * in handleRelevanceControls run only while it is empty.
     */
    private String mSectionId = "";

    /**
     * One static Gson instance is shared by every fragment instance to serialize control values.
     */
    private static Gson mGson = new Gson();

    private WorkSheetRecordDetailControlAdapter mAdapter;
    private AppDetailData mAppDetailData;

    /**
     * Must be injected before any relation loading or formula work, because those methods call it
     * without a null check.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    String[] mDatas;
    String mRowId;
    String mWorkSheetId;
    WorkSheetDetail mWorkSheetDetail;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    ArrayList<WorksheetRecordListEntity> mRecordListEntities;
    RelativeLayout mRlCommentNum;
    private boolean mIsFromDraft;
    /**
     * 定位默认值请求进行中时，忽略重复触发。
     */
    private final AtomicBoolean mDefaultLocationV2InFlight = new AtomicBoolean(false);

    /**
     *  定位默认值 V2：GPS 未开时引导开启；授权后定位，再经高德逆地理编码回写。
     */
    private void startDefaultLocationV2() {
        // Every later step needs the Activity, so a detached fragment does nothing and claims no
        // session.
        if (getActivity() == null) {
            return;
        }
        // Turns the flag from false to true atomically, so a second trigger during a running
        // session is logged and dropped. Every exit path below calls
        // finishDefaultLocationV2Session, so each outcome ends the session.
        if (!mDefaultLocationV2InFlight.compareAndSet(false, true)) {
            L.d("定位默认值请求进行中，忽略重复触发");
            return;
        }
        // With GPS off, the code only shows the enable-GPS dialog and ends the session at once, so
        // the user must trigger the default again after turning GPS on.
        if (!GPSUtil.isOPen(getActivity())) {
            GPSUtil.showRequestGPSDialog(getActivity(), 1000);
            finishDefaultLocationV2Session();
            return;
        }
        // toList gathers the results for both location permissions into one list, so a single
        // onNext decides the outcome.
        requestPermission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").toList().compose(RxUtil.applyAsySchedulers()).subscribe(new SimpleSubscriber<List<Permission>>() {
            @Override
            public void onNext(List<Permission> permissions) {
                // Location counts as allowed if either permission is granted, so coarse access
                // alone is enough.
                boolean isGrant = false;
                if (permissions != null) {
                    for (Permission permission : permissions) {
                        if (permission.granted) {
                            isGrant = true;
                        }
                    }
                }
                if (isGrant) {
                    // Cancelling the loading dialog ends the session, so the user can start it
                    // again.
                    showLoadingDialog(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            hideLoadingDialog();
                            finishDefaultLocationV2Session();
                        }
                    });
                    // The callback supplies WGS84 coordinates. Its Address argument is ignored,
                    // because the place name comes from the AMap reverse geocode instead.
                    LocationUtils.getInstance(getActivity()).setAddressCallback(new LocationUtils.AddressCallback() {
                        @Override
                        public void onGetAddress(Address address, double latWgs84, double lngWgs84) {
                            // The fix can arrive after the fragment has detached; in that case the
                            // dialog is closed and the session ends without writing anything.
                            if (getActivity() == null) {
                                hideLoadingDialog();
                                finishDefaultLocationV2Session();
                                return;
                            }
                            startDefaultLocationReGeoCode(latWgs84, lngWgs84);
                        }

                        @Override
                        public void onGetFailed(String message) {
                            // A failed fix writes no value and only ends the session.
                            hideLoadingDialog();
                            finishDefaultLocationV2Session();
                        }
                    });
                } else {
                    // Reached only when neither permission was granted.
                    DeviceUtil.showNoPermissionDialog(getActivity(), getString(com.lorbedor.R.string.need_location_permission));
                    finishDefaultLocationV2Session();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A permission stream error is treated like a failure: the dialog is closed and
                // the session ends.
                hideLoadingDialog();
                finishDefaultLocationV2Session();
            }
        });
    }

    /**
     * 高德逆地理编码，成功与否都回写坐标。
     */
    private void startDefaultLocationReGeoCode(final double wgsLatLocation, final double wgsLngLocation) {
        // Guarded again because this is called from an asynchronous location callback.
        if (getActivity() == null) {
            hideLoadingDialog();
            finishDefaultLocationV2Session();
            return;
        }
        // Index 0 of the result is used as latitude and index 1 as longitude, both here and when
        // passed on below.
        final double[] gcj02LatLng = MapUtils.gps84_To_Gcj02(wgsLatLocation, wgsLngLocation, getActivity());
        try {
            // The privacy consent flags are set before GeocodeSearch is created. Its constructor
            // can throw AMapException, which the catch below handles.
            ServiceSettings.updatePrivacyShow(getActivity(), true, true);
            ServiceSettings.updatePrivacyAgree(getActivity(), true);
            MapsInitializer.updatePrivacyShow(getActivity(), true, true);
            MapsInitializer.updatePrivacyAgree(getActivity(), true);
            GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
            // Searches within 500 metres of the point. "autonavi" marks the point as AMap
            // coordinates, which matches the GCJ-02 conversion above.
            RegeocodeQuery query = new RegeocodeQuery(
                    new LatLonPoint(gcj02LatLng[0], gcj02LatLng[1]),
                    500.0F,
                    "autonavi");
            // Asks for the extended result so that the POI list can be filled in.
            query.setExtensions("all");
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    hideLoadingDialog();
                    String title = null;
                    String buildingName = null;
                    boolean regeoSuccess = false;
                    // Only rCode 1000 is read as a result. Any other code leaves regeoSuccess
                    // false, so only coordinates are written.
                    if (rCode == 1000) {
                        if (result != null && result.getRegeocodeAddress() != null) {
                            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                            String township = result.getRegeocodeAddress().getTownship();
                            // The lookup counts as successful when either the formatted address or
                            // the township is non-empty.
                            regeoSuccess = !TextUtils.isEmpty(formatAddress) || !TextUtils.isEmpty(township);
                            // Title rule: the first POI title if any POIs exist, otherwise the
                            // township. For example, with no POIs and township T, the title is T
                            // and the address is the formatted address.
                            buildingName = township;
                            List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                            if (pois != null) {
                                L.d("高德逆地理编码 poi信息:" + new Gson().toJson(pois));
                                if (pois.size() > 0) {
                                    buildingName = pois.get(0).getTitle();
                                }
                            }
                            title = buildingName;
                            // buildingName is reused here to carry the formatted address.
                            buildingName = formatAddress;
                        }
                    }
                    L.d("已获取定位默认值 thread=" + Thread.currentThread().getName() + " ms=" + System.currentTimeMillis()
                            + " wgs=(" + wgsLatLocation + "," + wgsLngLocation + ")"
                            + " gcj=(" + gcj02LatLng[0] + "," + gcj02LatLng[1] + ")"
                            + " title=" + title + " address=" + buildingName + " regeoOk=" + regeoSuccess);
                    // Coordinates are written whether or not the lookup succeeded; regeoSuccess
                    // only decides whether title and address are filled in.
                    applyDefaultLocationValuesFromWgs84AndRegeo(wgsLatLocation, wgsLngLocation,
                            gcj02LatLng[0], gcj02LatLng[1], title, buildingName, regeoSuccess);
                    finishDefaultLocationV2Session();
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
            // The result arrives through the listener above, and the session stays claimed until
            // that listener runs.
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
            hideLoadingDialog();
            L.d("定位默认值逆地理异常仍回写坐标 thread=" + Thread.currentThread().getName() + " ms=" + System.currentTimeMillis()
                    + " wgs=(" + wgsLatLocation + "," + wgsLngLocation + ")"
                    + " gcj=(" + gcj02LatLng[0] + "," + gcj02LatLng[1] + ")");
            applyDefaultLocationValuesFromWgs84AndRegeo(wgsLatLocation, wgsLngLocation,
                    gcj02LatLng[0], gcj02LatLng[1], null, null, false);
            finishDefaultLocationV2Session();
        }
    }

    /**
     * 回写 {@link WorkSheetLocation}。
     * <ul>
     *   <li>App 定位/APP POI：<b>coordinate = WGS84</b>，x/y 用 WGS84 经纬度；title/address 空。</li>
     *   <li>其他：<b>coordinate = GCJ02</b>，x/y 用 GCJ-02 经纬度；逆地理成功时写 title/address，否则 title/address 空。</li>
     * </ul>
     */
    private void applyDefaultLocationValuesFromWgs84AndRegeo(double wgsLatLocation, double wgsLngLocation,
                                                             double gcjLat, double gcjLng, String regeoTitle,
                                                             String regeoFormattedAddress, boolean regeoSuccess) {
        // If no controls are available, nothing is written and the adapter is not refreshed.
        if (getControlsAndRuleHideControls() == null) {
            return;
        }
        boolean update = false;
        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
            // Only controls with mType 40 that have the location default turned on are filled in;
            // all others are left unchanged.
            if (control.mType != 40) {
                continue;
            }
            if (!control.isOpenLocationDefault()) {
                continue;
            }
            WorkSheetLocation value = new WorkSheetLocation();
            // App-location and POI controls keep the raw WGS84 fix and never get a title or
            // address, even when the lookup succeeded.
            if (control.isAppLocationOrPoi()) {
                // APP 返回 WGS84；仅写经纬度，不回写地名/格式化地址
                value.coordinate = "WGS84";
                // In both branches x holds longitude and y holds latitude.
                value.x = wgsLngLocation;
                value.y = wgsLatLocation;
                value.title = "";
                value.address = "";
            } else {
                // GCJ-02 坐标；仅当高德逆地理成功时才写 title/address
                value.coordinate = "GCJ02";
                value.x = gcjLng;
                value.y = gcjLat;
                // Null title or address parts from the lookup become empty strings, so the JSON
                // never holds null for them.
                if (regeoSuccess) {
                    value.title = regeoTitle != null ? regeoTitle : "";
                    value.address = regeoFormattedAddress != null ? regeoFormattedAddress : "";
                } else {
                    value.title = "";
                    value.address = "";
                }
            }
            String defaultValue = mGson.toJson(value);
            // A control can be in the rule-hidden set but missing from mControls. It then skips
            // checkShowUpdate but still gets its value and the update hooks.
            int index = mControls.indexOf(control);
            if (index != -1) {
                // Runs before control.value is overwritten on the next line, so at that point the
                // control still holds its previous value.
                checkShowUpdate(index, defaultValue);
            }
            control.value = defaultValue;
            update = true;
            checkControlMoveDefault(control, false, true);
            // Called once per filled control, after the value is set.
            onControlValueUpdated(control, true, null, false);
        }
        // Refreshes the whole adapter once after the loop instead of once per control.
        if (update) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for at most one formula recalculation: the first control whose mDataSource contains
     * currentControl's id triggers it, and the loop then stops. The recalculation runs over all
     * template controls, not just the matched one.
     */
    private void checkControlFormulate(WorksheetTemplateControl currentControl, ArrayList<WorksheetTemplateControl> controls2, boolean notify) {
        try {
            for (WorksheetTemplateControl control : controls2) {
                if (control.mDataSource.contains(currentControl.mControlId)) {
                    // 触发计算
                    if (notify) {
                        // notify picks the presenter variant: the one that moves values when true,
                        // or the NoMove variant when false.
                        mPresenter.getFormulaControlValue(mWorksheetTemplateEntity.mControls, currentControl, mAppDetailData, notify);
                    } else {
                        mPresenter.getFormulaControlValueNoMove(mWorksheetTemplateEntity.mControls, currentControl, mAppDetailData);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留指定位数小数不四舍五入，小数位不足时自动补充
     *
     * @param input 输入值
     * @param index 想要保留几位
     */
    public String getResultStringByDot(String input, int index) {
        // Builds a pattern with index zero digits after the point. For index 2 the pattern is
        // "#0.00".
        StringBuilder regex = new StringBuilder("#0.");
        for (int i = 0; i < index; i++) {
            regex.append("0");
        }
        DecimalFormat df3 = new DecimalFormat(regex.toString());
        // DOWN cuts extra digits toward zero instead of rounding. For example, "3.14159" with
        // index 2 gives "3.14", and "-1.239" gives "-1.23".
        df3.setRoundingMode(RoundingMode.DOWN);
        try {
            // A leading point gets a zero prefix, so ".5" with index 3 becomes "0.5" and is then
            // formatted as "0.500".
            if (input.indexOf(".") == 0) {
                input = "0" + input;
            }
            // An empty input is returned unchanged.
            if (!TextUtils.isEmpty(input)) {
                input = df3.format(Double.parseDouble(input));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Rebuilt on every handleRelevanceControls call. It holds clones of mType 30 controls whose
     * data source refers to a relevance control.
     */
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();

    @Override
    public void renderRelationSearchRows(WorksheetTemplateControl control, String datas) {
        // Writes into the fragment's own control copy found by id, not into the control object the
        // presenter passed in.
        WorksheetTemplateControl control2 = getControlById(control.mControlId);
        // The related list is cleared and the raw search result string becomes the value; the
        // loading flag is cleared before the tabs refresh.
        control2.relevanceList = null;
        control2.value = datas;
        try {
            control2.isLoading = false;
            notifyAllTabRefreshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits relation row requests to the first call of handleRelevanceControls.
     */
    private boolean isFirstHandleRelevanceControl = true;

    private void handleRelevanceControls(ArrayList<WorksheetTemplateControl> controlsAll) {
        // A new record has no related rows to load, so nothing is requested or removed.
        if (isAddRecord()) {
            return;
        }
        mMultiRelevacenFiledControls.clear();
        // 仅首次且不在分段内时请求关联数据
        if (isFirstHandleRelevanceControl && TextUtils.isEmpty(mSectionId)) {
            for (WorksheetTemplateControl control : controlsAll) {
                // Field permissions are parsed before the view-permission check below reads
                // filedPermissionView and filedPermissionAdd.
                control.parseFiledPermission(isUpdateRow());
                // mType 34 controls and controls shown as relevance tables each send one presenter
                // request, using the detail's worksheet id when mWorkSheetDetail is loaded and
                // mWorkSheetId otherwise.
                if (control.mType == 34) {
                    mPresenter.getRowRelationRows(mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : mWorkSheetId,
                            mRowId, control.mControlId, true, control, false, null, mIsFromDraft);
                } else if (control.isRelevanceTableShow()) {
                    mPresenter.getRelationSearchRelationRows(mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : mWorkSheetId,
                            mRowId, control.mControlId, true, control, false, null, mIsFromDraft);
                }
                // 更新特殊情况。
                if (!control.filedPermissionView || (mIsFromDraft && !control.filedPermissionAdd)) {
                    continue;
                }
                // For mType 29 or 51 with mEnumDefault 2: showtype "3", "1" or "5" refreshes a
                // relation-search control. Any other showtype loads rows only when opened from a
                // draft.
                if ((control.mType == 29 || control.mType == 51)
                        && control.mEnumDefault == 2 &&
                        control.mWorkSheetRowAdvanceSetting != null) {
                    String showType = control.mWorkSheetRowAdvanceSetting.showtype;
                    if ("3".equals(showType)) {
                        if (control.isRelationSearch()) {
                            refreshControlRelationSearch(control, null);
                        }
                    } else if ("1".equals(showType)) {
                        if (control.isRelationSearch()) {
                            refreshControlRelationSearch(control, null);
                        }
                    } else if ("5".equals(showType)) {
                        if (control.isRelationSearch()) {
                            refreshControlRelationSearch(control, null);
                        }
                    } else if (mIsFromDraft) {
                        mPresenter.getRowRelationRows(mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : mWorkSheetId,
                                mRowId, control.mControlId, true, control, false, null, mIsFromDraft);
                    }
                }
            }
        }
        isFirstHandleRelevanceControl = false;
        try {
            // Sorts the shared relevance list in place; a sort failure is logged and the list is
            // left as it was.
            Collections.sort(getmRelevanceControls());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mSectionId)) {
            if (getmRelevanceControls().size() > 0) {
                refreshRelevanceView();
                // Removes entries from the caller's list in place, so the caller sees the
                // shortened list afterwards.
                Iterator<WorksheetTemplateControl> iterator = controlsAll.iterator();
                while (iterator.hasNext()) {
                    WorksheetTemplateControl control = iterator.next();
                    // Removed here: mType 29 or relation-search controls with mEnumDefault 2 whose
                    // showtype is "2" or that have no advance setting at all.
                    if ((control.mType == 29 || control.isRelationSearch())
                            && control.mEnumDefault == 2) {
                        if (control.mWorkSheetRowAdvanceSetting != null) {
                            if ("2".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {
                                try {
                                    iterator.remove();
                                    continue;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            }
                        } else {
                            // advanceSetting 不存在==》移除
                            iterator.remove();
                        }
                        // An mType 30 control is cloned into mMultiRelevacenFiledControls once for
                        // each relevance control its data source mentions, and it is taken out of
                        // the list.
                        if (control.mType == 30) {
                            for (WorksheetTemplateControl control2 : getmRelevanceControls()) {
                                // 计算默认值出现在了关联记录字段内，需要单独显示
                                if (control.mDataSource.contains(control2.mControlId)) {
                                    mMultiRelevacenFiledControls.add(control.clone());
                                    try {
                                        // If this element was already removed in this pass, remove
                                        // throws IllegalStateException; the catch keeps the loop
                                        // going.
                                        iterator.remove();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void renderRowEntity(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, WorksheetTemplateControl control, String controlId) {
        try {
            long time1 = System.currentTimeMillis();
            // Writes into the fragment's copy found by id and marks it loaded before parsing, so
            // it counts as loaded even if parsing later fails.
            WorksheetTemplateControl currentTemplateControl = getControlById(control.mControlId);
            currentTemplateControl.mRelevanceLoaded = true;
            JsonParser jsonParser = new JsonParser();
            String[] datas = workSheetRecordHistoryEntity.mDatas;

            ArrayList<WorkSheetRelevanceRowData> mRelevanceDatas = new ArrayList<WorkSheetRelevanceRowData>();
            ArrayList<SunRowData> mSunRowDatas = new ArrayList<SunRowData>();
            if (workSheetRecordHistoryEntity != null && workSheetRecordHistoryEntity.mRecordListEntities != null) {
                ArrayList<WorksheetRecordListEntity> sources = workSheetRecordHistoryEntity.mRecordListEntities;
                if (sources.size() > 0) {
                    // Maps row id to list entity so each JSON row can find its entity. With
                    // duplicate row ids the last entity wins.
                    Map<String, WorksheetRecordListEntity> map = new HashMap<String, WorksheetRecordListEntity>();
                    for (WorksheetRecordListEntity worksheetRecordListEntity : sources) {
                        map.put(worksheetRecordListEntity.mRowId, worksheetRecordListEntity);
                    }
                    for (String dataString : workSheetRecordHistoryEntity.mDatas) {
                        // Each data string must be a JSON object with "rowid" and "wsid"; a
                        // malformed one throws and the catch below ends the whole render.
                        JsonObject jsonObject = jsonParser.parse(dataString).getAsJsonObject();
                        String rowId = jsonObject.get("rowid").getAsString();
                        String wsId = jsonObject.get("wsid").getAsString();
                        WorksheetRecordListEntity worksheetRecordListEntity = map.get(rowId);
                        if (worksheetRecordListEntity != null) {
                            // Rows with no matching entity, or templates with no controls, are
                            // skipped without error.
                            if (workSheetRecordHistoryEntity.mTemplates.mControls != null) {
                                ArrayList<WorksheetTemplateControl> controls = (ArrayList<WorksheetTemplateControl>)
                                        workSheetRecordHistoryEntity.mTemplates.mControls.clone();
                                ArrayList<WorksheetTemplateControl> resultControls = new ArrayList<WorksheetTemplateControl>();
                                for (WorksheetTemplateControl worksheetTemplateControl : controls) {
                                    WorksheetTemplateControl clone = worksheetTemplateControl.clone();
                                    clone.value = getJsonString(worksheetTemplateControl.mControlId, jsonObject);
                                    resultControls.add(clone);
                                }
                                SunRowData sunRowData = new SunRowData();
                                sunRowData.workSheetId = wsId;
                                sunRowData.mRowId = rowId;
                                sunRowData.mControls = resultControls;
                                mSunRowDatas.add(sunRowData);
                                WorkSheetRelevanceRowData workSheetRelevanceRowData = new WorkSheetRelevanceRowData();
                                workSheetRelevanceRowData.name = worksheetRecordListEntity.mTitle;
                                workSheetRelevanceRowData.sid = worksheetRecordListEntity.getRowId();
                                // sourcevalue is taken from datas at the entity's position in
                                // sources, not at the position of the current data string.
                                workSheetRelevanceRowData.sourcevalue = datas[sources.indexOf(worksheetRecordListEntity)];
                                mRelevanceDatas.add(workSheetRelevanceRowData);
                            }
                        }
                    }
                }
            }
            // mType 34 keeps the child rows and mType 29 keeps the relevance list. For both, value
            // becomes the JSON of the relevance list.
            if (currentTemplateControl.getType() == 34) {
                currentTemplateControl.mSunRows = mSunRowDatas;
            } else if (currentTemplateControl.getType() == 29) {
                currentTemplateControl.relevanceList = mRelevanceDatas;
            }
            currentTemplateControl.value = mGson.toJson(mRelevanceDatas);
            overrideTemplateControlById(currentTemplateControl);

            // 如果从草稿箱页面打开的详情，需要重新生成新的add控件
            if (mIsFromDraft) {
                // For drafts, upload beans are rebuilt from scratch, one list per child row.
                currentTemplateControl.controlBeans = new ArrayList<>();
                for (SunRowData sunRowData : currentTemplateControl.mSunRows) {
                    ArrayList<WorkSheetControlUploadBean> controlBeans = mPresenter.handleCreateJsons(sunRowData.mControls, true, false);
                    currentTemplateControl.controlBeans.add(controlBeans);
                }
            }
            L.d("renderRowEntity：" + (System.currentTimeMillis() - time1));
            int index = mControls.indexOf(currentTemplateControl);
            // The adapter is refreshed only when this control object is in mControls.
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
                notifyAllTabRefreshAdapter();
            }
            if (mIsFromDraft) {
                handleAddRelevanceRowFiledAndSummry("", currentTemplateControl, false);
            }
            // Rules are run again after every row render, because the related values may affect
            // them.
            handleAllRules();
            L.d("renderRowEntity time3：" + (System.currentTimeMillis() - time1));
        } catch (Exception e) {
            L.d("renderRowEntity error：");
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventDeleteRelevanceRow(final EventDeleteRelevanceRow event) {
        // The deleted row is removed from every control with the event's id, both in the relevance
        // list and in mControls.
        mChangeRelvanceRow = true;
        // 关联列表进行删除 删除选中的row
        if (getmRelevanceControls() != null && !getmRelevanceControls().isEmpty()) {
            for (WorksheetTemplateControl worksheetTemplateControl : getmRelevanceControls()) {
                if (worksheetTemplateControl.mControlId.equals(event.mControl.mControlId)) {
                    handleRowDeleteData(event, worksheetTemplateControl);
                    // The text joining and the override run only when the event asks for the
                    // original value to be updated.
                    if (event.mUpdateOriValue) {
                        checkControlsTextStitching(worksheetTemplateControl);
                        overrideTemplateControlById(worksheetTemplateControl);
                    }
                }
            }
        }
        if (mControls != null && !mControls.isEmpty()) {
            for (WorksheetTemplateControl worksheetTemplateControl : mControls) {
                if (worksheetTemplateControl.mControlId.equals(event.mControl.mControlId)) {
                    handleRowDeleteData(event, worksheetTemplateControl);
                    if (event.mUpdateOriValue) {
                        checkControlsTextStitching(worksheetTemplateControl);
                        overrideTemplateControlById(worksheetTemplateControl);
                    }
                }
            }
        }
        // Posting to a view runs the refresh on the UI thread after the current work finishes;
        // mRlCommentNum must already be bound.
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
                handleGatherDeleteRow(event);
                refreshAdapter();
            }
        });
    }
}
