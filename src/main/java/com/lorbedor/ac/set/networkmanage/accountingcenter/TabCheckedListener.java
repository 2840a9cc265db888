package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.widget.RadioGroup;

/**
 * The title's tabs of the accounting centre page the pager: account details or bills.
 */
public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final AccountingCenterTabActivity activity;

	public TabCheckedListener(AccountingCenterTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int page = checkedId == activity.title0right_rb.getId() ? 1 : 0;
		if (activity.vp_pager.getCurrentItem() != page) {
			activity.vp_pager.setCurrentItem(page);
		}
	}
}
