/*
 * Carries only the errCode/message pair, so any reply that needs nothing but a result check can be
 * parsed into it.
 */
package com.ralbero.esports_gambling.bean;

/** Plain URL_HOST_REFACTOR reply {errCode,message} (logout, change password, sign-in, save address...). */
public class MsgRefactorBean {

    private String errCode;
    private String message;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}
