/*
 * Shows a swipeable pager of PreviewImage items, starting at mIndex, with save, share, open and
 * delete buttons whose visibility follows the page on screen. initInjector fills the @Arg fields
 * from the extras and mPresenter from the Dagger component. setView picks the list (extras, else
 * WeakDataHolder "preview_image", else empty), clamps the start index and wires the buttons.
 * initData asks the presenter for the preview log, the watermark check and the download-record
 * check. mIndex is the shared cursor: the page listener keeps it in step, and current(),
 * refreshActions and every action read it. The IImagePreviewView methods update the current image,
 * show messages or start other activities.
 */
package com.lorbedor.presentation.ui.preview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.lorbedor.presentation.ui.preview.component.DaggerPreviewComponent;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.preview.presenter.IImagePreviewPresenter;
import com.lorbedor.presentation.ui.preview.view.IImagePreviewView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Pages through pictures and videos (a chat, a post, a task, a worksheet attachment field, a
 * knowledge file…). The pictures come in mImages or, from PreviewUtil, under "preview_image" in
 * WeakDataHolder. Save to the device, share, open with another app, edit a copy; a worksheet
 * attachment can be deleted when the caller allows it (the remaining list goes back under
 * "preview_all_files" with {@link EventUpdateWorkSheetImagePreviewDelete}).
 */
public class ImagePreviewActivity extends BaseActivityV2 implements IImagePreviewView, ImagePreviewAdapter.OnPageAction {

    @Inject
    IImagePreviewPresenter mPresenter;

    /**
     * Optional; when absent, setView falls back to the list stored under "preview_image".
     */
    @Arg(optional = true)
    ArrayList<PreviewImage> mImages;
    /**
     * Starting page from the launch. Afterwards the page listener overwrites it with the selected
     * page, so it always means "page on screen".
     */
    @Arg
    int mIndex;
    @Arg
    int mFrom;
    /**
     * Passed on unchanged to the edit screen in editImage.
     */
    @Arg(optional = true)
    int mTypeFrom;
    @Arg(optional = true)
    String mSourceId;
    @Arg(optional = true)
    String mSourceName;
    @Arg(optional = true)
    String mRootId;
    @Arg(optional = true)
    String mParentId;
    @Arg(optional = true)
    String mExtendsId;
    /**
     * When true, canDownload is false for every image, which hides save, share and open and
     * disables the long-press menu.
     */
    @Arg(optional = true)
    boolean mCanNotDownload;
    @Arg(optional = true)
    EditFileNameParam editFileNameParam;
    /**
     * Sent with every log call; when it is non-empty, initData also asks for the project's
     * watermark setting.
     */
    @Arg(optional = true)
    String mProjectId;
    /**
     * Both this and the image's own isAllowDelete must be true for the delete button to show or to
     * act.
     */
    @Arg(optional = true)
    boolean mHasDeleteWorkSheetPermission;
    /**
     * Carried in the EventUpdateWorkSheetImagePreviewDelete posted by deleteCurrent.
     */
    @Arg(optional = true)
    String mEventBusId;
    @Arg(optional = true)
    String mRowId;
    @Arg(optional = true)
    String mWorkSheetId;
    /**
     * When true, initData skips the preview log.
     */
    @Arg(optional = true)
    boolean isH5JsPreview;

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private TextView mTvSave;
    private TextView mTvShare;
    private TextView mTvOpen;
    private TextView mTvDelete;
    /**
     * Kept as a field so onDestroy can release it.
     */
    private ImagePreviewAdapter mAdapter;

