/*
 * Shows the current balance, loads the rechargeable products from the server, and lets the user
 * pick one and go on to payment. onCreate reads the AccountInfo extra, binds the views and starts
 * the product request. onRequestSuccess fills the shared list and picks a default product, and the
 * chooser screen (request 101) can replace both the list and the selection. setValue recomputes
 * the package value and the resulting balance after each change, and a successful payment result
 * (request 102) closes the screen.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.models.Product;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.dalteza.assist.Toastor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountRechargeActivity extends BaseActivity {

    View progressBar;
    TextView tv_packageValue;

    TextView tv_lastBalence;
    /**
     * Product list shared by the server response, the chooser screen (sent as an extra) and the
     * chooser's result; it is cleared and refilled in place, never reassigned, and while it is
     * empty the chooser cannot be opened.
     */
    final List<Product> list = new ArrayList<Product>();

    // 余额
    AccountInfo accountInfo;

    private NetworkRequest mGetDataEngine;

    // 选中的套餐
    Product selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);

        // Must be read before initView, which formats accountInfo.balance at once; without this
        // extra that call fails.
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");

        initView();
        // The request is built here before get() sends it, because onRequestSuccess recognises the
        // response by comparing its tag with mGetDataEngine.getKey().
        setRequestEngine();
        get(mGetDataEngine);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.recharge_progress_in);

        findViewById(R.id.global_title0left_iv).setOnClickListener(this);
        findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
        findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
        TextView tv_middle = (TextView) findViewById(R.id.global_title0middle_tv);
        tv_middle.setVisibility(View.VISIBLE);
        tv_middle.setText(R.string.account_recharge);

        findViewById(R.id.accountRecharge_rl_package).setOnClickListener(this);
        findViewById(R.id.accountRecharge_tv_toPay).setOnClickListener(this);

        TextView tv_balance = (TextView) findViewById(R.id.recharge_tv_balance);
        tv_balance.setText(CoinFormatUtil.getCurrencyFormat().format(accountInfo.balance));

        tv_packageValue = (TextView) findViewById(R.id.accountRecharge_tv_packageValue);
        tv_lastBalence = (TextView) findViewById(R.id.accountRecharge_tv_lastBalence);
        // Runs before any product is loaded, so the fields start as a zero package value and the
        // unchanged balance.
        setValue();
    }

    private void setValue() {
        if (selectedProduct == null) {
            tv_packageValue.setText(CoinFormatUtil.getCurrencyFormat().format(0));
            tv_lastBalence.setText(CoinFormatUtil.getCurrencyFormat().format(accountInfo.balance));
        } else {
            // A DefaultPrice of exactly 1 is treated as a unit price multiplied by ProductCount;
            // any other price is used as it is. For example, DefaultPrice 1 with ProductCount 50
            // gives 50, while DefaultPrice 30 gives 30 whatever the count.
            double value = selectedProduct.DefaultPrice != 1 ? selectedProduct.DefaultPrice : selectedProduct.DefaultPrice * selectedProduct.ProductCount;
            tv_packageValue.setText(CoinFormatUtil.getCurrencyFormat().format(value));
            // Shows the balance after recharge: with a value of 50 and a balance of 20 this
            // displays 70.
            tv_lastBalence.setText(CoinFormatUtil.getCurrencyFormat().format(value + accountInfo.balance));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.global_title0left_iv:
                finish();
                break;
            case R.id.accountRecharge_rl_package: // 选择套餐
                // The list stays empty until the product request succeeds, so the chooser only
                // opens once products are loaded.
                if(list.size() == 0) {
                    Toastor.showSingletonToast( App.getAppContext(),R.string.failed_to_load);
                } else {
                    Intent intent = new Intent(context, RechargeAmountChoiceActivity.class);
                    intent.putExtra("selectedProduct", selectedProduct);
                    intent.putExtra("list", (Serializable) list);
                    // Request code 101 is handled in onActivityResult, which takes back both the
                    // chosen product and the list.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.accountRecharge_tv_toPay: // 去付款
                if(selectedProduct == null) {
                    Toastor.showSingletonToast( App.getAppContext(),R.string.please_select_recharge_money);
                } else {
                    Intent intent = new Intent(context, BillPaymentActivity.class);
                    intent.putExtra("product", selectedProduct);
                    intent.putExtra("accountInfo", accountInfo);
                    // BillPaymentActivity receives recordType as the string 2 here; when it
                    // returns RESULT_OK for request 102, this screen finishes.
                    intent.putExtra("recordType", "2");
                    startActivityForResult(intent, 102);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101) { // 选择套餐返回
            if(resultCode == RESULT_OK) {
                // The chooser returns a new product object, so updateSelected below is needed to
                // mark the matching entry in the returned list.
                selectedProduct = (Product) data.getSerializableExtra("product");

                list.clear();
                list.addAll((List<Product>)data.getSerializableExtra("list"));
                updateSelected();
                setValue();
            }
        } else if(requestCode == 102) { // 支付完成返回
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * 更新已选中套餐
     */
    private void updateSelected() {
        if (selectedProduct != null){
            // indexOf finds the entry through Product's equals; if no entry matches, nothing is
            // flagged and the count is not copied.
            int position = list.indexOf(selectedProduct);
            if (position >= 0){
                list.get(position).isSelected = true;
                // Copies the chosen quantity onto the list entry, so the list passed to the
                // chooser next time carries it.
                list.get(position).ProductCount = selectedProduct.ProductCount;
            }
        }
    }

    /**
     * 创建请求引擎
     */
    private void setRequestEngine() {
        // The response is read as a List of Product; onRequestSuccess later compares the response
        // tag with getKey() to recognise this request.
        mGetDataEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/getRechargeSerice"))
                .model(Product.class)
                .key("products")
                .type(List.class)
                .build();
    }

    /**
     * 请求成功
     *
     * @param tag
     * @param result
     */
    @Override
    public void onRequestSuccess(String tag, Object result, int code) {
        super.onRequestSuccess(tag, result, code);
        if (mGetDataEngine != null && tag.equals(mGetDataEngine.getKey())) {
            // A null result ends handling silently, without the failed-to-load toast that an empty
            // list gets.
            if (result == null) {
                return;
            }

            List<Product> products = (List<Product>) result;
            // Sorting happens before the emptiness check, so the default selection below is the
            // first product in ProductSortComparator order.
            Collections.sort(products, new ProductSortComparator(this));

            if (products == null || products.size() <= 0) {
                Toastor.showSingletonToast( App.getAppContext(),R.string.failed_to_load);
                return;
            }
            this.list.clear();
            this.list.addAll(products);
            // If a product was already chosen, only its entry is marked again; otherwise the first
            // sorted product becomes the default and is flagged as selected.
            if(selectedProduct != null) {
                updateSelected();
            } else {
                selectedProduct = list.get(0);
                selectedProduct.isSelected = true;
            }
            setValue();
        }
    }

    /**
     * 是否显示加载对话框
     *
     * @return
     */
    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }
}
