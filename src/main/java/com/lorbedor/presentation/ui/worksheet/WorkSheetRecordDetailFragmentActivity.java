/*
 * Shows one worksheet row, or a form to add or edit one, by building two fragments from the same
 * launch arguments. Only the tab fragment is placed in the container; it is given the plain detail
 * fragment, and most actions here are forwarded to that fragment. Arguments come from Bundler
 * injection, and onCreate may override ids from an intent's "extraMap" JSON or plain string
 * extras. setView then reads cached template, detail and sub-row data from WeakDataHolder, under
 * keys made of a constant prefix plus the worksheet id. mSheetRecordType sets mode flags that
 * drive the menus, titles and back handling. Next-row paging walks mNextRowIds and loads further
 * ids in pages of 20; sub-row paging walks mSunRowDetails.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteSunRow;
import com.lorbedor.presentation.ui.worksheet.event.EventGetMoreRowIds;
import com.lorbedor.presentation.ui.worksheet.event.EventSetMoreRowIds;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDetailActivityView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the fragments' action listener and as the presenter's view.
 * mWorkSheetRecordDetailView is assigned only in setView, always to a
 * WorkSheetRecordDetailFragment, which is why it can be cast back to that class.
 */
public class WorkSheetRecordDetailFragmentActivity extends BaseActivityV2 implements WorkSheetRecordDetailFragment.OnRecordDetailActionListener, IWorkSheetDetailActivityView {
    /**
     * Injected by Dagger in initInjector. onNextRowClick uses it to fetch more row ids, and the
     * results come back through renderMoreRowIds.
     */
    @Inject
    IWorkSheetDetailActivityPresenter mPresenter;


    /**
     * Prefixes for WeakDataHolder keys. Each is joined with mWorkSheetId, so data cached for one
     * worksheet is looked up only under that worksheet's id.
     */
    public static final String CONTROLS_TEMPLATE_ENTITY_ID = "WorkSheetRecordDetailFragmentActivity";
    public static final String WORK_SHEET_DETAIL_ID = "WorkSheetRecordDetailFragmentActivityDetail";
    public static final String LONG_CLICK_ENTITY = "WorkSheetRecordDetailFragmentActivityLongClickEntity";
    public static final String SUN_ROW_DETAILS = "WorkSheetRecordDetailFragmentActivitySunRowDetails";


    /**
     * Holds the right-hand drawer that shows workflow progress. initClick locks it closed, so it
     * opens only when onRowWorkFlowItemClick calls openDrawer.
     */
    @Nullable
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Nullable
    @BindView(R.id.frame_container)
    FrameLayout mFrameContainer;
    /**
     * setView sets this frame's width to 90% of the screen width.
     */
    @BindView(R.id.frame_content)
    FrameLayout mFrameContent;

    @Arg(optional = true)
    String mWorkSheetId;
    @Arg(optional = true)
    String mRowId;
    /**
     * Defaults to 1. onCreate replaces it with the parsed "getType" map entry, or with 3 when only
     * the plain "entityid" extra is present.
     */
    @Arg(optional = true)
    int mGetType = 1;
    @Arg(optional = true)
    String mProjectId;
    @Arg(optional = true)
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    boolean isFromHistoryList;
    /**
     * Values 1 to 7 each set one mode flag in setView. Any other value leaves every flag false,
     * and the screen then uses the view/edit menu.
     */
    @Arg
    public int mSheetRecordType;
    @Arg
    String mSourceId;
    @Arg
    Class mClass;
    @Arg
    String mRelevanceWorkSheetId;
    @Arg
    String mRelevanceSourceControlId;

    @Arg
    boolean mIntoCommentActivity;
    @Arg
    String mAppId;
    @Arg
    WorkSheetView mWorkSheetView;

    @Arg
    public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg
    public String mBtnId;
    @Arg
    public String mReverseRelevanceRowId;
    @Arg
    public boolean mShowContinueCreate;
    @Arg
    public int mAutoCount;
    @Arg
    public String mSourceWorkSheetId;
    @Arg
    boolean mIsAddSunRelevance;
    @Arg
    String mSunRelevanceControlName;
    @Arg
    boolean mNeedUploadSunRelevance;
    @Arg
    String mMasterRowId;
    @Arg
    String mMasterControlId;

    /**
     * -1 means no existing sub-row is being edited. Any value from 0 up is a zero-based index into
     * mSunRowDetails, shown one-based in the title.
     */
    @Arg
    int mUpdateSunRowPosition = -1;
    @Arg
    String mSunRowTitle;
    @Arg
    boolean mHasEditSunRowPermission;
    @Arg
    AddRowMasterRecord mMasterRecord;
    @Arg
    String mSunRowId;
    @Arg
    boolean mIsParentFromWorkFlow;

    /**
     * Not a launch argument and false unless changed. onPrepareOptionsMenu reads it to let a
     * default or already-saved sub-row still be deleted.
     */
    boolean mIsSunRowCanDeelte;

    @Arg
    String mSharedUrl;
    @Arg
    long mCalendarTimeInMillis;
    @Arg
    boolean mCanScrollToNextRow;
    /**
     * Ordered row ids used for next-row navigation. renderMoreRowIds appends further pages to it.
     */
    @Arg
    ArrayList<String> mNextRowIds;
    @Arg
    WorksheetTemplateControl mStageViewGroupControl;
    @Arg
    String mStageControlId;
    @Arg
    String mFilterString;
    @Arg
    String mSortString;
    @Arg
    String mKanbanKey;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    /**
     * When non-empty, further row ids are requested with EventGetMoreRowIds. Only
     * EventSetMoreRowIds replies carrying this same id are accepted.
     */
    @Arg
    String mLastUniqueId;

    boolean mNeedCheckSunRowLock;
    @Arg
    boolean mIsAddSingleRelevance;
    @Arg
    public String mRemarkString;
    @Arg
    String mDiscussionId;
    @Arg
    boolean mUseLastContent;
    @Arg
    int mUseLastContentType = 3;


    /**
     * The detail fragment built in setView. It is rebuilt each time setView runs again during
     * next-row navigation.
     */
    IWorkSheetRecordDetailFragmentView mWorkSheetRecordDetailView;

