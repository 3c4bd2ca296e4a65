/*
 * Base for one service exchange: subclasses name the node, interface and parameter to send, and
 * their init fills msgid, msgDesc and items from the reply text.
 */
package com.zenbetia.nbport.tools.sszz;

import java.util.ArrayList;

public abstract class EdiMessage<T extends Element> {
	/**
	 * Until init replaces it, msgid stays 001, so isReady, which accepts only 000, is false for a
	 * message that was never filled.
	 */
	protected String msgid = "001";
	protected String msgDesc = "没有初始化";
	protected ArrayList<T> items;

	public String getMsgid() {
		return msgid;
	}

	public String getMsgDesc() {
		return msgDesc;
	}

	public void setMsgDesc(String val) {
		msgDesc = val;
	}

	public boolean isReady() {
		return "000".equals(msgid);
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public int getSize() {
		if (items != null)
			return items.size();
		return 0;
	}

	protected abstract void init(String data) throws Exception;

	// http post parameter
	protected abstract String getFromNode();

	protected abstract String getEsbID();

	protected abstract String getApplyData();
}
