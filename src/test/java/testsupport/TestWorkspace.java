package testsupport;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

/** The workspace of the latest TestDb.create, opened as the jobs open theirs, and rows put in through it. */
public final class TestWorkspace {

	private TestWorkspace() {
	}

	public static IWorkspace open() throws EcityException {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", "192.0.2.1:1521:gisdb", "gisuser", "pw", 1, 5);
		return WorkspaceFactory.getWorkspace(conn);
	}

	/** Appends a row given as column, value, column, value...; returns its GID. */
	public static long append(IWorkspace workspace, String table, Object... values) throws EcityException {
		ITableClass tableClass = workspace.getTableClass(table);
		Record record = tableClass.createRecord();
		for (int i = 0; i < values.length; i += 2) {
			record.setValue((String) values[i], values[i + 1]);
		}
		return tableClass.append(record);
	}
}
