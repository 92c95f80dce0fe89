/*
 * Robolectric tests that drive UzcwxPay as JavaScript would and check the answers its calls send
 * back. Every context made by call feeds the one answers list, so its text shows a test's answers
 * in call order. Without WeChat both calls answer -1. With a faked WeChat package, pay answers 1
 * and starts an activity whose intent carries the prepay id and an MD5 sign. The last test routes
 * a PayResp through the WeChat SDK to WXPayEntryActivity, which answers the context stored in
 * Transfer.
 */
package com.uzmap.pkg.uzmodules.uzCwxPay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.dorrobex.moduleDemo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UzcwxPayTest {
	private static final String PAY = "{AppId:'wx1234',MchId:'1900000109',ApiKey:'apikey',prepayId:'wx2014'}";
	/**
	 * JSONObject.toString gives {"type":-1} and ArrayList joins items with ", ", which is the form
	 * the assertions compare.
	 */
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final UzcwxPay pay = new UzcwxPay(UZWebView.openWindow(activity, ""));

	private UZModuleContext call(String params) throws Exception {
		return new UZModuleContext(new JSONObject(params), answers::add);
	}

	@Test
	public void withoutWeChatBothAnswerMinusOne() throws Exception {
		pay.jsmethod_isWXAppInstalled(call("{}"));
		pay.jsmethod_pay(call(PAY));
		assertEquals("[{\"type\":-1}, {\"type\":-1}]", answers.toString());
	}

	@Test
	public void payHandsASignedRequestToWeChat() throws Exception {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new android.content.pm.ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.Entry");
		// With this package installed, the SDK finds WeChat and its pay entry metadata, so pay
		// gets past the -1 answer of the first test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

		pay.jsmethod_pay(call(PAY));
		assertEquals("[{\"type\":1}]", answers.toString());
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("wx2014", sent.getStringExtra("_wxapi_payreq_prepayid"));
		// The fields are in ascending key order with the API key last; the nonce and timestamp are
		// read back from the intent because pay makes them on each call.
		String signed = "appid=wx1234&noncestr=" + sent.getStringExtra("_wxapi_payreq_noncestr")
				+ "&package=Sign=WXPay&partnerid=1900000109&prepayid=wx2014&timestamp="
				+ sent.getStringExtra("_wxapi_payreq_timestamp") + "&key=apikey";
		byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
		// %032X keeps the leading zeros that BigInteger drops, so a digest that starts with byte
		// 0x0A still gives 32 upper-case digits.
		assertEquals(String.format("%032X", new BigInteger(1, md5)), sent.getStringExtra("_wxapi_payreq_sign"));
	}

	@Test
	public void entryActivityAnswersThePayCallWithTheErrCode() throws Exception {
		Transfer.AppId = "wx1234";
		// The entry activity answers through this stored context, so it must be set before the
		// activity is created.
		Transfer.payModuleContext = call("{}");
		PayResp resp = new PayResp();
		resp.errCode = -2;
		MMessageActV2.Args fromWeChat = new MMessageActV2.Args();
		fromWeChat.targetPkgName = activity.getPackageName();
		fromWeChat.targetClassName = WXPayEntryActivity.class.getName();
		fromWeChat.bundle = new Bundle();
		resp.toBundle(fromWeChat.bundle);
		MMessageActV2.send(activity, fromWeChat);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// WeChat marks its own intents
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		// create runs onCreate, which hands the response to the SDK and answers with its errCode,
		// -2 here.
		Robolectric.buildActivity(WXPayEntryActivity.class, intent).create();
		assertEquals("[{\"type\":-2}]", answers.toString());
	}
}
