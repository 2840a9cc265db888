/*
 * Shows a worksheet record's controls in a RecyclerView for offline entry and turns each kind of
 * user action into a change of a control's value string. Inline edits arrive through the
 * OfflineControlsAdapter listeners set in initClick, while dialogs, scanners, camera, file
 * selectors and editors are started with this class and mEventBusId and answer through EventBus
 * events filtered on that pair. The shared cursor is mUpdateControlPos with mUpdateEditView, and
 * almost every handler sets it before acting because result events write into
 * mControls.get(mUpdateControlPos). Changes are made in place on the elements of mControls, and
 * onControlValueUpdated only rebinds the affected row. A global layout listener detects the soft
 * keyboard and shows a bar whose up, down and confirm buttons move the cursor between editable
 * text controls. The list comes from setShowControls, goes to the adapter in setView and to the
 * presenter in initData, and saveLocal hands persistence to the host tab fragment.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectClipBoardString;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFrontInputSkip;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordInputView;
import com.lorbedor.presentation.util.intent.QuickInputIntentUtils;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the view interface so the presenter can call back into it through
 * onControlValueUpdated, setAdapterUpdatePosition, onTextChangeConfirmHandle, startAddScanByType
 * and saveLocal.
 */
public class OfflineRecordInputFragment extends BaseFragmentV2 implements IOfflineRecordInputView {
    /**
     * Filled by the Dagger component in initInjector and handed to the base class through
     * bindPresenter.
     */
    @Inject
    IOfflineRecordInputPresenter mPresenter;

