package com.lorbedor.ac.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the video the camera just recorded (its result intent) into the app's own file: the
 * recording is copied to the given path, its thumbnail and size are shown, and the path is
 * returned. When the copy fails the recording's own path is used; null when there is none.
 */
public class VideoFileResolver {

	public static String resolve(Context context, String targetPath, Intent data, ImageView thumbnail, TextView size) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return null;
		}
		String path = targetPath;
		if (!copy(context, uri, targetPath)) {
			path = sourcePath(context, uri);
		}
		if (path == null) {
			return null;
		}
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
		if (bitmap != null && thumbnail != null) {
			thumbnail.setImageBitmap(bitmap);
		}
		if (size != null) {
			size.setText(Formatter.formatFileSize(context, new File(path).length()));
		}
		return path;
	}

	private static boolean copy(Context context, Uri uri, String targetPath) {
		if (targetPath == null) {
			return false;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return false;
			}
			File target = new File(targetPath);
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			LogUtil.e("VideoFileResolver", "copy failed: " + e);
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	private static String sourcePath(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return uri.getPath();
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}
