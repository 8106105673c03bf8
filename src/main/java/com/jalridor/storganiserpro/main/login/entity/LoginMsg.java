/*
 * The login part of a QR verify reply, wrapping the user body.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class LoginMsg {

	private LoginResultBody other;

	public LoginResultBody getOther() {
		return other;
	}
}
