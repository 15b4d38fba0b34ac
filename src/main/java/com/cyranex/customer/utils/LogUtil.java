/*
 * Wraps android.util.Log behind one static switch, splitting long info and error messages into
 * several log lines.
 */
package com.cyranex.customer.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Package-private and false by default, so nothing is logged until code in this package sets
     * it to true.
     */
    static boolean enable;

    public static void info(String tag, String message) {
        if (enable) {
            // Chunk size is 2001 minus the tag length; with tag "Net" a 5000-character message is
            // logged as 1998, 1998 and 1004 characters. Tag and message must be non-null.
            while (message.length() > 2001 - tag.length()) {
                Log.i(tag, message.substring(0, 2001 - tag.length()));
                message = message.substring(2001 - tag.length());
            }
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enable) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, Throwable e) {
        if (enable) {
            Log.e(tag, "", e);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        if (enable) {
            // Only the last chunk carries the throwable, so the stack trace follows the tail of
            // the message.
            while (message.length() > 2001 - tag.length()) {
                Log.e(tag, message.substring(0, 2001 - tag.length()));
                message = message.substring(2001 - tag.length());
            }
            Log.e(tag, message, e);
        }
    }

    public static void warn(String tag, String message) {
        if (enable) {
            Log.w(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enable) {
            Log.d(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enable) {
            Log.v(tag, message);
        }
    }
}
