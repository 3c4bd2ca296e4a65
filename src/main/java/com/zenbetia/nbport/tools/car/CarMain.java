/*
 * Runs a receiving client for vehicle position frames. The constructor opens a monthly log file
 * and a GIS database workspace, and StartService then dials the remote TCP endpoint through a MINA
 * NIO connector. On that connector, incoming bytes pass through a reconnection filter and an ILD20
 * decoding filter to a handler that stores each decoded fix in the workspace. StartService blocks
 * until the first successful session closes. Each later disconnect is handled by the filter, which
 * redials from its own thread every ten seconds.
 */
package com.zenbetia.nbport.tools.car;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class CarMain {
	
	
	/**
	 * Builds the client from fixed endpoint, database and log settings and then blocks inside
	 * StartService; any failure during construction or startup is only printed.
	 */
	public static void main(String[] args){
		
		//服务器外网地址
		String serverIp = "203.0.113.10";
		//服务器端口
		int port=17403;
		
		//目标GIS数据库
		String gisDbUrl = "203.0.113.20:1521:gisdb";
		String gisDbUser = "gis_user";
		String gisDbPassword = "CHANGE_ME";
		String loggerPath = "D:\\";
		try {
			//启动服务
			CarMain carMain = new CarMain(serverIp,port,gisDbUrl,gisDbUser,gisDbPassword, loggerPath);
			carMain.StartService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaults only; the constructor always overwrites both.
	 */
	private String _carIp = "203.0.113.10";
	private int _carPort = 17403;
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";
	/**
	 * The same logger is passed on to the handler and storage and is used by the reconnection
	 * thread.
	 */
	private Logger logger = null;
	private IWorkspace workspace = null;
	
	public CarMain(String carIp, int carPort, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath){
		_carIp = carIp;
		_carPort = carPort;
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		try {
			// Appends a file name built from the yyyy-MM pattern to the given directory, so each
			// month gets its own log file.
			loggerPath = loggerPath + "logs\\car_" + new SimpleDateFormat("yyyy-MM").format(new Date()) +".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//初始化GIS数据库
		this.initWorkspace();
	}
	
	/**
	 * On failure the error message is logged and workspace stays null, and that null is what the
	 * handler and storage then receive.
	 */
	private void initWorkspace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", this._gisDbUrl, this._gisDbUser, this._gisDbPassword, 1, 5);
		try {
			this.workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
	
	public void StartService(){
		
		final NioSocketConnector connector = new NioSocketConnector();
		final long CONNECT_TIMEOUT = 3000L; //设置连接超时时间3秒钟 
		connector.setDefaultRemoteAddress(new InetSocketAddress(_carIp, _carPort));
		connector.setConnectTimeoutMillis(CONNECT_TIMEOUT);
		// Added at the head of the chain, so it sees a close event before the codec and handler,
		// and it forwards the event so they still see it.
		connector.getFilterChain().addFirst("reconnection", new IoFilterAdapter() {
		    @Override
		    public void sessionClosed(IoFilter.NextFilter nextFilter, IoSession ioSession) throws Exception {
		        //断开事件照常传给后面的过滤器和处理器；重连在自己的线程里做，不占住I/O处理线程
		        nextFilter.sessionClosed(ioSession);
		        new Thread(new Runnable() {
		            public void run() {
		                IoSession ioSession;
		                for(;;){
		                    try {               
		                        // Waits ten seconds before every attempt, including the first one
		                        // after the close.
		                        Thread.sleep(10000);
		                        //再连接一次建立新的session 
		                        ConnectFuture future = connector.connect();
		                        future.awaitUninterruptibly();//等待连接创建成功  
		                        // If the attempt failed, getSession throws, so control goes to the
		                        // catch and the loop tries again.
		                        ioSession = future.getSession();//获取会话  
		                        if (ioSession.isConnected()) {
		                            System.out.println("断线重连["+connector.getDefaultRemoteAddress().getHostName()+":"+connector.getDefaultRemoteAddress().getPort()+"]成功");
		                            break;
		                        }
		                    } catch (Exception ex) {
		                    	logger.info("重连服务器登录失败,10秒再连接一次:"+ ex.getMessage());
		                    }
		                }
		                // Once this session closes, the thread ends; that close fires
		                // sessionClosed again, which starts a fresh reconnect thread.
		                ioSession.getCloseFuture().awaitUninterruptibly();//等待连接断开  
		            }
		        }, "car-reconnect").start();
		    }
		});

		
		connector.getFilterChain().addLast("codec",new ProtocolCodecFilter(new ILD20CodecFactory()));
		
		// The handler has to be set before connect() is called; the workspace passed here may be
		// null if initialization failed.
		connector.setHandler(new Conn4PlogIoHandler(workspace,logger));
		
		for (;;) {
            try {
				ConnectFuture future = connector.connect();
				// 等待连接创建完成
		        future.awaitUninterruptibly();
				// 获取session
				IoSession session = future.getSession();

				// Blocks until the first session closes, then leaves the loop, so StartService
				// returns and later reconnection is left to the filter thread.
				session.getCloseFuture().awaitUninterruptibly();
	            break;
            } catch (RuntimeIoException e) {
                e.printStackTrace();
                try {
                    // A failed first connect waits ten seconds and retries.
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                	logger.info(e1.getMessage());
                }
            }
        }
	}
	
	
}
