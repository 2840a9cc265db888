package com.lorbedor.ac.set.networkmanage.accountingcenter;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * The number of users typed for an extra-users package: 1 to 500 loads its price, anything else is
 * refused.
 */
public class QuantityInputCallback implements DialogUtil.AddListener {

	private final BuyIncrePackageActivity activity;

	public QuantityInputCallback(BuyIncrePackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void add(String text) {
		int count;
		try {
			count = Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count < 1 || count > 500) {
			DialogUtil.showToast(activity, R.string.zengliangyonghubaokegoumaifanwei);
			return;
		}
		activity.userCount = count;
		activity.et_num.setText(String.valueOf(count));
		activity.new PriceLoadTask().execute(new String[]{String.valueOf(count)});
	}
}
