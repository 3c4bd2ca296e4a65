package com.zenbetia.nbport2.tools.spetialTask;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.util.url.HSECoor2MYCoor;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

/**
 * J26: the eight permit types of the map service, each permit's page joined in, replace the eight point layers. A run
 * that cannot read a list or log in leaves that table as it was and logs in again next time; a database down when the
 * task is built is reached on the next run.
 */
class SpetialTaskMainTest {

	@Test
	@SuppressWarnings("unchecked")
	void permitsBecomePointsWithTheirPageFields() throws Exception {
		String url = TestDb.create("permits");
		TestDb.exec(url, "INSERT INTO 动土 (GID, BILL_ID) VALUES (1, 'FINISHED')", "INSERT INTO 动火 (GID, BILL_ID) VALUES (1, 'FINISHED')",
				"INSERT INTO 非常规 (GID, PK_ID) VALUES (1, 'FINISHED')");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:mem:permits-down;IFEXISTS=TRUE");
		SpetialTaskMain task = new SpetialTaskMain("gis-db:1521:gkpt", "gis", "pw", "./");
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, url);

		// the first run: the 动火 list and the last login step answer a server error
		Field field = HttpStandIn.class.getDeclaredField("ROUTES");
		field.setAccessible(true);
		List<HttpStandIn.Route> routes = (List<HttpStandIn.Route>) field.get(null);
		HttpStandIn.Route failing = (request, s) -> request.path.equals("/userController/login.do") || "动火".equals(request.params.get("workType"))
				? new HttpStandIn.Response(500, "error") : null;
		routes.add(0, failing);
		try {
			task.workInfoDataSys();
		} finally {
			routes.remove(failing);
		}
		assertEquals(List.of(List.of("FINISHED", "FINISHED", "0")),
				TestDb.rows(url, "SELECT (SELECT BILL_ID FROM 动火), (SELECT PK_ID FROM 非常规), (SELECT COUNT(*) FROM 动土) FROM DUAL"));

		task.workInfoDataSys();

		String[] point = new HSECoor2MYCoor().convertPoint(13552772.23, 3500446.12).split(",");
		List<List<String>> fire = TestDb.rows(url, "SELECT BILL_ID, LONGITUDE, LATITUDE, DEPT_NAME, 作业单位, 作业地点, 作业内容, 监护人, SHAPE FROM 动火 ORDER BY BILL_ID");
		assertEquals(List.of("6172", point[0], point[1], "一公司", "一公司检修班", "3号罐区TK-101", "罐顶人孔法兰焊接", "张伟", "{\"x\":" + point[0] + ",\"y\":" + point[1] + "}"),
				fire.get(0));
		assertEquals(List.of("6180", "二公司维修队"), List.of(fire.get(1).get(0), fire.get(1).get(4)));
		// 非常规作业 comes from the permit page behind the three-step login
		assertEquals(List.of(List.of("P901", "二公司", "7号管廊", "带压堵漏", "赵敏", "TRUE")),
				TestDb.rows(url, "SELECT PK_ID, 作业单位, 作业地点, 作业内容, 监护人, SYCN_TIME IS NOT NULL FROM 非常规"));
		assertEquals(List.of(List.of("0", "1", "2", "1")), TestDb.rows(url,
				"SELECT (SELECT COUNT(*) FROM 动土), (SELECT COUNT(*) FROM 高处作业), (SELECT COUNT(*) FROM 动火), (SELECT COUNT(*) FROM 非常规) FROM DUAL"));
		standIn.stop();
	}

	@Test
	void pageCellsWithoutHeaderOrValueAreLeftOut(@TempDir File data) throws Exception {
		String url = TestDb.create("permitPages");
		write(data, "ZNET-MAP/zController.do", "[]");
		write(data, "ZNET-MAP/fcgController.do", "[]");
		write(data, "ZNET-MAP/zController.do@workType=动火", "[{\"bill_id\":\"7001\",\"longitude\":\"13552772.23\",\"latitude\":\"3500446.12\"},"
				+ "{\"bill_id\":\"7002\",\"longitude\":\"13552772.23\",\"latitude\":\"3500446.12\"}]");
		// a label as the last cell of its row; a row with one cell more than the header row
		write(data, "bill/showUpdateBillDetailPage.do@bill.billId=7001", "<table><tr><td>作业单位：</td><td>一公司检修班</td><td>监护人：</td></tr></table>");
		write(data, "bill/showUpdateBillDetailPage.do@bill.billId=7002", "<table><tr><th>作业单位</th><th>监护人</th></tr><tr><td>二公司</td><td>赵敏</td><td>查看</td></tr></table>");
		HttpStandIn standIn = TestProxy.start(data);

		new SpetialTaskMain("gis-db:1521:gkpt", "gis", "pw", "./").workInfoDataSys();

		assertEquals(List.of(List.of("7001", "一公司检修班", "-"), List.of("7002", "二公司", "赵敏")),
				TestDb.rows(url, "SELECT BILL_ID, 作业单位, NVL(监护人, '-') FROM 动火 ORDER BY BILL_ID"));
		standIn.stop();
	}

	private static void write(File data, String path, String text) throws Exception {
		File file = new File(data, "203.0.113.10/" + path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
