/*
 * The body of WPService.createSession; each field name becomes its JSON key.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class CreateSessionRequest {

	public String deviceTime;
	public String login_time_stamp;
	public String scopeid;
	public String sessionlanguage;
	public String device_agent;
}
