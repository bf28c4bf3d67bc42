/*
 * Read-only holder of an errCode string and a list of RechargeDetail rows, each a trade amount, a
 * trade number and a creation time.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class RechargeDetailRefactorBean {

    private String errCode;
    private List<RechargeDetail> data;

    public String getErrCode() {
        return errCode;
    }

    public List<RechargeDetail> getData() {
        return data;
    }

    public static class RechargeDetail {

        /**
         * A double, so sums of several amounts may not be exact; an absent amount reads as 0.0.
         */
        private double tradeAmount;
        private String tradeNo;
        private String createTime;

        public double getTradeAmount() {
            return tradeAmount;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
