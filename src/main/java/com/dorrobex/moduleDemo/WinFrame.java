/*
 * Adds a native title bar above the page's web view and lets script calls change its title, the
 * content padding and whether the web view is attached. open reads the titleBar and content
 * options: it sizes and styles the bar, builds one button per rightBtns entry, wires click
 * reporting, and sets padding and background on the web view's parent view. The bar height worked
 * out there is kept, so setMargin can keep content below the bar. Click events go back through the
 * module context that was passed to open.
 */
package com.dorrobex.moduleDemo;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ab.view.titlebar.AbTitleBar;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.internalmodule.UZCoreModule;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class WinFrame extends UZModule {

	private AbTitleBar mAbTitleBar;
	/**
	 * Parent of the web view, captured once in the constructor. Padding, background colour and
	 * re-adding the web view all act on this view.
	 */
	private View mPView;
	/**
	 * Right-hand buttons in rightBtns order. Each button's view id is its array index, and click
	 * events report that id.
	 */
	private View[] mRightBtns;
	private UZCoreModule mUzCoreModule;
	private UZWebView mUzWebView;
	/**
	 * Bar height in pixels, set by open. It stays 0 before open runs, so setMargin then adds
	 * nothing to the top.
	 */
	private int mAbTitleBarHeightPix;

	public WinFrame(UZWebView webView) {
		super(webView);
		mUzWebView = webView;
		mUzCoreModule = new UZCoreModule(webView);
		mAbTitleBar = new AbTitleBar(mContext);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mPView = (View) webView.getParent();
	}

	/**
	 * Throws JSONException when titleBar has no rightBtns array or a button lacks bgImg or
	 * bgColor, because those reads use the throwing getters.
	 */
	public void jsmethod_open(UZModuleContext moduleContext) throws JSONException {
		initTitleBar(moduleContext);
		initContent(moduleContext);
	}

	/*mAbTitleBar.setTitleText : 设置 titleBar 的标题文字。
	params:{
		titleText : 'String类型，必选，标题文字'
	};*/

	@SuppressLint("NewApi")
	public void jsmethod_setTitleText(UZModuleContext moduleContext){
		String titleText = moduleContext.optString("titleText");
		mAbTitleBar.setTitleText(titleText);
		
	}
	/*jsmethod_setMargin : 设置内容显示的 padding 值（顶部另加标题栏高度）
		params:{
			left : 'Number类型，必选，样式代码为式左侧填充值，单位为dp',
			top : 'Number类型，必选，样式代码为式顶部填充值，单位为dp',
			right : 'Number类型，必选，样式代码为式右侧填充值，单位为dp',
			bottom : 'Number类型，必选，样式代码为式底部填充值，单位为dp'
		};*/
	public void jsmethod_setMargin(UZModuleContext moduleContext){
		int left = UZUtility.dipToPix(moduleContext.optInt("left"));
		// Example: top 10 with a 45 dip bar gives dipToPix(10) + dipToPix(45), so the requested
		// gap is measured from the bar's bottom edge, not from the window top.
		int top = UZUtility.dipToPix(moduleContext.optInt("top"))+mAbTitleBarHeightPix;
		int right = UZUtility.dipToPix(moduleContext.optInt("right"));
		int bottom = UZUtility.dipToPix(moduleContext.optInt("bottom"));
		// This replaces the whole padding that open set, its top included.
		mPView.setPadding(left, top, right, bottom);
		
	}
	public void jsmethod_addwebview(UZModuleContext moduleContext){
		// Puts the web view back into the page that removeView took it from.
		((ViewGroup) mPView).addView(mUzWebView);
	}
	public void jsmethod_removeView(UZModuleContext moduleContext){
		removeViewFromCurWindow(mUzWebView);
	}

	/**
	 * setRightBtn has to run before setListener, because setListener walks mRightBtns and needs
	 * the array to exist. The padding set here lasts until a later setMargin call replaces it.
	 */
	private void initTitleBar(UZModuleContext moduleContext)
			throws JSONException {
		JSONObject titleBarjObject = moduleContext.optJSONObject("titleBar");
		String titleText = titleBarjObject.optString("titleText");
		titleBarjObject.optString("titleTextLocation");
		String titleColor = titleBarjObject.optString("titleColor");
		String bgImg = titleBarjObject.optString("bgImg");
		String logoImg = titleBarjObject.optString("logoImg");
		int heightDip = titleBarjObject.optInt("height");
		//titlebar左侧，右侧空余的位置
		JSONObject titleTextPaddingjObject = titleBarjObject
				.optJSONObject("titleTextPadding");
		int titleTextPaddingLeftPix = UZUtility.dipToPix(titleTextPaddingjObject
				.optInt("left"));
		int titleTextPaddingRightPix = UZUtility
				.dipToPix(titleTextPaddingjObject.optInt("right"));
		// A missing or zero height falls back to 45 dip. A negative value is used as given.
		if (heightDip == 0) {
			heightDip = 45;//默认高度
		}
		//标题栏高度（像素）
		mAbTitleBarHeightPix = UZUtility.dipToPix(heightDip);
		//设置标题
		mAbTitleBar.setTitleText(titleText);
		//设置标题左右侧的间隔
		mAbTitleBar.setTitleTextMargin(titleTextPaddingLeftPix, 0,
				titleTextPaddingRightPix, 0);

		//解析颜色并设置标题颜色
		int color = UZUtility.parseCssColor(titleColor);
		mAbTitleBar.getTitleTextButton().setTextColor(color);
		//标题栏背景设置
		Drawable background = UZUtility
				.makeDrawable(bgImg, getWidgetInfo());
		mAbTitleBar.setTitleBarBackgroundDrawable(background);
		// Bar width is the web view's width at the moment open runs. A later resize of the web
		// view does not change the bar's layout params.
		int winWidthPix = mUzWebView.getWidth();
		//定义标题布局尺寸
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				winWidthPix, mAbTitleBarHeightPix);
		// optString returns an empty string for an absent logoImg, so in that case no logo is set.
		if (!"".equals(logoImg)) {
			Drawable logoImgDr = UZUtility.makeDrawable(logoImg,
					getWidgetInfo());
			mAbTitleBar.setLogo(logoImgDr);
		}
		//设置右侧按钮
		setRightBtn(moduleContext);
		//调整content的顶部距离
		mPView.setPadding(0, mAbTitleBarHeightPix, 0, 0);
		//事件监听
		setListener(moduleContext);
		//添加titlebar
		insertViewToCurWindow(mAbTitleBar, titleBarParams);
	}

	private void initContent(UZModuleContext moduleContext) {
		JSONObject contentObject = moduleContext.optJSONObject("content");
		String bgColor = contentObject.optString("bgColor");
		mPView.setBackgroundColor(UZUtility.parseCssColor(bgColor));
	}

	private void setRightBtn(UZModuleContext moduleContext) throws JSONException {
		JSONArray rightBtnsjArray = moduleContext.optJSONObject("titleBar")
				.getJSONArray("rightBtns");
		// The array is sized from rightBtns, so an empty array gives no buttons and setListener's
		// loop runs zero times.
		mRightBtns = new View[rightBtnsjArray.length()];
		for (int i = 0; i < rightBtnsjArray.length(); i++) {
			JSONObject rightBtnjObject = rightBtnsjArray.getJSONObject(i);
			Drawable bgImgDrawable = UZUtility.makeDrawable(
					rightBtnjObject.getString("bgImg"), getWidgetInfo());
			int bgColor = UZUtility.parseCssColor(rightBtnjObject
					.getString("bgColor"));
			int appbtnId = UZResourcesIDFinder.getResLayoutID("app_btn");
				// Each button is a fresh inflation of the app_btn layout and is added to the bar's
				// right side in array order.
				mRightBtns[i] = mAbTitleBar.inflate(mContext, appbtnId, null);
				// The colour shows where no image is given; an image replaces it.
				mRightBtns[i].setBackgroundColor(bgColor);
				if (bgImgDrawable != null) {
					mRightBtns[i].setBackground(bgImgDrawable);
				}
				// The index doubles as the view id, so one listener body can tell which button was
				// tapped. Ids start at 0.
				mRightBtns[i].setId(i);

				mAbTitleBar.addRightView(mRightBtns[i]);
		}
	}

	/**
	 * Both kinds of listener capture the open call's context and send success with a JSON object
	 * holding type and index. For example, tapping the second right button sends type rightBtn,
	 * index 1. The logo always reports type leftBtn, index 0.
	 */
	private void setListener(final UZModuleContext moduleContext) {
		//设置logo监听
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("type", "leftBtn");
					ret.put("index", 0);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		});
		for (int i = 0; i < mRightBtns.length; i++) {
			mRightBtns[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					JSONObject ret = new JSONObject();
					try {
						ret.put("type", "rightBtn");
						ret.put("index", v.getId());
					} catch (JSONException e) {

						e.printStackTrace();
					}
					moduleContext.success(ret, false);
				}
			});
		}
		
	}

	@Override
	protected void onClean() {
		super.onClean();
		mAbTitleBar.hideWindow();
	}

}
