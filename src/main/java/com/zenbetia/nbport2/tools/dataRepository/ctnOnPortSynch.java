/*
 * Keeps a yard-container table in step with a paged REST feed of containers on site, then runs
 * rule checks on what moved. Each SynchServer run clears the per-run lists, loads the cached
 * container records once, and requests pages until save2db reports no more. save inserts, updates
 * or keeps each container against the cache. Containers missing from the feed are deleted in
 * batches, and their stale violation messages are removed before the check server re-checks added,
 * moved and removed BLCT2 containers. The new snapshot then replaces the cache, so later runs skip
 * the table query.
 */
package com.zenbetia.nbport2.tools.dataRepository;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport2.tools.check.EcityCYCheckServer;
import com.zenbetia.nbport2.tools.check.IEcityCYCheckServer;
import com.zenbetia.nbport2.tools.check.define.CY_CONF;
import com.zenbetia.nbport2.tools.check.define.CY_TYPE;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 *  插入和更新进堆场集装箱
 */
public class ctnOnPortSynch extends ContainerSynch
{
    /**
     * Cache of table records keyed by container number XH, loaded only for MTBH BLCT2 or BLCTMS;
     * after each completed run it holds the previous run's snapshot.
     */
    private Map<String,Record> _containers_zg = null; //总港箱数据
    private IWorkspace workspace = null;
    private final String strtableName = "DCGL_JZX";
    private String _gisDbUrl = "";
    private String _gisDbUser = "";
    private String _gisDbPassword = "";
    private String _rulePath = "";
    private final String serverUrl = "http://203.0.113.9:8180/logistics/services/logisticsRestService/getDangerousContainerOnSportGet?applyData=%s";

    private ITableClass tableClass = null;
    private IEcityCYCheckServer checkServer = null;
    /**
     * Containers seen in the current run, keyed by XH; a fresh map is made on each reset and later
     * becomes the cache.
     */
    private Map<String,Record> containers_new = null;
    /**
     * Moved BLCT2 records from this run, with the added ones in adds; both lists are reused and
     * cleared on each reset.
     */
    private List<Record> changes  = null;
    private List<Record> adds  = null;

    /**
     * Rule types read from the rule config file; the same list object is handed to the check
     * server, so it must be filled before that server is built.
     */
    public List<CY_TYPE> cy_types = new ArrayList<CY_TYPE>();/*集装箱检查类型列表 */

    /**
     * Runs one sync pass with the default settings, with no scheduling.
     */
    public static void main(String[] args) throws EcityException, ParseException, JSONException {
        ctnOnPortSynch synch = new ctnOnPortSynch();
        synch.SynchServer();
    }

    public ctnOnPortSynch()
    {
        super("E://debugs/");
        _gisDbUrl = "203.0.113.169:1521:gkpt";
        _gisDbUser = "<DB_USER>";
        _gisDbPassword = "<PASSWORD>";
        _rulePath = "E:\\cityserver2.1_jettry\\syscfg\\CYrule.Config";
        initWorkspace(); /*初始化gis空间库*/

        try
        {
            // The order matters: the table class needs the workspace, and the check server needs
            // both the workspace and the loaded rule types. If loading fails, the exception is
            // only printed and checkServer stays null.
            tableClass = this.workspace.getTableClass(strtableName);
            initErrorCheckConfig(_rulePath); /*初始化集装箱规则检查条件 */
            checkServer = new EcityCYCheckServer(this.workspace, this.cy_types); /*实例化集装箱规则检查类，传递检查配置信息 */
        } catch (EcityException e) {
            e.printStackTrace();
        }
        changes = new ArrayList<Record>();
        adds = new ArrayList<Record>();
    }

