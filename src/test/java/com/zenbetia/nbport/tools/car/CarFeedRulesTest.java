/*
 * Tests the vehicle GPS job. ILDResponseDecoder cuts ILD20 frames from reads that split them,
 * ProtocolStorage and ProtocolStorageOfBak write fixes to NBPORT_CAR_ATT and NBPORT_CAR_TEMPHIS,
 * and constructing ProtocolStorage packs idle tracks into NBPORT_CAR_HIS. Frames are built by
 * Ild20ServerStandIn.frame from pipe-separated fields and a base time.
 */
package com.zenbetia.nbport.tools.car;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.IWorkspace;

import standin.Ild20ServerStandIn;
import testsupport.TestDb;
import testsupport.TestWorkspace;

/** What the vehicle GPS job rests on: ILD20 framing and fields, the vehicle table and the track packing. */
class CarFeedRulesTest {

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Test
	void framesAreCutFromTheStreamUnescapedAndRead() throws Exception {
		Date start = TIME.parse("2026-12-16 08:00:00");
		// 121.549933 and 29.868396 hold the bytes 6D and 6C, sent escaped
		byte[] first = Ild20ServerStandIn.frame("13800000001|-100|121.549933|29.868396|45|90|12|1", start);
		byte[] second = Ild20ServerStandIn.frame("13800000002|0|-0.5|51.5|0|359|-10|0", start);
		byte[] junk = { 0x01, 0x02 };

		// Two junk bytes come before the first frame, and that frame is split at byte 30 across
		// two reads, with the second read also holding all of the next frame; the decoder must
		// keep the partial bytes between calls.
		List<ILD20> fixes = decode(concat(junk, Arrays.copyOf(first, 30)), concat(Arrays.copyOfRange(first, 30, first.length), second));

		assertEquals(2, fixes.size());
		ILD20 a = fixes.get(0);
		// ACC field 1 reads as ACC开, speed, direction and height come back as shorts, and both
		// coordinates survive their escaped bytes.
		assertEquals(List.of("13800000001", 121.549933, 29.868396, (short) 45, (short) 90, (short) 12, "ACC开", "2026-12-16 07:58:20"),
				List.of(a.getVehicleSim(), a.getLongitude(), a.getLatitude(), a.getSpeed(), a.getDirection(), a.getHight(), a.getAcc(), TIME.format(a.getDate())));
		ILD20 b = fixes.get(1);
		// A negative longitude and a height of -10 are kept, and ACC field 0 reads as ACC关.
		assertEquals(List.of("13800000002", -0.5, 51.5, (short) 359, (short) -10, "ACC关"),
				List.of(b.getVehicleSim(), b.getLongitude(), b.getLatitude(), b.getDirection(), b.getHight(), b.getAcc()));
	}

	@Test
	void aVehicleOfTheTableIsUpdatedInPlaceOncePerEighteenSeconds() throws Throwable {
		String url = TestDb.create("carAtt");
		IWorkspace workspace = TestWorkspace.open();
		Date seen = new Date(System.currentTimeMillis() / 1000 * 1000 - 600000);
		long gid = TestWorkspace.append(workspace, "NBPORT_CAR_ATT", "SIM", "13800000001", "SPEED", 5, "X", 121.0, "Y", 29.0, "LASTTIME", TIME.format(seen));
		ProtocolStorage storage = new ProtocolStorage(workspace, Logger.getLogger("car"));

		// The two fixes are 17 s and 18 s after the stored time; only the second is written, so
		// the gap is 18 s inclusive, and speed 40 is stored as 40.0 under the same GID.
		for (ILD20 fix : decode(Ild20ServerStandIn.frame("13800000001|17|121.5|29.5|30|10|0|1", seen), Ild20ServerStandIn.frame("13800000001|18|121.6|29.6|40|20|0|1", seen))) {
			storage.persistence(fix);
		}

		assertEquals(List.of(List.of(String.valueOf(gid), "121.6", "40.0", "ACC开", TIME.format(new Date(seen.getTime() + 18000)))),
				TestDb.rows(url, "SELECT GID, X, SPEED, ACC, LASTTIME FROM NBPORT_CAR_ATT"));
		assertEquals(List.of(List.of("121.6", "40.0")), TestDb.rows(url, "SELECT X, SPEED FROM NBPORT_CAR_TEMPHIS"));
	}

