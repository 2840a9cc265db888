/*
 * Connects a web page in a WebView to native Android screens. The page calls md_native_bridge with
 * a JSON request that names a bridge and carries a callback id, or calls MD_APP_REQUEST with a
 * Base64 payload for the older protocol. Each request goes to a handler that either answers at
 * once or opens a native activity, picker, scanner or dialog, and the results of those screens
 * come back as event-bus events that most subscribers accept only when tagged with this instance's
 * mEventBusId, session id or view id. Every reply goes through trueSendResponse, which picks the
 * wire format from whether mNewRequestData is set at that moment. Because mNewRequestData,
 * mCallBackId and mBridgeName are overwritten by each new request, a reply takes its callback id
 * and payload class from the latest request, except where a handler keeps its own request. The
 * host releases the object through cancelEventBusRegister and clearReferences, and calls
 * onHostActivityResumed so deferred biometric checks can continue.
 */
package com.lorbedor.presentation.util.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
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
import com.cocosw.bottomsheet.BottomSheet;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.RSA;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.app.BaseJsSdkRespData;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.H5AttachmentOtherParameters;
import com.lorbedor.data.model.local.app.JsSdkRespAppDidUploadFiles;
import com.lorbedor.data.model.local.app.JsSdkRespAttachmentUpload;
import com.lorbedor.data.model.local.app.JsSdkRespBioVerficationSupport;
import com.lorbedor.data.model.local.app.JsSdkRespCheckRegex;
import com.lorbedor.data.model.local.app.JsSdkRespChooseApp;
import com.lorbedor.data.model.local.app.JsSdkRespChooseProject;
import com.lorbedor.data.model.local.app.JsSdkRespChooseUsersResult;
import com.lorbedor.data.model.local.app.JsSdkRespCommentCountResult;
import com.lorbedor.data.model.local.app.JsSdkRespCustomFilter;
import com.lorbedor.data.model.local.app.JsSdkRespGetClipboardResult;
import com.lorbedor.data.model.local.app.JsSdkRespH5Signature;
import com.lorbedor.data.model.local.app.JsSdkRespPreviewImage;
import com.lorbedor.data.model.local.app.JsSdkRespQrCodeResult;
import com.lorbedor.data.model.local.app.JsSdkRespSafeAreaInsets;
import com.lorbedor.data.model.local.app.JsSdkRespUploadOfflineRecord;
import com.lorbedor.data.model.local.app.MDH5JsSdkResponseData;
import com.lorbedor.data.model.local.app.MDH5NavConfig;
import com.lorbedor.data.model.local.app.MDH5RequestData;
import com.lorbedor.data.model.local.app.MDH5ResponseData;
import com.lorbedor.data.model.local.app.MDH5ResponseError;
import com.lorbedor.data.model.local.app.MessageDeserializer;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.local.app.ScanControlsRespData;
import com.lorbedor.data.model.local.worksheet.WorkSheetGunterOpenRow;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.data.model.net.worksheet.AttachmentFileTypeBiz;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.H5OfflineSheetControlResp;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.app.event.EventScanRelationLoaded;
import com.lorbedor.presentation.ui.app.event.EventSelectApp;
import com.lorbedor.presentation.ui.app.event.EventSelectProject;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.camera2.event.EventWorkSheetAttachmentUpload;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.login.LoginActivity;
import com.lorbedor.presentation.ui.login.event.EventSSOLogin;
import com.lorbedor.presentation.ui.login.event.EventTwoFactorLoginBackData;
import com.lorbedor.presentation.ui.map.JsSdkRespAppWillGoBack;
import com.lorbedor.presentation.ui.map.JsSdkRespNavBarBtnClicked;
import com.lorbedor.presentation.ui.map.JsSdkRespNavBarItemClicked;
import com.lorbedor.presentation.ui.map.JsSdkRespWorkSheetLocation;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.mine.event.CompanyCreateEvent;
import com.lorbedor.presentation.ui.mine.event.EventDeleteAccountSuccess;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.SelectFileWithAppListFragment;
import com.lorbedor.presentation.ui.post.SelectProjectFragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.preview.model.FileOnlineEditParam;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelScanInput;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseAddOrUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventEditH5FileNameDialogShow;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.event.EventH5SignatureResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceNextFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanH5ContentResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanReStart;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshH5CommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectProjectRoles;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventShowRelevanceSucc;
import com.lorbedor.presentation.ui.worksheet.event.EventStopScanWithControls;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateH5ImagePreviewEditOrDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowH5Resp;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFrontInputSkip;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.service.FileUploadManager;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.share.ShareDialog;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MDH5Interface {

    /**
     * Injected by DaggerOtherComponent inside the constructor and null until that inject call
     * returns. It serves offline records, the last signature and attachment detail lookups for the
     * handlers below.
     */
    @Inject
    IH5interfacePresenter mPresenter;
    public static final int RESULT_FILE = 1000;
    private Context mContext;
    private WebView mWebView;
    private Gson mGson;
    /**
     * Last request received through MD_APP_REQUEST. createDefaultResponseData copies its
     * settings.action and type into every legacy reply, and onFileSelectResultEvent reads its
     * settings.types to reject file extensions; clearReferences nulls it.
     */
    private MDH5RequestData mRequestData;
    /**
     * Written into errMsg of new-protocol replies on success; CANCEL below marks cancellation or
     * failure in the same replies.
     */
    public static final String OK = "ok";
    public static final String CANCEL = "cancel";
    private RxPermissions mRxPermissions;
    private PoiSearch poiSearch;
    private AMapLocationClient locationClient;
    /**
     * Session id of the last legacy request, echoed in every MDH5ResponseData. It also selects
     * which EventUpdateRowH5Resp and EventCloseAddOrUpdateRow events belong to this page, and it
     * is passed as the source id when a record detail screen opens.
     */
    private String mSessionId;
    /**
     * mControl, mControls and mRowId come from the host through setControl and setAllControls. The
     * legacy getFilters request resolves mControl's stored filters against the controls and row,
     * and chooseUsers hands mControl to the contact picker.
     */
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private String mRowId;
    /**
     * Filter items last saved for each filterId. Reopening customizeFilterForWorksheet with the
     * same id pre-fills the editor with them; keys are page-sent ids or the generated Android-
     * ids.
     */
    private HashMap<String, List<WorkSheetFilterItem>> mLocalFilterMaps = new HashMap<>();
    private ArrayList<String> mLogIds;
    /**
     * False while the page has taken over back navigation, so the host consults appWillGoBack
     * instead of closing. Only handOverNavigation from the owning session sets it back to true.
     */
    private boolean mIsBackEnabled = true;
    /**
     * Sessions that took over back navigation and the navigation bar. Hand-over requests are
     * honoured only when their session id matches (case-insensitive), and outgoing navigation
     * events are stamped with these ids.
     */
    private String mTakeOverSessionId, mNavBarTakeOverSessionId;
    private INavBarControlListener mNavBarControlListener;
    /**
     * Random per-instance tag passed to every screen this bridge opens. Result events carry it
     * back and the subscribers compare it, so two bridges alive at once do not answer each other's
     * requests. setEventBusId can replace it, but the presenter keeps the value it was given in
     * the constructor.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Together with mLastHandleTime, lets MD_APP_REQUEST drop a repeated row-open request that
     * arrives within 300 ms of the previous one.
     */
    private MDH5RequestData mLastRequestData;
    /**
     * Current new-protocol request. Besides supplying parameters to result handlers, its nullness
     * decides the wire format in trueSendResponse: when set, replies are URL-encoded for
     * mdJSBridge.on, and when null they are Base64-encoded for MD_APP_RESPONSE. The legacy scan
     * path clears it for that reason.
     */
    private NewH5JsSdkRequest mNewRequestData;
    /**
     * New-protocol requests keyed by datas.sessionId. Upload progress that arrives later for a
     * session can then be answered with that session's own callback id, even after other requests
     * have replaced mCallBackId. A second request with the same session id replaces the first.
     */
    private Map<String, NewH5JsSdkRequest> mNewRequestMap = new HashMap<>();
    /**
     * Callback id stamped into each reply built by createDefaultJsSdkResponseData; unsolicited
     * pushes set it to null on their own copy.
     */
    private String mCallBackId;
    private long mLastHandleTime;
    private String mViewId;
    /**
     * Bridge name of the most recent request, updated for every bridge, including the ones
     * excluded below. createDefaultJsSdkResponseData picks the payload class from it, and the
     * comment-count handler only answers while it is showDiscussion.
     */
    private String mBridgeName;
    /**
     * Controls walked by scanWithControls, with newControl as the control now being filled. The
     * next position is derived from indexOf(newControl), so the list is handled in order.
     */
    private ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
    private WorksheetTemplateControl newControl;
    /**
     * True until the first control of a scanWithControls run opens its input screen; it is passed
     * to those screens and cleared after the first startAddScanByType.
     */
    private boolean mIsFirstScan;
    /**
     * Attachments from the latest pick, held between addInfos and trueUploadLastImages because the
     * upload may wait for the page's file-name check and the rename dialog.
     */
    private ArrayList<AttachmentUploadInfo> mUploadDataList;
    /**
     * Rename dialog whose positive button follows the page's checkValueByFilterRegex answers.
     * While it is non-null those answers update the dialog instead of starting the upload; it is
     * reset after each upload attempt.
     */
    private MaterialDialog mInputDialog;
    /**
     * App, worksheet and project grouping captured by chooseImage and passed to the batch upload
     * token request.
     */
    private FileUploadGroupParam mFileUploadParam;

    /**
     * Temp id of a locally stored offline record, set through setOtherParam. offlineDataUpload
     * loads the record by it, and offlineDataSaved deletes the record once the page reports the
     * same id as saved.
     */
    private String mTempId;
    /**
     * Name typed in the rename dialog. When non-empty, it overwrites originalFileName and filename
     * of every pending attachment before upload; it is cleared after each upload attempt.
     */
    private String newFileName;
    private SelectFileV4Fragment selectFragment;
    private IWebViewPresenter mWebViewPresenter;
    /**
     * Timeout started after a scan restart (60 s) or after a relevance scan result (120 s).
     * scanRelationLoaded, a new scanWithControls and clearReferences cancel it through
     * stopRestartTimer.
     */
    private Subscription restartTimer;
    private TransparentProgressDialog mProgressDialog;
    /**
     * Main-looper handler that receives the dialogs, WebView calls and vibration triggered from
     * bridge calls, which arrive off the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Delayed hand-over of the navigation bar; a following takeOverNavigationBarItems cancels it
     * before it runs.
     */
    private Runnable mPendingHandOverRunnable;

    /** 生物识别验证临时状态 */
    private static final int BIO_PENDING_NONE = 0;        // 无待处理验证
    private static final int BIO_PENDING_GESTURE = 1;     // 待手势验证
    private static final int BIO_PENDING_TOUCHID = 2;     // 待指纹/面容验证
    private static final int BIO_PENDING_ANY = 3;         // 任意可用验证方式
    /**
     * Verification that bioVerify deferred while the user visits the safety settings screen.
     * onHostActivityResumed reads it together with mPendingBioVerifyRequest, resets both before
     * acting, and re-checks which methods are now enabled.
     */
    private int mPendingBioVerifyType = BIO_PENDING_NONE;
    private NewH5JsSdkRequest mPendingBioVerifyRequest = null;

    /**
     * Receives device locations for the legacy gps request and starts a POI search around each
     * one. The page's answer comes from mOnPoiSearchListener, not from here, and a null location
     * produces no search and no reply.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null){
                final LatLonPoint focusLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // An empty keyword with a fixed list of POI categories joined by '|', so the
                // search returns nearby places of those kinds rather than keyword matches.
                PoiSearch.Query query = new PoiSearch.Query("",
                        "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");
                // Asks for up to 50 results on the first page, limited to the city; the listener
                // uses only the first result.
                query.setPageSize(50);
                query.setPageNum(0);
                query.setCityLimit(true);
                try {
                    poiSearch = new PoiSearch(mContext, query);
                    // Restricts the search to a 1000 m radius around the reported position.
                    poiSearch.setBound(new PoiSearch.SearchBound(focusLatLonPoint, 1000, false));
                    poiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
                    poiSearch.searchPOIAsyn();//开始搜索
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Answers the gps or getLocation request with the first POI found. New-protocol pages get a
     * JsSdkRespWorkSheetLocation; legacy pages get an MDH5ResponseData whose value is the location
     * JSON as a string.
     */
    private PoiSearch.OnPoiSearchListener mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            try {
                ArrayList<PoiItem> poiItems = poiResult.getPois();//取得第一页的POI数据
                // Throws when there are no POIs or poiResult is null; the catch below turns that
                // into a failure reply so the page is not left waiting.
                PoiItem firstPoiItem = poiItems.get(0);
                MDH5PoiInfo poiInfo = new MDH5PoiInfo();
                poiInfo.title = firstPoiItem.getTitle();
                poiInfo.address = firstPoiItem.getSnippet();
                MDH5ResponseData responseData = createDefaultResponseData();
                MDH5LocationValueResponse response = new MDH5LocationValueResponse();
                response.poi = poiInfo;
                response.lon = String.valueOf(firstPoiItem.getLatLonPoint().getLongitude());
                response.lat = String.valueOf(firstPoiItem.getLatLonPoint().getLatitude());
                response.coordinate = "GCJ02";
                response.title = firstPoiItem.getTitle();
                response.address = firstPoiItem.getSnippet();
                responseData.value = mGson.toJson(response);
                // The format follows mNewRequestData at the time the search completes, not at the
                // time the location was requested.
                if (mNewRequestData != null) {
                    JsSdkRespWorkSheetLocation worksheetLocation = new JsSdkRespWorkSheetLocation();
                    worksheetLocation.coordinate = "GCJ02";
                    worksheetLocation.longitude = firstPoiItem.getLatLonPoint().getLongitude();
                    worksheetLocation.latitude = firstPoiItem.getLatLonPoint().getLatitude();
                    worksheetLocation.title = firstPoiItem.getTitle();
                    worksheetLocation.address = firstPoiItem.getSnippet();
                    worksheetLocation.mPoiInfo = poiInfo;
                    sendV2GetLocationResponse(worksheetLocation);
                } else {
                    sendResponse(mGson.toJson(responseData));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, new-protocol pages get a reply without a location, and legacy pages
                // get error code 99 with its localized message.
                if (mNewRequestData != null) {
                    sendV2GetLocationResponse(null);
                } else {
                    MDH5ResponseData responseData = createDefaultResponseData();
                    MDH5ResponseError responseError = new MDH5ResponseError();
                    responseError.code = 99;
                    responseError.message = getErrorMessageByCode(responseError.code);
                    responseData.error = responseError;
                    sendResponse(mGson.toJson(responseData));
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    };

    /**
     * Pushes an updated comment count after the discussion screen changes it. It answers only
     * while the latest bridge is showDiscussion and the event's sheet id equals the requested
     * worksheet id. The payload is JsSdkRespCommentCountResult because
     * createDefaultJsSdkResponseData chooses the payload from mBridgeName.
     */
    @Subscribe
    public void onEventRefreshH5CommentCount(EventRefreshH5CommentCount event) {
        if (mBridgeName != null && mBridgeName.equals("showDiscussion")) {
            if (mNewRequestData != null && mNewRequestData.getDatas() != null) {
                String rowId = mNewRequestData.getDatas().getRowId();
                if (mNewRequestData.getDatas().getWorksheetId().equals(event.getSheetId())) {
                    MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                    if (data.getData() instanceof JsSdkRespCommentCountResult) {
                        ((JsSdkRespCommentCountResult) data.getData()).setCount(event.getTopicCount());
                        ((JsSdkRespCommentCountResult) data.getData()).errMsg = OK;
                    }
                    sendResponse(mGson.toJson(data));
                }
            }
        }
    }

    /**
     * Notified on the main thread when the page takes over or hands over the navigation bar;
     * without a listener those requests only record the session id.
     */
    public void setNavBarControlListener(INavBarControlListener listener) {
        mNavBarControlListener = listener;
    }

    /**
     * Queried by the host before it handles back; false means the page asked to control navigation
     * and appWillGoBack should be consulted.
     */
    public boolean isBackEnabled() {
        return mIsBackEnabled;
    }

    public String getEventBusId() {
        return mEventBusId;
    }

    /**
     * Screens already opened keep the old tag, so events they post after this call no longer match
     * and are ignored.
     */
    public void setEventBusId(String eventBusId) {
        this.mEventBusId = eventBusId;
    }

    /**
     * Presenter of the hosting web screen, used by workItemInfo. The constructor does not set it,
     * so workItemInfo only prints the failure when the host never calls this.
     */
    public void setIWebViewPresenter(IWebViewPresenter iWebViewPresenter) {
        mWebViewPresenter = iWebViewPresenter;
    }

    /**
     * Injection has to run before mPresenter.setContext. The Gson instance registers
     * MessageDeserializer for Object-typed fields, and handlers later test or cast such fields
     * (datas.item, datas.message) to concrete classes. RxPermissions is created here while
     * mContext is still set.
     */
    public MDH5Interface(Context context, WebView webView) {
        mContext = context;
        DaggerOtherComponent.builder().applicationComponent(LorbedorApp.getInstance().getApplicationComponent()).build().inject(this);
        mPresenter.setContext(context, this.mEventBusId);
        mWebView = webView;
        mGson = new GsonBuilder().registerTypeAdapter(Object.class, new MessageDeserializer()).create();
        getRxPermissions();
        try {
            // A registration failure is only printed; direct requests still work, but no result
            // events arrive.
            MDEventBus.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from the event bus and drops mGson. After this, any request or event handler
     * that serializes through mGson fails, so the call belongs at the end of the page's life,
     * together with clearReferences.
     */
    public void cancelEventBusRegister() {
        try {
            MDEventBus.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGson = null;
    }

    /**
     * Entry point for the new protocol, run on the WebView's bridge thread. The JSON names a
     * bridge and carries a callback id and a datas object; empty input, or JSON that parses to
     * null, is ignored without a reply.
     */
    @JavascriptInterface
    public void md_native_bridge(String parameter) {
        L.d("js sdk request json:" + parameter);
        if (!TextUtils.isEmpty(parameter)) {
            NewH5JsSdkRequest requestData = mGson.fromJson(parameter, NewH5JsSdkRequest.class);
            if (requestData != null) {
                handleJsSdkRequestData(requestData);
            }
        }
    }

    /**
     * Entry point for the older protocol. The value is decoded from Base64 (no line wraps), passed
     * through RSA.stringify and parsed as MDH5RequestData. Replies to these requests go out
     * through MD_APP_RESPONSE as long as mNewRequestData is null.
     */
    @JavascriptInterface
    public void MD_APP_REQUEST(String value) {
        if (!TextUtils.isEmpty(value)) {
            String decrypt = RSA.stringify(Base64.decode(value, Base64.NO_WRAP));
            L.d("解码后json：" + decrypt);
            MDH5RequestData requestData = mGson.fromJson(decrypt, MDH5RequestData.class);
            if (requestData != null) {
                // 短时间内重复打开同一条记录时不再处理
                boolean isRepeat = false;
                try {
                    // A request counts as a repeat only when type and settings.action match the
                    // previous request, the action is row, and the row id is the same. If settings
                    // is null on either request, the NullPointerException is caught and the
                    // request is processed.
                    if (mLastRequestData != null && TextUtils.equals(requestData.type, mLastRequestData.type) && TextUtils.equals(requestData.settings.action, mLastRequestData.settings.action) && TextUtils.equals(requestData.settings.action, "row") && TextUtils.equals(requestData.settings.rowId, mLastRequestData.settings.rowId)) {
                        // Example: two identical row requests 120 ms apart cause the second to be
                        // dropped. The timestamp is still updated below, so a burst stays
                        // suppressed as long as each gap is under 300 ms.
                        if (System.currentTimeMillis() - mLastHandleTime < 300)
                            isRepeat = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isRepeat) {
                    handleRequestData(requestData);
                }
                // Recorded even for dropped repeats, which is what makes the 300 ms window slide.
                mLastRequestData = requestData;
                mLastHandleTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Routes a new-protocol request by bridge name; names not in the switch get no reply.
     */
    private void handleJsSdkRequestData(NewH5JsSdkRequest requestData) {
        mBridgeName = requestData.getBridgeName();
        // showUploadingImage only opens the upload manager for an existing session, so it is not
        // stored; every other request is stored by session id, and getDatas() must be non-null
        // here.
        if (!mBridgeName.equals("showUploadingImage"))
            mNewRequestMap.put(requestData.getDatas().getSessionId(), requestData);
        // Requests with these names do not replace mNewRequestData or mCallBackId. A reply still
        // pending for an earlier request (for example scanWithControls while scanRelationLoaded
        // arrives, or chooseImage while showUploadingImage arrives) therefore keeps that request's
        // callback id. mBridgeName is overwritten above regardless.
        if (!mBridgeName.equals("showUploadingImage")
                && !mBridgeName.equals("scanRelationLoaded")
                && !mBridgeName.equals("stopScanWithControls")
                && !mBridgeName.equals("workItemInfo")
                && !mBridgeName.equals("customerService")) {
            mNewRequestData = requestData;
            mCallBackId = requestData.getCallbackId();
        }
        switch (requestData.getBridgeName()) {
            case "offlineDataUpload":
                offlineDataUpload(requestData);
                break;
            case "chooseProject":
                chooseProject(requestData);
                break;
            case "chooseLocation":
                chooseLocation(requestData);
                break;
            case "onlineEditingURLLoaded":
                onlineEditingURLLoaded(requestData);
                break;
            case "chooseImage":
                chooseImage(requestData);
                break;
            case "back":
                backPage(requestData);
                break;
            case "scanWithControls":
                scanWithControls(requestData);
                break;
            case "workflowPushMessage":
                workflowPushMessage(requestData);
                break;
            case "stopScanWithControls":
                stopScanWithControls(requestData);
                break;
            case "customizeFilterForWorksheet":
                showCustomFilter(requestData);
                break;
            case "chooseUsers":
                chooseUsers(requestData);
                break;
            case "scanQRCode":
                onScanQrCode(requestData);
                break;
            case "getLocation":
                startLocationV2(requestData);
                break;
            case "openLocation":
                openLocation(requestData);
                break;
            case "scanRelationLoaded":
                ScanRelationLoaded(requestData);
                break;
            case "customerService":
                intoCustomerService(requestData);
                break;
            case "previewImage":
                previewImage(requestData);
                break;
            case "uploadFileReady":
                onUploadFileReady();
                break;
            case "showUploadingImage":
                showLoadingImage(requestData);
                break;
            case "userDetail":
                userDetail(requestData);
                break;
            case "openNativePage":
                nativeOpenActivityV2(requestData);
                break;
            case "previewSignature":
                previewSignature(requestData);
                break;
            case "signature":
                doSignature(requestData);
                break;
            case "login":
                loginV2(requestData);
                break;
            case "logout":
                logout(requestData);
                break;
            case "getPasteBoard":
                getPasteBoard(requestData);
                break;
            case "setPasteBoard":
                setPasteBoard(requestData);
                break;
            case "showDiscussion":
                showDiscussion(requestData);
                break;
            case "takeOverNavigation":
                takeOverNavigation(requestData);
                break;
            case "handOverNavigation":
                handOverNavigation(requestData);
                break;
            case "showPrintList":
                showPrintList(requestData);
                break;
            case "workItemInfo":
                workItemInfo(requestData);
                break;
            case "takeOverNavigationBarItems":
                takeOverNavigationBarItems(requestData);
                break;
            case "handOverNavigationBarItems":
                handOverNavigationBarItems(requestData);
                break;
            case "shareContent":
                shareContent(requestData);
                break;
            case "getSafeAreaInsets":
                getSafeAreaInsets(requestData);
                break;
            case "updateLastMingoId":
                updateLastMingoId(requestData);
                break;
            case "vibrate":
                vibrate(requestData);
                break;
            case "bioVerficationSupport":
                bioVerficationSupport(requestData);
                break;
            case "bioVerify":
                bioVerify(requestData);
                break;
            case "offlineDataSaved":
                offlineDataSaved(requestData);
                break;
        }
    }

    /**
     * Answers ok at once, without knowing whether the device vibrated. The vibration runs on the
     * main thread and any error from it is printed and dropped. The reply data is set here because
     * createDefaultJsSdkResponseData has no payload class for vibrate.
     */
    private void vibrate(NewH5JsSdkRequest requestData) {
        mHandler.post(() -> {
            try {
                performLightVibrate();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        });
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        data.setData(new BaseJsSdkRespData());
        ((BaseJsSdkRespData) data.getData()).errMsg = OK;
        sendResponse(mGson.toJson(data));
    }

    /**
     * Gives a short tap with the best available API. From Android 12 the default vibrator comes
     * from VibratorManager, and before that from VIBRATOR_SERVICE; a device without a vibrator
     * returns quietly.
     */
    private void performLightVibrate() {
        Vibrator vibrator = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager manager = (VibratorManager) mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (manager != null) {
                vibrator = manager.getDefaultVibrator();
            }
        } else {
            //noinspection deprecation
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // Android 10 and later use the predefined click effect; 8.0 to 9 use a 50 ms one-shot at
        // amplitude 180 on the 1 to 255 scale; older versions use a plain 50 ms vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, 180));
        } else {
            //noinspection deprecation
            vibrator.vibrate(50);
        }
    }

    /**
     * Copies the page's message, if any, to the clipboard as its String.valueOf form, then opens
     * the customer-service chat with it. No reply is sent.
     */
    private void intoCustomerService(NewH5JsSdkRequest requestData) {
        if (requestData != null) {
            String customerSerivceMessage = "";
            if (requestData.getDatas().getMessage() != null) {
                try {
                    customerSerivceMessage = String.valueOf(requestData.getDatas().getMessage());
                    AppUtil.copy(customerSerivceMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            util().unicornManager().openChatActivitySendMessage(customerSerivceMessage);
        }
    }

    /**
     * An empty clipboard answers cancel with code 0; otherwise the reply carries the text and ok.
     * The casts are guarded because the payload class depends on mBridgeName.
     */
    private void getPasteBoard(NewH5JsSdkRequest requestData) {
        String clipData = AppUtil.readClipboard();
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        if (data.getData() instanceof JsSdkRespGetClipboardResult) {
            if (TextUtils.isEmpty(clipData)) {
                ((JsSdkRespGetClipboardResult) data.getData()).errMsg = CANCEL;
                ((JsSdkRespGetClipboardResult) data.getData()).code = 0;
            } else {
                ((JsSdkRespGetClipboardResult) data.getData()).text = clipData;
                ((JsSdkRespGetClipboardResult) data.getData()).errMsg = OK;
            }
        }
        sendResponse(new Gson().toJson(data));
    }

    /**
     * Writes datas.text to the clipboard and answers ok with a reply built here rather than from
     * createDefaultJsSdkResponseData.
     */
    private void setPasteBoard(NewH5JsSdkRequest requestData) {
        AppUtil.copy(requestData.getDatas().getText());
        MDH5JsSdkResponseData data = new MDH5JsSdkResponseData();
        data.setData(new BaseJsSdkRespData());
        if (data.getData() instanceof BaseJsSdkRespData) {
            ((BaseJsSdkRespData) data.getData()).errMsg = OK;
        }
        sendResponse(new Gson().toJson(data));
    }

    /**
     * Opens the single-image picker only when the request's isFire() flag is true. It reads
     * mNewRequestData, which handleJsSdkRequestData has just set to this uploadFileReady request.
     */
    private void onUploadFileReady() {
        if (mNewRequestData != null && mNewRequestData.getDatas() != null && mNewRequestData.getDatas().isFire()) {
            showAiSelectImage();
        }
    }

    /**
     * Opens a one-file picker offering images and local files, with no video or knowledge base and
     * with compression on. Later upload progress is pushed as appDidUploadFiles because the
     * current bridge is uploadFileReady.
     */
    public void showAiSelectImage() {
        H5AttachmentOtherParameters h5AttachmentOtherParameters = new H5AttachmentOtherParameters();
        h5AttachmentOtherParameters.setCompress(true);
        selectFragment = new SelectFileV4Fragment.Builder(((AppCompatActivity) mContext).getSupportFragmentManager(), MDH5Interface.class, mEventBusId)
                .setMaxSelectCount(1)
                .setShowVideoFile(false)
                .setShowLocalFile(true)
                .setShowImageFile(true)
                .setShowChooseKnowledge(false)
                .setH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                .create();
        selectFragment.show();
    }


    /**
     * Opens the native filter editor for a worksheet, but only when datas.item deserialized as a
     * WorkSheetDetail; otherwise nothing opens and no reply is sent. The worksheet template is
     * saved in WeakDataHolder under report_fragment plus the worksheet id before the editor
     * starts.
     */
    private void showCustomFilter(NewH5JsSdkRequest requestData) {
        String viewId = requestData.getDatas().getViewId();
        Object object = requestData.getDatas().getItem();
        boolean canReset = requestData.getDatas().canReset;
        if (object instanceof WorkSheetDetail) {
            WorkSheetDetail workSheetDetail = (WorkSheetDetail) object;
            String worksheetId = workSheetDetail.mWorksheetId;
            String appId = workSheetDetail.appId;
            String projectId = workSheetDetail.mProjectId;
            // Set only for role types 1 and 2; the editor is still opened with
            // mCanSavePublic(false).
            boolean showAddPublic = workSheetDetail.mRoleType == 2 || workSheetDetail.mRoleType == 1;

            String key = "report_fragment" + worksheetId;
            WeakDataHolder.getInstance().saveData(key, workSheetDetail.template);
            ArrayList<WorkSheetFilterItem> workSheetFilterItems = new ArrayList<>();
            String mFilterId = requestData.getDatas().getFilterId();
            // Without a filterId, the request gets Android- plus the current epoch milliseconds
            // (for example Android-1700000000000). The id is written back into the request, which
            // is the same object as mNewRequestData, so onEventSaveCustomFilterItems reads the
            // same id. With a known id, the last saved items pre-fill the editor.
            if (TextUtils.isEmpty(mFilterId)) {
                requestData.getDatas().setFilterId("Android-" + new Date().getTime());
            } else if (mLocalFilterMaps.containsKey(mFilterId)) {
                workSheetFilterItems = (ArrayList<WorkSheetFilterItem>) mLocalFilterMaps.get(mFilterId);
            }
            Bundler.workSheetCustomFilterActivity(null, 1, showAddPublic, worksheetId)
                    .mTimeZone("")
                    .mProjectId(projectId)
                    .mAppId(appId)
                    .mItems(workSheetFilterItems)
                    .eventBusId(mEventBusId)
                    .mCanSavePublic(false)
                    .canReset(canReset)
                    .start(mContext);
        }
    }

    //保存筛选项
    @Subscribe
    public void onEventSaveCustomFilterItems(EventSaveCustomFilterItems event) {
        // Handles a save from the filter editor. The raw items are stored under the current
        // filterId for the next open, then converted by handleWorkSheetFilterItems and sent as a
        // JSON string in filter; a null item list sends an empty array. A reply goes out only when
        // the current payload is JsSdkRespCustomFilter.
        if (!TextUtils.isEmpty(event.mEventBusId) && mEventBusId.equals(event.mEventBusId)) {
            String filterId = mNewRequestData.getDatas().getFilterId();
            mLocalFilterMaps.put(filterId, event.mItems);
            ArrayList<WorkSheetFilterItem> filterItems = new ArrayList<>();
            if (event.mItems != null) {
                filterItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(event.mItems, new Gson(), event.mControls);
            }
            MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
            if (data.getData() instanceof JsSdkRespCustomFilter) {
                ((JsSdkRespCustomFilter) data.getData()).filterId = filterId;
                ((JsSdkRespCustomFilter) data.getData()).filter = new Gson().toJson(filterItems);
                ((JsSdkRespCustomFilter) data.getData()).errMsg = OK;
                sendResponse(mGson.toJson(data));
            }
        }
    }

    /**
     * Type 3 goes to shareMdItem; types 0 and 1 both open the same ShareDialog with the title, the
     * description and the host-completed URL; any other type does nothing. No reply is sent.
     */
    private void shareContent(NewH5JsSdkRequest requestData) {
        String type = requestData.getDatas().getType();
        String shareTitle = requestData.getDatas().getTitle();
        String url = requestData.getDatas().getUrl();
        url = ensureUrlWithHost(url);
        String desc = requestData.getDatas().getDesc();
        if ("3".equals(type)) {
            shareMdItem(requestData);
        } else if ("0".equals(type)) {
            ShareUtil.Builder builder = new ShareUtil.Builder((Activity) mContext)
                    .mTitle(shareTitle)
                    .mText(desc)
                    .mUrl(url)
                    .mImageId(R.drawable.icon_share_schedule);
            ShareDialog shareDialog = new ShareDialog(mContext, builder.build());
            shareDialog.show();
        } else if ("1".equals(type)) {
            ShareUtil.Builder builder = new ShareUtil.Builder((Activity) mContext)
                    .mTitle(shareTitle)
                    .mText(desc)
                    .mUrl(url)
                    .mImageId(R.drawable.icon_share_schedule);
            ShareDialog shareDialog = new ShareDialog(mContext, builder.build());
            shareDialog.show();
        }
    }

    /**
     * Turns a relative path into an absolute URL on NetConstant.HOST. Example: with a HOST ending
     * in "/" and url "share/1", the slash is trimmed from HOST and "/share/1" is appended, leaving
     * exactly one slash between them. Absolute http or https URLs and empty input are returned
     * unchanged.
     */
    private String ensureUrlWithHost(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // 如果没有主机地址，则添加缺省值
            String host = NetConstant.HOST;
            if (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = host + url;
        }
        return url;
    }

    /**
     * Dispatches on mdItem.type to the matching native share screen; a missing mdItem or a type
     * other than 1, 2 or 3 opens nothing.
     */
    private void shareMdItem(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas().getMdItem() != null) {
            int appType = requestData.getDatas().getMdItem().type;
            String shareTitle = requestData.getDatas().getTitle();
            String desc = requestData.getDatas().getDesc();
            String url = requestData.getDatas().getMdItem().url;
            url = ensureUrlWithHost(url);
            boolean mPublic = requestData.getDatas().getMdItem().mPublic;
            String worksheetSheetId = requestData.getDatas().getMdItem().sheetId;
            String worksheetAppId = requestData.getDatas().getMdItem().appId;
            String moduleId = requestData.getDatas().getMdItem().viewId;
            String worksheetWorkectionId = requestData.getDatas().getMdItem().appSectionId;
            String worksheetEntityName = requestData.getDatas().getMdItem().entityName;
            String worksheetRowId = null;
            String icon = requestData.getDatas().getIcon();
            switch (appType) {
                // 工作表
                case 1:
                    worksheetRowId = requestData.getDatas().getMdItem().rowId;
                    // The share is marked inner when the item is not public, because
                    // isInnerOrPublic receives !mPublic.
                    Bundler.worksheetShareActivity(MDH5Interface.class, null, worksheetSheetId, true, "", "", "")
                            .mRowId(worksheetRowId).mWorksheetName(shareTitle).desc(desc).mAppId(worksheetAppId).mViewId(moduleId).mSelectionId(worksheetWorkectionId).enterAnimRes(R.anim.window_enter_from_bottom).exitAnimRes(R.anim.window_exit_to_bottom)
                            .isInnerOrPublic(!mPublic).mOutShareUrl(url).mImageUrl(icon).start(mContext);
                    break;
                // 视图
                case 2:
                    Bundler.worksheetShareActivity(MDH5Interface.class, null, worksheetSheetId, true, worksheetAppId, moduleId, worksheetWorkectionId)
                            .mWorksheetName(shareTitle).mOutShareUrl(url).start(mContext);
                    break;
                //自定义页面
                case 3:
                    CustomPageShareEntity entity = new CustomPageShareEntity();
                    entity.url = url;
                    entity.sourceType = 21;
                    entity.status = 1;
                    Bundler.customPageShareActivity(MDH5Interface.class, worksheetSheetId, worksheetSheetId, null, entity, false, shareTitle).start(mContext);
                    break;
            }
        }
    }

    /**
     * An empty accountId falls back to the signed-in user's id from GlobalEntity.
     */
    private void userDetail(NewH5JsSdkRequest requestData) {
        String accountID = requestData.getDatas().getAccountId();
        String appId = requestData.getDatas().getAppId();
        if (TextUtils.isEmpty(accountID)) {
            accountID = new GlobalEntity().getCurUserId();
        }
        Bundler.contactDetailActivity(accountID).appId(appId).start(mContext);
    }

    /**
     * Forwards a worksheet detail to the web screen's presenter. Items that are not a
     * WorkSheetDetail are ignored, and errors, including an unset presenter, are only printed. No
     * reply is sent.
     */
    private void workItemInfo(NewH5JsSdkRequest requestData) {
        Object item = requestData.getDatas().getItem();
        if (item instanceof WorkSheetDetail) {
            WorkSheetDetail detail = (WorkSheetDetail) item;
            try {
                mWebViewPresenter.checkShowDraftAndChart(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-empty printURL is shown directly in a web view. Otherwise type row or workflow chooses
     * between the batch template picker (non-empty rowIds) and the single-row picker, and workflow
     * also passes workId and instanceId; other types do nothing. Fields come from mNewRequestData,
     * which is this same request here.
     */
    private void showPrintList(NewH5JsSdkRequest requestData) {
        String type = mNewRequestData.getDatas().getType();
        String projectId = mNewRequestData.getDatas().getProjectId();
        String appId = mNewRequestData.getDatas().getAppId();
        String templateId = mNewRequestData.getDatas().getTemplateId();
        String url = mNewRequestData.getDatas().getPrintURL();
        ArrayList<String> rowIds = mNewRequestData.getDatas().getRowIds();
        String worksheetId = mNewRequestData.getDatas().getWorksheetId();
        String viewId = mNewRequestData.getDatas().getViewId();
        String rowId = mNewRequestData.getDatas().getRowId();
        String workId = mNewRequestData.getDatas().getWorkId();
        String instanceId = mNewRequestData.getDatas().getInstanceId();
        if (!TextUtils.isEmpty(url)) {
            Bundler.webViewActivity(url, MDH5Interface.class, null).mHideOption(true).start(mContext);
        } else {
            if (!TextUtils.isEmpty(type)) {
                if ("row".equalsIgnoreCase(type)) {
                    if (rowIds != null && !rowIds.isEmpty()) {
                        Bundler.batchSelectRowPrintExportModelActivity(appId, worksheetId, new WorkSheetView(viewId), MDH5Interface.class, mEventBusId, projectId)
                                .templateId(templateId).rowIds(rowIds).start(mContext);
                    } else {
                        Bundler.selectRowPrintExportModelActivity(appId, worksheetId, new WorkSheetView(viewId), rowId, "", MDH5Interface.class, mEventBusId, projectId)
                                .templateId(templateId).start(mContext);
                    }
                } else if ("workflow".equalsIgnoreCase(type)) {
                    if (rowIds != null && !rowIds.isEmpty()) {
                        Bundler.batchSelectRowPrintExportModelActivity(appId, worksheetId, new WorkSheetView(viewId), MDH5Interface.class, mEventBusId, projectId)
                                .mWorkId(workId)
                                .mInstanceId(instanceId)
                                .templateId(templateId).rowIds(rowIds).start(mContext);
                    } else {
                        Bundler.selectRowPrintExportModelActivity(appId, worksheetId, new WorkSheetView(viewId), mRowId, "", MDH5Interface.class, mEventBusId, projectId)
                                .mWorkId(workId)
                                .mInstanceId(instanceId)
                                .templateId(templateId).start(mContext);
                    }

                }
            }

        }

    }


    /**
     * Restores native back handling only for the session that took over; a different session id is
     * ignored.
     */
    private void handOverNavigation(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null && requestData.getDatas().getSessionId().equalsIgnoreCase(mTakeOverSessionId)) {
            mIsBackEnabled = true;
        }
    }

    /**
     * Back presses are now routed to the page through appWillGoBack. A later take-over by another
     * session replaces the recorded owner.
     */
    private void takeOverNavigation(NewH5JsSdkRequest requestData) {
        mIsBackEnabled = false;
        mTakeOverSessionId = requestData.getDatas().getSessionId();
    }

    /**
     * Records the owning session and asks the host, on the main thread, to replace the navigation
     * bar with the page's config.
     */
    private void takeOverNavigationBarItems(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() == null) return;
        mNavBarTakeOverSessionId = requestData.getDatas().getSessionId();
        MDH5NavConfig navConfig = requestData.getDatas().getNav();
        if (mNavBarControlListener != null) {
            // Cancel any pending handOver before takeOver
            if (mPendingHandOverRunnable != null) {
                mHandler.removeCallbacks(mPendingHandOverRunnable);
                mPendingHandOverRunnable = null;
            }
            mHandler.post(() -> mNavBarControlListener.onTakeOverNavBar(mNavBarTakeOverSessionId, navConfig));
        }

    }

    private void handOverNavigationBarItems(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() == null) return;
        String sessionId = requestData.getDatas().getSessionId();
        // Only the owning session may hand over; a null or mismatched id is ignored.
        if (sessionId != null && sessionId.equalsIgnoreCase(mNavBarTakeOverSessionId)) {
            mNavBarTakeOverSessionId = null;
            if (mNavBarControlListener != null) {
                // Delay handOver so that if the next page also takes over NavBar,
                // takeOverNavigationBarItems cancels this pending Runnable.
                mPendingHandOverRunnable = () -> {
                    mPendingHandOverRunnable = null;
                    mNavBarControlListener.onHandOverNavBar(sessionId);
                };
                mHandler.postDelayed(mPendingHandOverRunnable, 80);
            }
        }
    }

    /**
     * Pushes a navigation-bar tap to the page unprompted: a null callbackId and a fresh responstId
     * mark it as an event rather than a reply. value and selectedIndex are filled only for the
     * select action.
     */
    public void fireNavBarItemAction(String slot, int index, String mode, String action, String text, String value, int selectedIndex) {
        MDH5JsSdkResponseData responseData = new MDH5JsSdkResponseData();
        responseData.callbackId = null;
        responseData.responstId = UUID.randomUUID().toString();
        responseData.bridgeName = "navigationBarItemClicked";
        JsSdkRespNavBarItemClicked data = new JsSdkRespNavBarItemClicked();
        data.setSessionId(mNavBarTakeOverSessionId);
        data.setSlot(slot);
        data.setIndex(index);
        data.setMode(mode);
        data.setAction(action);
        data.setText(text);
        if ("select".equals(action)) {
            data.setValue(value);
            data.setSelectedIndex(selectedIndex);
        }
        data.errMsg = OK;
        responseData.setData(data);
        sendResponse(mGson.toJson(responseData));
    }

    //----- 废弃
    @Deprecated
    public void fireNavBarBtnClicked(int index) {
        // Single-index variant of fireNavBarItemAction that sends navigationBarBtnClicked with the
        // owning session id.
        MDH5JsSdkResponseData responseData = new MDH5JsSdkResponseData();
        responseData.callbackId = null;
        responseData.responstId = UUID.randomUUID().toString();
        responseData.bridgeName = "navigationBarBtnClicked";
        JsSdkRespNavBarBtnClicked data = new JsSdkRespNavBarBtnClicked();
        data.setSessionId(mNavBarTakeOverSessionId);
        data.setIndex(index);
        data.errMsg = OK;
        responseData.setData(data);
        sendResponse(mGson.toJson(responseData));
    }

    /**
     * Asks the page whether a back press may proceed, sending the URL of the previous history
     * entry when one exists. The callback receives true unless the page's script result equals "2"
     * (ignoring case); an empty result also allows back.
     */
    public void appWillGoBack(AppWillGoBackCallBack appWillGoBackCallBack) {
        WebBackForwardList list = mWebView.copyBackForwardList();
        String url = "";
        // Example: with history [A, B] and current index 1, A's URL is sent; at index 0 no URL is
        // set.
        int currentIndex = list.getCurrentIndex();
        if (currentIndex > 0) {
            currentIndex -= 1;
            WebHistoryItem item = list.getItemAtIndex(currentIndex);
            url = item.getUrl();
        }
        MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
        responseData.callbackId = null;
        responseData.responstId = java.util.UUID.randomUUID().toString();
        responseData.bridgeName = "appWillGoBack";
        JsSdkRespAppWillGoBack data = new JsSdkRespAppWillGoBack();
        responseData.setData(data);
        if (!TextUtils.isEmpty(url)) {
            data.setUrl(url);
        }
        data.setSessionId(mTakeOverSessionId);
        sendResponse(mGson.toJson(responseData), new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String checkresult) {
                L.d("checkresult:" + checkresult);
                boolean result = false;
                if (TextUtils.isEmpty(checkresult) || !"2".equalsIgnoreCase(checkresult)) {
                    result = true;
                }
                if (appWillGoBackCallBack != null) {
                    appWillGoBackCallBack.onBackCallBack(result);
                }
            }
        });
    }

    /**
     * When the page reports that the record with mTempId (matched case-insensitively) was saved,
     * the local copy is deleted through the presenter using the server record id, and the activity
     * closes. Other ids are ignored.
     */
    private void offlineDataSaved(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            String tempId = requestData.getDatas().getTempId();
            String recordId = requestData.getDatas().getRecordId();
            if (!TextUtils.isEmpty(mTempId) && mTempId.equalsIgnoreCase(tempId)) {
                mPresenter.deleteLocalRecord(mTempId, recordId);
                finish();
            }
        }

    }

    /**
     * Loads the offline record for worksheetId and mTempId and sends its controls with the temp id
     * so the page can upload them. No record, no presenter or no datas means no reply.
     */
    private void offlineDataUpload(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            String worksheetId = requestData.getDatas().getWorksheetId();
            if (mPresenter != null) {
                OfflineWorkSheet offlineWorkSheet = mPresenter.getOfflineRecord(worksheetId, mTempId);
                if (offlineWorkSheet != null) {
                    MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                    if (data.getData() instanceof JsSdkRespUploadOfflineRecord) {
                        ((JsSdkRespUploadOfflineRecord) data.getData()).setTempId(mTempId);
                        ArrayList<H5OfflineSheetControlResp> controlResps = convertToH5RespControls(offlineWorkSheet.getWorkSheetDetail().template.mControls);
                        ((JsSdkRespUploadOfflineRecord) data.getData()).setControls(controlResps);
                        ((JsSdkRespUploadOfflineRecord) data.getData()).errMsg = OK;
                        sendResponse(mGson.toJson(data));
                    }
                }
            }
        }
    }

    /**
     * Flattens template controls into id, type and value entries. For types 14 and 42 the stored
     * value is a JSON list of AttachmentUploadInfo and is converted to H5AttachmentInfo objects;
     * an empty or unparsable value becomes an empty list. A null input gives an empty result.
     */
    private ArrayList<H5OfflineSheetControlResp> convertToH5RespControls(ArrayList<WorksheetTemplateControl> mControls) {
        ArrayList<H5OfflineSheetControlResp> controlResps = new ArrayList<>();
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                H5OfflineSheetControlResp resp = new H5OfflineSheetControlResp(control.mControlId, control.mType, control.value);
                if (control.mType == 14 || control.mType == 42) {
                    ArrayList<AttachmentUploadInfo> changeInfos = new ArrayList<>();
                    if (!TextUtils.isEmpty(control.value)) {
                        try {
                            changeInfos = new Gson().fromJson(control.value, new TypeToken<List<AttachmentUploadInfo>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    resp.value = WorkSheetControlUtils.changeAttahmentUploadInfos(changeInfos);
                }
                controlResps.add(resp);
            }
        }
        return controlResps;
    }

    /**
     * Without a rowId, worksheet comments open only when worksheetId is set. With a rowId, the
     * record comment screen opens with log and discussion shown as requested, members taken from
     * the given controls, and upload grouping for attachments. Later count changes come back
     * through onEventRefreshH5CommentCount.
     */
    private void showDiscussion(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            String appId = requestData.getDatas().getAppId();
            String rowId = requestData.getDatas().getRowId();
            String projectId = requestData.getDatas().getProjectId();
            String worksheetId = requestData.getDatas().getWorksheetId();
            String viewId = requestData.getDatas().getViewId();
            String workId = requestData.getDatas().getWorkId();
            String instanceId = requestData.getDatas().getInstanceId();
            boolean isShowLog = requestData.getDatas().isShowLog();
            boolean isShowDiscussion = requestData.getDatas().isShowDiscussion();
            if (TextUtils.isEmpty(rowId)) {
                WorkSheetModularIds ids = new WorkSheetModularIds();
                ids.appId = appId;
                ids.viewId = viewId;
                ids.sheetId = worksheetId;
                if (!TextUtils.isEmpty(worksheetId)) {
                    Bundler.workSheetCommentActivity(null, new Gson().toJson(ids)).mProjectId(projectId).mAppId(appId).start(mContext);
                }
            } else {
                String title = ResUtil.getStringRes(R.string.task_reply);
                WorkSheetModularIds ids = new WorkSheetModularIds();
                ids.appId = appId;
                ids.viewId = viewId;
                ids.sheetId = worksheetId;
                ids.recordId = mRowId;
                String module = new Gson().toJson(ids);
                boolean isWorkflow = false;
                Bundler.workSheetCommentFileActivity(worksheetId, rowId, title, MDH5Interface.class, "", isWorkflow, "", module, isShowDiscussion, isShowLog, true)
                        .mMemberJson(WorkSheetControlUtils.getAllMemberJson(requestData.getDatas().getControls()))
                        .mProjectId(projectId)
                        .mFileUploadGroupParam(new FileUploadGroupParam(appId, worksheetId, projectId))
                        .mViewId(viewId)
                        .mInstanceId(instanceId)
                        .mWorkId(workId)
                        .mAppId(appId)
                        .start(mContext);
            }
        }
    }

    /**
     * Tells any open scanner to stop; no reply is sent.
     */
    private void stopScanWithControls(NewH5JsSdkRequest requestData) {
        MDEventBus.getBus().post(new EventStopScanWithControls());
    }

    /**
     * The page calls this after trying to link a scanned record during scanWithControls. It ends
     * the 120 s wait and the loading dialog, then either reports success and moves on, or shows a
     * toast for error type 1, 2 or 3; other error types show nothing.
     */
    private void ScanRelationLoaded(NewH5JsSdkRequest requestData) {
        MDEventBus.getBus().post(new EventScanRelationLoaded());
        stopRestartTimer();
        hideLoadingDialog();
        if (requestData.getDatas().getRelation() != null && !TextUtils.isEmpty(requestData.getDatas().getRelation().getRowId())) {
            EventShowRelevanceSucc succ = new EventShowRelevanceSucc(requestData.getDatas().getRelation().getTitle());
            MDEventBus.getBus().post(succ);
            //二维码且为关联选项下一步，则不弹出
            if (newControl != null && newControl.getType() == 29 && newControl.mEnumDefault == 2
                    || mNewRequestData.getBridgeName().equals("scanQRCode")) {
                // Stays on the current control when it is a type 29 control with mEnumDefault 2,
                // or when the current request is a plain scanQRCode. Because && binds tighter than
                // ||, the scanQRCode test stands on its own.
                return;
            }
            checkHasNextInputOrSubmit();
        } else if (requestData.getDatas().getError() != null) {
            if ("1".equalsIgnoreCase(requestData.getDatas().getError().getType())) {
                Toastor.showToast(mContext, R.string.no_can_relevance_row);
            } else if ("2".equalsIgnoreCase(requestData.getDatas().getError().getType())) {
                Toastor.showToast(mContext, R.string.relevance_row_not_in_view);
            } else if ("3".equalsIgnoreCase(requestData.getDatas().getError().getType())) {
                Toastor.showToast(mContext, R.string.row_relevanced);
            }
        }
    }

    /**
     * Starts a guided input run. Each control in turn is offered to the page, and if accepted the
     * matching scanner or camera opens. Each result is sent back with finished false, and a final
     * reply with finished true ends the run.
     */
    private void scanWithControls(NewH5JsSdkRequest requestData) {
        // A new run cancels any timer and loading dialog left from the previous run.
        if (restartTimer != null) {
            hideLoadingDialog();
            stopRestartTimer();
        }
        // Reset first, so a request without controls does not leave the previous run's list in
        // place; such a request sends nothing.
        controls = new ArrayList<>();
        if (requestData == null || requestData.getDatas() == null || requestData.getDatas().getControls() == null)
            return;
        WeakDataHolder.getInstance().saveData(WeakDataKey.H5ScanControls, requestData.getDatas().getControls());
        controls = requestData.getDatas().getControls();
        mIsFirstScan = true;
        // Position 0 starts the run; from here on, progress is driven by the page's answers and by
        // the scanner and camera events below.
        startCheckControl(controls, 0);
    }

    /**
     * Answers the current request with cancel; no further control is offered afterwards.
     */
    @Subscribe
    public void onEventCancelScanInput(EventCancelScanInput event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
            if (responseData.getData() instanceof BaseJsSdkRespData) {
                ((BaseJsSdkRespData) responseData.getData()).errMsg = CANCEL;
            }
            sendResponse(new Gson().toJson(responseData));
        }
    }

    /**
     * A position past the end sends the final reply, naming the last control that received input,
     * or an empty id if none did, with a 200 ms delay.
     */
    private void startCheckControl(ArrayList<WorksheetTemplateControl> controls, int position) {
        if (position >= controls.size()) {
            MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
            if (responseData.getData() instanceof ScanControlsRespData) {
                ((ScanControlsRespData) responseData.getData()).setLastInputCid(newControl != null ? newControl.mControlId : "");
                ((ScanControlsRespData) responseData.getData()).setFinished(true);
                ((ScanControlsRespData) responseData.getData()).errMsg = OK;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendResponse(mGson.toJson(responseData));
                }
            }, 200);
        } else {
            try {
                // An exception for an unexpected control stops the run without any reply.
                checkControlIntoScan(controls.get(position), controls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends an unprompted shouldStartWithControl message carrying the control id. Only a script
     * result of "true" continues with this control; anything else, including null or empty, skips
     * to the next one.
     */
    private void checkControlIntoScan(WorksheetTemplateControl control, ArrayList<WorksheetTemplateControl> controls) {
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        data.callbackId = null;
        data.responstId = java.util.UUID.randomUUID().toString();
        data.bridgeName = "shouldStartWithControl";
        data.setCid(control.mControlId);
        data.setData(control.mControlId);
        sendResponse(mGson.toJson(data), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                L.d("checkresult:" + result);
                boolean isContinue = false;
                if (!TextUtils.isEmpty(result) && "true".equalsIgnoreCase(result)) {
                    isContinue = true;
                }
                if (isContinue) {
                    // A type 14 control with an h5watermark first asks the page, through
                    // updateH5watermark, which watermark text to use, and replaces h5watermark
                    // with the JSON-decoded answer before the camera opens. An empty or "null"
                    // answer, or a decoding failure, keeps the current value.
                    if (control.mType == 14 && control.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.h5watermark)) {
                        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                        data.callbackId = null;
                        data.responstId = java.util.UUID.randomUUID().toString();
                        data.bridgeName = "updateH5watermark";
                        data.setCid(control.mControlId);
                        data.setData(control.mWorkSheetRowAdvanceSetting.h5watermark);
                        sendResponse(mGson.toJson(data), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {
                                L.d("checkresult:" + result);
                                if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                                    if (TextUtils.equals("", result)) {
                                        control.mWorkSheetRowAdvanceSetting.h5watermark = "";
                                    } else {
                                        try {
                                            String h5watermark = new Gson().fromJson(result, String.class);
                                            control.mWorkSheetRowAdvanceSetting.h5watermark = h5watermark;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                startAddScanByType(control, controls);
                                mIsFirstScan = false;
                            }
                        });
                    } else {
                        startAddScanByType(control, controls);
                        mIsFirstScan = false;
                    }
                } else {
                    // indexOf finds the first equal element, so a control listed twice would
                    // resume after its first occurrence.
                    int next = controls.indexOf(control) + 1;
                    startCheckControl(controls, next);
                }
            }
        });
    }


    /**
     * Opens the input screen for one control and stores it in newControl, which later results and
     * position lookups rely on. Types 1 and 2 open the scanner for text input, type 29 the scanner
     * for adding a relevance row, and type 14 the camera; other types open nothing, and the run
     * waits.
     */
    private void startAddScanByType(WorksheetTemplateControl control, final ArrayList<WorksheetTemplateControl> controls) {
        try {
            newControl = control;
            int itemPosition = controls.indexOf(control);
            String con = newControl.mControlName;
            // Example: the third of five controls, named Code, gets the title "Code (3/5)".
            String title = newControl.mControlName + " (" + (itemPosition + 1) + "/" + controls.size() + ")";
            switch (control.mType) {
                case 1:
                case 2:
                    control.parseTextStrDefault();
                    WeakDataHolder.getInstance().saveData(control.mControlId, control);
                    Bundler.qRCodeScannerActivity().mIsInputText(true).mId(mEventBusId).mIsFrontInput(true).photoDisabled(control.textScanPhotoDisabled)
                            .mClass(MDH5Interface.class).mTitle(title).mControlId(control.mControlId).mIsFirstScan(mIsFirstScan).start(mContext);
                    break;
                case 29:
                    control.parseRelateRowStrDefault();
                    WeakDataHolder.getInstance().saveData(control.mControlId, control);
                    Bundler.qRCodeScannerActivity().isAddRelevanceRow(true).mId(mEventBusId).photoDisabled(control.photoDisabledRelte)
                            .mClass(MDH5Interface.class).mTitle(title).mIsFrontInput(true).mControlId(control.mControlId).mIsFirstScan(mIsFirstScan).start(mContext);
                    break;
                case 14:
                    // mEnumDefault2 values 1 and 2 pass through unchanged; any other value becomes
                    // 0.
                    int enableStatus = 0;//全部
                    if (control.mEnumDefault2 == 1) {
                        enableStatus = 1;
                    } else if (control.mEnumDefault2 == 2) {
                        enableStatus = 2;
                    }
                    int count;
                    // The capture limit is the control's remaining selectable count when it has a
                    // maximum, otherwise 10. A remaining count of 0 shows the max-count toast and
                    // opens nothing, which leaves the run waiting on this control.
                    if (control.isAttachmentHasMaxCount()) {
                        count = WorkSheetControlUtils.getControlCanMaxSelectCount(control);
                    } else {
                        count = 10;
                    }

                    if (count == 0) {
                        Toastor.showToast(mContext, mContext.getString(R.string.row_attachment_max_count_select, control.getAttachmentMaxCount()));
                        return;
                    }
                    H5AttachmentOtherParameters h5AttachmentOtherParameters = new H5AttachmentOtherParameters();
                    h5AttachmentOtherParameters.setCompress(control.isAttachmentNeedCompress());
                    h5AttachmentOtherParameters.setWaterMart(WorkSheetControlUtils.getControlWaterMark(control));
                    h5AttachmentOtherParameters.setIsNewWaterMark(control.isNewWaterMark());
                    //拍照
                    Camera2RecordActivity.putTemplateControlsIntoWeakHolder(control.mControlId, control, null);
                    Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_UPLOAD, MDH5Interface.class, mEventBusId, enableStatus)
                            .mTitle(title)
                            .mMaxFileCount(count)
                            .mCurrentControlId(control.mControlId)
                            .mIsFrontInput(true)
                            .mIsFirstScan(mIsFirstScan)
                            .mH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                            .start(mContext);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Text scanned or typed for the current control is sent to the page, and the run moves to the
     * next control.
     */
    @Subscribe
    public void onEventQrScanInputResult(EventQrScanInputResult event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            sendScanResult(event.content, true);
        }
    }

    /**
     * Builds the per-control result with finished false and the current control as both cid and
     * lastInputCid. When isCheckNext is true the run moves on at once; relevance results pass
     * false because the page must first report scanRelationLoaded.
     */
    private void sendScanResult(Object value, boolean isCheckNext) {
        MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
        if (responseData.getData() instanceof ScanControlsRespData) {
            ((ScanControlsRespData) responseData.getData()).setLastInputCid(newControl != null ? newControl.mControlId : "");
            ((ScanControlsRespData) responseData.getData()).setFinished(false);
            ((ScanControlsRespData) responseData.getData()).setCid(newControl != null ? newControl.mControlId : "");
            ScanControlsRespData.H5ScanResult result = new ScanControlsRespData.H5ScanResult();
            result.setValuse(value);
            ((ScanControlsRespData) responseData.getData()).setResult(result);
            ((ScanControlsRespData) responseData.getData()).errMsg = OK;
        }
        sendResponse(mGson.toJson(responseData));
        if (isCheckNext) {
            checkHasNextInputOrSubmit();
        }
    }

    /**
     * Both this skip and the front-input skip below advance without sending a result for the
     * current control.
     */
    @Subscribe
    public void onEventQrScanAddRelevanceNextFiled(EventQrScanAddRelevanceNextFiled event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            checkHasNextInputOrSubmit();
        }
    }

    @Subscribe
    public void onEventWorkSheetFrontInputSkip(EventWorkSheetFrontInputSkip event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            checkHasNextInputOrSubmit();
        }
    }

    /**
     * With newControl null, indexOf returns -1 and the run starts again at position 0.
     */
    private void checkHasNextInputOrSubmit() {
        int next = controls.indexOf(newControl) + 1;
        startCheckControl(controls, next);
    }


    /**
     * Camera captures for an attachment control are converted to H5AttachmentInfo, sent as a JSON
     * string result, and the run advances.
     */
    @Subscribe
    public void onEventWorkSheetAttachmentUpload(EventWorkSheetAttachmentUpload event) {
        if (event.check(mEventBusId, MDH5Interface.class)) {
            List<H5AttachmentInfo> h5AttachmentInfos = WorkSheetControlUtils.changeAttahmentUploadInfos(event.mAttachmentUploadInfos);
            sendScanResult(mGson.toJson(h5AttachmentInfos), true);
        }
    }

    /**
     * Tells the page to restart the current control (shouldRestart true, empty result) and shows a
     * loading dialog for up to 60 s. If nothing cancels the timer first, the dialog closes and the
     * current request is answered with cancel.
     */
    @Subscribe
    public void onEventQrScanReStart(EventQrScanReStart event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
            if (responseData.getData() instanceof ScanControlsRespData) {
                ((ScanControlsRespData) responseData.getData()).setLastInputCid(newControl != null ? newControl.mControlId : "");
                ((ScanControlsRespData) responseData.getData()).setFinished(false);
                ((ScanControlsRespData) responseData.getData()).setShouldRestart(true);
                ((ScanControlsRespData) responseData.getData()).setCid(newControl != null ? newControl.mControlId : "");
                ((ScanControlsRespData) responseData.getData()).setResult(new ScanControlsRespData.H5ScanResult());
                ((ScanControlsRespData) responseData.getData()).errMsg = OK;
            }

            sendResponse(mGson.toJson(responseData));
            showLoadingDialog();
            stopRestartTimer();
            restartTimer = Observable.timer(60, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            hideLoadingDialog();
                            stopRestartTimer();
                            MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                            if (data.getData() instanceof BaseJsSdkRespData) {
                                ((BaseJsSdkRespData) data.getData()).errMsg = CANCEL;
                            }
                            sendResponse(new Gson().toJson(data));
                        }
                    });
        }
    }


    /**
     * Unsubscribing cancels the pending timer emission; the field is cleared only when the timer
     * was still active.
     */
    private void stopRestartTimer() {
        if (restartTimer != null && !restartTimer.isUnsubscribed()) {
            restartTimer.unsubscribe();
            restartTimer = null;
        }
    }

    /**
     * Creates one cancelable progress dialog lazily and reuses it afterwards.
     */
    private void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(mContext);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the scanned code for a relevance control without advancing, then waits up to 120 s for
     * scanRelationLoaded. On timeout only a toast is shown, and the run stays on this control.
     */
    @Subscribe
    public void onEventQrScanAddRelevanceResult(EventQrScanAddRelevanceResult event) {
        if (event.check(MDH5Interface.class, mEventBusId)) {
            sendScanResult(event.content, false);
            showLoadingDialog();
            stopRestartTimer();
            restartTimer = Observable.timer(120, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            try {
                                hideLoadingDialog();
                                stopRestartTimer();
                                Toastor.showToast(mContext, R.string.workflow_due_time_overtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Publishes the file id and editing URL as a sticky event, so a screen that registers after
     * this call still receives it. No reply is sent.
     */
    private void onlineEditingURLLoaded(NewH5JsSdkRequest requestData) {
        FileOnlineEditParam fileOnlineEditParam = new FileOnlineEditParam();
        fileOnlineEditParam.setFileId(requestData.getDatas().getFileId());
        fileOnlineEditParam.setUrl(requestData.getDatas().getUrl());
        MDEventBus.getBus().postSticky(fileOnlineEditParam);
    }


    /**
     * Runs on the main thread because WebView navigation and Activity.finish are UI calls.
     * closeAll finishes the host activity; otherwise the WebView goes back one page, or the
     * activity finishes when there is no history. A next target is opened afterwards in both
     * cases.
     */
    private void backPage(NewH5JsSdkRequest requestData) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requestData.getDatas() != null) {
                    if (requestData.getDatas().isCloseAll()) {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    } else {
                        if (mWebView instanceof WebView) {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(requestData.getDatas().getNext())) {
                        gotoNextPage(requestData.getDatas().getNext());
                    }
                }

            }
        });

    }

    /**
     * Only "register" maps to a URL, the registration page, and asks the new web screen to finish
     * login afterwards; any other value opens a web view with an empty URL.
     */
    private void gotoNextPage(String next) {
        String url = "";
        boolean finish = false;
        if ("register".equals(next)) {
            url = NetConstant.getRegisterUrl();
            finish = true;
        } else {
            url = "";
        }
        Bundler.webViewActivity(url, MDH5Interface.class, null).mHideOption(true).mNeedFinishLogin(finish).start(mContext);
    }

    /**
     * Opens the scanner for a one-off scan whose result returns through
     * onEventQrScanH5ContentResult. When datas is present, album and manual input are enabled only
     * if the value is 1. A scanType list with exactly one entry restricts the scan to that type,
     * while an empty list or several entries keep "all".
     */
    private void onScanQrCode(NewH5JsSdkRequest requestData) {
        boolean enable_file_selection = true;
        boolean enable_manual_input = true;
        String scanTypeStr = "all";
        WorksheetTemplateControl control = null;
        if (requestData.getDatas() != null) {
            enable_file_selection = requestData.getDatas().getAlbumEnabled().intValue() == 1 ? true : false;
            enable_manual_input = requestData.getDatas().getManualInput().intValue() == 1 ? true : false;
            control = requestData.getDatas().getControl();
            if (requestData.getDatas().getScanType() != null && !requestData.getDatas().getScanType().isEmpty()) {
                if (requestData.getDatas().getScanType().size() == 1) {
                    scanTypeStr = requestData.getDatas().getScanType().get(0);
                }
            }
        }
        if (control != null)
            WeakDataHolder.getInstance().saveData(control.mControlId, control);
        boolean isKeepScan = requestData.getDatas().isKeepScan();
        Bundler.qRCodeScannerActivity()
                .photoDisabled(!enable_file_selection)
                .mId(mEventBusId).mIsH5GetContent(true).mH5ScanCodeType(scanTypeStr)
                .mManualInput(enable_manual_input)
                .mH5KeepScan(isKeepScan)
                .start(mContext);
    }

    /**
     * Hands a workflow push from the page to the shared workflow handler, using the latest
     * workflow event-bus id and a fresh unique id; datas.message has to deserialize as a
     * WorkFlowPushEntity for the cast to succeed.
     */
    private void workflowPushMessage(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            WorkFlowPushEntity entity = (WorkFlowPushEntity) requestData.getDatas().getMessage();
            WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEventV2(new EventWorkFlowPushSocketV2(entity, WorkSheetBtnWorkFlowUniqueIdUtils.getLastEventBusID(), UUID.randomUUID().toString()),
                    WorkSheetGradeViewRecordListFragment.class, mContext, null, mWebView, mPresenter);
        }
    }

    /**
     * The clicked file decides the path. A new upload (no fileID, or one starting with a_) that is
     * not an image or video is previewed as sent. A new image or video is previewed among the
     * other new images and videos. Any other image goes through the presenter together with all
     * non-new files. Other files are previewed directly when an id is missing or the private
     * deployment is older than 5.7.0; otherwise their details are fetched first. An empty list or
     * an out-of-range index does nothing.
     */
    private void previewImage(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            List<H5AttachmentInfo> fileList = requestData.getDatas().getFiles();
            if (fileList == null || fileList.isEmpty())
                return;
            int clickIndex = requestData.getDatas().getIndex();
            if (clickIndex < 0 || clickIndex >= fileList.size())
                return;
            H5AttachmentInfo clickAttachmentInfo = fileList.get(clickIndex);
            boolean isNewUploadFile = TextUtils.isEmpty(clickAttachmentInfo.getFileID())
                    || clickAttachmentInfo.getFileID().startsWith("a_");
            boolean isImage = FileUtil.isPicOrVideo(clickAttachmentInfo.getOriginalFileNameWithExt());
            String worksheetId = requestData.getDatas().getWorksheetId();
            String rowId = requestData.getDatas().getRowId();
            String controlId = requestData.getDatas().getControl() != null ? requestData.getDatas().getControl().mControlId : requestData.getDatas().getControlId();
            //点击的是鸿蒙新上传的非图片类型的文件走原生预览（没有带fileId过来的都是新上传的文件）
            if (isNewUploadFile && !isImage) {
                PreviewUtil.previewFileOrImageFromH5(requestData, mContext, mEventBusId);
            } else if (isNewUploadFile) {//点击的鸿蒙新上传的文件/图片类型文件
                List<H5AttachmentInfo> newUploadAndImgList = new ArrayList<>();
                for (H5AttachmentInfo info : fileList) {
                    if (isHarmonyNewUpload(info) && FileUtil.isPicOrVideo(info.getOriginalFileNameWithExt())) {
                        newUploadAndImgList.add(info);
                    }
                }
                if (newUploadAndImgList.isEmpty()) {
                    return;
                }
                // Maps the click index into the filtered list by counting qualifying files before
                // it. Example: [server jpg, a_1 jpg, new pdf, a_2 jpg] with index 3 gives the list
                // [a_1 jpg, a_2 jpg] and index 1.
                int newIndex = 0;
                for (int i = 0; i < clickIndex; i++) {
                    H5AttachmentInfo info = fileList.get(i);
                    if (isHarmonyNewUpload(info) && FileUtil.isPicOrVideo(info.getOriginalFileNameWithExt())) {
                        newIndex++;
                    }
                }
                // The request is temporarily rewritten to the filtered list and index because
                // previewFileOrImageFromH5 reads both from it; finally restores the originals even
                // if the preview throws.
                List<H5AttachmentInfo> backUpInfos = requestData.getDatas().getFiles();
                int backUpIndex = requestData.getDatas().getIndex();
                requestData.getDatas().setFiles(newUploadAndImgList);
                requestData.getDatas().setIndex(newIndex);
                try {
                    PreviewUtil.previewFileOrImageFromH5(requestData, mContext, mEventBusId);
                } finally {
                    requestData.getDatas().setFiles(backUpInfos);
                    requestData.getDatas().setIndex(backUpIndex);
                }
            } else if (isImage) {
                List<H5AttachmentInfo> imageList = new ArrayList<>();
                for (H5AttachmentInfo info : fileList) {
                    if (!isHarmonyNewUpload(info)) {
                        imageList.add(info);
                    }
                }
                if (imageList.isEmpty()) {
                    return;
                }
                // Same remapping for non-new files: [server jpg, a_1 jpg, server png] with index 2
                // gives imageList [server jpg, server png] and imageIndex 1. Non-new files of any
                // type stay in the list.
                int imageIndex = 0;
                for (int i = 0; i < clickIndex; i++) {
                    if (!isHarmonyNewUpload(fileList.get(i))) {
                        imageIndex++;
                    }
                }
                try {
                    mPresenter.getFileAattahcmentDetail(imageList, worksheetId, rowId, controlId, requestData, mEventBusId, true, imageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.isEmpty(worksheetId) || TextUtils.isEmpty(rowId)
                    || TextUtils.isEmpty(controlId)
                    || OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext,"5.7.0")
                    || TextUtils.isEmpty(clickAttachmentInfo.getFileID())) {
                PreviewUtil.previewFileOrImageFromH5(requestData, mContext, mEventBusId);
            } else {
                try {
                    mPresenter.getFileAattahcmentDetail(Collections.singletonList(clickAttachmentInfo), worksheetId, rowId, controlId, requestData, mEventBusId, false, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null info is not counted as new; an empty fileID, or one starting with a_, is.
     */
    private static boolean isHarmonyNewUpload(H5AttachmentInfo info) {
        return info != null && (TextUtils.isEmpty(info.getFileID()) || info.getFileID().startsWith("a_"));
    }

    /**
     * Result of the native preview. Entering the online editor counts as ok. Otherwise the reply
     * is cancel unless files were deleted or renamed, in which case it is ok and carries the
     * deleted and renamed lists. Any held rename dialog is dropped first.
     */
    @Subscribe
    public void onEventUpdateH5ImagePreviewEditOrDelete(EventUpdateH5ImagePreviewEditOrDelete event) {
        if (!TextUtils.isEmpty(event.eventBusId) && event.eventBusId.equals(mEventBusId)) {
            if (mInputDialog != null) {
                mInputDialog = null;
            }
            MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
            if (event.mIsIntoOnlineEdit) {
                BaseJsSdkRespData data = new BaseJsSdkRespData();
                data.errMsg = OK; //只要用在线编辑器预览成功了就算操作成功
                responseData.setData(data);
                sendResponse(mGson.toJson(responseData));
            } else {
                JsSdkRespPreviewImage respPreviewImage = new JsSdkRespPreviewImage();
                responseData.setData(respPreviewImage);
                respPreviewImage.errMsg = CANCEL;
                if (event.deletedInfos != null && !event.deletedInfos.isEmpty()) {
                    respPreviewImage.errMsg = OK;
                    if (responseData.getData() instanceof JsSdkRespPreviewImage) {
                        ((JsSdkRespPreviewImage) responseData.getData()).setDeleted(WorkSheetControlUtils.changeIPreviewModels(event.deletedInfos));
                    }
                }
                if (event.namedInfos != null && !event.namedInfos.isEmpty()) {
                    respPreviewImage.errMsg = OK;
                    if (responseData.getData() instanceof JsSdkRespPreviewImage) {
                        ((JsSdkRespPreviewImage) responseData.getData()).setNameEdited(WorkSheetControlUtils.changeIPreviewModels(event.namedInfos));
                    }
                }
                sendResponse(mGson.toJson(responseData));
            }

        }
    }

    /**
     * A rename dialog opened from the preview screen becomes mInputDialog, and its proposed name
     * is checked at once, so the page's regex answer enables or disables that dialog's positive
     * button through trueSendResponse's default callback.
     */
    @Subscribe
    public void onEventEditH5FileNameDialogShow(EventEditH5FileNameDialogShow event) {
        if (event.mEventBusId.equals(mEventBusId)) {
            if (event.mMaterialDialog != null) {
                mInputDialog = event.mMaterialDialog;
                sendFileNameFilterResp(event.newFileName);
            }
        }
    }

    /**
     * Opens the address-book picker with the page's preselected contacts and the host's mControl.
     * A numeric count caps the selection, and a non-numeric one is ignored. Results return through
     * onContactSelectResultEvent.
     */
    private void chooseUsers(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            String projectId = requestData.getDatas().getProjectId();
            String count = requestData.getDatas().getCount();
            String worksheetId = requestData.getDatas().getWorksheetId();
            ArrayList<Contact> selectedContacts = requestData.getDatas().getSelected();
            AddressBookSelectActivityBundler.Builder builder = Bundler.addressBookSelectActivity(23, MDH5Interface.class, mEventBusId);
            if (!TextUtils.isEmpty(count)) {
                try {
                    builder.mMaxSelectableCount(Integer.parseInt(count));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            builder.mSelectedContactList(selectedContacts).mWorkSheetControl(mControl).mProjectId(projectId).mWorkSheetId(worksheetId).start(mContext);
        }
    }

    /**
     * Shows the organization picker on the main thread with current and mockCount. A context that
     * is not an AppCompatActivity opens nothing and gets no reply; the choice returns through
     * onEventSelectProject.
     */
    private void chooseProject(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null && mContext instanceof AppCompatActivity) {
            String current = requestData.getDatas().getCurrent();
            int mockCount = requestData.getDatas().getMockCount();
            mHandler.post(() -> new SelectProjectFragment.Builder(((AppCompatActivity) mContext).getSupportFragmentManager(), MDH5Interface.class, mEventBusId)
                    .setCurrent(current)
                    .setMockCount(mockCount)
                    .show());
        }
    }

    /**
     * Opens the upload manager screen for the request's upload session.
     */
    private void showLoadingImage(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            String sessionId = requestData.getDatas().getSessionId();
            NewH5JsSdkRequest request = getUploadManager().getRequestMapById(sessionId);
            Bundler.jsSdkAttachmentManageActivity(sessionId, mEventBusId).start(mContext);
        }
    }

    /**
     * The request is registered with the upload manager under its session id, and a local index is
     * added, before any picker opens. Picker choice, in order: app list when showAppList is
     * non-zero, photo camera, video camera, then the general file picker. Picked files arrive
     * through the image, file, knowledge and camera subscribers and end in setChooseResult.
     */
    private void chooseImage(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            String sessionId = requestData.getDatas().getSessionId();
            getUploadManager().addRequestMapParam(sessionId, requestData);
            boolean isCanSelectVideo = requestData.getDatas().ismCanSelectVideo();
            boolean isCanSelectFiles = requestData.getDatas().ismCanSelectLocalFile();
            boolean isCanSelectImages = requestData.getDatas().ismCanSelectImage();
            H5AttachmentOtherParameters h5AttachmentOtherParameters = new H5AttachmentOtherParameters();
            h5AttachmentOtherParameters.setCompress(requestData.getDatas().isCompress());
            h5AttachmentOtherParameters.setWaterMart(requestData.getDatas().getWaterMark());
            h5AttachmentOtherParameters.setIsNewWaterMark(requestData.getDatas().isNewWaterMark());
            getUploadManager().addLocalIndex(sessionId);
            // The page's limit is forced to 1 when file-name regexes are sent, which matches
            // addInfos checking only the first file's name.
            int maxSelectCount = requestData.getDatas().getCount(requestData.getBridgeName());
            List<WorkSheetControlTextRegex> filterRegxs = mNewRequestData.getDatas().getFilterRegxs();
            if (filterRegxs != null && filterRegxs.size() > 0) {
                maxSelectCount = 1;
            }
            WorksheetTemplateControl newFileControl = requestData.getDatas().getControl();
            boolean isCanSelectCamera = requestData.isTakePhotoClick();
            boolean isCanSelectCamera2Record = requestData.isTakeVideoClick();
            // The last "original image" choice is read from preferences and preselected in the
            // camera screens.
            boolean chooseOrigin = util().preferenceManager().uGet("select_ori_image", false);
            mFileUploadParam = new FileUploadGroupParam(requestData.getDatas().getAppId(), requestData.getDatas().getWorksheetId(),
                    requestData.getDatas().getProjectId());
            int showAppList = requestData.getDatas().getShowAppList();
            if (showAppList != 0) {
                new SelectFileWithAppListFragment.Builder(((AppCompatActivity) mContext).getSupportFragmentManager(), MDH5Interface.class, mEventBusId)
                        .setShowAppList(showAppList)
                        .setMaxSelectCount(maxSelectCount)
                        .setShowVideoFile(isCanSelectVideo)
                        .setShowLocalFile(isCanSelectFiles)
                        .setShowImageFile(isCanSelectImages)
                        .setIsNewFirst(!requestData.getDatas().isSortAscend())
                        .setProjectId(requestData.getDatas().getProjectId())
                        .setH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                        .show();
            } else if (isCanSelectCamera) {
                Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, MDH5Interface.class, mEventBusId, Camera2RecordActivity.UI_MODE_PHOTO)
                        .mNewFirst(!requestData.getDatas().isSortAscend())
                        .mMaxFileCount(maxSelectCount)
                        .mH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                        .mIsOrginChecked(chooseOrigin)
                        .start(mContext);
            } else if (isCanSelectCamera2Record) {
                Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, MDH5Interface.class, mEventBusId, Camera2RecordActivity.UI_MODE_VIDEO)
                        .mNewFirst(!requestData.getDatas().isSortAscend())
                        .mMaxFileCount(maxSelectCount)
                        .mH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                        .mIsOrginChecked(chooseOrigin)
                        .start(mContext);
            } else {
                selectFragment = new SelectFileV4Fragment.Builder(((AppCompatActivity) mContext).getSupportFragmentManager(), MDH5Interface.class, mEventBusId)
                        .setCurrentFileControl(newFileControl)
                        .setMaxSelectCount(maxSelectCount)
                        .setShowChooseKnowledge(requestData.getDatas().isKnowledge() && (isCanSelectVideo || isCanSelectImages))
                        .setShowVideoFile(isCanSelectVideo)
                        .setShowLocalFile(isCanSelectFiles)
                        .setShowImageFile(isCanSelectImages)
                        .setIsNewFirst(!requestData.getDatas().isSortAscend())
                        .setH5AttachmentOtherParameters(h5AttachmentOtherParameters)
                        .create();
                selectFragment.show();
            }
        }
    }

    /**
     * Shows the signature image at the given URL in the image previewer; an empty URL does
     * nothing, and no reply is sent.
     */
    private void previewSignature(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            String url = requestData.getDatas().getUrl();
            if (!TextUtils.isEmpty(url)) {
                AttachmentUploadInfo previewInfo = new AttachmentUploadInfo(url);
                PreviewUtil.previewNormalImage(mContext, previewInfo, 7);
            }
        }
    }

    /**
     * Whether reusing the last signature is offered comes from the control's canUseLastSign when a
     * control is sent, otherwise from allowLast. When offered, a bottom sheet lets the user pick
     * the last or a new signature; otherwise the signature board opens directly. The image returns
     * through onEventH5SignatureResult.
     */
    private void doSignature(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            boolean isShowLast = requestData.getDatas().isAllowLast();
            WorksheetTemplateControl control = requestData.getDatas().getControl();
            if (control != null) {
                isShowLast = control.canUseLastSign();
            }
            if (isShowLast) {
                // Built on the main thread, with the WebView's context used as the Activity. "Use
                // last" asks the presenter for the previous signature; "new" opens the board with
                // reuse turned off.
                mHandler.post(() -> new BottomSheet.Builder((Activity) mWebView.getContext()).title(R.string.signature_hand).sheet(R.string.signature_use_last, R.string.signature_use_last).sheet(R.string.signature_use_new, R.string.signature_use_new).listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.string.signature_use_last) {
                            if (mPresenter != null) {
                                mPresenter.getSignLast();
                            }
                        } else if (menuItem.getItemId() == R.string.signature_use_new) {
                            Bundler.workSheetSignatureBoardActivity(mEventBusId, null).allowLast(false)
                                    .isH5Component(true).start(mContext);
                        }
                        return false;
                    }
                }).show());
            } else {
                Bundler.workSheetSignatureBoardActivity(mEventBusId, null).allowLast(isShowLast)
                        .isH5Component(true).start(mContext);
            }

        }
    }

    /**
     * The id comparison ignores case, and nothing is sent when there is no current request.
     */
    @Subscribe
    public void onEventH5SignatureResult(EventH5SignatureResult event) {
        if (mEventBusId.equalsIgnoreCase(event.mId) && mNewRequestData != null) {
            MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
            if (responseData.getData() instanceof JsSdkRespH5Signature) {
                ((JsSdkRespH5Signature) responseData.getData()).setSignature(event.mImage);
                ((JsSdkRespH5Signature) responseData.getData()).errMsg = OK;
            }
            sendResponse(mGson.toJson(responseData));
        }
    }


    /**
     * Opens the native target named by datas.type: app, worksheet or sheet, row, page, or url. A
     * missing required id is answered with the legacy-shaped parameter error (code 2), which still
     * travels through mdJSBridge.on because mNewRequestData is set. During app start, worksheet
     * and row targets open through H5StartConfigUtils instead.
     */
    private void nativeOpenActivityV2(NewH5JsSdkRequest requestData) {
        if (requestData != null && requestData.getDatas() != null) {
            String appId = requestData.getDatas().getAppId();
            String worksheetId = requestData.getDatas().getWorksheetId();
            String viewId = requestData.getDatas().getViewId();
            String rowId = requestData.getDatas().getRowId();
            String pageId = requestData.getDatas().getPageId();
            String linkUrl = requestData.getDatas().getUrl();
            String jumpType = requestData.getDatas().getType();
            switch (jumpType) {
                case "app":
                    if (TextUtils.isEmpty(appId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    Bundler.appDetailActivity(new HomeApp(appId)).start(mContext);
                    break;
                case "worksheet":
                case "sheet":
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(worksheetId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    //是否在打开app时调用
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, worksheetId, viewId, null, false, mContext);
                        return;
                    }
                    Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(worksheetId), null).mCurrentViewId(viewId).start(mContext);
                    break;
                case "row":
                    if (TextUtils.isEmpty(rowId) || TextUtils.isEmpty(worksheetId) || TextUtils.isEmpty(appId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    //是否在打开app时调用
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, worksheetId, viewId, rowId, false, mContext.getApplicationContext());
                        return;
                    }
                    Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 2).mRowId(rowId).mSourceId(mSessionId).mAppId(appId).mClass(getClass()).start(mContext);
                    break;
                case "page":
                    if (TextUtils.isEmpty(pageId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    AppWorkSheet workSheet = new AppWorkSheet(pageId);
                    Bundler.customPageActivity(workSheet).start(mContext);
                    break;
                case "url":
                    boolean isOpenInBrowser = requestData.getDatas().isOpenInBrowser();
                    if (TextUtils.isEmpty(linkUrl)) {
                        sendParamErrorMessage();
                        return;
                    }
                    if (isOpenInBrowser) {
                        AppOpenUtil.openUrl(mContext, linkUrl);
                        return;
                    }
                    Bundler.webViewActivity(linkUrl, null, null).start(mContext);
                    break;
            }
        }
    }

    /**
     * Logs out through the global manager, passing datas.message, which has to be a String for the
     * cast. No reply is sent.
     */
    private void logout(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            LorbedorApp.getInstance().getApplicationComponent().globalManager().logout((String) requestData.getDatas().getMessage());
        }
    }

    /**
     * Wraps the access token, expiry and refresh token in an AuthEntity and posts it as
     * EventSSOLogin; without an access token nothing happens.
     */
    private void loginV2(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null && !TextUtils.isEmpty(requestData.getDatas().getAccessToken())) {
            AuthEntity authEntity = new AuthEntity();
            authEntity.access_token = requestData.getDatas().getAccessToken();
            authEntity.expires_in = String.valueOf(requestData.getDatas().getExpiresIn());
            authEntity.refresh_token = requestData.getDatas().getRefreshToken();
            MDEventBus.getBus().post(new EventSSOLogin(authEntity));
        }
    }


    /**
     * Opens the address picker. A sent control is saved under LocationControl plus its id for that
     * screen. A distance limit applies only when nearBy is set and range is non-zero, and range is
     * truncated to int (150.7 becomes 150). The choice returns through onEventSendChatAddress.
     */
    private void chooseLocation(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            WorksheetTemplateControl control = null;
            if (requestData.getDatas() != null) {
                control = requestData.getDatas().getControl();
            }
            boolean isAllowcustom = requestData.getDatas().isAllowcustom();
            if (control != null)
                WeakDataHolder.getInstance().saveData(WeakDataKey.LocationControl + control.mControlId, control);

            Bundler.sendAddressActivity(null, 3).mId(mEventBusId).mClass(getClass())
                    .mLocationControlId(control != null ? control.mControlId : "")
                    .mAllowCustom(isAllowcustom).mLocationLimit(requestData.getDatas().isNearBy() && requestData.getDatas().getRange() != 0 ? (int) requestData.getDatas().getRange() : 0).start(mContext);
        }
    }


    /**
     * Shows a point on the map screen with the page's name, address, coordinate type and zoom
     * scale.
     */
    private void openLocation(NewH5JsSdkRequest requestData) {
        if (requestData.getDatas() != null) {
            Bundler.addressDetailinfoActivity(requestData.getDatas().getLatitude(),
                    requestData.getDatas().getLongitude(),
                    requestData.getDatas().getName(),
                    requestData.getDatas().getAddress(),
                    requestData.getDatas().getType()).scaleLevel(requestData.getDatas().getScale())
                    .start(mContext);
        }
    }

    /**
     * Stores the request and its session id first, so every reply built afterwards echoes them. An
     * empty type only shows a toast, on the main thread; unknown types are ignored.
     */
    private void handleRequestData(MDH5RequestData requestData) {
        mRequestData = requestData;
        mSessionId = mRequestData.sessonId;
        if (TextUtils.isEmpty(requestData.type)) {
            mHandler.post(() -> Toastor.showToast(mContext, R.string.data_parse_error));
            return;
        }
        switch (requestData.type) {
            case "gps":
                startLocation(requestData);
                break;
            case "map":
                // The legacy map picker uses a range of 300 when the page sends 0.
                Bundler.sendAddressActivity(null, 3).mId(mEventBusId).mClass(getClass())
                        .mLocationLimit(requestData.range != 0 ? requestData.range : 300).start(mContext);
                break;
            case "scan":
                String type_scan = "all";
                if (requestData.settings != null) {
                    type_scan = requestData.settings.scanType;
                }
                // Clearing mNewRequestData makes the scan result leave in the legacy format
                // through MD_APP_RESPONSE. The album is disabled only when settings exist and
                // albumEnabled is false.
                mNewRequestData = null;
                Bundler.qRCodeScannerActivity().photoDisabled(requestData.settings == null || requestData.settings.albumEnabled ? false : true)
                        .mIsH5GetContent(true).mId(mEventBusId).mH5ScanCodeType(type_scan).start(mContext);
                break;
            // Returns mControl's chart filter conditions, with each value resolved against the
            // host-supplied controls and row. Unparsable filter JSON leaves the list empty, and
            // any other failure sends nothing; value is the list itself, serialized as a JSON
            // array.
            case "getFilters":
                try {
                    MDH5ResponseData reponseData = createDefaultResponseData();
                    ArrayList<WorkSheetFilterItem> filters = new ArrayList<>();
                    ArrayList<WorkSheetFilterItem> realFilters = new ArrayList<>();
                    try {
                        filters = mGson.fromJson(mControl.mWorkSheetRowAdvanceSetting.filters, new TypeToken<List<WorkSheetFilterItem>>() {
                        }.getType());
                    } catch (Exception e) {

                    }
                    RowDetailData rowDetailData = new RowDetailData();
                    rowDetailData.rowId = mRowId;
                    rowDetailData.receiveControls = mControls;
                    for (WorkSheetFilterItem filter : filters) {
                        WorkSheetControlUtils.handleItemValues(filter, mControl.divSourceWorkSheetDetail, rowDetailData, mControls);
                        realFilters.add(filter);
                    }
                    reponseData.value = realFilters;
                    L.d("统计图筛选条件：" + realFilters.toString());
                    sendResponse(mGson.toJson(reponseData));
                } catch (Exception e) {

                }
                break;
            case "getLogParams":
                getFlowLogParams();
                break;
            case "native":
                nativeOpenActivity(requestData);
                break;
        }
    }

    /**
     * Returns the host-supplied log ids, or an empty list when none were set.
     */
    private void getFlowLogParams() {
        try {
            MDH5ResponseData reponseData = createDefaultResponseData();
            reponseData.value = mLogIds == null ? new ArrayList<>() : mLogIds;
            sendResponse(mGson.toJson(reponseData));
        } catch (Exception ex) {

        }
    }


    /**
     * Either fine or coarse permission is enough. A previous location client is stopped and
     * destroyed before a new one starts, and the reply comes from the POI search; denial only
     * shows a toast.
     */
    private void startLocation(final MDH5RequestData requestData) {
        getRxPermissions().requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .toList().subscribe(new SimpleSubscriber<List<Permission>>() {
            @Override
            public void onNext(List<Permission> permissions) {
                boolean isGrant = false;
                if (permissions != null) {
                    for (Permission permission : permissions) {
                        if (permission.granted)
                            isGrant = true;
                    }
                }
                if (isGrant) {
                    if (locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                    locationClient = MapUtils.createLocationClient(mContext);
                    locationClient.setLocationListener(mAMapLocationListener);
                    locationClient.startLocation();
                } else {
                    Toastor.showToast(mContext, R.string.please_grant_permission);
                }
            }
        });
    }

    /**
     * After permission is granted, the coordinate type defaults to WGS84, and LocationUtils
     * delivers a position that startReGeoCodeSearch turns into the reply. A location failure sends
     * nothing. Denial answers with a reply that has no location values, plus a toast.
     */
    private void startLocationV2(final NewH5JsSdkRequest requestData) {
        getRxPermissions().requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .toList().subscribe(new SimpleSubscriber<List<Permission>>() {
            @Override
            public void onNext(List<Permission> permissions) {
                boolean isGrant = false;
                if (permissions != null) {
                    for (Permission permission : permissions) {
                        if (permission.granted)
                            isGrant = true;
                    }
                }
                if (isGrant) {
                    MapUtils.createLocationClient(mContext);
                    if (requestData.getDatas() != null) {
                        if (TextUtils.isEmpty(requestData.getDatas().getType())) {
                            requestData.getDatas().setType("WGS84");
                        }
                        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
                            @Override
                            public void onGetAddress(Address address, double lat, double lng) {
                                startReGeoCodeSearch(lat, lng);
                            }

                            @Override
                            public void onGetFailed(String error) {

                            }
                        });
                    }
                } else {
                    JsSdkRespWorkSheetLocation worksheetLocation = null;
                    sendV2GetLocationResponse(worksheetLocation);
                    Toastor.showToast(mContext, R.string.please_grant_permission);
                }
            }
        });
    }

    /**
     * Reverse-geocodes a raw position. MapUtils.gps84_To_Gcj02 converts the pair for the AMap
     * query; the reply keeps the raw values in latitude and longitude and the converted ones in
     * cLatitude and cLongitude. Privacy consent is reported to both AMap SDKs before GeocodeSearch
     * is constructed.
     */
    private void startReGeoCodeSearch(double lat, double lng) {

        final double[] finalPoint = MapUtils.gps84_To_Gcj02(lat, lng, mContext);
        try {
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);

            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            // Searches within 500 m of the converted point in AMap coordinates; the "all"
            // extension requests nearby POIs as well as the formatted address.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(finalPoint[0], finalPoint[1]), 500, GeocodeSearch.AMAP);
            query.setExtensions("all");
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    String title;
                    JsSdkRespWorkSheetLocation worksheetLocation = new JsSdkRespWorkSheetLocation();
                    worksheetLocation.longitude = lng;
                    worksheetLocation.latitude = lat;
                    worksheetLocation.cLatitude = finalPoint[0];
                    worksheetLocation.cLongitude = finalPoint[1];
                    // Only result code 1000 fills in names. title receives the first POI's name,
                    // or the township when there are no POIs, and address receives the formatted
                    // address. With any other code the reply still goes out with coordinates only.
                    if (i == 1000) {
                        title = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        String address = regeocodeResult.getRegeocodeAddress().getTownship();
                        List<PoiItem> items = regeocodeResult.getRegeocodeAddress().getPois();
                        //poi返回的是当前位置信息，如果为空则没有
                        if (items != null) {
                            L.d("高德逆地理编码 poi信息:" + new Gson().toJson(items));
                            if (items.size() > 0) {
                                address = items.get(0).getTitle();
                            }
                        }
                        worksheetLocation.title = address;
                        worksheetLocation.address = title;
                        worksheetLocation.cLatitude = finalPoint[0];
                        worksheetLocation.cLongitude = finalPoint[1];
                        MDH5PoiInfo mdpoi = new MDH5PoiInfo();
                        mdpoi.title = address;
                        mdpoi.address = title;
                        worksheetLocation.mPoiInfo = mdpoi;
                    }
                    sendV2GetLocationResponse(worksheetLocation, true);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a location reply while a new-protocol request is current. With encrypt true,
     * coordinate is nulled for serialization, so Gson, which skips null fields by default, leaves
     * it out; finally restores it. A null location sends the bridge's default payload without
     * errMsg ok.
     */
    private void sendV2GetLocationResponse(JsSdkRespWorkSheetLocation worksheetLocation, boolean encrypt) {
        if (mNewRequestData != null) {
            MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
            if (worksheetLocation != null) {
                data.setData(worksheetLocation);
            }
            String originalCoordinate = null;
            if (worksheetLocation != null) {
                worksheetLocation.errMsg = OK;
                if (encrypt) {
                    originalCoordinate = worksheetLocation.coordinate;
                    worksheetLocation.coordinate = null;
                }
                try {
                    sendResponse(mGson.toJson(data));
                } finally {
                    if (encrypt && worksheetLocation != null) {
                        worksheetLocation.coordinate = originalCoordinate;
                    }
                }
            } else {
                sendResponse(mGson.toJson(data));
            }
        } else {
            //取消机制
            MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
            if (data.getData() instanceof BaseJsSdkRespData) {
                ((BaseJsSdkRespData) data.getData()).errMsg = CANCEL;
            }
        }
    }

    /**
     * Default overload that keeps the coordinate field in the reply.
     */
    private void sendV2GetLocationResponse(JsSdkRespWorkSheetLocation worksheetLocation) {
        sendV2GetLocationResponse(worksheetLocation, false);
    }

    /**
     * Created lazily and cached. If mContext is not an Activity the cast fails, the error is
     * printed, and null is returned.
     */
    public RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            try {
                mRxPermissions = new RxPermissions((Activity) mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRxPermissions;
    }

    /**
     * Legacy counterpart of nativeOpenActivityV2, with extra actions for pickers, account
     * deletion, login and registration. Picker results come back through the subscribers that
     * match getClass() and mEventBusId, and parameter errors answer with code 2.
     */
    private void nativeOpenActivity(MDH5RequestData requestData) {
        if (requestData != null && requestData.settings != null) {
            String appId = requestData.settings.appId;
            String worksheetId = requestData.settings.worksheetId;
            String viewId = requestData.settings.viewId;
            String rowId = requestData.settings.rowId;
            String pageId = requestData.settings.pageId;
            String linkUrl = requestData.settings.url;
            String account = requestData.settings.getAccount();
            String passWord = requestData.settings.getPassWord();
            switch (requestData.settings.action) {
                case "deleteAccount":
                    finish();
                    MDEventBus.getBus().post(new EventDeleteAccountSuccess());
                    break;
                //选择成员
                case "selectUsers":
                    if (!TextUtils.isEmpty(requestData.settings.projectId)) {
                        Company company = new Company();
                        company.companyId = requestData.settings.projectId;
                        AddressBookSelectActivityBundler.Builder builder = Bundler.addressBookSelectActivity(16, getClass(), mEventBusId)
                                .mKnowledgeCompanyId(company.companyId);
                        builder.mSelectMode(requestData.settings.unique ? 1 : 2).start(mContext);
                    }
                    break;
                //选择部门
                case "selectDepartments":
                    if (!TextUtils.isEmpty(requestData.settings.projectId)) {
                        boolean selectMulti = !requestData.settings.unique;
                        Bundler.newSelectDepartmentActivity(requestData.settings.projectId, getClass(), mEventBusId,
                                selectMulti, null, false).mHideSelectCurrentDepartment(true).start(mContext);
                    }
                    break;
                case "addRow":
                    //是否在打开app时调用
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5AddRecordUrl(appId, worksheetId, viewId, mContext, null);
                        return;
                    }
                    //防止使用缓存
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + worksheetId, "");
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + worksheetId, "");
                    WeakDataHolder.getInstance().saveData(WeakDataKey.WorkSheetDetailCache + worksheetId, "");
                    Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1).mAppId(appId).mClass(WorkSheetRecordDetailFragment.class)
                            .mSourceId(mEventBusId).mWorkSheetView(!TextUtils.isEmpty(viewId) ? new WorkSheetView(viewId) : null)
                            .mNeedHandleCreateSetting(true)
                            .start(mContext);
                    break;
                case "worksheet":
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(worksheetId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    //是否在打开app时调用
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5WSViewUrl(appId, null, worksheetId, viewId, null, false, mContext);
                        return;
                    }
                    Bundler.newWorkSheetViewTabActivity(appId, new AppWorkSheet(worksheetId), null).mCurrentViewId(viewId).start(mContext);
                    break;
                case "selectRecord":
                    if (!TextUtils.isEmpty(requestData.settings.relateSheetId)) {
                        boolean selectMulti = requestData.settings.multiple;
                        Bundler.selectRelevanceRowActivity(requestData.settings.relateSheetId, null, !selectMulti, null,
                                mEventBusId, getClass(), requestData.settings.projectId, requestData.settings.relateSheetId, null, null, null, null, null, null).start(mContext);
                    }
                    break;
                case "selectOrgRole":
                    if (!TextUtils.isEmpty(requestData.settings.projectId)) {
                        boolean selectMulti = !requestData.settings.unique;
                        Bundler.selectProjectRoleActivity(requestData.settings.projectId, selectMulti, getClass(), mEventBusId, null).start(mContext);
                    }
                    break;
                case "row":
                    if (TextUtils.isEmpty(rowId) || TextUtils.isEmpty(worksheetId) || TextUtils.isEmpty(appId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    //是否在打开app时调用
                    if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                        H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(appId, worksheetId, viewId, rowId, false, mContext);
                        return;
                    }
                    Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 2).mRowId(rowId).mSourceId(mSessionId).mAppId(appId).mClass(getClass())
                            .mWorkSheetView(!TextUtils.isEmpty(viewId) ? new WorkSheetView(viewId) : null)
                            .start(mContext);
                    break;
                case "page":
                    if (TextUtils.isEmpty(pageId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    AppWorkSheet workSheet = new AppWorkSheet(pageId);
                    Bundler.customPageActivity(workSheet).start(mContext);
                    break;
                case "app":
                    if (TextUtils.isEmpty(appId)) {
                        sendParamErrorMessage();
                        return;
                    }
                    HomeApp app = new HomeApp(appId);
                    Bundler.appDetailActivity(app).start(mContext);
                    break;
                case "login":
                    if (requestData.settings.mAuthEntity != null) {
                        MDEventBus.getBus().post(new EventSSOLogin(requestData.settings.mAuthEntity));
                    }
                    break;
                // After registration, a web screen opened from LoginActivity starts login with the
                // new account and password; a web screen opened from elsewhere does nothing more;
                // any other context starts login. The page closes in every case.
                case "registerSuccess":
                    if (mContext != null && mContext instanceof WebViewActivity) {
                        if (((WebViewActivity) mContext).getFromClass() != null
                                && ((WebViewActivity) mContext).getFromClass() == LoginActivity.class) {
                            Bundler.loginActivity().account(account).registerPassWord(passWord).start(mContext);
                        }
                    } else {
                        Bundler.loginActivity().account(account).registerPassWord(passWord).start(mContext);
                    }
                    finish();
                    break;
                // Both company outcomes post CompanyCreateEvent. Login starts only when both
                // account and password were sent, and addPending does the same login step but
                // shows a wait notice instead of the event.
                case "enterpriseRegister.addSuccess":
                case "enterpriseRegister.createSuccess":
                    MDEventBus.getBus().post(new CompanyCreateEvent());
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord)) {
                        Bundler.loginActivity().account(account).registerPassWord(passWord).start(mContext);
                    }
                    finish();
                    break;
                case "enterpriseRegister.addPending":
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord)) {
                        Bundler.loginActivity().account(account).registerPassWord(passWord).start(mContext);
                    }
                    Toastor.showLongToast(mContext, R.string.apply_success_wait);
                    finish();
                    break;
                case "url":
                    boolean isOpenInBrowser = requestData.settings.openInBrowser;
                    if (TextUtils.isEmpty(linkUrl)) {
                        sendParamErrorMessage();
                        return;
                    }
                    if (isOpenInBrowser) {
                        AppOpenUtil.openUrl(mContext, linkUrl);
                        return;
                    }
                    Bundler.webViewActivity(linkUrl, null, null).start(mContext);
                    break;
            }
        }
    }

    /**
     * A non-Activity or cleared context is ignored.
     */
    private void finish() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    //选择本地文件
    @Subscribe
    public void onFileSelectResultEvent(final FileSelectResultEvent event) {
        // New-protocol requests close the picker and pass the path to setChooseResult for upload.
        // Legacy requests check the extension against settings.types when given, then answer with
        // a one-element JSON array holding the file as Base64. A rejected extension gets a toast
        // and no reply.
        if (event.check(MDH5Interface.class, mEventBusId)) {
            if (!TextUtils.isEmpty(event.mSelectedFilePath)) {
                if (mNewRequestData != null) {
                    try {
                        if (selectFragment != null) {
                            selectFragment.dismiss();
                        }
                        setChooseResult(null,event,null,null,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (mRequestData != null && mRequestData.settings != null) {
                            ArrayList<String> types = mRequestData.settings.types;
                            if (types != null && types.size() > 0) {
                                String fileType = FileUtil.getFileExtension(event.mSelectedFilePath);
                                if (!types.contains(fileType)) {
                                    Toastor.showToast(mContext, ResUtil.getStringRes(R.string.file_type_can_not_select));
                                    return;
                                }
                            }
                        }

                        ArrayList<String> datas = new ArrayList<>();
                        String base64Data = ImageUtil.imageFileToBase64(event.mSelectedFilePath);
                        datas.add(base64Data);
                        MDH5ResponseData reponseData = createDefaultResponseData();
                        reponseData.value = mGson.toJson(datas);
                        sendResponse(mGson.toJson(reponseData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Camera results. While the general picker dialog is still open this handler does nothing.
     * Otherwise each path becomes an ImageFile, marked original unless compression was requested
     * and given a duration for videos, and goes to setChooseResult. An empty or null list does
     * nothing.
     */
    @Subscribe
    public void onEventOnlyGetCamera2PicList(EventOnlyGetCamera2PicList event){
        if (event.check(MDH5Interface.class,mEventBusId)){
            if (selectFragment!=null&&selectFragment.getDialog()!=null&& !selectFragment.isDissmis())
                return;
            List<ImageFile> selectedImages=new ArrayList<>();
            if (event.piclist==null||event.piclist.isEmpty())
                return;
            for (String filePath:event.piclist){
                File file=new File(filePath);
                ImageFile imageFile=new ImageFile(file);
                imageFile.isOriginFile = !event.mNeedCompress;
                if (FileUtil.isVideo(filePath))
                    imageFile.duration = FileUtil.getVideoDuration(mContext, file);
                selectedImages.add(imageFile);
            }
            ImageSelectResultEvent imageSelectResultEvent = new ImageSelectResultEvent(selectedImages, null, mSessionId);
            SelectKnowledgeAndImageEvent selectKnowledgeAndImageEvent = new SelectKnowledgeAndImageEvent();
            selectKnowledgeAndImageEvent.imageSelectResultEvent = imageSelectResultEvent;
            selectKnowledgeAndImageEvent.nodeSelectResultEvent = null;
            selectKnowledgeAndImageEvent.mClass = WorkSheetRecordDetailFragment.class;
            selectKnowledgeAndImageEvent.mId = mSessionId;
            setChooseResult(imageSelectResultEvent,null,null,null,null);
        }
    }


    /**
     * New-protocol pages get ok with resultStr, or cancel. If the current payload is not a QR
     * result, a new JsSdkRespQrCodeResult replaces it. Legacy pages get the content as value, or
     * error code 1 on cancel.
     */
    @Subscribe
    public void onEventQrScanH5ContentResult(EventQrScanH5ContentResult event) {
        if (!TextUtils.isEmpty(event.mId) && mEventBusId.equals(event.mId)) {
            if (mNewRequestData != null) {
                MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
                if (event.isUserCancel) {
                    if (responseData.getData() instanceof BaseJsSdkRespData) {
                        ((BaseJsSdkRespData) responseData.getData()).errMsg = CANCEL;
                    }
                } else {
                    if (responseData.getData() instanceof BaseJsSdkRespData) {
                        ((BaseJsSdkRespData) responseData.getData()).errMsg = OK;
                    }
                    if (!(responseData.getData() instanceof JsSdkRespQrCodeResult)) {
                        responseData.setData(new JsSdkRespQrCodeResult());
                        ((JsSdkRespQrCodeResult) responseData.getData()).errMsg = OK;
                    }
                    ((JsSdkRespQrCodeResult) responseData.getData()).resultStr = event.content;
                }
                sendResponse(mGson.toJson(responseData));
            } else {
                MDH5ResponseData reponseData = createDefaultResponseData();
                if (event.isUserCancel) {
                    MDH5ResponseError responseError = new MDH5ResponseError();
                    responseError.code = 1;
                    responseError.message = getErrorMessageByCode(responseError.code);
                    reponseData.error = responseError;
                } else {
                    reponseData.value = event.content;
                }
                sendResponse(mGson.toJson(reponseData));
            }
        }
    }

    /**
     * Legacy-shaped error with code 2 and its localized message; the transport still follows
     * mNewRequestData.
     */
    public void sendParamErrorMessage() {
        MDH5ResponseData reponseData = createDefaultResponseData();
        MDH5ResponseError responseError = new MDH5ResponseError();
        responseError.code = 2;
        responseError.message = getErrorMessageByCode(responseError.code);
        reponseData.error = responseError;
        sendResponse(mGson.toJson(reponseData));
    }

    /**
     * Codes 1 to 4 and 99 map to localized strings; any other code yields an empty message.
     */
    private String getErrorMessageByCode(int code) {
        String errMessage = "";
        switch (code) {
            case 1:
                errMessage = ResUtil.getStringRes(R.string.h5_error_user_cancel);
                break;
            case 2:
                errMessage = ResUtil.getStringRes(R.string.h5_error_param_error);
                break;
            case 3:
                errMessage = ResUtil.getStringRes(R.string.h5_error_app_error);
                break;
            case 4:
                errMessage = ResUtil.getStringRes(R.string.h5_error_device_error);
                break;
            case 99:
                errMessage = ResUtil.getStringRes(R.string.h5_error_unknown);
                break;
        }
        return errMessage;
    }

    /**
     * For new-protocol pages, the default result handler in trueSendResponse runs, and it acts
     * only on checkValueByFilterRegex messages.
     */
    public void sendResponse(String json) {
        trueSendResponse(json, null);
    }

    /**
     * The callback receives the page's script result in place of the default handler; used where
     * the page's answer drives the next step.
     */
    public void sendResponse(String json, ValueCallback<String> callback) {
        trueSendResponse(json, callback);
    }

    /**
     * Chooses the format from mNewRequestData at send time. For the new protocol, the JSON is
     * URL-encoded and passed to mdJSBridge.on once the page reports that mdJSBridge exists; if it
     * does not exist yet, the message is dropped without retry. For the legacy protocol, the JSON
     * is Base64-encoded and passed to MD_APP_RESPONSE through loadUrl. Failures are only printed.
     */
    private void trueSendResponse(String json, ValueCallback<String> callback) {
        L.d("原生sendResponse to H5 json :" + json);
        try {
            String data = TextUtils.isEmpty(json) ? "" : json;
            String newJson = "";
            if (!TextUtils.isEmpty(data)) {
                //新的js-sdk接口
                if (mNewRequestData != null) {
                    try {
                        // URLEncoder writes spaces as '+', which JavaScript's decodeURIComponent
                        // leaves as '+', so '+' is replaced with %20. Quotes are percent-encoded
                        // too, so the text fits inside the single-quoted call; for example, a b'
                        // becomes a%20b%27.
                        newJson = URLEncoder.encode(data, StandardCharsets.UTF_8.toString())
                                .replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Base64 without line wraps contains no quotes, so it also fits inside the
                    // single-quoted MD_APP_RESPONSE call.
                    newJson = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
                }
            }
            if (mWebView != null) {
                final String originJson = data;
                final String responseData = newJson;
                // Encoding happens on the caller's thread and the WebView calls on the main
                // thread; mWebView is read again there because setViewNull or clearReferences may
                // have cleared it in between.
                mHandler.post(() -> {
                    if (mWebView instanceof WebView) {
                        if (mNewRequestData != null) {
                            // evaluateJavascript returns results as JSON text, so a defined bridge
                            // yields the string "true".
                            mWebView.evaluateJavascript("typeof mdJSBridge !== 'undefined'", aBoolean -> {
                                if ("true".equals(aBoolean)) {
                                    L.d("js环境就绪");
                                    if (mWebView != null) {
                                        mWebView.evaluateJavascript(String.format("javascript:mdJSBridge.on('%s')", responseData), callback == null ? new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                //获取检测结果
                                                //检测是否当前的提示
                                                if (originJson.contains("checkValueByFilterRegex")) {
                                                    // The page answers a name check with null or an
                                                    // empty result when the name passes, otherwise with
                                                    // an error text; that text arrives JSON-quoted,
                                                    // hence the quote stripping below.
                                                    boolean isSuccess ;
                                                    if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
                                                        isSuccess = true;
                                                    }else {
                                                        isSuccess = false;
                                                    }
                                                    // With a rename dialog open, each answer updates it
                                                    // on its own view: the positive button follows the
                                                    // check, and the content shows the error in red or
                                                    // is cleared. Without a dialog this is the first
                                                    // check of a picked file: a failure opens the rename
                                                    // dialog, and a pass uploads at once.
                                                    if (mInputDialog != null) {
                                                        boolean pass = isSuccess;
                                                        mInputDialog.getContentView().post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mInputDialog.getActionButton(DialogAction.POSITIVE).setEnabled(pass);
                                                                if (!pass) {
                                                                    if (!TextUtils.isEmpty(s)) {
                                                                        String errorText = s.replace("\"", "");
                                                                        SpannableString spannableString = new SpannableString(errorText);
                                                                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                        mInputDialog.setContent(spannableString);
                                                                    }
                                                                } else {
                                                                    mInputDialog.setContent("");
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        //没弹找的话首次执行
                                                        if (!isSuccess) {
                                                            showFileInputDialog(originJson);
                                                        } else {
                                                            trueUploadLastImages();
                                                        }
                                                    }
                                                }
                                                L.d("mdJSBridge.on callback:" + s);
                                            }
                                        }:callback);

                                    }
                                } else {
                                    L.d("js环境暂未就绪");
                                }
                            });
                        } else {
                            mWebView.loadUrl(String.format("javascript:MD_APP_RESPONSE('%s')", responseData));
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            L.d("js resp 报错：" + e.getMessage());
        }
    }

    /**
     * Prefills the dialog with the file name, without extension, read from data.name of the check
     * message that failed. Every keystroke re-sends the name for checking and disables the
     * positive button until the page's answer enables it again; the positive button stores the
     * typed name and uploads.
     */
    private void showFileInputDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                MDH5JsSdkResponseData data = new Gson().fromJson(json, MDH5JsSdkResponseData.class);
                JsonParser parser = new JsonParser();
                JsonObject asJsonObject = parser.parse(json).getAsJsonObject();
                String fileName = asJsonObject.getAsJsonObject("data").get("name").getAsString();
                mInputDialog = new DialogBuilder(mContext)
                        .input("", FileUtil.getFileNameWithoutExtension(fileName), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String newFileName = dialog.getInputEditText().getText().toString();
                                sendFileNameFilterResp(newFileName);
                                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                            }
                        })
                        .alwaysCallInputCallback()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                newFileName = dialog.getInputEditText().getText().toString();
                                trueUploadLastImages();
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Events match this bridge's event-bus id or its view id. While mCreateNext is true, rows are
     * only collected; the first event with it false sends all collected rows as one JSON array
     * string and clears the list. Example: two saves with "create next" and a third without give
     * one reply with three rows.
     */
    @Subscribe
    public void onEventWorkSheetRecordCreated(EventWorkSheetRecordCreated event) {
        if (event.mWorkSheetRecordHistoryEntity != null && (TextUtils.equals(mEventBusId, event.mId) || TextUtils.equals(mViewId, event.mId))) {
            if (event.mWorkSheetRecordHistoryEntity.mDatas != null && event.mWorkSheetRecordHistoryEntity.mDatas.length > 0) {
                MDH5ResponseData reponseData = createDefaultResponseData();
                ArrayList<String> rows = new ArrayList<>(Arrays.asList(event.mWorkSheetRecordHistoryEntity.mDatas));
                createRowsList.addAll(rows);
                if (!event.mCreateNext) {
                    JsonArray array = new JsonArray();
                    for (String row : createRowsList) {
                        array.add(new JsonParser().parse(row).getAsJsonObject());
                    }
                    reponseData.value = array.toString();
                    sendResponse(mGson.toJson(reponseData));
                    createRowsList.clear();
                }
            }
        }
    }

    /**
     * Rows held by onEventWorkSheetRecordCreated until a create sequence ends.
     */
    private ArrayList<String> createRowsList = new ArrayList<>();

    /**
     * Receives Base64 output from a page. A web screen either stores it for QR printing or posts
     * it as two-factor login data and closes; print screens store it; other hosts ignore it.
     */
    @JavascriptInterface
    public void Save(String base64) {
        if (mContext instanceof WebViewActivity) {
            Log.d("webview:", base64);
            if (((WebViewActivity) mContext).isPrintQrCode()) {//打印二维码
                ((WebViewActivity) mContext).setBase64Value(base64);
            } else {
                MDEventBus.getBus().post(new EventTwoFactorLoginBackData(base64));
                ((WebViewActivity) mContext).finishView();
            }
        } else if (mContext instanceof MdFileOrImagePrintActivity) {
            ((MdFileOrImagePrintActivity) mContext).setBase64Value(base64);
        }else if (mContext instanceof BatchSelectRowPrintExportModelActivity) {
            ((BatchSelectRowPrintExportModelActivity) mContext).setBase64Value(base64);
        }
    }

    /**
     * Opens a record detail from the page's JSON (worksheetId, rowId, appId and an optional
     * viewId), flagged as coming from the history list; parse errors are only printed.
     */
    @JavascriptInterface
    public void openSheetRow(String jsonContent) {
        L.d("");
        Gson gson = mGson;
        try {
            WorkSheetGunterOpenRow openeRow = gson.fromJson(jsonContent, WorkSheetGunterOpenRow.class);
            Bundler.workSheetRecordDetailFragmentActivity(openeRow.worksheetId, 1, 2)
                    .mRowId(openeRow.rowId).mSourceId(openeRow.worksheetId).isFromHistoryList(true).mClass(WorkSheetRecordHistoryListActivity.class).mAppId(openeRow.appId)
                    .mWorkSheetView(openeRow != null && !TextUtils.isEmpty(openeRow.viewId) ? new WorkSheetView(openeRow.viewId) : null)
                    .start(mContext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Base for legacy replies: echoes the current session id and, when the last legacy request had
     * settings, its action and type.
     */
    public MDH5ResponseData createDefaultResponseData() {
        MDH5ResponseData responseData = new MDH5ResponseData();
        responseData.sessonId = mSessionId;
        if (mRequestData != null && mRequestData.settings != null) {
            responseData.action = mRequestData.settings.action;
            responseData.type = mRequestData.type;
        }
        return responseData;
    }

    /**
     * Base for new-protocol replies: carries mCallBackId and a payload object chosen from
     * mBridgeName, so chooseUsers, for example, gets JsSdkRespChooseUsersResult. Bridges not
     * listed get no payload, which is why callers check instanceof or set their own data. The
     * choice follows the latest bridge, so a result that arrives after another request gets that
     * bridge's payload class.
     */
    public MDH5JsSdkResponseData createDefaultJsSdkResponseData() {
        MDH5JsSdkResponseData responseData = new MDH5JsSdkResponseData();
        responseData.setCallbackId(mCallBackId);
        if (!TextUtils.isEmpty(mBridgeName)) {
            switch (mBridgeName) {
                case "showDiscussion":
                    responseData.setData(new JsSdkRespCommentCountResult());
                    break;
                case "offlineDataUpload":
                    responseData.setData(new JsSdkRespUploadOfflineRecord());
                    break;
                case "chooseImage":
                    responseData.setData(new JsSdkRespAttachmentUpload());
                    break;
                case "chooseUsers":
                    responseData.setData(new JsSdkRespChooseUsersResult());
                    break;
                case "chooseProject":
                    responseData.setData(new JsSdkRespChooseProject());
                    break;
                case "getLocation":
                case "chooseLocation":
                    responseData.setData(new JsSdkRespWorkSheetLocation());
                    break;
                case "scanQRCode":
                    responseData.setData(new JsSdkRespQrCodeResult());
                    break;
                case "scanWithControls":
                case "scanRelationLoaded":
                case "updateH5watermark":
                    responseData.setData(new ScanControlsRespData());
                    break;
                case "previewImage":
                    responseData.setData(new JsSdkRespPreviewImage());
                    break;
                case "customizeFilterForWorksheet":
                    responseData.setData(new JsSdkRespCustomFilter());
                    break;
                case "checkValueByFilterRegex":
                    responseData.setData(new JsSdkRespCheckRegex());
                    break;
                case "getSafeAreaInsets":
                    responseData.setData(new JsSdkRespSafeAreaInsets());
                    break;
                case "signature"://画签名
                    responseData.setData(new JsSdkRespH5Signature());
                    break;
                case "getPasteBoard"://获取剪切板
                    responseData.setData(new JsSdkRespGetClipboardResult());
                    break;
            }
        }

        return responseData;
    }


    /**
     * Control whose chart filters getFilters returns and that chooseUsers passes to the contact
     * picker.
     */
    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
    }

    /**
     * Controls and row id against which getFilters resolves filter values.
     */
    public void setAllControls(ArrayList<WorksheetTemplateControl> controls, String rowId) {
        mControls = controls;
        mRowId = rowId;
    }

    /**
     * Detaches the WebView; later replies are still built but no longer delivered.
     */
    public void setViewNull() {
        if (mWebView != null)
            mWebView = null;
    }

    /**
     * Ids returned by the legacy getLogParams request.
     */
    public void setLogIds(ArrayList<String> logIds) {
        mLogIds = logIds;
    }

    /**
     * Alternate id that onEventWorkSheetRecordCreated and onEventCloseAddOrUpdateRow also accept.
     */
    public void setViewId(String viewId) {
        mViewId = viewId;
    }

    /**
     * Implemented by the host to swap its navigation bar; this class calls both methods on the
     * main thread.
     */
    public interface INavBarControlListener {
        void onHandOverNavBar(String sessionId);

        void onTakeOverNavBar(String sessionId, MDH5NavConfig navConfig);
    }

    /**
     * true lets the back press proceed.
     */
    public interface AppWillGoBackCallBack {
        void onBackCallBack(boolean result);
    }

    /**
     * A title equal to the localized current-location label is replaced by an empty one.
     * New-protocol pages get a JsSdkRespWorkSheetLocation with the picker's coordinate type;
     * legacy pages get the location JSON as a string value.
     */
    @Subscribe
    public void onEventSendChatAddress(EventSendChatAddress event) {
        if (event.check(getClass(), mEventBusId)) {
            Location location = event.mLocation;
            if (mNewRequestData != null) {
                MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                JsSdkRespWorkSheetLocation worksheetLocation = new JsSdkRespWorkSheetLocation();
                worksheetLocation.title = location.getTitle();
                if (ResUtil.getStringRes(R.string.current_location).equals(worksheetLocation.title)) {
                    worksheetLocation.title = "";
                }
                worksheetLocation.address = location.getPosition();
                worksheetLocation.longitude = location.getLongitude();
                worksheetLocation.latitude = location.getLatitude();
                MDH5PoiInfo mdpoi = new MDH5PoiInfo();
                mdpoi.title = worksheetLocation.title;
                mdpoi.address = worksheetLocation.address;
                worksheetLocation.mPoiInfo = mdpoi;
                worksheetLocation.coordinate = location.getCoordinate();
                data.setData(worksheetLocation);
                worksheetLocation.errMsg = OK;
                sendResponse(mGson.toJson(data));
            } else {
                WorkSheetLocation worksheetLocation = new WorkSheetLocation();
                worksheetLocation.title = location.getTitle();
                if (ResUtil.getStringRes(R.string.current_location).equals(worksheetLocation.title)) {
                    worksheetLocation.title = "";
                }
                worksheetLocation.address = location.getPosition();
                worksheetLocation.x = location.getLongitude();
                worksheetLocation.y = location.getLatitude();
                String v = mGson.toJson(worksheetLocation);
                MDH5PoiInfo poi = new MDH5PoiInfo();
                poi.title = worksheetLocation.title;
                poi.address = worksheetLocation.address;
                MDH5ResponseData reponseData = createDefaultResponseData();
                MDH5LocationValueResponse response = new MDH5LocationValueResponse();
                response.poi = poi;
                response.lon = String.valueOf(worksheetLocation.x);
                response.lat = String.valueOf(worksheetLocation.y);
                response.coordinate = worksheetLocation.coordinate;
                response.title = worksheetLocation.title;
                response.address = worksheetLocation.address;
                reponseData.value = mGson.toJson(response);
                sendResponse(mGson.toJson(reponseData));
            }
        }
    }

    /**
     * Maps picked contacts to name, avatar and account id. New-protocol pages get them in results
     * with ok, legacy pages as a JSON string value; a null selection sends an empty list.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (getClass().equals(event.mClass) && TextUtils.equals(mEventBusId, event.mId)) {
            ArrayList<H5Contact> contacts = new ArrayList<>();
            if (event.mSelectedContactList != null) {
                for (Contact c : event.mSelectedContactList) {
                    H5Contact contact = new H5Contact();
                    contact.name = c.fullName;
                    contact.avatar = c.avatar;
                    contact.accountId = c.contactId;
                    contacts.add(contact);
                }
            }
            if (mNewRequestData != null) {
                MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                if (data.getData() instanceof JsSdkRespChooseUsersResult) {
                    ((JsSdkRespChooseUsersResult) data.getData()).results = contacts;
                    ((JsSdkRespChooseUsersResult) data.getData()).errMsg = OK;
                }
                sendResponse(mGson.toJson(data));
            } else {
                MDH5ResponseData reponseData = createDefaultResponseData();
                reponseData.value = mGson.toJson(contacts);
                sendResponse(mGson.toJson(reponseData));
            }
        }
    }

    /**
     * Legacy department result, sent as id and name pairs in a JSON string; a null list sends
     * nothing.
     */
    @Subscribe
    public void onDepartSelected(EventDepartSelected event) {
        if (!event.check(getClass(), mEventBusId))
            return;
        if (event.mDepartments != null) {
            ArrayList<SelectDepartment> selectDepartments = event.mDepartments;
            MDH5ResponseData reponseData = createDefaultResponseData();
            ArrayList<H5Department> departments = new ArrayList<>();
            if (event.mDepartments != null) {
                for (SelectDepartment s : event.mDepartments) {
                    H5Department department = new H5Department();
                    department.department_id = s.departmentId;
                    department.department_name = s.departmentName;
                    departments.add(department);
                }
            }
            reponseData.value = mGson.toJson(departments);
            sendResponse(mGson.toJson(reponseData));
        }
    }


    /**
     * Legacy role result; a null list is sent as an empty array.
     */
    @Subscribe
    public void onEventSelectProjectRoles(EventSelectProjectRoles event) {
        if (event.check(getClass(), mEventBusId)) {
            ArrayList<ProjectRole> roles = event.mDataList == null ? new ArrayList<>() : event.mDataList;
            MDH5ResponseData reponseData = createDefaultResponseData();
            reponseData.value = mGson.toJson(roles);
            sendResponse(mGson.toJson(reponseData));
        }
    }

    /**
     * mSourceValue is an array of JSON strings; each string is parsed into an object, so the page
     * receives nested JSON. Invalid JSON is printed and nothing is sent.
     */
    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {
        if (event.check(getClass(), mEventBusId)) {
            MDH5ResponseData response = createDefaultResponseData();
            try {
                JSONArray resultArray = new JSONArray(event.mSourceValue);
                JSONArray datas = new JSONArray();
                for (int i = 0; i < resultArray.length(); i++) {
                    String content = resultArray.getString(i);
                    JSONObject object = new JSONObject(content);
                    datas.put(object);
                }
                response.value = datas.toString();
                sendResponse(mGson.toJson(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * && binds tighter than ||, so the event matches when a non-empty view id equals its id or a
     * non-empty session id does.
     */
    @Subscribe
    public void onEventCloseAddOrUpdateRow(EventCloseAddOrUpdateRow event) {
        if (!TextUtils.isEmpty(mViewId) && TextUtils.equals(event.mId, mViewId)
                || !TextUtils.isEmpty(mSessionId) && TextUtils.equals(event.mId, mSessionId)) {
            sendCloseResponse();
        }
    }

    /**
     * Overrides the reply type with close to tell a legacy page that the add or edit screen has
     * closed.
     */
    private void sendCloseResponse() {
        MDH5ResponseData reponseData = createDefaultResponseData();
        reponseData.type = "close";
        sendResponse(mGson.toJson(reponseData));
    }


    /**
     * Without row data the reply carries no value.
     */
    @Subscribe
    public void onEventUpdateRowH5Resp(EventUpdateRowH5Resp event) {
        if (TextUtils.equals(event.mId, mSessionId)) {
            MDH5ResponseData reponseData = createDefaultResponseData();
            if (event.mRowDetailData != null) {
                reponseData.value = event.mRowDetailData.rowDataValues;
            }
            sendResponse(mGson.toJson(reponseData));
        }
    }


    /**
     * Combined image and knowledge-base selection from the picker.
     */
    @Subscribe
    public void onFileSelectEvent(SelectKnowledgeAndImageEvent event) {
        if (event.check(getClass(), mEventBusId)) {
            setChooseResult(event.imageSelectResultEvent, null, event.nodeSelectResultEvent, null, null);
        }
    }

    /**
     * A reply is sent even when the current payload is not JsSdkRespChooseProject, in which case
     * it carries neither cancel nor the chosen organization.
     */
    @Subscribe
    public void onEventSelectProject(EventSelectProject event) {
        if (!event.check(getClass(), mEventBusId))
            return;
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        if (data.getData() instanceof JsSdkRespChooseProject) {
            JsSdkRespChooseProject respChooseProject = (JsSdkRespChooseProject) data.getData();
            if (event.cancelled) {
                respChooseProject.errMsg = CANCEL;
            } else {
                respChooseProject.errMsg = OK;
                respChooseProject.projectId = event.projectId;
                respChooseProject.projectName = event.projectName;
            }
        }
        sendResponse(mGson.toJson(data));
    }


    /**
     * The app choice is placed inside the chooseImage payload; when the current bridge is not
     * chooseImage, the reply carries no app.
     */
    @Subscribe
    public void onEventSelectApp(EventSelectApp event) {
        if (!event.check(getClass(), mEventBusId)) return;
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        if (data.getData() instanceof JsSdkRespAttachmentUpload) {
            JsSdkRespAttachmentUpload respAttachmentUpload = (JsSdkRespAttachmentUpload) data.getData();
            JsSdkRespChooseApp app = new JsSdkRespChooseApp();
            app.id = event.appId;
            app.name = event.appName;
            app.projectId = event.projectId;
            respAttachmentUpload.setApp(app);
            respAttachmentUpload.errMsg = OK;
        }
        sendResponse(mGson.toJson(data));
    }

    @Subscribe
    public void onSelectImageResult(ImageSelectResultEvent event) {
        if (event.check(getClass(), mEventBusId)) {
            setChooseResult(event, null, null, null, null);
        }
    }

    /**
     * Converts picked images, one local file and knowledge-base nodes into AttachmentUploadInfo
     * entries and passes them to addInfos. A zero-byte file gets a toast and is left out. Nothing
     * happens without a current new-protocol request.
     */
    private void setChooseResult(ImageSelectResultEvent imageSelectResultEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent, EventVideoRecordEnd videoRecordEnd, LinkFileEvent fileEvent) {
        if (mNewRequestData != null && mNewRequestData.getDatas() != null) {
            String sessionId = mNewRequestData.getDatas().getSessionId();
            ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
            if (imageSelectResultEvent != null && imageSelectResultEvent.getSelectedImages() != null) {
                ArrayList<ImageFile> files = new ArrayList<>();
                files.addAll(imageSelectResultEvent.getSelectedImages());
                infos.addAll(handleImageFilesAndAdd(files));
            }
            if (fileSelectResultEvent != null && !TextUtils.isEmpty(fileSelectResultEvent.mSelectedFilePath)) {
                String filePath = fileSelectResultEvent.mSelectedFilePath;
                if (!TextUtils.isEmpty(filePath)) {
                    long size = FileUtil.getFileSize(filePath);
                    if (size == 0L) {
                        util().toastor().showToast(mContext.getString(R.string.file_size_is_zero));
                    } else {
                        File file = new File(filePath);
                        ArrayList<AttachmentUploadInfo> uploadInfos = new ArrayList<>();
                        AttachmentUploadInfo info;
                        // Files that are neither video nor picture keep their path for viewing and
                        // download; pictures and videos also get a duration.
                        if (!FileUtil.isVideo(filePath) && !FileUtil.isPicture(filePath)) {
                            info = new AttachmentUploadInfo(filePath);
                            info.thumbnailFullPath = filePath;
                            info.filePath = filePath;
                            info.originalFileFullPath = filePath;
                            info.allowView = true;
                            info.allowDown = true;
                        } else {
                            info = generateImageAndVideoBean(filePath, (int) FileUtil.getVideoDuration(mContext, file));
                            info.thumbnailPath = filePath;
                        }
                        uploadInfos.add(info);
                        infos.addAll(uploadInfos);
                    }
                }
            }
            if (nodeSelectResultEvent != null && nodeSelectResultEvent.mSelectedNodeList != null && !nodeSelectResultEvent.mSelectedNodeList.isEmpty()) {
                infos.addAll(WorkSheetControlUtils.changeNodeInfos(nodeSelectResultEvent.mSelectedNodeList));
            }
            addInfos(infos);
        }
    }

    /**
     * While the current bridge is uploadFileReady, only the first completed file is pushed, as an
     * unprompted appDidUploadFiles message. Otherwise the reply names the session, uses that
     * session's stored callback id when known, counts failed and in-progress uploads, and lists
     * completed files, or knowledge-base files when none completed.
     */
    @Subscribe
    public void onEventH5AttachmentUploadResp(EventH5AttachmentUploadResp resp) {
        if (mNewRequestData != null && "uploadFileReady".equals(mNewRequestData.getBridgeName())) {
            if (resp.mCompletedInfos != null && !resp.mCompletedInfos.isEmpty()) {
                MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                data.callbackId = null;
                data.responstId = java.util.UUID.randomUUID().toString();
                data.bridgeName = "appDidUploadFiles";
                JsSdkRespAppDidUploadFiles respAppDidUploadFiles = new JsSdkRespAppDidUploadFiles();
                respAppDidUploadFiles.sid = mNewRequestData.getDatas().getSessionId();
                respAppDidUploadFiles.mH5AttachmentInfo = WorkSheetControlUtils.changeAttahmentUploadInfos(resp.mCompletedInfos).get(0);
                data.setData(respAppDidUploadFiles);
                sendResponse(mGson.toJson(data), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
            return;
        }
        String sessionId = resp.sessionId;
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        data.setData(new JsSdkRespAttachmentUpload());
        NewH5JsSdkRequest request = getRequestMapById(sessionId);
        if (request != null) {
            data.setCallbackId(request.getCallbackId());
        }
        ((JsSdkRespAttachmentUpload) data.getData()).setSessionId(sessionId);
        ((JsSdkRespAttachmentUpload) data.getData()).errMsg = OK;
        if (resp.mErrorInfos != null) {
            ((JsSdkRespAttachmentUpload) data.getData()).setError(resp.mErrorInfos.size());
        }
        if (resp.mUploadingInfos != null) {
            ((JsSdkRespAttachmentUpload) data.getData()).setUploading(resp.mUploadingInfos.size());
        }
        if (resp.mCompletedInfos != null && !resp.mCompletedInfos.isEmpty()) {
            ((JsSdkRespAttachmentUpload) data.getData()).setCompleted(WorkSheetControlUtils.changeAttahmentUploadInfos(resp.mCompletedInfos));
        } else if (resp.mKnowledgeInfos != null && !resp.mKnowledgeInfos.isEmpty()) {
            ((JsSdkRespAttachmentUpload) data.getData()).setCompleted(WorkSheetControlUtils.changeAttahmentUploadInfos(resp.mKnowledgeInfos));
        }
        sendResponse(mGson.toJson(data));
    }

    /**
     * Returns null when this bridge never received that session id.
     */
    public NewH5JsSdkRequest getRequestMapById(String sessionId) {
        return mNewRequestMap.get(sessionId);
    }

    /**
     * Stamps upload time now, and uses now as click time when the picker gave 0.
     */
    private ArrayList<AttachmentUploadInfo> handleImageFilesAndAdd(ArrayList<ImageFile> files) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        for (ImageFile file : files) {
            AttachmentUploadInfo info = generateImageAndVideoBean(file.path, file.duration);
            info.thumbnailPath = file.path;
            info.isOriginFile = file.isOriginFile;
            info.uploadTime = System.currentTimeMillis();
            info.clickSelectTime = file.clickSelectTime;
            info.isTakePhoto = file.isTakePhoto;
            if (info.clickSelectTime == 0) {
                info.clickSelectTime = System.currentTimeMillis();
            }
            infos.add(info);
        }
        return infos;
    }

    /**
     * duration is divided by 1000 with integer division, so 4500 becomes 4.
     */
    private AttachmentUploadInfo generateImageAndVideoBean(String filePath, long duration) {
        AttachmentUploadInfo info = new AttachmentUploadInfo(filePath);
        info.thumbnailFullPath = filePath;
        info.filePath = filePath;
        info.originalFileFullPath = filePath;
        info.allowView = true;
        info.allowDown = true;
        info.duration = duration / 1000;
        return info;
    }

    /**
     * With file-name regexes present, the first file's name (extension removed) is sent to the
     * page for checking, and the answer in trueSendResponse's default callback then uploads or
     * opens the rename dialog. Without regexes the upload starts at once. At least one entry is
     * expected when regexes are present.
     */
    private void addInfos(ArrayList<AttachmentUploadInfo> infos) {
        if (mNewRequestData != null && mNewRequestData.getDatas() != null) {
            mUploadDataList = infos;
            String sessionId = mNewRequestData.getDatas().getSessionId();
            boolean isSortAsc = mNewRequestData.getDatas().isSortAscend();
            List<WorkSheetControlTextRegex> filterRegxs = mNewRequestData.getDatas().getFilterRegxs();
            if (filterRegxs != null && filterRegxs.size() > 0) {
                String mFinalFilterName = FileUtil.getFileNameWithoutExtension(infos.get(0).getFileName());
                sendFileNameFilterResp(mFinalFilterName);
            } else {
                trueUploadLastImages();
            }
        }
    }

    /**
     * Applies the typed name, removes entries over the size limit or of a rejected type, then
     * requests batch upload tokens off the main thread. On success the entries are queued with the
     * upload manager for the session; on error the page gets cancel. Both paths reset the dialog
     * and the name, and progress arrives later through onEventH5AttachmentUploadResp.
     */
    private void trueUploadLastImages() {
        //跳过文件名检测，真实上传
        if (!TextUtils.isEmpty(newFileName)) {
            for (AttachmentUploadInfo info : mUploadDataList) {
                info.originalFileName = newFileName;
                info.filename = newFileName;
            }
        }
        checkControlAttachmentSizeMax(mUploadDataList);
        checkControlAttachmentFileType(mUploadDataList);
        util().qiNiuUploadManage().getBatchUploadToken(LorbedorApp.getInstance(), mUploadDataList, mFileUploadParam)
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new Subscriber<List<AttachmentUploadInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mInputDialog = null;
                        newFileName = "";
                        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
                        if (data.getData() instanceof BaseJsSdkRespData) {
                            ((BaseJsSdkRespData) data.getData()).errMsg = CANCEL;
                        }
                        sendResponse(mGson.toJson(data));
                    }

                    @Override
                    public void onNext(List<AttachmentUploadInfo> infos) {
                        String sessionId = mNewRequestData.getDatas().getSessionId();
                        boolean isSortAsc = !mNewRequestData.getDatas().isSortAscend();
                        getUploadManager().addFilesToUpload(sessionId, mUploadDataList, isSortAsc);
                        mInputDialog = null;
                        newFileName = "";
                    }
                });
    }

    /**
     * Unprompted checkValueByFilterRegex message carrying the name; trueSendResponse's default
     * callback handles the page's answer.
     */
    private void sendFileNameFilterResp(String fileName) {
        MDH5JsSdkResponseData data = createDefaultJsSdkResponseData();
        data.callbackId = null;
        data.responstId = java.util.UUID.randomUUID().toString();
        data.bridgeName = "checkValueByFilterRegex";
        data.setData(new JsSdkRespCheckRegex());
        if (data.getData() instanceof JsSdkRespCheckRegex) {
            ((JsSdkRespCheckRegex) data.getData()).setName(fileName);
        }
        sendResponse(mGson.toJson(data));
    }

    private FileUploadManager getUploadManager() {
        return FileUploadManager.getInstance(mContext);
    }

    /**
     * Removes entries larger than maxSize bytes and shows one toast with the limit in megabytes.
     * Skipped when compression is on or the limit is not positive. Knowledge-base entries use
     * their recorded size, local files their size on disk. Example: maxSize 10485760 removes a 12
     * MB file and reports a limit of 10.
     */
    private void checkControlAttachmentSizeMax(ArrayList<AttachmentUploadInfo> infos) {
        boolean isCompress = mNewRequestData.getDatas().isCompress();
        float maxSize = mNewRequestData.getDatas().getMaxSize();
        if (isCompress || maxSize <= 0) {
            return;
        }
        double max = maxSize;
        Iterator<AttachmentUploadInfo> iterator = infos.iterator();
        boolean isOverSize = false;
        while (iterator.hasNext()) {
            AttachmentUploadInfo info = iterator.next();
            long size = 0;
            if (info.isKnowledge) {
                size = info.size;
            } else {
                size = FileUtil.getFileSize(info.filePath);
            }
            if (size > max) {
                isOverSize = true;
                iterator.remove();
            }
        }
        if (isOverSize) {
            String res = util().res().getString(R.string.attachment_size_over_failed,
                    maxSize / 1024f / 1024f);
            util().toastor().showToast(res);
        }
    }

    private UtilComponent util() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }


    /**
     * datas.mediaType maps to a type code that selects an extension list, with code 0 using the
     * page's format list. For code 2 an entry is removed when its extension is in the list; for
     * other codes, when it is not. A toast lists the allowed types when anything was removed or
     * the list is empty. Example: with mediaType image, an entry whose extension is missing from
     * the image list is removed.
     */
    private void checkControlAttachmentFileType(ArrayList<AttachmentUploadInfo> infos) {
        String mMediatype = mNewRequestData.getDatas().getMediaType();
        ArrayList<String> formats = mNewRequestData.getDatas().getFormat();
        if (TextUtils.isEmpty(mMediatype) && (formats == null || formats.isEmpty())) {
            return;
        }
        boolean isOverType = true;
        String limitFileType = getFileTypeByMediatype(mMediatype);
        ArrayList<String> filterValues = getFilterAttachmentTypeValues(limitFileType);
        if (filterValues != null && filterValues.size() > 0) {
            isOverType = false;
            Iterator<AttachmentUploadInfo> iterator = infos.iterator();
            while (iterator.hasNext()) {
                AttachmentUploadInfo info = iterator.next();
                String ext = info.ext;
                boolean result = false;
                if (limitFileType.equals("2")) {
                    result = WorkSheetControlUtils.listContainsIgnore(filterValues, ext);
                } else {
                    result = !WorkSheetControlUtils.listContainsIgnore(filterValues, ext);
                }
                isOverType = isOverType || result;
                if (result) {
                    iterator.remove();
                }
            }
        }
        if (isOverType) {
            String errMsg = getAttachmentFileTypeErrMsg(limitFileType);
            String useErr = util().res().getString(R.string.attachment_type_failed, errMsg);
            util().toastor().showToast(useErr);
        }
    }

    /**
     * Code 2 gets a fixed document hint; other codes get the allowed extensions joined with 、, or
     * nothing when the list is empty.
     */
    private String getAttachmentFileTypeErrMsg(String type) {
        ArrayList<String> filterValues = getFilterAttachmentTypeValues(type);
        if (type.equals("2")) {
            return util().res().getString(R.string.attachment_type_failed_doc_tips);
        } else if (filterValues != null && filterValues.size() > 0) {
            return Joiner.on("、").join(filterValues);
        }
        return "";
    }

    /**
     * Codes outside 0 to 4 give an empty list.
     */
    public ArrayList<String> getFilterAttachmentTypeValues(String type) {
        ArrayList<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "":
                case "0":
                    values = mNewRequestData.getDatas().getFormat();
                    break;
                case "1":
                    values = AttachmentFileTypeBiz.ImageTypeList;
                    break;
                case "2":
                    values = AttachmentFileTypeBiz.DocumentTypeList;
                    break;
                case "3":
                    values = AttachmentFileTypeBiz.AudioTypeList;
                    break;
                case "4":
                    values = AttachmentFileTypeBiz.VideoTypeList;
                    break;
            }
        }
        return values;
    }

    /**
     * image, document, audio and video map to codes 1 to 4; anything else, including empty, maps
     * to 0.
     */
    private String getFileTypeByMediatype(String mediaType) {
        String fileType = "0";
        if (!TextUtils.isEmpty(mediaType)) {
            switch (mediaType) {
                case "image":
                    fileType = "1";
                    break;
                case "document":
                    fileType = "2";
                    break;
                case "audio":
                    fileType = "3";
                    break;
                case "video":
                    fileType = "4";
                    break;
            }
        }
        return fileType;
    }

    /**
     * Reports gesture as available, touchId as the device's biometric support, and faceId as
     * unavailable.
     */
    private void bioVerficationSupport(NewH5JsSdkRequest requestData) {
        boolean supportFingerPinrt = SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(mContext);
        JsSdkRespBioVerficationSupport biodata = new JsSdkRespBioVerficationSupport();
        biodata.gesture = true;
        biodata.touchId = supportFingerPinrt;
        biodata.faceId = false;
        biodata.errMsg = OK;
        MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
        responseData.setData(biodata);
        sendResponse(mGson.toJson(responseData));
    }

    /**
     * Returns the window's safe-area insets in dp, read in top, bottom, left, right order; a
     * non-Activity context reports zeros.
     */
    private void getSafeAreaInsets(NewH5JsSdkRequest requestData) {
        int[] safeAreaInsets = {0, 0, 0, 0};
        if (mContext instanceof Activity) {
            safeAreaInsets = InsetsHelper.getSafeAreaInsetsPx(((Activity) mContext).getWindow());
        }
        JsSdkRespSafeAreaInsets respSafeAreaInsets = new JsSdkRespSafeAreaInsets();
        respSafeAreaInsets.top = DisplayUtil.px2Dp(mContext, safeAreaInsets[0]);
        respSafeAreaInsets.bottom = DisplayUtil.px2Dp(mContext, safeAreaInsets[1]);
        respSafeAreaInsets.left = DisplayUtil.px2Dp(mContext, safeAreaInsets[2]);
        respSafeAreaInsets.right = DisplayUtil.px2Dp(mContext, safeAreaInsets[3]);
        respSafeAreaInsets.errMsg = OK;
        MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
        responseData.setData(respSafeAreaInsets);
        sendResponse(mGson.toJson(responseData));
    }

    /**
     * Stores the trimmed id in NetConstant.lastMingoSessionId, or an empty value when none is
     * sent, then answers ok.
     */
    private void updateLastMingoId(NewH5JsSdkRequest requestData) {
        NetConstant.lastMingoSessionId = (requestData != null && requestData.getDatas() != null && !TextUtils.isEmpty(requestData.getDatas().getMingoId())) ? requestData.getDatas().getMingoId().trim() : "";

        MDH5JsSdkResponseData responseData = createDefaultJsSdkResponseData();
        BaseJsSdkRespData respSafeAreaInsets = new BaseJsSdkRespData();
        respSafeAreaInsets.errMsg = OK;
        responseData.setData(respSafeAreaInsets);
        sendResponse(mGson.toJson(responseData));
    }


    /**
     * touchId requires device support and otherwise fails; gesture is taken as asked; no type
     * picks the first enabled method, fingerprint first. If the chosen method is enabled, the
     * dialog opens; otherwise the request waits in the pending fields while the safety settings
     * screen opens, and onHostActivityResumed continues it.
     */
    private void bioVerify(NewH5JsSdkRequest requestData) {
        String requestType = null;
        if (requestData.getDatas() != null) {
            requestType = requestData.getDatas().getType();
        }

        // faceId H5 不走这条路径，直接返回失败
        if ("faceId".equals(requestType)) {
            sendBioVerifyFail(requestData);
            return;
        }

        boolean supportFingerPrint = SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(mContext);
        boolean fingerprintActionOpen = SafetyCertifyUtils.getInstance().isFingerprintActionOpen();
        boolean gestureActionOpen = SafetyCertifyUtils.getInstance().isGestureActionOpen();

        // 根据 H5 请求类型确定优先级
        int preferredType = BIO_PENDING_NONE;
        if ("touchId".equals(requestType)) {
            if (supportFingerPrint) {
                preferredType = BIO_PENDING_TOUCHID;
            } else {
                sendBioVerifyFail(requestData);
                return;
            }
        } else if ("gesture".equals(requestType)) {
            preferredType = BIO_PENDING_GESTURE;
        } else {
            // 未指定类型：按优先级选择已开启的验证方式（指纹/面容优先）
            if (fingerprintActionOpen) {
                preferredType = BIO_PENDING_TOUCHID;
            } else if (gestureActionOpen) {
                preferredType = BIO_PENDING_GESTURE;
            } else {
                // 都没开启，指定为ANY
                preferredType = BIO_PENDING_ANY;
            }
        }

        // 检查指定的验证方式是否已开启
        boolean isTypeEnabled = false;
        // BIO_PENDING_ANY never counts as enabled here, so with no method enabled the user is
        // always sent to settings.
        if (preferredType == BIO_PENDING_TOUCHID) {
            isTypeEnabled = fingerprintActionOpen;
        } else if (preferredType == BIO_PENDING_GESTURE) {
            isTypeEnabled = gestureActionOpen;
        }

        if (isTypeEnabled) {
            // 指定的验证方式已开启，直接执行验证
            final int finalPreferredType = preferredType;
            mHandler.post(() -> performBioVerify(requestData, finalPreferredType));
        } else {
            // 指定的验证方式未开启，跳转到安全设置
            mPendingBioVerifyType = preferredType;
            mPendingBioVerifyRequest = requestData;
            mHandler.post(() -> Bundler.safetySettingsConfigActivity().mHideLoginConfig(true).start(mContext));
        }
    }

    /** Activity恢复后检查待处理的生物识别验证（由宿主Activity调用） */
    public void onHostActivityResumed() {
        // The pending fields are cleared before re-checking, so one settings visit answers the
        // request once. ANY becomes whichever method is now enabled, fingerprint first, while a
        // specific method that is still off answers fail. Example: nothing enabled, the user turns
        // on gesture in settings and returns, and the gesture dialog opens.
        if (mPendingBioVerifyType != BIO_PENDING_NONE && mPendingBioVerifyRequest != null) {
            int pendingType = mPendingBioVerifyType;
            NewH5JsSdkRequest pendingRequest = mPendingBioVerifyRequest;
            mPendingBioVerifyType = BIO_PENDING_NONE;
            mPendingBioVerifyRequest = null;

            boolean fingerprintActionOpen = SafetyCertifyUtils.getInstance().isFingerprintActionOpen();
            boolean gestureActionOpen = SafetyCertifyUtils.getInstance().isGestureActionOpen();

            if (pendingType == BIO_PENDING_ANY) {
                // ANY类型：优先指纹/面容 > 手势
                if (fingerprintActionOpen) {
                    pendingType = BIO_PENDING_TOUCHID;
                } else if (gestureActionOpen) {
                    pendingType = BIO_PENDING_GESTURE;
                } else {
                    sendBioVerifyFail(pendingRequest);
                    return;
                }
            } else if (pendingType == BIO_PENDING_TOUCHID) {
                if (!fingerprintActionOpen) {
                    sendBioVerifyFail(pendingRequest);
                    return;
                }
            } else {
                // BIO_PENDING_GESTURE
                if (!gestureActionOpen) {
                    sendBioVerifyFail(pendingRequest);
                    return;
                }
            }

            final int finalPendingType = pendingType;
            mHandler.post(() -> performBioVerify(pendingRequest, finalPendingType));
        }
    }

    /**
     * 视图控制验证标识符：
     * - BIO_PENDING_GESTURE(1) → type=2 手势密码
     * - 其他 → type=3 指纹/面容
     */
    private void performBioVerify(NewH5JsSdkRequest requestData, int pendingType) {
        // Shows the verification dialog in the host activity with the forced type and the page's
        // mdpssid cookie, read for the current page URL, or for NetConstant.HOST when that URL is
        // unknown. A context that is not a FragmentActivity answers fail.
        if (!(mContext instanceof FragmentActivity)) {
            sendBioVerifyFail(requestData);
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        // BIO_PENDING_GESTURE → type 2 (手势密码); 其他(TOUCHID/ANY) → type 3 (指纹/面容)
        int forcedType = (pendingType == BIO_PENDING_GESTURE) ? 2 : 3;

        // 从 Cookie 获取当前页面 URL 的 mdpssid
        String h5Url = null;
        try {
            if (mWebView != null) {
                h5Url = mWebView.getUrl();
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(h5Url)) {
            h5Url = NetConstant.HOST;
        }
        String h5SessionId = CookieHelper.getInstance().getMdPssId(h5Url);

        SafetyCertifyDialogFragment fragment = SafetyCertifyUtils.getInstance().showApprovalSignDialog(
                activity, 2, true, null,
                new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                    @Override
                    public void validateResult(int state, String token) {
                        // State 1 answers ok, 2 answers fail, and any other value answers cancel.
                        if (state == 1) {
                            sendBioVerifySuccess(requestData);
                        } else if (state == 2) {
                            sendBioVerifyFail(requestData);
                        } else {
                            sendBioVerifyCancel(requestData);
                        }
                    }
                });
        // When the helper returns no fragment, the forced type and session id are not applied.
        if (fragment != null) {
            fragment.setForcedType(forcedType);
            // 设置 H5 session ID
            fragment.setH5SessionId(h5SessionId);
        }
    }

    private void sendBioVerifySuccess(NewH5JsSdkRequest requestData) {
        MDH5JsSdkResponseData responseData = buildBioVerifyResponse(requestData, OK);
        sendResponse(mGson.toJson(responseData));
    }

    private void sendBioVerifyFail(NewH5JsSdkRequest requestData) {
        MDH5JsSdkResponseData responseData = buildBioVerifyResponse(requestData, "fail");
        sendResponse(mGson.toJson(responseData));
    }

    private void sendBioVerifyCancel(NewH5JsSdkRequest requestData) {
        MDH5JsSdkResponseData responseData = buildBioVerifyResponse(requestData, CANCEL);
        sendResponse(mGson.toJson(responseData));
    }

    /**
     * Verification replies use the callback id of the request they answer rather than mCallBackId,
     * because a pending request may be answered after the page has sent others.
     */
    private MDH5JsSdkResponseData buildBioVerifyResponse(NewH5JsSdkRequest requestData, String errMsg) {
        MDH5JsSdkResponseData responseData = new MDH5JsSdkResponseData();
        if (requestData != null) {
            responseData.setCallbackId(requestData.getCallbackId());
        }
        BaseJsSdkRespData baseResp = new BaseJsSdkRespData();
        baseResp.errMsg = errMsg;
        responseData.setData(baseResp);
        return responseData;
    }

    /**
     * Releases page references and stops the scan timer and any location client. It does not
     * unregister from the event bus; that is cancelEventBusRegister's job. Afterwards, handlers
     * that use mContext or mNewRequestData find them null.
     */
    public void clearReferences() {
        stopRestartTimer();
        mContext = null;
        mWebView = null;
        selectFragment = null;
        mRequestData = null;
        mRxPermissions = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        mControl = null;
        mControls = null;
        mLogIds = null;
        mUploadDataList = null;
        mInputDialog = null;
        mNewRequestData = null;
    }

    public IH5interfacePresenter getPresenter() {
        return mPresenter;
    }

    public void setOtherParam(String tempId) {
        this.mTempId = tempId;
    }

    @Subscribe
    public void onEventWorkSheetRecordUpdate(EvetUpdatePiliangValue eventBean) {
    }

}
