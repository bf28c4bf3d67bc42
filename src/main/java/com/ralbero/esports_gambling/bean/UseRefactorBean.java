/*
 * Carries an error code and a message as strings, readable only through its two getters.
 */
package com.ralbero.esports_gambling.bean;

public class UseRefactorBean {

    private String errCode;
    private String message;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}
