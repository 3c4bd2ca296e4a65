package com.zenbetia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The text and byte helpers no job's output shows: truncation, list trim, hex dump. */
class UtilTest {

	@Test
	void truncateAndTrimKeepWhatTheyAreGiven() {
		assertEquals("abc", StringUtil.truncate("abc", 2));
		assertEquals(Arrays.asList("a", 7, null), StringUtil.trim(Arrays.asList(" a ", 7, null)));
	}

	@Test
	void byte2HexStringGivesTwoDigitsPerByte() {
		assertEquals("000a", Util.byte2HexString(new byte[] { 0x00, 0x0A }));
		assertEquals("ff80", Util.byte2HexString(new byte[] { (byte) 0xFF, (byte) 0x80 }));
		assertEquals("", Util.byte2HexString(new byte[0]));
	}
}
