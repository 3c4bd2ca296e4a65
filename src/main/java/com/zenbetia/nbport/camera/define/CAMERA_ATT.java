/*
 * Describes one camera as a flat record of public fields. It holds the region it sits in, its
 * local and module identifiers and its name, and the device's own address. It also holds the
 * access, proxy and streaming-server endpoints, login credentials, permission flags, stream and
 * voice type codes, a service result with its error text, and raw XML. It has no methods, so
 * callers read and write the fields directly. REGION groups these records in its camera list.
 */
package com.zenbetia.nbport.camera.define;

/**
 * Every string field starts as an empty string and every int as 0, so a new instance holds no null
 * values until a caller assigns one. Several yes/no values, such as ISUSESTREAMSERVER,
 * LOCALRECORDPRI and RESULT, are strings rather than ints, so they must be compared as text.
 */
public class CAMERA_ATT {

  /**
   *  所在区域序列号
   */
	public int regionid=0;
	
	/**
	 * 	局部流水号
	 */
	public int CAMERAID=0;
	/**
	 *                      模块内部标识(uuid)
	 */
	public String CAMERAINDEXCODE = "";
	
	/**
	 * 	                      摄像机名称
	 */
	public String CAMERANAME  = "";
	
	/**
	 * 	                      接入服务IP
	 */
	public String CASCADESERVERIP   = "";
	/**
	 * 	                      接入服务端口
	 */
	public int CASCADESERVERPORT=0;
	/**
	 * 	                      接入方式(0：IP接入 1：协议接入)
	 */
	public int CASCADETYPE=0;
	/**
	 * 	                      通道号
	 */
	public int CHANNELNUM=0;
	/**
	 * 	                      设备关联的级联标识
	 */
	public int CMSCASCADEID=0;
	/**
	 * 	                      厂商信息(0：通用厂商 1：设备厂商 )
	 */
	public int COMPANY=0;
	/**
	 * 	                      解码标签
	 */
	public String DECODETAG  = "";
	/**
	 *  	                   设备ID
	 */
	public String DEVICEID  = "";
	/**
	 * 	                      设备IP
	 */
	public String DEVICEIP  = "";
	/**
	 * 	                      摄像编码类型
	 */
	public int DEVICELSH=0;
	/**
	 * 	                      设备端口
	 */
	public int DEVICEPORT=0;
	/**
	 * 	                      设备类型
	 */
	public int DEVICETYPE=0;
	/**
	 * 	                      摄像编码器点位类型                     待用
	 */
	public String ISUSECASCADE = "";
	/**
	 * 	                      是否启用流媒体服务器
	 */
	public String ISUSESTREAMSERVER = "";
	/**
	 * 	                      是否有录像数据（1：有  0：无）
	 */
	public String LOCALRECORDPRI = "";
	/**
	 * 	                      矩阵主键
	 */
	public String MATRIXCODE   = "";
	/**
	 * 	                      监视按钮权限
	 */
	public String MONITORID  = "";
	/**
	 * 	                      代理服务IP
	 */
	public String PAGIP  = "";
	/**
	 * 	                      代理服务端口
	 */
	public int PAGPORT=0;
	/**
	 * 	                      密码
	 */
	public String PASSWORD  = "";
	/**
	 * 	                      控制码
	 */
	public String PCODE  = "";
	/**
	 * 	                      协议类型
	 */
	public int PROTOCOLTYPE=0;
	/**
	 * 	                      云台控制权限
	 */
	public String PTZPRI  = "";
	/**
	 * 	                     云台配置权限
	 */
	public String PTZSETPRI  = "";
	/**
	 * 	                      错误描述
	 */
	public String REASON  = "";
	/**
	 * 	                      注册类型
	 */
	public int REGISTTYPE=0;
	/**
	 * 	                      服务是否成功
	 */
	public String RESULT  = "";
	/**
	 * 	                      流媒体服务器IP
	 */
	public String STREAMSERVERIP  = "";
	/**
	 * 	                      流媒体服务器端口
	 */
	public int STREAMSERVERPORT=0;
	/**
	 * 	                      码流类型(1：主 2：子)
	 */
	public int STREAMTYPE=0;
	/**
	 * 	                 第三方平台参数
	 */
	public String THIRDPLATFORMPARAMS = "";
	/**
	 * 	                      用户名
	 */
	public String CAM_USER = "";
	/**
	 * 	                      视频权限
	 */
	public String VIDEOINFOPRI = "";
	/**
	 * 	                      语音数据类型(0：PCM 1：AMR)
	 */
	public int VOICEDATATYPE=0;
	/**
	 * 	                      Xml信息
	 */
	public String xmlinfo = "";

	
}
