/*
 * Builds its whole layout in code: the title on top, the list filling the middle and two equal
 * buttons below. List taps, long presses, button clicks and cancellation go straight to the
 * listener. initListViewData fills the list and replaces any earlier rows.
 */
package com.uzmap.pkg.uzmodules.selectionListBox;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog with a title, a list of rows and a left and a right button; it raises
 * PickDialogListener's callbacks.
 */
public class PickDialog extends Dialog {
	private TextView mTitleTextView;
	private ListView mListView;

	public PickDialog(Context context, String title, final PickDialogListener listener) {
		super(context);
		// the dialog shows its own title view
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mTitleTextView = new TextView(context);
		mTitleTextView.setText(title);
		layout.addView(mTitleTextView);
		mListView = new ListView(context);
		// The framework id lets callers find the list with findViewById(android.R.id.list), as
		// SelectionListBoxTest does.
		mListView.setId(android.R.id.list);
		// The row's text is the adapter item cast to String, so the adapter must hold Strings, as
		// the one from initListViewData does.
		mListView.setOnItemClickListener((parent, view, pos, id) ->
				listener.onListItemClick(pos, (String) parent.getItemAtPosition(pos)));
		mListView.setOnItemLongClickListener((parent, view, pos, id) -> {
			listener.onListItemLongClick(pos, (String) parent.getItemAtPosition(pos));
			// Returning true consumes the long press, so nothing else handles it.
			return true;
		});
		// Full width and zero height with weight 1: the list takes whatever height the title and
		// the buttons leave.
		layout.addView(mListView, new LinearLayout.LayoutParams(-1, 0, 1));
		LinearLayout buttons = new LinearLayout(context);
		Button leftBtn = new Button(context);
		leftBtn.setText("Cancel");
		leftBtn.setOnClickListener(v -> listener.onLeftBtnClick());
		// Zero width and weight 1 on both buttons split the row evenly between them.
		buttons.addView(leftBtn, new LinearLayout.LayoutParams(0, -2, 1));
		Button rightBtn = new Button(context);
		rightBtn.setText("OK");
		rightBtn.setOnClickListener(v -> listener.onRightBtnClick());
		buttons.addView(rightBtn, new LinearLayout.LayoutParams(0, -2, 1));
		layout.addView(buttons);
		setContentView(layout);
		// Only cancelling, by the back key or a touch outside, reaches onCancel. The button
		// handlers here don't dismiss the dialog; that is left to the listener.
		setOnCancelListener(dialog -> listener.onCancel());
	}

	public void setTitleText(String title) {
		mTitleTextView.setText(title);
	}

	/** Shows the rows in the list's order. */
	public void initListViewData(ArrayList<String> list) {
		mListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, list));
	}
}
