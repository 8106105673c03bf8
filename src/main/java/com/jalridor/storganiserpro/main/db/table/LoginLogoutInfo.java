/*
 * An OrmLite table row holding the state, way, session, user and time of one change, each stored
 * as text, with an id the database generates on insert. Only setters exist, so rows are filled
 * here and written through the DAO; queries such as the test's queryForEq on changeWay use the
 * field names as column names.
 */
package com.jalridor.storganiserpro.main.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LoginLogoutInfo {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String changeState;
	@DatabaseField
	private String changeWay;
	@DatabaseField
	private String sessionId;
	@DatabaseField
	private String userid;
	@DatabaseField
	private String changeTime;

	public void setChangeState(String changeState) {
		this.changeState = changeState;
	}

	public void setChangeWay(String changeWay) {
		this.changeWay = changeWay;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
}
