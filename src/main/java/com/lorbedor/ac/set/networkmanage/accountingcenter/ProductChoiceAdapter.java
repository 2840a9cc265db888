/*
 * Shows each product as a radio-button row and keeps the single choice in the products' own
 * isSelected flags, which getSelectedProduct reads back. A tap clears every flag, sets the tapped
 * one and redraws, so after any tap exactly one product is marked.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lorbedor.R;
import com.lorbedor.model.json.Product;
import com.lorbedor.util.NumberFormatUtil;

import java.util.List;

/**
 * Rows of the recharge amounts to choose one of (the product's isSelected marks it).
 */
public class ProductChoiceAdapter extends BaseAdapter {

	private final Context context;
	private final List<Product> products;

	public ProductChoiceAdapter(Context context, List<Product> products) {
		this.context = context;
		this.products = products;
	}

	/** The chosen amount, null when none is. */
	public Product getSelectedProduct() {
		// Returns the first marked product, so if the list arrives with several marked, the
		// earliest wins.
		for (Product product : products) {
			if (product.isSelected) {
				return product;
			}
		}
		return null;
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
		RadioButton row = (RadioButton) (convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_choice, null));
		Product product = getItem(position);
		// A product without a name shows its formatted default price instead.
		row.setText(product.ProductName != null ? product.ProductName : NumberFormatUtil.getFormat().format(product.DefaultPrice));
		row.setChecked(product.isSelected);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (Product other : products) {
					other.isSelected = false;
				}
				products.get(position).isSelected = true;
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
