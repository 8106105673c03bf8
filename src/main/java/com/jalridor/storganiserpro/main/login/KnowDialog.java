/*
 * An alert dialog with a message and one positive button whose click calls the listener's confirm.
 * setOnConfirmListener must be called before the button is pressed, because the click handler
 * calls the listener directly.
 */
package com.jalridor.storganiserpro.main.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class KnowDialog extends AlertDialog {

	private OnConfirmListener listener;

	public KnowDialog(Context context, String text, String buttonText) {
		super(context);
		setMessage(text);
		setButton(BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.confirm();
			}
		});
	}

	public interface OnConfirmListener {
		void confirm();
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	public void showDialog() {
		show();
	}
}
