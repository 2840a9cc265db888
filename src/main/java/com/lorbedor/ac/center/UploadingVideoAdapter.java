/*
 * Adapts a list of VideoEntity uploads into text rows with a fixed video icon. The row's status
 * text follows isVideoUploaded, showing which of the two steps an upload is in.
 * notifyDataSetChanged also asks the LinearLayoutForListView, when one was given, to refresh, so
 * that layout is redrawn whenever the data changes.
 */
package com.lorbedor.ac.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.view.LinearLayoutForListView;

import java.io.File;
import java.util.List;

/**
 * Rows of the videos being uploaded: the file name, the post's text and how far it is (sending
 * the file, then the post).
 */
public class UploadingVideoAdapter extends BaseAdapter {

	private final Context context;
	private final List<VideoEntity> videos;
	private final LinearLayoutForListView layout;

	public UploadingVideoAdapter(Context context, List<VideoEntity> videos, LinearLayoutForListView layout) {
		this.context = context;
		this.videos = videos;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// A null list yields no rows instead of failing.
		return videos == null ? 0 : videos.size();
	}

	@Override
	public VideoEntity getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The layout is optional; without one, only the usual observers are notified.
		if (layout != null) {
			layout.refresh();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one and inflates a new one otherwise.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		// The title shows only the last path part, so "/videos/clip.mp4" shows "clip.mp4", and a
		// null path shows empty text.
		VideoEntity video = getItem(position);
		((ImageView) row.findViewById(R.id.gen1_item_avatar)).setImageResource(R.drawable.gen1_video);
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(
				video.filePath == null ? "" : new File(video.filePath).getName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(video.contentText);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(video.isVideoUploaded
				? R.string.gen1_sending_post : R.string.gen1_uploading_video);
		// isVideoUploaded true means the file has gone and the post is being sent; false means the
		// file is still uploading.
		return row;
	}
}
