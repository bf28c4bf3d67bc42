/*
 * Holds one detail response in a data, errCode, message and statusCode envelope, with the payload
 * in a DataBean of eight fixed match slots. Each slot is a MapBean carrying match facts, numeric
 * team IDs, a numeric start time and its own list of markets. Each market carries odds with
 * outcome, team and selection fields. Accessors only store and return fields, with no validation,
 * so unset beans and lists are null and unset numbers and flags read 0 or false. Any holder of the
 * object can change selected and flicker freely.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/**
 * The status carries two codes, errCode as a string and statusCode as an int. Nothing here relates
 * the two, so a reader must pick which one to test.
 */
public class MatchInfoDetailRefactorBean {

    /**
     * Null unless setData was called; the error fields can be set without it.
     */
    private DataBean data;
    private String errCode;
    private String message;
    /**
     * When unset it reads 0, so a caller cannot tell an explicit 0 from a missing code.
     */
    private int statusCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The same eight slots as in MatchInfoDetailBean, mapOver plus mapOne to mapSeven, though
     * declared in a different order. Field order has no effect on the getters, and any slot may be
     * null on its own.
     */
    public static class DataBean {

        private MapBean mapFive;
        private MapBean mapOne;
        private MapBean mapThree;
        private MapBean mapFour;
        private MapBean mapTwo;
        private MapBean mapSeven;
        private MapBean mapSix;
        private MapBean mapOver;

        public MapBean getMapFive() {
            return mapFive;
        }

        public void setMapFive(MapBean mapFive) {
            this.mapFive = mapFive;
        }

        public MapBean getMapOne() {
            return mapOne;
        }

