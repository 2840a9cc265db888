/*
 * Turns the FaceItem cells of one face picker page into image cells for a grid, one ImageView a
 * cell, reusing a recycled one when the grid offers it.
 */
package com.lorbedor.ac.wb.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The cells of one page of the face picker, one picture a cell (a cell without a picture stays
 * empty).
 */
public class FaceGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<FaceItem> items;

	public FaceGridAdapter(Context context, List<FaceItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// 36 dp in pixels: with a density of 2.0 the cell is 72 pixels high, and it is as wide as
		// its column.
		int size = (int) (36 * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int resId = items.get(position).getResId();
		// Resource id 0 marks a cell without a picture; clearing the image stops a reused view
		// from keeping the previous face.
		if (resId != 0) {
			view.setImageResource(resId);
		} else {
			view.setImageDrawable(null);
		}
		return view;
	}
}
