/*
 * Backs a capture-and-scan screen that turns scanned codes, photos and form input into worksheet
 * data. It resolves scanned codes to invitation or share records, loads linked rows with
 * unreadable or hidden controls filtered out, lists rows that can be linked, turns a list of form
 * controls into upload JSON to create a row, reverse-geocodes photo coordinates, runs OCR and
 * builds watermark text. Each asynchronous method starts a request on one of the view-data objects
 * and hands the result back to mView through a matching view callback. The only state the methods
 * share is the four view-data references set in the constructor. The two watermark methods run
 * synchronously and return their text.
 */
package com.lorbedor.presentation.ui.camera2.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.L;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.LatLong2AddressInfo;
import com.lorbedor.data.model.local.PhotoExifInfo;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.AddWorkSheetRowResultSuccess;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetKnowledage;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRowMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.camera2.view.ICamera2RecordView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.model.WorkSheetSignature;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.kareluo.imaging.core.IMGLatlongTime;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * Generic over the view type, so callbacks such as renderShareInfo or addRelevanceRowData can be
 * called on mView without casts.
 */
public class Camera2RecordPresenter<T extends ICamera2RecordView> extends BasePresenter<T> implements ICamera2RecordPresenter {

    /**
     * Source of scanned-code lookups; used only by getQrCodeEntity.
     */
    private final InvitationViewData mInvitationViewData;
    /**
     * Serves most requests here: share info, row details, row creation, linkable row lists and
     * OCR.
     */
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Used only by getCompanySetting to load a company's settings by its code.
     */
    private final CompanyViewData mCompanyViewData;
    /**
     * Used only by getAddressByLatLong to fetch the reverse-geocoding response as a raw body.
     */
    private KnowledgeViewData mKnowledgeViewData;

