/*
 * Base for jobs that pull container data from an HTTP JSON service and write it as table records.
 * get returns a response body as one string. save2db parses one page, hands each dataList item to
 * save and returns the page's isMore flag so a subclass such as ctnArchiveSynch can keep paging.
 * setValue maps one item onto a Record and splits its yard position with addressLocation. A log
 * file named at construction receives per-item failures.
 */
package com.zenbetia.nbport2.tools.dataRepository;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class ContainerSynch {
	
	/**
	 * Shared with subclasses, which log sync results and errors through it.
	 */
	protected Logger logger = null;
	  
	//数字格式[格式保留]
    private final static DecimalFormat format = new DecimalFormat("#.0");
    

    public ContainerSynch(String loggerPath)
    {
    	initLogger(loggerPath);
    }
    
	private void initLogger(String loggerPath) {
		try {
           // The log file name takes the date at construction, so one instance keeps writing to
           // that day's file. loggerPath must end with a separator. A file that cannot be opened
           // gives a console logger.
           loggerPath +=  "logs\\ctnOnPort_"
                    + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
            logger = LoggerHelp.getLogger(loggerPath);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	protected String get(String serverUrl)
	{
		try {
			// 给地址
	        URL url = new URL(serverUrl);
	        //获取连接
	        HttpURLConnection con = (HttpURLConnection) url.openConnection();
	        //支持JSON
	        con.setRequestMethod("GET");
	        con.setRequestProperty("Content-Type",
	                          "application/json;charset=UTF-8");
	        con.setUseCaches(false);
	        con.setDoInput(true);
	        // Connecting may take 20 seconds and each read may wait five minutes, so a slow
	        // service blocks the calling thread for that long.
	        con.setConnectTimeout(20000);
	        con.setReadTimeout(300000);
	        //header
	        con.setRequestProperty("Charset","UTF-8");
	        con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.116 Safari/537.36");
	        //传入数getInputStream：返回此打开的连接读取的输入流。
	        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
	        String result = "";
	        String line;
	        // Lines are joined without separators, which keeps JSON text valid because line breaks
	        // in it are only whitespace.
	        while ((line = reader.readLine()) != null) {
	            result = result + line;
	        }
	        reader.close();
	        return result;
		}
		catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		// Reached after a malformed URL or any I/O error, so a failed request looks to the caller
		// like an empty body.
		return "";
	}
	
	/*******
	 * 
	 * @param strJson
	 * @return
	 * @throws JSONException
	 */
	protected boolean save2db(String strJson) throws JSONException{
		// Returns true only when msgDesc is the success text and result.isMore is "Y". Any other
		// msgDesc saves nothing and returns false, which ends the caller's paging. Missing result
		// keys throw JSONException out of the method.
		JSONObject jo;
		JSONArray jaRes;
		
		boolean isMore = false;
		jo = new JSONObject(strJson);
		String msg = jo.getString("msgDesc");
		if(msg.equals("成功"))
		{
			JSONObject result = jo.getJSONObject("result");
			String more = result.getString("isMore");
			isMore = (more.equals("Y"));

			//处理数据
			jaRes = result.getJSONArray("dataList");
			int itemNum = jaRes.length();
			for(int i = 0; i < itemNum; ++i){

				// Each item is saved on its own. A failure is logged together with the item's JSON
				// and the loop goes on, so one bad item does not lose the rest of the page.
				try {
					JSONObject ijo = jaRes.getJSONObject(i);
					save(ijo);
				} catch (Exception e) {
					e.printStackTrace();
				
					logger.info(e.getMessage());
					logger.info(jaRes.getJSONObject(i).toString());
				}
			}
		}
		
		return isMore;
	}
	
	protected void save(JSONObject obj) throws Exception
	{
		throw new Exception("功能未实现");
	}
	
	/**
	 * Copies one item into rec by column name. A missing key makes getString or getDouble throw
	 * JSONException, which aborts that item. Only the first hazardInfo and billInfo entries are
	 * read, and their columns stay unset when the arrays are empty.
	 */
	protected void setValue(Record rec,JSONObject obj) throws EcityException, JSONException
	{
		rec.setValue("XH", obj.getString("ctnNo"));					//箱号
		if(obj.getJSONArray("hazardInfo").length()>0){
			JSONObject hazardInfo = obj.getJSONArray("hazardInfo").getJSONObject(0);
		// hzClass is parsed as a number and rewritten with one decimal place, for example "3"
		// becomes "3.0". Text that is not a number throws NumberFormatException.
		rec.setValue("WGDJ", format.format(Double.parseDouble(hazardInfo.getString("hzClass"))));//危险等级
		rec.setValue("UNBM", hazardInfo.getString("undgNo"));	//危品编码
		}
		rec.setValue("HC", obj.getString("inboundVoyage"));//航次
		rec.setValue("JCSJ", obj.getString("firstInyardTime"));//进场时间
		rec.setValue("XLB", obj.getString("ctnCategory"));				//箱类别
		rec.setValue("KZ", obj.getString("ctnStatus"));					//空重
		rec.setValue("XX", obj.getString("ctnType"));					//箱型
		rec.setValue("XZ", obj.getString("ctnOperatorCode"));//箱主	
		if(obj.getJSONArray("billInfo").length()>0){
			JSONObject billInfo = obj.getJSONArray("billInfo").getJSONObject(0);
			rec.setValue("JS", billInfo.getString("cargoPackages"));			//件数
			rec.setValue("TJ", billInfo.getString("cargoMeasurement"));		//体积
		}
		rec.setValue("CC", obj.getString("ctnSize"));	//箱长
		
		rec.setValue("ZL", obj.getDouble("ctnWeight"));//重量
		rec.setValue("HD", obj.getString("forwarderCode"));//货代
		
		//箱位置
		String[] location = addressLocation(obj.getString("actualPositionBlock"),obj.getString("actualSlotPosition"),obj.getString("terminalCode"));
        
        // addressLocation returns the stack position at index 0 and the cell at index 1.
        rec.setValue("CG", location[1]);//场格
        rec.setValue("DCWZ", location[0]);//堆存位置
        
        rec.setValue("ZWCM", obj.getString("inVesselNamec"));		//中文船名
		rec.setValue("YWCM", obj.getString("inVesselNamee"));		//英文船名
		rec.setValue("JKBH", obj.getString("truckNoIn"));		//进口凭证号	
		rec.setValue("MTBH", obj.getString("terminalCode"));          //码头编号			
		rec.setValue("MTMC", obj.getString("terminalName"));              //码头名称
		rec.setValue("GXSJ", obj.getString("updateTime"));          //更新时间
	}
	
	/*********
	 * 
	 * @param block
	 * @param position
	 * @param terminalCode
	 * @return
	 * @throws EcityException
	 */
	private String[] addressLocation(String block,String position,String terminalCode) throws EcityException{
		
        // One terminal and block pair bypasses parsing: its position comes from PickSpot and its
        // cell is fixed at "1".
        if(terminalCode.equalsIgnoreCase("BLCT2") && block.equalsIgnoreCase("J5"))
        	return new String[]{PickSpot(),"1"};
        
		String tempStr = block + position;
    	
		String[] location = null;
    	// With a dot, block plus position is split at every dot. For example, "A1" and "02.3" give
    	// ["A102","3"]. Extra dots give extra parts, and setValue reads only the first two.
    	if(tempStr.indexOf(".") != -1){
    		location = tempStr.split("\\.");
    	}
    	
    	if(location == null){
    		//位置字符串不含"."时须为7位：前六个字符为堆存位置，最后一个字符为场格
    		if(tempStr.length() != 7){
    			
    			//不规则位置
    			throw new EcityException("危险箱位置错误");
    		}
    		else{
    			// Example: "A1" plus "02034" is "A102034", which gives ["A10203","4"].
    			location = new String[]{tempStr.substring(0, 6),tempStr.substring(6, 7)};
    		}
    	}
    	
    	return location;
	}
	
	protected  String PickSpot() throws EcityException
	{
		throw new EcityException("功能未实现");
	}
}
