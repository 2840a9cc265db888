/*
 * Runs OCR on record images and maps the recognized text onto the worksheet's controls. startOcr
 * either sends one node's local path straight to the presenter, or queues every file in mOcrFiles
 * so that doUploadOcr and doUpLoadTask upload them one at a time. When every upload has succeeded,
 * updateSuccessCount calls the presenter for OCR fields, or otherwise starts an OcrHttpAsyncTask
 * tagged with mEventBusId. onEventOcrResult matches the detected lines to template controls by
 * label, falls back to pattern extraction, then stores the matches in WeakDataHolder and opens
 * OCRScanResultListActivity.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrMatchPercentText;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.camera2.event.EventOCRControlBackData;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventOcrResult;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.other.MatcherUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;
import com.tencentcloudapi.OcrHttpAsyncTask;
import com.tencentcloudapi.ocr.v20181119.models.TextDetection;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Passed to OCRScanResultListActivity together with the bus id, row id and worksheet id.
     */
    String mAppId;
    /**
     * Control that started the OCR. Its id goes to the presenter, and its ocrcid setting picks the
     * child-row control for batch mode; while it is null, single-node and OCR-field recognition do
     * nothing.
     */
    private WorksheetTemplateControl mControl;
    /**
     * Searched by getControlsByType for the pattern fallback. This list is separate from
     * mWorksheetTemplateEntity.mControls, which the label matching walks.
     */
    private ArrayList<WorksheetTemplateControl> mControls;

    RefreshLayout mRefreshLayout;

    /**
     * Saved in WeakDataHolder under WorkSheetDetailKey plus mWorkSheetId before the result list
     * activity is started.
     */
    WorkSheetDetail mWorkSheetDetail;
    String mWorkSheetId;
    WorksheetTemplateEntity mWorksheetTemplateEntity;

    /**
     * Emptied by clearLastModifyControlsList.
     */
    private ArrayList<WorksheetTemplateControl> mUpdateControls = new ArrayList<>();
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    /**
     * Random per fragment instance and sent with every OCR request and result event;
     * onEventOcrResult drops any event whose check against this id fails.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Incremented for every EventOcrResult delivered, before the id check, and stamped as
     * imageIndex on the lines stored in mAllControls.
     */
    private int mOcrImageIndex = 0;
    /**
     * Rebuilt for each recognized image; it holds only entries whose value is non-empty and is
     * handed to the result list activity.
     */
    private ArrayList<WorkSheetOcrControl> mMatchedControls = new ArrayList<>();
    /**
     * Detected lines gathered across images; a line already present is removed before the new copy
     * is added, so each text is kept once with the latest image index.
     */
    private ArrayList<WorkSheetOcrControl> mAllControls = new ArrayList<>();
    /**
     * Files for the multi-image path; when it is empty, no upload starts.
     */
    private ArrayList<File> mOcrFiles = new ArrayList<>();

    /**
     * 开始做ocr识别：识别单张图片时直接用节点路径发起识别，否则先上传全部图片再识别
     *
     * @param isOcrControlField 是否是ocr字段
     * @param isSingleNode      是否是识别单张图片
     * @param node              单张图片对应的节点
     */
    private void startOcr(boolean isOcrControlField, boolean isSingleNode, Node node) {
        // The dialog is hidden again in onEventOcrResult, or on the child-row overflow return
        // below.
        showLoadingDialog();
        if (isSingleNode) {
            // Single-node OCR needs an OCR field and mControl; the node's local file_path is sent
            // without uploading, and a null node gives an empty path.
            if (isOcrControlField && mControl != null) {
                AttachmentUploadInfo attachmentUploadInfo = WorkSheetControlUtils.getAttachmentUploadInfoByNode(node);
                ArrayList<AttachmentUploadInfo> fileInfos = new ArrayList<>();
                fileInfos.add(attachmentUploadInfo);
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(node != null ? node.file_path : "");
                mPresenter.startOcr(mWorkSheetId, mControl.mControlId, filePaths, fileInfos, mControl);
            }
        } else {
            ArrayList<AttachmentUploadInfo> attachmentUploadInfos = new ArrayList<>();
            if (mOcrFiles != null && mOcrFiles.size() > 0) {
                for (File file : mOcrFiles) {
                    // uploadType is 0 for pictures and 1 otherwise; if isPicture throws, it stays
                    // 0.
                    int uploadType = 0;
                    try {
                        uploadType = FileUtil.isPicture(file.getAbsolutePath()) ? 0 : 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(file.getAbsolutePath());
                    attachmentUploadInfo.uploadType = uploadType;
                    attachmentUploadInfos.add(attachmentUploadInfo);
                }
                // In batch mode each image becomes a child row of the control named by ocrcid, so
                // capacity is checked first. Example: 8 live rows plus 3 files against a max of 10
                // gives 11 > 10, so a toast shows and nothing uploads. An empty ocrcid or an
                // unknown id also uploads nothing.
                if (mControl != null && mControl.isOcrTypeBatch()) {

                    String ocrcid = mControl.mWorkSheetRowAdvanceSetting.ocrcid;
                    if (!TextUtils.isEmpty(ocrcid)) {
                        WorksheetTemplateControl worksheetTemplateControl = getControlById(ocrcid);
                        if (worksheetTemplateControl != null) {
                            int allNotDeleteSunRowSize = WorkSheetControlUtils.getAllNotDeleteSunRowSize(worksheetTemplateControl.mSunRows);
                            int maxSunRowSize = worksheetTemplateControl.getMaxSunRowSize(WorkSheetControlUtils.MaxSunRowNum);
                            if (allNotDeleteSunRowSize + attachmentUploadInfos.size() > maxSunRowSize) {
                                util().toastor().showToast(R.string.sunrow_oversize);
                                hideLoadingDialog();
                                return;
                            }
                            doUploadOcr(attachmentUploadInfos, isOcrControlField);
                        }
                    }
                } else {
                    doUploadOcr(attachmentUploadInfos, isOcrControlField);
                }
            }
        }
    }

    //循环上传
    private void doUploadOcr(ArrayList<AttachmentUploadInfo> infos, boolean isOcrControlField) {
        // Starts only the first item with status 0 (pending). Each completion calls back here, so
        // the files upload one after another in list order.
        synchronized (infos) {
            for (AttachmentUploadInfo info : infos) {
                if (info.status == 0) {
                    doUpLoadTask(info, infos, isOcrControlField);
                    break;
                }
            }
        }
    }

    /**
     * 上传单个附件，完成后继续上传下一个
     */
    private void doUpLoadTask(AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> infos, boolean isOcrControlFiled) {
        // Status 2 marks the item in progress so the next doUploadOcr pass skips it. As used here,
        // 0 is pending, 1 succeeded and 3 failed.
        info.status = 2;
        util().qiNiuUploadManage().upload(info, getFileUploadGroupParam(), new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The uploader polls this, so setting info.canceled stops the upload.
                return info.canceled;
            }
        })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(this))
                .compose(RxUtil.loadingView(this))
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                        // The first progress callback records when the upload started.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(qiNiuUploadResult.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // info.result decides success on completion; only this callback moves the
                        // queue on, since onError just marks the item failed.
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        doUploadOcr(infos, isOcrControlFiled);
                        // Runs after every completion but acts only once all items have status 1.
                        updateSuccessCount(infos, isOcrControlFiled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.status = 3;
                    }
                });
    }

    /**
     * 全部上传成功后：ocr字段调用接口识别，否则发起全局ocr识别
     */
    private void updateSuccessCount(ArrayList<AttachmentUploadInfo> infos, boolean isOcrControlField) {
        int completedCount = 0;
        for (AttachmentUploadInfo info : infos) {
            if (info.status == 1) {
                completedCount++;
            }
        }
        // One failed item keeps the count below the size, so recognition is not started.
        if (completedCount == infos.size()) {
            if (isOcrControlField) {
                if (mControl != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (AttachmentUploadInfo uploadInfo : infos) {
                        // Joins server and key, adding a slash only when the server lacks one: "s"
                        // with "k" and "s/" with "k" both give "s/k".
                        strings.add(uploadInfo.server + (uploadInfo.server.endsWith("/") ? "" : "/") + uploadInfo.key);
                    }
                    mPresenter.startOcr(mWorkSheetId, mControl.mControlId, strings, infos, mControl);
                }
            } else {
                // General recognition sends only the first uploaded file. Its result comes back as
                // an EventOcrResult carrying mEventBusId.
                AttachmentUploadInfo file = infos.get(0);
                new OcrHttpAsyncTask().execute(file.server + "/" + file.key, mEventBusId);
            }
        }
    }


    @Override
    public void getOcrControlBack(WorkSheetOcrOutData workSheetOcrOutData, ArrayList<AttachmentUploadInfo> infos, WorksheetTemplateControl control) {
        L.d("获取结果返回");
        // Wraps the presenter result with this fragment's bus id and class, then handles it at
        // once by a direct call instead of posting it.
        EventOCRControlBackData event = new EventOCRControlBackData(workSheetOcrOutData, mEventBusId, this.getClass(), infos, control);
        onEventOCRControlBackData(event);
    }


    /***
     * 隐藏刷新控件
     */
    @Override
    public void hideRefresh() {
        // Changes the refresh state only when the layout is enabled and still refreshing.
        if (mRefreshLayout.isEnabled()) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.postRefreshing(false);
            }
        }
    }

    @Override
    public void clearLastModifyControlsList() {
        try {
            if (mUpdateControls != null && mUpdateControls.size() > 0) {
                mUpdateControls.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventOcrResult(EventOcrResult event) {
        // The dialog is hidden before the id check, so any delivered OCR event dismisses it.
        hideLoadingDialog();
        mOcrImageIndex++;
        if (!event.check(mEventBusId)) {
            return;
        }
        if (event.mOCRTextDetections != null && !event.mOCRTextDetections.isEmpty()) {
            // 如果是文本框 · 则直接添加文本到输入框即可结束
            if (isUpdateControlIsTextInput()) {
                // Each detected line is joined with a trailing newline and placed in the quick
                // input, with no control matching.
                StringBuilder textBuild = new StringBuilder();
                for (TextDetection textDetection : event.mOCRTextDetections) {
                    textBuild.append(textDetection.getDetectedText());
                    textBuild.append("\n");
                }
                quickInputContentSet(textBuild.toString(), false);
                return;
            }

            // 切换到OCR模式
            changeToOcrMode();
            // Clears the previous image's matches before matching again.
            mMatchedControls.clear();
            // For each new line, removes the first stored entry with equal text. Example: stored
            // [A, B] with new lines [B, C] leaves [A], then the add loop gives [A, B, C].
            if (!mAllControls.isEmpty()) {
                for (TextDetection text : event.mOCRTextDetections) {
                    Iterator<WorkSheetOcrControl> iterator = mAllControls.iterator();
                    while (iterator.hasNext()) {
                        WorkSheetOcrControl workSheetOcrControl = iterator.next();
                        if (TextUtils.equals(workSheetOcrControl.mValue, text.getDetectedText())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            for (TextDetection detection : event.mOCRTextDetections) {
                WorkSheetOcrControl temp = new WorkSheetOcrControl();
                temp.mValue = detection.getDetectedText();
                temp.imageIndex = mOcrImageIndex;
                mAllControls.add(temp);
            }
            if (mWorksheetTemplateEntity != null && mWorksheetTemplateEntity.mControls != null) {
                for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
                    if (control.mType == 29 && (control.mEnumDefault2 == 10 || control.mEnumDefault2 == 11)) {
                        // 类型29且mEnumDefault2为10或11的控件不参与OCR识别
                        continue;
                    }
                    // For each control every detected line is tried as its label; the value is
                    // always the line right after it.
                    Iterator<TextDetection> iterator = event.mOCRTextDetections.iterator();
                    ArrayList<WorkSheetOcrMatchPercentText> matchPercentTexts = new ArrayList<>();
                    String value = "";
                    // 找到完全匹配的 label 后不再使用候选结果
                    boolean matched = false;
                    while (iterator.hasNext()) {
                        // 按 label 查找, value 取 label 的下一条识别文本
                        TextDetection text = iterator.next();

                        // indexOf returns the first equal line, so a repeated label text always
                        // takes the value after its first occurrence.
                        int textIndex = event.mOCRTextDetections.indexOf(text);
                        WorkSheetOcrControl newWorkSheetOcrControl;
                        value = "";
                        try {
                            // On the last line there is no next line; the exception is caught and
                            // the value stays empty.
                            value = event.mOCRTextDetections.get(textIndex + 1).getDetectedText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Controls whose canOcr is false get no label match here.
                        if (control.canOcr()) {
                            // first : 精确 lable, 然后当期lable 下面的 value 值, (字符串一模一样)
                            if (control.mControlName != null && text.getDetectedText().equals(control.mControlName)) {
                                try {
                                    // An exact label match ends the search for this control even
                                    // when the handled value is empty and nothing is added,
                                    // because matched stops the candidate fallback.
                                    newWorkSheetOcrControl = new WorkSheetOcrControl(control);
                                    newWorkSheetOcrControl.mType = control.mType;
                                    newWorkSheetOcrControl.mControlId = control.mControlId;
                                    newWorkSheetOcrControl.mControlName = control.mControlName;
                                    newWorkSheetOcrControl.mValue = handleWrapControlValue(value, control);
                                    if (!TextUtils.isEmpty(newWorkSheetOcrControl.mValue)) {
                                        mMatchedControls.add(newWorkSheetOcrControl);
                                    }
                                    matched = true;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            }

                            // second: 遍历 lable 字符串的每个字符, 统计在识别 item 中包含的个数,
                            // 分别除以 lable 长度和识别 item 长度得到两个匹配度
                            if (!TextUtils.isEmpty(control.mControlName)) {
                                // fitTextIndex counts the label's characters, one per position,
                                // that appear anywhere in the detected line.
                                int fitTextIndex = 0;

                                for (int index = 0; index < control.mControlName.length(); index++) {
                                    String s = control.mControlName.substring(index, index + 1);
                                    if (!TextUtils.isEmpty(text.getDetectedText()) && text.getDetectedText().contains(s)) {
                                        fitTextIndex++;
                                    }
                                }
                                // Example: label "Name" and line "Name:" give a count of 4, v1 =
                                // 4/4 = 1.0 and v2 = 4/5 = 0.8. An empty line gives v2 = 0/0.0 =
                                // NaN, which fails both comparisons below.
                                double v1 = fitTextIndex / (control.mControlName.length() * 1.0);
                                double v2 = fitTextIndex / (text.getDetectedText().length() * 1.0);
                                // 倘若 找到 完美匹配， 将控件及下个Item 填充value 结束本次循环即可
                                if (Math.max(v1, v2) == 1 && Math.min(v1, v2) == 1) {
                                    newWorkSheetOcrControl = new WorkSheetOcrControl(control);
                                    newWorkSheetOcrControl.mType = control.mType;
                                    newWorkSheetOcrControl.mControlId = control.mControlId;
                                    newWorkSheetOcrControl.mControlName = control.mControlName;
                                    newWorkSheetOcrControl.mValue = handleWrapControlValue(value, control);
                                    if (!TextUtils.isEmpty(newWorkSheetOcrControl.mValue)) {
                                        mMatchedControls.add(newWorkSheetOcrControl);
                                    }
                                    matched = true;
                                    break;
                                }

                                // 倘若不能找到完美匹配， 匹配度不低于0.5的暂存为候选
                                if (Math.max(v1, v2) >= 0.5) {
                                    WorkSheetOcrMatchPercentText matchPercentText = new WorkSheetOcrMatchPercentText(Math.max(v1, v2), Math.min(v1, v2), textIndex);
                                    matchPercentTexts.add(matchPercentText);
                                }
                            }
                        }
                    }
                    // The fallback runs only when no exact or perfect match was found. Candidates
                    // follow WorkSheetOcrMatchPercentText's natural ordering and the first one is
                    // used.
                    if (!matched && !matchPercentTexts.isEmpty()) {
                        //对数据进行排序, 选择排在最前的候选进行填充
                        Collections.sort(matchPercentTexts);
                        WorkSheetOcrMatchPercentText matchPercentText = matchPercentTexts.get(0);
                        WorkSheetOcrControl newetWorkSheetOcrControl = new WorkSheetOcrControl(control);
                        newetWorkSheetOcrControl.mType = control.mType;
                        newetWorkSheetOcrControl.mControlId = control.mControlId;
                        newetWorkSheetOcrControl.mControlName = control.mControlName;
                        value = "";
                        try {
                            // Reads the line after the chosen candidate; a candidate on the last
                            // line leaves the value empty and nothing is added.
                            value = event.mOCRTextDetections.get(matchPercentText.index + 1).getDetectedText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(value)) {
                            newetWorkSheetOcrControl.mValue = handleWrapControlValue(value, control);
                            if (!TextUtils.isEmpty(newetWorkSheetOcrControl.mValue)) {
                                mMatchedControls.add(newetWorkSheetOcrControl);
                            }
                        }
                    }

                }
            }
            // Used only when label matching found nothing: email, phone, ID-card and passport
            // patterns fill controls of types 5, 3, 7/1 and 7/2, in that order.
            if (mMatchedControls.isEmpty()) {
                handleCustomMatchValue(event, 5, -1);
                handleCustomMatchValue(event, 3, -1);
                handleCustomMatchValue(event, 7, 1);
                handleCustomMatchValue(event, 7, 2);
                // The result list opens only if some pattern matched; otherwise nothing more
                // happens.
                if(mMatchedControls != null && mMatchedControls.size() > 0){
                    WeakDataHolder.getInstance().saveData("WorkSheetOcrControlScanKey",mMatchedControls);
                    WeakDataHolder.getInstance().saveData(OCRScanResultListActivity.WorkSheetDetailKey + mWorkSheetId, mWorkSheetDetail);
                    Bundler.oCRScanResultListActivity(mEventBusId, mAppId,getCurrentRowId(), mWorkSheetId)
                            .start(getActivity());
                }
            } else {
                // The activity reads the matches and the detail back from WeakDataHolder using
                // these keys.
                WeakDataHolder.getInstance().saveData("WorkSheetOcrControlScanKey", mMatchedControls);
                WeakDataHolder.getInstance().saveData(OCRScanResultListActivity.WorkSheetDetailKey + mWorkSheetId, mWorkSheetDetail);
                Bundler.oCRScanResultListActivity(mEventBusId, mAppId,getCurrentRowId(), mWorkSheetId)
                        .start(getActivity());
            }
        }else{
            // Shown when the event has no detected text at all.
            util().toastor().showToast(R.string.no_match_text);
        }
    }

    /**
     * Pairs the i-th control of the type with the i-th extracted string, up to the shorter list.
     * Example: 2 type-3 controls and 3 phone hits fill both controls with the first two hits.
     */
    private void handleCustomMatchValue(EventOcrResult event,int type,int subtype){
        ArrayList<WorksheetTemplateControl> controls = getControlsByType(type, subtype);
        List<String> matchsByType = getMatchsByType(type, event.mOCRTextDetections, subtype);
        if(controls != null&&controls.size() >0&& matchsByType != null &&matchsByType.size() > 0){
            int size = Math.min(controls.size(), matchsByType.size());
            for (int index = 0; index<size; index++){
                WorksheetTemplateControl worksheetTemplateControl = controls.get(index);
                WorkSheetOcrControl workSheetOcrControl = new WorkSheetOcrControl(worksheetTemplateControl);
                workSheetOcrControl.mType = worksheetTemplateControl.mType;
                workSheetOcrControl.mControlId = worksheetTemplateControl.mControlId;
                workSheetOcrControl.mControlName = worksheetTemplateControl.mControlName;
                workSheetOcrControl.mValue = matchsByType.get(index);
                if(!TextUtils.isEmpty(workSheetOcrControl.mValue)){
                    mMatchedControls.add(workSheetOcrControl);
                }
            }
        }
    }

    /**
     * Collects every pattern hit across all lines, in line order. Type 7 with a subType other than
     * 1 or 2, or any type not listed, yields an empty list.
     */
    private List<String> getMatchsByType(int type,ArrayList<TextDetection> textDetections, int subType) {
        List<String> matchCusts = new ArrayList<>();
        if(textDetections != null && textDetections.size() > 0){
           for(TextDetection detection : textDetections){

               List<String> tempLists = new ArrayList<>();
               if(type == 5){
                   tempLists = PatternUtils.getEmailStringList(detection.getDetectedText());
               }else if(type == 3){
                   tempLists = PatternUtils.getTelphonesStringList(detection.getDetectedText());
               }else if(type == 7){
                   if(subType == 1){
                       tempLists = PatternUtils.getIDCardStringList(detection.getDetectedText());
                   }else if(subType == 2){
                       tempLists = PatternUtils.getPassportCardStringList(detection.getDetectedText());
                   }
               }
               if(tempLists != null && tempLists.size() > 0){
                   matchCusts.addAll(tempLists);
               }
           }
        }
        return matchCusts;
    }

    /**
     * subType -1 accepts any control of the type; any other value must equal mEnumDefault. Clones
     * are returned, so results never touch mControls.
     */
    private ArrayList<WorksheetTemplateControl> getControlsByType(int type, int subType) {
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        if(mControls != null && mControls.size() > 0){
            for(WorksheetTemplateControl control : mControls){
                if(control.mType == type){
                    if(subType == -1){
                        controls.add(control.clone());
                    }else if(subType == control.mEnumDefault){
                        controls.add(control.clone());
                    }
                }
            }
        }
        return controls;
    }

    // 按控件类型从识别文本中提取对应格式的值, 出错时返回空串
    private String handleWrapControlValue(String value, WorksheetTemplateControl control) {
        String wrapped = "";
        try {
            switch (control.mType) {

                // Types 6 and 8 take the first number in the text, which getResultStringByDot then
                // handles with the control's mDot.
                case 6:
                case 8:
                    String result = MatcherUtil.getFirstNumberByString(value);
                    value = getResultStringByDot(result, control.mDot);
                    break;

                // Type 29 keeps the raw text unchanged.
                case 29:
                    break;

                case 16:
                case 15:
                    // Without needOcrCheckRule, types 15 and 16 get an empty value, so the raw
                    // text is never used as a date.
                    if (control.needOcrCheckRule()) {
                        // Type 15 prefers a plain date and falls back to a date-time cut to
                        // yyyy-MM-dd. Text that fails to parse gives an empty value.
                        if(control.mType == 15){
                            String date = PatternUtils.getFirstDateString(value);
                            if(TextUtils.isEmpty(date)){
                                date = PatternUtils.getFirstDateTimeString(value);
                                if(!TextUtils.isEmpty(date)){
                                    Date date2 = DateUtil.getDate(date,"yyyy-MM-dd HH:mm:ss");
                                    if(date2 != null){
                                        date =  DateUtil.getStr(date2,"yyyy-MM-dd");
                                    }else{
                                        date = "";
                                    }
                                }else{
                                    date = "";
                                }
                            }else{
                                Date date2 = DateUtil.getDate(date,"yyyy-MM-dd");
                                if(date2 != null){
                                    date =  DateUtil.getStr(date2,"yyyy-MM-dd");
                                }else{
                                    date = "";
                                }
                            }
                            value = date;
                        }else{
                            // Type 16 prefers a date-time and falls back to a plain date shown as
                            // yyyy-MM-dd HH:mm; a failed parse also gives an empty value.
                            String date = PatternUtils.getFirstDateTimeString(value);
                            if(TextUtils.isEmpty(date)){
                                date = PatternUtils.getFirstDateString(value);
                                if(!TextUtils.isEmpty(date)){
                                    Date date2 = DateUtil.getDate(date,"yyyy-MM-dd");
                                    if(date2 != null){
                                        date =  DateUtil.getStr(date2,"yyyy-MM-dd HH:mm");
                                    }else{
                                        date = "";
                                    }
                                }else{
                                    date = "";
                                }
                            }else{
                                Date date2 = DateUtil.getDate(date,"yyyy-MM-dd HH:mm");
                                if(date2 != null){
                                    date =  DateUtil.getStr(date2,"yyyy-MM-dd HH:mm");
                                }else{
                                    date = "";
                                }
                            }
                            value = date;
                        }
                    } else {
                        value = "";
                    }
                    break;
                case 3:
                    // With the check rule, the first phone-pattern hit is used, or empty if there
                    // is none; without it, the raw text is kept. Types 4 and 5 follow the same
                    // scheme with the landline and email patterns.
                    if (control.needOcrCheckRule()) {
                        List<String> matchList = PatternUtils.getTelphonesStringList(value);
                        if(matchList != null && !matchList.isEmpty()){
                            value = matchList.get(0);
                        }else{
                            value = "";
                        }
                    }
                    break;
                case 4:
                    if(control.needOcrCheckRule()){
                        List<String> matchList2 = PatternUtils.getLandlineStringList(value);
                        if(matchList2 != null && !matchList2.isEmpty()){
                            value = matchList2.get(0);
                        }else{
                            value = "";
                        }
                    }
                    break;
                case 5:
                    if(control.needOcrCheckRule()){
                        List<String> matchList = PatternUtils.getEmailStringList(value);
                        if(matchList != null && !matchList.isEmpty()){
                            value = matchList.get(0);
                        }else{
                            value = "";
                        }
                    }
                    break;
                case 7:
                    // mEnumDefault picks the pattern: 1 is the ID card and 2 the passport. Any
                    // other value, or no hit, leaves cid empty.
                    if(control.needOcrCheckRule()){
                        String cid = "";
                        switch (control.mEnumDefault){
                            case 1:
                                List<String> matchList = PatternUtils.getIDCardStringList(value);
                                if(matchList != null && !matchList.isEmpty()){
                                    cid = matchList.get(0);
                                }
                                break;
                            case 2:
                                List<String> matchList2 = PatternUtils.getPassportCardStringList(value);
                                if(matchList2 != null && !matchList2.isEmpty()){
                                    cid = matchList2.get(0);
                                }
                                break;
                        }
                        value = cid;
                    }
                    break;
                default:
                    // Other types keep the raw text unless the check rule is on, which clears it.
                    if(control.needOcrCheckRule()){
                        value = "";
                    }
                    break;
            }
            // Reached only when no exception is thrown, so any failure above returns an empty
            // string.
            wrapped = value;
        }catch(Exception e){
            e.printStackTrace();
        }
        return wrapped;
    }

}
