/*
 * Read-only pair of an int code and a virtualStatus boolean, read through getVirtualStatus rather
 * than an is-prefixed getter.
 */
package com.ralbero.esports_gambling.bean;

public class VirtualCloseBean {

    private int code;
    private boolean virtualStatus;

    public int getCode() {
        return code;
    }

    public boolean getVirtualStatus() {
        return virtualStatus;
    }
}
