/*
 * Formats a Date as text with a new SimpleDateFormat on each call, so no formatter is shared
 * between calls or threads.
 */
package tvs.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

	public static String dateToFormatStr(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String dateToStr(Date date) {
		return dateToFormatStr(date, "yyyy-MM-dd");
	}
}
