// Stand-in for the SMS verification SDK and its server (a sign-in service, not rebuilt): no SMS is
// sent; each request is answered to the registered handlers from the request itself.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 1;
	public static final int RESULT_COMPLETE = 1;
	public static final int RESULT_ERROR = 0;

	private static String sAppKey = "";
	private static String sAppSecret = "";
	private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();

	public static void initSDK(Context context, String appKey, String appSecret, boolean warnOnReadContact) {
		sAppKey = appKey;
		sAppSecret = appSecret;
	}

	public static void registerEventHandler(EventHandler handler) {
		sHandlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		sHandlers.clear();
	}

	public static void getVerificationCode(String country, String phone) {
		int result = RESULT_COMPLETE;
		Object data = "+" + country + phone;
		if (sAppKey.isEmpty() || sAppSecret.isEmpty()) {
			result = RESULT_ERROR;
			data = new IllegalStateException("SDK not started with an app key and secret");
		} else if (phone.isEmpty()) {
			result = RESULT_ERROR;
			data = new IllegalArgumentException("empty phone number");
		}
		// The handlers run on the calling thread before getVerificationCode returns, unlike the
		// real SDK, which answers later, once its server replies.
		for (EventHandler handler : sHandlers) {
			handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
		}
	}
}
