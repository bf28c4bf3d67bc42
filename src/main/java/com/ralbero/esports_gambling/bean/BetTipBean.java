/*
 * An errCode/message header over a list of BetTip rows, each giving an index, a tip text and an
 * amount.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game/quotaTips: the stake limit of each selection. */
public class BetTipBean {

    private String errCode;
    private String message;
    private List<BetTip> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<BetTip> getData() {
        return data;
    }

    public static class BetTip {

        private String index;
        private String tip;
        /**
         * amount is a primitive double, so an unset value reads as 0.0.
         */
        private double amount;

        public String getIndex() {
            return index;
        }

        public String getTip() {
            return tip;
        }

        public double getAmount() {
            return amount;
        }
    }
}
