/*
 * Shows a worksheet record's controls in a list and writes new control values when results come
 * back from other screens, the event bus, GPS or a country picker. Most handlers pick the control
 * at mUpdateControlPos, pass the new value to checkShowUpdate while the control still holds its
 * old value, then assign it and call checkControlsTextStitching or onControlValueUpdated, followed
 * by checkControlMoveDefault. mEventBusId, a random UUID per instance, is sent with outgoing
 * requests and compared in the handlers so only replies meant for this instance are applied. A
 * bottom input bar enables its up and down arrows from the editable text inputs around the current
 * position in section mSectionId. Sub-table rows get their own copy of the template controls.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.Manifest;
import android.content.DialogInterface;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteFileUpload;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.intent.QuickInputIntentUtils;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * When its writeType is 1, getCurrentRowId returns mRowId even when the fragment is not
     * editing a row.
     */
    public WorkSheetRowBtn mWorkSheetRowBtn;
    /**
     * Turns on the "create then next" button in showCreateBottom and lets getCurrentRowId return
     * mSunRowId.
     */
    boolean mIsAddSunRelevance;

    /**
     * Shared by every instance; serializes locations and file lists into the JSON strings stored
     * as control values.
     */
    private static Gson mGson = new Gson();
    private WorkSheetRecordDetailControlAdapter mAdapter;
    /**
     * Backs the adapter; mUpdateControlPos and the positions given to refreshBottomInputBarShow
     * are indexes into this list.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mControl;
    private boolean mIsEditRow;


    /**
     * Replaced with a new object on every GPS callback, so it always holds only the latest fix.
     */
    private WorkSheetLocation mGpsLocation;//定位获得地址

    /**
     * Taken from the first detail handled in handleSunRowDetails and kept from then on.
     */
    private WorksheetTemplateEntity mRelevanceTemplate;


    private boolean mNeedShowCreateBtn;


    /**
     * All three are cleared together only after the posted adapter refresh in
     * setAdapterUpdatePosition has run.
     */
    private boolean mIsUpClick, mIsDownClick, mIsConfirmInputClick;

    private boolean mIsFromWorkFlow;//是否从工作流进入详情



    /**
     * Lets eventCountSelected strip an existing dialing prefix before it adds the newly chosen
     * one.
     */
    private ArrayList<CountryCode> mAllCountryCodes;

    ImageView mIvInputDown;
    ImageView mIvInputUp;
    LinearLayout mLlCreateBottom;
    LinearLayout mLlQuickInputBar;
    RecyclerView mRecyclerViewCreate;
    RefreshLayout mRefreshLayout;
    RelativeLayout mRlInputDown;
    RelativeLayout mRlInputUp;
    TextView mTvCreateWorksheetRow;
    TextView mTvCreateWorksheetRowThenNext;
    TextView mTvNegativeNumber;

    /**
     * Sent with outgoing requests and compared against incoming events, so two open instances do
     * not apply each other's results.
     */
    private String mEventBusId = UUID.randomUUID().toString();


    /**
     * Prepares a sub-table control from its loaded detail: it records the template, lets the
     * utility build the displayed columns, rewrites every column's permission string, locks the
     * columns when not creating, and attaches a detached sunRelevanceDetail copy to the control.
     */
    private void handleSunRowDetails(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, int relevanceShowType, boolean isCreate) {

        // The template and detail are assigned only when no template was stored yet or the control
        // has no detail, so an earlier detail is not replaced.
        if (workSheetDetail != null && (mRelevanceTemplate == null || control.relevanceWorkSheetDetail == null)) {
            mRelevanceTemplate = workSheetDetail.template;
            control.relevanceWorkSheetDetail = workSheetDetail;
        }
        WorkSheetControlUtils.handleSunRelevanceShowControls(control, workSheetDetail.template, relevanceShowType, workSheetDetail.type == 1,workSheetDetail.workflowChildTableSwitch);
        if (workSheetDetail.template != null && workSheetDetail.template.mControls != null && workSheetDetail.template.mControls != null && workSheetDetail.template.mControls.size() > 0) {
            for (WorksheetTemplateControl templateControl : workSheetDetail.template.mControls) {
                if (!TextUtils.isEmpty(templateControl.controlPermissions)) {
                    try {
                        // Keeps the first two characters and sets the third to "1", dropping
                        // anything after it, for example "000" becomes "001" and "0100" becomes
                        // "011". A one-character string throws here, is caught, and only that
                        // control keeps its value.
                        templateControl.controlPermissions = templateControl.controlPermissions.substring(0,2) + "1";
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
        // When viewing rather than creating, every template control is made read-only. A failure
        // is printed and does not stop the copy below.
        if (!isCreate) {
            try {
                WorkSheetControlUtils.makeControlCannotEditable(workSheetDetail.template.mControls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The copy carries the ids, views, entity name and workflow switch of the source
            // detail under a new template object.
            control.sunRelevanceDetail = new WorkSheetDetail();
            control.sunRelevanceDetail.template = new WorksheetTemplateEntity();
            control.sunRelevanceDetail.appId = workSheetDetail.appId;
            control.sunRelevanceDetail.mWorksheetId = workSheetDetail.mWorksheetId;
            control.sunRelevanceDetail.mWorkSheetViews = workSheetDetail.mWorkSheetViews;
            control.sunRelevanceDetail.mProjectId = workSheetDetail.mProjectId;
            control.sunRelevanceDetail.mEntityname = workSheetDetail.mEntityname;
            control.sunRelevanceDetail.workflowChildTableSwitch = workSheetDetail.workflowChildTableSwitch;
            // ArrayList.clone is shallow, so the copy has its own list but shares the same control
            // objects, including the permission and editability changes made above.
            control.sunRelevanceDetail.template.mControls = (ArrayList<WorksheetTemplateControl>) workSheetDetail.template.mControls.clone();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Back-link from the detail to the control that owns it.
        workSheetDetail.parentSunRowControl = control;
    }

    /**
     * Scrolls to the updated control first, then posts the adapter refresh so it runs after the
     * current layout pass. The up, down and confirm flags are cleared only once that refresh has
     * run.
     */
    private void setAdapterUpdatePosition() {
        moveToPosition(mUpdateControlPos);
        mRecyclerViewCreate.post(new Runnable() {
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
     * position must be a valid index into mControls. Each direction scans outward for the nearest
     * control in the same section that is a text input, editable and not scan-input, and
     * progress-style number controls count only when mShowInput is set. For example, at position
     * 3, if index 2 is in another section and index 1 is an editable text input in mSectionId, the
     * up arrow is enabled.
     */
    private void refreshBottomInputBarShow(int position) {
        if (mControls != null && mControls.size() > 0) {
            WorksheetTemplateControl control = mControls.get(position);
            boolean canClickUp = false;
            if (position > 0) {
                for (int i = position - 1; i >= 0; i--) {
                    WorksheetTemplateControl templateControl = mControls.get(i);
                    // parseTextStrDefault runs on every control the scan visits before its flags
                    // are read, not only on the control that ends the scan.
                    templateControl.parseTextStrDefault();
                    if (mSectionId.equals(templateControl.sectionId)) {
                        if (templateControl.isNumberProgressShow()) {
                            if (templateControl.mShowInput) {
                                if (templateControl.isTextInputType() && templateControl.mCanEditable && !templateControl.mTextOpenScanInput) {
                                    canClickUp = true;
                                    break;
                                }
                            }

                        } else {
                            if (templateControl.isTextInputType() && templateControl.mCanEditable && !templateControl.mTextOpenScanInput) {
                                canClickUp = true;
                                break;
                            }
                        }
                    }

                }

            }
            // The icon and its container are enabled together so that both the look and the touch
            // target follow the result.
            mIvInputUp.setEnabled(canClickUp);
            mRlInputUp.setEnabled(canClickUp);
            boolean canClickDown = false;
            // Always true for a valid index; the downward scan starts just after the current
            // control and stops at the first match.
            if (position >= 0) {
                for (int i = position + 1; i < mControls.size(); i++) {
                    WorksheetTemplateControl templateControl = mControls.get(i);
                    templateControl.parseTextStrDefault();
                    if (mSectionId.equals(templateControl.sectionId)) {
                        if (templateControl.isNumberProgressShow()) {
                            if (templateControl.mShowInput) {
                                if (templateControl.isTextInputType() && templateControl.mCanEditable && !templateControl.mTextOpenScanInput) {
                                    canClickDown = true;
                                    break;
                                }
                            }

                        } else {
                            if (templateControl.isTextInputType() && templateControl.mCanEditable && !templateControl.mTextOpenScanInput) {
                                canClickDown = true;
                                break;
                            }
                        }
                    }
                }

            }
            mIvInputDown.setEnabled(canClickDown);
            mRlInputDown.setEnabled(canClickDown);
            // Number inputs hide the quick-input bar and show a sign toggle whose label follows
            // the configured range.
            if (control.isTextInputNumberType()) {
                mLlQuickInputBar.setVisibility(View.GONE);
                mTvNegativeNumber.setVisibility(View.VISIBLE);
                // A minimum of 0 or more allows only positive values, and a maximum of 0 or less
                // allows only negative ones. Any other case, for example min "-5" with max "10",
                // lets the current value choose the label.
                if (control.needCheckRange()) {
                    if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min) && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                        double min = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                        double max = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                        if (min >= 0) {
                            mTvNegativeNumber.setText(R.string.set_positive);
                        } else if (max <= 0) {
                            mTvNegativeNumber.setText(R.string.set_negative);
                        } else {
                            setNegativeTextByValue(control);
                        }
                    } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)) {
                        double min = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                        if (min >= 0) {
                            mTvNegativeNumber.setText(R.string.set_positive);
                        } else {
                            setNegativeTextByValue(control);
                        }
                    } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                        double max = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                        if (max <= 0) {
                            mTvNegativeNumber.setText(R.string.set_negative);
                        } else {
                            setNegativeTextByValue(control);
                        }
                    } else {
                        setNegativeTextByValue(control);
                    }
                } else {
                    setNegativeTextByValue(control);
                }

            } else {
                mLlQuickInputBar.setVisibility(View.VISIBLE);
                mTvNegativeNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the sign-toggle label from the current value: a value containing "-" anywhere, such as
     * "-3", shows set_positive, while "12", an empty value or null shows set_negative.
     */
    private void setNegativeTextByValue(WorksheetTemplateControl control) {
        if (!TextUtils.isEmpty(control.value)) {
            if (control.value.contains("-")) {
                mTvNegativeNumber.setText(R.string.set_positive);
            } else {
                mTvNegativeNumber.setText(R.string.set_negative);
            }
        } else {
            mTvNegativeNumber.setText(R.string.set_negative);
        }
    }

    /**
     * Runs only for events tagged with this instance's id. The file list comes from WeakDataHolder
     * under the "preview_all_files" key and is stored as the control's JSON value.
     */
    @Subscribe
    public void onEventUpdateWorkSheetImagePreviewDelete(EventUpdateWorkSheetImagePreviewDelete event) {
        if (event.eventBusId.equals(mEventBusId)) {
            try {
                ArrayList localPaths = (ArrayList) WeakDataHolder.getInstance().getData("preview_all_files");
                String realValue = mGson.toJson(localPaths);
                checkShowUpdate(mUpdateControlPos, realValue);
                mControls.get(mUpdateControlPos).value = realValue;
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                try {
                    // Deleted-file details are sent on as EventDeleteFileUpload, tagged with this
                    // instance's id and the control's id. Its own try means a failure here is
                    // printed separately.
                    if (event.mDeleteInfo != null) {
                        MDEventBus.getBus().post(new EventDeleteFileUpload(mEventBusId == null ? "" : mEventBusId, mControls.get(mUpdateControlPos).mControlId, event.mDeleteInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same flow as the delete handler, but checkShowUpdate is skipped when the rename came with
     * mApiEditName set.
     */
    @Subscribe
    public void onEventUpdateWorkSheetFileChangeName(EventUpdateWorkSheetFileChangeName event) {
        if (event.eventBusId.equals(mEventBusId)) {
            try {
                ArrayList localPaths = (ArrayList) WeakDataHolder.getInstance().getData("preview_all_files");
                String realValue = mGson.toJson(localPaths);
                if (!event.mApiEditName) {
                    checkShowUpdate(mUpdateControlPos, realValue);
                }
                mControls.get(mUpdateControlPos).value = realValue;
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the file handlers, there is no eventBusId check, so the chosen code is applied to
     * whatever control mUpdateControlPos points at. A null value or an unset position throws and
     * is caught here.
     */
    @Subscribe
    public void eventCountSelected(SelectCountryEvent event) {
        try {
            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
            String countryInfo = "";
            if (control.value.startsWith("+")) {
                //control.value 已带区号，需先去掉原区号再拼接新区号
                PhoneNumUtils.getCountryByPhone(mAllCountryCodes, control.value);
                // Removes the old prefix, matched against mAllCountryCodes, so it is not doubled
                // when the new code is prepended.
                String noCodePhone = PhoneNumUtils.getPhoneFromCountryCodePhone(mAllCountryCodes, control.value);

                countryInfo = "+" + ((CountryCode) event.getCountryCodeVM().getData()).code + noCodePhone;
            } else {
                // A value without "+" is taken as a bare number, so "5551234" with code "44"
                // becomes "+445551234".
                countryInfo = "+" + ((CountryCode) event.getCountryCodeVM().getData()).code + control.value;
            }

            checkShowUpdate(mUpdateControlPos, countryInfo);
            mControls.get(mUpdateControlPos).value = countryInfo;
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String mRowId;
    String mSunRowId;

    /**
     * Never returns null. Editing, workflow entry and writeType 1 return mRowId. Otherwise
     * mSunRowId is returned only while adding a sub-table row with mUpdateSunRowPosition at 0 or
     * more. Every other case returns "".
     */
    @Override
    public String getCurrentRowId() {
        if (mIsEditRow || mIsFromWorkFlow) {
            if (!TextUtils.isEmpty(mRowId)) {
                return mRowId;
            } else {
                return "";
            }
        } else {
            if (mWorkSheetRowBtn != null && mWorkSheetRowBtn.writeType == 1) {
                if (!TextUtils.isEmpty(mRowId)) {
                    return mRowId;
                } else {
                    return "";
                }
            } else {
                if (mIsAddSunRelevance && mUpdateSunRowPosition >= 0 && !TextUtils.isEmpty(mSunRowId)) {
                    return mSunRowId;
                } else {
                    return "";
                }
            }
        }

    }

    /**
     * Shows the create buttons and re-anchors the refresh layout above ll_create_bottom instead of
     * to the right of a view, so the list ends where the bottom bar starts.
     */
    private void showCreateBottom() {
        mNeedShowCreateBtn = true;
        mTvCreateWorksheetRow.setVisibility(View.VISIBLE);
        mLlCreateBottom.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        layoutParams.addRule(RelativeLayout.ABOVE,R.id.ll_create_bottom);
        mRefreshLayout.setLayoutParams(layoutParams);
        if (mIsAddSunRelevance) {
            mTvCreateWorksheetRowThenNext.setVisibility(View.VISIBLE);
        } else {
            mTvCreateWorksheetRowThenNext.setVisibility(View.GONE);
        }
    }




    /**
     * Requires mControl to be set. App-location and POI controls go straight to GPS. Any other
     * control parses its current value as the preselected place, stores itself in WeakDataHolder
     * under its control id, and opens the address screen tagged with this class and mEventBusId so
     * that onEventSendChatAddress accepts the reply.
     */
    private void startLocation() {
        if (mControl.isAppLocationOrPoi()) {
            startAppGpsLocation(mControl);
        } else {
            WorkSheetLocation location = mGson.fromJson(mControl.value, WorkSheetLocation.class);
            WeakDataHolder.getInstance().saveData(WeakDataKey.LocationControl + mControl.mControlId, mControl);
            Bundler.sendAddressActivity(null, 3).mId(mEventBusId).mClass(getClass()).mSelectedLocation(location).mLocationControlId(mControl.mControlId).start(getActivity());
        }
    }

    /**
     * If GPS is off, only the enable-GPS dialog is shown, with request code 1000. Otherwise the
     * location permissions are requested on the schedulers from RxUtil before any fix is taken.
     */
    private void startAppGpsLocation(final WorksheetTemplateControl control) {
        if (GPSUtil.isOPen(getActivity())) {
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).toList().compose(RxUtil.applyAsySchedulers()).subscribe(new SimpleSubscriber<List<Permission>>() {

                @Override
                public void onNext(List<Permission> permissions) {
                    // Despite its name, this becomes true when at least one of the two location
                    // permissions is granted.
                    boolean allPermission = false;
                    if (permissions != null) {
                        for (Permission permission : permissions) {
                            if (permission.granted) {
                                allPermission = true;
                            }
                        }

                    }
                    if (allPermission) {
                        // The cancel listener does nothing, so cancelling the dialog does not stop
                        // the location request.
                        showLoadingDialog(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        LocationUtils locationUtils = LocationUtils.getInstance(getActivity());
                        locationUtils.setAddressCallback(new LocationUtils.AddressCallback() {
                            @Override
                            public void onGetAddress(Address address, double lat, double lon) {
                                hideLoadingDialog();
                                // The fix is stored as WGS84 with x holding the longitude and y
                                // the latitude, then serialized as the control value.
                                mGpsLocation = new WorkSheetLocation();
                                mGpsLocation.coordinate = "WGS84";
                                mGpsLocation.x = lon;
                                mGpsLocation.y = lat;
                                String realValue = mGson.toJson(mGpsLocation);
                                // With a control, only the position at mUpdateControlPos is
                                // filled. With null, every type-40 control that has default
                                // location turned on, and is app-location/POI or runs while map
                                // mode is 1, gets the same fix.
                                if (control != null) {
                                    checkShowUpdate(mUpdateControlPos, realValue);
                                    mControls.get(mUpdateControlPos).value = (realValue);
                                    mAdapter.notifyDataSetChanged();
                                    onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                                    checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
                                } else {
                                    ArrayList<WorksheetTemplateControl> controls = getControlsAndRuleHideControls();
                                    if (controls != null) {
                                        boolean needUpdate = false;
                                        for (WorksheetTemplateControl templateControl : controls) {
                                            if (templateControl.mType == 40 && templateControl.isOpenLocationDefault() && (templateControl.isAppLocationOrPoi() || MapUtils.getMapMode() == 1)) {
                                                int position = mControls.indexOf(templateControl);
                                                // Controls from getControlsAndRuleHideControls that
                                                // are not in mControls are skipped, since they have
                                                // no adapter position.
                                                if (position != -1) {
                                                    checkShowUpdate(position ,realValue);
                                                    templateControl.value = (realValue);
                                                    checkControlMoveDefault(templateControl, false, true);
                                                    onControlValueUpdated(templateControl, true, null, false);
                                                    needUpdate = true;
                                                }
                                            }
                                        }
                                        // A single refresh after the loop instead of one for each
                                        // control that was filled.
                                        if (needUpdate) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onGetFailed(String province) {

                            }
                        });
                    } else {
                        DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_location_permission));
                    }
                }
            });
        } else {
            GPSUtil.showRequestGPSDialog(getActivity(), 1000);
        }

    }

    /**
     * Accepts only replies tagged with this class and instance id. A text-input control gets the
     * place as formatted text through the quick-input path. Any other control gets a JSON
     * location.
     */
    @Subscribe
    public void onEventSendChatAddress(EventSendChatAddress event) {
        if (event.check(getClass(), mEventBusId)) {
            if (isUpdateControlIsTextInput()) {
                Location location = event.mLocation;
                String text = QuickInputIntentUtils.getStringByLocation(location);
                quickInputContentSet(text, false);
            }  else {
                ///会话选择位置
                Location location = event.mLocation;
                WorkSheetLocation sheetLocation = new WorkSheetLocation();
                sheetLocation.title = location.getTitle();
                // A null title, or one equal to the current_location string, is stored as "", so
                // the generic label is not saved as a place name.
                if (res().getString(R.string.current_location).equals(sheetLocation.title) || sheetLocation.title == null) {
                    sheetLocation.title = "";
                }
                sheetLocation.address = location.getPosition();
                sheetLocation.x = location.getLongitude();
                sheetLocation.y = location.getLatitude();
                sheetLocation.coordinate = location.getCoordinate();
                String realValue = mGson.toJson(sheetLocation);
                checkShowUpdate(mUpdateControlPos, realValue);
                mControls.get(mUpdateControlPos).value = realValue;
                mAdapter.notifyDataSetChanged();
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
            }

        }
    }


    /**
     * Stores the raw summary first, so s stays the value if formatting fails. When mDataSource is
     * set, "$" is removed to find the source control, for example "$abc$" becomes "abc". The
     * summary's source column is then looked up among that control's relationControls, and a clone
     * of it is formatted with s so the original column keeps its own value.
     */
    @Override
    public void refreshSummary(String s, WorksheetTemplateControl summaryControl, WorksheetTemplateControl sourceControl) {
        try {
            summaryControl.value = (s);
            try {
                if (!TextUtils.isEmpty(summaryControl.mDataSource)) {
                    WorksheetTemplateControl template = getControlById(summaryControl.mDataSource.replace("$", ""));
                    if (template != null && !TextUtils.isEmpty(summaryControl.mSourceContrilId)) {
                        WorksheetTemplateControl subTemplateControl = WorkSheetControlUtils.getControlById(template.relationControls,summaryControl.mSourceContrilId);
                        if (subTemplateControl != null) {
                            WorksheetTemplateControl tempForSummary = subTemplateControl.clone();
                            tempForSummary.value = (s);
                            summaryControl.value = WorkSheetControlUtils.formatControlTitleValue(tempForSummary, getActivity());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if formatting failed, with sourceControl passed on and false as the last
            // flag.
            onControlValueUpdated(summaryControl, true, sourceControl,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compared with each control's sectionId in refreshBottomInputBarShow, so controls whose
     * sectionId is null never match.
     */
    private String mSectionId = "";
    /**
     * -1 means no control is selected. Handlers that index mControls with it throw, and those
     * wrapped in try print the error.
     */
    private int mUpdateControlPos = -1;
    /**
     * -1 means no sub-table row. getCurrentRowId uses mSunRowId only when this is 0 or more.
     */
    int mUpdateSunRowPosition = -1;

}
