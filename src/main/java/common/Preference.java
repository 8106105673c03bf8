/*
 * A thin wrapper over one private SharedPreferences file. Reads give null for a missing key, and
 * writes commit synchronously.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

	private SharedPreferences sp;

	public Preference(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return sp.getString(key, null);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
