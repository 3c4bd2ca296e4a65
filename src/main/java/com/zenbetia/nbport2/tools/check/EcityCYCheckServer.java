/*
 * Checks dangerous-goods container placements in the yard against per-yard rules held in the
 * CY_TYPE list, where each CY_TYPE carries CY_CONF limits per WGDJ value, by querying what is
 * already stacked in DCGL_JZX. Per-record checks (type, height, same bay, capacity, distance)
 * return a JSONObject with "error" and "msg", and some can also save an ErrorMessage through the
 * ErrorMessageManager. The floating, overtime and overcapacity batch checks first delete their
 * category's rows from DCGL_WGXX, then rescan the whole table and save fresh messages.
 * errorCheckandRecord and workExam chain the per-record checks in a fixed order; workExam with an
 * empty position instead searches XIANGWEI for free slots. The checkedBW cache stops the
 * record-based distance check from repeating a bay and WGDJ pair until deleteMessage clears it.
 */
package com.zenbetia.nbport2.tools.check;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.geometry.Geometry;
import com.zenbetia.nbport2.tools.check.define.CY_CONF;
import com.zenbetia.nbport2.tools.check.define.CY_TYPE;
import com.zenbetia.nbport2.tools.check.define.ErrorMessage;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * 堆场规则检查服务
 */
public class EcityCYCheckServer implements IEcityCYCheckServer {

	private IWorkspace workspace = null;
	/**
	 * Read in list order by every check; getConf keeps the last matching yard while getDumpLength
	 * and remainCapacity take the first, so duplicate yardPermited entries behave differently per
	 * check.
	 */
	private List<CY_TYPE> cy_types = null;
	/**
	 * Every save and delete of violation messages goes through this one manager, built on the same
	 * workspace.
	 */
	private ErrorMessageManager emMgr = null;
	/**
	 * Key is the escaped yard plus the two-character bay, value is the WGDJ values already
	 * distance-checked there; only errorCheckDistance(Record) fills it and deleteMessage empties
	 * it.
	 */
	private Map<String,List<String>> checkedBW = null;
	
	/**
	 * Creating the ErrorMessageManager can throw EcityException, so construction fails if the
	 * workspace cannot back it.
	 */
	public EcityCYCheckServer(IWorkspace workspace,List<CY_TYPE> cy_types) throws EcityException {
		this.workspace = workspace;
		this.cy_types = cy_types;
		this.emMgr = new ErrorMessageManager(workspace);
		this.checkedBW = new HashMap<String,List<String>>();
		
	}
	
	/**
	 * 类型检查
	 */
	@Override
	public JSONObject errorCheckType(Record record,boolean bsave) throws Exception {
		// A CY_TYPE applies when DCWZ has at least four characters and starts with its
		// yardPermited; an applicable type that lacks the WGDJ in typePermited, or lists the UN
		// code in UNcodeForbid, ends the loop with its message. Once one applicable type has
		// passed, error stays false for the rest of the loop, so a later failing type only sets
		// errorDetail.
		JSONObject result = new JSONObject();
		String errorDetail = "";
		String wgdj = record.getStringValue("WGDJ");
		String dcwz = record.getStringValue("DCWZ");
		String unbm = record.getStringValue("unbm");
		
		String yards = "";
		boolean error = true;
		for(int i=0;i<this.cy_types.size();i++) {
			CY_TYPE type = cy_types.get(i);
			// Collects every yard with a trailing comma for the "not in the listed yards" message,
			// e.g. "AB,CD," becomes "AB,CD" after the trim; with an empty cy_types the trim calls
			// substring(0,-1), which throws StringIndexOutOfBoundsException.
			yards += type.yardPermited + ",";
			
			if(dcwz.length() >= 4 && dcwz.indexOf(type.yardPermited) == 0) { //堆场位置至少含箱区和贝位
				
				if(!type.typePermited.contains(wgdj)) {
					errorDetail = "类型错误，堆场【" + type.yardPermited + "】禁止堆存危规类型为【" + wgdj + "】的危险货物！";
					break;
				}
				
				if(type.UNcodeForbid.contains(unbm)) {
					errorDetail = "类型错误，堆场【" + type.yardPermited + "】禁止堆存UN码为【" + unbm + "】的危险货物！";
					break;
				}
				error = false ;
			} 
		}
		
		if(error) {
			// An empty detail means no applicable type was found at all, as opposed to an
			// applicable type rejecting the goods.
			if(errorDetail.isEmpty() ) {
				yards = yards.substring(0,yards.length()-1);
				errorDetail = "类型错误，堆场位置【" + dcwz + "】不属于指定箱区【" + yards + "】！";
				
			}
			// Only persisted when bsave is set; workExam passes false so its trial placements
			// leave no messages, and the message is keyed by the record's XH.
			if(bsave) {
				ErrorMessage msg = new ErrorMessage("类型错误",record.getStringValue("XH"),errorDetail,getNowDate());
				emMgr.saveMessage(msg);
			}
				 
			result.put("error", true);
			result.put("msg", errorDetail);
		} else {
			result.put("error", false);
		}
		
		return result;
	}
	
	
	/**
	 * 超高检查，普通集装箱或罐式集装箱
	 */
	@Override
	public JSONObject errorCheckOverheight(Record record,boolean bsave) throws Exception {
		// Two rule sets: XX equal to "TN" (any case) follows fixed tier rules, anything else uses
		// the CY_CONF height limit for the yard and WGDJ.
		JSONObject result = new JSONObject();
		String wgdj = record.getStringValue("WGDJ");
		String dcwz = record.getStringValue("DCWZ");
		String unbm = record.getStringValue("unbm");
		int height = record.getIntValue("cg");
		String xx = record.getStringValue("XX");
		boolean error = true;
		String errorDetail = "";
		
		if(xx != null && xx.equalsIgnoreCase("TN")) {
			
			// The case the inline comment names is allowed at tier 1 only; any other cg value
			// fails with the actual tier in the message.
			if(wgdj.equals("2.1")&&unbm.equals("1971")) {//液化天然气罐体只能单层堆放
				if(height == 1) {
					error = false;
					
				}
				else {
					errorDetail = "超高，液化天然气罐式集装箱（UN码【" + unbm + "】）规定不能重叠堆放。实际层高为【" + height + "】";
				}
					
			}else{

				// Tier 1 fails when DCWZ ends in "01" or "05", e.g. "AB0305" fails while "AB0302"
				// passes.
				if(height == 1) {
					if( dcwz.endsWith("01") || dcwz.endsWith("05")) {
						errorDetail = "超高，罐式危险货物集装箱不得安排堆放于靠近车道的1.1及5.1箱位";
						
					}else {
						error = false;
					}
					
				}else {
					// Tier 2 passes only if no tier-1 row at the same DCWZ has UN code 1971; a
					// null result table also counts as an error. Tier 3 and above fall to the
					// maximum-tier message.
					if(height == 2) {
						
						String sql = "select * from DCGL_JZX where dcwz = '" + escapeLiteral(dcwz) + "' and cg = 1 and unbm = '1971'"; //第一层不是液化天然气就行
						DataTable dt = workspace.getDb().executeSql(sql);
						if(dt !=null && dt.getRows().size() == 0) {
							error = false;
						}else {
							errorDetail = "超高，集装箱不能堆放在液化天然气罐式集装箱上（UN码【" + unbm + "】）";
						}
					}else {
						errorDetail = "超高，【"+wgdj+"】类罐式集装箱规定最大层高【2】，实际堆放高度为【" + height + "】";
					}
				}
			}
		}else {
			// Matches a yard by the first two characters of DCWZ; within a matching yard the first
			// CY_CONF with the same WGDJ decides and the break ends the search. If no yard or conf
			// matches, error stays true with an empty detail.
			for(int k=0;k<this.cy_types.size();k++) {
				CY_TYPE cy_type = this.cy_types.get(k);
				
				if(cy_type.yardPermited.equals(dcwz.substring(0,2))) {
					List<CY_CONF> cy_confs = cy_type.cy_confs;
					for(int i=0;i<cy_confs.size();i++) {
						CY_CONF cy_conf = cy_confs.get(i);

						if(cy_conf.wgdj.equals(wgdj)) {
							
							// Within the limit the box still fails if any lower tier at the same
							// DCWZ holds a TN row, e.g. height 3 queries cg < 3 and xx = 'TN'.
							if(height <= cy_conf.height) {
								//判断是否堆放在罐式集装箱上
								String sql = " select * from DCGL_JZX where dcwz = '" + escapeLiteral(dcwz) + "' and cg <" + height + " and xx = 'TN'";
								DataTable dt = workspace.getDb().executeSql(sql);
								if(dt !=null && dt.getRows().size() == 0) {
									error = false;
								}else {
									errorDetail = "超高，普通集装箱不能堆放在罐式集装箱上";
								}
								
							}else {
								errorDetail = "超高，【"+wgdj+"】类普通集装箱规定最大层高【"+cy_conf.height+"】，实际堆放高度为【" + height + "】";
							}

							break;
						}
					}
					
				}
			}
			
		}
		// Saved under the 超高 label with the record's XH only when bsave is set.
		if(error) {
			if(bsave) {
				ErrorMessage msg = new ErrorMessage("超高",record.getStringValue("XH"),errorDetail,getNowDate());
				emMgr.saveMessage(msg);
			}
			result.put("error", true);
			result.put("msg", errorDetail);
		} else {
			result.put("error", false);
		}
		
		return result;
	}
	
