/*
 * Starts one of nine background services, chosen by the first command-line argument: ais, car,
 * cbos, bcw, qx, boat, gxys, statistics or typhoon. Each branch reads its settings from fixed
 * argument positions, builds the service object, calls its start method, prints a running message
 * and returns, so at most one service starts per run. An unknown type matches no branch, and main
 * returns without output, while an empty argument array throws on args[0]. The first four branches
 * let construction and start errors escape main; the others catch and print them yet still print
 * the running message.
 */
package com.zenbetia.nbport.tools;

import com.zenbetia.nbport.tools.Weather.TpyhoonMain;
import com.zenbetia.nbport.tools.ais.AISMain;
import com.zenbetia.nbport.tools.baochuan.BaoChuanMain;
import com.zenbetia.nbport.tools.car.CarMain;
import com.zenbetia.nbport.tools.cbos.CBOSMain;
import com.zenbetia.nbport.tools.qx.QXMain;
import com.zenbetia.nbport.tools.sszz.BoatMain;
import com.zenbetia.nbport.tools.statistics.service.Synchronization;

public class AllMain {

	public static void main(String[] args) {
		
		// args[0] selects the branch. Matching trims and ignores case, so " AIS " would select the
		// ais branch.
		String type = args[0];
		
		if(type.trim().equalsIgnoreCase("ais")){
			
			// args[0] is the type; settings start at index 1. This branch needs at least 7
			// entries. Fewer throw ArrayIndexOutOfBoundsException, and a non-numeric port throws
			// NumberFormatException from Integer.valueOf.
			String aisIp = args[1];
			int aisPort = Integer.valueOf(args[2]);
			String gisDbUrl = args[3];
			String gisDbUser = args[4];
			String gisDbPassword = args[5];
			String loggerPath = args[6];
			
			AISMain aisMain = new AISMain(aisIp,aisPort,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			// startupAis runs right after the constructor with no try block, so an exception from
			// either propagates out of main and the running message is not printed.
			aisMain.startupAis();
			
			System.out.println(type + " 正在运行...");
			return;
		}
		
		// Takes the same seven-entry layout as ais: address, numeric port, three database settings
		// and logger path.
		if(type.trim().equalsIgnoreCase("car")){
			
			String carIp = args[1];
			int carPort = Integer.valueOf(args[2]);
			String gisDbUrl = args[3];
			String gisDbUser = args[4];
			String gisDbPassword = args[5];
			String loggerPath = args[6];
			
			CarMain carMain = new CarMain(carIp,carPort,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			carMain.StartService();
			
			System.out.println(type + " 正在运行...");
			return;
			
		}
		
		// Needs 6 entries and parses no numbers; the CBOS URLs arrive together as the single
		// string at index 1.
		if(type.trim().equalsIgnoreCase("cbos")){
			
			String cbosurls = args[1];
			String gisDbUrl = args[2];
			String gisDbUser = args[3];
			String gisDbPassword = args[4];
			String loggerPath = args[5];
			
			CBOSMain cbosMain = new CBOSMain(cbosurls,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			cbosMain.startup();
			
			System.out.println(type + " 正在运行...");
			return;
		}
		
		// Same six-entry layout as cbos, with a key in place of the URLs.
		if(type.trim().equalsIgnoreCase("bcw")){
			
			String key = args[1];
			String gisDbUrl = args[2];
			String gisDbUser = args[3];
			String gisDbPassword = args[4];
			String loggerPath = args[5];
			
			BaoChuanMain bcwMain = new BaoChuanMain(key,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			bcwMain.startup();
			
			System.out.println(type + " 正在运行...");
			return;
		}
		
		if(type.trim().equalsIgnoreCase("qx")){
			String serverIp = args[1];
			// Needs 9 entries. This parse, like every read of args in this branch, sits outside
			// the try block below, so a bad port or a short array still throws out of main.
			int logPort = Integer.valueOf(args[2]);
			String loginName = args[3];
			String loginPw = args[4];
			String gisDbUrl = args[5];
			String gisDbUser = args[6];
			String gisDbPassword = args[7];
			String loggerPath = args[8];
			
			try {
				QXMain qxMain = new QXMain(serverIp,logPort,loginName,loginPw,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
				qxMain.startup();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached even when the constructor or startup threw, because the catch only prints
			// the stack trace, so this message does not prove the service started.
			System.out.println(type + " 正在运行...");
			return;
			
		}
		
		if(type.trim().equalsIgnoreCase("boat")){
			String serviceaddr = args[1];
			String servicename = args[2];
			String servicepw = args[3];
			String gisDbUrl = args[4];
			String gisDbUser = args[5];
			String gisDbPassword = args[6];
			// Needs 10 entries; the two times at indexes 7 and 8 go to StartSchedule in that
			// order, and the logger path comes last at index 9.
			int boatTime = Integer.valueOf(args[7]);
			int boatYwTime = Integer.valueOf(args[8]);
			String loggerPath = args[9];
			
			try {
				BoatMain boatMain = new BoatMain(serviceaddr,servicename,servicepw,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
				boatMain.StartSchedule(boatTime,boatYwTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(type + " 正在运行...");
			return;
			
		}
		
		if(type.trim().equalsIgnoreCase("gxys")){
			// Needs 9 entries: the boat settings with one schedule time at index 7, and the logger
			// path at index 8. This is gxys.CarMain, not the car branch's tools.car.CarMain.
			String serviceaddr = args[1];
			String servicename = args[2];
			String servicepw = args[3];
			String gisDbUrl = args[4];
			String gisDbUser = args[5];
			String gisDbPassword = args[6];
			int carTime = Integer.valueOf(args[7]);
			String loggerPath = args[8];
			
			try {
				com.zenbetia.nbport.tools.gxys.CarMain gxysMain = new com.zenbetia.nbport.tools.gxys.CarMain(serviceaddr,servicename,servicepw,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
				gxysMain.StartSchedule(carTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(type + " 正在运行...");
			return;
			
		}
		
		if(type.trim().equalsIgnoreCase("statistics")){
			// Needs 11 entries. The start year and month come first as text (blank or
			// non-numeric starts at the current month), then the ESB settings, the database
			// settings, the schedule time at index 9 and the logger path at index 10.
			String startYear = args[1];
			String startMonth = args[2];
			String serviceaddr = args[3];
			String servicename = args[4];
			String servicepw = args[5];
			String gisDbUrl = args[6];
			String gisDbUser = args[7];
			String gisDbPassword = args[8];
			// The interval is parsed outside the try block, so a non-numeric value throws before
			// any Synchronization is built.
			int interval = Integer.valueOf(args[9]);
			String loggerPath = args[10];
			
			try {
				Synchronization synchronization = new Synchronization(startYear,startMonth,serviceaddr,servicename,servicepw,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
				synchronization.StartSchedule(interval);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(type + " 正在运行...");
			return;
			
		}
		
		// Reads nothing after args[0]: the database location, user, password and logger path below
		// are fixed in code, so changing them means editing and rebuilding this class.
		if(type.trim().equalsIgnoreCase("typhoon")){

			// Unlike the other branches, this one prints a message before building the service, so
			// any caught failure's stack trace appears between this message and the running
			// message.
			System.out.println(type + " 开始启动台风同步...");
			
			String gisDbUrl = "192.168.0.244:1521:ecity";
			String gisDbUser = "nbport";
			String gisDbPassword = "YOUR_DB_PASSWORD";
			String loggerPath = "E:\\SVN\\Jetty\\webapps\\ServiceEngine\\bin\\";
			
			try {
				TpyhoonMain tpyhoonMain = new TpyhoonMain(gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
				tpyhoonMain.StartSchedule();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			System.out.println(type + " 正在运行...");
			return;
		}
	}

}
