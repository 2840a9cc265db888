/*
 * Shows one worksheet record as a list of template controls in a RecyclerView adapter, and acts as
 * the view for an injected presenter. Location controls can be prefilled from the device position.
 * An AMap location fix starts an asynchronous POI search around that point, and the first POI
 * found is turned into JSON and written into every qualifying location control, rule-hidden ones
 * first. A second POI listener fills just the control at mUpdateControlPos with the GPS point held
 * in mGpsLocation. Both callbacks run later than the fix and read shared fields, so mControls,
 * mRuleHideControls and mAdapter must already be set when a search returns.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Besides being the record detail view, it also receives task comment deletions through the
 * comment listener interface.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Injected by the dependency graph, so it is null until injection has run for this fragment.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private static final int RESULT_LOCATION = 1000;

    /**
     * Static, so one Gson instance serves every fragment instance; it only turns WorkSheetLocation
     * objects into the JSON stored in control values.
     */
    private static Gson mGson = new Gson();

    TextView mTvNegativeNumber;

    /**
     * Holds the most recent default-location search, and each new location fix replaces it.
     */
    private PoiSearch poiSearch;
    /**
     * These mUpdateRelevance fields hold one pending relevance update: the control, the two row
     * ids and three positions in the list.
     */
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;
    private String mUpdateRelevanceRowId;
    private String mUpdateRelevanceRelevanceRowId;
    private int mUpdateRelevanceParentPos;
    private int mUpdateRelevanceChildPos;
    private int mUpdateRelevancePos;
    private final AtomicBoolean mDefaultLocationV2InFlight = new AtomicBoolean(false);
    /**
     * 设置默认位置----------------------高德SDK----------------------------------
     */
    private final AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        //定位结果返回
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix is ignored, so no search starts and the loading dialog stays up until
            // something else hides it.
            if (aMapLocation != null) {
                boolean isInter = false;
                // LatLonPoint takes latitude first; the listener below reads it back as longitude
                // into x and latitude into y.
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // An empty keyword with a fixed list of POI category names, separated by "|",
                // searches by category alone around the point.
                PoiSearch.Query query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");
                query.setPageSize(50);//设置每一页显示的最大条目数
                // Page numbering starts at 0, so together with the page size this asks for the
                // first 50 results only.
                query.setPageNum(0);//设置查询页码：从0开始
                query.setCityLimit(true);//="true"表示强制在"city"指定的范围内检索。
                try {
                    // Uses getActivity() as the context, so the fix is expected while the fragment
                    // is attached.
                    poiSearch = new PoiSearch(getActivity(), query);
                    // Limits the search to a 1000-metre circle around the fix.
                    poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, isInter));
                    // Results go to mOnPoiSearchListener, which writes the first POI into the
                    // default-location controls.
                    poiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
                    poiSearch.searchPOIAsyn(); //异步搜索
                } catch (AMapException e) {
                    // A failed search setup is only logged, so no control gets a default value.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 设置默认位置----------------------高德SDK----------------------------------
     */
    private PoiSearch.OnPoiSearchListener mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult aPoiResult, int i) {
            //异步搜索返回
            L.d("定位结束");
            // The dialog is hidden before the result is checked, so it also closes when the search
            // finds nothing.
            hideLoadingDialog();
            try {
                // An empty or null result throws here, and the catch below swallows it, so no
                // control changes.
                PoiItem poItem = aPoiResult.getPois().get(0);
                WorkSheetLocation workSheetLocation = new WorkSheetLocation();
                workSheetLocation.title = poItem.getTitle();
                workSheetLocation.address = poItem.getSnippet();
                // The address is taken from WorkSheetControlUtils, built from the whole PoiItem.
                workSheetLocation.address = WorkSheetControlUtils.getDetailAddressByPoiItem(poItem);
                // x holds longitude and y holds latitude; for a POI at latitude 31.2, longitude
                // 121.4, x = 121.4 and y = 31.2.
                workSheetLocation.x = poItem.getLatLonPoint().getLongitude();
                workSheetLocation.y = poItem.getLatLonPoint().getLatitude();
                // One JSON string is built and the same value goes into every matching control.
                String value = mGson.toJson(workSheetLocation);
                // Hidden controls are only handled when mControls exists, because their positions
                // are looked up in that list.
                if (mControls != null) {
                  //隐藏类显示，先处理
                    for (WorksheetTemplateControl c : mRuleHideControls) {
                        // Matches type-40 controls with default location turned on, skipping those
                        // marked isAppLocationOrPoi.
                        if (c.mType == 40 && c.isOpenLocationDefault() && !c.isAppLocationOrPoi()) {
                            // A hidden control that is not in mControls gives -1 here, and that is
                            // passed to checkShowUpdate unchanged.
                            int updatePos = mControls.indexOf(c);
                            checkShowUpdate(updatePos, value);
                            c.value = value;
                            // Default-value side effects run before onControlValueUpdated, so
                            // dependent controls see the new value.
                            checkControlMoveDefault(c, false, true);
                            onControlValueUpdated(c,true,null,false);
                        }
                    }
                    //再处理其他的
                    boolean needRefresh = false;
                    // Controls in both lists are updated twice with the same value.
                    for (WorksheetTemplateControl c : mControls) {
                        if (c.mType == 40 && c.isOpenLocationDefault() && !c.isAppLocationOrPoi()) {
                            // indexOf scans the list on each match, so this loop costs quadratic
                            // time in the number of controls.
                            int updatePos = mControls.indexOf(c);
                            checkShowUpdate(updatePos, value);
                            c.value = value;
                            checkControlMoveDefault(c, false, true);
                            onControlValueUpdated(c,true,null,false);
                            // The flag means the adapter refreshes once after the loop, not once
                            // per matching control.
                            needRefresh = true;
                        }
                    }
                    if (needRefresh) {
                        //这里为了确保不需要精准刷新
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any failure in the loops is only logged, so controls already updated keep their
                // new value while the rest stay as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * GPS定位后的逆地理搜索结果，写入当前正在修改的位置控件
     */
    private PoiSearch.OnPoiSearchListener mGpsOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // As with the default search, the dialog closes even when no POI is returned.
            hideLoadingDialog();
            try {
                PoiItem poiItem = poiResult.getPois().get(0);
                // The search only adds a place name to a point stored earlier in mGpsLocation, so
                // without that point the result is dropped.
                if (mGpsLocation != null) {
                    mGpsLocation.title = poiItem.getTitle();
                    // Unlike the default flow, the address here is the POI snippet, while the
                    // coordinates stay as mGpsLocation already had them.
                    mGpsLocation.address = poiItem.getSnippet();
                    String value = mGson.toJson(mGpsLocation);
                    // mUpdateControlPos must point at the location control being edited; at its
                    // default of -1 the get below throws and the catch swallows it.
                    checkShowUpdate(mUpdateControlPos, value);
                    mControls.get(mUpdateControlPos).value = value;
                    // The adapter refreshes before the value-updated hooks run, the reverse of the
                    // default-location order above.
                    mAdapter.notifyDataSetChanged();
                    // The last argument is true here and false in the default flow, so a
                    // user-chosen location and a default one reach onControlValueUpdated
                    // differently.
                    onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * Starts at -1, meaning no control is being edited; the GPS POI listener reads it to find the
     * control to update.
     */
    private int mUpdateControlPos = -1;
    private NewSelectAreaDialogFragment mSelectAreaDialog;
    private LinearLayout mLLBtnListView;
    private boolean hasDeletePermission;
    private int mTopicCount;
    private boolean needRefreshDetail;
    private boolean hideNav;
    private boolean hasLookCommentPermission;
    private boolean hasEditCommentPermission;
    public OnRecordDetailActionListener mOnRecordDetailActionListener;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    ImageView mIvQrCode;
    ImageView mIvBarCode;
    ImageView mIvCopyBoard;
    RelativeLayout mRlInputUp;
    ImageView mIvInputUp;
    RelativeLayout mRlInputDown;
    ImageView mIvInputDown;
    TextView mTvConfirmInput;
    EditText mEtReplace;
    RelativeLayout mRlInputActionBar;
    LinearLayout mLlQuickInputBar;
    ImageView mIvLocation;
    WorksheetTemplateEntity mWorksheetTemplateEntity;

    private AppDetailData mAppDetailData;


    public int mAutoCount;

    /**
     * Filled with a fresh list at construction, so it is never null.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();

    private boolean mIsFromWorkFlow;
    private boolean mHasBtnBottom;
    private int mSharePermissionId;
    private boolean mHasRuleCache;
    private boolean mHasQueryCache;
    private int mEditPermissionId;
    private boolean mIsFromDraft;
    private boolean mIsFromBin;
    int mSheetRecordType;

    String mInstanceId;
    String mWorkId;
    int mGetType = 1;

    private IWorkSheetRecordFileView iWorkSheetRecordFileView;
    boolean isFromHistoryList;
    private boolean isMarkAdded;
    private AMapLocationClient locationClient;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private WorkSheetRowBtn mAddRelevanceBtn;
    private RelevanceControl mAddRelevanceControl;
    private ArrayList<CountryCode> mAllCountryCodes;
    String mAppId;
    private String mArea;
    private String mAreaId;
    private ArrayList<String> mAutoScanIds;
    private boolean mBtnEditInitEnd;
    public String mBtnId;
    private Calendar mCalendar;
    long mCalendarTimeInMillis;
    boolean mCanScrollToNextRow;
    private boolean mChangeRelvanceRow;
    private String mCity;
    private String mCityId;
    private String mCityValue;
    Class mClass;
    private WorkSheetRowBtn mClickBtn;
    private String mClickIntoRowDetailControlId;
    private WorksheetTemplateControl mControl;
    /**
     * The visible control list that both POI listeners use; positions in it are the adapter
     * positions passed to checkShowUpdate.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private boolean mCreateThen;
    String[] mDatas;
    String mDiscussionId;
    private String mExterUserAppId;
    private String mFlowSheetId;
    /**
     * Point from a GPS fix, kept until the reverse search returns and adds its title and address.
     */
    private WorkSheetLocation mGpsLocation;
    private PoiSearch mGpsPoiSearch;
    boolean mHasEditSunRowPermission;
    private IWorkSheetRowCommentView mIWorkSheetRowCommentView;
    private int mIndex;
    boolean mIntoCommentActivity;
    private boolean mIsAddRecord;
    boolean mIsAddSingleRelevance;
    boolean mIsAddSunRelevance;
    private boolean mIsAutoSubmit;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsConfirmInputClick;
    private boolean mIsDownClick;
    private boolean mIsEditMode;
    private boolean mIsEditRow;
    private boolean mIsFirstScan;
    private boolean mIsKeyBordExpend;
    private boolean mIsOcrBlackMode;
    boolean mIsParentFromWorkFlow;
    private boolean mIsUpClick;
    ImageView mIvLastRow;
    ImageView mIvMore;
    ImageView mIvNextRow;
    ImageView mIvOcr;
    private String mLastCityId;
    private LinearLayoutManager mLayoutManager;
    View mLineTop;
    LinearLayout mLlCreateBottom;
    LinearLayout mLlFiveRelevance;
    LinearLayout mLlFourRelevance;
    LinearLayout mLlNextRowAction;
    LinearLayout mLlOneRelevance;
    LinearLayout mLlRelevanceMore;
    LinearLayout mLlRelevanceRow;
    LinearLayout mLlRightAction;
    LinearLayout mLlThreeRelevance;
    LinearLayout mLlTwoRelevance;
    public WorksheetRecordListEntity mLongClickEntity;
    private String mLongClickRowId;
    private WorkSheetDetail mLongClickWorkSheetDetail;
    private WorkSheetView mLongClickWorkSheetView;
    String mMasterControlId;
    AddRowMasterRecord mMasterRecord;
    String mMasterRowId;
    private boolean mNeedCheckLoaded;
    boolean mNeedCheckSunRowLock;
    private boolean mNeedShowCreateBtn;
    boolean mNeedUploadSunRelevance;
    private boolean mNextRowClick;
    ArrayList<String> mNextRowIds;
    private LinearLayout mOutCreateBottom;
    private RelativeLayout mOutRlInputActionBar;
    private WorksheetTemplateControl mParentSunRowControl;
    String mProjectId;
    private String mProvince;
    private String mProvinceId;
    private String mQueryReasonControlId;
    ArrayList<WorksheetRecordListEntity> mRecordListEntities;
    RecyclerView mRecyclerViewCreate;
    RefreshLayout mRefreshLayout;
    private WorksheetTemplateControl mRelevanceRowControl;
    String mRelevanceSourceControlId;
    private WorksheetTemplateEntity mRelevanceTemplate;
    String mRelevanceWorkSheetId;
    public String mRemarkString;
    public String mReverseRelevanceRowId;
    RelativeLayout mRlCommentNum;
    RelativeLayout mRlRoot;
    private RowDetailData mRowDetailData;
    String mRowId;
    private WorksheetTemplateControl mSectionControl;
    private SelectDepartmentDialogFragment mSelectDepart;
    String mSharedUrl;
    public boolean mShowContinueCreate;
    private ArrayList<WorksheetTemplateControl> mShowRelevanceControls;
    String mSourceId;
    String mSourceWorkSheetId;
    WorksheetTemplateControl mStageViewGroupControl;
    private SummaryRole mSummaryRole;
    String mSunRelevanceControlName;
    private ArrayList<WorkSheetDetail> mSunRowDetails;
    String mSunRowId;
    String mSunRowTitle;
    private boolean mThumDraging;
    private Calendar mTimeCalendar;
    private WorksheetTemplateControl mTitleControl;
    private String mTitleStr;
    String[] mTitles;
    Toolbar mToolbar;
    TextView mTvCommentNum;
    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    TextView mTvFiveEntityName;
    TextView mTvFiveNum;
    TextView mTvFourEntityName;
    TextView mTvFourNum;
    TextView mTvOneEntityName;
    TextView mTvOneNum;
    TextView mTvRelevanceMore;
    DrawableBoundsTextView mTvSaveDraft;
    TextView mTvThreeEntityName;
    TextView mTvThreeNum;
    TextView mTvTwoEntityName;
    TextView mTvTwoNum;
    private String mUnHandledBtnEventBusId;
    private EditText mUpdateEditView;
    private String mUploadingControlId;
    boolean mUseLastContent;
    private boolean mWorkFlowEventHnadled;
    boolean mWorkFlowFinish;
    WorkSheetDetail mWorkSheetDetail;
    WorkSheetDetail mWorkSheetDetailCache;
    String mWorkSheetId;
    private IWorkSheetLogView mWorkSheetLogView;
    private List<WorkSheetQuery> mWorkSheetQueries;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    WorkSheetView mWorkSheetView;
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    private boolean move;
    private SelectFileV4Fragment selectFragment;
    Unbinder unbinder;
    /**
     * Starts at -1, so no sub-row counts as being updated until a position is set.
     */
    int mUpdateSunRowPosition = -1;
    boolean mNeedHandleCreateSetting = false;
    int mUseLastContentType = 3;
    /**
     * Starts as an empty string instead of null.
     */
    private String mSectionId = "";
    /**
     * Keyed by string id, with a list of strings per key.
     */
    private Map<String, List<String>> mSunControlOtherRelevanceMap = new HashMap<>();
    /**
     * Minute-precision date-time format; second precision and time-only formats follow.
     */
    private SimpleDateFormat mSdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mSdfHDMSDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mSdfTimeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Both calendars hold the time at which the fragment object was created until they are set.
     */
    private Calendar mStartCalendar = Calendar.getInstance();
    private Calendar mEndCalendar = Calendar.getInstance();
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();
    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>();
    private boolean mIsFirstIntoComment = true;
    /**
     * LinkedHashMap keeps insertion order, so iterating it returns error messages in the order
     * they were added.
     */
    private LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();
    /**
     * Also a LinkedHashMap, so lock flags come back in insertion order.
     */
    private LinkedHashMap<String, Boolean> mLockRowHasMap = new LinkedHashMap<>();
    private ArrayList<String> mPiliangRowIds = new ArrayList<>();
    private ArrayList<String> mGetQeeryValue = new ArrayList<>();
    /**
     * A HashMap, so a second put for the same key replaces the earlier control.
     */
    private HashMap<String, WorksheetTemplateControl> mControlAddOptionMap = new HashMap<>();
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    private ArrayList<CountryCode> mCountryCodes = new ArrayList<>();
    private boolean isFirstHandleRelevanceControl = true;
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();
    /**
     * A random UUID per instance, so each fragment has its own id that no other instance shares.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * A separate random id per instance for batch sub-row additions, distinct from mEventBusId.
     */
    private String mAddSunRowBatchEventId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    private boolean mIsSingleRelevance = true;
    private ArrayList<Integer> mIndexs = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>();
    /**
     * Scan input and OCR image indexes both start at 0.
     */
    private int mScanInputIndex = 0;
    private ArrayList<String> mHandleDefaultIds = new ArrayList<>();
    private List<WorkSheetControlRule> mWorkSheetControlRules = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();
    /**
     * Controls hidden by rules; the default-location listener fills these before the visible ones.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();
    private int mOcrImageIndex = 0;
}
