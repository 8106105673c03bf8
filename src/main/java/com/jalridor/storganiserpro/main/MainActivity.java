/*
 * On creation, the activity stores itself in the static MyApplication.mainActivity so other code
 * can reach the running activity.
 */
package com.jalridor.storganiserpro.main;

import android.app.Activity;
import android.os.Bundle;

import common.MyApplication;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.mainActivity = this;
	}
}
