/*
 * Byte-array helpers: reverse builds a new array in reverse order, and toArray unboxes a
 * List<Byte> in its order.
 */
package com.zenbetia.nbport.tools.car;

import java.util.List;

public class ArrayUtil {

	/** A new array holding the bytes in reverse order. */
	public static byte[] reverse(byte[] bytes) {
		byte[] reversed = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			reversed[i] = bytes[bytes.length - 1 - i];
		}
		return reversed;
	}

	/**
	 * A null element in the list throws NullPointerException while unboxing.
	 */
	public static byte[] toArray(List<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = list.get(i);
		}
		return bytes;
	}
}
