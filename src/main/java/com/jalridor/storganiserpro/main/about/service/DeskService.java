/*
 * A service that does no work of its own and returns no binder from onBind, so clients cannot bind
 * to it.
 */
package com.jalridor.storganiserpro.main.about.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DeskService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
