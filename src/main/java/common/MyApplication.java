/*
 * App-wide static state: the root and current server host, the API path prefix, the desk service's
 * class name and the running main activity. hostRoot changes when a mode is picked.
 */
package common;

import android.app.Activity;
import android.app.Application;

import com.jalridor.storganiserpro.main.about.service.DeskService;

public class MyApplication extends Application {

	// 正式服务器地址；系统属性 root.url 可指向另一台服务器
	public static final String ROOT_SERVICE_URL = System.getProperty(
			"root.url", "https://shop.app-host.example");

	public static String hostRoot = ROOT_SERVICE_URL;

	public static final String endpoint = "/api";

	public static final String DESKSERVICE_NAME = DeskService.class.getName();

	public static Activity mainActivity;
}
