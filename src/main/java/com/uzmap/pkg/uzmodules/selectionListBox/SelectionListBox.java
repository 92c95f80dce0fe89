/*
 * Shows a titled list dialog from JavaScript and fills its rows from the "text" of each itemTitles
 * entry. A row click answers the open call with type 1 plus that row's id, index and text; a timer
 * answers it with type 0. The open call's context, items and dialog are kept in fields, so
 * setTitle, upItemDate and closeBox act on the latest dialog and throw NullPointerException if no
 * open came before them. Answers always go to the most recent open call.
 */
package com.uzmap.pkg.uzmodules.selectionListBox;

import android.os.Handler;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionListBox extends UZModule {
	private  PickDialog pickDialog ;
	private ArrayList<String> list = new ArrayList<String>();
	private JSONArray mItems;
	private Boolean mIsOnItemClose;
	private UZModuleContext mModuleContextOpen;
	private final Handler mTimeoutHandler = new Handler();

	public SelectionListBox(UZWebView webView) {
		super(webView);
	}

	@UzJavascriptMethod
	public void jsmethod_open(final UZModuleContext moduleContext) {
		mModuleContextOpen = moduleContext;
		String title = moduleContext.optString("title");
		mIsOnItemClose = moduleContext.optBoolean("isOnItemClose");
		mItems = moduleContext.optJSONArray("itemTitles");
		
		// A missing or zero time becomes 30 seconds, while a negative value passes through
		// unchanged.
		int time = moduleContext.optInt("time");

		if (time == 0){
			time = 30 ;
		}

		pickDialog = new PickDialog(getContext(), title,
				new PickDialogListener() {

			@Override
			public void onRightBtnClick() {

			}

			@Override
			public void onListItemLongClick(int pos, String name) {

			}

			@Override
			public void onListItemClick(int pos, String name) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("type", 1);
					// If pos is out of range or the entry is not an object, a JSONException is
					// printed and the answer goes out with only type 1.
					ret.put("id", mItems.getJSONObject(pos).optString("id"));
					ret.put("index", pos);
					ret.put("text", name);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent before the timer is cleared, so a click and a timeout cannot both answer
				// from this path.
				mModuleContextOpen.success(ret, false);
				mTimeoutHandler.removeCallbacksAndMessages(null);
				pickDialog.dismiss();
			}

			@Override
			public void onLeftBtnClick() {

			}

			@Override
			public void onCancel() {
			}
		});

		pickDialog.show();

		if (mItems != null && mItems.length() > 0){
			upItemDate(mItems);
		}



		// Only the last box's timer runs; a row click or closeBox cancels it. It does not close the
		// dialog.
		mTimeoutHandler.removeCallbacksAndMessages(null);
		mTimeoutHandler.postDelayed(new Runnable() {
			public void run() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("type", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mModuleContextOpen.success(ret, false);
			}
		}, time*1000);
	}

	@UzJavascriptMethod
	public void jsmethod_setTitle(final UZModuleContext moduleContext) {
		String title = moduleContext.optString("title");
		pickDialog.setTitleText(title);
	}

	@UzJavascriptMethod
	public void jsmethod_upItemDate(final UZModuleContext moduleContext) {
		mItems = moduleContext.optJSONArray("itemTitles");
		// Replaces mItems as well, so later clicks look up ids in the new array.
		upItemDate(mItems);
	}

	@UzJavascriptMethod
	public void jsmethod_closeBox(final UZModuleContext moduleContext) {
		pickDialog.dismiss();
		mTimeoutHandler.removeCallbacksAndMessages(null);
	}

	private void upItemDate(JSONArray itemTitles){
		// The rows are rebuilt from scratch, and a null array leaves the list empty.
		list.clear();
		for (int i = 0; itemTitles != null && i < itemTitles.length() ; i++) {
			try {
				// An entry without "text" gets an empty row, so rows keep the positions of mItems.
				list.add(itemTitles.getJSONObject(i).optString("text"));
			} catch (JSONException e) {
				// An entry that is not an object is skipped, so every later row sits one position
				// before its entry in mItems.
				e.printStackTrace();
			}
		}
		pickDialog.initListViewData(list);
	}

}
