/*
 * Read-only holder of errCode, message and a DataBean that carries one smsCacheKey string;
 * getData() may be null, so check it before reading the key.
 */
package com.ralbero.esports_gambling.bean;

public class VerificationCodeRefactorBean {

    private String errCode;
    private String message;
    private DataBean data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String smsCacheKey;

        public String getSmsCacheKey() {
            return smsCacheKey;
        }
    }
}
