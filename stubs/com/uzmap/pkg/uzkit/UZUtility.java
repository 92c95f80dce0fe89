// Stand-in for the JavaScript module engine's utilities: units, CSS colours and images.
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class UZUtility {
	public static int dipToPix(int dip) {
		return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
	}

	/** #rgb, #rrggbb (or any form Color.parseColor takes) and rgba(r,g,b,a); none is transparent. */
	public static int parseCssColor(String css) {
		css = css.trim();
		if (css.isEmpty()) {
			return Color.TRANSPARENT;
		}
		if (css.startsWith("rgba(")) {
			String[] part = css.substring(5, css.length() - 1).split(",");
			return Color.argb(Math.round(Float.parseFloat(part[3]) * 255), Integer.parseInt(part[0].trim()),
					Integer.parseInt(part[1].trim()), Integer.parseInt(part[2].trim()));
		}
		if (css.length() == 4) {
			css = "#" + css.charAt(1) + css.charAt(1) + css.charAt(2) + css.charAt(2) + css.charAt(3) + css.charAt(3);
		}
		return Color.parseColor(css);
	}

	/** The image file at path, widget:// resolved against the widget folder; none for an empty path. */
	public static Drawable makeDrawable(String path, String widgetPath) {
		if (path.isEmpty()) {
			return null;
		}
		return Drawable.createFromPath(path.replace("widget://", widgetPath + "/"));
	}
}