	@Test
	void theOlderCopyKeepsOneRowPerVehicleAfterAFailedStart() throws Throwable {
		String url = TestDb.create("carOfBak");
		IWorkspace workspace = TestWorkspace.open();
		Date seen = new Date(System.currentTimeMillis() / 1000 * 1000 - 600000);
		// The vehicle row carries GROUPID 3, which both the updated row and the new track row are
		// expected to keep.
		long gid = TestWorkspace.append(workspace, "NBPORT_CAR_ATT", "SIM", "13800000001", "GROUPID", 3, "X", 121.0, "Y", 29.0, "LASTTIME", TIME.format(seen));
		// the table cannot be read while the job starts
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_CAR_ATT RENAME TO NBPORT_CAR_ATT_OFF");
		ProtocolStorageOfBak storage = new ProtocolStorageOfBak(workspace, Logger.getLogger("car"));
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_CAR_ATT_OFF RENAME TO NBPORT_CAR_ATT");

		// With the table unreadable at construction, the fix must still update the existing row,
		// leaving one row with the old GID.
		storage.persistence(decode(Ild20ServerStandIn.frame("13800000001|60|121.5|29.5|30|10|0|1", seen)).get(0));

		assertEquals(List.of(List.of(String.valueOf(gid), "3", "121.5")), TestDb.rows(url, "SELECT GID, GROUPID, X FROM NBPORT_CAR_ATT"));
		assertEquals(List.of(List.of("3", "121.5")), TestDb.rows(url, "SELECT GROUPID, X FROM NBPORT_CAR_TEMPHIS"));
	}

	@Test
	void startPacksTheTracksOfIdleVehicles() throws Exception {
		String url = TestDb.create("carHis");
		IWorkspace workspace = TestWorkspace.open();
		// Three points 20 s apart, six hours ago: the first belongs to one SIM and the next two to
		// another.
		long idle = System.currentTimeMillis() / 1000 * 1000 - 6 * 3600000;
		for (int i = 0; i < 3; i++) {
			TestWorkspace.append(workspace, "NBPORT_CAR_TEMPHIS", "SIM", i == 0 ? "13800000001" : "13800000002", "TIME", TIME.format(new Date(idle + i * 20000)),
					"X", 121.5 + i, "Y", 29.5, "SPEED", 40 + i, "DIRECTION", 90);
		}

		new ProtocolStorage(workspace, Logger.getLogger("car"));

		TestDb.await(url, "SELECT 1 FROM DUAL WHERE (SELECT COUNT(*) FROM NBPORT_CAR_TEMPHIS) = 0", 1);
		// Each vehicle gets one packed row: DATALEN 1 with start equal to end for the first, and 2
		// for the second, spanning 20 s to 40 s after idle with comma-joined values.
		assertEquals(List.of(List.of("13800000001", "1", TIME.format(new Date(idle)), TIME.format(new Date(idle)), "121.5,29.5", "40.0", "90.0"),
				List.of("13800000002", "2", TIME.format(new Date(idle + 20000)), TIME.format(new Date(idle + 40000)), "122.5,29.5,123.5,29.5", "41.0,42.0", "90.0,90.0")),
				TestDb.rows(url, "SELECT SIM, DATALEN, STARTTIME, ENDTIME, POINTS, SPEEDS, DIRECTIONS FROM NBPORT_CAR_HIS ORDER BY SIM"));
	}

	/** The fixes the job's decoder makes of the bytes, read by read. */
	private static List<ILD20> decode(byte[]... reads) throws Exception {
		List<ILD20> fixes = new ArrayList<ILD20>();
		ProtocolDecoderOutput output = new ProtocolDecoderOutput() {
			@Override
			public void write(Object message) {
				fixes.add((ILD20) message);
			}

			@Override
			public void flush(NextFilter nextFilter, IoSession session) {
			}
		};
		ILDResponseDecoder decoder = new ILDResponseDecoder();
		for (byte[] read : reads) {
			decoder.decode(null, IoBuffer.wrap(read), output);
		}
		return fixes;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		// This returns a new array holding a followed by b.
		byte[] both = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, both, a.length, b.length);
		return both;
	}
}
