/*
 * The reply to loginQRCodeVerify: a success flag, a session id, and the login body holding the
 * user.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class QRCodeResult {

	private boolean isSuccess;
	private String sessionid;
	private LoginMsg login;

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getSessionid() {
		return sessionid;
	}

	public LoginMsg getLogin() {
		return login;
	}
}
