/*
 * Only a primitive boolean, so an unset data reads false.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /user/checkUsername: data is true when the name is free. */
public class CheckUserNameRefactorBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
