/*
 * Reads comma-separated push lines from a socket that is already logged in and stores wind-speed
 * and visibility readings through QxData2Db. run loops on readLine until the stream ends, a blank
 * line arrives or a read fails, then closes the socket. Each line goes to parseDataAnd2Db, which
 * dispatches on the record tag, the sensor type and, for averages, the averaging period. A line
 * that fails to parse is logged and skipped, so one bad record does not stop the loop.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.nbport.tools.qx.define.SpeedData;
import com.zenbetia.nbport.tools.qx.define.VisData;

import java.io.BufferedReader;
import java.net.Socket;
import java.util.logging.Logger;

/**
 * 接收风速、能见度实时数据，并保存到数据库
 * 注：现在未实现 $WAVG 数据解析
 */
public class DataReceiver implements Runnable{
    /**
     * buf must be the reader that was already used for the login exchange, so that any data it has
     * buffered is not lost; run closes client when it finishes.
     */
    private Socket client = null;
    private BufferedReader buf = null;
    private QxData2Db data2Db = null;	//实时数据对应Db
    private Logger logger = null;
    
    public DataReceiver(Socket client, BufferedReader buf, IWorkspace workspace, Logger logger)
    {
    	this.client = client;
    	this.buf = buf;
    	this.data2Db = new QxData2Db(workspace, logger);
    	this.logger = logger;
    }

    /**
     * 处理连接
     */
    public void run() {
        try {
        	logger.info("开始接收服务端实时风速数据...");
            String str = "";
            
            // 循环处理
            while (true) {
            		try {
            			// A read failure, such as the server dropping the connection, closes the
            			// socket and ends the thread at once.
            			str = this.buf.readLine(); 
					} catch (Exception ex) {
						logger.info("连接断开...");
						if (this.client != null)
	                        this.client.close();
						return;
					}
            		// Null marks the end of the stream, and a blank line is treated the same way,
            		// so the first empty line stops reception.
            		if (str == null)
	                    break;
	                if(str.equals(""))
	                	break;

	                // 解析推送数据
	                parseDataAnd2Db(str);
            }
            logger.info("连接断开...");
            if (this.client != null)
                this.client.close();
        } catch (Exception e) {
        	e.printStackTrace();
            logger.info(e.getMessage());
        }
    }

    /**
     * 解析推送数据，存储到数据库
     * @param result 回传信息
     */
    private void parseDataAnd2Db(String result)
    {
    	try {
    		// Fields by position: [0] tag, [1] time, [2] id, [3] sensor type, where 1 is wind and
    		// 2 is visibility. Instant wind reads speed [4], direction [5] and direction text [6].
    		// Average wind reads the period from [4] and speed from [5]. Visibility is read from
    		// [7] in both kinds.
    		String[] parts = result.split(",");
    		// For example, "$INSTANT,t,3,1,5.2,180,S" stores speed 5.2 and direction 180 for id 3.
    		if (parts[0].startsWith("$INSTANT")) {	//实时数据推送
    			int nodeType = Integer.parseInt(parts[3]);
    			if (nodeType == 1) { //风速数据
    				SpeedData data = new SpeedData();
    				data.setTimeString(parts[1]);
    				data.setId(Integer.valueOf(parts[2]));
    				data.setSpeed(Double.parseDouble(parts[4]));
    				data.setDirection(Double.parseDouble(parts[5]));
    				data.setDirectdes(parts[6]);
    				data2Db.insertOrUpdateQxDataOfSpeed(data);
    			} else if (nodeType == 2) { //能见度数据
    				VisData data = new VisData();
    				data.setTimeString(parts[1]);
    				data.setId(Integer.valueOf(parts[2]));
    				data.setVisibility(Double.parseDouble(parts[7]));
    				data2Db.insertOrUpdateQxDataOfVis(data);
    			}
    		} else if (parts[0].startsWith("$AVG")) {	//均值数据推送
    			int nodeType = Integer.parseInt(parts[3]);
    			if (nodeType == 1) {	//风向风速数据
    				SpeedData data = new SpeedData();
    				data.setTimeString(parts[1]);
    				data.setId(Integer.valueOf(parts[2]));
    				data.setSpeed(Double.parseDouble(parts[5]));
    				// Periods other than 1, 2 and 10 are dropped without any log entry.
    				int avgType = Integer.parseInt(parts[4]);
    				if (avgType == 1) {	//1分钟平均
    					data2Db.insertOrUpdateQxDataOfOneMinAvgSpeed(data);
    				} else if (avgType == 2) {	//2分钟平均
    					data2Db.insertOrUpdateQxDataOfTwoMinAvgSpeed(data);
    				} else if (avgType == 10) {	//10分钟平均
    					data2Db.insertOrUpdateQxDataOfTenMinAvgSpeed(data);
    				}
    			} else if (nodeType == 2) {	//能见度数据
    				VisData data = new VisData();
    				data.setTimeString(parts[1]);
    				data.setId(Integer.valueOf(parts[2]));
    				data.setVisibility(Double.parseDouble(parts[7]));
    				// Visibility averages are stored only for periods 1 and 10.
    				int avgType = Integer.parseInt(parts[4]);
    				if (avgType == 1) {	//1分钟平均
    					data2Db.insertOrUpdateQxDataOfOneMinAvgVis(data);
    				} else if (avgType == 10) {	//10分钟平均
    					data2Db.insertOrUpdateQxDataOfTenMinAvgVis(data);
    				}
    			}
    		} else if (parts[0].startsWith("$WAVG")) {
    			//未实现
    		}
    	} catch (Exception e) {
    		logger.info("解析数据出错:"+e.getMessage());
    	}
    }
}
