/*
 * An int code with a nested result whose only field, time, is a String. result is null when unset,
 * so reading time needs a check first.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /djgoodsrecord/use/bean (code shape): the end time of the god bean. */
public class GodBeanTimeLeftBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String time;

        public String getTime() {
            return time;
        }
    }
}
