package com.zenbetia.mongodb.DBCollection.Factory;

import java.util.UUID;

public class IdFactory {

	/** A new random key. */
	public static String createUUID() {
		return UUID.randomUUID().toString();
	}
}
