/*
 * GeneralRefactorBean's errCode and message plus a primitive boolean data, which reads false when
 * unset.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /invite/receiveAward: data is true when the reward was given. */
public class GeneralRefactorBean2 {

    private String errCode;
    private String message;
    private boolean data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}
