/*
 * Drives SelectionListBox's dialog. open shows one row for each itemTitles entry. A row click
 * answers type 1 with the row's id, index and text, closes the dialog and cancels the timeout. An
 * untouched box answers type 0 after time seconds, 30 by default.
 */
package com.uzmap.pkg.uzmodules.selectionListBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionListBoxTest {
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh box and window.
	 */
	private final SelectionListBox box = new SelectionListBox(
			UZWebView.openWindow(Robolectric.buildActivity(Activity.class).setup().get(), ""));

	private UZModuleContext call(String params) throws JSONException {
		return new UZModuleContext(new JSONObject(params), answers::add);
	}

	private Dialog open(String time) throws JSONException {
		// time is spliced in before itemTitles: "time:5," gives
		// {title:'City',time:5,itemTitles:[…]}.
		box.jsmethod_open(call("{title:'City'," + time + "itemTitles:[{id:'a',text:'A'},{id:'b',text:'B'},{id:'c',text:'C'}]}"));
		// The box shows a Dialog, so ShadowDialog hands back the one just opened.
		return ShadowDialog.getLatestDialog();
	}

	private static ListView list(Dialog dialog) {
		return (ListView) dialog.findViewById(android.R.id.list);
	}

	@Test
	public void openShowsRowsAndARowClickAnswersAndStopsTheTimeout() throws Exception {
		Dialog dialog = open("time:5,");
		assertTrue(dialog.isShowing());
		assertEquals(3, list(dialog).getAdapter().getCount());

		// Clicking position 2 picks the third entry, whose id is c.
		list(dialog).performItemClick(null, 2, 2);
		assertEquals("[{\"type\":1,\"id\":\"c\",\"index\":2,\"text\":\"C\"}]", answers.toString());
		assertFalse(dialog.isShowing());

		// Five seconds later there is still only one answer: the click cancelled the timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, answers.size());
	}

	@Test
	public void openWithoutItemsOrTimeTimesOutAfterThirtySeconds() throws Exception {
		box.jsmethod_open(call("{title:'City'}"));
		// With no time given, nothing arrives at 29 s and the type 0 answer comes at 30 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(0, answers.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[{\"type\":0}]", answers.toString());
	}

	@Test
	public void setTitleUpItemDateAndCloseBox() throws Exception {
		Dialog dialog = open("");
		box.jsmethod_setTitle(call("{title:'Town'}"));
		// The title view is the first child of the list's parent layout.
		assertEquals("Town", ((TextView) ((ViewGroup) list(dialog).getParent()).getChildAt(0)).getText().toString());

		// upItemDate replaces the rows instead of adding to them.
		box.jsmethod_upItemDate(call("{itemTitles:[{id:'x',text:'X'}]}"));
		assertEquals(1, list(dialog).getAdapter().getCount());
		assertEquals("X", list(dialog).getAdapter().getItem(0));

		box.jsmethod_closeBox(call("{}"));
		assertFalse(dialog.isShowing());
		// After closeBox a full 30 s passes with no timeout answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(0, answers.size());
	}
}