	/**
	 * 悬空检查
	 */
	@Override
	public void errorCheckFloating() throws EcityException {
		// Old floating messages are deleted first so the table reflects only the rescan below.
		String sql1 = "delete DCGL_WGXX where lx = '悬空'";
		this.workspace.getDb().executeSqlNoQuery(sql1);
		
		// A DCWZ is flagged when its row count is below its highest cg, meaning a lower tier is
		// empty; with tiers 1 and 3 present, count 2 < max 3, and every container at that DCWZ is
		// reported, not just the top one.
		String sql = "select * from dcgl_jzx where dcwz in (select dcwz from dcgl_jzx group by dcwz having count(*)<max(cg)) ";

		DataTable dt = this.workspace.getDb().executeSql(sql);
		
		if(dt !=null && dt.getRows().size() > 0) {
			for(int i=0;i<dt.getRows().size();i++) {
				DataRow row  = dt.getRows().get(i);
				
				String errorDetail = "悬空错误，堆场位置【" + row.getString("dcwz") +"】处，危险货物集装箱【"+row.getString("xh")+"】处于悬空状态！";
				
				// One message per flagged container, keyed by its xh.
				ErrorMessage msg = new ErrorMessage("悬空",row.getString("xh"),errorDetail,getNowDate());
				emMgr.saveMessage(msg);
				
			}
		}
	}
	
	
	/**
	 * 超期检查
	 */
	@Override
	public void errorCheckOverTime() throws Exception {
		// Old overtime messages are cleared so only the current scan's violations remain.
		String sql1 = "delete DCGL_WGXX where lx = '超期'";
		this.workspace.getDb().executeSqlNoQuery(sql1);
		
		// dcsc is the stay in hours, since subtracting dates in Oracle gives days; the MTBH filter
		// limits the scan to 'BLCT2' rows.
		String sql = "select t1.*, (sysdate - jcsj)*24 dcsc from DCGL_JZX t1 where MTBH ='BLCT2'";
		String where = "";
		// Builds one OR clause per CY_CONF with a positive timeLength, e.g. yard "AB", WGDJ "3",
		// limit 72 gives "(dcwz like 'AB%' and wgdj = '3' and (sysdate - jcsj)*24 > 72)". Confs
		// with zero or negative limits add nothing.
		for(int k=0;k<this.cy_types.size();k++) {
			CY_TYPE cy_type = this.cy_types.get(k);
			String yard = cy_type.yardPermited;
			
			List<CY_CONF> cy_confs = cy_type.cy_confs;

			for(int i=0;i<cy_confs.size();i++) {
				CY_CONF conf = cy_confs.get(i);
				if(conf.timeLength >0) {
					
					if(!where.isEmpty()) {
						where += " or ";
					}
					where += "(dcwz like '" + yard + "%' "
							+ "and  wgdj = '" + conf.wgdj + "' "
									+ "and (sysdate - jcsj)*24 > " + conf.timeLength + ")";
				}
			}
		}
		
		// With no time limits configured, no query runs and no messages are written.
		if(!where.isEmpty()) {
			sql +=" and (" + where + ")";
			DataTable dt = this.workspace.getDb().executeSql(sql);
			
			if(dt !=null && dt.getRows().size() > 0) {
				for(int i=0;i<dt.getRows().size();i++) {
					
					DataRow row  = dt.getRows().get(i);
					
					// The stated limit is looked up again from the first two characters of DCWZ
					// and the row's WGDJ, so it shows the first matching conf.
					String errorDetail = "超期，危规类型【" + row.getString("wgdj") +"】规定最大堆存时长为【"+getDumpLength(row.getString("dcwz").substring(0, 2), row.getString("wgdj"))+"小时】，实际堆存时长为【"+row.getString("dcsc")+"小时】";
					
					ErrorMessage em = new ErrorMessage("超期",row.getString("XH"),errorDetail,getNowDate());
					emMgr.saveMessage(em);
					
				}
			}
		}
		
	}
	
