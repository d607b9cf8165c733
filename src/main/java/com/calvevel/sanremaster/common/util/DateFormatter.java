/*
 * Static wrappers over SimpleDateFormat that build a new formatter on each call. They use the
 * default locale and time zone, and no formatter is shared between calls.
 */
package com.calvevel.sanremaster.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Throws ParseException when the string does not match the pattern. */
	public static Date parse(String str, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(str);
	}
}
