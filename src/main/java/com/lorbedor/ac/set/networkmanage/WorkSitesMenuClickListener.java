/*
 * Handles the work-site menu. Index 0 shows an input dialog, stored on the activity as
 * inputDialog, and starts AddWorkSiteTask with the trimmed name. Index 1 opens the work-site
 * setting screen with the current on/off value and waits for REQUEST_WORKSITE.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.List;

/**
 * The work-site screen's menu: add a work site (its name is asked), or the work-site setting.
 */
public class WorkSitesMenuClickListener implements DialogInterface.OnClickListener {

	private final WorkSitesManageActivity activity;
	private final List<BottomMenu> menus;

	public WorkSitesMenuClickListener(WorkSitesManageActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.inputDialog = DialogUtil.showInputDialog(activity, ResourceUtil.getString(activity, R.string.tianjiagongzuodidian),
					ResourceUtil.getString(activity, R.string.gen1_work_site_name), ResourceUtil.getString(activity, R.string.queding), "",
					new DialogUtil.AddListener() {
						@Override
						public void add(String text) {
							// Blank or whitespace-only names are dropped without a message; "  Lab
							// " is sent as "Lab".
							if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
								activity.new AddWorkSiteTask().execute(new String[]{text.trim()});
							}
						}
					});
		} else if (which == 1 && which < menus.size()) {
			// Index 1 is honoured only when the menu list has a second entry.
			Intent intent = new Intent(activity, GroupDepartOptionActivity.class);
			intent.putExtra("type", GroupDepartOptionActivity.TYPE_WORKSITE);
			// "1" is passed only when the loaded info says enabled "1"; info not yet loaded, or
			// any other value, passes "0".
			String enabled = activity.workSitesFragment.workSiteInfo == null ? null : activity.workSitesFragment.workSiteInfo.enabled;
			intent.putExtra("set", "1".equals(enabled) ? "1" : "0");
			activity.startActivityForResult(intent, WorkSitesManageActivity.REQUEST_WORKSITE);
		}
	}
}