	private double getDumpLength(String yard,String wgdj) {
		// Returns timeLength from the first yard (case-insensitive) that has a conf for the WGDJ;
		// a matching yard without that conf lets later types be tried, and 0 comes back when none
		// match.
		double length = 0;
		for(int k=0;k<this.cy_types.size();k++) {
			CY_TYPE cy_type = this.cy_types.get(k);
			String yard1 = cy_type.yardPermited;
			
			if(yard1.equalsIgnoreCase(yard)) {
				List<CY_CONF> cy_confs = cy_type.cy_confs;

				for(int i=0;i<cy_confs.size();i++) {
					CY_CONF conf = cy_confs.get(i);
					if(conf.wgdj.equalsIgnoreCase(wgdj)) {
						return conf.timeLength;
					}
					
				}
			}
		}
		
		return length;
		
	}
	
	/**
	 * 超量检查
	 */
	@Override
	public void errorCheckOverCapacity() throws Exception {
		
		// Capacity messages are rebuilt from scratch; they carry an empty XH because they describe
		// a yard or class total, not one box.
		String sql1 = "delete DCGL_WGXX where lx = '超量'";
		this.workspace.getDb().executeSqlNoQuery(sql1);
		for(int k=0;k<this.cy_types.size();k++) {
			CY_TYPE cy_type = this.cy_types.get(k);
			
			String yard = cy_type.yardPermited;
			// TEU per WGDJ for this yard, computed by queryCapacity.
			Map<String,Float> stat = queryCapacity(yard);
			
			List<CY_CONF> cy_confs = cy_type.cy_confs;

			for(int i=0;i<cy_confs.size();i++) {
				CY_CONF cy_conf = cy_confs.get(i);
				// Checked only for confs with a positive total that have stored goods, e.g. total
				// 10 and stored 12.0 TEU gives a message.
				if(cy_conf.total >0 && stat.containsKey(cy_conf.wgdj) && stat.get(cy_conf.wgdj) > cy_conf.total) {

					String errorDetail = "超量，违规类型【" + cy_conf.wgdj +"】规定最大堆存量为【"+ cy_conf.total +"TEU】，实际堆存【"+stat.get(cy_conf.wgdj)+"TEU】";
		
					ErrorMessage em = new ErrorMessage("超量","",errorDetail,getNowDate());
					emMgr.saveMessage(em);
					
				}
			}
			
			// The yard total is the sum of all WGDJ amounts, e.g. {"3":12.0,"8":6.5} gives 18.5,
			// which fails a cyCapacity of 18.
			float all = (float) sum(stat.values());
			if(all>cy_type.cyCapacity) {
				
				String errorDetail = "超量，堆场【" + cy_type.yardPermited +"】规定最大堆存量为【"+ cy_type.cyCapacity +"TEU】，实际堆存【"+all+"TEU】";
				
				ErrorMessage em = new ErrorMessage("超量","",errorDetail,getNowDate());
				emMgr.saveMessage(em);
			}
		}
	}
	
	/**
	 * 超量检查
	 */
	@Override
	public JSONObject errorCheckOverCapacity(Record record) throws Exception {
		// Trial version used by workExam: nothing is saved and only the yard matching the first
		// two characters of DCWZ is tested, adding this box's TEU to what is stored.
		JSONObject result = new JSONObject();
		
		String wgdj = record.getStringValue("WGDJ");
		String dcwz = record.getStringValue("DCWZ");
		// TEU for the incoming box is CC divided by 20, e.g. CC 40 gives 2.0 and CC 20 gives 1.0.
		double add = record.getIntValue("CC")*1.0/20; //本次堆存teu
		
		boolean error = false;
		String errorDetail = "";
		
		for(int k=0;k<this.cy_types.size();k++) {
			CY_TYPE cy_type = this.cy_types.get(k);
			
			String yard = cy_type.yardPermited;
			if(yard.equals(dcwz.substring(0,2))) {
			
				List<CY_CONF> cy_confs = cy_type.cy_confs;
				Map<String,Float> stat = queryCapacity(yard);
				for(int i=0;i<cy_confs.size();i++) {
					CY_CONF cy_conf = cy_confs.get(i);
					// Only the first conf with the same WGDJ and a positive total is checked; a
					// matching conf with total 0 is passed over and the search goes on.
					if(cy_conf.total > 0 &&  cy_conf.wgdj.equals(wgdj)) {
						
						double temp = stat.get(cy_conf.wgdj) == null?0:stat.get(cy_conf.wgdj);
						
						if(temp + add > cy_conf.total) {	
							error = true;
							// The message shows the stored amount without the incoming box's TEU.
							errorDetail = "超量，违规类型【" + cy_conf.wgdj +"】规定最大堆存量为【"+ cy_conf.total +"TEU】，实际堆存【"+stat.get(cy_conf.wgdj)+"TEU】";
							break;
						}
						
						break;
					}
				}
				
				// The yard-total check runs after the class check and overwrites its message, so a
				// box failing both reports the yard total.
				double all = (float) sum(stat.values()) + add;
				if(all>cy_type.cyCapacity) {
					error = true;
					
					errorDetail = "超量，堆场【" + cy_type.yardPermited +"】规定最大堆存量为【"+ cy_type.cyCapacity +"TEU】，实际堆存【"+all+"TEU】";
					
				}
				
			}
		}
		
		if(error) {
			result.put("error", true);
			result.put("msg", errorDetail);
		}else {
			result.put("error", false);
		}
		
		return result;
	}
	
