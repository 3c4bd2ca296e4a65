/*
 * Loads camera data into database tables: it logs in through NbCamera_bk, opens a workspace on an
 * Oracle database and appends what was fetched as records. Each insert method writes one table and
 * maps each map in its input list to one new record, appending it right away, so a failure partway
 * through leaves the earlier records in place. main calls only insertCamParams; the region,
 * camera-attribute and server-config inserts take their input from the matching NbCamera_bk
 * methods.
 */
package com.zenbetia.nbport.camera;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONException;

public class SaveCamData_bk {
    public static void main(String[] args) {
        NbCamera_bk.login();
        // getWorkspace returns null if the factory throws, and that null then reaches
        // insertCamParams.
        IWorkspace workspace = getWorkspace();
        try {
            insertCamParams(workspace, NbCamera_bk.getCamParams());
        }
        catch (EcityException e) {
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void insertCamAttr(IWorkspace workspace, ArrayList<HashMap<String, String>> camAttr) throws EcityException {
        // The table is looked up before the empty check, so a lookup error is raised even when the
        // list is empty.
        ITableClass table = workspace.getTableClass("NBPORT_CAMERA_ATT");
        if (camAttr.isEmpty()) return;
        Iterator<HashMap<String, String>> itor = camAttr.iterator();
        while (itor.hasNext()) {
            Record record = table.createRecord();

            HashMap<String, String> map = itor.next();

            // Ids are stored as strings in the maps and parsed here; a non-numeric or missing id
            // throws and stops the loop.
            record.setValue("CAMERAID", Integer.parseInt(map.get("cameraId")));
            record.setValue("REGIONID", Integer.parseInt(map.get("regionId")));
            record.setValue("NAME", map.get("name"));

            table.append(record);
        }
    }

    public static void insertRegion(IWorkspace workspace, List<HashMap<String, String>> regionList) throws EcityException {
        ITableClass tableClass = workspace.getTableClass("NBPORT_CAMERA_REGION");
        if (regionList.isEmpty()) return;
        Iterator<HashMap<String, String>> itor = regionList.iterator();
        while (itor.hasNext()) {
            HashMap<String, String> map = itor.next();
            Record record = tableClass.createRecord();

            record.setValue("NAME", map.get("name"));
            record.setValue("REGIONID", Integer.parseInt(map.get("regionId")));
            record.setValue("INDEXCODE", map.get("indexCode"));
            // Top-level regions carry parentId "0", so they are stored with PARENTID 0.
            record.setValue("PARENTID", Integer.parseInt(map.get("parentId")));
            tableClass.append(record);
        }
    }

    public static void insertCamParams(IWorkspace workspace, List<HashMap<String, Object>> camParams) throws EcityException {
        ITableClass tableClass = workspace.getTableClass("NBPORT_CAMERA_PARAMS");
        if (camParams.isEmpty()) return;
        Iterator<HashMap<String, Object>> itor = camParams.iterator();
        while (itor.hasNext()) {
            HashMap<String, Object> map = itor.next();
            Record record = tableClass.createRecord();

            // "user" 字段存入 CAM_USER 列，其余字段按大写键名存入
            Set<String> keySet = map.keySet();
            Iterator<String> keyItor = keySet.iterator();
            while (keyItor.hasNext()) {
                String mkey = keyItor.next();
                // Matches "user" in any case and stores it in CAM_USER. Every other key is
                // upper-cased into its column name, so "port" goes to PORT, and its JSON value is
                // passed on unchanged.
                if (mkey.equalsIgnoreCase("user")) {
                    record.setValue("CAM_USER", map.get(mkey));
                } else {
                    record.setValue(mkey.toUpperCase(), map.get(mkey));
                }
            }
            tableClass.append(record);
        }
    }

    public static void insertCamcfg(IWorkspace workspace) throws EcityException {
        ITableClass tableClass = workspace.getTableClass("NBPORT_CAMERA_CFG");
        // Positions are fixed: 0 server IP, 1 port, 2 priority, 3 user name, 4 user id. A response
        // with fewer than five parts throws ArrayIndexOutOfBoundsException before any record is
        // appended.
        String[] camServCfg = NbCamera_bk.getCamServCfg();

        Record record = tableClass.createRecord();

        record.setValue("SERVIP", camServCfg[0]);
        record.setValue("SERVPORT", Integer.parseInt(camServCfg[1]));
        record.setValue("PRIORITY", Integer.parseInt(camServCfg[2]));
        record.setValue("USERNAME", camServCfg[3]);
        record.setValue("USERID", Integer.parseInt(camServCfg[4]));
        tableClass.append(record);
    }

    /**
     * Connection credentials come from system properties, with defaults if they are not set; the
     * caller gets null if the factory throws.
     */
    private static IWorkspace getWorkspace() {
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
        conn.dbInfo = new DB_INFO("oracle", "203.0.113.20:1521:orcl", System.getProperty("SaveCamData_bk.db.user", "db_user"),
                System.getProperty("SaveCamData_bk.db.password", "DB_PASSWORD"), 1, 5);
        IWorkspace workspace = null;
        try {
            workspace = WorkspaceFactory.getWorkspace(conn);
        }
        catch (Exception e) {

        }
        return workspace;
    }
}
