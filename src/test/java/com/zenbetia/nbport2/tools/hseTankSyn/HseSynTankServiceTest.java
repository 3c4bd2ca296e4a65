/*
 * Tests the tank-register sync in HseSynTankService against H2 tables HAZARD_META and ZH_CG_HG,
 * HTTP answers read from stubs/data/http, and an in-process MongoDB holding GridFS bucket F_TANK.
 * The first test runs main once and checks which tank rows get a new cargo, MSDS id, document key
 * and file name, and that the bucket ends with one file whose metadata id equals the new key. The
 * second builds the service while its database URL names a database that does not exist yet,
 * creates it afterwards, and expects startSchedule to reach it.
 */
package com.zenbetia.nbport2.tools.hseTankSyn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;
import com.zenbetia.datasource.WorkspaceFactory;

import de.bwaldvogel.mongo.MongoServer;
import standin.HttpStandIn;
import standin.MongoStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

/** J23: the tank register of the HSE web copied onto ZH_CG_HG, MSDS documents into GridFS bucket F_TANK. */
class HseSynTankServiceTest {

	/**
	 * Three tanks cover the cases: TK-101's cargo changes to one listed in HAZARD_META, TK-102's
	 * cargo stays 苯, and TK-103's cargo changes to 丙酮, which HAZARD_META does not list.
	 */
	@Test
	@SuppressWarnings("deprecation")
	void changedCargoRefreshesMsdsAndDocumentUnchangedCargoKeepsThem() throws Exception {
		String url = TestDb.create("hse");
		TestDb.exec(url, "INSERT INTO HAZARD_META (GID, PM, MSDSID) VALUES (1, '甲醇', 'M-0001'), (2, '苯', 'M-0002')",
				"INSERT INTO ZH_CG_HG (GID, 设备编码, 当前货种, MSDS, AQJSSMSFJ, AQJSSMSFJMC) VALUES (1, 'TK-101', '乙醇', 'M-OLD', 'old-key', '乙醇.txt'),"
						+ " (2, 'TK-102', '苯', 'M-STALE', 'key-102', '苯.txt'), (3, 'TK-103', '汽油', 'M-0003', 'key-103', '汽油.txt')");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
		// Port 0 lets the server bind any free port; the real port is read back on the next line
		// and used for both the client and the job's arguments.
		MongoServer mongo = MongoStandIn.start(0);
		int mongoPort = mongo.getLocalAddress().getPort();
		MongoClient client = new MongoClient("127.0.0.1", mongoPort);
		// The database name gkpt is also the tenth argument given to main, so the job and this
		// test look at the same bucket.
		GridFS bucket = new GridFS(client.getDB("gkpt"), "F_TANK");
		// A document for TK-101's old cargo whose metadata id is old-key, the AQJSSMSFJ value
		// seeded for TK-101; the single-file check below shows it is removed when the cargo
		// changes.
		GridFSInputFile old = bucket.createFile(new ByteArrayInputStream("old".getBytes(StandardCharsets.UTF_8)), "乙醇.txt");
		old.setMetaData(new BasicDBObject("id", "old-key"));
		old.save();

		// The ninth argument points the job at the Mongo server started above through its bound
		// port.
		HseSynTankService.main(new String[] { "203.0.113.20", "hse_user", "hse_password", "gkpt-db:1521:gkpt", "gis", "pw", "yj", "pw",
				"127.0.0.1:" + mongoPort, "gkpt", "", "", "./", "24" });

		// Waits until one row carries 丙酮 before reading, so the comparisons see the run's writes
		// rather than the seed.
		TestDb.await(url, "SELECT 1 FROM ZH_CG_HG WHERE 当前货种 = '丙酮'", 1);
		List<List<String>> rows = TestDb.rows(url, "SELECT 设备编码, 当前货种, MSDS, AQJSSMSFJ, AQJSSMSFJMC FROM ZH_CG_HG ORDER BY GID");
		// The new document key is made by the run, so it is read from TK-101's row and reused in
		// the row and GridFS checks.
		String key = rows.get(0).get(3);
		// TK-101 takes M-0001 from HAZARD_META and a new key and file name; TK-102 keeps its stale
		// MSDS and key because its cargo did not change; TK-103 keeps M-0003 since 丙酮 has no
		// HAZARD_META row, but loses its key and file name.
		assertEquals(List.of(List.of("TK-101", "甲醇", "M-0001", key, "甲醇安全技术说明书.txt"), List.of("TK-102", "苯", "M-STALE", "key-102", "苯.txt"),
				Arrays.asList("TK-103", "丙酮", "M-0003", null, null)), rows);
		List<GridFSDBFile> files = bucket.find(new BasicDBObject());
		// One file only: old-key's file is gone, and TK-102 and TK-103 never had files in the
		// bucket.
		assertEquals(1, files.size());
		assertEquals(key, files.get(0).getMetaData().get("id"));
		assertEquals("甲醇安全技术说明书.txt", files.get(0).getFilename());
		// The document's first line equals its file name without the .txt extension.
		assertEquals("甲醇安全技术说明书", new String(files.get(0).getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")[0]);
		client.close();
		mongo.shutdownNow();
		standIn.stop();
	}

	/**
	 * The service is built while no database answers and the database is created only afterwards,
	 * so startSchedule has to connect during its run.
	 */
	@Test
	void aDatabaseDownAtTheStartIsReachedByTheRun() throws Exception {
		// IFEXISTS=TRUE makes H2 refuse to open a database that does not exist yet, so the
		// constructor below cannot reach one.
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:mem:hseLate;IFEXISTS=TRUE");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
		MongoServer mongo = MongoStandIn.start(0);
		HseSynTankService service = new HseSynTankService("203.0.113.20", "hse_user", "hse_password", "gkpt-db:1521:gkpt", "gis", "pw", "yj", "pw",
				"127.0.0.1:" + mongo.getLocalAddress().getPort(), "gkpt", "", "", "./", "24");
		// Created only now, after the constructor has already tried the URL set above.
		String url = TestDb.create("hseLate");
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, 当前货种) VALUES (3, 'TK-103', '汽油')", "INSERT INTO HAZARD_META (GID, PM, MSDSID) VALUES (1, '丙酮', 'M-0009')");

		service.startSchedule();

		// TK-103's cargo becomes 丙酮 and it gets M-0009, the MSDS id HAZARD_META gives that cargo.
		assertEquals(List.of(List.of("TK-103", "M-0009")), TestDb.await(url, "SELECT 设备编码, MSDS FROM ZH_CG_HG WHERE 当前货种 = '丙酮'", 1));
		mongo.shutdownNow();
		standIn.stop();
	}
}
