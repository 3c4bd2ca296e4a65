/*
 * Base for a parsed response that holds a list of model items filled by the subclass's init.
 * getSize treats a null list as empty, so callers can loop even when parsing never happened.
 * getItems returns the live list, which may be null.
 */
package com.zenbetia.nbport.tools.qx;

import java.util.ArrayList;

public abstract class XmlEdiMessage<T extends XmlElement> extends
		XmlHepler {

	protected ArrayList<T> items;

	protected abstract void init(String data) throws Exception;

	public ArrayList<T> getItems() {
		return items;
	}

	public int getSize() {
		if (this.items != null) {
			return this.items.size();
		}
		return 0;
	}
}
