/*
 * Feeds a picture grid from two lists it shares with its owner: all pictures and the picked ones.
 * It reads both and changes neither, so whoever changes a pick or a thumbnail calls
 * notifyDataSetChanged, as the pick and thumbnail code does.
 */
package com.lorbedor.ac.photoaibum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.entities.PhotoItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of a picture grid: the picture (its thumbnail when known) and a mark on the picked ones.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<PhotoItem> photos;
	private final List<PhotoItem> checked;

	public PhotoGridAdapter(Context context, List<PhotoItem> photos, List<PhotoItem> checked) {
		this.context = context;
		this.photos = photos;
		this.checked = checked;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public PhotoItem getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the media-store id, so the id follows the picture rather than its place in the
		// grid.
		return getItem(position).getPhotoID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_photo, null);
		PhotoItem photo = getItem(position);
		ImageLoader.getInstance().displayImage("file://" + photo.getDisplayPath(), (ImageView) cell.findViewById(R.id.gen1_photo_iv));
		// contains relies on PhotoItem.equals, which matches by file path, so any item with a
		// picked path shows the mark. INVISIBLE keeps the mark's space in the layout.
		cell.findViewById(R.id.gen1_photo_check).setVisibility(checked.contains(photo) ? View.VISIBLE : View.INVISIBLE);
		return cell;
	}
}
