/*
 * The body of getNewVersion: the installed version code, scope and type.
 */
package com.jalridor.storganiserpro.main.updateVersion.entity;

public class GetNewVersionRequest {

	public int v;
	public String scopeid;
	public String type;
}
