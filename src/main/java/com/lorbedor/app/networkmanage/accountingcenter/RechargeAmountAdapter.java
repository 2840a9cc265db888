/*
 * Shows recharge packages as radio buttons, one row per Product with its name and its
 * currency-formatted DefaultPrice. The selection lives in each Product's isSelected flag, not in
 * the views. A tap marks that product, clears the others and redraws the list, and
 * getSelectedProduct reads the flags back.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lorbedor.app.models.Product;
import com.lorbedor.app.utils.CoinFormatUtil;

import java.util.List;

/**
 * The recharge packages to choose one from (the chosen one is marked isSelected).
 */
public class RechargeAmountAdapter extends BaseAdapter {

    private final Context context;
    private final List<Product> products;

    public RechargeAmountAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * The chosen package; the first one when none is marked.
     */
    public Product getSelectedProduct() {
        for (Product product : products) {
            if (product.isSelected) {
                return product;
            }
        }
        // With no packages this returns an empty Product instead of null. With packages but none
        // marked, it returns the first one, even though no row is shown checked.
        return products.isEmpty() ? new Product() : products.get(0);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a RadioButton. The click listener is replaced on
        // every bind, so it always uses the current position.
        RadioButton row = convertView instanceof RadioButton ? (RadioButton) convertView : new RadioButton(context);
        Product product = getItem(position);
        String name = product.ProductName != null ? product.ProductName : "";
        row.setText(name + "  " + CoinFormatUtil.getCurrencyFormat().format(product.DefaultPrice));
        row.setChecked(product.isSelected);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < products.size(); i++) {
                    // Every flag is rewritten, so only the tapped product stays selected; tapping
                    // position 2 of 4 leaves only index 2 true.
                    products.get(i).isSelected = i == position;
                }
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
