/*
 * Lets the user pick a recharge product from a list passed in by the caller and returns the
 * choice. The confirm button reads the selection from ProductChoiceAdapter and gives the count a
 * default. It then sends the product back together with the list.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.model.json.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeAmountChoiceActivity extends BaseActivity{
	
	ListView recharge_list_lv;
	
	ProductChoiceAdapter adapter;
	
	final List<Product> list = new ArrayList<Product>();
	
	Product selectedProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_amount_choice);
		
		// The caller must pass "list"; without it, addAll receives null and throws.
		list.addAll((List<Product>) getIntent().getSerializableExtra("list"));
		selectedProduct = (Product) getIntent().getSerializableExtra("selectedProduct");
		initView();
	}

	private void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		
		TextView global_title0right_tv = (TextView)findViewById(R.id.global_title0right_tv);
		global_title0right_tv.setVisibility(View.VISIBLE);
		global_title0right_tv.setText(R.string.queding);
		global_title0right_tv.setOnClickListener(this);
		
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView global_title0middle_tv = (TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv.setText(R.string.xuanzechongzhijine);
		
		recharge_list_lv = (ListView)findViewById(R.id.recharge_list_lv);
		
		adapter = new ProductChoiceAdapter(context, list); 
		recharge_list_lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;
			
		case R.id.global_title0right_tv:
			// The selection comes from the adapter at confirm time and replaces any product passed
			// in.
			selectedProduct = adapter.getSelectedProduct();
			Intent data = getIntent();
			// a product without a count is bought once
			if(selectedProduct.ProductCount == 0){
				selectedProduct.ProductCount = 1;
			}
			data.putExtra("product", selectedProduct);
			// list is an ArrayList, so the Serializable cast holds; the list goes back alongside
			// the chosen product.
			data.putExtra("list", (Serializable)list);
			setResult(Activity.RESULT_OK, data);
			finish();
			break;

		default:
			break;
		}
	}

}
