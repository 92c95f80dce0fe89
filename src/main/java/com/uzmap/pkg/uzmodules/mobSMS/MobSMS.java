/*
 * Exposes one JavaScript method that sets up SMSSDK with a key and secret from the caller and
 * registers a listener for SDK events. It then asks for a verification code for the given phone
 * number. The call is answered once with type 1 right after the request, and each later SDK event
 * is answered through the Handler as an event/result pair.
 */
package com.uzmap.pkg.uzmodules.mobSMS;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class MobSMS extends UZModule {
	public MobSMS(UZWebView webView) {
		super(webView);
	}

	private void initSDK(String AppKey, String AppSecret, final UZModuleContext moduleContext) {
		SMSSDK.initSDK(mContext, AppKey, AppSecret, true);
		// The Handler binds to the calling thread's looper and answers each event to the call.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject ret = new JSONObject();
				try {
					// If a put fails, the error is printed and the partly filled object is still
					// sent.
					ret.put("event", msg.arg1);
					ret.put("result", msg.arg2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		};
		EventHandler eventHandler = new EventHandler() {
			public void afterEvent(int event, int result, Object data) {
				// The callback only queues a Message, so the answer is built on the Handler's
				// thread and not on the thread that runs afterEvent.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		// The last call's handler replaces the earlier ones.
		SMSSDK.unregisterAllEventHandler();
		SMSSDK.registerEventHandler(eventHandler); 
	}

	@UzJavascriptMethod 
	public void jsmethod_getVerificationCode(UZModuleContext moduleContext)
			throws JSONException {

		String AppKey = moduleContext.optString("AppKey");
		String AppSecret = moduleContext.optString("AppSecret");
		String phone = moduleContext.optString("phone");

		// SMSSDK is set up again and a new handler is registered on every call, so events go to
		// the latest call's context.
		initSDK(AppKey, AppSecret, moduleContext);

		// The country code is always "86"; only the number comes from the caller.
		SMSSDK.getVerificationCode("86", phone );

		JSONObject result = new JSONObject();
		result.put("type", 1);
		// This answer goes out as soon as the request call returns, whether or not a code is ever
		// delivered.
		moduleContext.success(result , false );
	}


	

}
