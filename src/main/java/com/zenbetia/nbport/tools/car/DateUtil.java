/*
 * Static timestamp conversions: an offset-and-divide tick conversion, an eight-hour backward
 * shift, and seconds to Date.
 */
package com.zenbetia.nbport.tools.car;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
    public static final long TIME_MID = 621355968000000000L;
	
    public static long toJavaDateLong(long l){
    	// For example, l = TIME_MID + 20000 gives 2.
    	return (l -TIME_MID)/10000;
    }

    public static Date toUTCLongDate(long dtl){
    	Calendar cld = Calendar.getInstance();
    	cld.setTimeInMillis(dtl);
    	cld.add(Calendar.HOUR_OF_DAY, -8);
    	return cld.getTime();
    }
    
    public static Date toLongDate(long dtl){
    	Date dt = new Date(dtl*1000);
    	return dt;
    }
    
}
