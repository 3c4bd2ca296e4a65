/*
 * STAND-IN: the AIS server that the AIS feed job (ais.AISMain) reads. It is not that server: a TCP
 * server on loopback that answers each patrol frame a client writes with the next record of a
 * data file, in the little-endian layout ais.AisMsgProcessor reads (type at bytes 16-17; class A
 * target 593 in 160 bytes, class B target 594 in 106 bytes, any other type the 20-byte head
 * alone). After the last record it answers no more, until it is stopped.
 *
 * Start: java -cp <class path> standin.AisServerStandIn <port> <data file>
 *
 * Data file, one record a line, '|' between fields, '#' starts a comment line:
 *   type|mmsi|seconds|lat|lon|cog|sog|heading|navstatus|name|callsign|imo|bow,stern,port,starboard|shiptype|draught|eta|destination
 * seconds: the record's time against the stand-in's start (-600 = ten minutes before), as a live
 * feed reports current fixes; lat/lon in degrees; cog, sog as decimals (sent in tenths); eta
 * "yyyy-MM-dd HH:mm". Class B leaves navstatus, callsign, imo, draught and destination empty (they
 * are not in its layout); a type other than 593/594 needs its type alone.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AisServerStandIn extends FeedServer {

	public AisServerStandIn(int port, List<byte[]> records) throws IOException {
		super(port, records);
	}

	public static void main(String[] args) throws Exception {
		AisServerStandIn standIn = new AisServerStandIn(Integer.parseInt(args[0]), records(args[1], AisServerStandIn::record));
		System.out.println("AIS stand-in on 127.0.0.1:" + standIn.getPort() + ", " + standIn.records.size() + " records");
		standIn.serve();
	}

	/** Answers each patrol frame (its length DL at bytes 8-11, big-endian) with the next record. */
	@Override
	protected void talk(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		while (true) {
			byte[] head = new byte[12];
			in.readFully(head);
			in.readFully(new byte[ByteBuffer.wrap(head).getInt(8) - head.length]);
			byte[] record = next();
			if (record != null) {
				socket.getOutputStream().write(record);
			}
		}
	}

	/** One record of the data file, its time taken against start. */
	public static byte[] record(String line, Date start) throws ParseException {
		String[] f = line.split("\\|", -1);
		int type = Integer.parseInt(f[0]);
		ByteBuffer b = ByteBuffer.allocate(type == 593 ? 160 : type == 594 ? 106 : 20).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(b.capacity()).putInt(0).putInt(b.capacity()).putShort((short) 0x99).putShort((short) 1).putShort((short) type);
		if (type != 593 && type != 594) {
			return b.array();
		}
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(start.getTime() + Long.parseLong(f[2]) * 1000);
		Calendar eta = Calendar.getInstance();
		eta.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(f[15]));
		String[] size = f[12].split(",");
		b.position(20);
		putDate(b, time);
		b.position(40);
		b.putInt((int) Long.parseLong(f[1]));
		if (type == 593) {
			b.putShort(Short.parseShort(f[8])).putShort((short) 0);
		}
		b.putShort((short) 1).putInt(degrees(f[3])).putInt(degrees(f[4]));
		b.putShort(tenths(f[5])).putShort(tenths(f[6])).putShort(Short.parseShort(f[7]));
		putDate(b, eta);
		if (type == 593) {
			b.position(78);
			b.putInt((int) Long.parseLong(f[1])).putShort((short) 0).putInt(Integer.parseInt(f[11]));
			putText(b, f[10], 8);
		}
		putText(b, f[9], 20);
		for (String part : size) {
			b.putShort(Short.parseShort(part));
		}
		b.putShort((short) 1);
		if (type == 593) {
			b.putShort((short) (eta.get(Calendar.MONTH) + 1)).putShort((short) eta.get(Calendar.DAY_OF_MONTH));
			b.putShort((short) eta.get(Calendar.HOUR_OF_DAY)).putShort((short) eta.get(Calendar.MINUTE));
			b.putShort(Short.parseShort(f[14])).putShort(Short.parseShort(f[13]));
			putText(b, f[16], 20);
		} else {
			b.putShort(Short.parseShort(f[13]));
		}
		return b.array();
	}

	private static void putDate(ByteBuffer b, Calendar c) {
		b.putShort((short) c.get(Calendar.YEAR)).putShort((short) (c.get(Calendar.MONTH) + 1)).putShort((short) c.get(Calendar.DAY_OF_MONTH));
		b.putShort((short) c.get(Calendar.HOUR_OF_DAY)).putShort((short) c.get(Calendar.MINUTE)).putShort((short) c.get(Calendar.SECOND));
	}

	/** Degrees in 1/10000 minute. */
	private static int degrees(String value) {
		return (int) Math.round(Double.parseDouble(value) * 600000);
	}

	private static short tenths(String value) {
		return (short) Math.round(Double.parseDouble(value) * 10);
	}

	/** ASCII text padded with '@' to its width. */
	private static void putText(ByteBuffer b, String text, int width) {
		byte[] bytes = new byte[width];
		Arrays.fill(bytes, (byte) '@');
		byte[] ascii = text.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(ascii, 0, bytes, 0, Math.min(width, ascii.length));
		b.put(bytes);
	}
}
