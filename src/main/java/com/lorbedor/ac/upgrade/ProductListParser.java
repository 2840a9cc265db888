package com.lorbedor.ac.upgrade;

import com.lorbedor.model.json.Product;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the packages on sale (/mdprivate/company/getProductList): the "products" of the reply.
 */
public class ProductListParser extends JsonListParser<Product> {

	/** Made by the purchase screen's list task. */
	public ProductListParser(ToBuyActivity.ProductListTask task) {
	}

	@Override
	public List<Product> parseItems(String json) throws Exception {
		return listUnder(json, "products", Product.class);
	}
}
