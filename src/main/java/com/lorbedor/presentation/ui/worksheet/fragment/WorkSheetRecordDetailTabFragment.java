/*
 * Shows one worksheet record as a collapsing header (cover banner, title, owner, lock notice,
 * custom buttons, comment count) above a TabLayout and ViewPager. Page 0 is always the detail
 * fragment handed in through setDetailFragment, so that call must come before any row is rendered;
 * section pages, relevance-list pages and an optional workflow page follow it. initData asks the
 * injected presenter for worksheet info or workflow detail, renderWorkSheetDetail then fetches the
 * row, and renderDetail patches control permissions, redraws the header and builds or refreshes
 * the tabs through handleRelevanceControls. updateRelevanceControls later removes or reinserts
 * pages as visibility rules change, reusing fragments kept in mRelevanceFragments and
 * mSectionFragments. EventBus subscribers, registered in initInjector and unregistered in
 * onDestroy, keep counts, owner, lock state and title in step, filtered by row id or by this
 * instance's random mEventBusId.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.AppBarStateChangeListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.WorkSheetDetailScrollViewPager;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.ControlEvent;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.NewWorkSheetRowListPageAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.RowCoverBannerAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.customview.CustomToastManager;
import com.lorbedor.presentation.ui.worksheet.event.EventAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseAddOrUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventNewWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventRowLockChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveControlRulesToWorkSheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowUndoCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordeDetailTabView;
import com.lorbedor.presentation.util.app.InsetsHelper;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.FileUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.transformer.ScaleInTransformer;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

public class WorkSheetRecordDetailTabFragment extends BaseFragmentV2 implements IWorkSheetRecordeDetailTabView {

    /**
     * Number of custom buttons drawn inline in the header. renderBtns shows the rest behind a
     * "more" entry whose badge reads size minus this value, and the more-click handler skips this
     * many before opening the list activity. Example: 5 buttons give 2 inline buttons and a badge
     * of "3".
     */
    private static final int MAX_BTN_SHOW_SIZE = 2;
    /**
     * Filled in setView from WeakDataHolder under a key built from the worksheet id; null when
     * nothing of type WorksheetRecordListEntity is stored there.
     */
    public WorksheetRecordListEntity mLongClickEntity;
    /**
     * This and the public fields that follow are passed unchanged into every section fragment
     * built by addsectionFragment; mWorkflowFormProperties is also used by renderDetail and by the
     * workflow detail request.
     */
    public String mReverseRelevanceRowId;
    public String mBtnId;
    public int mAutoCount;
    public String mRemarkString;
    public boolean mShowContinueCreate;
    public WorkSheetRowBtn mWorkSheetRowBtn;
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    /**
     * Fallback source of the view id in getWorkSheetViewId and the value of viewId in the
     * comment-screen ids; may be null, in which case an empty view id is used.
     */
    WorkSheetView mWorkSheetView;
    /**
     * Set in setView from WeakDataHolder with its control list swapped for clones, replaced by the
     * template in renderWorkSheetDetail, and its mControls overwritten by updateRelevanceControls
     * when no row data exists.
     */
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mSourceId;
    String mAppId;
    String mWorkSheetId;
    String mRowId;
    String mProjectId;
    String mInstanceId;
    String mWorkId;
    /**
     * Latest worksheet metadata; renderWorkSheetDetail stores the same object into
     * mWorkSheetDetailCache, which initData passes to the presenter in every mode except 6.
     */
    WorkSheetDetail mWorkSheetDetail;
    WorkSheetDetail mWorkSheetDetailCache;
    String mRelevanceWorkSheetId;
    String mRelevanceSourceControlId;
    String mSunRowId;
    String mSunRowTitle;
    String mMasterRowId;
    String mMasterControlId;
    String mSharedUrl;
    long mCalendarTimeInMillis;
    String mDiscussionId;
    boolean isFromHistoryList;
    boolean mIntoCommentActivity;
    boolean mCanScrollToNextRow;
    /**
     * Passed through to section fragments; false unless something sets it before they are built.
     */
    boolean mNeedHandleCreateSetting = false;
    /**
     * Passed through to section fragments; -1 until something sets another value.
     */
    int mUpdateSunRowPosition = -1;
    WorksheetTemplateControl mStageViewGroupControl;
    @Inject
    IWorkSheetRecordTabPresenter mPresenter;
    Unbinder unbinder;
    /**
     * Passed to getRowById, to checkRowIsViewData and to each section fragment; starts at 1.
     */
    int mGetType = 1;
    String mSourceWorkSheetId;
    /**
     * Next-row ids; the next-row bar can only show when this is non-null and mCanScrollToNextRow
     * is true.
     */
    ArrayList<String> mNextRowIds;
    /**
     * Mode of the screen: setView turns it into exactly one of the boolean flags for values 1 to
     * 7, isUpdateRow returns it, and parseFiledPermission and several utility checks receive it.
     */
    int mSheetRecordType;
    Class mClass;

    boolean mWorkFlowFinish;
    boolean mIsParentFromWorkFlow;
    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView and released
     * by unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.tab_bind_activity)
    TabLayout mTabLayout;
    @BindView(R.id.view_page_row_detail)
    WorkSheetDetailScrollViewPager mViewPager;
    @BindView(R.id.tv_work_sheet)
    DrawableBoundsTextView mTvWorkSheet;
    @BindView(R.id.tv_add_record)
    DrawableBoundsTextView mTvAddRecord;
    @BindView(R.id.tv_row_title)
    TextView mTvRowTitle;
    @BindView(R.id.tv_count_comment)
    TextView mTvCommentNum;
    @BindView(R.id.tv_count_comment_Positivenumber)
    TextView mTvNegativeNumber;
    @BindView(R.id.iv_qrcode)
    ImageView mIvBarCode;
    ImageView mIvQrCode;
    ImageView mIvMore;
    @BindView(R.id.iv_mask_decrypt)
    ImageView mIvMaskDecrypt;
    @BindView(R.id.ll_app_bar_view)
    LinearLayout mLlAppBarHideView;
    @BindView(R.id.btn_list_Container)
    LinearLayout mLlBtnContainer;
    @BindView(R.id.btn_list)
    LinearLayout mLlBtnList;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.ll_next_row_action)
    LinearLayout mLlNextRowAction;
    @BindView(R.id.iv_line_top)
    View mLineTop;
    @BindView(R.id.tab_divider)
    View mTabDivider;
    @BindView(R.id.iv_row_right)
    ImageView mIvNextRow;
    @BindView(R.id.iv_owner)
    LinearLayout mLlOwner;
    @BindView(R.id.tv_btn_more_num)
    TextView mTvBtnMoreNum;
    @BindView(R.id.ll_btn_more)
    LinearLayout mLlBtnMore;
    @BindView(R.id.ll_lock)
    LinearLayout mLlLock;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_row_lock_content)
    TextView mTvLockContent;
    @BindView(R.id.tv_owner)
    TextView mTvOwner;
    @BindView(R.id.tv_owner_title)
    TextView mTvOwnerTitle;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.ll_right_action)
    LinearLayout mLlRightAction;
    @BindView(R.id.iv_code_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_resolve_input_box)
    ImageView mIvOcr;
    @BindView(R.id.iv_copy_board)
    ImageView mIvCopyBoard;
    @BindView(R.id.rl_qrcode)
    RelativeLayout mRlQrcode;
    @BindView(R.id.rl_count_comment)
    RelativeLayout mRlCommentNum;
    @BindView(R.id.tb_worksheet_report)
    Toolbar toolBar2;
    @BindView(R.id.ll_create_bottom)
    LinearLayout mLlCreateBottom;
    @BindView(R.id.tv_save_draft_row)
    DrawableBoundsTextView mTvSaveDraft;
    @BindView(R.id.tv_confirm_input)
    TextView mTvConfirmInput;
    @BindView(R.id.tv_create_worksheet_row)
    TextView mTvCreateWorksheetRow;
    @BindView(R.id.tv_create_worksheet_row_thennext)
    TextView mTvCreateWorksheetRowThenNext;
    @BindView(R.id.ll_input_bottom)
    LinearLayout mLlQuickInputBar;
    @BindView(R.id.rl_input_action_bar)
    RelativeLayout mRlInputActionBar;
    @BindView(R.id.rl_input_down)
    RelativeLayout mRlInputDown;
    @BindView(R.id.rl_input_up)
    RelativeLayout mRlInputUp;
    @BindView(R.id.iv_input_down)
    ImageView mIvInputDown;
    @BindView(R.id.iv_input_up)
    ImageView mIvInputUp;
    @BindView(R.id.ll_bottom_action)
    LinearLayout mLlBottomAction;
    @BindView(R.id.tv_piliang_tips)
    TextView mTvPiliangTips;

    boolean mNeedCheckSunRowLock;
    boolean mUseLastContent;
    int mUseLastContentType = 3;
    /**
     * mHasEditSunRowPermission lets renderDetail grant full edit rights when the worksheet is not
     * the normal type.
     */
    boolean mIsAddSingleRelevance, mIsAddSunRelevance, mNeedUploadSunRelevance = false, mHasEditSunRowPermission;
    AddRowMasterRecord mMasterRecord;
    /**
     * Comment count shown in the header: set by renderCommentCount, incremented by
     * onCommentAddSuccess and replaced by onEventRowCommentDeleted.
     */
    private int mTopicCount;
    private NewWorkSheetRowListPageAdapter mTabPageAdapter;
    /**
     * The main detail page; renderFragmentsAndRefresh always puts it at index 0 of mFragments, and
     * many methods call it without a null check.
     */
    private WorkSheetRecordDetailFragment mWorkSheetRecordDetailView;
    private RowWokFlowListFragment mWorkFlowFragment;
    /**
     * mFragments is the live page list that backs the adapter and the tabs, with tab index equal
     * to page index. mRelevanceFragments and mSectionFragments keep every page ever created in the
     * last rebuild, even after updateRelevanceControls removes it from mFragments, so
     * getOriFragmentByControlId can find and reinsert it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<Fragment> mRelevanceFragments = new ArrayList<>();
    private ArrayList<Fragment> mSectionFragments = new ArrayList<>();

    private boolean mCanScrollViewPager = true;
    /**
     * Last state reported by the app bar listener; null until the first callback, and it decides
     * the toolbar colors and whether the activity title is blanked.
     */
    private AppBarStateChangeListener.State mAppBarState;
    private AppDetailData mAppDetailData;
    private boolean mIsAddRecord;
    private boolean mIsFromBin;
    private boolean mIsEditRow;
    private boolean mIsFromWorkFlow;
    private boolean mIsFromDraft;
    private boolean mIsMarkShow;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    /**
     * True while the soft keyboard is judged open by the global layout listener (estimated height
     * above 200 px); while true the header actions, next-row bar and bottom bars stay hidden.
     */
    private boolean mIsKeyBordExpend;
    /**
     * Set by checkRecordDetailTabShow; when true page 0 is hidden and onPageSelected redirects any
     * selection of it to page 1.
     */
    private boolean mAllDetailControlsHide;
    /**
     * Cleared by goToCommentActivity so renderDetail opens the comment screen automatically only
     * on the first render.
     */
    private boolean mIsFirstIntoComment = true;
    //用以记录当前选择的tab的情况。
    private int mSelectPage;
    /**
     * When non-empty it replaces the row title in the header, see refreshHeaderTitleShow.
     */
    private String mWorkFlowTitle;
    private Company mCurrentCompany;
    private List<Contact> mSubUsers = new ArrayList<>();
    /**
     * Relevance controls collected and sorted by handleRelevanceControls; the list object is
     * cleared and refilled in place, and the app bar listener shows the tab divider only when it
     * is non-empty.
     */
    private List<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();
    private List<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();
    private WorksheetTemplateControl mTitleControl;
    /**
     * Random id for this instance; contact-selection and button-list events are handled only when
     * they carry this id, so several open record screens don't react to each other's results.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    /**
     * Set by refreshRelevanceCount; after the next row fetch, handleRelevanceControls reloads the
     * relevance page whose control's mDataSource equals this id.
     */
    private String mChangeRelevanceId;
    private CustomToastManager mMnager;
    private List<WorkSheetControlRule> mWorkSheetRules;
    private String mAddTitle;
    private ArrayList<String> mPiliangRowIds;
    /**
     * Relevance controls that survive the ruleHide and view-permission filter in
     * updateRelevanceControls; refreshFragmentPermission looks controls up here.
     */
    private ArrayList<WorksheetTemplateControl> mShowRelevanceControls = new ArrayList<>();
    private ArrayList<WorkSheetRowBtn> mBtnList;
    /**
     * The row control whose id equals the worksheet's cover id; set by firstHandleBannerShow and
     * tested by hasCoverControl and refreshBannerShow.
     */
    private WorksheetTemplateControl coverControl;
    /**
     * Cover images and videos parsed from coverControl's value; hasCover means this list is
     * non-null and non-empty.
     */
    private List<AttachmentUploadInfo> mBannerImages = new ArrayList<>();
    private RowCoverBannerAdapter mBannerAdapter;
    private boolean mIsUploading;
    private RowDetailData mRowDetailData;

    /**
     * Becomes true in onCreateView; blocks guarded by !isInitView && !isRefresh then leave tab
     * visibility to the last lines of updateRelevanceControls.
     */
    private boolean isInitView = false;

    /**
     * Set by getRefreshRowByID and cleared at the end of updateRelevanceControls, keeping the tab
     * strip hidden while a refreshed row is rebuilt.
     */
    private boolean isRefresh = false;


    /**
     * Returns the live list, not a copy; its contents change on every handleRelevanceControls
     * call.
     */
    public List<WorksheetTemplateControl> getRelevanceControls() {
        return mRelevanceControls;
    }


    @Override
    protected void initInjector() {
        // Bundler.inject runs first so the injected fields are set before Dagger supplies
        // mPresenter; registration here is paired with the unregister in onDestroy, so
        // subscriptions outlive onDestroyView.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);

        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The toolbar is handed to whichever of the two known host activities holds this fragment;
        // any other host gets none.
        if (mActivity instanceof WorkSheetRecordDetailFragmentActivity) {
            ((WorkSheetRecordDetailFragmentActivity) mActivity).setToolBar(toolBar2);
        } else if (mActivity instanceof WorkflowDetailActivity) {
            ((WorkflowDetailActivity) mActivity).setToolBar(toolBar2);
        }

        // Values outside 1 to 7 leave every flag false; isAddRecord later treats 1, 5 and 6 alike.
        switch (mSheetRecordType) {
            case 1:
                mIsAddRecord = true;
                break;
            case 2:
                mIsEditRow = true;
                break;
            case 3:
                mIsFromBin = true;
                break;
            case 4:
                mIsFromWorkFlow = true;
                break;
            case 5:
                mIsBtnAddRow = true;
                break;
            case 6:
                mIsBtnEditRow = true;
                break;
            case 7:
                mIsFromDraft = true;
                break;
            default:
                break;
        }
        // Objects shared through WeakDataHolder by whoever opened the screen, keyed by a fixed
        // prefix plus the worksheet id or app id; any of them may be missing, and each is used
        // only when it has the expected type.
        Object fragmentActivityFragment = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
        Object fragmentActivityFragmentDeatil = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId);
        Object fragmentActivityFragmentDeatilCache = WeakDataHolder.getInstance().getData(WeakDataKey.WorkSheetDetailCache + mWorkSheetId);
        Object fragmentActivityFragmentLongClickEntity = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityLongClickEntity" + mWorkSheetId);
        Object fragmentActivityFragmentAppDetailData = WeakDataHolder.getInstance().getData("AppDetailData" + mAppId);
        Object fragmentActivityFragmentPiliangData = WeakDataHolder.getInstance().getData(WeakDataHolder.PiliangRowKey);


        try {
            // A List stored under the template key is treated like a missing template.
            if (fragmentActivityFragment instanceof List) {
                mWorksheetTemplateEntity = null;
            } else if (fragmentActivityFragment != null && fragmentActivityFragment instanceof WorksheetTemplateEntity) {
                // The entity's mControls is replaced by a new list of templateControl.clone()
                // results, so later edits here act on those clones rather than on the objects
                // first stored in the list.
                mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
                try {
                    ArrayList<WorksheetTemplateControl> templateControlArrayList = new ArrayList<>();
                    for (WorksheetTemplateControl templateControl : mWorksheetTemplateEntity.mControls) {
                        templateControlArrayList.add(templateControl.clone());
                    }
                    mWorksheetTemplateEntity.mControls = templateControlArrayList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mWorksheetTemplateEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fragmentActivityFragmentDeatil != null) {
                if (fragmentActivityFragmentDeatil instanceof WorkSheetDetail) {
                    mWorkSheetDetail = (WorkSheetDetail) fragmentActivityFragmentDeatil;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fragmentActivityFragmentDeatilCache != null) {
                if (fragmentActivityFragmentDeatilCache instanceof WorkSheetDetail) {
                    mWorkSheetDetailCache = (WorkSheetDetail) fragmentActivityFragmentDeatilCache;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fragmentActivityFragmentLongClickEntity != null) {
                if (fragmentActivityFragmentLongClickEntity instanceof WorksheetRecordListEntity) {
                    mLongClickEntity = (WorksheetRecordListEntity) fragmentActivityFragmentLongClickEntity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fragmentActivityFragmentAppDetailData != null) {
                if (fragmentActivityFragmentAppDetailData instanceof AppDetailData) {
                    mAppDetailData = (AppDetailData) fragmentActivityFragmentAppDetailData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fragmentActivityFragmentPiliangData != null) {
                // The stored object is cast unchecked; if it is not an ArrayList the
                // ClassCastException is caught and mPiliangRowIds stays as it was.
                mPiliangRowIds = (ArrayList<String>) fragmentActivityFragmentPiliangData;
                if (mPiliangRowIds == null) {
                    mPiliangRowIds = new ArrayList<>();
                }
                // The batch hint shows only in mode 6 and only when more than one row id is
                // stored.
                if (mIsBtnEditRow && mPiliangRowIds.size() > 1) {
                    mTvPiliangTips.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter wraps the mBannerImages list object present now; firstHandleBannerShow later
        // assigns a new list to the field and hands it to the banner through setDatas.
        mBannerAdapter = new RowCoverBannerAdapter(mBannerImages);
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(mBannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setPageTransformer(new ScaleInTransformer());
        initClick();
        // isAddRecord covers modes 1, 5 and 6, and draft mode hides the header too.
        if (isAddRecord() || mIsFromDraft) {
            //如果为创建记录则隐藏掉标签头部
            mLlAppBarHideView.setVisibility(View.GONE);
        }

    }

    /**
     * The bar shows only when next-row scrolling is enabled with ids present, the keyboard is
     * closed, and either page 0 is selected or the current page is a
     * WorkSheetRecordDetailFragment. Example: on a relevance page with the keyboard closed,
     * mSelectPage is non-zero and the page is not a detail fragment, so the bar hides.
     */
    private void refreshNextRowShow() {
        if (mCanScrollToNextRow && mNextRowIds != null) {
            mLlNextRowAction.setVisibility(View.VISIBLE);
            if (mSelectPage != 0 && (mFragments == null || mFragments.size() <= 0
                    || !(mFragments.get(mViewPager.getCurrentItem()) instanceof WorkSheetRecordDetailFragment))
                    || mIsKeyBordExpend) {
                mLlNextRowAction.setVisibility(View.GONE);
            } else {
                mLlNextRowAction.setVisibility(View.VISIBLE);
            }
        } else {
            mLlNextRowAction.setVisibility(View.GONE);
        }
    }

    /**
     * Title priority: a sub-row title, then the add title in add modes, then the formatted title
     * control value or "unnamed". When the header row is visible and the app bar is expanded the
     * activity title is blanked, leaving the header's own title as the shown one; exceptions, for
     * example when no activity is attached, are swallowed.
     */
    private void refreshRowTitle() {
        try {
            if (!TextUtils.isEmpty(mSunRowTitle)) {
                //如果为子表则显示子任务的名称
                getActivity().setTitle(mSunRowTitle);
            } else {
                if (isAddRecord()) {
                    getActivity().setTitle(mAddTitle);
                } else {
                    if (mTitleControl != null) {

                        String value = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                        getActivity().setTitle(value);
                    }
                }
                if (mLlAppBarHideView.getVisibility() == View.VISIBLE && mAppBarState == AppBarStateChangeListener.State.EXPANDED) {
                    getActivity().setTitle("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initClick() {
        // Banner taps open the image preview with every item the adapter holds, starting at the
        // tapped one.
        mBannerAdapter.setOnBannerListener(new OnBannerListener<AttachmentUploadInfo>() {

            @Override
            public void OnBannerClick(AttachmentUploadInfo data, int position) {
                //点击图片进入预览图片页面
                PreviewUtil.previewNormalImages(getActivity(), mBannerAdapter.getDatas(), data);
            }
        });
        RxViewUtil.clicks(mIvMaskDecrypt).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Marking the title control as decrypted makes refreshHeaderTitleShow hide this
                // icon and format the title without masking.
                if (mTitleControl != null) {
                    mTitleControl.setMaskDecrtypt(true);
                    refreshHeaderTitleShow(true);
                }
            }
        });
        RxViewUtil.clicks(mIvNextRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Moving to the next row is refused while the main page is in edit mode, so
                // unsaved edits are not dropped silently.
                if (mWorkSheetRecordDetailView != null && mWorkSheetRecordDetailView.isEditMode()) {
                    showMsg(R.string.save_or_give_up_into_next_row);
                    return;
                }
                onNextRowClick();
            }
        });
        // Runs only if setDetailFragment was called before setView; otherwise the button bar is
        // not handed to the detail page here.
        if (mWorkSheetRecordDetailView != null) {
            mWorkSheetRecordDetailView.setBtnListView(mLlBtnList);
        }

        // On COLLAPSED and EXPANDED the title is recomputed, swipe-to-refresh of a workflow host
        // is disabled when collapsed and enabled when expanded, and the tab divider shows only
        // when relevance controls exist. IDLE blanks every title while the bar moves. The toolbar
        // is recolored after each state change.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {

                mAppBarState = state;
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //CLOSE
                    refreshRowTitle();
                    try {
                        if (getActivity() instanceof WorkflowDetailActivity) {
                            ((WorkflowDetailActivity) getActivity()).getmSwipeRefresh().setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mRelevanceControls == null || mRelevanceControls.isEmpty()) {
                        mAppBar.setElevation(0);
                        mTabDivider.setVisibility(View.GONE);
                    } else {
                        mAppBar.setElevation(0);
                        mTabDivider.setVisibility(View.VISIBLE);
                    }

                } else if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //OPEN
                    refreshRowTitle();
                    try {
                        if (getActivity() instanceof WorkflowDetailActivity) {
                            ((WorkflowDetailActivity) getActivity()).getmSwipeRefresh().setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mAppBar.setElevation(0);
                    if (mRelevanceControls == null || mRelevanceControls.isEmpty()) {
                        mTabDivider.setVisibility(View.GONE);
                    } else {
                        mTabDivider.setVisibility(View.VISIBLE);
                    }
                } else if (state == AppBarStateChangeListener.State.IDLE) {
                    //中间状态
                    getActivity().setTitle("");
                    mToolbarLayout.setTitle("");
                    toolBar2.setTitle("");
                }
                refreshToolBarStateBackColor();
            }

            @Override
            public void onOffsetChanged(int height) {

            }

        });

        RxViewUtil.clicks(mTvWorkSheet).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mWorkSheetRecordDetailView != null) {
                    mWorkSheetRecordDetailView.onBackWorkSheetClick();
                }
            }
        });

        RxViewUtil.clicks(mRlCommentNum).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToCommentActivity();
            }
        });

        RxViewUtil.clicks(mLlOwner).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The sheet opens only outside the recycle bin mode and when the row is not locked
                // by the API or by a rule, and only if there is something to offer: a change-owner
                // permission or a real owner account (contact id other than "user-undefined").
                if (!mIsFromBin && (hasChangeOwnerPermission() || (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")))
                        && (mWorkSheetRecordDetailView == null || (!mWorkSheetRecordDetailView.isApiLockRow() && !mWorkSheetRecordDetailView.isLockRow()))) {
                    BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
                    if (!mIsFromBin && hasChangeOwnerPermission()) {
                        // Menu item ids are the string resource ids themselves, which the switch
                        // below matches on.
                        builder.sheet(R.string.change_owner, R.string.change_owner);
                    }
                    if (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")) {
                        builder.sheet(R.string.look_personal_detail, R.string.look_personal_detail);
                    }
                    builder.title(mRowDetailData.ownerAccount.fullName).listener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.string.change_owner:
                                    ArrayList<Contact> list = new ArrayList<Contact>();
                                    list.add(mRowDetailData.ownerAccount);
                                    // The current owner is excluded from the picker; the selection
                                    // returns as a ContactSelectResultEvent tagged with
                                    // WorkSheetRecordDetailFragment.class and mEventBusId and is
                                    // handled by onContactSelectResultEvent.
                                    Bundler.addressBookSelectActivity(21, WorkSheetRecordDetailFragment.class, mEventBusId).mShieldContactList(list).mAppId(mAppId).start(getActivity());
                                    break;
                                case R.string.look_personal_detail:
                                    Bundler.contactDetailActivity(mRowDetailData.ownerAccount.contactId).start(getActivity());
                                    break;
                            }
                            // Returning false leaves the click to the default handling of the
                            // bottom sheet.
                            return false;
                        }
                    }).show();
                }
            }
        });

        RxViewUtil.clicks(mLlBtnMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // distinct drops entries equal to earlier ones before the first two are skipped;
                // with 5 distinct buttons, buttons 3 to 5 go to the list activity, whose taps come
                // back as EventNewWorkSheetBtnClick.
                if (mBtnList != null && mBtnList.size() > MAX_BTN_SHOW_SIZE) {
                    try {
                        Observable.from(mBtnList)
                                .distinct()
                                .skip(MAX_BTN_SHOW_SIZE)
                                .toList()
                                .subscribe(new Action1<List<WorkSheetRowBtn>>() {
                                    @Override
                                    public void call(List<WorkSheetRowBtn> workSheetRowBtns) {
                                        Bundler.newWorkSheetBtnListActivity((ArrayList) workSheetRowBtns, mEventBusId).enterAnimRes(R.anim.window_enter_from_bottom).exitAnimRes(R.anim.window_exit_to_bottom).start(getActivity());
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Three styles: blue when the main page is editing an existing row, dark when the host
     * activity reports OCR black mode, and otherwise a default style that depends on whether cover
     * images exist and on the app bar state. Any exception, for example before the detail page is
     * set, leaves the colors unchanged.
     */
    public void refreshToolBarStateBackColor() {
        try {
            if (mWorkSheetRecordDetailView.isEditMode() && !isAddRecord()) {
                toolBar2.setBackgroundColor(res().getColor(R.color.blue_lorbedor));
                toolBar2.getNavigationIcon().setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                toolBar2.setTitleTextColor(Color.WHITE);
                StatusBarUtils.setColor(getActivity(), res().getColor(R.color.blue_lorbedor));
                mToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            } else if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity && ((WorkSheetRecordDetailFragmentActivity) getActivity()).isOcrBlackMode()) {
                toolBar2.setBackgroundColor(res().getColor(R.color.text_main));
                toolBar2.getNavigationIcon().setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                toolBar2.setTitleTextColor(Color.WHITE);
                toolBar2.setSubtitleTextColor(Color.WHITE);
                StatusBarUtils.setColor(getActivity(), res().getColor(R.color.text_main));
                mToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            } else {
                mToolbarLayout.setCollapsedTitleTextColor(res().getColor(R.color.text_main));
                // With cover images the status bar turns transparent so the banner can show
                // beneath it; without them it takes the default toolbar color.
                if (mBannerImages == null || mBannerImages.size() <= 0) {
                    StatusBarUtils.setColor(getActivity(), res().getColor(R.color.toolbar_default));
                } else {
                    getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                // With a cover, a collapsed bar gets a transparent background and default-colored
                // icons, while an expanded or idle bar gets a translucent dark background and
                // white icons over the image; without a cover nothing in these branches changes.
                if (mAppBarState == AppBarStateChangeListener.State.COLLAPSED) {
                    if (hasCover()) {
                        toolBar2.setBackgroundColor(res().getColor(R.color.transparent));
                        toolBar2.getNavigationIcon().setColorFilter(res().getColor(R.color.toolbar_control_default), PorterDuff.Mode.SRC_ATOP);

                        // Menu icons are tinted in a posted task, after pending toolbar updates;
                        // mutate gives each icon its own drawable state so the tint does not
                        // spread to other users of the same drawable.
                        toolBar2.post(new Runnable() {
                            @Override
                            public void run() {
                                Menu menu = toolBar2.getMenu();
                                for (int i = 0; i < menu.size(); i++) {
                                    MenuItem item = menu.getItem(i);
                                    Drawable icon = item.getIcon();
                                    if (icon != null) {
                                        icon.mutate();
                                        icon.setColorFilter(res().getColor(R.color.toolbar_control_default), PorterDuff.Mode.SRC_ATOP);
                                    }
                                }
                            }
                        });

                    }
                } else if (mAppBarState == AppBarStateChangeListener.State.EXPANDED) {
                    if (hasCover()) {
                        toolBar2.setBackgroundColor(res().getColor(R.color.black_alpha15));
                        toolBar2.getNavigationIcon().setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        toolBar2.post(new Runnable() {
                            @Override
                            public void run() {
                                Menu menu = toolBar2.getMenu();
                                for (int i = 0; i < menu.size(); i++) {
                                    MenuItem item = menu.getItem(i);
                                    Drawable icon = item.getIcon();
                                    if (icon != null) {
                                        icon.mutate();
                                        icon.setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                    }
                                }
                            }
                        });
                    }
                } else if (mAppBarState == AppBarStateChangeListener.State.IDLE) {
                    if (hasCover()) {
                        toolBar2.setBackgroundColor(res().getColor(R.color.black_alpha15));
                        toolBar2.getNavigationIcon().setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        toolBar2.post(new Runnable() {
                            @Override
                            public void run() {
                                Menu menu = toolBar2.getMenu();
                                for (int i = 0; i < menu.size(); i++) {
                                    MenuItem item = menu.getItem(i);
                                    Drawable icon = item.getIcon();
                                    if (icon != null) {
                                        icon.mutate();
                                        icon.setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next-row navigation is delegated to the listener given through
     * setOnRecordDetailActionListener; without one the tap does nothing.
     */
    public void onNextRowClick() {
        if (onRecordDetailActionListener != null) {
            onRecordDetailActionListener.onNextRowClick();
        }
    }

    /**
     * Nothing opens until row data exists. The launch carries the formatted title, the app, view,
     * sheet and record ids as JSON, whether comments and logs are open for the current view, and
     * member data from the row's controls; clearing mIsFirstIntoComment stops renderDetail from
     * opening it again.
     */
    private void goToCommentActivity() {
        if (mRowDetailData == null) {
            return;
        }
        String controlValue = "";
        if (mTitleControl != null) {
            controlValue = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
        }
        WorkSheetModularIds modularIds = new WorkSheetModularIds();
        modularIds.appId = mAppId;
        modularIds.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        modularIds.sheetId = mWorkSheetId;
        modularIds.recordId = mRowId;
        Bundler.workSheetCommentFileActivity(mWorkSheetId, mRowId, controlValue, WorkSheetRecordDetailFragment.class, mRowDetailData.titleName
                , false, mRowDetailData.titleName, new Gson().toJson(modularIds)
                , WorkSheetControlUtils.isRowCommentOpen(mWorkSheetDetail, getWorkSheetViewId()), WorkSheetControlUtils.isRowLogOpen(mWorkSheetDetail, getWorkSheetViewId()),
                mIntoCommentActivity)
                .mMemberJson(WorkSheetControlUtils.getAllMemberJson(mRowDetailData.receiveControls))
                .mProjectId(getProjectId())
                .mViewId(mWorkSheetView != null ? getWorkSheetViewId() : "")
                .mFileUploadGroupParam(new FileUploadGroupParam(mAppId, mWorkSheetId, getProjectId()))
                .mInstanceId(mInstanceId)
                .mWorkId(mWorkId)
                .mAppId(mAppId)
                .start(getActivity());
        mIsFirstIntoComment = false;
    }

    /**
     * Prefers the worksheet detail's project id, falls back to the row's, and returns an empty
     * string when neither exists.
     */
    public String getProjectId() {
        String projectId = "";
        try {
            if (mWorkSheetDetail != null) {
                projectId = mWorkSheetDetail.mProjectId;
            } else if (mRowDetailData != null) {
                projectId = mRowDetailData.mProjectId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return projectId;
    }


    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Only results sent for this screen's request match: the class tag and mEventBusId must
        // both agree.
        if (WorkSheetRecordDetailFragment.class.equals(event.mClass)
                && TextUtils.equals(mEventBusId, event.mId)) {
            mWorkSheetRecordDetailView.updateNewRowOwner(mWorkSheetId, mRowId, event.getSingleSelectedContact(),
                    mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId);
        }
    }

    @Subscribe
    public void onEventNewUpdateRowOwner(EventNewUpdateRowOwner event) {
        try {
            // Events for other rows are ignored; an event arriving before row data loads throws
            // inside the try and is dropped.
            if (event.rowId.equals(mRowId)) {
                mRowDetailData.ownerAccount = event.newOwner;
                refreshHeaderView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when row data exists, the row allows editing, and the "ownerid" field permission
     * is neither notEdit nor notRead; a missing permission entry counts as allowed.
     */
    private boolean hasChangeOwnerPermission() {
        boolean hasChangeOwnerMark = false;
        if (mRowDetailData != null) {
            WorkSheetControlPermission permission = WorkSheetControlUtils.getControlPermissionById(mControlPermissions, "ownerid");
            boolean canRead = true;
            if (permission != null) {
                if (permission.notEdit || permission.notRead) {
                    canRead = false;
                }
            }
            if (mRowDetailData.allowEdit && canRead) {
                hasChangeOwnerMark = true;
            }
        }
        return hasChangeOwnerMark;
    }

    private void renderFragmentsAndRefresh() {
        //first remove if has
        if (mFragments != null && mTabPageAdapter != null) {
            // Only the adapter's last fragment is removed before the lists are cleared and a new
            // adapter is built below.
            mTabPageAdapter.removeLastFragment();
        }
        mFragments.clear();
        mSectionFragments.clear();
        mRelevanceFragments.clear();
        // Page 0 must be the main detail page: onPageSelected, refreshNextRowShow and the keyboard
        // listener all treat index 0 specially.
        mWorkSheetRecordDetailView.setInputViews(mRlInputActionBar);
        if (mIsFromDraft) {
            mWorkSheetRecordDetailView.setCreateBottomView(mLlCreateBottom);
        }
        //first add table details. IMPORTANT
        mFragments.add(mWorkSheetRecordDetailView);
        mWorkSheetRecordDetailView.setSectionRowDetail(mRowDetailData, null);
        ArrayList<WorksheetTemplateControl> mAllDetailControls;
        // Without row data the worksheet template's controls are used, so mWorkSheetDetail must be
        // set in that case.
        if (mRowDetailData != null) {
            mAllDetailControls = mRowDetailData.receiveControls;
        } else {
            mAllDetailControls = mWorkSheetDetail.template.mControls;
        }
        // The presenter's tab handling is skipped when
        // OemTypeEnumBiz.isPrivateAndVersionLowVersion returns true for "5.3.0".
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "5.3.0")) {
            mPresenter.handleNewTableTabShow(mAllDetailControls, mSheetRecordType);
        }
        ArrayList<WorksheetTemplateControl> list = new ArrayList<>();
        ArrayList<WorksheetTemplateControl> sectionControls = WorkSheetControlUtils.getSectionControls(mAllDetailControls, mSheetRecordType);
        if (sectionControls != null) {
            list.addAll(sectionControls);
        }

        List<WorksheetTemplateControl> commenRelationControls = new ArrayList<>();
        List<WorksheetTemplateControl> mapRelationControls = new ArrayList<>();

        if (mRelevanceControls != null) {
            for (WorksheetTemplateControl relevanceControl : mRelevanceControls) {
                String showType = relevanceControl != null && relevanceControl.mWorkSheetRowAdvanceSetting != null ? relevanceControl.mWorkSheetRowAdvanceSetting.showtype : "";
                // Controls with showtype "2" are held back and sorted on their own below, so they
                // always follow the sections and other relevance controls.
                if ("2".equals(showType)) {
                    mapRelationControls.add(relevanceControl);
                } else {
                    commenRelationControls.add(relevanceControl);
                }
            }
            list.addAll(commenRelationControls);
        }
        // 排序
        Collections.sort(list);
        Collections.sort(mapRelationControls);
        list.addAll(mapRelationControls);
        for (WorksheetTemplateControl c : list) {
            // Type 52 controls become section pages; every other control in the list becomes a
            // relevance-list page.
            if (c.getType() == 52) {
                addsectionFragment(c);
            } else {
                addRelevanceFragment(c);
            }
        }

        // The workflow fragment is created every time so refreshWorkFlow has a target, but it
        // becomes a page only when isShowWorkFlow holds, always as the last page.
        mWorkFlowFragment = Bundler.rowWokFlowListFragment(mAppId, mWorkSheetId, mRowId).create();
        if (isShowWorkFlow()) {
            mFragments.add(mWorkFlowFragment);
        }
        mTabLayout.setSelectedTabIndicatorHeight(0);
        NewWorkSheetRowListPageAdapter adapter = mTabPageAdapter = new NewWorkSheetRowListPageAdapter(getChildFragmentManager(), getActivity(), (ArrayList) mRelevanceControls, mFragments, mViewPager, mWorkSheetDetail);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The offscreen limit equals the page count, so every page stays alive and keeps its state
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // Posted so the QR and add-record actions are hidden after layout, matching page 0, which
        // uses neither.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {

                if (mRlQrcode != null) {
                    mRlQrcode.setVisibility(View.GONE);
                }
                if (mTvAddRecord != null) {
                    mTvAddRecord.setVisibility(View.GONE);
                }
            }
        });

        // Tabs and pages share indexes, so each tab gets the adapter's custom view for the same
        // position.
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTabPageAdapter.getCustomView(i));
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab turns blue and shows its underline; a section icon is tinted
                // only when visible. tv_size and view_line are assumed present whenever tv_name
                // is.
                View custom = tab.getCustomView();
                if (custom != null) {
                    TextView textView = custom.findViewById(R.id.tv_name);
                    ImageView mIvSection = custom.findViewById(R.id.iv_section);
                    View viewLine = custom.findViewById(R.id.view_line);
                    TextView tvSize = custom.findViewById(R.id.tv_size);
                    if (textView != null) {
                        textView.setTextColor(res().getColor(R.color.blue_lorbedor));
                        tvSize.setTextColor(res().getColor(R.color.blue_lorbedor));
                        viewLine.setVisibility(View.VISIBLE);
                    }
                    if (mIvSection.getVisibility() == View.VISIBLE) {
                        ImageUtil.changeImageColor(mIvSection, res().getColor(R.color.blue_lorbedor));
                    }
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View custom = tab.getCustomView();
                if (custom != null) {
                    TextView textView = custom.findViewById(R.id.tv_name);
                    TextView tvSize = custom.findViewById(R.id.tv_size);
                    View mViewLine = custom.findViewById(R.id.view_line);
                    ImageView mIvSection = custom.findViewById(R.id.iv_section);
                    if (textView != null) {
                        textView.setTextColor(res().getColor(R.color.text_gray_75));
                        tvSize.setTextColor(res().getColor(R.color.text_gray_75));
                        mViewLine.setVisibility(View.INVISIBLE);
                    }
                    if (mIvSection.getVisibility() == View.VISIBLE) {
                        ImageUtil.changeImageColor(mIvSection, res().getColor(R.color.text_gray_75));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a hidden page 0 is redirected to page 1 in a posted task, so the
                // switch happens after this callback returns; mSelectPage is left unchanged in
                // that case.
                if (mAllDetailControlsHide && position == 0) {
                    mTabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(1);
                        }
                    });
                    return;
                }
                mSelectPage = position;

                if (mIsKeyBordExpend || !(mFragments.get(position) instanceof WorkSheetRecordDetailFragment)) {
                    mRlCommentNum.setVisibility(View.GONE);
                }

                // On page 0 the comment entry and button bar return unless the keyboard is open,
                // and the button bar stays hidden while the main page is in edit mode.
                if (position == 0) {
                    //详情界面的时候显示去评论界面
                    if (mIsKeyBordExpend) {
                        mRlCommentNum.setVisibility(View.GONE);
                    } else {
                        refreshCommentShowOrHide();
                        if (mBtnList != null && mBtnList.size() > 0) {
                            if (mWorkSheetRecordDetailView.isEditMode()) {
                                mLlBtnList.setVisibility(View.GONE);
                            } else {
                                mLlBtnList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    mRlQrcode.setVisibility(View.GONE);
                    mTvAddRecord.setVisibility(View.GONE);
                    mViewPager.setBackgroundColor(res().getColor(R.color.white));
                } else {
                    // Other pages hide the create bar unless they are detail pages; only a
                    // relevance page may show the QR and add-record actions, and it decides that
                    // itself through refreshButtonShow.
                    mViewPager.setBackgroundColor(res().getColor(R.color.bg_chat));
                    if (!(mFragments.get(position) instanceof WorkSheetRecordDetailFragment)) {
                        mLlCreateBottom.setVisibility(View.GONE);
                    }
                    boolean isRelation = mFragments.get(position) instanceof WorkSheetRelevanceRowListFragment;
                    if (mIsKeyBordExpend) {
                        mRlQrcode.setVisibility(View.GONE);
                        mTvAddRecord.setVisibility(View.GONE);
                    } else if (mFragments.get(position) instanceof WorkSheetRelevanceRowListFragment) {
                        ((WorkSheetRelevanceRowListFragment) mFragments.get(position)).refreshButtonShow(mRlQrcode, mTvAddRecord);
                    } else if (mFragments.get(position) instanceof WorkSheetRecordDetailFragment) {
                        mRlQrcode.setVisibility(View.GONE);
                        mTvAddRecord.setVisibility(View.GONE);
                        refreshCommentShowOrHide();
                    }
                    if (!isRelation) {
                        mRlQrcode.setVisibility(View.GONE);
                        mTvAddRecord.setVisibility(View.GONE);
                    }
                    // Entering the workflow page lets it open its first item, as
                    // checkIntoFirstDetail decides.
                    if (mFragments.get(position) instanceof RowWokFlowListFragment) {
                        ((RowWokFlowListFragment) mFragments.get(position)).checkIntoFirstDetail();
                    }
                }
                refreshNextRowShow();
                // A newly selected detail page takes over the shared input bar, and the draft
                // create bar when in draft mode, then applies its sheet settings.
                if (mFragments.get(position) instanceof WorkSheetRecordDetailFragment) {
                    WorkSheetRecordDetailFragment wd = (WorkSheetRecordDetailFragment) mFragments.get(position);
                    ((WorkSheetRecordDetailFragment) mFragments.get(position)).setInputViews(mRlInputActionBar);
                    if (mIsFromDraft) {
                        ((WorkSheetRecordDetailFragment) mFragments.get(position)).setCreateBottomView(mLlCreateBottom);
                    }
                    ((WorkSheetRecordDetailFragment) mFragments.get(position)).handleSheetAdvanceSetting();

                    // The adapter refresh runs 300 ms later, after the page change has settled; wd
                    // is captured here so the delayed task uses the page that was selected.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (wd != null) {
                                wd.refreshTrueAdapter();
                            }
                        }
                    }, 300);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Skipped once the view exists; with a single page the tab strip is hidden because there
        // is nothing to switch to.
        if (!isInitView && !isRefresh) {
            if (mFragments.size() <= 1) {
                mTabLayout.setVisibility(View.GONE);
                mAppBar.setElevation(0);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
                mAppBar.setElevation(DisplayUtil.dp2Px(0));
            }
        }

    }

    private void addRelevanceFragment(WorksheetTemplateControl c) {
        ArrayList<WorksheetTemplateControl> multiRelevanceControls = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mMultiRelevacenFiledControls)) {
            for (WorksheetTemplateControl m : mMultiRelevacenFiledControls) {
                if (m.mDataSource.contains(c.mControlId)) {
                    multiRelevanceControls.add(m);
                }
            }
        }
        // The row detail and the control are stored in WeakDataHolder under keys built from the
        // row id and the control id, for readers that use those keys.
        WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), mRowDetailData);
        WeakDataHolder.getInstance().saveData("control" + c.mControlId, c);
        boolean allowEdit;
        if (mIsFromBin) {
            allowEdit = false;
        } else {
            allowEdit = mRowDetailData.allowEdit;
        }
        // Edit rights are the row's allowEdit (false in recycle-bin mode) AND the control's
        // mCanEditable, and when controlPermissions is set also AND the filedPermissionEdit
        // computed by parseFiledPermission(2).
        boolean canEdit = allowEdit && c.mCanEditable;
        if (!TextUtils.isEmpty(c.controlPermissions)) {
            c.parseFiledPermission(2);
            canEdit = c.filedPermissionEdit && allowEdit && c.mCanEditable;
        }
        WorkSheetRelevanceRowListFragment w = Bundler.workSheetRelevanceRowListFragment(mWorkSheetId, mRowId, c.mControlId, canEdit, mProjectId, mAppId, getWorkSheetViewId()).mInstanceId(mInstanceId).mWorkId(mWorkId)
                .mNeedLoadFromNet(true).mNeedUploadData(true).mNeedHideAddRecord(true).mSheetRecordType(mSheetRecordType)
                .create();
        // The page receives the shared QR and add-record views so it can show or hide them when
        // selected.
        w.setButtonShow(mRlQrcode, mTvAddRecord);
        w.setDetailTabFragmentContainerListener(this);
        // Added to both lists: mFragments for display and mRelevanceFragments so
        // updateRelevanceControls can restore the page after removing it.
        mFragments.add(w);
        mRelevanceFragments.add(w);
    }

    private void addsectionFragment(WorksheetTemplateControl control) {

        // Each section page is a full WorkSheetRecordDetailFragment built with this screen's
        // arguments but no template entity; it receives the row data and its section control
        // through setSectionRowDetail below.
        WorkSheetRecordDetailFragment w = Bundler.workSheetRecordDetailFragment(mWorkSheetId, mGetType, mSheetRecordType).mProjectId(mProjectId)
                .mRowId(mRowId).isFromHistoryList(isFromHistoryList).mWorksheetTemplateEntity(null)
                .mSourceId(mSourceId)
                .mClass(mClass)
                .mRelevanceWorkSheetId(mRelevanceWorkSheetId)
                .mRelevanceSourceControlId(mRelevanceSourceControlId)
                .mIntoCommentActivity(mIntoCommentActivity)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mWorkSheetRowBtn(mWorkSheetRowBtn)
                .mBtnId(mBtnId)
                .mReverseRelevanceRowId(mReverseRelevanceRowId)
                .mShowContinueCreate(mShowContinueCreate)
                .mAutoCount(mAutoCount)
                .mSourceWorkSheetId(mSourceWorkSheetId)
                .mIsAddSunRelevance(mIsAddSunRelevance)
                .mNeedUploadSunRelevance(mNeedUploadSunRelevance)
                .mMasterRowId(mMasterRowId)
                .mMasterControlId(mMasterControlId)
                .mUpdateSunRowPosition(mUpdateSunRowPosition)
                .mSunRowTitle(mSunRowTitle)
                .mHasEditSunRowPermission(mHasEditSunRowPermission)
                .mMasterRecord(mMasterRecord)
                .mSunRowId(mSunRowId)
                .mSharedUrl(mSharedUrl)
                .mCalendarTimeInMillis(mCalendarTimeInMillis)
                .mCanScrollToNextRow(mCanScrollToNextRow)
                .mNextRowIds(this.mNextRowIds)
                .mNeedHandleCreateSetting(mNeedHandleCreateSetting)
                .mUseLastContent(mUseLastContent)
                .mUseLastContentType(mUseLastContentType)
                .mNeedCheckSunRowLock(mNeedCheckSunRowLock)
                .mIsAddSingleRelevance(mIsAddSingleRelevance)
                .mIsParentFromWorkFlow(mIsParentFromWorkFlow)
                .mRemarkString(mRemarkString)
                .mWorkId(mWorkId)
                .mInstanceId(mInstanceId).create();
        mFragments.add(w);
        mSectionFragments.add(w);

        w.setSectionRowDetail(mRowDetailData, control);
        w.setDetailTabFragment(this);
        // The listener is copied at creation time, so a later setOnRecordDetailActionListener call
        // does not reach pages that already exist.
        w.setOnRecordDetailActionListener(this.onRecordDetailActionListener);
    }

    private void checkRecordDetailTabShow() {
        // An empty section id asks the main page whether all of its own fields are hidden; if so
        // its tab view, the first child of the tab strip, is hidden, the pager moves to page 1,
        // and the custom pager disables page 0.
        mAllDetailControlsHide = mWorkSheetRecordDetailView.checkSectionControlsAllHide("");
        L.d("详情字段已全部隐藏:" + mAllDetailControlsHide);
        ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0).setVisibility(mAllDetailControlsHide ? View.GONE : View.VISIBLE);
        if (mAllDetailControlsHide && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1);
        }
        mViewPager.setFirstDisenbled(mAllDetailControlsHide);
    }

    @Override
    protected void initData() {
        // Pages are dropped before reloading because the presenter callbacks rebuild them.
        if (mFragments != null) {
            mFragments.clear();
        }
        if (mRelevanceFragments != null) {
            mRelevanceFragments.clear();
        }
        // Existing rows load from workflow detail in workflow mode, or from worksheet info plus a
        // comment count otherwise; add modes load worksheet info only, with the final flag true.
        // The cached detail is passed everywhere except mode 6.
        if (!isAddRecord()) {
            if (mIsFromWorkFlow) {
                mPresenter.getWorkFlowDetail(mInstanceId, mWorkId, mWorkflowFormProperties);
            } else {
                mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, true, null, false, !mIsBtnEditRow ? mWorkSheetDetailCache : null, false);
                if (!mIsFromBin && !mIsFromDraft) {
                    // The comment count is keyed by "worksheetId|rowId" and is not fetched for bin
                    // or draft rows.
                    mPresenter.getCommentNum(mWorkSheetId + "|" + mRowId, mInstanceId, mWorkId);
                }
            }
        } else {
            mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, false, null, false, !mIsBtnEditRow ? mWorkSheetDetailCache : null, true);
        }

    }

    public boolean isMarkShow() {
        return mIsMarkShow;
    }

    public void setMarkShow(boolean isMarkShow) {
        this.mIsMarkShow = isMarkShow;
    }

    @Override
    public void initAddData() {
        // Presenter callback for add modes: pages are built straight away, since
        // handleRelevanceControls returns early when adding.
        renderFragmentsAndRefresh();
    }


    @Subscribe
    public void onEventWorkFlowUndoCount(EventWorkFlowUndoCount event) {
        // The workflow page is always appended last, so its tab is the last tab. Example: count 3
        // shows "(3)" next to the approval label; count 0 hides the number.
        if (event.rowId.equals(mRowId) && isShowWorkFlow() && mTabLayout != null) {
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
                    String name = res().getString(R.string.approval);
                    int count = event.count;
                    View custom = tab.getCustomView();
                    if (custom != null) {
                        TextView tvName = custom.findViewById(R.id.tv_name);
                        View viewLine = custom.findViewById(R.id.view_line);
                        TextView size = custom.findViewById(R.id.tv_size);
                        if (count == 0) {
                            tvName.setText(name);
                            size.setVisibility(View.GONE);
                        } else {
                            tvName.setText(name);
                            size.setVisibility(View.VISIBLE);
                            size.setText("(" + count + ")");
                        }
                    }
                }
            });
        }
    }

    public void refreshBtn() {
        if (mWorkSheetRecordDetailView != null) {
            mWorkSheetRecordDetailView.refreshButtonInfo();
        }
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> controlPermissions) {
        // A null list is ignored, keeping the previous permissions.
        if (controlPermissions != null) {
            mControlPermissions = controlPermissions;
        }
    }

    @Override
    public String getRowId() {
        return mRowId;
    }

    @Override
    public AppDetailData getAppDetailData() {
        return mAppDetailData;
    }


    @Override
    public void renderCommentCount(int count) {
        // The entry is shown first and then refreshCommentShowOrHide may hide it again, depending
        // on mode and on whether comments or logs are open.
        mRlCommentNum.setVisibility(View.VISIBLE);
        refreshCommentShowOrHide();
        refreshNextRowShow();
        mTopicCount = count;
        refreshCount();
    }


    private void refreshCount() {
        // Add modes keep the count untouched; otherwise the stored count is shown as plain text,
        // "0" included.
        if (isAddRecord()) {
            return;
        }
        if (mTopicCount == 0) {
            mTvCommentNum.setText("0");

        } else {
            mTvCommentNum.setText(String.valueOf(mTopicCount));
        }
    }

    @Override
    public boolean isAddRecord() {
        // Mode 6 counts as adding too, so button-driven edits skip relevance tabs, comment counts
        // and the other add-mode checks.
        return mIsAddRecord || mIsBtnAddRow || mIsBtnEditRow;
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, boolean refreshRow) {
        mWorkSheetDetail = worksheetDetail;
        // In workflow mode the worksheet id comes from the loaded detail and is pushed to the main
        // page.
        if (mIsFromWorkFlow) {
            mWorkSheetId = worksheetDetail.mWorksheetId;
            if (mWorkSheetRecordDetailView != null) {
                mWorkSheetRecordDetailView.setWorkSheetId(worksheetDetail.mWorksheetId);
            }
        }
        mWorkSheetDetailCache = worksheetDetail;
        refreshCommentShowOrHide();
        refreshNextRowShow();
        if (mWorkSheetDetail.template != null) {
            mWorksheetTemplateEntity = mWorkSheetDetail.template;
        }
        mAppId = mWorkSheetDetail.appId;
        // Existing rows are fetched after the worksheet detail arrives; in workflow mode only when
        // refreshRow is true, since initData already requested the workflow detail.
        if (!isAddRecord() && (refreshRow || !mIsFromWorkFlow)) {
            getRowByID(false);
        }
        refreshBannerShow();
    }

    /**
     * The banner shows only when the worksheet enables it, the cover control exists and can be
     * viewed, and images are present. The spacer takes the status-bar height as top margin only
     * when the banner is hidden but a cover control exists.
     */
    private void refreshBannerShow() {
        if (mWorkSheetDetail != null) {
            boolean isOpen = mWorkSheetDetail.isOpenBanner();
            boolean show = false;
            if (isOpen && coverControl != null && coverControl.filedPermissionView && mBannerImages != null && mBannerImages.size() > 0) {
                show = true;
            }
            mBanner.setVisibility(show ? View.VISIBLE : View.GONE);
            mSpace.setVisibility(show ? View.GONE : View.VISIBLE);
            int spaceMargin = show || coverControl == null ? 0 : StatusBarUtils.getStatusBarHeight(getActivity());
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mSpace.getLayoutParams();
            layoutParams2.setMargins(0, spaceMargin, 0, 0);
            mSpace.setLayoutParams(layoutParams2);
            if (isOpen) {
                String loopTimeStr = mWorkSheetDetail.getCoverLoopTime();
                long loopTime;
                try {
                    // The loop time is in seconds: "5" gives 5000 ms, an unparsable or missing
                    // value falls back to 3000 ms, and 0 turns autoplay off.
                    loopTime = Integer.parseInt(loopTimeStr) * 1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    loopTime = 3 * 1000L;
                }
                if (loopTime == 0) {
                    mBanner.isAutoLoop(false);
                } else {
                    mBanner.setLoopTime(loopTime);
                    mBanner.isAutoLoop(true);
                }
                String animationType = mWorkSheetDetail.getCoverAnimation();
                // Animation "1" selects the scale transformer and "2" the alpha one; any other
                // value keeps the current transformer.
                if ("1".equals(animationType)) {
                    //ScaleInTransformer
                    mBanner.setPageTransformer(new ScaleInTransformer());
                } else if ("2".equals(animationType)) {
                    mBanner.setPageTransformer(new AlphaPageTransformer());
                }
            }
        }
    }

    public void getRefreshRowByID(boolean reList) {
        // The tab strip stays hidden until updateRelevanceControls finishes and clears isRefresh.
        isRefresh = true;
        mTabLayout.setVisibility(View.GONE);
        getRowByID(reList);
    }


    public void getRowByID(boolean reList) {
        if (mWorkSheetRecordDetailView != null) {
            // Tells the main page to handle relevance controls afresh for the incoming row.
            mWorkSheetRecordDetailView.setIsFirstHandleRelevanceControl(true);
        }
        if (mIsFromWorkFlow) {
            mPresenter.getWorkFlowDetail(mInstanceId, mWorkId, mWorkflowFormProperties);
        } else {
            mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow,
                    mWorkSheetView, mIsBtnAddRow || mIsBtnEditRow, reList, mWorkSheetDetail, mDiscussionId);
        }
        // Logged for every fetch, workflow or not.
        mPresenter.addLog(mWorkSheetId, mRowId);
    }

    @Override
    public String getWorkSheetViewId() {
        // When the row has the new permission configuration its own view id wins; otherwise the
        // screen's view id, or an empty string if there is no view.
        if (isNewConfigHasPermission()) {
            if (mRowDetailData != null && mRowDetailData.mWorkSheetView != null) {
                return mRowDetailData.mWorkSheetView.viewId;
            }
        }
        return mWorkSheetView == null ? "" : mWorkSheetView.viewId;
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
        if (appDetailData != null) {
            // Company and sub-user lookups both use the app's project id; their results come back
            // through loadCurrentCompany and renderSubUsers.
            mPresenter.getCompanyById(mAppDetailData.projectId);
        }
        if (appDetailData != null) {
            mPresenter.getCompanySubUser(mAppDetailData.projectId);
        }
    }

    public Company getCurrentCompany() {
        return mCurrentCompany;
    }

    @Override
    public void loadCurrentCompany(Company company) {
        mCurrentCompany = company;
    }

    @Override
    public boolean isFromWorkFlow() {
        return mIsFromWorkFlow;
    }

    @Override
    public String getInstanceId() {
        return mInstanceId;
    }

    @Override
    public String getWorkId() {
        return mWorkId;
    }

    public List<Contact> getSubUsers() {
        return mSubUsers;
    }


    @Override
    public void renderSubUsers(List<Contact> subUsers) {
        mSubUsers = subUsers;
    }


    @Override
    public void intoErrorActivity(int errorCode) {
        // The error screen gets the worksheet's entity name, or a generic label if none is known,
        // and this screen closes.
        Bundler.workSheetRowErrorActivity(errorCode).mEntityName(mWorkSheetDetail == null
                || TextUtils.isEmpty(mWorkSheetDetail.mEntityname) ? getString(R.string.work_sheet_row) : mWorkSheetDetail.mEntityname)
                .start(getActivity());
        finishView();
    }

    private boolean isWorkSheetNormalType() {
        if (mWorkSheetDetail != null) {
            // False when the detail is not loaded yet; otherwise true for any type other than 2.
            return mWorkSheetDetail.type != 2;
        }
        return false;
    }


    @Override
    public void renderDetail(RowDetailData rowDetailData, boolean needRefreshTabRelevance) {

        try {
            // Controls listed as hidden by the current view are adjusted: the control with
            // mAttribute 1 is marked for removal, and every hidden control's fieldPermission gets
            // '0' as its first character, or becomes "011" when empty. Example: "111" becomes
            // "011".
            if (!TextUtils.isEmpty(getWorkSheetViewId()) && mWorkSheetDetail != null && mWorkSheetDetail.mWorkSheetViews != null) {
                WorkSheetView workSheetView = null;
                for (WorkSheetView w : mWorkSheetDetail.mWorkSheetViews) {
                    if (getWorkSheetViewId().equals(w.viewId)) {
                        workSheetView = w;
                        break;
                    }
                }
                if (workSheetView != null) {
                    if (workSheetView.mHideControlIds != null
                            && workSheetView.showControls != null
                            && !workSheetView.mHideControlIds.isEmpty()) {
                        for (String hideControl : workSheetView.mHideControlIds) {
                            for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                                if (control.mControlId.equals(hideControl) && control.mAttribute == 1) {
                                    control.needRemove = true;
                                }
                                if (control.mControlId.equals(hideControl)) {
                                    if (!TextUtils.isEmpty(control.fieldPermission)) {
                                        control.fieldPermission = control.fieldPermission.substring(1, control.fieldPermission.length());
                                        control.fieldPermission = "0" + control.fieldPermission;
                                    } else {
                                        control.fieldPermission = "011";
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With sub-row edit rights on a worksheet that is not the normal type, or whose detail is
        // missing, the row becomes editable and every control gets "111" for both permission
        // strings.
        if (mHasEditSunRowPermission && !isWorkSheetNormalType()) {
            rowDetailData.allowEdit = true;
            if (rowDetailData != null && rowDetailData.receiveControls != null) {
                for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                    control.controlPermissions = "111";
                    control.fieldPermission = "111";
                }
            }
        }
        mRowDetailData = rowDetailData;
        mControlPermissions = rowDetailData.controlPermissions;
        // Opens the comment screen once when the launch asked for it.
        if (mIntoCommentActivity && mIsFirstIntoComment) {
            goToCommentActivity();
        }
        if (mIsFromWorkFlow) {
            mRowId = rowDetailData.rowId;
        }

        // The control with mAttribute 1 is cloned into mTitleControl with type 103, keeping its
        // real type in mOrginType; if several match, the last wins.
        for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
            if (control.mAttribute == 1) {
                mTitleControl = control.clone();
                mTitleControl.mType = 103;
                mTitleControl.mOrginType = control.mType;
            }
            if (!mRowDetailData.allowEdit) {
                control.mCanEditable = false;
            }
            // Of a three-character controlPermissions string only the middle character decides
            // editability, and only when the row itself is editable. Example: "101" makes the
            // control read-only.
            if (!TextUtils.isEmpty(control.controlPermissions) && control.controlPermissions.length() == 3) {
                boolean visible = control.controlPermissions.charAt(0) == '1';
                boolean canEdit = control.controlPermissions.charAt(1) == '1';
                boolean required = control.controlPermissions.charAt(2) == '1';
                if (mRowDetailData.allowEdit) {
                    control.mCanEditable = canEdit;
                }
            }
            // A workflow form property for the same control id overrides the permissions: the
            // control becomes editable and not required, then type 34 controls copy the property's
            // add, edit and cancel flags into advance settings, and others follow mProperty 1 to
            // 4. Only the first matching property is applied.
            if (mWorkflowFormProperties != null && mWorkflowFormProperties.size() > 0) {
                for (WorkflowFormProperties property : mWorkflowFormProperties) {
                    if (TextUtils.equals(control.mControlId, property.mId)) {
                        control.mCanEditable = true;
                        control.mRequired = false;
                        if (control.getType() == 34) {
                            control.mCanEditable = property.isAllowEdit();
                            if (control.mWorkSheetRowAdvanceSetting == null) {
                                control.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
                            }
                            if (!TextUtils.isEmpty(property.allowAdd)) {
                                control.mWorkSheetRowAdvanceSetting.allowadd = property.allowAdd;
                            }
                            if (!TextUtils.isEmpty(property.allowEdit)) {
                                control.mWorkSheetRowAdvanceSetting.mSunRowAllowEdit = property.allowEdit;
                            }
                            if (!TextUtils.isEmpty(property.allowCancel)) {
                                control.mWorkSheetRowAdvanceSetting.allowcancelRelevance = property.allowCancel;
                            }
                        } else {
                            switch (property.mProperty) {
                                case 1:
                                    //只读
                                    control.mCanEditable = false;

                                    break;
                                case 2:
                                    //可编辑
                                    control.mCanEditable = true;
                                    control.mTitleColor = Color.parseColor("#2196F3");
                                    break;
                                case 3:
                                    //可编辑必填
                                    control.mCanEditable = true;
                                    control.mRequired = true;
                                    control.mTitleColor = Color.parseColor("#2196F3");
                                    break;
                                case 4:
                                    //隐藏
                                    control.mCanEditable = false;
                                    control.mDisable = true;
                                    break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        //remove needRemove data
        Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().needRemove) {
                iterator.remove();
            }
        }

        refreshHeaderView();

        handleRelevanceControls(rowDetailData.receiveControls, needRefreshTabRelevance);
        // Buttons are refreshed here only for rows with the new permission configuration.
        if (isNewConfigHasPermission()) {
            refreshBtn();
        }
        // The banner settings read mWorkSheetDetail, so the worksheet detail must have loaded
        // before the row.
        mBannerAdapter.setSetting(mWorkSheetDetail.mWorkSheetDetailAdvanceSetting);
        firstHandleBannerShow();
        refreshBannerShow();

        updateLockStatus();
    }

    private void updateLockStatus() {
        // Needs both the rules, which arrive by event, and the row data; the notice shows when the
        // row is locked, with text built from the rules.
        if (mWorkSheetRules != null && mRowDetailData != null) {
            mLlLock.setVisibility(mRowDetailData.isLock ? View.VISIBLE : View.GONE);
            mTvLockContent.setText(WorkSheetControlUtils.getRuleLockContent(mWorkSheetRules));
        }
    }

    /**
     * Marks the loaded row locked locally and redraws the notice without refetching.
     */
    public void lockRow() {
        mRowDetailData.isLock = true;
        updateLockStatus();
    }

    @Subscribe
    public void onEventSaveControlRulesToWorkSheetView(EventSaveControlRulesToWorkSheetView event) {
        // Worksheet ids are compared case-insensitively.
        if (mWorkSheetId.equalsIgnoreCase(event.mWorKSheetId)) {
            mWorkSheetRules = event.mRules;
            updateLockStatus();
        }
    }

    /**
     * The cover value is parsed as a list of AttachmentUploadInfo; if the first item reports error
     * data it is reparsed as TaskpreviewImagesModel and converted. If parsing throws, the
     * TaskpreviewImagesModel form is tried, and then a single WorkSheetUploadJson object.
     */
    private void firstHandleBannerShow() {
        if (mRowDetailData != null) {
            coverControl = WorkSheetControlUtils.getControlById(mRowDetailData.receiveControls, mWorkSheetDetail.getCoverId());
            if (coverControl != null) {
                coverControl.parseFiledPermission(2);
                ArrayList<TaskpreviewImagesModel> covers2;
                ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();

                Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
                }.getType();
                Gson gson = new Gson();
                String value = coverControl.value;
                try {
                    infos = gson.fromJson(value, new TypeToken<List<AttachmentUploadInfo>>() {
                    }.getType());
                    if (infos != null && infos.size() > 0 && infos.get(0).isErrorData()) {
                        ArrayList<TaskpreviewImagesModel> covers = gson.fromJson(value, type);
                        infos = RnModelUtil.rn2Java(covers);
                    }
                } catch (Exception e) {
                    try {
                        covers2 = gson.fromJson(value, type);
                        infos = RnModelUtil.rn2Java(covers2);
                    } catch (Exception e2) {
                        WorkSheetUploadJson uploadJson = gson.fromJson(value, WorkSheetUploadJson.class);
                        if (uploadJson != null) {
                            infos = WorkSheetControlUtils.converseUploadJsonToInfos(uploadJson);
                            if (infos != null) {
                                int size = infos.size();
                            }
                        }
                        e2.printStackTrace();
                    }
                }
                mBannerImages = infos;
                // Only pictures and videos, judged from originalFileName, stay in the banner.
                if (mBannerImages != null) {
                    try {
                        Iterator<AttachmentUploadInfo> iterator = mBannerImages.iterator();
                        while (iterator.hasNext()) {
                            AttachmentUploadInfo info = iterator.next();
                            if (!FileUtil.isPicture(info.originalFileName) && !FileUtil.isVideo(info.originalFileName)) {
                                iterator.remove();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The host activity is told whether a cover exists before the translucent status
                // bar and toolbar colors are applied.
                if (getActivity() != null && getActivity() instanceof WorkSheetRecordDetailFragmentActivity) {
                    ((WorkSheetRecordDetailFragmentActivity) getActivity()).setHasImageCover(hasCover());
                } else if (getActivity() != null && getActivity() instanceof WorkflowDetailActivity) {
                    ((WorkflowDetailActivity) getActivity()).setHasImageCover(hasCover());
                }
                StatusBarUtils.setTranslucentForImageView(getActivity(), toolBar2);
                mBanner.setDatas(mBannerImages);
                refreshToolBarStateBackColor();
            }
            // Runs even without a cover control, so the banner and spacer are hidden or reset.
            refreshBannerShow();
        }
    }

    public boolean hasCover() {
        return mBannerImages != null && mBannerImages.size() > 0;
    }


    private void refreshHeaderView() {
        refreshHeaderTitleShow(true);

        mTvWorkSheet.setBackground(res().getDrawable(R.drawable.shape_16_white));
        // Workflow hosts render the worksheet tag themselves; elsewhere it is a gray pill that is
        // hidden until the worksheet detail exists.
        if (mIsFromWorkFlow) {
            if (getActivity() instanceof WorkflowDetailActivity) {
                try {
                    String str = TextUtils.isEmpty(mWorkSheetDetail.mName) ? ResUtil.getStringRes(R.string.unnamed) :
                            ResUtil.getStringRes(R.string.work_sheet_tag, mWorkSheetDetail.mName);
                    ((WorkflowDetailActivity) getActivity()).refreshHeaderShow(mTvWorkSheet, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ImageUtil.changeDrawableColor(mTvWorkSheet.getBackground(), Color.parseColor("#ededed"));
            if (mWorkSheetDetail == null) {
                mTvWorkSheet.setVisibility(View.GONE);
            } else {
                mTvWorkSheet.setVisibility(View.VISIBLE);
                String str = TextUtils.isEmpty(mWorkSheetDetail.mName) ? ResUtil.getStringRes(R.string.unnamed) :
                        ResUtil.getStringRes(R.string.work_sheet_tag, mWorkSheetDetail.mName);
                mTvWorkSheet.setText(str);
            }
        }

        // The owner row shows only when an owner account exists and the "ownerid" permission is
        // not notRead.
        if (mRowDetailData == null) {
            mLlOwner.setVisibility(View.GONE);
        } else if (mRowDetailData.ownerAccount == null) {
            mLlOwner.setVisibility(View.GONE);
        } else {
            mLlOwner.setVisibility(View.VISIBLE);
            mTvOwnerTitle.setText(res().getString(R.string.owner) + "：");
            mTvOwner.setText(mRowDetailData.ownerAccount.fullName);
            WorkSheetControlPermission p = WorkSheetControlUtils.getControlPermissionById(mControlPermissions, "ownerid");
            if (p != null) {
                mLlOwner.setVisibility(p.notRead ? View.GONE : View.VISIBLE);
            }
        }
        if (getActivity() != null) {
            //CALL onPrepareOptionsMenu
            getActivity().invalidateOptionsMenu();
        }
    }

    private void refreshHeaderTitleShow(boolean showUnnamed) {
        // The decrypt icon shows only for a non-empty masked title that the user may decrypt and
        // has not decrypted yet.
        if (mTitleControl != null) {
            mIvMaskDecrypt.setVisibility(!TextUtils.isEmpty(mTitleControl.value) && mTitleControl.needMask() && mTitleControl.mHasPermissionDecryptMask() && !mTitleControl.isMaskDecrtypt()
                    ? View.VISIBLE : View.GONE);
        }
        // Title priority: a workflow title, then the formatted title control ("unnamed" if
        // formatting returns empty), then the row's titleName, and "unnamed" only when showUnnamed
        // is true.
        if (mTvRowTitle != null && !TextUtils.isEmpty(mWorkFlowTitle)) {
            mTvRowTitle.setText(mWorkFlowTitle);
        } else {
            if (mTitleControl != null && !TextUtils.isEmpty(mTitleControl.value)) {
                String value = WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                if (TextUtils.isEmpty(value)) {
                    mTvRowTitle.setText(res().getString(R.string.unnamed));
                } else {
                    mTvRowTitle.setText(value);
                }
            } else if (mTvRowTitle != null) {
                if (mRowDetailData != null && !TextUtils.isEmpty(mRowDetailData.titleName)) {
                    mTvRowTitle.setText(mRowDetailData.titleName);
                } else if (showUnnamed) {
                    mTvRowTitle.setText(res().getString(R.string.unnamed));
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false leaves the title text as it is until data arrives, rather than showing
        // "unnamed" early.
        refreshHeaderTitleShow(false);
    }

    /**
     * 1:直接添加fragment
     * 2://others just refresh adapter
     */
    private void handleRelevanceControls(ArrayList<WorksheetTemplateControl> controls, boolean needInit) {
        // In practice needInit true refreshes the existing adapter, while false rebuilds every
        // page. Only controls of type 29 or relation-search with mEnumDefault 2 are collected;
        // those with advance settings are kept only when isControlRelevanceNeedRemove returns
        // true, and the rest are marked as loaded.
        if (isAddRecord()) {
            return;// do nothing now
        }
        mMultiRelevacenFiledControls.clear();
        mRelevanceControls.clear();
        for (WorksheetTemplateControl control : controls) {


            //过滤出来关联类型控件
            control.parseFiledPermission(isUpdateRow());

            if ((control.mType == 29 || control.isRelationSearch()) && control.mEnumDefault == 2) {
                if (control.mWorkSheetRowAdvanceSetting != null) {
                    if (WorkSheetControlUtils.isControlRelevanceNeedRemove(control, mSheetRecordType)) {
                        mRelevanceControls.add(control);
                    } else {
                        control.mRelevanceLoaded = true;
                    }
                } else {
                    mRelevanceControls.add(control);
                }
            }
        }
        try {

            // Controls whose isRelevanceTabTableShow is false sort last; the others order by mRow,
            // then mCol. Example: (row 1, col 2) comes before (row 2, col 0).
            Collections.sort(mRelevanceControls, new Comparator<WorksheetTemplateControl>() {
                @Override
                public int compare(WorksheetTemplateControl o1, WorksheetTemplateControl o2) {
                    if (!o1.isRelevanceTabTableShow()) {
                        return 1;
                    }
                    if (!o2.isRelevanceTabTableShow()) {
                        return -1;
                    }
                    if (  o1.mRow< o2.mRow) {
                        return -1;
                    } else if (o1.mRow == o2.mRow) {
                        if (o1.mCol < o2.mCol) {
                            return -1;
                        }
                        if (o1.mCol == o2.mCol) {
                            return 0;
                        }
                    }
                    return 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab i is taken to belong to mRelevanceControls.get(i - 1) because page 0 is the main
        // detail page; the page whose control's data source matches mChangeRelevanceId reloads its
        // data.
        if (needInit) {
            mTabPageAdapter.setRelevanceList(mRelevanceControls, mFragments);
            if (!isInitView && !isRefresh) {
                if (mFragments.size() > 1) {
                    mTabLayout.setVisibility(View.VISIBLE);
                } else {
                    mTabLayout.setVisibility(View.GONE);
                }
            }
            mTabPageAdapter.notifyDataSetChanged();
            for (int i = 0; i < mFragments.size(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(mTabPageAdapter.getCustomView(i));
                }
                try {
                    if (i > 0 && !TextUtils.isEmpty(mChangeRelevanceId)
                            && mRelevanceControls.get(i - 1).mDataSource.equals(mChangeRelevanceId)
                            && mFragments.get(i) instanceof WorkSheetRelevanceRowListFragment) {
                        ((WorkSheetRelevanceRowListFragment) mFragments.get(i)).getData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        renderFragmentsAndRefresh();
    }

    @Override
    public int isUpdateRow() {
        // Returns the screen mode, not a boolean; parseFiledPermission receives it directly.
        return mSheetRecordType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // Marks the view as created, so later blocks guarded by !isInitView skip their
        // tab-visibility changes.
        isInitView = true;
        mTabLayout.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, parentView);
        // The root gets a bottom margin from the window's insets.
        InsetsHelper.applyBottomMargin(getActivity().getWindow(), mRoot);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Must be called before setView and before any row is rendered, because later steps use the
     * detail page without null checks; the back-reference lets the page call into this fragment.
     */
    public void setDetailFragment(WorkSheetRecordDetailFragment w) {
        mWorkSheetRecordDetailView = w;
        mWorkSheetRecordDetailView.setDetailTabFragment(this);
    }


    @Override
    public void needLoadUrl() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_report_detail_tab;
    }

    @Override
    public void renderBtns(ArrayList<WorkSheetRowBtn> btnList) {
        // Old button views are cleared on every call; an empty or null list hides the bar and
        // tells the main page there are no buttons.
        mBtnList = btnList;
        mLlBtnContainer.removeAllViews();
        if (btnList == null || btnList.isEmpty()) {
            mLlBtnList.setVisibility(View.GONE);
            if (mWorkSheetRecordDetailView != null) {
                mWorkSheetRecordDetailView.setHasBtn(false);
            }
            return;
        }
        if (mWorkSheetRecordDetailView != null) {
            mWorkSheetRecordDetailView.setHasBtn(true);
            if (mWorkSheetRecordDetailView.isEditMode()) {
                mLlBtnList.setVisibility(View.GONE);
            } else {
                mLlBtnList.setVisibility(View.VISIBLE);
            }
        }
        //only show two.
        if (btnList.size() > MAX_BTN_SHOW_SIZE) {
            mLlBtnMore.setVisibility(View.VISIBLE);
            mTvBtnMoreNum.setText(String.valueOf(btnList.size() - MAX_BTN_SHOW_SIZE));
        } else {
            mLlBtnMore.setVisibility(View.GONE);
        }
        // At most two buttons are drawn; disabled ones still draw but ignore taps.
        int mendSize = Math.min(MAX_BTN_SHOW_SIZE, btnList.size());
        for (int i = 0; i < mendSize; i++) {
            WorkSheetRowBtn btn = btnList.get(i);
            View view = generateBtnView(btn);
            mLlBtnContainer.addView(view);
            RxViewUtil.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (!btn.disable) {
                        onBtnClick(btn);
                    }
                }
            });
        }
    }


    private void onBtnClick(WorkSheetRowBtn btn) {
        // Posted with the main page's event-bus id, so the main detail fragment acts on the click;
        // it requires setDetailFragment to have run.
        MDEventBus.getBus().post(new EventWorkSheetBtnClick(mRowId, btn
                , WorkSheetRecordDetailFragment.class, mWorkSheetRecordDetailView.getEventBusId(), mRowDetailData));
    }

    private View generateBtnView(WorkSheetRowBtn btn) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_tab_worksheet_btn, mLlBtnContainer, false);
        ImageView mIvIcon = mView.findViewById(R.id.iv_icon);
        TextView mBtnName = mView.findViewById(R.id.btn_name);
        LinearLayout mLlBg = mView.findViewById(R.id.ll_bg);
        mBtnName.setText(btn.name);
        // When btn.icon is set, the image at btn.iconUrl loads asynchronously and is tinted on
        // arrival, with disabled styling applied again because the new bitmap replaces the earlier
        // tint; otherwise a default icon is tinted right away.
        if (!TextUtils.isEmpty(btn.icon)) {
            ImageLoader.displayImageWithGlide(getActivity(), btn.iconUrl, R.drawable.ic_default, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    mIvIcon.setImageBitmap(bitmap);
                    if (!TextUtils.isEmpty(btn.getColor())) {
                        ImageUtil.changeImageColor(mIvIcon, WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
                    } else {
                        ImageUtil.changeImageColor(mIvIcon, ResUtil.getColorRes(R.color.text_main));
                    }
                    handleBtnDisableShow(btn, mIvIcon, mBtnName, mLlBg);
                }

                @Override
                public void onFailed() {
                }
            });
            mIvIcon.setAlpha(1.0f);
        } else {
            mIvIcon.setImageResource(R.drawable.ic_custom_actions_blue);
            if (!TextUtils.isEmpty(btn.getColor())) {
                ImageUtil.changeImageColor(mIvIcon, WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
            } else {
                ImageUtil.changeImageColor(mIvIcon, res().getColor(R.color.worksheet_btn_text_disable));
            }
        }
        // With a color the button is filled with it and the text uses the matching text color;
        // without one it gets a stroked background and the main text color.
        if (!TextUtils.isEmpty(btn.getColor())) {
            mLlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_worksheet_btn_bg));
            ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(btn.getColor()));
            mBtnName.setTextColor(WorkSheetControlUtils.getBtnTextShowColorV1(btn.getColor()));
        } else {
            mLlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_worksheet_btn_bg_with_stroke));
            mBtnName.setTextColor(ResUtil.getColorRes(R.color.text_main));
        }
        handleBtnDisableShow(btn, mIvIcon, mBtnName, mLlBg);
        return mView;
    }

    private void handleBtnDisableShow(WorkSheetRowBtn btn, ImageView mIvIcon, TextView mBtnName, LinearLayout mLlBg) {
        // Disabled buttons get gray text and icon on a #f5f5f5 background; alpha stays 1 in both
        // branches.
        if (btn.disable) {
            mIvIcon.setAlpha(1.0f);
            mBtnName.setAlpha(1.0f);
            mBtnName.setTextColor(res().getColor(R.color.worksheet_btn_text_disable));
            ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(WorkSheetControlUtils.addAlphaByColor("#f5f5f5", 1.0f)));
            try {
                ImageUtil.changeImageColor(mIvIcon, res().getColor(R.color.worksheet_btn_text_disable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mIvIcon.setAlpha(1.0f);
            mBtnName.setAlpha(1.0f);
        }
    }

    @Subscribe
    public void onEventNewWorkSheetBtnClick(EventNewWorkSheetBtnClick event) {
        // Clicks from the button-list activity are matched by mEventBusId, so only the screen that
        // opened the list acts on them.
        if (event.eventBusId.equals(mEventBusId)) {
            onBtnClick(event.workSheetRowBtn);
        }
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // When event.check returns true for this row key the event is ignored; otherwise only
        // sourceType 8 events with discussion data add one to the count.
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId + "|" + mRowId)) {
            return;
        }
        if (event.sourceType == 8 && event.mDiscussionVMS != null) {
            mTopicCount++;
            refreshCount();
        }

    }

    @Subscribe
    public void onEventRowCommentDeleted(EventRowCommentDeleted event) {
        // The new count comes from the event itself rather than by subtracting one.
        if (event.check(mWorkSheetRecordDetailView.getThisClass(), mRowId)) {
            mTopicCount = event.count;
            refreshCount();
        }
    }

    @Subscribe
    public void onEventDeleteRelevanceRow(EventDeleteRelevanceRow event) {
        // Relation-search controls are skipped. For showtype "3" the control value is a JSON list
        // of row references and the entry with the deleted sid is removed; other controls
        // decrement the number shown on their tab.
        for (WorksheetTemplateControl control : mRelevanceControls) {
            if (control.isRelationSearch()) {
                continue;
            }
            if (control.mControlId.equals(event.mControl.mControlId)) {
                if (control.mWorkSheetRowAdvanceSetting != null &&
                        !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype)
                        && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {
                    try {
                        ArrayList<WorkSheetRelevanceRowData> rowDatas = new ArrayList<>();
                        rowDatas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                        if (rowDatas == null) rowDatas = new ArrayList<>();
                        if (rowDatas != null && !rowDatas.isEmpty()) {
                            for (WorkSheetRelevanceRowData r : rowDatas) {
                                if (r.sid.equals(event.mDeleteRowId)) {
                                    rowDatas.remove(r);
                                    break;
                                }
                            }
                        }
                        control.value = new Gson().toJson(rowDatas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int fragmentIndex = getTabTableRelevanceFragmentIndex(control);
                    TabLayout.Tab tab = mTabLayout.getTabAt(fragmentIndex);
                    TextView size = tab.getCustomView().findViewById(R.id.tv_size);
                    // The count is read back from the tab text. Example: "(4)" becomes 4, the tab
                    // shows "(3)" and control.value becomes "3"; at "(1)" the number is hidden and
                    // the page count set to 0.
                    String s = size.getText().toString().replace("(", "").replace(")", "");
                    int allCount = 0;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            allCount = Integer.parseInt(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (allCount > 1) {
                        if (!control.hideRelevanceCount()) {
                            size.setVisibility(View.VISIBLE);
                        }
                        size.setText("(" + (allCount - 1) + ")");
                        control.value = "" + (allCount - 1);
                    } else {
                        size.setVisibility(View.GONE);
                    }
                    try {
                        ((WorkSheetRelevanceRowListFragment) mFragments.get(fragmentIndex)).setAllCount(allCount - 1, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEventAddRelevanceRow(EventAddRelevanceRow event) {
        // The tab count rises by the number of added rows. Example: "(2)" plus 3 rows shows "(5)";
        // control.value is left unchanged here.
        for (WorksheetTemplateControl control : mRelevanceControls) {
            if (control.isRelationSearch()) {
                continue;
            }
            try {
                if (control.mControlId.equals(event.mControl.mControlId)) {
                    int fragmentIndex = getTabTableRelevanceFragmentIndex(event.mControl);
                    TabLayout.Tab tab = mTabLayout.getTabAt(fragmentIndex);
                    TextView size = tab.getCustomView().findViewById(R.id.tv_size);
                    String s = size.getText().toString().replace("(", "").replace(")", "");
                    int allCount = 0;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            allCount = Integer.parseInt(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!control.hideRelevanceCount()) {
                        size.setVisibility(View.VISIBLE);
                    }
                    size.setText("(" + (allCount + event.mAddList.size()) + ")");
                    try {
                        ((WorkSheetRelevanceRowListFragment) mFragments.get(fragmentIndex)).setAllCount(allCount + event.mAddList.size(), event.mAddList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void EventNewAddRelevanceRow(EventNewAddRelevanceRow event) {
        // Like onEventAddRelevanceRow, but showtype "3" controls update their JSON value instead
        // of a tab, and only when needUploadData is true.
        for (WorksheetTemplateControl control : mRelevanceControls) {
            if (control.isRelationSearch()) {
                continue;
            }
            try {
                if (control.mControlId.equals(event.mControl.mControlId)) {
                    if (control.mWorkSheetRowAdvanceSetting != null &&
                            !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.showtype)
                            && "3".equals(control.mWorkSheetRowAdvanceSetting.showtype)) {
                        try {
                            ArrayList<WorkSheetRelevanceRowData> rowDatas;
                            if (event.needUploadData) {
                                ArrayList<WorkSheetRelevanceRowData> newRowDatas = new ArrayList<>();
                                rowDatas = new ArrayList<>();
                                rowDatas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                                if (rowDatas == null) rowDatas = new ArrayList<>();
                                // New entries pair mAddList row ids with mSourceValues by index
                                // and are placed before the existing ones. Example: existing [a]
                                // plus added [b, c] gives [b, c, a].
                                if (event.mSourceValues != null && event.mSourceValues.size() > 0) {
                                    for (int index = 0; index < event.mSourceValues.size(); index++) {
                                        String s = event.mSourceValues.get(index);
                                        WorkSheetRelevanceRowData d = new WorkSheetRelevanceRowData();
                                        d.sid = event.mAddList.get(index).getRowId();
                                        d.sourcevalue = s;
                                        newRowDatas.add(d);
                                    }
                                }
                                if (rowDatas != null && !rowDatas.isEmpty()) {
                                    newRowDatas.addAll(rowDatas);
                                }
                                control.value = new Gson().toJson(newRowDatas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        int fragmentIndex = getTabTableRelevanceFragmentIndex(event.mControl);
                        TabLayout.Tab tab = mTabLayout.getTabAt(fragmentIndex);
                        TextView size = tab.getCustomView().findViewById(R.id.tv_size);
                        String s = size.getText().toString().replace("(", "").replace(")", "");
                        int allCount = 0;
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                allCount = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!control.hideRelevanceCount()) {
                            size.setVisibility(View.VISIBLE);
                        }

                        size.setText("(" + (allCount + event.mAddList.size()) + ")");
                        // Unlike onEventAddRelevanceRow, the new total is also written into
                        // control.value.
                        control.value = "" + (allCount + event.mAddList.size());
                        try {
                            ((WorkSheetRelevanceRowListFragment) mFragments.get(fragmentIndex)).setAllCount(allCount + event.mAddList.size(), event.mAddList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches relevance pages by their control's equals; returns 0, the main detail page, when c
     * is null or nothing matches.
     */
    private int getTabTableRelevanceFragmentIndex(WorksheetTemplateControl c) {
        if (c != null) {
            for (Fragment fragment : mFragments) {
                int pos = mFragments.indexOf(fragment);
                if (fragment instanceof WorkSheetRelevanceRowListFragment) {
                    if (((WorkSheetRelevanceRowListFragment) fragment).getControl().equals(c)) {
                        return pos;
                    }
                }
            }
        }
        return 0;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View myLayout = getActivity().getWindow().getDecorView();
        // Keyboard detection: heightDiff is the root view height minus the visible frame height,
        // and the keyboard height is that minus the status and navigation bar heights. Example:
        // 2400 − 1500 = 900, minus 80 and 120 gives 700, above 200, so the keyboard counts as
        // open.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private int statusBarHeight;

                    @Override
                    public void onGlobalLayout() {
                        Rect localRect = new Rect();
                        try {
                            View rootView = mRoot;
                            rootView.getWindowVisibleDisplayFrame(localRect);

                            int visiblleHeight = localRect.bottom - localRect.top;
                            int rootViewHeight = myLayout.getRootView().getHeight();
                            int heightDiff = rootViewHeight - visiblleHeight;

                            if (heightDiff > 100) {
                                statusBarHeight = 0;
                            }
                            statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                            int navigationHeight = DisplayUtil.getNavigationBarHeight(getActivity());
                            // 键盘高度 = 不可见高度 - 状态栏高度 - 导航栏高度
                            int currentKeybordHeight = heightDiff - statusBarHeight - navigationHeight;

                            Log.e("键盘", "keyboard height(单位像素) = " + currentKeybordHeight);

                            if (currentKeybordHeight > 200) {

                                // The early returns make the listener act only when the state
                                // flips, not on every layout pass.
                                if (mIsKeyBordExpend) {
                                    return;
                                }
                                mIsKeyBordExpend = true;
                                mLlBtnList.setVisibility(View.GONE);
                                mRlCommentNum.setVisibility(View.GONE);
                                mLlNextRowAction.setVisibility(View.GONE);
                                mRlQrcode.setVisibility(View.GONE);
                                mTvAddRecord.setVisibility(View.GONE);
                                mLlCreateBottom.setVisibility(View.GONE);
                            } else {
                                if (!mIsKeyBordExpend) {
                                    return;
                                }
                                mIsKeyBordExpend = false;
                                // On closing, a relevance page restores its own actions; on page 0
                                // or a detail page the button bar, comment entry and next-row bar
                                // come back.
                                if (mViewPager.getCurrentItem() != 0 && !(mFragments.get(mViewPager.getCurrentItem()) instanceof WorkSheetRecordDetailFragment)) {
                                    if (mFragments.get(mSelectPage) instanceof WorkSheetRelevanceRowListFragment) {
                                        ((WorkSheetRelevanceRowListFragment) mFragments.get(mSelectPage)).refreshButtonShow(mRlQrcode, mTvAddRecord);
                                    } else if (mFragments.get(mSelectPage) instanceof WorkSheetRecordDetailFragment) {
                                        mRlQrcode.setVisibility(View.GONE);
                                        mTvAddRecord.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mBtnList != null && !mBtnList.isEmpty()) {
                                        if (mWorkSheetRecordDetailView.isEditMode()) {
                                            mLlBtnList.setVisibility(View.GONE);
                                        } else {
                                            mLlBtnList.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    refreshCommentShowOrHide();
                                    refreshNextRowShow();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void refreshCommentShowOrHide() {
        // The create bar is hidden first and shown again only for drafts, where it replaces the
        // comment entry; add modes stop after this line.
        mLlCreateBottom.setVisibility(View.GONE);
        if (!isAddRecord()) {
            if (mIsFromDraft) {
                mRlCommentNum.setVisibility(View.GONE);
                mLlCreateBottom.setVisibility(View.VISIBLE);
            } else {
                if (!mIsFromBin) {
                    // Outside the bin, the entry shows when comments or logs are open for the
                    // view, or when the worksheet detail is not loaded; bin rows always show it.
                    if (mWorkSheetDetail == null || (WorkSheetControlUtils.isRowCommentOpen(mWorkSheetDetail, getWorkSheetViewId()) || (WorkSheetControlUtils.isRowLogOpen(mWorkSheetDetail, getWorkSheetViewId())))) {
                        mRlCommentNum.setVisibility(View.VISIBLE);
                    } else {
                        mRlCommentNum.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    mRlCommentNum.setVisibility(View.VISIBLE);
                }
                // With logs open but comments closed, the entry switches to a log icon without a
                // count or padding.
                if (mWorkSheetDetail != null && !WorkSheetControlUtils.isRowCommentOpen(mWorkSheetDetail, getWorkSheetViewId()) && WorkSheetControlUtils.isRowLogOpen(mWorkSheetDetail, getWorkSheetViewId())) {
                    mTvCommentNum.setVisibility(View.GONE);
                    mIvComment.setImageResource(R.drawable.ic_task_project_name);
                    mLlComment.setPadding(0, 0, 0, 0);
                } else {
                    mTvCommentNum.setVisibility(View.VISIBLE);
                    mIvComment.setImageResource(R.drawable.ic_comment);
                    mLlComment.setPadding(DisplayUtil.dp2Px(16), 0, DisplayUtil.dp2Px(16), 0);
                }

            }

        }
    }


    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        try {
            // Only events for the loaded row count. Button updates refetch the row; others take
            // the event's controls as they are and rebuild the title from the control with
            // mAttribute 1.
            if (mRowDetailData != null && mRowDetailData.rowId.equals(event.mRowId)) {
                if (event.isBtnUpdate) {
                    getRowByID(false);
                } else {
                    mRowDetailData.receiveControls = event.mControlArrayList;
                    for (WorksheetTemplateControl control : mRowDetailData.receiveControls) {
                        if (control.mAttribute == 1) {
                            mTitleControl = control.clone();
                            mTitleControl.mType = 103;
                            mTitleControl.mOrginType = control.mType;
                            refreshHeaderTitleShow(true);
                            // Draft mode returns here, which also skips the banner refresh below.
                            if (mIsFromDraft) {
                                return;
                            }
                            if (mAppBarState == AppBarStateChangeListener.State.COLLAPSED) {
                                refreshRowTitle();
                            } else if (mAppBarState == AppBarStateChangeListener.State.EXPANDED) {
                                getActivity().setTitle("");
                            }
                        }
                    }
                }
            }
            // Runs for every event that reaches this point, including ones for other rows.
            firstHandleBannerShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public DrawableBoundsTextView getTvStatusView() {
        return mTvWorkSheet;
    }

    public void refreshRelevanceCount(String controlId) {
        //需要刷新的control
        mChangeRelevanceId = controlId;
        getRowByID(true);
    }

    public void updateRelevanceControls(ArrayList<WorksheetTemplateControl> updateControls) {

        // 更新数据
        checkRecordDetailTabShow();
        // ArrayList.clone is shallow: the list is new but the control objects are shared, so
        // parseFiledPermission below changes the caller's controls.
        mShowRelevanceControls = (ArrayList<WorksheetTemplateControl>) updateControls.clone();
        Iterator<WorksheetTemplateControl> it = mShowRelevanceControls.iterator();
        while (it.hasNext()) {
            WorksheetTemplateControl next = it.next();
            if (next.ruleHide) {
                it.remove();
                continue;
            }
            next.parseFiledPermission(isUpdateRow());
            if (next != null && !next.filedPermissionView) {
                it.remove();
            }
        }
        List<String> relationControlIds = new ArrayList<>();
        for (WorksheetTemplateControl control : mShowRelevanceControls) {
            relationControlIds.add(control.mControlId);
        }
        List<WorksheetTemplateControl> sectionControls = WorkSheetControlUtils.getSectionControls(mWorkSheetRecordDetailView.getControlsAndRuleHideControls(), mSheetRecordType);
        List<WorksheetTemplateControl> showSectionControls = new ArrayList<>();
        List<String> showSectionControlIds = new ArrayList<>();
        // A section tab shows only if it is viewable, not rule-hidden, has at least one visible
        // field, and isHideAddControl does not hide it in the current mode.
        for (WorksheetTemplateControl s : sectionControls) {
            s.parseFiledPermission(isUpdateRow());
            if (!s.filedPermissionView) {
                L.d("filedPermissionView标签隐藏:" + s.mControlName);
                continue;
            }
            if (s.ruleHide) {
                L.d("ruleHide标签隐藏:" + s.mControlName);
                continue;
            }
            boolean allHide = mWorkSheetRecordDetailView.checkSectionControlsAllHide(s.mControlId);
            L.d("标签页字段已全部隐藏:" + allHide);
            if (allHide) {
                L.d("allHide标签隐藏:" + s.mControlName);
                continue;
            }
            if (WorkSheetControlUtils.isHideAddControl(s, mWorkSheetRowBtn, isAddRecord(), mIsFromWorkFlow, mSheetRecordType, s.mControlId)) {
                L.d("hideCreateControl标签隐藏:" + s.mControlName);
                continue;
            }
            showSectionControls.add(s);
            showSectionControlIds.add(s.mControlId);
            L.d("标签显示:" + s.mControlName);
        }

        boolean needRefresh = false;

        if (mFragments != null) {
            Iterator<Fragment> iterator2 = mFragments.iterator();
            while (iterator2.hasNext()) {
                Fragment f = iterator2.next();
                // The page index and tab index are the same, so the tab at that index is removed
                // together with the page.
                int index = mFragments.indexOf(f);
                if (f instanceof WorkSheetRelevanceRowListFragment) {
                    String c = ((WorkSheetRelevanceRowListFragment) f).getControlId();
                    if (relationControlIds.isEmpty() || !relationControlIds.contains(c)) {
                        mTabLayout.removeTabAt(index);
                        iterator2.remove();
                        needRefresh = true;
                    }
                } else if (f instanceof WorkSheetRecordDetailFragment) {
                    WorkSheetRecordDetailFragment sectionFragment = (WorkSheetRecordDetailFragment) f;
                    if (!TextUtils.isEmpty(sectionFragment.getSectionId()) && (showSectionControlIds.isEmpty() || !showSectionControlIds.contains(sectionFragment.getSectionId()))) {
                        mTabLayout.removeTabAt(index);
                        iterator2.remove();
                        needRefresh = true;
                    }
                }
            }
        }

        ArrayList<WorksheetTemplateControl> renderControls = new ArrayList<>();
        renderControls.addAll(showSectionControls);

        List<WorksheetTemplateControl> commenRelationControls = new ArrayList<>();
        List<WorksheetTemplateControl> mapRelationControls = new ArrayList<>();
        if (mShowRelevanceControls != null) {
            for (WorksheetTemplateControl relevanceControl : mShowRelevanceControls) {
                String showType = relevanceControl != null && relevanceControl.mWorkSheetRowAdvanceSetting != null ? relevanceControl.mWorkSheetRowAdvanceSetting.showtype : "";
                if ("2".equals(showType)) {
                    mapRelationControls.add(relevanceControl);
                } else {
                    commenRelationControls.add(relevanceControl);
                }
            }
            renderControls.addAll(commenRelationControls);
        }
        Collections.sort(renderControls);
        Collections.sort(mapRelationControls);
        renderControls.addAll(mapRelationControls);

        // Each control's page belongs at its index in renderControls plus one, since page 0 is the
        // main detail page. Example: renderControls [S1, R1, M1] with R1 missing from mFragments
        // reinserts R1's retained page at index 2.
        for (WorksheetTemplateControl control : renderControls) {
            int renderIndex = renderControls.indexOf(control);
            String controlId = control.mControlId;
            if (control.getType() == 52) {
                Fragment fragmentByControlId = getFragmentByControlId(controlId);
                if (fragmentByControlId != null) {
                    refreshFragmentPermission(fragmentByControlId, controlId);
                } else {
                    Fragment oriFragment = getOriFragmentByControlId(controlId);
                    if (oriFragment != null) {
                        // A reinserted section page gives up the shared input and create bars,
                        // gets fresh controls cloned from the main page's originals (or the
                        // template is updated when there is no row data), and reapplies rules.
                        if (oriFragment instanceof WorkSheetRecordDetailFragment) {
                            ((WorkSheetRecordDetailFragment) oriFragment).setInputViews(null);
                            if (mIsFromDraft) {
                                ((WorkSheetRecordDetailFragment) oriFragment).setCreateBottomView(null);
                            }
                            if (mRowDetailData != null) {
                                mRowDetailData.receiveControls = WorkSheetControlUtils.cloneControlsList(mWorkSheetRecordDetailView.getOrginAllControls());
                            } else {
                                mWorksheetTemplateEntity.mControls = mWorkSheetRecordDetailView.getControlsAndRuleHideControls();
                            }
                            ((WorkSheetRecordDetailFragment) oriFragment).refreshOtherControlsRule();
                        }
                        refreshFragmentPermission(oriFragment, controlId);
                        mFragments.add(renderIndex + 1, oriFragment);
                        needRefresh = true;
                    }
                }
            } else {
                Fragment fragmentByControlId = getFragmentByControlId(controlId);
                if (fragmentByControlId != null) {
                    refreshFragmentPermission(fragmentByControlId, controlId);
                } else {
                    Fragment oriFragment = getOriFragmentByControlId(controlId);
                    if (oriFragment != null) {
                        refreshFragmentPermission(oriFragment, controlId);
                        mFragments.add(renderIndex + 1, oriFragment);
                        // This tab is temporary: needRefresh is set, so all tabs are recreated
                        // from the adapter below.
                        TabLayout.Tab tab = mTabLayout.newTab().setCustomView(mTabPageAdapter.getCustomViewByControl(control));
                        mTabLayout.addTab(tab, renderIndex + 1);
                        View customView = null;
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            customView = mTabLayout.getTabAt(i).getCustomView();
                            L.d("");
                        }
                        needRefresh = true;
                    }
                }
            }
        }

        // The adapter gets the filtered relevance list, tabs are rebuilt from scratch, and the
        // previous selection is restored in a posted task after the new tabs are laid out.
        if (needRefresh) {
            mTabPageAdapter.setRelevanceList(mShowRelevanceControls, mFragments);
            mTabLayout.removeAllTabs();
            for (int i = 0; i < mFragments.size(); i++) {
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(mTabPageAdapter.getCustomView(i));
                mTabLayout.addTab(tab);
            }
            mTabLayout.requestLayout();
            mTabLayout.postInvalidate();
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(mSelectPage);
                    }
                }
            });
            if (mFragments.size() <= 1) {
                if (!isInitView && !isRefresh) {
                    mTabLayout.setVisibility(View.GONE);
                }
                mAppBar.setElevation(0);
            } else {
                if (!isInitView && !isRefresh) {
                    mTabLayout.setVisibility(View.VISIBLE);
                }
                mAppBar.setElevation(DisplayUtil.dp2Px(0));
            }
        }

        if (isRefresh) {
            isRefresh = false;
        }

        // Whatever the guards above did, the strip and divider end up visible exactly when more
        // than one page exists.
        mTabLayout.setVisibility(mFragments != null && mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        mTabDivider.setVisibility(mFragments != null && mFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Shown only when editing an existing row (mode 2), not inside a workflow, and with workflow
     * enabled for the current view.
     */
    public boolean isShowWorkFlow() {
        //如果当前状态不是工作流状态下才需要做工作流的判断
        boolean showWorkFlow = !mIsFromWorkFlow && WorkSheetControlUtils.isShowWorkFlowOpen(mWorkSheetDetail, getWorkSheetViewId()) && mIsEditRow;
        return showWorkFlow;
    }


    /**
     * Applies the same edit rule as addRelevanceFragment, using the control from
     * mShowRelevanceControls, and also updates the cancel-relevance permission; nothing happens
     * when the id is not found there.
     */
    private void refreshFragmentPermission(Fragment fragment, String controlId) {
        try {
            WorksheetTemplateControl oriControl = WorkSheetControlUtils.getControlById(mShowRelevanceControls, controlId);
            if (oriControl != null) {
                boolean allowEdit;
                if (mIsFromBin) {
                    allowEdit = false;
                } else {
                    allowEdit = mRowDetailData.allowEdit;
                }
                boolean canEdit = allowEdit && oriControl.mCanEditable;
                if (!TextUtils.isEmpty(oriControl.controlPermissions)) {
                    oriControl.parseFiledPermission(2);
                    canEdit = oriControl.filedPermissionEdit && allowEdit && oriControl.mCanEditable;
                }
                ((WorkSheetRelevanceRowListFragment) fragment).setHasPermission(canEdit);
                ((WorkSheetRelevanceRowListFragment) fragment).setHasDeleteRelevancePermission(oriControl.allowCancelRelevance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches live pages only; relevance pages match by control id and detail pages by section
     * id.
     */
    private Fragment getFragmentByControlId(String controlId) {
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof WorkSheetRelevanceRowListFragment) {
                    if (((WorkSheetRelevanceRowListFragment) fragment).getControlId().equals(controlId)) {
                        return fragment;
                    }
                } else if (fragment instanceof WorkSheetRecordDetailFragment) {
                    if (((WorkSheetRecordDetailFragment) fragment).getSectionId().equals(controlId)) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Searches every page retained from the last full build, including ones currently removed from
     * the tabs.
     */
    private Fragment getOriFragmentByControlId(String controlId) {
        if (mRelevanceFragments != null) {
            for (Fragment fragment : mRelevanceFragments) {
                if (fragment instanceof WorkSheetRelevanceRowListFragment) {
                    if (((WorkSheetRelevanceRowListFragment) fragment).getControlId().equals(controlId)) {
                        return fragment;
                    }
                }
            }
        }

        if (mSectionFragments != null) {
            for (Fragment fragment : mSectionFragments) {
                if (fragment instanceof WorkSheetRecordDetailFragment) {
                    if (((WorkSheetRecordDetailFragment) fragment).getSectionId().equals(controlId)) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Given to section pages when they are created; onNextRowClick uses it for next-row
     * navigation.
     */
    private WorkSheetRecordDetailFragment.OnRecordDetailActionListener onRecordDetailActionListener;

    public void setOnRecordDetailActionListener(WorkSheetRecordDetailFragment.OnRecordDetailActionListener onRecordDetailActionListener) {
        this.onRecordDetailActionListener = onRecordDetailActionListener;
    }

    /**
     * Buttons are disabled while editing, and the button bar hides while editing or while the
     * keyboard is open; every detail page, section pages included, switches mode too.
     */
    public void changeToEditMode(boolean isEditMode) {
        mLlBtnMore.setEnabled(!isEditMode);
        if (mLlBtnContainer != null && mLlBtnContainer.getChildCount() > 0) {
            for (int i = 0; i < mLlBtnContainer.getChildCount(); i++) {
                if (mLlBtnContainer.getChildAt(i) != null) {
                    mLlBtnContainer.getChildAt(i).setEnabled(!isEditMode);
                }
            }
        }
        if (mBtnList != null && !mBtnList.isEmpty() && mWorkSheetRecordDetailView != null) {
            if (isEditMode || (mIsKeyBordExpend)) {
                mLlBtnList.setVisibility(View.GONE);
            } else {
                mLlBtnList.setVisibility(View.VISIBLE);
            }
        }
        try {
            for (Fragment f : mFragments) {
                if (f instanceof WorkSheetRecordDetailFragment) {
                    ((WorkSheetRecordDetailFragment) f).publicChangeToEditMode(isEditMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isNewConfigHasPermission() {
        // False until row data has loaded.
        return mRowDetailData != null && mRowDetailData.isNewNotifyHasPermission();
    }

    public int getCurrentItem() {
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    public void refreshWorkFlow() {
        if (mWorkFlowFragment != null) {
            mWorkFlowFragment.getToDoList();
        }
    }

    public void smoothToRowList() {
        if (mViewPager != null) {
            // Moves to the last page, which is the workflow page whenever that page is shown.
            mViewPager.setCurrentItem(mFragments.size() - 1);
        }
    }


    public boolean hasCoverControl() {
        return coverControl != null;
    }

    /**
     * Collects changed controls from the main page and from every retained section page, including
     * sections currently removed from the tabs.
     */
    public ArrayList<WorksheetTemplateControl> getAllUpdateControls() {
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        controls.addAll(mWorkSheetRecordDetailView.getUpdateControls());
        if (mFragments != null) {
            for (Fragment r : mSectionFragments) {
                if (r instanceof WorkSheetRecordDetailFragment) {
                    controls.addAll(((WorkSheetRecordDetailFragment) r).getUpdateControls());
                }
            }
        }
        return controls;
    }

    /**
     * 获取所有的错误信息
     *
     * @return
     */
    public LinkedHashMap<String, RuleErrorMsg> getAllErrorMsgMap() {
        LinkedHashMap<String, RuleErrorMsg> errorHashMap = new LinkedHashMap<>();
        if (mFragments != null) {
            for (Fragment r : mFragments) {
                if (r instanceof WorkSheetRecordDetailFragment) {
                    if (((WorkSheetRecordDetailFragment) r).getShowErrMsgHasMap() != null) {
                        errorHashMap.putAll(((WorkSheetRecordDetailFragment) r).getShowErrMsgHasMap());
                    }
                }
            }
        }
        return errorHashMap;
    }

    /**
     * 取消编辑记录，初始化数据
     */
    public void onNegativeUpdateRow() {
        try {
            // The main page supplies the controls to restore; live detail pages are reset first,
            // then all retained section pages, so sections hidden from the tabs are reset too.
            ArrayList<WorksheetTemplateControl> tempControls = mWorkSheetRecordDetailView.getGiveUpdateTempControls();
            for (Fragment f : mFragments) {
                if (f instanceof WorkSheetRecordDetailFragment) {
                    ((WorkSheetRecordDetailFragment) f).onNegativeUpdateRow(tempControls, true);
                }
            }
            for (Fragment f : mSectionFragments) {
                if (f instanceof WorkSheetRecordDetailFragment) {
                    ((WorkSheetRecordDetailFragment) f).onNegativeUpdateRow(tempControls, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Afterwards the main page recomputes which relevance tabs should show.
        mWorkSheetRecordDetailView.refreshTabRelevanceShow();
    }

    /**
     * Only pages currently in mFragments drop the error entry.
     */
    public void removeErrMsgMap(String controlId) {
        try {
            for (Fragment f : mFragments) {
                if (f instanceof WorkSheetRecordDetailFragment) {
                    ((WorkSheetRecordDetailFragment) f).removeErrMsgMap(controlId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    public void setUploading(boolean uploading) {
        this.mIsUploading = uploading;
    }

    public void trueCheckControlRule(WorksheetTemplateControl currentControl, boolean canSave, ControlEvent event) {
        try {
            // The main page evaluates the rules first; section pages then reapply them, and detail
            // pages without a section id, the main page included, refresh their line sections.
            mWorkSheetRecordDetailView.trueCheckControlRule(currentControl, canSave ,event);
            for (Fragment f : mFragments) {
                if (f instanceof WorkSheetRecordDetailFragment) {
                    if (!TextUtils.isEmpty(((WorkSheetRecordDetailFragment) f).getSectionId())) {
                        ((WorkSheetRecordDetailFragment) f).refreshOtherControlsRule();
                    } else {
                        ((WorkSheetRecordDetailFragment) f).handleLineSectionControls();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyAllTabRefreshAdapter() {
        for (Fragment f : mFragments) {
            if (f instanceof WorkSheetRecordDetailFragment) {
                L.d("notifyAllTabRefreshAdapter" + (((WorkSheetRecordDetailFragment) f).getSectionControl() != null ? ((WorkSheetRecordDetailFragment) f).getSectionControl().mControlName : "详情"));
                ((WorkSheetRecordDetailFragment) f).refreshAdapter();
            }
        }
    }

    /**
     * A touch listener that consumes every event blocks taps on the tabs, and the custom pager
     * stops swiping; passing true removes both blocks.
     */
    public void makeTabScrollEnabled(boolean isEnable) {
        mCanScrollViewPager = isEnable;
        if (mTabLayout != null) {
            LinearLayout tabStrip = ((LinearLayout) mTabLayout.getChildAt(0));
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (isEnable) {
                    tabStrip.getChildAt(i).setOnTouchListener(null);
                } else {
                    tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        }

        if (mViewPager != null) {
            mViewPager.setScrollEnabled(isEnable);
        }
    }

    public void moveFragmentByControl(WorksheetTemplateControl c) {
        int index = 0;
        if (mFragments != null) {
            // Picks the last detail page whose section id equals the control's; if none matches it
            // stays 0, the main page, before switching and scrolling to the control.
            for (Fragment f : mFragments) {
                int fragIndex = mFragments.indexOf(f);
                if (f instanceof WorkSheetRecordDetailFragment) {
                    if (((WorkSheetRecordDetailFragment) f).getSectionId().equals(c.getSectionId())) {
                        index = fragIndex;
                    }
                }
            }
        }
        if (index != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(index);
        }
        try {
            WorkSheetRecordDetailFragment fragment = (WorkSheetRecordDetailFragment) getFragmentByControlId(c.getSectionId());
            fragment.moveToPosition(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every section page gets its own shallow copy of the list and renders again; live pages go
     * first, then all retained section pages, so sections hidden from the tabs are updated too.
     */
    public void updateRowDetail(ArrayList<WorksheetTemplateControl> showControls) {
        for (Fragment f : mFragments) {
            if (f instanceof WorkSheetRecordDetailFragment) {
                if (!TextUtils.isEmpty(((WorkSheetRecordDetailFragment) f).getSectionId())) {
                    final WorkSheetRecordDetailFragment fragment = (WorkSheetRecordDetailFragment) f;
                    fragment.getRowDetailData().receiveControls = (ArrayList<WorksheetTemplateControl>) showControls.clone();
                    fragment.renderDetail(fragment.getRowDetailData(), true);
                }
            }
        }
        for (Fragment f : mSectionFragments) {
            if (f instanceof WorkSheetRecordDetailFragment) {
                final WorkSheetRecordDetailFragment fragment = (WorkSheetRecordDetailFragment) f;
                fragment.getRowDetailData().receiveControls = (ArrayList<WorksheetTemplateControl>) showControls.clone();
                fragment.renderDetail(fragment.getRowDetailData(), true);
            }
        }
    }

    public void setAddRecordTitle(CharSequence text) {
        // A null title is ignored, keeping the previous one.
        if (text != null) {
            mAddTitle = text.toString();
        }
    }

    public void sendClosEvent() {
        // Tagged with mSourceId so the screen that opened this one can react.
        MDEventBus.getBus().post(new EventCloseAddOrUpdateRow(mSourceId));
    }

    public boolean checkQueryNeedByControlUpdated() {
        // Asks the currently selected page, if it is a detail page; any other page returns false.
        if (mFragments.get(mSelectPage) instanceof WorkSheetRecordDetailFragment) {
            return ((WorkSheetRecordDetailFragment) mFragments.get(mSelectPage)).checkQueryNeedByControlUpdated();
        }
        return false;
    }

    public void checkRowIsViewData() {
        mPresenter.checkRowIsViewData(mWorkSheetId, mRowId, mAppId, mGetType, getWorkSheetViewId());
    }

    public CustomToastManager getManager() {
        // Created lazily on first use; if construction fails the error is logged and null is
        // returned.
        if (mMnager == null) {
            try {
                mMnager = new CustomToastManager(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mMnager;
    }

    public void setWorkFlowTitle(String workFlowTitle) {
        // Redraws at once; a non-empty workflow title overrides the row title from then on.
        mWorkFlowTitle = workFlowTitle;
        refreshHeaderTitleShow(true);
    }

    public void setStageViewGroupControl(WorksheetTemplateControl stageViewGroupControl) {
        mStageViewGroupControl = stageViewGroupControl;
    }

    @Subscribe
    public void onEventRowLockChanged(EventRowLockChanged event) {
        // A lock change for this row triggers a full refetch with the tab strip hidden until pages
        // are rebuilt.
        if (!TextUtils.isEmpty(mRowId) && mRowId.equals(event.rowId)) {
            getRefreshRowByID(false);
        }
    }

}
