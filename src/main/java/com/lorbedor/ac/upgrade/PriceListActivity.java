/*
 * Shows a price table from a product list passed by intent. The products are regrouped into nested
 * sorted maps by default quantity and then by grant cycle. The grouped map, the parsed monthly
 * five-pack price and the maximum user count are passed to PriceListAdapter, and row taps go to
 * PriceItemClickListener.
 */
package com.lorbedor.ac.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.model.json.Product;

import java.util.List;
import java.util.TreeMap;

public class PriceListActivity extends BaseActivity {
	PriceListAdapter adapter;
	ListView lv_list;
	/**
	 * The outer key is DefaultQuantity and the inner key is GrantCycle. TreeMap keeps both levels
	 * in ascending order.
	 */
	TreeMap<Integer, TreeMap<Integer, Product>> map = new TreeMap<Integer, TreeMap<Integer, Product>>();
	double fivePacket;
	int maxUsersCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_list);
		// This is 0 when the intent has no maxUserNum extra.
		maxUsersCount = getIntent().getIntExtra("maxUserNum", 0);
		map = listToMap((List<Product>) getIntent().getSerializableExtra("data"));
		// The 元/月 suffix is removed before parsing, so "30元/月" becomes 30.0; the remaining text
		// must be a plain number.
		fivePacket = Double.parseDouble(getIntent().getStringExtra("fivePacket").replaceAll("元/月", ""));
		initView();
	}

	private void initView() {
		lv_list = (ListView) findViewById(R.id.priceList_lv_list);
		adapter = new PriceListAdapter(context, map, fivePacket);
		adapter.setMaxUsersCount(maxUsersCount);
		lv_list.setAdapter(adapter);
		lv_list.setOnItemClickListener(new PriceItemClickListener(this));
		findViewById(R.id.leftButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		switch (paramView.getId()) {
		case R.id.leftButton:
			finish();
			break;
		}
	}

	/**
	 * 数据转换
	 */
	private TreeMap<Integer, TreeMap<Integer, Product>> listToMap(List<Product> list) {
		// Each product is placed under its quantity and then its cycle. If two products share both
		// keys, the later one overwrites the earlier, so the list {A:10/1, B:10/1} keeps only B.
		TreeMap<Integer, TreeMap<Integer, Product>> map = new TreeMap<Integer, TreeMap<Integer, Product>>();
		for (Product product : list) {
			TreeMap<Integer,Product> childMap;
			if (map.get(product.DefaultQuantity) != null) {
				childMap = map.get(product.DefaultQuantity);
			} else {
				childMap = new TreeMap<Integer, Product>();
				map.put(product.DefaultQuantity, childMap);
			}
			childMap.put(product.GrantCycle, product);
		}
		return map;
	}
}
