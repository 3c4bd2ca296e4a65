/*
 * Connects to an AIS server over TCP, repeatedly sends a fixed patrol frame and reads one
 * length-prefixed binary record after each send, then dispatches the record by its type code.
 * Class A and class B target-data records are parsed by AisMsgProcessor into Ship_Att and written
 * to the GIS database through AIS2Db. AIS2Db is built on the workspace opened in the constructor,
 * so construction must finish before startupAis runs. Other known types are only printed. A
 * separate read method splits '#'-delimited text and keeps partial data in byteBuffer between
 * calls.
 */
package com.zenbetia.nbport.tools.ais;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.util.ByteArrayUtil;
import com.zenbetia.util.ConversionUtil;
import com.zenbetia.util.LoggerHelp;
import com.zenbetia.util.StringUtil;
import com.zenbetia.util.Util;
import org.joou.UShort;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

public class AISMain {

	/**
	 * Uses fixed connection settings; startupAis catches its own errors and blocks in its loop, so
	 * main returns only after that loop ends.
	 */
	public static void main(String[] args) {
		String serverIp = "203.0.113.226";
		int port = 12000;
		String gisDbUrl = "203.0.113.77:1521:gisdb";
		String gisDbUser = "gisuser";
		String gisDbPassword = "changeme";
		String loggerPath = "G:\\";
		try {
			AISMain aisMain = new AISMain(serverIp, port, gisDbUrl, gisDbUser, gisDbPassword, loggerPath);
			aisMain.startupAis();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These defaults are always overwritten by the constructor.
	 */
	private String _aisIp = "203.0.113.226";
	private int _aisPort = 12000;
	private String _gisDbUrl="";
	private String _gisDbUser="";
	private String _gisDbPassword="";
	
	/**
	 * Stays null if LoggerHelp fails, since the constructor only prints that exception.
	 */
	private Logger logger = null;
	private IWorkspace workspace = null;
	
	private AIS2Db ais2Db = null;
	
	public AISMain(String aisIp, int aisPort, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) {
		this._aisIp = aisIp;
		this._aisPort = aisPort;
		this._gisDbUrl = gisDbUrl;
		this._gisDbUser = gisDbUser;
		this._gisDbPassword = gisDbPassword;
		
		try {
			// loggerPath is a directory prefix and must end with a separator: "G:\\" gives
			// G:\logs\ais_ followed by the year-month and .log, so one file per month of start-up.
			loggerPath += "logs\\ais_" + new SimpleDateFormat("yyyy-MM").format(new Date()) + ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// AIS2Db is built from this workspace, which is still null here if the factory threw.
		initWorkspace();
		
		ais2Db = new AIS2Db(workspace);
	}
	
	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", _gisDbUrl,_gisDbUser,_gisDbPassword, 1, 5);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			// Only the message is logged and nothing is rethrown, so construction continues
			// without a workspace.
			logger.info(e.getMessage());
		}
	}

	/**
	 * Read only at the top of each loop pass in startupAis.
	 */
	public boolean isStop = false;

	public void startupAis() {
		SocketChannel channel = null;
		try {
			channel = SocketChannel.open();
			SocketAddress server = new InetSocketAddress(_aisIp, _aisPort);
			channel.connect(server);
			//巡检消息
			byte[] patrolMsg = createPatrolMsg();
			// The patrol frame is built once, so every send repeats the start-up timestamp. Each
			// pass writes one frame, then blocks for exactly one record. A stop takes effect only
			// after the current read returns.
			while (true) {
				if (isStop) {
					channel.close();
					channel = null;
					break;
				} else {
					try {
						ByteBuffer buffer = ByteBuffer.wrap(patrolMsg);
						channel.write(buffer);
					} catch (Exception e) {
						// Reconnects to the same address after a 200 ms pause; if that fails, the
						// exception leaves the loop through the outer catch and ends startupAis.
						try {
							channel.close();
							channel = null;
				            Thread.sleep(200);
				            channel = SocketChannel.open();
				            channel.connect(server);
						} catch (Exception e1) {
							throw e1;
						}
						System.out.println("重连成功!");
						// Skips the read so the next pass resends the patrol frame on the new
						// connection first.
						continue;
					}
					// Read or parse errors are only printed, and the loop keeps using the same
					// connection.
					try {
						byte[] readerData = readBytes(channel);
						//消费解析到的数据
						consume(readerData);
					} catch (Exception e) {
						System.out.println("解析出差!");
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			try {
				channel.close();
				System.out.println("异常关闭!");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads exactly one record: its 12-byte head first, then the rest up to the record length DL
	 * at bytes 8-11 (little-endian, as the record's other fields), however the stream is cut
	 * into reads. Later records stay in the channel for the next call. It returns null when the
	 * stream ends before the record is complete.
	 */
	public byte[] readBytes(SocketChannel channel) throws IOException {
		byte[] finalByteArr = null;
		// 12 is the head length, and the head holds DL.
		int capacity = 12;
		ByteBuffer buff = ByteBuffer.allocate(capacity);
		int n = 0;
		// channel.read returns -1 at end of stream, which ends the loop with n negative.
		while (buff.hasRemaining() && (n = channel.read(buff)) >= 0) {
			if (!buff.hasRemaining() && buff.capacity() == capacity) {
				// Once the head is full, the buffer is swapped for one of DL bytes with the head
				// copied to its front, so DL counts the head: DL 40 means 28 more bytes. The
				// capacity check stops a second resize, and DL 12 leaves nothing to read.
				buff = ByteBuffer.allocate(Util.lBytesToInt(buff.array(), 8)).put(buff.array());
			}
		}
		if (n >= 0) {
			finalByteArr = buff.array();
		}
		return finalByteArr;
	}
	
	private String lineSeparator = "#";
	private String charsetName = "UTF-8";
	private byte[] byteBuffer;
	// Returns the text up to the last separator; the remainder is kept for the next read
	public String read(SocketChannel channel) throws IOException {
		String result = null;
		int capacity = 1024;
		ByteBuffer buff = ByteBuffer.allocate(capacity);
		// One read of up to 1024 bytes per call; a zero-byte read returns null and leaves the kept
		// bytes untouched.
		int n = channel.read(buff);
		if(n >0){
			byte[] finalByteArr = null;
			buff.flip();
			byte[] bytes = new byte[buff.limit()];
			buff.get(bytes);
			// Kept bytes go first: 5 kept plus 20 read gives a 25-byte array.
			if(byteBuffer==null){
				int bytesLen = bytes.length;
				finalByteArr = new byte[bytesLen];
				System.arraycopy(bytes, 0, finalByteArr, 0, bytesLen);
			}else{
				int buffLen = byteBuffer.length;
				int bytesLen = bytes.length;
				finalByteArr = new byte[buffLen+bytesLen];
				System.arraycopy(byteBuffer, 0, finalByteArr, 0, buffLen);
				System.arraycopy(bytes, 0, finalByteArr, buffLen, bytesLen);
				byteBuffer=null;
			}
			if(finalByteArr !=null){
				// bs holds the separator index, the bytes to decode and the bytes after the last
				// separator.
				Object[] bs = ByteArrayUtil.splitByLastSeparator(finalByteArr, lineSeparator, Charset.forName(charsetName));
				int index = (Integer)bs[0];
				// With no separator, everything is kept for the next call and null is returned.
				if(index==-1){
					int fbaLen = finalByteArr.length;
					byteBuffer = new byte[fbaLen];
					System.arraycopy(finalByteArr, 0, byteBuffer, 0, fbaLen);
					result =null;
				}else{
					result = StringUtil.valueOf((byte[])bs[1], charsetName);
					// A null remainder leaves byteBuffer null, as it was cleared above or never
					// set.
					if(bs[2] != null){
						byte[] src = (byte[])bs[2];
						int srcLen = src.length;
						byteBuffer = new byte[srcLen];
						System.arraycopy(src, 0, byteBuffer, 0, srcLen);
					}
				}
			}
		}else if( n == -1){
			// End of stream closes the channel and returns null.
			channel.close();
		}
		return result;
	}
	
	// Patrol frame: fixed header fields followed by the current date and time
	private byte[] createPatrolMsg() {
		// DL 0x24 is 36, the byte count of the frame built below: three 4-byte fields and twelve
		// 2-byte fields.
		byte[] FDL = Util.hexString2bytes("00000036");
		byte[] status = Util.hexString2bytes("00000000");
		byte[] DL = Util.hexString2bytes("00000024");
		byte[] destId = Util.hexString2bytes("0001");
		byte[] srcId = Util.hexString2bytes("0099");
		byte[] DTA = Util.hexString2bytes("0204");
		byte[] DTB = Util.hexString2bytes("0000");
		String currDatetime = ConversionUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
		// Date digits are read as hex text, so each decimal digit becomes one nibble: minute 45
		// gives "0045", bytes 0x00 0x45. The four-digit year fills both bytes without padding.
		byte[] year = Util.hexString2bytes(currDatetime.substring(0, 4));
		byte[] month = Util.hexString2bytes("00" + currDatetime.substring(5, 7));
		byte[] date = Util.hexString2bytes("00" + currDatetime.substring(8, 10));
		byte[] hour = Util.hexString2bytes("00" + currDatetime.substring(11, 13));
		byte[] minute = Util.hexString2bytes("00" + currDatetime.substring(14, 16));
		byte[] second = Util.hexString2bytes("00" + currDatetime.substring(17));
		
		// The frame ends by repeating DTB and destId.
		byte[] result = {FDL[0], FDL[1], FDL[2], FDL[3],
						status[0], status[1], status[2], status[3],
						DL[0], DL[1], DL[2], DL[3],
						destId[0], destId[1],
						srcId[0], srcId[1],
						DTA[0], DTA[1],
						DTB[0], DTB[1],
						year[0], year[1],
						month[0], month[1],
						date[0], date[1],
						hour[0], hour[1],
						minute[0], minute[1],
						second[0], second[1],
						DTB[0], DTB[1],
						destId[0], destId[1]};
		return result;
	}
	
	public static StringBuffer print_str = new StringBuffer(150);
	public final static String print_pre_1 = "[AIS]: A类船静态及航行相关数据消息 < 类型：";
	public final static String print_pre_2 = "[AIS]: A类船位置报告消息1 < 类型：";
	public final static String print_pre_3 = "[AIS]: A类船位置报告消息2 < 类型：";
	public final static String print_pre_4 = "[AIS]: A类船位置报告消息3 < 类型：";
	public final static String print_pre_5 = "[AIS]: A类船目标数据消息 < 类型：";
	public final static String print_pre_6 = "[AIS]: B类船位置报告消息 < 类型：";
	public final static String print_pre_7 = "[AIS]: 扩展的B类船位置报告消息 < 类型：";
	public final static String print_pre_8 = "[AIS]: B类船目标数据消息 < 类型：";
	public final static String print_pre_9 = "[AIS]: 探测Socket连接状态消息 < 类型：";
	public final static String print_end = " >";
	/**
	 * Decimal strings that consume parses into UShort, so 528 compares as 0x210.
	 */
	public final static String str_528 = "528";  	//A类船位置报告消息1
	public final static String str_530 = "530";     //A类船位置报告消息2
	public final static String str_529 = "529"; 	//A类船位置报告消息3
	public final static String str_593 = "593"; 	//A类船目标数据消息
	public final static String str_552 = "552";		//B类船位置报告消息
	public final static String str_553 = "553";		//B类扩展位置报告消息
	public final static String str_594 = "594"; 	//B类船目标数据消息
	public final static String str_516 = "516";		//探测Socket连接状态消息
	
	private AisMsgProcessor processor = new AisMsgProcessor();

	public void consume(Object msg) {
		try {
			byte[] data = (byte[]) msg;
			// Bytes 16-17 are the same offset where the patrol frame carries DTA.
			UShort dataType = UShort.valueOf(Util.lBytesToShort(data, 16, 17));
			
			Ship_Att shipAtt = null;
			print_str.delete(0, print_str.length());
			// Only 593 and 594 are parsed and stored. The other listed codes are printed in hex,
			// so 516 prints as 204. Unlisted codes are dropped without output.
			if (dataType.equals(UShort.valueOf(str_593))) {
				//A类船目标数据消息
				shipAtt = processor.classATarget(data);
				ais2Db.aisInfo2Db(shipAtt);
			} else if (dataType.equals(UShort.valueOf(str_594))) {
				//B类船目标数据消息
				shipAtt = processor.classBTarget(data);
				ais2Db.aisInfo2Db(shipAtt);
			} else if (dataType.equals(UShort.valueOf(str_516))) {
				System.out.println("探测Socket连接状态消息,类型:" + dataType.toBigInteger().toString(16));
			}  else if (dataType.equals(UShort.valueOf(str_553))) {
				System.out.println("扩展的B类船位置报告消息,类型:" + dataType.toBigInteger().toString(16));
			} else if (dataType.equals(UShort.valueOf(str_552))) {
				System.out.println("B类船位置报告消息,类型:" + dataType.toBigInteger().toString(16));
			} else if (dataType.equals(UShort.valueOf(str_529))) {
				System.out.println("A类船位置报告消息3,类型:" + dataType.toBigInteger().toString(16));
			} else if (dataType.equals(UShort.valueOf(str_530))) {
				System.out.println("A类船位置报告消息2,类型:" + dataType.toBigInteger().toString(16));
			} else if (dataType.equals(UShort.valueOf(str_528))) {
				System.out.println("A类船位置报告消息1,类型:" + dataType.toBigInteger().toString(16));
			} else if (dataType.equals(UShort.valueOf("532"))) {
				System.out.println("A类船状态,类型:" + dataType.toBigInteger().toString(16));
			}
		} catch (Exception e) {
			// Errors are logged and not rethrown, so the startupAis loop carries on with the next
			// record.
			logger.info("AIS Error's Type: " + e.getCause() + ";" + e.getMessage());
		}
	}
	
}