    /**
     * Same set-up as the default constructor, but the connection, log path and rule file come from
     * the caller.
     */
    public ctnOnPortSynch(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath,
                          String rulePath)
    {
        super(loggerPath);
        _gisDbUrl = gisDbUrl;
        _gisDbUser = gisDbUser;
        _gisDbPassword = gisDbPassword;
        _rulePath = rulePath;
        initWorkspace(); //初始化gis空间库
        try
        {
            tableClass = this.workspace.getTableClass(strtableName);
            initErrorCheckConfig(_rulePath); //初始化集装箱规则检查条件
            checkServer = new EcityCYCheckServer(this.workspace,cy_types);
        } catch (EcityException e) {
            e.printStackTrace();
        }
        changes = new ArrayList<Record>();
        adds = new ArrayList<Record>();
    }

    /**
     * Writes to the daily debug logger; any failure in logging is printed and swallowed so it
     * cannot break a check pass.
     */
    private void writeLog(Level level, String info)
    {
		try {
			Logger logger = LoggerHelp.getToDayFileForDebugs();
			logger.log(level, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Opens an Oracle workspace in gdb mode; on failure the message is logged and workspace stays
     * null.
     */
    private void initWorkspace()
    {
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
        conn.dbInfo = new DB_INFO("oracle", _gisDbUrl, _gisDbUser, _gisDbPassword, 1, 2);
        try {
            workspace = WorkspaceFactory.getWorkspace(conn);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }

    /**
     * Expects root > ruleTypes > ruleType elements, each with yardPermited, cyCapacity,
     * typePermited, UNcodeForbid and ruleConfigs > ruleConfig children. Results are appended to
     * cy_types, so a second call adds duplicates. A missing file, missing node or bad number
     * becomes an EcityException.
     */
    public void initErrorCheckConfig(String filePath)throws EcityException
    {
        File confXml = new File(filePath);
        SAXReader saxReader = new SAXReader();
        try {
            if(!confXml.exists())
                throw new EcityException("CYrule.Config不存在!");
            /*禁止解析外部实体 */
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = saxReader.read(confXml);
            Element cfgs = document.getRootElement();

            Element croot = (Element)cfgs.selectSingleNode("ruleTypes");//选择节点
            List types = croot.selectNodes("ruleType");
            for(int i = 0;i<types.size();i++)
            {
                Element node = (Element)types.get(i);
                CY_TYPE cy_type = new CY_TYPE();
                cy_type.yardPermited = node.selectSingleNode("yardPermited").getStringValue();
                // A non-numeric value throws NumberFormatException, which the outer catch turns
                // into an EcityException.
                cy_type.cyCapacity = Double.parseDouble(node.selectSingleNode("cyCapacity").getStringValue());
                String wgdj = node.selectSingleNode("typePermited").getStringValue();
                // Comma lists are split as written, for example "1,2" gives ["1","2"]; an empty
                // value yields one empty string.
                cy_type.typePermited.addAll(Arrays.asList(wgdj.split(",")));
                String uncode = node.selectSingleNode("UNcodeForbid").getStringValue();
                cy_type.UNcodeForbid.addAll(Arrays.asList(uncode.split(",")));

                Element droot = (Element)node.selectSingleNode("ruleConfigs");//选择节点
                List nodes = droot.selectNodes("ruleConfig");
                for(int j = 0;j<nodes.size();j++)
                {
                    // Reuses the outer variable, which is fine because every field of the rule
                    // type has already been read.
                    node = (Element)nodes.get(j);
                    CY_CONF cy_conf = new CY_CONF();
                    cy_conf.wgdj = node.selectSingleNode("wgdj").getStringValue();
                    cy_conf.height = Integer.parseInt(node.selectSingleNode("height").getStringValue());
                    cy_conf.timeLength = Double.parseDouble(node.selectSingleNode("timeLength").getStringValue());
                    cy_conf.total = Double.parseDouble(node.selectSingleNode("total").getStringValue());

                    String temp = node.selectSingleNode("type_n0").getStringValue();
                    cy_conf.type_n0.addAll(Arrays.asList(temp.split(",")));

                    temp = node.selectSingleNode("type_n1").getStringValue();
                    cy_conf.type_n1.addAll(Arrays.asList(temp.split(",")));

                    temp = node.selectSingleNode("type_n2").getStringValue();
                    cy_conf.type_n2.addAll(Arrays.asList(temp.split(",")));

                    temp = node.selectSingleNode("type_n4").getStringValue();
                    cy_conf.type_n4.addAll(Arrays.asList(temp.split(",")));

                    cy_type.cy_confs.add(cy_conf);
                }
                cy_types.add(cy_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new EcityException("加载规则检查配置文件出错,请检查:" + e.getCause() + "_" + e.getMessage());
        }
    }

    /**
     * Runs the first sync at once, then waits delay minutes after each run ends before starting
     * the next.
     */
    public void StartSchedule(long delay)
    {
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        server.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    SynchServer();
                } catch (EcityException e) {
                    e.printStackTrace();
                    logger.info(e.getMessage());
                } catch (ParseException e) {
                    e.printStackTrace();
                    logger.info(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    logger.info(e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    logger.info(e.getMessage());
                }
            }
        }, 0, delay, TimeUnit.MINUTES);
    }

    /**
     * 缓存所有场内总港箱数据
     * @throws EcityException
     */
    private void cacheContainers() throws EcityException
    {
        // Queries the table only while no cache exists; after a completed run the cache is the
        // previous snapshot.
        if (this._containers_zg != null) {
            return;
        }
        this._containers_zg = new HashMap<String,Record>();
        QueryFilter qf = new QueryFilter();
        qf.setWhere(" MTBH in ('BLCT2','BLCTMS')");
        List<Record> records = this.tableClass.search(qf);
        int count = records.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // If two rows share an XH, the later one in the result replaces the earlier.
                this._containers_zg.put(records.get(i).getStringValue("XH"), records.get(i));
            }
        }
    }

    /**
     * Must run before paging: save reads containers_new and the cache, and the lists must not
     * carry records from the last run.
     */
    private void reset() throws EcityException {
        cacheContainers();
        containers_new = new HashMap<>(1024);
        changes.clear();
        adds.clear();
    }

    private void SynchServer() throws EcityException, ParseException, JSONException {
        reset(); /*重置新添加，修改缓存集装箱对象列表,缓存总港集装箱数据 */
        JSONObject param = new JSONObject();
        param.put("pageSize",100); /*一页100条数据 */
        param.put("userName","<API_USER>"); /*用户名 */
        param.put("passWord","<PASSWORD>");/*密码 */
        int pageno = 0;

        // Pages start at 1 with 100 records each; the loop stops when save2db returns false for a
        // page.
        boolean isMore = false;
        do {
            pageno++;
            param.put("page",pageno); /*page代表页序号 */
            // The JSON parameters are placed into the query string through the URL's format slot.
            String url = String.format(serverUrl,param.toString());
            String strJson = get(url); /*获取集装箱数据 */
            isMore = save2db(strJson);
        } while (isMore);

        /*删除总港表中有但本次未获取到的箱子 */
        List<Record> deletes = deleteRecord();
        // Stale violations are removed before the checks, so messages for moved or removed
        // containers are written again only if the checks still find them. Failures here are
        // logged, and the cache is still replaced.
        try {
            deleteErrorMessage(changes, deletes);/*删除与箱子有关的违规信息 */
            errorCheck(adds,changes,deletes); /*集装箱和违规检查 */
        } catch (Exception e) {
            e.printStackTrace();
            logger.info(e.getMessage());
        }
        // If a page request or save throws earlier, this is skipped and the old cache, including
        // appended records, stays for the next run.
        _containers_zg = containers_new; /*重新赋值，下次循环不用查库 */
        logger.info("成功同步在港箱数据");
    }

    /*将json解析的集装箱数据保存数据库:
     *   箱号已存在且更新时间不同，则更新数据库中的记录，BLCT2箱子记入changes列表；
     *   箱号不存在，则添加新记录，BLCT2箱子记入adds列表；
     *   未变化的箱子保留原记录。
     */
    @Override
    protected void save(JSONObject obj) throws EcityException, JSONException
    {
        // Decides insert, update or keep for one feed container. Only BLCT2 records go to changes
        // or adds, so other terminals are stored but not checked.
        String mtbh = obj.getString("terminalCode");
        if(mtbh.equalsIgnoreCase("BLCT3") || mtbh.equalsIgnoreCase("BLCTYD"))
            return;/*不属于总港，无需处理 */
        String xh = obj.getString("ctnNo");
        // The first record for an XH wins; later duplicates in the same run are ignored.
        if (this.containers_new.containsKey(xh)) /*与相同箱号箱子只保存一条 */
            return;
        if(this._containers_zg.containsKey(xh))/*存在箱子信息 */
        {
            // A change is detected only by comparing GXSJ with updateTime as text, ignoring case;
            // equal times keep the cached record without a write.
            if(!this._containers_zg.get(xh).getStringValue("GXSJ").equalsIgnoreCase(obj.getString("updateTime"))) /*更新有箱子箱子位置信息 */
            {
                Record rec = this.tableClass.createRecord();
                setValue(rec, obj);

                this.tableClass.update(this._containers_zg.get(xh).getOID(), rec);/*更新箱子位置信息 */
                // The new record gets the existing OID as gid, so later checks and deletes refer
                // to the same row.
                rec.setValue("gid", this._containers_zg.get(xh).getOID());
                this.containers_new.put(xh, rec); /*缓存新箱子信息，避免重复箱子多次处理 */
                if(rec.getStringValue("MTBH").equalsIgnoreCase("BLCT2")) /*移动箱记录在案,后继处理 */
                    changes.add(rec);
            }
            else
                this.containers_new.put(xh, this._containers_zg.get(xh)); /*保留原箱子信息作为新箱子信息，避免多次处理 */
        }
        else                 /*添加新箱子，创建记录 */
        {
            Record rec = this.tableClass.createRecord();
            setValue(rec, obj);

            long gid = this.tableClass.append(rec);
            rec.setValue("gid", gid);
            this.containers_new.put(xh, rec);
            // Putting the appended record into the cache as well means a run that fails before the
            // cache swap will not append it again.
            this._containers_zg.put(xh, rec); /*已写入的箱子也记入缓存，同步中断时下次不再重复添加 */
            if(rec.getStringValue("MTBH").equalsIgnoreCase("BLCT2")) /*添加箱记录在案,后继处理 */
                adds.add(rec);
        }
    }

    /**
     * 自动分配箱位，CHANGBIAO='J5'
     *
     */
    @Override
    protected String PickSpot() throws EcityException
    {
        // Left-joins slots to containers and keeps J5 slots with no container, ordered by slot, so
        // the lowest free slot is picked.
        String sql = "select xiangwei.dcwz from xiangwei left join dcgl_jzx on xiangwei.dcwz=dcgl_jzx.dcwz " +
                "where CHANGBIAO = 'J5' and XH is NULL order by xiangwei.dcwz";
        DataTable dt = workspace.getDb().executeSql(sql);
        if (dt != null && dt.getRows().size() > 0) {
            return dt.getRows().get(0).getString("dcwz");
        }
        // An empty string means no free J5 slot was found.
        return "";
    }

    /**
     * Deletes every cached container that this run did not see, returning the removed BLCT2
     * records for the violation steps.
     */
    private List<Record> deleteRecord() throws EcityException
    {
        System.out.println(this._containers_zg.size());
        System.out.println(this.containers_new.size());
        List<Record> deletes = new ArrayList<Record>();
        String sql = "delete from " + strtableName + " where XH in(%s)";
        String where ="";
        int i = 0;
        for(Map.Entry<String,Record> entry : _containers_zg.entrySet())
        {
            if(!containers_new.containsKey(entry.getKey())) /*总港表中有，新数据没有，移走箱 */
            {
                i++;
                where += quoteLiteral(entry.getKey()) + ",";
                Record rec = entry.getValue();
                if(rec.getStringValue("MTBH").equalsIgnoreCase("BLCT2"))
                    deletes.add(rec); /*移走箱记录在案,后继处理 */
            }

            // Flushes a batch every 200 removals. Because i stays at 200 while the following
            // entries are present, the empty-where test stops repeat deletes; 450 removals give
            // batches of 200, 200 and 50.
            if(i > 0 && i%200==0 && !where.isEmpty())
            {
                where = where.substring(0,where.length()-1);
                String sql1 = String.format(sql, where);
                workspace.getDb().executeSqlNoQuery(sql1);/*更新数据库 */
                where = "";
            }
        }
        // Deletes the last partial batch; if nothing was removed, no statement runs.
        if(!where.isEmpty()) /*还有未删除的移走箱 */
        {
            where = where.substring(0,where.length()-1);
            String sql1 = String.format(sql,where);
            workspace.getDb().executeSqlNoQuery(sql1);/*更新数据库 */
        }

        return deletes;
    }

    /**
     * Wraps a value in single quotes and doubles inner quotes, so O'B becomes 'O''B'; null becomes
     * 'null'.
     */
    private static String quoteLiteral(String value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Removed containers are checked first, then added and moved ones record-by-record, then the
     * yard-wide overtime and capacity checks. Any failure is logged and not rethrown.
     */
    private void errorCheck(List<Record> adds, List<Record> changes, List<Record> deletes) throws Exception {
        try {
            for (Record rec : deletes) /*先检查被移走箱 */
            {
                checkServer.errorCheckBeiweiDel(rec);
                checkServer.errorCheckDistance(rec);
            }
            for (Record rec : adds) {
                checkServer.errorCheckandRecord(rec);
            }
            for (Record rec : changes) {
                checkServer.errorCheckandRecord(rec);
            }
            checkServer.errorCheckOverTime(); /*超期检查 */
            checkServer.errorCheckOverCapacity();/*超负荷检查 */
        }
        catch (Exception e)
        {
            e.printStackTrace();
            writeLog(Level.INFO, "违规检查出错");
            writeLog(Level.WARNING, e.getMessage());
        }
    }

    /**
     * Builds a quoted XH list and a bay list for moved containers, then for removed ones, and
     * passes each pair to the check server with its reason text.
     */
    private void deleteErrorMessage(List<Record> changes, List<Record> deletes) throws Exception
    {
        /*删除与移动和移走的箱子相关的违规数据 */
        String keys= "";
        String bws = "";
        for(Record rec : changes)
        {
            if(!keys.isEmpty())keys+=",";
            keys += quoteLiteral(rec.getStringValue("XH"));
            String dcwz = rec.getStringValue("DCWZ");
            // A missing or short DCWZ still adds the XH, but no bay is added.
            if(dcwz == null || dcwz.length() < 4) continue; /*无贝位的箱子只按箱号删除 */
            if(!bws.isEmpty())bws +=",";
            // The bay is the third and fourth characters of DCWZ; for example "J50312" gives "03".
            bws += dcwz.substring(2,4);
        }
        checkServer.deleteMessage(keys,bws,"违规箱更新位置");

        keys = "";
        bws = "";
        for(Record rec : deletes)
        {
            if(!keys.isEmpty())keys +=",";
            keys += quoteLiteral(rec.getStringValue("XH"));
            String dcwz = rec.getStringValue("DCWZ");
            if(dcwz == null || dcwz.length() < 4) continue; /*无贝位的箱子只按箱号删除 */
            if(!bws.isEmpty())bws +=",";
            bws += dcwz.substring(2,4);
        }
        checkServer.deleteMessage(keys,bws,"违规箱被移走");
    }
}
