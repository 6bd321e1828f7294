/*
 * Regular-expression checks for a mobile number, a password, an ID-card number and Chinese-only
 * text, plus two date helpers. One helper gives a relative time label for a timestamp, the other a
 * Chinese weekday name for a date string. Patterns are compiled on every call, and a null argument
 * to any check throws NullPointerException.
 */
package com.torlelia.gclottery.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil {
    /**
     * 验证手机号
     * 
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits starting with 13, 14, 15, 17 or 18; 13812345678 passes and 16812345678
        // fails.
        Pattern p = Pattern.compile("^((13)|(14)|(15)|(17)|(18))\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 验证是否为密码
     * 
     * @return
     */
    public static boolean isValidPassword(String password) {
        Pattern p = Pattern.compile("^[A-Z0-9a-z]{6,16}$");
        Matcher m = p.matcher(password);
        // With ^ and $ anchors, find covers the whole string: 6 to 16 ASCII letters or digits.
        // abc123 passes; abc12 and abc_123 fail.
        return m.find();
    }

    /**
     * 验证身份证号
     */
    public static boolean isIdCard(String number) {
    	// String.matches needs the whole input to fit: 15 digits, 18 digits, or 17 digits then X
    	// or x. A 16-digit string fails.
    	String regex = "(\\d{15}|\\d{18}|\\d{17}(\\d|X|x))";
    	return number.matches(regex);
    }

    /**
     * 验证是否中文字符
     * 
     * @return
     */
    public static boolean isChineseOnly(String realname) {
        // Anchored find over characters from U+4E00 to U+9FA5; because of the * quantifier, an
        // empty string also passes.
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
        Matcher m = p.matcher(realname);
        return m.find();
    }

    /**
     * 根据时间，返回相对当前时间的字符串描述
     * 
     * @param remindTime
     * @return
     */
    public static String formatRelativeTime(String remindTime) {
        String fmtDate = "";
        if (remindTime != null) {
            try {
                // Input must follow yyyy-MM-dd HH:mm:ss; a parse failure is caught below and
                // yields an empty string.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date source = formater.parse(remindTime);
                Date caldate = new Date();

                SimpleDateFormat yearFmt = new SimpleDateFormat("yyyy");
                SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");

                // Formatting now as yyyy and parsing it back gives midnight on 1 January of this
                // year; the same round trip with yyyy-MM-dd gives midnight today.
                Date curyeardate = yearFmt.parse(yearFmt.format(caldate));
                Date curbegintime = new Date(curyeardate.getTime());

                Date todaydate = dateFmt.parse(dateFmt.format(caldate));
                Date todaybegintime = new Date(todaydate.getTime());
                // Yesterday's start is today's midnight minus 86,400,000 ms.
                Date yestodaybegintime = new Date(todaybegintime.getTime() - 24 * 60 * 60 * 1000);

                if (source != null) {
                    long diff = caldate.getTime() - source.getTime();

                    // Branches are tested in order. Earlier years get a full date, under a minute
                    // gives 刚刚, under an hour gives minutes ago, and under a day since midnight
                    // gives hours ago. A time within yesterday gives 昨天, and anything else this
                    // year gives an empty string.
                    if (source.before(curbegintime)) {
                        fmtDate = new SimpleDateFormat("yyyy年MM月dd日").format(source);
                    } else if (diff < 1000 * 60) {
                        fmtDate = "刚刚";
                    } else if (diff < 1000 * 60 * 60) {
                        // Integer division floors before Math.ceil runs, so 150,000 ms becomes
                        // 2分钟前.
                        fmtDate = Double.valueOf(Math.ceil(diff / (60 * 1000))).intValue() + "分钟前";
                    } else if (diff < 1000 * 60 * 60 * 24 && source.after(todaybegintime)) {
                        // The same flooring applies: 5,400,000 ms (1.5 h) gives 1小时前.
                        fmtDate = Double.valueOf(Math.ceil(diff / (60 * 60 * 1000))).intValue() + "小时前";
                    } else if (source.after(yestodaybegintime) && source.before(todaybegintime)) {
                        fmtDate = "昨天";
                    } else {
                        fmtDate = "";
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return fmtDate;
    }

    /**
     * 根据日期(yyyy-MM-dd)，返回相应的星期，如：周三
     *
     * @param time
     * @return
     */
    public static String getWeekday(String time) {
        String week = "";
        // A parse failure is only printed and leaves the Calendar at the current time, so an
        // invalid string returns today's weekday.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        try {
            cd.setTime(dateFormat.parse(time));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        // Exactly one of the seven checks matches, so week ends up as a single label, such as 周三
        // for a Wednesday.
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            week += "周日";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            week += "周一";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
            week += "周二";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
            week += "周三";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
            week += "周四";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
            week += "周五";
        }
        if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
            week += "周六";
        }
        return week;
    }
}
