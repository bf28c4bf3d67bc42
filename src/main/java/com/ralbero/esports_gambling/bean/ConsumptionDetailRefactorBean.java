/*
 * Unlike most refactor replies, it has only errCode and data, with no message field; data is a
 * list of MelonPeel rows.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /bill/seedsList: a page of balance changes. */
public class ConsumptionDetailRefactorBean {

    private String errCode;
    private List<MelonPeel> data;

    public String getErrCode() {
        return errCode;
    }

    public List<MelonPeel> getData() {
        return data;
    }

    public static class MelonPeel {

        /**
         * changeValue is a primitive double; the other three row fields are strings kept as
         * received.
         */
        private double changeValue;
        private String transactionTypeDesc;
        private String businessNo;
        private String createTime;

        public double getChangeValue() {
            return changeValue;
        }

        public String getTransactionTypeDesc() {
            return transactionTypeDesc;
        }

        public String getBusinessNo() {
            return businessNo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
