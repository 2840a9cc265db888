/*
 * Orders recharge packages for AccountRechargeActivity by their DefaultPrice, cheapest first.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import com.lorbedor.app.models.Product;

import java.util.Comparator;

/**
 * Recharge packages from the smallest amount up.
 */
public class ProductSortComparator implements Comparator<Product> {

    private final AccountRechargeActivity activity;

    public ProductSortComparator(AccountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Product a, Product b) {
        // A cheaper a gives a negative result, e.g. 50.0 against 100.0 gives -1, so a sorts first.
        return Double.compare(a.DefaultPrice, b.DefaultPrice);
    }
}
