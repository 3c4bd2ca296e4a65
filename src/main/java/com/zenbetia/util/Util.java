/*
 * Static helpers that convert between dates, numbers, strings and byte arrays, mostly for binary
 * data in either byte order. The int, short and float readers prefixed h take the first byte as
 * the most significant, and those prefixed l take it as the least. The long and double readers do
 * the opposite: hBytesToLong and hBytesToDouble read the first byte as the least significant. The
 * writers int2bytes, short2bytes, long2bytes and double2bytes put the least significant byte
 * first. No state is kept, and array bounds are not checked, so short arrays or large offsets
 * raise ArrayIndexOutOfBoundsException.
 */
package com.zenbetia.util;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class Util
{

	/**
	 * A cross-domain policy that allows access from any domain to any port; the trailing '\0' adds
	 * a NUL character, so the string ends as a NUL-terminated message.
	 */
	public static final String FLEX_CROSS_DOMAIN_XML = "<?xml version=\"1.0\"?>"
			+ "<cross-domain-policy>"
			+ "<site-control permitted-cross-domain-policies=\"all\"/>"
			+ "<allow-access-from domain=\"*\" to-ports=\"*\"/>"
			+ "</cross-domain-policy>" + '\0';

	/**
	 * 将Date转化为XMLGregorianCalendar
	 * 
	 * @param date
	 * @return
	 */
	public static XMLGregorianCalendar date2XMLGregorianCalendar(Date date)
	{
		// The calendar starts in the default time zone and setTime only replaces the instant, so
		// the XML calendar carries that zone's offset.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		XMLGregorianCalendar gc = null;
		try
		{
			gc = DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
		}
		catch (Exception e)
		{
			// If the DatatypeFactory cannot be created, the stack trace is printed and null is
			// returned, so callers must handle a null result.
			e.printStackTrace();
		}
		return gc;
	}

	public static Date XMLGregorianCalendar2Date(XMLGregorianCalendar cal) throws Exception
	{
		// A null cal raises NullPointerException; the returned Date keeps the instant, so the zone
		// in cal does not change it.
		GregorianCalendar ca = cal.toGregorianCalendar();
		return ca.getTime();
	}

	/**
	 * 把一个由小到大的字节数组转换成整数,索引偏移为0.
	 * 
	 * @param b
	 *            数组
	 * @return s 整数
	 */
	public static int lBytesToInt(byte[] b)
	{
		return lBytesToInt(b, 0);
	}
	
	/**
	 * 把一个由小到大的字节数组转换成整数
	 * 
	 * @param b
	 *            数组
	 * @param offset
	 *            偏移量
	 * @return 整数
	 */
	public static int lBytesToInt(byte[] b, int offset)
	{
		// Reads four bytes from offset with b[offset] as the least significant: the loop starts at
		// offset + 3 and shifts each earlier byte in below. Example: {0x01, 0x02, 0x00, 0x00}
		// gives 2 << 8 + 1 = 513.
		int s = 0;
		int idx = offset - 1;
		for (int i = offset + 3; i > idx; i--)
		{
			s <<= 8;
			// Adding 256 to a negative byte gives its unsigned value, so 0xFF adds 255 rather than
			// -1; a top byte of 0x80 or more makes the int negative.
			s += b[i] < 0 ? b[i] + 256 : b[i];
		}
		return s;
	}

	/**
	 * 把一个由大到小的字节数组转换成整数,索引偏移为0.
	 * 
	 * @param b
	 *            数组
	 * @return s 整数
	 */
	public static int hBytesToInt(byte[] b)
	{
		return hBytesToInt(b, 0);
	}
	/**
	 * 把一个由大到小的字节数组转换成整数
	 * 
	 * @param b
	 *            数组
	 * @param offset
	 *            偏移量
	 * @return 整数
	 */
	public static int hBytesToInt(byte[] b, int offset)
	{
		// Reads four bytes from offset with b[offset] as the most significant. Example: {0x00,
		// 0x00, 0x01, 0x00} gives 256.
		int s = 0;
		final int IDX = 4;
		int idx = offset + IDX;
		for (int i = offset; i < idx; i++)
		{
			s <<= 8;
			s += b[i] < 0 ? b[i] + 256 : b[i];
		}
		return s;
	}

	public static String bytes2string(byte[] b, int length)
	{
		// Decodes the first length bytes with the platform default charset, so the result can
		// differ between machines; a length above b.length throws.
		return new String(b, 0, length);
	}

	public static byte[] string2bytes(String content, Charset charset)
	{
		return content.getBytes(charset);
	}

	/**
	 * 
	 * 验证字符串是否为整数
	 * 
	 * @param str
	 *            需要验证的字符串
	 * @return 是整数返回true,不是整数返回false
	 * 
	 */
	public static boolean isAllNumber(String str)
	{
		boolean isNum = false;
		// Accepts only ASCII digits with no sign, so "-5" gives false; the empty string matches
		// the * and gives true, and a null str throws NullPointerException.
		Pattern pattern = Pattern.compile("^[0-9]*$");
		Matcher mat = pattern.matcher(str);
		isNum = mat.find();
		return isNum;

	}

	/**
	 * 将long按低字节在前转为长度为8的byte数组
	 * 
	 * @param x
	 * @return
	 */
	public static byte[] long2bytes(long x)
	{
		// Each pass keeps the low 8 bits and then shifts them away, so 0x0102 gives {0x02, 0x01,
		// 0, 0, 0, 0, 0, 0}. The sign kept by the shift does no harm, because exactly eight bytes
		// are taken.
		byte[] b = new byte[8];
		for (int i = 0, len = b.length; i < len; i++)
		{
			b[i] = (byte) x;
			x >>= 8;
		}

		return b;
	}

	public static byte[] double2bytes(double d)
	{
		byte[] b = new byte[8];// byte数组的长度为8
		// Double.doubleToLongBits(d)将double类型的转换为long型。
		long l = Double.doubleToLongBits(d);
		// Uses the same low-byte-first order as long2bytes on the IEEE 754 bits, so
		// hBytesToDouble, which reads b[0] as the lowest byte, restores d.
		for (int i = 0, len = b.length; i < len; i++)
		{
			b[i] = (byte) l;
			l >>= 8;
		}
		return b;
	}

	public static long hBytesToLong(byte[] b)
	{
		return hBytesToLong(b, 0);
	}
	public static long hBytesToLong(byte[] b, int offset)
	{
		// Takes b[offset] as the least significant byte and b[offset + 7] as the most. Each (long)
		// cast sign-extends a negative byte, so the mask keeps only that byte's own 8 bits: 0xFF
		// shifted by 8 is 0xFFFF...FF00 before masking with 0xFF00.
		return (b[offset] & 0xFF) | (((long) b[offset + 1] << 8) & 0xFF00) | (((long) b[offset + 2] << 16) & 0xFF0000)
				| (((long) b[offset + 3] << 24) & 0xFF000000L) | (((long) b[offset + 4] << 32) & 0xFF00000000L)
				| (((long) b[offset + 5] << 40) & 0xFF0000000000L) | (((long) b[offset + 6] << 48) & 0xFF000000000000L)
				| (((long) b[offset + 7] << 56) & 0xFF00000000000000L);
	}

	public static long lBytesToLong(byte[] b)
	{
		return lBytesToLong(b, 0);
	}
	public static long lBytesToLong(byte[] b, int offset)
	{
		// b[offset] becomes the most significant byte and b[offset + 7] the least, so
		// {0,0,0,0,0,0,0x01,0x02} gives 0x0102 = 258.
		return (b[offset + 7] & 0xFF) | (((long) b[offset + 6] << 8) & 0xFF00)
				| (((long) b[offset + 5] << 16) & 0xFF0000) | (((long) b[offset + 4] << 24) & 0xFF000000L)
				| (((long) b[offset + 3] << 32) & 0xFF00000000L) | (((long) b[offset + 2] << 40) & 0xFF0000000000L)
				| (((long) b[offset + 1] << 48) & 0xFF000000000000L) | (((long) b[offset] << 56) & 0xFF00000000000000L);
	}

	/**
	 * 将int转为长度为4的byte数组
	 * 
	 * @param n
	 * @return
	 */
	public static byte[] int2bytes(int n)
	{
		// Least significant byte first: 258 gives {0x02, 0x01, 0x00, 0x00}, which lBytesToInt
		// reads back as 258.
		byte[] b = new byte[4];
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		b[2] = (byte) (n >> 16 & 0xff);
		b[3] = (byte) (n >> 24 & 0xff);
		return b;
	}

	/**
	 * 十六进制字符转为对应的数值
	 * 
	 * @param c
	 * @return
	 */
	public static byte char2bytes(char c)
	{

		// Gives 0-15 for 0-9 and uppercase A-F; any other character, lowercase included, gives
		// indexOf's -1 cast to a byte.
		return (byte) "0123456789ABCDEF".indexOf(c);

	}

	/**
	 * @param hexString
	 * @return
	 */
	public static byte[] hexString2bytes(String hexString)
	{
		// Null or empty input returns null rather than an empty array.
		if (hexString == null || hexString.equals(""))
		{
			return null;
		}
		// Uppercasing lets char2bytes accept lowercase digits.
		hexString = hexString.toUpperCase();
		// Two characters make one byte, so with an odd length the last character is ignored.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++)
		{
			int pos = i * 2;
			// The high nibble is shifted left and ORed with the low one: "1F" gives 1 << 4 | 15 =
			// 31.
			d[i] = (byte) (char2bytes(hexChars[pos]) << 4 | char2bytes(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * @param n
	 * @return
	 */
	public static byte[] short2bytes(short n)
	{

		byte[] b = new byte[2];
		// Least significant byte first: 0x0102 gives {0x02, 0x01}.
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		return b;
	}

	/**
	 * @param data
	 */
	public static String byte2HexString(byte[] data)

	{
		// Two hex digits per byte, leading zeros kept: {0x00,0x0A} gives "000a", {0xFF} gives "ff",
		// and an empty array gives "".
		return bytes2HexString03(data);

	}

	private static long getHLong(byte[] bytes, int offset)
	{
		// Uses the same byte order as hBytesToLong, with b[offset] lowest; the hBytesToDouble
		// overloads pass these bits to Double.longBitsToDouble.
		return (bytes[offset] & 0xFF) | (((long) bytes[offset + 1] << 8) & 0xFF00)
				| (((long) bytes[offset + 2] << 16) & 0xFF0000) | (((long) bytes[offset + 3] << 24) & 0xFF000000L)
				| (((long) bytes[offset + 4] << 32) & 0xFF00000000L) | (((long) bytes[offset + 5] << 40) & 0xFF0000000000L)
				| (((long) bytes[offset + 6] << 48) & 0xFF000000000000L)
				| (((long) bytes[offset + 7] << 56) & 0xFF00000000000000L);
	}
	public static double hBytesToDouble(byte[] b, int offset)
	{
		return Double.longBitsToDouble(getHLong(b, offset));
	}

	public static double hBytesToDouble(byte[] b)
	{
		return Double.longBitsToDouble(getHLong(b, 0));
	}

	private static long getLLong(byte[] bytes, int offset)
	{
		// Puts b[offset] highest, as in lBytesToLong, so lBytesToDouble reads an array stored most
		// significant byte first.
		return (bytes[offset + 7] & 0xFF) | (((long) bytes[offset + 6] << 8) & 0xFF00)
				| (((long) bytes[offset + 5] << 16) & 0xFF0000) | (((long) bytes[offset + 4] << 24) & 0xFF000000L)
				| (((long) bytes[offset + 3] << 32) & 0xFF00000000L) | (((long) bytes[offset + 2] << 40) & 0xFF0000000000L)
				| (((long) bytes[offset + 1] << 48) & 0xFF000000000000L)
				| (((long) bytes[offset] << 56) & 0xFF00000000000000L);
	}
	public static double lBytesToDouble(byte[] b, int offset)
	{
		return Double.longBitsToDouble(getLLong(b, offset));
	}

	public static double lBytesToDouble(byte[] b)
	{
		return Double.longBitsToDouble(getLLong(b, 0));
	}

	public static float hBytesToFloat(byte[] b)
	{
		int i = 0;
		// b[0] is the most significant byte of the IEEE 754 bits, and each & 0xff stops a negative
		// byte from setting the upper bits. Example: {0x3F, 0x80, 0, 0} gives 1.0f.
		i = b[0] & 0xff;
		i = ((i << 8) | (b[1]) & 0xff);
		i = ((i << 8) | (b[2]) & 0xff);
		i = ((i << 8) | (b[3]) & 0xff);

		return Float.intBitsToFloat(i);
	}

	public static float hBytesToFloat(byte[] b, int offset)
	{
		int i = 0;
		i = b[offset] & 0xff;
		i = ((i << 8) | (b[offset + 1]) & 0xff);
		i = ((i << 8) | (b[offset + 2]) & 0xff);
		i = ((i << 8) | (b[offset + 3]) & 0xff);

		return Float.intBitsToFloat(i);
	}

	public static float lBytesToFloat(byte[] b)
	{
		int i = 0;
		// b[3] is the most significant byte, so {0, 0, 0x80, 0x3F} gives 1.0f.
		i = b[3] & 0xff;
		i = ((i << 8) | (b[2]) & 0xff);
		i = ((i << 8) | (b[1]) & 0xff);
		i = ((i << 8) | (b[0]) & 0xff);

		return Float.intBitsToFloat(i);
	}

	public static float lBytesToFloat(byte[] b, int offset)
	{
		int i = 0;
		i = b[offset + 3] & 0xff;
		i = ((i << 8) | (b[offset + 2]) & 0xff);
		i = ((i << 8) | (b[offset + 1]) & 0xff);
		i = ((i << 8) | (b[offset]) & 0xff);

		return Float.intBitsToFloat(i);
	}

	/**
	 * 把一个由大到小的字节数组转换成短整数.
	 * 
	 * @param b
	 *            数组
	 * @return s 短整数
	 */
	public static short hBytesToShort(byte[] b)
	{
		return hBytesToShort(b, 0, 1);
	}

	public static short hBytesToShort(byte[] b, int lowIdx, int highIdx)
	{
		// b[lowIdx] becomes the upper 8 bits and b[highIdx] the lower; with the default indexes,
		// {0x01, 0x02} gives 0x0102 = 258.
		int s = 0;
		if (b[lowIdx] >= 0)
		{
			s += b[lowIdx];
		}
		else
		{
			// Adding 256 to a negative byte gives its unsigned value.
			s += 256 + b[lowIdx];
		}
		s <<= 8;
		if (b[highIdx] >= 0)
		{
			s += (b[highIdx] & 0xff);
		}
		else
		{
			s += 256 + b[highIdx];
		}
		// The cast keeps the low 16 bits, so sums above 32767 wrap to negative values: {0xFF,
		// 0xFF} gives -1.
		return (short) s;
	}

	/**
	 * 把一个由小到大的字节数组转换成短整数.
	 * 
	 * @param b
	 *            数组
	 * @return s 短整数
	 */
	public static short lBytesToShort(byte[] b)
	{
		return lBytesToShort(b, 0, 1);
	}

	public static short lBytesToShort(byte[] b, int lowIdx, int highIdx)
	{
		// b[highIdx] becomes the upper 8 bits, so with the default indexes {0x01, 0x02} gives
		// 0x0201 = 513, the reverse of hBytesToShort.
		int s = 0;
		if (b[highIdx] >= 0)
		{
			s += b[highIdx];
		}
		else
		{
			s += 256 + b[highIdx];
		}
		s <<= 8;
		if (b[lowIdx] >= 0)
		{
			s += (b[lowIdx] & 0xff);
		}
		else
		{
			s += 256 + b[lowIdx];
		}
		return (short) s;
	}
	
	/**
	 * @param content
	 */
	public static String cleanNonunicode(String content)
	{
		char byteAscii0Char = (char) 0;
		// Each pass turns NUL or U+FFFE into spaces and then trims, so such characters at either
		// end disappear and inner ones become spaces; a null content throws.
		content = content.replace(byteAscii0Char, ' ').trim();
		char byteAsciiFFEChar = (char) 65534;
		content = content.replace(byteAsciiFFEChar, ' ').trim();
		if (content.indexOf(String.valueOf(byteAscii0Char)) != -1
				|| content.indexOf(String.valueOf(byteAsciiFFEChar)) != -1)
		{
			cleanNonunicode(content);
		}
		return content;
	}
	
	public static void print(String msg)
	{
		print(msg, false);
	}
	
	/**
	 * @param msg
	 * @param writeLogFile
	 */
	public static void print(String msg, boolean writeLogFile)
	{
		// Both overloads write msg to standard output only.
		System.out.println(msg);

	}

	public static void main(String[] args)
	{
		// Round-trip check: hBytesToDouble reads the low-byte-first array from double2bytes, and
		// lBytesToDouble reads the reversed copy b2 with b2[0] highest, so both prints show d.
		double d = 3.141592657;

		byte[] b = double2bytes(d);

		System.out.println(hBytesToDouble(b));

		byte[] b2 = new byte[8];
		int j = 7;
		for (int i = 0; i < 8; i++)
		{
			b2[i] = b[j--];
		}

		System.out.println(lBytesToDouble(b2));

	}

    public static String bytes2HexString03(byte[] bytes) {
        String HEX = "0123456789abcdef";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A shift keeps a negative byte's sign bits, so masking with 0x0f is needed: -1 gives
            // index 15 twice, "ff". A null array throws.
            sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
        }
        return sb.toString();
    }
    
    public static String bytes2HexString03(byte bt) {
        String HEX = "0123456789abcdef";
        StringBuilder sb = new StringBuilder(2);
      
            // Two lowercase hex digits for one byte, e.g. 0x0A gives "0a".
            sb.append(HEX.charAt((bt >> 4) & 0x0f)).append(HEX.charAt(bt & 0x0f));
        return sb.toString();
    }
	
}