	/**
	 * 剩余可堆存数量
	 */
	private double remainCapacity(double Cap,String yard,String wgdj) throws EcityException {
		// Clips a requested amount Cap to the room left under the WGDJ total and then under the
		// yard's cyCapacity, e.g. Cap 10, total 20, stored 15 gives 5, and a yard at 97 of 100
		// then gives 3.
		double remainCap = 0;
		for(int i=0;i<this.cy_types.size();i++) {
			CY_TYPE cy_type = this.cy_types.get(i);
			
			if(cy_type.yardPermited.equals(yard)) {
				
				List<CY_CONF> cy_confs = cy_type.cy_confs;
				
				Map<String,Float> stat = this.queryCapacity(cy_type.yardPermited);
				for(int j=0;j<cy_confs.size();j++) {
					CY_CONF cy_conf =cy_confs.get(j);
					// Only the conf for the requested WGDJ sets remainCap; without one it stays 0
					// before the yard clip.
					if(!cy_conf.wgdj.equals(wgdj)) {
						continue;
					}
					
					if(cy_conf.total > 0) {
						double temp = stat.get(cy_conf.wgdj)==null?0:stat.get(cy_conf.wgdj);
						if(temp+Cap > cy_conf.total) {
							remainCap = cy_conf.total - temp;
						}else {
							remainCap = Cap;
						}
						
					}else {
						remainCap = Cap;
					}
					
					break;
				}
				
				double all = sum(stat.values());
				if(all+Cap>cy_type.cyCapacity) {
					// Takes the smaller of the class result and the yard's free room; the result
					// can go negative when stored goods already exceed a limit.
					remainCap = remainCap > cy_type.cyCapacity - all?(cy_type.cyCapacity - all):remainCap;
				}

				return remainCap;
			}
		}
		
		// 0 when no yard matches.
		return remainCap;
	}
	
	private float sum(Collection<Float> collection) {
		// Adds each value through its string form; an empty collection gives 0.
		float total = 0;
		Iterator it = collection.iterator();
		while(it.hasNext()) {
			total += Float.parseFloat(it.next().toString());
		}
		return total;
	}
	
	/**
	 * 统计堆存量
	 */
	private Map<String,Float> queryCapacity(String yard) throws EcityException{
		// Sums TEU per WGDJ for one yard, reading the yard as a DCWZ prefix and limited to MTBH
		// 'BLCT2'.
		Map<String,Float> result = new HashMap<String,Float>();
		
		// CC codes 20, 22 and 25 count 1, codes 40, 42, 43 and 45 count 2, and L5 counts 2.25;
		// other codes give NULL and add nothing to the SQL sum.
		String sql = "select wgdj,sum(case when cc='20' or cc ='22' or cc ='25' then 1 when cc='40' or cc='42' or cc='43' or cc='45' then 2 when cc='L5' then 2.25 end) cap from DCGL_JZX where MTBH='BLCT2' and dcwz like '" + yard + "%' group by wgdj ";
		
		DataTable dt = this.workspace.getDb().executeSql(sql);
		
		if(dt !=null && dt.getRows().size() > 0) {
			for(int i=0;i<dt.getRows().size();i++) {
				DataRow row  = dt.getRows().get(i);
				
				// Column 0 is the WGDJ key and column 1 the summed TEU.
				result.put(row.getString(0), row.getFloat(1));
			}
		}
	
		return result;
	}
	
	/**
	 * 同贝位检查
	 */
	@Override
	public JSONObject errorCheckBeiwei(Record record,boolean bsave) throws Exception {
		JSONObject result = new JSONObject();
		String dcwz = record.getStringValue("DCWZ");
		// DCWZ must have at least four characters, the yard being its first two and the bay the
		// next two.
		String yard = dcwz.substring(0, 2);
		String beiwei = dcwz.substring(2, 4);
		String errorDetail = "";
		
		//先检查同贝位有无不同类型的箱子
		String sql = "select wgdj,min(jcsj) sj from DCGL_JZX where DCWZ like '" + escapeLiteral(yard + beiwei) + "__' group by wgdj order by sj";
		// The "__" pattern matches any position in the same bay; ordering by the earliest jcsj
		// puts first the WGDJ that arrived first in that bay.
		DataTable dt = this.workspace.getDb().executeSql(sql);
		
		if(dt !=null && dt.getRows().size() == 0) {
			result.put("error", false);
		}else if(dt !=null && dt.getRows().size() > 0) {
			String dj = dt.getRows().get(0).getString(0);
			
			// A blank earliest WGDJ, or one equal to the record's, passes.
			if(dj == null || dj.isEmpty() || dj.equals(record.getStringValue("WGDJ"))) {
				result.put("error", false);
			}else {
				errorDetail = "同贝位类型错误，该贝位上已堆存有【" + dj + "】类集装箱，不能再堆存【"+ record.getStringValue("WGDJ") + "】类集装箱！";
				
				if(bsave) {
					ErrorMessage msg = new ErrorMessage("同贝位类型错误",record.getStringValue("XH"),errorDetail,getNowDate());
					emMgr.saveMessage(msg);
				}
	
				result.put("error", true);
				result.put("msg", errorDetail);
			}
		}else {
			result.put("error", false);
		}
		
		//再检查同箱区前后两个贝位是否已堆存箱子
		int bw1 = Integer.parseInt(beiwei)+1;
		int bw2 = Integer.parseInt(beiwei)-1;
		String sql1 = "select count(1) from DCGL_JZX where dcwz like '" + (escapeLiteral(yard) + ( (bw1>=10? bw1 :"0"+bw1) ) + "__' or dcwz like '" + escapeLiteral(yard) + ( (bw2>=10? bw2:"0"+bw2))+"__'");
		DataTable dt1 = this.workspace.getDb().executeSql(sql1);
		
		// Any box in either neighbour fails and replaces the earlier result, even when the class
		// check passed; with bsave both failures can be saved.
		if(dt1.getRows().get(0).getInt(0)>0) {
			
			errorDetail = "同贝位类型错误，贝位【" + beiwei + "】与贝位【"+ bw1 + "," + bw2 +"】存在大小箱混合堆存错误！";
			
			if(bsave) {
				ErrorMessage msg = new ErrorMessage("同贝位类型错误",record.getStringValue("XH"),errorDetail,getNowDate());
				emMgr.saveMessage(msg);
			}

			result.put("error", true);
			result.put("msg", errorDetail);
		}
		
		return result;
	}
	
