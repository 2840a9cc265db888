/*
 * Runs the payment step of an upgrade purchase by WeChat Pay, Alipay or bank transfer. onCreate
 * reads the chosen user and year counts and an optional existing OrderInfo from the intent, builds
 * the views, then starts a ProgressLoadTask behind the progress view. A tap on the pay button
 * takes one of three paths: it pays an order that already has a code and a price, it fetches order
 * details first, or it creates a new order. Each server reply is matched in onRequestSuccess,
 * which stores the order and calls toPay. toPay then finishes the earlier purchase screens through
 * their static instance fields.
 */
package com.lorbedor.app.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.MDAccount;
import com.lorbedor.app.models.OrderInfo;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    /**
     * Each request is rebuilt just before it is sent and kept here, so onRequestSuccess can tell
     * replies apart by comparing tags.
     */
    private NetworkRequest mGetOrderEngine;
    private NetworkRequest mAddOrderEngine;
    private NetworkRequest mCancalOrderEngine;
    View progressView;
    TextView pay_tv_account,pay_tv_bank,pay_tv_userName;
    RadioGroup rg_payMode;
    Switch sb_help;
    TextView tv_toPay;
    /**
     * Holds the receiving bank account details. While it is null, a bank-transfer tap loads it
     * instead of paying.
     */
    MDAccount mdAccount;
    RelativeLayout rl_info;
    /**
     * Set at the end of onCreate, so other classes can reach this screen while it exists.
     */
    public static PayActivity instance;
    /**
     * When this is null or has an empty OrderID, no order exists yet, and setValues picks the
     * new-order layout.
     */
    OrderInfo orderInfo;
    int selectUserNum;
    int selectYearNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // The intent must carry extras, because the result is used without a null check.
        Bundle extras = getIntent().getExtras();
        selectUserNum = extras.getInt("selectUserNum");
        selectYearNum = extras.getInt("selectYearNum");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        // initView must run before setValues, since setValues reads rg_payMode and tv_toPay.
        initView();
        setValues();
        progressView = findViewById(R.id.home_progress);
        // The task animates progressView and reports back to a PayLoadCallback that holds this
        // activity.
        ProgressLoadTask task = new ProgressLoadTask(progressView,new PayLoadCallback(this));
        task.start();
        instance = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.order_tv_cancelOrder).setOnClickListener(this);
        pay_tv_account = (TextView) findViewById(R.id.pay_tv_account);
        pay_tv_bank = (TextView) findViewById(R.id.pay_tv_bank);
        pay_tv_userName = (TextView) findViewById(R.id.pay_tv_userName);
        rl_info = (RelativeLayout) findViewById(R.id.pay_rl_info);
        rl_info.setOnLongClickListener(new InfoLongClickListener(this));
        tv_toPay = (TextView) findViewById(R.id.order_tv_toPay);
        sb_help = (Switch) findViewById(R.id.pay_sb_help);
        tv_toPay.setOnClickListener(this);
        rg_payMode = (RadioGroup) findViewById(R.id.pay_rg_payMode);
        rg_payMode.setOnCheckedChangeListener(new PayModeCheckListener(this));
        // The info panel starts hidden and WeChat Pay is preselected, so the bank-transfer label
        // branches in setValues do not fire on the first call.
        rl_info.setVisibility(View.GONE);
        ((RadioButton)findViewById(R.id.pay_rb_weixinPayment)).setChecked(true);
    }

    /**
     * Switches between two layouts. With no OrderID, the cancel button and the total price are
     * hidden and the sales-help row is shown; with an OrderID, it is the reverse and the price is
     * formatted as currency. The pay button label changes only while bank transfer is selected.
     */
    private void setValues(){
        if(orderInfo == null || TextUtils.isEmpty(orderInfo.OrderID)){
            findViewById(R.id.order_tv_cancelOrder).setVisibility(View.GONE);
            findViewById(R.id.pay_rl_help).setVisibility(View.VISIBLE);
            findViewById(R.id.pay_ll_totalPrice).setVisibility(View.GONE);
            if(rg_payMode.getCheckedRadioButtonId() == R.id.pay_rb_bankTransfer){
                tv_toPay.setText(R.string.to_complete_the_purchase);
            }
        }else{
            findViewById(R.id.order_tv_cancelOrder).setVisibility(View.VISIBLE);
            findViewById(R.id.pay_rl_help).setVisibility(View.GONE);
            findViewById(R.id.pay_ll_totalPrice).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.pay_tv_totalPrice)).setText(CoinFormatUtil.getCurrencyFormat().format(orderInfo.Price));
            if(rg_payMode.getCheckedRadioButtonId() == R.id.pay_rb_bankTransfer){
                tv_toPay.setText(R.string.copy_info);
            }
        }
    }

    /**
     * Joins the app name, account holder, account number, bank and total price into one multi-line
     * text and copies it with AppUtil.copy. Both mdAccount and orderInfo must be non-null here.
     */
    final void copyAccountInfo(){
        AppUtil.copy(ResUtil.getStringRes(R.string.app_name) + ResUtil.getStringRes(R.string.the_receivable_account_information_colon) + "\n"
        + ResUtil.getStringRes(R.string.user_name_colon) + mdAccount.companyName + ";\n"
        + ResUtil.getStringRes(R.string.number_of_a_bank_account_colon) + mdAccount.account + ";\n"
        + ResUtil.getStringRes(R.string.bank_account) + mdAccount.openAccount + ";\n"
        + ResUtil.getStringRes(R.string.total_price_colon) + CoinFormatUtil.getCurrencyFormat().format(orderInfo.Price));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftButton:
                finish();
                break;
            case R.id.order_tv_toPay:
                // Bank transfer needs the account details first. This tap only loads them, and the
                // user must tap again to pay.
                if(rg_payMode.getCheckedRadioButtonId() == R.id.pay_rb_bankTransfer && mdAccount == null){
                    ProgressLoadTask task = new ProgressLoadTask(progressView,new AccountLoadCallback(this));
                    task.start();
                    break;
                }
                // An order code with a positive price is paid at once. A code whose price is not
                // positive leads to an order-detail fetch. No code at all falls through to
                // creating an order. Example: OrderCode "A1" with Price 0 gives a detail request.
                if(orderInfo != null && !TextUtils.isEmpty(orderInfo.OrderCode)){
                    if(orderInfo != null && !TextUtils.isEmpty(orderInfo.OrderCode) && orderInfo.Price >0){
                        //直接支付
                        toPay();
                        break;
                    }
                    //获取订单
                    setGetOrderEngine();
                    get(mGetOrderEngine);
                    break;
                }
                // With fewer than 10 users or no years, the tap does nothing.
                if(selectUserNum >=10 && selectYearNum > 0){
                    //生成订单
                    setAddOrderEngine();
                    get(mAddOrderEngine);
                }
                break;
            case R.id.order_tv_cancelOrder:
                // Reads orderInfo.OrderID. The cancel button is only visible after setValues has
                // found a non-empty OrderID.
                setCancalOrderEngine();
                get(mCancalOrderEngine);
                break;
            default:
                break;
        }
    }

    /**
     * The detail request carries no parameters, and its reply is parsed into an OrderInfo.
     */
    private void setGetOrderEngine() {
        mGetOrderEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/orderDetail"))
                .resultClass(OrderInfo.class)
                .build();
    }

    private void toPay(){
        int checkedRadioButtonId = rg_payMode.getCheckedRadioButtonId();
        if(checkedRadioButtonId == R.id.pay_rb_weixinPayment){//支付
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // If the installed WeChat client reports an API level below this threshold, the method
            // toasts and returns before closing the earlier screens.
            boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
            if(!isPaySupported){
                Toast.makeText(context,ResUtil.getStringRes(R.string.does_not_support_weixin_payment), Toast.LENGTH_SHORT).show();
                return;
            }
            String body = ResUtil.getStringRes(R.string.pay_body);
            // WeixinPayTask receives the order code, the price and the shared body text.
            new WeixinPayTask(context,orderInfo.OrderCode,orderInfo.Price,body).start();
        }else if(checkedRadioButtonId == R.id.pay_rb_alipay){
            String body = ResUtil.getStringRes(R.string.pay_body);
            // Alipay gets the same body text as both subject and description.
            new AlipayPaymentTask(this,orderInfo.OrderCode, body, body, orderInfo.Price,"").start();
        }else if(checkedRadioButtonId == R.id.pay_rb_bankTransfer){
            // Bank transfer makes no payment call. It only copies the account text and shows a
            // hint, and it does nothing while mdAccount is still null.
            if(mdAccount != null){
                copyAccountInfo();
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.transfe_payment_hint));
            }
        }

        // Reached by every branch except the unsupported-WeChat return. Each earlier screen is
        // finished and its static reference cleared, so a later call does not finish it again.
        if(UpgradeOperationActivity.instance != null){
            UpgradeOperationActivity.instance.finish();
            UpgradeOperationActivity.instance = null;
        }
        if(ToBuyActivity.instance != null){
            ToBuyActivity.instance.finish();
            ToBuyActivity.instance = null;
        }
        if(OrderFormActivity.instance != null){
            OrderFormActivity.instance.finish();
            OrderFormActivity.instance = null;
        }
    }

    /**
     * Sends the current order's ID, and the reply is parsed as a plain Map.
     */
    private void setCancalOrderEngine() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("orderID", orderInfo.OrderID);
        mCancalOrderEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/cancelOrder"))
                .params(params)
                .responseClass(Map.class)
                .build();
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    /**
     * Example: 20 users, 2 years and the help switch on give userCount=20, yearPack=2 and
     * salesAssistance=1, with appVersion fixed at "58".
     */
    private void setAddOrderEngine() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("userCount", String.valueOf(selectUserNum));
        params.put("yearPack", String.valueOf(selectYearNum));
        params.put("salesAssistance", sb_help.isChecked()?"1":"0");
        params.put("appVersion", "58");
        mAddOrderEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/addOrder"))
                .params(params)
                .resultClass(OrderInfo.class)
                .build();
    }

    @Override
    public void onRequestSuccess(String tag, Object result, int requestCode) {
        super.onRequestSuccess(tag, result, requestCode);
        // A request that was never built is still null and is skipped, so only replies to requests
        // made on this screen are handled.
        if(mAddOrderEngine != null && tag.equals(mAddOrderEngine.getTag())){//添加订单
            boolean flag = false;
            // The new order is accepted only when it has a non-empty code and a positive price.
            // setValues then switches to the existing-order layout before toPay runs.
            if(result != null && result instanceof OrderInfo){
                if(!TextUtils.isEmpty(((OrderInfo)result).OrderCode) && ((OrderInfo)result).Price >0){
                    flag = true;
                }
            }
            if(flag){
                orderInfo = (OrderInfo) result;
                setValues();
                toPay();
            }else{
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.failed));
            }
        }else if(mCancalOrderEngine != null && tag.equals(mCancalOrderEngine.getTag())){//取消
            Map<String,String> map = (Map<String, String>) result;
            // Cancelling counts as a success only when the map holds "count" equal to the string
            // "1". The screen then closes.
            if(map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.cancel_success));
                ((Activity)context).finish();
            }else{
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.failed));
            }
        }else if(mGetOrderEngine != null && tag.equals(mGetOrderEngine.getTag())){//查看订单
            // Uses the same validity test as a new order, but the layout is left as it was and
            // payment starts directly.
            OrderInfo orderInfo2 = (OrderInfo) result;
            if(orderInfo2 != null && !TextUtils.isEmpty(orderInfo2.OrderCode) && orderInfo2.Price > 0){
                orderInfo = orderInfo2;
                toPay();
            }else{
                Toastor.showSingletonToast(App.getContext(), R.string.failed);
            }
        }
    }
}
