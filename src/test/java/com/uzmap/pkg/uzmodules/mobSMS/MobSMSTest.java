/*
 * Checks that getVerificationCode answers {"type":1} at once, and gives the SDK's completion event
 * only after the main looper runs.
 */
package com.uzmap.pkg.uzmodules.mobSMS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.smssdk.SMSSDK;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobSMSTest {

	@Test
	public void getVerificationCodeAnswersTypeOneThenTheSdkEvent() throws Exception {
		List<JSONObject> answers = new ArrayList<JSONObject>();
		MobSMS sms = new MobSMS(UZWebView.openWindow(Robolectric.buildActivity(Activity.class).setup().get(), ""));
		sms.jsmethod_getVerificationCode(new UZModuleContext(
				new JSONObject("{AppKey:'key',AppSecret:'secret',phone:'13800138000'}"), answers::add));
		// Only the immediate answer is present before the looper runs.
		assertEquals("[{\"type\":1}]", answers.toString());
		// Runs the tasks posted to the main looper, which deliver the SDK event as the second
		// answer.
		shadowOf(Looper.getMainLooper()).idle();
		// The event answer carries the SDK's event and result codes as plain fields.
		assertEquals(new JSONObject().put("event", SMSSDK.EVENT_GET_VERIFICATION_CODE)
				.put("result", SMSSDK.RESULT_COMPLETE).toString(), answers.get(1).toString());
	}
}
