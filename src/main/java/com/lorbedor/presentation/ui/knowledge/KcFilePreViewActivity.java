/*
 * Shows one knowledge file node, downloads it into the download directory and opens it in an
 * external app. A bottom bar offers download or open, star and share. After injection, initData
 * asks the presenter for the saved downloaded list, and loadDownloadedData then fills the screen:
 * a node already in that list goes straight to onDownloadFinish, a node of at most FILE_MAX_SIZE
 * bytes downloads automatically, and a larger one waits for the continue button. mDownloadInfo and
 * hasDownloaded are the shared state. Both download paths add the finished record to the
 * presenter's list and persist it.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigfat.numberprogressbar.NumberProgressBar;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.KcPreviewChangedEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.IKcFilePreviewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.share.ShareDialog;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscriber;
import rx.functions.Action1;

@RequireBundler
public class KcFilePreViewActivity extends BaseActivityV2 implements IKcFilePreviewView {
    /**
     * 1024 * 1024 = 1,048,576 bytes. loadDownloadedData compares against it with >, so a node of
     * exactly 1,048,576 bytes still downloads automatically.
     */
    public static final int FILE_MAX_SIZE = 1024 * 1024;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.iv_star)
    ImageView mIvStar;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.npb_file_preview)
    NumberProgressBar mNpbFilePreview;
    @BindView(R.id.iv_file_type)
    ImageView mIvFileType;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_preview_continue)
    TextView mTvPreviewContinue;
    @BindView(R.id.ll_preview_large)
    LinearLayout mLlPreviewLarge;
    @BindView(R.id.rl_preview_file)
    RelativeLayout mRlPreviewFile;

    /**
     * Supplied by Bundler from the launch arguments and kept across state restore. It is not
     * marked required, but the click handlers, loadDownloadedData and the star and menu code all
     * read it without a null check, so the launcher must pass it.
     */
    @State
    @Arg
    @Required(false)
    Node noPicNode;
    /**
     * When true, initData hides the whole bottom bar, so download, star and share cannot be
     * reached from this screen.
     */
    @State
    @Arg
    @Required(false)
    boolean isFromLoadedList;

    /**
     * Injected in initInjector and returned from bindPresenter. Its getLocalDownloadedInfos list
     * decides which files count as downloaded.
     */
    @Inject
    IKcFilePreviewPresenter mPresenter;

    /**
     * Created lazily by initDownloadedInfo from noPicNode and replaced with a fresh record by
     * download. Both download completions change it in place before adding it to the presenter's
     * list.
     */
    private DownloadInfo mDownloadInfo;
    /**
     * Set from list membership in initDownloadedInfo, and set directly by downloadForPreview's
     * completion. It decides whether the download button opens the file or downloads it.
     */
    private boolean hasDownloaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_file_preview;
    }

    /**
     * mPresenter stays null until the Dagger injection runs. Bundler.inject then fills noPicNode
     * and isFromLoadedList from the intent arguments.
     */
    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /**
     * Wires four click streams. Each one reads noPicNode at click time, not at subscription time,
     * so it sees star changes made by OnStarOptionSuccess.
     */
    @Override
    protected void setView() {
        RxViewUtil.clicks(mTvPreviewContinue).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A node without download permission only gets a toast, and the download button
                // applies the same can_download check.
                if (!noPicNode.can_download) {
                    util().toastor().showToast(R.string.no_permission);
                } else {
                    downloadForPreview();
                }
            }
        });

        RxViewUtil.clicks(mLlDownload).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!noPicNode.can_download) {
                    util().toastor().showToast(getString(R.string.no_permission));
                } else {
                    // Once the file is recorded, the button opens the stored path instead of
                    // downloading again. An empty path makes the click do nothing.
                    if (hasDownloaded) {
                        if (!TextUtils.isEmpty(mDownloadInfo.filePath)) {
                            AppOpenUtil.openFile(KcFilePreViewActivity.this, mDownloadInfo.filePath);
                        }
                    } else {
                        util().toastor().showToast(getString(R.string.downloading));
                        download();
                    }
                }
            }
        });

        RxViewUtil.clicks(mLlStar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Requests the opposite of the current star state. noPicNode.star itself is
                // updated only in OnStarOptionSuccess.
                mPresenter.starFile(noPicNode.node_id, !noPicNode.star);
            }
        });

        RxViewUtil.clicks(mLlShare).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showShareDialog(noPicNode);
            }
        });

    }

    /**
     * The bar is hidden before the presenter request is made; the screen contents are filled
     * later, in loadDownloadedData.
     */
    @Override
    protected void initData() {
        if (isFromLoadedList) {
            mLlBottom.setVisibility(View.GONE);
        }
        mPresenter.getDownloadedInfoList();
    }

    /**
     * Downloads the node for the bottom download button, and for small files started automatically
     * by loadDownloadedData. Unlike downloadForPreview, it only relabels the button when done and
     * does not open the file. It replaces mDownloadInfo with a fresh record built from the node.
     */
    private void download() {
        // Blocked only when the wifi-only preference is on and wifi is not connected.
        if (!checkNet()) {
            util().toastor().showToast(getString(R.string.transform_only_on_wifi));
            return;
        }
        mDownloadInfo = getDownloadInfo(noPicNode);
        DownloadTaskModel.Builder builder = new DownloadTaskModel.Builder();
        // getDownloadDir can throw IOException, so the builder is replaced only when this chain
        // succeeds. On failure the button is re-enabled so the user can try again.
        try {
            builder = new DownloadTaskModel.Builder()
                    .url(mDownloadInfo.url)
                    .fileSize(mDownloadInfo.fileLength)
                    .filePath(FileUtil.getDownloadDir() + "/" + mDownloadInfo.name)
                    .overwriteFile(true);
        } catch (IOException e) {
            e.printStackTrace();
            util().toastor().showToast(getString(R.string.file_preview_loading_fail_retry));
            mLlDownload.setEnabled(true);
            return;
        }
        util().downloadInteractor()
                .download(builder.build())
                .compose(RxUtil.<DownloadTaskModel>applyAsySchedulers())
                .compose(this.<DownloadTaskModel>bindToDestroyEvent())
                .subscribe(new Subscriber<DownloadTaskModel>() {
                    @Override
                    public void onCompleted() {
                        // Marks the record finished, with a timestamp string from DateUtil, and
                        // resets checked before the record is stored.
                        Date curDate = new Date(System.currentTimeMillis());
                        mDownloadInfo.finishTime = DateUtil.getStr(curDate);
                        mDownloadInfo.finished = true;
                        mDownloadInfo.checked = false;
                        mDownloadInfo.loadStatus = DownloadUploadService.STATE_FINISHED;
                        try {
                            mDownloadInfo.filePath = FileUtil.getDownloadDir() + "/" + mDownloadInfo.name;
                        } catch (IOException e) {
                            e.printStackTrace();
                            util().toastor().showToast(getString(R.string.file_preview_loading_fail_retry));
                            mLlDownload.setEnabled(true);
                            return;
                        }
                        // contains relies on DownloadInfo's equality, so a record equal to one
                        // already saved is not added twice. The list is persisted only when it
                        // grew.
                        if (!mPresenter.getLocalDownloadedInfos().contains(mDownloadInfo)) {
                            mPresenter.getLocalDownloadedInfos().add(mDownloadInfo);
                            mPresenter.updateDownloadedInfoList(mPresenter.getLocalDownloadedInfos());
                        }
                        // Recomputes hasDownloaded from the list. After the add above, that
                        // switches the button to the open label and icon.
                        initDownloadedInfo();
                        mLlDownload.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        util().toastor().showToast(getString(R.string.file_preview_loading_fail_retry));
                        mLlDownload.setEnabled(true);
                    }

                    @Override
                    public void onNext(DownloadTaskModel model) {
                        // Computes the percentage in float. For example, progress 262,144 of
                        // length 1,048,576 gives 0.25 × 100 = 25. A zero length makes the division
                        // NaN or infinite, which the int cast turns into 0 or Integer.MAX_VALUE.
                        int percent =  (int) ((model.getTaskStatus().progress * 1.0f / (model.getTaskStatus().length * 1.0f)) * 100);
                        mNpbFilePreview.setProgress(percent);
                    }
                });
    }

    /**
     * Builds the record that is compared against the presenter's list. isFolder is true only for
     * TYPE_FOLDER, and position is copied only when non-empty; otherwise the constructor's value
     * stays.
     */
    public static DownloadInfo getDownloadInfo(@NonNull Node node) {
        DownloadInfo downloadInfo = new DownloadInfo(node);
        downloadInfo.isFolder = node.type == Node.TYPE_FOLDER;
        if (!TextUtils.isEmpty(node.position)) {
            downloadInfo.position = node.position;
        }
        return downloadInfo;
    }

    /**
     * This screen takes no action when the presenter reports that the database update finished.
     */
    @Override
    public void updateDbFinish() {

    }

    /**
     * View callback that fills the screen. initDownloadedInfo must run first, because the branch
     * below reads hasDownloaded and onDownloadFinish reads mDownloadInfo.
     */
    @Override
    public void loadDownloadedData() {
        setTitle(R.string.file_preview);

        initDownloadedInfo();

        mRlPreviewFile.setVisibility(View.VISIBLE);
        mLlBottom.setBackgroundColor(getResources().getColor(R.color.gray));
        // Overwrites the open icon that initDownloadedInfo may have set; onDownloadFinish sets it
        // again when the file is already recorded.
        mIvDownload.setImageResource(R.drawable.download_grey);
        mTvDownload.setTextColor(getResources().getColor(android.R.color.darker_gray));
        mIvStar.setImageResource(R.drawable.star_grey);
        mTvStar.setTextColor(getResources().getColor(android.R.color.darker_gray));
        mIvShare.setImageResource(R.drawable.share_grey);
        mTvShare.setTextColor(getResources().getColor(android.R.color.darker_gray));
        mIvFileType.setImageResource(FileUtil.getFileTypeImgRes(noPicNode.node_name, true));
        mTvFileName.setText(noPicNode.node_name);
        mTvFileSize.setText(getString(R.string.file_size) + ": " + FileUtil.getFormatSize(noPicNode.size));
        //没有下载过，判断是否大于1M
        if (hasDownloaded) {
            onDownloadFinish();
        } else {
            // A size of 2,000,000 bytes exceeds 1,048,576, so the large-file panel appears and the
            // screen waits for the continue button. A size of 500,000 bytes downloads at once.
            if (noPicNode.size > FILE_MAX_SIZE) {
                mLlPreviewLarge.setVisibility(View.VISIBLE);
            } else {
                // Disabled so a tap cannot start a second download of the same file. download
                // re-enables it on completion, on error and when the directory lookup fails.
                mLlDownload.setEnabled(false);
                download();
            }
        }

        // The star state is drawn from noPicNode whichever branch ran.
        initStar();
    }

    //先下载
    private void downloadForPreview() {
        // Fetches the file for the continue button and opens it when done. A failure offers a
        // retry dialog whose negative button closes the screen. It reuses mDownloadInfo, so it
        // depends on loadDownloadedData having created it.
        util().toastor().showToast(R.string.file_preview_loading);
        // The loading toast has already shown even when the call returns here because the record
        // is marked running.
        if (mDownloadInfo.loadStatus == DownloadUploadService.STATE_RUNNING) {
            return;
        }
        mNpbFilePreview.setVisibility(View.VISIBLE);
        DownloadTaskModel.Builder builder = new DownloadTaskModel.Builder();
        try {
            builder = new DownloadTaskModel.Builder()
                    .url(mDownloadInfo.url)
                    .fileSize(mDownloadInfo.fileLength)
                    .filePath(FileUtil.getDownloadDir() + "/" + mDownloadInfo.name)
                    .overwriteFile(true);
        } catch (IOException e) {
            e.printStackTrace();
            mNpbFilePreview.setVisibility(View.GONE);
            util().toastor().showToast(getString(R.string.file_preview_loading_fail_retry));
            return;
        }
        util().downloadInteractor()
                .download(builder.build())
                .compose(RxUtil.<DownloadTaskModel>applyAsySchedulers())
                .compose(this.<DownloadTaskModel>bindToDestroyEvent())
                .subscribe(new Subscriber<DownloadTaskModel>() {
                    @Override
                    public void onCompleted() {
                        // Set before the path is resolved, and reset to false if the directory
                        // lookup fails.
                        hasDownloaded = true;
                        Date curDate = new Date(System.currentTimeMillis());
                        mDownloadInfo.finishTime = DateUtil.getStr(curDate);
                        mDownloadInfo.finished = true;
                        mDownloadInfo.checked = false;
                        mDownloadInfo.loadStatus = DownloadUploadService.STATE_FINISHED;
                        try {
                            mDownloadInfo.filePath = FileUtil.getDownloadDir() + "/" + mDownloadInfo.name;
                        } catch (IOException e) {
                            e.printStackTrace();
                            hasDownloaded = false;
                            mNpbFilePreview.setVisibility(View.GONE);
                            util().toastor().showToast(getString(R.string.file_preview_loading_fail_retry));
                            return;
                        }
                        if (!mPresenter.getLocalDownloadedInfos().contains(mDownloadInfo)) {
                            mPresenter.getLocalDownloadedInfos().add(mDownloadInfo);
                            mPresenter.updateDownloadedInfoList(mPresenter.getLocalDownloadedInfos());
                        }
                        // Hides the progress bar and the large-file panel, relabels the button and
                        // opens the file.
                        onDownloadFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The positive button runs this whole method again, and the progress bar
                        // stays visible in between.
                        DialogUtil.showSimpleDialog(KcFilePreViewActivity.this, null, getString(R.string.file_preview_loading_fail_retry), new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                downloadForPreview();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNext(DownloadTaskModel model) {
                        int percent =  (int) ((model.getTaskStatus().progress * 1.0f / (model.getTaskStatus().length * 1.0f)) * 100);
                        mNpbFilePreview.setProgress(percent);
                    }
                });
    }

    /**
     * Creates the record only when it is missing, so a record that download replaced is kept.
     * Membership in the presenter's list decides hasDownloaded and the button text. The
     * not-downloaded branch sets only the text and leaves the icon as it was.
     */
    private void initDownloadedInfo() {
        if (mDownloadInfo == null) {
            mDownloadInfo = getDownloadInfo(noPicNode);
        }
        hasDownloaded = mPresenter.getLocalDownloadedInfos().contains(mDownloadInfo);
        if (hasDownloaded) {
            mTvDownload.setText(R.string.open);
            mIvDownload.setImageResource(R.drawable.preview_open_grey);
        } else {
            mTvDownload.setText(R.string.download);
        }
    }

    /**
     * Returns false only when wifi-only is on and wifi is off. The preference defaults to false,
     * so with no saved setting any connection passes.
     */
    private boolean checkNet() {
        boolean onlyWifi = util().preferenceManager().get("knowledge_center_only_wifi", false);
        boolean wifiConnected = NetworkUtil.isActiveWifiConnected(this);
        if (!onlyWifi || wifiConnected) {
            return true;
        }
        return false;
    }

    @Override
    public void showShareDialog(Node node) {
        ShareUtil.Builder builder = new ShareUtil.Builder(this)
                .mText(node.node_name)
                .mUrl(node.share_url)
                .mImageId(R.drawable.icon_share_knowledge);
        new ShareDialog(this, builder.build()).show();
    }

    /**
     * Opens mDownloadInfo.filePath through AppOpenUtil after hiding the progress bar and the
     * large-file panel.
     */
    private void onDownloadFinish() {
        mNpbFilePreview.setVisibility(View.GONE);
        mLlPreviewLarge.setVisibility(View.GONE);

        mTvDownload.setText(R.string.open);
        mIvDownload.setImageResource(R.drawable.preview_open_grey);

        AppOpenUtil.openFile(this, mDownloadInfo.filePath);
    }

    /**
     * true shows the unstar label and the selected icon, because the button then offers the
     * opposite action. Updating noPicNode here keeps the next star click toggling correctly.
     */
    @Override
    public void OnStarOptionSuccess(boolean star) {
        mTvStar.setText(star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(star ? R.drawable.star_selected : R.drawable.star_grey);
        noPicNode.star = star;
    }

    /**
     * Uses the same mapping as OnStarOptionSuccess, drawn from the node without changing it.
     */
    private void initStar() {
        mTvStar.setText(noPicNode.star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(noPicNode.star ? R.drawable.star_selected : R.drawable.star_grey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to VdsAgent before handling it.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_file_preview_detail:
                // Opens the detail screen for the node's id. The result of super is returned for
                // every item.
                Bundler.nodeDetailActivity(noPicNode.node_id).start(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so listeners hear that the preview changed each time this
        // screen is destroyed.
        KcPreviewChangedEvent event = new KcPreviewChangedEvent();
        MDEventBus.getBus().post(event);
        super.onDestroy();
    }
}
