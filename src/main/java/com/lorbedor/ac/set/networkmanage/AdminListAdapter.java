/*
 * Lists admins as rows with an avatar, a name, and a subtitle made of the department and the job,
 * with the extra text left empty.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.Admin;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of admins: avatar, name, department and job.
 */
public class AdminListAdapter extends BaseAdapter {

	private final Context context;
	private final List<Admin> admins;

	public AdminListAdapter(Context context, List<Admin> admins) {
		this.context = context;
		this.admins = admins;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is read as-is.
		return admins.size();
	}

	@Override
	public Admin getItem(int position) {
		return admins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		// In the subtitle, a null department or job becomes empty before joining with a space, so
		// an admin with neither shows a single space.
		Admin admin = getItem(position);
		ImageLoader.getInstance().displayImage(admin.avatar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(admin.name);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(
				(admin.department == null ? "" : admin.department) + " " + (admin.job == null ? "" : admin.job));
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText("");
		return row;
	}
}
