/*
 * The reply to getModelList. Its data list holds the modes that ModelDialog offers, each with a
 * name and a domain.
 */
package com.jalridor.storganiserpro.main.login.entity;

import java.util.List;

public class EmptyResponse {

	public List<ModelEntity> data;

	public static class ModelEntity { // 一种模式：名称和它的服务器地址

		private String modename;
		private String domainname;

		public String getModename() {
			return modename;
		}

		public String getDomainname() {
			return domainname;
		}
	}
}
