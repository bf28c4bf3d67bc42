/*
 * Same header as CocoBean, but data is a primitive int, which reads 0 when unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /product/cocoExchange: data is the mall id. */
public class CocoExchangeBean {

    private String errCode;
    private String message;
    private int data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
