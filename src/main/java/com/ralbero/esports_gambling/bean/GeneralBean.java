/*
 * Unlike the refactor replies, code here is an int and the text field is named msg.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /djweixinuser/unbind/thirdparty (code/msg shape). */
public class GeneralBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
