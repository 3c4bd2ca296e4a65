/*
 * Plain holder of area settings (wgdj, height, timeLength, total and four string lists); the
 * constructor creates the lists empty so callers can add to them without null checks.
 */
package com.zenbetia.nbport2.tools.check.define;

import java.util.ArrayList;
import java.util.List;

/***
 * 存场区域基础配置类
 */
public class CY_CONF{
	
	public String wgdj = "";
	public int height = 0;
	public double timeLength = 0;
	public  double total = 0;
	public List<String> type_n0 = null;
	public List<String> type_n1 = null;
	public List<String> type_n2 = null;
	public List<String> type_n4 = null;
	
	public CY_CONF(){
		type_n0 = new ArrayList<String>();
		type_n1 = new ArrayList<String>();
		type_n2 = new ArrayList<String>();
		type_n4 = new ArrayList<String>();
	}
}
