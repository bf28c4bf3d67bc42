/*
 * A static last-click time drives this check: isDoubleClick returns true when it is called within
 * 600 ms of the previous call, and it records the new time every time. initLastClickTime resets
 * that time so the next call counts as a fresh click.
 */
package com.ralbero.esports_gambling.utils;

/**
 * 相应点击事件工具类
 */
public class NoDoubleClickUtils {

    // 两次点击按钮之间的点击间隔不能少于600毫秒
    private static final int MIN_CLICK_DELAY_TIME = 600;

    private static long lastClickTime;

    public static void initLastClickTime(){
        lastClickTime = 0;
    }

    //防止重复点击的单纯判断时间
    public static synchronized boolean isDoubleClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

}
