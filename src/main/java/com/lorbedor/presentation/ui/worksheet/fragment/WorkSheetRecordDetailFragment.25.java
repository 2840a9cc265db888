/*
 * Handles editing of a worksheet record's controls: numeric slider and star popups, a multi-level
 * area picker, and attachment selection whose results either go to OCR or go on to upload.
 * mUpdateControlPos and mControl mark the control being edited, and the popup listeners, EventBus
 * subscribers and result handlers read and write that control inside mControls. Area picks build
 * up in the city fields across several events and are written to the control when the dialog
 * closes. Attachment results all pass through setChooseResult. It starts OCR on mOcrFiles, or it
 * normalizes the stored attachment JSON and hands the new media to the presenter's quota and regex
 * checks before upload.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.text.TextUtils;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.TaskControlSeekBarPopupWindow;
import com.lorbedor.presentation.ui.task.view.TaskControlStarPopupWindow;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * One static Gson instance shared by all fragment instances, used to parse and re-serialize
     * the attachment JSON stored in a control's value.
     */
    private static Gson mGson = new Gson();

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    String mProjectId;
    /**
     * Index in mControls of the control being edited, -1 until set. The popup listeners, area
     * removal and every attachment result index mControls with it, so it must be set before any of
     * them fire.
     */
    private int mUpdateControlPos = -1;
    /**
     * Names and ids of the province, city and area picked so far in the open area dialog. The
     * select events fill them one level at a time, and clearCityData resets them to empty strings.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    /**
     * Id of the deepest level picked so far. When it is non-empty, the dialog's dismiss listener
     * treats the selection as pending and commits it.
     */
    private String mLastCityId;
    /**
     * Slash-joined path built from the picked names, for example "P/C/A" after three levels; it
     * becomes the control's value.
     */
    private String mCityValue;
    private NewSelectAreaDialogFragment mSelectAreaDialog;
    /**
     * Random id for this instance, passed to every dialog it opens and checked by each subscriber,
     * so events raised for other instances are dropped.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Local files queued for recognition. Each OCR branch clears it before adding, so startOcr
     * only sees the current selection.
     */
    private ArrayList<File> mOcrFiles = new ArrayList<>();

    /**
     * The open file picker, kept so that result handlers can dismiss it.
     */
    private SelectFileV4Fragment selectFragment;


    /**
     * Seeds the popup with the control's current value, or 0 when the value is empty; the value is
     * parsed with Integer.parseInt.
     */
    private void showSelectSeekBar(View view) {
        TaskControlSeekBarPopupWindow seekBar = new TaskControlSeekBarPopupWindow(getActivity(), TextUtils.isEmpty(mControl.value) ? 0 : Integer.parseInt(mControl.value));
        seekBar.showPop(view, DisplayUtil.dp2Px(56f));
        seekBar.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
            @Override
            public void onProgressChange(int progress) {
                // Both callbacks run the same steps, so the value is saved while dragging and
                // again at drag end. checkShowUpdate gets the new text before the list entry is
                // overwritten, so the old value is still in place when it runs.
                checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
                mControls.get(mUpdateControlPos).value = String.valueOf(progress);
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
            }

            @Override
            public void onDragEnd(int progress) {
                checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
                mControls.get(mUpdateControlPos).value = String.valueOf(progress);
                onControlValueUpdated(mControls.get(mUpdateControlPos), true, null, true);
            }
        });
    }


    private void showSelectStarBar(View view) {
        // Seeds the star popup with the value parsed as a float, or 0f when the value is empty.
        TaskControlStarPopupWindow starBar = new TaskControlStarPopupWindow(getActivity(), TextUtils.isEmpty(mControl.value) ? 0f : Float.parseFloat(mControl.value), mControl.mControlName);
        starBar.showPop(view, DisplayUtil.dp2Px(56f));
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float star) {
                // Keeps only the first character of the float's text: 3.5f becomes "3.5", then
                // "3". This yields a whole star count for single-digit ratings. Unlike the slider,
                // it then calls the stitching and move-default checks instead of
                // onControlValueUpdated.
                checkShowUpdate(mUpdateControlPos, String.valueOf(Integer.parseInt(String.valueOf(star).substring(0, 1))));
                mControls.get(mUpdateControlPos).value = String.valueOf(Integer.parseInt(String.valueOf(star).substring(0, 1)));
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
            }
        });
    }

    private void showSelectAreaWindow(int areaType) {
        // New-area mode needs both a false result from the version check against "6.3.0" and a
        // control that reports itself as a new area control.
        mSelectAreaDialog = Bundler.newSelectAreaDialogFragment(areaType, mEventBusId, WorkSheetRecordDetailFragment.class, mControl.canAreaMustLastLevel())
                .isNewAreaControl(!OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0") && mControl.isNewAreaControl())
                .projectId(mProjectId).chooseRange(mControl.getAreaChooseRange()).maxLayer(mControl.mEnumDefault2).mCommonCountries(mControl.getCommonContries())
                .create();
        mSelectAreaDialog.show(getActivity().getSupportFragmentManager(), "");

        // Runs after show and before any select event arrives, so picks left from an earlier
        // opening cannot mix into this one.
        clearCityData();
        mSelectAreaDialog.setOnDismissListener(new SelectAreaDialogFragment.OnDismissListener() {
            @Override
            public void onDialogDismiss(ProvinceCity provinceCity) {
                // Any pending partial pick is saved first through updateCityValue, which also
                // clears the state. A non-null result from the dialog then overwrites it with its
                // own path and id.
                if (!TextUtils.isEmpty(mLastCityId)) {
                    updateCityValue();
                }
                if (provinceCity != null && mControl != null) {
                    mCityValue = provinceCity.path;
                    mLastCityId = provinceCity.id;
                    // Finds the position with indexOf(mControl) rather than mUpdateControlPos, so
                    // mControl must be an element of mControls.
                    checkShowUpdate(mControls.indexOf(mControl), mCityValue);
                    mControl.value = mCityValue;
                    mControl.cityId = mLastCityId;
                    onControlValueUpdated(mControl, true, null, true);
                    clearCityData();
                }
            }
        });
    }

    private void clearCityData() {
        mProvince = "";
        mCity = "";
        mArea = "";
        mProvinceId = "";
        mCityId = "";
        mAreaId = "";
        mLastCityId = "";
        mCityValue = "";
    }

    @Subscribe
    public void onRemoveCityValue(EventRemoveCityValue value) {
        if (!value.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        if (mControl != null) {
            mLastCityId = null;
            checkShowUpdate(mUpdateControlPos, "");
            mControl.value = "";
            mControl.cityId = "";
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            checkControlMoveDefault(mControls.get(mUpdateControlPos), false, true);
        }
    }

    @Subscribe
    public void onEventSelectProvince(EventSelectedProvince province) {
        if (!province.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        if (province.mProvinceCity != null) {
            mProvince = province.mProvinceCity.name;
            mProvinceId = province.mProvinceCity.id;
            mCityValue = mProvince;
            mLastCityId = province.mProvinceCity.id;
        }
    }

    /**
     * Writes the built path and deepest id to mControl, notifies, then resets the state. When
     * mControl is null nothing happens and the state is kept.
     */
    private void updateCityValue() {
        if (mControl != null) {
            checkShowUpdate(mControls.indexOf(mControl), mCityValue);
            mControl.value = mCityValue;
            mControl.cityId = mLastCityId;
            onControlValueUpdated(mControl, true, null, true);
            clearCityData();
        }
    }

    @Subscribe
    public void onEventSelectCity(EventSelectedCity city) {
        if (!city.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        if (city.mProvinceCity != null) {
            mCity = city.mProvinceCity.name;
            mCityId = city.mProvinceCity.id;
            mCityValue = mProvince + "/" + mCity;
            mLastCityId = city.mProvinceCity.id;
        } else {
            if (!TextUtils.isEmpty(mProvince)) {
                mCityValue = mProvince;
                mLastCityId = mProvinceId;
            }
        }
    }

    @Subscribe
    public void onEventSelectArea(EventSelectedArea area) {
        if (!area.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        if (area.mProvinceCity != null) {
            mArea = area.mProvinceCity.name;
            mAreaId = area.mProvinceCity.id;
            mCityValue = mProvince + "/" + mCity + "/" + mArea;
            mLastCityId = area.mProvinceCity.id;
        } else {
            if (!TextUtils.isEmpty(mProvince)) {
                if (TextUtils.isEmpty(mCity)) {
                    mCityValue = mProvince;
                    mLastCityId = mProvinceId;
                } else {
                    mCityValue = mProvince + "/" + mCity;
                    mLastCityId = mCityId;
                }
            }
        }
    }



    /**
     * Opens the full picker with video files and no link files. A remaining count of 0 means the
     * attachment limit is reached, so it shows the configured maximum in a message and returns.
     */
    private void showSelectWayDialog(int controlPos) {
        try {
            WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
            int canMaxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(control);
            if (canMaxCount == 0) {
                showMsg(res().getString(com.lorbedor.R.string.row_attachment_max_count_select, Integer.valueOf(control.getAttachmentMaxCount())));
                return;
            }
            selectFragment = new SelectFileV4Fragment.Builder(
                    getActivity().getSupportFragmentManager(),
                    WorkSheetRecordDetailFragment.class,
                    this.mEventBusId
            ).setMaxSelectCount(canMaxCount).setShowVideoFile(true).setShowLinkFile(false).setCurrentFileControl(mControls.get(controlPos)).setIsNewFirst(mControls.get(controlPos).isNewFirst()).create();
            selectFragment.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The limit defaults to 10 and is replaced by the remaining count only when the control has a
     * maximum set. For example, a control with no maximum always allows 10.
     */
    private void showSelectWayOnlyLocalDialog(int controlPos) {
        try {
            WorksheetTemplateControl control = mControls.get(controlPos);
            int canMaxCount = 10;
            if (control.isAttachmentHasMaxCount()) {
                canMaxCount = WorkSheetControlUtils.getControlCanMaxSelectCount(control);
            }
            if (canMaxCount == 0) {
                showMsg(res().getString(com.lorbedor.R.string.row_attachment_max_count_select, Integer.valueOf(control.getAttachmentMaxCount())));
                return;
            }
            // showAll is false only when strDefault starts with '1', which hides image and video
            // files. Link, knowledge and local-file options are hidden in every case.
            boolean showAll = !(!TextUtils.isEmpty(control.strDefault) && control.strDefault.length() > 0 && '1' == control.strDefault.charAt(0));
            selectFragment = new SelectFileV4Fragment.Builder(
                    getActivity().getSupportFragmentManager(),
                    WorkSheetRecordDetailFragment.class,
                    this.mEventBusId
            ).setShowVideoFile(showAll).setShowImageFile(showAll).setShowLinkFile(false).setShowChooseKnowledge(false).setShowLocalFile(false).setIsNewFirst(mControls.get(controlPos).isNewFirst()).setCurrentFileControl(mControls.get(controlPos)).create();
            selectFragment.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Subscribe
    public void onSelectImageResult(ImageSelectResultEvent event) {
        if (!event.check(
                WorkSheetRecordDetailFragment.class,
                mEventBusId
        )) return;
        setChooseResult(event, null, null, null, null);
    }

    @Subscribe
    public void onSelectKnowledgeResult(NodeSelectResultEvent event) {
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;
        // A type-14 control sends the node into the attachment flow. Otherwise only an OCR-control
        // event is handled: the picker is closed and the node's file goes to OCR. Any other node
        // event is ignored.
        if (mControls.get(mUpdateControlPos).mType == 14) {
            setChooseResult(null, null, event, null, null);
        } else if (event.isOcrControl) {
            if (selectFragment != null) {
                selectFragment.dismissAllowingStateLoss();
            }
            onKnowledgeOcr(new SelectKnowledgeAndImageEvent(null, event));
        }
    }

    @Subscribe
    public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;
        // isOcr images start OCR with a false first flag, and isOcrControl images with true.
        // Images with empty paths are skipped. If no usable file results, the isOcrControl branch
        // tries the knowledge node, and both branches end in the attachment flow.
        if (event.isOcr) {
            if (event.imageSelectResultEvent != null) {
                mOcrFiles.clear();
                List<ImageFile> imageFileList = event.imageSelectResultEvent.getSelectedImages();
                if (imageFileList != null) {
                    for (ImageFile imageFile : imageFileList) {
                        String imagePath = imageFile.path;
                        if (!TextUtils.isEmpty(imagePath)) {
                            mOcrFiles.add(new File(imagePath));
                        }
                    }
                }
                if (!mOcrFiles.isEmpty()) {
                    startOcr(false, false, null);
                    return;
                }
            }
        } else if (event.isOcrControl) {
            if (event.imageSelectResultEvent != null) {
                mOcrFiles.clear();
                List<ImageFile> imageFileList = event.imageSelectResultEvent.getSelectedImages();
                if (imageFileList != null) {
                    for (ImageFile imageFile : imageFileList) {
                        String imagePath = imageFile.path;
                        if (!TextUtils.isEmpty(imagePath)) {
                            mOcrFiles.add(new File(imagePath));
                        }
                    }
                }
                if (!mOcrFiles.isEmpty()) {
                    startOcr(true, false, null);
                    return;
                }
                if (onKnowledgeOcr(event)) return;
            } else if (event.nodeSelectResultEvent != null) {
                if (onKnowledgeOcr(event)) return;
            }
        }
        // Reached only when no OCR started, so the image and node parts of the event go into the
        // attachment flow.
        setChooseResult(event.imageSelectResultEvent, null, event.nodeSelectResultEvent, null, null);
    }

    /**
     * Needs a non-null node event. Only the first selected node's file_path is used, and true is
     * returned only when OCR actually started, which lets callers fall back to the attachment
     * flow.
     */
    private boolean onKnowledgeOcr(SelectKnowledgeAndImageEvent event) {
        if (event.nodeSelectResultEvent.mSelectedNodeList != null && event.nodeSelectResultEvent.mSelectedNodeList.size() > 0) {
            mOcrFiles.clear();
            String filePath = event.nodeSelectResultEvent.mSelectedNodeList.get(0).file_path;
            if (!TextUtils.isEmpty(filePath)) {
                mOcrFiles.add(new File(filePath));
                startOcr(true, true, event.nodeSelectResultEvent.mSelectedNodeList.get(0));
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void onSelectFileResult(FileSelectResultEvent event) {
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) return;
        // The queue is cleared first. Nothing happens when the path is empty or mControl is null.
        // With mEnumDefault 3 or an OCR-API control, PDFs and pictures are accepted; otherwise
        // only pictures are. A rejected file shows the unsupported-type message.
        if (event.mIsOcrControl) {
            mOcrFiles.clear();
            if (!TextUtils.isEmpty(event.mSelectedFilePath) && mControl != null) {
                if (mControl.mEnumDefault == 3) {
                    if (!FileUtil.isPdf(event.mSelectedFilePath) && !FileUtil.isPicture(event.mSelectedFilePath)) {
                        showMsg(com.lorbedor.R.string.ocr_control_file_type_not_supported);
                    } else {
                        mOcrFiles.add(new File(event.mSelectedFilePath));
                        startOcr(true, false, null);
                    }
                } else if (mControl.isOcrApi()) {
                    if (!FileUtil.isPdf(event.mSelectedFilePath) && !FileUtil.isPicture(event.mSelectedFilePath)) {
                        showMsg(com.lorbedor.R.string.ocr_control_file_type_not_supported);
                    } else {
                        mOcrFiles.add(new File(event.mSelectedFilePath));
                        startOcr(true, false, null);
                    }
                } else {
                    //为图片格式就执行ocr识别 不然不执行 并且提示不支持这种格式
                    if (FileUtil.isPicture(event.mSelectedFilePath)) {
                        mOcrFiles.add(new File(event.mSelectedFilePath));
                        startOcr(true, false, null);
                    } else {
                        //不支持这种文件格式
                        showMsg(com.lorbedor.R.string.ocr_control_file_type_not_supported);
                    }
                }

            }
        } else {
            // Ordinary file picks skip OCR and go straight to the attachment flow.
            setChooseResult(null, event, null, null, null);
        }
    }

    @Subscribe
    public void onEventVideoRecordEnd(EventVideoRecordEnd end) {
        // Checks with getClass(), which matches the class literal the other subscribers use unless
        // the fragment is subclassed.
        if (!end.check(getClass(), mEventBusId)) return;
        setChooseResult(null, null, null, end, null);
    }

    private void setChooseResult(ImageSelectResultEvent event, FileSelectResultEvent fileEvent, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd end, LinkFileEvent linkFileEvent) {
        // Closes the picker if it is showing, then calls dismiss again inside a try so any failure
        // is only printed.
        if (selectFragment != null && selectFragment.getDialog() != null && selectFragment.getDialog().isShowing()) {
            selectFragment.dismiss();
        }
        try {
            selectFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Single-image OCR uses only the one selected path, starts with a false first flag, and
        // returns before the stored attachments are touched.
        if (event != null && event.mIsOcr) {
            mOcrFiles.clear();
            mOcrFiles.add(new File(event.getSingleSelectedImagePath()));
            startOcr(false, false, null);
            return;
        }
        // Control OCR queues every image with a non-empty path. If none is usable, it falls
        // through to the attachment flow below.
        if (event != null && event.mIsSelectOcrControl) {
            mOcrFiles.clear();
            List<ImageFile> imageFileList = event.getSelectedImages();
            if (imageFileList != null) {
                for (ImageFile imageFile : imageFileList) {
                    String imagePath = imageFile.path;
                    if (!TextUtils.isEmpty(imagePath)) {
                        mOcrFiles.add(new File(imagePath));
                    }
                }
            }
            if (!mOcrFiles.isEmpty()) {
                startOcr(true, false, null);
                return;
            }
        }
        // Parses the stored value as a list of upload infos. If the first entry reports error
        // data, the value is re-parsed as preview models, converted with rn2Java and written back
        // to the control, so later steps see the converted list.
        String value = mControls.get(mUpdateControlPos).value;
        List attachmentInfos = (List) mGson.fromJson(value, new TypeToken<List<AttachmentUploadInfo>>() {}.getType());
        if (attachmentInfos != null && attachmentInfos.size() > 0 && ((AttachmentUploadInfo) attachmentInfos.get(0)).isErrorData()) {
            Type type = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<AttachmentUploadInfo> convertedInfos = RnModelUtil.rn2Java((ArrayList) mGson.fromJson(value, type));
            mControls.get(mUpdateControlPos).value = mGson.toJson(convertedInfos);
            attachmentInfos = convertedInfos;
        }
        ArrayList<ImageFile> imageFileList = null;
        // The list stays null unless there are images or a recorded video. A video is appended as
        // an ImageFile built from its path, its duration and true.
        if (event != null || end != null) {
            imageFileList = new ArrayList<>();
            if (event != null) {
                imageFileList.addAll(event.getSelectedImages());
            }
            if (end != null) {
                imageFileList.add(new ImageFile(end.filePath, end.duration, true));
            }
        }
        // With a project id, the size of the new media plus any selected file goes to the
        // presenter's limit check along with every result part. Without one, the flow goes
        // directly to intoAttachmentUploadActivity.
        if (!TextUtils.isEmpty(getProjectId())) {
            long remainSize = WorkSheetControlUtils.formaluateAllFileSize(imageFileList, fileEvent != null ? fileEvent.getSelectedFilePath() : null);
            mPresenter.checkSelectFileOver(remainSize, getProjectId(), imageFileList, event, fileEvent, nodeEvent, end, linkFileEvent, attachmentInfos);
        } else {
            intoAttachmentUploadActivity(imageFileList, event, fileEvent, nodeEvent, end, linkFileEvent, attachmentInfos);
        }
    }

    @Override
    public void showAttachmentOverDialog(String error) {
        mPresenter.getCompayAndShowAttachmentDialog(error);
    }

    @Override
    public void showAttachmentOverDialogByCompany(Company company) {
        WorkSheetControlUtils.showAttachmentOverDialog(company, getActivity());
    }

    @Override
    public void intoAttachmentUploadActivity(ArrayList<ImageFile> imageFileList, ImageSelectResultEvent event, FileSelectResultEvent fileEvent, NodeSelectResultEvent nodeEvent, EventVideoRecordEnd end, LinkFileEvent linkFileEvent, List<AttachmentUploadInfo> attachmentInfos) {
        WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
        if (control.needValidRegex()) {
            mPresenter.checkValidateRegx(control, imageFileList, event, fileEvent, nodeEvent, end, linkFileEvent, attachmentInfos);
        } else {
            trueIntoAttachmentUploadActivity(imageFileList, event, fileEvent, nodeEvent, end, linkFileEvent, attachmentInfos, "");
        }
    }
}