    /**
     * Stores the four data sources; no request starts until one of the public methods is called.
     */
    public Camera2RecordPresenter(InvitationViewData mInvitationViewData,
                                  WorksheetViewData mWorkSheetViewData,
                                  CompanyViewData companyViewData,
                                  KnowledgeViewData knowledgeViewData) {
        this.mInvitationViewData = mInvitationViewData;
        this.mWorkSheetViewData = mWorkSheetViewData;
        this.mCompanyViewData = companyViewData;
        this.mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getQrCodeEntity(String code) {
        // Looks up the entity behind a scanned code while a loading view is shown.
        mInvitationViewData.getQrCodeEntity(code)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Observer<InvitationQrcodeEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup still reaches the view with a null entity, so the view
                        // handles the code as having no match instead of waiting.
                        mView.handleScanResult(code, null);
                    }

                    @Override
                    public void onNext(InvitationQrcodeEntity invitationQrcodeEntity) {
                        mView.handleScanResult(code, invitationQrcodeEntity);
                    }
                });

    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        // Resolves a share id with a progress dialog. A failed request only logs, so the view gets
        // no callback in that case.
        mWorkSheetViewData.getShareInfoByShareId(shareId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetShareIds>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("");
                    }

                    @Override
                    public void onNext(WorkSheetShareIds worksheetShareIds) {
                        // A null result is ignored, so renderShareInfo only ever receives a
                        // non-null value.
                        if (worksheetShareIds != null)
                            mView.renderShareInfo(worksheetShareIds);
                    }
                });

    }

    @Override
    public void getRelevanceRowByIdCheck(String worksheetId, String rowId, int businessCardDirection, String sourceId, String viewId) {
        // Loads the row with the title string and the fixed flag true passed through; its controls
        // are filtered below before they reach the view.
        mWorkSheetViewData.getRowByIdCheck(worksheetId, rowId, businessCardDirection, getString(R.string.title),sourceId,viewId,true)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        // When a viewId is given but the row lies outside that view, the user is
                        // told so and scanning resumes; no row data is added.
                        if (!TextUtils.isEmpty(viewId) && !rowDetailData.isViewData) {
                            Toastor.showToast(mView.context(), R.string.relevance_row_not_in_view);
                            mView.continueScan();
                            return;
                        } else {
                            // 静态控件权限限制也要删除
                            if (rowDetailData.controlPermissions != null && rowDetailData.controlPermissions.size() > 0) {
                                // Only permissions marked notRead take part; other permissions
                                // leave the controls untouched.
                                for (WorkSheetControlPermission permission : rowDetailData.controlPermissions) {
                                    if (permission.notRead) {
                                        // An explicit Iterator is used so controls can be removed
                                        // while walking the list; removing through the list itself
                                        // inside a for-each loop would throw
                                        // ConcurrentModificationException.
                                        Iterator<WorksheetTemplateControl> controlIterator = rowDetailData.receiveControls.iterator();
                                        while (controlIterator.hasNext()) {
                                            WorksheetTemplateControl control = controlIterator.next();
                                            // A control is affected when its own id equals the
                                            // permission's control id, or when its data source
                                            // text contains that id; every other control is
                                            // skipped.
                                            if (!control.mControlId.equals(permission.controlId) && !control.mDataSource.contains(permission.controlId)) {
                                                continue;
                                            }
                                            // Controls whose mAttribute is 1 are kept but flagged
                                            // with needRemove, while all others are removed
                                            // outright. Example: with an unreadable id X, a
                                            // control with id X and mAttribute 0 is dropped, and
                                            // one with mAttribute 1 stays in the list flagged.
                                            if (control.mAttribute != 1) {
                                                controlIterator.remove();
                                            } else {
                                                control.needRemove = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // The view's hidden control ids only flag controls whose mAttribute is
                            // 1; hidden controls with any other attribute stay unflagged.
                            if (rowDetailData.mWorkSheetView != null && rowDetailData.mWorkSheetView.mHideControlIds != null && !rowDetailData.mWorkSheetView.mHideControlIds.isEmpty()) {
                                for (String hideControlId : rowDetailData.mWorkSheetView.mHideControlIds) {
                                    for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                                        if (control.mControlId.equals(hideControlId) && control.mAttribute == 1) {
                                            control.needRemove = true;
                                        }
                                    }
                                }
                            }

                            // Conversion runs after the filtering, and the same filtered
                            // receiveControls list goes to the view with the converted data.
                            WorkSheetRelevanceRowData data = mWorkSheetViewData.changeToWorkSheetRelevanceRowData(rowDetailData);
                            mView.addRelevanceRowData(data, rowDetailData.receiveControls);
                        }
                    }
                });
    }

    @Override
    public void createWorkSheetRow(String worksheetId, ArrayList<WorksheetTemplateControl> mControllist, String appId, String groupId, String viewId, WorkSheetRowBtn btn, String sourceId) {
        // One upload bean is built per control and the whole list is sent as a single JSON array.
        // Types 31, 32 and 10010 never reach that list.
        List<WorkSheetControlUploadBean> list = new ArrayList<>();
        Gson gson = new Gson();
        for (WorksheetTemplateControl c : mControllist) {
            if (c.mType != 31 && c.mType != 32) {
                WorkSheetControlUploadBean b = new WorkSheetControlUploadBean();
                b.controlid = c.mControlId;
                b.controlname = c.mControlName;
                b.type = c.mType;
                // The bean value depends on the control type; any type not listed falls to the
                // default branch, which copies the raw value.
                switch (c.mType) {
                    case 19:// 地区
                    case 23:
                    case 24:
                        // These types send the control's cityId instead of its display value.
                        b.value = c.cityId;
                        break;
                    case 15:// 日期
                    case 16:
                        if (!TextUtils.isEmpty(c.value)) {
                            // The stored value is parsed with minute precision and rewritten
                            // through getChinaDateStr; an empty value is sent as an empty string.
                            b.value = DateUtil.getChinaDateStr(DateUtil.getDate(c.value, "yyyy-MM-dd HH:mm"));
                        } else {
                            b.value = "";
                        }
                        break;
                    case 17:// 日期段
                    case 18:
                        if (!TextUtils.isEmpty(c.value)) {
                            // The value is a JSON array of up to two date strings parsed with
                            // second precision. Output is always a two-item JSON array:
                            // ["start","end"]. A one-item list gives an empty end, an empty first
                            // item gives an empty start, and an empty list or null parse result
                            // gives "".
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> valueList = gson.fromJson(c.value, type);
                            if (valueList != null && valueList.size() != 0) {
                                StringBuilder valueStr = new StringBuilder("[");
                                String startDateStr = "";
                                String endDateStr = "";
                                if (!TextUtils.isEmpty(valueList.get(0)))
                                    startDateStr = DateUtil.getChinaDateStr(DateUtil.getDate(valueList.get(0), "yyyy-MM-dd HH:mm:ss"));
                                if (valueList.size() > 1 && !TextUtils.isEmpty(valueList.get(1)))
                                    endDateStr = DateUtil.getChinaDateStr(DateUtil.getDate(valueList.get(1), "yyyy-MM-dd HH:mm:ss"));
                                valueStr.append("\"").append(startDateStr).append("\"").append(",\"").append(endDateStr).append("\"]");
                                b.value = valueStr.toString();
                            } else {
                                b.value = "";
                            }
                        } else {
                            b.value = "";
                        }
                        break;
                    case 14:// 附件
                        // Each uploaded item is split into knowledge-base files and ordinary
                        // attachments; both lists go into one WorkSheetUploadJson.
                        List<WorkSheetAttachments> attachmentsList = new ArrayList<>();
                        List<WorkSheetKnowledage> knowledageList = new ArrayList<>();
                        List<AttachmentUploadInfo> attachmentUploadInfoList = new ArrayList<>();
                        try {
                            Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                            }.getType();
                            // Parse errors are swallowed and leave the empty list. Gson returns
                            // null for an empty input, so the null check below covers both cases.
                            attachmentUploadInfoList = gson.fromJson(c.value, type);
                        } catch (Exception e) {
                        }
                        WorkSheetUploadJson workSheetUploadJson = new WorkSheetUploadJson();
                        if (attachmentUploadInfoList != null) {
                            for (AttachmentUploadInfo attachmentUploadInfo : attachmentUploadInfoList) {
                                // Each item records its position in the parsed list, and that
                                // position is copied into the built knowledge or attachment entry
                                // as index.
                                attachmentUploadInfo.index = attachmentUploadInfoList.indexOf(attachmentUploadInfo);
                                if (attachmentUploadInfo.isKnowledge) {
                                    WorkSheetKnowledage knowledage = new WorkSheetKnowledage();
                                    knowledage.isUpload = true;
                                    // Knowledge items use nodeId as both fileID and refId.
                                    knowledage.fileID = attachmentUploadInfo.nodeId;
                                    knowledage.refId = attachmentUploadInfo.nodeId;
                                    knowledage.originalFileName = attachmentUploadInfo.originalFileName;
                                    if (!TextUtils.isEmpty(attachmentUploadInfo.ext)) {
                                        // Extensions are normalised to start with a dot, so "png"
                                        // and ".png" both become ".png".
                                        knowledage.fileExt = attachmentUploadInfo.ext.startsWith(".") ? attachmentUploadInfo.ext : "." + attachmentUploadInfo.ext;
                                    }
                                    knowledage.fileSize = attachmentUploadInfo.size;
                                    knowledage.allowDown = attachmentUploadInfo.allowDown;
                                    knowledage.viewUrl = attachmentUploadInfo.viewUrl;
                                    knowledage.index = attachmentUploadInfo.index;
                                    knowledageList.add(knowledage);
                                } else {
                                    WorkSheetAttachments attachments = new WorkSheetAttachments();
                                    attachments.fileID = attachmentUploadInfo.fileID;
                                    attachments.fileSize = attachmentUploadInfo.size;
                                    attachments.serverName = attachmentUploadInfo.server;
                                    attachments.filePath = attachmentUploadInfo.filePath;
                                    attachments.fileName = attachmentUploadInfo.filename;
                                    attachments.originalFileName = attachmentUploadInfo.originalFileName;
                                    attachments.index = attachmentUploadInfo.index;
                                    if (!TextUtils.isEmpty(attachmentUploadInfo.ext)) {
                                        attachments.fileExt = attachmentUploadInfo.ext.startsWith(".") ? attachmentUploadInfo.ext : "." + attachmentUploadInfo.ext;
                                    }
                                    // Items with a non-empty key get filePath, fileName and key
                                    // rebuilt from that key. Items without one keep the filePath
                                    // and filename sent by the uploader.
                                    boolean isKayUpload = !TextUtils.isEmpty(attachmentUploadInfo.key);
                                    if (isKayUpload) {
                                        String filePath = "/";
                                        String[] keyArray = attachmentUploadInfo.key.split("/");
                                        if (keyArray != null && keyArray.length > 0) {
                                            // The file name is the last segment of the key.
                                            // Example: key "a/b/c.jpg" gives fileName "c.jpg" at
                                            // index 4; with a null server or a server containing
                                            // "/", filePath becomes "a/b/", otherwise it stays
                                            // "/".
                                            String fileName = keyArray[keyArray.length - 1];
                                            int fileNameIndex = attachmentUploadInfo.key.indexOf(fileName);
                                            if (attachmentUploadInfo.server == null || attachmentUploadInfo.server.contains("/")) {
                                                filePath = attachmentUploadInfo.key.substring(0, fileNameIndex);
                                            }
                                            attachments.filePath = filePath;
                                            // fileExt为空时从原文件名取扩展名
                                            if (TextUtils.isEmpty(attachments.fileExt) && !TextUtils.isEmpty(attachments.originalFileName)) {
                                                attachments.fileExt = FileUtil.getFileExtensionWithSeparator(attachments.originalFileName);
                                            }
                                            // 去掉文件名中的后缀
                                            if (fileName.contains(attachments.fileExt)) {
                                                fileName = fileName.replace(attachments.fileExt, "");
                                            }
                                            attachments.fileName = fileName;
                                        }
                                        // key中含有后缀名时去掉
                                        if (attachmentUploadInfo.key.contains(attachments.fileExt)) {
                                            attachments.key = attachmentUploadInfo.key.replace(attachments.fileExt, "");
                                        } else {
                                            attachments.key = attachmentUploadInfo.key;
                                        }
                                    }
                                    attachments.oldOriginalFileName = attachmentUploadInfo.originalFileName;
                                    attachments.allowDown = attachmentUploadInfo.allowDown;
                                    attachmentsList.add(attachments);
                                }
                            }
                        }
                        // When neither list got any items, the control sends "" instead of a JSON
                        // object with empty lists.
                        if (attachmentsList.isEmpty() && knowledageList.isEmpty()) {
                            b.value = "";
                        } else {
                            workSheetUploadJson.attachments = attachmentsList;
                            workSheetUploadJson.knowledgeAtts = knowledageList;
                            b.value = gson.toJson(workSheetUploadJson);
                        }
                        break;
                    case 26: {// 成员
                        Type type = new TypeToken<List<Contact>>() {
                        }.getType();
                        // Contacts are reduced to id and full name. A null or empty value gives a
                        // null list and so an empty string.
                        List<Contact> contactList = gson.fromJson(c.value, type);
                        if (contactList != null) {
                            List<WorksheetRowMember> memberList = new ArrayList<>();
                            for (Contact contact : contactList) {
                                WorksheetRowMember member = new WorksheetRowMember(contact.contactId, contact.fullName);
                                memberList.add(member);
                            }
                            String memberGson = gson.toJson(memberList);
                            b.value = memberGson;
                        } else {
                            b.value = "";
                        }
                        break;
                    }
                    case 42:// 签名
                        try {
                            List<AttachmentUploadInfo> attachmentUploadInfoSignList = new ArrayList<>();
                            Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                            }.getType();
                            attachmentUploadInfoSignList = gson.fromJson(c.value, type);
                            if (attachmentUploadInfoSignList != null && attachmentUploadInfoSignList.size() > 0) {
                                // Only the first item's key is used, sent with bucket 4. When
                                // parsing fails or the list is empty, b.value is left as the
                                // bean's default.
                                String value = attachmentUploadInfoSignList.get(0).key;
                                WorkSheetSignature worksheetSignature = new WorkSheetSignature();
                                worksheetSignature.bucket = 4;
                                worksheetSignature.key = value;
                                b.value = gson.toJson(worksheetSignature);
                            }
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        b.value = !TextUtils.isEmpty(c.value) ? c.value : "";
                }
                // Beans of type 10010 are built but not added to the list, so they are not
                // uploaded.
                if (b.type != 10010)
                    list.add(b);
            }
        }
        String mWorksheetControlsStr = gson.toJson(list);
        // The button id, the button's worksheet id and sourceId are sent only when a button is
        // given; otherwise all three are null. The socket manager's id is passed along with the
        // request.
        mWorkSheetViewData.addWorksheetRow(worksheetId, mWorksheetControlsStr, appId, util().socketManager().getSocketId(), groupId, viewId,btn != null ? btn.btnId : null,btn != null ? btn.worksheetId : null,btn != null ? sourceId : null)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported to the crash service only; the view gets no callback
                        // here.
                        CrashReport.postCatchedException(e);
                        if (e instanceof APIException) {

                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // 保存工作表数据，需要处理返回数据后返回关联卡片
                        try {
                            // The body is read as a string once and then parsed twice: once with
                            // fastjson to check the status fields, and again with Gson into the
                            // success model.
                            String responseValue = responseBody.string();
                            JSONObject object = JSONObject.parseObject(responseValue);
                            // getBoolean returns a Boolean, so a response without "success" gives
                            // null and throws when unboxed here.
                            boolean isSucess = object.getBoolean("success");
                            Object dataObj = object.get("data");
                            int mErrorCode = object.getIntValue("error_code");
                            if (isSucess) {
                                AddWorkSheetRowResultSuccess successData = new Gson().fromJson(responseValue, AddWorkSheetRowResultSuccess.class);
                                // A success without an entity gives no view callback.
                                if (successData != null && successData.mEntity != null) {
                                    mView.renderCreateSuccess(successData.mEntity);
                                }
                            } else if (mErrorCode == 100005) {// 保存工作表错误
                                // For this error code the message is shown only when data is a
                                // JSON array; any other data shape shows nothing.
                                if (dataObj != null && dataObj instanceof List) {
                                    try {
                                        List<String> list = JSONObject.parseArray(((JSONArray) dataObj).toJSONString(), String.class);
                                        mView.showMsg(object.getString("error_msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (mErrorCode == 9998) {
                                // This error code opens a PriceDialog built with the argument 5
                                // instead of showing the error message.
                                PriceDialog dialog = new PriceDialog(mView.context(), 5);
                                dialog.show();
                            } else {
                                // Any other failure code shows the server's error_msg.
                                mView.showMsg(object.getString("error_msg"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getCanRelevanceRowList(String worksheetId, String controlId, String controlname, String sourceWorksheetId, String value, String rpid, String keywords) {
        // The trimmed keywords, or "" when empty, are sent with a fresh WorksheetRecordFilter's
        // default sort and filter strings and fixed paging and mode arguments. The control id,
        // control name, source worksheet, value and rpid are passed through.
        mWorkSheetViewData
                .getWorkSheetRecordHistoryNoGenerate(worksheetId, TextUtils.isEmpty(keywords) ? "" : keywords.trim(), 1,
                        new WorksheetRecordFilter().getSortValue(), new WorksheetRecordFilter().getFilterString(),
                        null, 1, 1, 20, false, 7, null,
                        false, controlId, controlname, sourceWorksheetId, value, rpid,false,null,null,null)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A null entity or an empty mDatas array counts as "nothing linkable": a
                        // toast is shown and scanning resumes. Otherwise the rows are rendered
                        // with the keywords used.
                        if (entity != null && entity.mDatas != null && entity.mDatas.length != 0) {
                            if (entity != null && entity.mDatas != null && entity.mDatas.length > 0) {
                                mView.renderCanRelevanceList(entity.mDatas, keywords);
                            }
                        } else {
                            Toastor.showToast(mView.context(), R.string.no_can_relevance_row);
                            mView.continueScan();
                        }
                    }
                });
    }

    @Override
    public void getEntityRowId(final WorksheetRecordListEntity entity, String sourcevalue) {
        // Reloads the chosen record by its worksheet and row ids in the app language. Only a
        // result with resultCode 1 updates the view, and errors are dropped.
        mWorkSheetViewData.getRowById(entity.mWsid, entity.mRowId, 3, "", "", "", LanguageUtil.getAppLang())
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<RowDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        if (rowDetailData != null && rowDetailData.resultCode == 1) {
                            mView.updateEntityRelevanceRow(entity, rowDetailData, sourcevalue);
                        }
                    }
                });


    }

    @Override
    public void getCompanySetting(Company company) {
        // Fetches settings by the company's code and passes both the settings and the original
        // Company to the view, so it can tell which company they belong to.
        mCompanyViewData.getCompanyByCode(company.companyCode)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CompanySetting>() {
                    @Override
                    public void onNext(CompanySetting companySetting) {
                        mView.renderCompanySetting(companySetting, company);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getAddressByLatLong(final PhotoExifInfo photoExifInfo) {
        final double latitude = photoExifInfo.lat;
        final double longitude = photoExifInfo.lon;
        // A zero latitude or longitude counts as "no location". The photo time is rendered at once
        // with an empty address and no network call.
        if (latitude == 0 || longitude == 0) {
            IMGLatlongTime latlongTime = new IMGLatlongTime("", photoExifInfo.time);
            mView.renderIMGLatlongTime(latlongTime, true);
            return;
        }
        StringBuilder b = new StringBuilder("http://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY");
        // The query puts longitude before latitude, e.g. lon 120.1 and lat 30.2 give
        // "location=120.1,30.2".
        b.append("&location=" + longitude + "," + latitude);
        b.append("&poitype=&radius=&extensions=&batch=false&roadlevel=0");
        com.dalteza.assist.L.d("逆地理编码url:" + b);
        mKnowledgeViewData.getAddressByLatlong(b.toString())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            String resString = responseBody.string();
                            Gson gson = new Gson();
                            if (!TextUtils.isEmpty(resString)) {
                                LatLong2AddressInfo latLong2AddressInfo = gson.fromJson(resString, LatLong2AddressInfo.class);
                                // Only a parsed response with status "1" and a regeocode part
                                // updates the view. Any other response, or an empty body, gives no
                                // callback, so the earlier rendering stays.
                                if (latLong2AddressInfo != null && "1".equals(latLong2AddressInfo.status) && latLong2AddressInfo.regeocode != null) {
                                    // The rendered value keeps the photo time and the original
                                    // coordinates alongside the formatted address.
                                    IMGLatlongTime latlongTime = new IMGLatlongTime(latLong2AddressInfo.regeocode.formattedAddress, photoExifInfo.time, latitude, longitude);
                                    mView.renderIMGLatlongTime(latlongTime, true);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void startOcr(String projectId, String sourceId, ArrayList<String> filePathList, ArrayList<AttachmentUploadInfo> attachmentUploadInfoList, WorksheetTemplateControl currentControl) {
        // Controls that report isOcrApi skip the request here, and only the first attachment is
        // sent to the view as an event.
        if (currentControl != null && currentControl.isOcrApi()) {
            mView.sendOcrApiEvent(attachmentUploadInfoList.get(0));
        } else {
            Observable<WorkSheetOcrOutData> observable;
            // Private deployments below "4.6.0" send only the first file path; all others send
            // every path and the current control.
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.6.0")) {
                // 低于4.6.0版本私有域使用旧接口
                observable = mWorkSheetViewData.getOcrControl(projectId,sourceId, filePathList.get(0));
            } else {
                // 新控件Ocr
                observable = mWorkSheetViewData.getOcrControlV2(projectId, sourceId, filePathList, currentControl);
            }
            observable.compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<WorkSheetOcrOutData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WorkSheetOcrOutData workSheetOcrOutData) {

                            // The view receives the OCR result together with the same attachment
                            // list and control that were passed in, so it can match the result to
                            // its source.
                            mView.getOcrControlBack(workSheetOcrOutData, attachmentUploadInfoList, currentControl);
                        }
                    });
        }

    }

    /**
     * 本地服务端 生成控件的水印
     */
    @Override
    public String getH5WaterMark(ArrayList<WorksheetTemplateControl> controlList, WorksheetTemplateControl control, IMGLatlongTime latlongTime) {
        // 格式化
        ArrayList<String> formatList = WorkSheetControlUtils.getControlWaterMark(control);
        // Builds the text from the control's watermark format tokens, appended in order with no
        // separators.
        StringBuilder result = new StringBuilder();
        HashMap<String, WorksheetTemplateControl> controlHashMap = new HashMap<>();
        if (formatList != null && controlList != null) {
            for (WorksheetTemplateControl control1 : controlList) {
                // Controls are indexed by id, so tokens other than the four fixed keys resolve by
                // a map lookup. A later control with the same id replaces an earlier one.
                controlHashMap.put(control1.mControlId, control1);
            }
            for (String controlFormat : formatList) {
                boolean unFoundFlag = false;
                // A token wrapped in "$" is a placeholder and loses its wrappers. A lone "$" makes
                // substring throw; the catch keeps the token unchanged, and because the flag is
                // set it is then dropped.
                if (controlFormat.startsWith("$") && controlFormat.endsWith("$")) {
                    unFoundFlag = true;
                    try {
                        controlFormat = controlFormat.substring(1, controlFormat.length() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The four keys are matched after unwrapping, so both "$user$" and a plain "user"
                // produce the current user's full name. Example: ["By ", "$user$", " at ",
                // "$time$"] gives "By " + fullName + " at " + time.
                if ("user".equals(controlFormat)) {
                    result.append(getCurUser().fullName);
                } else if ("time".equals(controlFormat)) {
                    result.append(latlongTime.getTime());
                } else if ("address".equals(controlFormat)) {
                    result.append(latlongTime.getAddress());
                } else if ("xy".equals(controlFormat)) {
                    // Each coordinate string goes through getResultStringByDot with the argument
                    // 6, and the two are joined as "lat,lon". Unlike the SDK variant below, zero
                    // coordinates and empty addresses are still appended.
                    String lat = WorkSheetControlUtils.getResultStringByDot(String.valueOf(latlongTime.getLat()), 6);
                    String lon = WorkSheetControlUtils.getResultStringByDot(String.valueOf(latlongTime.getLon()), 6);
                    result.append(lat + "," + lon);
                } else {
                    // Other tokens are looked up as control ids and formatted as that control's
                    // display value.
                    WorksheetTemplateControl c = controlHashMap.get(controlFormat);
                    if (c != null) {
                        String valueStr = WorkSheetControlUtils.formateNormControlValue(c, mView.context(), false);
                        result.append(valueStr);
                    } else {
                        // 非$包裹的文本原样追加
                        if (!unFoundFlag) {
                            // Unwrapped text that matches no control is kept as literal text;
                            // wrapped tokens with no matching control add nothing.
                            result.append(controlFormat);
                        }
                    }
                }
            }
        }
        return result.toString();
    }

    @Override
    public String formateH5SdkWaterMark(ArrayList<String> formatList, IMGLatlongTime latlongTime) {

        // 格式化
        StringBuilder result = new StringBuilder();
        // Only the fixed keys and literal text are handled here; tokens never resolve to control
        // values.
        HashMap<String, WorksheetTemplateControl> controlHashMap = new HashMap<>();
        if (formatList != null) {
            for (String controlFormat : formatList) {
                boolean unFoundFlag = false;
                // Wrapper stripping works as in getH5WaterMark: wrapped tokens that match no key
                // are dropped, and plain text is appended as it is.
                if (controlFormat.startsWith("$") && controlFormat.endsWith("$")) {
                    unFoundFlag = true;
                    try {
                        controlFormat = controlFormat.substring(1, controlFormat.length() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ("user".equals(controlFormat)) {
                    result.append(getCurUser().fullName);
                } else if ("time".equals(controlFormat)) {
                    result.append(latlongTime.getTime());
                } else if ("address".equals(controlFormat)) {
                    // An empty address adds nothing instead of appending an empty or null value.
                    if (!TextUtils.isEmpty(latlongTime.getAddress())) {
                        result.append(latlongTime.getAddress());
                    }
                } else if ("xy".equals(controlFormat)) {
                    // Coordinates are added only when both are non-zero, matching the no-location
                    // rule used in getAddressByLatLong.
                    if (latlongTime.getLat() != 0 && latlongTime.getLon() != 0) {
                        String lat = WorkSheetControlUtils.getResultStringByDot(String.valueOf(latlongTime.getLat()), 6);
                        String lon = WorkSheetControlUtils.getResultStringByDot(String.valueOf(latlongTime.getLon()), 6);
                        result.append(lat + "," + lon);
                    }
                } else {
                    // 非$包裹的文本原样追加
                    if (!unFoundFlag) {
                        result.append(controlFormat);
                    }
                }
            }
        }
        // Returns an empty string when formatList is null.
        return result.toString();
    }

}
