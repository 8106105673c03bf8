/*
 * The body of WPService.login. The constructor takes the credentials, and the setters fill the
 * other fields before sending. Any field left unset stays null, and Retrofit's default Gson
 * converter leaves null fields out of the JSON.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class LoginRequest {

	private String username, password, login_time_stamp, scopeid, sessionlanguage, device_agent,
			deviceTime, typeid;

	public LoginRequest(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public void setLogin_time_stamp(String login_time_stamp) {
		this.login_time_stamp = login_time_stamp;
	}

	public void setScopeid(String scopeid) {
		this.scopeid = scopeid;
	}

	public void setSessionlanguage(String sessionlanguage) {
		this.sessionlanguage = sessionlanguage;
	}

	public void setDevice_agent(String device_agent) {
		this.device_agent = device_agent;
	}

	public void setDeviceTime(String deviceTime) {
		this.deviceTime = deviceTime;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}
