/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Intent extra naming the opener, and its WeChat values. */
package com.fm.openinstall.f;

public class a {
    public static final String a = "openinstall_from";
    public static final String b = "wechat";
    public static final String c = "wechat_open";
}
