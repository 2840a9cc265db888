/*
 * A screen where the user draws a signature and hands it back to the caller. When the user
 * confirms, the drawing is written to a PNG file. For an H5 component the presenter uploads the
 * file and renderUploadResult posts its URL; otherwise the local file info is posted at once. H5
 * callers may instead reuse an earlier signature: the use-last button asks the presenter, and
 * renderLastUploadResult posts that URL. Every result event carries mEventBusId, and the screen
 * finishes after posting. Touch handling and menu rebuilding enable the confirm item only once the
 * canvas holds a stroke, and inset listeners pad the toolbar and drawing area clear of the
 * navigation bar.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.app.H5Signature;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.MySignatureView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventH5SignatureResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSignatureBoardView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.File;

import javax.inject.Inject;

import rx.functions.Action1;

public class WorkSheetSignatureBoardActivity extends BaseActivityV2 implements IWorkSheetSignatureBoardView {

    @Inject
    IWorkSheetSignatureBoardPresenter mPresenter;

    @BindView(R.id.signature_view)
    MySignatureView mSignatureView;
    @BindView(R.id.tv_reinput)
    TextView mTvReinput;
    @BindView(R.id.tv_use_last)
    TextView mTvUseLast;

    /**
     * Passed into each posted event, so the receiver can tell which request a result belongs to.
     */
    @Arg
    String mEventBusId;

    /**
     * Carried only in the non-H5 result event, together with the file info.
     */
    @Arg
    String mControlId;

    @Arg
    boolean isH5Component;

    /**
     * Starts as true. The use-last button is shown only when this and isH5Component are both true.
     */
    @Arg
    boolean allowLast = true;

    private MenuItem mConfirmItem;

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_signature_board;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.signature_filed);

        if (isH5Component && allowLast) {
            mTvUseLast.setVisibility(View.VISIBLE);
        }

        // A refusal only shows a message. The screen stays usable and saving is still attempted
        // later.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (!permission.granted) {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
        applyNavigationBarAvoidance();
        initClick();
    }

    /**
     * The toolbar and the signature view's parent container both get the same extra margin of 16dp
     * converted to pixels. requestApplyInsets asks for a fresh dispatch, so the listeners just
     * installed run even if insets were already delivered.
     */
    private void applyNavigationBarAvoidance() {
        if (mToolbar == null || mSignatureView == null) return;
        View webFrame = (View) mSignatureView.getParent();
        if (webFrame == null) return;
        int padding = DisplayUtil.dip2px(this, 16);

        applyNavigationBarPadding(mToolbar, padding);
        applyNavigationBarPadding(webFrame, padding);
        ViewCompat.requestApplyInsets(mToolbar);
        ViewCompat.requestApplyInsets(webFrame);
    }

    /**
     * The original padding is captured once, outside the listener, so each inset dispatch
     * recomputes from it instead of stacking onto padding added last time.
     */
    private void applyNavigationBarPadding(View target, int padding) {
        int initialPaddingLeft = target.getPaddingLeft();
        int initialPaddingTop = target.getPaddingTop();
        int initialPaddingRight = target.getPaddingRight();
        int initialPaddingBottom = target.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(target, (v, windowInsets) -> {
            int left = initialPaddingLeft;
            int top = initialPaddingTop;
            int right = initialPaddingRight;
            int bottom = initialPaddingBottom;
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

            // Each edge with a bar gets the bar size plus the extra margin. For example, initial
            // bottom 0, bars.bottom 126 and a margin of 48 (16dp at density 3) give a bottom
            // padding of 174. Edges without a bar keep their initial value.
            if (bars.left != 0 || bars.top != 0 || bars.right != 0 || bars.bottom != 0) {
                left += bars.left + (bars.left > 0 ? padding : 0);
                top += bars.top + (bars.top > 0 ? padding : 0);
                right += bars.right + (bars.right > 0 ? padding : 0);
                bottom += bars.bottom + (bars.bottom > 0 ? padding : 0);
            } else if (hasSoftwareNavigationBar()) {
                // No insets reported: estimate the navigation bar from the display metrics
                int navigationBarSize = getNavigationBarSize();
                // edgeInsets only marks which side receives the estimated size. Its values are 0
                // or 1, never a size.
                Insets edgeInsets = getNavigationBarEdgeInsets();
                left += edgeInsets.left > 0 ? navigationBarSize + padding : 0;
                top += edgeInsets.top > 0 ? navigationBarSize + padding : 0;
                right += edgeInsets.right > 0 ? navigationBarSize + padding : 0;
                bottom += edgeInsets.bottom > 0 ? navigationBarSize + padding : 0;
            }
            v.setPadding(left, top, right, bottom);
            return windowInsets;
        });
    }

    /**
     * Picks the edge where the bar is assumed to sit from the display rotation: the right edge at
     * 90 degrees, the left at 270, and the bottom for every other rotation.
     */
    private Insets getNavigationBarEdgeInsets() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return Insets.of(0, 0, 1, 0);
            case Surface.ROTATION_270:
                return Insets.of(1, 0, 0, 0);
            case Surface.ROTATION_180:
                return Insets.of(0, 0, 0, 1);
            default:
                return Insets.of(0, 0, 0, 1);
        }
    }

    /**
     * Real metrics cover the full panel, while getMetrics excludes system decorations, so any gap
     * in width or height is taken to be a navigation bar.
     */
    private boolean hasSoftwareNavigationBar() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return realMetrics.widthPixels > metrics.widthPixels ||
                realMetrics.heightPixels > metrics.heightPixels;
    }

    /**
     * Uses the larger of the two gaps; for example, real 1080x2400 against 1080x2274 gives 126. A
     * result that is not positive becomes 0.
     */
    private int getNavigationBarSize() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthDiff = realMetrics.widthPixels - metrics.widthPixels;
        int heightDiff = realMetrics.heightPixels - metrics.heightPixels;

        int navigationBarSize = Math.max(widthDiff, heightDiff);
        return navigationBarSize > 0 ? navigationBarSize : 0;
    }

    private void initClick() {
        // The use-last button only triggers a lookup; the result comes back through
        // renderLastUploadResult.
        RxViewUtil.clicks(mTvUseLast).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.getLastSign();
            }
        });
        RxViewUtil.clicks(mTvReinput).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clearing the canvas and rebuilding the menu put confirm back into its disabled
                // state, and the reinput button stays hidden until the next stroke.
                mSignatureView.clearCanvas();
                invalidateOptionsMenu();
                mTvReinput.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This check runs before super hands the event to the signature view, so it sees the
        // canvas as it was before this move. While the canvas is still empty, the menu is rebuilt
        // so onCreateOptionsMenu reads it again. Once the canvas holds a stroke, the reinput
        // button is shown.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mSignatureView.isBitmapEmpty()) {
                invalidateOptionsMenu();
            } else {
                mTvReinput.setVisibility(View.VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Makes the signature view draw through a software layer instead of a hardware one.
        mSignatureView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_no_icon, menu);
        mConfirmItem = menu.findItem(R.id.menu_confirm);
        // The enabled state and the title color both follow isBitmapEmpty: dimmed while the canvas
        // is empty, highlighted once something is drawn.
        mConfirmItem.setEnabled(!mSignatureView.isBitmapEmpty());
        mConfirmItem.setTitle(mSignatureView.isBitmapEmpty() ? Html.fromHtml("<font color='#9e9e9e'>" + res().getString(R.string.confirm) + "</font>") : Html.fromHtml("<font color='#2196f3'>" + res().getString(R.string.confirm) + "</font>"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_confirm) {
            // The current time in milliseconds names the file, so successive saves do not share a
            // name.
            String fileName = System.currentTimeMillis() + "";
            String path = "lorbedor" + File.separator + "images";

            showLoadingDialog();
            // Renders the signature view into a 2400 by 1200 PNG under the relative path
            // lorbedor/images. The loading dialog opened just above is closed in both listener
            // callbacks.
            PixelShot.of(mSignatureView)
                    .setBgColor("#ffffff")
                    .setResultListener(new PixelShot.PixelShotListener() {
                        @Override
                        public void onPixelShotSuccess(String localPath) {
                            L.d("保存成功：" + localPath);
                            hideLoadingDialog();
                            AttachmentUploadInfo info = new AttachmentUploadInfo(localPath);
                            info.thumbnailFullPath = localPath;
                            info.filePath = localPath;
                            info.originalFileName = FileUtil.getFileNameWithoutExtension(localPath);
                            info.originalFileFullPath = localPath;

                            info.allowView = true;
                            info.allowDown = true;
                            info.isOriginFile = true;
                            // H5 callers need a remote URL, so the file is uploaded first. Other
                            // callers receive the local file info right away and the screen
                            // closes.
                            if (isH5Component) {
                                mPresenter.doUpload(info);
                            } else {
                                MDEventBus.getBus().post(new EventWorkSheetSignatureEnd(mEventBusId, mControlId, info));
                                finishView();
                            }
                        }

                        @Override
                        public void onPixelShotFailed() {
                            hideLoadingDialog();
                            L.d("保存失败：");

                        }
                    })
                    .setFilename(fileName)
                    .setPath(path)
                    .setCanvasWidth(2400)
                    .setBgColor("#00ffffff")
                    .setCanvansHeight(1200)
                    .toPNG()
                    .save();
        }
        // Every item, confirm included, still reaches the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void renderUploadResult(AttachmentUploadInfo info) {
        // A failed upload posts nothing and leaves the screen open.
        if (info.result) {
            H5Signature signature = new H5Signature();
            signature.setUrl(info.originalFileFullPath);
            MDEventBus.getBus().post(new EventH5SignatureResult(mEventBusId, signature));
            finishView();
        }
    }

    @Override
    public void renderLastUploadResult(SignImage signImage) {
        // The URL of the stored signature is posted directly; nothing is drawn or uploaded.
        H5Signature signature = new H5Signature();
        signature.setUrl(signImage.getUrl());
        MDEventBus.getBus().post(new EventH5SignatureResult(mEventBusId, signature));
        finishView();
    }
}
