// Stand-in for the JavaScript module engine's resource lookup: the app's resource ids by name.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {
	/** The app's context, set when a web view is made. */
	static Context context;

	public static int getResLayoutID(String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
