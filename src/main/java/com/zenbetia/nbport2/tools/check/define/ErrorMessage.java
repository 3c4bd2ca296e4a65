/*
 * Holds one yard-check violation in read-only fields, which ErrorMessageManager copies column by
 * column into a DCGL_WGXX record. Fields that a constructor does not set stay as empty strings or
 * zero. The nested errorType constants are the values stored in LX, and deleteMessageOverWeight
 * selects rows by one of them.
 */
package com.zenbetia.nbport2.tools.check.define;

public class ErrorMessage {

	private String lx = "";	  //类型
	private String xh = "";   //箱号
	private String bw = "";   //本位
	private String xl_bw = "";//裂损本位
	private int xljg = 0;//裂损结果
	private String wgxq = "";//违规详情
	private String cjsj = "";//创建时间
	
	public ErrorMessage(){}
	
	/**
	 * Container-number form. It leaves bw and xl_bw empty, which makes saveMessage append the row
	 * without its duplicate check.
	 */
	public ErrorMessage(String type,String ctnNo,String _wgxq,String createTime)
	{
		lx = type;
		xh = ctnNo;
		wgxq = _wgxq;
		cjsj = createTime;
	}
	
	/**
	 * Bay-position form. It leaves xh empty, and saveMessage checks the bw and xl_bw pair for an
	 * existing row before appending.
	 */
	public ErrorMessage(String type,String xhBw,String xlBw,int xljg,String _wgxq,String createTime)
	{
		lx = type;
		bw = xhBw;
		xl_bw = xlBw;
		this.xljg = xljg;
		wgxq = _wgxq;
		cjsj = createTime;
	}
	
	public String getLx()
	{
		return lx;
	}
	
	public String getXh()
	{
		return xh;
	}
	
	public String getBw()
	{
		return bw;
	}
	
	public String getXlbw()
	{
		return xl_bw;
	}
	
	public int getXljg()
	{
		return xljg;
	}
	
	public String getWgxq()
	{
		return wgxq;
	}
	
	public String getCjsj()
	{
		return cjsj;
	}
	
	//错误类型
	public static class errorType
	{
		//类型错误
		public static final String errorType_type = "类型错误";
		
		//超高
		public static final String errorType_overHeight = "超高";
		
		//悬空
		public static final String errorType_Floating = "悬空";
		
		//超期
		public static final String errorType_overTime = "超期";
		
		//超量
		public static final String errorType_excess = "超量";
		
		//同位箱
		public static final String errorType_spot = "同贝位类型错误";
		
		//箱与箱之间的距离
		public static final String errorType_distance = "间隔错误";
	}
}
