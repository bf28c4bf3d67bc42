/*
 * Holds a reply envelope of an int code and msg, and declares BetRecordsBean, a bet row. The row
 * has a market, title, home and away team names, a start time, three doubles and an int odd
 * status. The envelope itself has no field of the row type.
 */
package com.ralbero.esports_gambling.bean;

public class NoSettlementBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Fields are private with getters only, so rows are filled reflectively, and absent keys leave
     * strings null and numbers 0.
     */
    public static class BetRecordsBean {

        private String betMarket;
        private String betRecordTitle;
        private String betHomeTeamName;
        private String betAwayTeamName;
        private String betStartTime;
        /**
         * The three amounts are doubles, so fractional values are kept, but sums of them can show
         * floating-point rounding.
         */
        private double betValue;
        private double betMelonPericarp;
        /**
         * oddStatus is an int code whose values this class does not define.
         */
        private int oddStatus;
        private double forecastPrizeMelonPericarp;

        public String getBetMarket() {
            return betMarket;
        }

        public String getBetRecordTitle() {
            return betRecordTitle;
        }

        public String getBetHomeTeamName() {
            return betHomeTeamName;
        }

        public String getBetAwayTeamName() {
            return betAwayTeamName;
        }

        public String getBetStartTime() {
            return betStartTime;
        }

        public double getBetValue() {
            return betValue;
        }

        public double getBetMelonPericarp() {
            return betMelonPericarp;
        }

        public int getOddStatus() {
            return oddStatus;
        }

        public double getForecastPrizeMelonPericarp() {
            return forecastPrizeMelonPericarp;
        }
    }
}
