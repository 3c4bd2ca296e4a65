/*
 * Public-field settings for one yard, whose constructor creates the permitted-type, forbidden-code
 * and nested CY_CONF lists empty and ready to fill.
 */
package com.zenbetia.nbport2.tools.check.define;

import java.util.ArrayList;
import java.util.List;

/******
 * (本场配置类)
 *
 */
public class CY_TYPE {
	
	//本场是否存可寻类型
	public String yardPermited = "";
	
	//本场的最大装载重量
	public double cyCapacity = 0;
	
	//可寻类型
	public List<String> typePermited = null;
	
	//禁堆类型
	public List<String> UNcodeForbid = null;
	
	public List<CY_CONF> cy_confs = null;
	
	public CY_TYPE(){
		typePermited = new ArrayList<String>();
		UNcodeForbid = new ArrayList<String>();
		cy_confs = new ArrayList<CY_CONF>();
	}
}
