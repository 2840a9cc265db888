package com.lorbedor.ac.set.networkmanage.accountingcenter;

import com.lorbedor.model.json.Product;

import java.util.Comparator;

/**
 * Orders recharge amounts from the smallest to the largest.
 */
public class ProductComparator implements Comparator<Product> {

	/** Made by the recharge screen's load task. */
	public ProductComparator(AccountRechargeActivity.LoadRechargeProductsTask task) {
	}

	@Override
	public int compare(Product a, Product b) {
		return Double.compare(a.DefaultPrice, b.DefaultPrice);
	}
}
