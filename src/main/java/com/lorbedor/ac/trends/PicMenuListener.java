package com.lorbedor.ac.trends;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.PhotoAlbumActivity;
import com.lorbedor.model.BottomMenu;

import java.io.File;
import java.util.List;

/**
 * The picture menu of the post screen: from the phone's pictures (several at once through the
 * album screen while the screen allows it, one through the system picker otherwise) or from the
 * camera (into the slot's temporary file in the app's external cache, read back by the 742
 * result).
 */
public class PicMenuListener implements DialogInterface.OnClickListener {

	private final SendTrendsActivitym activity;
	private final List<BottomMenu> menus;

	public PicMenuListener(SendTrendsActivitym activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int text = menus.get(which).getTextRes();
		if (text == R.string.congbenjitupian) {
			if (activity.isMultiChoicePic) {
				Intent intent = new Intent(activity, PhotoAlbumActivity.class);
				intent.putExtra("maxCount", SendTrendsActivitym.maxPicCount - activity.formFileList.size());
				activity.startActivityForResult(intent, SendTrendsActivitym.REQUESTCODE_MULTISELECT_IMG);
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, 741);
			}
		} else if (text == R.string.congbenjishexiangtou) {
			File file = new File(activity.getExternalCacheDir(), activity.formFileList.size() + "cameraTemp.jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, 742);
		}
	}
}
