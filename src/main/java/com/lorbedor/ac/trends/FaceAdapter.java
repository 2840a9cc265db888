/*
 * Grid adapter that draws each face as an ImageView showing the FaceItem's resource id; a null
 * list gives an empty grid, because getCount returns 0 and no cell is asked for.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedor.ac.wb.face.FaceItem;

import java.util.List;

/**
 * The faces of the post screen's face panel, one picture a cell.
 */
public class FaceAdapter extends BaseAdapter {

	private final Context context;
	private final List<FaceItem> faces;

	public FaceAdapter(Context context, List<FaceItem> faces) {
		this.context = context;
		this.faces = faces;
	}

	@Override
	public int getCount() {
		return faces == null ? 0 : faces.size();
	}

	@Override
	public FaceItem getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled ImageView is reused; any other view is replaced by a new one.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// 36 dp in pixels, e.g. 72 px at density 2.0, so every cell is square and the same size on
		// any screen.
		int size = (int) (36 * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setImageResource(getItem(position).getResId());
		return view;
	}
}
