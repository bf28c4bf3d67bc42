/*
 * Models one paged forecast response: a message, code and total, paging numbers, one VirtualRank
 * summary and a list of ForcastItemBean bet records. Both nested types are inner (non-static)
 * classes, so each instance is bound to an enclosing ForcastPersonBean and must be created through
 * one, as in outer.new VirtualRank(). Every field is stored as given with no validation, and
 * getList hands back the stored ArrayList itself, so a caller that edits it edits this bean.
 */
package com.ralbero.esports_gambling.bean;

import java.util.ArrayList;

public class ForcastPersonBean {


    /**
     * Free-text status message kept beside code; nothing in this class ties one to the other.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stored separately from list; nothing here keeps total equal to list.size().
     */
    private int total; //"total": 9,
    private int code; //"code": 0,

    /**
     * Paging values are kept as received; nothing checks that page_index is within pages or that
     * list holds at most page_size entries.
     */
    private int pages;
    private int page_index;
    private int page_size;




    /**
     * Single ranking summary for the whole response; null until setVirtualRank is called.
     */
    private VirtualRank virtualRank;
    /**
     * Declared as the concrete ArrayList, so setList accepts only an ArrayList, not any List.
     */
    private ArrayList<ForcastItemBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public VirtualRank getVirtualRank() {
        return virtualRank;
    }

    public void setVirtualRank(VirtualRank virtualRank) {
        this.virtualRank = virtualRank;
    }

    public ArrayList<ForcastItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<ForcastItemBean> list) {
        this.list = list;
    }

    /**
     * One user's ranking: id, name, rank, award text, a win-rate string and a
     * constraintMelonPericarp amount. As an inner class it cannot be created without an outer
     * ForcastPersonBean instance.
     */
    public class VirtualRank {

        /**
         * Primitive double, so it reads 0.0 until set.
         */
        private double constraintMelonPericarp;

        public double getConstraintMelonPericarp() {
            return constraintMelonPericarp;
        }

        public void setConstraintMelonPericarp(double constraintMelonPericarp) {
            this.constraintMelonPericarp = constraintMelonPericarp;
        }

        private long userId;
        private String username;
        /**
         * An unset rank reads 0, which is outside the 1-based value the sample shows.
         */
        private int rank; //"rank": 1,
        private String award; //"award": "iPhone 7",
        /**
         * Kept as text, so any formatting arrives unchanged and must be parsed before any
         * arithmetic.
         */
        private String rateOfWin;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getRateOfWin() {
            return rateOfWin;
        }

        public void setRateOfWin(String rateOfWin) {
            this.rateOfWin = rateOfWin;
        }
    }

    /**
     * One bet record: amounts, market and title text, game and team names, balance state, status
     * codes, order number and time strings. It is an inner class, so it needs an enclosing
     * ForcastPersonBean instance.
     */
    public class ForcastItemBean {

        /**
         * betVirtualPericarp, forecastVirtualPericarp and actualVirtualPericarp are independent
         * doubles; no getter computes one from another.
         */
        private double betVirtualPericarp;

        public double getBetVirtualPericarp() {
            return betVirtualPericarp;
        }

        public void setBetVirtualPericarp(double betVirtualPericarp) {
            this.betVirtualPericarp = betVirtualPericarp;
        }


        private double forecastVirtualPericarp;

        public double getForecastVirtualPericarp() {
            return forecastVirtualPericarp;
        }

        public void setForecastVirtualPericarp(double forecastVirtualPericarp) {
            this.forecastVirtualPericarp = forecastVirtualPericarp;
        }

        /**
         * The sample shows a quoted value, so whatever fills this field must turn text such as
         * "1000.0" into the double 1000.0.
         */
        private double actualVirtualPericarp;//"actualVirtualPericarp": "1000.0",

        public double getActualVirtualPericarp() {
            return actualVirtualPericarp;
        }

        public void setActualVirtualPericarp(double actualVirtualPericarp) {
            this.actualVirtualPericarp = actualVirtualPericarp;
        }

        /**
         * A long, so record ids larger than the int range still fit.
         */
        private long recordId;

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        /**
         * In the samples the title is the market text followed by "BGE vs WE", but the two fields
         * are stored separately and nothing here builds one from the other.
         */
        private String betMarket; //"betMarket": "全息玩法 大小",

        public String getBetMarket() {
            return betMarket;
        }

        public void setBetMarket(String betMarket) {
            this.betMarket = betMarket;
        }

        private String betRecordTitle; //"betRecordTitle": "全息玩法 大小 BGE vs WE",
        private String betGameName; //"betGameName": "王者荣耀",
        private String betHomeTeamName; //"betHomeTeamName": "BGE",
        private String betAwayTeamName; //"betAwayTeamName": "WE",
        /**
         * betStartTime, createTime and balanceTime are plain strings; no parsing happens here, so
         * their format is whatever the source sent.
         */
        private String betStartTime;
        /**
         * Stored as a double, so the sample "4.40" becomes 4.4 and the trailing zero is lost; two
         * decimals must be restored when displaying it.
         */
        private double betValue; //"betValue": "4.40",
        /**
         * Free text, so any check against the states listed below has to match the exact string.
         */
        private String betBalanceState;//"betBalanceState": "待结算"
                                        // 注单状态：
                                        // 扣款中（待扣款）:待结算-结算，注单未生产（无赔率）
                                        // 待结算：注单已生成
                                        // 结算中（等待结算）：解算中、语音解算中，注单已结算
                                        // 取消中（等待退款）：注单取消中
                                        // 取消：注单已取消
        private int matchStatus; //"matchStatus": 0,
        /**
         * Like matchStatus, an int with no named constants here; an unset value reads 0, the same
         * as the sample's explicit 0.
         */
        private int oddStatus; //"oddStatus": 0,
        private String createTime;
        /**
         * Order number kept as a String, so leading zeros or letters survive unchanged.
         */
        private String orderSn;
        private String balanceTime;

        public String getBetRecordTitle() {
            return betRecordTitle;
        }

        public void setBetRecordTitle(String betRecordTitle) {
            this.betRecordTitle = betRecordTitle;
        }

        public String getBetGameName() {
            return betGameName;
        }

        public void setBetGameName(String betGameName) {
            this.betGameName = betGameName;
        }

        public String getBetHomeTeamName() {
            return betHomeTeamName;
        }

        public void setBetHomeTeamName(String betHomeTeamName) {
            this.betHomeTeamName = betHomeTeamName;
        }

        public String getBetAwayTeamName() {
            return betAwayTeamName;
        }

        public void setBetAwayTeamName(String betAwayTeamName) {
            this.betAwayTeamName = betAwayTeamName;
        }

        public String getBetStartTime() {
            return betStartTime;
        }

        public void setBetStartTime(String betStartTime) {
            this.betStartTime = betStartTime;
        }

        public double getBetValue() {
            return betValue;
        }

        public void setBetValue(double betValue) {
            this.betValue = betValue;
        }

        public String getBetBalanceState() {
            return betBalanceState;
        }

        public void setBetBalanceState(String betBalanceState) {
            this.betBalanceState = betBalanceState;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public int getOddStatus() {
            return oddStatus;
        }

        public void setOddStatus(int oddStatus) {
            this.oddStatus = oddStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getBalanceTime() {
            return balanceTime;
        }

        public void setBalanceTime(String balanceTime) {
            this.balanceTime = balanceTime;
        }
    }
}
