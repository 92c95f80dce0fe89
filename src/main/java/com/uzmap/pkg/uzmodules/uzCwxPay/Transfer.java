/*
 * Static slots that jsmethod_pay fills with its context and AppId.
 */
package com.uzmap.pkg.uzmodules.uzCwxPay;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class Transfer {
	public static UZModuleContext payModuleContext;
	public static String AppId;
}
