/*
 * Models a match-listing response: msg and code, plus a list of ShowMatchVosBean entries. Each
 * entry is one match with teams, icons, start time, score, status, market, league and tournament
 * details, and a list of EachMatchOddListBean odds. The nested types are static, so they can be
 * created without an outer instance. Values are stored as received; the only derived value is
 * getLeagueIcon, which uses leagueIcon when it is set and falls back to legueIcon otherwise.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class MatchInfoBean {

    /**
     * msg : 成功
     * code : 0
     */

    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * matchID : 16902
     * marketName : 全场让球
     * homeTeamName : 东西
     * awayTeamName : 东南
     * homeTeamIcon :
     * awayTeamIcon :
     * Isliver :
     * matchScore :
     * matchStatus : 1 进入倒计时
     * eachMatchOddList : [
     * {
     * oddID: 118711705
     * oddTitle: "东西让8/8.5",
     * oddValue: "0.84"
     * },
     * {
     * oddID: 118711704
     * oddTitle: "东南-8/8.5",
     * oddValue: "0.96"
     * }
     * <p>
     * ]
     */

    private List<ShowMatchVosBean> showMatchVos;

    /**
     * Returns the stored list itself, or null if nothing has been set.
     */
    public List<ShowMatchVosBean> getShowMatchVos() {
        return showMatchVos;
    }

    public void setShowMatchVos(List<ShowMatchVosBean> showMatchVos) {
        this.showMatchVos = showMatchVos;
    }

    /**
     * One match entry; as a static nested class it can be built on its own, for example by a
     * deserializer.
     */
    public static class ShowMatchVosBean {
        private long matchID; //"matchID": 100000141,
        private long marketID; //"marketID": 1,
        private String homeTeamName; //"homeTeamName": "魔兽",
        private String awayTeamName; //"awayTeamName": "DOTA2",
        private String homeTeamIcon; //"homeTeamIcon": "",
        private String awayTeamIcon; //"awayTeamIcon": "",
        /**
         * Kept as a string; no date parsing happens here.
         */
        private String matchStartTime;
        /**
         * A String rather than a boolean, so an empty value like the sample's must be handled as
         * text.
         */
        private String isLive; //"Islive":"",
        /**
         * Display text such as "待 : 待" appears before there are scores, so it cannot be split into
         * two numbers without checking first.
         */
        private String matchScore; //"matchScore": "待 : 待"
        /**
         * Plain int with no named constants; the codes below are not enforced, and an unset value
         * reads 0, the same as the first listed state.
         */
        private int matchStatus; //"matchStatus": 0 待开赛
        //0:比赛待开始，
        //1:比赛进行中，
        //2:比赛暂停，
        //3:比赛结束，
        //4:比赛延期 5:比赛腰斩
        //6:比赛取消
        private String marketName;
        /**
         * Null until set; each element holds one odd with its id, title, value and movement flag.
         */
        private List<EachMatchOddListBean> eachMatchOddList;

        /**
         * Spelled legue to match the incoming key, as legueName is.
         */
        private long legueID; //"legueID": 10000018,
        private String legueName; //"legueName": "王者荣耀联赛（KPL）春季赛",
        /**
         * Two fields hold the icon under two spellings so either key can fill it; getLeagueIcon
         * reads them together.
         */
        private String leagueIcon; //"legueIcon": "",
        private String legueIcon; // bound by the legueIcon key spelling
        /**
         * A long, because the sample value is far below the int range.
         */
        private long tournamentID; //"tournamentID": -1000000000000000000,
        private String tournamentName; //"tournamentName": ""

        public long getLegueID() {
            return legueID;
        }

        public void setLegueID(long legueID) {
            this.legueID = legueID;
        }

        public String getLegueName() {
            return legueName;
        }

        public void setLegueName(String legueName) {
            this.legueName = legueName;
        }

        /**
         * Only null triggers the fallback. For example, leagueIcon null and legueIcon "a" gives
         * "a", while leagueIcon "" gives "" even when legueIcon is set.
         */
        public String getLeagueIcon() {
            return leagueIcon != null ? leagueIcon : legueIcon;
        }

        /**
         * There is no getLegueIcon, so this value is read back only through getLeagueIcon's
         * fallback.
         */
        public void setLegueIcon(String legueIcon) {
            this.legueIcon = legueIcon;
        }

        /**
         * Any non-null value set here takes precedence over legueIcon in getLeagueIcon.
         */
        public void setLeagueIcon(String leagueIcon) {
            this.leagueIcon = leagueIcon;
        }

        public long getTournamentID() {
            return tournamentID;
        }

        public void setTournamentID(long tournamentID) {
            this.tournamentID = tournamentID;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public void setTournamentName(String tournamentName) {
            this.tournamentName = tournamentName;
        }

        public long getMatchID() {
            return matchID;
        }

        public void setMatchID(long matchID) {
            this.matchID = matchID;
        }

        public long getMarketID() {
            return marketID;
        }

        public void setMarketID(long marketID) {
            this.marketID = marketID;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public void setAwayTeamName(String awayTeamName) {
            this.awayTeamName = awayTeamName;
        }

        public String getHomeTeamIcon() {
            return homeTeamIcon;
        }

        public void setHomeTeamIcon(String homeTeamIcon) {
            this.homeTeamIcon = homeTeamIcon;
        }

        public String getAwayTeamIcon() {
            return awayTeamIcon;
        }

        public void setAwayTeamIcon(String awayTeamIcon) {
            this.awayTeamIcon = awayTeamIcon;
        }

        public String getMatchStartTime() {
            return matchStartTime;
        }

        public void setMatchStartTime(String matchStartTime) {
            this.matchStartTime = matchStartTime;
        }

        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getMatchScore() {
            return matchScore;
        }

        public void setMatchScore(String matchScore) {
            this.matchScore = matchScore;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }


        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public List<EachMatchOddListBean> getEachMatchOddList() {
            return eachMatchOddList;
        }

        public void setEachMatchOddList(List<EachMatchOddListBean> eachMatchOddList) {
            this.eachMatchOddList = eachMatchOddList;
        }

        /**
         * One selectable odd within a match's market; static, so it needs no outer instance.
         */
        public static class EachMatchOddListBean {

            /**
             * oddID : 118711705
             * oddTitle : 东西让8/8.5
             * oddValue : 0.84
             */

            private long oddID;
            private String oddTitle;
            /**
             * Kept as text such as "0.84", unlike the double betRate in BetNewBean; it must be
             * parsed, for example with Double.parseDouble, before any arithmetic.
             */
            private String oddValue;
            /**
             * Nothing here restricts the value to the three listed states; an unset field reads 0,
             * the listed default.
             */
            private int oddUp; //  浮动状态：0-默认，1-上涨，2-下跌

            public long getOddID() {
                return oddID;
            }

            public void setOddID(long oddID) {
                this.oddID = oddID;
            }

            public String getOddTitle() {
                return oddTitle;
            }

            public void setOddTitle(String oddTitle) {
                this.oddTitle = oddTitle;
            }

            public String getOddValue() {
                return oddValue;
            }

            public void setOddValue(String oddValue) {
                this.oddValue = oddValue;
            }

            public int getOddUp() {
                return oddUp;
            }

            public void setOddUp(int oddUp) {
                this.oddUp = oddUp;
            }
        }
    }
}
