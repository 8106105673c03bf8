/*
 * The reply to getNewVersion: success, whether an update is needed, the latest version and the
 * download url.
 */
package com.jalridor.storganiserpro.main.updateVersion.entity;

public class GetNewVersionResult {

	public boolean isSuccess;
	public boolean need;
	public int v;
	public String url;
}
