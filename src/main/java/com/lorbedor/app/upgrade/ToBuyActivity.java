/*
 * Lets the user configure a purchase. It loads the product list and the count of paid users,
 * rounds that count to a valid starting user count, then requests a price quote and shows the line
 * items, the total and the number of added users. The user count is chosen through an input dialog
 * and the years through a single-choice dialog, with callbacks in other classes. The quote request
 * records its arguments in userNum/yearNum, and these are copied into selectUserNum/selectYearNum
 * only when a quote arrives, so the shown selection matches the last successful quote. The next
 * step opens OrderFormActivity, or starts NotLoggedInTask while the order info is hidden.
 */
package com.lorbedor.app.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Product;
import com.lorbedor.app.models.Product2;
import com.lorbedor.app.models.ProductCart;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.lorbedor.app.utils.FastJsonUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBuyActivity extends BaseActivity {


    private NetworkRequest mGetDataEngine;
    TextView tv_currentUserNum, tv_userNum, tv_yearNum, tv_totalPrice;
    List<Product> data;
    NetworkRequest mGetPriceEngine;
    private LinearLayout order_ll_orderInfo;
    /**
     * The raw string from the product-list reply, passed unparsed to PriceListActivity, which
     * strips the unit and parses it.
     */
    String fivePacket;
    private TextView toBuy_tv_nextStep;
    LinearLayout ll_userNum;
    TextView toBuy_tv_increaseserNum;
    ProductAdapter adapter;
    ListView toBuy_nsl_price;
    /**
     * The most recent price quote.
     */
    ProductCart productCart;
    public static ToBuyActivity instance;
    /**
     * Options rebuilt by calculateCount: from the rounded count up to maxUserNum in steps of 5,
     * followed by one final "more than" label.
     */
    final ArrayList<String> userNumbers = new ArrayList<>();
    /**
     * This list is shared with the adapter and refilled in place, so notifyDataSetChanged is
     * enough to show a new quote.
     */
    final List<Product2> products = new ArrayList<>();
    int paidUsersCount = 0;
    int selectUserNum = 0;
    int selectYearNum = 1;
    int maxUserNum = 500;
    int minUserNum = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_buy);
        initView();
        setGetDataEngine();
        get(mGetDataEngine);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static field, so only this activity's own
        // reference is cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tv_userNum = (TextView) findViewById(R.id.toBuy_tv_userNum);
        tv_yearNum = (TextView) findViewById(R.id.toBuy_tv_yearNum);
        tv_totalPrice = (TextView) findViewById(R.id.toBuy_tv_totalPrice);
        order_ll_orderInfo = (LinearLayout) findViewById(R.id.order_ll_orderInfo);
        toBuy_tv_nextStep = (TextView) findViewById(R.id.toBuy_tv_nextStep);
        toBuy_tv_increaseserNum = (TextView) findViewById(R.id.toBuy_tv_increaseserNum);

        findViewById(R.id.toBuy_rl_userNum).setOnClickListener(this);
        findViewById(R.id.toBuy_rl_yearNum).setOnClickListener(this);
        findViewById(R.id.toBuy_tv_lookPriceList).setOnClickListener(this);
        toBuy_tv_nextStep.setOnClickListener(this);
        ll_userNum = (LinearLayout) findViewById(R.id.toBuy_ll_userNum);

        findViewById(R.id.leftButton).setOnClickListener(this);
        tv_currentUserNum = (TextView) findViewById(R.id.toBuy_tv_currentUserNum);
        toBuy_nsl_price = (ListView) findViewById(R.id.toBuy_nsl_price);

        adapter = new ProductAdapter(context, products);
        toBuy_nsl_price.setAdapter(adapter);

    }

    /**
     * Also decides what the next-step button does, because that handler checks whether
     * order_ll_orderInfo is shown.
     */
    public void updateOrderInfoView(boolean hasPrice) {
        if (hasPrice) {
            order_ll_orderInfo.setVisibility(View.VISIBLE);
            ll_userNum.setVisibility(View.VISIBLE);
            toBuy_tv_nextStep.setText(ResUtil.getStringRes(R.string.next_step));
        } else {
            order_ll_orderInfo.setVisibility(View.GONE);
            ll_userNum.setVisibility(View.GONE);
            toBuy_tv_nextStep.setText(ResUtil.getStringRes(R.string.contact_the_sales));
        }
    }

    /**
     * Clamps and rounds a user count and rebuilds userNumbers. Examples: 3 becomes 10; 1200
     * becomes 1000 with the order info hidden; 23 rounds up to 25; 30 stays 30. The loop starts at
     * the result, so 25 gives 96 entries (25 to 500) plus the final label. Any count above
     * maxUserNum adds no numbers, only the label.
     */
    public int calculateCount(int count) {
        if (count <= minUserNum) {
            updateOrderInfoView(true);
            count = minUserNum;
        } else {
            if (count > 1000) {
                updateOrderInfoView(false);
                count = 1000;
            } else {
                updateOrderInfoView(true);
                int i = count % 5;
                if (i != 0) {
                    count = count + 5 - i;
                }
            }
        }

        //初始化用户列表
        userNumbers.clear();
        for (int i = count; i <= maxUserNum; i += 5) {
            userNumbers.add(String.valueOf(i));
        }

        // The "more than" label is formatted with maxUserNum.
        userNumbers.add(String.format(ResUtil.getStringRes(R.string.more_than_a_thousand_people), maxUserNum));

        return count;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.toBuy_tv_lookPriceList:
                // data stays null until the product list has loaded, so the price list cannot open
                // before that.
                if (data != null) {
                    Intent intent = new Intent(context, PriceListActivity.class);
                    intent.putExtra("data", (ArrayList<Product>) data);
                    intent.putExtra("fivePacket", fivePacket);
                    intent.putExtra("maxUserNum", maxUserNum);
                    startActivity(intent);
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.not_yet_loaded_successfully);
                }
                break;
            case R.id.toBuy_rl_userNum:
                //选择人数
                new MaterialDialog.Builder(context)
                        .inputType(InputType.TYPE_CLASS_NUMBER)// 输入类型
                        .autoDismiss(false)
                        .title(R.string.qingshuruyonghushu)
                        .callback(new UserNumDialogCallback(this))
                        .negativeText(R.string.cancel)
                        .input(context.getString(R.string.qingshuruyonghushu), "", new UserNumInputCallback(this)).show();
                break;
            case R.id.toBuy_rl_yearNum:
                //选择时长
                new MaterialDialog.Builder(context)
                        .title(R.string.when_ordering_a_long)
                        .items(R.array.select_year_operate)
                        .itemsCallbackSingleChoice(selectYearNum - 1, new YearSelectCallback(this))
                        .negativeText(R.string.cancel).show();
                break;
            case R.id.toBuy_tv_nextStep:
                // isShown is true only when this layout and its parents are visible. It is hidden
                // after a count above 1000, and then this button starts NotLoggedInTask instead.
                if (order_ll_orderInfo.isShown()) {
                    Intent intent = new Intent(context,OrderFormActivity.class);
                    intent.putExtra("from", getClass().getSimpleName());
                    if(selectUserNum > 0 && selectYearNum > 0){
                        intent.putExtra("selectUserNum", selectUserNum);
                        intent.putExtra("selectYearNum", selectYearNum);
                        startActivity(intent);
                    }else{
                        Toastor.showSingletonToast(App.getContext(), R.string.not_yet_loaded_successfully);
                    }
                } else {
                    new NotLoggedInTask(context, true).start();
                }
            default:
                break;
        }
    }

    private void setGetDataEngine() {
        mGetDataEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/getProductList"))
                .build();
    }

    @Override
    public void onRequestSuccess(String tag, Object result, int requestCode) {
        super.onRequestSuccess(tag, result, requestCode);
        // The reply is read twice: a JSONObject gives paidUsersCount and fivePacket, and
        // FastJsonUtil parses the product array stored under the key "porducts" as spelled.
        if (mGetDataEngine != null && tag.equals(mGetDataEngine.getTag())) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                paidUsersCount = jsonObject.optInt("paidUsersCount", 0);
                fivePacket = jsonObject.optString("fivePacket");
                List<Product> data2 = FastJsonUtil.parserArray(result.toString(), "porducts", Product.class);
                if (null != data2 && data2.size() > 0) {
                    data = data2;
                    // Besides rounding, calculateCount sets the view visibility. A quote is
                    // requested only for at most 1000 paid users, which matches the case where the
                    // order info stays visible.
                    int i = calculateCount(paidUsersCount);
                    tv_currentUserNum.setText(ResUtil.getStringRes(R.string.current_user_num) + paidUsersCount);
                    if (paidUsersCount <= 1000) {
                        setGetPriceEngine(String.valueOf(i), String.valueOf(selectYearNum));
                        get(mGetPriceEngine);
                    }
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.failed_to_load);
                }
            } catch (JSONException e) {
            }
        } else if (mGetPriceEngine != null && tag.equals(mGetPriceEngine.getTag())) {
            // The pending userNum/yearNum from the request become the selection only now, after a
            // non-null quote.
            if (result != null) {
                selectUserNum = userNum;
                selectYearNum = yearNum;
                tv_userNum.setText(String.valueOf(selectUserNum));
                tv_yearNum.setText(String.valueOf(selectYearNum));
                productCart = (ProductCart) result;
                // A missing product list shows a toast, but the total and the added-user text are
                // still updated from the same quote.
                if (productCart.products != null) {
                    products.clear();
                    products.addAll(productCart.products);
                    adapter.notifyDataSetChanged();
                }else {
                    Toastor.showSingletonToast(App.getContext(),R.string.huoquchanpingjiageshibai);
                }
                // INVISIBLE keeps the layout space, so the screen does not shift when the total is
                // zero or below.
                if (productCart.totalPrice > 0) {
                    tv_totalPrice.setVisibility(View.VISIBLE);
                    tv_totalPrice.setText(CoinFormatUtil.getCurrencyFormat().format(productCart.totalPrice));
                } else {
                    tv_totalPrice.setVisibility(View.INVISIBLE);
                }

                if(productCart.totalUserCount > 0){
                    toBuy_tv_increaseserNum.setVisibility(View.VISIBLE);
                    toBuy_tv_increaseserNum.setText(String.format(context.getString(R.string.shijizengjiaren), productCart.totalUserCount));
                }else {
                    toBuy_tv_increaseserNum.setVisibility(View.INVISIBLE);
                }

            }else {
                Toastor.showSingletonToast(App.getContext(), R.string.huoquchanpingjiageshibai);
            }
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    /**
     * Pending values written by setGetPriceEngine and read when the matching quote arrives.
     */
    private int userNum = 0, yearNum = 1;

    /**
     * Both arguments must be decimal integer strings, because Integer.parseInt throws otherwise.
     * Example: ("25", "1") stores userNum 25 and yearNum 1 and sends them as userCount and
     * yearPack.
     */
    final void setGetPriceEngine(String userCount, String yearPack) {
        Map<String, String> params = new HashMap<String, String>();
        userNum = Integer.parseInt(userCount);
        yearNum = Integer.parseInt(yearPack);
        params.put("userCount", userCount);
        params.put("yearPack", yearPack);
        params.put("appVersion", "58");
        mGetPriceEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/getPrice"))
                .resultClass(ProductCart.class)
                .params(params)
                .build();
    }

    /**
     * Reads the outer activity's selectYearNum for the price suffix, so a change in years shows
     * after the next notifyDataSetChanged.
     */
    class ProductAdapter extends BaseAdapter{

        LayoutInflater inflater;
        /**
         * A single holder field is reassigned on every getView call and only used within that
         * call.
         */
        ViewHolder holder;
        List<Product2> products;
        Context context;

        public ProductAdapter(Context context,List<Product2> products){
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.products = products;
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_product_cart, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            //赋值
            Product2 product = products.get(position);
            String count = "";
            // A multiplier suffix appears only for a count above 1. Example: userCount 5 and count
            // 2 give "5" plus the user label plus "*2".
            if (product.count > 1) {
                count = "*" + product.count;
            }
            holder.userCountView.setText(product.userCount + ResUtil.getStringRes(R.string.user) + count);
            String yearSelectStr = "";
            // One year uses the plain year label. Other values fill the num_year format with the
            // year count, and the result follows the price after a slash.
            if(selectYearNum == 1){
                yearSelectStr = ResUtil.getStringRes(R.string.year);
            }else {
                yearSelectStr = String.format(ResUtil.getStringRes(R.string.num_year),selectYearNum);
            }

            holder.priceView.setText(CoinFormatUtil.getCurrencyFormat().format(product.price)+"/"+yearSelectStr);

            return convertView;
        }

        class ViewHolder {
            TextView userCountView;
            TextView priceView;
            public ViewHolder(View convertView) {
                userCountView = (TextView) convertView.findViewById(R.id.item_tv_userNum);
                priceView = (TextView) convertView.findViewById(R.id.item_tv_price);
            }
        }
    }
}
