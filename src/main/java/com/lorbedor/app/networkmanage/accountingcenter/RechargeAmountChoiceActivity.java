/*
 * Lets the user pick one recharge product from a list supplied by the caller and returns it. The
 * list and a previous selection arrive as serializable extras. On confirm, the adapter's current
 * selection is returned as the product extra, together with the list, through the launching
 * intent.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeAmountChoiceActivity extends BaseActivity {
	ListView recharge_list_lv;
	RechargeAmountAdapter adapter;
	/**
	 * Filled by copying the list extra, which must be present; the adapter is given this same list
	 * object.
	 */
	final List<Product> list=new ArrayList<Product>();
	Product selectedProduct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_amount_choice);
		list.addAll((List<Product>)getIntent().getSerializableExtra("list"));
		// Read here but not passed to the adapter; the returned product comes from
		// adapter.getSelectedProduct.
		selectedProduct=(Product) getIntent().getSerializableExtra("selectedProduct");
		initView();
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		TextView right_tv = (TextView) findViewById(R.id.global_title0right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setText(R.string.confirm);
		right_tv.setOnClickListener(this);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView midtv = (TextView) findViewById(R.id.global_title0middle_tv);
		midtv.setVisibility(View.VISIBLE);
		midtv.setText(R.string.select_recharge_money);
		
		recharge_list_lv=(ListView) findViewById(R.id.recharge_list_lv);
		adapter=new RechargeAmountAdapter(context, list);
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
			selectedProduct=adapter.getSelectedProduct();
			Intent it=getIntent();
			// A count of 0 is raised to 1, so a product with no count yet is returned asking for
			// one unit.
			if(selectedProduct.ProductCount==0){
				selectedProduct.ProductCount=1;
			}
			it.putExtra("product", selectedProduct);
			// The list is returned alongside the product, cast to Serializable for putExtra.
			it.putExtra("list", (Serializable)list);
			setResult(RESULT_OK,it);
			finish();
			break;
		default:
			break;
		}
	}
}
