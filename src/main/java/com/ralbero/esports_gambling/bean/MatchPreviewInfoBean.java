/*
 * Declares only empty nested types, so instances carry no data and serve only as type names.
 */
package com.ralbero.esports_gambling.bean;

/** Old match preview; MatchResultRecyclerViewAdapter only declares fields of these types and reads no member. */
public class MatchPreviewInfoBean {

    public static class EndMatchDetailBean {

        public static class MachChildMapDetailListBean {
        }
    }
}
