/*
 * Previews a file node. Picture mode pages through a list of image nodes with zoomable images.
 * Otherwise it shows a card for a single file, which it downloads and then opens. After injection,
 * initData asks the presenter for the locally downloaded list, and the presenter answers through
 * loadDownloadedData, which builds the screen and sets currentNode and mDownloadInfo through
 * initDownloadedInfo. The download, star, share and continue clicks all act on currentNode, so
 * they depend on that callback having run. Downloads either go to a background service (download)
 * or stream in place with a progress bar (downloadForPreview), and star results return through
 * OnStarOptionSuccess.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigfat.numberprogressbar.NumberProgressBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.IFilePreviewView;
import com.lorbedor.presentation.util.imageloader.ImageLoadCallback;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.share.ShareDialog;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.Subscriber;
import rx.functions.Action1;

@RequireBundler
public class FilePreviewActivity extends BaseActivityV2 implements IFilePreviewView {

    @BindView(R.id.vp_pic)
    ViewPager mVpPic;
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
     * Image nodes shown in picture mode; when isPic is false this may be null.
     */
    @Arg
    @State
    @Required(false)
    ArrayList<Node> picNodeList;
    /**
     * Picks the starting page by node_id; page changes overwrite it with the node now shown.
     */
    @Arg
    @State
    @Required(false)
    Node selectedNode;
    /**
     * The single node shown when isPic is false.
     */
    @Arg
    @State
    @Required(false)
    Node noPicNode;
    /**
     * Chooses the mode; it controls the pager or file card, the white or grey icons, and whether a
     * finished download is opened at once.
     */
    @Arg
    @State
    @Required(false)
    boolean isPic;

    @Inject
    IFilePreviewPresenter mPresenter;

    /**
     * Index into picNodeList of the page shown; the page listener and initDownloadedInfo keep it
     * in step.
     */
    private int currentIndex;
    /**
     * Record for the current node. It is taken from the presenter's downloaded list when a
     * matching id is found, otherwise built from the node; downloadForPreview fills in its finish
     * fields.
     */
    private DownloadInfo mDownloadInfo;
    private Node currentNode;
    /**
     * True when the current node appears in the downloaded list or a preview download has
     * completed; it switches the download button to an open action.
     */
    private boolean hasDownloaded;
    /**
     * 1024 * 1024 = 1,048,576, compared with the node's size. A non-picture node of size 2,000,000
     * gets the continue panel, while one of 500,000 is downloaded straight away.
     */
    public static final int FILE_MAX_SIZE = 1024 * 1024;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_preview;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter first; Bundler.inject then fills the @Arg fields, so both are
        // set before any other hook reads them.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns the injected field, so it is null if called before initInjector.
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Continue button of the large-file panel: it streams the file here only when the node
        // allows downloading, else it shows a toast.
        RxViewUtil.clicks(mTvPreviewContinue).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!currentNode.can_download) {
                    util().toastor().showToast(R.string.no_permission);
                } else {
                    downloadForPreview();
                }
            }
        });

        // The same button downloads or opens. When already downloaded it opens the stored path,
        // and does nothing if that path is empty. Otherwise it queues the file with the service
        // through download().
        RxViewUtil.clicks(mLlDownload).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!currentNode.can_download) {
                    util().toastor().showToast(getString(R.string.no_permission));
                } else {
                    if (hasDownloaded) {
                        if (!TextUtils.isEmpty(mDownloadInfo.filePath)) {
                            AppOpenUtil.openFile(FilePreviewActivity.this, mDownloadInfo.filePath);
                        }
                    } else {
                        util().toastor().showToast(getString(R.string.added_download_list));
                        download();
                    }
                }
            }
        });

        // Requests the opposite of the current flag; labels change only when the presenter calls
        // OnStarOptionSuccess.
        RxViewUtil.clicks(mLlStar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.starFile(currentNode.node_id, !currentNode.star);
            }
        });

        RxViewUtil.clicks(mLlShare).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showShareDialog(currentNode);
            }
        });
    }

    /**
     * Streams the current file inside the activity and shows progress. Nothing starts while the
     * record's loadStatus is STATE_RUNNING, so a repeated tap does not begin a second transfer,
     * though the toast still shows.
     */
    private void downloadForPreview() {
        util().toastor().showToast(R.string.file_preview_loading);
        if (mDownloadInfo.loadStatus != DownloadUploadService.STATE_RUNNING) {
            mNpbFilePreview.setVisibility(View.VISIBLE);
            // This value is replaced inside the try; the early return on failure means build()
            // never runs on it.
            DownloadTaskModel.Builder builder = new DownloadTaskModel.Builder();
            try {
                // If getDownloadDir throws, no download is started.
                builder = new DownloadTaskModel.Builder().url(mDownloadInfo.url)
                        .fileSize(mDownloadInfo.fileLength)
                        .filePath(FileUtils.getDownloadDir() + "/" + mDownloadInfo.name)
                        .overwriteFile(true);
            } catch (IOException e) {
                e.printStackTrace();
                mNpbFilePreview.setVisibility(View.GONE);
                util().toastor().showToast(R.string.load_failed);
                return;
            }
            // The callbacks below change views, so they rely on the schedulers that
            // applyAsySchedulers applies to this stream.
            util().downloadInteractor().download(builder.build()).compose(RxUtil.<DownloadTaskModel>applyAsySchedulers()).subscribe(new Subscriber<DownloadTaskModel>() {
                @Override
                public void onCompleted() {
                    // The flag is set before the path is computed and reset if that lookup fails,
                    // so the button never reports open with no path.
                    hasDownloaded = true;
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    mDownloadInfo.finishTime = DateUtil.getStr(curDate);
                    mDownloadInfo.finished = true;
                    mDownloadInfo.checked = false;
                    mDownloadInfo.loadStatus = DownloadUploadService.STATE_FINISHED;
                    try {
                        // Rebuilt with the same expression as the target path, so the opener finds
                        // the file just written.
                        mDownloadInfo.filePath = FileUtils.getDownloadDir() + "/" + mDownloadInfo.name;
                    } catch (IOException e) {
                        e.printStackTrace();
                        hasDownloaded = false;
                        mNpbFilePreview.setVisibility(View.GONE);
                        util().toastor().showToast(R.string.load_failed);
                        return;
                    }
                    // The record is added only when the list does not already contain it, then the
                    // whole list is handed back to be saved. The adapter shares this list, so
                    // pages built later see the record.
                    if (!mPresenter.getLocalDownloadedInfos().contains(mDownloadInfo)) {
                        mPresenter.getLocalDownloadedInfos().add(mDownloadInfo);
                        mPresenter.updateDownloadedInfoList(mPresenter.getLocalDownloadedInfos());
                    }
                    onDownloadFinish();
                }

                @Override
                public void onError(Throwable e) {
                    // A failure offers a retry dialog. Positive runs the whole download again, and
                    // negative closes the activity; each new failure asks again.
                    DialogUtil.showSimpleDialog(FilePreviewActivity.this, null, getString(R.string.file_preview_loading_fail_retry), new MaterialDialog.ButtonCallback() {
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
                public void onNext(DownloadTaskModel download) {
                    // Float math avoids integer division rounding to 0. For 512 of 2048: 0.25 *
                    // 100 = 25. A length of 0 yields Infinity or NaN, which the cast turns into
                    // Integer.MAX_VALUE or 0.
                    int currentProgress = (int) ((download.getTaskStatus().progress * 1.0f / (download.getTaskStatus().length * 1.0f)) * 100);
                    mNpbFilePreview.setProgress(currentProgress);
                }
            });
        }
    }

    //判断是否只能在wifi下下载附件
    private boolean checkNet() {
        // Returns false only when the wifi-only preference is on (it defaults to false) and no
        // wifi connection is active.
        boolean onlyWifi = util().preferenceManager().get("knowledge_center_only_wifi", false);
        boolean wifiConnected = NetworkUtil.isActiveWifiConnected(this);
        return !onlyWifi || wifiConnected;
    }

    /**
     * Only starts the load; the screen is built when the presenter calls loadDownloadedData.
     */
    @Override
    protected void initData() {
        //加载已下载的文件列表
        mPresenter.getDownloadedInfoList();
    }

    /**
     * Hands the file to the download service, subject to the wifi rule. The service runs outside
     * this flow, so hasDownloaded is not set here.
     */
    private void download() {
        if (!checkNet()) {
            util().toastor().showToast(getString(R.string.transform_only_on_wifi));
        } else {
            // After initDownloadedInfo, picNodeList.get(currentIndex) is the same node as
            // currentNode in picture mode.
            DownloadInfo downloadInfo = getDownloadInfo(isPic ? picNodeList.get(currentIndex) : noPicNode);
            ArrayList<DownloadInfo> infos = new ArrayList<>();
            infos.add(downloadInfo);
            // The service takes a list, so the single record is wrapped in one.
            Bundler.downloadUploadService().toDownloadInfos(infos).start(this);
        }
    }

    /**
     * Shared with the adapter to build a record from a node. position is copied only when
     * non-empty, so an empty value leaves whatever the constructor set.
     */
    public static DownloadInfo getDownloadInfo(@NonNull Node node) {
        DownloadInfo downloadInfo = new DownloadInfo(node);
        downloadInfo.isFolder = node.type == Node.TYPE_FOLDER;
        if (!TextUtils.isEmpty(node.position)) {
            downloadInfo.position = node.position;
        }
        return downloadInfo;
    }

    @Override
    public void showShareDialog(final Node node) {
        // Shares the given node's name and share_url with a fixed icon; it works on the argument,
        // not on currentNode.
        ShareUtil.Builder builder = new ShareUtil.Builder(this)
                .mText(node.node_name)
                .mUrl(node.share_url)
                .mImageId(R.drawable.icon_share_knowledge);
        ShareDialog shareDialog = new ShareDialog(this, builder.build());
        shareDialog.show();
    }

    /**
     * Presenter callback once the downloaded list is loaded. It must run before any click handler,
     * because it is where currentNode is first set.
     */
    @Override
    public void loadDownloadedData() {
        setTitle(R.string.file_preview);
        // Runs first so currentIndex is resolved from selectedNode before the pager is positioned
        // on it.
        initDownloadedInfo();
        if (isPic) {
            mVpPic.setVisibility(View.VISIBLE);
            mRlPreviewFile.setVisibility(View.GONE);
            // The adapter receives the presenter's list object itself, not a copy.
            FilePreviewAdapter filePreviewAdapter = new FilePreviewAdapter(this, picNodeList, mPresenter.getLocalDownloadedInfos());
            mVpPic.setAdapter(filePreviewAdapter);
            mVpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeping selectedNode equal to the shown page makes initDownloadedInfo's id
                    // search land on this same index.
                    currentIndex = position;
                    currentNode = picNodeList.get(position);
                    selectedNode = currentNode;
                    initDownloadedInfo();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mVpPic.setCurrentItem(currentIndex);
        } else {
            mVpPic.setVisibility(View.GONE);
            mRlPreviewFile.setVisibility(View.VISIBLE);
            // The file card uses a grey bar with grey icons and text, in contrast to the white
            // icons of picture mode.
            mLlBottom.setBackgroundColor(getResources().getColor(R.color.gray));
            mIvDownload.setImageResource(R.drawable.download_grey);
            mTvDownload.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mIvStar.setImageResource(R.drawable.star_grey);
            mTvStar.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mIvShare.setImageResource(R.drawable.share_grey);
            mTvShare.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mIvFileType.setImageResource(FileUtils.getFileTypeImgRes(noPicNode.node_name, true));
            mTvFileName.setText(noPicNode.node_name);
            mTvFileSize.setText(getString(R.string.file_size) + ":" + " " + FileUtils.getFormatSize(noPicNode.size));

            // There are three outcomes. Already downloaded: open at once. Larger than
            // FILE_MAX_SIZE: show the continue panel. Otherwise: queue with the service.
            // currentNode is noPicNode here.
            if (hasDownloaded) {
                onDownloadFinish();
            } else if (currentNode.size > FILE_MAX_SIZE) {
                mLlPreviewLarge.setVisibility(View.VISIBLE);
            } else {
                download();
            }
        }
        // Runs last because it reads currentNode, which initDownloadedInfo has just set.
        initStar();
    }

    @Override
    public void updateDbFinish() {

    }

    /**
     * Resolves currentNode, mDownloadInfo and hasDownloaded, and sets the download button to
     * match.
     */
    private void initDownloadedInfo() {
        // Reset first, so a node missing from the list shows the download state.
        hasDownloaded = false;
        if (isPic) {
            //获取currentIndex
            for (int i = 0; i < picNodeList.size(); i++) {
                // Scans the whole list; with duplicate ids the last match wins, and with no match
                // currentIndex stays as it was.
                if (picNodeList.get(i).node_id.equals(selectedNode.node_id)) {
                    currentIndex = i;
                }
            }
            currentNode = picNodeList.get(currentIndex);
        } else {
            currentNode = noPicNode;
        }

        //检查是否已下载
        for (DownloadInfo downloadInfo : mPresenter.getLocalDownloadedInfos()) {
            // Matched by id; with several matching records, the last one is kept.
            if (downloadInfo.id.equals(currentNode.node_id)) {
                mDownloadInfo = downloadInfo;
                hasDownloaded = true;
            }
        }
        if (mDownloadInfo == null) {//如果没有已下载的文件相关信息，则主动获取
            mDownloadInfo = getDownloadInfo(currentNode);
        }

        //设置文件下载状态的相关显示
        if (hasDownloaded) {
            mTvDownload.setText(R.string.open);
            // The open icon follows the presenter's getIsPic, while the download icon below
            // follows the local isPic field.
            mIvDownload.setImageResource(mPresenter.getIsPic() ? R.drawable.preview_open_white : R.drawable.preview_open_grey);
        } else {
            mTvDownload.setText(R.string.download);
            mIvDownload.setImageResource(isPic ? R.drawable.download_white : R.drawable.download_grey);
        }
    }

    /**
     * Reached from a finished preview download, from a non-picture load that is already
     * downloaded, and from the adapter for the current page. Only non-picture mode opens the file
     * here; picture mode just relabels the button.
     */
    private void onDownloadFinish() {
        mNpbFilePreview.setVisibility(View.GONE);
        mLlPreviewLarge.setVisibility(View.GONE);
        mTvDownload.setText(R.string.open);
        mIvDownload.setImageResource(mPresenter.getIsPic() ? R.drawable.preview_open_white : R.drawable.preview_open_grey);
        if (!isPic) {
            AppOpenUtil.openFile(this, mDownloadInfo.filePath);
        }
    }

    /**
     * Presenter callback. true gives the unstar label and selected icon; false gives the white
     * icon in picture mode, grey otherwise. Storing the flag makes the next click request the
     * opposite again.
     */
    @Override
    public void OnStarOptionSuccess(boolean star) {
        mTvStar.setText(star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(star ? R.drawable.star_selected : isPic ? R.drawable.star_white : R.drawable.star_grey);
        currentNode.star = star;
    }

    private void initStar() {
        // Same mapping as OnStarOptionSuccess, taken from the node's stored flag.
        mTvStar.setText(currentNode.star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(currentNode.star ? R.drawable.star_selected : isPic ? R.drawable.star_white : R.drawable.star_grey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selected item to the instrumentation agent before the normal handling.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_file_preview_detail:
                // Opens the detail screen for the node shown now; the result always falls through
                // to the superclass.
                Bundler.nodeDetailActivity(currentNode.node_id).start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Adapter
    class FilePreviewAdapter extends PagerAdapter {

        /**
         * A copy of the node list, so the page count does not follow later changes to the list
         * passed in.
         */
        private List<Node> mNodeList = new ArrayList<>();
        private Set<SubsamplingScaleImageView> mLargeImageViews = new HashSet<>();
        /**
         * Views cached by position and reused when a page is built again; entries are never
         * removed, so each visited page keeps its view.
         */
        private Map<Integer, View> mIntegerViewMap = new HashMap<>();
        /**
         * Replaced in the constructor by the presenter's list object, so records added after
         * construction are visible.
         */
        private List<DownloadInfo> mDownloadInfos = new ArrayList<>();
        private Context mContext;

        public FilePreviewAdapter(Context context, List<Node> list, List<DownloadInfo> downloadInfos) {
            mNodeList.clear();
            mNodeList.addAll(list);
            mContext = context;
            mDownloadInfos = downloadInfos;
        }

        @Override
        public int getCount() {
            return mNodeList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Node fileNode = mNodeList.get(position);
            // A cached view is reused, so its image view and button are reloaded below rather than
            // inflated again.
            View view = mIntegerViewMap.get(position);
            if (null == view) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_file_preview_pic, container, false);
                mIntegerViewMap.put(position, view);
            }

            final SubsamplingScaleImageView largeImageView = (SubsamplingScaleImageView) view.findViewById(R.id.pv_pic);
            final TextView tvOriginImg = (TextView) view.findViewById(R.id.tv_origin_img);
            final MaterialProgressBar pvImg = (MaterialProgressBar) view.findViewById(R.id.pv_img);
            mLargeImageViews.add(largeImageView);
            // The label shows the full file's size, for example "(1.2 MB)" in whatever form
            // getFormatSize gives.
            tvOriginImg.setText(getString(R.string.view_origin_img) + "(" + FileUtils.getFormatSize(fileNode.size) + ")");

            // These lines compute per-page state; only the current page updates the activity's
            // bottom bar.
            boolean pageDownloaded = false;
            // Starts from a record built from the node and swaps in the stored record with the
            // same id, if there is one.
            DownloadInfo pageInfo = getDownloadInfo(mNodeList.get(position));
            for (DownloadInfo downloadInfo : mDownloadInfos) {
                if (pageInfo.id.equals(downloadInfo.id)) {
                    pageInfo = downloadInfo;
                    pageDownloaded = true;
                }
            }
            String imgUrl;
            if (pageDownloaded) {
                tvOriginImg.setVisibility(View.GONE);
                // Neighbouring pages are built too, so only the shown page may change the shared
                // bottom bar.
                if (position == currentIndex) {
                    onDownloadFinish();
                }
                // A downloaded page loads the node's full file_path, with no thumbnail or origin
                // button.
                imgUrl = fileNode.file_path;
            } else {
                if (position == currentIndex) {
                    mTvDownload.setText(R.string.download);
                    mIvDownload.setImageResource(isPic ? R.drawable.download_white : R.drawable.download_grey);
                }
                // isViewOrigin is stored on the node by the origin click, so a rebuilt page keeps
                // showing the full image.
                if (fileNode.isViewOrigin) {
                    imgUrl = fileNode.file_path;
                    tvOriginImg.setVisibility(View.GONE);
                } else {
                    imgUrl = fileNode.thumbnail;
                    // Anything from "?imageView" onward is cut off before the fixed suffix is
                    // added. For example "a.png?imageViewX" becomes "a.png" plus the suffix;
                    // without that marker, the whole string is kept.
                    int index = imgUrl.indexOf("?imageView");
                    if (index >= 0) {
                        imgUrl = imgUrl.substring(0, index);
                    }
                    imgUrl = imgUrl + "?imageView2/2/w/600/h/600";
                    tvOriginImg.setVisibility(View.VISIBLE);
                }
            }
            // Final copy so the callback can read the per-page result.
            final boolean pageIsDownloaded = pageDownloaded;
            // Both outcomes hide the spinner; failure also shows a toast.
            ImageLoader.displayBigImage(imgUrl, largeImageView, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    pvImg.setVisibility(View.GONE);
                    // After a successful thumbnail load, the origin button is made visible.
                    if (!pageIsDownloaded && !fileNode.isViewOrigin) {
                        tvOriginImg.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed() {
                    pvImg.setVisibility(View.GONE);
                    util().toastor().showToast(R.string.load_failed);
                }
            });

            // Loads the full image into the same view in place of the thumbnail.
            RxViewUtil.clicks(tvOriginImg).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    tvOriginImg.setVisibility(View.GONE);
                    // Set before loading so a page rebuilt later loads the full file directly.
                    fileNode.isViewOrigin = true;
                    ImageLoader.displayBigImage(fileNode.file_path, largeImageView, new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            pvImg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed() {
                            // On failure the button is shown again so the user can retry.
                            tvOriginImg.setVisibility(View.VISIBLE);
                            pvImg.setVisibility(View.GONE);
                            util().toastor().showToast(R.string.load_failed);
                        }
                    });
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for this position; it stays in the map for reuse.
            container.removeView(mIntegerViewMap.get(position));
        }
    }

}
