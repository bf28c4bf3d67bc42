/*
 * Read-only holder of an errCode, message and id, plus a list of SignData rows, each an out_num
 * count and a name.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class SignInListNewRefactorBean {

    private String errCode;
    private String message;
    private String id;
    private List<SignData> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public List<SignData> getData() {
        return data;
    }

    public static class SignData {

        /**
         * An int, so an absent value reads as 0 and can't be told apart from a real zero.
         */
        private int out_num;
        private String name;

        public int getOut_num() {
            return out_num;
        }

        public String getName() {
            return name;
        }
    }
}
