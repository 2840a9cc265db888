/*
 * Feeds the album grid with one cell per album in the given list, which it reads but never
 * changes. Each cell loads its picture as a file URI through the shared image loader, and sets the
 * album's name and picture count as text.
 */
package com.lorbedor.ac.photoaibum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.photoaibum.entities.PhotoAibum;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the album grid: the album's newest picture, its name and how many pictures it has.
 */
public class AlbumGridAdapter extends BaseAdapter {

	private final List<PhotoAibum> albums;
	private final Context context;

	public AlbumGridAdapter(List<PhotoAibum> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public PhotoAibum getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the album's own id is text.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is filled again rather than inflated anew, so every field below is set
		// on each call or the cell would keep the previous album's values.
		View cell = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_album, null);
		PhotoAibum album = getItem(position);
		// The thumbnail is preferred; when the store has none, the album's newest picture is shown
		// at full size.
		String picture = album.thumbPath != null ? album.thumbPath : album.imgPath;
		ImageLoader.getInstance().displayImage("file://" + picture, (ImageView) cell.findViewById(R.id.gen1_album_iv));
		((TextView) cell.findViewById(R.id.gen1_album_name)).setText(album.name);
		((TextView) cell.findViewById(R.id.gen1_album_count)).setText(String.valueOf(album.length));
		return cell;
	}
}
