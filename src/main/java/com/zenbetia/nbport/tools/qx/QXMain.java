/*
 * Connects to a weather data server over a TCP socket and logs in with a $LOGIN line. On a
 * $ACKLOGIN,1 reply it hands the socket and its reader to a DataReceiver thread that stores the
 * pushed readings. The constructor must run first, because it sets up the monthly log file and the
 * database workspace the receiver writes to. startup connects once; a failed login or connection
 * is logged and the socket closed, with no retry.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.util.LoggerHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * QX气象信息同步程序
 * 通过socket方式登录服务器，接收实时推送的风速、能见度数据并保存到数据库
 */
public class QXMain {

	/**
	 * main returns after startup, while the non-daemon receiver thread keeps the process running.
	 */
	public static void main(String[] args) {
		String serverIp = "203.0.113.220";
		int port=8000;
		String username="YOUR_USERNAME";
		String password="YOUR_PASSWORD";
		
		String gisDbUrl = "203.0.113.31:1521:eport";
		String gisDbUser = "eport";
		String gisDbPassword = "YOUR_DB_PASSWORD";
		String loggerPath="E:\\gis\\";
		QXMain qxMain = null;
		try {
			qxMain = new QXMain(serverIp, port, username, password,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			qxMain.startup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String _serverIp = "";
	private int _port = 0;
	private String _username = "";
	private String _password = "";
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";

	private Logger logger = null;
	private IWorkspace workspace = null;

	public QXMain(String serverIp, int port, String username, String password,String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath){
		_serverIp = serverIp;
		_port = port;
		_username = username;
		_password = password;
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		try {
			// 获取日志
			loggerPath=loggerPath+"logs\\qx_"+new SimpleDateFormat("yyyy-MM").format(new Date())+".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        // A connection failure here is only logged, and workspace stays null when it is passed to
        // the receiver.
        initWorkspace();
	}

    private void initWorkspace()
    {
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle",_gisDbUrl,_gisDbUser,_gisDbPassword,1,5);
        try
        {
            workspace = WorkspaceFactory.getWorkspace(conn);
        }
        catch (Exception e)
        {
        	logger.info(e.getMessage());
        }
    }
	
	public void startup() throws InterruptedException{
		Socket client = null;
		try {
			client = new Socket(_serverIp, _port);
			logger.info("连接风速服务器成功.");
			// 登录验证
			PrintStream out = new PrintStream(client.getOutputStream());
			BufferedReader buf = new BufferedReader(new InputStreamReader(client.getInputStream()));

			// Sends, for example, "$LOGIN,user,pass" followed by a line break; the first reply
			// line must equal "$ACKLOGIN,1", ignoring case.
			String cmdLogin = String.format("$LOGIN,%s,%s", _username, _password);
			out.println(cmdLogin);
			String loginAckCmd = buf.readLine();
			if (loginAckCmd == null || !loginAckCmd.toUpperCase().equals("$ACKLOGIN,1")) {
				logger.info("登录失败,关闭连接!");
				// 关闭连接
				client.close();
			} else {
				logger.info("登录成功!");
				// 接受实时、平均值数据，存到数据库
				DataReceiver receiver = new DataReceiver(client, buf, workspace, logger);
				new Thread(receiver).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 出错时关闭已打开的连接
			if (client != null) {
				try {
					client.close();
				} catch (IOException e1) {
				}
			}
			logger.info(e.getMessage());
		}
	}
}
