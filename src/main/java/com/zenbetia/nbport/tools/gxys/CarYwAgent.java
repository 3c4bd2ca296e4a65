/*
 * Request and reply for the getTruckWorkState service: the request sends the comma-joined codes
 * after a colon, and init turns the reply's msgID, msgDESC and result into CarYw items.
 */
package com.zenbetia.nbport.tools.gxys;

import com.zenbetia.nbport.tools.sszz.EdiMessage;

import java.util.ArrayList;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class CarYwAgent extends EdiMessage<CarYw>
{
	String _codes="";
	
	public CarYwAgent(String codes)
	{
		_codes=codes;
	}
	
	@Override
	protected void init(String data) throws Exception
	{
		JSONObject json=new JSONObject(data);
		msgid=json.getString("msgID");
		msgDesc=json.getString("msgDESC");
		String result=json.getString("result");
		items=new ArrayList<>();
		// result is read as a string and parsed again as a JSON array, with each element becoming
		// one CarYw.
		JSONArray jsons=new JSONArray(result);
		for(int i=0,j=jsons.length();i<j;i++)
		{
			CarYw caryw=new CarYw();
			caryw.init(jsons.getJSONObject(i));
			items.add(caryw);
		}
	}

	@Override
	protected String getFromNode()
	{
		return "GIS";
	}

	@Override
	protected String getEsbID()
	{
		return "getTruckWorkState";
	}

	@Override
	protected String getApplyData()
	{
		return ":"+_codes;
	}
}
