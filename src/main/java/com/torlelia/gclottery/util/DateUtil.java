/*
 * Date helpers: pattern constants for SimpleDateFormat, parsing a string with a given pattern, and
 * mapping a Date to a Chinese weekday label.
 */
package com.torlelia.gclottery.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：日期工具类
 */
public class DateUtil {
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    
    public static String YEAR_MONTH_FORMAT = "yyyy年MM月";
    public static String DATE_TIME_CN_FORMAT = "yyyy年MM月dd日 HH:mm";
    public static String MONTH_DAY_FORMAT = "MM月dd日";
    public static String TIME_FORMAT = "HH:mm";

    public static Date parseDate(String dtStr , String format) {
        // Null becomes an empty string, which fails to parse, so the method returns null; any
        // other parse failure also returns null after printing the stack trace.
        if(dtStr == null || dtStr.length()<=0)
            dtStr = "";
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date=null;
        try {
            date = formatter.parse(dtStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getWeekdayName(Date date){
        String[] mWeekDays = {"周日","周一","周二","周三","周四","周五","周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array; a
        // Wednesday gives 4-1=3, which is 周三.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)-1;
        if(dayOfWeek < 0){
            dayOfWeek = 0;
        }
        return mWeekDays[dayOfWeek];
    }

}
