/*
 * Opens the attachment upload screen and the date pickers for a worksheet record's controls, and
 * the print/export template picker for the record. Attachment uploads start in
 * trueIntoAttachmentUploadActivity, which reads the control at mUpdateControlPos and publishes the
 * control list, the control and its filter regex through WeakDataHolder. It then either launches
 * the upload activity directly or first requests batch upload tokens for the picked images or
 * single file. The date pickers write the chosen value back into the control, recompute date
 * formulas and report the change. Both paths depend on mUpdateControlPos pointing at the control
 * being edited.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Subscriber;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Minute-precision pattern; showDatePicker writes every picked value in this form, whatever
     * granularity the control uses.
     */
    private SimpleDateFormat mSdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Second-precision pattern used by showDateTimePicker for the value it stores.
     */
    private SimpleDateFormat mSdfHDMSDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Shared calendar that each picker call replaces, then fills from the picker callback before
     * formatting.
     */
    private Calendar mCalendar;
    /**
     * Controls shown for the record; mUpdateControlPos indexes into this list, not into the
     * combined list with rule-hidden controls.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    Class mClass;
    String mRowId;
    String mAppId;
    String mWorkSheetId;
    WorkSheetView mWorkSheetView;
    String mProjectId;
    private RowDetailData mRowDetailData;

    /**
     * Index in mControls of the control being edited; -1 until a position is set. Upload and
     * date-time paths call mControls.get with it, so it must be a valid index by then.
     */
    private int mUpdateControlPos = -1;
    /**
     * Random per-instance id appended to WeakDataHolder keys and passed as the upload activity's
     * task id, so data from separate fragment instances never shares a key.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Controls hidden by rules; appended after mControls in getControlsAndRuleHideControls so
     * regex, picker and upload logic can still see them.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();




    /**
     * Builds an upload entry whose thumbnail, file and original paths all equal the local path,
     * with viewing and download allowed. The duration is divided by 1000 using integer division,
     * so 5400 becomes 5 and anything under 1000 becomes 0.
     */
    private AttachmentUploadInfo generateImageAndVideoBean(String path, long duration) {
        AttachmentUploadInfo attachmentUploadBean = new AttachmentUploadInfo(path);
        attachmentUploadBean.thumbnailFullPath = path;
        attachmentUploadBean.filePath = path;
        attachmentUploadBean.originalFileFullPath = path;
        attachmentUploadBean.allowView = true;
        attachmentUploadBean.allowDown = true;
        attachmentUploadBean.duration = duration / 1000;
        return attachmentUploadBean;
    }

    @Override
    public void trueIntoAttachmentUploadActivity(final ArrayList<ImageFile> imageList, final ImageSelectResultEvent imageSelectResultEvent, final FileSelectResultEvent fileSelectResultEvent, final NodeSelectResultEvent nodeSelectResultEvent, EventVideoRecordEnd eventVideoRecordEnd, final LinkFileEvent linkFileEvent, List<AttachmentUploadInfo> uploadList, final String newFileName) {
        // True exactly when checkHasEditPermission returns false for the current control;
        // checkOtherFileUpload can still force it to false.
        boolean hasDeleteControlPermission = !checkHasEditPermission(mUpdateControlPos, false);
        if (checkOtherFileUpload(mUpdateControlPos)) {
            hasDeleteControlPermission = false;
        }
        // Published under a key that includes mEventBusId, the same id passed as mTaskId below, so
        // it pairs with this fragment instance.
        WeakDataHolder.getInstance().saveData(WeakDataHolder.ATTACHMENT_CONTROLS + mEventBusId, getControlsAndRuleHideControls());
        WorksheetTemplateControl currentControl = mControls.get(mUpdateControlPos);
        // The same control is stored under two different key prefixes; both must stay if either
        // key is read elsewhere.
        WeakDataHolder.getInstance().saveData("attachment_control" + mEventBusId, currentControl);
        WeakDataHolder.getInstance().saveData("AttachmentControl" + mEventBusId, currentControl);
        try {
            // Regex building can throw; catching here lets the upload screen still open without a
            // stored regex. The key uses the control id, not mEventBusId.
            WorkSheetControlTextRegex textRegex = WorkSheetControlUtils.getControlRegex(currentControl, getControlsAndRuleHideControls(), isAddRecord(), getCurrentCompany(), getSubUsers());
            WeakDataHolder.getInstance().saveData("FILTER_REGEX" + mControls.get(mUpdateControlPos).mControlId, textRegex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Effectively final copy so the anonymous subscribers below can read the permission.
        boolean finalHasDeleteControlPermission = hasDeleteControlPermission;
        ArrayList<AttachmentUploadInfo> imageAndVideoUploadBeans = new ArrayList<>();
        // A null image list simply yields no image entries, which sends control to one of the two
        // non-image branches.
        if (imageList != null) {
            for (ImageFile imageFile : imageList) {
                AttachmentUploadInfo attachmentUploadBean = generateImageAndVideoBean(imageFile.path, imageFile.duration);
                attachmentUploadBean.thumbnailPath = imageFile.path;
                attachmentUploadBean.isOriginFile = imageFile.isOriginFile;
                attachmentUploadBean.uploadTime = System.currentTimeMillis();
                attachmentUploadBean.clickSelectTime = imageFile.clickSelectTime;
                attachmentUploadBean.isTakePhoto = imageFile.isTakePhoto;
                // Falls back to the current time when the picker gave no selection time (zero).
                if (attachmentUploadBean.clickSelectTime == 0) {
                    attachmentUploadBean.clickSelectTime = System.currentTimeMillis();
                }
                imageAndVideoUploadBeans.add(attachmentUploadBean);
            }
        }
        // Three routes: no images and no picked file opens the activity at once; a picked file
        // path gets a token for that one file first; otherwise images are present and get tokens
        // first. A file path takes the first route only when the image list is also empty.
        if (imageAndVideoUploadBeans.isEmpty() && (fileSelectResultEvent == null || TextUtils.isEmpty(fileSelectResultEvent.getSelectedFilePath()))) {
            Bundler.attachmentUploadActivity(true, false)
                    .mUploadedList((ArrayList) uploadList)
                    .mControlId(mControls.get(mUpdateControlPos).mControlId)
                    .selectImageFiles(imageList)
                    .mIsTaskUpload(true)
                    .mType(3)
                    .selectNodeList(nodeSelectResultEvent != null ? (ArrayList) nodeSelectResultEvent.mSelectedNodeList : null)
                    .localPath(fileSelectResultEvent != null ? fileSelectResultEvent.getSelectedFilePath() : null)
                    .linkFileTitle(linkFileEvent != null ? linkFileEvent.title : null)
                    .linkFileLinkUrl(linkFileEvent != null ? linkFileEvent.linkUrl : null)
                    .mClass(WorkSheetRecordDetailFragment.class)
                    .mTaskId(mEventBusId)
                    .mCanDownload(isWorkSheetDetailDownload())
                    .mNeedClose(true)
                    .mHasDeleteControlPermission(finalHasDeleteControlPermission)
                    .editFileNameParam(getEditFileNameParam())
                    .needSubmintDragApi(isNeedSubmitDragApi())
                    .sortAttachmentParam(getSortAttachmentParam())
                    .fileUploadGroupParam(getFileUploadGroupParam())
                    .mWorkSheetId(getWorkSheetId())
                    .mRowId(getCurrentRowId())
                    .newFileName(newFileName)
                    .start(getActivity());
        } else if (fileSelectResultEvent != null && !TextUtils.isEmpty(fileSelectResultEvent.getSelectedFilePath())) {
            // Only reached when the path is non-empty, because the first branch took the empty
            // case.
            String localPath = fileSelectResultEvent.getSelectedFilePath();
            File file = new File(localPath);
            AttachmentUploadInfo info;
            if (FileUtil.isVideo(localPath) || FileUtil.isPicture(localPath)) {
                // Pictures and videos go through the media builder; getVideoDuration's result is
                // cast to int, then divided by 1000 in generateImageAndVideoBean.
                info = generateImageAndVideoBean(localPath, (int) FileUtil.getVideoDuration(getActivity(), file));
                info.thumbnailPath = localPath;
            } else {
                info = new AttachmentUploadInfo(localPath);
                info.thumbnailFullPath = localPath;
                info.filePath = localPath;
                info.originalFileFullPath = localPath;
                info.allowView = true;
                info.allowDown = true;
                // A new name replaces the display name and builds the original file name with the
                // extension. For name "report" and ext "pdf" this gives "report.pdf"; an ext
                // already holding a dot, such as ".pdf", is appended without another dot.
                if (!TextUtils.isEmpty(newFileName)) {
                    info.originalFileName = newFileName + (info.ext.contains(".") ? "" : ".") + info.ext;
                    info.filename = newFileName;
                }

            }

            ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
            list.add(info);
            // Requests an upload token for the single file; bindToDestroyEvent ends the
            // subscription when the fragment is destroyed, so a late reply never launches an
            // activity from a dead fragment.
            util().qiNiuUploadManage().getBatchUploadToken(LorbedorApp.getInstance(), list, getFileUploadGroupParam())
                    .compose(RxUtil.common(this))
                    .compose(this.bindToDestroyEvent())
                    .subscribe(new Subscriber<List<AttachmentUploadInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<AttachmentUploadInfo> list) {
                            // The activity opens only when the token reply is non-empty, and
                            // receives the same arguments as the direct route, including the
                            // original file path.
                            if (!list.isEmpty()) {
                                Bundler.attachmentUploadActivity(true, false)
                                        .mUploadedList((ArrayList) uploadList)
                                        .mControlId(mControls.get(mUpdateControlPos).mControlId)
                                        .selectImageFiles(imageList)
                                        .mIsTaskUpload(true)
                                        .mType(3)
                                        .selectNodeList(nodeSelectResultEvent != null ? (ArrayList) nodeSelectResultEvent.mSelectedNodeList : null)
                                        .localPath(fileSelectResultEvent != null ? fileSelectResultEvent.getSelectedFilePath() : null)
                                        .linkFileTitle(linkFileEvent != null ? linkFileEvent.title : null)
                                        .linkFileLinkUrl(linkFileEvent != null ? linkFileEvent.linkUrl : null)
                                        .mClass(WorkSheetRecordDetailFragment.class)
                                        .mTaskId(mEventBusId)
                                        .mCanDownload(isWorkSheetDetailDownload())
                                        .mNeedClose(true)
                                        .mHasDeleteControlPermission(finalHasDeleteControlPermission)
                                        .editFileNameParam(getEditFileNameParam())
                                        .needSubmintDragApi(isNeedSubmitDragApi())
                                        .sortAttachmentParam(getSortAttachmentParam())
                                        .fileUploadGroupParam(getFileUploadGroupParam())
                                        .mWorkSheetId(getWorkSheetId())
                                        .mRowId(getCurrentRowId())
                                        .newFileName(newFileName)
                                        .start(getActivity());
                            }
                        }
                    });
        } else {
            // Requests tokens for all image and video entries built above; the activity opens only
            // after a non-empty reply.
            util().qiNiuUploadManage().getBatchUploadToken(LorbedorApp.getInstance(), imageAndVideoUploadBeans, getFileUploadGroupParam())
                    .compose(RxUtil.common(this))
                    .compose(this.bindToDestroyEvent())
                    .subscribe(new Subscriber<List<? extends QiNiuUploadInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<? extends QiNiuUploadInfo> list) {
                            if (list != null && !list.isEmpty()) {
                                // Keep only the selected images that came back from the token request, in its order
                                Map<String, ImageFile> imageFileMap = new LinkedHashMap<>();
                                // imageList is non-null here, since this branch needs a non-empty
                                // entry list, which only comes from iterating imageList.
                                for (ImageFile imageFile : imageList) {
                                    if (imageFile != null && imageFile.path != null) {
                                        // Keyed by path; if two images share a path, the later one
                                        // replaces the earlier.
                                        imageFileMap.put(imageFile.path, imageFile);
                                    }
                                }
                                ArrayList<ImageFile> selectImageFiles = new ArrayList<>(list.size());
                                for (QiNiuUploadInfo item : list) {
                                    String path = null;
                                    // Entries built above carry the image path in thumbnailPath;
                                    // other item types fall back to filePath.
                                    if (item instanceof AttachmentUploadInfo) {
                                        path = ((AttachmentUploadInfo) item).thumbnailPath;
                                    }
                                    if (path == null) {
                                        path = item.filePath;
                                    }
                                    ImageFile selectImageFile = imageFileMap.get(path);
                                    // Returned items with no matching picked image are dropped, so
                                    // the activity receives only images the token reply confirmed.
                                    if (selectImageFile != null) {
                                        selectImageFiles.add(selectImageFile);
                                    }
                                }
                                Bundler.attachmentUploadActivity(true, false)
                                        .mUploadedList((ArrayList) uploadList)
                                        .mControlId(mControls.get(mUpdateControlPos).mControlId)
                                        .selectImageFiles(selectImageFiles)
                                        .mIsTaskUpload(true)
                                        .mType(3)
                                        .selectNodeList(nodeSelectResultEvent != null ? (ArrayList) nodeSelectResultEvent.mSelectedNodeList : null)
                                        .localPath(fileSelectResultEvent != null ? fileSelectResultEvent.getSelectedFilePath() : null)
                                        .linkFileTitle(linkFileEvent != null ? linkFileEvent.title : null)
                                        .linkFileLinkUrl(linkFileEvent != null ? linkFileEvent.linkUrl : null)
                                        .mClass(WorkSheetRecordDetailFragment.class)
                                        .mTaskId(mEventBusId)
                                        .mCanDownload(isWorkSheetDetailDownload())
                                        .mNeedClose(true)
                                        .mHasDeleteControlPermission(finalHasDeleteControlPermission)
                                        .editFileNameParam(getEditFileNameParam())
                                        .needSubmintDragApi(isNeedSubmitDragApi())
                                        .sortAttachmentParam(getSortAttachmentParam())
                                        .fileUploadGroupParam(getFileUploadGroupParam())
                                        .mWorkSheetId(getWorkSheetId())
                                        .mRowId(getCurrentRowId())
                                        .newFileName(newFileName)
                                        .start(getActivity());
                            }
                        }
                    });

        }


    }

    @Override
    public void handleExportOrPrintRecord(ArrayList<String> workFlowPrintModeIdList) {
        // mRowDetailData must be set, since its title is read; the picked print mode ids are
        // forwarded unchanged.
        if (getCurrentCompany() == null) {
            Bundler.selectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mRowId, mRowDetailData.titleName, mClass, mEventBusId, mProjectId).mWorkFlowPrintModeIdList(workFlowPrintModeIdList).start(context());
        } else {
            Bundler.selectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mRowId, mRowDetailData.titleName, mClass, mEventBusId, mProjectId).mWorkFlowPrintModeIdList(workFlowPrintModeIdList).start(context());
        }
    }


    /**
     * getDateForMatter derives the picker's field set from the control and may prime mCalendar.
     * Unlike showDatePicker, the stored value always has seconds precision.
     */
    private void showDateTimePicker(final WorksheetTemplateControl control) {
        mCalendar = Calendar.getInstance();
        final boolean[] type = DatePicker2Util.getDateForMatter(control, mCalendar);
        DatePicker2Util.datePicker(context(), mCalendar, type, true, control, getControlsAndRuleHideControls(), new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, int hour, int minute, int second) {
                // Overwrites each field from the picker so the calendar holds exactly the chosen
                // instant.
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, day);
                mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                mCalendar.set(Calendar.MINUTE, minute);
                mCalendar.set(Calendar.SECOND, second);
                // Takes the control from mUpdateControlPos, set before the picker opened, rather
                // than from the argument; the callback then fails if that index has changed or is
                // -1.
                WorksheetTemplateControl c = mControls.get(mUpdateControlPos);
                SimpleDateFormat format;
                format = mSdfHDMSDateTime;
                // Recomputes the index from the control so it stays consistent with the control
                // just read.
                mUpdateControlPos = mControls.indexOf(c);
                // Called before c.value is assigned, so checkShowUpdate sees the new string while
                // the control still holds the old value.
                checkShowUpdate(mUpdateControlPos, format.format(mCalendar.getTime()));
                c.value = format.format(mCalendar.getTime());

                // Formula dates are recomputed before the change is reported, so listeners see
                // derived values already updated.
                checkControlFormulaDate(c, true);
                onControlValueUpdated(c, true, null, true);
            }

            @Override
            public void onClear() {
                // Clearing uses the control passed in, not the stored position, and stores an
                // empty string rather than null.
                mUpdateControlPos = mControls.indexOf(control);
                checkShowUpdate(mUpdateControlPos, "");
                control.value = "";
                checkControlFormulaDate(control, true);
                onControlValueUpdated(control, true, null, true);
            }
        });
    }


    @Override
    public ArrayList<WorksheetTemplateControl> getControlsAndRuleHideControls() {
        // Builds a fresh list of shallow clones, mControls first and rule-hidden controls after.
        // Adding or removing items in the result leaves the fields untouched, but the control
        // objects are shared, so editing one edits the original. Null fields add nothing, giving
        // an empty list at worst.
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        if (mControls != null) {
            result.addAll((ArrayList) mControls.clone());
        }
        if (mRuleHideControls != null) {
            result.addAll((ArrayList) mRuleHideControls.clone());
        }
        return result;
    }

    /**
     * Picks the picker's field set from the control's granularity, checked from year-only up;
     * anything unmatched falls to full seconds.
     */
    private void showDatePicker(final WorksheetTemplateControl control) {
        boolean[] type;
        mCalendar = Calendar.getInstance();
        if (control.isDateTimeControlYearSelect()) {
            type = DatePicker2Util.Y;
            // An empty value keeps the calendar at the current time; otherwise the value is parsed
            // with the pattern matching its granularity, so a value written in another pattern
            // depends on DateUtil.getDate's handling.
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy"));
            }
        } else if (control.isDateTimeControlYearMonthSelect()) {
            type = DatePicker2Util.YM;
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM"));
            }
        } else if (control.isDateTimeControlYearMonthDaySelect()) {
            type = DatePicker2Util.YMD;
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd"));
            }
        } else if (control.isDateTimeControlYearMonthDayHourSelect()) {
            type = DatePicker2Util.YMDh;
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd HH"));
            }
        } else if (control.isDateTimeControlYearMonthDayHourMinuteSelect()) {
            type = DatePicker2Util.YMDhm;
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm"));
            }
        } else {
            type = DatePicker2Util.YMDhms;
            if (!TextUtils.isEmpty(control.value)) {
                mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm:ss"));
            }
        }
        DatePicker2Util.datePicker(context(), mCalendar, type, true, control, getControlsAndRuleHideControls(), new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, int hour, int minute, int second) {
                // Resolves the index from the control itself, so the callback does not depend on
                // mUpdateControlPos being set beforehand.
                mUpdateControlPos = mControls.indexOf(control);
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, day);
                mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                mCalendar.set(Calendar.MINUTE, minute);
                mCalendar.set(Calendar.SECOND, second);
                // The value is written with mSdfDateTime for every granularity, for example a
                // year-only pick still becomes a full "yyyy-MM-dd HH:mm" string; the picker's
                // seconds are dropped.
                checkShowUpdate(mUpdateControlPos, mSdfDateTime.format(mCalendar.getTime()));
                control.value = mSdfDateTime.format(mCalendar.getTime());
                checkControlFormulaDate(control, true);
                onControlValueUpdated(control, true, null, true);
            }

            @Override
            public void onClear() {
                // Mirrors the date-time clear path: index from the control, empty string stored,
                // formulas recomputed, then the update reported.
                mUpdateControlPos = mControls.indexOf(control);
                checkShowUpdate(mUpdateControlPos, "");
                control.value = "";
                checkControlFormulaDate(control, true);
                onControlValueUpdated(control, true, null, true);
            }
        });
    }
}
