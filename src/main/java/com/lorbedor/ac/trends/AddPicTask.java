package com.lorbedor.ac.trends;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorbedor.R;
import com.lorbedor.model.FormFile;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ImageFile;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Reads one picked picture off the main thread: the file to upload (scaled down to at most
 * {@link #MAX_SIDE} pixels a side, as JPEG) and its preview; then, on the main thread, puts both
 * at the given slot of the screen's lists, redraws the slots and closes the progress dialog.
 */
public class AddPicTask implements Runnable {

	/** The longest side of an uploaded picture. */
	static final int MAX_SIDE = 1280;
	/** The longest side of a preview. */
	static final int THUMB_SIDE = 200;

	private final SendTrendsActivitym activity;
	private final ImageFile imageFile;
	private final int picIndex;
	private final ProgressDialog dialog;

	public AddPicTask(SendTrendsActivitym activity, ImageFile imageFile, int picIndex, ProgressDialog dialog) {
		this.activity = activity;
		this.imageFile = imageFile;
		this.picIndex = picIndex;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		final Object[] loaded = load(imageFile.getPath());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				if (loaded == null) {
					DialogUtil.showToast(activity, R.string.gen1_picture_unreadable);
					return;
				}
				add(activity, picIndex, loaded);
				activity.refreashPic();
			}
		});
	}

	/** Puts a loaded picture at the slot (or at the end when the lists are shorter). */
	static void add(SendTrendsActivitym activity, int index, Object[] loaded) {
		int at = Math.min(index, activity.formFileList.size());
		activity.formFileList.add(at, (FormFile) loaded[0]);
		activity.bitmap_avstars.add(Math.min(at, activity.bitmap_avstars.size()), (Bitmap) loaded[1]);
	}

	/**
	 * The upload file and the preview of the picture at the path, or null when it cannot be read.
	 * The form name is set when the post is sent.
	 */
	static Object[] load(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int side = Math.max(bounds.outWidth, bounds.outHeight);
		if (side <= 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (decodedSide > MAX_SIDE) {
			float fit = (float) MAX_SIDE / decodedSide;
			Bitmap fitted = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * fit)),
					Math.max(1, Math.round(bitmap.getHeight() * fit)), true);
			if (fitted != bitmap) {
				bitmap.recycle();
			}
			bitmap = fitted;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		float scale = (float) THUMB_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		Bitmap thumb = scale < 1
				? Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
						Math.max(1, (int) (bitmap.getHeight() * scale)), true)
				: bitmap;
		if (thumb != bitmap) {
			bitmap.recycle();
		}
		String name = new File(path).getName();
		FormFile file = new FormFile(name, out.toByteArray(), "p_img", "image/jpeg");
		return new Object[] { file, thumb };
	}
}