	/**
	 * 同贝位检查
	 */
	@Override
	public void errorCheckBeiweiDel(Record record) throws Exception {
		// Re-runs the same-bay check after a box leaves the bay.
		String dcwz = record.getStringValue("DCWZ");
		if(dcwz == null || dcwz.length() < 4) return; //无贝位的箱子不检查
		String beiwei = dcwz.substring(2, 4);
		
		// Picks the boxes in the same yard and bay whose XH already has a message in DCGL_WGXX.
		String sql = "select * from dcgl_jzx where xh in (SELECT xh FROM dcgl_WGXX where xh in(select xh from dcgl_jzx where dcwz like '" + escapeLiteral(dcwz.substring(0, 2) + beiwei) + "%'))";
		DataTable dt = this.workspace.getDb().executeSql(sql);
		
		if(dt !=null && dt.getRows().size() > 0) {
			ITableClass tableClass = this.workspace.getTableClass("DCGL_JZX");
			for(int i=0;i<dt.getRows().size();i++) {
				// Keys are passed as a quoted literal list; each call also clears checkedBW
				// through deleteMessage.
				deleteMessage("'" + dt.getRows().get(i).getString("XH") + "'","","违规箱被移除");
				Record rec = tableClass.createRecord();
				// Copies the stored row into a fresh DCGL_JZX record so errorCheckBeiwei can read
				// it and save its result under the same XH.
				rec.setAttribute(dt.getRows().get(i));
				
				errorCheckBeiwei(rec, true);

			}
		}
	}
	
	
	/**
	 * 距离检查
	 */
	private JSONObject errorCheckDistance(String wgdj,String yard,String beiwei) throws Exception {
		// Walks outward from the bay in gap steps 0 to 4, comparing each neighbour bay's WGDJ
		// values with the allowed list for that gap, and stops at the first violation without
		// saving anything.
		JSONObject result = new JSONObject();
		int [] gaps = {0,1,2,3,4};
		
		// Needs a CY_CONF for the yard and WGDJ, since getType reads its lists directly.
		CY_CONF cy_conf = getConf(yard, wgdj);
		// Escaped after the lookup because getConf compares against the raw yardPermited.
		yard = escapeLiteral(yard);
		
		boolean error = false;
		String sql = "select distinct(wgdj) from DCGL_JZX where %s";
		
		int plus = 0;
		int minus = 0;

		for(int i=0;i<gaps.length;i++) {
			int gapi = gaps[i];
			
			List<String> types = getType(gapi,cy_conf);
			
			// plus equals i unless the previous step hit the fallback bay; then this gap is
			// skipped on the plus side, the plus-- below and the ++ at the end restoring the match
			// for the gap after.
			if(plus == i) {
				//判断贝位+2
				int nbw = 0;
				// Odd bays look at bay + 2*gap + 2 and even bays at bay + 2*gap + 3, e.g. bay 03
				// at gap 0 checks 05 and bay 04 checks 07.
				if(Integer.parseInt(beiwei) % 2 ==1) {
					nbw = Integer.parseInt(beiwei) + gapi * 2 + 2;
				}else {
					nbw = Integer.parseInt(beiwei) + gapi * 2 + 3;
				}
				
				String where = "";
				// Pads bays below 10 to two digits so the LIKE pattern lines up with DCWZ.
				if(nbw < 10) {
					where = "dcwz like '" + yard + "0" + nbw + "__'";
				}else {
					where = "dcwz like '" + yard + nbw + "__'";
				}
				
				String sql1 = String.format(sql, where);
				DataTable dt = this.workspace.getDb().executeSql(sql1);
				if(dt !=null && dt.getRows().size() > 0) {

					for(int j=0;j<dt.getRows().size();j++) {
						DataRow row = dt.getRows().get(j);
						
						String dj = row.getString("WGDJ");
						
						// A neighbour WGDJ not in the allowed list for this gap is a violation;
						// the break leaves only the row loop and the check at the end stops the
						// gap loop.
						if(!types.contains(dj)) {
							error = true;
							String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
							
							result.put("error", true);
							result.put("msg", errorDetail);
							
							break;
						}
					}
					
				}else {
					//判断贝位+3
					if(Integer.parseInt(beiwei) % 2 ==1) {
						// The fallback bay is one further out, e.g. 06 for bay 03 at gap 0;
						// finding goods there bumps plus, so bay 03 next checks 09 at gap 2 on
						// this side.
						nbw = Integer.parseInt(beiwei) + gapi * 2 + 3;
					}else {
						nbw = Integer.parseInt(beiwei) + gapi * 2 + 4;
					}
					
					where = "";
					if(nbw < 10) {
						where = "dcwz like '" + yard + "0" + nbw + "__'";
					}else {
						where = "dcwz like '" + yard + nbw + "__'";
					}
					sql1 = String.format(sql,where);
					
					dt = this.workspace.getDb().executeSql(sql1);
					if(dt !=null && dt.getRows().size() > 0) {
						plus ++;
						for(int j=0;j<dt.getRows().size();j++) {
							DataRow row = dt.getRows().get(j);
							
							String dj = row.getString("WGDJ");
							
							if(!types.contains(dj)) {
								error = true;
								String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
								
								result.put("error", true);
								result.put("msg", errorDetail);
								
								break;
							}
						}
						
					}
					
				}
				
			}else {
				plus--;
			}
			
			// The minus side runs only if the plus side found nothing, mirroring the offsets
			// downward.
			if(!error && minus == i) {
				//判断贝位-2
				int nbw = 0;
				if(Integer.parseInt(beiwei) % 2 ==1) {
					nbw = Integer.parseInt(beiwei) - gapi * 2 - 2;
				}else {
					nbw = Integer.parseInt(beiwei) - gapi * 2 - 3;
				}
				
				String where = "";
				if(nbw < 10) {
					where = "dcwz like '" + yard + "0" + nbw + "__'";
				}else {
					where = "dcwz like '" + yard + nbw + "__'";
				}
				String sql1 = String.format(sql,where);
				
				DataTable dt = this.workspace.getDb().executeSql(sql1);
				if(dt !=null && dt.getRows().size() > 0) {

					for(int j=0;j<dt.getRows().size();j++) {
						DataRow row = dt.getRows().get(j);
						
						String dj = row.getString("WGDJ");
						
						if(!types.contains(dj)) {
							error = true;
							String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
							
							result.put("error", true);
							result.put("msg", errorDetail);
							
							break;
						}
					}
					
				}else {
					//判断贝位-3
					if(Integer.parseInt(beiwei) % 2 ==1) {
						nbw = Integer.parseInt(beiwei) - gapi * 2 - 3;
					}else {
						nbw = Integer.parseInt(beiwei) - gapi * 2 - 4;
					}
					
					where = "";
					if(nbw < 10) {
						where = "dcwz like '" + yard + "0" + nbw + "__'";
					}else {
						where = "dcwz like '" + yard + nbw + "__'";
					}
					sql1 = String.format(sql,where);
					
					dt = this.workspace.getDb().executeSql(sql1);
					if(dt !=null && dt.getRows().size() > 0) {
						minus ++;
						for(int j=0;j<dt.getRows().size();j++) {
							DataRow row = dt.getRows().get(j);
							
							String dj = row.getString("WGDJ");
							
							if(!types.contains(dj)) {
								error = true;
								String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
								
								result.put("error", true);
								result.put("msg", errorDetail);
								
								break;
							}
						}
						
					}
					
				}
				
			}else {
				minus--;
			}
			
			// The first violation ends the walk, so msg describes one conflict.
			if(error) {
				break;
			}
			//阶梯移动比较
			plus ++;
			minus ++;
		}
		
		if(!error) {
			result.put("error", false);
		}
		
		return result;
	}
	
