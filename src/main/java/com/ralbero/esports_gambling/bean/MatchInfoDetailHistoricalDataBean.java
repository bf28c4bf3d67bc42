/*
 * Holds a response envelope made of a message, an integer code and one ResultDataBean payload. The
 * payload carries scalar match fields, one HisLolDataBaseDetailDataVoBean holding fourteen
 * per-statistic records, and three lists of past series records. Every type is a mutable holder of
 * private fields with public get/set pairs. No method computes, validates or copies, so a getter
 * returns exactly the reference or value the last setter stored, and unset fields read as null or
 * 0. Each nested type is static, so parts can be built and filled separately and attached through
 * the parent's setter, with no required call order.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/**
 * Top-level holder. msg and code sit beside resultData, not inside it, so a caller can read code
 * without touching the payload, which may still be null.
 */
public class MatchInfoDetailHistoricalDataBean {


    /**
     * Free text that stays null until setMsg runs. Nothing in this class links it to code, so the
     * two can disagree.
     */
    private String msg;
    /**
     * A primitive int, so getCode returns 0 when setCode was never called. A stored 0 and a
     * missing value cannot be told apart here.
     */
    private int code;
    /**
     * The single payload reference, null until setResultData attaches one. A chained read such as
     * getResultData().getMatchID() throws NullPointerException on a fresh envelope, so check for
     * null first.
     */
    private ResultDataBean resultData;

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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Per-match payload: scalar identity and display fields first, then one nested statistics
     * block and three lists of series records. Because it is static, new
     * MatchInfoDetailHistoricalDataBean.ResultDataBean() creates it without an outer envelope, and
     * only setResultData links the two.
     */
    public static class ResultDataBean {

        /**
         * A primitive long, so it defaults to 0 and can never be null. Under JavaBean naming,
         * getLegueID yields the property name "legueID": the first letter of "LegueID" is lowered
         * because its second letter is lowercase.
         */
        private long legueID;
        /**
         * Spelled with the same stem as legueID. Code that looks up properties by name must use
         * "legueName", not a variant spelling.
         */
        private String legueName;
        /**
         * Uses a different stem from legueName. getLeagueIcon gives the property "leagueIcon" and
         * getLegueName gives "legueName", so a text search for either spelling finds only one of
         * the two.
         */
        private String leagueIcon;
        /**
         * Primitive long like legueID. It reads 0 until set, so 0 is the only sign that it was
         * never filled.
         */
        private long tournamentID;
        private String tournamentName;
        /**
         * Primitive long with default 0. It is the one match-level key in this payload, and
         * nothing checks it against the IDs inside the history lists.
         */
        private long matchID;
        /**
         * Declared as Object, so any value type fits. A reader must test with instanceof before
         * casting, because casting to the wrong type throws ClassCastException.
         */
        private Object marketID;
        /**
         * homeTeamName and awayTeamName are paired only by their names. The class never checks
         * that they differ or that both are set.
         */
        private String homeTeamName;
        private String awayTeamName;
        /**
         * Stored as plain text. Nothing here fetches, checks or formats the icon values, and each
         * stays null until its setter runs.
         */
        private String homeTeamIcon;
        private String awayTeamIcon;
        /**
         * Kept as a String, so any ordering by start time needs parsing first. Compared as text,
         * the order follows characters, not time.
         */
        private String matchStartTime;
        /**
         * Typed Object, not boolean, so getIsLive is a plain getter and its JavaBean property is
         * "isLive" with no "live" alias. If it holds Boolean.TRUE, (String) getIsLive() throws
         * ClassCastException.
         */
        private Object isLive;
        /**
         * Free text with no parsing. The class does not split it into two numbers or relate it to
         * the score fields in the history lists.
         */
        private String matchScore;
        /**
         * Typed Object like isLive and marketID, so callers decide the runtime type. Null is both
         * the default and a legal stored value.
         */
        private Object matchStatus;
        /**
         * Another Object-typed field. toString on whatever is stored gives that object's own text,
         * and calling it on null throws NullPointerException.
         */
        private Object marketName;
        /**
         * One statistics block per payload. It is null until setHisLolDataBaseDetailDataVo runs,
         * and every one of its fourteen members can also be null independently.
         */
        private HisLolDataBaseDetailDataVoBean hisLolDataBaseDetailDataVo;
        /**
         * Text, not a number. Sorting payloads by this field as strings puts "10" before "9",
         * because "10".compareTo("9") is negative.
         */
        private String orderInWorld;
        /**
         * homeTeamRate and awayTeamRate are separate Strings. The class does not make them add up,
         * stay in a range, or parse as numbers.
         */
        private String homeTeamRate;
        private String awayTeamRate;
        /**
         * The list reference passed to the setter is stored as is, and the getter hands back that
         * same object. Adding to the list a caller receives changes what this bean holds.
         */
        private List<HisLolDataTeamMutualHistoryDataVosBean> hisLolDataTeamMutualHistoryDataVos;
        /**
         * Null until set, so a for-each loop over getHisLolDataTeamHistoryDataVos() on a fresh
         * bean throws NullPointerException. An empty list and a null list are distinct states
         * here.
         */
        private List<HisLolDataTeamHistoryDataVosBean> hisLolDataTeamHistoryDataVos;
        /**
         * Holds HisLolDataTeamHistoryDataVos1Bean elements, a separate type from the previous
         * list's elements even though their fields match. A List of one element type cannot be
         * passed to the other list's setter.
         */
        private List<HisLolDataTeamHistoryDataVos1Bean> hisLolDataTeamHistoryDataVos1;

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

