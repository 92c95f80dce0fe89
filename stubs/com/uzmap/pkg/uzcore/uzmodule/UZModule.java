// Stand-in for the JavaScript module engine's module base: a module lives on one web view and its
// window.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
	protected Context mContext;
	private UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
		mContext = webView.getContext();
		webView.onClose.add(this::onClean);
	}

	public Context getContext() {
		return mContext;
	}

	/** The widget's folder, against which widget:// paths resolve. */
	public String getWidgetInfo() {
		return mWebView.widgetPath;
	}

	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
		mWebView.window.addView(view, params);
	}

	public void removeViewFromCurWindow(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/** Called when the window closes. */
	protected void onClean() {
	}
}
