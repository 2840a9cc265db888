/*
 * Map helpers: choose the map engine, set up AMap location and POI search, open a point in an
 * installed map app, and convert coordinates between WGS84, GCJ02 and BD09. The chosen engine is
 * cached in the static mapMode, loaded from the "map_mode" preference on first use and reloaded by
 * changeMapMode. To open a point, selectOpenMapType or selectOpenMapTypeSheet lists the installed
 * map apps through getInstallMap and passes the user's pick to startMap. startMap gets
 * target-datum coordinates from getTrueLatLng and fires a VIEW intent with an app-specific URI.
 * The conversion methods are plain static functions, and each GCJ02 step applies only inside the
 * rectangle that outOfChina tests.
 */
package com.lorbedor.presentation.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.post.UpLoadLocation;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.util.system.GaodeCoordinateConverterUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class MapUtils {

    private static final String TAG = MapUtils.class.getSimpleName();

    /**
     * These package names are what isAvilible looks for. The Google one is also pinned on the
     * intent in startMap.
     */
    public static final String GAODE_MAP_PAGENAME = "com.autonavi.minimap";
    public static final String BAIDU_MAP_PAGENAME = "com.baidu.BaiduMap";
    public static final String GOOGLE_MAP_PAGENAME = "com.google.android.apps.maps";

    /**
     * 默认一页数据为50
     */
    public final static int DEFAULT_POI_SEARCH_PAGE_SIZE = 50;

    //默认为高德地图

    @Retention(RetentionPolicy.SOURCE)
    public @interface MapType {
        /**
         * Source-retention constants only, stored as plain ints under the "map_mode" preference
         * key.
         */
        int Gaode_Map = 0;
        int Google_Map = 1;
        int Baidu_Map = 2;
        int No_Map = 3;
    }

    /**
     * -1 means "not loaded yet". getMapMode fills it lazily, and changeMapMode overwrites it.
     */
    private static int mapMode = -1;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    /**
     * When the preference is absent, the default is Google_Map if OemTypeEnumBiz.isNocoly() is
     * true and Gaode_Map otherwise. After the first call the cached value is returned until
     * changeMapMode runs.
     */
    public static Integer getMapMode() {
        if (mapMode == -1) {
            mapMode = LorbedorApp.getInstance().getSharedPreferences("key", Context.MODE_PRIVATE)
                    .getInt("map_mode", OemTypeEnumBiz.isNocoly() ? MapType.Google_Map : MapType.Gaode_Map);
        }
        return mapMode;
    }

    /**
     * Call after writing "map_mode", otherwise getMapMode keeps returning the stale cached value.
     */
    public static void changeMapMode() {
        mapMode = LorbedorApp.getInstance().getSharedPreferences("key", Context.MODE_PRIVATE)
                .getInt("map_mode", OemTypeEnumBiz.isNocoly() ? MapType.Google_Map : MapType.Gaode_Map);
    }

    /**
     * The AMap privacy calls run before the client is constructed. Any exception is only printed,
     * so callers get null and must check for it.
     */
    public static AMapLocationClient createLocationClient(Context context) {
        AMapLocationClient client = null;
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            client = new AMapLocationClient(context);
            client.setLocationOption(generateLocationClientOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    /**
     * Asks for a single high-accuracy fix that includes a reverse-geocoded address and rejects
     * mock locations.
     */
    public static AMapLocationClientOption generateLocationClientOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为高精度定位模式
        option.setNeedAddress(true);
        //可选，设置返回逆地址信息
        option.setOnceLocation(true);
        //可选，设置是否单次定位
        option.setMockEnable(false);
        return option;
    }

    /**
     * Builds a query with an empty keyword and no category, limited to currentCity and 50 results
     * per page. Returns null if AMap rejects construction.
     */
    public static PoiSearch createPoiSearch(Context context, String currentCity) {
        PoiSearch.Query query = new PoiSearch.Query("", null, currentCity);
        query.setPageSize(DEFAULT_POI_SEARCH_PAGE_SIZE);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = null;
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return poiSearch;
    }


    //检查是否安装应用
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Collects every installed package name and then checks membership. On an empty or
            // null list the result is false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * Adds labels in the fixed order Gaode, Baidu, Google. getInstallMapIds uses the same order,
     * so index i in both lists names the same app.
     */
    public static ArrayList<String> getInstallMap(Context context) {
        ArrayList<String> installMaps = new ArrayList<>();
        if (isAvilible(context, GAODE_MAP_PAGENAME)) {
            installMaps.add(ResUtil.getStringRes(R.string.gaode_map));
        }
        if (isAvilible(context, BAIDU_MAP_PAGENAME)) {
            installMaps.add(ResUtil.getStringRes(R.string.baidu_map));
        }
        if (isAvilible(context, GOOGLE_MAP_PAGENAME)) {
            installMaps.add(ResUtil.getStringRes(R.string.google_map));
        }
        return installMaps;
    }

    public static ArrayList<Integer> getInstallMapIds(Context context) {
        ArrayList<Integer> installMapIds = new ArrayList<>();
        if (isAvilible(context, GAODE_MAP_PAGENAME)) {
            installMapIds.add(R.string.gaode_map);
        }
        if (isAvilible(context, BAIDU_MAP_PAGENAME)) {
            installMapIds.add(R.string.baidu_map);
        }
        if (isAvilible(context, GOOGLE_MAP_PAGENAME)) {
            installMapIds.add(R.string.google_map);
        }
        return installMapIds;
    }

    /**
     * 地图选择按钮统一处理
     *
     * @param location
     */
    public static void selectOpenMapType(final Context context, UpLoadLocation location) {
        // A null location yields a null newLocation, which startMap ignores. The chooser still
        // appears, but picking an app does nothing.
        final ArrayList<String> installMaps = getInstallMap(context);
        final WorkSheetLocation newLocation = location != null ? covertUpLoadToWSLocation(location) : null;
        // No app shows a toast and one app launches directly. Two or more open a single-choice
        // dialog with the first entry preselected.
        if (installMaps.size() == 0) {
            Toastor.showToast(context, R.string.no_map_app);
        } else if (installMaps.size() == 1) {
            startMap(installMaps.get(0), context, newLocation);
        } else {
            new DialogBuilder(context).items(installMaps).title(R.string.select_map).itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    // which indexes installMaps, the same list the dialog displays.
                    startMap(installMaps.get(which), context, newLocation);
                    return false;
                }
            }).show();
        }
    }

    /**
     * UpLoadLocation carries no datum, so the build default from getDefaultCoordinate is assumed.
     * x holds longitude and y holds latitude.
     */
    private static WorkSheetLocation covertUpLoadToWSLocation(UpLoadLocation location) {
        WorkSheetLocation workSheetLocation = new WorkSheetLocation();
        workSheetLocation.title = location.name;
        workSheetLocation.address = location.address;
        workSheetLocation.x = location.longitude;
        workSheetLocation.y = location.latitude;
        workSheetLocation.coordinate = getDefaultCoordinate();
        return workSheetLocation;
    }

    public static void selectOpenMapTypeSheet(final Context context, final WorkSheetLocation location) {
        final ArrayList<String> installMaps = getInstallMap(context);
        final ArrayList<Integer> installMapIds = getInstallMapIds(context);
        if (installMaps.size() == 0) {
            Toastor.showToast(context, R.string.no_map_app);
        } else if (installMaps.size() == 1) {
            String mapName = installMaps.get(0);
            startMap(mapName, context, location);
        } else {
            // The context must be an Activity here, or the cast throws ClassCastException.
            BottomSheet.Builder builder = new BottomSheet.Builder((Activity) context);
            builder.title(R.string.select_map);
            for (int i = 0; i < installMaps.size(); i++) {
                // Each sheet item's id is the app label's string resource id, which lets the
                // listener turn the id back into the label that startMap compares against.
                builder.sheet(installMapIds.get(i), installMaps.get(i));
            }
            builder.listener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    startMap(ResUtil.getStringRes(menuItem.getItemId()), context, location);
                    return false;
                }
            });
            builder.show();
        }

    }

    // 用选中的地图应用打开位置
    private static void startMap(String mapName, Context context, WorkSheetLocation location) {
        // Blank title and address become "" on the caller's own object, so Uri.encode never
        // receives null.
        if (location == null) {
            return;
        }
        if (TextUtils.isEmpty(location.title)) {
            location.title = "";
        }
        if (TextUtils.isEmpty(location.address)) {
            location.address = "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder stringBuilder = new StringBuilder();
        // The array is [latitude, longitude], already converted to the datum the chosen app
        // expects.
        double[] trueLatLng = getTrueLatLng(location, mapName, context);
        double latitude = trueLatLng[0];
        double longitude = trueLatLng[1];
        // Each branch builds a URI in that app's own scheme. The title and address are
        // percent-encoded so spaces and non-ASCII text survive.
        if (mapName.equals(ResUtil.getStringRes(R.string.gaode_map))) {
            stringBuilder.append("androidamap://viewMap?sourceApplication=");
            stringBuilder.append(ResUtil.getStringRes(R.string.app_name));
            stringBuilder.append("&poiname=");
            stringBuilder.append(Uri.encode(location.title));
            stringBuilder.append("&lat=");
            stringBuilder.append(latitude);
            stringBuilder.append("&lon=");
            stringBuilder.append(longitude);
            stringBuilder.append("&dev=0");
        } else if (mapName.equals(ResUtil.getStringRes(R.string.baidu_map))) {
            stringBuilder.append("baidumap://map/marker?location=");
            stringBuilder.append(latitude);
            stringBuilder.append(",");
            stringBuilder.append(longitude);
            stringBuilder.append("&title=");
            stringBuilder.append(Uri.encode(location.title));
            stringBuilder.append("&content=");
            stringBuilder.append(Uri.encode(location.address));
        } else if (mapName.equals(ResUtil.getStringRes(R.string.google_map))) {
            // Pinning the package keeps the geo: URI from being offered to other map apps.
            // Repeating the point after ?q= places a marker on it.
            intent.setPackage(GOOGLE_MAP_PAGENAME);
            stringBuilder.append("geo:");
            stringBuilder.append(latitude);
            stringBuilder.append(",");
            stringBuilder.append(longitude);
            stringBuilder.append("?q=");
            stringBuilder.append(latitude);
            stringBuilder.append(",");
            stringBuilder.append(longitude);
        }

        // If mapName matched none of the three labels, the builder is empty and no activity is
        // started.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            intent.setData(Uri.parse(stringBuilder.toString()));
            context.startActivity(intent);
        }
    }

    //获取在不同地图中的真是坐标(虚拟)
    private static double[] getTrueLatLng(WorkSheetLocation location, String mapName, Context context) {
        // Starts from the untouched [y, x], i.e. [latitude, longitude]. This covers the cases
        // needing no change (Gaode with GCJ02, Google with WGS84) and any unknown coordinate
        // string.
        double[] latLng = new double[]{location.y, location.x};
        if (mapName.equals(ResUtil.getStringRes(R.string.gaode_map))) {
            // Gaode expects GCJ02, so WGS84 input is converted.
            if ("WGS84".equals(location.coordinate)) {
                latLng = gps84_To_Gcj02(location.y, location.x, context);
            } else if ("GCJ02".equals(location.coordinate)) {
            }
        } else if (mapName.equals(ResUtil.getStringRes(R.string.baidu_map))) {
            // Baidu expects BD09. WGS84 input goes through GCJ02 first inside gps84_To_bd09.
            if ("WGS84".equals(location.coordinate)) {
                latLng = gps84_To_bd09(location.y, location.x, context);
            } else if ("GCJ02".equals(location.coordinate)) {
                latLng = gcj02_To_Bd09(location.y, location.x);
            }

        } else if (mapName.equals(ResUtil.getStringRes(R.string.google_map))) {
            if ("WGS84".equals(location.coordinate)) {
            } else if ("GCJ02".equals(location.coordinate)) {
                // Google is given WGS84, so GCJ02 input is reversed with the approximate inverse.
                latLng = gcj02_To_Gps84(location.y, location.x);
            }
        }
        return latLng;
    }

    /**
     * isNocoly builds default to WGS84 and all others to GCJ02. This matches the map-mode default
     * in getMapMode.
     */
    public static String getDefaultCoordinate() {
        if (OemTypeEnumBiz.isNocoly()) {
            return "WGS84";
        }
        return "GCJ02";
    }

    /** 圆周率 */
    public static double pi = 3.141592653589793238462643383279502884d;
    /** 圆周率*3000/180 */
    public static double x_pi = 52.35987755982988d;
    /** 长半轴 */
    public static double a = 6378245.0d;

    /** 偏心率平方 */
    public static double ee = 0.00669342162296594323d;

    /**
     * 纬度转换
     *
     * @param longitude
     * @param latitude
     * @return
     */
    public static double transformLat(double longitude, double latitude) {
        // Callers pass offsets from longitude 105 and latitude 35, not raw degrees. At those exact
        // values both inputs are 0, every sine term vanishes and the result is -100.
        double ret = -100.0d + 2.0d * longitude + 3.0d * latitude + 0.2d * latitude * latitude + 0.1d * longitude * latitude + 0.2d * sqrt(abs(longitude));
        ret += (20.0d * sin(6.0d * longitude * pi) + 20.0d * sin(2.0d * longitude * pi)) * 2.0d / 3.0d;
        ret += (20.0d * sin(latitude * pi) + 40.0d * sin(latitude / 3.0d * pi)) * 2.0d / 3.0d;
        ret += (160.0d * sin(latitude / 12.0d * pi) + 320d * sin(latitude * pi / 30.0d)) * 2.0d / 3.0d;
        return ret;
    }

    /**
     * 经度转换
     *
     * @param longitude
     * @param latitude
     * @return
     */
    public static double transformLon(double longitude, double latitude) {
        // Uses the same centering as transformLat. With both inputs 0 it returns 300, which
        // transform turns into a positive longitude shift.
        double ret = 300.0d + longitude + 2.0d * latitude + 0.1d * longitude * longitude + 0.1d * longitude * latitude + 0.1d * sqrt(abs(longitude));
        ret += (20.0d * sin(6.0d * longitude * pi) + 20.0d * sin(2.0d * longitude * pi)) * 2.0d / 3.0d;
        ret += (20.0d * sin(longitude * pi) + 40.0d * sin(longitude / 3.0d * pi)) * 2.0d / 3.0d;
        ret += (150.0d * sin(longitude / 12.0d * pi) + 300.0d * sin(longitude / 30.0d * pi)) * 2.0d / 3.0d;
        return ret;
    }

    /**
     * 测算是否出中国
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static boolean outOfChina(double latitude, double longitude) {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     * @description 将gps84转为gcj02(火星坐标系)
     */
    public static double[] transform(double latitude, double longitude) {
        // Points outside the outOfChina box are returned unchanged, because no GCJ02 offset is
        // applied there.
        if (outOfChina(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        // 纬度偏移
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        // 经度偏移
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        // 纬度弧度
        double radiansLat = latitude / 180 * pi;
        // magic becomes 1 - ee·sin²(lat), the term both curvature radii below are built from.
        double magic = sin(radiansLat);
        magic = 1 - ee * magic * magic;
        // 精度
        double sqrtMagic = sqrt(magic);
        // gps84转换到gcj02的经纬度(lat为纬度,lon为经度)
        double lat = latitude + (dLat * 180.0 / ((a * (1 - ee) / (magic * sqrtMagic)) * pi));
        // The longitude shift divides by a/√magic·cos(lat). Continuing the example, dLon 300 gives
        // about +0.003286°, so (35, 105) becomes about (34.999099, 105.003286).
        double lon = longitude + (dLon * 180.0 / (a / sqrtMagic * cos(radiansLat) * pi));
        return new double[]{lat, lon};
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     * @description 将gps84转为gcj02(火星坐标系)
     */
    public static double[] gps84_To_Gcj02(double latitude, double longitude, Context context) {

        // Points outside the box are only rounded to six decimals and are not converted.
        if (outOfChina(latitude, longitude)) {
            return new double[]{retain6(latitude), retain6(longitude)};
        }
        // 纬度偏移
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        // 经度偏移
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        // 纬度弧度
        double radiansLat = latitude / 180.0 * pi;
        double magic = sin(radiansLat);
        magic = 1 - ee * magic * magic;
        // 精度
        double sqrtMagic = sqrt(magic);
        // gps84转换到gcj02的经纬度(lat为纬度,lon为经度)
        double lat = latitude + (dLat * 180.0 / ((a * (1 - ee) / (magic * sqrtMagic)) * pi));
        double lon = longitude + (dLon * 180.0 / (a / sqrtMagic * cos(radiansLat) * pi));

        //上面是原先的转换
        L.d("原方法转换坐标" + lat + "-" + lon);
        //下面是新方法
        DPoint dPoint = GaodeCoordinateConverterUtils
                .getInstance(context)
                .convertLatLng(latitude, longitude, CoordinateConverter.CoordType.GPS);
        L.d("新方法gps转换坐标" + dPoint.getLatitude() + "-" + dPoint.getLongitude());
        // The value returned comes from the AMap converter through GaodeCoordinateConverterUtils,
        // rounded to six decimals. The local formula result above only appears in the log.
        return new double[]{retain6(dPoint.getLatitude()), retain6(dPoint.getLongitude())};
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     * @description 火星坐标系 (GCJ-02) 转换为 gps84
     */
    public static double[] gcj02_To_Gps84(double latitude, double longitude) {
        // Approximates the inverse as 2·gcj − transform(gcj), taking the offset at the GCJ02 point
        // rather than the unknown WGS84 one. For example, (34.999099, 105.003286) comes back
        // within a small fraction of a metre of (35, 105). Outside the box, transform returns its
        // input, so the result equals the input.
        double[] jiaMiZuoBiao = transform(latitude, longitude);
        double lat = latitude * 2 - jiaMiZuoBiao[0];
        double lon = longitude * 2 - jiaMiZuoBiao[1];
        return new double[]{lat, lon};
    }


    /**
     * GCJ02 转换为 BD09
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static double[] gcj02_To_Bd09(double latitude, double longitude) {
        // Converts to polar form around the origin, adds small latitude- and longitude-dependent
        // perturbations to radius and angle, converts back, and shifts the result. Returns [lat,
        // lng].
        double x = longitude, y = latitude;
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi);
        double theta = atan2(y, x) + 0.000003 * cos(x * x_pi);
        double bd_lng = z * cos(theta) + 0.0065;
        double bd_lat = z * sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }

    /**
     * BD09 转换为 GCJ02
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static double[] bd09_To_Gcj02(double latitude, double longitude) {
        // Removes the shift first and then subtracts the perturbations, so it only approximately
        // undoes gcj02_To_Bd09.
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi);
        double theta = atan2(y, x) - 0.000003 * cos(x * x_pi);
        double gg_lng = z * cos(theta);
        double gg_lat = z * sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    //gps84 转百度
    public static double[] gps84_To_bd09(double latitude, double longitude, Context context) {
        // The GCJ02 step is rounded to six decimals, but the BD09 result is not rounded again.
        double[] latLng = gps84_To_Gcj02(latitude, longitude, context);
        return gcj02_To_Bd09(latLng[0], latLng[1]);
    }

    //百度坐标系gps84
    public static double[] bd09_To_gps84(double latitude, double longitude) {
        // Chains two approximate inverses, so the error of each carries through before the final
        // six-decimal rounding.
        double[] latLng = bd09_To_Gcj02(latitude, longitude);
        double[] gps84 = gcj02_To_Gps84(latLng[0], latLng[1]);
        double latitudeFinal = retain6(gps84[0]);
        double longitudeFinal = retain6(gps84[1]);
        //保留小数点后六位
        return new double[]{latitudeFinal, longitudeFinal};
    }

    //保留小数点后六位
    private static double retain6(double num) {
        // Locale.US forces a "." decimal separator so Double.valueOf can parse the text even where
        // the device locale uses a comma. Format rounds half-up, e.g. 34.9990995 becomes
        // 34.999100.
        return Double.valueOf(String.format(Locale.US, "%.6f", num));
    }

    /**
     * Reads the preference directly and ignores the mapMode cache. Any stored value other than
     * Google_Map, including Baidu_Map and No_Map, yields the Gaode label.
     */
    public static String getCurrentMapMode(Context context) {
        boolean isGD = context.getSharedPreferences("key", Context.MODE_PRIVATE)
                .getInt("map_mode", OemTypeEnumBiz.isNocoly() ? MapType.Google_Map : MapType.Gaode_Map) != MapType.Google_Map;
        return isGD ? context.getString(R.string.map_gaode) : context.getString(R.string.map_google);
    }

}
