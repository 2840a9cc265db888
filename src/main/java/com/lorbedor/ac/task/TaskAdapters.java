/*
 * Holds MemberGridAdapter, which shows each member's avatar as a fixed-size square image in a
 * grid, loaded through Universal Image Loader.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorbedor.model.json.TaskDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapters of the first-generation task screens.
 */
public class TaskAdapters {

	/** The members of a task as a grid of their pictures. */
	public static class MemberGridAdapter extends BaseAdapter {

		private final Context context;
		private final List<TaskDetail.Member> members;
		private final GridView gridView;

		public MemberGridAdapter(Context context, List<TaskDetail.Member> members, GridView gridView) {
			this.context = context;
			this.members = members;
			this.gridView = gridView;
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public TaskDetail.Member getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The recycled view is reused only when it is an ImageView; otherwise a fresh one is
			// made.
			ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
			// This is 40 dp turned into pixels. At density 2.0 it is 40 * 2.0 = 80 px a side, and
			// at 1.5 it is 60. The int cast truncates any fraction.
			int size = (int) (40 * context.getResources().getDisplayMetrics().density);
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// Crops the avatar to fill the square instead of letterboxing it.
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(getItem(position).avatar, view);
			return view;
		}
	}
}