        public void setMapOne(MapBean mapOne) {
            this.mapOne = mapOne;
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

        public MapBean getMapTwo() {
            return mapTwo;
        }

        public void setMapTwo(MapBean mapTwo) {
            this.mapTwo = mapTwo;
        }

        public MapBean getMapSeven() {
            return mapSeven;
        }

        public void setMapSeven(MapBean mapSeven) {
            this.mapSeven = mapSeven;
        }

        public MapBean getMapSix() {
            return mapSix;
        }

        public void setMapSix(MapBean mapSix) {
            this.mapSix = mapSix;
        }

        public MapBean getMapOver() {
            return mapOver;
        }

        public void setMapOver(MapBean mapOver) {
            this.mapOver = mapOver;
        }

        /**
         * One match slot. Besides names and icons it keeps homeTeamId and awayTeamId as longs,
         * which read 0 when absent.
         */
        public static class MapBean {

            private String awayTeamIcon;
            private long awayTeamId;
            private String awayTeamName;
            private String homeTeamIcon;
            private long homeTeamId;
            private String homeTeamName;
            private String leagueIcon;
            private long legueID;
            private String legueName;
            /**
             * Chinese league name, stored as plain text beside legueName; nothing here keeps the
             * two in step.
             */
            private String legueNameZh;
            private long matchID;
            private String matchScore;
            /**
             * Start time is a long here, not a string as in the other two beans, so it compares
             * numerically. This class does not fix its unit, and a missing value reads 0.
             */
            private long matchStartTime;
            private long tournamentID;
            private String tournamentName;
            /**
             * Here MarketListBean is nested inside MapBean, so outside code names it
             * DataBean.MapBean.MarketListBean.
             */
            private List<MarketListBean> marketList;

            public long getAwayTeamId() {
                return awayTeamId;
            }

            public void setAwayTeamId(long awayTeamId) {
                this.awayTeamId = awayTeamId;
            }

            public String getAwayTeamName() {
                return awayTeamName;
            }

            public void setAwayTeamName(String awayTeamName) {
                this.awayTeamName = awayTeamName;
            }

            public long getHomeTeamId() {
                return homeTeamId;
            }

            public void setHomeTeamId(long homeTeamId) {
                this.homeTeamId = homeTeamId;
            }

            public String getHomeTeamName() {
                return homeTeamName;
            }

            public void setHomeTeamName(String homeTeamName) {
                this.homeTeamName = homeTeamName;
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

            public String getLeagueIcon() {
                return leagueIcon;
            }

            public void setLeagueIcon(String leagueIcon) {
                this.leagueIcon = leagueIcon;
            }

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

            public long getMatchID() {
                return matchID;
            }

            public void setMatchID(long matchID) {
                this.matchID = matchID;
            }

            public String getMatchScore() {
                return matchScore;
            }

            public void setMatchScore(String matchScore) {
                this.matchScore = matchScore;
            }

            public long getMatchStartTime() {
                return matchStartTime;
            }

            public void setMatchStartTime(long matchStartTime) {
                this.matchStartTime = matchStartTime;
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

            public List<MarketListBean> getMarketList() {
                return marketList;
            }

            public void setMarketList(List<MarketListBean> marketList) {
                this.marketList = marketList;
            }

            /**
             * One market. It carries a row number and has no suspended marker.
             */
            public static class MarketListBean {

                /**
                 * row is a plain int that reads 0 when unset. Nothing here keeps it unique or
                 * matched to the market's position in the list.
                 */
                private int row;
                /**
                 * The market-level isLive is a string, while the odd-level isLive below is an int.
                 * They are separate fields and nothing here keeps them in step.
                 */
                private String isLive;
                private long marketID;
                private String marketName;
                private String marketNameZh;
                /**
                 * May be null or empty. Entries keep the order of the list passed to setOddMap.
                 */
                private List<OddMapBean> oddMap;

                public int getRow() {
                    return row;
                }

                public void setRow(int row) {
                    this.row = row;
                }

                public String getIsLive() {
                    return isLive;
                }

                public void setIsLive(String isLive) {
                    this.isLive = isLive;
                }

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

                public List<OddMapBean> getOddMap() {
                    return oddMap;
                }

                public void setOddMap(List<OddMapBean> oddMap) {
                    this.oddMap = oddMap;
                }

                /**
                 * One odd, with its ID, title and value, outcome data, a team ID and two mutable
                 * flags. It has no oddUp field.
                 */
                public static class OddMapBean {

                    private boolean isFlicker;
                    /**
                     * teamId, oddID and outcomeId are separate longs, each 0 when unset. Nothing
                     * here links teamId to the enclosing MapBean's homeTeamId or awayTeamId.
                     */
                    private long teamId;
                    private int isLive;
                    private long oddID;
                    private String oddTitle;
                    /**
                     * The odd value is text, so parse it before doing arithmetic; a null or
                     * non-numeric value fails at that parse, not here.
                     */
                    private String oddValue;
                    private long outcomeId;
                    /**
                     * outcomeStatus and oddStatus are distinct ints stored exactly as given. Both
                     * read 0 when unset.
                     */
                    private int outcomeStatus;
                    private int oddStatus;
                    private boolean oddBet;
                    /**
                     * Exposed as the property selected through isSelected and setSelected, just as
                     * isFlicker is exposed as flicker. Both flags start false.
                     */
                    private boolean isSelected;

                    public boolean isSelected() {
                        return isSelected;
                    }

                    /**
                     * The parameter name differs from the field name, so the plain assignment
                     * reaches the field without this.
                     */
                    public void setSelected(boolean selected) {
                        isSelected = selected;
                    }

                    public boolean isFlicker() {
                        return isFlicker;
                    }

                    public void setFlicker(boolean flicker) {
                        isFlicker = flicker;
                    }

                    public long getTeamId() {
                        return teamId;
                    }

                    public void setTeamId(long teamId) {
                        this.teamId = teamId;
                    }

                    /**
                     * Returns the odd-level int isLive, which is separate from the market's string
                     * field of the same name.
                     */
                    public int getIsLive() {
                        return isLive;
                    }

                    public void setIsLive(int isLive) {
                        this.isLive = isLive;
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

                    public long getOutcomeId() {
                        return outcomeId;
                    }

                    public void setOutcomeId(long outcomeId) {
                        this.outcomeId = outcomeId;
                    }

                    public int getOutcomeStatus() {
                        return outcomeStatus;
                    }

                    public void setOutcomeStatus(int outcomeStatus) {
                        this.outcomeStatus = outcomeStatus;
                    }

                    public int getOddStatus() {
                        return oddStatus;
                    }

                    public void setOddStatus(int oddStatus) {
                        this.oddStatus = oddStatus;
                    }

                    /**
                     * oddBet reads false when never set, the same as an explicit false.
                     */
                    public boolean isOddBet() {
                        return oddBet;
                    }

                    public void setOddBet(boolean oddBet) {
                        this.oddBet = oddBet;
                    }
                }
            }
        }
    }
}
