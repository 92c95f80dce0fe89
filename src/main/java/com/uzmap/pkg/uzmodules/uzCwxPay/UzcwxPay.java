/*
 * Exposes two JavaScript methods that check for the WeChat client through CPay; pay also hands the
 * caller's AppId, MchId, ApiKey and prepayId to CPay.sendPayReq. Both reply at once with type 1 if
 * installed, otherwise -1.
 */
package com.uzmap.pkg.uzmodules.uzCwxPay;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UzcwxPay extends UZModule {
	private CPay mPay = new CPay(getContext());

	public UzcwxPay(UZWebView webView) {
		super(webView);
	}

	@UzJavascriptMethod
	public void jsmethod_isWXAppInstalled(UZModuleContext moduleContext)
			throws JSONException {
		JSONObject ret = new JSONObject();
		boolean isWxAppInstalled = mPay.isWXAppInstalled();
		if (isWxAppInstalled) {
			ret.put("type", 1);
		} else {
			ret.put("type", -1);
		}
		moduleContext.success(ret, false);
	}

	/**
	 * 微信支付
	 **/
	@UzJavascriptMethod
	public void jsmethod_pay(UZModuleContext moduleContext) throws JSONException {
		JSONObject ret = new JSONObject();

		// Saved in static fields before the request goes out; each pay call overwrites the
		// previous context and AppId.
		Transfer.payModuleContext = moduleContext;
		Transfer.AppId = moduleContext.optString("AppId");
		String MchId = moduleContext.optString("MchId");//商户ID
		String ApiKey = moduleContext.optString("ApiKey");//APIKEY
		String prepayId = moduleContext.optString("prepayId");

		mPay = new CPay(getContext());

		boolean isWxAppInstalled = mPay.isWXAppInstalled();//检查微信客户端是否安装
		if (isWxAppInstalled) {
			mPay.sendPayReq(Transfer.AppId, MchId, ApiKey, prepayId);
			// Type 1 only means the request was passed to CPay, not that the payment succeeded.
			ret.put("type", 1);
		} else {
			ret.put("type", -1);
		}

		moduleContext.success(ret, false);
	}
}
