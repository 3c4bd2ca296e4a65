package com.zenbetia.util.url;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.htmlparser.Parser;
import org.htmlparser.tags.TableColumn;
import org.htmlparser.tags.TableHeader;
import org.htmlparser.tags.TableRow;
import org.htmlparser.tags.TableTag;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.HtmlPage;

/**
 * @Description	网页内容解析
 */
public class HtmlParser {

	/**
	 * @param strHtml
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static JSONObject parserHtml(String strHtml)
	{
		// All tables merge into one object, so a key repeated in a later table replaces or extends
		// the earlier value.
		JSONObject result = new JSONObject();
	      try
	      {
	        Parser parser = new Parser(strHtml);//将HTML文本放入解析器  
	        HtmlPage visitor = new HtmlPage(parser);//HTML文本访问者（过滤类）  
	        parser.visitAllNodesWith(visitor);//开始解析
	        TableTag[] tags = visitor.getTables();//获取所有表格  
	        for (int i = 0; i < tags.length; i++)
	        {
	          TableTag tag = tags[i];//逐个表格解析  
	          TableRow[] rows = tag.getRows();//获取所有行  
	          String[] strHes = null;
	          for (int j = 0; j < rows.length; j++)
	          {
	            TableRow row = rows[j];//逐行读取  
	            // Only the first row of each table is checked for header cells. If it has any,
	            // each later row's cells go to the header at the same index.
	            if (j == 0)
	            {
	            	TableHeader[] headers = row.getHeaders();
	            	if (headers.length > 0)
	            	{
	            		strHes = new String[headers.length];
	            		for (int k = 0; k < headers.length; k++)
	                    {
		            		String key = headers[k].toPlainTextString().trim();
		                    result.put(key, "");
		                    strHes[k] = key;
	                    }
	            	}
	            }
	            if (strHes != null)
	            {
	                TableColumn[] columns = row.getColumns();//获取每列信息  
	                for (int k = 0; k < columns.length && k < strHes.length; k++)
	                {
	                    TableColumn col = columns[k];
	                    String val = col.toPlainTextString().trim();//获取内容  
	                    // Cells beyond the header row's count have no header and are left out.
	                    String key = strHes[k];
	                    // Values for one key join with commas in row order: cells "a" then "b"
	                    // give "a,b".
	                    val = result.getString(key).isEmpty() ? val : (result.getString(key) + "," + val);
	        			result.put(key, val);
	                }
                	               
	            }else {
	                TableColumn[] columns = row.getColumns();//获取每列信息  
	                for (int k = 0; k < columns.length; k++)
	                {
	                    TableColumn col = columns[k];
	                    String key = col.toPlainTextString().trim();
	                    // Without headers, a cell containing a full-width colon is a label and the
	                    // next cell is its value. The colon is removed and k skips the value cell;
	                    // a label cell last in its row has no value and is left out.
	                    if (key.contains("：") && k + 1 < columns.length) {
	                    	key = key.replaceAll("：", "");
	                    	String val = columns[++k].toPlainTextString().trim();
	                    	result.put(key, val);
	                    }
	                }
	                
	            }
	          }
	        }
	      }
	      catch (ParserException e)
	      {
	        // Errors are only printed; whatever was parsed so far is returned.
	        e.printStackTrace();
	      } catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

}
