package com.zenbetia.nbport.tools.xf;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Decodes one hex-encoded controller frame into JSON. Each byte is two hex characters, and
 * multi-byte numbers are little-endian.
 */
public class Message {
	private int ControllerNo;
	private String InfoCode;
	private JSONObject messages;
	private String hexMessageCode = "";
	public Message(String hexMessageCode){
		this.hexMessageCode = hexMessageCode;
		this.parseData();
	}
	
	/**
	 * Any parse failure is printed and swallowed. The object keeps whatever was set before the
	 * failure, so "msgs" may be absent. messages is created before any parsing, so it is never
	 * null afterwards.
	 */
	private void parseData(){
		try {
			// The first byte (two characters) is skipped.
			int offset = 2;
			messages = new JSONObject();
			
			this.ControllerNo = Integer.parseInt(hexMessageCode.substring(offset, offset+2), 16);
			offset += 2;
			
			String InfoCode = hexMessageCode.substring(offset, offset+2);
			this.InfoCode = parseInfoCode(Integer.parseInt(InfoCode,16));
			offset += 2;
			
			messages.put("CONTROLLER_NO", this.ControllerNo);
			messages.put("INFO_CODE", this.InfoCode);
			
			// Two-byte little-endian body length in bytes. "0A00" becomes "000A", which is 10, so
			// 20 hex characters.
			int length = Integer.parseInt(orderHexStr(hexMessageCode.substring(offset, offset+4)), 16);
			offset += 4;
			
			// A length of 0 or 1 still yields an empty "msgs" array, so callers can rely on the
			// key.
			if(length > 1){
				String strMsgBody = hexMessageCode.substring(offset, offset + length * 2);
				offset += length * 2;
				this.parseSubData(strMsgBody);
			}else{
				JSONArray msgBodys = new JSONArray();
				messages.put("msgs", msgBodys);
			}
				
			// trailing check field; only its presence is required
			hexMessageCode.substring(offset, offset+4);
			offset += 4;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String parseInfoCode(int infoCode){
		String strCode = "";
		switch(infoCode){
		case 0x6E:
			strCode = "火警";
			break;
		case 0x6F:
			strCode = "故障";
			break;
		case 0x70:
			strCode = "启动";
			break;
		case 0x71:
			strCode = "反馈";
			break;
		case 0x72:
			strCode = "监管";
			break;
		case 0x73:
			strCode = "屏蔽";
			break;
		default:
			// Unknown codes fall back to their decimal text. For example, 0x64 gives "100", which
			// XF2Db checks for.
			strCode = "" + infoCode;
		}
		return strCode;
	}
	/**
	 * Body layout: a two-byte little-endian record count, then 32-byte records. Each record is
	 * device 1, loop 1, point 1, partition 2 (little-endian), type 1, state 1, time 5 and
	 * description 20. The count is trusted over the body length, so an overrun throws and is
	 * caught in parseData.
	 */
	private void parseSubData(String strMsgBody) throws JSONException{
		int offset = 0;
		int count = Integer.parseInt(orderHexStr(strMsgBody.substring(offset, offset + 4)), 16);
		offset += 4;
		
		JSONArray msgBodys = new JSONArray();
		for(int i = 0; i < count; i++){
			JSONObject obj = new JSONObject();
			
			obj.put("CONTROLLER_NO", this.ControllerNo);
			obj.put("INFO_CODE", this.InfoCode);
			
			int DeviceNo = Integer.parseInt(strMsgBody.substring(offset, offset + 2), 16);
			offset += 2;
			obj.put("MECHINE_NO", DeviceNo);
			
			String strLoopNo = strMsgBody.substring(offset, offset + 2);
			offset += 2;
			
			String strPointNo = strMsgBody.substring(offset, offset + 2);
			offset += 2;
			
			int PointNo = Integer.parseInt(strPointNo, 16);
			this.parseLoopNo(strLoopNo, PointNo, obj);
			
			String Partition = "" + Integer.parseInt(orderHexStr(strMsgBody.substring(offset, offset + 4)), 16);
			offset += 4;
			
			String Type = "" + Integer.parseInt(strMsgBody.substring(offset, offset + 2), 16);
			offset += 2;
			
			String state = strMsgBody.substring(offset, offset + 2);
			offset += 2;
			String State = this.parseState(strLoopNo, state);
			
			String StrDate = this.parseDate(strMsgBody.substring(offset, offset + 10));
			offset += 10;
			
			String Discription = strMsgBody.substring(offset, offset + 40);
			offset += 40;
			
			Discription = this.parseDiscription(strLoopNo, Discription);
			
			obj.put("PATITION", Partition);
			obj.put("TYPE", Type);
			obj.put("STATE", State);
			obj.put("TIME", StrDate);
			obj.put("DISCRIPTION", Discription);
			
			msgBodys.put(obj);
		}
		messages.put("msgs", msgBodys);
	}
	
	/**
	 * What is stored depends on the loop number. Loops not listed add no DEVICE_ID.
	 */
	private void parseLoopNo(String hexLoopNo, int PointNo, JSONObject obj) throws JSONException{
		int dLoopNo = Integer.parseInt(hexLoopNo, 16);
		int mechineNo = obj.getInt("MECHINE_NO");
		
		String strController = (mechineNo > 9) ? "" + mechineNo : "0" + mechineNo;
		
		if(dLoopNo == 0){
			obj.put("BUSCIRCUIT", dLoopNo);
			obj.put("MODULE_NO", PointNo);
			// DEVICE_ID is controller, loop and point, each padded to two digits. Machine 5, loop
			// 3, point 12 gives "050312". Values above 99 are not truncated.
			obj.put("DEVICE_ID", strController + ((dLoopNo > 9) ? dLoopNo : "0" + dLoopNo) + ((PointNo > 9) ? PointNo : "0" + PointNo));
		}else if (dLoopNo>=1 && dLoopNo <= 72){
			obj.put("BUSCIRCUIT", dLoopNo);
			obj.put("MODULE_NO", PointNo);
			obj.put("DEVICE_ID", strController + ((dLoopNo > 9) ? dLoopNo : "0" + dLoopNo) + ((PointNo > 9) ? PointNo : "0" + PointNo));
		}else if (dLoopNo == 73){
			obj.put("LAYERCIRCUIT", dLoopNo);
			obj.put("LAYER_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x4A){
			obj.put("REMARK", "主电电源");
			obj.put("POINT_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x4C){
			obj.put("REMARK", "备电电源");
			obj.put("POINT_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x4D){
			obj.put("REMARK", "串行口");
			obj.put("SERIAL_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x4E){
			obj.put("REMARK", "短路");
			obj.put("BUSCIRCUIT", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x4F){
			obj.put("REMARK", "开路");
			obj.put("BUSCIRCUIT", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x50){
			obj.put("REMARK", "CUP板与回路板通讯故障");
			obj.put("CONTROLPANEL_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x52){
			obj.put("REMARK", "CUP板与多线回路板通讯故障");
			obj.put("CONTROLPANEL_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x53){
			obj.put("REMARK", "CUP板与气体控制板通讯故障");
			obj.put("CONTROLPANEL_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x54){
			obj.put("REMARK", "CAN总线连接故障");
			obj.put("AREA_MACHINE_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 0x55){
			obj.put("REMARK", "外控电源故障");
			obj.put("POINT_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo == 196){
			obj.put("REMARK", "应急广播");
			obj.put("POINT_NO", PointNo);
			obj.put("DEVICE_ID", strController );
		}else if (dLoopNo >= 200 && dLoopNo <= 207){
			// Loops 200 to 207 are numbered 1 to 8.
			obj.put("REMARK", (dLoopNo - 199) + "气体灭火单元");
			obj.put("FIRE_PARTITION_NO", this.parseMHFQH(PointNo));
			obj.put("DEVICETYPE", this.parseSBLX(PointNo));
			obj.put("DEVICE_ID", strController);
		}
	}
	
	/**
	 * Meaning of the state byte depends on the loop. Unlisted combinations return an empty string.
	 */
	private String parseState(String hexLoopNo, String hexState){
		int dLoopNo = Integer.parseInt(hexLoopNo,16);
		int dState = Integer.parseInt(hexState,16);
		String state = "";
		if(dLoopNo == 0){
			if(dState == 1){
				state = "启动";
			}else if(dState == 2){
				state = "反馈";
			}else if(dState == 3){
				state = "启动并反馈";
			}else if(dState == 0x08){
				state = "故障";
			}
		}else if(dLoopNo >= 200 && dLoopNo <= 207){
			if(dState == 0){
				state = "面板信号";
			}else if(dState == 1){
				state = "现场信号";
			}else if(dState == 2){
				state = "火警信号";
			}else if(dState == 3){
				state = "面板喷洒";
			}else if(dState == 4){
				state = "现场喷洒";
			}else if(dState == 5){
				state = "火警喷洒";
			}else if(dState == 6){
				state = "面板启动";
			}else if(dState  == 7){
				state = "现场启动";
			}else if(dState == 8){
				state = "火警启动";
			}else if(dState == 9){
				state = "不明启动";
			}
		}else{
			if(dState == 0x01){
				state = "火警";
			}else if(dState == 0x02){
				state = "监管报警";
			}else if(dState == 03){
				state = "屏蔽";
			}else if(dState == 07){
				state = "模块启动";
			}else if(dState == 0x08 ){
				state = "故障";
			}else if(dState == 0x10){
				state = "回路板上通讯故障";
			}else if(dState == 0x4E){
				state = "短路";
			}else if(dState == 0x4F){
				state = "开路";
			}else if(dState == 0x53){
				state = "气体控制面板通讯故障";
			}else if(dState == 0xC4){
				state = "广播故障";
			}
		}
		
		return state;
	}
	
	/**
	 * Loops below 200 carry 20 bytes of UTF-16 text. Other loops use only the first byte as a code
	 * from 0 to 40, and any other code gives an empty string.
	 */
	private String parseDiscription(String loopNo, String hexDisp){
		int dLoopNo = Integer.parseInt(loopNo,16);
		if(dLoopNo < 200){
			return deUnicode(hexDisp);
		}else{
			int dis = Integer.parseInt(hexDisp.substring(0, 2),16);
			String discription = "";
			switch(dis){
			case 0:
				discription = "面板按钮发出启动信号；";break;
			case 1:
				discription = "现场按钮发出启动信号；";break;
			case 2:
				discription = "火警信号发出启动信号；";break;
			case 3:
				discription = "面板按钮发出喷洒信号；";break;
			case 4:
				discription = "现场按钮发出喷洒信号；";break;
			case 5:
				discription = "火警信号发出喷洒信号；";break;
			case 6:
				discription = "面板启动按钮启动喷洒；";break;
			case 7:
				discription = "现场启动按钮启动喷洒；";break;
			case 8:
				discription = "火灾报警信号启动喷洒；";break;
			case 9:
				discription = "不明控制信号启动喷洒；";break;
			case 10:
				discription = "气体声光报警器_动作；";break;
			case 11:
				discription = "气体声光报警器_故障；";break;
			case 12:
				discription = "气体喷洒警告灯_动作；";break;
			case 13:
				discription = "气体喷洒警告灯_故障；";break;
			case 14:
				discription = "气体灭火_瓶头阀动作；";break;
			case 15:
				discription = "气体灭火_瓶头阀故障；";break;
			case 16:
				discription = "气体灭火_启动阀动作；";break;
			case 17:
				discription = "气体灭火_启动阀故障；";break;
			case 18:
				discription = "气体灭火控制模块动作；";break;
			case 19:
				discription = "气体灭火控制模块故障；";break;
			case 20:
				discription = "气体现场控制盘_故障；";break;
			case 21:
				discription = "面板启动_声光报警器；";break;
			case 22:
				discription = "面板启动_喷洒警告灯；";break;
			case 23:
				discription = "面板启动_瓶头阀；";break;
			case 24:
				discription = "面板启动_启动阀；";break;
			case 25:
				discription = "面板启动_控制模块；";break;
			case 26:
				discription = "现场启动_声光报警器；";break;
			case 27:
				discription = "现场启动_喷洒警告灯；";break;
			case 28:
				discription = "现场启动_瓶头阀；";break;
			case 29:
				discription = "现场启动_启动阀；";break;
			case 30:
				discription = "现场启动_控制模块；";break;
			case 31:
				discription = "火警启动_声光报警器；";break;
			case 32:
				discription = "火警启动_喷洒警告灯；";break;
			case 33:
				discription = "火警启动_瓶头阀；";break;
			case 34:
				discription = "火警启动_启动阀；";break;
			case 35:
				discription = "火警启动_控制模块；";break;
			case 36:
				discription = "不明信号启动_声光报警器；";break;
			case 37:
				discription = "不明信号启动_喷洒警告灯；";break;
			case 38:
				discription = "不明型号启动_瓶头阀；";break;
			case 39:
				discription = "不明信号启动_启动阀；";break;
			case 40:
				discription = "不明信号启动_控制模块；";break;
			default:
				discription = "";break;
			}
			return discription;
		}
	}
	
	/**
	 * Every four hex characters become one UTF-16 char, so "0041" gives "A". A trailing group of
	 * fewer than four is dropped, and so is the NUL padding at the end.
	 */
	private String deUnicode(String hexCode){
		int length = hexCode.length();
		String encode = "";
		String decode = "";
		
		for(int i = 0; i < length; i++){
			encode += hexCode.charAt(i);
			if(i % 4 == 3){
				decode += String.valueOf((char)Integer.valueOf(encode,16).intValue());
				encode = "";
			}
		}
		return decode.replaceAll("\u0000+$", "");
	}
	/**
	 * Reads five bytes: year, month, day, hour and minute. Each pair of characters is copied as
	 * written, not converted from hex. The century prefix "20" and the seconds "00" are fixed.
	 */
	private String parseDate(String hexString){
		int offset = 0;
		String year = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		
		String dateString = "";
		
		year = hexString.substring(offset, offset + 2);
		offset += 2;
		
		month = hexString.substring(offset, offset + 2);
		offset += 2;
		
		day = hexString.substring(offset, offset + 2);
		offset += 2;
		
		hour = hexString.substring(offset, offset + 2);
		offset += 2;
		
		minute = hexString.substring(offset, offset + 2);
		offset += 2;
		
		dateString = "20" + year + "-" + month +"-" + day + " " + hour + ":" + minute + ":" + "00";
		return dateString;
	}
	
	/**
	 * Reverses byte order, so "3412" gives "1234". Odd-length input is left-padded first, so "123"
	 * gives "2301".
	 */
	public String orderHexStr(String hexString){
		String nHexStr = "";
		if(hexString.length() % 2 == 1){
			hexString =  "0" + hexString;
		}
		int length = hexString.length();
		for(int offset = length; offset > 0 ; offset-=2){
			nHexStr += hexString.substring(offset-2, offset);
		}
		return nHexStr;
	}
	
	/**
	 * Low nibble, so 0x35 gives 5.
	 */
	private int parseMHFQH(int Code){
		int fqh = Code & 0x0F;
		return fqh;
	}
	private String parseSBLX(int Code){
		// High nibble, so 0x35 gives 3. Unlisted values return the number as text.
		int sblx = Code>>4;
		String lx = "";
		switch(sblx){
		case 1:
			lx = "气体声光报警器";break;
		case 2:
			lx = "气体喷洒警告灯";break;
		case 3:
			lx = "气体灭头瓶头阀";break;
		case 4:
			lx = "气体灭火启动阀";break;
		case 5:
			lx = "气体灭火控制模块";break;
		case 6:
			lx = "气体现场控制盘";break;
		case 10:
			lx = "声光报警器启动";break;
		case 11:
			lx = "喷洒警告灯启动";break;
		case 12:
			lx = "瓶头阀启动";break;
		case 13:
			lx = "启动阀启动";break;
		case 14:
			lx = "控制模块启动";break;
		default:
			lx = "" + sblx;break;
		}
		return lx;
	}
	
	public int getControllerNo() {
		return ControllerNo;
	}
	public String  getInfoCode() {
		return InfoCode;
	}
	public JSONObject getMessages() {
		return messages;
	}
}
