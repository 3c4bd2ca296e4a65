/*
 * Parses a list response: each TyphoonListModel child of the root, looked up in the root's
 * namespace, becomes a TyphoonModel stamped with this agent's Year.
 */
package com.zenbetia.nbport.tools.qx;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 台风列表
 */
public class TyphoonModelAgent extends XmlEdiMessage<TyphoonModel> {
	protected int Year;
	public TyphoonModelAgent(int year){
		this.Year = year;
	}
	@Override
	protected void init(String data) throws Exception {
		Element root = this.getRootElement(data);
		List<Element> lists = root.getChildren("TyphoonListModel",
				root.getNamespace());
		// items is replaced only after the document parsed, so a parse failure leaves it null and
		// getSize reports 0.
		this.items = new ArrayList<TyphoonModel>();

		int j = lists.size();
		for (int i = 0; i < j; i++) {
			TyphoonModel tm = new TyphoonModel(this.Year);
			tm.init(lists.get(i));
			this.items.add(tm);
		}
	}
}
