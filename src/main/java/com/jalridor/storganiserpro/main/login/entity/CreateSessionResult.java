/*
 * The reply to createSession: a success flag and the new session id.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class CreateSessionResult {

	public boolean isSuccess;
	public String session_id;
}
