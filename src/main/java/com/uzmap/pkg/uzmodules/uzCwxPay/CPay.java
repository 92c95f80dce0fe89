/*
 * isWXAppInstalled asks the WeChat API whether the app is present. sendPayReq registers the app
 * id, fills a PayReq for the prepay id, signs it with an MD5 over its fields and the API key, and
 * hands it to WeChat.
 */
package com.uzmap.pkg.uzmodules.uzCwxPay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Hands a payment to WeChat through its open SDK.
 */
public class CPay {
	private Context mContext;

	public CPay(Context context) {
		mContext = context;
	}

	public boolean isWXAppInstalled() {
		return WXAPIFactory.createWXAPI(mContext, null, false).isWXAppInstalled();
	}

	/** Sends a pay request signed by WeChat's app-pay rule with the merchant's API key. */
	public void sendPayReq(String appId, String mchId, String apiKey, String prepayId) {
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId, false);
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = mchId;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// A random UUID without its four hyphens gives 32 hex characters.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds since the epoch, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// the six fields as key=value sorted by key, then the API key
		String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + apiKey;
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
			// Uppercase hex padded to 32 digits: a digest whose first byte is 0x0A prints as "0A…"
			// instead of losing the leading zero through BigInteger.
			req.sign = String.format("%032X", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		api.sendReq(req);
	}
}
