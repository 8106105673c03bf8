/*
 * A progress dialog that sets its message and cancelability each time it is shown, so one instance
 * can be reused with different text.
 */
package com.jalridor.storganiserpro.main.popwindown;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context) {
		super(context);
	}

	public void showDialog(String text, boolean cancelable) {
		setMessage(text);
		setCancelable(cancelable);
		show();
	}
}