	/**
	 * 距离检查
	 */
	@Override
	public void errorCheckDistance(Record record) throws Exception {
		// Saving version of the distance walk: same offsets and skip rule as the private method,
		// but every conflicting WGDJ on both sides produces a message and the walk never stops
		// early.
		int [] gaps = {0,1,2,3,4};
		
		String wgdj = record.getStringValue("WGDJ");
		String dcwz = record.getStringValue("DCWZ");
		if(dcwz == null || dcwz.length() < 4) return; //无贝位的箱子不检查
		String beiwei = dcwz.substring(2, 4);
		String yard = dcwz.substring(0, 2);
		
		CY_CONF cy_conf = getConf(yard, wgdj);
		// Without a conf for this yard and WGDJ there are no distance rules, and getType is never
		// reached.
		if(cy_conf == null) return; //该箱区无此类危险货物的隔离规则
		yard = escapeLiteral(yard);
		
		//同一箱区同一贝位不重复检查
		if(this.checkedBW.containsKey(yard + beiwei)) {
			if(this.checkedBW.get(yard + beiwei).contains(wgdj)) {
				return;
			}else {
				this.checkedBW.get(yard + beiwei).add(wgdj);
			}
		}else {
			List<String> djs = new ArrayList<String>();
			djs.add(wgdj);
			this.checkedBW.put(yard + beiwei, djs);
		}
		
		//贝位已是两位编号，直接拼接
		String where1 = "dcwz like '" + yard + escapeLiteral(beiwei) + "__'";
		String delsql = "select * from dcgl_jzx where " + where1;
		DataTable dt1 = this.workspace.getDb().executeSql(delsql);
		
		// Nothing stacked at this bay means there is nothing to separate; only the row count is
		// used.
		if(dt1.getRows().size() ==0) {
			return;
		}
		
		String sql = "select distinct(wgdj) from DCGL_JZX where %s";
		

		int plus = 0;
		int minus = 0;
		for(int i=0;i<gaps.length;i++) {
			int gapi = gaps[i];
			
			List<String> types = getType(gapi,cy_conf);
			
			if(plus == i) {
				//判断贝位+2
				int nbw = 0;
				if(Integer.parseInt(beiwei) % 2 ==1) {
					nbw = Integer.parseInt(beiwei) + gapi * 2 + 2;
				}else {
					nbw = Integer.parseInt(beiwei) + gapi * 2 + 3;
				}
				
				String where = "";
				if(nbw < 10) {
					where = "dcwz like '" + yard + "0" + nbw + "__'";
				}else {
					where = "dcwz like '" + yard + nbw + "__'";
				}
				
				String sql1 = String.format(sql, where);
				DataTable dt = this.workspace.getDb().executeSql(sql1);
				if(dt !=null && dt.getRows().size() > 0) {

					for(int j=0;j<dt.getRows().size();j++) {
						DataRow row = dt.getRows().get(j);
						
						String dj = row.getString("WGDJ");
						
						if(!types.contains(dj)) {

							String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
							
							// Stores the bay, the neighbour bay and the gap alongside the text,
							// under the 间隔错误 label rather than a container key.
							ErrorMessage em = new ErrorMessage("间隔错误",beiwei,nbw + "",gapi,errorDetail,getNowDate());
							
							emMgr.saveMessage(em);
							
						}
					}
					
				}else {
					//判断贝位+3
					if(Integer.parseInt(beiwei) % 2 ==1) {
						nbw = Integer.parseInt(beiwei) + gapi * 2 + 3;
					}else {
						nbw = Integer.parseInt(beiwei) + gapi * 2 + 4;
					}
					
					where = "";
					if(nbw < 10) {
						where = "dcwz like '" + yard + "0" + nbw + "__'";
					}else {
						where = "dcwz like '" + yard + nbw + "__'";
					}
					sql1 = String.format(sql,where);
					
					dt = this.workspace.getDb().executeSql(sql1);
					if(dt !=null && dt.getRows().size() > 0) {
						plus ++;
						for(int j=0;j<dt.getRows().size();j++) {
							DataRow row = dt.getRows().get(j);
							
							String dj = row.getString("WGDJ");
							
							if(!types.contains(dj)) {
								String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
								
								ErrorMessage em = new ErrorMessage("间隔错误",beiwei,nbw + "",gapi,errorDetail,getNowDate());
								
								emMgr.saveMessage(em);
								
							}
						}
						
					}
					
				}
				
			}else {
				plus--;
			}
			
			// Unlike the private version, the minus side runs even when the plus side found
			// conflicts.
			if (minus == i) {
				//判断贝位-2
				int nbw = 0;
				if(Integer.parseInt(beiwei) % 2 ==1) {
					nbw = Integer.parseInt(beiwei) - gapi * 2 - 2;
				}else {
					nbw = Integer.parseInt(beiwei) - gapi * 2 - 3;
				}
				
				String where = "";
				if(nbw < 10) {
					where = "dcwz like '" + yard + "0" + nbw + "__'";
				}else {
					where = "dcwz like '" + yard + nbw + "__'";
				}
				String sql1 = String.format(sql,where);
				
				DataTable dt = this.workspace.getDb().executeSql(sql1);
				if(dt !=null && dt.getRows().size() > 0) {

					for(int j=0;j<dt.getRows().size();j++) {
						DataRow row = dt.getRows().get(j);
						
						String dj = row.getString("WGDJ");
						
						if(!types.contains(dj)) {
							String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
							
							ErrorMessage em = new ErrorMessage("间隔错误",beiwei,nbw + "",gapi,errorDetail,getNowDate());
							
							emMgr.saveMessage(em);
							
						}
					}
					
				}else {
					//判断贝位-3
					if(Integer.parseInt(beiwei) % 2 ==1) {
						nbw = Integer.parseInt(beiwei) - gapi * 2 - 3;
					}else {
						nbw = Integer.parseInt(beiwei) - gapi * 2 - 4;
					}
					
					where = "";
					if(nbw < 10) {
						where = "dcwz like '" + yard + "0" + nbw + "__'";
					}else {
						where = "dcwz like '" + yard + nbw + "__'";
					}
					sql1 = String.format(sql,where);
					
					dt = this.workspace.getDb().executeSql(sql1);
					if(dt !=null && dt.getRows().size() > 0) {
						minus ++;
						for(int j=0;j<dt.getRows().size();j++) {
							DataRow row = dt.getRows().get(j);
							
							String dj = row.getString("WGDJ");
							
							if(!types.contains(dj)) {
								String errorDetail = "隔离错误，【" + wgdj + "】类危险货物在贝位【" + beiwei + "】处与贝位【" + nbw+"】处的【"+ dj + "】类危险货物违反隔离距离！";
								
								ErrorMessage em = new ErrorMessage("间隔错误",beiwei,nbw + "",gapi,errorDetail,getNowDate());
								
								emMgr.saveMessage(em);
								
							}
						}
						
					}
					
				}
				
			}else {
				minus--;
			}
			
			//阶梯移动比较
			plus ++;
			minus ++;
		}
		
	}
	
