/*
 * The body of loginQRCodeVerify: a type and a wait time, both sent as strings.
 */
package com.jalridor.storganiserpro.main.login.entity;

public class QRCodeRequest {

	private String type;
	private String time; // 服务器最多等待的秒数

	public void setType(String type) {
		this.type = type;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
