/*
 * Builds a region tree: each node has an ID, its parent's ID and a name, plus lists of child
 * regions and cameras that start empty.
 */
package com.zenbetia.nbport.camera.define;

import java.util.ArrayList;
import java.util.List;

public class REGION {
  /**
    * 	系统唯一序列号
    */
	  public  int regionid = 0;
   /**
     * 	父节点序列号
     */
  public  int parentid = 0;

   	/**
   	 * 	区域名称
   	 */
  public  String name = "";
   	/**
   	 * 	下级区域
   	 */
  public  List<REGION> childrens =  new ArrayList<REGION>();

	/**
	 * 	      下级摄像机
	 */
  public  List<CAMERA_ATT> cameras = new ArrayList<CAMERA_ATT>();
	
}
