/*
 * Shows a QR code or, when codeFormat is 1, a CODE_128 barcode that encodes mUrl on a white card,
 * with a title, hint and icon chosen by mQRType, and lets the user save the card as a PNG.
 * Bundler.inject fills the @Arg fields from the intent extras stored under
 * QRPreviewActivityBundler.Keys. The encode waits until the image view has been laid out so it can
 * use the view's real size. Tapping the dim area around the card closes the screen, and taps on
 * the card itself are swallowed. The toolbar download item asks for storage permission, then
 * saveQR snapshots the card, writes it through getFile and puts the rounded background back.
 */
package com.lorbedor.presentation.ui.preview;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.QRPreviewActivityBundler.Keys;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.qrcode.QRUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.rx.permission.Permissions;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class QRPreviewActivity extends BaseActivityV2 {

    /**
     * Retention is SOURCE, so these values are checked only at compile time. CUSTOM_PAGE and
     * CUSTOM_PAGE_CHART have no case in initData, so those types keep the hint and icon from the
     * layout.
     */
    @IntDef({QRType.SCHEDULE, QRType.TASK, QRType.GROUP, QRType.GROUP_TALK, QRType.PROJECT, QRType.MINE, QRType.WORKSHEET, QRType.WORKSHEET_ROW, QRType.WORKSHEET_FROM_PUBLIC, QRType.CUSTOM_PAGE, QRType.CUSTOM_PAGE_CHART, QRType.QRCODE_CONTROL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRType {
        int SCHEDULE = 0;
        int TASK = 1;
        int GROUP = 2;
        int GROUP_TALK = 3;
        int PROJECT = 4;
        int MINE = 5;
        int WORKSHEET = 6;
        int WORKSHEET_ROW = 7;
        int WORKSHEET_FROM_PUBLIC = 8;
        int CUSTOM_PAGE = 9;
        int CUSTOM_PAGE_CHART = 10;
        int QRCODE_CONTROL = 11;
    }

    @Arg(Keys.M_URL)
    String mUrl;
    @Arg(Keys.M_TITLE)
    String mTitle;
    @Arg(Keys.M_QR_TYPE)
    int mQRType;
    @Arg(Keys.M_AVATAR_URL)
    String mAvatarUrl;
    // 1 = CODE_128 barcode, otherwise QR code
    @Arg(Keys.CODE_FORMAT)
    int codeFormat = 2;

    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layout_qr)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_translucent_bg)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private Bitmap mBitmap;
    /**
     * A white fill with rounded corners, built in setView and kept here so saveQR can put it back
     * after swapping in a flat white fill for the capture.
     */
    private GradientDrawable mGradientDrawable;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter, because the activity does its own encoding and saving.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_preview;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 exactly the requested orientation is left as it is, and every other level
        // locks the screen to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initData() {
        // Posting defers the encode until after layout. Before layout getWidth and getHeight
        // return 0, which would give the encoder an empty size.
        mIvQrcode.post(new Runnable() {
            @Override
            public void run() {
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // A codeFormat of 1 selects CODE_128, and any other value, including the
                        // default 2, selects QR_CODE, drawn black on white at the view's measured
                        // size. The encode runs inside the Observable, so which thread it uses
                        // comes from RxUtil.applyAsySchedulers.
                        Bitmap bitmap = QRUtil.encodeAsBitmap(mUrl, codeFormat == 1 ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE, Color.BLACK, Color.WHITE, mIvQrcode.getWidth(), mIvQrcode.getHeight());
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.applyAsySchedulers())
                        .subscribe(new SimpleSubscriber<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                mIvQrcode.setImageBitmap(bitmap);
                            }
                        });
            }
        });
        mTvTitle.setText(mTitle);
        // Picks the hint text and icon for the type, where most hints fill the object's name into
        // qrcode_hint.
        switch (mQRType) {
            case QRType.SCHEDULE:
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.schedule)));
                mIvIcon.setImageResource(R.drawable.btn_message_calendar);
                break;
            case QRType.TASK:
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.task)));
                mIvIcon.setImageResource(R.drawable.ic_btn_task);
                break;
            case QRType.GROUP:
                // Group, group talk and mine show the avatar at mAvatarUrl as a circle, with
                // default_avatar as the placeholder.
                ImageLoader.displayCircleImage(this, mAvatarUrl, R.drawable.default_avatar, mIvIcon);
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.group)));
                break;
            case QRType.GROUP_TALK:
                ImageLoader.displayCircleImage(this, mAvatarUrl, R.drawable.default_avatar, mIvIcon);
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.group_talk)));
                break;
            case QRType.PROJECT:
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.project)));
                mIvIcon.setImageResource(R.drawable.ic_message_task);
                break;
            case QRType.MINE:
                ImageLoader.displayCircleImage(this, mAvatarUrl, R.drawable.default_avatar, mIvIcon);
                // MINE uses its own hint string, which takes no argument.
                mTvHint.setText(getString(R.string.qrcode_hint_mine));
                break;
            case QRType.WORKSHEET:
                mTvHint.setText(getString(R.string.qrcode_hint, getString(R.string.work_sheet)));
                mIvIcon.setImageResource(R.drawable.ic_message_apk);
                break;
            case QRType.WORKSHEET_ROW:
                mTvHint.setText(getString(R.string.qrcode_hint_look, getString(R.string.work_sheet_row)));
                mIvIcon.setImageResource(R.drawable.ic_message_apk);
                break;
            case QRType.QRCODE_CONTROL:
                mTvHint.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.GONE);
                // QRCODE_CONTROL hides the hint and the icon. It then clones the current
                // constraints, pins tv_title's left edge to the parent's left, applies the set
                // back and centers the text, so the title starts at the card's edge.
                ConstraintSet constraintSet=new ConstraintSet();
                constraintSet.clone(mConstraintLayout);
                constraintSet.connect(R.id.tv_title, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.applyTo(mConstraintLayout);
                mTvTitle.setGravity(Gravity.CENTER);
                break;
            // Only the icon is set here. The hint keeps whatever the layout gives it.
            case QRType.WORKSHEET_FROM_PUBLIC:
                mIvIcon.setImageResource(R.drawable.ic_message_apk);
                break;
        }
    }

    @Override
    protected void setView() {
        RxViewUtil.clicks(mConstraintLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // consume clicks so they do not reach the translucent background
            }
        });
        // Taps on the translucent frame close the screen, and taps on the card never reach it
        // because of the subscriber above.
        RxViewUtil.clicks(mFrameLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        // The radius is 3dp converted to pixels for the current screen density.
        mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(0xFFFFFFFF);
        mGradientDrawable.setCornerRadius(DisplayUtil.dp2Px(this, 3.0F));
        mConstraintLayout.setBackground(mGradientDrawable);
        // A barcode needs a wide area, so the image view's ratio becomes 3:1, width to height.
        if (this.codeFormat == 1) {
            try {
                // The cast fails if the view's params are not ConstraintLayout params. The
                // exception is only printed, and the view keeps its layout shape.
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)mIvQrcode.getLayoutParams();
                layoutParams.dimensionRatio = "3:1";
                mIvQrcode.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the delete menu resource and swaps in a download icon, so a tap on that item
        // starts the save flow.
        getMenuInflater().inflate(R.menu.menu_attachment_delete, menu);
        menu.findItem(R.id.delete).setIcon(R.drawable.download_white);
        RxViewUtil.menuClick(menu.findItem(R.id.delete))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // requestPermission emits one Permission for each permission asked. all()
                        // reduces them to one Boolean that is true only when every one was
                        // granted.
                        requestPermission(Permissions.EXTERNAL)
                                .all(new Func1<Permission, Boolean>() {
                                    @Override
                                    public Boolean call(Permission permission) {
                                        return permission.granted;
                                    }
                                })
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            saveQR();
                                        } else {
                                            // When any permission is denied, nothing is written
                                            // and a dialog explains that file permission is
                                            // needed.
                                            DeviceUtil.showNoPermissionDialog(QRPreviewActivity.this, getString(R.string.need_file_permission));
                                        }
                                    }
                                });
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.preview_toolbar_bg));
        // The color from StatusBarUtils is overwritten straight away with black, to match the
        // black toolbar.
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // A black toolbar with a white close icon in place of the usual navigation icon.
        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setNavigationIcon(R.drawable.btn_close_white);
    }

    private void saveQR() {
        // A flat white background replaces the rounded drawable before the capture, so the saved
        // PNG has white corners rather than transparent ones.
        mConstraintLayout.setBackgroundColor(0xFFFFFFFF);
        // The view is captured on the UI thread. Only the file write runs in the background.
        final Bitmap bitmap = loadBitmapFromView(mConstraintLayout);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    if (bitmap == null) {
                        subscriber.onError(new IllegalStateException("drawing cache unavailable"));
                        return;
                    }
                    File file = getFile();
                    boolean result = FileUtil.writeFile(bitmap, file);
                    if (result) {
                        // The file is passed on to the public directory only after a successful
                        // write.
                        util().app().saveFileToPublicDirectory(context(), file, 1);
                    }
                    L.d("qr_path", file.getAbsolutePath());
                    // An empty string means the write failed. onNext then shows save_failed, while
                    // the doOnNext below still runs with that empty path.
                    subscriber.onNext(result ? file.getAbsolutePath() : "");
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(this))
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        util().app().notifyMediaToScan(QRPreviewActivity.this, path);
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String dirPath) {
                        // The rounded background comes back on success, on failure and in onError,
                        // so the card looks as before in every outcome.
                        mConstraintLayout.setBackground(mGradientDrawable);
                        if (!TextUtils.isEmpty(dirPath)) {
                            util().toastor().showToast(getString(R.string.save_qr_code_hint, dirPath));
                        } else {
                            showMsg(R.string.save_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showMsg(R.string.save_failed);
                        // Restores the rounded card background that saveQR swapped out before the
                        // capture.
                        mConstraintLayout.setBackground(mGradientDrawable);
                    }
                });
    }

    /**
     * Returns the first unused name, starting at lorbedor_images1.png and then trying 2, 3 and so
     * on. For example, if 1 and 2 exist, the result is lorbedor_images3.png. MessageFormat groups
     * digits from 1000 upward, which gives names like lorbedor_images1,000 in many locales.
     */
    private File getFile() throws IOException {
        String fileName = "lorbedor_images1";
        File file = new File(FileUtil.getImagePath(this), fileName + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Numbering starts at 2 because the first name tried has no counter and is taken as 1.
        int i = 2;
        while (file.exists()) {
            fileName = MessageFormat.format("{0}{1}", "lorbedor_images", i);
            file = new File(FileUtil.getImagePath(this), fileName + ".png");
            i++;
        }
        return file;
    }

    /**
     * Renders the view into its drawing cache and returns a bitmap built from it, or null when no
     * cache could be built. The caching flags and cache background color are saved first and put
     * back afterwards.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap;
        // Clearing focus and the pressed state keeps highlight drawables out of the snapshot.
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // The cache is drawn on a transparent background. If the old color was not 0, an existing
        // cache was drawn with that color, so it is destroyed to force a rebuild.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // A null cache reaches saveQR, which reports it through onError as drawing cache
        // unavailable.
        if (cacheBitmap == null) {
            return null;
        }
        // The bitmap is taken before destroyDrawingCache below so the snapshot outlives the cache.
        bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The icon's Glide load is cleared before super.onDestroy, while the activity is still
        // valid for Glide.
        ImageLoader.glideClear(this, mIvIcon);
        super.onDestroy();
        // saveQR keeps its capture local to the write. The bitmap from the encode goes straight
        // into mIvQrcode.
        if (null != mBitmap) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mGradientDrawable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the scale-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.page_scale_out, 0);
    }
}
