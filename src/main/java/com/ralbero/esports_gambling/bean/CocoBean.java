/*
 * errCode and message with a String data, so the payload stays null when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /product/cocoMall: data is the mall page URL. */
public class CocoBean {

    private String errCode;
    private String message;
    private String data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
