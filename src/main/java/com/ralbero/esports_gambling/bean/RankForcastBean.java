/*
 * Read-only holder of a code, a msg and a list of RankBean rows; nothing here sorts the rows or
 * checks that rank values are in order.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class RankForcastBean {

    private int code;
    private String msg;
    private List<RankBean> rankList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    public static class RankBean {

        private int rank;
        private String username;
        /**
         * rateOfWin and award are kept as strings exactly as given, while constraintMelonPericarp
         * is a double, so an absent one reads as 0.0.
         */
        private String rateOfWin;
        private double constraintMelonPericarp;
        private String award;

        public int getRank() {
            return rank;
        }

        public String getUsername() {
            return username;
        }

        public String getRateOfWin() {
            return rateOfWin;
        }

        public double getConstraintMelonPericarp() {
            return constraintMelonPericarp;
        }

        public String getAward() {
            return award;
        }
    }
}
