/*
 * Shows a swipeable pager of picture nodes, with a bottom bar to download or open, star and share
 * the picture on the visible page. Launch arguments supply the node list, the node to start on and
 * whether to hide the bar. setView wires the bar buttons, and initData asks the presenter for
 * local download records. The loadDownloadedData view callback then builds a DownloadInfo per
 * picture and the pager. The page listener, the button handlers and the adapter all read and write
 * currentIndex, currentNode and nodesDownloadInfo, so nodesDownloadInfo must be built before any
 * page is instantiated or a download button is pressed. Every destroy posts a
 * KcPreviewChangedEvent on the app event bus.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.KcPreviewChangedEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcPicPreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.IKcPicPreviewView;
import com.lorbedor.presentation.util.imageloader.ImageLoadCallback;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 知识文件夹图片空间预览
 */
@RequireBundler
public class KcPicPreviewActivity extends BaseActivityV2 implements IKcPicPreviewView {

    /**
     * Pictures in page order; nodesDownloadInfo holds one entry per element at the same index. It
     * is optional as an argument, but loadDownloadedData reads its size.
     */
    @State
    @Arg
    @Required(false)
    ArrayList<Node> picNodeList;

    /**
     * When true, initData hides the whole bottom bar.
     */
    @State
    @Arg
    @Required(false)
    boolean isFromLoadedList;

    /**
     * Node to open first; initDownloadedInfo matches its node_id against picNodeList to pick the
     * starting page.
     */
    @State
    @Arg
    @Required(false)
    Node selectedNode;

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

    @Inject
    IKcPicPreviewPresenter mPresenter;

    /**
     * Created on the first loadDownloadedData only; later calls reuse it and just move to
     * currentIndex.
     */
    private FilePreviewAdapter filePreviewAdapter;
    /**
     * Page shown and acted on by the bar buttons; it stays 0 when no node matches the starting
     * node.
     */
    private int currentIndex;
    private Node currentNode;
    /**
     * Same order and size as picNodeList. Entries whose id matches a locally stored record are
     * replaced by that record.
     */
    private List<DownloadInfo> nodesDownloadInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_pic_preview;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Fills the argument and state fields that setView and initData read later.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        RxViewUtil.clicks(mLlDownload).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The permission check applies only while the label reads Download, so a file
                // already marked finished can still be opened without can_download.
                if (!currentNode.can_download && TextUtils.equals(mTvDownload.getText(), getString(R.string.download))) {
                    util().toastor().showToast(getString(R.string.no_permission));
                } else {
                    // A finished record opens from its local path; an empty filePath makes the tap
                    // do nothing. Any other status starts a download.
                    if (nodesDownloadInfo.get(currentIndex).loadStatus == DownloadUploadService.STATE_FINISHED) {
                        if (!TextUtils.isEmpty(nodesDownloadInfo.get(currentIndex).filePath)) {
                            AppOpenUtil.openFile(KcPicPreviewActivity.this, nodesDownloadInfo.get(currentIndex).filePath);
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
                // Sends the flipped flag; the label, icon and currentNode.star change only in
                // OnStarOptionSuccess.
                mPresenter.starFile(currentNode.node_id, !currentNode.star);
            }
        });

