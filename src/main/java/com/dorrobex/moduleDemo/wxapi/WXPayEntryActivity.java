/*
 * Receives the intent WeChat starts after a payment and lets the open SDK parse it and call back
 * onReq or onResp. For a pay response it answers Transfer.payModuleContext with {"type": errCode}.
 * onResp closes the activity whatever the response's type.
 */
package com.dorrobex.moduleDemo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzCwxPay.Transfer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat hands a payment's outcome here; it answers the pay call that UzcwxPay kept in Transfer.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent passes the parsed request or response to onReq or onResp of this activity.
		WXAPIFactory.createWXAPI(this, Transfer.AppId).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			JSONObject ret = new JSONObject();
			try {
				// errCode is passed back unchanged, so the caller sees WeChat's own result code.
				ret.put("type", resp.errCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Transfer.payModuleContext.success(ret, false);
		}
		finish();
	}
}