        public Object getMarketID() {
            return marketID;
        }

        public void setMarketID(Object marketID) {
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

        /**
         * JavaBean introspection maps this getter and setIsLive to one read/write property named
         * "isLive". The "is" prefix is read as a property accessor only for boolean returns, and
         * this one returns Object.
         */
        public Object getIsLive() {
            return isLive;
        }

        public void setIsLive(Object isLive) {
            this.isLive = isLive;
        }

        public String getMatchScore() {
            return matchScore;
        }

        public void setMatchScore(String matchScore) {
            this.matchScore = matchScore;
        }

        public Object getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(Object matchStatus) {
            this.matchStatus = matchStatus;
        }

        public Object getMarketName() {
            return marketName;
        }

        public void setMarketName(Object marketName) {
            this.marketName = marketName;
        }

        /**
         * Returns the stored block itself, not a copy. Setting a statistic on the returned object
         * changes what this payload exposes.
         */
        public HisLolDataBaseDetailDataVoBean getHisLolDataBaseDetailDataVo() {
            return hisLolDataBaseDetailDataVo;
        }

        public void setHisLolDataBaseDetailDataVo(HisLolDataBaseDetailDataVoBean hisLolDataBaseDetailDataVo) {
            this.hisLolDataBaseDetailDataVo = hisLolDataBaseDetailDataVo;
        }

        public String getOrderInWorld() {
            return orderInWorld;
        }

        public void setOrderInWorld(String orderInWorld) {
            this.orderInWorld = orderInWorld;
        }

        public String getHomeTeamRate() {
            return homeTeamRate;
        }

        public void setHomeTeamRate(String homeTeamRate) {
            this.homeTeamRate = homeTeamRate;
        }

        public String getAwayTeamRate() {
            return awayTeamRate;
        }

        public void setAwayTeamRate(String awayTeamRate) {
            this.awayTeamRate = awayTeamRate;
        }

        public List<HisLolDataTeamMutualHistoryDataVosBean> getHisLolDataTeamMutualHistoryDataVos() {
            return hisLolDataTeamMutualHistoryDataVos;
        }

        public void setHisLolDataTeamMutualHistoryDataVos(List<HisLolDataTeamMutualHistoryDataVosBean> hisLolDataTeamMutualHistoryDataVos) {
            this.hisLolDataTeamMutualHistoryDataVos = hisLolDataTeamMutualHistoryDataVos;
        }

        public List<HisLolDataTeamHistoryDataVosBean> getHisLolDataTeamHistoryDataVos() {
            return hisLolDataTeamHistoryDataVos;
        }

        public void setHisLolDataTeamHistoryDataVos(List<HisLolDataTeamHistoryDataVosBean> hisLolDataTeamHistoryDataVos) {
            this.hisLolDataTeamHistoryDataVos = hisLolDataTeamHistoryDataVos;
        }

        public List<HisLolDataTeamHistoryDataVos1Bean> getHisLolDataTeamHistoryDataVos1() {
            return hisLolDataTeamHistoryDataVos1;
        }

        public void setHisLolDataTeamHistoryDataVos1(List<HisLolDataTeamHistoryDataVos1Bean> hisLolDataTeamHistoryDataVos1) {
            this.hisLolDataTeamHistoryDataVos1 = hisLolDataTeamHistoryDataVos1;
        }

        /**
         * Groups fourteen statistic records, each in its own static class with the same six String
         * fields. Being distinct types, they share no parent, so code that treats them uniformly
         * must handle each class by name or read them reflectively.
         */
        public static class HisLolDataBaseDetailDataVoBean {
            /**
             * Each field starts null, and none is created on demand. A caller reading
             * getKills().getValue_1() must first confirm that getKills() is not null.
             */
            private KillsBean kills;
            /**
             * The field is snake_case, and its accessors keep the underscore. getTime_length maps
             * to the JavaBean property "time_length", so renaming the field alone does not change
             * the property name the accessors expose.
             */
            private TimeLengthBean time_length;
            private TotalMinionsKilledBean total_minions_killed;
            private WinRatioSerieBean win_ratio_serie;
            private FirstBloodBean first_blood;
            private GoldEarnedBean gold_earned;
            /**
             * The digits are part of the name. getRecent_10_win_ratio yields the property
             * "recent_10_win_ratio", so tools that match names must use that exact spelling.
             */
            private Recent10WinRatioBean recent_10_win_ratio;
            /**
             * Unlike most siblings, this field is camelCase with no underscore. Its accessors give
             * the property "handicapN", while neighbours such as first_blood keep underscores.
             */
            private HandicapNBean handicapN;
            private GoldEarnedPerMinuteBean gold_earned_per_minute;
            private AssistsBean assists;
            private WinRatioGameBean win_ratio_game;
            private DeathsBean deaths;
            private FirstTowerBean first_tower;
            /**
             * Same camelCase style as handicapN and the same six-field record shape. The two are
             * independent fields, and setting one never affects the other.
             */
            private HandicapPBean handicapP;

            public KillsBean getKills() {
                return kills;
            }

            public void setKills(KillsBean kills) {
                this.kills = kills;
            }

            /**
             * Returns the TimeLengthBean reference held in time_length, or null if setTime_length
             * was never called.
             */
            public TimeLengthBean getTime_length() {
                return time_length;
            }

            public void setTime_length(TimeLengthBean time_length) {
                this.time_length = time_length;
            }

            public TotalMinionsKilledBean getTotal_minions_killed() {
                return total_minions_killed;
            }

            public void setTotal_minions_killed(TotalMinionsKilledBean total_minions_killed) {
                this.total_minions_killed = total_minions_killed;
            }

            public WinRatioSerieBean getWin_ratio_serie() {
                return win_ratio_serie;
            }

            public void setWin_ratio_serie(WinRatioSerieBean win_ratio_serie) {
                this.win_ratio_serie = win_ratio_serie;
            }

            public FirstBloodBean getFirst_blood() {
                return first_blood;
            }

            public void setFirst_blood(FirstBloodBean first_blood) {
                this.first_blood = first_blood;
            }

            public GoldEarnedBean getGold_earned() {
                return gold_earned;
            }

            public void setGold_earned(GoldEarnedBean gold_earned) {
                this.gold_earned = gold_earned;
            }

            public Recent10WinRatioBean getRecent_10_win_ratio() {
                return recent_10_win_ratio;
            }

            public void setRecent_10_win_ratio(Recent10WinRatioBean recent_10_win_ratio) {
                this.recent_10_win_ratio = recent_10_win_ratio;
            }

            /**
             * Paired with setHandicapN below. Together they form the JavaBean property
             * "handicapN", because only the letter after "get" or "set" is lowered.
             */
            public HandicapNBean getHandicapN() {
                return handicapN;
            }

            public void setHandicapN(HandicapNBean handicapN) {
                this.handicapN = handicapN;
            }

            public GoldEarnedPerMinuteBean getGold_earned_per_minute() {
                return gold_earned_per_minute;
            }

            public void setGold_earned_per_minute(GoldEarnedPerMinuteBean gold_earned_per_minute) {
                this.gold_earned_per_minute = gold_earned_per_minute;
            }

            public AssistsBean getAssists() {
                return assists;
            }

            public void setAssists(AssistsBean assists) {
                this.assists = assists;
            }

            public WinRatioGameBean getWin_ratio_game() {
                return win_ratio_game;
            }

            public void setWin_ratio_game(WinRatioGameBean win_ratio_game) {
                this.win_ratio_game = win_ratio_game;
            }

            public DeathsBean getDeaths() {
                return deaths;
            }

            public void setDeaths(DeathsBean deaths) {
                this.deaths = deaths;
            }

            public FirstTowerBean getFirst_tower() {
                return first_tower;
            }

            public void setFirst_tower(FirstTowerBean first_tower) {
                this.first_tower = first_tower;
            }

            public HandicapPBean getHandicapP() {
                return handicapP;
            }

            public void setHandicapP(HandicapPBean handicapP) {
                this.handicapP = handicapP;
            }

            /**
             * A six-String record: parameter, parameterName, value_1, count_1, value_2 and
             * count_2. No constructor is declared, so only the implicit no-arg one exists, and
             * every field starts null until its setter runs.
             */
            public static class KillsBean {
                private String parameter;
                private String parameterName;
                /**
                 * value_1 and count_1 belong together only by their suffix. The class does not
                 * check that both are set or that either parses as a number.
                 */
                private String value_1;
                /**
                 * Stored as text even though it is named as a count. Integer.parseInt("12") yields
                 * 12, but Integer.parseInt(null) throws NumberFormatException, so a missing count
                 * needs a guard.
                 */
                private String count_1;
                /**
                 * The second slot mirrors value_1. Setting one slot never touches the other.
                 */
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Has the same fields as KillsBean but is a distinct type. The compiler rejects
             * passing a KillsBean to setTime_length, so copying between them goes field by field.
             */
            public static class TimeLengthBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Values arrive as Strings, so arithmetic needs parsing first. For example, "120" and
             * "80" parsed with Integer.parseInt give 120 and 80, which sum to 200, while "120" +
             * "80" concatenates to "12080".
             */
            public static class TotalMinionsKilledBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Its values are text as well. A fractional string like "0.5" needs
             * Double.parseDouble. Note that Double.parseDouble(null) throws NullPointerException,
             * whereas Integer.parseInt(null) throws NumberFormatException.
             */
            public static class WinRatioSerieBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Its accessors follow JavaBean naming as written. getValue_1 and setValue_1 form the
             * property "value_1", and getCount_2 forms "count_2", so the underscores are part of
             * the property names.
             */
            public static class FirstBloodBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * equals and hashCode are not overridden, so two GoldEarnedBean objects holding
             * identical strings are not equal under equals. Putting them in a HashSet keeps both.
             */
            public static class GoldEarnedBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * toString is not overridden, so logging an instance prints the class name and a hash
             * code, not its fields. Read each getter to see the values.
             */
            public static class Recent10WinRatioBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Same six-field shape as HandicapPBean. The parent keeps them in two separate fields,
             * and nothing here relates their values to each other.
             */
            public static class HandicapNBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * The fields are not final, so any holder of a reference can change this record after
             * it is attached to its parent. The parent sees the change at once, because it holds
             * the same object.
             */
            public static class GoldEarnedPerMinuteBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * The setters accept any String, including empty and blank text, and store it
             * unchanged. Nothing is trimmed or rejected.
             */
            public static class AssistsBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * parameter and parameterName are independent fields. Changing one leaves the other as
             * it was, so they can drift apart if only one is updated.
             */
            public static class WinRatioGameBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * Because the class is static, new
             * MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataBaseDetailDataVoBean.DeathsBean()
             * builds it on its own. It is linked to its parent only by setDeaths.
             */
            public static class DeathsBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * No relationship is enforced between the value and count slots. Any slot can be null
             * while its partner holds text.
             */
            public static class FirstTowerBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }

            /**
             * The last of the fourteen record types, with the same six fields. Adding a new
             * statistic means adding another class of this shape plus a field and an accessor pair
             * in the parent.
             */
            public static class HandicapPBean {
                private String parameter;
                private String parameterName;
                private String value_1;
                private String count_1;
                private String value_2;
                private String count_2;

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getParameterName() {
                    return parameterName;
                }

                public void setParameterName(String parameterName) {
                    this.parameterName = parameterName;
                }

                public String getValue_1() {
                    return value_1;
                }

                public void setValue_1(String value_1) {
                    this.value_1 = value_1;
                }

                public String getCount_1() {
                    return count_1;
                }

                public void setCount_1(String count_1) {
                    this.count_1 = count_1;
                }

                public String getValue_2() {
                    return value_2;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public String getCount_2() {
                    return count_2;
                }

                public void setCount_2(String count_2) {
                    this.count_2 = count_2;
                }
            }
        }

        /**
         * Describes one series in the head-to-head list. It has score_1 and score_2 rather than
         * own and opponent scores, and it has no opponent record, unlike the two other history
         * element types.
         */
        public static class HisLolDataTeamMutualHistoryDataVosBean {
            /**
             * A primitive long, so it reads 0 if never set. The class does not tie it to legueID
             * in the payload.
             */
            private long league_id;
            private String league_imageUrl;
            private String league_season;
            private String league_year;
            private String league_name_English;
            private String league_name_Chinese;
            private String league_begin_at;
            /**
             * score_1 and score_2 are Strings paired by suffix only. The class does not compare
             * them or derive a winner.
             */
            private String score_1;
            private String score_2;
            /**
             * A primitive long that defaults to 0. The accessors come first in the class but map
             * to the same field regardless of where they appear.
             */
            private long serie_id;
            /**
             * Text, so ordering the list by this field requires parsing. Sorting by the raw
             * strings follows character order.
             */
            private String serie_begin_at;
            /**
             * Free text with no fixed set of values here. Comparisons must use equals, since ==
             * compares references.
             */
            private String serie_status;

            public long getSerie_id() {
                return serie_id;
            }

            public void setSerie_id(long serie_id) {
                this.serie_id = serie_id;
            }

            public String getScore_1() {
                return score_1;
            }

            public void setScore_1(String score_1) {
                this.score_1 = score_1;
            }

            public String getScore_2() {
                return score_2;
            }

            public void setScore_2(String score_2) {
                this.score_2 = score_2;
            }

            public String getSerie_begin_at() {
                return serie_begin_at;
            }

            public void setSerie_begin_at(String serie_begin_at) {
                this.serie_begin_at = serie_begin_at;
            }

            public String getSerie_status() {
                return serie_status;
            }

            public void setSerie_status(String serie_status) {
                this.serie_status = serie_status;
            }

            public long getLeague_id() {
                return league_id;
            }

            public void setLeague_id(long league_id) {
                this.league_id = league_id;
            }

            public String getLeague_imageUrl() {
                return league_imageUrl;
            }

            public void setLeague_imageUrl(String league_imageUrl) {
                this.league_imageUrl = league_imageUrl;
            }

            public String getLeague_season() {
                return league_season;
            }

            public void setLeague_season(String league_season) {
                this.league_season = league_season;
            }

            public String getLeague_year() {
                return league_year;
            }

            public void setLeague_year(String league_year) {
                this.league_year = league_year;
            }

            public String getLeague_name_English() {
                return league_name_English;
            }

            public void setLeague_name_English(String league_name_English) {
                this.league_name_English = league_name_English;
            }

            public String getLeague_name_Chinese() {
                return league_name_Chinese;
            }

            public void setLeague_name_Chinese(String league_name_Chinese) {
                this.league_name_Chinese = league_name_Chinese;
            }

            public String getLeague_begin_at() {
                return league_begin_at;
            }

            public void setLeague_begin_at(String league_begin_at) {
                this.league_begin_at = league_begin_at;
            }
        }

        /**
         * Describes one series in a team's own history. It holds an opponent record plus own and
         * opponent scores and a result string, alongside the same league fields as the
         * head-to-head type.
         */
        public static class HisLolDataTeamHistoryDataVosBean {
            /**
             * Null until setOpponent_info runs. getOpponent_info().getTeam_name() throws
             * NullPointerException on an element that has no opponent record.
             */
            private OpponentInfoBean opponent_info;
            /**
             * own_score and opponent_score are separate Strings. The class never checks them
             * against serie_result, so all three are kept as given.
             */
            private String own_score;
            private String opponent_score;
            /**
             * Text only. Nothing here computes it from the scores or limits its values.
             */
            private String serie_result;
            private String serie_begin_at;
            private long serie_id;
            private String serie_status;
            private long league_id;
            private String league_imageUrl;
            private String league_season;
            private String league_year;
            private String league_name_English;
            private String league_name_Chinese;
            private String league_begin_at;

            public long getSerie_id() {
                return serie_id;
            }

            public void setSerie_id(long serie_id) {
                this.serie_id = serie_id;
            }

            public OpponentInfoBean getOpponent_info() {
                return opponent_info;
            }

            public void setOpponent_info(OpponentInfoBean opponent_info) {
                this.opponent_info = opponent_info;
            }

            public String getOwn_score() {
                return own_score;
            }

            public void setOwn_score(String own_score) {
                this.own_score = own_score;
            }

            public String getOpponent_score() {
                return opponent_score;
            }

            public void setOpponent_score(String opponent_score) {
                this.opponent_score = opponent_score;
            }

            public String getSerie_result() {
                return serie_result;
            }

            public void setSerie_result(String serie_result) {
                this.serie_result = serie_result;
            }

            public String getSerie_begin_at() {
                return serie_begin_at;
            }

            public void setSerie_begin_at(String serie_begin_at) {
                this.serie_begin_at = serie_begin_at;
            }

            public String getSerie_status() {
                return serie_status;
            }

            public void setSerie_status(String serie_status) {
                this.serie_status = serie_status;
            }

            public long getLeague_id() {
                return league_id;
            }

            public void setLeague_id(long league_id) {
                this.league_id = league_id;
            }

            public String getLeague_imageUrl() {
                return league_imageUrl;
            }

            public void setLeague_imageUrl(String league_imageUrl) {
                this.league_imageUrl = league_imageUrl;
            }

            public String getLeague_season() {
                return league_season;
            }

            public void setLeague_season(String league_season) {
                this.league_season = league_season;
            }

            public String getLeague_year() {
                return league_year;
            }

            public void setLeague_year(String league_year) {
                this.league_year = league_year;
            }

            public String getLeague_name_English() {
                return league_name_English;
            }

            public void setLeague_name_English(String league_name_English) {
                this.league_name_English = league_name_English;
            }

            public String getLeague_name_Chinese() {
                return league_name_Chinese;
            }

            public void setLeague_name_Chinese(String league_name_Chinese) {
                this.league_name_Chinese = league_name_Chinese;
            }

            public String getLeague_begin_at() {
                return league_begin_at;
            }

            public void setLeague_begin_at(String league_begin_at) {
                this.league_begin_at = league_begin_at;
            }

            /**
             * Opponent details for HisLolDataTeamHistoryDataVosBean only. It has the same fields
             * as OpponentInfoBeanX, but the two types cannot be assigned to each other.
             */
            public static class OpponentInfoBean {
                private String team_name;
                private String team_acronym;
                private String team_slug;
                /**
                 * A primitive long that defaults to 0, so an opponent record built without
                 * setTeam_id reports team 0.
                 */
                private long team_id;
                /**
                 * Kept as text. Nothing here fetches the image or checks the value.
                 */
                private String team_imageUrl;

                public long getTeam_id() {
                    return team_id;
                }

                public void setTeam_id(long team_id) {
                    this.team_id = team_id;
                }

                public String getTeam_name() {
                    return team_name;
                }

                public void setTeam_name(String team_name) {
                    this.team_name = team_name;
                }

                public String getTeam_acronym() {
                    return team_acronym;
                }

                public void setTeam_acronym(String team_acronym) {
                    this.team_acronym = team_acronym;
                }

                public String getTeam_slug() {
                    return team_slug;
                }

                public void setTeam_slug(String team_slug) {
                    this.team_slug = team_slug;
                }

                public String getTeam_imageUrl() {
                    return team_imageUrl;
                }

                public void setTeam_imageUrl(String team_imageUrl) {
                    this.team_imageUrl = team_imageUrl;
                }
            }
        }

        /**
         * Has fields identical to HisLolDataTeamHistoryDataVosBean, but its opponent field uses
         * OpponentInfoBeanX. Elements of the two history lists therefore cannot be mixed, and
         * converting between them means copying every field, including the nested opponent record.
         */
        public static class HisLolDataTeamHistoryDataVos1Bean {
            /**
             * Typed OpponentInfoBeanX, so setOpponent_info here does not accept an
             * OpponentInfoBean.
             */
            private OpponentInfoBeanX opponent_info;
            private String own_score;
            private String opponent_score;
            private String serie_result;
            private String serie_begin_at;
            private long serie_id;
            private String serie_status;
            private long league_id;
            private String league_imageUrl;
            private String league_season;
            private String league_year;
            private String league_name_English;
            private String league_name_Chinese;
            private String league_begin_at;

            public long getSerie_id() {
                return serie_id;
            }

            public void setSerie_id(long serie_id) {
                this.serie_id = serie_id;
            }

            public OpponentInfoBeanX getOpponent_info() {
                return opponent_info;
            }

            public void setOpponent_info(OpponentInfoBeanX opponent_info) {
                this.opponent_info = opponent_info;
            }

            public String getOwn_score() {
                return own_score;
            }

            public void setOwn_score(String own_score) {
                this.own_score = own_score;
            }

            public String getOpponent_score() {
                return opponent_score;
            }

            public void setOpponent_score(String opponent_score) {
                this.opponent_score = opponent_score;
            }

            public String getSerie_result() {
                return serie_result;
            }

            public void setSerie_result(String serie_result) {
                this.serie_result = serie_result;
            }

            public String getSerie_begin_at() {
                return serie_begin_at;
            }

            public void setSerie_begin_at(String serie_begin_at) {
                this.serie_begin_at = serie_begin_at;
            }

            public String getSerie_status() {
                return serie_status;
            }

            public void setSerie_status(String serie_status) {
                this.serie_status = serie_status;
            }

            public long getLeague_id() {
                return league_id;
            }

            public void setLeague_id(long league_id) {
                this.league_id = league_id;
            }

            public String getLeague_imageUrl() {
                return league_imageUrl;
            }

            public void setLeague_imageUrl(String league_imageUrl) {
                this.league_imageUrl = league_imageUrl;
            }

            public String getLeague_season() {
                return league_season;
            }

            public void setLeague_season(String league_season) {
                this.league_season = league_season;
            }

            public String getLeague_year() {
                return league_year;
            }

            public void setLeague_year(String league_year) {
                this.league_year = league_year;
            }

            public String getLeague_name_English() {
                return league_name_English;
            }

            public void setLeague_name_English(String league_name_English) {
                this.league_name_English = league_name_English;
            }

            public String getLeague_name_Chinese() {
                return league_name_Chinese;
            }

            public void setLeague_name_Chinese(String league_name_Chinese) {
                this.league_name_Chinese = league_name_Chinese;
            }

            public String getLeague_begin_at() {
                return league_begin_at;
            }

            public void setLeague_begin_at(String league_begin_at) {
                this.league_begin_at = league_begin_at;
            }

            /**
             * A separate copy of the opponent record shape, used only by
             * HisLolDataTeamHistoryDataVos1Bean. A change to one opponent class does not carry
             * over to the other, so both must be edited together to stay aligned.
             */
            public static class OpponentInfoBeanX {
                private String team_name;
                private String team_acronym;
                private String team_slug;
                /**
                 * A primitive long like its twin in OpponentInfoBean. It reads 0 until setTeam_id
                 * runs.
                 */
                private long team_id;
                private String team_imageUrl;

                public long getTeam_id() {
                    return team_id;
                }

                public void setTeam_id(long team_id) {
                    this.team_id = team_id;
                }

                public String getTeam_name() {
                    return team_name;
                }

                public void setTeam_name(String team_name) {
                    this.team_name = team_name;
                }

                public String getTeam_acronym() {
                    return team_acronym;
                }

                public void setTeam_acronym(String team_acronym) {
                    this.team_acronym = team_acronym;
                }

                public String getTeam_slug() {
                    return team_slug;
                }

                public void setTeam_slug(String team_slug) {
                    this.team_slug = team_slug;
                }

                public String getTeam_imageUrl() {
                    return team_imageUrl;
                }

                public void setTeam_imageUrl(String team_imageUrl) {
                    this.team_imageUrl = team_imageUrl;
                }
            }
        }
    }
}
