/*
 * Static helpers for activities and services: status-bar styling, cookie clearing, checks for
 * running services and network, the app's version code, a one-minute age test and the device
 * language. The methods are independent, and the class keeps no state.
 */
package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.CookieManager;

import java.util.Date;

public class AndroidMethod {

	public static void setStatusBar(Activity activity, boolean useColor, boolean darkText, int colorId) {
		if (useColor) {
			// setSystemUiVisibility replaces all earlier system UI flags with just the
			// light-status-bar flag.
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
		}
		if (darkText) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	public static void clearCookies(Context context, int flag) {
		// Removes every WebView cookie. With a null callback, the caller is not told when the
		// removal finishes.
		CookieManager.getInstance().removeAllCookies(null);
	}

	public static boolean isServiceWork(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 100 running services and compares full class names, which is the
		// form DESKSERVICE_NAME holds.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
			if (info.service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any failure in the lookup reports version code 0.
			return 0;
		}
	}

	public static boolean isOneMinute(Date date) { // 距离 date 是否还不到一分钟
		// For example, a date 59 s old gives 59000 < 60000, so true. A future date gives a
		// negative difference, which is also true.
		return new Date().getTime() - date.getTime() < 60 * 1000;
	}

	public static String getCurrentLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
