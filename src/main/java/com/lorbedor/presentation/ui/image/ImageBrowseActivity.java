/*
 * Full-screen pager for browsing a list of images, with an optional button that reports the shown
 * image back for deletion. The image list, start index and delete-button flag are read from the
 * launch arguments before the views are set up. setView then wires the indicator, the delete
 * button and a page listener that keeps index, the shared current position, in step with the
 * pager. Each page loads from a local path, the original URL or the mid-size URL, in that order. A
 * tap closes the screen, and a long press offers to save the image once it has loaded.
 */
package com.lorbedor.presentation.ui.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.HackyViewPager;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.image.model.IBrowseImage;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@RequireBundler
public class ImageBrowseActivity extends BaseActivityV2 {

    /**
     * Key under which the pager's lock state is written when the state is saved.
     */
    private static final String IS_LOCKED = "isLocked";

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;

    /**
     * arg from Intent or Bundle
     */
    @Arg
    ArrayList<? extends IBrowseImage> mImages;
    @Arg
    boolean isShowDelBtn;
    /**
     * Page to open first; 0 takes a separate path in setView.
     */
    @Arg
    int mCurrentIndex;

    @BindView(R.id.original_btn)
    TextView mOriginalBtn;
    @BindView(R.id.img_del)
    ImageView mImgDel;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.tv_all_count)
    TextView mTvAllCount;
    @BindView(R.id.ll_view_indicator)
    LinearLayout mLlViewIndicator;

    /**
     * Zero-based position of the page now on screen, written only by the page listener and read by
     * the delete button.
     */
    private int index;


    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        // Reads the launch arguments into the @Arg fields; without an image list there is nothing
        // to page through, so the screen closes.
        Bundler.inject(this);
        if (mImages == null) {
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mImgDel.setVisibility(isShowDelBtn ? View.VISIBLE : View.GONE);
        // A single image needs no position indicator; with more, the total is set once here and
        // the current number follows the page listener.
        if (mImages.size() == 1) {
            mLlViewIndicator.setVisibility(View.GONE);
        } else {
            mLlViewIndicator.setVisibility(View.VISIBLE);
            mTvAllCount.setText(String.valueOf(mImages.size()));
        }
        mImgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The caller gets RESULT_OK and the zero-based position under "index"; on the
                // third page that value is 2.
                Intent intent = new Intent();
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ViewPager.OnPageChangeListener mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // The label is one-based, so position 2 shows "3".
                mTvIndex.setText(String.valueOf(index + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The listener is added before the adapter and the initial jump, so the jump to
        // mCurrentIndex reaches it and sets index and the label.
        mViewPager.addOnPageChangeListener(mListener);
        SamplePagerAdapter pagerAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // The pager already sits on item 0, so selecting 0 would not notify the listener; calling
        // it directly fills index and the label for the first page.
        if (mCurrentIndex == 0) {
            mListener.onPageSelected(0);
        } else {
            mViewPager.setCurrentItem(mCurrentIndex);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * True once the view binding has assigned the pager field.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The lock flag is written only when the pager exists, so saving before the views are
        // bound does not fail.
        if (isViewPagerActive()) {
            outState.putBoolean(IS_LOCKED, mViewPager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black));
    }

    /**
     * Builds each image's page when the pager asks for it and removes it when the pager discards
     * it; the page's root view doubles as the key object the pager tracks.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final IBrowseImage pic = mImages.get(position);
            View imageLayout = LayoutInflater.from(ImageBrowseActivity.this).inflate(R.layout.item_image, container, false);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progressbar);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.img);
            final WeakReference<ProgressBar> progressBarWeakReference = new WeakReference<>(progressBar);
            String url;
            if (!TextUtils.isEmpty(pic.getLocalPath())) {
                url = "file://" + pic.getLocalPath();
            } else if (!TextUtils.isEmpty(pic.getOriImage())) {
                url = pic.getOriImage();
            } else {
                url = pic.getMidImage();
            }
            // Saving uses the same URL the page displays.
            final String imageUrlForSave = url;
            final GestureDetector detector = new GestureDetector(ImageBrowseActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    // Only a confirmed single tap closes the screen, so the first tap of a double
                    // tap does not.
                    finish();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent event) {

                    // The save prompt appears only after the progress bar is hidden, which happens
                    // once the image has loaded.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        new MaterialDialog.Builder(ImageBrowseActivity.this)
                                .content(ResUtil.getStringRes(R.string.whether_save_image))
                                .positiveColorRes(R.color.blue_lorbedor)
                                .positiveText(ResUtil.getStringRes(R.string.save))
                                .negativeText(ResUtil.getStringRes(R.string.cancel))
                                .negativeColorRes(android.R.color.darker_gray)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        ImageLoader.saveImage(imageUrlForSave);
                                    }
                                }).show();
                    }
                }

            });

            // Every touch on the image goes to the detector, and its return value tells the view
            // whether the event was consumed.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
            // Stays visible until onImageLoaded hides it; the error callbacks leave it shown,
            // which also keeps the long-press save prompt off.
            progressBar.setVisibility(View.VISIBLE);
            // Rotates the image as its EXIF data specifies.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // The bar is reached only through the weak reference, and hiding is skipped if
                    // the bar has already been collected.
                    if (progressBarWeakReference.get() != null)
                        progressBarWeakReference.get().setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewReleased() {
                }
            });
            ImageLoader.displayBigImage(url, imageView);
            // The layout is added here and also returned, because isViewFromObject matches pages
            // by comparing the view with this returned object.
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}
