/*
 * String errCode and message wrap a list of CheckBet rows, each pairing an index and a status with
 * the new odds.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game/checkBet: the selections whose market or odds changed. */
public class BetCheckBean {

    private String errCode;
    private String message;
    private List<CheckBet> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CheckBet> getData() {
        return data;
    }

    public static class CheckBet {

        /**
         * index is a String, not a number, so looking up a position by it needs parsing.
         */
        private String index;
        private String status;
        /**
         * A primitive double, so an unset value reads as 0.0, not null.
         */
        private double newOdds;

        public String getIndex() {
            return index;
        }

        public String getStatus() {
            return status;
        }

        public double getNewOdds() {
            return newOdds;
        }
    }
}
