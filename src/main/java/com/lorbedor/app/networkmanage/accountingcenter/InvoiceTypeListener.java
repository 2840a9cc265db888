package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.DialogInterface;
import android.view.View;

/**
 * The invoice type picked (ordinary 1, value-added 2): shown, kept for saving, and the tax
 * details show only for a value-added invoice.
 */
public class InvoiceTypeListener implements DialogInterface.OnClickListener {

    private final MessageSettingsActivity activity;
    private final String[] items;

    public InvoiceTypeListener(MessageSettingsActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.tv_invoiceType.setText(items[which]);
        activity.newAccountInfo.invoiceType = which + 1;
        activity.ll_tax.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
        dialog.dismiss();
    }
}
