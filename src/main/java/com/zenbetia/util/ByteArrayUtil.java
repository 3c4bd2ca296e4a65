/*
 * Finds a string's bytes inside a byte array by comparing them byte by byte at each candidate
 * offset. The string is encoded with the given charset on every call. indexOf scans forward and
 * lastIndexOf scans backward, while startsWith and endsWith each compare at one fixed offset.
 * splitByLastSeparator uses lastIndexOf to find the cut, then startsWith and endsWith to decide
 * which pieces to copy out.
 */
package com.zenbetia.util;

import java.nio.charset.Charset;

public class ByteArrayUtil {
	public static int indexOf(byte[] source, String content, Charset charset) {
		byte[] pattern = content.getBytes(charset);
		int sourceLen = source.length;
		int patternLen = pattern.length;
		if (sourceLen >= patternLen) {
			// len is one past the last offset where the whole pattern still fits: a 5-byte source
			// with a 2-byte pattern gives offsets 0 to 3. An empty pattern matches at 0.
			for (int i = 0, len = sourceLen - patternLen + 1; i < len; i++) {
				boolean b = true;
				for (int j = 0, k = i; j < patternLen; j++, k++) {
					if (source[k] != pattern[j]) {
						b = false;
						break;
					}
				}
				if (b) {
					return i;
				}
			}
		}
		return -1;
	}

	public static int lastIndexOf(byte[] source, String content, Charset charset) {
		byte[] pattern = content.getBytes(charset);
		int patternLen = pattern.length;
		// Starts at the last offset where the pattern fits. A longer pattern makes i negative, so
		// -1 is returned. An empty pattern returns source.length.
		for (int i = source.length - patternLen; i > -1; i--) {
			boolean b = true;
			for (int j = 0, k = i; j < patternLen; j++, k++) {
				if (source[k] != pattern[j]) {
					b = false;
					break;
				}
			}
			if (b) {
				return i;
			}
		}
		return -1;
	}

	public static boolean startsWith(byte[] source, String content, Charset charset) {
		byte[] pattern = content.getBytes(charset);
		int sourceLen = source.length;
		int patternLen = pattern.length;
		if (sourceLen < patternLen) {
			return false;
		}
		boolean b = true;
		for (int i = 0, j = 0; i < patternLen; i++, j++) {
			if (source[i] != pattern[j]) {
				b = false;
				break;
			}
		}
		return b;
	}

	public static boolean endsWith(byte[] source, String content, Charset charset) {
		byte[] pattern = content.getBytes(charset);
		int sourceLen = source.length;
		int patternLen = pattern.length;
		if (sourceLen < patternLen) {
			return false;
		}
		boolean b = true;
		for (int i = sourceLen - patternLen, j = 0; i < sourceLen; i++, j++) {
			if (source[i] != pattern[j]) {
				b = false;
				break;
			}
		}
		return b;
	}

	/**
	 * Returns {index as Integer, first piece, second piece or null}. With separator "/", "a/b/c"
	 * gives {3, "a/b", "c"}, "a/" gives {1, "a", null}, "/a" gives {0, "a", null}, and a source
	 * without the separator gives {-1, source, null}.
	 */
	public static Object[] splitByLastSeparator(byte[] source, String separator, Charset charset) {
		Object[] result = new Object[3];
		int index = lastIndexOf(source, separator, charset);
		result[0] = index;
		if (index == -1) {
			result[1] = source;
			result[2] = null;
		} else {
			if (startsWith(source, separator, charset)) {
				int separatorLen = separator.getBytes(charset).length;
				int tailLen = source.length - index - separatorLen;
				byte[] tail = new byte[tailLen];
				System.arraycopy(source, index + separatorLen, tail, 0, tailLen);
				result[1] = tail;
				result[2] = null;
			} else if (endsWith(source, separator, charset)) {
				byte[] head = new byte[index];
				System.arraycopy(source, 0, head, 0, index);
				result[1] = head;
				result[2] = null;
			} else {
				byte[] head = new byte[index];
				System.arraycopy(source, 0, head, 0, index);
				result[1] = head;
				int separatorLen = separator.getBytes(charset).length;
				int tailLen = source.length - index - separatorLen;
				byte[] tail = new byte[tailLen];
				System.arraycopy(source, index + separatorLen, tail, 0, tailLen);
				result[2] = tail;
			}
		}
		return result;
	}
}
