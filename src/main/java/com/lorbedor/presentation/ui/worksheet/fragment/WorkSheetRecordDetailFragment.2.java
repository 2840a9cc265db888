/*
 * Shows and edits one worksheet record, holding its controls, row detail, edit flags and OCR work
 * lists, and exposing them to the injected presenter through the view interface. getControls
 * builds the display list. It puts relation controls taken from the tab fragment back into the
 * fragment's own list, rewrites some values in place, filters and sorts the controls, then fills
 * system fields from the row detail. getUpdateControlsJson turns the controls to be saved into
 * upload beans and serializes them, or returns "error" while files are still uploading.
 * initInjector must run before anything reads the presenter or arguments, and onDestroyView undoes
 * its event-bus registration.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetKnowledage;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRowMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves both as the view the presenter calls back into and as a task-comment deletion listener;
 * most getters hand out live fields, so callers share and can change this fragment's state.
 */
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static Gson shared by every instance, used for location, contact, attachment and
     * date-range JSON in both directions.
     */
    private static Gson mGson = new Gson();

    /**
     * onDestroyView calls unbind on it with no null check, so it must be assigned before the view
     * is destroyed.
     */
    Unbinder unbinder;

    /**
     * Set by the Dagger component in initInjector and handed to the base class by bindPresenter;
     * null before injection.
     */
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    @Arg
    String mWorkId;
    @Arg
    String mInstanceId;
    /**
     * Returned unchanged by getThisClass.
     */
    @Arg
    Class mClass;
    @Arg
    WorkSheetDetail mWorkSheetDetail;
    /**
     * Starts from the fragment argument but can be replaced at any time through
     * setStageViewGroupControl.
     */
    @Arg
    WorksheetTemplateControl mStageViewGroupControl;

    /**
     * Read by the POI search listener, which does nothing when this is null and otherwise
     * overwrites its title and address with the first result.
     */
    private WorkSheetLocation mGpsLocation;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private RowDetailData mRowDetailData;
    private WorkSheetRecordDetailTabFragment mWorkSheetRecordDetailTabFragment;
    private boolean mIsEditMode;
    private boolean mBtnEditInitEnd;
    /**
     * The fragment's own control list; positions in mRemoveIndex refer to it, and getControls may
     * insert relation controls back into it.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private boolean hasDeletePermission;
    /**
     * Positions in mControls from which relation controls were taken out; the entry at position k
     * pairs with the k-th control returned by getmRelevanceControls.
     */
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();
    private LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<String, RuleErrorMsg>();//用于记录展现中有错误规则 并处于不隐藏状态下。
    private boolean mIsFromWorkFlow;
    private boolean mIsEditRow;
    private ArrayList<String> mPiliangRowIds =  new ArrayList<>();//用于跟踪批量条目添加记录态
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();//用于批量更新控件数据
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();//临时的更新字段
    private ArrayList<WorksheetTemplateControl> mOrginAllControls = new ArrayList<>();//未经过合并的控件集合

    //默认定位搜索完成后，把位置写入开启了默认定位的定位控件
    private PoiSearch.OnPoiSearchListener mGpsCreateDefaultOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int i) {
            // The loading dialog is closed before anything else, so it closes even when the result
            // is empty or the code below throws.
            hideLoadingDialog();
            // A null result, an empty POI list (get(0) throws) or any control failure lands in the
            // catch; controls updated before the failure keep their new value, but the adapter is
            // not refreshed.
            try {
                // Only the first POI is used; its title and snippet become the location's title
                // and address.
                PoiItem item = result.getPois().get(0);
                if (mGpsLocation != null) {
                    mGpsLocation.title = item.getTitle();
                    mGpsLocation.address = item.getSnippet();
                    // Serialized once; the same JSON string is given to every matching control.
                    String locationJson = mGson.toJson(mGpsLocation);
                    if (getControlsAndRuleHideControls() != null) {
                        boolean changed = false;
                        for (WorksheetTemplateControl control : getControlsAndRuleHideControls()) {
                            // A control qualifies only if it has type 40, has default location
                            // turned on and passes isAppLocationOrPoi; all three must hold.
                            if (control.mType == 40 && control.isOpenLocationDefault() && control.isAppLocationOrPoi()) {
                                // The candidates come from getControlsAndRuleHideControls, but the
                                // index is looked up in mControls; a control absent from mControls
                                // gives -1 and is skipped entirely.
                                int index = mControls.indexOf(control);
                                if (index != -1) {
                                    // Runs before control.value is overwritten, so at this point
                                    // the control still holds its previous value.
                                    checkShowUpdate(index, locationJson);
                                    control.value = locationJson;
                                    checkControlMoveDefault(control, false, true);
                                    onControlValueUpdated(control, true, null, false);
                                    changed = true;
                                }
                            }
                        }
                        // One adapter refresh after the loop rather than one per control; nothing
                        // is redrawn when no control matched.
                        if (changed) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Single-item POI lookups are not used, so this callback is empty.
        @Override
        public void onPoiItemSearched(PoiItem item, int i) {
        }
    };

    /**
     * Each OCR list below is paired with the int index declared after it, all starting at 0.
     */
    private ArrayList<WorkSheetOcrControl> mNumberOcrList = new ArrayList<>();
    private int mNumberParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mEmailOcrList = new ArrayList<>();
    private int mEmailParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mPhoneOcrList = new ArrayList<>();
    private int mPhoneParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mLandlineOcrList = new ArrayList<>();
    private int mLandlineImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mDateOcrList = new ArrayList<>();
    private int mDateParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mDateTimeOcrList = new ArrayList<>();
    private int mDateTimeParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mIDCardOcrList = new ArrayList<>();
    private int mIDCardParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mPassportOcrList = new ArrayList<>();
    private int mPassportParseImageIndex = 0;
    private ArrayList<WorkSheetOcrControl> mMatchedControls = new ArrayList<>();
    private ArrayList<WorkSheetOcrControl> mAllControls = new ArrayList<>();
    private ArrayList<File> mOcrFiles = new ArrayList<>();
    /**
     * Starts at 0 alongside the OCR lists above.
     */
    private int successCount = 0;

    @Override
    public boolean isBtnEditInitEnd() {
        return mBtnEditInitEnd;
    }

    @Override
    public void setStageViewGroupControl(WorksheetTemplateControl mStageViewGroupControl) {
        this.mStageViewGroupControl = mStageViewGroupControl;
    }

    @Override
    public boolean isFromWorkFlow() {
        return mIsFromWorkFlow;
    }

    @Override
    public boolean isEditRow() {
        return mIsEditRow;
    }
    @Override
    public String getInstanceId() {
        return mInstanceId;
    }
    @Override
    public String getWorkId() {
        return mWorkId;
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes change this fragment's
     * error state.
     */
    public LinkedHashMap<String, RuleErrorMsg> getShowErrMsgHasMap() {
        return mShowErrMsgHasMap;
    }

    /**
     * Like the getters below, returns the field itself; callers add to and clear the fragment's
     * own list.
     */
    @Override
    public ArrayList<String> getPiliangRowIds() {
        return mPiliangRowIds;
    }

    @Override
    public ArrayList<WorksheetTemplateControl> getUpdatePosLists() {
        return mUpdateControls;
    }

    public Class getThisClass() {
        return mClass;
    }

    public ArrayList<WorksheetTemplateControl> getGiveUpdateTempControls() {
        return tempControls;
    }

    public ArrayList<WorksheetTemplateControl> getOrginAllControls() {
        return mOrginAllControls;
    }

    @Override
    public ArrayList<WorksheetTemplateControl> getmRelevanceControls() {
        // Null until the tab fragment is set; getControls checks for null before using the list.
        return mWorkSheetRecordDetailTabFragment != null ? (ArrayList<WorksheetTemplateControl>) mWorkSheetRecordDetailTabFragment.getRelevanceControls() : null;
    }

    @Override
    public ArrayList<WorksheetTemplateControl> getControls() {
        //把移出的关联控件放回原来的位置
        try {
            // Compares the control at each removed position with its paired relation control by id
            // and inserts it only when they differ. For mRemoveIndex [3,5] with relation controls
            // [A,B]: if position 3 does not hold A's id, A is inserted there and later items
            // shift, then position 5 is checked against B. Because the ids match after insertion,
            // repeated calls do not insert twice.
            for (Integer removeNum : mRemoveIndex) {
                if (!mControls.get(removeNum).mControlId.equals(getmRelevanceControls().get(mRemoveIndex.indexOf(removeNum)).mControlId)) {
                    mControls.add(removeNum,getmRelevanceControls().get(mRemoveIndex.indexOf(removeNum)));
                }
            }
        }catch (Exception e){
            // A null mControls, a null relation list or an index past the end stops the loop here;
            // insertions already made stay in mControls.
            e.printStackTrace();
        }
        // Never returns null: with neither list present the caller gets an empty list.
        if(mControls == null && getmRelevanceControls() == null) return new ArrayList<>();
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                // Rewrites values on the mControls objects themselves; formatChina marks a control
                // as already converted, and continue skips it, so a second call does not re-parse
                // a converted value.
                switch (control.mType) {
                    // A type 16 value is parsed with the pattern "yyyy-MM-dd HH:mm" and rewritten
                    // with DateUtil.getChinaDateStr; an empty value becomes "" and the control is
                    // still flagged as converted.
                    case 16:
                        if(control.formatChina){
                            continue;
                        }
                        if (TextUtils.isEmpty(control.value)) {
                            control.value = "";
                        }else{
                            String time = control.value;
                            Date date = DateUtil.getDate(time, "yyyy-MM-dd HH:mm");
                            control.value = DateUtil.getChinaDateStr(date);
                        }
                        control.formatChina = true;
                        break;
                    // A type 18 value is read as a JSON string list and rewritten as a two-element
                    // array. Each non-empty element is parsed with the seconds pattern and
                    // reformatted, while an empty element stays "" in its slot, so ["", X] becomes
                    // ["", converted X]. An empty list becomes "".
                    case 18:
                        if(control.formatChina){
                            continue;
                        }
                        if (!TextUtils.isEmpty(control.value)) {
                            ArrayList<String> value = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                            }.getType());
                            if (value == null || value.size() == 0) {
                                control.value = "";
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("[");
                                String startTime = "";
                                String endTime = "";
                                if (!TextUtils.isEmpty(value.get(0)))
                                    startTime = DateUtil.getChinaDateStr(DateUtil.getDate(value.get(0), "yyyy-MM-dd HH:mm:ss"));
                                if (!TextUtils.isEmpty(value.get(1)))
                                    endTime = DateUtil.getChinaDateStr(DateUtil.getDate(value.get(1), "yyyy-MM-dd HH:mm:ss"));
                                sb.append("\"").append(startTime).append("\",\"").append(endTime).append("\"").append("]");
                                control.value = sb.toString();
                            }
                        }
                        control.formatChina = true;
                        break;
                }
            }
        }
        // A new list, so the filtering and sorting below do not reorder mControls or the relation
        // list; the control objects are shared, though, so the value writes below change them in
        // place.
        ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();
        if (mControls != null && mControls.size() > 0) {
            mShowControls.addAll(mControls);
        }
        if (getmRelevanceControls() != null && getmRelevanceControls().size() > 0) {
            mShowControls.addAll(getmRelevanceControls());
        }
        try {
            Iterator<WorksheetTemplateControl> iterator = mShowControls.iterator();
            while (iterator.hasNext()) {
                WorksheetTemplateControl item = iterator.next();
                // Drops controls of type 103, 101 and 45 and any control whose canNotShow is true;
                // removing through the iterator avoids modifying the list while a for-each loop
                // walks it.
                if (item.mType == 103 || item.mType == 101 || item.mType == 45 || item.canNotShow()) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Sorts by the natural order of WorksheetTemplateControl; a failure here or in the
            // system-field fill is printed and the list is returned as it stands.
            Collections.sort(mShowControls);
            // System controls are added and filled only once the row detail is loaded; before
            // that, the list holds only form controls.
            if(mRowDetailData != null) {
                WorkSheetControlUtils.addCreateUsedSystemControls(mShowControls,getActivity());
                //系统字段取记录详情中的值
                for (WorksheetTemplateControl control : mShowControls) {
                    // Only ids accepted by checkIsSystemFiled get a value from the row detail;
                    // every other control keeps its own value.
                    if (!WorkSheetControlUtils.checkIsSystemFiled(control.mControlId)) {
                        continue;
                    }
                    switch (control.mControlId) {
                        case "rowid":
                            control.value = mRowDetailData.rowId;
                            break;
                        case "ownerid":
                            // The owner, and the creator below, are stored as a one-element JSON
                            // array, the same list shape used for member values.
                            ArrayList<Object> mRelevanceUsers = new ArrayList<>();
                            mRelevanceUsers.add(mRowDetailData.ownerAccount);
                            control.value = mGson.toJson(mRelevanceUsers);
                            break;
                        case "ctime":
                            control.value = mRowDetailData.createTime;
                            break;
                        case "utime":
                            control.value = mRowDetailData.updateTime;
                            break;
                        case "caid":
                            ArrayList<Object> mCreateControlUsers = new ArrayList<>();
                            mCreateControlUsers.add(mRowDetailData.createAccount);
                            control.value = mGson.toJson(mCreateControlUsers);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mShowControls;
    }
    //用于提交的update table
    @Override
    public String getUpdateControlsJson() {
        // Returns the literal "error" rather than JSON while an upload is pending, so callers must
        // check for it before submitting.
        if(checkFileUploading()){return "error";}
        ArrayList<WorkSheetControlUploadBean> controlUploadBeans = new ArrayList<>();
        //获取所有的控件
        if (getAllUpdateControls() != null && getAllUpdateControls().size() > 0) {
            for (WorksheetTemplateControl control : getAllUpdateControls()) {
                // One bean per control: id, name and type are copied as they are, and the value is
                // built according to the type below.
                WorkSheetControlUploadBean uploadBean = new WorkSheetControlUploadBean();
                uploadBean.controlid = control.mControlId;
                uploadBean.controlname = control.mControlName;
                uploadBean.type = control.mType;
                switch (control.mType) {
                    // For type 14 the value is read as a list of AttachmentUploadInfo. A parse
                    // failure is ignored and leaves the empty list, and a null result is handled
                    // by the check below.
                    case 14:
                        ArrayList<AttachmentUploadInfo> attachmentUploadInfos = new ArrayList<>();
                        try {
                            attachmentUploadInfos = mGson.fromJson(control.value, new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        WorkSheetUploadJson mWorkSheetUploadJson = new WorkSheetUploadJson();
                        ArrayList<WorkSheetAttachments> mAttachments = new ArrayList<>();
                        ArrayList<WorkSheetKnowledage> mKnowledgeAtts = new ArrayList<>();
                        if (attachmentUploadInfos != null) {
                            for (AttachmentUploadInfo attachmentUploadInfo : attachmentUploadInfos) {
                                // Knowledge items carry nodeId as both fileID and refId and are
                                // always marked isUpload.
                                if (attachmentUploadInfo.isKnowledge) {
                                    WorkSheetKnowledage knowladgeAttachments = new WorkSheetKnowledage();
                                    knowladgeAttachments.isUpload = true;
                                    knowladgeAttachments.fileID = attachmentUploadInfo.nodeId;
                                    knowladgeAttachments.refId = attachmentUploadInfo.nodeId;
                                    knowladgeAttachments.originalFileName = attachmentUploadInfo.originalFileName;
                                    // The extension always gets a leading dot: "pdf" becomes
                                    // ".pdf" and ".pdf" stays the same.
                                    knowladgeAttachments.fileExt = attachmentUploadInfo.ext.startsWith(".") ? attachmentUploadInfo.ext : "." + attachmentUploadInfo.ext;
                                    knowladgeAttachments.fileSize = attachmentUploadInfo.size;
                                    knowladgeAttachments.allowDown = attachmentUploadInfo.allowDown;
                                    knowladgeAttachments.viewUrl = attachmentUploadInfo.viewUrl;
                                    knowladgeAttachments.isEdit = attachmentUploadInfo.isEdit;
                                    mKnowledgeAtts.add(knowladgeAttachments);
                                } else {
                                    WorkSheetAttachments workSheetAttachments = new WorkSheetAttachments();
                                    workSheetAttachments.fileID = attachmentUploadInfo.fileID;
                                    workSheetAttachments.fileSize = attachmentUploadInfo.size;
                                    workSheetAttachments.serverName = attachmentUploadInfo.server;
                                    workSheetAttachments.filePath = attachmentUploadInfo.filePath;
                                    workSheetAttachments.fileName = attachmentUploadInfo.filename;
                                    workSheetAttachments.originalFileName = attachmentUploadInfo.originalFileName;
                                    workSheetAttachments.fileExt = attachmentUploadInfo.ext.startsWith(".") ? attachmentUploadInfo.ext : "." + attachmentUploadInfo.ext;
                                    //编辑情形下需要把重复的地方去除。
                                    if (!TextUtils.isEmpty(attachmentUploadInfo.key)) {
                                        String[] values = attachmentUploadInfo.key.split("/");
                                        if (values != null && values.length > 0) {
                                            String name = values[values.length - 1];
                                            int index = attachmentUploadInfo.key.indexOf(name);
                                            String key = "";
                                            if (attachmentUploadInfo.server == null || attachmentUploadInfo.server.contains("/")) {
                                                key += attachmentUploadInfo.key.substring(0, index);
                                            } else {
                                                key = "/";
                                            }
                                            workSheetAttachments.filePath = key;
                                            //文件名去除后缀
                                            if (TextUtils.isEmpty(workSheetAttachments.fileExt)) {
                                                if (!TextUtils.isEmpty(workSheetAttachments.originalFileName)) {
                                                    workSheetAttachments.fileExt = FileUtil.getFileExtensionWithSeparator(workSheetAttachments.originalFileName);
                                                }
                                            }
                                            // String.replace removes every occurrence of the
                                            // extension in the name, not only a trailing one.
                                            if (name.contains(workSheetAttachments.fileExt)) {
                                                name = name.replace(workSheetAttachments.fileExt, "");
                                            }
                                            workSheetAttachments.fileName = name;
                                        }
                                    }
                                    //文件key 去除后缀
                                    workSheetAttachments.key = attachmentUploadInfo.key.contains(workSheetAttachments.fileExt) ? attachmentUploadInfo.key.replace(workSheetAttachments.fileExt, "") : attachmentUploadInfo.key;
                                    //原始文件名称
                                    workSheetAttachments.oldOriginalFileName = attachmentUploadInfo.originalFileName;
                                    // An attachment counts as edited when it already has a fileID.
                                    workSheetAttachments.isEdit = !TextUtils.isEmpty(workSheetAttachments.fileID) ? true : false;
                                    mAttachments.add(workSheetAttachments);
                                }
                            }
                        }
                        // With no attachments of either kind the value is "" rather than JSON
                        // holding two empty arrays.
                        if (mAttachments.isEmpty() && mKnowledgeAtts.isEmpty()) {
                            uploadBean.value = "";
                        } else {
                            mWorkSheetUploadJson.attachments = mAttachments;
                            mWorkSheetUploadJson.knowledgeAtts = mKnowledgeAtts;
                            uploadBean.value = mGson.toJson(mWorkSheetUploadJson);
                        }
                        break;
                    // For type 26 each Contact becomes a WorksheetRowMember built from contactId
                    // and fullName; a null parse result gives "".
                    case 26:
                        List<Contact> selectedContacts = mGson.fromJson(control.value, new TypeToken<ArrayList<Contact>>() {
                        }.getType());
                        if (selectedContacts != null) {
                            List<WorksheetRowMember> worksheetRowMembers = new ArrayList<>();
                            for (Contact contact : selectedContacts) {
                                WorksheetRowMember mWorksheetRowMember = new WorksheetRowMember(contact.contactId, contact.fullName);
                                worksheetRowMembers.add(mWorksheetRowMember);
                            }
                            uploadBean.value = mGson.toJson(worksheetRowMembers);
                            worksheetRowMembers.clear();
                            selectedContacts.clear();
                        } else {
                            uploadBean.value = "";
                        }
                        break;
                    // Types 19, 23 and 24 send cityId instead of the displayed value.
                    case 19:
                        uploadBean.value = control.cityId;
                        break;
                    case 23:
                    case 24:
                        uploadBean.value = control.cityId;
                        break;
                    // Types 15 and 16 use the same minute-pattern conversion as getControls, but
                    // write only to the bean; control.value and formatChina are left untouched.
                    case 15:
                    case 16:
                        if (TextUtils.isEmpty(control.value)) {
                            uploadBean.value = "";
                        } else {
                            String time = control.value;
                            Date date = DateUtil.getDate(time, "yyyy-MM-dd HH:mm");
                            uploadBean.value = DateUtil.getChinaDateStr(date);
                        }
                        break;
                    // Types 17 and 18 are rebuilt into a two-element array the same way
                    // getControls handles type 18, again only on the bean.
                    case 17:
                    case 18:
                        if (TextUtils.isEmpty(control.value)) {
                            uploadBean.value = "";
                        } else {
                            ArrayList<String> value = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                            }.getType());
                            if (value == null || value.size() == 0) {
                                uploadBean.value = "";
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("[");
                                String startTime = "";
                                String endTime = "";
                                if (!TextUtils.isEmpty(value.get(0)))
                                    startTime = DateUtil.getChinaDateStr(DateUtil.getDate(value.get(0), "yyyy-MM-dd HH:mm:ss"));
                                if (!TextUtils.isEmpty(value.get(1)))
                                    endTime = DateUtil.getChinaDateStr(DateUtil.getDate(value.get(1), "yyyy-MM-dd HH:mm:ss"));
                                sb.append("\"").append(startTime).append("\",\"").append(endTime).append("\"").append("]");
                                uploadBean.value = sb.toString();
                                value.clear();
                            }
                        }
                        break;
                    // Any other type is sent with its raw value.
                    default:
                        uploadBean.value = control.value;
                        break;
                }
                controlUploadBeans.add(uploadBean);
            }
        }
        // With no controls to update this is "[]"; the bean list is cleared once its JSON string
        // exists.
        String updateJson = mGson.toJson(controlUploadBeans);
        controlUploadBeans.clear();
        return updateJson;
    }

    @Override
    public RowDetailData getRowDetailData() {
        return mRowDetailData;
    }

    @Override
    public CurUser getCurUser() {
        // Delegates to the presenter, so it needs initInjector to have run.
        return mPresenter.getCurUser();
    }

    @Override
    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public WorkSheetDetail getWorkSheetDetail() {
        return mWorkSheetDetail;
    }

    @Override
    public boolean isHasDeletePermission() {
        return hasDeletePermission;
    }

    @Override
    protected void initInjector() {
        // Order matters: Dagger injection fills mPresenter, Bundler then fills the @Arg fields,
        // and only then is the fragment registered on the event bus, so events never reach a
        // fragment without its dependencies.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters what initInjector registered, then releases the view bindings through
        // unbinder.
        MDEventBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected IPresenter bindPresenter() {
        // Hands the injected presenter to the base class, which is null if initInjector has not
        // run yet.
        return mPresenter;
    }
}
