// Stand-in for the SMS verification SDK (a sign-in service, not rebuilt): receives the SDK's events.
package cn.smssdk;

public class EventHandler {
	/** result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; data is the phone or the error. */
	public void afterEvent(int event, int result, Object data) {
	}
}
