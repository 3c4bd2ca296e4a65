/*
 * Decodes fixed-layout binary AIS records held in byte arrays, with one public method per record
 * kind. Each method walks a hard-coded offset that starts at byte 20. Two-byte fields are read
 * from index pairs through Util.lBytesToShort and four-byte fields through Util.lBytesToInt. Text
 * fields are runs of single bytes, cut at '@' and quote-doubled by wrap. Every decoder registers
 * the vessel by MMSI in the static ships map, which all instances share, so a name learned from
 * one record survives later position records. Results go to standard output or into an XML DOM,
 * and every Document-returning method returns null.
 */
package com.zenbetia.nbport.tools.ais;

import com.zenbetia.util.Util;
import org.joou.UInteger;
import org.joou.UShort;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Instance fields tmp_bf, callSign, shipName and immsList are overwritten or extended by each
 * decode call, so two calls running at once on one instance would mix their text and counts.
 */
public class AisMsgProcessorOld {
	public static void main(String[] args) {
	}

	/**
	 * Shared by every instance and keyed by the unsigned MMSI. Position decoders add a bare
	 * ShipBean only when the MMSI is absent. Static, extended and target decoders also set the
	 * name, so a name is never cleared by a later position record.
	 */
	private static Map<Long, ShipBean> ships = new HashMap<Long, ShipBean>();
	private static Date time = new Date();
	/**
	 * Built once when the class loads. If factory setup throws ParserConfigurationException, the
	 * trace is printed and the field stays null, and both B position decoders then fail with
	 * NullPointerException at newDocument.
	 */
	private static DocumentBuilder xmlDocBuilder;
	static {
		try {
			xmlDocBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	// AIS 标准报文格
	private static final String _msg = "msg";
	/**
	 * _rlt receives the header time fields at bytes 20-31, and _utc receives the second time block
	 * found in position records.
	 */
	private static final String _rlt = "rlt";
	private static final String _mmsi = "mmsi";
	private static final String _imo = "imo";
	private static final String _callSign = "callSign";
	private static final String _nos = "nos";
	private static final String _length = "length";
	private static final String _width = "width";
	private static final String _pfd = "pfd";
	private static final String _eta = "eta";
	private static final String _draught = "draught";
	private static final String _tos = "tos";
	private static final String _destination = "destination";
	private static final String _dte = "dte";
	private static final String _olongitude = "olongitude";
	private static final String _longitude = "longitude";
	private static final String _latitude = "latitude";
	private static final String _olatitude = "olatitude";
	private static final String _pa = "pa";
	private static final String _rot = "rot";
	private static final String _vsc = "vsc";
	private static final String _cog = "cog";
	private static final String _sog = "sog";
	private static final String _th = "th";
	private static final String _utc = "utc";

	// const string
	private static final String _UTF8 = "UTF-8";
	/**
	 * Separators for the time text: "-" between date parts, " " before the time, ":" between time
	 * parts, and "." in the month.day eta text.
	 */
	private static final String _point = ".";
	private static final String _mh = ":";
	private static final String _kg = " ";
	private static final String _hg = "-";
	/**
	 * Each text field is cut at the first '@', but only when it sits past index 1.
	 */
	private static final String _ha = "@";

	// message type
	private static final String _type = "type";
	/**
	 * Values for the type attribute on the msg root. Both B decoders write _ais_class_b_position.
	 */
	private static final String _ais_class_a_static_navigate = "ais_class_a_static_navigate";
	private static final String _ais_class_a_position = "ais_class_a_position";
	private static final String _ais_class_b_position = "ais_class_b_position";

	// temporary string builder
	private static StringBuilder _tmp = new StringBuilder(100);
	// common variables
	private static byte[] bytes;

	/**
	 * Holds the last decoded call sign after a call returns. It is not copied into the ships map.
	 */
	private String callSign = "";
	/**
	 * Holds the last decoded name after a call returns. The same value is pushed into the matching
	 * ShipBean.
	 */
	private String shipName = "";

	/**
	 * Reused for every text field. Each use is preceded by delete(0, length), so characters from
	 * an earlier field or call never carry over.
	 */
	private StringBuffer tmp_bf = new StringBuffer(100);
	/**
	 * Collects the distinct MMSIs seen by classAStatus and classBExtPosition on this instance.
	 * contains is a linear scan, and the new size is printed whenever an MMSI is added.
	 */
	private List<Long> immsList = new ArrayList<Long>();

	/**
	 * Decodes the static record. Layout: MMSI at 36, IMO at 42, an 8-char call sign at 46-53, a
	 * 16-char name at 54-69, two-byte fields from 70 to 91, a 20-char destination at 92-111 and a
	 * last two-byte field at 112-113. Data must hold at least 114 bytes or
	 * ArrayIndexOutOfBoundsException is thrown. Only the name reaches shared state; everything
	 * else stays local.
	 */
	public Document classAStatus(byte[] data) throws TransformerException {
		// Every decoder skips a 20-byte prefix before the time fields.
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		// Each two-byte read passes off and off+1, because the post-increment takes effect before
		// the second argument is evaluated. The call leaves off on the second byte, and this +1
		// moves it to the next field. For example, year uses bytes 20-21 and month uses 22-23.
		off = off + 1;
		// UShort.valueOf treats the 16 bits as unsigned, so a raw short of -1 becomes 65535 rather
		// than a negative int.
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// The seconds field occupies bytes 30-31 and leaves off at 31. The same header layout is
		// used by every decoder.
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// mmsi
		off = off + 5;
		// The +5 above moves off from 31 to 36. The MMSI is read as an unsigned 32-bit value, so
		// numbers above 2147483647 stay positive in the long.
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		// Only counts distinct MMSIs; the list and the printout do not affect decoding.
		if (!immsList.contains(mmsi))
		{
			immsList.add(mmsi);
			System.out.println("data Length: " + immsList.size());
		}
		// Six bytes are skipped: four for the MMSI and two more. This puts the IMO at 42 and the
		// call sign at 46.
		off = off + 6;

		long imo = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		off = off + 4;

		// call sign
		tmp_bf.delete(0, tmp_bf.length());
		// Casting a byte straight to char sign-extends it, so bytes from 0x80 upward become
		// characters in U+FF80-U+FFFF rather than Latin-1 letters. The last read uses data[off]
		// without increment, leaving off on byte 53.
		tmp_bf.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off]);
		callSign = tmp_bf.toString();
		callSign = Util.cleanNonunicode(callSign);
		int cIdx = callSign.indexOf(_ha);
		// Example: "AB@@@@@@" becomes "AB", but "A@@@@@@@" and "@@@@@@@@" are kept unchanged
		// because their '@' is at index 1 or 0.
		if (cIdx > 1) {
			callSign = callSign.substring(0, cIdx);
		}
		callSign = wrap(callSign);
		tmp_bf.delete(0, tmp_bf.length());

		// ship name
		tmp_bf.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off]);
		// Pre-increment starts each read at off+1, so the 16 name characters come from bytes 54-69
		// and off ends on 69.
		shipName = tmp_bf.toString();
		shipName = Util.cleanNonunicode(shipName);
		int nIdx = shipName.indexOf(_ha);
		if (nIdx > 1) {
			shipName = shipName.substring(0, nIdx);
		}
		shipName = wrap(shipName);
		// Creates the ShipBean on first sight of this MMSI, otherwise renames the existing entry,
		// so the latest static record sets the name.
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi, shipName));
		} else {
			ship.setShipName(shipName);
		}
		// Moves off from the last name byte, 69, to 70, where the run of two-byte fields begins.
		off = off + 1;

		int forward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int backward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int left = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int right = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int pfd = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int etaMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int etaDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int etaHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int etaMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// draught and tos continue the two-byte run. After tos, off stands at 91.
		off = off + 1;
		int draught = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int tos = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// The destination is read with pre-increment over 20 bytes, 92-111, leaving off on 111.
		tmp_bf.delete(0, tmp_bf.length());
		// destination
		tmp_bf.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off]);

		// The destination goes through cleanNonunicode and the '@' cut but not through wrap.
		String destination = tmp_bf.toString();
		destination = Util.cleanNonunicode(destination);
		int dIdx = destination.indexOf(_ha);
		if (dIdx > 1) {
			destination = destination.substring(0, dIdx);
		}

		// Bytes 112-113 are the highest indices this decoder touches.
		off = off + 1;
		int dte = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// Apart from the ship name placed in the map, the decoded values end here and the caller
		// receives null.
		return null;
	}

	/**
	 * Decodes a position record. Layout: MMSI at 36, three two-byte fields at 40-45, a signed
	 * 32-bit latitude at 46 and longitude at 50, then cog, sog, th and a second time block from 54
	 * to 71. Data needs at least 72 bytes. It adds a bare ShipBean for an unknown MMSI, prints a
	 * one-line summary and returns null.
	 */
	public Document classAPosition1(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// mmsi
		off = off + 5;
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		// Unlike classAStatus, only the four MMSI bytes are skipped here, so vsc starts at 40.
		off = off + 4;

		int vsc = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// rot skips the UShort conversion, so it keeps the sign of the 16-bit value. A raw 0xFFFF
		// gives -1 here, whereas the neighbouring fields would give 65535.
		int rot = Util.lBytesToShort(data, off++, off);
		off = off + 1;
		int pa = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 1;

		// Latitude and longitude are signed ints divided by 60 and then by 10000, that is by
		// 600000. A raw 18000000 gives 30.0, and -18000000 gives -30.0.
		int latitude = Util.lBytesToInt(data, off);
		double olatitude = latitude / 60.0 / 10000.0;

		off = off + 4;
		int longitude = Util.lBytesToInt(data, off);
		double olongitude = longitude / 60.0 / 10000.0;

		off = off + 4;
		// Inserts only when the MMSI is new; an existing entry and its name are left untouched.
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi));
		}

		double dLongitude = olongitude;
		double dLatitude = olatitude;

		// cog, sog and th follow the coordinates at bytes 54-59.
		int cog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int sog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int th = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// The second date-time block, yYear through ySecond, occupies bytes 60-71.
		int yYear = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// Only mmsi, the coordinates, vsc and yDay are reported; the other decoded values are
		// dropped.
		System.out.println("A-position mmsi:" + mmsi + " lng:" + dLongitude
				+ " lat:" + dLatitude + " vsc:" + vsc + " yDay " + yDay);

		return null;
	}

	/**
	 * Delegates unchanged, so this variant shares the exact layout and behaviour of
	 * classAPosition1.
	 */
	public Document classAPosition2(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		return classAPosition1(data);
	}

	/**
	 * Same delegation as classAPosition2.
	 */
	public Document classAPosition3(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		return classAPosition1(data);
	}

	/**
	 * Decodes a combined record with two blocks. The first is a position block like
	 * classAPosition1, shifted 4 bytes later. The second is a static block laid out as in
	 * classAStatus, shifted 42 bytes later: second MMSI at 78, call sign at 88, destination at
	 * 134-153, last field at 154-155. Data needs at least 156 bytes. The name is filed under the
	 * second MMSI, while the position part only creates an entry for the first.
	 */
	public Document classATarget(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 5;
		// Bytes 36-37 are read and turned into hex text before the MMSI. off is left on 37, so the
		// +3 below lands the MMSI on 40.
		byte[] nousedBytes = new byte[] { data[off++], data[off] };
		String type1 = Util.byte2HexString(nousedBytes);

		// mmsi
		off = off + 3;
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		off = off + 4;

		int vsc = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int rot = Util.lBytesToShort(data, off++, off);
		off = off + 1;
		int pa = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;

		int latitude = Util.lBytesToInt(data, off);
		// The divisor 10000 is an int here, but the expression is already a double after /60.0, so
		// the result matches the other decoders.
		double olatitude = latitude / 60.0 / 10000;
		off = off + 4;

		int longitude = Util.lBytesToInt(data, off);
		double olongitude = longitude / 60.0 / 10000;

		off = off + 4;
		// The entry keyed by the position MMSI is created bare. The name is applied further down
		// under mmsi5, which comes from a different part of the record.
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi));
		}
		double dLongitude = olongitude;
		double dLatitude = olatitude;

		int cog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int sog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int th = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yYear = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		// After ySecond at bytes 74-75, off is 75. The +3 skips to 78, where the static block's
		// MMSI starts.
		off = off + 3;

		// static
		// mmsi
		long mmsi5 = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		// Four MMSI bytes plus two more mirror the +6 in classAStatus and put the IMO at 84.
		off = off + 4;
		off = off + 2;

		// long imo
		long imo = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		off = off + 4;

		byte[] callSignBytes = new byte[] { data[off++], data[off++],
				data[off++], data[off++], data[off++], data[off++],
				data[off++], data[off] };
		// This call sign is decoded as ISO-8859-1, so each byte maps to U+0000-U+00FF. The other
		// text fields use (char) casts, which sign-extend bytes from 0x80 upward.
		callSign = new String(callSignBytes, StandardCharsets.ISO_8859_1);
		callSign = Util.cleanNonunicode(callSign);
		int cIdx = callSign.indexOf(_ha);
		if (cIdx > 1) {
			callSign = callSign.substring(0, cIdx);
		}
		callSign = wrap(callSign);
		// Clearing matters here because tmp_bf may still hold text from the previous call on this
		// instance.
		tmp_bf.delete(0, tmp_bf.length());
		// ship name
		tmp_bf.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off]);
		// The name comes from bytes 96-111 via pre-increment starting from off 95.
		shipName = tmp_bf.toString();
		shipName = Util.cleanNonunicode(shipName);
		int nIdx = shipName.indexOf(_ha);
		if (nIdx > 1) {
			shipName = shipName.substring(0, nIdx);
		}
		shipName = wrap(shipName);
		// The name is stored under mmsi5, the static block's MMSI, not under the position block's
		// mmsi.
		ship = ships.get(mmsi5);
		if (ship == null) {
			ships.put(mmsi5, new ShipBean(mmsi5, shipName));
		} else {
			ship.setShipName(shipName);
		}
		// From the last name byte, 111, the +1 reaches 112, where forward begins.
		off = off + 1;
		int forward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int backward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int left = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int right = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// pfdc and posMonth through posMinute sit where classAStatus reads pfd and the eta fields,
		// 42 bytes earlier.
		int pfdc = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int posMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int posDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int posHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int posMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 1;
		int draught = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int tos = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// Destination bytes are 134-153.
		tmp_bf.delete(0, tmp_bf.length());
		// destination
		tmp_bf.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off]);

		String destination = tmp_bf.toString();
		destination = Util.cleanNonunicode(destination);
		int dIdx = destination.indexOf(_ha);
		if (dIdx > 1) {
			destination = destination.substring(0, dIdx);
		}

		off = off + 1;
		// Bytes 154-155 are the highest indices read by this decoder.
		int dte = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// The output line carries both mmsi and mmsi5, along with the position, time, static and
		// destination values decoded above.
		String printStr = new StringBuilder()
				.append("A Target==>mmsi:").append(mmsi).append(",")
				.append("vsc:").append(vsc).append(",").append("rot:")
				.append(rot).append(",").append("pa:").append(pa)
				.append(",").append("olongitude:").append(olongitude)
				.append(",").append("olatitude:").append(olatitude)
				.append(",").append("cog:").append(cog).append(",")
				.append("sog:").append(sog).append(",").append("th:")
				.append(th).append(",").append("yYear:").append(yYear)
				.append(",").append("yMonth:").append(yMonth)
				.append(",").append("yDay:").append(yDay).append(",")
				.append("yHour:").append(yHour).append(",")
				.append("yMinute:").append(yMinute).append(",")
				.append("ySecond").append(ySecond).append(",")
				.append("mmsi5:").append(mmsi5).append(",").append("imo:")
				.append(imo).append(",").append("shipName:")
				.append(shipName).append(",").append("forward:")
				.append(forward).append(",").append("backward:")
				.append(backward).append(",").append("left:").append(left)
				.append(",").append("right:").append(right).append(",")
				.append("draught:").append(draught).append(",")
				.append("shipType:").append(tos).append(",")
				.append("destination:").append(destination).append(";")
				.toString();

		System.out.println(printStr);

		return null;
	}

	/**
	 * Decodes a B position record. Layout: MMSI at 36, pa at 40-41, latitude at 42, longitude at
	 * 46, then cog, sog, th and the second time block at 50-67. Data needs at least 68 bytes. It
	 * registers the MMSI and builds a msg XML tree with one CDATA child per value.
	 */
	public Document classBPosition(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// mmsi
		off = off + 5;
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		off = off + 4;

		// There is no vsc or rot field here, so pa follows the MMSI directly and latitude moves up
		// to 42.
		int pa = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 1;
		int latitude = Util.lBytesToInt(data, off);
		double olatitude = latitude / 60.0 / 10000.0;
		off = off + 4;

		int longitude = Util.lBytesToInt(data, off);
		double olongitude = longitude / 60.0 / 10000.0;
		off = off + 4;
		// As in the A position decoder, only unknown MMSIs get a bare entry, so an existing name
		// is kept.
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi));
		}

		double dLongitude = olongitude;
		double dLatitude = olatitude;

		int cog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int sog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int th = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yYear = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// Every value below is written as a CDATA section, so its text needs no escaping inside
		// the element.
		Document doc = xmlDocBuilder.newDocument();
		Element root = doc.createElement(_msg);
		doc.appendChild(root);
		// attr
		root.setAttribute(_type, _ais_class_b_position);

		// time
		Element rltEle = doc.createElement(_rlt);
		root.appendChild(rltEle);
		// Numbers are joined without zero-padding. Year 2020, month 5, date 7 and 09:03:04 give
		// "2020-5-7 9:3:4". The 19 is only the builder's starting capacity.
		rltEle.appendChild(doc.createCDATASection(new StringBuilder(19)
				.append(year).append(_hg).append(month).append(_hg)
				.append(date).append(_kg).append(hour).append(_mh)
				.append(minute).append(_mh).append(second).toString()));

		// mmsi
		Element mmsiEle = doc.createElement(_mmsi);
		root.appendChild(mmsiEle);
		mmsiEle.appendChild(doc.createCDATASection(String.valueOf(mmsi)));

		// pa
		Element paEle = doc.createElement(_pa);
		root.appendChild(paEle);
		paEle.appendChild(doc.createCDATASection(String.valueOf(pa)));

		// latitude
		Element latitudeEle = doc.createElement(_latitude);
		// latitude and olatitude, like longitude and olongitude, receive identical text because
		// dLatitude and dLongitude are plain copies.
		root.appendChild(latitudeEle);
		latitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(dLatitude)));

		// longitude
		Element longitudeEle = doc.createElement(_longitude);
		root.appendChild(longitudeEle);
		longitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(dLongitude)));

		// olatitude
		Element olatitudeEle = doc.createElement(_olatitude);
		root.appendChild(olatitudeEle);
		olatitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(olatitude)));

		// olongitude
		Element olongitudeEle = doc.createElement(_olongitude);
		root.appendChild(olongitudeEle);
		olongitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(olongitude)));

		// cog
		Element cogEle = doc.createElement(_cog);
		root.appendChild(cogEle);
		cogEle.appendChild(doc.createCDATASection(String.valueOf(cog)));

		// sog
		Element sogEle = doc.createElement(_sog);
		root.appendChild(sogEle);
		sogEle.appendChild(doc.createCDATASection(String.valueOf(sog)));

		// th
		Element thEle = doc.createElement(_th);
		root.appendChild(thEle);
		thEle.appendChild(doc.createCDATASection(String.valueOf(th)));

		// utc
		Element utcEle = doc.createElement(_utc);
		root.appendChild(utcEle);
		// utc uses the second time block, in the same unpadded format as rlt.
		utcEle.appendChild(doc.createCDATASection(new StringBuilder(19)
				.append(yYear).append(_hg).append(yMonth).append(_hg)
				.append(yDay).append(_kg).append(yHour).append(_mh)
				.append(yMinute).append(_mh).append(ySecond).toString()));

		// The reference is cleared before returning, so the method yields null and the assembled
		// tree is not passed to the caller.
		doc = null;
		return doc;
	}

	/**
	 * Decodes an extended B record. It follows the classBPosition layout through byte 67, then a
	 * 20-char name at 68-87 and two-byte fields from 88 to 101. Data needs at least 102 bytes. It
	 * counts the MMSI, names the ship in the shared map and builds a larger msg tree than
	 * classBPosition, with the same type attribute.
	 */
	public Document classBExtPosition(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// mmsi
		off = off + 5;
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		// Adds to the distinct-MMSI list that classAStatus also fills on this instance, printing
		// the new count.
		if (!immsList.contains(mmsi))
		{
			immsList.add(mmsi);
			System.out.println("data Length B: " + immsList.size());
		}
		off = off + 4;

		int pa = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 1;
		int latitude = Util.lBytesToInt(data, off);
		double olatitude = latitude / 60.0 / 10000.0;
		off = off + 4;

		int longitude = Util.lBytesToInt(data, off);
		double olongitude = longitude / 60.0 / 10000.0;
		off = off + 4;
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi));
		}

		double dLongitude = olongitude;
		double dLatitude = olatitude;

		int cog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int sog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int th = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yYear = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// The ySecond read leaves off on 67, so pre-increment starts the name at 68.
		tmp_bf.delete(0, tmp_bf.length());
		// ship name
		tmp_bf.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off])
				.append((char) data[++off]).append((char) data[++off]);

		shipName = tmp_bf.toString();
		shipName = Util.cleanNonunicode(shipName);
		int nIdx = shipName.indexOf(_ha);
		if (nIdx > 1) {
			shipName = shipName.substring(0, nIdx);
		}
		shipName = wrap(shipName);
		// Looked up again because the entry may have been inserted bare just above. The name then
		// replaces whatever was stored.
		ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi, shipName));
		} else {
			ship.setShipName(shipName);
		}
		off = off + 1;
		int forward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int backward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int left = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int right = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// The value in epfdc is written under the pfd element below.
		int epfdc = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;

		int tos = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;

		int dte = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		// The tree carries rlt through utc as in classBPosition, then adds nos, length, width,
		// pfd, eta, tos and dte.
		Document doc = xmlDocBuilder.newDocument();
		Element root = doc.createElement(_msg);
		doc.appendChild(root);
		// attr
		root.setAttribute(_type, _ais_class_b_position);

		// time
		Element rltEle = doc.createElement(_rlt);
		root.appendChild(rltEle);
		rltEle.appendChild(doc.createCDATASection(new StringBuilder(19)
				.append(year).append(_hg).append(month).append(_hg)
				.append(date).append(_kg).append(hour).append(_mh)
				.append(minute).append(_mh).append(second).toString()));

		// mmsi
		Element mmsiEle = doc.createElement(_mmsi);
		root.appendChild(mmsiEle);
		mmsiEle.appendChild(doc.createCDATASection(String.valueOf(mmsi)));

		// pa
		Element paEle = doc.createElement(_pa);
		root.appendChild(paEle);
		paEle.appendChild(doc.createCDATASection(String.valueOf(pa)));

		// latitude
		Element latitudeEle = doc.createElement(_latitude);
		root.appendChild(latitudeEle);
		latitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(dLatitude)));

		// longitude
		Element longitudeEle = doc.createElement(_longitude);
		root.appendChild(longitudeEle);
		longitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(dLongitude)));

		// olatitude
		Element olatitudeEle = doc.createElement(_olatitude);
		root.appendChild(olatitudeEle);
		olatitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(olatitude)));

		// olongitude
		Element olongitudeEle = doc.createElement(_olongitude);
		root.appendChild(olongitudeEle);
		olongitudeEle.appendChild(doc.createCDATASection(String
				.valueOf(olongitude)));

		// cog
		Element cogEle = doc.createElement(_cog);
		root.appendChild(cogEle);
		cogEle.appendChild(doc.createCDATASection(String.valueOf(cog)));

		// sog
		Element sogEle = doc.createElement(_sog);
		root.appendChild(sogEle);
		sogEle.appendChild(doc.createCDATASection(String.valueOf(sog)));

		// th
		Element thEle = doc.createElement(_th);
		root.appendChild(thEle);
		thEle.appendChild(doc.createCDATASection(String.valueOf(th)));

		// utc
		Element utcEle = doc.createElement(_utc);
		root.appendChild(utcEle);
		utcEle.appendChild(doc.createCDATASection(new StringBuilder(19)
				.append(yYear).append(_hg).append(yMonth).append(_hg)
				.append(yDay).append(_kg).append(yHour).append(_mh)
				.append(yMinute).append(_mh).append(ySecond).toString()));

		// nos
		Element nosEle = doc.createElement(_nos);
		root.appendChild(nosEle);
		// nos holds the name after cleanNonunicode, the '@' cut and quote doubling.
		nosEle.appendChild(doc.createCDATASection(shipName));

		// length
		Element lengthEle = doc.createElement(_length);
		root.appendChild(lengthEle);
		// length is forward+backward: 100 and 20 give "120". width is likewise left+right.
		lengthEle
				.appendChild(doc.createCDATASection(String.valueOf(forward
						+ backward)));

		// width
		Element widthEle = doc.createElement(_width);
		root.appendChild(widthEle);
		widthEle.appendChild(doc
				.createCDATASection(String.valueOf(left + right)));

		// pfd
		Element pfdEle = doc.createElement(_pfd);
		root.appendChild(pfdEle);
		pfdEle.appendChild(doc.createCDATASection(String.valueOf(epfdc)));

		// eta
		Element etaEle = doc.createElement(_eta);
		root.appendChild(etaEle);
		// The eta text reuses the second time block's month, day, hour and minute as month.day
		// hour:minute, for example "5.7 9:3".
		etaEle.appendChild(doc.createCDATASection(new StringBuilder(11)
				.append(yMonth).append(_point).append(yDay).append(_kg)
				.append(yHour).append(_mh).append(yMinute).toString()));

		// tos
		Element tosEle = doc.createElement(_tos);
		root.appendChild(tosEle);
		tosEle.appendChild(doc.createCDATASection(String.valueOf(tos)));

		// dte
		Element dteEle = doc.createElement(_dte);
		root.appendChild(dteEle);
		dteEle.appendChild(doc.createCDATASection(String.valueOf(dte)));

		// As in classBPosition, the caller receives null.
		doc = null;
		return doc;
	}

	/**
	 * Decodes a combined B record. It holds the classBPosition block shifted 4 bytes later (MMSI
	 * at 40, ySecond at 70-71), then a 20-char name at 74-93 and seven two-byte fields from 94 to
	 * 107. Data needs at least 108 bytes. It names the ship under the position MMSI and prints a
	 * summary line.
	 */
	public Document classBTarget(byte[] data)
			throws TransformerException, UnknownHostException, IOException {
		int off = 20;

		// UTS
		int year = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int month = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int date = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int hour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int minute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int second = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 5;

		// Bytes 36-37 precede the MMSI as in classATarget, pushing every later field 4 bytes on.
		byte[] nousedBytes = new byte[] { data[off++], data[off] };
		String type1 = Util.byte2HexString(nousedBytes);

		// mmsi
		off = off + 3;
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, off)).longValue();
		off = off + 4;

		int pa = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		off = off + 1;
		int latitude = Util.lBytesToInt(data, off);
		double olatitude = latitude / 60.0 / 10000.0;
		off = off + 4;

		int longitude = Util.lBytesToInt(data, off);
		double olongitude = longitude / 60.0 / 10000.0;
		off = off + 4;
		// A bare entry is added here; the name is applied to the same MMSI after it is decoded.
		ShipBean ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi));
		}
		double dLongitude = olongitude;
		double dLatitude = olatitude;

		int cog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int sog = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int th = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yYear = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		// From off 71, the +3 lands on 74, where the name begins.
		off = off + 3;

		tmp_bf.delete(0, tmp_bf.length());
		// ship name
		tmp_bf.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off++])
				.append((char) data[off++]).append((char) data[off]);
		// This name uses post-increment, so it starts exactly at off (74) rather than off+1. The
		// final data[off] leaves off on 93, and the +1 below moves it to 94.
		shipName = tmp_bf.toString();
		shipName = Util.cleanNonunicode(shipName);
		int nIdx = shipName.indexOf(_ha);
		if (nIdx > 1) {
			shipName = shipName.substring(0, nIdx);
		}
		shipName = wrap(shipName);
		// Unlike classATarget, the name goes under the same MMSI as the position part.
		ship = ships.get(mmsi);
		if (ship == null) {
			ships.put(mmsi, new ShipBean(mmsi, shipName));
		} else {
			ship.setShipName(shipName);
		}
		off = off + 1;
		int forward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int backward = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int left = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int right = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		// tos, tind and uavi occupy bytes 102-107. They are decoded but not included in the
		// printed line.
		int tos = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int tind = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();
		off = off + 1;
		int uavi = UShort.valueOf(Util.lBytesToShort(data, off++, off))
				.intValue();

		String printStr = new StringBuilder()
				.append("B Target==>mmsi:").append(mmsi).append(",")
				.append("pa:").append(pa).append(",").append("olongitude:")
				.append(olongitude).append(",").append("olatitude:")
				.append(olatitude).append(",").append("cog:").append(cog)
				.append(",").append("sog:").append(sog).append(",")
				.append("th:").append(th).append(",").append("yYear:")
				.append(yYear).append(",").append("yMonth:").append(yMonth)
				.append(",").append("yDay:").append(yDay).append(",")
				.append("yHour:").append(yHour).append(",").append("yMinute:")
				.append(yMinute).append(",").append("ySecond")
				.append(ySecond).append(",").append("shipName:")
				.append(shipName).append(",").append("forward:")
				.append(forward).append(",").append("backward:")
				.append(backward).append(",").append("left:").append(left)
				.append(",").append("right:").append(right).append(";")
				.toString();
		System.out.println(printStr);

		return null;
	}

	/**
	 * Doubles every single quote: "O'NEIL" becomes "O''NEIL", and "''" becomes "''''". A string
	 * without a quote is returned as the same object, and null stays null. The apostrophe has no
	 * special meaning in a regex, so replaceAll needs no escaping here.
	 */
	public String wrap(String val) {
		if (val != null) {
			if (val.indexOf("'") != -1) {
				return val.replaceAll("'", "''");
			} else {
				return val;
			}
		} else {
			return null;
		}
	}

}
