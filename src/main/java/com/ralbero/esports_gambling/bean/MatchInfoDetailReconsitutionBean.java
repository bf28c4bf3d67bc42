/*
 * Holds one detail response in which the matches arrive as a list. It has a message and integer
 * code, then showMatchDetailVos as a List of ShowMatchDetailVosBean; each element is one match
 * with its markets, and each market holds its odds. Every accessor only reads or replaces a field,
 * with no checks or conversion, so nulls and default values of 0 or false pass straight through to
 * callers. Code walking the tree must guard the top list, each match's marketList and each
 * market's oddMap, since any of them can be null or empty.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/**
 * Unlike MatchInfoDetailBean, matches are not split into named slots here. Their count and order
 * are whatever list the setter received.
 */
public class MatchInfoDetailReconsitutionBean {

    private String msg;
    /**
     * Stored as given with no check; when unset it reads 0, so a caller cannot tell an explicit 0
     * from a missing code.
     */
    private int code;
    /**
     * Null when never set. An empty list and a null list are different states for any caller that
     * tests this field.
     */
    private List<ShowMatchDetailVosBean> showMatchDetailVos;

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

    public List<ShowMatchDetailVosBean> getShowMatchDetailVos() {
        return showMatchDetailVos;
    }

    public void setShowMatchDetailVos(List<ShowMatchDetailVosBean> showMatchDetailVos) {
        this.showMatchDetailVos = showMatchDetailVos;
    }

    /**
     * One match: league, tournament, teams, icons, start time and score, plus its markets. Unlike
     * MapBean in MatchInfoDetailBean, it has no Chinese league name field.
     */
    public static class ShowMatchDetailVosBean {

        /**
         * legueID, tournamentID and matchID are longs that read 0 when unset, so 0 cannot be told
         * apart from a missing ID.
         */
        private long legueID;
        private String legueName;
        private String leagueIcon;
        private long tournamentID;
        private String tournamentName;
        private long matchID;
        private String homeTeamName;
        private String awayTeamName;
        private String homeTeamIcon;
        private String awayTeamIcon;
        /**
         * Start time and score are raw strings, stored and returned without any parsing.
         */
        private String matchStartTime;
        private String matchScore;
        /**
         * MarketListBean is nested inside this class, so outside code reaches it through
         * ShowMatchDetailVosBean.MarketListBean.
         */
        private List<MarketListBean> marketList;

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

        public String getLeagueIcon() {
            return leagueIcon;
        }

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

        public String getMatchScore() {
            return matchScore;
        }

        public void setMatchScore(String matchScore) {
            this.matchScore = matchScore;
        }

        public List<MarketListBean> getMarketList() {
            return marketList;
        }

        public void setMarketList(List<MarketListBean> marketList) {
            this.marketList = marketList;
        }

        /**
         * One market: its ID, its names, live and suspended markers held as strings, and its odds
         * list.
         */
        public static class MarketListBean {

            private long marketID;
            private String marketName;
            private String marketNameZh;
            /**
             * These markers are strings, so tests must compare text. A null here differs from any
             * text value.
             */
            private String isLive;
            private String suspended;
            /**
             * May be null or empty. Entries keep the order of the list passed to setOddMap.
             */
            private List<OddMapBean> oddMap;

            public long getMarketID() {
                return marketID;
            }

            public void setMarketID(long marketID) {
                this.marketID = marketID;
            }

            public String getMarketName() {
                return marketName;
            }

            public void setMarketName(String marketName) {
                this.marketName = marketName;
            }

            public String getMarketNameZh() {
                return marketNameZh;
            }

            public void setMarketNameZh(String marketNameZh) {
                this.marketNameZh = marketNameZh;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public String getSuspended() {
                return suspended;
            }

            public void setSuspended(String suspended) {
                this.suspended = suspended;
            }

            public List<OddMapBean> getOddMap() {
                return oddMap;
            }

            public void setOddMap(List<OddMapBean> oddMap) {
                this.oddMap = oddMap;
            }

            /**
             * One odd. It has no flicker flag, and oddUp is a boolean here, so isOddUp yields true
             * or false directly.
             */
            public static class OddMapBean {

                private long oddID;
                private String oddTitle;
                /**
                 * The odd value is text, so parse it before doing any arithmetic.
                 */
                private String oddValue;
                /**
                 * oddStatus is an int stored as given. When unset it reads 0, which cannot be told
                 * apart from an explicit 0.
                 */
                private int oddStatus;
                private boolean oddBet;
                /**
                 * Reads false when never set, the same as an explicit false.
                 */
                private boolean oddUp;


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

                public int getOddStatus() {
                    return oddStatus;
                }

                public void setOddStatus(int oddStatus) {
                    this.oddStatus = oddStatus;
                }

                public boolean isOddBet() {
                    return oddBet;
                }

                public void setOddBet(boolean oddBet) {
                    this.oddBet = oddBet;
                }

                public boolean isOddUp() {
                    return oddUp;
                }

                public void setOddUp(boolean oddUp) {
                    this.oddUp = oddUp;
                }
            }
        }
    }
}
