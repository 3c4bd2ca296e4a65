/*
 * Parsing helpers shared by all model classes. getDocument builds a JDOM tree from a string with
 * external entities and external DTD loading turned off. The getters read a named direct child in
 * the parent's own namespace and convert its text, returning fallback values instead of throwing.
 */
package com.zenbetia.nbport.tools.qx;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public abstract class XmlHepler {
	/**
	 * A new parser is created on each call; text that is not well-formed XML, such as an empty
	 * string, makes build throw.
	 */
	public Document getDocument(String data) throws JDOMException, IOException {
		StringReader read = new StringReader(data);
		InputSource source = new InputSource(read);
		SAXBuilder sb = new SAXBuilder();
		// 禁止解析外部实体
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return sb.build(source);
	}

	public Element getRootElement(String data) throws JDOMException, IOException {
		return this.getDocument(data).getRootElement();
	}

	/**
	 * Only direct children are searched. getValue joins the text of all descendants, and a missing
	 * child gives "" rather than null.
	 */
	protected String getString(Element xml, String key) {
		Element item = xml.getChild(key, xml.getNamespace());
		if (item != null) {
			return item.getValue();
		}
		return "";

	}

	/**
	 * "12" gives 12, while "12.5", " 12" or "" all give 0 because the parse fails or is skipped.
	 */
	protected int getInt(Element xml, String key) {
		String val = this.getString(xml, key);
		if (!val.isEmpty()) {
			try {
				return Integer.parseInt(val);
			} catch (Exception ex) {
				return 0;
			}
		}
		return 0;
	}

	protected double getDouble(Element xml, String key) {
		String val = this.getString(xml, key);
		if (!val.isEmpty()) {
			try {
				return Double.parseDouble(val);
			} catch (Exception ex) {
				return 0.0;
			}
		}
		return 0.0;
	}

	/**
	 * A new formatter is built per call; a missing child or malformed text ends in the catch and
	 * returns null.
	 */
	protected Timestamp getTimestamp(Element xml, String key, String formatStr) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatStr);
			Date date = format.parse(this.getString(xml, key));
			if (date == null) {
				return null;
			}
			return new Timestamp(date.getTime());
		} catch (Exception ex) {
			return null;
		}
	}
	
}
