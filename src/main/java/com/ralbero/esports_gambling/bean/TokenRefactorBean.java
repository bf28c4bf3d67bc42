/*
 * Read-only triple of errCode, message and data, where data is a single string rather than a
 * nested object.
 */
package com.ralbero.esports_gambling.bean;

public class TokenRefactorBean {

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
