package testsupport;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;

import com.zenbetia.datasource.WorkspaceFactory;

/** Test databases: H2 in Oracle mode made from the shipped schema, and the project's folders. */
public final class TestDb {

	private TestDb() {
	}

	/** The project's root folder (tests run in target/test-run). */
	public static File root() {
		return new File(System.getProperty("project.basedir", "."));
	}

	/** A fresh in-memory database from schema.sql, made the URL of every workspace. */
	public static String create(String name) throws Exception {
		String url = "jdbc:h2:mem:" + name + ";MODE=Oracle;NON_KEYWORDS=YEAR,MONTH;DB_CLOSE_DELAY=-1";
		try (Connection connection = DriverManager.getConnection(url);
				Reader schema = new FileReader(new File(root(), "src/main/resources/schema.sql"), StandardCharsets.UTF_8)) {
			RunScript.execute(connection, schema);
		}
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, url);
		return url;
	}

	/** Statements run on a test database, to lay out the rows a job starts from. */
	public static void exec(String url, String... statements) throws Exception {
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement()) {
			for (String sql : statements) {
				st.execute(sql);
			}
		}
	}

	/** The rows of a query, each as its column values in text. */
	public static List<List<String>> rows(String url, String sql) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** Waits until the query returns at least n rows, up to 20 s. */
	public static List<List<String>> await(String url, String sql, int n) throws Exception {
		List<List<String>> rows = rows(url, sql);
		for (int i = 0; i < 200 && rows.size() < n; i++) {
			Thread.sleep(100);
			rows = rows(url, sql);
		}
		return rows;
	}
}
