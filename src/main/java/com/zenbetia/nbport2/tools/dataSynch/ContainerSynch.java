/*
 * Keeps the DCGL_JZX table in step with pushed container rows for terminal BLCT2.
 * synchContainer_zg turns the push into records keyed by container number and diffs them against a
 * static cache of the stored BLCT2 rows. It then deletes, updates and appends, each batch in its
 * own edit session, and keeps the cache in step. Next it clears violation messages for moved or
 * removed containers and runs the check server's checks. The cache is loaded from the database
 * once and shared by all instances, so later calls diff against it alone.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport2.tools.check.IEcityCYCheckServer;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class ContainerSynch {

	/**
	 * Container number (XH) to record. It is null until the first sync loads it, then kept current
	 * by the diff, delete and add steps. Being static, it is shared by every instance, and rows
	 * written to DCGL_JZX outside this class do not reach it after loading.
	 */
	private static Map<String, Record> _containers_zg = null;

	private static final String _TABLE_DCGL_JZX = "DCGL_JZX";
	private static final String _TABLE_DCGL_JZX_HIS = "DCGL_JZX_HIS";

	private IWorkspace workspace = null;
	private IEcityCYCheckServer checkServer = null;
	
	//小数点后保留一位
	private static final DecimalFormat format = new DecimalFormat("#.0");
	
	public ContainerSynch(IWorkspace workspace,IEcityCYCheckServer checkServer) throws EcityException {
		this.workspace = workspace;
		this.checkServer = checkServer;
	}

	private void writeLog(Level level, String info) {
		try {
			Logger logger = LoggerHelp.getToDayFileForDebugs();
			logger.log(level, info);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Loads every stored row with MTBH='BLCT2', the same value convertJSONtoMap stamps on pushed
	 * rows, keyed by XH; if two rows share XH the later one read wins. Once the map exists, later
	 * calls return at once without reading the database.
	 */
	private void cacheContainers(ITableClass tableClass) throws EcityException {
		if (_containers_zg != null) {
			return;
		}
		_containers_zg = new HashMap<String, Record>();
		if (tableClass== null) {
			tableClass = workspace.getTableClass(_TABLE_DCGL_JZX);
		}
		QueryFilter filter = new QueryFilter();
		filter.setWhere("MTBH='BLCT2'");
		List<Record> records = tableClass.search(filter);
		int count = records.size();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				_containers_zg.put(records.get(i).getStringValue("XH"), records.get(i));
			}
		}
	}

	//同步三期数据进入本地数据库
	public void synchContainer_zg(JSONObject data) throws Exception {
		// cacheContainers must run before compareDifference, which reads the static cache. Each
		// later step takes one of the four sets the diff returns. Exceptions from the check server
		// propagate to the caller after the database writes are done.
		ITableClass tableClass = workspace.getTableClass(_TABLE_DCGL_JZX);
		//推送数据装载为map集
		Map<String, Record> containers_push = convertJSONtoMap(data,tableClass);
		//装载本地数据，如已装载，进行下一步
		cacheContainers(tableClass);
		//对比两笔数据，返回数据集合：新增集　， 更新集　， 删除集　， 变更集
		Map<String, Map<String, Record>> differences = compareDifference(containers_push);
		//删除数据
		deleteRecord(differences.get("deletes"),tableClass);
		//更新数据
		updateRecord(differences.get("updates"),tableClass);
		//增加数据
		addRecord(differences.get("adds"),tableClass);
		deleteErrorMessage(differences.get("changes"),differences.get("deletes"));
		//三期新集装箱的监控
		errorCheck(differences.get("changes"), differences.get("adds"), differences.get("deletes"));
		//记录日志
		writeLog(Level.INFO, "成功同步在港集装箱数据");
	}
	
	//同步二期数据，当前不做处理
	public void synchContainer_gd(JSONObject data) {
		return ;
	}

	//把json数据转换为map对象，作为以后的数据库更新对象
	private Map<String, Record> convertJSONtoMap(JSONObject data,ITableClass tableClass ) throws JSONException, EcityException {
		// Builds one record per pushed row, keyed by ctn_no, so a later row with the same number
		// replaces an earlier one. Any exception in a row, such as a missing field, a non-numeric
		// clazz or a bad position, logs the row and skips it. A missing rows array throws out of
		// the method.
		Map<String, Record> result = new HashMap<String, Record>();
		JSONArray array = data.getJSONArray("rows");
		int count = array.length();
		JSONObject obj = null;
		for (int i = 0; i < count; i++) {
			try {
				obj = array.getJSONObject(i);
				Record r = tableClass.createRecord();
				String xh = obj.getString("ctn_no");
				r.setValue("XH", xh);
				r.setValue("JKBH", obj.getString("truck_no_in"));
				// clazz is written with one decimal place, e.g. 3 gives 3.0 and 0.5 gives .5, so
				// the diff compares danger classes in one form.
				r.setValue("WGDJ", format.format(Double.parseDouble(obj.getString("clazz"))));
				r.setValue("UNBM", obj.getString("undg_no"));
				r.setValue("ZWCM", obj.getString("vessel_namec"));
				r.setValue("YWCM", obj.getString("vessel_namee"));
				r.setValue("HC", obj.getString("voyage"));
				r.setValue("JCSJ", obj.getString("first_inyard_time"));
				r.setValue("XLB", obj.getString("vessel_ie"));
				r.setValue("KZ", obj.getString("ctn_status"));
				r.setValue("XX", obj.getString("ctn_type"));
				r.setValue("XZ", obj.getString("ctn_operator_code"));
				r.setValue("CC", obj.getString("ctn_size"));
				r.setValue("ZL", obj.getString("cargo_weight"));
				r.setValue("TJ", obj.getString("cargo_cube"));
				r.setValue("JS", obj.getString("cargo_packages"));
				r.setValue("HD", obj.getString("forwarder_code"));
				r.setValue("MTBH", "BLCT2");
				r.setValue("MTMC", "三期码头");
				
				//堆场箱区
				String block = obj.getString("actual_position_block");
				//J5箱区取空闲箱位，其余箱区解析位置信息
				if (block.equals("J5")){
					// J5 rows take the first free J5 slot from the database that no earlier row
					// of this push took, or an empty string when none is free.
					r.setValue("DCWZ", PickSpot(result));
					r.setValue("CG", '1');
				} else {
					String[] location = addressResolve(block, obj.getString("actual_slot_position"));
					r.setValue("CG", location[1]);
					r.setValue("DCWZ", location[0]);
				}
				result.put(xh, r);
			} catch (Exception e) {
				e.printStackTrace();
				writeLog(Level.INFO, obj.toString());
				writeLog(Level.WARNING, "数据转换错误");
			}
		}
		return result;
	}

	//堆场位置解析函数
	private String[] addressResolve (String xq, String address) throws EcityException{
		// Joins block and slot. A result with exactly one dot splits into DCWZ and CG, e.g. A1 +
		// 0102.3 gives A10102 and 3. Otherwise a seven-character result gives its first six
		// characters and its last, e.g. A101023 gives A10102 and 3. Any other form throws, and
		// convertJSONtoMap then skips the row.
		xq = xq + address;
		//以点分隔的地址直接拆分
		String[] location = xq.split("\\.");
		if (location.length == 2){
			return location;
		}
		//七个字符的地址按前六位和最后一位拆分
		else {
			if (xq.length()==7){
				location = new String[]{xq.substring(0, 6),xq.substring(6)};
				return location;
			} else {
				throw new EcityException("堆场位置格式有误：" + xq);
			}
		}
	}
	
	/**
	 * 比较集装箱不同
	 * @param containers_push 新集装箱数据集
	 * @return 待修改集合
	 * @throws EcityException
	 */
	private Map<String, Map<String, Record>> compareDifference(Map<String, Record> containers_push) throws EcityException {
		
		//比较后，生成的各数据集，放在differences中
		Map<String, Map<String, Record>> differences = new HashMap<String, Map<String, Record>>();
	    // updates holds pushed records whose number is cached, and changes holds those among them
	    // whose DCWZ, CG or WGDJ differ. deletes holds cached records missing from the push, and
	    // adds holds pushed records not cached.
	    Map<String, Record> deletes = new HashMap<String, Record>();
	    Map<String, Record> updates = new HashMap<String, Record>();
	    Map<String, Record> adds = new HashMap<String, Record>();
	    //位置或危规等级发生变化的集装箱
	    Map<String, Record> changes = new HashMap<String, Record>();
		
	    //根据集装箱号码对比新老集装箱集合，生成相应的新增集、更新集、删除集
		for (Map.Entry<String, Record> entry : _containers_zg.entrySet()) {
			if (containers_push.containsKey(entry.getKey())) {
				Record r1 = entry.getValue();
				Record r2 = containers_push.get(entry.getKey());
				// The stored row's OID is copied into the pushed record's gid before that record
				// replaces the cached one.
				r2.setValue("gid", r1.getOID());
				// Replacing the value of an existing key does not change the map's structure, so
				// it is allowed while iterating its entry set.
				_containers_zg.put(entry.getKey(), r2);
				updates.put(entry.getKey(), r2);
				if (!(r1.getStringValue("DCWZ").equals(r2.getStringValue("DCWZ"))
						&& r1.getStringValue("CG").equals(r2.getStringValue("CG")) && r1.getStringValue("WGDJ").equals(r2.getStringValue("WGDJ")))) {
					changes.put(entry.getKey(), r2);
				}
			} else {
				// The cached record is kept, so deletes carry the stored OID and the old DCWZ.
				deletes.put(entry.getKey(), entry.getValue());
			}
		}
		// Runs after the first loop has put pushed records in the cache for matched keys, so only
		// numbers still missing are new.
		for (Map.Entry<String, Record> entry : containers_push.entrySet()) {
			if (!_containers_zg.containsKey(entry.getKey())) {
				adds.put(entry.getKey(), entry.getValue());
			}
		}
		
		
		//把新增集、更新集、删除集、待修改集合放到结果集中，并返回
		differences.put("adds", adds);
		differences.put("updates", updates);
		differences.put("deletes", deletes);
		differences.put("changes", changes);
		return differences;
	}
	
	/**
	 * 批量删除集合
	 * @param deletes 删除集合
	 * @param tableClass ECITY表类
	 * @throws EcityException
	 */
	private void deleteRecord(Map<String, Record> deletes,ITableClass tableClass) throws EcityException {
		
		// One edit session for the whole set. An EcityException rolls it back and is not rethrown,
		// so the sync goes on to updates.
		try {
			workspace.startEdit();
			for (Map.Entry<String, Record> entry : deletes.entrySet()) {
				tableClass.delete(entry.getValue().getOID());
				_containers_zg.remove(entry.getKey());
			}
			workspace.endEdit();
		} catch (EcityException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
		}
	}
	
	/**
	 * 批量更新集合
	 * @param updates 更新集合
	 * @param tableClass ECITY表类
	 * @throws EcityException 
	 */
	private void updateRecord(Map<String, Record> updates,ITableClass tableClass) throws EcityException {
		 
		//两份集装箱数据，相同箱号的集合体，把旧数据更新为新数据
		try {
			// Same session and rollback handling as deleteRecord.
			workspace.startEdit();
			for (Map.Entry<String, Record> entry : updates.entrySet()) {
				tableClass.update(entry.getValue().getOID(),entry.getValue());
			}
			workspace.endEdit();
			
		} catch (EcityException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
		}
	}
	
	/**
	 * 批量添加集合
	 * @param adds 添加集合
	 * @param tableClass ECITY表类
	 * @throws EcityException 
	 */
	private void addRecord(Map<String, Record> adds,ITableClass tableClass) throws EcityException {
		
		// A failing append is caught per record, so the rest are still appended and the session
		// still ends. The failed container stays out of the cache, so the next push lists it under
		// adds again.
		try {
			workspace.startEdit();
			for (Map.Entry<String, Record> entry : adds.entrySet()) {
				try {
					long gid = tableClass.append(entry.getValue());
					// The OID returned by append is stored before caching, since later pushes pass
					// the cached record's OID to update and delete.
					entry.getValue().setValue("gid", gid);
					_containers_zg.put(entry.getKey(), entry.getValue());
				} catch (EcityException ex) {
					ex.printStackTrace();
				}
			}
			workspace.endEdit();
		} catch (EcityException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
		}
	}
	
	/**
	 * 集装箱监管完善
	 * @param changes 变更集合
	 * @param adds 新增集合
	 * @param deletes 删除集合
	 * @throws Exception
	 */
	private void errorCheck(Map<String, Record> changes, Map<String, Record> adds, Map<String, Record> deletes) throws Exception {
		// Deleted containers go to errorCheckBeiweiDel and errorCheckDistance, and changed and
		// added ones to errorCheckandRecord. The overtime and over-capacity checks then run once
		// per sync, even when all three sets are empty. Any exception stops the remaining checks.
		for (Map.Entry<String, Record> entry : deletes.entrySet()) {
			checkServer.errorCheckBeiweiDel(entry.getValue());
			checkServer.errorCheckDistance(entry.getValue());
		}
		for (Map.Entry<String, Record> entry : changes.entrySet()) {
			checkServer.errorCheckandRecord(entry.getValue());
		}
		for (Map.Entry<String, Record> entry : adds.entrySet()) {
			checkServer.errorCheckandRecord(entry.getValue());
		}
		checkServer.errorCheckOverTime();
		checkServer.errorCheckOverCapacity();
	}
	
	/**
	 * The changed set holds pushed records, so its DCWZ values are the new positions. The deleted
	 * set holds cached records, so its values are the old ones.
	 */
	private void deleteErrorMessage(Map<String, Record> changes, Map<String, Record> deletes) throws Exception {
		String keys = "";
		String bws = "";
		for (Map.Entry<String, Record> entry : changes.entrySet()) {
			if (!keys.isEmpty()) {
				keys += ",";
			}
			keys += "'" + CommonSynch.escapeSql(entry.getValue().getStringValue("XH")) + "'";
			// The third and fourth characters of DCWZ go to bws, e.g. "A10102" gives "01"; a shorter
			// DCWZ (a J5 row with no free slot) adds no bay. keys becomes a quoted list such as
			// 'X1','X2'. Empty sets still call deleteMessage with empty strings.
			String dcwz = entry.getValue().getStringValue("DCWZ");
			if (dcwz == null || dcwz.length() < 4) {
				continue;
			}
			if (!bws.isEmpty()) {
				bws += ",";
			}
			bws += dcwz.substring(2, 4);
		}
		
		checkServer.deleteMessage(keys, bws, "违规箱更新位置");
		
		keys = "";
		bws = "";
		for (Map.Entry<String, Record> entry : deletes.entrySet()) {
			if (!keys.isEmpty()) {
				keys += ",";
			}
			keys += "'" + CommonSynch.escapeSql(entry.getValue().getStringValue("XH")) + "'";
			String dcwz = entry.getValue().getStringValue("DCWZ");
			if (dcwz == null || dcwz.length() < 4) {
				continue;
			}
			if (!bws.isEmpty()) {
				bws += ",";
			}
			bws += dcwz.substring(2, 4);
		}
		
		checkServer.deleteMessage(keys, bws, "违规箱被移走");
	}
	
	//取J5箱区中第一个空闲的箱位，跳过本次推送中已分配的箱位
	private String PickSpot(Map<String, Record> picked) throws EcityException{

		// The left join keeps slots with no container row; XH is NULL selects the free ones,
		// ordered so the lowest DCWZ not yet given to a row of this push is taken.
		String sql = "select xiangwei.dcwz from xiangwei left join dcgl_jzx on xiangwei.dcwz=dcgl_jzx.dcwz " + 
				"where CHANGBIAO = 'J5' and XH is NULL order by xiangwei.dcwz";
		
		// The query runs again for each J5 row and sees only stored rows. Slots given to earlier
		// rows of this push are not yet stored, so the loop below excludes them.
		DataTable dt = workspace.getDb().executeSql(sql);
		
		// A null result is treated like an empty one.
		for (int i = 0; dt != null && i < dt.getRows().size(); i++) {
			String dcwz = dt.getRows().get(i).getString("dcwz");
			boolean taken = false;
			// Every record already in the push map is checked, J5 or not, so a slot a non-J5 row
			// resolved to is also skipped.
			for (Record r : picked.values()) {
				taken = taken || dcwz.equals(r.getStringValue("DCWZ"));
			}
			if (!taken) {
				return dcwz;
			}
		}
	
		return "";
	}
}
