package com.zenbetia.nbport.tools.car;

/**
 * Big-endian reading of byte arrays; the callers reverse the little-endian wire bytes first.
 */
public class ByteUtil {

	public static long toLong(byte[] bytes) {
		long value = 0;
		for (int i = 0; i < bytes.length; i++) {
			value = (value << 8) | (bytes[i] & 0xff);
		}
		return value;
	}

	public static short toShort(byte[] bytes) {
		return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
	}

	public static String toHex(byte b) {
		return String.format("%02X", b & 0xff);
	}
}
