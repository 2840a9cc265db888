// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

/**
 * Billing, payment, edition-upgrade and order endpoints: this server takes no payments, so every
 * one of them answers unpaid (ErrorCode.ComNeedPay) and no company ever becomes paid. The bank
 * account a transfer would go to (getMDAccount) is the seed's "receivingAccount".
 */
public final class BillingApi {

    private static final String[] COMPANY_ORDER_PAGES = {
            "getProductList", "getPrice", "addOrder", "cancelOrder", "upgradeTrial", "isCanTrial", "saveBaseInfo"};

    private BillingApi() {
    }

    static void register(Router r, State state) {
        Router.Handler unpaid = req -> {
            req.account();
            throw new ApiError(ApiError.COM_NEED_PAY, "Unpaid: this server takes no payments");
        };
        r.any("mdprivate/appbilling/{page}", unpaid);
        for (String page : COMPANY_ORDER_PAGES) {
            r.any("mdprivate/company/" + page, unpaid);
        }
        r.get("mdprivate/company/getMDAccount", req -> {
            req.account();
            synchronized (state) {
                return state.receivingAccount;
            }
        });
    }
}
