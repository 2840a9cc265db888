/*
 * Binds AppForPurchase items to rows of the same layout the user list uses: icon, name, category
 * and a free label. The list is held by reference, so callers change it and then notify.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.AppForPurchase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of app services: icon, name, category and whether it is free.
 */
public class AppForPurchaseAdapter extends BaseAdapter {

	private final Context context;
	private final List<AppForPurchase> apps;

	public AppForPurchaseAdapter(Context context, List<AppForPurchase> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public AppForPurchase getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not app ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; all four views are set below.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		AppForPurchase app = getItem(position);
		// Below, only IsFree equal to 1 shows the free text; any other value sets it empty, which
		// also clears a recycled row's old label.
		ImageLoader.getInstance().displayImage(app.Avatar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(app.AppName);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(app.CatName);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(app.IsFree == 1 ? context.getString(R.string.gen1_free) : "");
		return row;
	}
}