        RxViewUtil.clicks(mLlShare).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showShareDialog(currentNode);
            }
        });
        // Handlers read currentNode only when tapped, so setting it after subscribing is enough;
        // initDownloadedInfo relies on it being set.
        currentNode = selectedNode;
    }

    @Override
    protected void initData() {
        if (isFromLoadedList) {
            mLlBottom.setVisibility(View.GONE);
        }
        // The pager is not built here; loadDownloadedData builds it from the presenter's local
        // records.
        mPresenter.getDownloadedInfoList();
    }

    @Override
    public void updateDbFinish() {
    }

    /**
     * Two passes: first a default DownloadInfo per node, with currentIndex set from node_id (the
     * last match wins), then any stored record with the same id replaces it. Example: ids a, b, c
     * and a stored finished record for b give [default a, stored b, default c]; starting on b sets
     * currentIndex 1 and the label Open.
     */
    private void initDownloadedInfo() {
        nodesDownloadInfo = new ArrayList<>();
        for (int i = 0; i < picNodeList.size(); i++) {
            if (picNodeList.get(i).node_id.equals(currentNode.node_id)) {
                currentIndex = i;
            }
            nodesDownloadInfo.add(i, KcFilePreViewActivity.getDownloadInfo(picNodeList.get(i)));
        }

        for (int j = 0; j < nodesDownloadInfo.size(); j++) {
            for (DownloadInfo downloadInfo : mPresenter.getLocalDownloadedInfos()) {
                if (TextUtils.equals(downloadInfo.id, nodesDownloadInfo.get(j).id)) {
                    // Remove then add at j replaces the entry in place, keeping size and order
                    // aligned with picNodeList.
                    nodesDownloadInfo.remove(j);
                    nodesDownloadInfo.add(j, downloadInfo);
                }
            }
        }
        // The not-finished branch changes only the label; the icon stays as it was.
        if (nodesDownloadInfo.get(currentIndex).loadStatus == DownloadUploadService.STATE_FINISHED) {
            mTvDownload.setText(R.string.open);
            mIvDownload.setImageResource(R.drawable.preview_open_white);
        } else {
            mTvDownload.setText(R.string.download);
        }
    }

    @Override
    public void showShareDialog(Node node) {
        ShareUtil.Builder builder = new ShareUtil.Builder(this)
                .mText(node.node_name)
                .mUrl(node.share_url)
                .mImageId(R.drawable.icon_share_knowledge);
        new ShareDialog(this, builder.build()).show();
    }

    @Override
    public void loadDownloadedData() {
        setTitle(R.string.file_preview);
        initDownloadedInfo();
        mVpPic.setVisibility(View.VISIBLE);
        // Adapter and listener are attached once, so repeated calls do not stack page listeners.
        if (filePreviewAdapter == null) {
            filePreviewAdapter = new FilePreviewAdapter(KcPicPreviewActivity.this, picNodeList);
            mVpPic.setAdapter(filePreviewAdapter);
            mVpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentIndex and currentNode on the visible page so the buttons act on
                    // it, then redraws the download and star state.
                    currentIndex = position;
                    currentNode = picNodeList.get(position);
                    refreshBottomInfo();
                    initStar();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // initStar runs directly because moving to the page already shown, such as page 0 on a new
        // adapter, does not trigger onPageSelected.
        mVpPic.setCurrentItem(currentIndex);
        initStar();
    }

    /**
     * Called by the adapter when the visible page's record is already finished.
     */
    private void onDownloadFinish() {
        mTvDownload.setText(R.string.open);
        mIvDownload.setImageResource(R.drawable.preview_open_white);
    }

    @Override
    public void OnStarOptionSuccess(boolean star) {
        // The label offers the opposite action, so a starred file reads as unstar.
        mTvStar.setText(star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(star ? R.drawable.star_selected : R.drawable.star_white);
        // After a page change currentNode is the list entry itself, so the flag persists when
        // paging back.
        currentNode.star = star;
    }

    private void initStar() {
        mTvStar.setText(currentNode.star ? R.string.file_node_unstar : R.string.file_node_star);
        mIvStar.setImageResource(currentNode.star ? R.drawable.star_selected : R.drawable.star_white);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_file_preview_detail:
                // Opens the detail screen for the node on the visible page.
                Bundler.nodeDetailActivity(currentNode.node_id).start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not anything changed during the preview.
        KcPreviewChangedEvent event = new KcPreviewChangedEvent();
        MDEventBus.getBus().post(event);
        super.onDestroy();
    }

    /**
     * Downloads the visible page's file into the download directory under its name, overwriting
     * any existing file. The record is captured as temp, so completion updates the page that
     * started the download even after a swipe.
     */
    private void download() {
        // Downloads are refused only under the Wi-Fi-only preference; see checkNet.
        if (!checkNet()) {
            util().toastor().showToast(getString(R.string.transform_only_on_wifi));
            return;
        }
        DownloadTaskModel.Builder builder = new DownloadTaskModel.Builder();
        final DownloadInfo temp = nodesDownloadInfo.get(currentIndex);
        try {
            // filePath is written onto the shared record before the download starts. If the
            // directory lookup throws, a failure toast shows and nothing is downloaded.
            temp.filePath = FileUtil.getDownloadDir() + "/" + temp.name;
            builder = new DownloadTaskModel.Builder()
                    .url(temp.url)
                    .fileSize(temp.fileLength)
                    .filePath(temp.filePath)
                    .overwriteFile(true);
        } catch (IOException e) {
            e.printStackTrace();
            util().toastor().showToast(getString(R.string.file_download_fail));
            return;
        }

        util().downloadInteractor()
                .download(builder.build())
                .compose(RxUtil.<DownloadTaskModel>applyAsySchedulers())
                .subscribe(new Subscriber<DownloadTaskModel>() {
                    @Override
                    public void onCompleted() {
                        // Marks the record finished with a timestamp, appends it to the
                        // presenter's local list, saves the whole list, and redraws the bar for
                        // the page visible now.
                        Date curDate = new Date(System.currentTimeMillis());
                        temp.finishTime = DateUtil.getStr(curDate);
                        temp.finished = true;
                        temp.checked = false;
                        temp.loadStatus = DownloadUploadService.STATE_FINISHED;
                        mPresenter.getLocalDownloadedInfos().add(temp);
                        mPresenter.updateDownloadedInfoList(mPresenter.getLocalDownloadedInfos());
                        refreshBottomInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the record keeps its new filePath, but loadStatus is left
                        // unchanged.
                        util().toastor().showToast(getString(R.string.file_download_fail));
                    }

                    @Override
                    public void onNext(DownloadTaskModel model) {

                    }
                });
    }

    /**
     * Unlike initDownloadedInfo, both branches also set the icon, so swiping from a finished page
     * resets it.
     */
    public void refreshBottomInfo() {
        if (nodesDownloadInfo.get(currentIndex).loadStatus == DownloadUploadService.STATE_FINISHED) {
            mTvDownload.setText(R.string.open);
            mIvDownload.setImageResource(R.drawable.preview_open_white);
        } else {
            mTvDownload.setText(R.string.download);
            mIvDownload.setImageResource(R.drawable.download_white);
        }
    }

    /**
     * Unset preference counts as off. Example: preference on with mobile data gives false;
     * preference off gives true on any network.
     */
    private boolean checkNet() {
        boolean onlyWifi = util().preferenceManager().get("knowledge_center_only_wifi", false);
        boolean wifiConnected = NetworkUtil.isActiveWifiConnected(this);
        return !onlyWifi || wifiConnected;
    }

    /**
     * Caches one inflated view per position and reuses it on later instantiation. It reads
     * download state from the activity's nodesDownloadInfo and currentIndex.
     */
    class FilePreviewAdapter extends PagerAdapter {
        private List<Node> mNodeList = new ArrayList<>();
        private Map<Integer, View> mIntegerViewMap = new HashMap<>();
        private Context mContext;

        /**
         * Works on its own copy of the nodes, so getCount follows the list as it was when the
         * adapter was built.
         */
        public FilePreviewAdapter(Context context, List<Node> nodes) {
            mNodeList.clear();
            mNodeList.addAll(nodes);
            mContext = context;
        }

        @Override
        public int getCount() {
            return mNodeList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Node fileNode = mNodeList.get(position);

            // A cached view is reused as-is, and its image is loaded again below.
            View view = mIntegerViewMap.get(position);

            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_file_preview_pic, container, false);
                mIntegerViewMap.put(position, view);
            }

            final SubsamplingScaleImageView largeImageView = (SubsamplingScaleImageView) view.findViewById(R.id.pv_pic);
            final TextView tvOriginImg = (TextView) view.findViewById(R.id.tv_origin_img);
            final MaterialProgressBar pvImg = (MaterialProgressBar) view.findViewById(R.id.pv_img);
            final GifImageView gifImageView = (GifImageView) view.findViewById(R.id.gif);

            // GIFs load from the thumbnail URL into the GIF view and never offer the
            // original-image button.
            if (FileUtil.isGif(fileNode.node_name)) {
                tvOriginImg.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                ImageLoader.displayGif(fileNode.thumbnail, gifImageView, new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        pvImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed() {
                        pvImg.setVisibility(View.GONE);
                        util().toastor().showToast(R.string.load_failed);
                    }
                });
            } else {
                gifImageView.setVisibility(View.GONE);
                tvOriginImg.setText(getString(R.string.view_origin_img) + "(" + FileUtil.getFormatSize(fileNode.size) + ")");

                String imgUrl;
                // A finished download shows file_path and, on the visible page, switches the bar
                // to Open.
                if (nodesDownloadInfo.get(position).loadStatus == DownloadUploadService.STATE_FINISHED) {
                    tvOriginImg.setVisibility(View.GONE);
                    if (position == currentIndex) {
                        onDownloadFinish();
                    }
                    imgUrl = picNodeList.get(position).file_path;
                } else {
                    // isViewOrigin is set by a previous tap on the original-image button, so the
                    // page shows the original straight away.
                    if (fileNode.isViewOrigin) {
                        imgUrl = fileNode.file_path;
                        tvOriginImg.setVisibility(View.GONE);
                    } else {
                        imgUrl = fileNode.thumbnail;
                        // Example: thumbnail x.jpg?imageView2/1/w/200 becomes
                        // x.jpg?imageView2/2/w/600/h/600; a URL without the marker just gets the
                        // suffix appended.
                        int index = imgUrl.indexOf("?imageView");
                        if (index >= 0) {
                            imgUrl = imgUrl.substring(0, index);
                        }
                        imgUrl = imgUrl + "?imageView2/2/w/600/h/600";
                        tvOriginImg.setVisibility(View.VISIBLE);
                    }
                }

                // Read before loading because the callback runs later. On success the button
                // reappears only if it was showing and the original has not been requested in the
                // meantime.
                final boolean showOriginButton = tvOriginImg.getVisibility() == View.VISIBLE;
                ImageLoader.displayBigImage(imgUrl, largeImageView, new ImageLoadCallback() {

                    @Override
                    public void onSuccess() {
                        pvImg.setVisibility(View.GONE);
                        if (showOriginButton && !fileNode.isViewOrigin) {
                            tvOriginImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {
                        pvImg.setVisibility(View.GONE);
                        util().toastor().showToast(R.string.load_failed);
                    }
                });

                // A tap hides the button, marks the node so reinstantiation skips the thumbnail,
                // and loads file_path into the same view; on failure the button comes back.
                RxViewUtil.clicks(tvOriginImg).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tvOriginImg.setVisibility(View.GONE);
                        fileNode.isViewOrigin = true;
                        ImageLoader.displayBigImage(fileNode.file_path, largeImageView, new ImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                                pvImg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailed() {
                                tvOriginImg.setVisibility(View.VISIBLE);
                                pvImg.setVisibility(View.GONE);
                                util().toastor().showToast(R.string.load_failed);
                            }
                        });
                    }
                });
            }
            // The view is added on every instantiation; destroyItem removes it, so the cached view
            // can be added again later.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for this position rather than the object passed in; the view
            // stays in the cache for reuse.
            container.removeView(mIntegerViewMap.get(position));
        }
    }

}
