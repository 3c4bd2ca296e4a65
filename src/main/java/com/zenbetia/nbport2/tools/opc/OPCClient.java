/*
 * Bridges an OPC DA server to the database. main builds the OPC connection and the database
 * settings from ten command-line arguments. connect2Server then subscribes every point id that
 * DBManager supplies and loops forever, handing the item map to save2DB and sleeping between
 * passes. Points the server rejects are logged and left out of the map. The OPC connection is
 * released only when an exception leaves the loop.
 */
package com.zenbetia.nbport2.tools.opc;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.jinterop.dcom.common.JIException;
import org.openscada.opc.lib.common.AlreadyConnectedException;
import org.openscada.opc.lib.common.ConnectionInformation;
import org.openscada.opc.lib.common.NotConnectedException;
import org.openscada.opc.lib.da.AddFailedException;
import org.openscada.opc.lib.da.DuplicateGroupException;
import org.openscada.opc.lib.da.Group;
import org.openscada.opc.lib.da.Item;
import org.openscada.opc.lib.da.Server;

/**
 * 启动类
 *
 */
public class OPCClient {
	private ConnectionInformation ci;	
	private DBManager dbMgr;//数据库管理器
	
	/**
	 * 参数依次为: OPC主机, 域, 用户, 密码, 服务clsid或progId(带"."), 数据库(host:port:sid), 用户, 密码, 日志路径, 间隔(秒)
	 */
	public static void main(String[] args) throws Exception {
		ConnectionInformation ci = new ConnectionInformation();
		ci.setHost(args[0]);
		ci.setDomain(args[1]);
		ci.setUser(args[2]);
		ci.setPassword(args[3]);
		// A value containing a dot is used as a ProgID; anything else is used as a CLSID.
		if (args[4].contains(".")) {
			ci.setProgId(args[4]);
		} else {
			ci.setClsid(args[4]);
		}
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", args[5], args[6], args[7], 1, 2);
		new OPCClient(ci, new DBManager(conn, args[8])).connect2Server(Integer.parseInt(args[9]));
	}

	public OPCClient(ConnectionInformation ci, DBManager dbMgr){
		this.ci = ci;		
		this.dbMgr = dbMgr;
	}
	/**
	 * 监听读取数据，并写入数据库
	 * @param interval
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws NotConnectedException
	 * @throws JIException
	 * @throws DuplicateGroupException
	 * @throws EcityException
	 * @throws AddFailedException
	 * @throws InterruptedException
	 * @throws AlreadyConnectedException
	 */
	public void connect2Server(int interval) throws IllegalArgumentException, UnknownHostException, NotConnectedException, JIException, DuplicateGroupException, EcityException, AddFailedException, InterruptedException, AlreadyConnectedException{//创建一个OPC服务器连接对象，可以从其中拿到自己需要的opc组
		final Server server = new Server(ci,Executors.newSingleThreadScheduledExecutor());
		try{
			server.connect();//获取连接
			final Group group = server.addGroup("group1");//先设计一个组
			group.setActive(true);//激活这个组
			
			//itemids为点位编码字符串数组
			String[] itemids = dbMgr.getItemids();
			//生成item列表
			Map<String,Item> items = new HashMap<String,Item>(400);//准备要监控的点位
            for(int i=0; i<itemids.length; i++) {  
            	try{
            		Item item = group.addItem(itemids[i]);//添加Item
            		//将新增成功的item定义为ACTIVE从而实现数据同步，否则是不会得到通信数据的最新反馈。
            		item.setActive(true);//激活item
            		items.put(itemids[i], item);
            	}catch(AddFailedException e){//有的点位找不到，直接忽略即可
            		dbMgr.logger.info(itemids[i]);
            		dbMgr.logger.info(e.getMessage());
            	}
                
            } 
			
            // Runs until an exception escapes. The sleep comes after each pass, so pass time adds
            // to the period; an interval of 30 sleeps 30000 ms.
            while(true){
				dbMgr.save2DB(items);
				Thread.sleep(interval * 1000);
			}
		}finally{
			// Runs on any escaping exception, including one thrown by save2DB.
			server.disconnect();//释放连接 
		}
	}
}
