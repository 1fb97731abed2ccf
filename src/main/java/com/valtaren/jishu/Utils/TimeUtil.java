/*
 * Parses a timestamp string and formats only its date part.
 */
package com.valtaren.jishu.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 把服务器的 "yyyy-MM-dd HH:mm:ss" 时间转成显示用的日期 "yyyy-MM-dd"，
     * 格式不对时原样返回。
     */
    public static String getStringToDate(String time) {
        try {
            // parse reads from the start of the string and ignores trailing text. Text it cannot
            // read raises ParseException, which is caught below.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
