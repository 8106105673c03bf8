/*
 * Fetches the list of modes for the session from the server at the current host root and, on
 * success, shows them in a list dialog. Picking a mode makes its domain the new host root, saves
 * it under key practice in the sendMsg preferences, and tells LoginActivity to rebuild its REST
 * service. A failed request, or a reply with no data list, shows nothing. The context must be a
 * LoginActivity, because the pick handler casts it.
 */
package com.jalridor.storganiserpro.main.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalridor.storganiserpro.main.login.entity.EmptyResponse;

import common.MyApplication;
import common.Preference;
import common.WPService;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModelDialog { // 选择模式（请求地址）的对话框

	private Context ctx;
	private String sessionId;

	public ModelDialog(Context ctx, String sessionId) {
		this.ctx = ctx;
		this.sessionId = sessionId;
	}

	public void showDialog() {
		// The adapter is built on each call, so the request goes to whatever hostRoot holds at
		// that moment.
		WPService restService = new RestAdapter.Builder()
				.setEndpoint(MyApplication.hostRoot + MyApplication.endpoint)
				.build().create(WPService.class);

		restService.getModelList(sessionId, new Callback<EmptyResponse>() {

			@Override
			public void failure(RetrofitError error) {
			}

			@Override
			public void success(EmptyResponse response, Response r) {
				if (response != null && response.data != null) {
					final ModeDialogListViewAdapter adapter = new ModeDialogListViewAdapter(ctx, response.data);
					new AlertDialog.Builder(ctx).setAdapter(adapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { // 切换到所选模式的地址
							EmptyResponse.ModelEntity entity = adapter.getItem(which);
							MyApplication.hostRoot = entity.getDomainname();
							new Preference(ctx, "sendMsg").putString("practice", MyApplication.hostRoot);
							((LoginActivity) ctx).initRestService(entity);
						}
					}).show();
				}
			}
		});
	}
}
