/*
 * Part of a worksheet record detail screen that turns a tap on a form control into the matching
 * editor, picker or dialog, according to the control's integer type. Most branches start another
 * activity through Bundler and pass this class and mEventBusId along with it. Results come back as
 * EventBus events, and each handler accepts only events that carry the same id and class. On a
 * result, the handler writes the new value into the control and calls checkShowUpdate and
 * onControlValueUpdated. Larger objects such as the control itself, request JSON and control lists
 * are handed over through WeakDataHolder rather than in the launch call.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.ExcuteApiQueryRequest;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectApiQueryResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectProjectRoles;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private AppDetailData mAppDetailData;
    private SelectFileV4Fragment selectFragment;
    /**
     * One Gson instance, static and so shared by every instance of the fragment. It is used for
     * the role-list parsing and serialising below; some other branches build their own Gson.
     */
    private static Gson mGson = new Gson();
    /**
     * Reset to -1 on every control click, which moves it away from its initial 0 before any editor
     * is opened.
     */
    private int mScanInputIndex = 0;

    private boolean mIsFromWorkFlow;
    private WorkSheetRecordDetailControlAdapter mAdapter;

    /**
     * Position of the control being edited within mControls, with -1 meaning no control. The click
     * and result paths pass it to checkShowUpdate.
     */
    private int mUpdateControlPos = -1;

    String mAppId;
    Class mClass;
    String mProjectId;
    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;
    /**
     * A random id made once per fragment instance. It is sent with every launched editor, so that
     * a result event can be matched to the instance that asked for it even when several copies of
     * this fragment exist.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * The parameter mControl shadows the field of the same name, so every use in this method,
     * including those in the anonymous listeners, refers to the clicked control and not the field.
     * Types with no case fall through the switch and do nothing.
     */
    private void onControlClick(WorksheetTemplateControl mControl, View view, int type) {
        mScanInputIndex = -1;
        // A value equal to the localised "unnamed" text counts as no value, so editors open empty
        // instead of showing that text as real input.
        if (!TextUtils.isEmpty(mControl.value) && mControl.value.equals(getString(R.string.unnamed))) {
            mControl.value = "";
        }
        switch (type) {
            case 1:
            case 2:
                // Parsed before the check on the next line, because mTextOpenScanInput is read
                // straight after this call.
                mControl.parseTextStrDefault();
                if (mControl.mTextOpenScanInput) {
                    // The control is placed in WeakDataHolder under its own id on both paths, so
                    // the scanner and the input screen each get only the id in the launch call.
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                    Bundler.qRCodeScannerActivity().mIsInputText(true).mId(mEventBusId).photoDisabled(mControl.textScanPhotoDisabled).mClass(WorkSheetRecordDetailFragment.class).mTitle(mControl.mControlName).mControlId(mControl.mControlId).start(getActivity());
                } else {
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                    Bundler.taskControlInputActivity(null, mEventBusId, WorkSheetRecordDetailFragment.class).mControlId(mControl.mControlId).start(getActivity());
                }
                break;
            case 3:
                Bundler.editWorkSheetPhoneControlActivity(mControl.value, WorkSheetRecordDetailFragment.class, mEventBusId).start(getActivity());
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                Bundler.taskControlInputActivity(null, mEventBusId, WorkSheetRecordDetailFragment.class).mControlId(mControl.mControlId).start(getActivity());
                break;
            case 9:
            case 11:
                showRadioDialog(mControl, mUpdateControlPos);
                break;
            case 10:
                showCheckBoxDialog(mControl, mUpdateControlPos);
                break;
            case 15:
                showDatePicker(mControl);
                break;
            case 16:
                showDateTimePicker(mControl);
                break;
            // A type of 101 has no editor of its own: the method calls itself with mOrginType, so
            // that control is handled exactly like a control of that type.
            case 101:
                // 按原始控件类型处理
                onControlClick(mControl, view, mControl.mOrginType);
                break;
            case 19:
                showSelectAreaWindow(19);
                break;
            case 23:
                showSelectAreaWindow(23);
                break;
            case 24:
                showSelectAreaWindow(24);
                break;
            case 26:
                // mEnumDefault selects the mode for member controls: 0 allows one member and 1
                // allows several. Any other value does nothing.
                if (mControl.mEnumDefault == 0) {
                    if (!TextUtils.isEmpty(mControl.value)) {
                        // 单个人员
                        ArrayList<Contact> contactList = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>() {
                        }.getType());
                        // A stored list that is empty, such as "[]", is not a current member, so
                        // it goes on to the address-book picker. The decoded empty list is still
                        // passed as the shield list.
                        if (contactList.size() > 0) {
                            showSingleMemberSelectBottomSheet(contactList, true, mControl);
                        } else {
                            if (mControl.isExternalUserSelect()) {
                                // External-user controls always use select type 30 and the app id
                                // from getExterUserAppId. Internal controls first pass through
                                // handleControlFilterUser with every control, including
                                // rule-hidden ones, and then use the control's own select type.
                                Bundler.addressBookSelectActivity(30, WorkSheetRecordDetailFragment.class, mEventBusId).mShieldContactList(contactList).mMaxSelectableCount(1).mAppId(getExterUserAppId()).mWorkSheetControl(mControl).mProjectId(getProjectId()).mWorkSheetId(mWorkSheetId).start(getActivity());
                            } else {
                                WorkSheetControlUtils.handleControlFilterUser(mControl, getControlsAndRuleHideControls());
                                Bundler.addressBookSelectActivity(mControl.getControlMemberSelectType(), WorkSheetRecordDetailFragment.class, mEventBusId).mShieldContactList(contactList).mMaxSelectableCount(1).mWorkSheetControl(mControl).mProjectId(getProjectId()).mWorkSheetId(mWorkSheetId).start(getActivity());
                            }
                        }
                    } else {
                        if (mControl.isExternalUserSelect()) {
                            Bundler.addressBookSelectActivity(30, WorkSheetRecordDetailFragment.class, mEventBusId).mMaxSelectableCount(1).mAppId(getExterUserAppId()).mWorkSheetControl(mControl).mProjectId(getProjectId()).mWorkSheetId(mWorkSheetId).start(getActivity());
                        } else {
                            WorkSheetControlUtils.handleControlFilterUser(mControl, getControlsAndRuleHideControls());
                            Bundler.addressBookSelectActivity(mControl.getControlMemberSelectType(), WorkSheetRecordDetailFragment.class, mEventBusId).mMaxSelectableCount(1).mWorkSheetControl(mControl).mProjectId(getProjectId()).mWorkSheetId(mWorkSheetId).start(getActivity());

                        }
                    }
                } else if (mControl.mEnumDefault == 1) {
                    // 多个人员
                    ArrayList<Contact> contactList = new ArrayList<>();
                    // With no stored value the members screen opens on an empty list instead of a
                    // decoded one.
                    if (!TextUtils.isEmpty(mControl.value)) {
                        contactList = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>() {
                        }.getType());
                    }
                    WorkSheetControlUtils.handleControlFilterUser(mControl, getControlsAndRuleHideControls());
                    Bundler.workSheetControlMembersListActivity(contactList, true, WorkSheetRecordDetailFragment.class, mEventBusId).mWorkSheetControl(mControl).mAppId(mAppId).mProjectId(getProjectId()).mWorkSheetId(mWorkSheetId).start(getActivity());
                }
                break;
            case 27:
                showSelectDepartment(mControl);
                break;
            case 28: {
                switch (mControl.mEnumDefault) {
                    case 1: //五角星
                        showSelectStarBar(view);
                        break;
                    case 2: //滑动条
                        showSelectSeekBar(view);
                        break;
                }
                break;
            }
            case 22:
                onLineControlClicked(mControl);
                break;
            case 41:
                // The editor is writable only when adding a record or when the screen came from a
                // workflow. Otherwise it opens read-only with the stored value.
                Bundler.richTextEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, true).mContent(mControl.value).mControlId(mControl.mControlId).mControlName(mControl.mControlName).mIntoEditMode(isAddRecord() || mIsFromWorkFlow ? true : false).mProjectId(getProjectId()).start(getActivity());
                break;
            case 43:
                // The limit is 1 for a single OCR control and up to 100 in batch mode. In batch
                // mode it is also capped by the free sub-row room in the target control named by
                // ocrcid.
                int maxSelectCount = 1;
                if (mControl.isOcrTypeBatch()) {
                    maxSelectCount = 100;
                }

                if (mControl.isOcrTypeBatch()) {
                    String dstControlId = "";
                    if (mControl.mWorkSheetRowAdvanceSetting != null) {
                        dstControlId = mControl.mWorkSheetRowAdvanceSetting.ocrcid;
                    }
                    if (!TextUtils.isEmpty(dstControlId)) {
                        WorksheetTemplateControl dstControl = getControlById(dstControlId);
                        if (dstControl != null) {
                            int sunRowSize = WorkSheetControlUtils.getAllNotDeleteSunRowSize(dstControl.mSunRows);
                            // Example: with a sub-row maximum of 200 and 150 rows not deleted, the
                            // limit is min(100, 50) = 50. With the target already full, min(100,
                            // 0) = 0, and the next line raises that to 1.
                            int maxCanOperateSize = Math.min(maxSelectCount, dstControl.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum) - sunRowSize);
                            maxSelectCount = Math.max(maxCanOperateSize, 1);
                        }
                    }
                }
                // The same control type serves two buttons: ll_oct_btn opens the camera screen,
                // and ll_photo opens a file picker limited to images and local files. Any other
                // view id opens nothing.
                if (view.getId() == R.id.ll_oct_btn) {
                    // The camera screen gets only the control id in the launch call, so the
                    // control is registered in the weak holder just before it starts.
                    Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mControl.mControlId, mControl, null);
                    Bundler.camera2RecordActivity(0, WorkSheetRecordDetailFragment.class, mEventBusId, 6).mMaxFileCount(maxSelectCount).mCurrentControlId(mControl.mControlId).mWorkSheetId(mWorkSheetId).photoDisabled(mControl.isGalleryDisabled()).start(getActivity());
                } else if (view.getId() == R.id.ll_photo) {
                    // Kept in a field, not a local, so the picker stays reachable after show
                    // returns.
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(),
                            WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(maxSelectCount)
                            .setShowChooseKnowledge(false)
                            .setShowVideoFile(false)
                            .setShowImageFile(true)
                            .setShowLocalFile(true)
                            .setIsSelectOcrPicOrPdf(true)
                            .setIsNewFirst(mControl.isNewFirst())
                            .setOcrControl(mControl)
                            .setWsId(mWorkSheetId)
                            .create();
                    selectFragment.show();
                }
                break;
            case 48:
                ArrayList<ProjectRole> projectRoles = new ArrayList<>();
                // An empty string and "[]" both mean no roles. A value that fails to parse is
                // logged and leaves the list empty, so the picker still opens.
                if (!TextUtils.isEmpty(mControl.value) && !mControl.value.equals("[]")) {
                    try {
                        projectRoles = mGson.fromJson(mControl.value, new TypeToken<List<ProjectRole>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WorkSheetControlUtils.handleControlFilterUser(mControl, getControlsAndRuleHideControls());

                boolean moreSelect = false;
                // mEnumDefault of 1 means several roles may be chosen; any other value means one.
                // Single choice always goes to the role picker, with the current roles passed in.
                if (mControl.mEnumDefault == 1) {
                    moreSelect = true;
                }
                if (moreSelect) {
                    // For multi-select, the role picker opens only when nothing is chosen yet.
                    // With roles already set, the list screen opens instead, and it gets the whole
                    // control rather than the parsed list.
                    if (projectRoles == null || projectRoles.isEmpty()) {
                        Bundler.selectProjectRoleActivity(getProjectId(), moreSelect, WorkSheetRecordDetailFragment.class, mEventBusId, projectRoles).mFilterRolesIds((ArrayList<String>) mControl.filterRoleIds).start(getActivity());
                    } else {
                        Bundler.workSheetProjectRolesListActivity(mControl, WorkSheetRecordDetailFragment.class, mEventBusId, getProjectId()).mFilterRolesIds((ArrayList<String>) mControl.filterRoleIds).start(getActivity());
                    }
                } else {
                    Bundler.selectProjectRoleActivity(getProjectId(), moreSelect, WorkSheetRecordDetailFragment.class, mEventBusId, projectRoles).mFilterRolesIds((ArrayList<String>) mControl.filterRoleIds).start(getActivity());
                }
                break;
            case 42:
                // An empty value and "[]" both count as no signature. With a signature present,
                // the sheet offers only deletion.
                if (!TextUtils.isEmpty(mControl.value) && !"[]".equals(mControl.value)) {
                    new BottomSheet.Builder(getActivity())
                            .title(R.string.signature_filed)
                            .sheet(R.string.delete, R.string.delete)
                            .listener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == R.string.delete) {
                                        // checkShowUpdate runs before the value is cleared, so it
                                        // still sees the old signature. The value is then blanked
                                        // and the update is reported.
                                        checkShowUpdate(mUpdateControlPos, "");
                                        mControl.value = "";
                                        onControlValueUpdated(mControl, true, null, true);
                                    }
                                    return false;
                                }
                            }).show();
                } else {
                    // canUseLastSign decides whether the user is asked to reuse the previous
                    // signature. When it is false, the signature board opens directly.
                    if (mControl.canUseLastSign()) {
                        new BottomSheet.Builder(getActivity())
                                .title(R.string.signature_hand)
                                .sheet(R.string.signature_use_last, R.string.signature_use_last)
                                .sheet(R.string.signature_use_new, R.string.signature_use_new)
                                .listener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        if (item.getItemId() == R.string.signature_use_last) {
                                            // Reuse is handled by the presenter with this control.
                                            // The board is not opened on this path.
                                            mPresenter.getSignLast(mControl);
                                        } else if (item.getItemId() == R.string.signature_use_new) {
                                            Bundler.workSheetSignatureBoardActivity(mEventBusId, mControl.mControlId).start(getActivity());
                                        }
                                        return false;
                                    }
                                }).show();
                    } else {
                        Bundler.workSheetSignatureBoardActivity(mEventBusId, mControl.mControlId).start(getActivity());
                    }
                }
                break;
            case 35:
                mPresenter.getMultipleLevelRelWorkSheetInfoShowDialog(mControl);
                break;
            case 46:
                showTimePicker(mControl);
                break;
            case 49: {
                // 第三方API查询字段
                mPresenter.startExecuteQuery(getControlsAndRuleHideControls(), getProjectId(), mWorkSheetId, mControl, mAppDetailData, mWorkSheetDetail, null, null, null);
                break;
            }
            case 50:
                // 第三方查询填充-下拉选
                ExcuteApiQueryRequest excuteApiQueryRequest = new ExcuteApiQueryRequest();
                excuteApiQueryRequest.projectId = getProjectId();
                excuteApiQueryRequest.workSheetId = mWorkSheetId;
                if (mWorkSheetDetail != null) {
                    excuteApiQueryRequest.workSheetName = mWorkSheetDetail.mName;
                }
                // 控件相关
                if (mControl != null) {
                    excuteApiQueryRequest.controlId = mControl.mControlId;
                    excuteApiQueryRequest.controlName = mControl.mControlName;
                    excuteApiQueryRequest.apiTemplateId = mControl.mDataSource;
                    // When mEnumDefault2 is 1, actionType is set to "13"; otherwise it keeps
                    // whatever value ExcuteApiQueryRequest starts with.
                    if (mControl.mEnumDefault2 == 1) {
                        excuteApiQueryRequest.actionType = "13";
                    }
                }

                // 应用相关
                if (mAppDetailData != null) {
                    excuteApiQueryRequest.apkId = mAppDetailData.appId;
                    excuteApiQueryRequest.apkName = mAppDetailData.name;
                }

                // Called after the fixed fields are set and before the request is turned into
                // JSON, so anything it adds to the request ends up in the stored string.
                WorkSheetControlUtils.handleApiRequestParam(excuteApiQueryRequest, mControl, getControlsAndRuleHideControls(), getActivity(), null);
                String json = new Gson().toJson(excuteApiQueryRequest);
                // 塞到weakMap中
                WeakDataHolder.getInstance().saveData("APIQueryJson" + "+" + mControl.mControlId, json);
                WeakDataHolder.getInstance().saveData("APIQueryAllControls" + "+" + mControl.mControlId, getControlsAndRuleHideControls());

                Bundler.selectApiDropDownActivity(mControl, WorkSheetRecordDetailFragment.class, mEventBusId).start(getActivity());


                break;
            case 10010:
                // The content shown is mDataSource, not value, and edit mode is forced off, so
                // this type only ever opens a read-only view.
                Bundler.richTextEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, false).mContent(mControl.mDataSource).mControlId(mControl.mControlId).mControlName(mControl.mControlName).mIntoEditMode(false).mProjectId(getProjectId()).start(getActivity());
                break;
        }

    }


    @Subscribe
    public void onEventSelectApiQueryResult(EventSelectApiQueryResult event) {
        // Only a result sent for this exact instance id and this class is applied; results meant
        // for other screens are ignored.
        if (event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {
            try {
                String apiAttributeName = event.mApiSearchResult.title;
                // The field mControl is pointed at the control from the event, looked up by id in
                // this screen's own list, and its index becomes mUpdateControlPos. If the id is
                // not found, the lookup gives null and the index is -1.
                mControl = getControlById(event.mControl.mControlId);
                mUpdateControlPos = mControls.indexOf(mControl);
                // The title of the chosen result becomes the control value. The update check runs
                // first so it still sees the old value, and then the text-stitching and
                // default-move steps run on the new value before the change is reported.
                checkShowUpdate(mUpdateControlPos, apiAttributeName);
                mControl.value = apiAttributeName;
                checkControlsTextStitching(mControl);
                checkControlMoveDefault(mControl,false,false);
                onControlValueUpdated(mControl, false, null, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether or not the steps above succeeded, so the query map and result are still
            // rendered after a failure in the block above.
            renderBtnQueryControlValue(event.mQueryMap, event.mApiSearchResult, null, null);
        }
    }

    /**
     * Flips the fold state of a separator line. Every control whose mBelongLineControlId equals
     * this line's id gets the same new state, rule-hidden controls included, so the line and its
     * children stay in step. A full adapter refresh then redraws the list.
     */
    private void onLineControlClicked(WorksheetTemplateControl control) {
        boolean lineFold = control.isLineFold();
        control.setLineFold(!lineFold);

        ArrayList<WorksheetTemplateControl> controlsAndRuleHideControls = getControlsAndRuleHideControls();
        for (WorksheetTemplateControl worksheetTemplateControl : controlsAndRuleHideControls) {
            if (control.mControlId.equals(worksheetTemplateControl.mBelongLineControlId)) {
                worksheetTemplateControl.setLineFold(!lineFold);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventSelectProjectRoles(EventSelectProjectRoles event) {
        // The argument order of check differs from the API-query handler, with the class first and
        // then the id.
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            ArrayList<ProjectRole> dataList = event.mDataList;
            // A null result is stored as an empty list, so the value becomes "[]" instead of the
            // text "null".
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            String json = mGson.toJson(dataList);
            // Uses the field mControl and mUpdateControlPos, not a control carried in the event,
            // so both must already point at the role control being edited. The update check runs
            // before the value is replaced, and the change is then reported.
            checkShowUpdate(mUpdateControlPos, json);
            mControl.value = json;
            onControlValueUpdated(mControl, true, null,true);
        }
    }

}
