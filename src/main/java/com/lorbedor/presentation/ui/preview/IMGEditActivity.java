/*
 * Shows a picture read from mUri, lets the user turn it by quarter turns, and on done writes it as
 * a JPEG and posts an event on MDEventBus before closing. mBitmap is the single working copy:
 * initData fills it by decoding, rotate replaces it, and done saves it; if decoding fails, the
 * screen closes at once. initInjector hands the activity to Bundler.inject to fill its @Arg fields
 * from the launch extras.
 */
package com.lorbedor.presentation.ui.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseEditImageActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.preview.event.EventEditImage;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Checks (and turns) a picture before it is used: a photo just taken (typeFrom
 * {@link #TYPE_FROM_CAMERA}) is written back to mSavePath and handed to the screen that took it
 * ({@link EventTakePhoto}); any other picture is saved as an edited copy beside it and announced
 * with {@link EventEditImage}.
 */
public class IMGEditActivity extends BaseEditImageActivityV2 {

    /**
     * Compared with mTypeFrom in done; any other value takes the edited-copy path.
     */
    public static final int TYPE_FROM_CAMERA = 10;

    @Arg
    Uri mUri;
    @Arg
    String mSavePath;
    @Arg(optional = true)
    PreviewModel mPreviewModel;
    @Arg
    int mTypeFrom;
    @Arg(optional = true)
    boolean misOcr;
    @Arg(optional = true)
    Class mClass;

    private ImageView mImageView;
    private Bitmap mBitmap;
    /**
     * Total turn in degrees, always 0, 90, 180 or 270; only the camera path reads it.
     */
    private int mRotation;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_edit;
    }

    @Override
    protected void setView() {
        mImageView = findViewById(R.id.img_edit_image);
        findViewById(R.id.img_edit_rotate).setOnClickListener(v -> rotate());
        findViewById(R.id.img_edit_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.img_edit_done).setOnClickListener(v -> done());
    }

    @Override
    protected void initData() {
        mBitmap = decode(mUri);
        if (mBitmap == null) {
            showMsg(R.string.img_edit_load_failed);
            // Closes rather than showing an empty screen; a null mUri, or any error while reading
            // or decoding, ends up here.
            finish();
            return;
        }
        mImageView.setImageBitmap(mBitmap);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void rotate() {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Builds a new bitmap on each tap from the current one, with width and height swapped, so
        // the turns add up.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        // Four taps go 90, 180, 270, 0; after them the camera path sees 0 and writes nothing, and
        // the picture looks as it did at the start.
        mRotation = (mRotation + 90) % 360;
        mImageView.setImageBitmap(mBitmap);
    }

    private void done() {
        if (mTypeFrom == TYPE_FROM_CAMERA) {
            // The photo stays where the camera wrote it; only a turned picture is written again.
            if (mRotation != 0 && !save(mBitmap, new File(mSavePath))) {
                showMsg(R.string.img_edit_save_failed);
                return;
            }
            MDEventBus.getBus().post(new EventTakePhoto(mClass));
        } else {
            // The source file at mSavePath is left as it is; the copy goes beside it.
            File target = editedFile(mSavePath);
            if (!save(mBitmap, target)) {
                showMsg(R.string.img_edit_save_failed);
                return;
            }
            // Carries the original path first and the new file's absolute path second.
            MDEventBus.getBus().post(new EventEditImage(mSavePath, target.getAbsolutePath()));
        }
        finish();
    }

    /**
     * "dir/photo.png" gives "dir/photo_edit_<time>.jpg".
     */
    private static File editedFile(String path) {
        // An empty or null path falls back to "image", which has no parent, so the copy becomes a
        // relative "image_edit_<time>.jpg". Only a dot after the first character splits the name:
        // "photo" and ".nomedia" keep the whole name as the base.
        File source = new File(TextUtils.isEmpty(path) ? "image" : path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File dir = source.getParentFile();
        // The time in milliseconds keeps repeated edits of one picture from overwriting each
        // other, unless two edits land in the same millisecond.
        return new File(dir, base + "_edit_" + System.currentTimeMillis() + ".jpg");
    }

    private static boolean save(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        // The result of mkdirs is not checked; if the folder is still missing, opening the stream
        // throws and save returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 95, whatever the source's type or name; compress returns
            // false when it cannot write.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
