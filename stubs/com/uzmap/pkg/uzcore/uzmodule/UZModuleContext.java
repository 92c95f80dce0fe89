// Stand-in for the JavaScript module engine's call context: one JavaScript call's params, and its
// callback, which receives what the module passes to success.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
	private final JSONObject mParams;
	private final Consumer<JSONObject> mCallback;

	public UZModuleContext(JSONObject params, Consumer<JSONObject> callback) {
		mParams = params;
		mCallback = callback;
	}

	public String optString(String name) {
		return mParams.optString(name);
	}

	public int optInt(String name) {
		return mParams.optInt(name);
	}

	public boolean optBoolean(String name) {
		return mParams.optBoolean(name);
	}

	public JSONObject optJSONObject(String name) {
		return mParams.optJSONObject(name);
	}

	public JSONArray optJSONArray(String name) {
		return mParams.optJSONArray(name);
	}

	/** Hands the answer to the call's JavaScript callback; the engine's delete flag is not needed here. */
	public void success(JSONObject ret, boolean delete) {
		// Unlike the engine, which drops the callback after an answer sent with delete true, this
		// stub keeps it for every later success.
		mCallback.accept(ret);
	}
}
