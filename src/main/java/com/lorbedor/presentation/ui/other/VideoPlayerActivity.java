/*
 * Full-screen video screen that takes a video URL, an optional thumbnail URL and a watermark flag
 * as launch arguments and plays them in a VideoPlayView. Arguments are injected in initInjector,
 * and the window is made full screen before the content view exists. setView then links the player
 * to OrientationUtils for rotation, wires its buttons, decides whether to start playback and may
 * overlay a watermark. Lifecycle callbacks pause and resume the player. Back and destroy release
 * every player through GSYVideoPlayer.releaseAllVideos.
 */
package com.lorbedor.presentation.ui.other;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.util.view.custom.VideoPlayView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

public class VideoPlayerActivity extends BaseActivityV2 {

    @BindView(R.id.mJzVideoPlayer)
    VideoPlayView mJzVideoPlayer;

    /**
     * Filled from the launch extras; VideoPlayerActivityBundler.Parser.into assigns these fields
     * directly, so they need at least package access.
     */
    @Arg
    String mVideoUrl;

    @Arg
    String mThumbImageUrl;

    @Arg
    boolean mMaskShow;

    /**
     * Created in setView; onBackPressed reads it without a null check, so it relies on setView
     * having run first.
     */
    OrientationUtils orientationUtils;


    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    /**
     * requestWindowFeature has to run before the content view is set, which is why this work sits
     * in the before-content hook.
     */
    @Override
    protected void onBeforeContentViewInit(Bundle savedInstanceState) {
        super.onBeforeContentViewInit(savedInstanceState);
        //去掉窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //获得窗口对象
        Window myWindow = getWindow();
        //设置Flag标识
        myWindow.setFlags(flag, flag);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // Tracks screen orientation for this player; the full-screen button toggles it through
        // resolveByClick.
        orientationUtils = new OrientationUtils(this, mJzVideoPlayer);

        mJzVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        mJzVideoPlayer.setIsTouchWiget(true);

        mJzVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // TextUtils.isEmpty covers both null and "", so a missing thumbnail falls back to the
        // video URL itself.
        if (TextUtils.isEmpty(mThumbImageUrl)) {
            mThumbImageUrl = mVideoUrl;
        }
        L.d("videoInfo: \nPath: " + mVideoUrl + " \nthumbImage: " + mThumbImageUrl);
        //设置播放URL 和 缩略图
        mJzVideoPlayer.setUp(mVideoUrl, mThumbImageUrl);
        //非Wifi且未缓存判断
        if (NetworkUtil.isActiveWifiConnected(this) || !FileUtil.isNetFile(mVideoUrl) || util().videoCache().getProxy().isCached(mVideoUrl)) {
            // Autoplay happens on an active Wi-Fi link, for a URL that FileUtil.isNetFile does not
            // treat as a network file, or when the cache proxy already holds the URL. For example,
            // a remote, uncached URL on mobile data is set up but not started here.
            mJzVideoPlayer.startPlayLogic();
        }
        // The watermark text comes from the current user; it is shown at size 16 in the default
        // colour over this activity.
        if (mMaskShow) {
            Watermark.getInstance()
                    .setText(WorkSheetControlUtils.getUserWaterMark(new GlobalEntity().getCurUser()))
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field; mJzVideoPlayer stays null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        // Order matters: the window is made transparent and laid out under the status bar first,
        // then the fake bar and padding are stripped.
        setStatusBarTransparentForFullscreen();
        removeStatusBarView();
    }

    private void setStatusBarTransparentForFullscreen() {
        // 状态栏透明，布局延伸到状态栏下方
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets from changing as system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void removeStatusBarView() {
        // 移除自定义的状态栏View
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        View statusBarFake = contentView.findViewWithTag("statusBarFake");
        if (statusBarFake != null) {
            contentView.removeView(statusBarFake);
        }

        // 移除内容View的 padding
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Zero padding keeps the player from being pushed down below the status bar area.
            content.setPadding(0, 0, 0, 0);
        }

        // 通过过设置 FitsSystemWindows 来过滤原生状态栏高度
        if (content instanceof ViewGroup) {
            ViewGroup contentGroup = (ViewGroup) content;
            int contentChildCount = contentGroup.getChildCount();
            if (contentChildCount > 0) {
                // Assumes the layout's root view is a ViewGroup; it turns off fitsSystemWindows so
                // the system does not pad the root for the status bar again.
                ViewGroup rootView = (ViewGroup) contentGroup.getChildAt(0);
                if (rootView != null) {
                    rootView.setFitsSystemWindows(false);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // In landscape, back first leaves full screen through the button; only a press in another
        // orientation closes the screen.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mJzVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Callbacks are cleared and all players released before finishing, so playback does not
        // outlive the screen.
        mJzVideoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJzVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mJzVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Release happens before super.onDestroy, and the orientation listener is freed
        // afterwards; both player and utils are null-guarded here.
        if (mJzVideoPlayer != null)
            mJzVideoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