    @Override
    protected void initInjector() {
        // Bundler fills the @Arg fields from the extras; Dagger then sets mPresenter.
        Bundler.inject(this);
        DaggerPreviewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected Integer getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setView() {
        if (mImages == null) {
            try {
                // The holder returns a plain Object. A value of another type makes the cast throw,
                // which the catch absorbs, so mImages stays null and becomes an empty list below.
                Object data = WeakDataHolder.getInstance().getData("preview_image");
                if (data != null) {
                    mImages = (ArrayList<PreviewImage>) data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mViewPager = findViewById(R.id.image_preview_pager);
        mTvIndex = findViewById(R.id.image_preview_index);
        mTvSave = findViewById(R.id.image_preview_save);
        mTvShare = findViewById(R.id.image_preview_share);
        mTvOpen = findViewById(R.id.image_preview_open);
        mTvDelete = findViewById(R.id.image_preview_delete);

        mAdapter = new ImagePreviewAdapter(mImages);
        mAdapter.setPageAction(this);
        mViewPager.setAdapter(mAdapter);
        // Each swipe moves the cursor and refreshes the index text and buttons for the new page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                refreshActions();
            }
        });
        // An index outside the list, for example 5 with three images, resets to 0. With an empty
        // list it also becomes 0, and current() then returns null.
        if (mIndex < 0 || mIndex >= mImages.size()) {
            mIndex = 0;
        }
        mViewPager.setCurrentItem(mIndex, false);

        // Records the download log first, then saves the original.
        mTvSave.setOnClickListener(v -> {
            PreviewImage image = current();
            if (image != null) {
                mPresenter.addAttachmentDownloadLog(mProjectId, image, mWorkSheetId);
                mPresenter.saveImageToLocal(image.getOrigin(), null);
            }
        });
        mTvShare.setOnClickListener(v -> mPresenter.shareImage(current()));
        mTvOpen.setOnClickListener(v -> {
            PreviewImage image = current();
            if (image != null) {
                mPresenter.openImage(image.getOrigin(), null);
            }
        });
        mTvDelete.setOnClickListener(v -> deleteCurrent());
        // Sets the index text and buttons for the starting page before any swipe happens.
        refreshActions();
    }

    @Override
    protected void initData() {
        PreviewImage image = current();
        // The preview log is sent only for the starting image, and only for non-H5 previews.
        if (!isH5JsPreview && image != null) {
            mPresenter.addAttachmentUploadPreviewLog(mProjectId, image, mWorkSheetId);
        }
        if (!TextUtils.isEmpty(mProjectId)) {
            mPresenter.checkProjectEanbledWaterMark(mProjectId);
        }
        // Checks the whole list, not only the visible image.
        mPresenter.checkDownloadRecord(mImages);
    }

    /**
     * Returns null for an empty list or an out-of-range index, so every caller checks for null.
     */
    private PreviewImage current() {
        if (mImages == null || mIndex < 0 || mIndex >= mImages.size()) {
            return null;
        }
        return mImages.get(mIndex);
    }

    /**
     * Download is allowed unless the caller forbade it, and only for local files or for images
     * whose canDownloadReally is true.
     */
    private boolean canDownload(PreviewImage image) {
        return !mCanNotDownload && image != null && (image.isLocalFile() || image.canDownloadReally());
    }

    private boolean canDelete(PreviewImage image) {
        return mHasDeleteWorkSheetPermission && image != null && image.isAllowDelete();
    }

    /**
     * The index text is one-based: mIndex 1 of 5 shows "2/5", and an empty list shows nothing.
     * Save appears only for downloadable images that are not local files, while share and open
     * appear whenever download is allowed. A local file therefore gets share and open but no save.
     */
    private void refreshActions() {
        PreviewImage image = current();
        mTvIndex.setText(mImages.isEmpty() ? "" : (mIndex + 1) + "/" + mImages.size());
        boolean download = canDownload(image);
        mTvSave.setVisibility(download && image != null && !image.isLocalFile() ? View.VISIBLE : View.GONE);
        mTvShare.setVisibility(download ? View.VISIBLE : View.GONE);
        mTvOpen.setVisibility(download ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(canDelete(image) ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the current picture from the worksheet field's file list (matched by file id, else by
     * url) and tells the field.
     */
    @SuppressWarnings("unchecked")
    private void deleteCurrent() {
        PreviewImage image = current();
        // Checked again here, in addition to the button's visibility, so the action cannot run for
        // an image that does not allow deletion.
        if (!canDelete(image)) {
            return;
        }
        try {
            // The field's full file list is shared through WeakDataHolder. A value of the wrong
            // type throws, and the catch below handles it.
            ArrayList<AttachmentUploadInfo> all = (ArrayList<AttachmentUploadInfo>) WeakDataHolder.getInstance().getData("preview_all_files");
            AttachmentUploadInfo deleted = null;
            if (all != null) {
                for (AttachmentUploadInfo info : all) {
                    // Ids match only when the image has a non-empty file id, so two empty ids
                    // never count as the same file. The url match compares the origin, or else the
                    // local path, against originalFileFullPath.
                    boolean sameId = !TextUtils.isEmpty(image.getFileId()) && TextUtils.equals(image.getFileId(), info.getFileId());
                    boolean sameUrl = (!TextUtils.isEmpty(image.getOrigin()) && TextUtils.equals(image.getOrigin(), info.originalFileFullPath))
                            || (image.getFilePath() != null && TextUtils.equals(image.getFilePath(), info.originalFileFullPath));
                    if (sameId || sameUrl) {
                        deleted = info;
                        break;
                    }
                }
                if (deleted != null) {
                    all.remove(deleted);
                }
                // The list is written back even when nothing matched.
                WeakDataHolder.getInstance().saveData("preview_all_files", all);
            }
            // Posted even when there is no list or no match, in which case deleted is null.
            MDEventBus.getBus().post(new EventUpdateWorkSheetImagePreviewDelete(mEventBusId, deleted));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the screen closes even after an exception.
        finishView();
    }

    // ImagePreviewAdapter.OnPageAction

    @Override
    public void onClick(int position) {
        // A single tap on a page closes the preview.
        finishView();
    }

    @Override
    public void onLongClick(int position) {
        // Acts on the visible image from current(), not on the position passed in.
        final PreviewImage image = current();
        if (!canDownload(image)) {
            return;
        }
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.image_preview_save));
        items.add(getString(R.string.share));
        items.add(getString(R.string.image_preview_edit));
        new DialogBuilder(this)
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // The which index follows the order of items: 0 is save, 1 is share, anything
                    // else is edit. Inserting an item means renumbering these branches.
                    if (which == 0) {
                        mPresenter.saveImageToLocal(image.getOrigin(), null);
                    } else if (which == 1) {
                        mPresenter.shareImage(image);
                    } else {
                        mPresenter.saveImageToLocalAndEdit(image.getOrigin(), null);
                    }
                })
                .show();
    }

