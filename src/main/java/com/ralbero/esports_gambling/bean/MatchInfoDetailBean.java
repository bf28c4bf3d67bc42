/*
 * Holds one detail response as a tree of mutable objects. At the top are a message and an integer
 * code, plus a single ShowMatchDetailVosBean with eight match slots. Each slot is a MapBean
 * carrying match facts and a list of markets, and each market carries a list of odds. No method
 * computes anything: each getter returns its field and each setter replaces it, so whatever fills
 * the tree decides what is present. Unset fields keep Java defaults (null for strings, lists and
 * nested beans, 0 for numbers, false for booleans), so readers must check each level for null
 * before walking down to the odds.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/**
 * Top-level envelope. The match data sits one level down in showMatchDetailVos, which is a single
 * object here, not a list.
 */
public class MatchInfoDetailBean {

    private String msg;
    private ShowMatchDetailVosBean showMatchDetailVos;
    /**
     * Status number stored exactly as given; nothing here checks it, so a reader decides which
     * values mean success before trusting showMatchDetailVos. When unset it reads 0.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ShowMatchDetailVosBean getShowMatchDetailVos() {
        return showMatchDetailVos;
    }

    public void setShowMatchDetailVos(ShowMatchDetailVosBean showMatchDetailVos) {
        this.showMatchDetailVos = showMatchDetailVos;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Holds the match slots as fixed fields rather than a list. Code that wants all of them has to
     * call the eight getters one by one, and any slot may be null independently of the others.
     */
    public static class ShowMatchDetailVosBean {

        /**
         * Kept apart from the numbered slots mapOne to mapSeven. All eight share the MapBean type,
         * so only the getter used tells them apart.
         */
        private MapBean mapOver;
        private MapBean mapOne;
        private MapBean mapTwo;
        private MapBean mapThree;
        private MapBean mapFour;
        private MapBean mapFive;
        private MapBean mapSix;
        private MapBean mapSeven;

        public MapBean getMapOver() {
            return mapOver;
        }

        public void setMapOver(MapBean mapOver) {
            this.mapOver = mapOver;
        }

        public MapBean getMapOne() {
            return mapOne;
        }

        public void setMapOne(MapBean mapOne) {
            this.mapOne = mapOne;
        }

        public MapBean getMapTwo() {
            return mapTwo;
        }

        public void setMapTwo(MapBean mapTwo) {
            this.mapTwo = mapTwo;
        }

        public MapBean getMapThree() {
            return mapThree;
        }

        public void setMapThree(MapBean mapThree) {
            this.mapThree = mapThree;
        }

        public MapBean getMapFour() {
            return mapFour;
        }

        public void setMapFour(MapBean mapFour) {
            this.mapFour = mapFour;
        }

        public MapBean getMapFive() {
            return mapFive;
        }

        public void setMapFive(MapBean mapFive) {
            this.mapFive = mapFive;
        }

        public MapBean getMapSix() {
            return mapSix;
        }

        public void setMapSix(MapBean mapSix) {
            this.mapSix = mapSix;
        }

        public MapBean getMapSeven() {
            return mapSeven;
        }

        public void setMapSeven(MapBean mapSeven) {
            this.mapSeven = mapSeven;
        }

        /**
         * One match slot: league, tournament, team names and icons, start time and score as plain
         * values, plus the markets offered for it.
         */
        public static class MapBean {

            private String awayTeamIcon;
            private String awayTeamName;
            private String homeTeamIcon;
            private String homeTeamName;
            private String leagueIcon;
            /**
             * Long IDs read 0 when unset, so a 0 here cannot be told apart from a missing value.
             */
            private long legueID;
            private String legueName;
            private String legueNameZh;
            private long matchID;
            /**
             * Score and start time are kept as raw strings, with no parsing or format check in
             * this class. Callers that compare or sort them must parse them first.
             */
            private String matchScore;
            private String matchStartTime;
            private long tournamentID;
            private String tournamentName;
            /**
             * May be null or empty. Each element is a MarketListBean, which is declared beside
             * MapBean inside ShowMatchDetailVosBean, not inside MapBean, so outside code names it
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

            public String getLegueNameZh() {
                return legueNameZh;
            }

            public void setLegueNameZh(String legueNameZh) {
                this.legueNameZh = legueNameZh;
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



        }

        /**
         * One market of a match, with its names and its list of odds. Because it is declared at
         * the ShowMatchDetailVosBean level, all eight slots use this same type.
         */
        public static class MarketListBean {

            private long marketID;
            private String marketName;
            private String marketNameZh;
            /**
             * isLive and suspended are strings, not booleans, so their meaning rests on the exact
             * text stored, and null is a separate state from any text.
             */
            private String isLive;
            private String suspended;
            /**
             * Each entry is one odd. The order is whatever list the setter was given; nothing here
             * sorts it.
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
             * One odd within a market, with its ID, title, value string and several flags.
             */
            public static class OddMapBean {

                /**
                 * The getter is isFlicker and the setter setFlicker, so the bean property is named
                 * flicker even though the field keeps the is prefix. Code that maps properties by
                 * name sees "flicker".
                 */
                private boolean isFlicker;
                private long oddID;
                private String oddTitle;
                /**
                 * The odd value is text. Arithmetic on it needs parsing first, and a null or
                 * non-numeric value would fail at that parse, not here.
                 */
                private String oddValue;
                private int oddStatus;
                private boolean oddBet;
                /**
                 * oddUp is an int, and isOddUp returns that int unchanged. Callers compare the
                 * number themselves rather than receiving true or false.
                 */
                private int oddUp;

                public boolean isFlicker() {
                    return isFlicker;
                }

                /**
                 * The parameter name differs from the field name, so the plain assignment reaches
                 * the field without this.
                 */
                public void setFlicker(boolean flicker) {
                    isFlicker = flicker;
                }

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

                public int isOddUp() {
                    return oddUp;
                }

                public void setOddUp(int oddUp) {
                    this.oddUp = oddUp;
                }
            }
        }
    }
}
