/*
 * The nested user part of login replies; only the user's id is read.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class LoginResultBody {

	private LoginUser user;

	public LoginUser getUser() {
		return user;
	}

	public static class LoginUser {

		private String id_user;

		public String getId_user() {
			return id_user;
		}
	}
}
