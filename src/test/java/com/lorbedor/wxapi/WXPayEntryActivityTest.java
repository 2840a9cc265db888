/*
 * Drives the WeChat Pay return screen and the upgrade payment screen in Robolectric against a stub
 * server. setUp starts the server, points Retrofit and NetConstant.API at it and signs in. It then
 * opens PayActivity with an order plus the selectUserNum and selectYearNum extras, and waits for
 * the loading indicator to hide. The WeChat tests pass fabricated responses to
 * WXPayEntryActivity.onResp, then check the payment screen, its static instance and the broadcasts
 * the app sent; the last test clicks through the payment methods on PayActivity itself.
 */
package com.lorbedor.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.models.OrderInfo;
import com.lorbedor.app.upgrade.PayActivity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The WeChat Pay return (wxapi.WXPayEntryActivity) and the upgrade purchase's payment screen
 * (app.upgrade.PayActivity): WeChat's answer is shown on the return screen, and only a paid
 * answer closes the payment screen and announces the purchase. Without WeChat (the stand-in) or
 * Alipay (not in this build), the payment screen tells the user and the order stays unpaid; by bank
 * transfer it shows and copies the receiving account stubs/server answers, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WXPayEntryActivityTest {

    /**
     * The value that getType returns for every response built by payResponse.
     */
    private static final int PAY_COMMAND = 5;

    private StubServer mServer;
    private PayActivity pay;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        RetrofitUtil.setBaseUrl(app.getApplicationComponent().retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        // Blocks until login emits, so PayActivity opens with a signed-in user.
        app.getApplicationComponent().useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        OrderInfo order = new OrderInfo();
        order.OrderID = "order-1";
        order.OrderCode = "code-1";
        order.Price = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("selectUserNum", 20);
        intent.putExtra("selectYearNum", 1);
        intent.putExtra("orderInfo", order);
        pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The tests start only after PayActivity's load from the server has ended, so its views
        // already hold what the server returned.
        waitForLoadToEnd(pay);
    }

    @After
    public void tearDown() {
        // The static instance outlives the activity, so it is cleared here; otherwise one test's
        // PayActivity would still be registered when the next test checks assertSame against its
        // own.
        PayActivity.instance = null;
        mServer.stop();
    }

    @Test
    public void failedWeChatPaymentKeepsTheOrderOpen() {
        // The PayActivity from setUp has registered itself as the static instance that the WeChat
        // return screen later finishes and clears.
        assertSame(pay, PayActivity.instance);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        entry.onResp(payResponse(BaseResp.ErrCode.ERR_COMM));

        TextView result = (TextView) entry.findViewById(R.id.payResult_tv_result);
        assertTrue(result.getText().toString().contains(entry.getString(R.string.pay_failed)));
        assertFalse("an unpaid order keeps its payment screen", pay.isFinishing());
        assertSame(pay, PayActivity.instance);
        assertFalse(broadcastActions().contains("com.lorbedor.BillPaymentActivity.paysucces"));
        assertFalse(broadcastActions().contains("com.lorbedor.BROADCAST_UPDATE_PROJECT_TYPE"));

        // The same return screen takes a second answer and its result text is replaced, so a
        // cancel now shows the cancel message.
        entry.onResp(payResponse(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(result.getText().toString().contains(entry.getString(R.string.you_have_canceled_the_payment)));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidAnswerClosesThePaymentScreen() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        // With ERR_OK the payment screen finishes, the static instance is cleared and both
        // purchase broadcasts go out.
        entry.onResp(payResponse(BaseResp.ErrCode.ERR_OK));

        assertTrue(pay.isFinishing());
        assertNull(PayActivity.instance);
        List<String> actions = broadcastActions();
        assertTrue(actions.contains("com.lorbedor.BROADCAST_UPDATE_PROJECT_TYPE"));
        assertTrue(actions.contains("com.lorbedor.BillPaymentActivity.paysucces"));
    }

    @Test
    public void payingWithoutWeChatTellsTheUserAndStaysUnpaid() {
        // With the method selected by default, paying ends in a toast because WeChat is not
        // available, and the payment screen stays open.
        pay.findViewById(R.id.order_tv_toPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(pay.getString(R.string.does_not_support_weixin_payment), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertSame(pay, PayActivity.instance);

        // the other ways to pay are offered, and paying by Alipay, which this build lacks, stays unpaid too
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_rb_bankTransfer).getVisibility());
        pay.findViewById(R.id.pay_rb_alipay).performClick();
        pay.findViewById(R.id.order_tv_toPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.gen2_alipay_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // by bank transfer, the server's receiving account shows and "Copy details" copies it; still unpaid
        assertFalse("the account shows before bank transfer is chosen", pay.findViewById(R.id.pay_tv_account).isShown());
        pay.findViewById(R.id.pay_rb_bankTransfer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView account = (TextView) pay.findViewById(R.id.pay_tv_account);
        // A height above zero shows the account view was actually laid out, not merely marked
        // visible.
        assertTrue(account.isShown() && account.getHeight() > 0);
        assertEquals("6222 0210 0112 3456 789", account.getText().toString());
        TextView copy = (TextView) pay.findViewById(R.id.order_tv_toPay);
        // Once bank transfer is chosen, the pay button is relabelled copy_info and clicking it
        // copies the details instead of paying.
        assertEquals(pay.getString(R.string.copy_info), copy.getText().toString());
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the assertion's message, so a failure prints what actually reached
        // the clipboard.
        assertTrue(copied, copied.contains("6222 0210 0112 3456 789") && copied.contains("Bank account: Bank of Example, Main Street branch;"));
        assertFalse(pay.isFinishing());
        assertFalse(broadcastActions().contains("com.lorbedor.BillPaymentActivity.paysucces"));
    }

    private static BaseResp payResponse(int errCode) {
        // An anonymous subclass supplies getType, and errCode is set on the field directly, so any
        // result code can be fed to onResp.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return PAY_COMMAND;
            }
        };
        resp.errCode = errCode;
        return resp;
    }

    private static List<String> broadcastActions() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        // getBroadcastIntents lists every broadcast the application sent during this test, in
        // order; only their actions are compared.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private static void waitForLoadToEnd(PayActivity pay) throws InterruptedException {
        View progress = pay.findViewById(R.id.home_progress);
        // Polls for at most 10 seconds, idling the main looper every 20 ms until the progress view
        // is no longer VISIBLE; on timeout it carries on without failing.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && progress.getVisibility() == View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever was posted as the load ended.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
