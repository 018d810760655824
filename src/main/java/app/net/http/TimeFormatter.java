/*
 * Pads a number to at least two digits with a leading zero, e.g. 7 becomes "07" while 123 stays
 * "123".
 */
package app.net.http;

import java.text.SimpleDateFormat;

public class TimeFormatter {
    public static final int DEFAULT_MODE = 0;

    static {
        new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
    }

    public static String formatTwoDigits(long num) {
        String format = String.format("%02d", Long.valueOf(num));
        return format;
    }

}
