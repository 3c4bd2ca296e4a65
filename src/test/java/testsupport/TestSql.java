package testsupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/** Statements run on a test database, to lay out the rows a job starts from. */
public final class TestSql {

	private TestSql() {
	}

	public static void exec(String url, String... statements) throws Exception {
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement()) {
			for (String sql : statements) {
				st.execute(sql);
			}
		}
	}
}
