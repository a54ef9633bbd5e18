/*
 * Handles the cancel button of the clear-records dialog with an empty onClick, so pressing it only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final DialFragment main;
	
	CancelClickListener(DialFragment main) {
		super();
		this.main = main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
