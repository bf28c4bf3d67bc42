/*
 * Holds a bet-record list reply: the errCode/message envelope and a list of DataBean rows. Each
 * row describes one bet and its match: the predicted team, payout rate, handicap and map names, a
 * live flag, the game, home and guest teams, match status and score, and a start time string. It
 * also holds the league, bet time, trade and order numbers, amount and result, all read through
 * getters only.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class NoSettlementRefactorBean {

    private String errCode;
    private String message;
    /**
     * Null when the reply omits data, so check it before iterating.
     */
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String predictionTeam;
        /**
         * payoutRate and amount are Strings here, unlike the doubles of NoSettlementBean, so
         * arithmetic needs parsing first, and a malformed value fails at that step.
         */
        private String payoutRate;
        private String handicapNameCn;
        private String mapName;
        /**
         * isLive is an int rather than a boolean, and a missing key reads 0.
         */
        private int isLive;
        private String gameName;
        private String homeTeam;
        private String guestTeam;
        private int status;
        private String score;
        private String startTimeStr;
        private String leaguesName;
        /**
         * betTime is a long timestamp, while the match start is the preformatted startTimeStr, so
         * the two need different handling for display.
         */
        private long betTime;
        /**
         * tradeNo and orderId are strings, so long numeric ids lose no digits.
         */
        private String tradeNo;
        private String orderId;
        private String amount;
        /**
         * result is kept as sent; this class defines none of its values.
         */
        private String result;

        public String getPredictionTeam() {
            return predictionTeam;
        }

        public String getPayoutRate() {
            return payoutRate;
        }

        public String getHandicapNameCn() {
            return handicapNameCn;
        }

        public String getMapName() {
            return mapName;
        }

        public int getIsLive() {
            return isLive;
        }

        public String getGameName() {
            return gameName;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public String getGuestTeam() {
            return guestTeam;
        }

        public int getStatus() {
            return status;
        }

        public String getScore() {
            return score;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getLeaguesName() {
            return leaguesName;
        }

        public long getBetTime() {
            return betTime;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getAmount() {
            return amount;
        }

        public String getResult() {
            return result;
        }
    }
}
