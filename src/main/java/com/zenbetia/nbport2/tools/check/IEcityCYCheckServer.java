package com.zenbetia.nbport2.tools.check;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONObject;

/**
 * Yard rule checks on container records. Checks taking a Record return their outcome as a
 * JSONObject, and bsave chooses whether a failed check is also saved as a violation row.
 * The no-argument checks take no record and return nothing. deleteMessage takes comma-separated
 * container numbers, bay positions and an operation text.
 */
public interface IEcityCYCheckServer {
	
	/***
	 * 检测箱号类型是否错误
	 * @param r
	 * @param bsave 是否保存违规信息
	 * @return
	 * @throws Exception
	 */
	public JSONObject errorCheckType(Record r,boolean bsave) throws Exception;
	/*****
	 * 检测箱号超高是否错误
	 * @param r
	 * @param bsave 是否保存违规信息
	 * @return
	 * @throws Exception
	 */
	public JSONObject errorCheckOverheight(Record r,boolean bsave) throws Exception;
	/*****
	 * 检测箱号悬空是否错误
	 * @throws Exception
	 */
	public void errorCheckFloating()throws Exception;
	/*****
	 * 检测堆存时长超期
	 * @throws Exception
	 */
	public void errorCheckOverTime()throws Exception;
	/****
	 * 检测箱区域 间超载
	 * @throws Exception
	 */
	public void errorCheckOverCapacity()throws Exception;
	
	/****
	 * 检测单个箱子是否超载
	 * @throws Exception
	 */
	public JSONObject errorCheckOverCapacity(Record ir) throws Exception;
	
	/*****
	 * 检测同位箱是否冲突
	 * @param r
	 * @param bsave 是否保存违规信息
	 * @return
	 * @throws Exception
	 */
	public JSONObject errorCheckBeiwei(Record r,boolean bsave)throws Exception;
	
	/*****
	 * 同位箱检测行为毕,删除箱号关联信息
	 * @throws Exception
	 */
	public void errorCheckBeiweiDel(Record r)throws Exception;
	/******
	 * 检测箱子间距
	 * @param r
	 * @throws Exception
	 */
	public void errorCheckDistance(Record r)throws Exception;
	
	/*****
	 * 检测并记录是否有违规
	 * @param r
	 * @throws Exception
	 */
	public void errorCheckandRecord(Record r)throws Exception;

	/******
	 * 删除错误信息
	 * @param keys 箱号
	 * @param czfs 操作方式
	 * @throws EcityException
	 */
	public void deleteMessage(String keys, String bws, String czfs) throws EcityException;
	
	/*****
	 * 作业稽核
	 * @param xx
	 */
	public JSONObject workExam(String wgdj,String dcwz,int cg,String xx,int cc,String uncode) throws Exception;
}
