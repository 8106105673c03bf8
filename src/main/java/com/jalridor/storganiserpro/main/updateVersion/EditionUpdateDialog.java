/*
 * Shows the result of a version check. With hasNew, OK opens url in whichever app handles
 * ACTION_VIEW for it and Cancel just closes. Without hasNew, only an OK that closes the dialog is
 * offered.
 */
package com.jalridor.storganiserpro.main.updateVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class EditionUpdateDialog { // 版本更新提示

	private Context context;

	public EditionUpdateDialog(Context context) {
		this.context = context;
	}

	public void showDialog(boolean hasNew, String text, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text);
		if (hasNew) {
			builder.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { // 打开下载地址
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						}
					});
		} else {
			builder.setPositiveButton(android.R.string.ok, null);
		}
		builder.show();
	}
}
