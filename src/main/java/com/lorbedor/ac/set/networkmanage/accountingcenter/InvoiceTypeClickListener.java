package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.DialogInterface;
import android.view.View;

/**
 * The invoice type picked (0 ordinary, 1 VAT — types 1 and 2): shown, kept for saving, and the
 * tax fields shown for a VAT invoice.
 */
public class InvoiceTypeClickListener implements DialogInterface.OnClickListener {

	private final MessageSettingsActivity activity;
	private final String[] types;

	public InvoiceTypeClickListener(MessageSettingsActivity activity, String[] types) {
		this.activity = activity;
		this.types = types;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.newAccountInfo.invoiceType = which + 1;
		activity.tv_invoiceType.setText(types[which]);
		activity.ll_tax.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
	}
}
