/*
 * Robolectric tests of WinFrame. open builds a title bar in the window from the titleBar and
 * content params and pads the page below it. Clicks on the logo and the right buttons answer with
 * their type and index. setTitleText, setMargin, removeView, addwebview and closeWindow change the
 * bar or the page.
 */
package com.dorrobex.moduleDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ab.view.titlebar.AbTitleBar;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * xhdpi makes dip and pixel sizes differ, so a missing dipToPix conversion would fail the size
 * checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class WinFrameTest {
	/**
	 * org.json accepts unquoted keys and single quotes; two right buttons are given so that the
	 * second one's index, 1, can be checked.
	 */
	private static final String OPEN = "{titleBar:{titleText:'Orders',titleColor:'#fff',logoImg:'widget://logo.png',"
			+ "titleTextPadding:{left:10,right:10},rightBtns:[{bgImg:'widget://btn.png',bgColor:'#f90'},"
			+ "{bgImg:'widget://btn.png',bgColor:'#f90'}]},content:{bgColor:'#eeeeee'}}";
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	private UZWebView webView;
	private View page;
	private WinFrame winFrame;

	@Before
	public void openWindow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		webView = UZWebView.openWindow(activity, new File("example").getAbsolutePath());
		// The web view's parent is the page whose padding and background the module sets.
		page = (View) webView.getParent();
		winFrame = new WinFrame(webView);
	}

	private UZModuleContext call(String params) throws JSONException {
		// Every answer is appended to answers in order, so tests compare the whole sequence.
		return new UZModuleContext(new JSONObject(params), answers::add);
	}

	private AbTitleBar open() throws JSONException {
		winFrame.jsmethod_open(call(OPEN));
		// Expects the bar at child index 1 of the window.
		return (AbTitleBar) webView.window.getChildAt(1);
	}

	@Test
	public void openBuildsTheBarAndAnswersClicks() throws Exception {
		AbTitleBar bar = open();
		assertEquals("Orders", bar.getTitleTextButton().getText().toString());
		View logo = bar.getChildAt(0);
		assertEquals(View.VISIBLE, logo.getVisibility());
		// Child 2 holds the right buttons, one for each rightBtns entry.
		assertEquals(2, ((ViewGroup) bar.getChildAt(2)).getChildCount());
		// The page is padded down by the bar's 45 dp height, so the content starts below the bar.
		assertEquals(UZUtility.dipToPix(45), page.getPaddingTop());
		assertEquals(UZUtility.dipToPix(45), bar.getLayoutParams().height);
		assertEquals(Color.parseColor("#eeeeee"), ((ColorDrawable) page.getBackground()).getColor());

		logo.performClick();
		// View id 1 is the second right button, so its answer carries index 1.
		bar.findViewById(1).performClick();
		// The logo answers as the left button at index 0.
		assertEquals("[{\"type\":\"leftBtn\",\"index\":0}, {\"type\":\"rightBtn\",\"index\":1}]", answers.toString());
	}

	@Test(expected = JSONException.class)
	public void openWithoutRightButtonsThrows() throws Exception {
		// titleBar has no rightBtns array, and open lets the JSONException out.
		winFrame.jsmethod_open(call("{titleBar:{titleTextPadding:{}},content:{}}"));
	}

	@Test
	public void setTitleTextAndMarginAfterOpen() throws Exception {
		AbTitleBar bar = open();
		winFrame.jsmethod_setTitleText(call("{titleText:'Cart'}"));
		winFrame.jsmethod_setMargin(call("{left:1,top:10,right:2,bottom:3}"));
		assertEquals("Cart", bar.getTitleTextButton().getText().toString());
		assertEquals(UZUtility.dipToPix(1), page.getPaddingLeft());
		// setMargin's top adds to the bar height: a 10 dp margin plus the 45 dp bar.
		assertEquals(UZUtility.dipToPix(10) + UZUtility.dipToPix(45), page.getPaddingTop());
		assertEquals(UZUtility.dipToPix(2), page.getPaddingRight());
		assertEquals(UZUtility.dipToPix(3), page.getPaddingBottom());
	}

	@Test
	public void removeViewThenAddWebViewPutsItBack() throws Exception {
		// removeView detaches the web view; addwebview puts it back in the same page, not in a new
		// one.
		winFrame.jsmethod_removeView(call("{}"));
		assertNull(webView.getParent());
		winFrame.jsmethod_addwebview(call("{}"));
		assertSame(page, webView.getParent());
	}

	@Test
	public void closingTheWindowHidesTheBar() throws Exception {
		AbTitleBar bar = open();
		// Closing the window sets the bar to GONE instead of leaving it shown.
		webView.closeWindow();
		assertEquals(View.GONE, bar.getVisibility());
	}
}
