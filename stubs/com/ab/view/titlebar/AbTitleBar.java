// Stand-in for the outside title bar library: a horizontal bar holding a logo, the title text
// button and a row for right views, with only the members WinFrame calls
// (inflate is View's own).
package com.ab.view.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AbTitleBar extends LinearLayout {
	private ImageView mLogo;
	private Button mTitleTextButton;
	private LinearLayout mRightLayout;

	public AbTitleBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		mLogo = new ImageView(context);
		mLogo.setVisibility(GONE);
		addView(mLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		mTitleTextButton = new Button(context);
		mTitleTextButton.setBackground(null);
		addView(mTitleTextButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		mRightLayout = new LinearLayout(context);
		addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/** The gravity of the title text and of the right views. */
	public void setTitleBarGravity(int titleGravity, int rightGravity) {
		mTitleTextButton.setGravity(titleGravity);
		mRightLayout.setGravity(rightGravity);
	}

	public void setTitleText(String text) {
		mTitleTextButton.setText(text);
	}

	public void setTitleTextMargin(int left, int top, int right, int bottom) {
		((LayoutParams) mTitleTextButton.getLayoutParams()).setMargins(left, top, right, bottom);
		mTitleTextButton.requestLayout();
	}

	public Button getTitleTextButton() {
		return mTitleTextButton;
	}

	public void setTitleBarBackgroundDrawable(Drawable drawable) {
		setBackground(drawable);
	}

	public void setLogo(Drawable drawable) {
		mLogo.setImageDrawable(drawable);
		mLogo.setVisibility(VISIBLE);
	}

	public void setLogoOnClickListener(View.OnClickListener listener) {
		mLogo.setOnClickListener(listener);
	}

	public void addRightView(View view) {
		mRightLayout.addView(view);
	}

	public void hideWindow() {
		setVisibility(GONE);
	}
}
