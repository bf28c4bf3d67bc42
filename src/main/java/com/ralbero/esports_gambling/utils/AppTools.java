/*
 * Stateless static helpers. Some read the app's own package info through MyApplication, others
 * hash text to lower-case hex or check and clean user input. The rest convert between time text
 * and epoch millis, show short toasts, or draw views into bitmaps. hex is the single digest path
 * behind getSHA256StrJava and encryption, and shot is the drawing path behind shotDialog and
 * screenShotAll. key_sort_hashmap builds the key-sorted text that can then be passed to
 * encryption.
 */
package com.ralbero.esports_gambling.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralbero.esports_gambling.custom.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

/** Static helpers: versions, hashes and the request sign, input checks, time formatting, toasts, screenshots. */
public class AppTools {

    /**
     * Reads versionName of the app's own package, so no context parameter is needed. A null name
     * or any lookup failure gives an empty string, never null.
     */
    public static String getVersion() {
        try {
            Context context = MyApplication.getInstance();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * versionCode widened to long; 0 when the package lookup throws.
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSHA256StrJava(String str) {
        return hex("SHA-256", str);
    }

    /** The request sign: MD5 (lower-case hex) of the UTF-8 string. */
    public static String encryption(String str) {
        return hex("MD5", str);
    }

    /**
     * Builds key=value pairs joined by '&' in ascending String key order, whatever order the map
     * had. For example, {b=2, a=1} gives "a=1&b=2". Values go through StringBuilder.append, so a
     * null value appears as "null", and nothing is URL-encoded. An empty map gives "", and a null
     * key makes the TreeMap copy throw.
     */
    public static String key_sort_hashmap(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static String hex(String algorithm, String str) {
        try {
            // Hashes the UTF-8 bytes of str. Each byte is masked to 0–255 and written as two
            // lower-case hex digits, so MD5 yields 32 characters and SHA-256 yields 64. Any
            // failure, including a null str, comes out as an IllegalStateException.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean checkMobile(String mobile) {
        // The whole string must be eleven digits: a 1, then a digit from 3 to 9, then nine more.
        // "13800000000" passes, while "12345678901" and "1380000" fail; null is false.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Same rule as checkMobile.
     */
    public static boolean isMobile(String mobile) {
        return checkMobile(mobile);
    }

    public static boolean isQQCorrect(String qq) {
        // Five to eleven digits with no leading zero. "12345" passes and "0123" fails.
        return qq != null && qq.matches("[1-9]\\d{4,10}");
    }

    /** Keeps letters, digits, Chinese characters and underscores of a nickname. */
    public static String stringFilter2(String str) {
        // Removes every character outside that set, so "新昵称_ab!" becomes "新昵称_ab". A null str
        // throws.
        return str.replaceAll("[^a-zA-Z0-9_\u4e00-\u9fa5]", "");
    }

    /**
     * Formatting is left entirely to MathUtils.timestampTotime.
     */
    public static String timestampTotime(long millis, String format) {
        return MathUtils.timestampTotime(millis, format);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or epoch millis as digits) to epoch millis; 0 if unreadable. */
    public static long timeToTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // A trimmed all-digit string is read as millis directly, without going through the date
        // parser.
        if (time.trim().matches("\\d+")) {
            return Long.parseLong(time.trim());
        }
        try {
            // A new SimpleDateFormat is made on every call, so no formatter is shared between
            // threads. It uses the default time zone, and parse(String) reads from the start of
            // the text, so trailing text after the seconds is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static void toast(String msg) {
        // Uses the application context, so no activity is needed, but the call still belongs on
        // the main thread.
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap shotDialog(Dialog dialog) {
        // A null dialog or a dialog without a window gives null instead of throwing.
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        return shot(dialog.getWindow().getDecorView());
    }

    /** Saves a PNG of the view in the cache directory and returns its path, or null. */
    public static String screenShotAll(View view) {
        Bitmap bitmap = shot(view);
        if (bitmap == null) {
            return null;
        }
        // Each call writes a new file named by the current millis into the app's cache directory;
        // nothing here deletes older ones.
        File file = new File(view.getContext().getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap shot(View view) {
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so null is returned first.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state at its own size into an ARGB_8888 bitmap that the caller
        // then owns.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