	private CY_CONF getConf(String yard,String wgdj) {
		// Within a yard the first conf with the WGDJ wins, but the outer loop goes on, so a later
		// CY_TYPE with the same yard and a matching conf replaces it; null when nothing matches.
		CY_CONF cy_conf = null;
		
		for(int k=0;k<this.cy_types.size();k++) {
			CY_TYPE cy_type = this.cy_types.get(k);
			
			if(cy_type.yardPermited.equals(yard)) {
			
				List<CY_CONF> cy_confs = cy_type.cy_confs;
	
				for(int i=0;i<cy_confs.size();i++) {
					if(cy_confs.get(i).wgdj.equals(wgdj)) {
		
						cy_conf = cy_confs.get(i);
						break;
					}
				}
			}
		}
		return cy_conf;
	}
	
	private List<String> getType(int gap,CY_CONF cy_conf){
		// Cases fall through, so allowed classes accumulate with distance: gap 4 gives
		// n4+n2+n1+n0, gaps 3 and 2 give n2+n1+n0, gap 1 gives n1+n0, gap 0 gives n0, and any
		// other gap an empty list.
		List<String> types = new ArrayList<String>();
		switch(gap) {
			case 4:
				types.addAll(cy_conf.type_n4);
			case 3:
			case 2:
				types.addAll(cy_conf.type_n2);
			case 1:
				types.addAll(cy_conf.type_n1);
			case 0:
				types.addAll(cy_conf.type_n0);
		}
		return types;
	}
	
