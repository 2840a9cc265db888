/*
 * Static helpers that build AMap location and POI search objects with fixed settings.
 * createLocationClient applies the options from generateLocationClientOption, which ask for a
 * single high-accuracy fix with an address and with mock locations refused. Both builders report
 * failures by printing the stack trace and returning null, so callers must check the result.
 */
package com.lorbedor.presentation.ui.other.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;

public class MapUtils {
    /**
     * Page size used by createPoiSearch for every query.
     */
    public static final int DEFAULT_POI_SEARCH_PAGE_SIZE = 20;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    public static AMapLocationClient createLocationClient(Context context) {
        // Stays null if the constructor throws; if setLocationOption throws instead, the client is
        // returned without these options.
        AMapLocationClient locationClient = null;

        try {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationOption(generateLocationClientOption());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationClient;
    }

    public static AMapLocationClientOption generateLocationClientOption() {
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        // Hight_Accuracy is the mode name as the AMap library spells it.
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setNeedAddress(true);
        // One-shot: the client delivers one fix per start rather than updating continuously.
        locationClientOption.setOnceLocation(true);
        locationClientOption.setMockEnable(false);

        return locationClientOption;
    }

    /**
     * Returns null if the search object cannot be created. Each page holds at most
     * DEFAULT_POI_SEARCH_PAGE_SIZE (20) items. The keyword is the search string, and the region
     * is empty (the whole country).
     */
    public static PoiSearch createPoiSearch(Context context, String keyword) {
        PoiSearch poiSearch = null;

        // The second argument is a pipe-separated list of POI categories, so results are limited
        // to those types for the given keyword.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        query.setPageSize(DEFAULT_POI_SEARCH_PAGE_SIZE);// 设置每页最多返回多少条poiitem

        try {
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return poiSearch;
    }

}