    @BindView(R.id.rootView)
    ConstraintLayout mRoot;
    @BindView(R.id.rv_items)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_quick_input_bar)
    LinearLayout mLlQuickInputBar;
    @BindView(R.id.tv_negative_number)
    TextView mTvNegativeNumber;
    @BindView(R.id.line_top)
    View mLineTop;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_QRCode)
    ImageView mIvQrCode;
    /** The bar-code button of the quick input bar (bound by the view binder; no action of its own). */
    ImageView mIvBarCode;
    @BindView(R.id.iv_copy_board)
    ImageView mIvCopyBoard;
    @BindView(R.id.iv_ocr)
    ImageView mIvOcr;
    @BindView(R.id.rl_action_bar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_input_bar)
    RelativeLayout mRlInputActionBar;
    @BindView(R.id.ll_right_action)
    LinearLayout mLlRightAction;
    @BindView(R.id.iv_input_down)
    ImageView mIvInputDown;
    @BindView(R.id.iv_input_up)
    ImageView mIvInputUp;
    @BindView(R.id.rl_up)
    RelativeLayout mRlInputUp;
    @BindView(R.id.rl_down)
    RelativeLayout mRlInputDown;
    @BindView(R.id.tv_input_confirm)
    TextView mTvConfirmInput;
    
    /**
     * Record type code that is passed to the adapter and to every parseFiledPermission call, so
     * field permissions are worked out against it.
     */
    int mSheetRecordType;
    /**
     * The displayed controls; every position handed to a listener indexes into this list, and
     * values are rewritten on its elements.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Loaded in initData and used by eventCountSelected to split an existing "+code" prefix off a
     * phone value.
     */
    private ArrayList<CountryCode> mAllCountryCodes;
    /**
     * Random per instance and sent to every screen this fragment starts; the result handlers
     * compare it, so results meant for another instance are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private LinearLayoutManager mLayoutManager;
    /**
     * Only ever passed to KeyBoardUtils.hideKeyboard alongside mUpdateEditView.
     */
    EditText mEtReplace;
    /**
     * The text field that last gained focus, kept so the keyboard can be hidden and focus cleared
     * when another action takes over.
     */
    private EditText mUpdateEditView;
    private Gson mGson = new Gson();
    /**
     * Index of the control being edited, or -1 for none; result events write into mControls.get of
     * this index, so it must still point at the control that launched the screen.
     */
    private int mUpdateControlPos;
    /**
     * Set by setAllControls; the list this fragment edits is mControls.
     */
    private ArrayList<WorksheetTemplateControl> mAllControls;

    /**
     * Last known keyboard state, so the input bar is only shown or hidden when the state actually
     * changes.
     */
    private boolean mIsKeyBordExpend;
    private OfflineControlsAdapter mAdapter;
    /**
     * The control last touched by a handler; onEventUpdateInputControl does nothing while it is
     * still null.
     */
    private WorksheetTemplateControl mControl;
    private OfflineRecordInputTabFragment mOfflineRecordInputTabFragment;

    /**
     * True when no row id was given, computed in setView; it feeds the regex lookup, the rich text
     * edit mode and the add-permission checks.
     */
    private boolean mIsAddRecord;
    private String mAppId;
    String mWorkSheetId;
    String mRowId;
    private String mProjectId;
    /** 是否锁定 */
    private boolean mLock;
    /**
     * These three flags are set by the down, up and confirm buttons of the input bar; onFocused
     * drops a focus gain while any of them is set, and they are cleared again once the posted
     * adapter refresh has run.
     */
    private boolean mIsDownClick;
    private boolean mIsUpClick;
    private boolean mIsConfirmInputClick;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_record_detail;
    }

    @Override
    @SuppressWarnings("ALL")
    protected void initInjector() {
        // Fills the argument fields before setView reads mRowId.
        Bundler.inject(this);
        // Registered here and unregistered in onDestroy, so every subscriber below only receives
        // events between the two.
        MDEventBus.getBus().register(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // An empty row id marks a new record; that choice is fixed for the life of the fragment.
        mIsAddRecord = TextUtils.isEmpty(mRowId);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        //已有的非离线记录默认为锁定状态
        if (!TextUtils.isEmpty(mRowId) && !mRowId.startsWith("offline_")) {
            mLock = true;
        }

        // The adapter's edit flag is the inverse of mLock, so locked rows open read-only; lockRow
        // changes it later through setHasPermission.
        mAdapter = new OfflineControlsAdapter(getLifecycle(), mSheetRecordType, !mLock);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter receives mControls; the handlers below change elements of that list and then
        // ask the adapter to rebind.
        mAdapter.setDataList(mControls);
        initClick();
    }

    /**
     * Pending scroll set by recyclerviewMoveToPosition when the target lies below the visible
     * window; the scroll listener finishes it once the row is laid out.
     */
    private boolean move;
    private int mMoveIndex;

    /**
     * Wires the bottom bar, the scroll completion and all adapter listeners; it must run after the
     * adapter is created in setView.
     */
    @SuppressLint("CheckResult")
    private void initClick() {
        initBottomQucikActionClick();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // scrollToPosition only brings a far row into view, usually at the bottom, so on
                // the next scroll callback the row is moved up by its top offset to the top of the
                // list. For example mMoveIndex 12 with first visible 8 gives child 4, and the list
                // scrolls by that child's top.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置
                    int n = mMoveIndex - mLayoutManager.findFirstVisibleItemPosition();
                    // The offset is only applied when the target is among the attached children;
                    // otherwise the flag is just dropped.
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRecyclerView.getChildAt(n).getTop();
                        //最后的移动
                        mRecyclerView.scrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Handles actions inside a row that are not plain item clicks; positions are indexes into
        // mControls.
        mAdapter.setOnNormalOtherClickListener(new WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener() {
            @Override
            public void onIvOtherClick(int position, int id, View view) {
                try {
                    if (id == R.id.iv_email_or_phone) {//判断是邮件还是电话
                        final WorksheetTemplateControl control = mControls.get(position);
                        // For a type 30 control the behaviour follows mSourceControlType rather
                        // than its own type.
                        int controlType = control.mType == 30 ? control.mSourceControlType : control.mType;
                        switch (controlType) {
                            // Types 3 and 4 open the presenter's phone bottom sheet; type 5 starts
                            // a mail with the value as the only recipient and an empty subject.
                            case 3:
                            case 4: {
                                mPresenter.showPhoneBottomSheet(control, getActivity());
                                break;
                            }
                            case 5: {
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                            }
                        }
                    } else if (id == R.id.iv_qr_code) {
                        // clearLastFocus hides the keyboard and resets the cursor to -1, so the
                        // cursor is set again right after it.
                        clearLastFocus();
                        mUpdateControlPos = position;
                        mControl = mControls.get(position);
                        // Parsed first so textScanPhotoDisabled is current before it is passed to
                        // the scanner; the control itself is handed over through WeakDataHolder
                        // keyed by its id.
                        mControl.parseTextStrDefault();
                        //使用弱引用
                        WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                        //扫码输入
                        Bundler.qRCodeScannerActivity().mIsInputText(true)
                                .mId(mEventBusId)
                                .photoDisabled(mControl.textScanPhotoDisabled)
                                .mClass(OfflineRecordInputFragment.class)
                                .mTitle(mControl.mControlName)
                                .mControlId(mControl.mControlId)
                                .start(getActivity());
                    } else if (id == R.id.iv_summary_refresh) {
                        //刷新动画
                        view.setEnabled(false);
                        // Spins the refresh icon about its centre from 0 to 359 degrees for 500
                        // ms; a repeat count of 1 makes it run twice. The view is disabled before
                        // the animation starts.
                        RotateAnimation animation =
                                new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(500);
                        animation.setRepeatMode(Animation.RESTART);
                        animation.setRepeatCount(1);
                        animation.setFillAfter(false);
                        view.startAnimation(animation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Handing the view and position lets the presenter place the description dialog for
            // that row.
            @Override
            public void onDescClick(View view, int position, WorksheetTemplateControl control) {
                mPresenter.showDescDialog(view, position, control, getActivity());
            }

            // Makes the focused row the cursor, refreshes the up/down availability and sign
            // button, highlights the row, scrolls it to the top and clears the arrow flags.
            @Override
            public void onEditFocusChange(int position, EditText editText) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                mUpdateEditView = editText;
                try {
                    refreshBottomInputBarShow(position);
                    mAdapter.setUpdateControlPosition(mUpdateControlPos);
                    recyclerviewMoveToPosition(mUpdateControlPos);
                    mIsUpClick = false;
                    mIsDownClick = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //键盘【确定】按钮的点击处理
            @Override
            public void onTextChangeConfirm(int position) {
                onTextChangeConfirmHandle(position);
            }

            // Only the bottom bar is refreshed here; the row's highlight and scroll are left as
            // they are.
            @Override
            public void onNumberProgressTextClick(int position) {
                mUpdateControlPos = position;
                refreshBottomInputBarShow(mUpdateControlPos);
            }

            // Only focus gains are handled; focus losses leave the cursor unchanged.
            @Override
            public void onFocused(int position, EditText editText, boolean hasFocus, WorksheetTemplateControl orginData, long clickTimeMillis) {
                if (hasFocus) {
                    try {
                        // A focus gain that arrives right after an up, down or confirm press is
                        // refused: the field loses focus and the flags reset, so the row chosen by
                        // that button, not the one that grabbed focus during the rebind, stays the
                        // target.
                        if (mIsConfirmInputClick || mIsUpClick || mIsDownClick) {
                            editText.clearFocus();
                            mIsConfirmInputClick = false;
                            mIsUpClick = false;
                            mIsDownClick = false;
                            return;
                        }

                        mUpdateControlPos = position;
                        mUpdateEditView = editText;

                        mAdapter.setUpdateControlPosition(mUpdateControlPos);
                        refreshBottomInputBarShow(mUpdateControlPos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The chosen country returns as a SelectCountryEvent, which eventCountSelected applies
            // to mControls.get(mUpdateControlPos), so the cursor is set here first.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onCountryCodeClick(int position) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                //创建国家对话框
                Bundler.countrySelectDialogFragment()
                        .mControl(mControl)
                        .create()
                        .show(getChildFragmentManager(), "");
            }


            // Keeps the option flags and the JSON value in step when an option is ticked or
            // unticked inside the row.
            @Override
            public void onOptionCheckChanged(int position, int index, boolean isCheck, String id) {
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                // Only type 10 mirrors the tick onto the matching option's isSelected flag; the
                // loop stops at the first option whose key matches.
                if (mControl.mType == 10) {
                    for (TaskProjectOption option : mControl.mOptions) {
                        if (option.key.equals(id)) {
                            option.isSelected = !option.isSelected;
                            break;
                        }
                    }
                }

                // The value holds a JSON array of option keys; an empty value or one Gson cannot
                // parse starts from an empty list, and a JSON null is replaced by an empty list
                // just below.
                ArrayList<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(mControl.value)) {
                    try {
                        list = new Gson().fromJson(mControl.value, new TypeToken<List<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (list == null) list = new ArrayList<>();
                if (isCheck) {
                    // Type 9 keeps at most one key: ticking replaces the list and unticking clears
                    // it, while other types add or remove just that key. With value ["a"], ticking
                    // "b" gives ["b"] for type 9 and ["a","b"] otherwise.
                    if (mControl.mType == 9) {
                        if (!list.isEmpty()) list.clear();
                        list.add(id);
                    } else {
                        list.add(id);
                    }
                } else {
                    if (mControl.mType == 9) {
                        if (!list.isEmpty()) list.clear();
                    } else {
                        if (!list.isEmpty()) list.remove(id);
                    }
                }

                // The list is written back as JSON, any range error on the control is cleared, and
                // the row is rebound through onControlValueUpdated.
                String value = new Gson().toJson(list);
                try {
                    mControls.get(position).value = value;
                    mControls.get(position).mShowRangeError = false;
                    onControlValueUpdated(mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Asks for both location permissions and collects the results with toList so a single
            // decision is made; one granted permission is enough.
            @Override
            public void onPermissionGet(int postion) {
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).toList().subscribe(new SimpleSubscriber<List<Permission>>() {
                    @Override
                    public void onNext(List<Permission> permissions) {
                        boolean hasPermission = false;
                        if (permissions != null) {
                            for (Permission permission : permissions) {
                                if (permission.granted) {
                                    hasPermission = true;
                                }
                            }
                        }
                        // On a grant the row is rebound so the adapter can draw it again;
                        // otherwise only a message is shown.
                        if (hasPermission) {
                            mAdapter.notifyItemChanged(postion);
                        } else {
                            showMsg(com.lorbedor.R.string.please_grant_permission);
                        }
                    }
                });
            }

            // Lets the adapter read the whole control list and the row id while binding; the inner
            // share row id is always empty here.
            @Override
            public ArrayList<WorksheetTemplateControl> getAllControls() {
                return mControls;
            }

            @Override
            public String getRowId() {
                return mRowId;
            }

            @Override
            public String getInnerShareRowId() {
                return "";
            }

            // The embed link opens in the web view screen with this class as its caller.
            @Override
            public void onDivEmbedOpen(String url) {
                Bundler.webViewActivity(url, OfflineRecordInputFragment.class, null)
                        .start(getActivity());
            }

            // The chosen key is stored as a one-item JSON array, or as "" when the id is empty,
            // and the presenter applies it through onOptionClickHandle.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onOptionProgressChange(int position, String id) {
                mControl = mControls.get(position);
                mUpdateControlPos = position;
                // An empty id clears the value to "" rather than "[]".
                String value = "";
                if (!TextUtils.isEmpty(id)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(id);
                    value = new Gson().toJson(list);
                }
                mPresenter.onOptionClickHandle(value, mControl);
            }

            // Select-all toggle for multi-choice options, driven by the current JSON key list.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onMultSelectedListener(int position) {
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                ArrayList<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(mControl.value)) {
                    try {
                        list = new Gson().fromJson(mControl.value, new TypeToken<List<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With nothing stored yet, every option key is added and marked selected. With
                // options a, b, c and an empty value the result is ["a","b","c"].
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                    for (TaskProjectOption option : mControl.mOptions) {
                        list.add(option.key);
                        option.isSelected = true;
                    }
                } else {
                    // A list whose size differs from the option count is checked for any option
                    // key it lacks; if one is missing, all missing keys are added and marked, so
                    // ["a"] becomes ["a","b","c"].
                    if (list.size() != mControl.mOptions.size()) {
                        boolean hasUnselected = false;
                        for (TaskProjectOption option : mControl.mOptions) {
                            if (!list.contains(option.key)) {
                                hasUnselected = true;
                                break;
                            }
                        }
                        if (hasUnselected) {
                            for (TaskProjectOption option : mControl.mOptions) {
                                if (!list.contains(option.key)) {
                                    list.add(option.key);
                                    option.isSelected = true;
                                }
                            }
                        } else {
                            // When the sizes differ but no option is missing, every option is
                            // unmarked and the list emptied.
                            for (TaskProjectOption option : mControl.mOptions) {
                                option.isSelected = false;
                            }
                            list.clear();
                        }
                    } else {
                        // A list as long as the options is treated as fully selected, so every
                        // option is unmarked and the value becomes "[]".
                        for (TaskProjectOption option : mControl.mOptions) {
                            option.isSelected = false;
                        }
                        list.clear();
                    }
                }


                // The result is stored as JSON, any range error is cleared and the row is rebound.
                String value = new Gson().toJson(list);
                try {
                    mControls.get(position).value = value;
                    mControls.get(position).mShowRangeError = false;
                    onControlValueUpdated(mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onValueChangeAddUpdate(int position) {
            }
        });
        // Plain taps on a row; the permission checks below decide whether the tap may edit.
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, int position) {
                mControl = mControls.get(position);
                // A type 22 control is handled before any permission check, so its tap is
                // dispatched even for a read-only row.
                if (mControl.getType() == 22) {
                    onControlClick(mControl, view, mControl.mType);
                    return;
                }

                //无编辑权限则返回
                if (checkHasEditPermission(position)) return;
                //无权限则返回
                if (checkControlNoEditPermission(mControl, true)) return;
                try {
                    // If a text field was being edited, its highlight is dropped by resetting the
                    // cursor and rebinding the list, and the keyboard is closed before the tapped
                    // control takes over.
                    if (mUpdateEditView != null) {
                        mUpdateControlPos = -1;
                        mAdapter.setUpdateControlPosition(mUpdateControlPos);
                        mAdapter.notifyDataSetChanged();
                        KeyBoardUtils.hideKeyboard(mUpdateEditView);
                        mUpdateEditView.clearFocus();

                        KeyBoardUtils.hideKeyboard(mEtReplace);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cursor is set again because the block above reset it to -1.
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                onControlClick(mControl, view, mControl.mType);
            }
        });
        mAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {

            // Long press copies or acts on the value; the default branch reads the clicked view's
            // text, so it relies on that view being a TextView.
            @Override
            public boolean onItemLongClick(View view, int position) {
                WorksheetTemplateControl control = mControls.get(position);
                // Types 5 and 3/4 hand a non-empty value to the presenter's mail or phone action;
                // the listed types do nothing on a long press.
                switch (control.mType) {
                    case 5:
                        if (!TextUtils.isEmpty(control.value))
                            mPresenter.emilLongClickAction(control);
                        break;
                    case 3:
                    case 4:
                        if (!TextUtils.isEmpty(control.value))
                            mPresenter.phoneLongClickAction(control);
                        break;
                    case 14:
                    case 17:
                    case 18:
                    case 21:
                    case 22:
                    case 26:
                    case 28:
                        break;
                    default:
                        TextView textView = (TextView) view;
                        if (!TextUtils.isEmpty(textView.getText().toString())) {
                            mPresenter.otherControlCopyAction(textView.getText().toString());
                        }
                        break;
                }
                return false;
            }
        });

        // Handles the grade control's value change, storing whole numbers only.
        mAdapter.setOnGradeControlValueChangeListener(new WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener() {
            @Override
            public void onValueChage(int position, float value) {
                clearLastFocus();
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                //修改了值，且和当前的值不一样了
                if (TextUtils.isEmpty(mControl.value))
                    mControl.value = "0";
                // An empty value counts as "0" before parsing, and the new value is truncated to
                // an int before comparing. From "3", a change to 4.7 stores "4"; a change to 3.0
                // keeps it.
                float controlValue = Float.parseFloat(mControl.value);
                int newValue = (int) value;
                if (newValue != controlValue) {
                    mControls.get(mUpdateControlPos).value = String.valueOf(newValue);
                    onControlValueUpdated(mControls.get(mUpdateControlPos));
                } else if (mControl.mType == 28 && mControl.mEnumDefault == 1) {
                    // Choosing the current value again resets a type 28 control with mEnumDefault
                    // 1 to "0".
                    mControls.get(mUpdateControlPos).value = String.valueOf(0);
                    onControlValueUpdated(mControls.get(mUpdateControlPos));
                }
            }
        });
        mAdapter.setOnCheckBoxChangeListener(new WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener() {

            // A checkbox stores "1" or "0"; the permission check runs before any value is written.
            @Override
            public void onCheckBoxChange(int position, boolean isChecked) {
                if (checkHasEditPermission(position)) {
                    // Without edit permission the row is rebound on a later frame, which redraws
                    // the checkbox from the stored value and discards the user's tap.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(position);
                        }
                    });
                    return;
                }
                clearLastFocus();
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                // Stored as a string flag and the row rebound.
                mControl.value = isChecked ? "1" : "0";
                onControlValueUpdated(mControl);
            }
        });

        mAdapter.setOnLocationClickListener(new WorkSheetRecordDetailControlAdapter.OnLocationClickListener() {
            // Two checks run: the field permission for the position, then the lock and
            // mCanEditable with a message. Only if both pass does the presenter start locating for
            // this control.
            @Override
            public void onStartLocation(int position) {
                if (checkHasEditPermission(position)) return;
                clearLastFocus();
                mUpdateControlPos = position;
                // Called with true, so a locked or non-editable control shows a message, or opens
                // a viewer for the special types, before returning.
                if (checkControlNoEditPermission(mControls.get(position), true)) return;
                mUpdateControlPos = position;
                mControl = mControls.get(position);

                mPresenter.startLocation(mControl, OfflineRecordInputFragment.this);
            }

            // Deleting a location clears the value to "" with no permission check.
            @Override
            public void onDeleteLocation(int position) {
                clearLastFocus();
                mUpdateControlPos = position;
                mControls.get(position).value = "";
                WorksheetTemplateControl control = mControls.get(position);
                onControlValueUpdated(control);
            }
        });

        mAdapter.setOnUpLoadEditAction(new TaskControlAdapter.UpLoadEditAction() {
            // Opens a file selector sized and filtered by the control's settings.
            @Override
            public void upLoad(int position) {
                if (checkHasEditPermission(position)) return;
                // The full control list is stored in WeakDataHolder under this shared key before
                // any selector opens.
                WeakDataHolder.getInstance().saveData("WaterMarkControls", mControls);
                clearLastFocus();
                mUpdateControlPos = position;
                final WorksheetTemplateControl control = mControls.get(mUpdateControlPos);

                // Remaining number of files the control can take; 0 stops here with a message
                // built from the configured maximum.
                int maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(control);
                if (maxCount == 0) {
                    showMsg(res().getString(R.string.row_attachment_max_count_select, control.getAttachmentMaxCount()));
                    return;
                }

                // The control's filter regex is computed and stored under "FILTER_REGEX" plus the
                // control id; if that fails, the error is printed and the selector still opens.
                String saveKey = "FILTER_REGEX" + control.mControlId;
                try {
                    WorkSheetControlTextRegex controlRegex = WorkSheetControlUtils
                            .getControlRegex(control,
                                    mControls,
                                    mIsAddRecord,
                                    null,
                                    null);
                    WeakDataHolder.getInstance().saveData(saveKey, controlRegex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isImageSelect is true when strDefault starts with '1'; the builders below then
                // hide the gallery image or video choice.
                boolean isImageSelect = false;
                if (!TextUtils.isEmpty(control.strDefault) && control.strDefault.length() > 0 && '1' == control.strDefault.charAt(0)) {//控件限制显示图片或者视频
                    isImageSelect = true;
                }

                // mEnumDefault2 picks the selector: 0 opens the general dialog, 1 and 2 build
                // restricted selectors here, 3 opens the local-only dialog, and any other value
                // does nothing.
                if (control.mEnumDefault2 == 0) { //点击上传的时候弹框显示可选什么文件
                    showSelectWayDialog(position);
                } else if (control.mEnumDefault2 == 1) { //只支持图片
                    // Variant 1 hides knowledge, video and local files and disables video capture;
                    // gallery images appear only when isImageSelect is false.
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(),
                            OfflineRecordInputFragment.class,
                            mEventBusId)
                            .setMaxSelectCount(maxCount)
                            .setShowChooseKnowledge(false)
                            .setShowVideoFile(false)
                            .setShowLocalFile(false)
                            .setShowImageFile(!isImageSelect)
                            .setDisableTakeVideo(true)
                            .setIsNewFirst(control.isNewFirst())
                            .setCurrentFileControl(control).create();
                    selectFragment.show();
                } else if (control.mEnumDefault2 == 2) { //只支持视频
                    // Variant 2 hides knowledge, image and local files and disables photo capture;
                    // gallery videos appear only when isImageSelect is false.
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(),
                            OfflineRecordInputFragment.class,
                            mEventBusId)
                            .setMaxSelectCount(maxCount)
                            .setShowChooseKnowledge(false)
                            .setShowVideoFile(!isImageSelect)
                            .setShowImageFile(false)
                            .setShowLocalFile(false)
                            .setDisableTakeImage(true)
                            .setIsNewFirst(control.isNewFirst())
                            .setCurrentFileControl(control).create();
                    selectFragment.show();
                } else if (control.mEnumDefault2 == 3) {
                    // The local-only dialog works out its own limit and filters.
                    showSelectWayOnlyLocalDialog(position);
                }


            }

            // Opens the attachment screen on the control's current files, after normalising the
            // stored JSON.
            @Override
            public void edit(int position) {
                if (checkHasEditPermission(position)) return;
                clearLastFocus();
                mUpdateControlPos = position;
                Type fileType = new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType();
                // The value is read first as a list of AttachmentUploadInfo; if that fails, as a
                // single WorkSheetUploadJson that is converted to a list; if both fail, files
                // keeps the empty list.
                String value = mControls.get(mUpdateControlPos).value;
                List<AttachmentUploadInfo> files = new ArrayList<>();
                try {
                    files = mGson.fromJson(value, fileType);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        WorkSheetUploadJson workSheetUploadJson = mGson.fromJson(value, WorkSheetUploadJson.class);
                        if(workSheetUploadJson!=null) {
                            files = WorkSheetControlUtils.converseUploadJsonToInfos(workSheetUploadJson);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // When the first parsed entry reports isErrorData, the value is reread as
                // TaskpreviewImagesModel items, converted, and written back, so the control holds
                // the converted form before the screen opens.
                if (files!=null && files.size() > 0 && files.get(0).isErrorData()) {
                    Type fileType1 = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<TaskpreviewImagesModel> immodels = mGson.fromJson(value, fileType1);
                    files = RnModelUtil.rn2Java(immodels);
                    mControls.get(mUpdateControlPos).value = mGson.toJson(files);
                }
                // The list and the current control are stored under keys suffixed with
                // mEventBusId, so each fragment instance keeps its own entries in WeakDataHolder.
                WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, mControls);
                WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId, mControls.get(mUpdateControlPos));
                WeakDataHolder.getInstance().saveData("AttachmentControl" + mEventBusId, mControls.get(mUpdateControlPos));

                //保存过滤规则
                String saveKey = "FILTER_REGEX" + mControls.get(position).mControlId;
                try {
                    WorkSheetControlTextRegex controlRegex = WorkSheetControlUtils
                            .getControlRegex(mControls.get(position),
                                    mControls,
                                    mIsAddRecord,
                                    null,
                                    null);
                    WeakDataHolder.getInstance().saveData(saveKey, controlRegex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The screen gets this class and mEventBusId as its task id, with delete
                // permission always granted and type 3.
                Bundler.attachmentUploadActivity(true, false)
                        .mUploadedList((ArrayList<AttachmentUploadInfo>) files)
                        .mControlId(mControls.get(position).mControlId)
                        .mType(3)
                        .mClass(OfflineRecordInputFragment.class)
                        .mTaskId(mEventBusId)
                        .mIsTaskUpload(true)
                        .mProjectId(getProjectId())
                        .mHasDeleteControlPermission(true)
                        .mWorkSheetId(mWorkSheetId)
                        .mRowId(mRowId)
                        .start(getActivity());
            }

            // Closes any open edit and makes this control the cursor before the camera permission
            // request.
            @Override
            public void photoClick(int position) {
                if (checkHasEditPermission(position)) return;
                clearLastFocus();
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsCameraPermission(control);
            }

            // Same as photoClick, but goes through the video recording permission path.
            @Override
            public void videoClick(int position) {
                if (checkHasEditPermission(position)) return;
                clearLastFocus();
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsToVideoRecord(control);
            }

            // Opens the image preview; a negative field position is ignored.
            @Override
            public void imagePreviewClick(int filedsPosition, List<AttachmentUploadInfo> allPics, int
                    clickPosition, String taskId, String parentId, int source) {
                if (filedsPosition < 0) return;
                // checkHasEditPermission returns true when editing is not allowed, so this flag is
                // true only for an editable control.
                boolean isNotSoucre = !checkHasEditPermission(filedsPosition, false);
                try {
                    mUpdateControlPos = filedsPosition;
                    mControl = mControls.get(mUpdateControlPos);

                    WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, mControls);
                    WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId,
                            mControls.get(mUpdateControlPos));
                    // The index passed to the preview is found again with indexOf on the same
                    // list.
                    AttachmentUploadInfo image = allPics.get(clickPosition);
                    PreviewUtil.previewWorkSheetCanDeleteImages(getActivity(), allPics, allPics.indexOf(image), source, taskId, parentId, allPics, isNotSoucre, mEventBusId, false, null, getProjectId(), mRowId, mWorkSheetId, mControl, mControls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Opens a single-file preview; a negative position is ignored and the flag is true
            // only for an editable control.
            @Override
            public void filePreviewClick(int openPosition, int position, AttachmentUploadInfo image, List<AttachmentUploadInfo> datas) {
                if (openPosition < 0) return;
                boolean isNotSource = !checkHasEditPermission(openPosition, false);
                try {
                    mUpdateControlPos = openPosition;
                    mControl = mControls.get(openPosition);

                    // The original file list and the controls are placed in WeakDataHolder before
                    // the preview opens.
                    WeakDataHolder.getInstance().saveData("OriginFilesKey", datas);
                    WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, mControls);
                    WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId, mControls.get(mUpdateControlPos));
                    TaskpreviewImagesModel previewFileTemp = RnModelUtil.uploadInfo2File(image);
                    PreviewUtil.previewWorkSheetCanDeleteFile(getActivity(), previewFileTemp, isNotSource, mEventBusId, datas.indexOf(image), false, datas, null, getProjectId(), mRowId, mWorkSheetId, mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gallery and knowledge results are accepted only when tagged with this class and this
     * instance's id.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
        if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
            setChooseResult(event.imageSelectResultEvent, null, event.nodeSelectResultEvent, null, null);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onSelectKnowledgeResult(NodeSelectResultEvent event) {
        // Knowledge node results apply only while the cursor control is type 14.
        if (event.check(OfflineRecordInputFragment.class, mEventBusId) && mControls.get(mUpdateControlPos).mType == 14) {
            setChooseResult(null, null, event, null, null);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onSelectFileResult(FileSelectResultEvent event) {
        if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
            setChooseResult(null, event, null, null, null);
        }
    }

    //录制视频回调
    @Subscribe
    public void onEventVideoRecordEnd(EventVideoRecordEnd event) {
        // A finished video recording is merged like a gallery pick, but only when tagged for this
        // instance.
        if (!event.check(OfflineRecordInputFragment.class, mEventBusId))
            return;
        setChooseResult(null, null, null, event, null);
    }

    /**
     * The last selector dialog opened by this fragment; result handling dismisses it and the
     * camera result handler checks whether it is still open.
     */
    private SelectFileV4Fragment selectFragment;

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onSelectImageResult(ImageSelectResultEvent event) {
        if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
            setChooseResult(event, null, null, null, null);
        }
    }

    /**
     * Appends newly picked or recorded files to the cursor control's attachment JSON and rebinds
     * its row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setChooseResult(ImageSelectResultEvent imageEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent, EventVideoRecordEnd end, LinkFileEvent linkFileEvent) {
        if (selectFragment != null && selectFragment.getDialog() != null && selectFragment.getDialog().isShowing()) {
            selectFragment.dismiss();
        }
        // This dismiss runs even when the check above did not pass; any exception it raises is
        // only printed.
        try {
            selectFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Existing entries are parsed with the same fallbacks as edit(): AttachmentUploadInfo list
        // first, then a converted WorkSheetUploadJson, then an isErrorData conversion written
        // back.
        String value = mControls.get(mUpdateControlPos).value;
        Type fileType = new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType();
        List<AttachmentUploadInfo> list = null;
        try {
            list = mGson.fromJson(value, fileType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                WorkSheetUploadJson workSheetUploadJson = mGson.fromJson(value, WorkSheetUploadJson.class);
                if (workSheetUploadJson != null) {
                    list = WorkSheetControlUtils.converseUploadJsonToInfos(workSheetUploadJson);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (list != null && list.size() > 0 && list.get(0).isErrorData()) {
            Type fileType1 = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<TaskpreviewImagesModel> immodels = mGson.fromJson(value, fileType1);
            list = RnModelUtil.rn2Java(immodels);
            mControls.get(mUpdateControlPos).value = mGson.toJson(list);
        }
        // Gallery images and a recorded video can come together; the video is added with the
        // duration carried by its event.
        List<ImageFile> originContainImageFiles = null;
        if (imageEvent != null || end != null) {//相册选择以及拍摄
            originContainImageFiles = new ArrayList<>();
            if (imageEvent != null) {
                originContainImageFiles.addAll(imageEvent.getSelectedImages());
            }
            if (end != null) {
                originContainImageFiles.add(new ImageFile(end.filePath, end.duration, true));
            }
        } else if (fileSelectResultEvent != null) {//文件选择
            // A selected file becomes one entry; pictures and videos get a duration from FileUtil,
            // and any other file gets 0.
            originContainImageFiles = new ArrayList<>();
            final String selectedFilePath = fileSelectResultEvent.getSelectedFilePath();

            if (FileUtil.isVideo(selectedFilePath) || FileUtil.isPicture(selectedFilePath)) {
                File file = new File(selectedFilePath);
                originContainImageFiles.add(new ImageFile(selectedFilePath, (int) FileUtil.getVideoDuration(getActivity(), file), true));
            } else {
                File file = new File(selectedFilePath);
                originContainImageFiles.add(new ImageFile(selectedFilePath, 0, true));
            }
        }

        // Each entry gets status 0, an upload time of now, a click time that defaults to now when
        // missing, and a fresh UUID when it has none.
        List<AttachmentUploadInfo> files = new ArrayList<>();
        for (ImageFile picture : originContainImageFiles) {
            AttachmentUploadInfo info = generateImageAndVideoBean(picture.path, picture.duration);
            info.thumbnailPath = picture.path;
            info.isOriginFile = picture.isOriginFile;
            info.uploadTime = System.currentTimeMillis();
            info.clickSelectTime = picture.clickSelectTime;
            info.isTakePhoto = picture.isTakePhoto;
            if (info.clickSelectTime == 0) {
                info.clickSelectTime = System.currentTimeMillis();
            }
            info.status = 0;
            if (TextUtils.isEmpty(info.uploadUUID)) {
                info.uploadUUID = UUID.randomUUID().toString();
            }
            files.add(info);
        }
        // New entries go after the existing ones: a control with 2 files plus 3 picks ends with 5
        // entries.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(files);
        mControls.get(mUpdateControlPos).value = mGson.toJson(list);
        mAdapter.notifyItemChanged(mUpdateControlPos);
        // After the row is rebound the presenter's checkHastNextOrSubmit runs, the same call the
        // scan and skip handlers make.
        mPresenter.checkHastNextOrSubmit();
    }

    /**
     * Turns the camera screen's file list into a gallery-style event and feeds it through the same
     * merge path.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onEventOnlyGetCamera2PicList(EventOnlyGetCamera2PicList event) {
        if (!event.check(OfflineRecordInputFragment.class, mEventBusId))
            return;
        // Returns early while the selector dialog is still present and not dismissed.
        if ((selectFragment != null && selectFragment.getDialog() != null && !selectFragment.isDissmis())) {//Select弹框没dismiss
            Dialog dialog = selectFragment.getDialog();
            if (dialog != null) {
                return;
            }
        }
        // Files are built on a worker thread, because reading a video's duration touches the file,
        // and the merge is posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (event.piclist != null && !event.piclist.isEmpty()) {
                    List<ImageFile> selectedFiles = new ArrayList<>();
                    for (String filePath : event.piclist) {
                        File file = new File(filePath);
                        ImageFile imageFile = new ImageFile(file);
                        // isOriginFile is the opposite of the event's compress flag, and every
                        // entry is marked as taken by the camera.
                        imageFile.isOriginFile = !event.mNeedCompress;
                        if (FileUtil.isVideo(filePath))
                            imageFile.duration = FileUtil.getVideoDuration(getActivity(), file);
                        selectedFiles.add(imageFile);
                        imageFile.isTakePhoto = true;
                    }
                    // Only the outer event's class and id are checked by
                    // onSelectImageAndKnowledgeResult, so those are set to this fragment.
                    SelectKnowledgeAndImageEvent selEvent = new SelectKnowledgeAndImageEvent();
                    selEvent.imageSelectResultEvent = new ImageSelectResultEvent(selectedFiles, WorkSheetRecordDetailFragment.class, mEventBusId);
                    selEvent.nodeSelectResultEvent = null;
                    selEvent.mClass = OfflineRecordInputFragment.class;
                    selEvent.mId = mEventBusId;
                    // Nothing is merged if the view has been destroyed by the time the files are
                    // ready.
                    if (mRecyclerView != null) {
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                onSelectImageAndKnowledgeResult(selEvent);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Uses one path for the thumbnail, file and original path, allows view and download, and
     * divides the duration by 1000 with integer division, so 4500 becomes 4.
     */
    private AttachmentUploadInfo generateImageAndVideoBean(String thumbnailFullPath, long duration) {
        AttachmentUploadInfo info = new AttachmentUploadInfo(thumbnailFullPath);
        info.thumbnailFullPath = thumbnailFullPath;
        info.filePath = thumbnailFullPath;
        info.originalFileFullPath = thumbnailFullPath;
        info.allowView = true;
        info.allowDown = true;
        info.duration = duration / 1000;
        return info;
    }

    /**
     * Requests camera permission and, when granted, starts the capture screen in mode 1 for this
     * control.
     */
    private void requestsCameraPermission(final WorksheetTemplateControl customControl) {
        requestPermission(Manifest.permission.CAMERA)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            // With no remaining slots a message is shown and the camera is not
                            // started.
                            int maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
                            if (maxCount == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                                return;
                            }

                            // The control is handed to the capture screen through the weak holder,
                            // keyed by its id.
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(customControl.mControlId, customControl, null);
                            boolean mNewFirst = customControl.isNewFirst();
                            Bundler.camera2RecordActivity(0, OfflineRecordInputFragment.class, mEventBusId, 1)
                                    .mNewFirst(mNewFirst)
                                    .mMaxFileCount(maxCount)
                                    .mCurrentControlId(customControl.mControlId)
                                    .start(getActivity());
                        } else {
                            // A denial shows the permission dialog instead of starting capture.
                            DeviceUtil.showNoPermissionDialog(getContext(),
                                    getString(R.string.need_camera_permission));
                        }
                    }
                });
    }

    /**
     * Requests storage, camera and audio permission; all() emits true only if every one was
     * granted.
     */
    private void requestsToVideoRecord(final WorksheetTemplateControl customControl) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribeOn(AndroidSchedulers.mainThread())
                .all(new Func1<Permission, Boolean>() {
                    @Override
                    public Boolean call(Permission permission) {
                        return permission.granted;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean isPass) {
                        if (isPass) {
                            // Without a configured maximum the limit is 10; with one, it is the
                            // remaining count, and 0 stops with a message.
                            int maxCount = 10;
                            if (customControl.isAttachmentHasMaxCount()) {//附件有数量限制时取剩余可选数量
                                maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
                            }
                            if (maxCount == 0) {
                                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                                return;
                            }
                            Camera2RecordActivity.putTemplateControlsIntoWeakHolder(customControl.mControlId, customControl, null);
                            boolean mNewFirst = customControl.isNewFirst();
                            // Mode 2 starts the capture screen for video with the same control
                            // handoff as the photo path.
                            Bundler.camera2RecordActivity(0, OfflineRecordInputFragment.class, mEventBusId, 2)
                                    .mNewFirst(mNewFirst)
                                    .mMaxFileCount(maxCount)
                                    .mCurrentControlId(customControl.mControlId)
                                    .start(getActivity());
                        } else {
                            DeviceUtil.showNoPermissionDialog(getContext(),
                                    getString(R.string.need_video_permission));
                        }
                    }
                });
    }

    /**
     * 上传方式为3时的附件选择弹框
     *
     * @param pos 控件位置
     */
    private void showSelectWayOnlyLocalDialog(int pos) {
        // Both branches build a selector that hides link, knowledge and local files and shows
        // gallery images and videos only when isImageSelect is false.
        try {
            final WorksheetTemplateControl customControl = mControls.get(pos);
            boolean mNewFirst = customControl.isNewFirst();
            // Without a configured maximum the limit is 10; with one it is the remaining count,
            // and 0 stops with a message.
            int maxCount = 10;
            if (customControl.isAttachmentHasMaxCount()) {//附件有数量限制时取剩余可选数量
                maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
            }
            if (maxCount == 0) {
                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                return;
            }

            boolean isImageSelect = false;//控件限制显示图片或者视频
            if (!TextUtils.isEmpty(customControl.strDefault) && customControl.strDefault.length() > 0 && '1' == customControl.strDefault.charAt(0)) {
                isImageSelect = true;
            }
            if (!TextUtils.isEmpty(customControl.strDefault)
                    && customControl.strDefault.length() > 0
                    && '1' == customControl.strDefault.charAt(0)) {
                selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), OfflineRecordInputFragment.class, mEventBusId)
                        .setMaxSelectCount(maxCount)
                        .setShowVideoFile(!isImageSelect)
                        .setShowImageFile(!isImageSelect)
                        .setShowLinkFile(false)
                        .setShowChooseKnowledge(false)
                        .setShowLocalFile(false)
                        .setIsNewFirst(mNewFirst)
                        .setCurrentFileControl(mControls.get(pos)).create();
                selectFragment.show();
            } else {
                selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), OfflineRecordInputFragment.class, mEventBusId)
                        .setMaxSelectCount(maxCount)
                        .setShowVideoFile(!isImageSelect)
                        .setShowImageFile(!isImageSelect)
                        .setShowLinkFile(false)
                        .setShowChooseKnowledge(false)
                        .setShowLocalFile(false)
                        .setIsNewFirst(mNewFirst)
                        .setCurrentFileControl(mControls.get(pos)).create();
                selectFragment.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is read from the cursor control while the builder uses pos; the only caller sets
     * both to the same position first.
     */
    private void showSelectWayDialog(int pos) {
        try {
            final WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);
            int maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(customControl);
            if (maxCount == 0) {
                showMsg(res().getString(R.string.row_attachment_max_count_select, customControl.getAttachmentMaxCount()));
                return;
            }
            // The general selector shows videos, hides link files and knowledge, and leaves the
            // other choices at the builder's defaults.
            selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), OfflineRecordInputFragment.class, mEventBusId)
                    .setMaxSelectCount(maxCount)
                    .setShowChooseKnowledge(false)
                    .setShowVideoFile(true)
                    .setShowLinkFile(false)
                    .setCurrentFileControl(mControls.get(pos))
                    .setIsNewFirst(mControls.get(pos).isNewFirst()).create();
            selectFragment.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the quick input bar and the up, down and confirm buttons shown above the keyboard.
     */
    private void initBottomQucikActionClick() {
        // The location and OCR buttons are hidden, although their click handlers are still
        // subscribed below.
        mIvLocation.setVisibility(View.GONE);
        mIvOcr.setVisibility(View.GONE);

        // Each quick input starts QuickInputIntentUtils with a numeric type and this instance's
        // tag so the result event can be matched.
        RxViewUtil.clicks(mIvLocation)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(1, OfflineRecordInputFragment.class, mEventBusId, getActivity());
                    }
                });

        RxViewUtil.clicks(mIvQrCode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(2, OfflineRecordInputFragment.class, mEventBusId, getActivity());
                    }
                });
        RxViewUtil.clicks(mIvCopyBoard)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        QuickInputIntentUtils.intoActivityByType(4, OfflineRecordInputFragment.class, mEventBusId, getActivity());
                    }
                });
        // OCR capture starts the capture screen in mode 4 with a limit of one file.
        RxViewUtil.clicks(mIvOcr)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.camera2RecordActivity(0, OfflineRecordInputFragment.class, mEventBusId, 4)
                                .mMaxFileCount(1)
                                .start(getActivity());
                    }
                });

        // The sign button acts on the cursor control; with no valid cursor the get fails and the
        // error is only printed.
        RxViewUtil.clicks(mTvNegativeNumber)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        try {
                            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                            mPresenter.negativeNumberClick(control, mTvNegativeNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Moves the cursor to the previous editable text control.
        RxViewUtil.clicks(mRlInputUp)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The flag is set before anything else so the focus change caused by the
                        // rebind is refused by onFocused.
                        mIsUpClick = true;
                        // The row being left is rebound first so it shows its latest value.
                        if (mUpdateControlPos > -1) {
                            onControlValueUpdated(mControls.get(mUpdateControlPos));
                        }

                        // A result of -1 means there is no earlier candidate, and the cursor stays
                        // where it is.
                        int position = getDownInputTextControlPosition(false);
                        if (position >= 0 && position <= mControls.size()) {
                            mAdapter.setUpdateControlPosition(position);
                            mUpdateControlPos = position;

                            refreshBottomInputBarShow(position);
                            //数量、单价组件仅在点击键盘时才会滚动
                            if (mControls.get(mUpdateControlPos).getType() == 6 &&
                                    mControls.get(mUpdateControlPos).isNumberProgressShow()) {

                            } else {
                                // A type 6 control with the number progress shown only scrolls
                                // when its keyboard is tapped, so for it the cursor moves without
                                // scrolling or rebinding.
                                setAdapterUpdatePosition();
                            }
                        }

                    }
                });

        // Mirror of the up button: commit the current row, then step to the next editable text
        // control below.
        RxViewUtil.clicks(mRlInputDown)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mIsDownClick = true;
                        if (mUpdateControlPos > -1) {
                            onControlValueUpdated(mControls.get(mUpdateControlPos));
                        }

                        int position = getDownInputTextControlPosition(true);
                        if (position >= 0 && position <= mControls.size()) {
                            mAdapter.setUpdateControlPosition(position);
                            mUpdateControlPos = position;

                            refreshBottomInputBarShow(position);

                            //数量、单价组件仅在点击键盘时才会滚动
                            if (mControls.get(mUpdateControlPos).getType() == 6 &&
                                    mControls.get(mUpdateControlPos).isNumberProgressShow()) {

                            } else {
                                setAdapterUpdatePosition();
                            }

                        }
                    }
                });

        // Ends editing: no row stays highlighted, the keyboard closes and the list is rebound.
        RxViewUtil.clicks(mTvConfirmInput)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mUpdateControlPos = -1;
                        mIsConfirmInputClick = true; //通知键盘收起 避免重新计算位置
                        mAdapter.setUpdateControlPosition(mUpdateControlPos);
                        try {
                            // setAdapterUpdatePosition at the end scrolls to position -1's case
                            // and clears all three flags after the posted rebind.
                            mAdapter.notifyDataSetChanged();
                            KeyBoardUtils.hideKeyboard(mUpdateEditView);

                            KeyBoardUtils.hideKeyboard(mEtReplace);

                            setAdapterUpdatePosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the cursor control from the clipboard when the quick input's paste action answers for
     * this instance.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onEventSelectClipBoardString(EventSelectClipBoardString event) {
        if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
            // The clipboard is read 500 ms after the event arrives, and the presenter inserts the
            // text into the cursor control and its field.
            mView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    String content = AppUtil.readClipboard();
                    WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                    mPresenter.quickCopyTextIntoText(content, control, mUpdateEditView);
                }
            }, 500);
        }
    }

    /**
     * Runs when the keyboard's confirm key is pressed in a row, and also checks the arrow and
     * confirm flags set by the bar.
     */
    @Override
    public void onTextChangeConfirmHandle(int position) {
        try {
            mUpdateControlPos = position;
            mControl = mControls.get(position);
            WorksheetTemplateControl conrol = mControls.get(position);

            // Types 6 and 8 get the presenter's decimal handling before the cursor moves.
            if (conrol.mType == 6 || conrol.mType == 8) {
                mPresenter.handleValueDot(conrol);
            }

            // With the down flag, the next editable text control is searched from this control's
            // index; if none exists the posted update receives -1.
            if (mIsDownClick) {
                mUpdateControlPos = mControls.indexOf(conrol);
                int downPosition = getDownInputTextControlPosition(true);
                if (downPosition >= 0 && downPosition <= mControls.size()) {
                    mUpdateControlPos = downPosition;
                }

                // Posted so highlight, rebind and scroll happen after the current key event; the
                // flags are cleared only then.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setUpdateControlPosition(downPosition);
                        mAdapter.notifyDataSetChanged();
                        recyclerviewMoveToPosition(downPosition);
                        mIsUpClick = false;
                        mIsDownClick = false;
                    }
                });

            } else if (mIsUpClick) {
                // Same as the down case, searching upward instead.
                mUpdateControlPos = mControls.indexOf(conrol);
                int upPosition = getDownInputTextControlPosition(false);
                if (upPosition >= 0 && upPosition <= mControls.size()) {
                    mUpdateControlPos = upPosition;
                }

                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setUpdateControlPosition(upPosition);
                        mAdapter.notifyDataSetChanged();
                        recyclerviewMoveToPosition(upPosition);
                        mIsUpClick = false;
                        mIsDownClick = false;
                    }
                });
            } else if (mIsConfirmInputClick) {
                // With the confirm flag, the keyboard closes and the cursor is reset at once and
                // again in the posted block, after which the flag is cleared.
                try {
                    KeyBoardUtils.hideKeyboard(mUpdateEditView);
                    mUpdateEditView.clearFocus();

                    KeyBoardUtils.hideKeyboard(mEtReplace);

                    mUpdateControlPos = -1;
                    mAdapter.setUpdateControlPosition(-1);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mUpdateControlPos = -1;
                            mAdapter.setUpdateControlPosition(-1);
                            mAdapter.notifyDataSetChanged();
                            mIsConfirmInputClick = false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if(mControl!=null) {
                        int position = mControls.indexOf(mControl);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls to the cursor now and highlights it in a posted block after the current layout pass.
     */
    @Override
    public void setAdapterUpdatePosition() {
        recyclerviewMoveToPosition(mUpdateControlPos);
        // Clearing the three flags only inside the posted block keeps them set through the rebind,
        // during which onFocused drops any focus gain.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setUpdateControlPosition(mUpdateControlPos);
                mAdapter.notifyDataSetChanged();
                mIsUpClick = false;
                mIsDownClick = false;
                mIsConfirmInputClick = false;
            }
        });
    }

    /**
     * 验证是否可编辑
     *
     * @param orginData
     * @param isShowMessage
     */
    private boolean checkControlNoEditPermission(WorksheetTemplateControl orginData, boolean isShowMessage) {
        // Returns true when the row is locked or the control is not editable. A message is shown
        // only when asked, and special types open a read-only viewer instead of the message.
        if ((mLock || !orginData.mCanEditable) && isShowMessage) {
            if (specialControlNoPermission(orginData)) return true;
            showMsg(R.string.no_permission);
        }

        // The result is the same whether or not a message was shown.
        return mLock || !orginData.mCanEditable;
    }

    /**
     * 是否有编辑权限
     *
     * @param position
     * @return
     */
    private boolean checkHasEditPermission(int position) {
        // Returns true when editing is not allowed, showing any message.
        return checkHasEditPermission(position, true);
    }

    /**
     * Returns true when editing is not allowed; a null or empty list or a position past its end
     * also counts as not allowed.
     */
    private boolean checkHasEditPermission(int position, boolean isShowError) {
        if (mControls == null || mControls.isEmpty() || position >= mControls.size()) {
            return true;
        }

        WorksheetTemplateControl control = mControls.get(position);
        // Field permissions are reparsed for the record type on every call, so mCanEditable
        // reflects the current settings.
        control.parseFiledPermission(mSheetRecordType);

        //该类型控件不可编辑
        if (control.mType == 30) {
            // Type 30 is never editable; when errors are shown, a viewer may open for its source
            // type.
            if (isShowError)
                specialControlNoPermission(mControls.get(position));
            return true;
        }

        // Custom field controls are forced to non-editable, and this flag is written into the
        // control.
        if (control.isCustomFiledType()) {
            control.mCanEditable = false;
        }
        // The message comes before the special check, so a rich text control can show the message
        // and also open its viewer.
        if (!control.mCanEditable && isShowError) {
            if (control.isCustomFiledType()) {
                showMsg(R.string.no_permission_edit_custom_filed_control);
            } else {
                showMsg(R.string.no_permission);
            }
            // The return value is the same whether or not the viewer opened.
            if (specialControlNoPermission(control)) return true;
        }
        return !control.mCanEditable;
    }

    //特殊类型控件无权限处理
    private boolean specialControlNoPermission(WorksheetTemplateControl control) {
        // Returns true only when a read-only viewer was started, so callers can tell whether the
        // user saw something.
        int controlType = control.mType;
        if (control.mType == 30) {
            controlType = control.mSourceControlType;
        }
        switch (controlType) {
            // Type 10010 shows mDataSource and type 41 shows the value; an empty source returns
            // false without opening anything.
            case 10010:
                if (TextUtils.isEmpty(control.mDataSource)
                )
                    return false;
                Bundler.richTextEditorActivity(OfflineRecordInputFragment.class, mEventBusId, false)
                        .mContent(control.mDataSource)
                        .mControlId(control.mControlId)
                        .mControlName(control.mControlName)
                        .mIntoEditMode(false)
                        .mProjectId(getProjectId())
                        .start(getActivity());
                return true;
            case 41:
                if (!TextUtils.isEmpty(control.value))
                    Bundler.richTextEditorActivity(OfflineRecordInputFragment.class, mEventBusId, false)
                            .mContent(control.value)
                            .mControlId(control.mControlId)
                            .mControlName(control.mControlName)
                            .mIntoEditMode(false)
                            .mProjectId(getProjectId())
                            .start(getActivity());
                else
                    return false;
                return true;
        }
        return false;
    }

    private String getProjectId() {
        return mProjectId;
    }

    /**
     * Dispatches a tap by control type; controls reach the input screens through WeakDataHolder,
     * keyed by control id.
     */
    private void onControlClick(WorksheetTemplateControl orginData, View view, int type) {
        // A value equal to the localized "unnamed" string is cleared first, so input screens start
        // empty rather than with that text.
        if (!TextUtils.isEmpty(orginData.value)&&orginData.value.equals(getString(R.string.unnamed))) {
            orginData.value = "";
        }
        switch (type) {
            case 1:
            case 2://跳转文本编辑
                orginData.parseTextStrDefault();
                // Scan-only text controls open the scanner; other text controls open the generic
                // input screen.
                if (orginData.mTextOpenScanInput) {
                    //使用弱引用
                    WeakDataHolder.getInstance().saveData(orginData.mControlId, orginData);
                    Bundler.qRCodeScannerActivity().mIsInputText(true)
                            .mId(mEventBusId)
                            .photoDisabled(orginData.textScanPhotoDisabled)
                            .mClass(OfflineRecordInputFragment.class)
                            .mTitle(orginData.mControlName)
                            .mControlId(orginData.mControlId)
                            .start(getActivity());

                } else {
                    WeakDataHolder.getInstance().saveData(orginData.mControlId, orginData);
                    Bundler.taskControlInputActivity(null, mEventBusId, OfflineRecordInputFragment.class)
                            .mControlId(orginData.mControlId)
                            .start(getActivity());
                }
                break;
            // Type 3 passes the current value to the phone editor directly instead of through
            // WeakDataHolder.
            case 3:
                Bundler.editWorkSheetPhoneControlActivity(orginData.value, OfflineRecordInputFragment.class, mEventBusId)
                        .start(getActivity());
                break;
            // Types 4 to 8 use the generic input screen, which returns its value through an event
            // for this instance.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                WeakDataHolder.getInstance().saveData(orginData.mControlId, orginData);
                Bundler.taskControlInputActivity(null, mEventBusId, OfflineRecordInputFragment.class)
                        .mControlId(orginData.mControlId)
                        .start(getActivity());
                break;
            // Types 9 and 11 go to the presenter's radio dialog and type 10 to its checkbox
            // dialog, with the cursor position passed along.
            case 9:
            case 11:
                mPresenter.showRadioDialog(orginData, mUpdateControlPos, getActivity());
                break;
            case 10:
                //显示多选
                mPresenter.showCheckBoxDialog(orginData, mUpdateControlPos, getActivity());
                break;
            // Types 15, 16 and 46 go to the presenter's date, date-time and time pickers.
            case 15:
                mPresenter.showDatePicker(orginData);
                break;
            case 16:
                mPresenter.showDateTimePicker(orginData);
                break;
            // Type 28 shows a star bar for mEnumDefault 1 and a seek bar for 2; any other value
            // does nothing.
            case 28:
                int mEnum = orginData.mEnumDefault;
                switch (mEnum) {
                    case 1:
                        mPresenter.showSelectStarBar(orginData, view, getActivity());
                        break;
                    case 2:
                        mPresenter.showSelectSeekBar(orginData, view, getActivity());
                        break;

                }
                break;
            case 46:
                mPresenter.showTimePicker(orginData);
                break;
            // Type 101 is dispatched again using the control's mOrginType.
            case 101:
                onControlClick(orginData, view, orginData.mOrginType);
                break;
            // Type 41 opens the rich text editor in editable mode, entering edit mode directly
            // only when adding a record.
            case 41:
                Bundler.richTextEditorActivity(OfflineRecordInputFragment.class, mEventBusId, true)
                        .mContent(orginData.value)
                        .mControlId(orginData.mControlId)
                        .mControlName(orginData.mControlName)
                        .mIntoEditMode(mIsAddRecord)
                        .mProjectId(getProjectId())
                        .start(getActivity());
                break;
            // Type 10010 shows mDataSource read-only.
            case 10010:
                Bundler.richTextEditorActivity(OfflineRecordInputFragment.class, mEventBusId, false)
                        .mContent(orginData.mDataSource)
                        .mControlId(orginData.mControlId)
                        .mControlName(orginData.mControlName)
                        .mIntoEditMode(false)
                        .mProjectId(getProjectId())
                        .start(getActivity());
                break;
            case 42: {
                // An empty signature, or an empty JSON array, opens the signature board; otherwise
                // a one-item sheet offers deletion.
                if (TextUtils.isEmpty(orginData.value) || "[]".equals(orginData.value)) {
                    Bundler.workSheetSignatureBoardActivity(mEventBusId, orginData.mControlId)
                            .start(getActivity());
                } else {
                    new BottomSheet.Builder(getActivity())
                            .title(R.string.signature_filed)
                            .sheet(R.string.delete, R.string.delete)
                            .listener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    final int id = item.getItemId();
                                    // Deleting clears the value to "" and rebinds the row.
                                    if (id == R.string.delete) {
                                        orginData.value = "";
                                        onControlValueUpdated(orginData);
                                    }
                                    return false;
                                }
                            })
                            .show();
                }

            }
            break;
        }
    }

    /**
     * Closes any inline edit and removes the row highlight; callers that need a cursor set it
     * again afterwards.
     */
    private void clearLastFocus() {
        try {
            // Nothing to clear when no control is the cursor.
            if (mUpdateControlPos == -1) return;
            if (mUpdateEditView != null) {
                KeyBoardUtils.hideKeyboard(mUpdateEditView);
                mUpdateEditView.clearFocus();
            }
            // The list is rebound so the old row drops its highlight.
            mUpdateControlPos = -1;
            mAdapter.setUpdateControlPosition(mUpdateControlPos);
            mAdapter.notifyDataSetChanged();
            KeyBoardUtils.hideKeyboard(mEtReplace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings row n to the top of the list. With rows 3 to 9 visible: n 2 uses scrollToPosition, n
     * 5 scrolls by child 2's top, and n 14 uses scrollToPosition and leaves a pending move for the
     * scroll listener.
     */
    private void recyclerviewMoveToPosition(int n) {
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            // A row at or above the first visible one is placed at the top by scrollToPosition
            // alone.
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible row is moved up by its distance from the top of the RecyclerView.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // A row below the window is first brought into view; the scroll listener then applies
            // the offset.
            mRecyclerView.scrollToPosition(n);
            mMoveIndex = n;
            move = true;
        }
    }

    /**
     * Finds the nearest editable text control after or before the cursor and returns its index, or
     * -1.
     */
    private int getDownInputTextControlPosition(boolean isDown) {
        try {
            // From a cursor of -1 a downward search starts at 0, while an upward search yields -1.
            if (mUpdateControlPos >= -1) {
                // start, end and step describe a walk in either direction; end is exclusive, so
                // down stops at the list size and up at -1.
                int start = isDown ? mUpdateControlPos + 1 : mUpdateControlPos - 1;
                int end = isDown ? mControls.size() : -1;
                int update = isDown ? 1 : -1;
                for (int i = start; i != end; i = i + update) {
                    WorksheetTemplateControl control = mControls.get(i);
                    control.parseFiledPermission(mSheetRecordType);
                    // In add mode, non-editable controls are skipped before the view and add
                    // permissions are checked.
                    if (mIsAddRecord) {
                        if (!control.mCanEditable)
                            continue;
                    }
                    // A control needs view permission, or type 103, and when adding also add
                    // permission.
                    if (!(control.filedPermissionView || control.mType == 103) || (mIsAddRecord && !control.filedPermissionAdd))
                        continue;
                    //数量、单价空时不显示但有前端输入也视为文本输入
                    if (control.isNumberProgressShow() && !control.mShowInput) continue;
                    // Scan-only text controls are skipped when an advance setting is present, so
                    // the arrows never stop on a field typed only by scanning.
                    if (control.isTextInputType() && control.mCanEditable) {
                        control.parseTextStrDefault();
                        if (control.mWorkSheetRowAdvanceSetting != null) {
                            control.mWorkSheetRowAdvanceSetting.parse();
                            if (control.mTextOpenScanInput) continue;
                        }
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Hands the list and identifiers to the presenter, starts the front input, then loads the
     * country codes.
     */
    @Override
    protected void initData() {
        mPresenter.initAllControls(mControls, mIsAddRecord, mAppId, mWorkSheetId, mRowId, mProjectId, getActivity(), mEventBusId);
        mPresenter.startFrontInput();
        mAllCountryCodes = PhoneNumUtils.getCountryCodes(getActivity());
    }


    /**
     * Called by the presenter to start the scan or capture step for one control; types other than
     * 1, 2, 29 and 14 start nothing.
     */
    @Override
    public void startAddScanByType(WorksheetTemplateControl control, String title, boolean isFirstScan) {
        int position = mControls.indexOf(control);
        // The cursor is set to the control's index first so the returning event writes into it.
        switch (control.mType) {
            case 1:
            case 2:
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                mControl.parseTextStrDefault();
                //使用弱引用
                WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                //前端输入
                Bundler.qRCodeScannerActivity().mIsInputText(true)
                        .mId(mEventBusId)
                        .mIsFrontInput(true)
                        .photoDisabled(mControl.textScanPhotoDisabled)
                        .mClass(OfflineRecordInputFragment.class)
                        .mTitle(title)
                        .mControlId(mControl.mControlId)
                        .mIsFirstScan(isFirstScan)
                        .start(getActivity());
                break;
            // Type 29 opens the scanner in related-row mode, after parsing its own defaults for
            // the photo flag.
            case 29:
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                mControl.parseRelateRowStrDefault();
                WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                Bundler.qRCodeScannerActivity().isAddRelevanceRow(true)
                        .mId(mEventBusId)
                        .photoDisabled(mControl.photoDisabledRelte)
                        .mClass(OfflineRecordInputFragment.class)
                        .mTitle(title)
                        .mIsFrontInput(true)
                        .mControlId(mControl.mControlId)
                        .mIsFirstScan(isFirstScan)
                        .start(getActivity());
                break;
            // Type 14 opens the capture screen with a mode taken from mEnumDefault2; values other
            // than 0, 1 and 2 keep mode 0.
            case 14:
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);

                int type = 0;
                if (mControl.mEnumDefault2 == 0) { //相册 视频 文件
                    type = 0;
                } else if (mControl.mEnumDefault2 == 1) { //图片
                    type = 1;
                } else if (mControl.mEnumDefault2 == 2) { //只支持视频
                    type = 2;
                }
                WorksheetTemplateControl worksheetTemplateControl = mControls.get(position);
                // Without a configured maximum the limit is 10; with one it is the remaining
                // count, and 0 shows a message and starts nothing.
                int maxCount = 10;
                if (worksheetTemplateControl.isAttachmentHasMaxCount()) { //附件有数量限制时取剩余可选数量
                    maxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(worksheetTemplateControl);
                }
                if (maxCount == 0) {
                    showMsg(res().getString(R.string.row_attachment_max_count_select, worksheetTemplateControl.getAttachmentMaxCount()));
                    return;
                }
                WeakDataHolder.getInstance().saveData("WaterMarkControls", mControls);
                Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mControl.mControlId, mControl, null);
                // The isFirstScan flag and the title are passed on unchanged.
                Bundler.camera2RecordActivity(0, OfflineRecordInputFragment.class, mEventBusId, type)
                        .mTitle(title)
                        .mMaxFileCount(maxCount)
                        .mCurrentControlId(mControl.mControlId)
                        .mIsFrontInput(true)
                        .mIsFirstScan(isFirstScan)
                        .start(getActivity());
                break;
        }
    }

    /**
     * The presenter releases its activity and the subscription ends before the base class is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        mPresenter.clearActivity();
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * Kept only as a field; edits and positions use mControls.
     */
    public void setAllControls(ArrayList<WorksheetTemplateControl> allControls) {
        mAllControls = allControls;
    }

    /**
     * The list passed here is the one the adapter shows and every handler edits in place.
     */
    public void setShowControls(ArrayList<WorksheetTemplateControl> showControls) {
        mControls = showControls;
    }

    /**
     * Enables the up and down buttons depending on whether an editable text control exists on that
     * side, and picks the bar's layout for the control at position.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void refreshBottomInputBarShow(int position) {
        // Nothing changes when the list is null or empty.
        if (mControls != null && mControls.size() > 0) {
            WorksheetTemplateControl control = mControls.get(position);

            //上调
            boolean hasUp = false;
            // The up search skips hidden number-progress controls without input and accepts only
            // editable, non-scan-only text inputs.
            if (position > 0) {
                for (int i = position - 1; i >= 0; i--) {
                    WorksheetTemplateControl nextControls = mControls.get(i);
                    nextControls.parseTextStrDefault();
                    //数量、单价空时不显示但有前端输入也视为文本输入
                    if (nextControls.isNumberProgressShow() && !nextControls.mShowInput)
                        continue;
                    if (nextControls.isTextInputType() && nextControls.mCanEditable
                            && !nextControls.mTextOpenScanInput) {
                        hasUp = true;
                        break;
                    }

                }
            }
            // The arrow image and its container are enabled together.
            mIvInputUp.setEnabled(hasUp);
            mRlInputUp.setEnabled(hasUp);

            //下调
            boolean hasDown = false;
            // The down search uses the same rules as the up search.
            if (position < mControls.size() && position >= 0) {
                for (int i = position + 1; i < mControls.size(); i++) {
                    WorksheetTemplateControl nextControls = mControls.get(i);
                    nextControls.parseTextStrDefault();
                    //数量、单价空时不显示但有前端输入也视为文本输入
                    if (nextControls.isNumberProgressShow() && !nextControls.mShowInput)
                        continue;

                    //扫码输入的控件不作为下一步
                    if (nextControls.isTextInputType() && nextControls.mCanEditable
                            && !nextControls.mTextOpenScanInput) {
                        hasDown = true;
                        break;
                    }

                }
            }
            mIvInputDown.setEnabled(hasDown);
            mRlInputDown.setEnabled(hasDown);

            //显示加减号
            if (control.isTextInputNumberType()) {
                // Number inputs swap the quick input bar for the sign button.
                mLlQuickInputBar.setVisibility(View.GONE);
                mTvNegativeNumber.setVisibility(View.VISIBLE);
                //设置了范围
                if (control.needCheckRange()) {
                    // With both bounds set, the label depends on the range. With min "0" and max
                    // "100" it is set_positive, with min "-50" and max "-1" it is set_negative,
                    // and with min "-5" and max "5" it follows the current value.
                    if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min) && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {//都有范围
                        double min = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                        double max = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                        if (min >= 0) { //全正数
                            mTvNegativeNumber.setText(R.string.set_positive);
                        } else if (max <= 0) {//全负数
                            mTvNegativeNumber.setText(R.string.set_negative);
                        } else {
                            setNegativeTextByValue(control);
                        }

                    } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)) { //有最小值
                        // With only a minimum, min >= 0 chooses set_positive; otherwise the
                        // current value decides.
                        double min = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                        if (min >= 0) { //全正数
                            mTvNegativeNumber.setText(R.string.set_positive);
                        } else {
                            setNegativeTextByValue(control);
                        }
                    } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) { //有最大值
                        double max = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                        if (max <= 0) {//全负数
                            mTvNegativeNumber.setText(R.string.set_negative);
                        } else {
                            setNegativeTextByValue(control);
                        }
                    } else {
                        setNegativeTextByValue(control);
                    }
                } else {
                    // Without a range check the current value decides.
                    setNegativeTextByValue(control);
                }
            } else {
                mLlQuickInputBar.setVisibility(View.VISIBLE);
                mTvNegativeNumber.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A value containing "-" anywhere gets the set_positive label, and any other value gets
     * set_negative.
     */
    private void setNegativeTextByValue(WorksheetTemplateControl control) {
        if (!TextUtils.isEmpty(control.value) && (control.value.contains("-"))) {
            mTvNegativeNumber.setText(R.string.set_positive);
        } else {
            mTvNegativeNumber.setText(R.string.set_negative);
        }
    }


    //利用在根布局监听键盘的方法
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Watches layout changes on the root to tell whether the keyboard is open.
        super.onViewCreated(view, savedInstanceState);
        // The decor view's root height is the full height the visible frame is compared against.
        View myLayout = getActivity().getWindow().getDecorView();
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int statusBarHeight;
            View contentView = getActivity().findViewById(android.R.id.content);

            //当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                try {
                    // Returns early when mRoot is null.
                    if (mRoot == null) return;
                    //获取当前页面窗口的显示范围
                    mRoot.getWindowVisibleDisplayFrame(r);
                    int screenHeight = myLayout.getRootView().getHeight();
                    // The difference between the root height and the visible frame height is the
                    // space the keyboard covers plus system bars.
                    int heightDifference = screenHeight - (r.bottom - r.top);
                    if (heightDifference > 100) {
                        statusBarHeight = 0;
                    }
                    statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                    int numberHigh = DisplayUtil.getNavigationBarHeight(getActivity());
                    // The status bar and navigation bar heights are subtracted to leave the
                    // keyboard height. For example, root 2400, frame 1500, status 80 and
                    // navigation 120 give 700.
                    int keyboardHeight = heightDifference - statusBarHeight - numberHigh;
                    if (heightDifference > 100) {
                        statusBarHeight = 0;
                    }
                    Log.e("键盘", "keyboard height(单位像素) = " + keyboardHeight);

                    // More than 200 pixels counts as an open keyboard; the input bar is only
                    // toggled when the state changes.
                    if (keyboardHeight > 200) {
                        if (!mIsKeyBordExpend) {
                            mIsKeyBordExpend = true;
                            mRlInputActionBar.setVisibility(View.VISIBLE);
                            L.d("mRlInputActionBar显示");
                        }
                    } else {
                        if (mIsKeyBordExpend == true) {
                            mIsKeyBordExpend = false;
                            mRlInputActionBar.setVisibility(View.GONE);
                            L.d("mRlInputActionBar隐藏");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * True only when a valid cursor points at a text input control; any lookup error counts as
     * false.
     */
    private boolean isUpdateControlIsTextInput() {
        try {
            if (mUpdateControlPos >= 0) {
                return mControls.get(mUpdateControlPos).isTextInputType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //扫码
    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Runs on the UI thread; scans typed into a cursor text control that are not front input
        // go through the overwrite-or-append choice.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
                    if (isUpdateControlIsTextInput() && !event.mIsFrontInput) {//文本输入且非前端输入
                        quickInputContentSet(event.content, event.mIsHandInput);
                    } else {
                        // Other scans write straight into the cursor control: scan-only controls
                        // are overwritten, and others get the content appended after a space.
                        mControls.get(mUpdateControlPos).parseTextStrDefault();
                        if (mControls.get(mUpdateControlPos).mTextOpenScanInput) { //如果设置了只能扫码输入 则直接覆盖
                            mControls.get(mUpdateControlPos).value = event.content;
                        } else {//追加的输入则继续追加
                            // Appending "123" to "AB" gives "AB 123"; empty content leaves the
                            // value as it was.
                            StringBuilder builder = new StringBuilder(mControls.get(mUpdateControlPos).value);
                            if (!TextUtils.isEmpty(event.content)) {
                                builder.append(" " + event.content);
                            }
                            mControls.get(mUpdateControlPos).value = builder.toString();
                        }
                        onControlValueUpdated(mControls.get(mUpdateControlPos));
                        mPresenter.checkHastNextOrSubmit();
                    }
                }
            }
        });

    }

    /**
     * A skipped front input step moves the presenter on without changing any value.
     */
    @Subscribe
    public void onEventWorkSheetFrontInputSkip(EventWorkSheetFrontInputSkip event) {
        if (event.check(OfflineRecordInputFragment.class, mEventBusId)) {
            mPresenter.checkHastNextOrSubmit();
        }
    }

    /**
     * Writes quick input content into the cursor control, asking whether to overwrite or join when
     * it already holds text.
     */
    private void quickInputContentSet(String content, boolean isHandInput) {
        try {
            final WorksheetTemplateControl mCurrentControl = mControls.get(mUpdateControlPos);
            mControl = mControls.get(mUpdateControlPos);

            // Hand input, or an empty control, is overwritten without asking.
            if (!TextUtils.isEmpty(mCurrentControl.value) && !isHandInput) {//手动输入不判断
                QuickInputIntentUtils.showOverOrStitchDialog(getActivity(), new QuickInputIntentUtils.OnOverOrStitchSelectCallBack() {
                    @Override
                    public void onOverSelect() {
                        mCurrentControl.value = content;
                        onControlValueUpdated(mControls.get(mUpdateControlPos));
                    }

                    @Override
                    public void onStitchSelect() {
                        // Joining uses a comma with no space, so "AB" plus "123" becomes "AB,123".
                        mCurrentControl.value = mCurrentControl.value + "," + content;
                        onControlValueUpdated(mControls.get(mUpdateControlPos));
                    }
                });
            } else {
                mCurrentControl.value = content;
                onControlValueUpdated(mControls.get(mUpdateControlPos));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控件数值更新
     *
     * @param control
     */
    @Override
    public void onControlValueUpdated(WorksheetTemplateControl control) {
        // The control's index in mControls becomes the cursor before its row is rebound.
        try {
            int index = mControls.indexOf(control);
            mUpdateControlPos = index;
            onControlValueUpdated(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds only that row; the new value already sits in the control, so nothing else is copied.
     */
    @Override
    public void onControlValueUpdated(int position) {
        try {
            mUpdateControlPos = position;
            mAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the chosen country code in front of the cursor control's phone value.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void eventCountSelected(SelectCountryEvent event) {
        try {
            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
            String value;
            // A value that already starts with "+" has its old country prefix removed by
            // PhoneNumUtils before the new code is prepended.
            if (control.value.startsWith("+")) {
                PhoneNumUtils.getCountryByPhone(mAllCountryCodes, control.value);
                String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(mAllCountryCodes, control.value);
                value = "+" + event.getCountryCodeVM().getData().code + phone;
            } else {
                // Without a prefix the code is prepended directly: code "44" and value "12345"
                // give "+4412345".
                value = "+" + event.getCountryCodeVM().getData().code + control.value;
            }
            mControls.get(mUpdateControlPos).value = value;
            onControlValueUpdated(mUpdateControlPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before setView creates the adapter.
     */
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A finished signature replaces the control's value with a one-item JSON list.
     */
    @Subscribe
    public void onEventWorkSheetSignatureEnd(EventWorkSheetSignatureEnd event) {
        // Matched on the id alone; the target control is looked up by the event's control id
        // rather than the cursor.
        if (!TextUtils.isEmpty(mEventBusId) && mEventBusId.equals(event.mId)) {
            int index = getPositionByControlId(event.mControlId);
            // The control is marked uploading, and the file gets the control id and a fresh UUID
            // before being stored.
            mControls.get(index).uploading = true;
            AttachmentUploadInfo uploadInfo = event.mImage;
            uploadInfo.controlId = (event.mControlId);
            uploadInfo.uploadUUID = (UUID.randomUUID().toString());
            List<AttachmentUploadInfo> files = new ArrayList<>();
            files.add(uploadInfo);
            mControls.get(index).value = mGson.toJson(files);
            onControlValueUpdated(mControls.get(index));
        }
    }

    /**
     * 根据controlId 获得controls 中的index
     *
     * @param controlId
     * @return
     */
    private int getPositionByControlId(String controlId) {
        // Matches controls by id; when none matches it returns 0.
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(controlId)) {
                return mControls.indexOf(control);
            }
        }
        return 0;
    }

    /**
     * Passed straight to the presenter, which updates the attachment UI.
     */
    @Subscribe
    public void onEventH5AttachmentUploadResp(EventH5AttachmentUploadResp event) {
        String sessionId = event.sessionId;
        mPresenter.handleAttachmentUiUpdate(event);
    }

    /**
     * Writes a value from the row input screen into the cursor control.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    public void onEventUpdateInputControl(EventRowInput event) {
        // Ignored until some handler has set mControl, and only accepted when tagged for this
        // instance.
        if (mControl == null) return;
        if (!event.check(OfflineRecordInputFragment.class, mEventBusId)) return;
        WorksheetTemplateControl updateControl = mControls.get(mUpdateControlPos);
        updateControl.value = event.value;
        onControlValueUpdated(updateControl);
    }


    /**
     * Changes the lock used by checkControlNoEditPermission and tells the adapter whether rows may
     * be edited.
     */
    public void lockRow(boolean lock) {
        mLock = lock;
        mAdapter.setHasPermission(!lock);
    }

    /**
     * The editor's content is written into the control found by the event's control id.
     */
    @Subscribe
    public void onEventRichEditorResult(EventRichEditorResult event) {
        if (mEventBusId.equals(event.mId)) {
            String data = event.mContent;
            int index = getPositionByControlId(event.mControlId);
            mControls.get(index).value = data;
            onControlValueUpdated(mControls.get(index));
        }
    }

    /**
     * The host tab fragment that saveLocal delegates to.
     */
    public void setTabContainer(OfflineRecordInputTabFragment tabContainer) {
        mOfflineRecordInputTabFragment = tabContainer;
    }

    /**
     * Does nothing until setTabContainer has been called.
     */
    @Override
    public void saveLocal() {
        if (mOfflineRecordInputTabFragment != null) {
            mOfflineRecordInputTabFragment.saveToLocal();
        }
    }

    /**
     * After a file is renamed in the preview, the preview's full file list in WeakDataHolder
     * replaces the cursor control's value; the preview click handlers set the cursor before
     * opening it.
     */
    @Subscribe
    public void onEventUpdateWorkSheetFileChangeName(EventUpdateWorkSheetFileChangeName event) {
        if (event.eventBusId.equals(mEventBusId)) {
            try {
                List<TaskpreviewImagesModel> datas = (ArrayList<TaskpreviewImagesModel>) WeakDataHolder.getInstance().getData("preview_all_files");
                mControls.get(mUpdateControlPos).value = mGson.toJson(datas);
                onControlValueUpdated(mUpdateControlPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After a deletion in the image preview, the cursor control's value is rebuilt from the same
     * preview file list.
     */
    @Subscribe
    public void onEventUpdateWorkSheetImagePreviewDelete(EventUpdateWorkSheetImagePreviewDelete event) {
        if (event.eventBusId.equals(mEventBusId)) {
            try {
                List<TaskpreviewImagesModel> datas = (ArrayList<TaskpreviewImagesModel>) WeakDataHolder.getInstance().getData("preview_all_files");
                mControls.get(mUpdateControlPos).value = mGson.toJson(datas);
                onControlValueUpdated(mUpdateControlPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
