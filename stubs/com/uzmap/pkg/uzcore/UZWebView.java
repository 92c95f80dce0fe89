// Stand-in for the JavaScript module engine's web view (the engine is a host program that can't be
// had here): the page's web view, the window that holds its page, and what runs when it closes.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UZWebView extends WebView {
	/** The widget's folder, against which widget:// paths resolve. */
	public String widgetPath = "";
	/** The current window: the RelativeLayout that holds the page. */
	public RelativeLayout window;
	/** Run when the window closes; each module adds its onClean here. */
	public final List<Runnable> onClose = new ArrayList<Runnable>();

	public UZWebView(Context context) {
		super(context);
		UZResourcesIDFinder.context = context.getApplicationContext();
	}

	/** Opens a window in the activity: a RelativeLayout holding the page, which holds the web view. */
	public static UZWebView openWindow(Activity activity, String widgetPath) {
		UZWebView webView = new UZWebView(activity);
		webView.widgetPath = widgetPath;
		FrameLayout page = new FrameLayout(activity);
		page.addView(webView);
		webView.window = new RelativeLayout(activity);
		webView.window.addView(page, new RelativeLayout.LayoutParams(-1, -1));
		activity.setContentView(webView.window);
		return webView;
	}

	/** Closes the window: every module on this web view gets its onClean. */
	public void closeWindow() {
		for (Runnable clean : onClose) {
			clean.run();
		}
	}
}
