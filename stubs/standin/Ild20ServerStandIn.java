/*
 * STAND-IN: the vehicle GPS platform that the vehicle GPS job (car.CarMain) connects to. It is not
 * that platform: a TCP server on loopback that pushes to a client that connects one ILD20 frame
 * per line of a data file, in the layout car.ILD20 reads: 0x6D, the escaped body (0x6C sent as
 * 6C 00, 0x6D as 6C 01), 0x6D; after unescaping, SIM at 14-24 (11 ASCII), longitude and latitude
 * x 1e6 at 31 and 39 (int64), speed, direction, height at 47, 49, 51 (int16), status at 53
 * (bit 0 = ACC on), time at 65 (int64 seconds since 1970), all little-endian; the rest zero.
 * Each frame is pushed once; then it stays connected and silent until it is stopped.
 *
 * Start: java -cp <class path> standin.Ild20ServerStandIn <port> <data file>
 *
 * Data file, one frame a line, '|' between fields, '#' starts a comment line:
 *   sim|seconds|lon|lat|speed|direction|height|acc
 * seconds: the fix's time against the stand-in's start (-600 = ten minutes before), as a live
 * platform pushes current fixes; acc 1 = on, 0 = off.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

public class Ild20ServerStandIn extends FeedServer {

	public Ild20ServerStandIn(int port, List<byte[]> frames) throws IOException {
		super(port, frames);
	}

	public static void main(String[] args) throws Exception {
		Ild20ServerStandIn standIn = new Ild20ServerStandIn(Integer.parseInt(args[0]), records(args[1], Ild20ServerStandIn::frame));
		System.out.println("ILD20 stand-in on 127.0.0.1:" + standIn.getPort() + ", " + standIn.records.size() + " frames");
		standIn.serve();
	}

	@Override
	protected void talk(Socket socket) throws IOException {
		for (byte[] frame; (frame = next()) != null;) {
			socket.getOutputStream().write(frame);
		}
		while (socket.getInputStream().read() >= 0) {
			// stays connected until the client goes or the stand-in stops
		}
	}

	/** One frame of the data file, its time taken against start. */
	public static byte[] frame(String line, Date start) {
		String[] f = line.split("\\|", -1);
		ByteBuffer body = ByteBuffer.allocate(73).order(ByteOrder.LITTLE_ENDIAN);
		body.position(14);
		body.put(f[0].getBytes(StandardCharsets.US_ASCII), 0, 11);
		body.position(31);
		body.putLong(Math.round(Double.parseDouble(f[2]) * 1000000)).putLong(Math.round(Double.parseDouble(f[3]) * 1000000));
		body.putShort(Short.parseShort(f[4])).putShort(Short.parseShort(f[5])).putShort(Short.parseShort(f[6]));
		body.put((byte) Integer.parseInt(f[7]));
		body.position(65);
		body.putLong(start.getTime() / 1000 + Long.parseLong(f[1]));
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0x6D);
		for (int i = 1; i < body.capacity(); i++) {
			byte b = body.get(i);
			if (b == 0x6C || b == 0x6D) {
				frame.write(0x6C);
				frame.write(b - 0x6C);
			} else {
				frame.write(b);
			}
		}
		frame.write(0x6D);
		return frame.toByteArray();
	}
}
