/*
 * Holds only the errCode and message of an order submission; no other key of the reply has a field
 * here.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /product/submitOrder. */
public class MallGoodsExchangeRefactorBean {

    private String errCode;
    private String message;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}
