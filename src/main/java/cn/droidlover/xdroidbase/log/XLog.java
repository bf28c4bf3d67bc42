/*
 * Static logging front end: when the shared LOG switch is on, each public method formats its
 * payload (JSON, XML, a throwable, or a format string with arguments) through LogFormat, wraps it
 * with formatBorder, and passes it to XPrinter.println. init changes the switch and the root tag
 * for every later call, and any call whose tag is null or empty logs under the root tag.
 */
package cn.droidlover.xdroidbase.log;

import android.text.TextUtils;
import android.util.Log;

public class XLog {
    /**
     * Every logging method checks this first; when it is false, nothing is formatted or printed.
     */
    private static boolean LOG = true;
    private static String TAG_ROOT = "XDroid";

    /**
     * A null isLog or an empty rootTag keeps the current value, so init(null, "App") changes only
     * the tag.
     */
    public static void init(Boolean isLog, String rootTag) {
        if (isLog != null) LOG = isLog;
        if (!TextUtils.isEmpty(rootTag)) TAG_ROOT = rootTag;
    }

    public static void json(String string) {
        json(Log.DEBUG, null, string);
    }

    public static void json(int priority, String tag, String json) {
        if (LOG) {
            json = LogFormat.formatJson(json);
            json = LogFormat.formatBorder(json);
            XPrinter.println(priority, !TextUtils.isEmpty(tag) ? tag : TAG_ROOT, json);
        }
    }

    public static void xml(String string) {
        xml(Log.DEBUG, null, string);
    }

    public static void xml(int priority, String tag, String xml) {
        if (LOG) {
            xml = LogFormat.formatXml(xml);
            xml = LogFormat.formatBorder(xml);
            XPrinter.println(priority, !TextUtils.isEmpty(tag) ? tag : TAG_ROOT, xml);
        }
    }

    public static void error(Throwable throwable) {
        error(null, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        if (LOG) {
            String message = LogFormat.formatThrowable(throwable);
            message = LogFormat.formatBorder(message);
            XPrinter.println(Log.ERROR, !TextUtils.isEmpty(tag) ? tag : TAG_ROOT, message);
        }
    }

    /**
     * Shared by d and e; the arguments are formatted only when logging is on.
     */
    private static void msg(int priority, String tag, String message, Object... args){
        if (LOG) {
            message = LogFormat.formatArgs(message, args);
            message = LogFormat.formatBorder(message);
            XPrinter.println(priority, !TextUtils.isEmpty(tag) ? tag : TAG_ROOT, message);
        }
    }

    public static void d(String message, Object... args) {
        msg(Log.DEBUG, null, message, args);
    }

    /**
     * Java picks this overload for a call with exactly two strings, so d("a", "b") logs "b" under
     * tag "a" rather than "a" with one argument; the same holds for e.
     */
    public static void d(String tag, String message, Object... args) {
        msg(Log.DEBUG, tag, message, args);
    }

    public static void e(String message, Object... args) {
        msg(Log.ERROR, null, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        msg(Log.ERROR, tag, message, args);
    }
}
