/*
 * Binds a list of AppForPurchase to two-line text rows, with the title from AppName and a subtitle
 * built from CatName and UpdateTime. The adapter keeps the given list itself, so changes made to
 * it appear after notifyDataSetChanged.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.AppForPurchase;

import java.util.List;

/**
 * The bought apps: name, and category and when it was last updated.
 */
public class PurchasedAppAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppForPurchase> apps;

    public PurchasedAppAdapter(Context context, List<AppForPurchase> apps) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set again below, so nothing from an
        // earlier position stays.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.gen2_item_text, null);
        AppForPurchase app = getItem(position);
        ((TextView) row.findViewById(R.id.gen2_item_title)).setText(app.AppName);
        // Missing parts drop out. CatName "Tools" with a null UpdateTime gives "Tools". A null
        // CatName with a time gives two spaces plus the time, which trim cuts down to the time
        // alone.
        String detail = (app.CatName != null ? app.CatName : "") + (app.UpdateTime != null ? "  " + app.UpdateTime : "");
        ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(detail.trim());
        return row;
    }
}
