package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * The user's promotion: code, link, QR code and how many companies signed up and paid through it.
 */
public class CGCSpread implements Serializable {
	private static final long serialVersionUID = 1L;

	public String PromoCode;
	public String PromoUrl;
	public String DefaultPromoQRCode;
	public int PaidCount;
	public int ProjectCount;
	public int PromoCount;
}
