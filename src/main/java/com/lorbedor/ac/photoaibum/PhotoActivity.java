/*
 * Shows the images of one media-store bucket in a grid so the user can pick from them. onCreate
 * reads the bucket from the "aibum" extra and an optional "maxCount", binds PhotoGridAdapter to
 * the shared list and checkList, and starts PhotoLoadTask. In the background the task calls
 * getPhotoAlbum, which fills list straight from a MediaStore query. After that the task refreshes
 * the adapter and hides the progress view. Each loaded item is also submitted to executorService
 * as a ThumbnailTask.
 */
package com.lorbedor.ac.photoaibum;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.adapter.PhotoGridAdapter;
import com.lorbedor.ac.photoaibum.entities.PhotoAibum;
import com.lorbedor.ac.photoaibum.entities.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity
{
	private TextView btn_sure;
	private GridView gv;

	private String mDirId;
	Activity context;

	PhotoGridAdapter adapter;

	private ImageView leftButton;

	private TextView title;

	private PhotoAibum aibum;

	protected ArrayList<PhotoItem> checkList = new ArrayList<PhotoItem>();
	int maxCount = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_gridview);
		// progress must be found before PhotoLoadTask starts, because onPreExecute shows it.
		progress = findViewById(R.id.home_progress);
		context = this;
		init();
		aibum = (PhotoAibum) getIntent().getExtras().get("aibum");
		mDirId = aibum.id;
		maxCount = getIntent().getIntExtra("maxCount", -1);
		// The adapter keeps the same list and checkList objects, so rows that getPhotoAlbum adds
		// appear once notifyDataSetChanged runs.
		adapter = new PhotoGridAdapter(context, list, checkList);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(gvItemClickListener);

		btn_sure.setOnClickListener(new PhotoSureListener(this));
		leftButton.setOnClickListener(new BackClickListener(this));
		new PhotoLoadTask().execute(new String[0]);
	}

	class PhotoLoadTask extends BaseAsyncTask
	{
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadPhotos((String[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		/**
		 * Fills list as a side effect and returns null, so showPhotos always receives null and
		 * redraws from the shared field instead.
		 */
		protected List<PhotoAibum> loadPhotos(String... listCatId)
		{
			PhotoActivity.this.getPhotoAlbum();
			return null;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showPhotos((List<PhotoAibum>) result);
		}

		protected void showPhotos(final List<PhotoAibum> list1)
		{
			super.onPostExecute(list1);

			adapter.notifyDataSetChanged();
			progress.setVisibility(View.GONE);
		}

	}

	View progress;

	final ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();

	/**
	 * Clears list, then reloads it with one PhotoItem per image row, newest modified first. When
	 * mDirId is null, every external image is listed.
	 */
	private void getPhotoAlbum()
	{
		list.clear();
		// mDirId is a bucket id in string form, joined straight into the selection as
		// "bucket_id=<id>".
		Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", "_data" },
				mDirId == null ? null : "bucket_id=" + mDirId, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cur != null && cur.getCount() > 0)
		{
			{
				while (cur.moveToNext())
				{
					PhotoItem item = new PhotoItem();
					item.path = cur.getString(cur.getColumnIndex("_data"));
					item.setPhotoID(cur.getInt(cur.getColumnIndex("_id")));
					// Once executorService is shut down the loop stops, so later rows are neither
					// listed nor thumbnailed.
					if (executorService.isShutdown()) break;
					executorService.submit(new ThumbnailTask(this, item));
					list.add(item);
				}
				// The cursor is closed on both non-null branches. An empty cursor leaves list
				// empty.
				cur.close();
			}
		}
		else if (null != cur)
		{
			cur.close();
		}
	}

	ArrayList<String> paths = new ArrayList<String>();

	/**
	 * Built when the object is constructed, so the listener holds this activity before onCreate
	 * runs.
	 */
	private AdapterView.OnItemClickListener gvItemClickListener = new PhotoItemClickListener(this);

	/**
	 * Sets up the title bar: the right text button and the left image button are shown, and the
	 * left text and right icon variants are hidden.
	 */
	private void init()
	{
		context = this;
		btn_sure = (TextView) findViewById(R.id.rightButtonTV);
		btn_sure.setVisibility(View.VISIBLE);
		btn_sure.setText(R.string.wancheng);
		gv = (GridView) findViewById(R.id.photo_gridview);
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		leftButton.setVisibility(View.VISIBLE);
		findViewById(R.id.leftButtonTV).setVisibility(View.GONE);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.titleTV);
		title.setText(R.string.tupianxuanzeqi);
	}
}
