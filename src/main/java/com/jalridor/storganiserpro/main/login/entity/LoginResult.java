/*
 * The reply to login: a success flag, a message used on refusal, the new session id, and the body
 * whose user id SessionManager stores.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class LoginResult {

	private boolean isSuccess;
	private String message;
	private String sessionid;
	private LoginResultBody other;

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public String getSessionid() {
		return sessionid;
	}

	public LoginResultBody getOther() {
		return other;
	}
}
