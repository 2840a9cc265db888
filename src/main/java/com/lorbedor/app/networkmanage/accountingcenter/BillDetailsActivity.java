/*
 * Shows one bill record, passed in either as a Bill or as an AppBill extra; onCreate and initView
 * use the Bill when both are present. onCreate stores the extras and lets initView bind the views
 * and decide which buttons show. It then sends requests: order detail when the entry is still
 * payable, and app-billing detail for the question text. The close button sends close requests
 * later. onRequestSuccess matches each response to its request by comparing the tag with that
 * request's key, and paying needs both the order detail and the AccountInfo extra. The payment and
 * question screens report back through onActivityResult, and a successful close sets RESULT_OK for
 * the caller.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.models.AppBill;
import com.lorbedor.app.models.Bill;
import com.lorbedor.app.models.BillOrder;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class BillDetailsActivity extends BaseActivity {

    TextView tv_tip;
    TextView tv_toPay;
    TextView tv_queryBill;
    TextView tv_closeBill;

    /**
     * Amount text; bound in initView and filled either directly from the record or after the
     * order-detail response arrives.
     */
    TextView billDetails_tv_amount;

    /**
     * Question panel, kept invisible until the app-billing detail response reports isQuery 1.
     */
    View billDetails_ll_question;
    TextView tv_question;

    View progressBar;

    // 当前账单
    Bill bill;
    // App计费表标识
    AppBill appBill;
    // 传递过来的余额信息
    AccountInfo accountInfo;

    // 当前订单信息
    BillOrder orderInfo;

    // 网络请求
    private NetworkRequest mGetOrderTaskEngine; // 获取订单信息
    private NetworkRequest mGetAppBillingDetailEngine; // 获取应用账单详情
    private NetworkRequest mCloseOrderEngine; // 关闭订单请求
    private NetworkRequest mCloseAppBillEngine; // 关闭App计费表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        bill = (Bill) getIntent().getSerializableExtra("bill");
        appBill = (AppBill) getIntent().getSerializableExtra("appBill");
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
        // initView must run before the branches below, because it binds billDetails_tv_amount and
        // the buttons they depend on.
        initView();

        if (bill != null) {
            // A Bill counts as payable when status is 1, recordType is 1 to 5 and price is not
            // zero. For a payable Bill the amount comes from the order-detail response instead of
            // bill.price.
            if (bill.status == 1 && bill.recordType >= 1 && bill.recordType <= 5 && bill.price != 0) {
                setGetOrderTaskEngine(bill.orderID);
                get(mGetOrderTaskEngine);
            } else {
                try {
                    billDetails_tv_amount.setText(CoinFormatUtil.getCurrencyFormat().format(bill.price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // recordType 5 to 7 also loads app-billing detail, so a payable Bill with recordType 5
            // sends both requests.
            if (bill.recordType >= 5 && bill.recordType <= 7) { //请求App计费表详情
                setGetAppBillingDetailEngine(bill.orderID);
                get(mGetAppBillingDetailEngine);
            }

        } else if (appBill != null) {
            // An AppBill loads order detail only when Status and DebitType are 1 and BillingAmount
            // is exactly the string 0; otherwise the amount is parsed here.
            if ("1".equals(appBill.Status) && "1".equals(appBill.DebitType) && "0".equals(appBill.BillingAmount)) {
                setGetOrderTaskEngine(appBill.BillingID);
                get(mGetOrderTaskEngine);
            } else {
                try {
                    // An empty amount is shown as 0; a non-numeric one throws inside the try and
                    // leaves the amount field untouched.
                    if (TextUtils.isEmpty(appBill.BillingAmount)) {
                        appBill.BillingAmount = "0";
                    }
                    double price = Double.parseDouble(appBill.BillingAmount);
                    billDetails_tv_amount.setText(CoinFormatUtil.getCurrencyFormat().format(price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every AppBill loads its app-billing detail; for a Bill this depends on recordType.
            setGetAppBillingDetailEngine(appBill.BillingID);
            get(mGetAppBillingDetailEngine);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.billDetails_progress_in);

        findViewById(R.id.global_title0left_iv).setOnClickListener(this);
        findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
        findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
        TextView middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
        middle_tv.setVisibility(View.VISIBLE);
        middle_tv.setText(R.string.order_form_detail);

        tv_tip = (TextView) findViewById(R.id.billDetails_tv_tip); // 状态提示
        // All action views start hidden and are shown below only in the cases that allow them.
        tv_tip.setVisibility(View.GONE);

        tv_toPay = (TextView) findViewById(R.id.billDetails_tv_toPay); // 支付按钮
        tv_toPay.setOnClickListener(this);
        tv_toPay.setVisibility(View.GONE);

        tv_queryBill = (TextView) findViewById(R.id.billDetails_tv_queryBill); // 提交疑问按钮
        tv_queryBill.setOnClickListener(this);
        tv_queryBill.setVisibility(View.GONE);

        tv_closeBill = (TextView) findViewById(R.id.billDetails_tv_closeBill); // 关闭账单按钮
        tv_closeBill.setOnClickListener(this);
        tv_closeBill.setVisibility(View.GONE);
        // The tag chooses which toasts the close responses show; it stays closeBill unless the
        // payable-Bill case below switches it to cancelOrder.
        tv_closeBill.setTag("closeBill");

        // 有值的话就要显示信息
        if (bill != null) {
            // This is the same payable test as in onCreate, so the pay button appears only when an
            // order-detail request was also sent.
            if (bill.status == 1 && bill.recordType >= 1 && bill.recordType <= 5 && bill.price != 0) {
                tv_toPay.setVisibility(View.VISIBLE);
                tv_closeBill.setVisibility(View.VISIBLE);
                tv_closeBill.setText(R.string.cancel_order_form);
                tv_closeBill.setTag("cancelOrder");
            }

            if ("1".equals(bill.isQuery)){
                // 提出疑问按钮
                tv_queryBill.setVisibility(View.VISIBLE);
            }

            tv_tip.setVisibility(View.VISIBLE);
            // An unknown status returns -1, and the tip stays visible with whatever text the
            // layout gives it.
            int res = getBillStatus(bill.status);
            if (res != -1) {
                tv_tip.setText(res);
            }
        } else if (appBill != null) {
            tv_closeBill.setVisibility(View.GONE);
            if ("1".equals(appBill.isQuery)){
                // 提出疑问按钮
                tv_queryBill.setVisibility(View.VISIBLE);
            }

            // For an AppBill the close button keeps the closeBill tag and its layout text, so
            // closing reports the close messages rather than the cancel ones.
            if ("1".equals(appBill.DebitType) && "1".equals(appBill.Status)){
                tv_toPay.setVisibility(View.VISIBLE);
                tv_closeBill.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(appBill.Status)) {
                // 有提示
                tv_tip.setVisibility(View.VISIBLE);
                try{
                    // Status is a string here; a non-numeric value is caught and leaves the tip
                    // without new text.
                    int res = getAppBillStatus(Integer.parseInt(appBill.Status));
                    if (res != -1) {
                        tv_tip.setText(res);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        TextView billDetails_tv_userNumTi = (TextView) findViewById(R.id.billDetails_tv_userNumTi);
        TextView billDetails_tv_creator = (TextView) findViewById(R.id.billDetails_tv_creator);
        TextView billDetails_tv_createTime = (TextView) findViewById(R.id.billDetails_tv_createTime);
        TextView billDetails_tv_termOfPayment = (TextView) findViewById(R.id.billDetails_tv_termOfPayment);
        if (bill != null) {

            // The title is the record-type label, then a space, then the bill's remark.
            billDetails_tv_userNumTi.setText(ResUtil.getStringRes(getTitle(bill.recordType)) + " " + bill.remark);

            billDetails_tv_creator.setText(bill.createUserName);

            billDetails_tv_createTime.setText(bill.createTime);
            billDetails_tv_termOfPayment.setVisibility(View.GONE);
            // A Bill shows no payment deadline, so the whole term-of-payment row is hidden.
            findViewById(R.id.billDetails_ll_termOfPayment).setVisibility(View.GONE);

        } else if (appBill != null) {
            billDetails_tv_userNumTi.setText(appBill.BillingTitle);
            billDetails_tv_creator.setText(appBill.CreateUserName);
            billDetails_tv_createTime.setText(appBill.CreateTime);
            billDetails_tv_termOfPayment.setVisibility(View.VISIBLE);

            billDetails_tv_termOfPayment.setText(appBill.BillingExpireDate);
            findViewById(R.id.billDetails_ll_termOfPayment).setVisibility(View.VISIBLE);
        }

        billDetails_tv_amount = (TextView) findViewById(R.id.billDetails_tv_amount);

        // 疑问
        tv_question = (TextView) findViewById(R.id.billDetails_tv_question);
        billDetails_ll_question = findViewById(R.id.billDetails_ll_question);
        // INVISIBLE rather than GONE keeps the panel's space in the layout until the panel is
        // filled.
        billDetails_ll_question.setVisibility(View.INVISIBLE);

    }

    /**
     * 根据状态获得title
     *
     * @param status
     * @return
     */
    private int getBillStatus(int status) {
        // Maps Bill.status values 1 to 6 to a string resource and returns -1 for any other value;
        // callers check for -1 before calling setText.
        int title = -1;
        switch (status) {
            case 1:
                title = R.string.wait_pay;
                break;
            case 2:
                title = R.string.trade_success;
                break;
            case 3:
                title = R.string.trade_failed;
                break;
            case 4:
                title = R.string.cancel_order_form;
                break;
            case 5:
                title = R.string.order_form_expired;
                break;
            case 6:
                title = R.string.questing;
                break;
        }
        return title;
    }

    /**
     * 根据状态获得title(应用计费表)
     *
     * @param status
     * @return
     */
    private int getAppBillStatus(int status) {
        // Maps the AppBill status codes 0, 1, 2, 5, 6 and 7; 3, 4 and any other value return -1.
        int title = -1;
        switch (status) {
            case 0:
                title = R.string.deleted;
                break;
            case 1:
                title = R.string.already_charged_off_no_pay;
                break;
            case 2:
                title = R.string.already_payed;
                break;
            case 5:
                title = R.string.user_question_no_pay;
                break;
            case 6:
                title = R.string.confirm_question;
                break;
            case 7:
                title = R.string.overtime_no_pay;
                break;
        }
        return title;
    }

    /**
     * 根据id获得title
     *
     * @param id
     * @return
     */
    private int getTitle(int id) {
        // Maps recordType 1 to 7 to a label and every other value to the generic other-order
        // label, so it never returns -1.
        int title;
        switch (id) {
            case 1:
                title = R.string.shot_message_send;
                break;
            case 2:
                title = R.string.recharge;
                break;
            case 3:
                title = R.string.upgrade_advanced_mode;
                break;
            case 4:
                title = R.string.buy_user_package;
                break;
            case 5:
                title = R.string.apply_order_form_manual_pay;
                break;
            case 6:
                title = R.string.apply_order_form_auto_pay;
                break;
            case 7:
                title = R.string.apply_order_form_return_debit;
                break;
            default:
                title = R.string.other_order_form;
                break;
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.global_title0left_iv:
                finish();
                break;
            case R.id.billDetails_tv_queryBill: // 提交疑问
                intent = new Intent(context, SubmitQuestionActivity.class);
                if (bill != null){
                    // The question screen gets the Bill's orderID or the AppBill's BillingID under
                    // the same key; its result (102) is handled in onActivityResult.
                    intent.putExtra("id", bill.orderID);
                } else if(appBill != null){
                    intent.putExtra("id", appBill.BillingID);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.billDetails_tv_toPay: //  去支付
                // orderInfo is set only by a successful order-detail response, so paying is
                // blocked while that request is pending, after it fails, or when it was never
                // sent.
                if (orderInfo != null && accountInfo != null) {
                    intent = new Intent(context, BillPaymentActivity.class);
                    //传递订单实体
                    intent.putExtra("orderInfo", orderInfo);
                    // Here the AppBill is checked before the Bill, the reverse of the order in
                    // onCreate and initView.
                    if(appBill != null) {
                        intent.putExtra("appBill", appBill);
                    } else if (bill != null) {
                        intent.putExtra("bill", bill);
                    }
                    //传递余额实体
                    intent.putExtra("accountInfo", accountInfo);
                    startActivityForResult(intent, 101);
                } else {
                    Toastor.showSingletonToast( App.getAppContext(),R.string.is_loading_or_load_failed);
                }
                break;
            case R.id.billDetails_tv_closeBill: // 关闭账单
                if (bill != null) {
                    // Each click builds the close request again before sending it; a Bill goes to
                    // closeOrder and an AppBill to closeAppBill.
                    setCloseOrderEngine(bill.orderID);
                    get(mCloseOrderEngine);
                } else if(appBill != null) {
                    setCloseAppBillEngine(appBill.BillingID);
                    get(mCloseAppBillEngine);
                }

                break;
        }
    }

    /**
     * 创建关闭订单请求
     *
     * @param orderID
     */
    private void setCloseOrderEngine(String orderID) {
        // The id is sent under the key orderID, as in every request this class builds; the
        // response is read as a Map.
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        mCloseOrderEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/closeOrder"))
                .params(params)
                .type(Map.class)
                .build();
    }

    /**
     * 创建关闭App计费表请求
     *
     * @param orderID
     */
    private void setCloseAppBillEngine(String orderID) {
        // The AppBill's BillingID goes out under the same orderID key that the Bill requests use.
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        mCloseAppBillEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/closeAppBill"))
                .params(params)
                .type(Map.class)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) { // 支付完返回该页面
            if (resultCode == RESULT_OK) {
                // After payment the pay button is hidden and RESULT_OK is set, but the screen
                // stays open until the user leaves it.
                tv_toPay.setVisibility(View.GONE);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(R.string.pay_success);
                setResult(RESULT_OK);
            }
        } else if (requestCode == 102) { // 提交疑问
            if (resultCode == RESULT_OK){
                // INVISIBLE keeps the button's space, so the layout does not shift once the
                // question has been submitted.
                tv_queryBill.setVisibility(View.INVISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(R.string.questing);
            }
        }
    }

    /**
     * 获取订单任务
     */
    private void setGetOrderTaskEngine(String id) {
        Map<String, String> params = new HashMap<String, String>();
        // Called with either bill.orderID or appBill.BillingID; the response is read as a map
        // whose ordercode and price entries onRequestSuccess uses.
        params.put("orderID", id);

        mGetOrderTaskEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/getOrderDetail"))
                .params(params)
                .type(Map.class)
                .build();
    }

    /**
     * 获取成功
     */
    @Override
    public void onRequestSuccess(String tag, Object result, int code) {
        super.onRequestSuccess(tag, result, code);
        // Each request field stays null until its builder method runs, so the null checks match
        // responses only against requests that were built.
        if (mGetOrderTaskEngine != null && tag.equals(mGetOrderTaskEngine.getKey())) {
            Map<String, String> map = (Map<String, String>) result;
            // A missing map or an empty ordercode counts as a load failure and leaves orderInfo
            // null, which keeps the pay button blocked.
            if (map == null || TextUtils.isEmpty(map.get("ordercode"))) {
                Toastor.showSingletonToast( App.getAppContext(),R.string.failed_to_load);
            } else {
                try {
                    orderInfo = new BillOrder();
                    orderInfo.ordercode = map.get("ordercode");
                    // A price that does not parse throws into the catch below, which also skips
                    // updating the amount text.
                    orderInfo.price = Double.parseDouble(map.get("price"));
                    if (appBill != null) {
                        // The stored id takes the AppBill's BillingID first and falls back to the
                        // Bill's orderID.
                        orderInfo.orderId = appBill.BillingID;
                    } else if (bill != null) {
                        orderInfo.orderId = bill.orderID;
                    }
                    billDetails_tv_amount.setText(CoinFormatUtil.getCurrencyFormat().format(orderInfo.price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mGetAppBillingDetailEngine != null && tag.equals(mGetAppBillingDetailEngine.getKey())){// 获取App计费表返回
            // This local AppBill hides the field of the same name; the response only fills the
            // question panel, and the field keeps the values from the extra.
            AppBill appBill = (AppBill) result;

            if (appBill != null) {
                if (appBill != null && "1".equals(appBill.isQuery)){
                    billDetails_ll_question.setVisibility(View.VISIBLE);
                    tv_question.setText(appBill.BillingSummary);
                }
            } else {
                Toastor.showSingletonToast( App.getAppContext(),R.string.failed_to_load);
            }
        } else if (mCloseOrderEngine != null && tag.equals(mCloseOrderEngine.getKey())){// 关闭订单返回
            // Any non-null result counts as success; the caller receives RESULT_OK and this screen
            // finishes.
            if (result != null){
                if ("cancelOrder".equals(tv_closeBill.getTag())){
                    // 取消订单成功
                    Toastor.showSingletonToast( App.getAppContext(),R.string.cancel_order_form_success);
                }else {
                    // 关闭订单成功
                    Toastor.showSingletonToast( App.getAppContext(),R.string.close_order_form_success);
                }

                // 设置返回值，刷新界面
                setResult(RESULT_OK);
                finish();
            } else {
                // 是否为取消订单
                if ("cancelOrder".equals(tv_closeBill.getTag())){
                    // 取消订单失败
                    Toastor.showSingletonToast( App.getAppContext(),R.string.cancel_order_form_failed);
                }else {
                    // On failure the screen stays open, so the user can press close again.
                    Toastor.showSingletonToast( App.getAppContext(),R.string.close_order_form_failed);
                }

            }
        } else if (mCloseAppBillEngine != null && tag.equals(mCloseAppBillEngine.getKey())){// 关闭App计费表返回
            // Handled the same way as the closeOrder response; since an AppBill keeps the
            // closeBill tag, the close messages are the ones shown.
            if (result != null){
                // 是否为取消订单
                if ("cancelOrder".equals(tv_closeBill.getTag())){
                    // 取消订单成功
                    Toastor.showSingletonToast( App.getAppContext(),R.string.cancel_order_form_success);
                }else {
                    // 关闭订单成功
                    Toastor.showSingletonToast( App.getAppContext(),R.string.close_order_form_success);
                }

                // 设置返回值，刷新界面
                setResult(RESULT_OK);
                finish();
            } else {
                // 是否为取消订单
                if ("cancelOrder".equals(tv_closeBill.getTag())){
                    // 取消订单失败
                    Toastor.showSingletonToast( App.getAppContext(),R.string.cancel_order_form_failed);
                }else {
                    Toastor.showSingletonToast( App.getAppContext(),R.string.close_order_form_failed);
                }
            }
        }
    }


    /**
     * 获取App计费表详情
     */
    private void setGetAppBillingDetailEngine(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderID", id);

        // Unlike the map-typed requests, this response is parsed into an AppBill through model,
        // and onRequestSuccess casts the result to that type.
        mGetAppBillingDetailEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/getAppBillingDetail"))
                .params(params)
                .model(AppBill.class)
                .build();
    }
}
