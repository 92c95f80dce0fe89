// Stand-in for the JavaScript module engine's built-in module.
package com.uzmap.pkg.uzcore.uzmodule.internalmodule;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

public class UZCoreModule extends UZModule {
	public UZCoreModule(UZWebView webView) {
		super(webView);
	}
}
