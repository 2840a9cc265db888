/*
 * Shows an upgrade page built from a local HTML asset chosen by language, with back, buy, trial
 * and contact-sales buttons. On create it builds and sends a trial-eligibility request. Its answer
 * comes from a "count" field in a Map response and is kept in the three-state isCanTrial, where
 * null means unknown. A trial tap acts on that cached answer. If the answer is still unknown, the
 * tap resends the request with isCanForward set, so the success handler either opens the trial
 * order form or shows a toast. Returning from that form with RESULT_OK resets the answer to
 * unknown, so the next tap asks the server again.
 */
package com.lorbedor.app.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.Locale;
import java.util.Map;

public class UpgradeOperationActivity extends BaseActivity {

    /**
     * Set to the running activity at the end of onCreate; being static, other classes can reach
     * it.
     */
    public static UpgradeOperationActivity instance = null;

    /**
     * Stays null until a response carrying "count" arrives. It becomes true when count is "1" and
     * false for any other count, and goes back to null after a successful trial order.
     */
    Boolean isCanTrial;

    /**
     * Tells the success handler whether to act on the answer by opening the form or showing a
     * toast; only the trial tap sets it to true.
     */
    private boolean isCanForward;
    private NetworkRequest mIsCanTrialEngine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_operation);
        initView();
        // The request sent from onCreate only stores the answer; it never navigates or toasts.
        isCanForward = false;
        setIsCanTrialEngine();
        get(mIsCanTrialEngine);
        instance = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        WebView web = (WebView) findViewById(R.id.upgrade_wv_content);

        Locale locale = Locale.getDefault();
        // Only the language code is compared, so en_US and en_GB both get the English page and
        // every other language gets the default page.
        if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            web.loadUrl("file:///android_asset/upgrade_content_en.html");
        } else {
            web.loadUrl("file:///android_asset/upgrade_content.html");
        }

        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.upgrade_tv_upgrade).setOnClickListener(this);
        findViewById(R.id.upgrade_tv_tryout).setOnClickListener(this);
        findViewById(R.id.upgrade_tv_contackSales).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;

            case R.id.upgrade_tv_upgrade:
                startActivity(new Intent(context, ToBuyActivity.class));
                break;

            case R.id.upgrade_tv_tryout:
                // With no cached answer, the request is rebuilt and sent again, and the response
                // decides what happens next.
                if (isCanTrial == null) {
                    isCanForward = true;
                    setIsCanTrialEngine();
                    get(mIsCanTrialEngine);
                } else {
                    if (isCanTrial) {
                        gotoTrial();
                    } else {
                        Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.can_not_apply_for_a_trial));
                    }
                }

                break;

            case R.id.upgrade_tv_contackSales:
                new NotLoggedInTask(context, true).start();
                break;

            default:
                break;
        }
    }

    private void gotoTrial() {
        // The "from" extra holds this class's simple name, "UpgradeOperationActivity".
        Intent toOrderformActivity = new Intent(context, OrderFormActivity.class);
        toOrderformActivity.putExtra("from", UpgradeOperationActivity.class.getSimpleName());
        // Request code 101 is the one onActivityResult checks.
        startActivityForResult(toOrderformActivity, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the trial form clears the cached answer; a cancelled form leaves it
        // as it was.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                isCanTrial = null;
            }
        }
    }

    private void setIsCanTrialEngine() {
        // Replaces the field with a new request whose response is parsed as a Map; the callbacks
        // match responses against this field's tag.
        mIsCanTrialEngine = new NetworkRequest.Builder()
                .setUrl(ApiUrls.buildUrl("/mdprivate/company/isCanTrial"))
                .setResultClass(Map.class)
                .build();
    }

    @Override
    public void onRequestStart(String tag) {
        super.onRequestStart(tag);
        // Clears isCanForward whenever the eligibility request reports its start.
        if (null != mIsCanTrialEngine && tag.equals(mIsCanTrialEngine.getTag())) {
            isCanForward = false;
        }
    }


    @Override
    public void onRequestSuccess(String tag, Object data, int pageIndex) {
        super.onRequestSuccess(tag, data, pageIndex);
        if (null != mIsCanTrialEngine && tag.equals(mIsCanTrialEngine.getTag())) {
            Map<String, String> map = (Map<String, String>) data;
            // Only the exact string "1" means eligible; a count of "0" or "2" falls into the
            // second branch.
            if (map.containsKey("count") && "1".equals(map.get("count"))) {
                // 可以申请试用
                isCanTrial = true;
                if (isCanForward) {
                    gotoTrial();
                }
            } else if (map.containsKey("count") && !"1".equals(map.get("count"))) {
                // 不能申请试用
                isCanTrial = false;
                if (isCanForward) {
                    Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.can_not_apply_for_a_trial));
                }
            } else if (!map.containsKey("count")) {
                isCanTrial = null;
                if (isCanForward) {
                    Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.failed));
                }
            }

        }

    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }
}
