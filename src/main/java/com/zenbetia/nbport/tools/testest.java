/*
 * Runs a small check from main: it reads a missing key from an empty Jettison JSONObject, which
 * throws and is printed, then prints the time three hours ago. clobInsert and temp2His take an
 * IWorkspace, such as the one getWorkspace opens on an Oracle database. clobInsert reads and
 * prints one stored track from nbport_car_his. temp2His folds point rows from nbport_car_temphis
 * into nbport_car_his, one row per SIM-and-group run of two or more points, and deletes the
 * temporary rows of every run. sqlLiteral escapes text placed inside SQL quotes, and get fetches a
 * URL's body as one string.
 */
package com.zenbetia.nbport.tools;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class testest {
	
	public static void main(String[] args){
		JSONObject obj = new JSONObject();
		try {
			// An empty object has no key aa, so getString throws JSONException before println
			// runs, and the catch prints the stack trace.
			System.out.println(obj.getString("aa"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Calendar c = Calendar.getInstance();
		// Subtracting hours rolls back across midnight and month ends, so at 01:30 this yields
		// 22:30 of the previous day.
		c.add(Calendar.HOUR_OF_DAY, -3);
		
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		System.out.println(time);
	}
	
	private static IWorkspace getWorkspace()
	{
	  ConnectionProperty conn=new ConnectionProperty();
	  
	  conn.connectionmode="gdb";
	  conn.dbInfo= new DB_INFO("oracle", "203.0.113.77:1521:ecity", "ecity", "YOUR_DB_PASSWORD", 1, 5);
      
      IWorkspace workspace = null;
	  try {
		  // If the factory throws, the empty catch leaves workspace null and null is returned, so
		  // callers must check before use.
		  workspace = WorkspaceFactory.getWorkspace(conn);
	  } catch (Exception e) {
			
		}
	  return workspace;
	}
	
	private static void clobInsert(IWorkspace workspace)
	{
		try {
			String lastSIM = "13900000000";
			String startTime = "2015-09-11 11:32:34";
			String endTime = "2015-09-11 13:15:34";
			String his_points = "120.629341,30.104643,120.635135,30.102773,120.64041,30.101435,120.646695,30.100103,120.652931,30.098983,120.659201,30.09789,120.665395,30.096581,120.671278,30.094811,120.677166,30.092516,120.68283,30.089671,120.688148,30.086655,120.693676,30.083601,120.699856,30.080438,120.70627,30.077758,120.713318,30.075421,120.72019,30.073806,120.726928,30.072801,120.733965,30.072383,120.740806,30.072196,120.747465,30.071985,120.75403,30.071828,120.760681,30.071365,120.767266,30.070386,120.773773,30.06972,120.780033,30.06947,120.786183,30.06957,120.792643,30.069963,120.798771,30.070175,120.805703,30.06993,120.812568,30.06917,120.819218,30.067936,120.825671,30.066218,120.83195,30.064263,120.83793,30.062395,120.843703,30.060573,120.850103,30.058585,120.856145,30.056931,120.862211,30.05577,120.86786,30.055038,120.873656,30.05466,120.878695,30.054636,120.884528,30.054401,120.890386,30.05383,120.896873,30.052728,120.903103,30.051495,120.909348,30.050265,120.91574,30.048976,120.922136,30.04772,120.928418,30.046941,120.934678,30.047545,120.940701,30.049545,120.946075,30.051855,120.951998,30.054393,120.957508,30.056768,120.962696,30.058953,120.968436,30.06142,120.974148,30.063768,120.980355,30.06491,120.98673,30.064333,120.992453,30.062303,120.998195,30.059941,121.004953,30.057471,121.01095,30.055906,121.017201,30.054571,121.023391,30.05325,121.029528,30.05177,121.035356,30.049775,121.040946,30.047408,121.045671,30.045441,121.050756,30.043513,121.055785,30.041808,121.059988,30.040378,121.063775,30.039095,121.068036,30.037631,121.072908,30.03584,121.07847,30.033076,121.083253,30.029773,121.08772,30.026061,121.092726,30.021875,121.097355,30.018021,121.102391,30.014458,121.107956,30.01138,121.113906,30.008886,121.118421,30.007465,121.122908,30.006388,121.127588,30.005661,121.13289,30.005193,121.139095,30.004693,121.145223,30.004275,121.151813,30.003826,121.158415,30.00362,121.164878,30.003783,121.170846,30.00411,121.177003,30.004448,121.18318,30.004528,121.190198,30.003943,121.19724,30.002623,121.203643,30.000745,121.209871,29.998628,121.21599,29.996913,121.222678,29.995755,121.22938,29.995086,121.235801,29.993945,121.242058,29.992138,121.24872,29.989603,121.25461,29.987423,121.261033,29.98574,121.266978,29.98468,121.273785,29.984081,121.280568,29.983498,121.287656,29.98289,121.294376,29.982321,121.299885,29.981681,121.304875,29.979465,121.307733,29.976976,121.311166,29.973916,121.31511,29.971621,121.319438,29.969555,121.324306,29.96725,121.329531,29.964681,121.33386,29.962658,121.338306,29.960973,121.343578,29.959436,121.348165,29.958253,121.352831,29.956718,121.35771,29.953861,121.362948,29.950188,121.368563,29.946956,121.3743,29.944423,121.380151,29.941863,121.384993,29.938851,121.389653,29.934488,121.393365,29.930395,121.397511,29.926416,121.402683,29.923618,121.408371,29.922053,121.414598,29.920593,121.420331,29.91871,121.425195,29.915765,121.430081,29.911961,121.43461,29.90843,121.438553,29.904685,121.441986,29.89979,121.444761,29.89507,121.447241,29.890851,121.450018,29.886153,121.453148,29.881558,121.456768,29.877176,121.461165,29.8729,121.464968,29.869323,121.469086,29.865475,121.473056,29.861473,121.476495,29.857173,121.479711,29.852481,121.48312,29.847843,121.487358,29.844115,121.492408,29.841365,121.497888,29.839721,121.503993,29.839116,121.50998,29.838925,121.516081,29.8387,121.522216,29.838478,121.527646,29.838323,121.532983,29.838501,121.53848,29.839163,121.543451,29.840193,121.548233,29.841373,121.553225,29.842598,121.558141,29.84379,121.563331,29.844773,121.568888,29.844473,121.573811,29.843161,121.577581,29.842021,121.581601,29.840861,121.585336,29.839776,121.589345,29.83869,121.594008,29.83773,121.599361,29.83688,121.604898,29.836013,121.610691,29.835548,121.616606,29.836538,121.622306,29.837873,121.627831,29.838066,121.633448,29.83731,121.639243,29.837011,121.645003,29.837751,121.650925,29.83846,121.65605,29.838063,121.661215,29.837075,121.666235,29.836143,121.671296,29.835056,121.675855,29.833566,121.680785,29.831465,121.686248,29.82993,121.692331,29.829936,121.698841,29.83056,121.705001,29.830766,121.711025,29.829945,121.720888,29.828833,121.726183,29.8298,121.731355,29.831298,121.736336,29.832803,121.74087,29.835216,121.744455,29.838491,121.747843,29.841925,121.751801,29.844838";
			String his_speed = "75,58,70,75,71,72,72,76,75,73,73,80,83,83,84,81,81,80,79,74,76,78,74,71,74,68,72,78,81,77,81,77,75,73,72,77,74,65,69,67,58,71,70,76,74,74,77,73,74,73,73,71,73,69,72,72,73,74,74,70,81,76,73,75,73,73,70,68,61,63,59,51,52,52,71,74,70,73,78,76,75,78,76,51,55,63,66,71,75,78,73,74,65,73,75,77,83,78,75,74,81,76,77,78,77,76,80,78,79,80,81,72,64,51,49,61,57,61,68,59,57,61,62,52,65,70,81,76,74,76,70,75,69,71,69,72,73,71,71,71,70,71,81,61,67,72,71,76,68,70,70,69,70,70,72,69,69,70,71,69,74,63,61,58,64,57,61,60,59,63,65,52,51,43,46,55,55,64,66,69,70,65,66,70,68,68,64,61,61,58,61,56,67,69,73,77,67,67,57,61,69,63,65,60,57,59";
			
			ITableClass tableClass = workspace.getTableClass("nbport_car_his");
			// Fetches the record whose key is 40 and prints its POINTS text; any exception from
			// the lookup or the read is printed, not thrown.
			Record record = tableClass.getRecord(40L);
			System.out.println(record.getStringValue("POINTS"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	private static void temp2His(IWorkspace workspace)
	{
		// Only groups below the car's current GROUPID in nbport_car_att are taken, so rows at or
		// above it stay untouched. Rows come sorted by SIM, then time, and a run is a stretch of
		// consecutive rows that share SIM and GROUPID.
		String strSql = "select t2.SIM,t2.X,t2.Y,t2.TIME,t2.SPEED,t2.DIRECTION,t2.GROUPID from nbport_car_att t1, nbport_car_temphis t2 where t1.sim = t2.sim and t2.groupid < t1.groupid order by t2.sim,t2.time";
		int lastGroupId = 0;
		String lastSIM = "";
		String his_points = "";
		String his_speed = "";
		String his_direction = "";
		String his_times = "";
		String startTime = "";
		String endTime = "";
		int count = 0;
		try {
			DataTable dt = workspace.getDb().executeSql(strSql);
			for(int i=0; i< dt.getRows().size(); ++i){
				DataRow dr = dt.getRows().get(i);
				String sim = dr.getString("SIM");
				int groupId = dr.getInt("GROUPID");
				// Each point adds two values, X then Y, to POINTS, while speed, direction and time
				// add one each, so POINTS holds twice as many entries as DATALEN.
				String points = dr.getString("X") + "," + dr.getString("Y") ;
				String speed = dr.getString("SPEED");
				String direction = dr.getString("DIRECTION");
				// A null TIME becomes an empty string, which leaves an empty slot in TIMES and can
				// leave STARTTIME or ENDTIME empty.
				String times = dr.getString("TIME") == null ? "" : dr.getString("TIME");
				// A run ends when SIM or GROUPID differs from the previous row; the first row
				// never triggers this, because lastSIM is empty and lastGroupId is 0. Example:
				// rows A/3 at t1, A/3 at t2 and A/4 at t3 start a run at t1, append t2 with count
				// 2, then at t3 insert A/3 spanning t1 to t2 and open a new run.
				if((!lastSIM.isEmpty() && !lastSIM.equalsIgnoreCase(sim)) || (lastGroupId > 0 && lastGroupId != groupId) ){
					
					// Single-point runs are not stored, yet their temporary rows are still deleted
					// below. A count above 1 means this run appended at least once, so endTime
					// belongs to this run and not an earlier one.
					if(count > 1){
						String strSql1 = "insert into nbport_car_his(gid,SIM,DATALEN,STARTTIME,ENDTIME,POINTS,SPEEDS,DIRECTIONS,TIMES) values" +
						"(seq_nbport_car_his_gid.nextval,'"+sqlLiteral(lastSIM)+"',"+ count +",'"+sqlLiteral(startTime)+"','"+sqlLiteral(endTime)+"',?,?,?,?)";
						String[] types1 = { "clob", "clob", "clob","clob" };
						Object[] values1 = { his_points,his_speed,his_direction,his_times };
						
						System.out.println(his_points);
						System.out.println(his_speed);
						System.out.println(his_direction);
						System.out.println(his_times);
						
						workspace.getDb().executePreparedSqlNoQuery(strSql1, types1, values1);
					}
					
					// Deletes only the finished run's rows, keyed by the previous SIM and group;
					// strSql can be reused because the select's result is already held in dt.
					strSql = "delete from nbport_car_temphis where sim = '"+sqlLiteral(lastSIM)+"' and groupid = " + lastGroupId;
					workspace.getDb().executeSqlNoQuery(strSql);
					
					his_points = points;
					his_speed = speed;
					his_direction = direction;
					his_times = times;
					startTime = times;
					// The current row opens the next run as its first point; endTime keeps its old
					// value until this run appends a second point.
					count = 1;
				}
				else if(lastGroupId == 0){
					// Reached for the first row, and also for any row whose GROUPID is 0 with an
					// unchanged SIM, since a group of 0 never passes the run-end test; each such
					// row restarts the run.
					his_points = points;
					his_speed = speed;
					his_direction = direction;
					his_times = times;
					startTime = times;
					count = 1;
				}
				else {
					his_points = his_points + "," + points;
					his_speed = his_speed + "," + speed;
					his_direction = his_direction + "," + direction;
					his_times = his_times + "," + times;
					endTime = times;
					
					count++;
				}
				
				lastSIM = sim;
				lastGroupId = groupId;
			}
			
			// Flushes the last run, which no following row closed. Every processed row adds a
			// comma to his_points, so it is empty only when the query returned no rows.
			if(his_points.length() > 0){
				if(count > 1){
					String strSql1 = "insert into nbport_car_his(gid,SIM,DATALEN,STARTTIME,ENDTIME,POINTS,SPEEDS,DIRECTIONS,TIMES) values" +
					"(seq_nbport_car_his_gid.nextval,'"+sqlLiteral(lastSIM)+"',"+ count +",'"+sqlLiteral(startTime)+"','"+sqlLiteral(endTime)+"',?,?,?,?)";
					String[] types1 = { "clob", "clob", "clob","clob" };
					Object[] values1 = { his_points,his_speed,his_direction,his_times };
					
					workspace.getDb().executePreparedSqlNoQuery(strSql1, types1, values1);
				}
				
				strSql = "delete from nbport_car_temphis where sim = '"+sqlLiteral(lastSIM)+"' and groupid = " + lastGroupId;
				workspace.getDb().executeSqlNoQuery(strSql);
			}
			
		} catch (Exception e) {
			// Each insert and delete runs as its own statement; an exception stops the loop and is
			// printed, and this method does not undo statements already run.
			e.printStackTrace();
		}
	}

	private static String sqlLiteral(String value) {
		// String.valueOf turns null into the text null, and each single quote is doubled, so it's
		// becomes it''s and stays one SQL string literal.
		return String.valueOf(value).replace("'", "''");
	}

	public static String get(String svrUrl) throws EcityException{
        String result = "";

        try {
            URL url = new URL(svrUrl);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("GET");

            // Decodes with the platform default charset; getInputStream throws for HTTP error
            // statuses, and the catch below wraps that exception.
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String s;
            while ((s = reader.readLine()) != null) {
                // readLine drops line breaks, so a body of a, newline, b comes back as ab.
                result += s;
            }
            reader.close();
            return result;

        } catch (Exception e) {
        	// Every failure, from a malformed URL to a read error, reaches the caller as an
        	// EcityException wrapping the cause.
        	throw new EcityException(e);
        }
    }
}
