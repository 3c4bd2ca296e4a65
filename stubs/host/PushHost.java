/*
 * HOST PART: the outside host that pushes work data, containers and GPS bindings to the nbport2
 * handlers and asks the yard check for a work exam (作业稽核). It is not that host: it builds the
 * named handler on a workspace as the handlers expect, hands it the JSON of the file given (or the
 * workExam arguments) and prints what comes back.
 *
 * Start: java -cp <class path> host.PushHost <host:port:sid> <user> <password> <handler> <json file>
 *   handler: CLTHDSynch, GXAPSynch, PGDSynch, CBZYSynch, KLBSynch, CCCXSynch, TANKdetails,
 *            GPSBind_CY, GPSUNBind_CY, GPSBind_HG
 * and, with the yard rule file CYrule.Config:
 *        ... host.PushHost <host:port:sid> <user> <password> ContainerSynch <rule file> <json file>
 *        ... host.PushHost <host:port:sid> <user> <password> workExam <rule file> <wgdj> <dcwz> <cg> <xx> <cc> <uncode>
 */
package host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.codehaus.jettison.json.JSONObject;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.nbport2.tools.check.EcityCYCheckServer;
import com.zenbetia.nbport2.tools.check.IEcityCYCheckServer;
import com.zenbetia.nbport2.tools.dataRepository.ctnOnPortSynch;
import com.zenbetia.nbport2.tools.dataSynch.CBZYSynch;
import com.zenbetia.nbport2.tools.dataSynch.CCCXSynch;
import com.zenbetia.nbport2.tools.dataSynch.CLTHDSynch;
import com.zenbetia.nbport2.tools.dataSynch.ContainerSynch;
import com.zenbetia.nbport2.tools.dataSynch.GXAPSynch;
import com.zenbetia.nbport2.tools.dataSynch.KLBSynch;
import com.zenbetia.nbport2.tools.dataSynch.PGDSynch;
import com.zenbetia.nbport2.tools.dataSynch.TANKdetails;
import com.zenbetia.nbport2.tools.gps.GPSBind_CY;
import com.zenbetia.nbport2.tools.gps.GPSBind_HG;
import com.zenbetia.nbport2.tools.gps.GPSUNBind_CY;

public class PushHost {

	public static void main(String[] args) throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", args[0], args[1], args[2], 1, 2);
		IWorkspace workspace = WorkspaceFactory.getWorkspace(conn);
		String handler = args[3];
		if (handler.equals("ContainerSynch") || handler.equals("workExam")) {
			// the rule file is read as the yard job reads it
			ctnOnPortSynch rules = new ctnOnPortSynch(args[0], args[1], args[2], "", args[4]);
			IEcityCYCheckServer checkServer = new EcityCYCheckServer(workspace, rules.cy_types);
			if (handler.equals("workExam")) {
				System.out.println(checkServer.workExam(args[5], args[6], Integer.parseInt(args[7]), args[8], Integer.parseInt(args[9]), args[10]));
			} else {
				new ContainerSynch(workspace, checkServer).synchContainer_zg(new JSONObject(read(args[5])));
				System.out.println(handler + ": done");
			}
			return;
		}
		String json = read(args[4]);
		switch (handler) {
		case "CLTHDSynch": new CLTHDSynch(workspace).save2Oracle(json); break;
		case "GXAPSynch": new GXAPSynch(workspace).save2Oracle(json); break;
		case "PGDSynch": new PGDSynch(workspace).save2Oracle(json); break;
		case "CBZYSynch": new CBZYSynch(workspace).save2Oracle(json); break;
		case "KLBSynch": new KLBSynch(workspace).save2Oracle(json); break;
		case "CCCXSynch": new CCCXSynch(workspace).save2Oracle(json); break;
		case "TANKdetails": new TANKdetails(workspace, workspace).saveData(json); break;
		case "GPSBind_CY": new GPSBind_CY(workspace).save2Oracle(json); break;
		case "GPSUNBind_CY": new GPSUNBind_CY(workspace).save2Oracle(json); break;
		case "GPSBind_HG": new GPSBind_HG(workspace).save2Oracle(json); break;
		default: throw new IllegalArgumentException("no handler " + handler);
		}
		System.out.println(handler + ": done");
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}
}
