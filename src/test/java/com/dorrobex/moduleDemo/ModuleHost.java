/*
 * Each entry of the calls array names a module class, a method and optional params. Modules are
 * created once per class name and reused, so later calls see the state that earlier ones left.
 * Answers are printed as lines marked "<", and exceptions thrown by the module method as lines
 * marked "!".
 */
package com.dorrobex.moduleDemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: it does the module engine's part. It opens a window, creates each module named
 * in the calls file on its web view, calls jsmethod_<method> with the call's params, prints every
 * answer, runs the main looper until no delayed task is left, then closes the window.
 * Run: mvn test -Dtest=ModuleHost -Dcalls=example/calls.json (widget:// resolves against the
 * calls file's folder).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHost {

	@Test
	public void run() throws Exception {
		// Made absolute so getParent gives the folder even for a bare file name.
		File calls = new File(System.getProperty("calls")).getAbsoluteFile();
		JSONArray list = new JSONArray(new String(Files.readAllBytes(calls.toPath()), "UTF-8"));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UZWebView webView = UZWebView.openWindow(activity, calls.getParent());
		Map<String, UZModule> modules = new HashMap<String, UZModule>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject call = list.getJSONObject(i);
			String name = call.getString("module");
			// The label for printing: module "a.b.MobSMS" with method "send" gives "MobSMS.send".
			String method = name.substring(name.lastIndexOf('.') + 1) + "." + call.getString("method");
			if (!modules.containsKey(name)) {
				// The module class needs a public constructor that takes a UZWebView; otherwise
				// reflection throws and the run stops.
				modules.put(name, (UZModule) Class.forName(name).getConstructor(UZWebView.class).newInstance(webView));
			}
			UZModule module = modules.get(name);
			System.out.println("> " + method + " " + call.optJSONObject("params"));
			try {
				// optJSONObject gives null when params is absent; the callback prints every
				// answer, so a method that answers twice prints two lines.
				module.getClass().getMethod("jsmethod_" + call.getString("method"), UZModuleContext.class).invoke(module,
						new UZModuleContext(call.optJSONObject("params"), ret -> System.out.println("< " + method + " " + ret)));
			} catch (InvocationTargetException e) {
				// Only exceptions thrown inside the module method are caught; a missing jsmethod_
				// method ends the run.
				System.out.println("! " + method + " " + e.getCause());
			}
		}
		// Runs timers and posted tasks before closing, so delayed answers such as timeouts still
		// print.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		webView.closeWindow();
		System.out.println("window closed");
	}
}