    /**
     * The mode flags below are set from mSheetRecordType in setView. Once true, they are not reset
     * to false when setView runs again.
     */
    private boolean mIsAddRecord;
    private boolean mIsBtnAddRow;
    private boolean mIsBtnEditRow;
    private boolean mIsFromWorkFlow;
    private boolean mIsFromBin;
    /**
     * The workflow entity last shown in the drawer. It lets a repeat click on the same entity
     * reuse the existing progress fragment.
     */
    private NewWorkflowDetailInfoEntity mLastClickEntity;
    private WorkflowProgressV2FragmentContainer mProgressFragmentContainer;
    /**
     * Captured in setView before any icon override, so that leaving OCR mode can restore the
     * normal back icon.
     */
    private Drawable mDefaultBackIcon;
    private boolean mIsFromDraft;
    /**
     * Number of saved drafts. On a plain add form it controls whether the draft menu item is
     * visible.
     */
    private int mDraftRowsCount;
    private boolean mIsEditRow;
    private boolean mIsEditMode;
    private MenuItem mMoreActionMenuItem;
    private MenuItem mOwnerMenuItem;
    private boolean mIsOcrBlackMode;
    /**
     * Number of 20-id pages already held in mNextRowIds. setView derives it from the list size,
     * and it is incremented before each fetch.
     */
    private int mPage = 1;
    private boolean mHasMorePage;
    private boolean mHasCover;
    private MenuItem mUpdateMenuItem;
    /**
     * setView, and with it initClick, runs again on every next-row move. This flag keeps the
     * drawer listener from being added more than once.
     */
    private boolean mDrawerListenerAdded;

    private WorkSheetRecordDetailTabFragment mWorkSheetRecordTabDetailView;
    /**
     * Sibling sub-rows that can be stepped through with next and previous. setView replaces this
     * list with the cached one when a cached detail exists.
     */
    private ArrayList<WorkSheetDetail> mSunRowDetails = new ArrayList<>();
    boolean mNeedHandleCreateSetting = false;
    WorkSheetDetail mWorkSheetDetail;
    public WorksheetRecordListEntity mLongClickEntity;
    public boolean isOcrBlackMode() {
        return mIsOcrBlackMode;
    }
    public boolean isMarkAdded() {
        return isMarkAdded;
    }
    private boolean isMarkAdded;

    public void setMarkAdded(boolean bool) {
        isMarkAdded = bool;
    }

    public boolean isHasCover() {
        return mHasCover;
    }

