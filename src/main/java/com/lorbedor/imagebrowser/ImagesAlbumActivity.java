/*
 * Shows a list of pictures in a full-screen pager with one PhotoView page per Pic. From there the
 * user can load a larger version, save the visible image to storage, or return the current page's
 * position as a delete result. Callers start it through the static actionStart methods, which put
 * the Pic list, the starting page and the delete-button flag into Intent extras that onCreate
 * reads back. onCreate inflates one page view per picture up front, and SamplePagerAdapter hands
 * those same views to the ViewPager, loading each image through ImageLoader when its page is
 * created. A page-change listener keeps the index field and the position label in step with the
 * pager, and the delete button returns that field.
 */
package com.lorbedor.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.imagebrowser.models.Pic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagesAlbumActivity extends AppCompatActivity {
    /**
     * Position of the page now on screen, updated by the page-change listener in setListener; the
     * delete button returns this value, not selectedIndex.
     */
    int index;
    ViewPager mViewPager;

    /**
     * Shared by the adapter and the original-image button: black shows while loading and on
     * failure, EXIF orientation is applied, results are cached in memory and on disk, and RGB_565
     * takes two bytes per pixel instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(android.R.color.black)
            .showImageOnFail(android.R.color.black)
            .considerExifParams(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Replaced in onCreate by the list from the Intent and kept index-aligned with picViews, so
     * pager position i maps to pics.get(i) and picViews.get(i).
     */
    List<Pic> pics = new ArrayList<Pic>();
    /**
     * One inflated page per picture, created once in onCreate and reused by the adapter instead of
     * inflating on every instantiateItem.
     */
    List<View> picViews = new ArrayList<View>();
    private LinearLayout mLlViewIndicator;
    private TextView mTvAllCount;
    TextView mTvIndex;
    private TextView originalBtn;
    private ImageView delBtn;
    private boolean showDelBtn;
    /**
     * 所有显示图片的ImageView
     */
    private List<ImageView> mImageViews = new ArrayList<ImageView>();

    /**
     * Starting page from the Intent, clamped into the list's range in onCreate.
     */
    int selectedIndex;

    /**
     * Opens the album on the first image.
     */
    public static void actionStartAlbum(Context context, List<String> listImgUrl) {
        actionStartAlbum(context, listImgUrl, 0);
    }

    /**
     * Wraps each URL string in a Pic so both entry styles reach actionStartPicAlbum and send the
     * same extras.
     */
    public static void actionStartAlbum(Context context, List<String> listImgUrl, int selectedIndex) {
        List<Pic> pics = new ArrayList<Pic>();
        for (String str : listImgUrl) {
            Pic pic = new Pic(str);
            pics.add(pic);
        }
        actionStartPicAlbum(context, pics, selectedIndex);
    }

    public static void actionStartPicAlbum(Context context, List<Pic> pics, int selectedIndex) {
        Intent intent = new Intent(context, ImagesAlbumActivity.class);
        // The keys "pics", "selectedIndex" and "showDelBtn" must match those read in onCreate; the
        // list goes in as a Serializable extra.
        intent.putExtra("pics", (Serializable) pics);
        intent.putExtra("selectedIndex", selectedIndex);
        context.startActivity(intent);

        // The scale transition applies only when the context is an Activity; other contexts start
        // the album without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.page_scale_in, R.anim
                    .page_scale_out);
        }
    }

    /**
     * 带删除图片功能
     */
    public static void actionStartPicAlbum(Activity activity, List<Pic> pics, int selectedIndex,
                                           boolean showDel, int requestCode) {
        // Started for a result so the caller receives the "index" extra set by the delete button;
        // unlike the Context variant, no custom transition is applied.
        Intent intent = new Intent(activity, ImagesAlbumActivity.class);
        intent.putExtra("pics", (Serializable) pics);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("showDelBtn", showDel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带删除图片功能
     */
    public static void actionStartPicAlbum(Fragment fragment, List<Pic> pics, int selectedIndex,
                                           boolean showDel, int requestCode) {
        // Same as the Activity overload, but the result goes to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), ImagesAlbumActivity.class);
        intent.putExtra("pics", (Serializable) pics);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("showDelBtn", showDel);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar from KitKat up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_viewpager);
        pics = (List<Pic>) getIntent().getSerializableExtra("pics");
        // Without the list there is nothing to page through, so the activity closes at once.
        if (pics == null) {
            finish();
            return;
        }
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        showDelBtn = getIntent().getBooleanExtra("showDelBtn", false);
        // Clamps the requested page: for example, 5 with three pictures becomes 2, and -1 becomes
        // 0.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= pics.size()) {
            selectedIndex = pics.size() - 1;
        }
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        originalBtn = (TextView) findViewById(R.id.original_btn);
        delBtn = (ImageView) findViewById(R.id.img_del);
        mLlViewIndicator = (LinearLayout) findViewById(R.id.ll_view_indicator);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        mTvAllCount = (TextView) findViewById(R.id.tv_all_count);
        // The delete button shows only when the caller passed showDelBtn as true.
        delBtn.setVisibility(showDelBtn ? View.VISIBLE : View.GONE);
        for (int i = 0; i < pics.size(); i++) {
            // Inflated with a null parent; the adapter attaches each view to the pager itself in
            // instantiateItem.
            picViews.add(LayoutInflater.from(this).inflate(R.layout.item_image, null));
        }
        // A single picture needs no position indicator; otherwise the total is written once here
        // and the current number is set by the page listener.
        if (pics.size() == 1) {
            mLlViewIndicator.setVisibility(View.GONE);
        } else {
            mLlViewIndicator.setVisibility(View.VISIBLE);
            mTvAllCount.setText(String.valueOf(pics.size()));
        }
        // Listeners are attached before setCurrentItem so that jumping to selectedIndex fires
        // onPageSelected and updates index and the label.
        mViewPager.setAdapter(new SamplePagerAdapter());
        setListener();
        mViewPager.setCurrentItem(selectedIndex);
    }

    public void setListener() {
        originalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on whichever page is showing, taking the PhotoView and progress bar from
                // that page's pre-inflated view.
                int index = mViewPager.getCurrentItem();
                View view = picViews.get(index);
                final PhotoView img = (PhotoView) view.findViewById(R.id.img);
                final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressbar);
                String originalImgUrl = pics.get(index).originalPic;
                // With no originalPic URL the tap does nothing; otherwise the larger image
                // replaces the current one in the same PhotoView.
                if (!TextUtils.isEmpty(originalImgUrl)) {
                    ImageLoader.getInstance().displayImage(originalImgUrl, img, options,
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String uri, View view) {
                                    // The progress bar is hidden again on every outcome (failure,
                                    // completion, cancellation), so it never stays up after a load
                                    // ends.
                                    bar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingFailed(String uri, View view, FailReason
                                        failReason) {
                                    bar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String uri, View view, Bitmap
                                        loadedImage) {
                                    bar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingCancelled(String uri, View view) {
                                    bar.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current page position under "index" for the caller to act on; the
                // activity itself leaves pics unchanged.
                Intent intent = new Intent();
                intent.putExtra("index", index);
                ImagesAlbumActivity.this.setResult(RESULT_OK, intent);
                ImagesAlbumActivity.this.finish();
            }
        });
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager
                .OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Turns the zero-based position into the one-based label: for example, position 2
                // shows 3.
                mTvIndex.setText(String.valueOf(index + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // Called by hand for page 0 because setCurrentItem(0) on a fresh pager stays on its
        // current item without a selection callback, which would leave index and the label unset
        // when selectedIndex is 0.
        onPageChangeListener.onPageSelected(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewpager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem save = menu.findItem(R.id.save);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Bundle key under which the pager's lock state is saved.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    private boolean isViewPagerActive() {
        // Only a HackyViewPager has isLocked, so this check guards the cast in
        // onSaveInstanceState.
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Adapter over pics and the pre-inflated picViews; each page object is the view itself, as
     * isViewFromObject compares identity.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Reuses the view inflated for this position, so a page destroyed and created again
            // keeps the same view and PhotoView.
            View v = picViews.get(position);
            final PhotoView img = (PhotoView) v.findViewById(R.id.img);
            // The contains check lists each PhotoView once, even when a page is instantiated again
            // after being destroyed; finish walks this list.
            if (!mImageViews.contains(img)) {
                mImageViews.add(img);
            }
            // 图片被点击的监听
            img.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A single tap on the picture closes the album.
                    finish();
                }
            });
            // 为图片添加长按保存事件
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a visible bitmap there is nothing to save, so no dialog is shown.
                    if (img.getVisibleRectangleBitmap() == null) {
                        return false;
                    }
                    new MaterialDialog.Builder(ImagesAlbumActivity.this)
                            .content("是否保存图片?")
                            .positiveColorRes(R.color.blue_lorbedor)
                            .positiveText("保存")
                            .negativeText("取消")
                            .negativeColorRes(android.R.color.darker_gray)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    try {
                                        // Saves the bitmap now visible in the PhotoView, named
                                        // from the picture's URL.
                                        Pic pic = pics.get(position);
                                        String filename = "";
                                        // With no originalPic the name comes from middlePic: for
                                        // example, "dir/b.jpg?w=1" loses its query to give
                                        // "dir/b.jpg", then everything up to the last separator to
                                        // give "b.jpg", and then the fixed suffix is appended.
                                        if (TextUtils.isEmpty(pic.originalPic)) {
                                            filename = pic.middlePic;
                                            if (filename.lastIndexOf("?") >= 0) {
                                                filename = filename.substring(0, filename.lastIndexOf("?"));
                                            }
                                            filename = filename.substring(filename.lastIndexOf(File
                                                    .separator) + 1) + "haha";
                                            savePic(img.getVisibleRectangleBitmap(), filename);
                                        } else {
                                            // Here the name is only the part after the last
                                            // separator, with any query string kept.
                                            filename = pic.originalPic;
                                            savePic(img.getVisibleRectangleBitmap(),
                                                    filename.substring(filename.lastIndexOf(File
                                                            .separator) + 1));
                                        }
                                    } catch (Exception e) {
                                        // Any failure while building the name or starting the save
                                        // is printed and otherwise ignored.
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                    return false;
                }
            });
            final ProgressBar bar = (ProgressBar) v.findViewById(R.id.progressbar);
            Pic pic = pics.get(position);
            String imgUrl;
            if (!TextUtils.isEmpty(pic.localPath)) {
                imgUrl = "file://" + pic.localPath;
            } else if (!TextUtils.isEmpty(pic.originalPic)) {
                imgUrl = pic.originalPic;
            } else {
                imgUrl = pic.middlePic;
            }
            ImageLoader.getInstance().displayImage(imgUrl, img, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String uri, View view) {
                    bar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String uri, View view, FailReason failReason) {
                    bar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                    bar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String uri, View view) {
                    bar.setVisibility(View.GONE);
                }
            });
            // The page view has no parent at this point, since it was inflated without one and
            // destroyItem removes it, so it can be added directly.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Cancels any pending load for the page's image before detaching it; the view stays in
            // picViews for reuse.
            ImageView img = (ImageView) ((View) object).findViewById(R.id.img);
            if (img != null) {
                ImageLoader.getInstance().cancelDisplayTask(img);
            }
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    /**
     * Writes the bitmap as PNG on a new background thread into a "savedimages" folder under
     * FileUtil.SDCARD and reports success or failure with a toast posted back to the UI thread. An
     * empty SDCARD value skips the write and shows the no-storage toast.
     */
    public void savePic(final Bitmap bitmap, final String picName) {
        final String sdPath = FileUtil.SDCARD;
        Log.d("____", "_____" + sdPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sdPath)) {
                    //图片文件路径
                    String filePath = sdPath + File.separator + "savedimages" + File.separator + picName;
                    File file = new File(filePath);
                    // mkdirs creates the folder on the first save; an existing file with the same
                    // name is deleted, so saving again overwrites it.
                    file.getParentFile().mkdirs();
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.d("____", "_____" + file.getAbsolutePath());
                    try {
                        FileOutputStream os = new FileOutputStream(file);
                        // The finally block closes the stream even if compress or flush throws,
                        // after which the IOException reaches the catch below.
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                            os.flush();
                        } finally {
                            os.close();
                        }
                        // Toasts have to be shown on the UI thread, so each result is posted back
                        // from the worker with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImagesAlbumActivity.this, "已经保存+\n" + sdPath + File
                                                .separator + "savedimages" + File.separator +
                                                picName,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.d("____", "_____" + e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImagesAlbumActivity.this, "保存失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImagesAlbumActivity.this, "保存失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        Log.d("____", "_____" + e);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ImagesAlbumActivity.this, "未找到存储卡",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }).start();

    }

    @Override
    public void finish() {
        // 释放资源
        for (ImageView img : mImageViews) {
            // Stops loads still running for every PhotoView the adapter has handed out, whether
            // finish comes from a tap, the delete button or the back key.
            if (img != null) {
                ImageLoader.getInstance().cancelDisplayTask(img);
            }
        }
        super.finish();
        // Applies the same scale transition on close that the Context launcher uses on open.
        overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
    }
}
