package com.zenbetia.mongodb.config;

import java.util.ArrayList;
import java.util.List;

/**
 * MongoDB 连接配置: servers as "host:port", database, and the login (none when the user is empty).
 */
public class MongoDBConfig {

	private final List<String> serverList = new ArrayList<String>();
	private String dbName;
	private String userName;
	private String password;

	public List<String> getServerList() {
		return serverList;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
