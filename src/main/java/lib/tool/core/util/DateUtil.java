/*
 * Formats the current time with pattern in the default locale, building a new SimpleDateFormat on
 * each call.
 */
package lib.tool.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
