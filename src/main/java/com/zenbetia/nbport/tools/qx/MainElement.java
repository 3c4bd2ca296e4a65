/*
 * Gives subclasses a logger, a GIS database workspace, a Schedule, and a Persistence built from
 * that workspace and logger. The order in the constructor matters: the logger must exist first
 * because getWorkspace logs connection failures through it, and Persistence needs the workspace. A
 * failure in either the logger or the workspace step is rethrown, so the constructor yields no
 * instance.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.nbport.tools.sszz.Persistence;
import com.zenbetia.nbport.tools.sszz.Schedule;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

public abstract class MainElement {
	/**日志**/
    protected Logger _logger;
    /**gis数据库**/
    protected IWorkspace _workspace;
    //排程数据
    protected Schedule _schedule;
    //同步参数配置
    protected Persistence _persistance;
    /**
     * 数据处理构造函数
     * @param gisDbUrl gis数据库地址
     * @param gisDbUser gis数据库用户名
     * @param gisDbPassword gis数据库密码
     * @param loggerPath 日志文件保存路径
     * @param logname 日志文件名称
     * @throws Exception 
     */
    public MainElement(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath, String logname) throws Exception
    {
        //初始化Logger对象
        this._logger = getLog(loggerPath, logname);
        //初始化Workspace
        this._workspace = getWorkspace(gisDbUrl, gisDbUser, gisDbPassword);
        //初始化排程数据
        this._schedule = new Schedule();
        //初始化同步参数
        this._persistance = new Persistence(_workspace, _logger);
    }

    /**
     * 初始化logger
     * @param loggerPath
     * @param logname
     * @return
     * @throws Exception 
     */
    private Logger getLog(String loggerPath, String logname) throws Exception {
        try
        {
            // For loggerPath E:\gis\ and logname qx, this gives E:\gis\logs\qx_<yyyy-MM-dd>.log.
            // Nothing is inserted between the path and "logs", so loggerPath must end with a
            // separator, and the day in the name is fixed when the object is built.
            String path = String.format("%slogs\\%s_%s.log", loggerPath, logname, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return LoggerHelp.getLogger(path);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * 初始化Workspace
     * @return
     * @throws Exception 
     */
    private IWorkspace getWorkspace(String gisDbUrl, String gisDbUser, String gisDbPassword) throws Exception {
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode ="gdb";
        conn.dbInfo = new DB_INFO("oracle", gisDbUrl, gisDbUser, gisDbPassword, 1, 5);
        try
        {
            return WorkspaceFactory.getWorkspace(conn);
        }
        catch (Exception ex)
        {
            // _logger is already set here because the constructor calls getLog first.
            _logger.info(ex.getMessage());
            throw ex;
        }
    }
}
