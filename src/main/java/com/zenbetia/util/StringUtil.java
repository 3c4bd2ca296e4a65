package com.zenbetia.util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringUtil implements Serializable {
	public static final String US_ASCII = "US-ASCII";
	public static final String ISO_8859_1 = "ISO-8859-1";
	public static final String UTF_8 = "UTF-8";
	public static final String UTF_16BE = "UTF-16BE";
	public static final String UTF_16LE = "UTF-16LE";
	public static final String UTF_16 = "UTF-16";
	public static final String GB2312 = "GB2312";
	public static final String GBK = "GBK";
	public static final String GB18030 = "GB18030";

	/**
	 * transform char set
	 * @param text
	 * @return
	 */
	public static String transformCharSet(String text) {
		return transformCharSet(text, null);
	}

	/**
	 * transform char set
	 * @param text
	 * @param charSet
	 * @return
	 */
	public static String transformCharSet(String text, String charSet) {
		// Null or blank text is returned as is. An unsupported charSet prints a message and yields
		// null. A null or empty charSet decodes with the platform default.
		if (text == null || text.trim().equals("")) {
			return text;
		}
		String result = null;
		try {
			// Each char from 0 to 255 maps back to one byte, which undoes text that was decoded as
			// ISO-8859-1 before being decoded again with charSet.
			byte[] temp = text.getBytes(ISO_8859_1);
			if (charSet == null || charSet.equals("")) {
				result = new String(temp);
			} else {
				result = new String(temp, charSet);
			}
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
		}
		return result;
	}

	/**
	 * get unicode value
	 * @param ch
	 * @return
	 */
	public static long getUnicode(char ch) {
		long result = 0;
		try {
			// The hex round trip gives the char's code unit. Example: '中' is 0x4E2D, or 20013.
			result = Long.valueOf(Long.toHexString(ch), 16);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * check specified char is or not Chinese char
	 * @param ch
	 * @return
	 */
	public static boolean isChineseChar(char ch) {
		// Bounds are inclusive: 0x4E00 to 0x9FB0 and 0x3400 to 0x4DB6. Characters beyond the BMP
		// come in as surrogate halves and never match.
		return ((getUnicode(ch) >= 0x4E00 && getUnicode(ch) <= 0x9FB0) || (getUnicode(ch) >= 0x3400 && getUnicode(ch) <= 0x4DB6));
	}

	/**
	 * check string contains Chinese char or not
	 * @param str
	 * @return
	 */
	public static boolean isContainsChineseChar(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		for (int i = 0; i < length; i++) {
			// Repeats the ranges of isChineseChar; keep both in step. A null str throws
			// NullPointerException.
			if ((getUnicode(chars[i]) >= 0x4E00 && getUnicode(chars[i]) <= 0x9FB0) || (getUnicode(chars[i]) >= 0x3400 && getUnicode(chars[i]) <= 0x4DB6)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * truncate string
	 * @param str
	 * @param scale
	 * @return
	 */
	public static String truncate(String str, int scale) {
		if (str == null) {
			return str;
		}
		int length = str.length();
		if (length < 2) {
			return str;
		}
		// A Chinese char takes two width units and any other char one, so scale counts Chinese
		// chars. Example: ("abcdef", 2) gives "abcd", and ("中文字符", 2) gives "中文". A scale of 0 or
		// less keeps only the first char.
		int widthLimit = 2 * scale;
		boolean isLeftCharChinese = isChineseChar(str.charAt(0));
		if (isLeftCharChinese || isChineseChar(str.charAt(1))) {
			widthLimit -= 1;
		}
		StringBuilder result = new StringBuilder();
		result.append(str.charAt(0));
		for (int i = 1; i < length && i < widthLimit; i++) {
			char ch = str.charAt(i);
			if (isChineseChar(ch)) {
				if (!isLeftCharChinese) {
					// A space separates a non-Chinese char from a following Chinese one.
					result.append(" ");
				}
				result.append(ch);
				widthLimit -= 1;
				isLeftCharChinese = true;
			} else {
				result.append(ch);
				if ((i + 1) == (widthLimit - 1) && (i + 1) < length && isChineseChar(str.charAt(i + 1))) {
					result.append(" ");
					widthLimit -= 1;
				}
				isLeftCharChinese = false;
			}
		}
		return result.toString();
	}

	/**
	 * get unicode text
	 * @param str
	 * @return
	 */
	public static String getUnicode(String str) {
		if (str == null || str.equals("")) {
			return str;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0, length = str.length(); i < length; i++) {
			result.append("\\u" + Long.toHexString(str.charAt(i)));
		}
		return result.toString();
	}

	/**
	 * covert null to empty string
	 * @param value
	 * @return
	 */
	public static String null2empty(Object value) {
		return value != null ? value.toString() : "";
	}

	/**
	 * convert null to &amp;nbsp;
	 * @param value
	 * @return
	 */
	public static String null2space(Object value) {
		return ((value == null || value.toString().trim().equals("")) ? "&nbsp;" : value.toString());
	}

	/**
	 * convert content to HTML text
	 * @param content
	 * @param autoNewline
	 * @return HTML text
	 */
	public static String toHtmlDIV(String content, boolean autoNewline, boolean enableSelected) {
		if (content == null || content.equals("")) {
			return content;
		}
		StringBuffer result = new StringBuffer();
		result.append("<DIV>").append(content).append("</DIV>");
		int indexOfEnter = 0;
		int indexOfSpace = 0;
		while (true) {
			// Each pass rescans from the start and turns one newline into "<br/>" and one space
			// into "&nbsp;". Neither replacement contains a newline or a space, so the loop ends.
			if (indexOfEnter != -1 || indexOfSpace != -1) {
				indexOfEnter = result.indexOf("\n");
				if (indexOfEnter != -1) {
					result.replace(indexOfEnter, indexOfEnter + 1, "<br/>");
				}
				indexOfSpace = result.indexOf(" ");
				if (indexOfSpace != -1) {
					result.replace(indexOfSpace, indexOfSpace + 1, "&nbsp;");
				}
			} else {
				break;
			}
		}
		// Attributes are inserted only after the loop, since the loop would turn their spaces into
		// "&nbsp;". Offset 4 sits just after "<DIV", so the attribute inserted last ends up first.
		if (autoNewline) {
			result.insert(4, " style=\"word-wrap:break-word;word-break:break-all;overflow:hidden;\"");
		}
		if (enableSelected) {
			result.insert(4, " onselectstart=\"return true;\"");
		} else {
			result.insert(4, " onselectstart=\"return false;\"");
		}
		return result.toString();
	}

	/**
	 * convert array list to string
	 * @param list input array list
	 * @param separator separator
	 * @return output string
	 */
	public static String toString(ArrayList list, String separator) {
		int length = list.size();
		// The trailing separator is cut off. An empty list gives null, and null elements are
		// written as "null".
		if (length > 0) {
			StringBuffer result = new StringBuffer(1024);
			for (int i = 0; i < length; i++) {
				result.append(list.get(i)).append(separator);
			}
			result.delete(result.length() - separator.length(), result.length());
			return result.toString();
		} else {
			return null;
		}
	}

	/**
	 * convert object to string with charset
	 * @param value
	 * @param charset
	 * @return converted string
	 */
	public static String toString(Object value, String charset) {
        if (value != null && !(value instanceof String)) {
            return transformCharSet(value.toString(), charset);
        } else {
            // Null stays null. A null charset decodes with the platform default.
            return transformCharSet((String) value, charset);
        }
    }

	/**
	 * convert object to string
	 * @param value
	 * @return converted string
	 */
	public static String toString(Object value) {
        if (value != null && !(value instanceof String)) {
            return value.toString();
        } else {
            return (String) value;
        }
    }

	/**
	 * split data as String[] by separator
	 * @param value input data
	 * @param separator separator
	 * @return output String[]
	 */
	public static String[] split(String value, String separator) {
		if (isEmpty(value) || separator == null) {
			return null;
		}
		// String.split takes a regex, so metacharacters are escaped to match literally, and
		// "\w"-style sequences are doubled to match the backslash itself. Null or empty value
		// gives null. Trailing empty parts are dropped by String.split.
		if (separator.indexOf(".") != -1) {
			separator = separator.replace(".", "\\.");
		}
		if (separator.indexOf("|") != -1) {
			separator = separator.replace("|", "\\|");
		}
		if (separator.indexOf("(") != -1) {
			separator = separator.replace("(", "\\(");
		}
		if (separator.indexOf(")") != -1) {
			separator = separator.replace(")", "\\)");
		}
		if (separator.indexOf("[") != -1) {
			separator = separator.replace("[", "\\[");
		}
		if (separator.indexOf("]") != -1) {
			separator = separator.replace("]", "\\]");
		}
		if (separator.indexOf("{") != -1) {
			separator = separator.replace("{", "\\{");
		}
		if (separator.indexOf("}") != -1) {
			separator = separator.replace("}", "\\}");
		}
		if (separator.indexOf("$") != -1) {
			separator = separator.replace("$", "\\$");
		}
		if (separator.indexOf("^") != -1) {
			separator = separator.replace("^", "\\^");
		}
		if (separator.indexOf("*") != -1) {
			separator = separator.replace("*", "\\*");
		}
		if (separator.indexOf("?") != -1) {
			separator = separator.replace("?", "\\?");
		}
		if (separator.indexOf("+") != -1) {
			separator = separator.replace("+", "\\+");
		}
		if (separator.indexOf("\\w") != -1) {
			separator = separator.replace("\\w", "\\\\w");
		}
		if (separator.indexOf("\\s") != -1) {
			separator = separator.replace("\\s", "\\\\s");
		}
		if (separator.indexOf("\\d") != -1) {
			separator = separator.replace("\\d", "\\\\d");
		}
		if (separator.indexOf("\\b") != -1) {
			separator = separator.replace("\\b", "\\\\b");
		}
		if (separator.indexOf("\\W") != -1) {
			separator = separator.replace("\\W", "\\\\W");
		}
		if (separator.indexOf("\\S") != -1) {
			separator = separator.replace("\\S", "\\\\S");
		}
		if (separator.indexOf("\\D") != -1) {
			separator = separator.replace("\\D", "\\\\D");
		}
		if (separator.indexOf("\\B") != -1) {
			separator = separator.replace("\\B", "\\\\B");
		}
		return value.split(separator);
	}

	/**
	 * join String[] as a string
	 * @param strArray input String[]
	 * @param separator separator
	 * @return output string
	 */
	public static String join(String[] strArray, String separator) {
		// An empty array gives null, and null elements appear as "null"; a null array throws.
		if (strArray.length > 0) {
			StringBuilder result = new StringBuilder(1024);
			result.append(strArray[0]);
			for (int i = 1; i < strArray.length; i++) {
				result.append(separator).append(strArray[i]);
			}			
			return result.toString();
		}
		return null;
	}
	
	public static String join(List list, String separator) {
		if (list.size() > 0) {
			StringBuilder result = new StringBuilder(1024);
			// Unlike the array form, a null element throws here.
			result.append(list.get(0).toString());
			for (int i = 1, len = list.size(); i < len; i++) {
				result.append(separator).append(list.get(i).toString());
			}			
			return result.toString();
		}
		return null;
	}

	/**
	 * trim operation for String[]
	 * @param strArray
	 * @return
	 */
	public static String[] trim(String[] strArray) {
        if (strArray == null || strArray.length == 0) {
            return null;
        }
        // Trims in place and returns the same array.
        for (int i = 0, len = strArray.length; i < len; i++) {
            if (strArray[i] != null) {
                strArray[i] = strArray[i].trim();
            }
        }
        return strArray;
    }

	/**
	 * trim operation for List
	 * @param list
	 * @return
	 */
	public static List trim(List list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        // Builds a new list, so the input is not modified. Null and non-String elements are kept.
        List result = new ArrayList();
        for (int i = 0, len = list.size(); i < len; i++) {
            Object obj = list.get(i);
            if (obj != null) {
                if (obj instanceof String) {
                    result.add(((String) obj).trim());
                } else {
                    result.add(obj);
                }
            } else {
                result.add(null);
            }
        }
        return (result.size() != 0 ? result : null);
    }

	/**
	 * trim operation for string, String[] and List
	 * @param value
	 * @return
	 */
	public static Object trim(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            return ((String) value).trim();
        } else if (value instanceof String[]) {
            return StringUtil.trim((String[]) value);
        } else if (value instanceof List) {
            return StringUtil.trim((List) value);
        } else {
            // Types other than String, String[] and List give null.
            return null;
        }
    }

	/**
	 * split data as digit and string
	 * @param value
	 * @return
	 */
	public static String[] splitValue(String value) {
		if (value == null) {
			return null;
		}
		char[] temp = value.toCharArray();
		StringBuffer digit = new StringBuffer();
		StringBuffer string = new StringBuffer();
		for (char tmp : temp) {
			// Character.isDigit also accepts non-ASCII digits. Example: "a1b2" gives {"12", "ab"}.
			if (Character.isDigit(tmp)) {
				digit.append(tmp);
			} else {
				string.append(tmp);
			}
		}
		return new String[] {digit.toString(), string.toString()};
	}

	/**
	 * get first number from data
	 * @param value
	 * @return
	 */
	public static String getFirstNumber(String value) {
		if (value == null) {
			return null;
		}
		char[] temp = value.toCharArray();
		StringBuffer number = new StringBuffer();
		// Only leading digits count: "12ab3" gives "12", and "a12" gives "".
		for (char tmp : temp) {
			if (Character.isDigit(tmp)) {
				number.append(tmp);
			} else {
				break;
			}
	    }
		return number.toString();
	}

	/**
	 * make newline by length
	 * @param oldString input String
	 * @param lineLength line length
	 * @return new string
	 */
	public static String makeNewline(String oldString, int lineLength) {
		StringBuilder sb = new StringBuilder(oldString);
		// A lineLength beyond the string length throws StringIndexOutOfBoundsException.
		sb.insert(lineLength, "\n");
		return sb.toString();
	}

	/**
	 * check Object whether is null or not
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(Object value) {
		// Overloads are picked by static type, so a String passed as Object is only null-checked.
		return (value == null);
	}

	/**
	 * check string whether is null or empty
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(String value) {
		return (value == null || value.equals(""));
	}

	/**
	 * Serializable value is null or empty
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(Serializable value) {
		return (value == null || value.toString().equals(""));
	}

	/**
	 * collection is empty or not
	 * @param collection
	 * @return
	 */
	public static boolean isEmpty(Collection collection) {
		return (collection == null || collection.size() == 0);
	}

	/**
     * string equals or not
     * @param arg0
     * @param arg1
     * @return
     */
    public static boolean equals(String arg0, String arg1) {
        // Null-safe: two nulls are equal, but one null is not equal to a non-null value.
        if (arg0 != null) {
            if (arg0.equals(arg1)) {
                return true;
            }
            return false;
        } else if (arg0 == null && arg1 == null) {
            return true;
        }
        return false;
    }

    /**
	 * string equalsIgnoreCase or not
	 * @param arg0
	 * @param arg1
	 * @return
	 */
    public static boolean equalsIgnoreCase(String arg0, String arg1) {
        if (arg0 != null) {
            if (arg0.equalsIgnoreCase(arg1)) {
                return true;
            }
            return false;
        } else if (arg0 == null && arg1 == null) {
            return true;
        }
        return false;
    }
    
    /**
     * solve single quote problem
     * @param value
     * @return
     */
    public static String processSingleQuotes(String value) {
        if (value == null) {
            return null;
        }
        // Example: it's becomes it"s. processDoubleQuotes swaps the other way, so applying both
        // does not restore text that had both kinds.
        return value.replace("'", "\"");
    }

    /**
     * solve double quotes problem
     * @param value
     * @return
     */
    public static String processDoubleQuotes(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\"", "'");
    }
    
    /**
     * string to byte[]
     * @param val
     * @param charsetName
     * @return
     */
    public static byte[] toByteArray(String val, String charsetName) {
    	byte[] result = null;
    	if (val != null) {
    		// A null charset means UTF-8 here, unlike transformCharSet, which uses the platform
    		// default. Unknown names throw from Charset.forName.
    		result = val.getBytes(Charset.forName((charsetName != null) ? charsetName : UTF_8));
    	}
    	return result;
    }
    
    /**
     * byte[] to string
     * @param bytes
     * @param charsetName
     * @return
     */
    public static String valueOf(byte[] bytes, String charsetName) {
    	String result = null;
    	if (bytes != null) {
    		result = new String(bytes, Charset.forName((charsetName != null) ? charsetName : UTF_8));
    	}
    	return result;
    }
}
