/*
 * Static helpers that read device facts: identifiers, network type, Wi-Fi IP, screen size, memory
 * and internal storage, plus a connectivity check. Each method takes a Context and queries a
 * system service or resource on its own. There is no shared state beyond constants, and no method
 * calls another except getIp, which formats getLocalIpAddress through intToIp. Sizes come back as
 * human-readable strings from Formatter.formatFileSize.
 */
package com.ralbero.esports_gambling.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;

public class GetSystemInfomationUtil {
    private static final int REQUEST_READ_PHONE_STATE = 1;
    public static final String TAG = "GetSystemInfomationUtil";


    // 获取系统信息
    public static String[] getDeviceInfo(Context context) {
        // Both slots stay null when context is null. If the first lookup throws, both stay null;
        // if only the MAC lookup throws, the device id is kept. Exceptions are swallowed.
        String[] params = new String[2];
        try {
            if (context != null) {
                params[0] = DeviceConfig.getDeviceIdForGeneral(context);
                params[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return params;
    }


    // 获取当前的网络状态 ：没有网络-5：WIFI网络1：4G网络-4：3G网络-3：2G网络-2
    public static String getCurrentNetType(Context context) {
        // Works in two steps. The connection is first classified into a NetState number, and the
        // switch then maps that number back to the enum's label, so the result is one of WIFI, 2G,
        // 3G, 4G or unkonw.
        String type = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int netType = NetState.UNKOWN.state;
        // No active network, and any active type that is neither Wi-Fi nor mobile, both end up as
        // unkonw.
        if (info == null) {
            netType = NetState.UNKOWN.state;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = NetState.WIFI.state;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            // The bare numbers are raw subtype codes checked alongside the named constants.
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == 2) {
                netType = NetState.CDMA.state;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == 8
                    || subType == 6
                    || subType == 5
                    || subType == 12) {
                netType = NetState.UMTS.state;
            } else {
                // Any mobile subtype value not listed above is reported as 4G.
                netType = NetState.LTE.state;
            }
        }

        // The case labels are the literal state numbers of NetState. Changing an enum's number
        // without changing its case here would send it to the default label.
        switch (netType) {
            case 1:
                type = NetState.WIFI.type;
                break;
            case 2:
                type = NetState.CDMA.type;
                break;
            case 3:
                type = NetState.UMTS.type;
                break;
            case 4:
                type = NetState.LTE.type;
                break;
            default:
                type = NetState.UNKOWN.type;
                break;
        }
        return type;
    }

    enum NetState {
        WIFI("WIFI", 1), CDMA("2G", 2), UMTS("3G", 3), LTE("4G", 4), UNKOWN("unkonw", 5);
        private int state;
        private String type;

        /**
         * Arguments come in (type, state) order, the reverse of the field declarations.
         */
        NetState(String type, int state) {
            this.state = state;
            this.type = type;
        }
    }

    //获取手机IP：
    public static int getLocalIpAddress(Context context) {
        WifiManager manager;
        manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info;
        info = manager.getConnectionInfo();
        // WifiInfo returns the address packed into an int, with the lowest byte holding the first
        // octet.
        return info.getIpAddress();
    }

    /**
     * The low byte is printed first. For example, 0x0100A8C0 gives 192.168.0.1.
     */
    public static String getIp(Context context) {
        return intToIp(getLocalIpAddress(context));
    }


    //将int值的ip转换成String类型的ip地址
    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append(ipInt >> 8 & 0xFF).append(".");
        sb.append(ipInt >> 16 & 0xFF).append(".");
        sb.append(ipInt >> 24 & 0xFF);
        return sb.toString();
    }

    //手机串号 imei
    public static String getIMEI(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE, an empty string is returned instead of calling getDeviceId.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return mTelephonyMgr.getDeviceId();
    }

    /**
     * Returns a raw HashMap whose three keys map to boxed Integer pixel and dpi values.
     */
    public static HashMap getScreenParameters(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        Log.d(TAG, "屏幕尺寸：宽度 = " + screenWidth + "  高度 = " + screenHeight + "  密度 = " + densityDpi);

        HashMap map = new HashMap();
        map.put("screenWidth", screenWidth);
        map.put("screenHeight", screenHeight);
        map.put("densityDpi", densityDpi);
        return map;
    }

    // 系统屏幕信息
    public static String getScreenWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        Log.d(TAG, "屏幕尺寸：宽度 = " + screenWidth + "  高度 = " + screenHeight + "  密度 = " + densityDpi);
        // Height comes before width, and a literal 1 is appended: a display 1080 wide and 1920
        // tall gives 1920 * 1080 * 1. densityDpi is only logged.
        return screenHeight + " * " + screenWidth + " * " + 1;
    }

    // 获取SystemTotalMemorySize
    public static String getSystemTotalMemorySize(Context context) {
        ActivityManager mActivityManager = (ActivityManager)context. getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mMemoryInfo);
        // totalMem is in bytes and is formatted with units such as MB or GB for the given Context.
        return Formatter.formatFileSize(context, mMemoryInfo.totalMem);
    }

    // 获取SystemAvaialbeMemorySize
    public static String getSystemAvaialbeMemorySize(Context context) {
        ActivityManager mActivityManager = (ActivityManager)context. getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mMemoryInfo);
        // Same query as above, but reads availMem, the memory currently available.
        return Formatter.formatFileSize(context, mMemoryInfo.availMem);
    }


    // /data的内部总空间
    public static String getInternalToatalSpace(Context context) {
        String path = Environment.getDataDirectory().getPath();	// /data
        Log.d(TAG, "root path is " + path);

        StatFs stat = new StatFs(path);
        // Block size and count are held as longs before multiplying, so large volumes do not
        // overflow int: 4096-byte blocks times 16,000,000 blocks is 65,536,000,000 bytes.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(context, blockSize * totalBlocks);
    }

    public static boolean isConnect(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true only when an active network exists, reports isConnected, and its state
            // is CONNECTED. A missing service, no network or any exception gives false.
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error",e.toString());
        }

        return false;
    }
}
