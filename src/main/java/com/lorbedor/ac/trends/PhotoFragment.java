/*
 * Fragment for one picture page: newInstance puts the URL into the arguments, onCreateView loads
 * it into a full-page ImageView through Universal Image Loader with this fragment as listener, and
 * the load callbacks keep the finished Bitmap. saveImage compresses that Bitmap as JPEG into the
 * storage folder, so it shows the failure toast until loading has completed.
 */
package com.lorbedor.ac.trends;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.StorageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * One page of the picture screen: the picture at its URL, fitted to the page. saveImage writes the loaded picture to the app's storage folder.
 */
public class PhotoFragment extends Fragment implements ImageLoadingListener {

	/**
	 * Taken from the arguments in onCreateView, which keeps it across fragment recreation.
	 */
	private String url;
	private ViewPager pager;
	/**
	 * Set by a finished load, cleared by a failed one; null until loading ends.
	 */
	private Bitmap loaded;

	public static PhotoFragment newInstance(String url, ViewPager pager) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		fragment.pager = pager;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		url = getArguments() == null ? null : getArguments().getString("url");
		ImageView imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(url, imageView, this);
		return imageView;
	}

	/** Writes the shown picture to the storage folder and says where (or that it failed). */
	public void saveImage() {
		// Without an activity there is no context for the toasts or strings.
		if (getActivity() == null) {
			return;
		}
		if (loaded == null) {
			DialogUtil.showToast(getActivity(), R.string.gen1_image_save_failed);
			return;
		}
		File dir = new File(StorageUtil.getStorageDir());
		// The same URL always gives the same name, so saving it twice overwrites one file; with no
		// URL the current time in milliseconds is used.
		String name = url == null ? String.valueOf(System.currentTimeMillis())
				: String.valueOf(Math.abs(url.hashCode()));
		File file = new File(dir, name + ".jpg");
		OutputStream out = null;
		try {
			// If the folder cannot be made, opening the stream throws and the failure toast shows.
			dir.mkdirs();
			out = new FileOutputStream(file);
			// JPEG at quality 95 of 100.
			loaded.compress(Bitmap.CompressFormat.JPEG, 95, out);
			DialogUtil.showToast(getActivity(), getString(R.string.gen1_image_saved, file.getAbsolutePath()));
		} catch (Exception e) {
			DialogUtil.showToast(getActivity(), R.string.gen1_image_save_failed);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		loaded = null;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		loaded = loadedImage;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