    @Override
    public void onLoadStatusUpdate(int position) {
        // Buttons reflect only current(), so load updates from other pages are ignored.
        if (position == mIndex) {
            refreshActions();
        }
    }

    @Override
    public void onVideoPlayClick(int position) {
        // Uses the tapped position. A local file plays from its file path; any other image plays
        // from its origin url.
        PreviewImage image = mImages.get(position);
        String url = image.isLocalFile() ? image.getFilePath() : image.getOrigin();
        Bundler.videoPlayerActivity(url, image.getVideo_pic()).start(this);
    }

    // IImagePreviewView

    @Override
    public void imageSaved(String filePath) {
        PreviewImage image = current();
        if (image != null) {
            // Marks whichever image is current when the save finishes, then shows the saved path.
            image.setHasDownload(true);
        }
        showMsg(getString(R.string.image_preview_saved, filePath));
    }

    @Override
    public void imageDownloadFailed() {
        showMsg(R.string.image_preview_download_failed);
    }

    @Override
    public void openImageFile(String filePath, String mimeType) {
        try {
            Uri uri = FileUtil.getUriFromFile(this, new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "image/*" : mimeType);
            // Lets the receiving app read the content Uri from FileUtil. If no app can handle the
            // intent, the exception is caught and a message is shown.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(R.string.image_preview_no_app);
        }
    }

    @Override
    public void editImage(String filePath) {
        Bundler.iMGEditActivity(Uri.fromFile(new File(filePath)), filePath, current(), mTypeFrom).start(this);
    }

    @Override
    public void openNormalImageShareView(PreviewImage previewImage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String path = previewImage.getFilePath();
        // An existing local file is shared as an image stream. Otherwise the origin url is shared
        // as plain text.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getUriFromFile(this, new File(path)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, previewImage.getOrigin());
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void openKnowledgeImageShareView(Node node, PreviewImage previewImage) {
        openNormalImageShareView(previewImage);
    }

    @Override
    public void refreshDownloadState() {
        refreshActions();
    }

    @Override
    public void editFileNameSuccess(String newFileName, String fileExtension, boolean needNotify) {
        PreviewImage image = current();
        if (image != null) {
            // The extension is appended exactly as given, with no separator added.
            image.setName(newFileName + (TextUtils.isEmpty(fileExtension) ? "" : fileExtension));
        }
    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
        PreviewImage image = current();
        // && binds tighter than ||, so the watermark shows when the company enables it or when the
        // current image asks for it through isShowWater.
        if (company != null && company.enabled_watermark || (image != null && image.isShowWater())) {
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter before the base class tears the activity down.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }
}