    public String getSunRelevanceControlName() {
        return mSunRelevanceControlName;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads routing ids from the intent before super.onCreate, so these overrides are already in
     * the fields when the base class starts its setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            Intent intent = getIntent();
            String title = intent.getStringExtra("title");
            String summary = intent.getStringExtra("summary");
            String extraMap = intent.getStringExtra("extraMap");
            // An anonymous TypeToken subclass keeps the Map<String, String> type arguments, which
            // erasure would otherwise lose, so Gson can build a typed map.
            Type typeOfT = new TypeToken<Map<String, String>>() {
            }.getType();
            // Gson returns null for a null JSON string. A missing "extraMap" extra therefore falls
            // through to the plain-extras branch below.
            Map<String, String> desireObject = new Gson().fromJson(extraMap, typeOfT);
            if (desireObject != null) {
                Iterator<String> keys = desireObject.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // The value has the form worksheetId|rowId, split on a literal pipe. For
                    // example "w1|r9" gives worksheet w1 and row r9. A value without a pipe yields
                    // a one-element array, and ids[1] then throws.
                    if (key.equals("entityid")) {
                        String idString = desireObject.get(key);
                        String[] ids = idString.split("\\|");
                        mWorkSheetId = ids[0];
                        mRowId = ids[1];
                    } else if (key.equals("getType")) {
                        // Integer.parseInt throws NumberFormatException if the value is not a
                        // decimal integer.
                        mGetType = Integer.parseInt(desireObject.get(key));
                    } else if (key.equals("appId")) {
                        mAppId = desireObject.get(key);
                    } else if (key.equals("viewId")) {
                        String viewId = desireObject.get(key);
                        mWorkSheetView = new WorkSheetView(viewId);
                    } else if (key.equals("intoCommentActivity")) {
                        mIntoCommentActivity = Boolean.parseBoolean(desireObject.get(key));
                    }
                }
            } else {
                // On this path an "entityid" extra also forces getType 3 and turns on the
                // comment-activity flag, which the map path sets only when told to.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("entityid"))) {
                    String idString = getIntent().getStringExtra("entityid");
                    String[] ids = idString.split("\\|");
                    mWorkSheetId = ids[0];
                    mRowId = ids[1];
                    mGetType = 3;
                    mIntoCommentActivity = true;
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("appId"))) {
                    mAppId = getIntent().getStringExtra("appId");
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("viewId"))) {
                    String viewId = getIntent().getStringExtra("viewId");
                    mWorkSheetView = new WorkSheetView(viewId);
                }
            }
        }
        // Registered before the base setup runs, so the @Subscribe handler receives events from
        // the start. onDestroy unregisters it.
        MDEventBus.getBus().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * True for sheet types 1, 5 and 6 (plain add, button add, button edit). All three use the
     * create menu and the give-up prompts on back.
     */
    private boolean isAddRecord() {
        return mIsAddRecord || mIsBtnAddRow || mIsBtnEditRow;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initToolbar() {
        // Hands the butterknife-bound toolbar to the base class as mToolbar before the base setup,
        // so the rest of the class styles this toolbar.
        mToolbar = toolBar;
        super.initToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_sheet_record_detail_frame_layout;
    }

    /**
     * Runs at build time and again from onNextRowClick after mRowId changes. Each run rebuilds
     * both fragments for the current row and replaces the one shown.
     */
    @Override
    protected void setView() {
        ViewGroup.LayoutParams layoutParams = mFrameContent.getLayoutParams();
        // For example, a 1080 px wide screen gives a frame 972 px wide.
        layoutParams.width = (int) (DisplayUtil.getScreenWidthPixel() * 0.9);
        mFrameContent.setLayoutParams(layoutParams);
        // For a list of 20 or more ids, mPage = ceil(size/20), and more pages are assumed only
        // when the size is an exact multiple of 20. For example, 40 ids gives page 2 with more
        // pages; 45 ids gives page 3 with none. Shorter lists leave both fields unchanged.
        if (mCanScrollToNextRow) {
            if (mNextRowIds != null && mNextRowIds.size() >= 20) {
                mPage = mNextRowIds.size() % 20 > 0 ? mNextRowIds.size() / 20 + 1 : mNextRowIds.size() / 20;
                mHasMorePage = mNextRowIds.size() % 20 == 0;
            }
        }
        // Maps the sheet type to a single mode flag: 1 add, 2 edit row, 3 from bin, 4 from
        // workflow, 5 button add, 6 button edit, 7 draft.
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
        }

        mDefaultBackIcon = mToolbar.getNavigationIcon();
        // Sub-row forms always show the exit icon instead of the back arrow.
        if (mIsAddSunRelevance) {
            mToolbar.setNavigationIcon(R.drawable.ic_exit_record);
        }
        // Title precedence on add forms: a button's name wins because it is set last. Otherwise a
        // sub-row at index 2 shows "Name#3", a new sub-row uses create_s, and anything else uses
        // add_record.
        if (isAddRecord()) {
            if (mIsAddSunRelevance) {
                if (mUpdateSunRowPosition >= 0) {
                    setTitle(mSunRelevanceControlName + "#" + (mUpdateSunRowPosition + 1));
                } else {
                    setTitle(getString(R.string.create_s, mSunRelevanceControlName));
                }
            } else {
                setTitle(getString(R.string.add_record));
            }
            if (mWorkSheetRowBtn != null) {
                setTitle(mWorkSheetRowBtn.name);
            }

        }

        // The four lookups use the same worksheet id, so they must have been saved under that id
        // by the screen that started this one, or by the sub-row navigation below.
        Object object = WeakDataHolder.getInstance().getData(CONTROLS_TEMPLATE_ENTITY_ID + mWorkSheetId);
        Object objectDetail = WeakDataHolder.getInstance().getData(WORK_SHEET_DETAIL_ID + mWorkSheetId);
        Object longClickEntityObject = WeakDataHolder.getInstance().getData(LONG_CLICK_ENTITY + mWorkSheetId);
        Object sunRowEntityObject = WeakDataHolder.getInstance().getData(SUN_ROW_DETAILS + mWorkSheetId);
        // The sub-row list is taken only when a cached detail also exists. The cast is unchecked,
        // so a missing list turns mSunRowDetails into null; the sub-row navigation methods check
        // for that.
        if (objectDetail != null) {
            try {
                mSunRowDetails = (ArrayList<WorkSheetDetail>) sunRowEntityObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A cached template replaces the argument value. When none is cached, or it has
            // another type, the field is set to null.
            if (object != null && object instanceof WorksheetTemplateEntity) {
                mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData(CONTROLS_TEMPLATE_ENTITY_ID + mWorkSheetId);
            } else {
                mWorksheetTemplateEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (objectDetail != null && objectDetail instanceof WorkSheetDetail) {
                mWorkSheetDetail = (WorkSheetDetail) objectDetail;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The long-click entity is taken only when the cached object has the expected type;
        // otherwise the field keeps its previous value.
        try {
            if (longClickEntityObject != null && longClickEntityObject instanceof WorksheetRecordListEntity) {
                mLongClickEntity = (WorksheetRecordListEntity) longClickEntityObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (longClickEntityObject != null && longClickEntityObject instanceof WorksheetRecordListEntity) {
                mLongClickEntity = (WorksheetRecordListEntity) longClickEntityObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A cached stage control is looked up under "STAGE_CONTROL" plus its id. It replaces
            // the argument only when one of the right type is present.
            if (!TextUtils.isEmpty(mStageControlId)) {
                Object stageObject = WeakDataHolder.getInstance().getData("STAGE_CONTROL" + mStageControlId);
                if (stageObject != null && stageObject instanceof WorksheetTemplateControl) {
                    mStageViewGroupControl = (WorksheetTemplateControl) stageObject;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 一：普通的工作表
         */
        mWorkSheetRecordDetailView = Bundler.workSheetRecordDetailFragment(mWorkSheetId, mGetType, mSheetRecordType)
                .mProjectId(mProjectId)
                .mRowId(mRowId)
                .isFromHistoryList(isFromHistoryList)
                .mWorksheetTemplateEntity(null)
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
                .mSunRelevanceControlName(mSunRelevanceControlName)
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
                .mNextRowIds(mNextRowIds)
                .mNeedHandleCreateSetting(mNeedHandleCreateSetting)
                .mUseLastContent(mUseLastContent)
                .mUseLastContentType(mUseLastContentType)
                .mNeedCheckSunRowLock(mNeedCheckSunRowLock)
                .mIsAddSingleRelevance(mIsAddSingleRelevance)
                .mIsParentFromWorkFlow(mIsParentFromWorkFlow)
                .mRemarkString(mRemarkString)
                .mDiscussionId(mDiscussionId)
                .create();
        ((WorkSheetRecordDetailFragment) mWorkSheetRecordDetailView).setToolbar(mToolbar);
        // The stage control is passed after the fragment is created, so it may be the cached one
        // rather than the original argument.
        mWorkSheetRecordDetailView.setStageViewGroupControl(mStageViewGroupControl);

        // The bound toolbar stays the base mToolbar but is hidden. setToolBar can later hand the
        // base class a different toolbar.
        toolBar.setVisibility(View.GONE);
        mWorkSheetRecordTabDetailView = Bundler.workSheetRecordDetailTabFragment(mWorkSheetId, mGetType, mSheetRecordType)
                .mProjectId(mProjectId)
                .mRowId(mRowId)
                .isFromHistoryList(isFromHistoryList)
                .mWorksheetTemplateEntity(null)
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
                .mNextRowIds(mNextRowIds)
                .mNeedHandleCreateSetting(mNeedHandleCreateSetting)
                .mUseLastContent(mUseLastContent)
                .mUseLastContentType(mUseLastContentType)
                .mNeedCheckSunRowLock(mNeedCheckSunRowLock)
                .mIsAddSingleRelevance(mIsAddSingleRelevance)
                .mIsParentFromWorkFlow(mIsParentFromWorkFlow)
                .mRemarkString(mRemarkString)
                .mDiscussionId(mDiscussionId)
                .create();
        mWorkSheetRecordTabDetailView.setStageViewGroupControl(mStageViewGroupControl);
        // The tab fragment wraps the detail fragment, so only the tab fragment has to be attached
        // here.
        mWorkSheetRecordTabDetailView.setDetailFragment(((WorkSheetRecordDetailFragment) mWorkSheetRecordDetailView));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so that a rerun of setView swaps out the previous tab fragment instead
        // of stacking a new one on top.
        transaction.replace(R.id.frame_container, mWorkSheetRecordTabDetailView);
        transaction.commit();
        hideShadow();
        // Both fragments report actions to this activity, whichever one raises them.
        mWorkSheetRecordTabDetailView.setOnRecordDetailActionListener(this);
        // Passed after the setTitle calls above, so the tab fragment shows the same add or sub-row
        // title.
        mWorkSheetRecordTabDetailView.setAddRecordTitle(mToolbar.getTitle());
        ((WorkSheetRecordDetailFragment) mWorkSheetRecordDetailView).setOnRecordDetailActionListener(this);
        initClick();
    }

    private void initClick() {
        // LOCKED_CLOSED stops the user from swiping the drawer open. openDrawer and closeDrawer
        // called from code still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (mDrawerListenerAdded) return;
        mDrawerListenerAdded = true;
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // When the drawer closes, calls gotoFist on the progress container, if one has
                // been created.
                if (mProgressFragmentContainer != null) {
                    mProgressFragmentContainer.gotoFist();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, matching the registration made before the base
        // setup in onCreate.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
        L.d("拍照记录详情Activity:onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back behaviour depends on the mode. Button forms leave at once; sub-row edits are validated
     * and saved; OCR mode is exited first; other add forms ask before giving up; edit mode asks
     * before discarding; view mode reports changes and then leaves.
     */
    @Override
    public void onBackPressed() {
        // Resets the WeakDataHolder entry under PiliangRowKey to an empty string on every back
        // press, whichever branch follows.
        WeakDataHolder.getInstance().saveData(WeakDataHolder.PiliangRowKey, "");
        if (isAddRecord()) {
            if (mWorkSheetRowBtn != null) {
                super.onBackPressed();
                return;
            }
            // For an existing sub-row that has changed, required fields are checked first, then
            // ranges. If both pass, the sub-row is saved and the screen closes. Otherwise the
            // give-up prompt is shown, and if the fragment later calls onContinue, the sub-row is
            // saved and back handling runs again.
            if (mUpdateSunRowPosition >= 0) {
                if (mWorkSheetRecordDetailView.getUpdatePosLists() != null && mWorkSheetRecordDetailView.getUpdatePosLists().size() > 0) {
                    if (checkMustInput()) {
                        if (checkRange(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                            @Override
                            public void onContinue() {
                                mWorkSheetRecordDetailView.updateSunRow();
                                onBackPressed();
                            }
                        })) {
                            mWorkSheetRecordDetailView.updateSunRow();
                            super.onBackPressed();
                        } else {
                            if (mWorkSheetRecordDetailView != null) {
                                mWorkSheetRecordDetailView.askGiveUpUpdateSunRow();
                            }
                        }
                    } else {
                        if (mWorkSheetRecordDetailView != null) {
                            mWorkSheetRecordDetailView.askGiveUpUpdateSunRow();
                        }
                    }
                } else {
                    // An unchanged sub-row closes without any prompt.
                    super.onBackPressed();
                }

                return;
            }
            // In OCR mode, back only returns to normal mode and restores the toolbar; it does not
            // leave the screen.
            if (mIsOcrBlackMode) {
                mIsOcrBlackMode = false;
                mWorkSheetRecordDetailView.closeOcrMode();
                changeToOcrBlackMode(false);
            } else {
                mWorkSheetRecordDetailView.askGiveUpAddRow();
            }
        } else {
            if (mWorkSheetRecordDetailView.isEditMode()) {
                mWorkSheetRecordDetailView.askGiveUpUpdate();
            } else {
                boolean changeRelevanceRowIdBack = mWorkSheetRecordDetailView.isChangeRelevanceRow();
                // Posts EventUpdateRow when a relevance row changed or any field positions were
                // updated, provided the controls list is not empty. The event carries the row id,
                // the controls, the view id (empty when there is no view) and the relevance flag.
                if (changeRelevanceRowIdBack || (mWorkSheetRecordDetailView.getUpdatePosLists() != null && mWorkSheetRecordDetailView.getUpdatePosLists().size() > 0)) {
                    if (mWorkSheetRecordDetailView.getControls() != null && !mWorkSheetRecordDetailView.getControls().isEmpty()) {
                        MDEventBus.getBus().post(new EventUpdateRow(mRowId, mWorkSheetRecordDetailView.getControls(), mWorkSheetView != null ? mWorkSheetView.viewId : "", changeRelevanceRowIdBack));
                    }
                }
                if (mWorkSheetRecordTabDetailView != null) {
                    mWorkSheetRecordTabDetailView.sendClosEvent();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Draft screens ignore edit-mode changes, so their menu and toolbar never switch to edit
     * styling.
     */
    @Override
    public void changeToEditMode(boolean isEdit) {
        if (mIsFromDraft) return;
        mIsEditMode = isEdit;
        refreshMenu();
    }

    /**
     * With a cover image the toolbar background is transparent; otherwise it uses the default
     * toolbar colour.
     */
    private int getDefaultToolBarBackColor() {
        return mHasCover ? R.color.transparent : R.color.toolbar_default;
    }

    /**
     * Switches the toolbar between dark OCR styling and normal styling. On leaving OCR mode,
     * sub-row forms keep the exit icon and other screens get back the saved default icon; if no
     * default icon was saved, the icon is left as it is. Exceptions from the icon swap are caught,
     * so the colour updates below still run.
     */
    @Override
    public void changeToOcrBlackMode(boolean isOcrBlack) {
        mIsOcrBlackMode = isOcrBlack;
        try {
            if (isOcrBlack) {
                mToolbar.setNavigationIcon(R.drawable.ic_exit_record);
            } else {
                if (mDefaultBackIcon != null) {
                    if (mIsAddSunRelevance) {
                        mToolbar.setNavigationIcon(R.drawable.ic_exit_record);
                    } else {
                        mToolbar.setNavigationIcon(mDefaultBackIcon);
                    }
                }
                mWorkSheetRecordDetailView.resetOcrIndexAndList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The OCR background uses the text_main colour with white title, icon and subtitle.
        // Leaving OCR mode restores cover-aware background colours, but the status bar always
        // returns to toolbar_default.
        mToolbar.setBackgroundColor(mIsOcrBlackMode ? ContextCompat.getColor(this, R.color.text_main) : ContextCompat.getColor(this, getDefaultToolBarBackColor()));
        mToolbar.getNavigationIcon().setColorFilter(mIsOcrBlackMode ? 0xFFFFFFFF : ContextCompat.getColor(this, R.color.toolbar_control_default), PorterDuff.Mode.SRC_IN);
        mToolbar.setTitleTextColor(mIsOcrBlackMode ? 0xFFFFFFFF : ContextCompat.getColor(this, R.color.text_main));
        mToolbar.setSubtitleTextColor(!mIsOcrBlackMode ? ContextCompat.getColor(this, R.color.text_main) : 0xFFFFFFFF);
        StatusBarUtils.setColor(this, mIsOcrBlackMode ? ContextCompat.getColor(this, R.color.text_main) : ContextCompat.getColor(this, R.color.toolbar_default));
        mToolbar.setSubtitle(mIsOcrBlackMode ? res().getString(R.string.create_worksheet_ocr_subtitle) : "");
        // Rebuilding the menu updates the OCR icon colour, and after that the tab fragment
        // recolours its toolbar when there is a cover.
        refreshMenu();
        if (mHasCover && mWorkSheetRecordTabDetailView != null) {
            mWorkSheetRecordTabDetailView.refreshToolBarStateBackColor();
        }
    }

    /**
     * invalidateOptionsMenu makes Android call onPrepareOptionsMenu again, and all menu visibility
     * is worked out there.
     */
    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void refreshOwnerItem() {
    }

    @Override
    public void toolbarTextClick() {
        mWorkSheetRecordDetailView.onToolBarTextClick();
    }

    /**
     * Chooses between two menus. The create menu covers add, button and draft screens; the update
     * menu covers view and edit. Item visibility is then worked out from the current mode flags
     * each time the menu is invalidated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isAddRecord() || mIsFromDraft) {
            getMenuInflater().inflate(R.menu.menu_create_worksheet, menu);
            MenuItem ocrMenuItem = menu.findItem(R.id.menu_take_photo);
            MenuItem menuShare = menu.findItem(R.id.menu_create_share);
            MenuItem menuSave = menu.findItem(R.id.menu_save);
            MenuItem menuDeleteSunRow = menu.findItem(R.id.menu_delete_sun_row);
            MenuItem menuDraft = menu.findItem(R.id.menu_draft);
            // Share appears only on a plain add form (type 1) that is not in OCR mode, not from
            // the bin, not driven by a button and not a sub-row form.
            menuShare.setVisible(!mIsOcrBlackMode && !mIsFromBin && mIsAddRecord && mWorkSheetRowBtn == null && !mIsAddSunRelevance);
            menuSave.setVisible(false);
            menuDeleteSunRow.setVisible(false);
            ocrMenuItem.setVisible(true);
            // The OCR item is hidden for a button with writeType 1 and while an existing sub-row
            // is being edited. Its icon is white in OCR mode and gray otherwise.
            if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) {
                ocrMenuItem.setVisible(false);
            }
            if (mUpdateSunRowPosition >= 0) {
                ocrMenuItem.setVisible(false);
            }
            if (mIsOcrBlackMode) {
                ocrMenuItem.setIcon(R.drawable.ic_ocr_white);
            } else {
                ocrMenuItem.setIcon(R.drawable.ic_ocr_gray);
            }
            // Save appears only for a button with writeType 1; every other create case hides it.
            if (mWorkSheetRowBtn != null) {
                if (mWorkSheetRowBtn.writeType == 1) {
                    menuSave.setVisible(true);
                } else {
                    menuSave.setVisible(false);
                }
            } else {
                menuSave.setVisible(false);
            }
            // A sub-row that is a default row, or not newly added, can be deleted only when
            // mIsSunRowCanDeelte is true; a new, non-default sub-row can always be deleted. An
            // out-of-range index is caught and leaves canDelete true. The item still needs edit
            // permission.
            if (mUpdateSunRowPosition >= 0) {
                boolean canDelete = true;
                try {
                    if (mSunRowDetails.get(mUpdateSunRowPosition).sunRowData != null) {
                        SunRowData sunRowData = mSunRowDetails.get(mUpdateSunRowPosition).sunRowData;
                        if ((sunRowData.isDefaultSunRow || !sunRowData.isNewAdd) && !mIsSunRowCanDeelte) {
                            canDelete = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                menuDeleteSunRow.setVisible(canDelete && mHasEditSunRowPermission);
            }
            mMoreActionMenuItem = menu.findItem(R.id.menu_more);
            mMoreActionMenuItem.setVisible(false);
            // The draft item appears only on a plain add form and only when at least one draft
            // exists, in which case it uses the red icon.
            if (mIsAddRecord) {
                menuDraft.setVisible(mDraftRowsCount > 0);
                menuDraft.setIcon(mDraftRowsCount > 0 ? R.drawable.ic_drafts_red : R.drawable.ic_drafts);
            } else {
                menuDraft.setVisible(false);
            }
        } else {
            // 如果是编辑
            getMenuInflater().inflate(R.menu.menu_update, menu);
            // In the update menu, owner and more start hidden, and save is shown only in edit
            // mode. invalidateMoreActionMenu may then show more.
            mOwnerMenuItem = menu.findItem(R.id.menu_owner);
            mMoreActionMenuItem = menu.findItem(R.id.menu_more);
            mUpdateMenuItem = menu.findItem(R.id.menu_update);
            mOwnerMenuItem.setVisible(false);
            mMoreActionMenuItem.setVisible(false);
            mUpdateMenuItem.setVisible(mIsEditMode);
        }
        // Edit styling is applied after inflating, so toolbar colours always match the current
        // mIsEditMode.
        refreshEditToolBarShow();
        if (mWorkSheetRecordTabDetailView != null) {
            mWorkSheetRecordTabDetailView.refreshToolBarStateBackColor();
        }
        invalidateMoreActionMenu();
        refreshOwnerItem();
        return super.onCreateOptionsMenu(menu);
    }

    private void refreshEditToolBarShow() {
        // The whole body is inside a try, so an exception from a null menu item or icon skips the
        // rest of the colour update without crashing.
        try {
            mUpdateMenuItem.setVisible(mIsEditMode);
            mMoreActionMenuItem.setVisible(!mIsEditMode);
            mToolbar.setBackgroundColor(mIsEditMode ? ContextCompat.getColor(this, R.color.blue_lorbedor) : ContextCompat.getColor(this, getDefaultToolBarBackColor()));
            mToolbar.getNavigationIcon().setColorFilter(mIsEditMode ? 0xFFFFFFFF : ContextCompat.getColor(this, R.color.toolbar_control_default), PorterDuff.Mode.SRC_IN);
            mToolbar.setTitleTextColor(mIsEditMode ? 0xFFFFFFFF : ContextCompat.getColor(this, R.color.text_main));
            StatusBarUtils.setColor(this, mIsEditMode ? ContextCompat.getColor(this, R.color.blue_lorbedor) : ContextCompat.getColor(this, R.color.toolbar_default));
            SpannableString spanString = new SpannableString(getString(R.string.save));
            // The save label is gray outside edit mode and white inside it, against the edit-mode
            // background. The span covers the whole string.
            spanString.setSpan(new ForegroundColorSpan(!mIsEditMode ? ContextCompat.getColor(this, R.color.text_gray_3) : 0xFFFFFFFF), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mUpdateMenuItem.setTitle(spanString);
            if (mHasCover && mWorkSheetRecordTabDetailView != null) {
                mWorkSheetRecordTabDetailView.refreshToolBarStateBackColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when there is no template, the template has no controls, or none of its controls is
     * editable. It returns false at the first editable control.
     */
    private boolean isAllControlCanNotEditAble() {
        if (mWorksheetTemplateEntity == null || mWorksheetTemplateEntity.mControls == null || mWorksheetTemplateEntity.mControls.size() <= 0) {
            return true;
        }
        for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
            if (control.mCanEditable) {
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create_share:
                mWorkSheetRecordDetailView.publicShare();
                break;
            case R.id.menu_delete_sun_row:
                // Posts EventDeleteSunRow with the source id and the current index, then closes at
                // once, without asking for confirmation.
                MDEventBus.getBus().post(new EventDeleteSunRow(mSourceId, null, mUpdateSunRowPosition));
                finishView();
                break;
            case R.id.menu_take_photo:
                if (isAddRecord() || mIsFromDraft) {
                    mWorkSheetRecordDetailView.takeOCRPhoto();
                }
                break;
            case R.id.menu_draft:
                // Opens the draft list with the detail fragment's event bus id and the view id
                // (empty when there is no view), then clears the fragment's last drop control.
                Bundler.workSheetDraftActivity(mAppId, mWorkSheetId, WorkSheetRecordDetailFragment.class,
                        ((WorkSheetRecordDetailFragment) mWorkSheetRecordDetailView).getEventBusId(), mClass,
                        mWorkSheetView != null ? mWorkSheetView.viewId : "").start(this);
                if (mWorkSheetRecordDetailView != null) {
                    mWorkSheetRecordDetailView.clearLastDropControl();
                }
                break;
            case R.id.menu_save:
                // Saving is refused with a toast while a query is still loading. After that,
                // required fields and ranges must pass; the range listener lets the fragment run
                // onMenuSave later through onContinue.
                if (isAddRecord()) {
                    if (hasQueryLoading()) {
                        Toastor.showToast(this, R.string.control_value_query);
                        break;
                    }
                    if (checkMustInput()) {
                        if (checkRange(new WorkSheetRecordDetailFragment.OnErrActionListener() {
                            @Override
                            public void onContinue() {
                                onMenuSave(item);
                            }
                        })) {
                            onMenuSave(item);
                        }
                    }
                }
                break;
            case R.id.menu_update:
                mWorkSheetRecordDetailView.updateWorkSheetRow();
                // The item is disabled and re-enabled 500 ms later, so repeated taps in that
                // window do nothing. If mRootView is null, the item stays disabled.
                item.setEnabled(false);
                if (mRootView != null) {
                    mRootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.setEnabled(true);
                        }
                    }, 500);
                }
                break;
            case R.id.menu_owner:
                // Opens the owner screen only when the row detail and its owner account are both
                // present, and passes along whether the row is from the bin.
                if (getRowDetail() != null && getRowDetail().ownerAccount != null) {
                    Bundler.workSheetRowOwnerActivity(getRowDetail().ownerAccount, getWorkSheetDetail(), mRowId,
                            mWorkSheetRecordDetailView.getCurUser(), mAppId, mWorkSheetView != null ? mWorkSheetView.viewId : "")
                            .mFromBin(mIsFromBin)
                            .start(this);
                }
                break;
            case R.id.menu_more:
                mWorkSheetRecordDetailView.showMoreActionDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the save action. For a button with writeType 1, the row is updated only once the
     * fragment reports that button-edit setup has finished; any other button creates a row.
     * Without a button, an existing sub-row index updates that sub-row and anything else creates a
     * row.
     */
    private void onMenuSave(MenuItem item) {
        if (mWorkSheetRowBtn != null) {
            if (mWorkSheetRowBtn.writeType == 1) {
                if (mWorkSheetRecordDetailView.isBtnEditInitEnd()) {
                    mWorkSheetRecordDetailView.updateWorkSheetRow();
                    item.setEnabled(false);
                    if (mRootView != null) {
                        mRootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                item.setEnabled(true);
                            }
                        }, 500);
                    }
                }
            } else {
                mWorkSheetRecordDetailView.createWorkSheetRow();
            }
        } else {
            if (mUpdateSunRowPosition >= 0) {
                mWorkSheetRecordDetailView.updateSunRow();
            } else {
                mWorkSheetRecordDetailView.createWorkSheetRow();
            }
        }
    }

    /**
     * Asks the detail fragment whether a control is still waiting on a query; the menu save path
     * uses this to refuse saving.
     */
    private boolean hasQueryLoading() {
        return mWorkSheetRecordDetailView.hasQueryLoading();
    }

    /**
     * 检查必填项
     */
    private boolean checkMustInput() {
        // Delegates to the detail fragment. A false result stops both the back-press save and the
        // menu save.
        return mWorkSheetRecordDetailView.checkMustInput();
    }

    /**
     * True means the values pass at once. The listener is how the fragment resumes the save later
     * through onContinue.
     */
    private boolean checkRange(WorkSheetRecordDetailFragment.OnErrActionListener errActionListener) {
        return mWorkSheetRecordDetailView.checkRange(errActionListener);
    }

    /**
     * Moves to the id after mRowId and rebuilds the screen through setView. For example, with [a,
     * b, c] and row b, the screen moves to c. At the last id, when more pages exist, it fetches
     * the next page. The reply reaches renderMoreRowIds, which appends the ids and calls this
     * method again.
     */
    @Override
    public void onNextRowClick() {
        if (!mCanScrollToNextRow) {
            return;
        }
        if (mNextRowIds == null) {
            return;
        }
        int pos = mNextRowIds.indexOf(mRowId);
        // A current row that is not in the list leaves the screen unchanged.
        if (pos == -1) return;
        if (pos < mNextRowIds.size() - 1) {
            mRowId = mNextRowIds.get(pos + 1);
            setView();
        } else if (pos == mNextRowIds.size() - 1) {
            if (mHasMorePage) {
                mPage++;
                if (mWorkSheetView != null && mWorkSheetView.viewType == 1) {
                    // Stage views (viewType 1) page through the presenter's stage query, with the
                    // stage control's data source (empty when there is none), the kanban key and
                    // mPage.
                    mPresenter.getStageMoreData(mWorkSheetId, "", 1, 1, mSortString, mFilterString, false, false, mGetType, mAppId, mWorkSheetView.viewId, null, mWorkSheetView, null, mStageViewGroupControl != null ? mStageViewGroupControl.mDataSource : "", mKanbanKey, mPage);
                } else if (!TextUtils.isEmpty(mLastUniqueId)) {
                    MDEventBus.getBus().post(new EventGetMoreRowIds(mLastUniqueId));
                } else {
                    mPresenter.getMoreDataIds(mPage, mGetType, mWorkSheetId, mAppId, mWorkSheetView != null ? mWorkSheetView.viewId : "", mWorkSheetView);
                }
            } else {
                showMsg(R.string.no_next_rows);
            }
        }
    }

    /**
     * Only replies whose unique id equals mLastUniqueId are used; an empty id on either side is
     * ignored.
     */
    @Subscribe
    public void onEventSetMoreRowIds(EventSetMoreRowIds event) {
        if (!TextUtils.isEmpty(mLastUniqueId) && !TextUtils.isEmpty(event.mUniqueId) && event.mUniqueId.equals(mLastUniqueId)) {
            renderMoreRowIds(event.allRowIds);
        }
    }

    /**
     * Steps forward only when the index is between 0 and size - 2. For example, with 3 sub-rows,
     * index 1 moves to 2, while index 2 shows no_next_rows. Before moving, the current sub-row is
     * marked edited if it has changes. The cache entries are then rewritten for the new index and
     * the fragment refreshes. The menu is invalidated either way.
     */
    @Override
    public void onNextSunRowClick() {
        if (mSunRowDetails != null && mSunRowDetails.size() > 0) {
            if (mUpdateSunRowPosition >= 0 && mUpdateSunRowPosition < mSunRowDetails.size() - 1) {
                changeToEdit(mUpdateSunRowPosition);
                mUpdateSunRowPosition++;
                WeakDataHolder.getInstance().saveData(CONTROLS_TEMPLATE_ENTITY_ID + mWorkSheetId, mSunRowDetails.get(mUpdateSunRowPosition).template);
                WeakDataHolder.getInstance().saveData(WORK_SHEET_DETAIL_ID + mWorkSheetId, mSunRowDetails.get(mUpdateSunRowPosition));
                WeakDataHolder.getInstance().saveData(SUN_ROW_DETAILS + mWorkSheetId, mSunRowDetails);
                if (mIsAddSunRelevance) {
                    if (mUpdateSunRowPosition >= 0) {
                        setTitle(mSunRelevanceControlName + "#" + (mUpdateSunRowPosition + 1));
                    } else {
                        setTitle(getString(R.string.create_s, mSunRelevanceControlName));
                    }
                }
                mWorkSheetRecordDetailView.refreshSunRowData(mUpdateSunRowPosition);
            } else {
                showMsg(R.string.no_next_rows);
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Marks the sub-row at the given index as edited when the fragment reports any updated
     * positions. Without updates, the sub-row's isEdit flag is left as it was.
     */
    private void changeToEdit(int mUpdateSunRowPosition) {
        if (mWorkSheetRecordDetailView != null && mWorkSheetRecordDetailView.getUpdatePosLists() != null && !mWorkSheetRecordDetailView.getUpdatePosLists().isEmpty()) {
            mSunRowDetails.get(mUpdateSunRowPosition).sunRowData.isEdit = true;
        }
    }

    /**
     * Steps back only when the index is between 1 and size - 1. For example, index 0 shows
     * no_last_rows. Otherwise it follows the same mark, cache, title and refresh steps as
     * onNextSunRowClick.
     */
    @Override
    public void onLastSunRowClick() {
        if (mSunRowDetails != null && mSunRowDetails.size() > 0) {
            if (mUpdateSunRowPosition > 0 && mUpdateSunRowPosition < mSunRowDetails.size()) {
                changeToEdit(mUpdateSunRowPosition);
                mUpdateSunRowPosition--;
                WeakDataHolder.getInstance().saveData(CONTROLS_TEMPLATE_ENTITY_ID + mWorkSheetId, mSunRowDetails.get(mUpdateSunRowPosition).template);
                WeakDataHolder.getInstance().saveData(WORK_SHEET_DETAIL_ID + mWorkSheetId, mSunRowDetails.get(mUpdateSunRowPosition));
                WeakDataHolder.getInstance().saveData(SUN_ROW_DETAILS + mWorkSheetId, mSunRowDetails);
                if (mIsAddSunRelevance) {
                    if (mUpdateSunRowPosition >= 0) {
                        setTitle(mSunRelevanceControlName + "#" + (mUpdateSunRowPosition + 1));
                    } else {
                        setTitle(getString(R.string.create_s, mSunRelevanceControlName));
                    }
                }
                mWorkSheetRecordDetailView.refreshSunRowData(mUpdateSunRowPosition);
            } else {
                showMsg(R.string.no_last_rows);
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * For bin rows, more is shown only with delete permission. For an edit-type row outside edit
     * mode, more is shown. In every other case it keeps the visibility set while preparing the
     * menu.
     */
    private void invalidateMoreActionMenu() {
        if (mIsFromBin) {
            if (mMoreActionMenuItem != null) {
                mMoreActionMenuItem.setVisible(hasDeletePermission());
            }
        } else {
            if (mIsEditRow && !mWorkSheetRecordDetailView.isEditMode()) {
                mMoreActionMenuItem.setVisible(true);
            }
        }
    }

    /**
     * Delegates to the detail fragment; invalidateMoreActionMenu uses it for bin rows.
     */
    public boolean hasDeletePermission() {
        return mWorkSheetRecordDetailView.isHasDeletePermission();
    }

    /**
     * Row data held by the detail fragment; the owner menu item reads its ownerAccount.
     */
    public RowDetailData getRowDetail() {
        return mWorkSheetRecordDetailView.getRowDetailData();
    }

    public WorkSheetDetail getWorkSheetDetail() {
        return mWorkSheetRecordDetailView.getWorkSheetDetail();
    }


    /**
     * Appends a page of ids, and expects more pages only when the page is full (20 ids), then
     * retries navigation, which now finds a next id. An empty or null reply ends paging.
     */
    @Override
    public void renderMoreRowIds(ArrayList<String> rowIds) {
        if (rowIds != null && rowIds.size() > 0) {
            mNextRowIds.addAll(rowIds);
            mHasMorePage = rowIds.size() == 20;
            onNextRowClick();
        } else {
            mHasMorePage = false;
        }
    }

    /**
     * Permission is granted when the app's permissionType is 100 or 200. The progress fragment is
     * rebuilt on the first click, or when the entity's mId or workId differs from the last
     * non-empty one. Otherwise the existing fragment is reused, and the right drawer is then
     * opened.
     */
    public void onRowWorkFlowItemClick(NewWorkflowDetailInfoEntity entity, AppDetailData appDetailData, int position) {
        boolean hasPermission = (appDetailData != null && ((appDetailData.permissionType == 100 || appDetailData.permissionType == 200)));
        if (mLastClickEntity == null
                || (!TextUtils.isEmpty(mLastClickEntity.mId) && !mLastClickEntity.mId.equals(entity.mId))
                || (!TextUtils.isEmpty(mLastClickEntity.workId) && !mLastClickEntity.workId.equals(entity.workId))) {
            mProgressFragmentContainer = Bundler.workflowProgressV2FragmentContainer(WorkSheetRecordDetailFragmentActivity.class, null, null, entity, true, hasPermission, true, position).create();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_drawer_container, mProgressFragmentContainer).commit();
        }
        mLastClickEntity = entity;
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Delegates to the tab fragment; does nothing until that fragment exists.
     */
    public void smoothToRowList() {
        if (mWorkSheetRecordTabDetailView != null) {
            mWorkSheetRecordTabDetailView.smoothToRowList();
        }
    }

    /**
     * False until the detail fragment exists, so it can be called before setView.
     */
    public boolean isEditMode() {
        return mWorkSheetRecordDetailView != null && mWorkSheetRecordDetailView.isEditMode();

    }

    /**
     * Forgets the last entity, so the next workflow click always rebuilds the progress fragment,
     * and closes the drawer.
     */
    public void clearLastOpen() {
        mLastClickEntity = null;
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    public void refreshData() {
        if (mWorkSheetRecordTabDetailView != null) {
            mWorkSheetRecordTabDetailView.refreshWorkFlow();
        }
    }

    /**
     * Refreshing the menu lets the draft item's visibility and icon follow the new count.
     */
    public void setDraftRowCount(int rowsCount) {
        mDraftRowsCount = rowsCount;
        refreshMenu();
    }

    /**
     * Replaces the base toolbar and runs the base toolbar setup again. Later OCR and edit styling
     * apply to this toolbar.
     */
    public void setToolBar(Toolbar bar) {
        mToolbar = bar;
        super.initToolbar();
    }

    /**
     * Changes only the default toolbar colour used by later refreshes; it does not repaint the
     * toolbar by itself.
     */
    public void setHasImageCover(boolean isHasCover) {
        mHasCover = isHasCover;
    }

    /**
     * False until the tab fragment exists; after that, the tab fragment decides.
     */
    public boolean isHasCoverControl() {
        return mWorkSheetRecordTabDetailView != null && mWorkSheetRecordTabDetailView.hasCoverControl();
    }

    /**
     * Button rendering is left to the tab fragment. Buttons passed before it exists are dropped.
     */
    public void setBtns(ArrayList<WorkSheetRowBtn> rowBtns) {
        if (mWorkSheetRecordTabDetailView != null) mWorkSheetRecordTabDetailView.renderBtns(rowBtns);
    }

}