	private String getNowDate() {
		// Current local time in yyyy-MM-dd HH:mm:ss, the timestamp put on every saved
		// ErrorMessage.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
	
	private static String escapeLiteral(String value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal; null stays
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Saves results for a stored record: a type failure stops here, otherwise the height, same-bay
	 * and distance checks all run and save whatever each finds.
	 */
	@Override
	public void errorCheckandRecord(Record record) throws Exception{
		//错箱类型错误
		JSONObject obj = errorCheckType(record, true);
		if(obj.getBoolean("error")) {
			return;
		}
		
		//超高检查
		 errorCheckOverheight(record, true);
		 
		 //同贝位检查
		errorCheckBeiwei(record,true);
				
		//距离检查
		errorCheckDistance(record);	
		
	}

	@Override
	public JSONObject workExam(String wgdj,String dcwz,int cg,String xx,int cc,String uncode) throws Exception {
		// An empty dcwz asks for free positions; any other value tests that one position.
		JSONObject result = new JSONObject();
		//未指定堆场位置时，查找可堆放的位置
		if(dcwz.isEmpty() == true) {
			
			IFeatureClass featureClass = this.workspace.getFeatureClass("XIANGWEI");
			
			JSONArray array = new JSONArray();
			
			String yardPermited = "";
			double capacity = 0;
			String msg = "";
			//根据危规等级判断允许的堆场
			for(int i=0;i<this.cy_types.size();i++) {
				CY_TYPE cy_type = this.cy_types.get(i);
				if(cy_type.typePermited.contains(wgdj) && !cy_type.UNcodeForbid.contains(uncode)) {
					yardPermited = cy_type.yardPermited;
					capacity = 0; //按堆场分别统计
					
					// Tier limit for the search: non-TN takes the conf height for the WGDJ (0 if
					// none), TN takes 1 for UN code 1971 and 2 otherwise.
					int maxCG = 0;
					if(!xx.equals("TN")) {
						List<CY_CONF> cy_confs = cy_type.cy_confs;
		
						for(int j=0;j<cy_confs.size();j++) {
							CY_CONF cy_conf = cy_confs.get(j);
							
							if(cy_conf.wgdj.equals(wgdj)) {
								maxCG = cy_conf.height;
								break;
							}
						}
					}else {
						if(uncode .equals("1971")) {
							maxCG = 1;
						}else {
							maxCG = 2;
						}
					}
					
					//已堆存同类危险货物的贝位中未堆满的位置
					String sql1 = "select DISTINCT(beibiao) from XIANGWEI t1 left join dcgl_jzx t2 on t1.dcwz=T2.dcwz where  T1.CHANGBIAO='%s' AND T2.WGDJ='%s' ";
					sql1 = String.format(sql1, escapeLiteral(yardPermited), escapeLiteral(wgdj));
					DataTable dt = this.workspace.getDb().executeSql(sql1);
					if(dt !=null && dt.getRows().size() > 0) {
						for(int k=0;k<dt.getRows().size();k++) {
							
							String bw = dt.getRows().get(k).getString(0);
							// Even bays count 2 TEU per free tier, odd bays 1, e.g. maxCG 4, bay
							// "06", top tier 1 gives (4-1)*2 = 6.
							int factor = Integer.parseInt(bw)%2==0?2:1;
							
							//距离检查
							if(!errorCheckDistance(wgdj, yardPermited, bw).getBoolean("error")) {
								// For each position in the bay except those with the highest
								// PAIBIAO, returns its highest CG as cnt and its shape; positions
								// below maxCG are offered.
								String sql = "SELECT\n\tt4.*, T5.shape geo\nFROM\n\t(\n\t\tSELECT\n\t\t\tt1.dcwz wz,\n\t\t\tMAX (T2.CG) cnt\n\t\tFROM\n\t\t\txiangwei T1\n\t\tLEFT JOIN DCGL_JZX T2 ON T1.DCWZ = T2.DCWZ\n\t\tWHERE\n\t\t\tT1.changbiao = '%s'\n\t\tAND T1.beibiao = '%s'\n\t\tAND T1.PAIBIAO != (\n\t\t\tSELECT\n\t\t\t\tMAX (PAIBIAO)\n\t\t\tFROM\n\t\t\t\tXIANGWEI\n\t\t\tWHERE\n\t\t\t\tCHANGBIAO = '%s'\n\t\t\tAND BEIBIAO = '%s'\n\t\t)\n\t\tGROUP BY\n\t\t\tt1.dcwz\n\t) t4\nLEFT JOIN xiangwei t5 ON t4.wz = T5.dcwz";
								sql = String.format(sql, yardPermited, bw, yardPermited, bw);
								DataTable dt1 = this.workspace.getDb().executeSql(sql);
								if(dt1 !=null && dt1.getRows().size() > 0) {
									for(int n=0;n<dt1.getRows().size();n++) {
										
										DataRow row  = dt1.getRows().get(n);
										
										Object o = row.getObject("cnt");
										if(o == null || Integer.parseInt(o.toString()) < maxCG) {
											
											JSONObject obj = new JSONObject();
											
											Geometry geo = featureClass.getGeometryBySqlGeometry(row.getObject("geo"));
											String wz = row.getString("wz");
											
											// A null cnt is an empty position offering the full
											// maxCG times factor.
											if(o == null) {
												capacity += maxCG*factor;
												obj.put("可堆存TEU",maxCG*factor);
											}else {
												int remain = maxCG - Integer.parseInt(o.toString());
												
												capacity += remain*factor;
												
												obj.put("可堆存TEU",remain*factor);
											}
											
											obj.put("堆场位置", wz);
											obj.put("geometry",geo.toJSON());
											
											array.put(obj);
										}
									}
								}
							}
						}
					}

					//空的奇数贝位
					String sql2 = "select T3.beibiao from (select DISTINCT(t1.beibiao),sum(t2.cg) cnt from xiangwei t1 LEFT JOIN dcgl_jzx t2 on T1.dcwz = T2.dcwz where T1.CHANGBIAO = '%s' group by T1.beibiao) t3 where t3.cnt is null and mod(T3.beibiao,2)=1 ";
					sql2 = String.format(sql2, yardPermited);
					DataTable dt3 = this.workspace.getDb().executeSql(sql2);
					if(dt3 !=null && dt3.getRows().size() > 0) {
						for(int k=0;k<dt3.getRows().size();k++) {
							
							String bw = dt3.getRows().get(k).getString(0);
							
							//距离检查
							if(!errorCheckDistance(wgdj, yardPermited, bw).getBoolean("error")) {
								//同贝位检查
								int bw1 = Integer.parseInt(bw)+1;
								int bw2 = Integer.parseInt(bw)-1;
								// An empty odd bay qualifies only if both neighbour bays are empty
								// too, as in the second part of errorCheckBeiwei.
								String  sql4 = "select count(1) from DCGL_JZX where dcwz like '" + (yardPermited + ( (bw1>=10? bw1 :"0"+bw1) ) + "__' or dcwz like '" + yardPermited + ( (bw2>=10? bw2:"0"+bw2))+"__'");
								DataTable dt1 = this.workspace.getDb().executeSql(sql4);
								
								if(dt1.getRows().get(0).getInt(0)<=0) {
									String sql3 = "select * from XIANGWEI where changbiao = '%s' and beibiao = '%s' and paibiao != (select max(paibiao) from XIANGWEI where changbiao = '%s' and beibiao ='%s')";
									sql3 = String.format(sql3, yardPermited, bw,yardPermited,bw);
									DataTable dt4 = this.workspace.getDb().executeSql(sql3);
									if(dt4 !=null && dt4.getRows().size() > 0) {
										
										for(int l=0;l<dt4.getRows().size();l++) {
											DataRow row  = dt4.getRows().get(l);
											
											JSONObject obj = new JSONObject();
											
											Geometry geo = featureClass.getGeometryBySqlGeometry(row.getObject("shape"));
											String wz = row.getString("dcwz");
											// Each position in an empty odd bay, again leaving out
											// the highest PAIBIAO, offers maxCG with no factor.
											capacity += maxCG;
											
											obj.put("可堆存TEU",maxCG);
											obj.put("堆场位置",wz);
											obj.put("geometry",geo.toJSON());
											
											array.put(obj);
										}
										
									}
								}
								
							}
						}
					} 
					
				
			// Caps the summed free space by remainCapacity's per-class and yard totals before
			// writing the yard's sentence.
			capacity =  remainCapacity(capacity, yardPermited, wgdj);
				
			msg +=("堆场【" + yardPermited + "】剩余可堆存【"+wgdj+"】类危险货物【"+capacity+"TEU】；");
				}
			}
			
			result.put("position", array);
			result.put("msg", msg);
			
		}else {
			
			//误箱类型检查
			ITableClass tableClass = this.workspace.getTableClass("DCGL_JZX");
			// An unsaved record carries the proposed values so the record-based checks can run
			// with bsave false.
			Record record = tableClass.createRecord();
			
			record.setValue("WGDJ", wgdj);
			record.setValue("DCWZ", dcwz);
			record.setValue("CG", cg);
			record.setValue("XX", xx);
			record.setValue("CC", cc);
			record.setValue("UNBM",uncode);
			
			// Checks run in the order type, same bay, height, capacity, distance, and the first
			// failing result is returned as it stands.
			result = errorCheckType(record,false);
			
			if(result.getBoolean("error")) {
				return result;
			}
			
			//同贝位类型检查
			result = errorCheckBeiwei(record, false);
			if(result.getBoolean("error")) {
				return result;
			}
						
			//超高检查
			result =  errorCheckOverheight(record,false);
			if(result.getBoolean("error")) {
				return result;
			}
						
			//超量检查
			result =  errorCheckOverCapacity(record);
			if(result.getBoolean("error")) {
				return result;
			}
			
			String wz = record.getStringValue("dcwz");
			
			//距离检查
			result = errorCheckDistance(record.getStringValue("wgdj"), wz.substring(0,2),wz.substring(2, 4));
			if(result.getBoolean("error")) {
				return result;
			}
					
			result.put("error", false);
			result.put("msg", "危险货物【" + wgdj + "】可以在【" + dcwz + "】处堆放！");
			
		}
		return result;
	}

	@Override
	public void deleteMessage(String keys, String bws, String czfs) throws EcityException {
		this.emMgr.deleteMessage(keys, bws, czfs);
		// Clears the whole cache, not only the affected bays, so the next distance checks re-test
		// every bay.
		this.checkedBW.clear(); //违规信息已删除，各贝位须重新检查
	}
}
