package com.lorbedor.ac.set.networkmanage.accountingcenter;

import com.lorbedor.model.json.Product;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the recharge amounts on offer (/mdprivate/appbilling/getRechargeSerice): the "products"
 * of the reply.
 */
public class RechargeProductParser extends JsonListParser<Product> {

	/** Made by the recharge screen's load task. */
	public RechargeProductParser(AccountRechargeActivity.LoadRechargeProductsTask task) {
	}

	@Override
	public List<Product> parseItems(String json) throws Exception {
		return listUnder(json, "products", Product.class);
	}
}
