/*
 * STAND-IN: the fire alarm controller's part of J13 (a device, not rebuilt): the frames it would
 * send are read from a file, one hex frame a line, and each is handed to xf.Message and
 * xf.XF2Db.xfInfo2Db on a workspace built as the other jobs build theirs.
 *
 * Start: java -cp <class path> standin.FireAlarmFrames <frames file> <db host:port:sid> <user> <password>
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.nbport.tools.xf.Message;
import com.zenbetia.nbport.tools.xf.XF2Db;

public class FireAlarmFrames {

	public static void main(String[] args) throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", args[1], args[2], args[3], 1, 5);
		IWorkspace workspace = WorkspaceFactory.getWorkspace(conn);
		XF2Db xf2Db = new XF2Db(workspace);
		for (String frame : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (frame.trim().isEmpty()) {
				continue;
			}
			Message msg = new Message(frame.trim());
			System.out.println(msg.getMessages());
			xf2Db.xfInfo2Db(msg);
		}
	}
}
