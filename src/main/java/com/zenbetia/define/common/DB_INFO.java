package com.zenbetia.define.common;

/**
 * Connection settings of one database: type ("oracle"), server "host:port:sid", user and password.
 * The two numbers are the pool sizes the callers give; one connection per workspace serves them.
 */
public class DB_INFO {

	public final String dbType;
	public final String server;
	public final String user;
	public final String password;
	public final int minConnections;
	public final int maxConnections;

	public DB_INFO(String dbType, String server, String user, String password, int minConnections, int maxConnections) {
		this.dbType = dbType;
		this.server = server;
		this.user = user;
		this.password = password;
		this.minConnections = minConnections;
		this.maxConnections = maxConnections;
	}
}
