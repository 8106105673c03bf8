/*
 * Keeps the login session in the private preferences file named session: the session id and user
 * id, plus the user name for password login. The three-argument form writes the name in its own
 * commit first and then delegates, so a null login or user fails only after the name is saved.
 * getUserDetails copies every stored entry into a new map.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalridor.storganiserpro.main.login.entity.LoginResult;
import com.jalridor.storganiserpro.main.login.entity.LoginResultBody;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {

	private SharedPreferences sp;

	public SessionManager(Context context) {
		sp = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public void createUserLoginSession(String sessionId, LoginResultBody.LoginUser user) {
		sp.edit().putString("SessionId", sessionId).putString("UserId", user.getId_user()).commit();
	}

	public void createUserLoginSession(String username, String pwd, LoginResult login) {
		sp.edit().putString("UserName", username).commit();
		createUserLoginSession(login.getSessionid(), login.getOther().getUser());
	}

	// 保持登录的信息：SessionId、UserId、UserName
	@SuppressWarnings("unchecked")
	public HashMap<String, String> getUserDetails() {
		return new HashMap<String, String>((Map<String, String>) sp.getAll());
	}
}
