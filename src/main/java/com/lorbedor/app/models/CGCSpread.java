/*
 * Promotion data: a default QR code String, a String-to-String PromoQRCode map, a code, a URL and
 * three int counters.
 */
package com.lorbedor.app.models;

import java.util.Map;

public class CGCSpread {

    public String DefaultPromoQRCode;
    public String PromoCode;
    public Map<String, String> PromoQRCode;
    public String PromoUrl;
    public int PaidCount;
    public int ProjectCount;
    public int PromoCount;

}
