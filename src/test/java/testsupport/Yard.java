package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;

import host.PushHost;

/** The yard of the container tests: the rule file, the slots, containers, and the pushing host. */
public final class Yard {

	/** The database settings the host is given; the DB setting points them at the test database. */
	public static final String[] DB = { "h:1:s", "u", "p" };

	private Yard() {
	}

	/** The shipped CYrule.Config written to file with the over-time check off (H2 cannot run its SQL). */
	public static String rules(String file) throws Exception {
		String text = new String(Files.readAllBytes(new File(TestDb.root(), "src/main/resources/CYrule.Config").toPath()), StandardCharsets.UTF_8);
		Files.write(Paths.get(file), text.replaceAll("<timeLength>\\d+</timeLength>", "<timeLength>0</timeLength>").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static IWorkspace workspace() throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", DB[0], DB[1], DB[2], 1, 2);
		return WorkspaceFactory.getWorkspace(conn);
	}

	/** Slots of yard J3 (bays 01-11, rows 01-03) and J5 (bay 01, rows 01-02), each with a shape. */
	public static void slots(String url) throws Exception {
		for (int bay = 1; bay <= 11; bay++) {
			for (int row = 1; row <= 3; row++) {
				slot(url, "J3", bay, row);
			}
		}
		slot(url, "J5", 1, 1);
		slot(url, "J5", 1, 2);
	}

	private static void slot(String url, String yard, int bay, int row) throws Exception {
		String b = String.format("%02d", bay), r = String.format("%02d", row);
		String shape = String.format("{\"x\":%d.5,\"y\":%d.5}", bay, row);
		exec(url, "INSERT INTO XIANGWEI (GID, DCWZ, CHANGBIAO, BEIBIAO, PAIBIAO, SHAPE) VALUES (SEQ_XIANGWEI_GID.NEXTVAL, ?, ?, ?, ?, ?)",
				yard + b + r, yard, b, r, shape);
	}

	/** A BLCT2 container in DCGL_JZX. */
	public static void container(String url, String xh, String wgdj, String unbm, String dcwz, int cg, String xx, String cc, String jcsj) throws Exception {
		exec(url, "INSERT INTO DCGL_JZX (GID, XH, WGDJ, UNBM, DCWZ, CG, XX, CC, JCSJ, MTBH) VALUES (SEQ_DCGL_JZX_GID.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, TO_DATE(?, 'yyyy-MM-dd hh24:mi:ss'), 'BLCT2')",
				xh, wgdj, unbm, dcwz, cg, xx, cc, jcsj);
	}

	public static void exec(String url, String sql, Object... values) throws Exception {
		try (Connection connection = DriverManager.getConnection(url); PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}

	/** What the pushing host prints for a handler and its arguments. */
	public static String host(String... args) throws Exception {
		String[] all = new String[DB.length + args.length];
		System.arraycopy(DB, 0, all, 0, DB.length);
		System.arraycopy(args, 0, all, DB.length, args.length);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			PushHost.main(all);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8").trim();
	}

	/** A file of the shipped push data. */
	public static String push(String name) {
		return new File(TestDb.root(), "stubs/data/push/" + name).getPath();
	}
}
