/*
 * Lists the device's image buckets as albums in a grid, one entry per bucket with its image count,
 * folder path, one image path and that image's thumbnail. AlbumLoadTask runs getPhotoAlbum in the
 * background to fill the shared list, then refreshes AlbumGridAdapter and hides the progress view.
 * Item clicks go to AlbumItemClickListener. When a child returns under request code 0 with
 * RESULT_OK, onActivityResult passes its "result" string list back to this screen's caller and
 * closes the screen.
 */
package com.lorbedor.ac.photoaibum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.adapter.AlbumGridAdapter;
import com.lorbedor.ac.photoaibum.entities.PhotoAibum;
import com.lorbedor.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends Activity
{
	private GridView aibumGV;
	private Activity context;
	AlbumGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);
		progress = findViewById(R.id.home_progress);
		// -1 is the default when no "maxCount" extra is given. The value is only stored here.
		maxCount = getIntent().getIntExtra("maxCount", -1);
		context = this;
		aibumGV = (GridView) findViewById(R.id.album_gridview);
		aibumGV.setOnItemClickListener(aibumClickListener);
		adapter = new AlbumGridAdapter(list, this);
		aibumGV.setAdapter(adapter);
		findViewById(R.id.leftButton).setOnClickListener(new AlbumBackListener(this));
		// progress must be found before this runs, because the task's onPreExecute makes it
		// visible.
		new AlbumLoadTask().execute(new String[0]);
	}

	class AlbumLoadTask extends BaseAsyncTask
	{
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadAlbums((String[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		/**
		 * Fills list as a side effect and returns null, so showAlbums gets null and redraws from
		 * the shared field.
		 */
		protected List<PhotoAibum> loadAlbums(String... listCatId)
		{
			PhotoAlbumActivity.this.getPhotoAlbum();
			return null;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showAlbums((List<PhotoAibum>) result);
		}

		protected void showAlbums(final List<PhotoAibum> list)
		{
			super.onPostExecute(list);

			adapter.notifyDataSetChanged();
			progress.setVisibility(View.GONE);
		}

	}

	View progress;

	final List<PhotoAibum> list = new ArrayList<PhotoAibum>();
	int maxCount = -1;

	private void getPhotoAlbum()
	{
		list.clear();
		// The selection closes the parenthesis the provider places around the WHERE clause and
		// adds GROUP BY bucket id. Each row is therefore one bucket, and "count(1) length" holds
		// that bucket's image count.
		Cursor cur = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {
						"count(1) length", MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID },
				"1=1" + ") GROUP BY (" + MediaStore.Images.Media.BUCKET_ID + " ",
				null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC,"
						+ MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC");
		if (cur != null && cur.getCount() > 0)
		{
			while (cur.moveToNext())
			{
				// Stored as a string in aibum.id. PhotoActivity later uses this as mDirId in its
				// "bucket_id=" filter.
				int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				String name = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
				// Keeps the folder part of the image path: "/sdcard/DCIM/Camera/a.jpg" becomes
				// "/sdcard/DCIM/Camera". With no slash after position 0, as in "/a.jpg", the whole
				// path is kept.
				int index = name.lastIndexOf('/');
				String text = index > 0 ? name.substring(0, index) : name;
				PhotoAibum aibum = new PhotoAibum();
				aibum.id = String.valueOf(id);
				aibum.name = cur.getString(cur
						.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				aibum.text = text;
				aibum.imgPath = name;
				aibum.length = cur.getInt(cur.getColumnIndex("length"));
				// Runs one extra thumbnail query per bucket, on the background thread that called
				// getPhotoAlbum.
				aibum.thumbPath = getThumbnail(cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID)));
				list.add(aibum);
			}
			cur.close();
		}
		else if (null != cur)
		{
			cur.close();
		}
	}

	/**
	 * onActivityResult compares the request code with this value.
	 */
	static int RequestCode_ContentResolver_build = 0;

	/**
	 * 获取图片缩略图
	 */
	private String getThumbnail(int imgId)
	{
		// Takes the first thumbnail row for imgId and returns its path only if StorageUtil.exists
		// accepts it. It returns null when there is no cursor, no row, or that check fails.
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[] { imgId + "" }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				String temp = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				if (StorageUtil.exists(temp))
				{
					path = temp;
				}
			}
			cursor.close();
		}
		return path;

	}

	AdapterView.OnItemClickListener aibumClickListener = new AlbumItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// With RESULT_OK, data must be non-null and carry the "result"
		// list, which is forwarded unchanged before this screen closes.
		if (requestCode == RequestCode_ContentResolver_build && resultCode == RESULT_OK)
		{
			Intent result = new Intent();
			result.putExtra("result", data.getStringArrayListExtra("result"));
			setResult(RESULT_OK, result);
			finish();
		}
		// Reached whether or not the result was forwarded.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
