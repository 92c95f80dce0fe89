/*
 * Callbacks for a pick dialog's two buttons, cancel, and row clicks or long clicks by position and
 * text.
 */
package com.uzmap.pkg.uzmodules.selectionListBox;

public interface PickDialogListener {

	public void onLeftBtnClick();
	
	public void onRightBtnClick();

	public void onCancel();
	
	public void onListItemClick(int pos, String name);
	
	public void onListItemLongClick(int pos, String name);
	
}
