/*
 * Writes a message to the Android log with Log.println, splitting it into consecutive pieces of at
 * most 3500 characters that share one priority and tag. It also keeps a line separator that is
 * computed once when the class loads.
 */
package cn.droidlover.xdroidbase.log;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

public class XPrinter {
    public static String lineSeparator = lineSeparator();
    /**
     * For example, a message of 8000 characters prints as pieces of 3500, 3500 and 1000
     * characters.
     */
    static final int MAX_LENGTH_OF_SINGLE_MESSAGE = 3500;

    public static void println(int priority, String tag, String message){
        int length = message.length();
        if (length <= MAX_LENGTH_OF_SINGLE_MESSAGE) {
            printChunk(priority, tag, message);
            return;
        }

        int offset = 0;
        int end;
        while (offset < length) {
            end = Math.min(offset + MAX_LENGTH_OF_SINGLE_MESSAGE, length);
            printChunk(priority, tag, message.substring(offset, end));
            offset += MAX_LENGTH_OF_SINGLE_MESSAGE;
            offset = Math.min(offset, length);
        }
    }

    private static void printChunk(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String lineSeparator() {
        try {
            // If the Build class cannot be loaded, the catch returns "\n"; System.lineSeparator is
            // used only from KITKAT on.
            Class.forName("android.os.Build");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? System.lineSeparator() : "\n";
        } catch (Exception e) {
            return "\n";
        }
    }
}
