/*
 * Shows a worksheet record's controls in a RecyclerView and handles both viewing and editing them,
 * including a guided front-input flow that steps through controls with scanners and the camera.
 * startAddScanByType saves the target control in mUpdateControlPos and mControl, then starts a
 * scanner or camera activity tagged with this class and mEventBusId. Results come back as EventBus
 * events that are filtered on that same pair; the handlers write into the saved control and call
 * checkHasNextInputOrSubmit. Edit mode keeps deep copies in tempControls so that giveUpChange can
 * restore them. Long-press dialogs and bottom sheets edit JSON-serialized control values in place.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventWorkSheetAttachmentUpload;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFrontInputSkip;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rn.CheckMdhrInstallDialog;
import com.lorbedor.presentation.util.rn.CheckMdhrVrersionDialog;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Index into mControls of the control being edited. It is -1 until a control is picked. Event
     * handlers and bottom-sheet callbacks read it later, so it must be set before the scanner,
     * camera or sheet that reports back is opened.
     */
    private int mUpdateControlPos = -1;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    RelativeLayout mRlCommentNum;

    RecyclerView mRecyclerViewCreate;

    RefreshLayout mRefreshLayout;

    private String mFlowSheetId;

    /**
     * Position inside the relevance list of the control at mUpdateControlPos. It is set when the
     * delete-relevance sheet opens.
     */
    private int mUpdateRelevancePos;

    /**
     * Comment count last passed to renderCommentCount, stored before refreshCount runs.
     */
    private int mTopicCount;

    private boolean mIsEditMode;

    /**
     * Deep copies of mControls taken by cloneCreateControls. They are the baseline that
     * giveUpChange renders again when edits are dropped.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
    /**
     * One static Gson shared by every instance; it serializes and parses the JSON held in control
     * value fields.
     */
    private static Gson mGson = new Gson();
    private ArrayList<CountryCode> mAllCountryCodes;
    public OnRecordDetailActionListener mOnRecordDetailActionListener;
    String mSourceId;
    //标题
    private WorksheetTemplateControl mTitleControl;

    Class mClass;
    private boolean mIsFirstScan;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mControl;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;

    /**
     * Random id unique to this fragment instance. It is passed to every launched scanner or
     * camera, and subscribers act only on events carrying it, so results meant for another
     * instance are ignored.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    /**
     * Ordered control ids of the automatic scan sequence. When it is non-empty, scan titles get a
     * "(n/total)" suffix.
     */
    private ArrayList<String> mAutoScanIds;
    private int mScanInputIndex = 0;

    /**
     * Starts the input screen for one control in the front-input sequence. Example: position 3
     * whose control sits at index 5 in mControls gives index 5 and mScanInputIndex 4. With
     * mAutoScanIds [a, b, c] and control id b, indexOf returns 1, so the title becomes "Name
     * (2/3)". An id missing from the list gives "(0/3)".
     */
    private void startAddScanByType(WorksheetTemplateControl control, int position) {
        try {
            int index = position;
            // Prefers the control's real place in mControls; the caller's position is used only
            // when the control is not in the list.
            if (mControls.indexOf(control) != -1) {
                index = mControls.indexOf(control);
            }
            // Set from position, not index, and updated before the type switch, so types with no
            // case still advance it.
            mScanInputIndex = position + 1;
            WorksheetTemplateControl updateControlNew = mControls.get(index);
            String title = updateControlNew.mControlName;
            if (mAutoScanIds != null && mAutoScanIds.size() > 0) {
                int position2 = mAutoScanIds.indexOf(control.mControlId) + 1;
                title = updateControlNew.mControlName + " (" + position2 + "/" + mAutoScanIds.size() + ")";
            }
            // Types 1 and 2 open the text scanner, 14 opens the camera for attachments and 29
            // opens the scanner for adding related rows. Any other type starts nothing.
            switch (control.mType) {
                case 1:
                case 2:
                    mUpdateControlPos = index;
                    mControl = mControls.get(mUpdateControlPos);
                    mControl.parseTextStrDefault();
                    // The scanner receives only mControlId, so the control object is placed in
                    // WeakDataHolder under that id for the scanner to look up.
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                    Bundler.qRCodeScannerActivity()
                            .mIsInputText(true)
                            .mId(mEventBusId)
                            .mIsFrontInput(true)
                            .photoDisabled(mControl.textScanPhotoDisabled)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .mTitle(title)
                            .mControlId(mControl.mControlId)
                            .mIsFirstScan(mIsFirstScan)
                            .start(getActivity());
                    break;
                case 14: {
                    int scanType = 0;
                    mUpdateControlPos = index;
                    mControl = mControls.get(mUpdateControlPos);
                    // Maps mEnumDefault2 values 0, 1 and 2 straight to scanType; any other value
                    // keeps 0.
                    if (mControl.mEnumDefault2 == 0)
                        scanType = 0;
                    else if (mControl.mEnumDefault2 == 1) {
                        scanType = 1;
                    } else if (mControl.mEnumDefault2 == 2) {
                        scanType = 2;
                    }

                    WorksheetTemplateControl templateControl = mControls.get(mUpdateControlPos);
                    // Remaining capacity when the attachment has a limit, otherwise 10. If it is 0
                    // the limit is already reached: a message is shown and the camera is not
                    // opened, although mUpdateControlPos and mControl have already changed.
                    int maxCount = templateControl.isAttachmentHasMaxCount() ? WorkSheetControlUtils.getControlCanMaxSelectCount(templateControl) : 10;
                    if (maxCount == 0) {
                        showMsg(res().getString(R.string.row_attachment_max_count_select, templateControl.getAttachmentMaxCount()));
                        return;
                    }
                    // Saves the controls returned by getControlsAndRuleHideControls under
                    // "WaterMarkControls" for the camera to read before it starts.
                    WeakDataHolder.getInstance().saveData("WaterMarkControls", getControlsAndRuleHideControls());
                    Camera2RecordActivity.putTemplateControlsIntoWeakHolder(mControl.mControlId, mControl, null);
                    Bundler.camera2RecordActivity(2, WorkSheetRecordDetailFragment.class, mEventBusId,
                            scanType)
                            .mTitle(title)
                            .mMaxFileCount(maxCount)
                            .mCurrentControlId(mControl.mControlId)
                            .mIsFrontInput(true)
                            .mIsFirstScan(mIsFirstScan)
                            .start(getActivity());
                    break;
                }
                case 29:
                    mUpdateControlPos = index;
                    mControl = mControls.get(mUpdateControlPos);
                    mControl.parseRelateRowStrDefault();
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                    Bundler.qRCodeScannerActivity()
                            .isAddRelevanceRow(true)
                            .mId(mEventBusId)
                            .photoDisabled(mControl.photoDisabledRelte)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .mTitle(title)
                            .mIsFrontInput(true)
                            .mControlId(mControl.mControlId)
                            .mIsFirstScan(mIsFirstScan)
                            .start(getActivity());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWorkSheetFrontInputSkip(EventWorkSheetFrontInputSkip event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            checkHasNextInputOrSubmit(false, true);
        }
    }

    @Subscribe
    public void onEventWorkSheetAttachmentUpload(EventWorkSheetAttachmentUpload event) {
        if (!event.check(mEventBusId, WorkSheetRecordDetailFragment.class)) {
            return;
        }
        String listAttachmentStr = mGson.toJson(event.mAttachmentUploadInfos);
        // Called with the position before the new value is written into mControl.
        addUpdateControl(mUpdateControlPos);
        mControl.value = listAttachmentStr;
        mAdapter.notifyDataSetChanged();
        // The default-value and text-stitching checks run only after the value is stored, so they
        // see the new attachments; the sequence then advances.
        checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
        checkControlsTextStitching(mControls.get(mUpdateControlPos));
        checkHasNextInputOrSubmit(false, true);
    }

    //评论个数刷新
    @Override
    public void renderCommentCount(int count) {
        mRlCommentNum.setVisibility(View.VISIBLE);
        mTopicCount = count;
        refreshCount();
        refreshRelevanceView();
    }

    /**
     * Loads the country code list once and hands it to the adapter for phone controls.
     */
    private void initCountryCode() {
        mAllCountryCodes = PhoneNumUtils.getCountryCodes(getActivity());
        mAdapter.setCountryCodes(mAllCountryCodes);
    }

    /**
     * Replaces the snapshot with per-control clones. A null mControls leaves an empty snapshot.
     */
    private void cloneCreateControls() {
        tempControls.clear();
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                tempControls.add(control.clone());
            }
        }
    }

    /**
     * Replaces tempControls with a new list of clones of its own items, so objects in the old list
     * are no longer the ones the snapshot holds.
     */
    private void cloneTemplateControls() {
        ArrayList<WorksheetTemplateControl> cache = new ArrayList<>();
        for (WorksheetTemplateControl control : tempControls) {
            cache.add(control.clone());
        }
        tempControls = cache;
    }

    @Override
    public void giveUpChange() {
        renderControls(tempControls, true, false, false);
        changeToEditMode(false);
    }

    @Override
    public void exitAndSaveLastData() {
        cloneCreateControls();
    }

    /**
     * Single-action sheet: only item 0 copies the value and confirms it.
     */
    private void otherControlCopyAction(String value) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.copy_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            AppUtil.copy(value);
                            showMsg(R.string.copy_result);
                        }
                    }
                })
                .show();
    }

    /**
     * Item 0 dials the control's value and item 1 copies it.
     */
    private void phoneLongClickAction(WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.phone_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                AppOpenUtil.call(getActivity(), control.value);
                                break;
                            case 1:
                                AppUtil.copy(control.value);
                                showMsg(R.string.copy_result);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Item 0 opens a mail composer addressed to the control's value and item 1 copies it.
     */
    private void emilLongClickAction(WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.email_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                            case 1:
                                AppUtil.copy(control.value);
                                showMsg(R.string.copy_result);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Removes one contact from the member list of the control at mUpdateControlPos, so that field
     * must already point at the right control. The list is parsed from the value JSON, the contact
     * is removed if contains finds it, and the list is serialized back.
     */
    private void showRemoveUserDialog(Contact contact) {
        ArrayList<TitleBottomSheetEntity> entityList = new ArrayList<>();
        entityList.add(new TitleBottomSheetEntity(R.string.remove, getString(R.string.remove), 0, ContextCompat.getColor(getContext(), R.color.red)));
        new TitleBottomSheet.Builder(getActivity())
                .setSheetTitle(contact.fullName)
                .setEntityList(entityList)
                .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                    @Override
                    public void itemClick(int flagId, BottomSheetDialog bottomSheetDialog) {
                        if (flagId == R.string.remove) {
                            List<Contact> allocationViewDataList = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
                            }.getType());
                            if (allocationViewDataList.contains(contact)) {
                                allocationViewDataList.remove(contact);
                            }
                            String contactList = mGson.toJson(allocationViewDataList);
                            // checkShowUpdate receives the new JSON while the control still holds
                            // the old value; the assignment comes after it.
                            checkShowUpdate(mUpdateControlPos, contactList);
                            mControls.get(mUpdateControlPos).value = contactList;
                            checkControlsTextStitching(mControls.get(mUpdateControlPos));
                            checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                        }
                        bottomSheetDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void changeToEditMode(boolean needChangeEdit) {
        L.d("子表数量处理结束changeToEditMode：" + needChangeEdit);
        //addRecord页面默认是编辑态
        if (!isAddRecord()) {
            if (mOnRecordDetailActionListener != null) {
                mOnRecordDetailActionListener.changeToEditMode(needChangeEdit);
            }
            if (mWorkSheetRecordDetailTabFragment != null) {
                mWorkSheetRecordDetailTabFragment.changeToEditMode(needChangeEdit);
            }
        }
    }

    /**
     * Does nothing, not even updating mIsEditMode, while mRefreshLayout is null. Otherwise refresh
     * is disabled at once, the adapter gets the mode on a later RecyclerView message, and refresh
     * is turned back on only if canRefresh allows it.
     */
    public void publicChangeToEditMode(boolean needChangeEdit) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
            mIsEditMode = needChangeEdit;
            //addRecord页面默认是编辑态
            if (!isAddRecord()) {
                mRecyclerViewCreate.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setIsEditMode(mIsEditMode);
                    }
                });
            }
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the view can be gone by the time the posted runnable
                    // runs.
                    if (mRefreshLayout != null) {
                        if (canRefresh()) {
                            mRefreshLayout.setEnabled(true);
                        } else {
                            mRefreshLayout.setEnabled(false);
                        }
                    }

                }
            });
        }
    }
    /**
     * Opens an approval's detail page in the HR app. It uses the relevance's projectId, or the
     * company stored under "company_current" when that is empty, and requires a matching
     * organization in the stored "company_without_my_friends" JSON array. Without a match it shows
     * a no-permission message and stops.
     */
    private void startApprovalDetailActivity(RelevanceControl relevanceControl) {
        String myFriendProjectManagerList = util().preferenceManager().uGet("company_without_my_friends", "");
        JSONArray array = JSONArray.parseArray(myFriendProjectManagerList);
        String projectId = relevanceControl.projectId;
        if (TextUtils.isEmpty(projectId)) {
            String companyInfoStr = util().preferenceManager().uGet("company_current", "");
            if (!TextUtils.isEmpty(companyInfoStr)) {
                CompanyVM rVM = mGson.fromJson(companyInfoStr, CompanyVM.class);
                Company company = (Company) rVM.getData();
                projectId = company.companyId;
            }
        }
        JSONObject object = null;
        if (array != null && array.size() != 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String objS = obj.toString();
                // Matches on the whole JSON text of each entry, so the id may appear in any field.
                // When several entries match, the last one wins.
                if (objS.contains(projectId)) {
                    object = obj;
                }
            }
        }
        if (object == null) {
            showMsg(R.string.not_permisson_to_look_examine_message);
            return;
        }
        // The route props always carry the id; the date is added only when ext2 is not blank.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("id", relevanceControl.sid);
        if (!StringUtil.isBlank(relevanceControl.ext2)) {
            paramsObj.put("date", relevanceControl.ext2);
        }
        JSONObject initialRouteObject = new JSONObject();
        initialRouteObject.put("props", paramsObj);
        initialRouteObject.put("path", "Approval/FormDetail");
        // If the HR app is not known yet, only the install dialog is shown, and both of its
        // buttons do nothing here.
        if (!LorbedorApp.getInstance().isHRAppKnown()) {
            new CheckMdhrInstallDialog(getActivity(), new CheckMdhrInstallDialog.MDHRActionListener() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {

                }
            });
        } else {
            // Nothing happens when the app is known but not installed. An installed app below the
            // version that checkHrVersionBelow1200 tests for gets a version dialog instead.
            if (util().app().checkAppInstalled(LorbedorApp.mMDHRPackageName)) {
                if (util().app().checkHrVersionBelow1200()) {
                    new CheckMdhrVrersionDialog(context());
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append("examplehr://approvaldetail?");
                String projectIdStr = "";
                if (!TextUtils.isEmpty(projectId)) {
                    projectIdStr = projectId;
                }
                String orgnizationObjectStr = "projectId=" + projectIdStr;
                builder.append(orgnizationObjectStr);
                builder.append(new StringBuilder("&orgnizationObject=").append(object != null ? object.toString() : "").toString());
                builder.append("&initialRouteObject=" + initialRouteObject.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
                // NEW_TASK starts the external app in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        }
    }

    @Override
    public void previewNode(Node node) {
        String title = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
        PreviewUtil.previewNodeFrom(getActivity(), node, 6, mSourceId, title);
    }

    @Override
    public void setWorkSheetId(String workSheetId) {
        mFlowSheetId = workSheetId;
    }

    /**
     * Records both positions, then parses the relevance list from the control's value. The title
     * is shown only for relevances that are not deleted. The string resource id doubles as the
     * sheet item id, and the listener checks it.
     */
    private void showDelectRelevanceBottomSheet(int outPos, final int inPos) {
        mUpdateControlPos = outPos;
        mUpdateRelevancePos = inPos;
        WorksheetTemplateControl control = mControls.get(outPos);
        List<RelevanceControl> finalDatalist = mGson.fromJson(control.value, new TypeToken<List<RelevanceControl>>() {
        }.getType());
        RelevanceControl relevanceControl = finalDatalist.get(inPos);
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        if (!relevanceControl.isDeleted()) {
            builder.title(relevanceControl.name);
        }
        builder.sheet(R.string.delete_relevance, R.string.delete_relevance);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != R.string.delete_relevance) {
                    return;
                }
                if (relevanceControl == null) return;
                // Removes by index from the list parsed when the sheet opened, not from a fresh
                // parse.
                finalDatalist.remove(inPos);
                // The new JSON goes to checkShowUpdate before it replaces the control value, as in
                // the contact removal.
                checkShowUpdate(mUpdateControlPos, mGson.toJson(finalDatalist));
                mControls.get(outPos).value = mGson.toJson(finalDatalist);
                mAdapter.notifyDataSetChanged();
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
            }
        });
        builder.show();
    }

    /**
     * 当有绑定项目的项目被删除后，清空关联控件的项目信息
     */
    @Subscribe
    public void onEventProjectDeleted(EventProjectDeleted event) {
        if (mControls == null) {
            return;
        }
        if (!event.isDelete) {
            return;
        }
        if (!TextUtils.isEmpty(event.projectId)) {
            for (WorksheetTemplateControl control1 : mControls) {
                if (control1.mType == 21) {
                    List<RelevanceControl> finalDatalist = mGson.fromJson(control1.value, new TypeToken<List<RelevanceControl>>() {
                    }.getType());
                    for (RelevanceControl relevanceControl : finalDatalist) {
                        if (relevanceControl.sid.equals(event.projectId)) {
                            relevanceControl.sidext = "";
                            relevanceControl.accountId = "";
                            relevanceControl.fullname = "";
                            relevanceControl.avatar = "";
                            relevanceControl.name = "";
                            relevanceControl.ext1 = "";
                            relevanceControl.ext2 = "";
                            // Serializes the whole list again after each match and redraws the
                            // adapter each time, so a control with several matches is written
                            // several times.
                            control1.value = mGson.toJson(finalDatalist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

}
